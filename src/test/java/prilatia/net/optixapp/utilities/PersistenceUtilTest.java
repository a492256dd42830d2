package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.PrilatiaApplication;

/** J16: the session store moves the old preferences file into the current one without overwriting. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceUtilTest {

    @Test
    public void oldPrefsAreMovedOnceWithoutOverwritingCurrentValues() {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        SharedPreferences old = app.getSharedPreferences("PRILATIA_PREFS", Context.MODE_PRIVATE);
        SharedPreferences current = app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        old.edit().putInt("auth_userId", 42).putString("auth_email", "old@venue.example")
                .putBoolean("onBoarding_done", true).commit();
        current.edit().putString("auth_email", "new@venue.example").commit();

        new PersistenceUtil(app);

        assertEquals(42, current.getInt("auth_userId", -1));
        assertTrue(current.getBoolean("onBoarding_done", false));
        assertEquals("new@venue.example", current.getString("auth_email", null));
        assertTrue(old.getAll().isEmpty());

        // a later start finds nothing to move and keeps what the app wrote since
        current.edit().putInt("auth_userId", 7).commit();
        new PersistenceUtil(app);
        assertEquals(7, current.getInt("auth_userId", -1));
    }
}
