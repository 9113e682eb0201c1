/*
 * Supplier whose kind code picks what to produce. Kind 0 wraps a timed event tracker with the main
 * executor, and kind 1 returns a listener group cached on the service registry. Kind 2 returns a
 * one-element set holding a tracking listener bound to the main executor, and any other kind
 * returns the provided Context after a null check.
 */
package ads.internal;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import config.ListenerModule;

public final class SetProviderFactory implements Supplier {

    public final int kind;
    /**
     * Module object used only by kind 1, which casts it to ServiceRegistry; the other kinds ignore
     * it.
     */
    public final Object source;
    public final Provider provider;

    public SetProviderFactory(Object module, Provider provider, int kind) {
        this.kind = kind;
        this.source = module;
        this.provider = provider;
    }

    public static SetProviderFactory createSetElement(AppConfig appConfig, Provider contextProvider) {
        return new SetProviderFactory(appConfig, contextProvider, 3);
    }

    public static SetProviderFactory createCachedSet(ServiceRegistry networkModule, Provider provider) {
        return new SetProviderFactory(networkModule, provider, 1);
    }

    public static SetProviderFactory createHandle(ThreadPool apiCacheModule, Provider provider) {
        return new SetProviderFactory(apiCacheModule, provider, 0);
    }

    public static SetProviderFactory createSetFromArray(ListenerModule listenerModule, Provider provider) {
        return new SetProviderFactory(listenerModule, provider, 2);
    }

    @Override
    public final Object get() {
        Object provide;
        switch (this.kind) {
            case 0:
                return new ExecutorBoundListener((TimedEventTracker) this.provider.get(), AdExecutors.mainExecutor);
            case 1:
                ServiceRegistry networkModule = (ServiceRegistry) this.source;
                // The provider is resolved on every call, even when the cached group already
                // exists and the set is discarded.
                Set set = (Set) this.provider.get();
                // The group is created from the first set seen on this registry; later calls
                // return that same group.
                if (networkModule.cachedListeners == null) {
                    networkModule.cachedListeners = new ListenerGroup(set);
                }
                provide = networkModule.cachedListeners;
                // This throws only if the cache is still null, which enforces the non-null result
                // of a provides method.
                if (provide == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return provide;
            case 2:
                return Collections.singleton(new ExecutorBoundListener((TrackingListener) this.provider.get(), AdExecutors.mainExecutor));
            default:
                // The default branch also serves kind 3 from createSetElement; the appConfig
                // source is not consulted.
                provide = (Context) this.provider.get();
                if (provide == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return provide;
        }
    }
}
