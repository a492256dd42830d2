package prilatia.net.optixapp.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.CanvasInfoQuery;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.canvas.data.CanvasActionLinkCommand;
import prilatia.net.optixapp.canvas.data.CanvasCommand;
import prilatia.net.optixapp.canvas.data.CanvasDeepLinkCommand;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.canvas.data.CanvasOpenCommand;
import prilatia.net.optixapp.canvas.data.CanvasRepositoryKt;
import prilatia.net.optixapp.canvas.ui.CanvasExtensionsKt;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.Await;

/** Canvas JS commands (J25): parsing, the canvas cache's day limit, executeCanvasCommand opening a modal canvas or saying it cannot. */
@RunWith(RobolectricTestRunner.class)
public class CanvasCommandTest {

    private long now = 1_000_000L;
    private final TimeSource clock = new TimeSource() {
        @Override
        public long currentTimeMillis() {
            return now;
        }
    };

    private static CanvasInfoQuery.AppCanvase canvas(String type) {
        return new CanvasInfoQuery.AppCanvase("AppCanvas", new CanvasInfoQuery.App("App", "client1"), type, "ident1",
                "https://canvas.invalid/page", "Page", null, null, null, null, null, 1, "tok", false);
    }

    private static CanvasCommand parse(String json) {
        return CanvasRepositoryKt.parseCommand(json).blockingGet();
    }

    @Test
    public void commandsParse() {
        CanvasCommand open = parse("{\"command\":\"open\",\"payload\":{\"client_id\":\"c\",\"identifier\":\"i\",\"context\":{\"a\":1}}}");
        assertTrue(open instanceof CanvasOpenCommand);
        assertEquals("c", ((CanvasOpenCommand) open).getClientId());
        assertEquals(1, ((CanvasOpenCommand) open).getContext().optInt("a"));

        CanvasCommand link = parse("{\"command\":\"setActionLink\",\"payload\":{\"text\":\"Go\",\"disabled\":true}}");
        assertEquals("Go", ((CanvasActionLinkCommand) link).getText());
        assertTrue(((CanvasActionLinkCommand) link).getDisabled());

        CanvasCommand deep = parse("{\"command\":\"openDeepLink\",\"payload\":{\"url\":\"location/mapSelection?organization_id=4\"}}");
        assertTrue(deep instanceof CanvasDeepLinkCommand);
        assertEquals("location/mapSelection", deep.getCommand());
        assertEquals("4", ((CanvasDeepLinkCommand) deep).getParameters().get("organization_id"));

        assertTrue(parse("{\"command\":\"openDeepLink\",\"payload\":{\"url\":\"other/path\"}}") instanceof CanvasOpenCommand);
        assertSame(open, CanvasRepositoryKt.parseCommand(null).onErrorReturnItem(open).blockingGet()); // a null message fails, not crashes
        assertFalse(CanvasRepositoryKt.parseCommand("not json").map(c -> true).onErrorReturnItem(false).blockingGet());
    }

    @Test
    public void canvasCacheExpiresAfterADay() {
        CanvasMemoryCache cache = new CanvasMemoryCache(new MemoryCache(), clock);
        assertNull(cache.getCanvases().blockingGet());
        cache.putCanvases(Collections.singletonList(canvas("MOBILE_MODAL")));
        assertEquals(1, cache.getCanvases().blockingGet().size());
        now += TimeUnit.DAYS.toMillis(1);
        assertNull(cache.getCanvases().blockingGet());
    }

    @Test
    public void openCommandStartsModalCanvasAndUnknownOneToasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CanvasMemoryCache cache = new CanvasMemoryCache(new MemoryCache(), clock);
        String open = "{\"command\":\"open\",\"payload\":{\"client_id\":\"client1\",\"identifier\":\"ident1\"}}";

        CanvasExtensionsKt.executeCanvasCommand(app, cache, open); // nothing cached yet
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.action_cannot_be_performed), ShadowToast.getTextOfLatestToast());

        cache.putCanvases(Collections.singletonList(canvas("MOBILE_MODAL")));
        CanvasExtensionsKt.executeCanvasCommand(app, cache, open);
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity", started[0].getComponent().getClassName());
        assertEquals("https://canvas.invalid/page", started[0].getStringExtra("url"));
    }
}
