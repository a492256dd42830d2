/*
 * Shows one team's editable profile and keeps it in step with a view model that owns the team, its
 * members, plans, cards and membership. onCreate injects the repositories, builds and attaches the
 * view model, and seeds it from the launching intent. It then draws every section from that state
 * and starts the detail, member and plan fetches. The overridden lifecycle-view methods redraw
 * single sections, and text edits pass a type code through a dialog so that only the edited cell
 * is redrawn. Whether the delete button works depends on the status worked out from the plan list,
 * and the activity hands the team back to its caller in a "team" or "deleted_team" extra.
 */
package prilatia.net.optixapp.teams.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.activities.more.ProfilePhotoLifecycle;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.TeamMembership;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.widgets.ChipView;
import prilatia.net.optixapp.widgets.CircleImageView;

/**
 * Acts as the view in the team-overview contract, as the text-input dialog's receiver, as the
 * profile-photo view and as the listener for the specialty chips.
 */
public class TeamOverviewDetailActivity extends GenericActivity implements TeamOverviewDetailLifecycle.View,
        TextInputDialogFragment.TextInputDialogInterface, ProfilePhotoLifecycle.View, ChipView.ChipActionListener {

    /**
     * Request codes for the member and payment screens this activity starts; onActivityResult
     * matches results by these values.
     */
    public static final int OPEN_ADD_USER_LIST = 40280;
    public static final int OPEN_ADD_PAYMENT_LIST = 40282;

    /**
     * Field type codes given to TextInputDialogFragment, returned in onReturnText, kept in
     * currentDialogFragmentType and matched in updateTeamDetails to pick the cell to redraw.
     */
    public static final int CHANGE_TEAM_NAME = 7;
    public static final int CHANGE_TEAM_WEBSITE = 8;
    public static final int CHANGE_TEAM_TWITTER = 9;
    public static final int CHANGE_TEAM_ABOUT = 10;
    public static final int CHANGE_TEAM_INDUSTRY = 11;
    public static final int CHANGE_TEAM_HEADQUARTER = 12;

    /**
     * Last field type sent for saving, read by updateTeamDetails; until an edit arrives it points
     * at the name cell.
     */
    private int currentDialogFragmentType = CHANGE_TEAM_NAME;
    /**
     * Handles camera and gallery picks, reports through the callback set in onCreate, gets
     * activity results from onActivityResult and is released in onDestroy.
     */
    private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();
    CircleImageView profileCircleImageView;
    TextView profileCellTitle;
    Button changeButton;

    @Inject
    TeamRepository teamRepository;

    @Inject
    PaymentRepository paymentRepository;

    /**
     * Created in onCreate; attached in onResume and onActivityResult and detached in onPause, so
     * callbacks only reach a view in the foreground.
     */
    private TeamOverviewDetailLifecycle.ViewModel viewModel;
    /**
     * Undefined until setTeamPlans has run, then Active or InActive; deleteButtonClicked ignores
     * taps while it is Undefined.
     */
    private TeamStatus teamStatus;
    public enum TeamStatus {
        Undefined,
        Active,
        InActive
    }

    /**
     * Builds the launch intent; the team goes in the "team" extra, and that intent is passed to
     * viewModel.initState in onCreate.
     */
    public static Intent getStartingIntent(Context context, Organization team) {
        Intent starter = new Intent(context, TeamOverviewDetailActivity.class);
        starter.putExtra("team", team);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_overview_detail);
        // Must come before the view model is built, because the injected repositories are passed
        // to its constructor.
        PrilatiaApplication.appComponent(this).inject(this);

        //Setup View Model
        viewModel = new TeamOverviewDetailViewModel(PrilatiaApplication.instance(this), teamRepository, paymentRepository);
        // Attach and seed come first: every getTeam() call below reads the team that initState
        // loaded from the intent.
        viewModel.onViewAttached(this);
        viewModel.initState(getIntent());

        setupDefaultToolbar(viewModel.getTeam().name);

        final View profileDetailsCell = findViewById(R.id.team_detail_profile);
        profileDetailsCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name editor filled with the current name; the CHANGE_TEAM_NAME code
                // later sends the reply to the name cell.
                CreateTextInputDialog(getString(R.string.TeamOverviewDetail_profile_title_change), "", viewModel.getTeam().name + "", CHANGE_TEAM_NAME, true, false);
            }
        });

        profileCellTitle = profileDetailsCell.findViewById(R.id.titleTextView);
        profileCellTitle.setText(viewModel.getTeam().name);

        profileCellTitle = (TextView) profileDetailsCell.findViewById(R.id.titleTextView);
        profileCellTitle.setText(viewModel.getTeam().name);

        TextView subtitleTextView = (TextView) profileDetailsCell.findViewById(R.id.subtitleTextView);
        subtitleTextView.setText(getString(R.string.team_overview_detail_profile_sub_title));

        profileCircleImageView = (CircleImageView) findViewById(R.id.team_detail_profile_circle_image);
        changeButton = (Button) findViewById(R.id.team_detail_profile_image_button);
        changeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showImageCaptureDialog();
            }
        });

        // Shows the team logo, with the team placeholder used as the fallback drawable.
        AppUtil.loadImage(this, profileCircleImageView, viewModel.getTeam().logo, R.drawable.ic_team_placeholder, null);

        // The payment section appears only when the venue has not turned on the
        // payment-methods-disabled speciality and its payout gateway reports a method; otherwise
        // the holder keeps the visibility set in the layout.
        if (!hasSpeciality("speciality.payment_methods_disabled") && APIVenueService.venue.payoutGateway.payoutMethodAvailable()) {
            final LinearLayout paymentLayout = (LinearLayout) findViewById(R.id.team_detail_payment_method_holder);
            paymentLayout.setVisibility(View.VISIBLE);
            // Draws the "no payment" state first, so the cell is never empty while the
            // organization's cards load.
            setPaymentMethod(null);
            viewModel.getCardsForOrganization();
        }

        Button deleteButton = (Button) findViewById(R.id.delete_team_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteButtonClicked();
            }
        });

        // Delete stays inactive until the plan fetch reports back through setTeamPlans.
        teamStatus = TeamStatus.Undefined;

        // First pass from the intent's data; setUserList returns at once if members are not loaded
        // yet, and the privacy switch starts with no membership applied.
        setTeamDetails();
        setUserList();
        setPrivacyDetails(null);

        // A picked photo is shown and sent as the new logo; any picker error only shows a toast.
        photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File photoFile) {
                showAttachedPicture(Uri.fromFile(photoFile));
            }

            @Override
            public void onError(Throwable error) {
                showAttachedPictureFailed();
            }
        });

        //Refresh entire page
        showRefreshing(true, false);
        // Each fetch reports back through the matching view method (team details, setUserList,
        // setTeamPlans), which redraws its own section.
        viewModel.getTeamDetail();
        viewModel.getTeamMember();
        viewModel.getTeamPlans();
        // Draws the specialty chips from the team as it was at launch.
        buildFieldFlexLayout(viewModel.getTeam());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onViewDetached in onPause.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    protected void onDestroy() {
        // Frees the photo delegate before the base class tears the activity down.
        photoDelegate.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses a shared overflow menu and renames its booking item to open the team profile;
        // onOptionsItemSelected handles that id.
        getMenuInflater().inflate(R.menu.action_menu_overflow, menu);
        MenuItem item = menu.findItem(R.id.action_my_booking);
        item.setTitle(getString(R.string.TeamOverviewDetail_see_team_profile));
        return true;
    }

    /**
     * Redraws the payment cell for a card, or for null as "no payment". The default label is
     * always shown, and the click listener is replaced on every call.
     */
    @Override
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        View paymentCell = findViewById(R.id.team_detail_payment_method);
        final TextView cardTileView = (TextView) paymentCell.findViewById(R.id.paymentNameTextView);
        final TextView cardSubtitleView = (TextView) paymentCell.findViewById(R.id.paymentIdTextView);
        final TextView paymentBetweenTextView = (TextView) paymentCell.findViewById(R.id.paymentBetweenTextView);
        final TextView cardDefaultView = (TextView) paymentCell.findViewById(R.id.paymentDefaultTextView);
        final ImageView cardCircleImageView = (ImageView) paymentCell.findViewById(R.id.paymentImageView);
        cardDefaultView.setVisibility(View.VISIBLE);

        if (paymentMethod != null) {
            paymentBetweenTextView.setVisibility(View.VISIBLE);
            cardSubtitleView.setVisibility(View.VISIBLE);
            cardTileView.setText(paymentMethod.typeName);
            cardSubtitleView.setText(paymentMethod.last4);
            // Padding goes back to zero here because the null branch below pads the same image
            // view, and the cell can be redrawn either way.
            cardCircleImageView.setPadding(0,0,0,0);
            cardCircleImageView.setImageResource(AppUtil.getCardImageResource(paymentMethod));
        } else {
            paymentBetweenTextView.setVisibility(View.GONE);
            cardSubtitleView.setVisibility(View.GONE);
            cardTileView.setText(getString(R.string.team_overview_detail_profile_no_payment));
            cardCircleImageView.setImageResource(R.drawable.ic_payment_methods);
            // The generic icon is tinted secondary black and inset 6dp on three sides, so it does
            // not fill the circle the way a card logo does.
            OptixViewUtils.tintDrawable(cardCircleImageView.getDrawable(), ContextCompat.getColor(this, R.color.black_secondary));
            cardCircleImageView.setPadding(0, AppUtil.dpToPixel(6), AppUtil.dpToPixel(6), AppUtil.dpToPixel(6));
        }

        paymentCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushSetPaymentMethodActivity();
            }
        });

    }

    /**
     * Lays out member avatars left to right in one row. It stops early with a "+N" badge once
     * another avatar and the badge would no longer fit.
     */
    @Override
    public void setUserList() {
        if (viewModel.getMembers() == null) {
            return;
        }

        View usersCell = findViewById(R.id.team_detail_user_list);

        ImageView iconImageView = (ImageView) usersCell.findViewById(R.id.iconImageView);
        iconImageView.setBackgroundResource(R.drawable.ic_dark_capacity);


        RelativeLayout usersLayout = (RelativeLayout) usersCell.findViewById(R.id.contentLayout);
        // Old avatars are cleared so each call rebuilds the row from the current member list.
        usersLayout.removeAllViews();

        usersCell.findViewById(R.id.sectionBottomPadding).setVisibility(View.VISIBLE);
        usersCell.findViewById(R.id.sectionBottomBorder).setVisibility(View.VISIBLE);

        // Taken from the last measure pass, which gives 0 before the layout has been measured;
        // then, with two or more members, the first slot already fails the fit test and the row is
        // a single "+N" badge.
        int maxWidth = usersLayout.getMeasuredWidth();
        int circleDim = AppUtil.dpToPixel(40);
        // sizeDiff is negative, so each step is circleDim minus sizeDiff, 42dp, which leaves a 2dp
        // gap between circles.
        int sizeDiff = AppUtil.dpToPixel(-2);
        int borderWidth = AppUtil.dpToPixel(2);
        int margin = 0;
        for (int i = 0; i < viewModel.getMembers().size(); i++) {
            RelativeLayout.LayoutParams layoutParamsFrame = new RelativeLayout.LayoutParams(circleDim, circleDim);

            final User user = viewModel.getMembers().get(i);
            CircleImageView circleImageView = new CircleImageView(this);
            circleImageView.setBorderWidth(borderWidth);
            circleImageView.setBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            // Fit test: the next avatar plus a badge slot must end within maxWidth, and the last
            // member never turns into a badge. For example, with 1px per dp, maxWidth 300 and 10
            // members, slots 0 to 5 pass (252+82 > 300 fails only at i=6), so six avatars and a
            // "+4" badge are drawn.
            if ((margin + circleDim - sizeDiff + circleDim) > maxWidth && i < viewModel.getMembers().size() - 1) {
                // Not enough room left: show the count of remaining members and stop
                circleImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(getApplicationContext(), "+" + (viewModel.getMembers().size() - i), circleDim, 12, R.color.white, R.color.black_secondary));
                // Setting i to the list size ends the loop after this pass, so the badge is still
                // placed and the margin advanced.
                i = viewModel.getMembers().size();
            } else if (user.imagePath.contains("sd_avatar_blue.png")) {

                // Initials are the first letters of first and last name, skipping null, empty or
                // literal "null" values; e.g. "Ana" and "Lee" give "AL". Only when both are
                // missing is the email's first character used.
                String fullName = "";
                if (user.firstname != null && !user.firstname.equals("null") && !user.firstname.equals(""))
                    fullName = fullName + user.firstname.charAt(0);
                if (user.lastname != null && !user.lastname.equals("null") && !user.lastname.equals(""))
                    fullName = fullName + user.lastname.charAt(0);
                if (fullName.length() == 0 && user.email != null && !user.email.equals("null") && !user.email.equals(""))
                    fullName = fullName + user.email.charAt(0);

                circleImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(getApplicationContext(), user.userId, fullName, circleDim, 12));
            } else {
                AppUtil.loadImage(getApplicationContext(), circleImageView, user.imagePath, R.drawable.sd_avatar_blue, null);
            }

            layoutParamsFrame.setMargins(margin, 0, 0, 0);
            circleImageView.setLayoutParams(layoutParamsFrame);
            usersLayout.addView(circleImageView);
            // The next avatar starts one step (circle plus gap) to the right.
            margin = margin + (circleDim - sizeDiff);
        }

        usersCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member editor with the current list; the result comes back under
                // OPEN_ADD_USER_LIST.
                pushAddUserActivity(viewModel.getMembers());
            }
        });
    }

    @Override
    public void buildFieldFlexLayout(final Organization team) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) findViewById(R.id.flexboxLayout);

        flexboxLayout.removeAllViews();
        if (team.getTeamSpecialty().isEmpty()) {
            TextView textView = new TextView(this);

            textView.setTextSize(16);
            textView.setText(this.getString(R.string.team_overview_detail_profile_hint));
            textView.setPadding(AppUtil.dpToPixel(4), AppUtil.dpToPixel(14), AppUtil.dpToPixel(4), AppUtil.dpToPixel(14));
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_quaternary));

            flexboxLayout.addView(textView);
        } else {
            for (String obj : team.getTeamSpecialty()) {
                if (!obj.equals("")) {
                    ChipView chipView = new ChipView(this, obj, ChipView.ChipType.CHIP_TYPE_NORMAL);
                    chipView.setOnChipListener(this);
                    flexboxLayout.addView(chipView);
                }
            }
        }

        // Tapping the area opens the specialty search with the current list; onActivityResult
        // applies a returned "saved_chips" list under request code 5771.
        flexboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptixNavUtils.Misc.openFlexSearch(TeamOverviewDetailActivity.this, team.getTeamSpecialty(), 2);
            }
        });
    }

    /**
     * Redraws the plan list and sets teamStatus, which decides whether delete is allowed.
     */
    @Override
    public void setTeamPlans(ArrayList<MemberPlan> plans) {
        LinearLayout planLayout = (LinearLayout) findViewById(R.id.team_detail_plan_layout);

        final LinearLayout fragmentPlans = (LinearLayout) findViewById(R.id.team_detail_plan_list);
        fragmentPlans.removeAllViews();

        final LayoutInflater inflater = getLayoutInflater();
        int activePlanCount = 0;
        // Declined plans do not count; if every plan is declined, or there are none, the section
        // is hidden and the team is treated as inactive.
        for (MemberPlan countedPlan : plans) {
            if (countedPlan.getStatus() != MemberPlan.MEMBERPLAN_DECLINED) {
                activePlanCount++;
            }
        }
        if (activePlanCount == 0) {
            planLayout.setVisibility(View.GONE);
            teamStatus = TeamStatus.InActive;
        } else {
            planLayout.setVisibility(View.VISIBLE);
            teamStatus = TeamStatus.Active;
        }

        for (int i = 0; i < plans.size(); i++) {
            final MemberPlan plan = plans.get(i);
            // Declined plans are left out of the list, and they do not count toward Active above.
            if(plan.getStatus() != MemberPlan.MEMBERPLAN_DECLINED) {
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.list_item_w_icon_title_subtitle, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iconImageView);
                TextView titleView = (TextView) view.findViewById(R.id.titleTextView);
                TextView ratesView = (TextView) view.findViewById(R.id.subtitleTextView);
                view.findViewById(R.id.sectionBottomPadding).setVisibility(View.VISIBLE);

                titleView.setText(plan.getPlanName());
                String currencySymbol = APIVenueService.venue.currencySymbol;
                String planRateFormatted;
                // Individual-usage plans are priced for the number of subscribers on the plan;
                // other plans use the plain formatted price.
                if (plan.getIndividualUsage() == 1) {
                    planRateFormatted = plan.getActualPriceFormatted(currencySymbol, plan.getSubscriberArrayList().size());
                } else {
                    planRateFormatted = plan.getActualPriceFormatted(currencySymbol);
                }
                // Appends " one-time charge" for one-off plans, otherwise "/" plus the plan's
                // period.
                planRateFormatted = plan.isOneOffPlan() ? planRateFormatted + " one-time charge" : planRateFormatted + "/" + plan.getPeriod();
                ratesView.setText(planRateFormatted);

                // i indexes the full list, declined plans included, so the plan icon goes only on
                // row 0, and no row gets it when the first plan is declined.
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.ic_plan);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens plan details; a result under PLAN_DETAIL_REQUEST makes
                        // onActivityResult fetch the plans again.
                        PlanDetailActivity.Companion.start(TeamOverviewDetailActivity.this, plan, false, false);
                    }
                });

                fragmentPlans.addView(view);
            }
        }
    }

    @Override
    public void updateTeamDetails() {
        if(currentDialogFragmentType == CHANGE_TEAM_NAME) {
            profileCellTitle.setText(viewModel.getTeam().name);
        } else if(currentDialogFragmentType == CHANGE_TEAM_WEBSITE) {
            setupWebsiteLayout();
        } else if(currentDialogFragmentType == CHANGE_TEAM_TWITTER) {
            setupTwitterLayout();
        } else if(currentDialogFragmentType == CHANGE_TEAM_ABOUT) {
            setupAboutLayout();
        } else if(currentDialogFragmentType == CHANGE_TEAM_INDUSTRY) {
            setupIndustryLayout();
        } else if(currentDialogFragmentType == CHANGE_TEAM_HEADQUARTER) {
            setupHeadquarterLayout();
        }
    }

    /**
     * Fills all five detail cells; used once at startup, while single edits go through
     * updateTeamDetails.
     */
    private void setTeamDetails() {
        setupWebsiteLayout();
        setupTwitterLayout();
        setupAboutLayout();
        setupIndustryLayout();
        setupHeadquarterLayout();
    }

    /**
     * Each detail setup shows the field value, or a hint when AppUtil.isNull reports it missing,
     * and sets a click listener that replaces any earlier one, so calling it again only refreshes
     * the cell.
     */
    private void setupWebsiteLayout() {
        final View websiteCell = findViewById(R.id.team_detail_details_website);
        TextView textView = (TextView) websiteCell.findViewById(R.id.titleTextView);
        textView.setText(TeamOverviewDetailActivity.this.getResources().getString(R.string.TeamProfileInput_website_link_title));

        final TextView websiteSubTitle = (TextView) websiteCell.findViewById(R.id.subtitleTextView);
        websiteSubTitle.setText(viewModel.getTeam().website);

        if (AppUtil.isNull(viewModel.getTeam().website)) {
            websiteSubTitle.setText(R.string.TeamOverviewDetail_website_hint);
        }

        websiteCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the cell shows the hint, the dialog opens empty so the hint text is not
                // edited as if it were a value.
                String initialText = ""+((TextView) websiteSubTitle.findViewById(R.id.subtitleTextView)).getText();
                if(initialText.equals(TeamOverviewDetailActivity.this.getString(R.string.TeamOverviewDetail_website_hint))) {
                    initialText = "";
                }
                // The website and Twitter dialogs pass true for showSuffix; the about, industry
                // and headquarter dialogs pass false.
                CreateTextInputDialog("Change your website link", "Please enter a new website link", initialText, CHANGE_TEAM_WEBSITE, true, true);
            }
        });
    }

    /**
     * Same pattern as the website cell, for the Twitter handle.
     */
    private void setupTwitterLayout() {
        final View twitterCell = findViewById(R.id.team_detail_details_twitter);
        TextView textView = (TextView) twitterCell.findViewById(R.id.titleTextView);
        textView.setText(TeamOverviewDetailActivity.this.getResources().getString(R.string.TeamProfileInput_twitter_title));

        final TextView twitterSubTitle = (TextView) twitterCell.findViewById(R.id.subtitleTextView);
        twitterSubTitle.setText(viewModel.getTeam().twitter);

        if (AppUtil.isNull(viewModel.getTeam().twitter)) {
            twitterSubTitle.setText(R.string.TeamOverviewDetail_twitter_hint);
        }

        twitterCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String initialText = ""+((TextView) twitterSubTitle.findViewById(R.id.subtitleTextView)).getText();
                if(initialText.equals(TeamOverviewDetailActivity.this.getString(R.string.TeamOverviewDetail_twitter_hint))) {
                    initialText = "";
                }
                CreateTextInputDialog("Change your Twitter handle", "Please enter a new Twitter handle", initialText, CHANGE_TEAM_TWITTER, true, true);
            }
        });
    }

    /**
     * Same pattern, for the team description stored in the team's profile field.
     */
    private void setupAboutLayout() {
        // Set the about details
        final View teamAboutCell = findViewById(R.id.team_detail_details_about);
        TextView textView = (TextView) teamAboutCell.findViewById(R.id.titleTextView);
        textView.setText(TeamOverviewDetailActivity.this.getResources().getString(R.string.TeamProfileInput_about_title));

        final TextView teamAboutSubTitle = (TextView) teamAboutCell.findViewById(R.id.subtitleTextView);
        teamAboutSubTitle.setText(viewModel.getTeam().profile);

        if (AppUtil.isNull(viewModel.getTeam().profile)) {
            teamAboutSubTitle.setText(R.string.TeamOverviewDetail_about_hint);
        }

        teamAboutCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String initialText = ""+((TextView) teamAboutSubTitle.findViewById(R.id.subtitleTextView)).getText();
                if(initialText.equals(TeamOverviewDetailActivity.this.getString(R.string.TeamOverviewDetail_about_hint))) {
                    initialText = "";
                }
                CreateTextInputDialog("Change your team description", "Please enter a new team description", initialText, CHANGE_TEAM_ABOUT, false, true);
            }
        });
    }

    /**
     * Same pattern, for the industry; its hint string comes from the TeamProfileInput resources.
     */
    private void setupIndustryLayout() {
        // Set the industry details
        final View teamIndustryCell = findViewById(R.id.team_detail_details_industry);
        TextView textView = (TextView) teamIndustryCell.findViewById(R.id.titleTextView);
        textView.setText(TeamOverviewDetailActivity.this.getResources().getString(R.string.TeamProfileInput_industry_title));

        final TextView teamIndustrySubTitle = (TextView) teamIndustryCell.findViewById(R.id.subtitleTextView);
        teamIndustrySubTitle.setText(viewModel.getTeam().industry);

        if (AppUtil.isNull(viewModel.getTeam().industry)) {
            teamIndustrySubTitle.setText(R.string.TeamProfileInput_industry_hint);
        }

        teamIndustryCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String initialText = ""+((TextView) teamIndustrySubTitle.findViewById(R.id.subtitleTextView)).getText();
                if(initialText.equals(TeamOverviewDetailActivity.this.getString(R.string.TeamProfileInput_industry_hint))) {
                    initialText = "";
                }
                CreateTextInputDialog("Change your team industry", "Please enter a new team industry", initialText, CHANGE_TEAM_INDUSTRY, false, true);
            }
        });
    }

    /**
     * Same pattern, for the headquarter location.
     */
    private void setupHeadquarterLayout() {
        // Set the headquarters details
        final View teamHeadquatersCell = findViewById(R.id.team_detail_details_headquarter);
        TextView textView = (TextView) teamHeadquatersCell.findViewById(R.id.titleTextView);
        textView.setText(TeamOverviewDetailActivity.this.getResources().getString(R.string.TeamProfileInput_headquarter_title));

        final TextView teamHeadquatersSubTitle = (TextView) teamHeadquatersCell.findViewById(R.id.subtitleTextView);
        teamHeadquatersSubTitle.setText(viewModel.getTeam().headquarter);

        if (AppUtil.isNull(viewModel.getTeam().headquarter)) {
            teamHeadquatersSubTitle.setText(R.string.TeamProfileInput_headquarter_hint);
        }

        teamHeadquatersCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String initialText = ""+((TextView) teamHeadquatersSubTitle.findViewById(R.id.subtitleTextView)).getText();
                if(initialText.equals(TeamOverviewDetailActivity.this.getString(R.string.TeamProfileInput_headquarter_hint))) {
                    initialText = "";
                }
                CreateTextInputDialog("Change your team headquarter", "Please enter a new team headquarter", initialText, CHANGE_TEAM_HEADQUARTER, false, true);
            }
        });
    }

    /**
     * Reports deletion under "deleted_team" instead of "team", so the caller can tell a deletion
     * from an edit.
     */
    @Override
    public void teamDeleted() {
        Toast.makeText(this, "Team Deleted", Toast.LENGTH_SHORT).show();
        Intent data = createDeleteReturnIntent();
        // When this activity is nested under a parent activity, the result is set on the parent.
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, data);
        } else {
            getParent().setResult(Activity.RESULT_OK, data);
        }

        finish();
    }

    @Override
    public void setPrivacyDetails(TeamMembership teamMembership) {
        ViewGroup hideTeamCell = (ViewGroup) findViewById(R.id.hideTeamCell);
        TextView titleView = (TextView) hideTeamCell.findViewById(R.id.titleTextView);
        titleView.setText(R.string.TeamOverviewDetail_hide_team_title);

        SwitchCompat privacySwitchView = (SwitchCompat) hideTeamCell.findViewById(R.id.switchButton);
        // The listener is attached before setChecked, so applying a loaded membership that differs
        // from the switch's state also fires updateTeamMembership with that same value.
        privacySwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.updateTeamMembership(!isChecked);
            }
        });

        if (teamMembership != null) {
            privacySwitchView.setChecked(!teamMembership.listOnTeamDirectory());
        }
    }

    private void CreateTextInputDialog(String title, String hint, String prompt, int type, boolean showSuffix, boolean textLimit) {
        // Only one text dialog at a time: if a fragment tagged "dialog" is already added, the tap
        // is ignored.
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null && prev.isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        // prompt becomes the dialog's initial text; the type code comes back unchanged in
        // onReturnText.
        TextInputDialogFragment textInputDialogFragment = TextInputDialogFragment.newInstance(title, hint, prompt, type, 1, textLimit, false, false);
        textInputDialogFragment.show(fragmentTransaction, "dialog");
    }

    private void pushAddUserActivity(final ArrayList<User> users) {
        Intent intent = TeamAddUserActivity.getStartingIntent(this, null, viewModel.getTeam(), users, TeamAddUserActivity.TYPE_EDIT);
        startActivityForResult(intent, OPEN_ADD_USER_LIST);
    }

    private void pushSetPaymentMethodActivity() {
        // Opens the payment screen for this team as an admin-team item; the result may carry an
        // updated team under "team".
        Intent intent = PaymentMethodsActivity.Companion.getStartingIntent(this, viewModel.getTeam(), viewModel.getTeam().organizationId, MainOptionItem.MainOptionItemType.AdminTeam, -1, null);
        startActivityForResult(intent, OPEN_ADD_PAYMENT_LIST);
    }

    private void showImageCaptureDialog() {
        // Without permission this returns; onRequestPermissionsResult opens the dialog again once
        // access is granted.
        if (!AppUtil.checkPermission(this)) {
            return;
        }
        // Title reads "attach" while the logo is still the default photo, and "change" otherwise.
        String title = User.isUsingDefaultPhoto(viewModel.getTeam().logo) ? getString(R.string.report_issue_attach_picture_dialog_title) : getString(R.string.report_issue_change_picture_dialog_title);
        Dialogs.with(this).items(title,
                new CharSequence[]{
                        getString(R.string.report_issue_capture_photo),
                        getString(R.string.report_issue_pick_from_gallery)
                },
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // A camera that cannot be opened shows the same failure toast as a
                            // picker error.
                            if (!photoDelegate.openCamera(this)) {
                                showAttachedPictureFailed();
                            }
                            break;
                        case 1:
                            photoDelegate.openGallery(this);
                            break;
                        default:
                            break;
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case AppUtil.PERMISSION_REQUEST_CODE: {
                // Only the first grant result is checked; an empty result array counts as refused.
                if (grantResults.length > 0
                        && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    showImageCaptureDialog();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results arrive before onResume, while the view model is still detached from
        // onPause; attaching here lets the refreshes below reach this view.
        viewModel.onViewAttached(this);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case OPEN_ADD_USER_LIST:
                        Bundle bundle = data.getExtras();
                        // A toast is shown only when the member screen reports a save, but members
                        // are fetched again in either case.
                        if (bundle.getBoolean("saved")){
                            Toast.makeText(getApplicationContext(), "Users updated successfully", Toast.LENGTH_SHORT).show();
                        }
                        viewModel.getTeamMember();
                        break;
                    case OPEN_ADD_PAYMENT_LIST:
                        final Bundle extras = data.getExtras();
                        // Uses the team returned by the payment screen when there is one, then
                        // reloads cards and starts the onboarding check service.
                        if (extras != null && extras.getParcelable("team") != null) {
                            Organization updatedOrganization = extras.getParcelable("team");
                            if (updatedOrganization != null) {
                                viewModel.setTeam(updatedOrganization);
                            }
                        }
                        viewModel.getCardsForOrganization();
                        ActiveOnBoardingCheckService.start(this);
                        break;
                    case PlanDetailActivity.PLAN_DETAIL_REQUEST:
                        viewModel.getTeamPlans();
                        break;
                    case 5771:
                        final Bundle flexExtras = data.getExtras();
                        if (flexExtras != null && flexExtras.getStringArrayList("saved_chips") != null) {
                            ArrayList<String> chips = flexExtras.getStringArrayList("saved_chips");
                            if(chips != null) {
                                viewModel.updateSpecialty(chips);
                            }
                        }
                        break;
                }

                // The photo delegate sees every OK result and picks out its own request codes;
                // cancelled picks never reach it.
                if (photoDelegate.onActivityResult(this, requestCode, resultCode, data))
                    super.onActivityResult(requestCode, resultCode, data);

                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_my_booking:
                OptixNavUtils.Organizations.showTeamProfilePage(this, viewModel.getTeam().organizationId);
                return true;
            case android.R.id.home:
                // Toolbar Up goes through onBackPressed, so it returns the same result as the back
                // button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        // Back always finishes with RESULT_OK and the current team, even when nothing was edited.
        Intent data = createReturnIntent();

        if (getParent() == null) {
            setResult(Activity.RESULT_OK, data);
        } else {
            getParent().setResult(Activity.RESULT_OK, data);
        }

        finish();
    }

    private Intent createReturnIntent() {
        // prepare result intent
        Intent intent = new Intent();
        intent.putExtra("team", viewModel.getTeam());
        return intent;
    }

    private Intent createDeleteReturnIntent() {
        // prepare result intent
        Intent intent = new Intent();
        intent.putExtra("deleted_team", viewModel.getTeam());
        return intent;
    }

    @Override
    public void onReturnText(TextInputDialogFragment dialog, int type, String text) {
        // The loading screen goes up at once and stays until the view model responds.
        showLoadingScreen();

        // Saved before the update so that updateTeamDetails knows which cell to redraw when the
        // save comes back.
        currentDialogFragmentType = type;
        text = text.trim();

        viewModel.updateProfileDetail(text, type);
    }

    private void setPhotoImageView(Uri uri) {
        // Shows the picked file straight away, before setTeamLogo sends it to the view model.
        Picasso.with(this).load(uri).into(profileCircleImageView);
    }

    @Override
    public void showAttachedPictureFailed() {
        Toast.makeText(this, "Failed to get photo", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAttachedPicture(Uri uri) {
        setPhotoImageView(uri);
        viewModel.setTeamLogo(uri);
    }

    private void deleteButtonClicked() {
        // Inactive teams get a confirm dialog, teams with a live plan get an explanation, and
        // while the status is Undefined the tap does nothing.
        if(teamStatus == TeamStatus.InActive) {
            showDeleteDialog(this, "Delete team?", "Are you sure you want to delete this team?");
        } else if( teamStatus == TeamStatus.Active) {
            showDialog(this, "Cannot delete team", "Your team is on a plan, please ask the venue administrator to assist with the cancellation");
        }
    }

    public void showDeleteDialog(Activity activity, String title, String message) {
        Dialogs.DialogCreator dialogCreator = new Dialogs.DialogCreator(this);
        dialogCreator.alert(title, message);
        dialogCreator.withOk(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deletion runs only on OK; on success the view model's callback reaches
                // teamDeleted, which closes this screen.
                viewModel.deleteTeam();
            }
        });

        dialogCreator.withCancel(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogCreator.show();
    }

    /**
     * An informational alert whose OK button only closes it.
     */
    public void showDialog(Activity activity, String title, String message) {
        Dialogs.DialogCreator dialogCreator = new Dialogs.DialogCreator(this);
        dialogCreator.alert(title, message);
        dialogCreator.withOk(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogCreator.show();
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean userTriggered) {
        // Maps the refresh flag onto the base class's loading screen, passing on whether the user
        // triggered it.
        if (refreshing) {
            showLoadingScreen(userTriggered);
        } else {
            hideLoadingScreen(userTriggered);
        }
    }

    @Override
    public void showError(final int code, final String label, final String message) {
        // Errors that arrive while the activity is not resumed are dropped, not shown.
        if (!isActivityResumed())
            return;

        ApiErrorDialogButton button = new ApiErrorDialogButton(getString(R.string.apiError_OK),
                new Runnable() {
                    @Override
                    public void run() {
                    }
                });

        // The error dialog is built through ApiErrorDialogUtil's constructor with one OK button
        // that does nothing; the object is not kept.
        new ApiErrorDialogUtil(this, code, label, message, null, button, null, null, null);
    }

    @Override
    public void onChipDeleteClicked(String title) {
        Log.i("chipview", "deleted: " + title);
    }

    @Override
    public void onChipClicked(String title, ChipView.ChipType type) {
        Log.i("chipview", "clicked: " + title);
    }

    @Override
    public void onChipAddClicked(String title) {
        Log.i("chipview", "clicked: " + title);
    }
}
