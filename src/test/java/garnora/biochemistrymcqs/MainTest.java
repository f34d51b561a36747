/*
 * Robolectric tests for the main screen: Share starts a chooser wrapping a text send intent, and
 * the Practice tap runs the interstitial rotation held in Constents before CategoryActivity opens.
 * Each test starts from TestSupport.reset and a freshly set-up MainActivity.
 */
package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import garnora.biochemistrymcqs.Ads.InterstitialAdsLoader;
import garnora.biochemistrymcqs.activities.CategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shareOffersTheStoreLinkAndTheNativeAdShows() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.native_ads).getVisibility());

        main.findViewById(R.id.layout_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=garnora.biochemistrymcqs",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void practiceShowsTheAdOnTheRotationThenOpensTheCategories() {
        // With an ad stored and permission off, the first tap starts no activity itself.
        // CategoryActivity comes only through TestSupport.next, and by then the ad has been
        // consumed, the counter is 1 and permission is back on.
        InterstitialAdsLoader.loadInterstitialAd(main, "ad");
        Constents.adsRequestPermission = false;
        View practice = main.findViewById(R.id.layout_practice);

        practice.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.next(main, CategoryActivity.class);
        assertEquals(1, Constents.adsCount);
        assertNull(Constents.orignalInterstitialAd);
        assertTrue(Constents.adsRequestPermission);

        // In the second round a fresh ad takes the counter to 2, and the third tap brings it back
        // to 0.
        InterstitialAdsLoader.loadInterstitialAd(main, "ad");
        practice.performClick();
        assertEquals(2, Constents.adsCount);
        TestSupport.next(main, CategoryActivity.class);
        practice.performClick();
        assertEquals(0, Constents.adsCount);
        TestSupport.next(main, CategoryActivity.class);
    }

    @Test
    public void aFailedAdIsDroppedAndPracticeStillOpensTheCategories() {
        // Even with a failing ad the tap still reaches the categories, and no ad is left stored.
        TestSupport.failingAd();
        main.findViewById(R.id.layout_practice).performClick();
        TestSupport.next(main, CategoryActivity.class);
        assertNull(Constents.orignalInterstitialAd);
    }
}
