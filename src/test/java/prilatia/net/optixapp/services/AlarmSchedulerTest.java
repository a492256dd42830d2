package prilatia.net.optixapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** J37b AlarmScheduler: setting again replaces the alarm, NEVER only cancels it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void replacesAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        PendingIntent operation = PendingIntent.getBroadcast(app, 0, new Intent("sync"), PendingIntent.FLAG_IMMUTABLE);

        AlarmScheduler.setAlarm(app, AlarmScheduler.EVERY_FIVE_MINUTES, operation);
        AlarmScheduler.setAlarm(app, AlarmScheduler.EVERY_HOUR, operation);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, alarms.getScheduledAlarms().get(0).triggerAtTime);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.getScheduledAlarms().get(0).type);

        AlarmScheduler.setAlarm(app, AlarmScheduler.NEVER, operation);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
