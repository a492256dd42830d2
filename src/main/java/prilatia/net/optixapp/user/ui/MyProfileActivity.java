/*
 * Fills the edit fields and avatar from the cached user, lets the user pick a new photo through
 * PhotoPickerActivityDelegate, and sends all six trimmed text fields through updateUserInfo on
 * save. A picked photo is shown at once and handed to ImageUploadService, apart from the text
 * save. The privateDetailOpened flag ties the private-details button to onResume, which then
 * reloads only the phone. Requests share a CompositeDisposable, and onDestroy clears it and
 * releases the photo delegate.
 */
package prilatia.net.optixapp.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.activities.more.ProfilePhotoLifecycle;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.services.ImageUploadService;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The signed-in user edits their own profile: name, title, company, city, phone and picture; the
 * private details open from here. Saving returns RESULT_OK so the caller reloads the profile.
 */
public class MyProfileActivity extends GenericActivity implements ProfilePhotoLifecycle.View {

    @Inject
    UserRepository userRepository;

    @Inject
    VenueRepository venueRepository;

    /**
     * Owns the gallery request; its result reaches it only through onActivityResult below, and it
     * reports back through the callback set in onCreate.
     */
    private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();
    private final CompositeDisposable disposable = new CompositeDisposable();

    private ImageView avatarImageView;
    private EditText firstnameEditText;
    private EditText lastnameEditText;
    private EditText titleEditText;
    private EditText companyEditText;
    private EditText cityEditText;
    private EditText phoneEditText;
    /**
     * Set when MyPrivateDetailActivity is opened and reset in the next onResume, so the phone is
     * reloaded once per visit and not on every resume.
     */
    private boolean privateDetailOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the userRepository read below.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_my_profile);
        setupDefaultToolbar(R.string.myProfileActivity_title);

        avatarImageView = findViewById(R.id.avatarImageView);
        firstnameEditText = findViewById(R.id.firstnameEditText);
        lastnameEditText = findViewById(R.id.lastnameEditText);
        titleEditText = findViewById(R.id.titleEditText);
        companyEditText = findViewById(R.id.companyEditText);
        cityEditText = findViewById(R.id.cityEditText);
        phoneEditText = findViewById(R.id.phoneEditText);

        // Blocks the UI thread until the user stream emits; with a null user the form starts
        // empty.
        User user = userRepository.getUser().blockingFirst().get();
        if (user != null) {
            firstnameEditText.setText(user.firstname);
            lastnameEditText.setText(user.lastname);
            titleEditText.setText(user.title);
            companyEditText.setText(user.company);
            cityEditText.setText(user.city);
            phoneEditText.setText(user.phone);
            // Picasso is skipped for a missing or empty path, leaving the avatar view as the
            // layout sets it.
            if (user.imageLgPath != null && !user.imageLgPath.isEmpty()) {
                Picasso.with(this).load(user.imageLgPath).into(avatarImageView);
            }
        }

        photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File file) {
                // The picked file becomes a file Uri, which showAttachedPicture decodes from its
                // path.
                showAttachedPicture(Uri.fromFile(file));
            }

            @Override
            public void onError(Throwable error) {
                showAttachedPictureFailed();
            }
        });

        Button photoButton = findViewById(R.id.change_photo_button);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDelegate.openGallery(MyProfileActivity.this);
            }
        });

        Button privateDetailButton = findViewById(R.id.private_detail_button);
        privateDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag set before leaving so onResume knows to reload the phone that screen may
                // have changed.
                privateDetailOpened = true;
                startActivity(new Intent(MyProfileActivity.this, MyPrivateDetailActivity.class));
            }
        });

        Button saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (privateDetailOpened) {
            privateDetailOpened = false;
            // Copies only the phone from the stored user, so unsaved edits to the other fields
            // survive the trip.
            User user = userRepository.getUser().blockingFirst().get();
            if (user != null) {
                phoneEditText.setText(user.phone);
            }
        }
    }

    private void save() {
        showLoadingScreen();
        // Sends every field as typed, trimmed, in the order firstname, lastname, city, phone,
        // company, title; a blank field is sent as an empty string.
        disposable.add(userRepository.updateUserInfo(
                firstnameEditText.getText().toString().trim(),
                lastnameEditText.getText().toString().trim(),
                cityEditText.getText().toString().trim(),
                phoneEditText.getText().toString().trim(),
                companyEditText.getText().toString().trim(),
                titleEditText.getText().toString().trim())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) {
                        hideLoadingScreen(false);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The form stays open with its edits, so the user can save again.
                        hideLoadingScreen(false);
                        showErrorMessage(throwable, getString(R.string.myProfileActivity_save_failed));
                    }
                }));
    }

    @Override
    public void showAttachedPicture(final Uri uri) {
        // decodeFile returns null for a missing or unreadable image, which is reported as a failed
        // attachment.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        if (bitmap == null) {
            showAttachedPictureFailed();
            return;
        }
        avatarImageView.setImageBitmap(bitmap);
        // the upload service sends the picture and tells the menu (ImageUploadedEvent) when it is on the server
        ImageUploadService.upload(this, uri);
        // A new picture alone marks the result OK, even if the text fields are never saved.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void showAttachedPictureFailed() {
        Toast.makeText(this, R.string.myProfileActivity_photo_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the delegate does not take the result, it goes to the superclass as usual.
        if (!photoDelegate.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A save still in flight is disposed so its callbacks never reach a destroyed activity.
        disposable.clear();
        photoDelegate.release();
        super.onDestroy();
    }
}
