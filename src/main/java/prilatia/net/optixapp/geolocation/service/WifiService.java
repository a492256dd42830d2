/*
 * Started service that waits until start commands stop arriving, then checks whether the device is
 * on the venue's Wi-Fi network and, if so, triggers a location report. Start commands go into a
 * PublishSubject debounced by three seconds. Each event that gets through runs one check through
 * WifiManagementDelegate with the current SSID. A check that completes or fails stops the service,
 * and all subscriptions live in one CompositeDisposable that is cleared on destroy.
 */
package prilatia.net.optixapp.geolocation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.monitoring.WifiManagementDelegate;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;

public class WifiService extends Service {

    private WifiManagementDelegate wifiDelegate;
    private CompositeDisposable disposable;
    private PublishSubject<Object> bus;

    public static void start(Context ctx) {
        // Any exception from starting the service, such as the platform refusing a background
        // start, is logged and swallowed, so callers never see it.
        try {
            ctx.startService(new Intent(ctx, WifiService.class));
        } catch (Exception e) {
            LocationsLog.e("Crashed wifi service");
        }
    }

    public static void stop(Context ctx) {
        try {
            ctx.stopService(new Intent(ctx, WifiService.class));
        } catch (Exception e) {
            LocationsLog.e("Crashed wifi service");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service runs only through start commands.
        throw new IllegalArgumentException("No binding");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocationsLog.d("Wifi detection service has started.");
        wifiDelegate = new WifiManagementDelegate(getApplicationContext());
        // The disposable must exist before initiateBus, which adds the debounce subscription to
        // it.
        disposable = new CompositeDisposable();
        initiateBus();
    }

    public void initiateBus() {
        bus = PublishSubject.create();

        // debounce emits only after 3 seconds with no new command, so commands at 0, 1 and 2 s
        // lead to a single check near 5 s. It delivers on RxJava's computation scheduler, so
        // checkPresence runs off the main thread.
        disposable.add(bus.debounce(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkPresence();
            }
        }));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationsLog.d("Wifi on command called");
        // A null intent is ignored and triggers no check.
        if (intent != null) {
            bus.onNext(intent);
        }

        // Keeps the service from restarting itself if the system kills it
        // (for example due to low memory).
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LocationsLog.d("Wifi service stopped");
        // Clearing cancels a pending debounce and any check still running, so no report starts
        // after destruction.
        disposable.clear();
        super.onDestroy();
    }

    private void checkPresence() {
        // Each check adds its subscriber to the composite, so it is disposed together with the bus
        // subscription.
        disposable.add(wifiDelegate.isConnectedToVenueWifi(this, DeviceMetrics.getWifiSSID(getApplicationContext()))
                .subscribeWith(new PresenceSubscriber()));
    }

    private final class PresenceSubscriber extends ResourceSubscriber<Boolean> {
        @Override
        public void onNext(Boolean connectedToKnownWifiSSID) {
            LocationsLog.i("Device has connected to the known wifi: " + connectedToKnownWifiSSID);
            // Reports only when the delegate answers true and the location_reporting feature is
            // enabled.
            if (connectedToKnownWifiSSID && Features.with(WifiService.this).hasFeature("feature.location_reporting")) {
                LocationMachine.report(WifiService.this);
            }
        }

        /**
         * stopSelf without a start ID stops the service even if later commands are still waiting
         * in the debounce.
         */
        @Override
        public void onError(Throwable t) {
            // ignore
            stopSelf();
        }

        @Override
        public void onComplete() {
            stopSelf();
        }
    }
}
