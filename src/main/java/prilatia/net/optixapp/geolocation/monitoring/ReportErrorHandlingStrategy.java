/*
 * Retry policy applied with compose to a Single of report results. Every error is logged and
 * announced on RxBus as a PresenceReportEvent. IOExceptions are then retried after a fixed delay
 * until a shared attempt counter reaches its limit, and any other error fails at once.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import prilatia.net.optixapp.geolocation.events.PresenceReportEvent;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.utilities.rx.RxBus;

public class ReportErrorHandlingStrategy implements SingleTransformer<Boolean, Boolean> {
	private static final int RETRY_DELAY_SEC = 5;
	private static final int MAX_RETRIES = 24; // two min
	/**
	 * One counter per strategy instance, incremented on each IOException and never reset, so the
	 * limit covers every Single this instance transforms. It is volatile because retries arrive on
	 * timer threads.
	 */
	private volatile int retryCount = 0;

	@Override
	public SingleSource<Boolean> apply(Single<Boolean> upstream) {
		// doOnError runs before retryWhen, so the log line and the event are emitted for every
		// failed attempt, including attempts that are later retried.
		return upstream
				.doOnError(log())
				.retryWhen(retryWithDelay());
	}

	private Consumer<Throwable> log() {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				LocationsLog.e("Error sending a presence report to the server: %s", throwable.getMessage());
				RxBus.instance().send(new PresenceReportEvent());
			}
		};
	}

	private Function<Flowable<Throwable>, Publisher<?>> retryWithDelay() {
		return new Function<Flowable<Throwable>, Publisher<?>>() {
			@Override
			public Publisher<?> apply(final Flowable<Throwable> reportError) throws Exception {
				return reportError.flatMap(new Function<Throwable, Publisher<?>>() {
					@Override
					public Publisher<?> apply(Throwable throwable) throws Exception {
						if (throwable instanceof IOException) {
							// The pre-increment lets counts 1 to 23 retry and makes the 24th
							// IOException fail: at most 23 retries of 5 s, or 115 s of waiting in
							// total.
							boolean withinRetryLimit = ++retryCount < MAX_RETRIES;
							if (withinRetryLimit) {
								LocationsLog.d("Retrying with %s attempts", String.valueOf(retryCount));
								// An item from the timer resubscribes upstream after 5 seconds;
								// returning an error instead ends the Single with that error.
								return Flowable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS);
							} else {
								LocationsLog.w("Reporting presence data timed out with error: %s", throwable.getClass().getSimpleName());
								return Flowable.error(throwable);
							}
						} else { // Cannot be resolved by retrying.
							return Flowable.error(throwable);
						}
					}
				});
			}
		};
	}
}
