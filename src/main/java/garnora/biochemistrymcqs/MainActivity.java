/*
 * Runs the app's home screen: a share button, a practice button that leads to the category list,
 * and a take-test button that rebuilds the question table and routes the user into a test. Test
 * setup copies parallel string-array resources into a Room database. It then uses the take-test
 * query to choose between a resume/restart alert, a practice-only notice, or a default/custom test
 * popup. Timer choices go into the "timerTakeTest" preferences and the question count into
 * Constents.quizTotalQuestion before QuizActivity starts. The interstitial ad and its tap counter
 * live as static fields in Constents and gate both the practice and test navigation paths.
 */
package garnora.biochemistrymcqs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import garnora.biochemistrymcqs.RoomDatabase.AppDatabase;
import garnora.biochemistrymcqs.RoomDatabase.QuestionsRoom;
import garnora.biochemistrymcqs.RoomDatabase.QuizDao;
import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;
import garnora.biochemistrymcqs.activities.CategoryActivity;
import garnora.biochemistrymcqs.activities.QuizActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    RelativeLayout btnPractice, btnTakeTest,btnShare;
    /**
     * Preferences file "timerTakeTest" receives the timer minutes, seconds and total minutes
     * chosen before a test; every popup writes through this one editor.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Shown on a take-test tap and dismissed only near the end of saveQuestionsInRoomDatabase; it
     * cannot be cancelled by the user, so that method's completion is what releases the screen.
     */
    ProgressDialog progressDialog;

    Spinner spinnerQuestion,spinnerTime;
    /**
     * Current texts of the two custom-test spinners, updated by their selection listeners and
     * checked against the placeholder entries when the create button is tapped.
     */
    String questions, time;

    /**
     * Replaced, not just cleared, with every stored question after each rebuild; its size picks
     * the practice or test popup and is shown as the total in the custom-test popup.
     */
    List<QuestionsRoom> quizQuestionTakeTest = new ArrayList<>();

    /**
     * Quiz type handed to leaveTakeTest when the user restarts an unfinished test.
     */
    String strType = "taketest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Global flag in Constents, cleared once this screen is created.
        Constents.splashScreen =false;

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        btnPractice = findViewById(R.id.layout_practice);
        btnTakeTest = findViewById(R.id.layout_take_test);
        btnShare = findViewById(R.id.layout_share);

        sharedPreferences = getSharedPreferences("timerTakeTest", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Test is starting..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);



        // The native ad is requested once for each creation of this screen.
        nativeAdsLoad();

        btnShare.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is a store link built from this app's package name, so it follows
            // whatever package the build is installed as.
            String shareMessage ="https://play.google.com/store/apps/details?id="+ getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        });

        // Interstitial gating with the shared counter: an ad shows only when one is loaded and
        // adsCount is 0. With adsClick at 2 and an ad available, taps go: show (count becomes 1 on
        // dismissal), skip (count 2), skip (reset to 0), show. With no ad loaded the counter is
        // left unchanged and the category screen opens directly.
        btnPractice.setOnClickListener(view ->{
            if (Constents.orignalInterstitialAd!=null){
                if (Constents.adsCount==0) {
                    Constents.orignalInterstitialAd.show(this);
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Dismissal moves the counter off 0, drops the used ad and raises
                            // adsRequestPermission before navigating, so the category screen opens
                            // only after the ad closes.
                            Constents.adsCount++;
                            Constents.orignalInterstitialAd = null;
                            Constents.adsRequestPermission=true;

                            startActivity(new Intent(MainActivity.this, CategoryActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
                            // The ad is cleared as soon as it shows, so a second tap during
                            // display takes the null branch instead of showing the same ad again.
                            Constents.orignalInterstitialAd = null;
                        }
                    });
                }else {
                    if (Constents.adsCount==Constents.adsClick){
                        Constents.adsCount = 0;
                    }else {
                        Constents.adsCount++;
                    }
                    startActivity(new Intent(MainActivity.this, CategoryActivity.class));
                }
            }else {
                startActivity(new Intent(MainActivity.this, CategoryActivity.class));
            }

        });

        btnTakeTest.setOnClickListener(view -> {
            progressDialog.show();
            // The take-test work runs 1000 ms later on the main thread; posting it lets the
            // progress dialog draw first, since the database work uses main-thread queries and
            // would otherwise block before the dialog appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveQuestionsInRoomDatabase();
                }
            },1000);

        });

    }

    private void saveQuestionsInRoomDatabase() {
        // The seven arrays are parallel: entry i of each forms question i. Every array must
        // therefore have at least as many entries as questions, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] questions = getResources().getStringArray(R.array.questions);
        String[] optionA = getResources().getStringArray(R.array.optionA);
        String[] optionB = getResources().getStringArray(R.array.optionB);
        String[] optionC = getResources().getStringArray(R.array.optionC);
        String[] optionD = getResources().getStringArray(R.array.optionD);
        String[] correctOption = getResources().getStringArray(R.array.correctOption);
        String[] categoryQuestions = getResources().getStringArray(R.array.questionCategory);

        int questionLenght = questions.length;

        //Init DB
        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        //init Dao
        QuizDao questionsDao = db.quizDao();

        List<QuestionsRoom> checkQuestions = questionsDao.checkQuestionsForTakeTest();

        // If the check query returns any rows, deleteAllQuestion runs before the reinsertion loop
        // below.
        if (checkQuestions.size() > 0){
            questionsDao.deleteAllQuestion();
        }

        QuestionsRoom dataModel;
        for (int i=0;i<questionLenght;i++){
            // Each row is built with 0 as its first argument and the answer status "Pending"; its
            // category comes from the same index in questionCategory.
            dataModel = new QuestionsRoom(
                    0,
                    questions[i],
                    optionA[i],
                    optionB[i],
                    optionC[i],
                    optionD[i],
                    correctOption[i],
                    categoryQuestions[i],
                    "Pending"

                    );

            questionsDao.insertQuestion(dataModel);
        }

        // Rows returned for the current quiz type decide the route: any rows lead to the
        // resume/restart alert instead of the new-test popups.
        List<StartQuiz> list = questionsDao.getQuestionsTakeTest(Constents.quizType);

        quizQuestionTakeTest.clear();
        quizQuestionTakeTest = questionsDao.getAllQuestion();
        // The database is closed before any popup opens; later steps use only list and
        // quizQuestionTakeTest, which are already in memory.
        db.close();
        progressDialog.dismiss();

       if (list.size() > 0){
           // position just past the last question that is not active
           int count = 0;
           for (int i=0;i<list.size();i++){
               if (!list.get(i).getAnswerStatus().equals("active")){
                   count = i + 1;
               }
           }

           methodQuizAllert(count);
       }else {
            // Fewer than 50 stored questions leads only to the practice notice. At 50 or more a
            // test is allowed, which matches the largest choice (50) in the custom question
            // spinner.
            if (quizQuestionTakeTest.size() < 50){
                takeTestPracticePopup();
            }else {
                takeTestPopup();
            }
        }
    }

    /**
     * Informational popup; both of its buttons only close it, so no test starts from this path.
     */
    private void takeTestPracticePopup() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test_practice);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView btnTakeTestPractice = dialog.findViewById(R.id.tv_take_test_pratice);
        ImageView btnClosePopup = dialog.findViewById(R.id.img_close_popup);

        btnTakeTestPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

    }

    /**
     * Offers a default test or a custom one; the resume alert's restart button also returns here
     * after the stored progress is left.
     */
    private void takeTestPopup() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvDefaultQuiz = dialog.findViewById(R.id.tv_start_by_default);
        TextView tvCustomQuiz = dialog.findViewById(R.id.tv_start_with_custom);
        ImageView btnClosePopup = dialog.findViewById(R.id.img_close_popup);

        tvCustomQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                allertCustomQuiz();
            }
        });

        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        tvDefaultQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The default test stores defaultTime as both the starting minutes and the total,
                // with zero seconds, and fixes the size at 20 questions before launching with
                // status "Inactive".
                editor.putString("timerMin", Constents.defaultTime);
                editor.putString("timerSec", "00");
                editor.putString("totalMinute", Constents.defaultTime);
                editor.commit();
                editor.apply();
                Constents.quizTotalQuestion=20;
                checkAds("Inactive");

            }
        });

    }

    /**
     * Same interstitial gating as the practice button, but every branch ends in getToNext with the
     * given status. The quiz therefore opens whether an ad shows, is skipped, fails to show or is
     * absent. On a failed show the callback reuses the dismissal path, so the counter advances as
     * if the ad had been seen.
     */
    private void checkAds(String status) {

        if (Constents.orignalInterstitialAd != null) {
            if (Constents.adsCount == 0) {
                Constents.orignalInterstitialAd.show(this);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        Constents.adsRequestPermission=true;

                        getToNext(status);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
                if (Constents.adsCount == Constents.adsClick) {
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount++;
                }
                getToNext(status);
            }
        } else {
            getToNext(status);
        }

    }

    /**
     * The spinner fields are assigned here before methodSpinnerQuestions and methodSpinnerTimes
     * run, because those methods attach adapters to these same fields.
     */
    private void allertCustomQuiz() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_create_test);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        spinnerQuestion = dialog.findViewById(R.id.spinner_select_questions);
        spinnerTime = dialog.findViewById(R.id.spinner_select_time);
        TextView tvTotalQuestions = dialog.findViewById(R.id.tv_total_question_create_test);
        TextView tvCreate = dialog.findViewById(R.id.tv_start_create_test);
        ImageView btnClosePopup = dialog.findViewById(R.id.img_close_popup);

        // Shows how many questions the last rebuild loaded, taken from the list filled in
        // saveQuestionsInRoomDatabase.
        tvTotalQuestions.setText(String.valueOf(quizQuestionTakeTest.size()));

        methodSpinnerQuestions();
        methodSpinnerTimes();

        btnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                questions = spinnerQuestion.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                time = spinnerTime.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Placeholders are rejected first, so parseInt below only sees one of the numeric
                // entries "10" to "50". The chosen time string is stored unchanged as both
                // timerMin and totalMinute.
                if (questions.equals("Select No. Questions")){
                    Toast.makeText(MainActivity.this, "Select Questions", Toast.LENGTH_SHORT).show();
                }else  if (time.equals("Select Time")){
                    Toast.makeText(MainActivity.this, "Select Time", Toast.LENGTH_SHORT).show();
                }else {
                    dialog.cancel();
                    editor.putString("timerMin", time);
                    editor.putString("timerSec", "00");
                    editor.putString("totalMinute", time);
                    editor.commit();
                    editor.apply();
                    Constents.quizTotalQuestion = Integer.parseInt(questions);
                    checkAds("Inactive");
                }

            }
        });

    }

    /**
     * Initializes the Mobile Ads SDK and requests one native ad with the unit id from resources.
     * When that ad loads, the template view native_ads is given default styles, bound to the ad
     * and made visible.
     */
    private void nativeAdsLoad() {

        MobileAds.initialize(MainActivity.this);
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this,
                getResources().getString(R.string.native_ad_id));

        builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().build();

            TemplateView template = findViewById(R.id.native_ads);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
            template.setVisibility(View.VISIBLE);
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Resume/restart alert for an unfinished test. Restart (the leave button) calls leaveTakeTest
     * with strType on a fresh database handle, closes it, then offers the new-test popup. Resume
     * launches the quiz through checkAds with status "Active", and closing the alert does neither.
     */
    private void methodQuizAllert(int count) {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.layout_allert_quiz_status);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvLeave = dialog.findViewById(R.id.btn_leave_quiz_status_allert);
        TextView tvContinue = dialog.findViewById(R.id.btn_continue_quiz_status_allert);
        TextView tvStatus = dialog.findViewById(R.id.tv_quiz_status_popup);
        ImageView btnClosePopup = dialog.findViewById(R.id.img_close_popup);

        tvStatus.setText("You have done already "+count+" Questions if you want resume, then click Resume otherwise click on Restart");

        btnClosePopup.setOnClickListener(view -> {
            dialog.cancel();
        });

        tvLeave.setOnClickListener(view -> {
            dialog.cancel();

            AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries()
                    .build();

            QuizDao quizDao = db.quizDao();
            quizDao.leaveTakeTest(strType);
            db.close();

            takeTestPopup();

        });

        tvContinue.setOnClickListener(view -> {

            dialog.cancel();
            checkAds("Active");

        });

    }

    /**
     * The placeholder sits at position 0 so that an untouched spinner yields text the create
     * button rejects. The other entries must stay integer strings, because the selected one is
     * passed to Integer.parseInt.
     */
    private void methodSpinnerQuestions() {

        List<String> list = new ArrayList<>();
        list.add( "Select No. Questions" );
        list.add("10");
        list.add("20");
        list.add("30");
        list.add("40");
        list.add("50");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner, list);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(R.layout.spinner_drop_down);

        // attaching data adapter to spinner
        spinnerQuestion.setAdapter(dataAdapter);
    }

    /**
     * Minute choices; the selected string is saved as-is to preferences in the same plain-number
     * form as the default time.
     */
    private void methodSpinnerTimes() {

        List<String> list = new ArrayList<>();
        list.add( "Select Time" );
        list.add("10");
        list.add("20");
        list.add("30");
        list.add("40");
        list.add("50");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner, list);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(R.layout.spinner_drop_down);

        // attaching data adapter to spinner
        spinnerTime.setAdapter(dataAdapter);
    }

    /**
     * Every route into QuizActivity passes through here: status is "Inactive" for a new test and
     * "Active" for a resume, and type is always "All".
     */
    private void getToNext(String status) {
        startActivity(new Intent(MainActivity.this, QuizActivity.class)
                .putExtra("status",status)
                .putExtra("type","All"));
    }



}
