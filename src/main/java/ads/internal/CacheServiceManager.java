/*
 * Manages one connection to a remote cache service and the lookups made through it. initialize
 * stores the application context once and, depending on two flags, connects at once or registers a
 * foreground listener to connect later. fetch asks the bound service for an entry, and disconnect
 * tears the client down. Every read and write of context, client and service happens under lock.
 */
package ads.internal;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import common.CallbackRunnable;
import logging.AdLog;
import services.ServiceRegistry;

public final class CacheServiceManager {
    public Context context;
    public ICacheService service;
    public CacheServiceClient client;
    public final CallbackRunnable callback = new CallbackRunnable(this, 15);
    public final Object lock = new Object();

    public final void connect() {
        synchronized (this.lock) {
            // Connects only after initialize has set a context and only when no client exists yet,
            // so repeated calls do not open a second connection.
            if (this.context != null && this.client == null) {
                CacheConnectionCallbacks callbacks = new CacheConnectionCallbacks(this);
                CacheConnectionFailedListener failedListener = new CacheConnectionFailedListener(this);
                CacheServiceClient newClient;
                synchronized (this) {
                    newClient = new CacheServiceClient(this.context, ServiceRegistry.instance.looperProvider.getLooper(), callbacks, failedListener);
                }
                this.client = newClient;
                this.client.connect();
            }
        }
    }

    public final CacheEntry fetch(CacheRequest request) {
        synchronized (this.lock) {
            // Until a service is bound, or after disconnect clears it, callers get an empty
            // CacheEntry rather than null.
            if (this.service == null) {
                CacheEntry entry = new CacheEntry();
                return entry;
            }
            try {
                // The client decides which remote method to call. A RemoteException from either
                // one is logged and turned into an empty entry.
                if (this.client.usesExtendedApi()) {
                    return this.service.getEntryExtended(request);
                }
                return this.service.getEntry(request);
            } catch (RemoteException e) {
                AdLog.warn("Unable to call into cache service.", e);
                return new CacheEntry();
            }
        }
    }

    public final void initialize(Context context) {
        if (context != null) {
            synchronized (this.lock) {
                // Only the first non-null context is kept; later calls return without changing
                // flags or listeners.
                if (this.context != null) {
                    return;
                }
                this.context = context.getApplicationContext();
                // Either connects right away or leaves connecting to a lifecycle listener, depending on flags.
                if (!((Boolean) AdClientContext.instance.flagStore.get(Flags.cacheConnectOnInit)).booleanValue()) {
                    if (((Boolean) AdClientContext.instance.flagStore.get(Flags.cacheConnectOnForeground)).booleanValue()) {
                        ServiceRegistry.instance.lifecycleTracker.addListener(new CacheForegroundListener(this));
                    }
                } else {
                    connect();
                }
            }
        }
    }

    public static void disconnect(CacheServiceManager manager) {
        synchronized (manager.lock) {
            if (manager.client == null) {
                return;
            }
            if (manager.client.isConnected() || manager.client.isConnecting()) {
                manager.client.disconnect();
            }
            // Clearing both client and service lets a later connect build a fresh client and makes
            // fetch fall back to empty entries meanwhile.
            manager.client = null;
            manager.service = null;
            Binder.flushPendingCommands();
        }
    }
}
