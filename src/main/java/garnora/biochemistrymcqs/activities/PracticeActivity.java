/*
 * Runs a one-question-at-a-time practice session for a single category, using Room rows of
 * per-question attempts tagged with the type "practice". On a fresh start it copies the category's
 * questions into those rows. On an "Active" start it reloads the stored rows and resumes after the
 * last answered one. Each answer is checked at once, coloured green or red, saved to the database
 * and mirrored into the in-memory quizList. Next, Back and every redraw read that list through
 * currentQuestionPostion. Reaching the end opens popups that either close practice or set up a
 * timed test, and several of these exits pass through an interstitial-ad counter kept in Constents
 * before the next screen opens.
 */
package garnora.biochemistrymcqs.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.biochemistrymcqs.Constents;
import garnora.biochemistrymcqs.R;
import garnora.biochemistrymcqs.RoomDatabase.AppDatabase;
import garnora.biochemistrymcqs.RoomDatabase.QuestionsRoom;
import garnora.biochemistrymcqs.RoomDatabase.QuizDao;
import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;

import java.util.ArrayList;
import java.util.List;

public class PracticeActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * Both spinners belong to the custom-test dialog and are only assigned inside
     * allertCustomQuiz. methodSpinnerQuestions and methodSpinnerTimes must run after that
     * assignment.
     */
    Spinner spinnerQuestion, spinnerTime;
    /**
     * Container that slidelatout slides and fades in each time a question is drawn.
     */
    LinearLayout layoutMain;
    TextView tvQuestion, tvOptionA, tvOptionB, tvOptionC, tvOptionD, btnNext, btnBack, statusOptionA, statusOptionB, statusOptionC, statusOptionD, tvCurrentQuestion, tvTotalQuestion;
    RelativeLayout optionA, optionB, optionC, optionD;
    /**
     * strQuizStatus comes from the intent and picks resume or fresh seeding. Each option handler
     * sets answerStatus just before methodUserSelectOption stores it. time and questions hold the
     * chosen test minutes and question count as text until they are written to the timer
     * preferences and Constents.
     */
    String strCategory, strQuizStatus, answerStatus, time, questions;
    /**
     * Index into quizList shared by every handler and redraw. Next raises it to quizList.size()
     * after the last question, and at that point only the end popups run.
     */
    int currentQuestionPostion = 0;
    /**
     * startQuiz replaces this with the DAO's list. methodUserSelectOption keeps each entry in step
     * with its database row after an answer, so redraws need no reload.
     */
    List<StartQuiz> quizList = new ArrayList<>();
    /**
     * "Nothing" means no option has been chosen. Freshly seeded rows store the same sentinel as
     * their selected option.
     */
    String strUserSelectOption = "Nothing";
    /**
     * Slide direction for slidelatout. Next sets it true, so the question enters from the right.
     * Back sets it false, so it enters from the left.
     */
    boolean nextClick = true;
    /**
     * Type tag for this screen's rows. getQuizQuestions and leaveQuiz are called with the category
     * plus this tag, which keeps practice rows apart from the test rows filed under
     * Constents.quizType.
     */
    String strType = "practice";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        getSupportActionBar().hide();

        layoutMain = findViewById(R.id.layout_quiz_question);
        adView = findViewById(R.id.quiz_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Must come before either start path, because startQuiz ends in methodFetchQuestion, which
        // writes into these views.
        view();

        strQuizStatus = getIntent().getStringExtra("status");
        strCategory = getIntent().getStringExtra("category");

        // "Active" means practice rows for this category already exist. checkQuizState sets the
        // resume index before startQuiz loads and draws the rows. Any other status seeds new rows
        // and starts at index 0.
        if (strQuizStatus.equals("Active")) {
            checkQuizState();
            startQuiz();
        } else {
            fetchDataAndInsertDataInNewTable();

        }

        // Next is disabled on unanswered questions by methodFetchQuestion, so it normally moves on
        // only after an answer. Example: with 8 questions, the eighth Next makes the index 8,
        // which equals the size, so popupPracticeDone opens. With 25 questions, popupTakeTest
        // opens instead.
        btnNext.setOnClickListener(v -> {
            nextClick = true;
            currentQuestionPostion++;

            // The index is left equal to the size here. No question is drawn, because only the
            // popup continues the flow.
            if (currentQuestionPostion == quizList.size()) {
                if (quizList.size() < 10) {
                    popupPracticeDone();
                } else {
                    popupTakeTest();
                }

            } else {
                methodFetchQuestion(currentQuestionPostion, quizList);
                // Resets the choice so the next question starts with nothing selected.
                strUserSelectOption = "Nothing";
            }
        });

        // Ignored on the first question. Otherwise it steps back and redraws, and
        // methodFetchQuestion shows that question locked with its saved colours if it was
        // answered.
        btnBack.setOnClickListener(v -> {
            nextClick = false;
            if (currentQuestionPostion != 0) {
                currentQuestionPostion--;
                methodFetchQuestion(currentQuestionPostion, quizList);
                strUserSelectOption = "Nothing";
            }
        });


        // Locking all four options makes the first tap final, and enabling Next lets the user move
        // on. A wrong pick goes to checkCorrectAns, which colours A red and the right letter
        // green. The answer is then stored by row id. The B, C and D handlers repeat this with
        // their own letter.
        optionA.setOnClickListener(v -> {
            btnNext.setEnabled(true);
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            strUserSelectOption = "A";

            // The stored correct option is a single letter from "A" to "D" and is compared with
            // the tapped letter.
            String correctOption = quizList.get(currentQuestionPostion).getQuizCorrectOption();
            if (correctOption.equals("A")) {
                statusOptionA.setBackgroundResource(R.drawable.bg_green);
                answerStatus = "correct";

            } else {
                statusOptionA.setBackgroundResource(R.drawable.bg_red);
                answerStatus = "incorrect";
                checkCorrectAns(correctOption, strUserSelectOption);
            }
            // The row id finds the database row to update. currentQuestionPostion finds the
            // in-memory copy to update.
            int intId = quizList.get(currentQuestionPostion).getQuizId();
            methodUserSelectOption(currentQuestionPostion, strUserSelectOption, intId);
        });


        // Same flow as option A, with B as the chosen letter and statusOptionB as the coloured
        // marker.
        optionB.setOnClickListener(v -> {
            btnNext.setEnabled(true);
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            strUserSelectOption = "B";
            String correctOption = quizList.get(currentQuestionPostion).getQuizCorrectOption();
            if (correctOption.equals("B")) {
                statusOptionB.setBackgroundResource(R.drawable.bg_green);
                answerStatus = "correct";

            } else {
                statusOptionB.setBackgroundResource(R.drawable.bg_red);
                answerStatus = "incorrect";
                checkCorrectAns(correctOption, strUserSelectOption);

            }
            int intId = quizList.get(currentQuestionPostion).getQuizId();
            methodUserSelectOption(currentQuestionPostion, strUserSelectOption, intId);

        });


        // Same flow as option A, with C as the chosen letter and statusOptionC as the coloured
        // marker.
        optionC.setOnClickListener(v -> {
            btnNext.setEnabled(true);
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            strUserSelectOption = "C";
            String correctOption = quizList.get(currentQuestionPostion).getQuizCorrectOption();
            if (correctOption.equals("C")) {
                statusOptionC.setBackgroundResource(R.drawable.bg_green);
                answerStatus = "correct";

            } else {
                statusOptionC.setBackgroundResource(R.drawable.bg_red);
                answerStatus = "incorrect";
                checkCorrectAns(correctOption, strUserSelectOption);
            }
            int intId = quizList.get(currentQuestionPostion).getQuizId();
            methodUserSelectOption(currentQuestionPostion, strUserSelectOption, intId);
        });


        // Same flow as option A, with D as the chosen letter. Here answerStatus is set before the
        // red background, which has no effect on the result.
        optionD.setOnClickListener(v -> {
            btnNext.setEnabled(true);
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            strUserSelectOption = "D";
            String correctOption = quizList.get(currentQuestionPostion).getQuizCorrectOption();
            if (correctOption.equals("D")) {
                statusOptionD.setBackgroundResource(R.drawable.bg_green);
                answerStatus = "correct";
            } else {
                answerStatus = "incorrect";
                statusOptionD.setBackgroundResource(R.drawable.bg_red);
                checkCorrectAns(correctOption, strUserSelectOption);

            }
            int intId = quizList.get(currentQuestionPostion).getQuizId();
            methodUserSelectOption(currentQuestionPostion, strUserSelectOption, intId);
        });

    }


    /**
     * Finds the resume point from the stored rows. The loop keeps the highest index whose status
     * is not "active", so "correct", "incorrect" and "skip" all count as answered. Example:
     * statuses [correct, incorrect, active, active] leave the index at 1 and the last position at
     * 3, so the index becomes 2. If every row is answered, the index stays on the final question.
     * If none are answered, it stays at 0.
     */
    private void checkQuizState() {

        QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
        List<StartQuiz> startQuizzes = quizDao.getQuizQuestions(strCategory, strType);
        int intLastPosition = 0;
        boolean isCurrent = false;
        for (int i = 0; i < startQuizzes.size(); i++) {
            if (!startQuizzes.get(i).getAnswerStatus().equals("active")) {
                currentQuestionPostion = i;
                isCurrent = true;

            }
            // Ends as the last index in the list. The step that follows compares against it.
            intLastPosition = i;
        }
        // Resume on the question after the last answered one, unless that was the final question
        if (isCurrent && currentQuestionPostion != intLastPosition) {
            currentQuestionPostion++;
        }
    }

    /**
     * Shown at the end of a set smaller than 10 questions. The dialog can only close through its
     * three buttons. Each one first calls leaveQuiz for this category and the practice type, then
     * routes through checkAds. Close and OK pass "back". Restart passes "restart", which reopens
     * this screen with status "Inactive" so it seeds fresh rows.
     */
    private void popupPracticeDone() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_practice_ok);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Full width, content height and a transparent window background, so only the popup layout
        // itself is drawn. The other dialogs in this class use the same setup.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        TextView tvOk = dialog.findViewById(R.id.tv_practice_ok_popup);
        TextView tvReStart = dialog.findViewById(R.id.tv_practice_restart_popup);
        ImageView imageView = dialog.findViewById(R.id.img_close_popup);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                        .allowMainThreadQueries().build().quizDao();
                quizDao.leaveQuiz(strCategory, strType);
                dialog.cancel();
                checkAds("back");
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                        .allowMainThreadQueries().build().quizDao();
                quizDao.leaveQuiz(strCategory, strType);

                dialog.cancel();
                checkAds("back");
            }
        });
        tvReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                        .allowMainThreadQueries().build().quizDao();
                quizDao.leaveQuiz(strCategory, strType);

                dialog.cancel();
                checkAds("restart");
            }
        });

    }


    /**
     * Shown at the end of a set of 10 or more questions. It offers a test on the same category or
     * a later exit, and every button calls leaveQuiz for the practice rows first.
     */
    private void popupTakeTest() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_practice_quiz_end);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView tvTakeTest = dialog.findViewById(R.id.tv_take_test_popup);
        TextView tvLaterTakeTets = dialog.findViewById(R.id.tv_later_popup);
        ImageView imageView = dialog.findViewById(R.id.img_close_popup);

        imageView.setOnClickListener(v -> {
            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            quizDao.leaveQuiz(strCategory, strType);
            dialog.cancel();
            // Inside a lambda, super.onBackPressed() calls the AppCompatActivity version. That
            // skips this class's override and its leave dialog, so the screen closes at once.
            super.onBackPressed();
        });

        tvLaterTakeTets.setOnClickListener(v -> {
            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            quizDao.leaveQuiz(strCategory, strType);
            dialog.cancel();
            super.onBackPressed();
        });

        // Sets Constents.categoryTakeTest to this category, then looks for existing test rows.
        // Existing rows mean an earlier test can be resumed. No rows leads straight to choosing a
        // new test length.
        tvTakeTest.setOnClickListener(v -> {
            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            quizDao.leaveQuiz(strCategory, strType);
            dialog.cancel();

            Constents.categoryTakeTest = strCategory;

            // Same category, but filtered by Constents.quizType instead of the practice tag, so
            // only test rows are returned.
            List<StartQuiz> startQuizzes = quizDao.getQuizQuestions(strCategory, Constents.quizType);
            if (startQuizzes.size() > 0) {
                int solvedQuestion = 0;
                // solvedQuestion becomes one past the highest non-active index, so it counts
                // positions rather than answered rows. Example: [correct, active, skip, active]
                // gives 3.
                for (int i = 0; i < startQuizzes.size(); i++) {
                    if (!startQuizzes.get(i).getAnswerStatus().equals("active")) {
                        solvedQuestion = i + 1;
                    }
                }
                methodQuizAllert(solvedQuestion);
            } else {
                takeTestPopup();
            }

        });
    }

    /**
     * Asks whether to resume or restart an existing test, with the count built by popupTakeTest
     * shown in the message.
     */
    private void methodQuizAllert(int intSolvedQuestion) {
        final Dialog dialog = new Dialog(PracticeActivity.this);
        dialog.setContentView(R.layout.layout_allert_quiz_status);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView btnLeave = dialog.findViewById(R.id.btn_leave_quiz_status_allert);
        TextView btnContinue = dialog.findViewById(R.id.btn_continue_quiz_status_allert);
        TextView tvQuizStatus = dialog.findViewById(R.id.tv_quiz_status_popup);
        tvQuizStatus.setText("You have done already " + intSolvedQuestion + " Questions if you want resume, then click Resume otherwise click on Restart");

        ImageView imageView = dialog.findViewById(R.id.img_close_popup);
        imageView.setOnClickListener(v -> {
            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            // Clears the practice rows again and leaves without the leave dialog or an ad.
            quizDao.leaveQuiz(strCategory, strType);
            dialog.cancel();
            super.onBackPressed();
        });

        // Restart removes this category's test rows with leaveQuiz under Constents.quizType, calls
        // leaveTakeTest for that type, and then lets the user pick a new test length.
        btnLeave.setOnClickListener(v -> {
            dialog.cancel();

            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            quizDao.leaveQuiz(strCategory, Constents.quizType);
            quizDao.leaveTakeTest(Constents.quizType);

            takeTestPopup();

        });

        // Resume passes "Active" through checkAds to goToNextActivity, so QuizActivity opens in
        // resume mode.
        btnContinue.setOnClickListener(v -> {
            dialog.cancel();
            checkAds("Active");
        });

    }

    /**
     * "back" closes, "restart" reopens practice, and any other status is passed to QuizActivity.
     */
    private void checkAds(String status) {
        // Each path ends in the same navigation. If an ad is loaded and the counter is 0, the ad
        // shows and navigation waits for its callback. If an ad is loaded but the counter is
        // non-zero, the counter advances and navigation happens at once. With no ad, navigation
        // also happens at once.
        if (Constents.orignalInterstitialAd != null) {
            if (Constents.adsCount == 0) {
                Constents.orignalInterstitialAd.show(this);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The counter moves off 0 so the next calls skip ads. The used ad
                        // reference is dropped, and adsRequestPermission is set to true.
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        Constents.adsRequestPermission = true;

                        if (status.equals("back")) {
                            // PracticeActivity.super reaches the base onBackPressed from inside
                            // the anonymous class, which bypasses the leave dialog.
                            PracticeActivity.super.onBackPressed();
                        } else if (status.equals("restart")) {
                            // The new instance gets status "Inactive", so it seeds fresh practice
                            // rows. finish removes the current screen from the back stack.
                            Intent intent = new Intent(PracticeActivity.this, PracticeActivity.class)
                                    .putExtra("status", "Inactive")
                                    .putExtra("category", strCategory);
                            startActivity(intent);
                            finish();

                        } else {
                            goToNextActivity(status);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed ad is handled like a dismissed one.
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A failed ad is dropped and the tap goes on, as after a dismissal.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The shared reference is cleared as soon as the ad appears, so the same
                        // ad object is not shown again.
                        Constents.orignalInterstitialAd = null;
                    }
                });
            } else {
                // The counter cycles from 1 up to adsClick and then back to 0, where the next
                // loaded ad is shown. Example: if adsClick were 2, calls would see the counters 0
                // (ad, then 1), 1 (becomes 2), 2 (becomes 0), then 0 again, so an ad shows on
                // every third call.
                if (Constents.adsCount == Constents.adsClick) {
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount++;
                }

                if (status.equals("back")) {
                    super.onBackPressed();
                } else if (status.equals("restart")) {
                    startActivity(new Intent(PracticeActivity.this, PracticeActivity.class)
                            .putExtra("status", "Inactive")
                            .putExtra("category", strCategory));
                    finish();

                } else {
                    goToNextActivity(status);
                }
            }

        } else {

            // No ad is loaded, so the counter is left unchanged and navigation happens right away.
            if (status.equals("back")) {
                super.onBackPressed();
            } else if (status.equals("restart")) {
                startActivity(new Intent(PracticeActivity.this, PracticeActivity.class)
                        .putExtra("status", "Inactive")
                        .putExtra("category", strCategory));
                finish();

            } else {
                goToNextActivity(status);
            }
        }

    }

    /**
     * Opens QuizActivity with the given status and the type "Category". finish ensures that Back
     * from the quiz does not return to this practice screen.
     */
    private void goToNextActivity(String status) {
        Intent intent = new Intent(PracticeActivity.this, QuizActivity.class)
                .putExtra("status", status)
                .putExtra("type", "Category");
        startActivity(intent);
        finish();
    }

    /**
     * Offers a default test length or a custom one. The default uses at most 20 questions and
     * gives one minute per question.
     */
    private void takeTestPopup() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        TextView tvStartByDefault = dialog.findViewById(R.id.tv_start_by_default);
        TextView tvStartWithCustom = dialog.findViewById(R.id.tv_start_with_custom);
        ImageView imageView = dialog.findViewById(R.id.img_close_popup);
        TextView tvQuestionsTakeTest = dialog.findViewById(R.id.tv_questions_test_popup);
        TextView tvTImeTakeTest = dialog.findViewById(R.id.tv_time_test_popup);

        imageView.setOnClickListener(v -> {
            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            quizDao.leaveQuiz(strCategory, strType);
            dialog.cancel();
            super.onBackPressed();

        });

        // quizList is still the in-memory practice list here, because the leaveQuiz calls before
        // this point do not change it. Example: 35 questions show "20 Questions / 20 Minutes". 12
        // questions show "12 Questions / 12 Minutes".
        if (quizList.size() > 20) {
            tvQuestionsTakeTest.setText("20 Questions");
            tvTImeTakeTest.setText("20 Minutes");
        } else {
            tvQuestionsTakeTest.setText(quizList.size() + " Questions");
            tvTImeTakeTest.setText(quizList.size() + " Minutes");
        }

        tvStartWithCustom.setOnClickListener(v -> {
            dialog.cancel();
            allertCustomQuiz();

        });

        // Sets the test length and timer, then starts. The count goes to
        // Constents.quizTotalQuestion. The minutes are stored as text in the "timerTakeTest"
        // preferences: timerMin is the countdown start, timerSec "00" begins on a whole minute,
        // and totalMinute keeps the full length.
        tvStartByDefault.setOnClickListener(v -> {
            dialog.cancel();
            if (quizList.size() > 20) {
                time = "20";
                Constents.quizTotalQuestion = 20;
            } else {
                time = String.valueOf(quizList.size());
                Constents.quizTotalQuestion = quizList.size();
            }

            SharedPreferences sharedPreferences = getSharedPreferences("timerTakeTest", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("timerMin", time);
            editor.putString("timerSec", "00");
            editor.putString("totalMinute", time);
            editor.commit();
            editor.apply();
            // "Inactive" makes goToNextActivity start QuizActivity as a new test, not a resumed
            // one.
            checkAds("Inactive");

        });

    }

    /**
     * Lets the user pick a question count and a time from spinners before starting a test.
     */
    private void allertCustomQuiz() {
        final Dialog dialog = new Dialog(PracticeActivity.this);
        dialog.setContentView(R.layout.popup_create_test);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // These assign the class fields that the two spinner setup methods below read.
        spinnerQuestion = dialog.findViewById(R.id.spinner_select_questions);
        spinnerTime = dialog.findViewById(R.id.spinner_select_time);

        TextView tvStart = dialog.findViewById(R.id.tv_start_create_test);
        TextView tvTotalQuestion = dialog.findViewById(R.id.tv_total_question_create_test);
        // Shows how many questions are available, which is the upper bound behind the count
        // choices.
        tvTotalQuestion.setText(String.valueOf(quizList.size()));


        methodSpinnerQuestions();
        methodSpinnerTimes();

        ImageView imageView = dialog.findViewById(R.id.img_close_popup);
        imageView.setOnClickListener(v -> {
            QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries().build().quizDao();
            quizDao.leaveQuiz(strCategory, strType);
            dialog.cancel();
            super.onBackPressed();

        });

        spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selected text, including the placeholder, so Start can check whether
                // a real value was chosen.
                questions = spinnerQuestion.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                time = spinnerTime.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvStart.setOnClickListener(v -> {
            // The placeholders block Start until both spinners hold a number. Example: picking
            // "30" and "20" sets quizTotalQuestion to 30 and writes "20" as both timerMin and
            // totalMinute.
            if (questions.equals("Select No. Questions")) {
                Toast.makeText(PracticeActivity.this, "Select Questions", Toast.LENGTH_SHORT).show();
            } else if (time.equals("Select Time")) {
                Toast.makeText(PracticeActivity.this, "Select Time", Toast.LENGTH_SHORT).show();
            } else {
                dialog.cancel();
                // The only non-numeric entry is the placeholder, which is rejected above, so
                // parseInt always receives a multiple of ten.
                Constents.quizTotalQuestion = Integer.parseInt(questions);
                SharedPreferences sharedPreferences = getSharedPreferences("timerTakeTest", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("timerMin", time);
                editor.putString("timerSec", "00");
                editor.putString("totalMinute", time);
                editor.commit();
                editor.apply();

                Constents.categoryTakeTest = strCategory;
                checkAds("Inactive");
            }
        });


    }

    /**
     * Builds count choices in steps of 10, up to the largest multiple of 10 not above the question
     * total, using integer division. Example: 35 questions give the choices 10, 20 and 30. Fewer
     * than 10 leave only the placeholder.
     */
    private void methodSpinnerQuestions() {
        List<String> listQuestions = new ArrayList<>();
        listQuestions.add("Select No. Questions");
        int count = 10;
        int totalQuestion = quizList.size() / count;
        for (int i = 0; i < totalQuestion; i++) {
            listQuestions.add(String.valueOf(count));
            count += 10;
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner, listQuestions);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerQuestion.setAdapter(arrayAdapter);
    }

    /**
     * The time choices are fixed at 10 to 50 minutes, whatever the number of questions.
     */
    private void methodSpinnerTimes() {
        List<String> listTime = new ArrayList<>();

        listTime.add("Select Time");
        listTime.add("10");
        listTime.add("20");
        listTime.add("30");
        listTime.add("40");
        listTime.add("50");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner, listTime);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerTime.setAdapter(arrayAdapter);
    }


    /**
     * The parameters hide the fields of the same names. answerStatus is read from the field, so
     * callers must set it first. A database instance is built and closed for this one update, and
     * the in-memory entry is then updated so later redraws show the answer.
     */
    private void methodUserSelectOption(int currentQuestionPostion, String strUserSelectOption, int intId) {
        AppDatabase db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build();
        db.quizDao().userSelectedOption(intId, strUserSelectOption, answerStatus);
        db.close();
        quizList.get(currentQuestionPostion).setAnswerStatus(answerStatus);
        quizList.get(currentQuestionPostion).setQuizUserSelectedOption(strUserSelectOption);
    }

    /**
     * Binds the question text, option cards, colour markers, navigation buttons and counters from
     * activity_practice. It must run before anything draws a question.
     */
    private void view() {
        tvQuestion = findViewById(R.id.tv_quiz_question);
        tvOptionA = findViewById(R.id.tv_optionA_quiz);
        tvOptionB = findViewById(R.id.tv_optionB_quiz);
        tvOptionC = findViewById(R.id.tv_optionC_quiz);
        tvOptionD = findViewById(R.id.tv_optionD_quiz);

        btnNext = findViewById(R.id.tv_next_question);
        btnBack = findViewById(R.id.tv_pre_question);

        statusOptionA = findViewById(R.id.tv_optionA_status);
        statusOptionB = findViewById(R.id.tv_optionB_status);
        statusOptionC = findViewById(R.id.tv_optionC_status);
        statusOptionD = findViewById(R.id.tv_optionD_status);

        optionA = findViewById(R.id.cardView_optionA);
        optionB = findViewById(R.id.cardView_optionB);
        optionC = findViewById(R.id.cardView_optionC);
        optionD = findViewById(R.id.cardView_optionD);

        tvCurrentQuestion = findViewById(R.id.tv_current_question);
        tvTotalQuestion = findViewById(R.id.tv_total_question);
    }


    /**
     * Copies each question in the category into a new practice row with the selected option
     * "Nothing" and the status "active". The id is passed as 0. Inside the loop, the local
     * strCategory hides the field and holds the category read from each question. startQuiz runs
     * after the loop, so it reads the inserted rows.
     */
    private void fetchDataAndInsertDataInNewTable() {
        QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
        List<QuestionsRoom> list = quizDao.getQuestionByCategory(strCategory);

        for (int i = 0; i < list.size(); i++) {
            String strQuestion = list.get(i).getQuestionDesc();
            String strOptionA = list.get(i).getQuestionOptionA();
            String strOptionB = list.get(i).getQuestionOptionB();
            String strOptionC = list.get(i).getQuestionOptionC();
            String strOptionD = list.get(i).getQuestionOptionD();
            String strCorrectOption = list.get(i).getCorrectOption();
            String strCategory = list.get(i).getQuestionCategory();
            String strUserSelectOption = "Nothing";
            String strStatus = "active";

            quizDao.insertQuizQuestion(new StartQuiz(0, strQuestion, strOptionA, strOptionB, strOptionC, strOptionD,
                    strCorrectOption, strCategory, strUserSelectOption, strStatus, strType));
        }
        startQuiz();

    }

    /**
     * Reloads the rows from the database and draws the question at currentQuestionPostion. That
     * index is 0 on a fresh start or set by checkQuizState when resuming. The category needs at
     * least one row, because the question at that index is read straight away.
     */
    private void startQuiz() {
        QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
        quizList.clear();

        quizList = quizDao.getQuizQuestions(strCategory, strType);

        methodFetchQuestion(currentQuestionPostion, quizList);

    }

    /**
     * The parameters hide the fields of the same names. The counter shows a 1-based position, so
     * index 0 is shown as 1 of the list size.
     */
    private void methodFetchQuestion(int currentQuestionPostion, List<StartQuiz> quizList) {
        tvTotalQuestion.setText(String.valueOf(quizList.size()));
        tvCurrentQuestion.setText(String.valueOf(currentQuestionPostion + 1));

        tvQuestion.setText(quizList.get(currentQuestionPostion).getQuizQuestion());
        tvOptionA.setText(quizList.get(currentQuestionPostion).getQuizOptionA());
        tvOptionB.setText(quizList.get(currentQuestionPostion).getQuizOptionB());
        tvOptionC.setText(quizList.get(currentQuestionPostion).getQuizOptionC());
        tvOptionD.setText(quizList.get(currentQuestionPostion).getQuizOptionD());

        // "skip" and "active" both count as unanswered. The options are unlocked, the markers
        // reset, and Next stays disabled until an option is tapped. Any other status locks the
        // options, enables Next and restores the saved colours.
        if (quizList.get(currentQuestionPostion).getAnswerStatus().equals("skip") || quizList.get(currentQuestionPostion).getAnswerStatus().equals("active")) {
            optionA.setEnabled(true);
            optionB.setEnabled(true);
            optionC.setEnabled(true);
            optionD.setEnabled(true);
            statusOptionA.setBackgroundResource(R.drawable.bg_app);
            statusOptionB.setBackgroundResource(R.drawable.bg_app);
            statusOptionC.setBackgroundResource(R.drawable.bg_app);
            statusOptionD.setBackgroundResource(R.drawable.bg_app);
            btnNext.setEnabled(false);
        } else {
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            btnNext.setEnabled(true);
            methodCheckEveryQuestion(currentQuestionPostion, quizList);
        }
        // Runs on every redraw, using the direction that Next or Back set in nextClick.
        slidelatout();
    }

    /**
     * Places the container 800 pixels to the right (after Next) or to the left (after Back) and
     * makes it invisible. It then animates it to position 0 and full opacity over 1000 ms, after a
     * 300 ms delay.
     */
    private void slidelatout() {
        if (nextClick) {
            layoutMain.setTranslationX(800);
        } else {
            layoutMain.setTranslationX(-800);
        }
        layoutMain.setAlpha(0);
        layoutMain.animate().
                translationX(0)
                .alpha(1)
                .setDuration(1000)
                .setStartDelay(300)
                .start();
    }

    /**
     * Restores the colours of an answered question. A correct pick gets green on the chosen
     * letter, with the other markers reset. A wrong pick goes to checkCorrectAns, and all four
     * letter branches make the same call. A choice of "Nothing" matches no branch, so the markers
     * keep their current backgrounds.
     */
    private void methodCheckEveryQuestion(int currentQuestionPostion, List<StartQuiz> quizList) {
        if (quizList.get(currentQuestionPostion).getQuizCorrectOption().equals(quizList.get(currentQuestionPostion).getQuizUserSelectedOption())) {
            if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("A")) {
                statusOptionA.setBackgroundResource(R.drawable.bg_green);
                statusOptionB.setBackgroundResource(R.drawable.bg_app);
                statusOptionC.setBackgroundResource(R.drawable.bg_app);
                statusOptionD.setBackgroundResource(R.drawable.bg_app);
            } else if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("B")) {
                statusOptionA.setBackgroundResource(R.drawable.bg_app);
                statusOptionB.setBackgroundResource(R.drawable.bg_green);
                statusOptionC.setBackgroundResource(R.drawable.bg_app);
                statusOptionD.setBackgroundResource(R.drawable.bg_app);
            } else if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("C")) {
                statusOptionA.setBackgroundResource(R.drawable.bg_app);
                statusOptionB.setBackgroundResource(R.drawable.bg_app);
                statusOptionC.setBackgroundResource(R.drawable.bg_green);
                statusOptionD.setBackgroundResource(R.drawable.bg_app);
            } else if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("D")) {
                statusOptionA.setBackgroundResource(R.drawable.bg_app);
                statusOptionB.setBackgroundResource(R.drawable.bg_app);
                statusOptionC.setBackgroundResource(R.drawable.bg_app);
                statusOptionD.setBackgroundResource(R.drawable.bg_green);
            }
        } else {
            if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("A")) {
                checkCorrectAns(quizList.get(currentQuestionPostion).getQuizCorrectOption(), quizList.get(currentQuestionPostion).getQuizUserSelectedOption());
            } else if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("B")) {
                checkCorrectAns(quizList.get(currentQuestionPostion).getQuizCorrectOption(), quizList.get(currentQuestionPostion).getQuizUserSelectedOption());
            } else if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("C")) {
                checkCorrectAns(quizList.get(currentQuestionPostion).getQuizCorrectOption(), quizList.get(currentQuestionPostion).getQuizUserSelectedOption());
            } else if (quizList.get(currentQuestionPostion).getQuizUserSelectedOption().equals("D")) {
                checkCorrectAns(quizList.get(currentQuestionPostion).getQuizCorrectOption(), quizList.get(currentQuestionPostion).getQuizUserSelectedOption());
            }
        }


    }

    /**
     * First colours only the chosen letter red and resets the other three markers. It then paints
     * the correct letter green. Example: choice B with correct answer D leaves A and C plain, B
     * red and D green. If both letters are the same, the green applied second replaces the red.
     */
    private void checkCorrectAns(String correctOption, String userselectedOption) {
        if (userselectedOption.equals("A")) {
            statusOptionA.setBackgroundResource(R.drawable.bg_red);
            statusOptionB.setBackgroundResource(R.drawable.bg_app);
            statusOptionC.setBackgroundResource(R.drawable.bg_app);
            statusOptionD.setBackgroundResource(R.drawable.bg_app);
        } else if (userselectedOption.equals("B")) {
            statusOptionA.setBackgroundResource(R.drawable.bg_app);
            statusOptionB.setBackgroundResource(R.drawable.bg_red);
            statusOptionC.setBackgroundResource(R.drawable.bg_app);
            statusOptionD.setBackgroundResource(R.drawable.bg_app);
        } else if (userselectedOption.equals("C")) {
            statusOptionA.setBackgroundResource(R.drawable.bg_app);
            statusOptionB.setBackgroundResource(R.drawable.bg_app);
            statusOptionC.setBackgroundResource(R.drawable.bg_red);
            statusOptionD.setBackgroundResource(R.drawable.bg_app);
        } else if (userselectedOption.equals("D")) {
            statusOptionA.setBackgroundResource(R.drawable.bg_app);
            statusOptionB.setBackgroundResource(R.drawable.bg_app);
            statusOptionC.setBackgroundResource(R.drawable.bg_app);
            statusOptionD.setBackgroundResource(R.drawable.bg_red);
        }

        if (correctOption.equals("A")) {
            statusOptionA.setBackgroundResource(R.drawable.bg_green);
        } else if (correctOption.equals("B")) {
            statusOptionB.setBackgroundResource(R.drawable.bg_green);
        } else if (correctOption.equals("C")) {
            statusOptionC.setBackgroundResource(R.drawable.bg_green);
        } else if (correctOption.equals("D")) {
            statusOptionD.setBackgroundResource(R.drawable.bg_green);
        }

    }


    /**
     * The system Back button opens the leave confirmation here. Code that needs to leave without
     * it calls super.onBackPressed directly.
     */
    @Override
    public void onBackPressed() {
        leaveQuizDialog();
    }

    /**
     * Asks the user to confirm leaving. "No" only closes the dialog. The "Yes" path does not call
     * leaveQuiz, so the practice rows stay stored.
     */
    private void leaveQuizDialog() {
        final Dialog dialog = new Dialog(PracticeActivity.this);
        dialog.setContentView(R.layout.layout_allert_leave_quiz);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView tvNo = dialog.findViewById(R.id.tv_leave_quiz_app_no);
        TextView tvYes = dialog.findViewById(R.id.tv_leave_quiz_app_yes);

        tvNo.setOnClickListener(v -> { dialog.cancel(); });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The counter is reset to 0 before showing, so this exit shows any loaded ad
                // regardless of where the checkAds cycle stands. Dismissal then moves the counter
                // to 1, and a failure to show is handled the same way.
                if (Constents.orignalInterstitialAd != null) {
                    Constents.adsCount = 0;
                    Constents.orignalInterstitialAd.show(PracticeActivity.this);
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Constents.adsCount++;
                            Constents.orignalInterstitialAd = null;
                            Constents.adsRequestPermission = true;
                            PracticeActivity.super.onBackPressed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Constents.orignalInterstitialAd = null;
                        }
                    });
                } else {

                    // With no ad loaded, the screen closes at once through the base class.
                    PracticeActivity.super.onBackPressed();
                }

            }
        });
    }
}
