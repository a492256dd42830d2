/*
 * A started, unbound service that sends one presence report for each start request. onCreate
 * injects the repository and the measurements storage. Each onStartCommand gets measurements,
 * sends them through LocationRepository.report wrapped in ReportErrorHandlingStrategy, and calls
 * stopSelf once that ends in success or error. The single disposable holds the current chain, so a
 * new start request cancels the previous one, and onDestroy cancels whatever is still running.
 */
package prilatia.net.optixapp.geolocation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.monitoring.ReportErrorHandlingStrategy;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.utilities.rx.RxUtils;

/**
 * Sends one presence report (device measurements with a location fix) to the server, retrying
 * network failures, and stops itself when done.
 */
public class ReportingService extends Service {

    @Inject
    LocationRepository locationRepository;
    @Inject
    MeasurementsStorage measurementsStorage;

    private Disposable disposable;

    /**
     * Exceptions from startService are caught and only logged, so callers never see a failed
     * start.
     */
    public static void start(final Context context) {
        try {
            context.startService(new Intent(context, ReportingService.class));
        } catch (Exception e) {
            LocationsLog.e("Reporting service crashed");
        }
    }

    public static void stop(final Context context) {
        try {
            context.stopService(new Intent(context, ReportingService.class));
        } catch (Exception e) {
            LocationsLog.e("Reporting service crashed");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is used only through start and stop.
        throw new IllegalArgumentException("No binding");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs before any onStartCommand, so both injected fields are set when a report
        // begins.
        PrilatiaApplication.appComponent(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationsLog.d("Presence report requested");

        // A new request replaces one still in flight; the measurements are shared for a minute,
        // so the newer report carries the same data.
        RxUtils.disposeIfNot(disposable);
        disposable = measurementsStorage.getMeasurements()
                .flatMap(new Function<Measurements, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(final Measurements measurements) throws Exception {
                        // Retries resend the same measurements.
                        return locationRepository.report(measurements)
                                .compose(new ReportErrorHandlingStrategy());
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean reported) throws Exception {
                        LocationsLog.i("Presence report sent, accepted: " + reported);
                        // Stopping on both success and error ends the service after each report,
                        // and a later request starts it again.
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        LocationsLog.e(throwable, "Presence report failed");
                        stopSelf();
                    }
                });

        // Not sticky: if the process is killed, the system does not restart the service to redo
        // the report.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels an unfinished report when the service is stopped from outside, for example
        // through stop().
        RxUtils.disposeIfNot(disposable);
        super.onDestroy();
    }
}
