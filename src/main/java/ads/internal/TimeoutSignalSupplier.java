/*
 * Wraps another signal source and optionally puts a time limit on its future. Any failure, timeout
 * included, is replaced through FallbackTransform on the background executor, so provide does not
 * return a failing future from the wrapped source.
 */
package ads.internal;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutSignalSupplier<S extends Signal<?>> implements SignalSource<S> {
    public final SignalSource<S> source;
    public final long timeoutMillis;
    public final ScheduledExecutorService scheduler;

    public TimeoutSignalSupplier(SignalSource<S> source, long timeoutMillis, ScheduledExecutorService scheduler) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
        this.scheduler = scheduler;
    }

    public final FutureResult<S> provide() {
        FutureResult<S> future = this.source.provide();
        long timeout = this.timeoutMillis;
        // A timeout of zero or below means no limit, and the source's future is used as is.
        if (timeout > 0) {
            future = FutureHelper.withTimeout(future, timeout, TimeUnit.MILLISECONDS, this.scheduler);
        }
        // Throwable is caught, so both timeouts and errors from the wrapped source go to the same
        // fallback.
        return FutureHelper.catching(future, Throwable.class, FallbackTransform.INSTANCE, AdExecutors.background);
    }
}
