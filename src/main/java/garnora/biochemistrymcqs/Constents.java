package garnora.biochemistrymcqs;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Constents {

    public static  boolean splashScreen =true;

    /**
     * adsCount cycles from 0 up to adsClick and back to 0. An interstitial shows only at 0, so
     * with adsClick 2 it shows on every third tap.
     */
    public static int adsCount = 0;
    public static int  adsClick =2;
    public static String defaultTime="20";
    public static String quizType="taketest";

    public static InterstitialAd orignalInterstitialAd;
    public static boolean internetAvailable;
    /**
     * Address that SplashActivity probes for connectivity; only an HTTP 200 from it counts as online.
     */
    public static String internetCheckUrl = "https://www.google.com";
    public static boolean adsRequestPermission =true;

    public static int quizTotalQuestion;

    public static String categoryTakeTest;
}
