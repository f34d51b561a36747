/*
 * Shared steps for the Robolectric screen tests. reset puts Constents back to a fresh start and
 * must run before any activity is built. failingAd swaps in an interstitial whose show fails, and
 * dao opens the same Room file the app uses. The other steps drive Robolectric's paused main
 * looper, where posted work runs only on idle, and turn the intent an activity recorded into a
 * set-up activity. dialog, click and nextController all idle, so posted work has run before a
 * result is read.
 */
package garnora.biochemistrymcqs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import garnora.biochemistrymcqs.RoomDatabase.AppDatabase;
import garnora.biochemistrymcqs.RoomDatabase.QuizDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests. */
public class TestSupport {

    /** The app's static state as a fresh start has it, with the splash probe pointed at a closed local port. */
    public static void reset() throws IOException {
        Constents.adsCount = 0;
        Constents.orignalInterstitialAd = null;
        Constents.adsRequestPermission = true;
        Constents.internetAvailable = false;
        // Port 0 lets the system pick a free port. The socket closes at the end of the try, so
        // nothing listens there and a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            Constents.internetCheckUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Stores an interstitial whose show fails, as the ads SDK reports such a failure. */
    public static void failingAd() {
        Constents.orignalInterstitialAd = new InterstitialAd() {
            FullScreenContentCallback told;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                told = callback;
            }

            @Override
            public void show(Activity activity) {
                // Posted, not called, so the failure arrives on the next idle, after the app's
                // code that follows show() has run.
                new Handler(Looper.getMainLooper()).post(() -> told.onAdFailedToShowFullScreenContent(new AdError()));
            }
        };
    }

    /** The app's own database, as its screens open it. */
    public static QuizDao dao() {
        // Builds a new Room instance on every call. allowMainThreadQueries is needed because the
        // tests query on the main thread, where Room otherwise throws.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
    }

    public static void idle(long millis) {
        // Moves the looper's clock ahead and runs each task due by then; idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; background work (the splash probe) needs real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds of real time, before the assertion below
        // fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The text of view id within root: an activity's decor view or a dialog's. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    public static Dialog dialog() {
        idle(0);
        // The latest dialog ever shown, which may be an older one if the last step opened none.
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /** Starts the activity that the given one asked for, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /** As next, keeping the controller, e.g. to recreate the activity. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        idle(0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity also takes the intent out of Robolectric's record, so it is not
        // returned twice.
        assertTrue(intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup();
    }
}
