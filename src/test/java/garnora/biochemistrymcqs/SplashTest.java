package garnora.biochemistrymcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import garnora.biochemistrymcqs.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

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
    public void probeFollowsTheServerLoadsOneInterstitialAndEndsWithTheSplash() throws Exception {
        AtomicInteger probes = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            probes.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String closed = Constents.internetCheckUrl;
            String served = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Constents.internetCheckUrl = served;
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

            TestSupport.waitFor(() -> Constents.internetAvailable);
            assertNotNull(Constents.orignalInterstitialAd);
            assertFalse(Constents.adsRequestPermission);

            Constents.internetCheckUrl = closed;
            TestSupport.waitFor(() -> !Constents.internetAvailable);

            Constents.internetCheckUrl = served;
            TestSupport.waitFor(() -> Constents.internetAvailable);
            splash.pause().stop().destroy();
            run(1000);
            int last = probes.get();
            run(1000);
            assertEquals(last, probes.get());
        } finally {
            server.stop(0);
        }
    }

    /** Runs the main looper for about the given real time, as the probes take it. */
    static void run(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 10) {
            TestSupport.idle(0);
            Thread.sleep(10);
        }
    }
}
