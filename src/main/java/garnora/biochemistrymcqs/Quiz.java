/*
 * Runs a four-option quiz over parallel string arrays handed in by the launching intent, showing
 * one question at a time by the index t_ques_next. Next and Previous move the index and call
 * setText to redraw, while tapping an option colours every option and adds to correct at most once
 * per question, tracked in t_scored. An interstitial ad is offered every 15 questions and after
 * the last one, and its close listener resumes the flow. On the last question the counts go to
 * Result and this screen finishes.
 */
package garnora.biochemistrymcqs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Quiz extends AppCompatActivity {

    private TextView t_increase_questions, t_decrease_questions, t_ques_statement;
    private RadioButton t_r1, t_r2, t_r3, t_r4;
    private RadioGroup t_rg;
    private Button t_next_btn, previous_btn;
    /**
     * Parallel arrays read in onCreate: entry i of each holds question i, its four option texts
     * and the text of its right option, so every array must be at least as long as t_ques.
     */
    private String[] t_op1, t_op2, t_op3, t_op4, t_ques, t_correct_op;
    private String t_answer;
    /**
     * Number of questions whose right option has been picked; Previous takes a point back, and
     * result derives the wrong count as total minus this.
     */
    private int correct;
    /**
     * Whether each question's right pick is in correct already, so it counts once.
     */
    private boolean[] t_scored;
    /**
     * Zero-based index of the shown question; it is also the number displayed as done.
     */
    int t_ques_next;
    InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Loaded once here, so an ad may be ready by the 15th question; each close listener loads
        // the next one.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest1);


        Intent intent = getIntent();

        t_ques = intent.getStringArrayExtra("s1");
        t_op1 = intent.getStringArrayExtra("s2");
        t_op2 = intent.getStringArrayExtra("s3");
        t_op3 = intent.getStringArrayExtra("s4");
        t_op4 = intent.getStringArrayExtra("s5");
        t_correct_op = intent.getStringArrayExtra("s6");
        // One flag per question, all false at the start, so no question counts as scored yet.
        t_scored = new boolean[t_ques.length];

        t_r1 = findViewById(R.id.t_op1);
        t_r2 = findViewById(R.id.t_op2);
        t_r3 = findViewById(R.id.t_op3);
        t_r4 = findViewById(R.id.t_op4);
        t_increase_questions = findViewById(R.id.t_increase_questions);
        t_decrease_questions = findViewById(R.id.t_decrease_questions);
        t_ques_statement = findViewById(R.id.t_ques_statment_id);
        t_rg = findViewById(R.id.t_r_group);
        t_next_btn = findViewById(R.id.t_next_btn);
        previous_btn = findViewById(R.id.t_pre_btn);
        t_ques_next = 0;
        // Index 0 is read straight away, so the arrays must not be empty.
        t_answer = t_correct_op[t_ques_next];
        t_increase_questions.setText(String.valueOf(t_ques_next));
        // At index 0 the remaining count equals the total, which matches what setText later shows
        // as length minus index.
        t_decrease_questions.setText(String.valueOf(t_ques.length));
        t_ques_statement.setText(t_ques[t_ques_next]);
        t_r1.setText(t_op1[t_ques_next]);
        t_r2.setText(t_op2[t_ques_next]);
        t_r3.setText(t_op3[t_ques_next]);
        t_r4.setText(t_op4[t_ques_next]);


        t_next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show an interstitial every 15 questions
                if (t_ques_next != 0 && t_ques_next %15==0) {
                    // If no ad is loaded or showing it throws, setText just redraws the current
                    // question; either way control falls through to the last-question check and
                    // the advance below, so the next question is drawn even while the ad is up.
                    try {
                        if (interstitial.isLoaded()) {

                            interstitial.show();

                        } else {
                            setText();
                        }
                    } catch (Exception e) {
                        setText();
                    }
                    // Attached each time this block runs, replacing any earlier listener; on close
                    // it redraws at the already advanced index (after Next at index 15 it draws
                    // question 16 again and clears the choice), then loads a new ad.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            setText();

                            AdRequest adRequest1 = new AdRequest.Builder()
                                    .build();
                            interstitial.loadAd(adRequest1);

                        }
                    });

                }

                    // last question: show the result screen
                    if (t_ques_next == (t_ques.length - 1)) {
                        // The index goes back to 0, but result reads only the total and correct,
                        // so the counts are unaffected.
                        t_ques_next = 0;
                        try {
                            if (interstitial.isLoaded()) {

                                interstitial.show();

                            } else {
                                result();
                            }
                        } catch (Exception e) {
                            result();
                        }

                        // When both blocks run, as with 31 questions at index 30, this listener
                        // replaces the one set above, so closing the ad leads to result rather
                        // than to setText.
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                result();
                                AdRequest adRequest1 = new AdRequest.Builder()
                                        .build();
                                interstitial.loadAd(adRequest1);

                            }
                        });
                        // The result screen follows; no further question is shown behind it.
                        return;
                    }

                // Reached only when the shown question is not the last, so the new index stays
                // below t_ques.length.
                t_ques_next++;



                setText();

            }
        });
        previous_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Stepping back from the first question leaves index -1. t_scored then throws
                    // ArrayIndexOutOfBoundsException, which lands in the catch and closes the
                    // screen. The question gone back to gives up its point, if it had one, to be
                    // answered again.
                    t_ques_next--;
                    if (t_scored[t_ques_next]) {
                        t_scored[t_ques_next] = false;
                        correct--;
                    }

                    setText();
                } catch (Exception e) {
                    finish();
                }
            }
        });

    }

    /**
     * One instance is shared by onCreate and both Next listeners and reloaded after each close.
     */
    InterstitialAd interstitial;


    public void inter() {
    }

    /**
     * Redraws every widget for t_ques_next and undoes what selectOp painted: maroon text,
     * transparent backgrounds and no option checked. The counters show index and remaining, e.g.
     * index 5 of 20 shows 5 and 15.
     */
    private void setText()


    {

        t_increase_questions.setText(String.valueOf(t_ques_next));
        t_decrease_questions.setText(String.valueOf(t_ques.length - t_ques_next));
        t_ques_statement.setText(t_ques[t_ques_next]);
        t_r1.setText(t_op1[t_ques_next]);
        t_r2.setText(t_op2[t_ques_next]);
        t_r3.setText(t_op3[t_ques_next]);
        t_r4.setText(t_op4[t_ques_next]);
        t_rg.clearCheck();
        // Set before any tap on this question, so selectOption and selectOp compare against this
        // question's answer.
        t_answer = t_correct_op[t_ques_next];
        t_r1.setTextColor(Color.rgb(128, 0, 0));
        t_r2.setTextColor(Color.rgb(128, 0, 0));
        t_r3.setTextColor(Color.rgb(128, 0, 0));
        t_r4.setTextColor(Color.rgb(128, 0, 0));


        t_r1.setBackgroundColor(Color.TRANSPARENT);
        t_r2.setBackgroundColor(Color.TRANSPARENT);
        t_r3.setBackgroundColor(Color.TRANSPARENT);
        t_r4.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Compares each option's text, not its position, with t_answer, so t_correct_op must hold the
     * exact option text. Matching options turn green with black text and all others maroon with
     * white text; if none match, all four go maroon.
     */
    public void selectOp() {

        if (t_r1.getText().toString().equals(t_answer))  //correct option
        {
            t_r1.setBackgroundColor(Color.GREEN);
            t_r1.setTextColor(Color.BLACK);
        } else  //wrong option
        {
            t_r1.setBackgroundColor(Color.rgb(128, 0, 0));
            t_r1.setTextColor(Color.WHITE);
        }
        if (t_r2.getText().toString().equals(t_answer))  //correct option
        {
            t_r2.setBackgroundColor(Color.GREEN);
            t_r2.setTextColor(Color.BLACK);
        } else  //wrong option
        {
            t_r2.setBackgroundColor(Color.rgb(128, 0, 0));
            t_r2.setTextColor(Color.WHITE);
        }
        if (t_r3.getText().toString().equals(t_answer))  //correct option
        {
            t_r3.setBackgroundColor(Color.GREEN);
            t_r3.setTextColor(Color.BLACK);
        } else  //wrong option
        {
            t_r3.setBackgroundColor(Color.rgb(128, 0, 0));
            t_r3.setTextColor(Color.WHITE);
        }
        if (t_r4.getText().toString().equals(t_answer))  //correct option
        {
            t_r4.setBackgroundColor(Color.GREEN);
            t_r4.setTextColor(Color.BLACK);
        } else  //wrong option
        {
            t_r4.setBackgroundColor(Color.rgb(128, 0, 0));
            t_r4.setTextColor(Color.WHITE);
        }

    }


    /**
     * Takes the tapped option. The first pick whose text equals the answer adds one to correct
     * before every option is coloured.
     */
    public void selectOption(View view) {

        ((RadioButton) view).isChecked();


        // A wrong tap leaves the flag unset, so a later right tap on the same question still
        // counts, while a second right tap is blocked by the flag.
        switch (view.getId()) {
            case R.id.t_op1:
                if (t_r1.getText().toString().equals(t_answer) && !t_scored[t_ques_next]) {
                    t_scored[t_ques_next] = true;
                    correct++;
                }
                selectOp();
                break;
            case R.id.t_op2:
                if (t_r2.getText().toString().equals(t_answer) && !t_scored[t_ques_next]) {
                    t_scored[t_ques_next] = true;
                    correct++;
                }
                selectOp();


                break;
            case R.id.t_op3:
                if (t_r3.getText().toString().equals(t_answer) && !t_scored[t_ques_next]) {
                    t_scored[t_ques_next] = true;
                    correct++;
                }
                selectOp();
                break;
            case R.id.t_op4:
                if (t_r4.getText().toString().equals(t_answer) && !t_scored[t_ques_next]) {
                    t_scored[t_ques_next] = true;
                    correct++;
                }
                selectOp();

                break;


        }
    }

    /**
     * Passes wrong as total minus correct, so unanswered questions count as wrong: with 20
     * questions and 15 right it sends 5 and 15, plus the total under "string". Finishing removes
     * this screen, so Back skips past it.
     */
    public void result() {
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("wron", t_ques.length - correct);
        intent.putExtra("correct", correct);
        intent.putExtra("string", t_ques.length);
        startActivity(intent);
        finish();
    }
}
