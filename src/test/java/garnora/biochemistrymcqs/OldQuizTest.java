package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldQuizTest {

    @Test
    public void oneRightOneWrongGivesFiftyPercent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quiz.class)
                .putExtra("s1", new String[]{"Glycogen is stored mainly in", "DNA pairs adenine with"})
                .putExtra("s2", new String[]{"Liver", "Guanine"})
                .putExtra("s3", new String[]{"Brain", "Cytosine"})
                .putExtra("s4", new String[]{"Bone", "Thymine"})
                .putExtra("s5", new String[]{"Blood", "Uracil"})
                .putExtra("s6", new String[]{"Liver", "Thymine"});
        Quiz quiz = Robolectric.buildActivity(Quiz.class, intent).setup().get();
        assertEquals("Glycogen is stored mainly in", ((TextView) quiz.findViewById(R.id.t_ques_statment_id)).getText().toString());

        quiz.findViewById(R.id.t_op1).performClick();
        quiz.findViewById(R.id.t_next_btn).performClick();
        assertEquals("DNA pairs adenine with", ((TextView) quiz.findViewById(R.id.t_ques_statment_id)).getText().toString());
        quiz.findViewById(R.id.t_op1).performClick();
        quiz.findViewById(R.id.t_next_btn).performClick();

        Result result = TestSupport.next(quiz, Result.class);
        assertEquals("correct answers = 1", ((TextView) result.findViewById(R.id.correct_question)).getText().toString());
        assertEquals("wrong answers = 1", ((TextView) result.findViewById(R.id.wrong_questions)).getText().toString());
        assertEquals("You have got 50.0 %", ((TextView) result.findViewById(R.id.res_percent)).getText().toString());
    }
}
