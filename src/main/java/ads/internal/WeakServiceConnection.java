/*
 * Service connection that forwards connect and disconnect events to a callback that it holds only
 * weakly.
 */
package ads.internal;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

public final class WeakServiceConnection extends support.ClientServiceConnection {

    public WeakReference<ConnectionCallback> serviceRef;

    public WeakServiceConnection(ConnectionCallback callback) {
        this.serviceRef = new WeakReference<>(callback);
    }

    @Override
    public final void onClientConnected(support.ServiceClient client) {
        // Once the callback has been garbage collected, the event is dropped silently, so this
        // connection never keeps the callback alive.
        ConnectionCallback callback = this.serviceRef.get();
        if (callback != null) {
            callback.onConnected(client);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ConnectionCallback callback = this.serviceRef.get();
        if (callback != null) {
            callback.onDisconnected();
        }
    }
}
