/*
 * Shows the issue catalogue from Issue.ALL_ISSUES as a three-column grid of tinted icons. A tap
 * passes the issue's position to the next reporting screen, together with the workspace and
 * optional location override read from the launching intent. That screen is started for a result
 * with REQUEST_CODE_REPORT_ISSUE, and an OK result closes this grid as well. A help link opens an
 * FAQ page when the help-center feature is enabled and is hidden otherwise.
 */
package prilatia.net.optixapp.venue.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;

public class ReportFeedbackGridActivity extends GenericActivity {
    /**
     * Shared by the layout manager and the spacing decorator, so the margins follow the same
     * column count as the grid.
     */
    static final int NUMBER_OF_COLUMNS = 3;
    private RecyclerView recyclerView;

    int selectedWsId = WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE;
    /**
     * -1 means no location override; it is the default both in start and when the intent is read.
     */
    int overrideLocationId = -1;

    /**
     * Request code for the issue detail screen; onActivityResult matches on it.
     */
    static final int REQUEST_CODE_REPORT_ISSUE = 2;

    /**
     * onCreate reads these extras back by key, so the key strings in both places must stay
     * identical.
     */
    public static void start(Context context, int overrideLocationId, int wsId) {
        Intent starter = new Intent(context, ReportFeedbackGridActivity.class);
        starter.putExtra("workspace_id", wsId);
        starter.putExtra("override_location_id", overrideLocationId);
        context.startActivity(starter);
    }

    /**
     * Launches with no location override.
     */
    public static void start(Context context, int wsId) {
        start(context, -1, wsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the value is already in place during the base
        // class's creation step.
        requireVenueInfo = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_grid);
        setupDefaultToolbar("Report an issue");
        this.recyclerView = (RecyclerView)this.findViewById(R.id.gridView);
        setupRecycler();

        // Extras are read after the recycler is set up, but the adapter reads these fields only on
        // click, so they are set before any tap can happen.
        Intent intent = this.getIntent();
        this.selectedWsId = intent.getIntExtra("workspace_id", WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE);
        this.overrideLocationId = intent.getIntExtra("override_location_id", -1);
        TextView helpTextView = (TextView)this.findViewById(R.id.helpTextView);
        if (Features.with(this).hasFeature("feature.enable_app_help_center")) {
            helpTextView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {

                    ReportFeedbackGridActivity.this.openFAQ();
                }
            });
        } else {
            // The help link takes no space when the help-center feature is off.
            helpTextView.setVisibility(View.GONE);
        }
    }

    /**
     * A successful report closes the grid as well; any other result, including a cancelled report,
     * goes to the base class.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_REPORT_ISSUE == requestCode && resultCode == RESULT_OK) {
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void setupRecycler() {
        GridLayoutManager glm = new GridLayoutManager(this, NUMBER_OF_COLUMNS);
        this.recyclerView.setLayoutManager(glm);
        // 4dp converted to pixels gives the gap used on the cell edges and below every cell.
        int margin = AppUtil.dpToPixel(4.0F);
        this.recyclerView.addItemDecoration(new GridViewSpacingItemDecorator(margin, NUMBER_OF_COLUMNS));
        // The item count comes from the static catalogue, so adapter content never changes the
        // grid's size.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(new IssueAdapter());
    }


    private void openFAQ(){

        OptixNavUtils.Misc.openCustomExtensions(this, "https://help.example/for-users/the-basics/how-do-i-report-an-issue-in-my-venue", "Report issue FAQ");
        showLoadingScreen();
    }


    private static class GridViewSpacingItemDecorator extends RecyclerView.ItemDecoration {
        private final int space;
        private final int columns;

        GridViewSpacingItemDecorator(int space, int columns) {
            this.space = space;
            this.columns = columns;
        }

        /**
         * Example with three columns: position 0 gets a left margin only, 1 gets both sides, 2
         * gets a right margin only, and 3 starts the pattern again. A view with no adapter
         * position yields -1, whose remainder in Java is -1, so it takes the both-sides branch.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = this.space;
            int pos = parent.getChildAdapterPosition(view);
            if (pos % this.columns == 0) {
                outRect.left = this.space;
                outRect.right = 0;
            } else if (pos % this.columns == 2) {
                outRect.right = this.space;
                outRect.left = 0;
            } else {
                outRect.right = this.space;
                outRect.left = this.space;
            }

        }
    }


    private final class IssueAdapter extends RecyclerView.Adapter<IssueViewHolder> {

        private final LayoutInflater inflater = LayoutInflater.from(ReportFeedbackGridActivity.this);

        IssueAdapter() {
        }

        public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IssueViewHolder(this.inflater.inflate(R.layout.grid_item_issue, parent, false));
        }

        public void onBindViewHolder(IssueViewHolder holder, int position) {
            // Grid position maps directly to the catalogue index, so the grid shows issues in
            // ALL_ISSUES order.
            Issue issue = Issue.ALL_ISSUES.get(position);
            // The icon is tinted with the category's colour and placed above the title text.
            Drawable drawable = ContextCompat.getDrawable(ReportFeedbackGridActivity.this, issue.drawableResID);
            OptixViewUtils.tintDrawable(drawable, ContextCompat.getColor(ReportFeedbackGridActivity.this, issue.colorResID));
            holder.titleTextView.setText(issue.title);
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is looked up from the view at click time instead of being
                    // captured in onBindViewHolder, so a recycled holder reports its current
                    // position. It is the same index used for ALL_ISSUES.
                    int pos = ReportFeedbackGridActivity.this.recyclerView.getChildAdapterPosition(v);
                    OptixNavUtils.ReportIssue.specifyReportedIssue(ReportFeedbackGridActivity.this, pos, ReportFeedbackGridActivity.this.overrideLocationId, ReportFeedbackGridActivity.this.selectedWsId, ReportFeedbackGridActivity.REQUEST_CODE_REPORT_ISSUE);
                }
            });
        }

        /**
         * Nine, the number of entries the static catalogue adds.
         */
        public int getItemCount() {
            return Issue.ALL_ISSUES.size();
        }
    }

    static final class IssueViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;

        IssueViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each later bind reuses the cached view.
            this.titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
        }
    }

}
