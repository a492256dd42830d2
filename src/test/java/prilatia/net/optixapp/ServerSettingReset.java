package prilatia.net.optixapp;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** After each test the app is no longer pointed at the stand-in: a test that wants it starts it (VenueServer.start). */
public class ServerSettingReset extends RunListener {

    @Override
    public void testFinished(Description description) {
        // testFinished runs after failing tests too, so a failure never leaves the setting behind.
        System.clearProperty("optix.server");
    }
}
