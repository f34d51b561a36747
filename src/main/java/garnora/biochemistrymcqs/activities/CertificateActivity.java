/*
 * Shows the result of a timed test. It counts the startquiz rows of Constents.quizType marked
 * "correct" and "incorrect", then takes the total and deletes every row of that type. It shows the
 * date, pass or fail, a grade image, the percentage and the minutes spent. The minutes come from
 * the "timerTakeTest" preferences as totalMinute minus timerMin. Because the rows are gone after
 * the first display, the three counts are saved in instance state so a recreated screen shows the
 * same numbers. It also requests write-external-storage permission and shows a toast with the
 * answer.
 */
package garnora.biochemistrymcqs.activities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import garnora.biochemistrymcqs.Constents;
import garnora.biochemistrymcqs.R;
import garnora.biochemistrymcqs.RoomDatabase.AppDatabase;
import garnora.biochemistrymcqs.RoomDatabase.QuestionsRoom;
import garnora.biochemistrymcqs.RoomDatabase.QuizDao;
import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CertificateActivity extends AppCompatActivity {

    TextView tvDate,tvPerc,tvStatus,tvGrade,tvDescription;
    /**
     * Request code passed with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 3;
    SharedPreferences sharedPreferences;
    String task;
    /**
     * Minute counts kept as strings, as they were read from preferences, for insertion into the
     * description text.
     */
    String strDate,strTotalTime,strSpendingTime;
    ImageView gradeImage;
    LinearLayout layoutCertificate;
    /**
     * Correct, incorrect and total of the test, kept for a recreated screen: the rows are deleted
     * by then.
     */
    int[] counts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        getSupportActionBar().hide();

        // Must run before quizResult, which writes into the views found here and reads the time
        // strings set here.
        view();

        // Opens the database named "db_quiz_app" with main-thread queries allowed, so these reads
        // block the UI thread; it is closed right after the counts are taken.
        AppDatabase db=Room.databaseBuilder(getApplicationContext(), AppDatabase.class,"db_quiz_app")
                .allowMainThreadQueries().build();
        QuizDao quizDao=db.quizDao();

        List<StartQuiz> questions = quizDao.checkCorrectOptionTakeTest("correct",Constents.quizType);
        List<StartQuiz> inCorrectQuestions = quizDao.checkCorrectOptionTakeTest("incorrect",Constents.quizType);
        List<StartQuiz> skippedQuestions = quizDao.checkCorrectOptionTakeTest("skip",Constents.quizType);
        db.close();

        // Restoring the counts before quizResult makes the saved values win over the fresh counts,
        // which are zero once the rows have been deleted.
        if (savedInstanceState != null) {
            counts = savedInstanceState.getIntArray("counts");
        }
          // Passes the fresh counts, which quizResult keeps only when nothing was restored.
          quizResult(questions.size(),inCorrectQuestions.size());

        // The answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * "dd LLL ,yyyy" gives a two-digit day, the stand-alone abbreviated month name in the device
     * locale, a space-comma and a four-digit year.
     */
    private String getCurrentDate(){
        DateFormat dateFormat = new SimpleDateFormat("dd LLL ,yyyy", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);

    }
    private void view(){
        sharedPreferences=getSharedPreferences("timerTakeTest", Context.MODE_PRIVATE);

        //Get Spending time of quiz
        strTotalTime=sharedPreferences.getString("totalMinute","");
        String strRemTime=sharedPreferences.getString("timerMin","");
        // Minutes spent are total minus remaining; for example, totalMinute "30" and timerMin "12"
        // give "18". If either key is absent, the default "" makes parseInt throw
        // NumberFormatException.
        strSpendingTime=String.valueOf(Integer.parseInt(strTotalTime)-Integer.parseInt(strRemTime));

        strDate=getCurrentDate();
        tvDate=findViewById(R.id.tv_date_certidicate);
        tvStatus=findViewById(R.id.tv_test_status_certificate);
        tvDescription=findViewById(R.id.tv_description_certificate);
        tvPerc=findViewById(R.id.tv_perc_certificate);
        tvGrade=findViewById(R.id.tv_grade);
        gradeImage=findViewById(R.id.img_grade_certificate);
        layoutCertificate=findViewById(R.id.layout_certificate);
    }


    /**
     * Reads all rows of the test type to get the total, deletes them, and then fills the views
     * from counts.
     */
    private void quizResult(int correctAns,int incorrectAns){
        AppDatabase db=Room.databaseBuilder(getApplicationContext(),AppDatabase.class,"db_quiz_app")
                .allowMainThreadQueries().build();
        QuizDao quizDao=db.quizDao();
        List<QuestionsRoom> allQuestions=new ArrayList<>();

        //Get All Questions in Quiz
        List<StartQuiz> questions = quizDao.getQuestionsTakeTest(Constents.quizType);

        //Delete All Questions
        quizDao.leaveTakeTest(Constents.quizType);
        db.close();

        // counts is null only on a first creation, so the total is the number of rows of the type
        // before deletion, skipped ones included.
        if (counts == null) {
            counts = new int[]{correctAns, incorrectAns, questions.size()};
        }
        tvDate.setText("Test Date: "+strDate);
        // Integer division truncates: 7 correct out of 15 gives 700/15 = 46. A total of zero
        // throws ArithmeticException.
        int percentage=(counts[0]*100)/counts[2];
        String strAns=String.valueOf(counts[0]);
        String strIA=String.valueOf(counts[1]);
        String strQuestion=String.valueOf(counts[2]);

        //Status
        if(percentage>49){
            // Any percentage above 49, that is 50 or more, counts as a pass.
            tvStatus.setText("Passed");
            tvStatus.setTextColor(getResources().getColor(R.color.green));
        }
        else {
            tvStatus.setText("Failed");
            tvStatus.setTextColor(getResources().getColor(R.color.red));
        }

        //Grades
        if(percentage>79)
            gradeImage.setImageResource(R.drawable.a);
        else if(percentage>69)
            gradeImage.setImageResource(R.drawable.b);
        else if(percentage>59)
            gradeImage.setImageResource(R.drawable.c);
        else if(percentage>49)
            gradeImage.setImageResource(R.drawable.d);
        else {
            // Below 50, the grade label is hidden and the fail image shown; 80 and above shows a,
            // 70 to 79 b, 60 to 69 c and 50 to 59 d.
            tvGrade.setVisibility(View.GONE);
            gradeImage.setImageResource(R.drawable.fail);
        }


        // The font and b tags are rendered by Html.fromHtml, which colours and bolds the numbers;
        // the subject name is fixed text.
        String strDetail="You have taken "+"<font color=\"#660066\">"+"<b>"+strQuestion+"</b></font>"+" questions with "
                +"<font color=\"#660066\">"+"<b>"+strTotalTime+"</b></font>"+" minutes time from "+"<font color=\"#660066\">"+"<b>"+"Biochemistry"+"</b></font>"+".";
        String strDone="You have done this test in "+"<font color=\"#660066\">"+"<b>"+strSpendingTime+"</b></font>"+" minutes with "+"<font color=\"#1CA106\">"+"<b>"+strAns+"</b></font>"
                +" correct answers"+" and "+"<font color=\"#FF0000\">"+"<b>"+strIA+"</b></font>"+" wrong answers."+"";
        String strPer="Your percentage in this test is "+"<font color=\"#E72A02\">"+"<b>"+percentage+"%"+"</b></font>"+".";

        tvDescription.setText(Html.fromHtml(strDetail+" "+strDone));
        tvPerc.setText(Html.fromHtml(strPer));


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the three counts so onCreate can restore them after the activity is recreated.
        outState.putIntArray("counts", counts);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The answer only changes which toast is shown; nothing else depends on the grant.
            case MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Toast.makeText(this,"Permission granted",Toast.LENGTH_SHORT).show();
                }
                else {
                    // permission denied
                    Toast.makeText(this, "Permission denied",Toast.LENGTH_SHORT).show();
                }
        }
    }

}
