/*
 * Caches a single value per holder and tracks how fresh it is. TimestampedOptional records the
 * clock time whenever a value is set. filterStaleObjects turns a Flowable of holders into a
 * Flowable of only the fresh values. The holders are inner classes, so each one needs an enclosing
 * InMemoryCache instance.
 */
package prilatia.net.optixapp.persistence;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

@Deprecated
public class InMemoryCache
{
	public abstract class Optional<T>
	{
		private T object;

		public void setObject(T object)
		{
			this.object = object;
		}

		public T getObject()
		{
			return object;
		}

		public void invalidate()
		{

		}

		public abstract boolean isUpToDate();
	}

	public class TimestampedOptional<T> extends Optional<T>
	{
		private long timestamp;
		private final long timeoutInMillis;

		public TimestampedOptional(long timeoutInMillis)
		{
			this.timeoutInMillis = timeoutInMillis;
		}

		@Override
		public void setObject(T object)
		{
			super.setObject(object);
			this.timestamp = System.currentTimeMillis();
		}

		@Override
		public boolean isUpToDate()
		{
			long currentTime = System.currentTimeMillis();
			// A value is fresh only when it is non-null and younger than the timeout. For example,
			// with a 5000 ms timeout and a value set at time 1000, a check at 5999 passes and a
			// check at 6000 fails.
			return getObject() != null && (currentTime - timestamp) < timeoutInMillis;
		}

		@Override
		public void invalidate()
		{
			// The value itself is kept. With a timestamp of zero, its age equals the current clock
			// time, so any realistic timeout makes it read as stale.
			timestamp = 0;
		}
	}

	protected <T> FlowableTransformer<Optional<T>, T> filterStaleObjects()
	{
		return new FlowableTransformer<Optional<T>, T>()
		{
			@Override
			public Publisher<T> apply(Flowable<Optional<T>> upstream)
			{
				// Stale holders are dropped before the map step, so downstream only ever receives
				// values that passed isUpToDate.
				return upstream.filter(new Predicate<Optional<T>>()
				{
					@Override
					public boolean test(Optional<T> cachedObject) throws Exception
					{
						return cachedObject.isUpToDate();
					}
				}).map(new Function<Optional<T>, T>()
				{
					@Override
					public T apply(Optional<T> cachedObject) throws Exception
					{
						return cachedObject.getObject();
					}
				});
			}
		};
	}
}
