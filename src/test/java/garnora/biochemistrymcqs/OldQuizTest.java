/*
 * Tests the older Quiz screen. It takes its questions as six parallel string-array extras: s1
 * holds the statements, s2 to s5 the four options and s6 the answers, and the scores are reported
 * on Result. The tests check that each question counts once, whatever order the picks and Previous
 * come in.
 */
package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldQuizTest {

    /** Two questions: the first answered by option 1, the second by option 3. */
    static Quiz start() {
        // s6 holds the answer text itself, matching s2 for the first question and s4 for the
        // second, so t_op1 and t_op3 are the right buttons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quiz.class)
                .putExtra("s1", new String[]{"Glycogen is stored mainly in", "DNA pairs adenine with"})
                .putExtra("s2", new String[]{"Liver", "Guanine"})
                .putExtra("s3", new String[]{"Brain", "Cytosine"})
                .putExtra("s4", new String[]{"Bone", "Thymine"})
                .putExtra("s5", new String[]{"Blood", "Uracil"})
                .putExtra("s6", new String[]{"Liver", "Thymine"});
        return Robolectric.buildActivity(Quiz.class, intent).setup().get();
    }

    static void click(Quiz quiz, int... ids) {
        for (int id : ids) {
            quiz.findViewById(id).performClick();
        }
    }

    /**
     * The percent appears as a double, so one right out of two shows as "50.0".
     */
    static void assertResult(Quiz quiz, String correct, String wrong, String percent) {
        Result result = TestSupport.next(quiz, Result.class);
        assertEquals("correct answers = " + correct, TestSupport.text(result, R.id.correct_question));
        assertEquals("wrong answers = " + wrong, TestSupport.text(result, R.id.wrong_questions));
        assertEquals("You have got " + percent + " %", TestSupport.text(result, R.id.res_percent));
    }

    @Test
    public void oneRightOneWrongGivesFiftyPercent() {
        Quiz quiz = start();
        assertEquals("Glycogen is stored mainly in", TestSupport.text(quiz, R.id.t_ques_statment_id));

        // Option 1 is right on the first question and wrong on the second, so the result is 1
        // right out of 2, which is 50.0.
        click(quiz, R.id.t_op1, R.id.t_next_btn);
        assertEquals("DNA pairs adenine with", TestSupport.text(quiz, R.id.t_ques_statment_id));
        click(quiz, R.id.t_op1, R.id.t_next_btn);

        assertResult(quiz, "1", "1", "50.0");
    }

    @Test
    public void repeatedPicksAndPreviousCountEachQuestionOnce() {
        Quiz quiz = start();
        click(quiz, R.id.t_op2, R.id.t_next_btn);
        // The repeated and changed picks on question two end on t_op3, the right answer.
        click(quiz, R.id.t_op3, R.id.t_op3, R.id.t_op1, R.id.t_op3);
        // Back to the first question, answered wrongly: nothing to take back; now answered right.
        click(quiz, R.id.t_pre_btn, R.id.t_op1, R.id.t_next_btn);
        // Question two is answered right once more after Previous; it must still count once,
        // giving 2 right and 0 wrong.
        click(quiz, R.id.t_op3, R.id.t_next_btn);

        assertResult(quiz, "2", "0", "100.0");
    }
}
