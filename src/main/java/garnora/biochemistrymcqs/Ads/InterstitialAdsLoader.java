/*
 * Requests one interstitial with a default AdRequest and, once it loads, stores it in the shared
 * static Constents.orignalInterstitialAd, replacing whatever was stored before.
 */
package garnora.biochemistrymcqs.Ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import garnora.biochemistrymcqs.Constents;

/**
 * Loads one interstitial and keeps it in Constents.orignalInterstitialAd, where the screens'
 * ad rotation finds it.
 */
public class InterstitialAdsLoader {

    public static void loadInterstitialAd(Activity activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Only success is handled here, so a load that fails assigns nothing and leaves
                // the field as it was.
                Constents.orignalInterstitialAd = interstitialAd;
            }
        });
    }
}
