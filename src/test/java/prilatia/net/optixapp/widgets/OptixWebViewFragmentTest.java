/*
 * Checks that a canvas fragment loads its URL with the web view hidden and shows it once the page
 * reports it has finished loading. It also checks that other commands and loginAs reach the
 * registered callback as unchanged JSON strings, and that a close request finishes the host
 * activity.
 */
package prilatia.net.optixapp.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;

/** The canvas page drives the native screen through the JS bridge "Android". */
@RunWith(RobolectricTestRunner.class)
public class OptixWebViewFragmentTest {

    @Test
    public void canvasCommandsShowThePageForwardOthersAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OptixWebViewFragment fragment = OptixWebViewFragment.canvasInstance("https://canvas.example/page", true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs work queued while the fragment was attached, so the view and
        // the bridge exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> forwarded = new ArrayList<>();
        fragment.setCallback(new OptixWebViewFragment.JavascriptFuncCallback() {
            @Override
            public void onJavascriptFuncInvoked(String jsonResponse) {
                forwarded.add(jsonResponse);
            }

            @Override
            public void onJavascriptFuncInvocationError() {
                forwarded.add("error");
            }
        });

        WebView webView = fragment.getView().findViewById(R.id.contentWebView);
        assertEquals("https://canvas.example/page", shadowOf(webView).getLastLoadedUrl());
        // The page stays hidden at first; the next lines check that canvasFinishLoading shows it.
        assertEquals(View.GONE, webView.getVisibility());
        OptixWebViewFragment.JavaScriptHandler bridge =
                (OptixWebViewFragment.JavaScriptHandler) shadowOf(webView).getJavascriptInterface("Android");

        bridge.canvasCommand("{\"command\":\"canvasFinishLoading\"}");
        // Idling lets any work the bridge posts to the main looper run before the visibility
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progressBar).getVisibility());

        bridge.canvasCommand("{\"command\":\"openBooking\",\"id\":3}");
        bridge.loginAs("{\"token\":\"t\"}");
        // Both strings arrive in call order and no "error" entry appears, so neither call went to
        // onJavascriptFuncInvocationError.
        assertEquals(java.util.Arrays.asList("{\"command\":\"openBooking\",\"id\":3}", "{\"token\":\"t\"}"), forwarded);

        // A close command sent through optixWebviewCallback rather than canvasCommand finishes the
        // activity.
        bridge.optixWebviewCallback("{\"command\":\"close\"}");
        assertTrue(activity.isFinishing());
    }
}
