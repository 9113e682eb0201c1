/*
 * Wraps a dp0 input future and an optional scheduled timeout, describes both while the result is
 * pending, and releases both when cleanup runs.
 */
package ads.internal;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class DelayedInputFuture<V> extends so0<V> {
    @NullableDecl
    public ScheduledFuture<?> timeoutFuture;
    @NullableDecl
    public dp0<V> inputFuture;

    public DelayedInputFuture(dp0<V> inputFuture) {
        Objects.requireNonNull(inputFuture);
        this.inputFuture = inputFuture;
    }

    @Override
    public final String pendingToString() {
        // Both fields are read once into locals, so a concurrent cleanup that nulls them cannot
        // cause a null dereference partway through the method.
        dp0<V> inputFuture = this.inputFuture;
        ScheduledFuture<?> scheduledFuture = this.timeoutFuture;
        if (inputFuture != null) {
            String futureText = String.valueOf(inputFuture);
            String str2 = b2.a_2.i(futureText.length() + 14, "inputFuture=[", futureText, "]");
            if (scheduledFuture != null) {
                long delay = scheduledFuture.getDelay(TimeUnit.MILLISECONDS);
                // The delay is shown only when positive; a timeout that is due or already fired
                // (delay 0 or negative) is left out.
                if (delay > 0) {
                    StringBuilder sb = new StringBuilder(String.valueOf(str2).length() + 43);
                    sb.append(str2);
                    sb.append(", remaining delay=[");
                    sb.append(delay);
                    sb.append(" ms]");
                    str2 = sb.toString();
                }
            }
            return str2;
        }
        // Null once cleanup has cleared the input future.
        return null;
    }

    @Override
    public final void cleanup() {
        g(this.inputFuture);
        ScheduledFuture<?> scheduledFuture = this.timeoutFuture;
        if (scheduledFuture != null) {
            // Passing false lets a timeout task that is already running finish without being
            // interrupted.
            scheduledFuture.cancel(false);
        }
        this.inputFuture = null;
        this.timeoutFuture = null;
    }
}
