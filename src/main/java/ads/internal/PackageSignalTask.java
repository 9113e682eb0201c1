/*
 * Holds an executor, a request config, package info and a time source. On provide, it submits an
 * IndexedCallable bound to itself to the executor and returns the pending result at once.
 */
package ads.internal;

import android.content.pm.PackageInfo;

public final class PackageSignalTask implements SignalSource<Object> {
    public final ListeningExecutor client;
    public final AdRequestConfig signalSource;
    public final PackageInfo packageInfo;
    public final support.TimeSource clock;

    public PackageSignalTask(ListeningExecutor client, AdRequestConfig signalSource, PackageInfo packageInfo, support.TimeSource clock) {
        this.client = client;
        this.signalSource = signalSource;
        this.packageInfo = packageInfo;
        this.clock = clock;
    }

    @Override
    public final PendingResult<Object> provide() {
        return this.client.submit(new IndexedCallable(this, 6));
    }
}
