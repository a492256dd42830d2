/*
 * Shows a chosen issue's two or three answer options, lets the user pick one with animated
 * highlighting, attach a picture, a note or a workspace, and submit the report. The activity is
 * the view half of a view-model pair: onCreate injects dependencies, builds the view model from
 * the starting intent and attaches itself. The view model then calls back through the lifecycle
 * view methods to mark attachments, toggle the loading state and report success or failure. A tap
 * on an option view is turned into a view position held in lastSelectedOptionPos, which the submit
 * listener maps back to an issue option index. Picture picking goes to a photo delegate, whose
 * callbacks and activity results flow into the view model.
 */
package prilatia.net.optixapp.venue.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/**
 * Activity that allows user to report a specific problem related with their hosted office.
 */
public class ReportFeedbackSummaryActivity extends GenericActivity implements ReportFeedbackLifecycle.View,
        View.OnTouchListener, View.OnClickListener, TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Intent extra key for the issue position, written by getStartingIntent.
     */
    public static final String PICKED_ISSUE_POSITION = "extra:picker_issue_position";
    private GestureDetector gestureDetector;
    private ReportFeedbackSummaryViewModel viewModel;

    /**
     * -1 means no option has been picked. Any other value is a view index into options, not an
     * issue option index, so with two issue options it is only ever 0 or 2.
     */
    private int lastSelectedOptionPos = -1;
    /**
     * Resolved once in onCreate. Black and white are the two ends of the option text colour
     * animation, and black is also the starting tint for attachment buttons.
     */
    private int colorBlack;
    private int colorWhite;
    private int colorPrimary;

    @Inject PrilatiaApplication app;
    @Inject VenueRepository venueRepository;

    private DoneButtonLayout submitButton;
    /**
     * Handles camera and gallery picking for the picture attachment, and is released in onDestroy.
     */
    private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();

    /**
     * Three fixed slots filled in setupOptionButtons and indexed by on-screen position; the middle
     * slot is hidden when the issue has only two options.
     */
    private final ViewGroup[] options = new ViewGroup[3];

    /**
     * The whole intent is later handed to the view model's setIssue in onCreate, so these extras
     * are the activity's only input.
     */
    public static Intent getStartingIntent(Context context, int issuePosition, int overrideLocationId, int wsId) {
        Intent i = new Intent(context, ReportFeedbackSummaryActivity.class);
        i.putExtra(PICKED_ISSUE_POSITION, issuePosition);
        i.putExtra("override_location_id", overrideLocationId);
        i.putExtra("workspace_id", wsId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_summary);

        // Must run before the view model is built, because its constructor takes the injected app
        // and venueRepository fields, which are null until now.
        getAppComponent().inject(this);

        viewModel = new ReportFeedbackSummaryViewModel(app, venueRepository);
        // The issue has to be set here, before the toolbar, the title and setupOptionButtons read
        // it through getIssue.
        viewModel.setIssue(getIntent());

        TextView title = (TextView) findViewById(R.id.titleTextView);
        setupDefaultToolbar(viewModel.getIssue().title);

        title.setText(getString(R.string.report_issue_summary_label, viewModel.getIssue().title));

        colorBlack = ContextCompat.getColor(this, R.color.black_secondary);
        colorWhite = ContextCompat.getColor(this, R.color.white);
        colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);

        setupOptionButtons();
        // Used only by onTouch; the overridden onSingleTapUp returns true, so a released tap is
        // what lets an option selection go ahead.
        gestureDetector = new GestureDetector(this, new OptixViewUtils.GestureDetectorListenerAdapter() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        submitButton = findViewById(R.id.submitButton);
        submitButton.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastSelectedOptionPos == -1) {
                    // No option has been picked yet.
                    Toast.makeText(ReportFeedbackSummaryActivity.this,
                            R.string.report_issue_missing_option, Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * Each {@link Issue#options} entry is linked to {@link #options} through its view
                     * position. When only two options are shown, the last view position maps to the
                     * last issue option.
                     */

                    AmplitudeAnalytics.trackEvent(ReportFeedbackSummaryActivity.this, "Report an Issue - Report");

                    // With two issue options the used views are 0 and 2, so picking view 2 equals
                    // the length 2 and reports index 1. With three options, view 2 is below the
                    // length 3 and reports index 2 unchanged.
                    if (lastSelectedOptionPos == viewModel.getIssue().options.length) {
                        viewModel.reportIssue(lastSelectedOptionPos - 1);
                    } else {
                        viewModel.reportIssue(lastSelectedOptionPos);
                    }
                }
            }
        });

        // A picked or captured file goes straight to the view model; any error shows the same
        // picture-failure snackbar used when the camera cannot be opened.
        photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File output) {
                viewModel.attachPicture(output);
            }

            @Override
            public void onError(Throwable error) {
                showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
            }
        });

        photoDelegate.setProgressCallback(new PhotoPickerActivityDelegate.ProgressCallback() {
            @Override
            public void onLoading(boolean inProgress) {
                // moderate is true, so photo loading only disables the submit button and never
                // shows the full loading screen.
                setRefreshing(inProgress, true, false);
            }
        });

        // Attached last, so any callback the view model makes at once finds submitButton, the
        // option views and the delegate callbacks already set up.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onDestroy() {
        // The view model is detached before the delegate is released and before the superclass
        // tears the activity down.
        viewModel.onViewDetached();
        photoDelegate.release();
        super.onDestroy();
    }

    //region ========================================================================= Lifecycle.View

    @Override
    public void showAttachmentFailed(ReportFeedbackLifecycle.Attachment attachment) {
        int msgId;

        // Only PICTURE has a message; any other attachment kind falls through and shows nothing.
        switch (attachment) {

            case PICTURE:
                msgId = R.string.report_issue_picture_attachment_failed;

                //Show snackbar with notification
                Snackbar.make(findViewById(android.R.id.content), msgId, Snackbar.LENGTH_SHORT).show();

                break;
        }
    }

    @Override
    public void showAttachmentAdded(ReportFeedbackLifecycle.Attachment attachment) {
        // Each attachment kind maps to its own button, which gets the animated selected look.
        switch (attachment) {
            case PICTURE:
                setAttachmentSelected((ImageView) findViewById(R.id.cameraBtn));
                break;

            case NOTE:
                setAttachmentSelected((ImageView) findViewById(R.id.noteBtn));
                break;

            case WORKSPACE:
                setAttachmentSelected((ImageView) findViewById(R.id.positionBtn));
                break;
        }
    }

    @Override
    public void detachAttachment(ReportFeedbackLifecycle.Attachment attachment) {
        // Deselection is immediate: the button is dimmed and tinted back without animation.
        switch (attachment) {
            case PICTURE:
                setAttachmentDeselected((ImageView) findViewById(R.id.cameraBtn));
                break;

            case NOTE:
                setAttachmentDeselected((ImageView) findViewById(R.id.noteBtn));
                break;

            case WORKSPACE:
                setAttachmentDeselected((ImageView) findViewById(R.id.positionBtn));
                break;
        }
    }

    @Override
    public void setRefreshing(boolean refreshing, boolean moderate, boolean cancel) {
        // The submit button is disabled while anything is refreshing, whatever moderate says. A
        // moderate refresh stops here, and a full one also shows or hides the loading screen, with
        // cancel passed on to the hide.
        submitButton.enableButtons(!refreshing, false);

        if (moderate) {
            return;
        }

        if (refreshing) {
            showLoadingScreen();
        } else {
            hideLoadingScreen(cancel);
        }
    }

    @Override
    public void showIssueSuccessfullyReported() {

        View parent = findViewById(android.R.id.content);
        // After 350 ms the success toast shows, the caller gets RESULT_OK and the activity closes.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ReportFeedbackSummaryActivity.this, R.string.report_issue_success,
                        Toast.LENGTH_SHORT).show();

                setResult(RESULT_OK);
                finish();
            }
        }, 350);
    }

    @Override
    public void showIssueReportFailed() {
        /**
         * We are displaying the error response as a simple toast.
         */

        View parent = findViewById(android.R.id.content);
        // After 250 ms only a toast is shown; the activity stays open with its current selection
        // and attachments.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ReportFeedbackSummaryActivity.this, R.string.report_issue_failed,
                        Toast.LENGTH_SHORT).show();
            }
        }, 250);
    }

    //endregion ================================================================================ / /

    //region ============================================================== Lifecycle.View OnClick
    @Override
    public void onClick(View v) {
        // Dispatch for the three attachment buttons, whose click listener is only set in
        // showAttachmentButtons. The note dialog is prefilled with the current note, and its text
        // comes back through onReturnText.
        switch (v.getId()) {

            case R.id.cameraBtn:
                showImageCaptureDialog();
                break;

            case R.id.noteBtn:
                TextInputDialogFragment
                        .newInstance(
                                getString(R.string.report_issue_attach_note),
                                "",
                                viewModel.getNoteAttachment(),
                                1,
                                1,
                                false,
                                false,
                                true)
                        .show(getFragmentManager(), "add-note-dialog");
                break;

            case R.id.positionBtn:
                // Opens the workspace picker with the current location and workspace; a result
                // under the workspace selector's request code is handled in onActivityResult.
                OptixNavUtils.ReportIssue.attachWorkspaceLocationToIssue(this,
                        viewModel.getOverrideLocationId(), viewModel.getWorkspaceAttachment());
                break;
        }
    }

    /**
     * Display a dialog to let user pick either to use the camera or to pick an image from the gallery.
     */
    private void showImageCaptureDialog() {
        // Without permission the method returns before any dialog is shown.
        if (!AppUtil.checkPermission(this)) {
            return;
        }

        // The view model is told that an attachment action was cancelled before the dialog opens,
        // the same call made when an activity returns without RESULT_OK.
        viewModel.onAttachmentActionCancelled();

        Dialogs
                .with(this)
                .items(getString(R.string.report_issue_attach_picture_dialog_title),
                        new CharSequence[]{getString(R.string.report_issue_capture_photo), getString(R.string.report_issue_pick_from_gallery)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 opens the camera, and a false return from openCamera
                                // shows the picture-failure snackbar; item 1 opens the gallery.
                                switch (which) {

                                    case 0:
                                        if (!photoDelegate.openCamera(ReportFeedbackSummaryActivity.this)) {
                                            showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
                                        }
                                        break;

                                    case 1:
                                        photoDelegate.openGallery(ReportFeedbackSummaryActivity.this);
                                        break;
                                }
                            }
                        })
                .show();
    }
    // endregion ========================================================================= / /

    //region ====================================================================== Activity Results
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The workspace picker result is handled first, whatever the result code, and the early
        // return keeps it away from the photo delegate.
        if (WorkspaceSelectorActivity.WORKSPACE_SELECTOR == requestCode) {
            viewModel.attachWorkspace(WorkspaceSelectorActivity.getSelectedWorkspaceId(data),
                    WorkspaceSelectorActivity.getOverrideLocationId(data));
            return;
        }

        // Any other result that is not RESULT_OK notifies the view model, and is then still passed
        // to the photo delegate.
        if (resultCode != RESULT_OK) {
            viewModel.onAttachmentActionCancelled();
        }

        // The superclass only sees the result when the delegate returns true.
        if (photoDelegate.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReturnText(TextInputDialogFragment dialog, int type, String value) {
        // The dialog's text is forwarded unchanged; type is ignored.
        viewModel.attachNote(value);
    }
    //endregion ============================================================================== / /

    //region ============================================================== Options Selection View

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Work goes ahead only when the detector reports the event handled. Every exit returns
        // false, so the touch is never consumed.
        if (!gestureDetector.onTouchEvent(event)) {
            return false;
        }

        int pos;
        // Finds the touched view's slot by comparing view ids; if none matches, the loop ends at 3
        // and pos becomes -1.
        for (pos = 0; pos < options.length; pos++) {
            if (v.getId() == options[pos].getId())
                break;
        }
        if (pos == options.length) {
            pos = -1;
        }

        // Tapping the option that is already selected changes nothing.
        if (pos == lastSelectedOptionPos) {
            return false;
        }

        // The new option is animated before the old one is deselected. lastSelectedOptionPos is
        // updated only afterwards, so deselectOption still gets the previous index.
        selectOption(v, event);

        if (lastSelectedOptionPos != -1) {
            deselectOption(lastSelectedOptionPos);
        }

        lastSelectedOptionPos = pos;
        return false;
    }

    /**
     * Highlight the touched option with a circular reveal, scale and color animation.
     */
    private void selectOption(View v, MotionEvent event) {

        View revealView = v.findViewById(R.id.revealView);
        // The reveal overlay grows from the touch point over 500 ms.
        circularReveal(revealView, (int) event.getX(), (int) event.getY(), 500);

        // The option grows by 6% over 250 ms and is raised to 8 dp elevation so it stands above
        // its neighbours.
        v.animate()
                .scaleX(1.06f)
                .scaleY(1.06f)
                .setDuration(250)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();

        ViewCompat.setElevation(v, AppUtil.dpToPixel(8));

        // Label and icon fade from secondary black to white over 150 ms, matching the reveal
        // overlay behind them.
        animateColorForSelectedOption((ViewGroup) v, colorBlack, colorWhite, 150);

        // The first selection reveals the attachment buttons; later calls return early inside
        // showAttachmentButtons.
        showAttachmentButtons();
    }

    /**
     * Reverses selectOption: scale back to 1, elevation 0, fade the overlay out and fade the
     * colour from white back to black.
     */
    private void deselectOption(int index) {

        ViewGroup v = options[index];
        View revealView = v.findViewById(R.id.revealView);

        v.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        ViewCompat.setElevation(v, 0);

        fadeOut(revealView, 150);

        animateColorForSelectedOption(v, colorWhite, colorBlack, 150);
    }

    /**
     * Set the selected color filter color and make animation
     */
    private void setAttachmentSelected(final ImageView btn) {
        // The button waits 150 ms, grows to 1.4x over 150 ms, then shrinks back over 250 ms. The
        // view's animator keeps its start delay between runs, so the shrink resets it to 0.
        btn.animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(150)
                .setStartDelay(150)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        btn.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setStartDelay(0)
                                .setDuration(250)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .start();
                    }
                })
                .start();

        // The colour change from secondary black to the primary colour waits the same 150 ms, so
        // it lines up with the grow.
        ValueAnimator colorAnimation = animateAttachmentColor(btn, colorBlack, colorPrimary, 150);
        colorAnimation.setStartDelay(150);
        colorAnimation.start();
    }

    private void setAttachmentDeselected(final ImageView btn) {
        // Unlike selection, this applies the backdrop tint and the dimmed alpha at once, with no
        // animation.
        int drawableColor = ContextCompat.getColor(this, R.color.black_backdrop);
        btn.setColorFilter(drawableColor);
        setImageViewAlpha(btn, false);
    }

    //endregion ========================================================================== / /

    //region ====================================================================== Utils & Helpers
    private void setLabels(int pos, int issuePos) {
        // issuePos indexes the issue's options and pos indexes the views, which lets the
        // two-option layout put issue option 1 on view 2.
        Issue.IssueOption option = viewModel.getIssue().options[issuePos];
        TextView tv = (TextView) options[pos].findViewById(R.id.titleTextView);
        Drawable top = ContextCompat.getDrawable(this, option.drawableResID);

        tv.setText(option.title);
        // The option's icon is placed above its title.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    private void showAttachmentButtons() {
        // The first button, the position button, stands for the whole group when checking whether
        // the buttons are already shown.
        final int pos = 0;
        ImageView[] attachments = {(ImageView) findViewById(R.id.positionBtn),
                (ImageView) findViewById(R.id.cameraBtn), (ImageView) findViewById(R.id.noteBtn)};

        //individual animation specs
        int[] delay = {250, 330, 410};
        // Start delays are 80 ms apart (250, 330, 410) and durations grow (300, 450, 600), so the
        // buttons drop in one after another from 80 px above their place.
        int[] duration = {300, 450, 600};
        int translation = -80;

        // Already visible means the buttons were shown by an earlier selection, so the entrance is
        // not replayed.
        if (attachments[pos].getVisibility() == View.VISIBLE) {
            return;
        }

        int black = ContextCompat.getColor(this, R.color.black_backdrop);

        // The click listener is registered here, so the attachment buttons respond only after the
        // first option has been selected.
        for (int i = 0; i < 3; i++) {
            ImageView img = attachments[i];
            img.setOnClickListener(this);

            //tint the icon
            OptixViewUtils.tintDrawable(img.getDrawable(), black);

            //set visibility to visible
            img.setAlpha(0f);
            img.setVisibility(View.VISIBLE);
            img.setTranslationY(translation);

            //initialize animation
            img.animate()
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(duration[i])
                    .setStartDelay(delay[i])
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
        }

        // A workspace attachment already held by the view model, with an id above 0, is
        // highlighted as soon as the buttons appear.
        if (viewModel.getWorkspaceAttachment() > 0) {
            setAttachmentSelected((ImageView) findViewById(R.id.positionBtn));
        }
    }

    private void setupOptionButtons() {
        // Used to pull the two outer options inward when the middle one is hidden.
        int marginLeftRight = 60; // margin left or right in dp

        options[0] = findViewById(R.id.option1);
        options[1] = findViewById(R.id.option2);
        options[2] = findViewById(R.id.option3);

        options[0].setOnTouchListener(this);
        options[1].setOnTouchListener(this);
        options[2].setOnTouchListener(this);

        // With two issue options the middle view is hidden (GONE), the outer views get 60 dp start
        // and end margins, and the labels map view 0 to option 0 and view 2 to option 1. Otherwise
        // views and options map one to one.
        if (viewModel.getIssue().options.length == 2) {
            //if there are only two possible options hide the middle
            options[1].setVisibility(View.GONE);

            //move the rest near the middle
            ConstraintLayout.LayoutParams params;

            params = (ConstraintLayout.LayoutParams) options[0].getLayoutParams();
            params.setMarginStart(AppUtil.dpToPixel(marginLeftRight));
            options[0].setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) options[2].getLayoutParams();
            params.setMarginEnd(AppUtil.dpToPixel(marginLeftRight));
            options[2].setLayoutParams(params);

            setLabels(0, 0);
            setLabels(2, 1);
        } else {
            setLabels(0, 0);
            setLabels(1, 1);
            setLabels(2, 2);
        }
    }
    // endregion ========================================================================== / /

    //region ========================================================================== Animations

    private void circularReveal(final View view, int centerX, int centerY, int duration) {
        // Below Lollipop there is no circular reveal, so the overlay is just coloured and shown at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundColor(colorPrimary);
            view.setVisibility(View.VISIBLE);
            return;
        }

        // The radius grows from 0 to the view's diagonal, which covers the whole view from any
        // touch point; a 300 by 400 px view gives 500 px.
        Animator mCicularAnimator = ViewAnimationUtils.createCircularReveal(view,
                centerX, centerY, 0f, (float) Math.hypot(view.getWidth(), view.getHeight()));
        mCicularAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        mCicularAnimator.setDuration(duration);

        view.setBackgroundColor(colorPrimary);
        // Alpha is restored because fadeOut leaves the overlay at alpha 0 and INVISIBLE.
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        mCicularAnimator.start();
    }

    private void fadeOut(final View view, int duration) {
        //if it is already hidden
        if (view.getVisibility() == View.INVISIBLE) {
            return;
        }

        // The overlay fades to 0 over the given duration and is then set INVISIBLE, the state
        // circularReveal later undoes.
        float alpha = 0f;
        view.animate()
                .alpha(alpha)
                .setDuration(duration)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeAllListeners();
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    /**
     * Animate the text and drawable color of an option.
     *
     * @param option    The selected/deselected option.
     * @param colorFrom The start color.
     * @param colorTo   The end color.
     * @param duration  The animation duration time in milliseconds.
     */
    private void animateColorForSelectedOption(ViewGroup option, final int colorFrom, final int colorTo,
                                               int duration) {
        final TextView txt = option.findViewById(R.id.titleTextView);

        // ArgbEvaluator blends the colour channel by channel. Each frame recolours the label and
        // its compound drawables, so icon and text change together.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int newColor = (int) animator.getAnimatedValue();
                txt.setTextColor(newColor);
                OptixViewUtils.tintTextViewDrawables(txt, newColor);
            }
        });
        colorAnimation.start();
    }

    /**
     * Create the color animation for the un-/selected attachment images.
     *
     * @param imageView The selected/deselected image.
     * @param colorFrom The start color.
     * @param colorTo   The end color.
     * @param duration  The animation duration time in milliseconds.
     */
    private ValueAnimator animateAttachmentColor(final ImageView imageView, final int colorFrom,
                                                 final int colorTo, int duration) {
        // The button gets full alpha at once, before the colour animation starts.
        setImageViewAlpha(imageView, true);

        // Each frame sets the interpolated colour as the image's colour filter.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int newColor = (int) animator.getAnimatedValue();
                imageView.setColorFilter(newColor);
            }
        });
        // Returned unstarted, so the caller can add a start delay before starting it.
        return colorAnimation;
    }

    /**
     * Selected buttons are fully opaque and unselected ones use 0.478 alpha; setAttachmentSelected
     * and setAttachmentDeselected both rely on this.
     */
    public void setImageViewAlpha(ImageView imageView, boolean selected) {
        if (selected) {
            imageView.setAlpha(1f);
        } else {
            imageView.setAlpha(.478f);
        }
    }
    //endregion ================================================================================ / /
}
