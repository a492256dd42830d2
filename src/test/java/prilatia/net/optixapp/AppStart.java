package prilatia.net.optixapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import server.VenueServer;

/**
 * Starts the venue server's stand-in, then the app as its host would: the manifest's Application, then its launcher
 * activity, then each screen that one starts in turn; lets each run a few seconds and saves a screenshot of it under target/screenshots.
 * Run by the README's start command (it is no test: `mvn -B test -Dtest=AppStart`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        VenueServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most eight screens; the walk stops when no screen was started or the intent names no
        // class.
        for (int screen = 1; next != null && next.getComponent() != null && screen <= 8; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen " + screen + ": " + type.getName());
            // setup runs the activity through to resumed, with its window attached so it is laid
            // out and can be drawn.
            Activity activity = Robolectric.buildActivity(type, next).setup().visible().get();
            runFor(8000);
            save(activity, screen + "-" + type.getSimpleName() + ".png");
            // The first activity started since the last call; null ends the walk.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    public static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog the screen shows is a window of its own: drawn over the screen, dimmed, in the middle
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Translucent black (alpha 0x99) for the dim behind the dialog.
            canvas.drawColor(0x99000000);
            // Centred on the screen; the dialog's own gravity is not read.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The system property screenshot.dir moves the output.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name);
        // Creates the folder on the first run; opening the stream would fail without it.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out);
    }
}
