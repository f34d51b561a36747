/*
 * Drives the take-test flow from the main screen through QuizActivity to CertificateActivity under
 * Robolectric, checking screens, toasts and the rows the app keeps in its Room table. Each test
 * gets a fresh MainActivity after TestSupport.reset. Timers move by idling the main looper, and
 * each started activity is built by hand from the intent the previous one recorded. takeTest,
 * startDefault and pick are the shared steps. rows reads the table directly, so its size shows
 * what the app saved or deleted.
 */
package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;
import garnora.biochemistrymcqs.activities.CategoryActivity;
import garnora.biochemistrymcqs.activities.CertificateActivity;
import garnora.biochemistrymcqs.activities.PracticeActivity;
import garnora.biochemistrymcqs.activities.QuizActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Main screen, Take test: the question table is rebuilt a second later, then a popup opens. */
    Dialog takeTest() {
        main.findViewById(R.id.layout_take_test).performClick();
        TestSupport.idle(1000);
        return TestSupport.dialog();
    }

    QuizActivity startDefault() {
        TestSupport.click(takeTest(), R.id.tv_start_by_default);
        return TestSupport.next(main, QuizActivity.class);
    }

    static List<StartQuiz> rows() {
        return TestSupport.dao().getQuestionsTakeTest(Constents.quizType);
    }

    static void pick(QuizActivity quiz, int question, boolean right) {
        // Maps the stored letter to 0 to 3 and taps that card, or the next one round for a wrong
        // answer: correct D is 3, so a wrong pick taps (3 + 1) % 4 = 0, card A. A letter outside
        // ABCD gives -1 and an index out of range.
        int correct = "ABCD".indexOf(rows().get(question).getQuizCorrectOption());
        quiz.findViewById(PracticeTest.CARDS[right ? correct : (correct + 1) % 4]).performClick();
        quiz.findViewById(R.id.tv_next_question).performClick();
    }

    @Test
    public void defaultTestRunsThroughTheSkipDialogToTheCertificate() {
        QuizActivity quiz = startDefault();
        assertEquals(20, rows().size());
        assertEquals("20", TestSupport.text(quiz, R.id.tv_total_question));
        assertEquals("20:00", TestSupport.text(quiz, R.id.tv_timer_quiz));
        TestSupport.idle(61000);
        // 61 s of looper time taken off the 20:00 start: 1200 - 61 = 1139 s, which is 18:59.
        assertEquals("18:59", TestSupport.text(quiz, R.id.tv_timer_quiz));

        // 13 right, 6 wrong, question 3 skipped.
        for (int i = 0; i < 20; i++) {
            // Question 3 gets Next with no answer. Of the 19 answered (i = 0, 1 and 3 to 19),
            // those below 14 give 13 right and i = 14 to 19 give 6 wrong.
            if (i == 2) {
                quiz.findViewById(R.id.tv_next_question).performClick();
            } else {
                pick(quiz, i, i < 14);
            }
        }
        Dialog skip = TestSupport.dialog();
        assertTrue(TestSupport.text(skip, R.id.tv_skip_question_end_quiz).contains("1"));
        // No goes back to the skipped question, which is open for an answer again.
        TestSupport.click(skip, R.id.tv_no_skip_question_end_quiz);
        assertEquals("3", TestSupport.text(quiz, R.id.tv_current_question));
        assertTrue(quiz.findViewById(R.id.cardView_optionA).isEnabled());
        // 18 taps without answering take question 3 past question 20, which brings the skip dialog
        // back.
        for (int i = 2; i < 20; i++) {
            quiz.findViewById(R.id.tv_next_question).performClick();
        }
        TestSupport.click(TestSupport.dialog(), R.id.tv_yes_skip_question_end_quiz);
        assertTrue(quiz.isFinishing());

        ActivityController<CertificateActivity> screen = TestSupport.nextController(quiz, CertificateActivity.class);
        CertificateActivity certificate = screen.get();
        assertEquals("Passed", TestSupport.text(certificate, R.id.tv_test_status_certificate));
        assertTrue(TestSupport.text(certificate, R.id.tv_description_certificate).contains("in 2 minutes with 13 correct answers and 6 wrong answers"));
        // 13 right out of all 20, with the skipped one counted: 13 / 20 = 65%.
        assertEquals("Your percentage in this test is 65%.", TestSupport.text(certificate, R.id.tv_perc_certificate));
        ImageView grade = certificate.findViewById(R.id.img_grade_certificate);
        assertEquals(R.drawable.c, shadowOf(grade.getDrawable()).getCreatedFromResId());
        // Ending the test emptied the table, so the recreated screen below cannot take its figures
        // from it.
        assertEquals(0, rows().size());

        // Recreated, e.g. on rotation, after its rows are gone: the same result.
        screen.recreate();
        assertEquals("Passed", TestSupport.text(screen.get(), R.id.tv_test_status_certificate));
        assertEquals("Your percentage in this test is 65%.", TestSupport.text(screen.get(), R.id.tv_perc_certificate));
    }

    @Test
    public void aFailedAdIsDroppedAndTheTestStillStarts() {
        TestSupport.failingAd();
        startDefault();
        // The failed show still leads to QuizActivity, which startDefault asserts, and the stored
        // ad is cleared.
        assertNull(Constents.orignalInterstitialAd);
    }

    @Test
    public void customTestRefusesPlaceholdersThenStartsTenInTenMinutes() {
        TestSupport.click(takeTest(), R.id.tv_start_with_custom);
        Dialog custom = TestSupport.dialog();
        TestSupport.click(custom, R.id.tv_start_create_test);
        // Position 0 of each spinner is refused; the toasts show that questions are checked before
        // time.
        assertEquals("Select Questions", ShadowToast.getTextOfLatestToast());
        ((Spinner) custom.findViewById(R.id.spinner_select_questions)).setSelection(1);
        // Lets the spinner's selection, which is delivered through the looper, reach the app
        // before the next tap.
        TestSupport.idle(0);
        TestSupport.click(custom, R.id.tv_start_create_test);
        assertEquals("Select Time", ShadowToast.getTextOfLatestToast());
        ((Spinner) custom.findViewById(R.id.spinner_select_time)).setSelection(1);
        TestSupport.idle(0);
        TestSupport.click(custom, R.id.tv_start_create_test);

        QuizActivity quiz = TestSupport.next(main, QuizActivity.class);
        assertEquals(10, rows().size());
        assertEquals("10:00", TestSupport.text(quiz, R.id.tv_timer_quiz));
    }

    @Test
    public void leftTestResumesAfterTheLastAnswerWithTheTimeLeft() {
        QuizActivity quiz = startDefault();
        for (int i = 0; i < 3; i++) {
            pick(quiz, i, true);
        }
        // 65 s pass after the third answer. On resuming, the timer reads 1200 - 65 = 1135 s, which
        // is 18:55, so the 10 s spent away are not counted.
        TestSupport.idle(65000);
        quiz.onBackPressed();
        TestSupport.click(TestSupport.dialog(), R.id.tv_leave_quiz_app_yes);
        assertTrue(quiz.isFinishing());
        TestSupport.idle(10000);

        Dialog alert = takeTest();
        assertTrue(TestSupport.text(alert, R.id.tv_quiz_status_popup).contains("already 3 Questions"));
        TestSupport.click(alert, R.id.btn_continue_quiz_status_allert);
        // Continue records an intent for QuizActivity with status Active, which is built here to
        // check where it resumes.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Active", intent.getStringExtra("status"));
        QuizActivity resumed = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        assertEquals("4", TestSupport.text(resumed, R.id.tv_current_question));
        assertEquals("18:55", TestSupport.text(resumed, R.id.tv_timer_quiz));
        // Resuming keeps the 20 rows of the test that was left.
        assertEquals(20, rows().size());
    }

    @Test
    public void testFromPracticeDropsATestLeftOnTheMainScreen() {
        QuizActivity left = startDefault();
        left.onBackPressed();
        TestSupport.click(TestSupport.dialog(), R.id.tv_leave_quiz_app_yes);

        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        TestSupport.idle(100);
        ((RecyclerView) categories.findViewById(R.id.rcy_category)).getChildAt(0).performClick();
        PracticeActivity practice = TestSupport.next(categories, PracticeActivity.class);
        PracticeTest.answerAll(practice, "Carbohydrates", 12);
        TestSupport.click(TestSupport.dialog(), R.id.tv_take_test_popup);
        TestSupport.click(TestSupport.dialog(), R.id.tv_start_by_default);
        QuizActivity quiz = TestSupport.next(practice, QuizActivity.class);
        // 12 rows, the practice count, replacing the 20 that the left test had stored.
        assertEquals(12, rows().size());
        assertEquals("12", TestSupport.text(quiz, R.id.tv_total_question));
    }

    @Test
    public void timeOverLeadsToTheCertificateWhichAsksForStorage() {
        QuizActivity quiz = startDefault();
        // The whole 20 minutes of looper time run the timer to 00:00 and open the time-over
        // dialog.
        TestSupport.idle(20 * 60 * 1000);
        assertEquals("00:00", TestSupport.text(quiz, R.id.tv_timer_quiz));
        TestSupport.click(TestSupport.dialog(), R.id.tv_time_over);

        CertificateActivity certificate = TestSupport.next(quiz, CertificateActivity.class);
        assertEquals("Failed", TestSupport.text(certificate, R.id.tv_test_status_certificate));
        assertTrue(TestSupport.text(certificate, R.id.tv_description_certificate).contains("in 20 minutes"));
        assertEquals(View.GONE, certificate.findViewById(R.id.tv_grade).getVisibility());

        // Opening the certificate asked for storage with request code 3; both results are then fed
        // back by hand to check each toast.
        assertEquals(3, shadowOf(certificate).getLastRequestedPermission().requestCode);
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        certificate.onRequestPermissionsResult(3, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        certificate.onRequestPermissionsResult(3, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }
}
