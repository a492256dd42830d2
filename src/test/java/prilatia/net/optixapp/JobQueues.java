package prilatia.net.optixapp;

import java.lang.reflect.Field;
import java.util.Map;

import androidx.core.app.JobIntentService;

/** JobIntentService keeps each service's queue in a static map that outlives a test's app: tests that read the job scheduler forget it first. */
public final class JobQueues {

    private JobQueues() {
    }

    public static void forget() throws Exception {
        // A private androidx field; if it is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
    }
}
