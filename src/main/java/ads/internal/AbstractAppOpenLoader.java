/*
 * Loads app open ads. loadAd must run on the main thread; it fills the shared request-config
 * builder with the ad unit, app-open size and request, and wraps the built config in request
 * params. It hands those params to the component loader, stores the PendingResult it returns in
 * pendingLoad, and attaches a listener callback that runs on the executor. createComponentBuilder
 * turns params into a component builder, using a flag to choose between an empty service registry
 * and one that routes events through a child AppOpenEventDispatcher. Subclasses supply the final
 * builder through createBuilder.
 */
package ads.internal;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class AbstractAppOpenLoader<AppOpenAd extends BaseAd, AppOpenRequestComponent extends RequestComponent<AppOpenAd>, AppOpenRequestComponentBuilder extends ComponentBuilder<AppOpenRequestComponent>> implements AdLoader<AppOpenAd> {
    public final Context context;
    public final Executor executor;
    public final Clock clock;
    public final ComponentLoader<AppOpenRequestComponent, AppOpenAd> componentFactory;
    public final AppOpenEventDispatcher signalProvider;
    public final AdRequestConfigBuilder requestConfig;
    /**
     * Set by each accepted loadAd call. While it is non-null, further loadAd calls return false,
     * and isLoading also treats a finished result as idle.
     */
    public PendingResult<AppOpenAd> pendingLoad;
    /**
     * Created once from the context and shared as the container for every PackageSource that
     * createComponentBuilder builds.
     */
    public final FrameLayout frameLayout;

    public AbstractAppOpenLoader(Context context, Executor executor, Clock clock, ComponentLoader<AppOpenRequestComponent, AppOpenAd> componentFactory, AppOpenEventDispatcher signalProvider, AdRequestConfigBuilder requestConfig) {
        this.context = context;
        this.executor = executor;
        this.clock = clock;
        this.componentFactory = componentFactory;
        this.signalProvider = signalProvider;
        this.requestConfig = requestConfig;
        this.frameLayout = new FrameLayout(context);
    }

    @Override
    public final synchronized boolean loadAd(AdRequestData request, String adUnitId, AppConfig appConfig, AdLoadListener<? super AppOpenAd> listener) {
        checks.ThreadChecks.checkMainThread("loadAd must be called on the main UI thread.");
        // A null ad unit is rejected before anything is built. The failure is posted to the
        // executor instead of running inline, and pendingLoad is left untouched.
        if (adUnitId == null) {
            logging.AdLog.logError("Ad unit ID should not be null for app open ad.");
            this.executor.execute(new IndexedRunnable(this, 5));
            return false;
        } else if (this.pendingLoad != null) {
            return false;
        } else {
            AdSetup.initialize(this.context, request.requestFlags);
            // This is the single builder from the constructor, and its fields are overwritten on
            // each call; synchronized keeps two calls from interleaving these writes.
            AdRequestConfigBuilder configBuilder = this.requestConfig;
            configBuilder.adUnitId = adUnitId;
            configBuilder.adSize = AdSizeInfo.appOpenSize();
            configBuilder.request = request;
            AdRequestConfig config = configBuilder.build();
            AppOpenRequestParams params = new AppOpenRequestParams();
            params.requestConfig = config;
            // The result is stored before the callback is attached, so isLoading already sees it
            // when the callback runs.
            PendingResult<AppOpenAd> load = this.componentFactory.load(new requests.RequestWrapper(params), new CallbackTask(this, 14));
            this.pendingLoad = load;
            AsyncResults.addCallback(load, new CallbackAdapter(this, listener, params, 4), this.executor);
            return true;
        }
    }

    public final synchronized AppOpenRequestComponentBuilder createComponentBuilder(RequestParams requestParams) {
        AppOpenRequestParams params = (AppOpenRequestParams) requestParams;
        BooleanFlag flag = AdFlags.APP_OPEN_SIMPLE_COMPONENT;
        // With the flag on, the registry builder gets no listeners, so this component reports no
        // events through signalProvider.
        if (AdClient.instance.flags.get(flag).booleanValue()) {
            PackageSource packageSource = new PackageSource(this.frameLayout);
            Environment.Builder environmentBuilder = new Environment.Builder();
            environmentBuilder.context = this.context;
            environmentBuilder.requestConfig = params.requestConfig;
            Environment environment = new Environment(environmentBuilder);
            ServiceRegistry.Builder registryBuilder = new ServiceRegistry.Builder();
            return createBuilder(packageSource, environment, new ServiceRegistry(registryBuilder));
        }
        // Otherwise a new dispatcher shares the original's listener and points back to it as its
        // parent. It is registered for event, failure, load, visibility and app events, and all of
        // them except app events are delivered on the executor.
        AppOpenEventDispatcher original = this.signalProvider;
        AppOpenEventDispatcher dispatcher = new AppOpenEventDispatcher(original.listener);
        dispatcher.parent = original;
        ServiceRegistry.Builder listenerRegistryBuilder = new ServiceRegistry.Builder();
        listenerRegistryBuilder.addEventListener(dispatcher, this.executor);
        listenerRegistryBuilder.failureListeners.add(new ListenerEntry<>(dispatcher, this.executor));
        listenerRegistryBuilder.loadListeners.add(new ListenerEntry<>(dispatcher, this.executor));
        listenerRegistryBuilder.addVisibilityListener(dispatcher, this.executor);
        listenerRegistryBuilder.appEventListener = dispatcher;
        PackageSource packageSource2 = new PackageSource(this.frameLayout);
        Environment.Builder environmentBuilder2 = new Environment.Builder();
        environmentBuilder2.context = this.context;
        environmentBuilder2.requestConfig = params.requestConfig;
        return createBuilder(packageSource2, new Environment(environmentBuilder2), new ServiceRegistry(listenerRegistryBuilder));
    }

    /**
     * Subclass hook that assembles the concrete builder. It is called with this loader's lock
     * held, because createComponentBuilder is synchronized.
     */
    public abstract AppOpenRequestComponentBuilder createBuilder(PackageSource packageSource, Environment environment, ServiceRegistry serviceRegistry);

    @Override
    public final boolean isLoading() {
        Future future = this.pendingLoad;
        // Not synchronized: it reads pendingLoad directly and counts both null and done as not
        // loading.
        return (future == null || future.isDone()) ? false : true;
    }
}
