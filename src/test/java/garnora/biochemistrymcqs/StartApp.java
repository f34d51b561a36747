/*
 * Runs the app's start flow under Robolectric as a walkthrough, not a check. It builds the
 * launcher activity named in the manifest, clicks Get Start, then builds whichever activity the
 * splash asked for, because Robolectric only records that request. After each screen, show prints
 * its visible texts through printTexts and renders its decor view to a PNG.
 */
package garnora.biochemistrymcqs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity in Robolectric, taps
 * Get Start once it shows, prints each screen's texts and writes target/screen-NAME.png.
 * Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.reset();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs everything the splash posted to the main looper within six seconds of looper time,
        // before its button is looked up.
        TestSupport.idle(6000);
        show(splash, "splash");

        splash.findViewById(R.id.btn_get_start).performClick();
        TestSupport.idle(0);
        // Takes the intent that the click asked to start; nothing is started for real, so the next
        // activity is built here from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TestSupport.idle(1000);
        show(main, "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Needs a laid-out root, since a zero width or height makes createBitmap throw; the
        // class's NATIVE graphics mode is what gives draw real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each run of non-word characters becomes one hyphen, so "main screen" gives
        // target/screen-main-screen.png; the target folder must already exist.
        File file = new File("target/screen-" + name.replaceAll("\\W+", "-") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped along with all its children, so only what shows on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
