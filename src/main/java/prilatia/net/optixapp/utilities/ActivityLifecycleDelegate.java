/*
 * As lifecycle callbacks it keeps a map from simple class name to started, not yet stopped
 * instances: onActivityStarted adds one, onActivityStopped takes one off and drops the key instead
 * of storing zero, and isActivityRunning reads it.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the started instances of each activity class, so the app can tell whether a screen is
 * showing now.
 */
public class ActivityLifecycleDelegate implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by simple name, so same-named classes in different packages share one count.
     */
    private final Map<String, Integer> runningActivities = new HashMap<>();

    /** True while an activity with this simple class name is started (visible). */
    public boolean isActivityRunning(String simpleClassName) {
        Integer count = runningActivities.get(simpleClassName);
        return count != null && count > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String name = activity.getClass().getSimpleName();
        Integer count = runningActivities.get(name);
        runningActivities.put(name, count == null ? 1 : count + 1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String name = activity.getClass().getSimpleName();
        Integer count = runningActivities.get(name);
        // A stop with no recorded start removes nothing, so stored counts never go below one; two
        // starts then one stop leave 1.
        if (count != null && count > 1) {
            runningActivities.put(name, count - 1);
        } else {
            runningActivities.remove(name);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Pause is ignored, so a partly covered activity that is paused but still started counts as
     * running.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
