/*
 * Builds a new ScheduledAdLoader on every get() call. It reads each of the six injected providers
 * once and passes the results to the loader's constructor. The listening executor does not come
 * from a field: it is read from the shared ExecutorProviders.listeningExecutor. The scheduled
 * executor is fetched last, from executorProvider. The factory holds no state besides its
 * providers, so what the loader receives depends on what those providers return.
 */
package ads.internal;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledAdLoaderFactory implements Supplier {
    public final Provider<Clock> clockProvider;
    public final Provider<Context> contextProvider;
    public final Provider<RequestTracker> requestTrackerProvider;
    public final Provider<AppInfo> appInfoProvider;
    public final Provider<SettingsHolder<AdSettings>> settingsProvider;
    public final Provider<ScheduledExecutorService> executorProvider;

    public ScheduledAdLoaderFactory(Provider clockProvider, Provider contextProvider, Provider requestTrackerProvider, Provider appInfoProvider, Provider settingsProvider, Provider executorProvider) {
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.requestTrackerProvider = requestTrackerProvider;
        this.appInfoProvider = appInfoProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Clock clock = clockProvider.get();
        Context context = contextProvider.get();
        RequestTracker requestTracker = requestTrackerProvider.get();
        AppInfo appInfo = appInfoProvider.get();
        SettingsHolder<AdSettings> settings = settingsProvider.get();
        // The cast is unchecked, so if the shared provider yields anything other than a
        // ListeningExecutor, get() throws ClassCastException before a loader is built.
        ListeningExecutor listeningExecutor = (ListeningExecutor) ExecutorProviders.listeningExecutor.get();
        return new ScheduledAdLoader(clock, context, requestTracker, appInfo, settings, listeningExecutor, executorProvider.get());
    }
}
