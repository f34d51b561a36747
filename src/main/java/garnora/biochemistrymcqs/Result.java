/*
 * Shows the correct and wrong counts sent by the quiz and the share answered correctly as a
 * percentage, each on a coloured text view, under a banner ad.
 */
package garnora.biochemistrymcqs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Result extends AppCompatActivity {
    TextView correct;
    TextView wrong;
    TextView percentage;
    int corr;
    int wron;
    float per;
    float length;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        correct = findViewById(R.id.correct_question);
        wrong = findViewById(R.id.wrong_questions);
        percentage = findViewById(R.id.res_percent);
        Intent intent = getIntent();
        corr = intent.getIntExtra("correct",0);
        wron = intent.getIntExtra("wron",0);
        // Because length is a float, the division below is floating-point: 15 correct and 5 wrong
        // give 0.75, shown as 75.0 %. When both are 0, the default for absent extras, 0f/0f yields
        // NaN.
        length = wron+corr;
        per = (corr/length);
        correct.setText("correct answers = "+corr);
        correct.setBackgroundColor(Color.GREEN);
        correct.setTextColor(Color.BLACK);
        wrong.setText("wrong answers = "+wron);
        wrong.setBackgroundColor(Color.RED);
        percentage.setText("You have got "+(per*100)+" %");
        percentage.setBackgroundColor(Color.LTGRAY);
        percentage.setTextColor(Color.BLACK);

    }
}
