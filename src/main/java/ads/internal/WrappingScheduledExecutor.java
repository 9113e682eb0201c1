/*
 * Scheduled executor that wraps each task before handing it to the delegate, then returns a
 * ScheduledTaskHandle pairing the wrapper with the delegate's scheduled future. One-shot tasks are
 * wrapped as ListenableTask and repeating ones as RepeatingTask. Non-scheduling calls go through
 * the inherited delegating executor.
 */
package ads.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WrappingScheduledExecutor extends DelegatingExecutorService implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public WrappingScheduledExecutor(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Runnables are turned into callables returning null, so both one-shot overloads share the
        // same ListenableTask path.
        ListenableTask task = new ListenableTask<>(Executors.callable(command, null));
        return new ScheduledTaskHandle(task, this.delegate.schedule(task, delay, unit));
    }

    @Override
    public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        ListenableTask task = new ListenableTask<>(callable);
        return new ScheduledTaskHandle(task, this.delegate.schedule(task, delay, unit));
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        RepeatingTask task = new RepeatingTask(command);
        // Delay, period and unit pass to the delegate unchanged; only the command is replaced by
        // its wrapper.
        return new ScheduledTaskHandle(task, this.delegate.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        RepeatingTask task = new RepeatingTask(command);
        return new ScheduledTaskHandle(task, this.delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit));
    }
}
