/*
 * Tests the splash screen: the timed reveal of its text and start button, and a background probe
 * that sets Constents.internetAvailable from whether Constents.internetCheckUrl answers. A local
 * HttpServer answers 200 with no body, so pointing the URL at it or back turns the flag on and
 * off.
 */
package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import garnora.biochemistrymcqs.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void textThenButtonThenMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View text = splash.findViewById(R.id.splash_test);
        View button = splash.findViewById(R.id.btn_get_start);
        assertEquals(View.INVISIBLE, text.getVisibility());

        // After 1 s the text shows while the button is still gone. After 4 s more the button shows
        // and the progress bar is gone.
        TestSupport.idle(1000);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        TestSupport.idle(4000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressbar_splash).getVisibility());

        button.performClick();
        TestSupport.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void probeFollowsTheServerAndLoadsTheNextInterstitialAfterTheSplash() throws Exception {
        // Port 0 takes any free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The original URL is kept; with it the probe must report offline.
            String closed = Constents.internetCheckUrl;
            String served = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Constents.internetCheckUrl = served;
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

            // The first successful probe also loads an interstitial and leaves
            // adsRequestPermission false.
            TestSupport.waitFor(() -> Constents.internetAvailable);
            assertNotNull(Constents.orignalInterstitialAd);
            assertFalse(Constents.adsRequestPermission);

            Constents.internetCheckUrl = closed;
            TestSupport.waitFor(() -> !Constents.internetAvailable);

            Constents.internetCheckUrl = served;
            TestSupport.waitFor(() -> Constents.internetAvailable);
            // Probing and ad loading continue after the splash is destroyed: the Practice tap
            // consumes the ad, the counter goes to 1, and a different ad is loaded next.
            splash.pause().stop().destroy();

            // The main screen's Practice tap shows the ad; the probes go on and load the next one.
            InterstitialAd shown = Constents.orignalInterstitialAd;
            Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.layout_practice).performClick();
            TestSupport.waitFor(() -> Constents.orignalInterstitialAd != null && Constents.orignalInterstitialAd != shown);
            assertEquals(1, Constents.adsCount);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
