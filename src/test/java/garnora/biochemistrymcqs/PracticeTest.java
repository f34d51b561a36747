/*
 * Robolectric tests for the category list and the practice screen, driven by real clicks and
 * checked against the rows the DAO stores with type "practice". setUp builds CategoryActivity and
 * idles so the list rows exist before any is tapped. Helpers tap a row, answer by reading the
 * correct letter from the stored rows, and step through a whole category. The tests cover resume
 * and restart, the end-of-practice dialogs, the hand-off to QuizActivity, and ads that are offline
 * or fail.
 */
package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import garnora.biochemistrymcqs.Ads.InterstitialAdsLoader;
import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;
import garnora.biochemistrymcqs.activities.CategoryActivity;
import garnora.biochemistrymcqs.activities.PracticeActivity;
import garnora.biochemistrymcqs.activities.QuizActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Index i stands for option A to D, the same order as the "ABCD" string used in answer.
     */
    static final int[] CARDS = {R.id.cardView_optionA, R.id.cardView_optionB, R.id.cardView_optionC, R.id.cardView_optionD};
    static final int[] STATUS = {R.id.tv_optionA_status, R.id.tv_optionB_status, R.id.tv_optionC_status, R.id.tv_optionD_status};
    CategoryActivity categories;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        TestSupport.idle(100);
    }

    View row(int position) {
        // getChildAt indexes only children that are laid out, so positions are valid only for rows
        // currently shown.
        return ((RecyclerView) categories.findViewById(R.id.rcy_category)).getChildAt(position);
    }

    PracticeActivity tap(int position) {
        row(position).performClick();
        return TestSupport.next(categories, PracticeActivity.class);
    }

    static List<StartQuiz> rows(String category) {
        // Queries afresh on every call, so it reflects whatever the screen has written so far.
        return TestSupport.dao().getQuizQuestions(category, "practice");
    }

    static int background(PracticeActivity practice, int index) {
        // Compares the resource id the marker's background was created from, not the drawable
        // object.
        return shadowOf(practice.findViewById(STATUS[index]).getBackground()).getCreatedFromResId();
    }

    /** Answers the current question right or wrong and returns the index of the right option. */
    static int answer(PracticeActivity practice, String category, int question, boolean right) {
        // The answer is read from the stored row, so the test needs no knowledge of the bank. A
        // wrong answer takes the next card round: correct C (index 2) gives 3, and correct D
        // (index 3) wraps to 0.
        int correct = "ABCD".indexOf(rows(category).get(question).getQuizCorrectOption());
        practice.findViewById(CARDS[right ? correct : (correct + 1) % 4]).performClick();
        return correct;
    }

    static void answerAll(PracticeActivity practice, String category, int count) {
        for (int i = 0; i < count; i++) {
            answer(practice, category, i, true);
            practice.findViewById(R.id.tv_next_question).performClick();
        }
        // Runs queued work so the end-of-practice dialog is showing when this returns.
        TestSupport.idle(0);
    }

    @Test
    public void everyCategoryShowsItsQuestionCountAndIcon() {
        String[] names = {"Carbohydrates", "Proteins and Amino Acids", "Enzymes", "Lipids", "Nucleic Acids"};
        // Nucleic Acids has 6 questions and the others 12; later tests rely on these numbers for
        // their end-of-practice counts.
        String[] counts = {"12", "12", "12", "12", "6"};
        TestSupport.idle(500);
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], TestSupport.text(row(i), R.id.tv_subcategory_name));
            assertEquals(counts[i], TestSupport.text(row(i), R.id.tv_total_question));
            assertNotNull(((ImageView) row(i).findViewById(R.id.subcategory_img)).getDrawable());
        }
    }

    @Test
    public void picksShowAndStoreRightAndWrongAndNextWaitsForAPick() {
        PracticeActivity practice = tap(0);
        assertEquals("12", TestSupport.text(practice, R.id.tv_total_question));
        View next = practice.findViewById(R.id.tv_next_question);
        // Next starts disabled until a pick is made, and Previous on the first question stays on
        // question 1.
        assertFalse(next.isEnabled());
        practice.findViewById(R.id.tv_pre_question).performClick();
        assertEquals("1", TestSupport.text(practice, R.id.tv_current_question));

        int correct = answer(practice, "Carbohydrates", 0, true);
        assertEquals(R.drawable.bg_green, background(practice, correct));
        assertTrue(next.isEnabled());
        // After answering, the picked card is disabled.
        assertFalse(practice.findViewById(CARDS[correct]).isEnabled());
        next.performClick();
        assertEquals("2", TestSupport.text(practice, R.id.tv_current_question));

        correct = answer(practice, "Carbohydrates", 1, false);
        // A wrong pick marks the chosen option red and still shows the right one green.
        assertEquals(R.drawable.bg_red, background(practice, (correct + 1) % 4));
        assertEquals(R.drawable.bg_green, background(practice, correct));

        List<StartQuiz> stored = rows("Carbohydrates");
        assertEquals("correct", stored.get(0).getAnswerStatus());
        assertEquals("incorrect", stored.get(1).getAnswerStatus());
        // The stored pick is the letter of the card that was clicked.
        assertEquals("ABCD".charAt((correct + 1) % 4) + "", stored.get(1).getQuizUserSelectedOption());
    }

    @Test
    public void leftSessionIsOfferedForResumeOrRestartInItsCategoryOnly() {
        PracticeActivity practice = tap(0);
        answer(practice, "Carbohydrates", 0, true);
        practice.findViewById(R.id.tv_next_question).performClick();
        answer(practice, "Carbohydrates", 1, true);
        practice.onBackPressed();
        TestSupport.click(TestSupport.dialog(), R.id.tv_leave_quiz_app_yes);
        assertTrue(practice.isFinishing());

        // Opening and finishing another category must leave the 12 Carbohydrates rows intact.
        tap(2).finish();
        assertEquals(12, rows("Carbohydrates").size());

        row(0).performClick();
        Dialog alert = TestSupport.dialog();
        // The dialog reports two answered questions, and Continue resumes on question 3.
        assertTrue(TestSupport.text(alert, R.id.tv_quiz_status_popup).contains("already 2 Questions"));
        TestSupport.click(alert, R.id.btn_continue_quiz_status_allert);
        PracticeActivity resumed = TestSupport.next(categories, PracticeActivity.class);
        assertEquals("3", TestSupport.text(resumed, R.id.tv_current_question));

        row(0).performClick();
        // Restart replaces the rows with 12 fresh active ones and starts again at question 1.
        TestSupport.click(TestSupport.dialog(), R.id.btn_leave_quiz_status_allert);
        PracticeActivity restarted = TestSupport.next(categories, PracticeActivity.class);
        assertEquals("1", TestSupport.text(restarted, R.id.tv_current_question));
        List<StartQuiz> fresh = rows("Carbohydrates");
        assertEquals(12, fresh.size());
        for (StartQuiz row : fresh) {
            assertEquals("active", row.getAnswerStatus());
        }
    }

    @Test
    public void offlineRestartSkipsTheAd() {
        PracticeActivity practice = tap(4);
        answer(practice, "Nucleic Acids", 0, true);
        InterstitialAdsLoader.loadInterstitialAd(practice, "ad");
        Object ad = Constents.orignalInterstitialAd;
        // With the internet off, Restart still starts the activity with status Inactive, and the
        // stored ad and the counter are left untouched.
        Constents.internetAvailable = false;

        row(4).performClick();
        TestSupport.click(TestSupport.dialog(), R.id.btn_leave_quiz_status_allert);
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("Inactive", intent.getStringExtra("status"));
        assertSame(ad, Constents.orignalInterstitialAd);
        assertEquals(0, Constents.adsCount);
    }

    @Test
    public void endOfTwelveOffersATestOverTheCategory() {
        PracticeActivity practice = tap(0);
        answerAll(practice, "Carbohydrates", 12);
        Dialog end = TestSupport.dialog();
        assertNotNull(end.findViewById(R.id.tv_later_popup));
        TestSupport.click(end, R.id.tv_take_test_popup);
        // Take Test deletes the practice rows before the test popup appears.
        assertEquals(0, rows("Carbohydrates").size());

        Dialog popup = TestSupport.dialog();
        assertEquals("12 Questions", TestSupport.text(popup, R.id.tv_questions_test_popup));
        assertEquals("12 Minutes", TestSupport.text(popup, R.id.tv_time_test_popup));
        TestSupport.click(popup, R.id.tv_start_by_default);
        Intent intent = shadowOf(practice).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Category", intent.getStringExtra("type"));
        assertEquals("Inactive", intent.getStringExtra("status"));
        assertEquals(12, Constents.quizTotalQuestion);
        // The default test is 12 questions in 12 minutes. The minutes go to prefs "timerTakeTest"
        // as "12", which QuizActivity reads when it starts.
        assertEquals("12", RuntimeEnvironment.getApplication().getSharedPreferences("timerTakeTest", 0).getString("timerMin", ""));

        // Building QuizActivity with that intent copies 12 rows of the same category into the test
        // rows of type Constents.quizType.
        Robolectric.buildActivity(QuizActivity.class, intent).setup();
        List<StartQuiz> test = TestSupport.dao().getQuestionsTakeTest(Constents.quizType);
        assertEquals(12, test.size());
        for (StartQuiz row : test) {
            assertEquals("Carbohydrates", row.getQuizCategory());
        }
    }

    @Test
    public void laterLeavesAndClearsThePractice() {
        PracticeActivity practice = tap(1);
        answerAll(practice, "Proteins and Amino Acids", 12);
        // Later finishes practice and also deletes its rows.
        TestSupport.click(TestSupport.dialog(), R.id.tv_later_popup);
        assertTrue(practice.isFinishing());
        assertEquals(0, rows("Proteins and Amino Acids").size());
    }

    @Test
    public void customTestFromPracticeOffersWholeTensAndRefusesPlaceholders() {
        PracticeActivity practice = tap(0);
        answerAll(practice, "Carbohydrates", 12);
        TestSupport.click(TestSupport.dialog(), R.id.tv_take_test_popup);
        TestSupport.click(TestSupport.dialog(), R.id.tv_start_with_custom);
        Dialog custom = TestSupport.dialog();
        Spinner questions = custom.findViewById(R.id.spinner_select_questions);
        // The spinner holds a placeholder at 0 and "10" at 1, the only whole ten that fits in 12
        // questions.
        assertEquals(2, questions.getAdapter().getCount());
        assertEquals("10", questions.getAdapter().getItem(1));

        // Start with the placeholder still selected shows a "Select Questions" toast. With
        // questions chosen but no time, it shows "Select Time".
        TestSupport.click(custom, R.id.tv_start_create_test);
        assertEquals("Select Questions", ShadowToast.getTextOfLatestToast());
        questions.setSelection(1);
        TestSupport.idle(0);
        TestSupport.click(custom, R.id.tv_start_create_test);
        assertEquals("Select Time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endOfSixOffersOkOrRestart() {
        PracticeActivity practice = tap(4);
        answerAll(practice, "Nucleic Acids", 6);
        // Restart opens a new PracticeActivity from the practice screen, with all 6 rows reset to
        // active.
        TestSupport.click(TestSupport.dialog(), R.id.tv_practice_restart_popup);
        PracticeActivity again = TestSupport.next(practice, PracticeActivity.class);
        assertEquals("1", TestSupport.text(again, R.id.tv_current_question));
        assertEquals(6, rows("Nucleic Acids").size());
        assertEquals("active", rows("Nucleic Acids").get(0).getAnswerStatus());
    }

    @Test
    public void aFailedAdIsDroppedAndPracticeStillOpensAndCloses() {
        TestSupport.failingAd();
        PracticeActivity practice = tap(4);
        answerAll(practice, "Nucleic Acids", 6);
        // The counter is zeroed and the failing ad set up again before OK is pressed, so that
        // press also goes through the rotation with a failed ad.
        Constents.adsCount = 0;
        TestSupport.failingAd();
        TestSupport.click(TestSupport.dialog(), R.id.tv_practice_ok_popup);
        assertTrue(practice.isFinishing());

        TestSupport.failingAd();
        PracticeActivity again = tap(4);
        // Leaving in the middle of practice with a failing ad still finishes the screen, and no ad
        // is left stored.
        again.onBackPressed();
        TestSupport.click(TestSupport.dialog(), R.id.tv_leave_quiz_app_yes);
        assertTrue(again.isFinishing());
        assertNull(Constents.orignalInterstitialAd);
    }
}
