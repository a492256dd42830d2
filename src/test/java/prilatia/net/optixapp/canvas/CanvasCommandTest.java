/*
 * Builds a CanvasMemoryCache over a new, empty MemoryCache, so no canvas list is stored, and hands
 * executeCanvasCommand an "open" command with a client id and identifier.
 */
package prilatia.net.optixapp.canvas;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.canvas.ui.CanvasExtensionsKt;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.TimeSource;

/** Canvas JS commands, the error path: a command while no canvas list is known says the action cannot be performed. */
@RunWith(RobolectricTestRunner.class)
public class CanvasCommandTest {

    @Test
    public void commandWithoutCanvasesSaysItCannot() {
        Application app = RuntimeEnvironment.getApplication();
        CanvasMemoryCache cache = new CanvasMemoryCache(new MemoryCache(), new TimeSource());
        CanvasExtensionsKt.executeCanvasCommand(app, cache, "{\"command\":\"open\",\"payload\":{\"client_id\":\"c\",\"identifier\":\"i\"}}");
        // The toast may be posted after the call returns, so the test polls until one exists
        // before it compares the text.
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.action_cannot_be_performed), ShadowToast.getTextOfLatestToast());
    }
}
