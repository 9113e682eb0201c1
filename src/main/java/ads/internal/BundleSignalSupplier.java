/*
 * Supplies a bundle signal built from the viewability config, already completed, or a completed
 * null result when there is no config value.
 */
package ads.internal;

import android.os.Bundle;

public final class BundleSignalSupplier implements SignalSource<Signal<Bundle>> {
    public final ViewabilityConfig config;

    public BundleSignalSupplier(ViewabilityConfig config) {
        this.config = config;
    }

    public final FutureResult<Signal<Bundle>> provide() {
        ConfigSignal signal = null;
        // A null config, a null value or an empty value all yield null instead of a ConfigSignal.
        if (!(this.config == null || this.config.value == null || this.config.value.isEmpty())) {
            signal = new ConfigSignal(this);
        }
        return FutureHelper.immediate(signal);
    }
}
