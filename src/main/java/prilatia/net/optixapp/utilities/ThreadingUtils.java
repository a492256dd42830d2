package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.os.Handler;

public class ThreadingUtils {
    /**
     * Runs a task on background thread.
     * @param runnable the task to run on background thread.
     */
    public static void runOnBackgroundThread(final Runnable runnable) {
        // Each call starts a new unpooled thread.
        new Thread(runnable).start();
    }

    /**
     * Run an task on UiThread
     * @param act the activity context.
     * @param runnable the task to run.
     */
    public static void runOnUiThread(final Activity act, final Runnable runnable) {
        act.runOnUiThread(runnable);
    }

    public static void runWithDelay(final int delay, final Runnable runnable) {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, usually the main thread.
        new Handler().postDelayed(runnable, delay);
    }

    /**
     * Runs a task on a new background thread once the given delay has passed.
     * @param runnable the task to run.
     * @param delay the delay in milliseconds.
     */
    public static void postDelayed(final Runnable runnable, final long delay) {
        // The deadline is fixed at request time, so interrupted sleeps resume only for what
        // remains instead of restarting the full delay.
        final long requested = System.currentTimeMillis();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        long leftToSleep = requested + delay - System.currentTimeMillis();
                        // Zero or negative delays run at once without sleeping.
                        if (leftToSleep > 0) {
                            Thread.sleep(leftToSleep);
                        }
                        break;
                    } catch (InterruptedException e) {
                        // Interrupted: sleep again for the remaining time.
                    }
                }
                // Runs on the new background thread, not the caller's thread, so it must not touch
                // views directly.
                runnable.run();
            }
        });
        thread.start();
    }
}
