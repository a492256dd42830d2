package prilatia.net.optixapp.utilities.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: events sent are delivered to everyone observing at that moment.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so send may be called from several threads at once. A PublishSubject keeps
     * nothing for observers that subscribe later.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus instance() {
        return INSTANCE;
    }

    public void send(Object event) {
        // Sent with no observer, the event is lost.
        bus.onNext(event);
    }

    public Observable<Object> observe() {
        return bus;
    }
}
