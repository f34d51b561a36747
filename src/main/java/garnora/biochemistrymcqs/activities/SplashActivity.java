/*
 * Runs the splash screen. A button opens MainActivity and finishes this screen. After one second
 * the title text animates in, and four seconds after that the button slides up while the progress
 * bar hides. Meanwhile, TestInternet probes Constents.internetCheckUrl in the background and
 * writes the result to Constents.internetAvailable. On a success while
 * Constents.adsRequestPermission is true, it clears that flag and loads an interstitial ad. Each
 * probe result starts the next probe.
 */
package garnora.biochemistrymcqs.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import garnora.biochemistrymcqs.Ads.InterstitialAdsLoader;
import garnora.biochemistrymcqs.Constents;
import garnora.biochemistrymcqs.MainActivity;
import garnora.biochemistrymcqs.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SplashActivity extends AppCompatActivity {

    Button btnGetStart;
    TextView textView;
    Activity activity;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();

        textView = findViewById(R.id.splash_test);
        btnGetStart = findViewById(R.id.btn_get_start);
        progressBar=findViewById(R.id.progressbar_splash);
        activity=this;

        btnGetStart.setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing this activity keeps back navigation from MainActivity from returning to
            // the splash.
            finish();
        });

        //Test Internet
        new TestInternet().execute();


        // Timeline: the text starts moving at 1.3 s and arrives at 2.3 s, and nextActivity shows
        // the button at 5 s after this post.
        new Handler().postDelayed(() -> {
            textView.setVisibility(View.VISIBLE);
            // The text starts 800 px below its place, fully transparent, then slides up and fades
            // in.
            textView.setTranslationY(800);
            textView.setAlpha(0.0f);
            textView.animate().translationY(0).alpha(1.0f)
                    .setDuration(1000).setStartDelay(300).start();

            nextActivity();

        }, 1000);
    }

    //Show Get Start Button After Some Time
    private void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                slideUp();
            }
        }, 4000);
    }

    //Get Start Button Animation
    private void slideUp() {
        // The button slides from 200 px below into place; setFillAfter keeps it at the end
        // position when the animation finishes.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 200, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        btnGetStart.startAnimation(animation);
        btnGetStart.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    //Test Internet Connection
    class TestInternet extends AsyncTask<Void,Void,Boolean>{

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Only the connect step has a 5 second timeout.
                HttpURLConnection urlc = (HttpURLConnection) (new URL(Constents.internetCheckUrl).openConnection());
                urlc.setConnectTimeout(5000);
                urlc.connect();
                // Only HTTP 200 counts as online; any other response code falls through to return
                // false.
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(result) {
                //Internet Connection Status
                Constents.internetAvailable = true;
                // Clearing the flag before loading means one successful probe loads the ad once,
                // and later probes skip it until the flag is set true again.
                if (Constents.adsRequestPermission) {
                    Constents.adsRequestPermission = false;
                    //Load Interstitial Ad once internet is available
                    InterstitialAdsLoader.loadInterstitialAd(SplashActivity.this,getResources().getString(R.string.intersititial_ad_id));
                }
                // Each result starts another probe, so the check repeats continuously and keeps
                // Constents.internetAvailable current, including after this screen finishes.
                new TestInternet().execute();
            }
            else {
                Constents.internetAvailable = false;
                new TestInternet().execute();
            }
        }
    }
}
