/*
 * Lets the user edit a team's profile (logo, industry, city, website, Twitter, about text and
 * specialty chips) and passes the edits to a view model. onCreate injects the repository, builds
 * the view model, attaches it and gives it the launch intent, so every later getTeam() call
 * depends on that order. The photo delegate's callback shows the chosen image and passes its URI
 * to the view model. Results from the flex search screen replace the specialties list and redraw
 * the chips. The view model is attached on resume and on activity results, and detached on pause;
 * it reports back through showRefreshing and showError.
 */
package prilatia.net.optixapp.teams.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.activities.more.ProfilePhotoLifecycle;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.widgets.ChipView;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class TeamProfileFormActivity extends GenericActivity implements TeamProfileFormLifecycle.View, ProfilePhotoLifecycle.View {

    static public int TEAM_PROFILE_INPUT_ACTIVITY = 7;
    private TeamProfileFormLifecycle.ViewModel viewModel;

    private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();

    private ImageView photoImageView;
    private TextInputEditText industryTextField;
    private TextInputEditText cityTextField;
    private TextInputEditText websiteLinkTextField;
    private TextInputEditText twitterTextField;
    private TextInputEditText aboutTextField;
    private ArrayList<String> specialties = new ArrayList<>();

    @Inject TeamRepository teamRepository;

    /**
     * Puts the team under the "team" extra; onCreate passes the whole intent to the view model
     * through initState.
     */
    public static Intent getStartingIntent(Context context, Organization team) {
        Intent intent =  new Intent(context, TeamProfileFormActivity.class);
        intent.putExtra("team", team);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        setContentView(R.layout.activity_team_profile_input);

        setupDefaultToolbar(getString(R.string.TeamProfileForm_title));
        setAllowTermsAndConditionsCheck(false);

        // The view model must be attached and given the intent before getTeam() runs further down
        // and in showImageCaptureDialog.
        this.viewModel = new TeamProfileFormViewModel(PrilatiaApplication.instance(this), teamRepository);
        this.viewModel.onViewAttached(this);
        this.viewModel.initState(getIntent());

        ImageView photoButton = (ImageView)findViewById(R.id.photo_button);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageCaptureDialog();
            }
        });
        // Raises the button above its siblings, so it is drawn and receives touches on top of the
        // photo image where the two overlap.
        photoButton.bringToFront();

        this.photoImageView = (ImageView)findViewById(R.id.photoImage);
        this.photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageCaptureDialog();
            }
        });

        this.industryTextField = (TextInputEditText) findViewById(R.id.industryAboutTextField);
        this.cityTextField = (TextInputEditText) findViewById(R.id.cityAboutTextField);
        this.websiteLinkTextField = (TextInputEditText) findViewById(R.id.websiteAboutTextField);
        this.twitterTextField = (TextInputEditText) findViewById(R.id.twitterAboutTextField);
        this.aboutTextField = (TextInputEditText) findViewById(R.id.profileAboutTextField);

        DoneButtonLayout doneLayout = findViewById(R.id.done_button);

        doneLayout.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read only when Done is tapped, so nothing typed is pushed to the view
                // model before then. Note that city goes last in the call even though it is read
                // second.
                String industry = industryTextField.getText().toString();
                String city = cityTextField.getText().toString();
                String website = websiteLinkTextField.getText().toString();
                String twitter = twitterTextField.getText().toString();
                String about = aboutTextField.getText().toString();
                viewModel.updateProfileDetail(specialties, industry, website, twitter, about, city);
            }
        });

        buildImageUploadLayout();
        // Initial chips come from the team itself, and the specialties field starts from the same
        // list until a result arrives from the flex search.
        this.specialties = new ArrayList<>(this.viewModel.getTeam().getTeamSpecialty());
        buildFieldFlexLayout(this.specialties);

        // The callback turns the picked file into a file URI, so the display and the view model
        // both receive a Uri rather than a File.
        photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File file) {
                showAttachedPicture(Uri.fromFile(file));
            }

            @Override
            public void onError(Throwable t) {
                showAttachedPictureFailed();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause detaches the view model, so it has to be attached again here before it can call
        // back into the view.
        this.viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.viewModel.onViewDetached();
    }

    @Override
    protected void onDestroy() {
        // Releases the delegate before the base class tears down the activity.
        photoDelegate.release();
        super.onDestroy();
    }

    /**
     * Rebuilds the chip area from scratch each time it is called. An empty list shows a hint.
     * Empty strings are skipped, so a list holding only "" shows neither chips nor the hint.
     */
    private void buildFieldFlexLayout(List<String> teamSpecialties) {
        FlexboxLayout flex = findViewById(R.id.flexboxLayout);
        final List<String> chips = teamSpecialties;
        flex.removeAllViews();

        if (chips.isEmpty()) {
            TextView hint = new TextView(this);
            hint.setTextSize(16);
            hint.setText(getString(R.string.team_profile_form_hint));
            hint.setPadding(AppUtil.dpToPixel(4), AppUtil.dpToPixel(14), AppUtil.dpToPixel(4), AppUtil.dpToPixel(14));
            hint.setTextColor(ContextCompat.getColor(this, R.color.black_quaternary));
            flex.addView(hint);
        } else {
            for (String chip : chips) {
                if (!chip.equals("")) {
                    ChipView chipView = new ChipView(this, chip, ChipView.ChipType.CHIP_TYPE_NORMAL);
                    flex.addView(chipView);
                }
            }
        }

        // Listeners
        flex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptixNavUtils.Misc.openFlexSearch(TeamProfileFormActivity.this, chips, 2);
            }
        });
    }

    /**
     * Looks the view up again if it is still null, so this works even if it is called before
     * onCreate has assigned the field.
     */
    public void buildImageUploadLayout() {
        if (this.photoImageView == null) {
            this.photoImageView = findViewById(R.id.photoImage);
        }
        this.photoImageView.setVisibility(View.VISIBLE);
    }

    private void showImageCaptureDialog() {
        // Without permission the dialog is not shown; onRequestPermissionsResult calls this method
        // again once the request is granted.
        if (!AppUtil.checkPermission(this)) {
            return;
        }
        // The title reads as "attach" while the team still has the default logo, and as "change"
        // otherwise.
        String dialogTitle = User.isUsingDefaultPhoto(this.viewModel.getTeam().logo) ?
                getString(R.string.report_issue_attach_picture_dialog_title) :
                getString(R.string.report_issue_change_picture_dialog_title);

        CharSequence[] cs = {getString(R.string.report_issue_capture_photo), getString(R.string.report_issue_pick_from_gallery)};

        Dialogs.with(this).items(dialogTitle, cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Indices follow the order of cs: 0 is camera, 1 is gallery. Only the camera
                // reports failure to start; a false return shows the failure toast.
                switch (which) {
                    case 0:
                        if (!photoDelegate.openCamera(TeamProfileFormActivity.this)) {
                            showAttachedPictureFailed();
                        }
                        break;
                    case 1:
                        photoDelegate.openGallery(TeamProfileFormActivity.this);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers results before onResume, while the view model is still detached from
        // onPause, so it is attached here first.
        this.viewModel.onViewAttached(this);

        if (resultCode == Activity.RESULT_OK) {
            // The delegate gets the first chance at any OK result; only results it does not
            // consume are checked against the flex search code.
            if (photoDelegate.onActivityResult(this, requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 5771) {
                Bundle bundle = data.getExtras();

                if (bundle != null && bundle.getStringArrayList("saved_chips") != null) {
                    ArrayList<String> chipsSelected = bundle.getStringArrayList("saved_chips");
                    if (chipsSelected != null) {
                        // Replacing the field means the next Done tap sends this selection instead
                        // of the team's original specialties.
                        this.specialties = chipsSelected;
                        buildFieldFlexLayout(this.specialties);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. For example, a PERMISSION_REQUEST_CODE result
        // with grantResults {GRANTED} reopens the dialog, while an empty array does nothing.
        if (requestCode == AppUtil.PERMISSION_REQUEST_CODE && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            showImageCaptureDialog();
        }

    }

    private void setPhotoImageView(Uri uri) {
        // fit() scales to the view's measured size and centerCrop fills it without distortion. The
        // logo hint is then hidden for good on this screen.
        Picasso.with(this).load(uri).centerCrop().fit().into(this.photoImageView);
        findViewById(R.id.logoHint).setVisibility(View.GONE);
    }


    @Override
    public void showAttachedPictureFailed() {
        Toast.makeText(this, "Failed to get photo", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAttachedPicture(Uri uri) {
        setPhotoImageView(uri);
        // The view model receives the local URI, so the new logo becomes part of its state for the
        // later update.
        this.viewModel.setTeamLogo(uri);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void loadingScreenAnimationCompleted() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity in the
        // task, including this form. The team overview is then opened on top of home, followed by
        // the created toast.
        super.loadingScreenAnimationCompleted(true);
        // Go to main page after loading animation is completed
        Intent i = new Intent(TeamProfileFormActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        OptixNavUtils.Organizations.showTeamOverviewDetail(this, this.viewModel.getTeam());
        Toast.makeText(this, R.string.TeamProfileInput_created, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean animation) {
        // The animation flag is passed straight to the base class's show or hide loading-screen
        // methods.
        if (refreshing) {
            showLoadingScreen(animation);
        } else {
            hideLoadingScreen(animation);
        }
    }

    @Override
    public void showError(int statusCode, String message, String body) {
        // Errors that arrive while the screen is not resumed are dropped rather than shown over
        // another screen. The dialog offers only an OK button, which does nothing beyond closing.
        if (!isActivityResumed()) return;

        ApiErrorDialogButton buttonOK = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
                // Don't need to do anything here
            }
        });

        new ApiErrorDialogUtil(this, statusCode, message, body, null, buttonOK, null, null, null);
    }

}
