/*
 * Covers the member's own profile screens. The @Before writes a signed-in session into shared
 * preferences and records accepted terms. The first test relies only on that local session; the
 * others sign in through StandIn and check user 2's users row in its Store after each save. The
 * cases are a malformed phone refused with a toast, title and phone saved across two screens, and
 * a phone from private details surviving a later save of the paused profile. The last is a gallery
 * photo uploaded through ImageUploadService and announced on RxBus.
 */
package prilatia.net.optixapp.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.services.ImageUploadService;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;
import server.Store;

/** The own profile, private details and photo are saved through the stand-in and read back; a malformed phone is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so even tests that sign in through StandIn start with these
     * preference keys in place.
     */
    @Before
    public void signedIn() {
        app.getSharedPreferences("prilatia.net.optixapp.mileone", 0).edit()
                .putInt("auth_userId", 12).putString("auth_accessToken", "tok")
                .putString("auth_firstname", "Ann").putString("auth_lastname", "Lee")
                .putString("auth_email", "ann@venue.example").putString("auth_phone", "+47 555 0101").commit();
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, "5");
    }

    @Test
    public void privateDetailsRefuseAMalformedPhone() throws Exception {
        // Built without an intent, the screen fills its fields from the keys written in signedIn,
        // as the email and phone checks show.
        MyPrivateDetailActivity activity = Robolectric.buildActivity(MyPrivateDetailActivity.class).setup().get();
        assertEquals("ann@venue.example", ((TextView) activity.findViewById(R.id.emailTextView)).getText().toString());
        assertEquals("+47 555 0101", ((EditText) activity.findViewById(R.id.phoneEditText)).getText().toString());

        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("call me");
        // Saving "call me" produces the phone error as a toast, and the screen stays open.
        Shown.press(activity.findViewById(R.id.save_button));
        assertEquals(activity.getString(R.string.myPrivateDetailActivity_phone_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Starts MyProfileActivity the way the menu does, through showMyProfileForResult with request
     * code 1, and builds it from the recorded intent so it gets the same extras.
     */
    private MyProfileActivity openProfile() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.showMyProfileForResult(menu, 1);
        return Robolectric.buildActivity(MyProfileActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void profileAndPrivateDetailsAreSavedAndReadBack() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        MyProfileActivity profile = openProfile();
        // "Designer" comes from the member's record, not from signedIn, which writes no title.
        assertEquals("Designer", ((EditText) profile.findViewById(R.id.titleEditText)).getText().toString());
        ((EditText) profile.findViewById(R.id.titleEditText)).setText("Art director");
        Shown.press(profile.findViewById(R.id.save_button));
        // The save finishes the screen only once it completes, hence the wait; the caller then
        // gets RESULT_OK.
        Await.until(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Art director", store.get("users", "user_id", 2).get("title"));

        // Reopening shows the saved title, so the save reached the data the screen loads from.
        profile = openProfile();
        assertEquals("Art director", ((EditText) profile.findViewById(R.id.titleEditText)).getText().toString());
        Shown.press(profile.findViewById(R.id.private_detail_button));
        MyPrivateDetailActivity details = Robolectric.buildActivity(MyPrivateDetailActivity.class, StandIn.next()).setup().get();
        ((EditText) details.findViewById(R.id.phoneEditText)).setText("+351 210 999 999");
        Shown.press(details.findViewById(R.id.save_button));
        Await.until(details::isFinishing);
        assertEquals("+351 210 999 999", store.get("users", "user_id", 2).get("phone"));
        // The title is checked again to show that saving private details kept the profile field.
        assertEquals("Art director", store.get("users", "user_id", 2).get("title"));
    }

    @Test
    public void phoneChangedInPrivateDetailsIsKeptWhenTheProfileIsSavedAfter() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.showMyProfileForResult(menu, 1);
        ActivityController<MyProfileActivity> profile = Robolectric.buildActivity(MyProfileActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        Shown.press(profile.get().findViewById(R.id.private_detail_button));
        // Pausing and stopping the profile mirrors it sitting under the details screen while the
        // phone changes there.
        profile.pause().stop();
        MyPrivateDetailActivity details = Robolectric.buildActivity(MyPrivateDetailActivity.class, StandIn.next()).setup().get();
        ((EditText) details.findViewById(R.id.phoneEditText)).setText("+351 210 999 999");
        Shown.press(details.findViewById(R.id.save_button));
        Await.until(details::isFinishing);

        // Back on top, the profile's own save must not overwrite the new phone with the value it
        // loaded first.
        profile.restart().resume();
        Shown.press(profile.get().findViewById(R.id.save_button));
        Await.until(profile.get()::isFinishing);
        assertEquals("+351 210 999 999", store.get("users", "user_id", 2).get("phone"));
    }

    @Test
    public void photoGoesUpThroughTheUploadServiceAndTheMenuHearsOfIt() throws Exception {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        MyProfileActivity profile = openProfile();
        AtomicBoolean uploaded = new AtomicBoolean();
        // Subscribes before the press so the event cannot be missed; the flag is atomic because
        // the callback may fire on another thread.
        RxBus.instance().observe().subscribe(event -> { if (event instanceof Events.ImageUploadedEvent) uploaded.set(true); });

        Shown.press(profile.findViewById(R.id.change_photo_button));
        // The gallery pick is started for result, and its intent is needed to deliver the result
        // back to the profile.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes an 8x8 ARGB PNG to the cache directory; its file URI is returned as the
            // picked image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent[] upload = new Intent[1];
        // Polls for the started service and keeps it in a one-element array, since the lambda
        // cannot assign a local variable.
        Await.until(() -> (upload[0] = shadowOf(app).getNextStartedService()) != null);
        // Robolectric only records started services, so the test creates ImageUploadService with
        // that intent and calls startCommand itself (flags 0, start id 1).
        Robolectric.buildService(ImageUploadService.class, upload[0]).create().startCommand(0, 1);

        // Picasso's dispatcher batches the fetched picture 200 ms later by the looper clock, which the test moves on
        Await.until(() -> { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); return uploaded.get(); });
        assertTrue("no ImageUploadedEvent", uploaded.get());
        // Exactly one pictures row exists for user 2 after the upload.
        assertEquals(1, store.where("pictures", "user_id", 2).size());
        // The cached user's large image path equals the row's large_image_2x, so the upload's
        // result reached the stored session.
        assertEquals(store.get("users", "user_id", 2).get("large_image_2x"), APIAuthService.getAuthenticatedUser(app).imageLgPath);
    }
}
