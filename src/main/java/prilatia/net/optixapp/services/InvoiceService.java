/*
 * Counts the member's unpaid invoices in a system job and stores the number. sync schedules the
 * job to run almost at once. onStartJob clears the stored count and requests the member invoices.
 * The success callback counts them, sends an invoice notification event, stores the count, and
 * finishes the job.
 */
package prilatia.net.optixapp.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;

import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;

public class InvoiceService extends JobService implements APIUserService.APIUserService_GetUserInvoices {

    static final int JOB_ID = 1005;
    private JobParameters params;

    /**
     * A latency and deadline of 1 ms make the job run almost immediately. Scheduling again with
     * the same id replaces a pending job.
     */
    public static void sync(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(
                        context, InvoiceService.class))
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.params = params;
        // The count is reset first, so a failed request leaves it at 0.
        PersistenceUtil.setOverdueInvoicesCount(this, 0);
        new APIUserService(this).getUserInvoices(APIUserService.InvoiceType.Member, this);
        // Returning true keeps the job running until jobFinished is called from one of the
        // callbacks.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means an interrupted job is not rescheduled.
        return false;
    }

    @Override
    public void apiUserService_GetUserInvoicesSuccess(ArrayList<Invoice> invoices, APIUserService.InvoiceType invoiceType) {
        int count = 0;
        for (int i = 0; i < (invoices.size()); i++) {
            // Example: an overdue invoice with total 50 counts; a due invoice with total 0 does
            // not, and neither does one that is neither due nor overdue.
            if ((invoices.get(i).overdue || invoices.get(i).due) && invoices.get(i).total != 0) {
                count++;
            }
        }
        RxBus.instance().send(Events.invoiceNotification());
        PersistenceUtil.setOverdueInvoicesCount(this, count);
        jobFinished(params, false);
    }

    @Override
    public void apiUserService_GetUserInvoicesFailed(int errorCode, String message, String messageDetail) {
        // The stored count stays at the 0 set in onStartJob, and no notification event is sent.
        jobFinished(params, false);
    }
}
