/*
 * Merges each incoming bundle into one accumulated extras bundle, then notifies the registered
 * metadata listeners through the inherited dispatcher that metadata changed.
 */
package ads.internal;

import android.os.Bundle;

import java.util.Set;

import metadata.MetadataListener;

public final class BundleCollector extends ListenerDispatcher<MetadataListener> implements BundleEventSink {

    public Bundle extras = new Bundle();

    public BundleCollector(Set<ExecutorBoundListener<MetadataListener>> set) {
        super(set);
    }

    @Override
    public final synchronized void onEvent(String str, Bundle bundle) {
        // putAll overwrites keys already present, so the latest event wins per key.
        this.extras.putAll(bundle);
        notifyListeners(MetadataCallbacks.changed);
    }
}
