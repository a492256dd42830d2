package prilatia.net.optixapp;

/**
 * Runs what a service does on its worker thread (a JobIntentService's or IntentService's work), as the host does,
 * while the main looper delivers the answers that work waits for; a failure of the work fails the test.
 */
public final class Work {

    private Work() {
    }

    public interface Job {
        void run() throws Exception;
    }

    public static void offMain(Job job) {
        Throwable[] failed = {null};
        Thread worker = new Thread(() -> {
            try {
                job.run();
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        worker.start();
        Await.until(() -> !worker.isAlive());
        if (worker.isAlive() || failed[0] != null) throw new AssertionError("work did not end", failed[0]);
    }
}
