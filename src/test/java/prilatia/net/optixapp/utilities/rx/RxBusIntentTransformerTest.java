/*
 * Checks that a broadcast with RxBusIntentTransformer.INTENT_ACTION and an "event" extra of
 * "image_upload" comes out of the RxBus singleton as an ImageUploadedEvent. A wrong action or a
 * wrong event value produces no event.
 */
package prilatia.net.optixapp.utilities.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;
import prilatia.net.optixapp.utilities.Events;

/** The test broadcast registered in the manifest reaches the app's event bus. */
@RunWith(RobolectricTestRunner.class)
public class RxBusIntentTransformerTest {

    @Test
    public void imageUploadBroadcastBecomesABusEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // The observer subscribes before any broadcast so that all three broadcasts could reach
        // it.
        TestObserver<Object> events = RxBus.instance().observe().test();

        // Right action with another event value: no bus event expected.
        app.sendBroadcast(new Intent(RxBusIntentTransformer.INTENT_ACTION).putExtra("event", "other"));
        // Right event value with a different action: no bus event expected.
        app.sendBroadcast(new Intent("some.other.ACTION").putExtra("event", "image_upload"));
        app.sendBroadcast(new Intent(RxBusIntentTransformer.INTENT_ACTION).putExtra("event", "image_upload"));
        // Broadcasts are delivered through the main looper, so it is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();

        events.assertValueCount(1);
        assertTrue(events.values().get(0) instanceof Events.ImageUploadedEvent);
        // Disposing detaches from the shared bus so events in later tests do not reach this
        // observer.
        events.dispose();
    }
}
