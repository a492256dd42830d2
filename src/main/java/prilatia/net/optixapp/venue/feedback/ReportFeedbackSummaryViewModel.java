/*
 * Keeps the state of one issue report and turns it into a server call. setIssue seeds the issue,
 * override location and workspace from the starting intent, and it must run before reportIssue
 * because the issue starts null. The attach methods update that state and, when a view is
 * attached, tell the view to mark or unmark the attachment. reportIssue resolves a location id,
 * sends everything stored, and maps the Boolean answer or an error to the view. Each view call is
 * skipped while no view is attached.
 */
package prilatia.net.optixapp.venue.feedback;

import android.content.Intent;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Holds the issue being reported with its attachments (picture, note, workspace) and sends the
 * report for the picked option.
 */
public class ReportFeedbackSummaryViewModel implements ReportFeedbackLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;

    private ReportFeedbackLifecycle.View view;
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Null until setIssue runs.
     */
    private Issue issue;
    /**
     * -1 means the report goes to the selected venue location.
     */
    private int overrideLocationId = -1;
    private int workspaceId = WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE;
    /**
     * Starts empty, and attachNote maps null to empty, so the report never gets a null note.
     */
    private String note = "";
    /**
     * Null means no picture, and it is passed to the repository as is.
     */
    private File picture;

    public ReportFeedbackSummaryViewModel(PrilatiaApplication app, VenueRepository venueRepository) {
        this.app = app;
        this.venueRepository = venueRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View callback) {
        view = (ReportFeedbackLifecycle.View) callback;
    }

    @Override
    public void onViewDetached() {
        // clear, unlike dispose, leaves the composite usable for a later attach. A report still in
        // flight is dropped, and its answer never reaches any view.
        disposable.clear();
        view = null;
    }

    /**
     * Reads the extras written by ReportFeedbackSummaryActivity.getStartingIntent.
     */
    @Override
    public void setIssue(Intent intent) {
        // A missing position falls back to 0, the first entry of Issue.ALL_ISSUES.
        int position = intent.getIntExtra(ReportFeedbackSummaryActivity.PICKED_ISSUE_POSITION, 0);
        issue = Issue.ALL_ISSUES.get(position);
        // These keys match the extras WorkspaceSelectorActivity writes, and both use -1 as the
        // default.
        overrideLocationId = intent.getIntExtra("override_location_id", -1);
        workspaceId = intent.getIntExtra("workspace_id", WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE);
    }

    @Override
    public Issue getIssue() {
        return issue;
    }

    @Override
    public void reportIssue(int optionIndex) {
        final Issue reported = Issue.withSelectedOption(issue, optionIndex);

        if (view != null) {
            // moderate is false, so the loading screen covers the view until the answer or the
            // error arrives.
            view.setRefreshing(true, false, false);
        }

        // Without an override the report goes to the location the user has selected.
        Flowable<Integer> locationId = overrideLocationId > -1
                ? Flowable.just(overrideLocationId)
                : venueRepository.getSelectedLocationId().take(1);

        // take(1) on the selected location means only one report is sent, even if that stream
        // keeps emitting. Example: override 5 sends to location 5, while override -1 sends to the
        // first selected id. The workspace, note and picture are read when the id arrives, not
        // when reportIssue was called.
        disposable.add(locationId
                .flatMap(new Function<Integer, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Integer id) {
                        return venueRepository.reportIssue(reported, id, workspaceId, note, picture);
                    }
                })
                .subscribeWith(new ResourceSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean reportedSuccessfully) {
                        if (view == null) {
                            return;
                        }
                        if (reportedSuccessfully) {
                            // Only success passes true as the third flag; the failure paths pass
                            // false.
                            view.setRefreshing(false, false, true);
                            view.showIssueSuccessfullyReported();
                        } else {
                            view.setRefreshing(false, false, false);
                            view.showIssueReportFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error is shown the same way as a false answer.
                        if (view != null) {
                            view.setRefreshing(false, false, false);
                            view.showIssueReportFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void attachPicture(File picture) {
        this.picture = picture;
        if (view != null) {
            view.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.PICTURE);
        }
    }

    /**
     * An empty note removes the note attachment.
     */
    @Override
    public void attachNote(String note) {
        // Example: "  broken lamp " becomes "broken lamp", while a note of only spaces becomes
        // empty and unmarks the note.
        this.note = note == null ? "" : note.trim();
        if (view == null) {
            return;
        }
        if (this.note.isEmpty()) {
            view.detachAttachment(ReportFeedbackLifecycle.Attachment.NOTE);
        } else {
            view.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.NOTE);
        }
    }

    @Override
    public String getNoteAttachment() {
        return note;
    }

    /**
     * A workspace id that is not positive means no workspace is attached.
     */
    @Override
    public void attachWorkspace(int wsId, int overrideLocationId) {
        // Both values are kept even while no view is attached.
        this.workspaceId = wsId;
        this.overrideLocationId = overrideLocationId;
        if (view == null) {
            return;
        }
        // Example: 12 marks the workspace, while DEFAULT_SELECTED_WORKSPACE (-1) or 0 unmarks it.
        if (wsId > 0) {
            view.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.WORKSPACE);
        } else {
            view.detachAttachment(ReportFeedbackLifecycle.Attachment.WORKSPACE);
        }
    }

    @Override
    public int getOverrideLocationId() {
        return overrideLocationId;
    }

    @Override
    public int getWorkspaceAttachment() {
        return workspaceId;
    }

    /**
     * A picture action that ended without a picture leaves the picture attachment unmarked.
     */
    @Override
    public void onAttachmentActionCancelled() {
        if (picture == null && view != null) {
            view.detachAttachment(ReportFeedbackLifecycle.Attachment.PICTURE);
        }
    }
}
