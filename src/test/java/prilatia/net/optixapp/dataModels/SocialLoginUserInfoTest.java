package prilatia.net.optixapp.dataModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prilatia.net.optixapp.R;

/** The proof of a social login that the server checks: MD5 of provider id, social id and email. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialLoginUserInfoTest {

    @Test
    public void googleLoginHashSurvivesTheParcelToTheLoginScreen() {
        SocialLoginUserInfo info = new SocialLoginUserInfo(SocialLoginUserInfo.ProviderId.GOOGLE,
                "g-123", "ann@venue.example", "Ann", "Lee", "Oslo", "Norway", "Designer", null);

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SocialLoginUserInfo passed = SocialLoginUserInfo.CREATOR.createFromParcel(parcel);

        assertEquals(3, passed.getProviderId());
        assertEquals("4a0dc5a7e69dd4fc406bdd95b3ddf38c", passed.getHash());
        // the resource apk made by aapt is what the app reads its texts from
        assertEquals("Optix", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
