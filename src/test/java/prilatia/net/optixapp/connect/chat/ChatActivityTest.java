package prilatia.net.optixapp.connect.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J2: an open chat polls every 10 s through one subscription while shown, and stops polling when left. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final TestScheduler clock = new TestScheduler();
    /** Work scheduled 10 s ahead: the poll's delayed emission and completion. */
    private final AtomicInteger pollSchedules = new AtomicInteger();

    @Before
    public void countPolls() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker worker = clock.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        if (unit.toSeconds(delay) == 10) pollSchedules.incrementAndGet();
                        return worker.schedule(run, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pollRunsOnceWhileShownAndStopsWhenLeft() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.openChat(caller, 42, "Ann Lee", "https://img/ann.png");
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann Lee", ((TextView) chat.get().findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(2, pollSchedules.get());

        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(4, pollSchedules.get());

        chat.pause().stop();
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(4, pollSchedules.get());
    }
}
