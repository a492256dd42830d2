/*
 * Pins two timing rules of the presence report using controlled time. MeasurementsStorage reuses a
 * measurement within one minute of a TimeSource clock. ReportErrorHandlingStrategy, composed onto
 * a Single, retries IOException on the computation scheduler. The retry test swaps that scheduler
 * for a TestScheduler through RxJavaPlugins, so delays pass only when the test advances them.
 * resetSchedulers undoes the swap after every test.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import prilatia.net.optixapp.geolocation.events.PresenceReportEvent;
import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxBus;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;

/** Presence report rules: one measurement serves reports for a minute; network failures retry every 5 s, 24 tries. */
@RunWith(RobolectricTestRunner.class)
public class PresenceReportRulesTest {

    @After
    public void resetSchedulers() {
        // Without this reset, the TestScheduler handler would stay installed for later tests, and
        // their delayed work would never run.
        RxJavaPlugins.reset();
    }

    @Test
    public void measurementIsReusedForOneMinute() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous TimeSource read a time that the test moves
        // forward.
        final long[] now = {1_000_000L};
        TimeSource clock = new TimeSource() {
            @Override
            public long currentTimeMillis() {
                return now[0];
            }
        };
        // With no location provider on, each new measurement is taken at once, without a fix.
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MeasurementsStorage storage = new MeasurementsStorage(app, clock, new RxLocationProvider(app));

        Measurements first = storage.getMeasurements().blockingGet();
        // 59 s after the first measurement is still inside the minute, so the same instance comes
        // back.
        now[0] += TimeUnit.SECONDS.toMillis(59);
        assertSame(first, storage.getMeasurements().blockingGet());
        // 61 s in total is past the minute, so a new measurement is taken.
        now[0] += TimeUnit.SECONDS.toMillis(2);
        assertNotSame(first, storage.getMeasurements().blockingGet());
    }

    @Test
    public void networkFailuresAreRetriedEveryFiveSecondsUpTo24Tries() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        List<Object> events = new ArrayList<>();
        // Collects every RxBus event posted while the flows run; the subscription is disposed at
        // the end.
        Disposable bus = RxBus.instance().observe().subscribe(events::add);
        AtomicInteger attempts = new AtomicInteger();

        TestObserver<Boolean> recovered = Single.<Boolean>fromCallable(() -> {
            // Attempts 1 and 2 throw IOException; attempt 3 returns true.
            if (attempts.incrementAndGet() < 3) throw new IOException("offline");
            return true;
        }).compose(new ReportErrorHandlingStrategy()).test();
        // At 4 s only the first attempt has run; the first retry is due at 5 s.
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(1, attempts.get());
        // At 10 s, tries have run at 0, 5 and 10 s, so the third one succeeds.
        scheduler.advanceTimeBy(6, TimeUnit.SECONDS);
        recovered.assertValue(true);
        assertEquals(3, attempts.get());
        // The first of the two bus events is a PresenceReportEvent; the second event's type is not
        // checked.
        assertEquals(2, events.size());
        assertEquals(PresenceReportEvent.class, events.get(0).getClass());

        attempts.set(0);
        TestObserver<Boolean> givenUp = Single.<Boolean>error(new IOException("offline"))
                .doOnSubscribe(d -> attempts.incrementAndGet())
                .compose(new ReportErrorHandlingStrategy()).test();
        // Ten minutes is far more than 24 tries 5 s apart (115 s), so the count shows the retries
        // stop at 24 and the IOException is passed on.
        scheduler.advanceTimeBy(10, TimeUnit.MINUTES);
        givenUp.assertError(IOException.class);
        assertEquals(24, attempts.get());

        TestObserver<Boolean> notRetried = Single.<Boolean>error(new IllegalStateException("refused"))
                .compose(new ReportErrorHandlingStrategy()).test();
        // The error arrives without any time being advanced: an IllegalStateException is not
        // retried.
        notRetried.assertError(IllegalStateException.class);
        bus.dispose();
    }
}
