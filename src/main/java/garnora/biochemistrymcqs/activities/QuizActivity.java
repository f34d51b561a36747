/*
 * Builds a timed test by copying questions from the bank into StartQuiz rows of type
 * Constents.quizType, then steps through those rows by the index currentQuestionPostion. Every
 * pick or skip is written through the DAO and also set on the in-memory list, so the screen and
 * the table stay in step without a new query. The timer reads its start from the prefs and writes
 * the time left back on every tick, which is what a later Resume reads. Next on the last question,
 * or the timer running out, leads through a dialog to endTest, which cancels the timer and opens
 * the certificate.
 */
package garnora.biochemistrymcqs.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import garnora.biochemistrymcqs.Constents;
import garnora.biochemistrymcqs.R;
import garnora.biochemistrymcqs.RoomDatabase.AppDatabase;
import garnora.biochemistrymcqs.RoomDatabase.QuestionsRoom;
import garnora.biochemistrymcqs.RoomDatabase.QuizDao;
import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The timed test. Its questions are rows of type Constents.quizType, and the prefs "timerTakeTest"
 * hold the time left, so leaving keeps both and the callers can offer Resume. Ending the test opens
 * CertificateActivity.
 */
public class QuizActivity extends AppCompatActivity {
    /**
     * Index i of the option arrays stands for the letter LETTERS.charAt(i). That letter is stored
     * as the pick and compared with the correct option.
     */
    static final String LETTERS = "ABCD";
    TextView tvQuestion, btnNext, btnBack, tvCurrentQuestion, tvTotalQuestion, tvTimer;
    /**
     * Options A to D in order: their cards, texts and status markers.
     */
    RelativeLayout[] options = new RelativeLayout[4];
    TextView[] tvOptions = new TextView[4];
    TextView[] statusOptions = new TextView[4];
    /**
     * Always kept within 0 to size-1 by the handlers. quizList must not be empty, because
     * methodFetchQuestion reads this index without checking.
     */
    int currentQuestionPostion = 0;
    List<StartQuiz> quizList = new ArrayList<>();
    QuizDao quizDao;
    SharedPreferences sharedPreferences;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screen as practice, with the timer shown.
        setContentView(R.layout.activity_practice);
        getSupportActionBar().hide();
        view();
        tvTimer.setVisibility(View.VISIBLE);

        // allowMainThreadQueries makes every DAO call below run synchronously on the UI thread,
        // which lets onCreate read rows straight after inserting them.
        quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
        sharedPreferences = getSharedPreferences("timerTakeTest", Context.MODE_PRIVATE);

        // "Active" resumes the stored rows; "Inactive" drops them and copies new questions in first.
        if (getIntent().getStringExtra("status").equals("Active")) {
            quizList = quizDao.getQuestionsTakeTest(Constents.quizType);
            checkQuizState();
        } else {
            quizDao.leaveTakeTest(Constents.quizType);
            insertQuestions(getIntent().getStringExtra("type"));
            quizList = quizDao.getQuestionsTakeTest(Constents.quizType);
        }
        // Must come after quizList is assigned on both paths; startTimer needs sharedPreferences,
        // which is set above.
        methodFetchQuestion();
        startTimer();

        // Next on a question with no pick marks it skipped; after the last question the test ends.
        btnNext.setOnClickListener(v -> {
            StartQuiz current = quizList.get(currentQuestionPostion);
            // Only an untouched question becomes skip. An answered one keeps its status, and one
            // that is already skipped is not written again.
            if (current.getAnswerStatus().equals("active")) {
                quizDao.skipQuestionTakeTest(current.getQuizId(), "skip");
                current.setAnswerStatus("skip");
            }
            if (currentQuestionPostion == quizList.size() - 1) {
                quizEnd();
            } else {
                currentQuestionPostion++;
                methodFetchQuestion();
            }
        });

        btnBack.setOnClickListener(v -> {
            if (currentQuestionPostion != 0) {
                currentQuestionPostion--;
                methodFetchQuestion();
            }
        });

        for (int i = 0; i < options.length; i++) {
            // Each lambda captures its own letter; i is not effectively final, so it could not be
            // captured.
            String letter = LETTERS.substring(i, i + 1);
            options[i].setOnClickListener(v -> selectOption(letter));
        }
    }

    /**
     * Type "All" takes the questions from the whole bank, type "Category" from
     * Constents.categoryTakeTest.
     */
    private void insertQuestions(String strType) {
        // Any type other than "Category" takes the whole bank, not only "All".
        List<QuestionsRoom> list = strType.equals("Category")
                ? quizDao.getQuestionByCategory(Constents.categoryTakeTest)
                : quizDao.getAllQuestions();
        // Copies the first Constents.quizTotalQuestion rows in query order, so the list must hold
        // at least that many or get throws IndexOutOfBoundsException. For example, 12 rows from a
        // 12-question category copies all of them.
        for (int i = 0; i < Constents.quizTotalQuestion; i++) {
            QuestionsRoom question = list.get(i);
            // Id 0 lets Room generate the id. Each row starts with pick "Nothing" and status
            // "active", which methodFetchQuestion treats as open.
            quizDao.insertTakeTestQuestion(new StartQuiz(0, question.getQuestionDesc(), question.getQuestionOptionA(),
                    question.getQuestionOptionB(), question.getQuestionOptionC(), question.getQuestionOptionD(),
                    question.getCorrectOption(), question.getQuestionCategory(), "Nothing", "active", Constents.quizType));
        }
    }

    /**
     * Resume on the question after the last one that is no longer "active", as practice does.
     */
    private void checkQuizState() {
        // Keeps the last index whose status is not active, not the first. For example, statuses
        // correct, skip, active, active give 1, and the step below moves it to 2.
        for (int i = 0; i < quizList.size(); i++) {
            if (!quizList.get(i).getAnswerStatus().equals("active")) {
                currentQuestionPostion = i;
            }
        }
        // Never steps past the end: if the last question is already done, the test resumes on it.
        // If nothing is done, the index stays at 0.
        if (!quizList.get(currentQuestionPostion).getAnswerStatus().equals("active")
                && currentQuestionPostion != quizList.size() - 1) {
            currentQuestionPostion++;
        }
    }

    private void selectOption(String strUserSelectOption) {
        StartQuiz current = quizList.get(currentQuestionPostion);
        // Any letter that differs from the stored correct option counts as incorrect.
        String answerStatus = current.getQuizCorrectOption().equals(strUserSelectOption) ? "correct" : "incorrect";
        // The table is written before the list is updated, so a resume reads the same state this
        // screen shows.
        quizDao.userSelectedOptionTakeTest(current.getQuizId(), strUserSelectOption, answerStatus);
        current.setQuizUserSelectedOption(strUserSelectOption);
        current.setAnswerStatus(answerStatus);
        // The redraw closes the options because the status is no longer active or skip, so a
        // question can be answered only once here.
        methodFetchQuestion();
    }

    /**
     * An unanswered or skipped question has its options open; an answered one shows the pick in
     * grey, without telling whether it was right.
     */
    private void methodFetchQuestion() {
        StartQuiz current = quizList.get(currentQuestionPostion);
        tvTotalQuestion.setText(String.valueOf(quizList.size()));
        tvCurrentQuestion.setText(String.valueOf(currentQuestionPostion + 1));
        tvQuestion.setText(current.getQuizQuestion());
        tvOptions[0].setText(current.getQuizOptionA());
        tvOptions[1].setText(current.getQuizOptionB());
        tvOptions[2].setText(current.getQuizOptionC());
        tvOptions[3].setText(current.getQuizOptionD());

        // Skipped questions stay open, so going back to them from the end dialog still lets the
        // user answer.
        boolean open = current.getAnswerStatus().equals("active") || current.getAnswerStatus().equals("skip");
        for (int i = 0; i < options.length; i++) {
            options[i].setEnabled(open);
            // Only a closed question is checked against its stored pick. On open questions every
            // marker is reset to bg_app, so no grey marker is carried over from the previous
            // question.
            boolean picked = !open && current.getQuizUserSelectedOption().equals(LETTERS.substring(i, i + 1));
            statusOptions[i].setBackgroundResource(picked ? R.drawable.bg_grey : R.drawable.bg_app);
        }
    }

    /**
     * Counts down from the stored timerMin:timerSec and stores what is left on every tick, as
     * whole numbers that CertificateActivity can parse.
     */
    private void startTimer() {
        // Missing prefs default to "0", which gives a zero-length timer whose onFinish runs at
        // once and shows the time-over dialog. For example, timerMin "12" and timerSec "0" give
        // 720 seconds.
        long seconds = Integer.parseInt(sharedPreferences.getString("timerMin", "0")) * 60L
                + Integer.parseInt(sharedPreferences.getString("timerSec", "0"));
        showTime(seconds);
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display starts at the full time. For example, 719001 ms left
                // gives (719001+999)/1000 = 720, which shows 12:00 rather than 11:59, and any
                // remainder under one second still shows 00:01 until onFinish.
                showTime((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                showTime(0);
                timeOverDialog();
            }
        }.start();
    }

    private void showTime(long seconds) {
        // Locale.US keeps the shown digits ASCII on every device locale. The stored values come
        // from String.valueOf, which never localizes, so startTimer can always parse them back.
        tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        // Every call, including the first one from startTimer, overwrites the stored time, so
        // leaving at any point keeps what was left at the last tick.
        sharedPreferences.edit()
                .putString("timerMin", String.valueOf(seconds / 60))
                .putString("timerSec", String.valueOf(seconds % 60))
                .apply();
    }

    private void quizEnd() {
        // Counts the skipped rows from the table, filtered by this test's type, rather than from
        // the list.
        List<StartQuiz> skipped = quizDao.getSkippedQuestionsBySubject("skip", Constents.quizType);
        if (skipped.size() > 0) {
            final Dialog dialog = dialog(R.layout.layout_allert_skip_back_press);
            TextView tvSkip = dialog.findViewById(R.id.tv_skip_question_end_quiz);
            tvSkip.setText("You have skipped " + skipped.size() + " Questions. Do you want to end the test?");
            dialog.findViewById(R.id.tv_yes_skip_question_end_quiz).setOnClickListener(v -> {
                dialog.cancel();
                endTest();
            });
            // Back to the first skipped question, whose options are open again.
            dialog.findViewById(R.id.tv_no_skip_question_end_quiz).setOnClickListener(v -> {
                dialog.cancel();
                for (int i = 0; i < quizList.size(); i++) {
                    if (quizList.get(i).getAnswerStatus().equals("skip")) {
                        currentQuestionPostion = i;
                        break;
                    }
                }
                methodFetchQuestion();
            });
        } else {
            final Dialog dialog = dialog(R.layout.popup_quiz_end);
            dialog.findViewById(R.id.tv_main_quiz_ok).setOnClickListener(v -> {
                dialog.cancel();
                endTest();
            });
            // No keeps the current question, and the timer keeps running.
            dialog.findViewById(R.id.tv_main_quiz_no).setOnClickListener(v -> dialog.cancel());
        }
    }

    private void timeOverDialog() {
        final Dialog dialog = dialog(R.layout.layout_allert_time_over);
        // The dialog cannot be cancelled, so ending the test is the only way on from it.
        dialog.findViewById(R.id.tv_time_over).setOnClickListener(v -> {
            dialog.cancel();
            endTest();
        });
    }

    private void endTest() {
        // Cancelled first so that no further tick or onFinish runs after the screen has finished.
        countDownTimer.cancel();
        startActivity(new Intent(QuizActivity.this, CertificateActivity.class));
        finish();
    }

    /**
     * Back asks first. Leaving keeps the rows and the time left, so the test can be resumed.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = dialog(R.layout.layout_allert_leave_quiz);
        dialog.findViewById(R.id.tv_leave_quiz_app_no).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_leave_quiz_app_yes).setOnClickListener(v -> {
            dialog.cancel();
            countDownTimer.cancel();
            // super is reached only through Yes, so a plain Back press never leaves. The timer is
            // cancelled so the stored time stays at the last tick.
            QuizActivity.super.onBackPressed();
        });
    }

    /**
     * Shown before it is returned, so callers only attach listeners. It cannot be closed by Back
     * or by a tap outside, so it closes only through a button that calls cancel.
     */
    private Dialog dialog(int layout) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Full width and content height with a transparent window background, so only the layout's
        // own shape is drawn.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    /**
     * Fills the three option arrays in A to D order, which selectOption and methodFetchQuestion
     * depend on through LETTERS. Must run before anything else touches the views.
     */
    private void view() {
        tvQuestion = findViewById(R.id.tv_quiz_question);
        btnNext = findViewById(R.id.tv_next_question);
        btnBack = findViewById(R.id.tv_pre_question);
        int[] cards = {R.id.cardView_optionA, R.id.cardView_optionB, R.id.cardView_optionC, R.id.cardView_optionD};
        int[] texts = {R.id.tv_optionA_quiz, R.id.tv_optionB_quiz, R.id.tv_optionC_quiz, R.id.tv_optionD_quiz};
        int[] statuses = {R.id.tv_optionA_status, R.id.tv_optionB_status, R.id.tv_optionC_status, R.id.tv_optionD_status};
        for (int i = 0; i < options.length; i++) {
            options[i] = findViewById(cards[i]);
            tvOptions[i] = findViewById(texts[i]);
            statusOptions[i] = findViewById(statuses[i]);
        }
        tvCurrentQuestion = findViewById(R.id.tv_current_question);
        tvTotalQuestion = findViewById(R.id.tv_total_question);
        tvTimer = findViewById(R.id.tv_timer_quiz);
    }
}
