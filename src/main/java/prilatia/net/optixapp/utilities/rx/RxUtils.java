/*
 * Static Rx helpers that hold no state: one applies the app's threading to a Flowable, and two end
 * subscriptions and accept null.
 */
package prilatia.net.optixapp.utilities.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers for the Java code.
 */
public class RxUtils {

    /** Work on the io threads, results on the main thread. */
    public static <T> FlowableTransformer<T, T> flowableWithDefaultThreading() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * clear() disposes every held subscription but leaves the container open for new ones, unlike
     * dispose().
     */
    public static void clear(CompositeDisposable disposable) {
        if (disposable != null) {
            disposable.clear();
        }
    }

    /**
     * Null and already-disposed values are skipped.
     */
    public static void disposeIfNot(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
