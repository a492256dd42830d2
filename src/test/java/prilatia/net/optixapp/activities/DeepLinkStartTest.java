package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Email/https deep link (J3): the launcher hands an https VIEW link on and closes; any other scheme starts normally. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkStartTest {

    @Test
    public void httpsLinkIsHandedOnAndLauncherCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/invoice/12"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(main.isFinishing());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone@links.example"));
        MainActivity plain = Robolectric.buildActivity(MainActivity.class, other).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(plain.isFinishing());
    }
}
