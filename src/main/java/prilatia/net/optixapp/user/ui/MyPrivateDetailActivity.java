/*
 * Reads the cached user once in onCreate, fills the email and phone views from it, and on save
 * sends the trimmed phone through updateUserInfo with the user's other stored fields, finishing
 * with RESULT_OK. The user field links onCreate to save, and requests live in a
 * CompositeDisposable that onDestroy clears.
 */
package prilatia.net.optixapp.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The signed-in user's private details (the email they sign in with and their phone number), which
 * only the venue sees; the phone number can be changed.
 */
public class MyPrivateDetailActivity extends GenericActivity {

    @Inject
    UserRepository userRepository;

    @Inject
    VenueRepository venueRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();

    private User user;
    private EditText phoneEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before userRepository is read a few lines down.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_my_private_detail);
        setupDefaultToolbar(R.string.myPrivateDetailActivity_title);

        // blockingFirst holds the UI thread until the user stream emits; the unwrapped user can be
        // null, which the code below checks.
        user = userRepository.getUser().blockingFirst().get();

        TextView emailTextView = findViewById(R.id.emailTextView);
        phoneEditText = findViewById(R.id.phoneEditText);
        // Without a user both views stay empty and save returns at once.
        if (user != null) {
            emailTextView.setText(user.email);
            phoneEditText.setText(user.phone);
        }

        Button saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String phone = phoneEditText.getText().toString().trim();
        if (user == null) {
            return;
        }
        // An empty phone is accepted, so the number can be cleared; a non-empty one must pass
        // AppUtil's pattern check or the save stops with a toast.
        if (!phone.isEmpty() && !AppUtil.validatePhoneStringPattern(phone)) {
            Toast.makeText(this, R.string.myPrivateDetailActivity_phone_error, Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingScreen();
        // Name, city, company and title come from the cached user, so this screen changes only the
        // phone.
        disposable.add(userRepository.updateUserInfo(user.firstname, user.lastname, user.city, phone, user.company, user.title)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) {
                        // RESULT_OK is set before finish for a caller that started this screen for
                        // a result.
                        hideLoadingScreen(false);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingScreen(false);
                        showErrorMessage(throwable, getString(R.string.myProfileActivity_save_failed));
                    }
                }));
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
        // Clearing disposes a save still in flight, so its callbacks never run on a destroyed
        // activity.
        disposable.clear();
        super.onDestroy();
    }
}
