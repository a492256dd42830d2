package prilatia.net.optixapp.venue.feedback;

import android.content.Intent;

import java.io.File;

import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Contract between the report-an-issue summary screen and its view model.
 */
public interface ReportFeedbackLifecycle {

    /**
     * What can be added to a report besides the picked option.
     */
    enum Attachment {
        /**
         * Each value names one mark the view shows or clears through showAttachmentAdded,
         * showAttachmentFailed and detachAttachment.
         */
        PICTURE, NOTE, WORKSPACE
    }

    interface View extends Lifecycle.View {

        void showAttachmentFailed(Attachment attachment);

        void showAttachmentAdded(Attachment attachment);

        void detachAttachment(Attachment attachment);

        /**
         * Moderate refreshing only blocks the submit button; otherwise the loading screen covers
         * the view.
         */
        void setRefreshing(boolean refreshing, boolean moderate, boolean cancel);

        void showIssueSuccessfullyReported();

        void showIssueReportFailed();
    }

    interface ViewModel extends Lifecycle.ViewModel {

        void setIssue(Intent intent);

        Issue getIssue();

        /**
         * optionIndex picks an option of the current issue, so setIssue must have run first.
         */
        void reportIssue(int optionIndex);

        void attachPicture(File picture);

        void attachNote(String note);

        String getNoteAttachment();

        /**
         * An overrideLocationId of -1 keeps the selected location; a wsId that is not positive
         * attaches no workspace.
         */
        void attachWorkspace(int wsId, int overrideLocationId);

        int getOverrideLocationId();

        int getWorkspaceAttachment();

        void onAttachmentActionCancelled();
    }
}
