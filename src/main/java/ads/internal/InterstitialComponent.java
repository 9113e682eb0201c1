/*
 * Assembles the object graph that loads and shows interstitial ads. The constructor turns the
 * injected modules and the app-wide AppComponent into factories and provider wrappers and stores
 * each one in a public field. Each later step is built from fields that earlier steps already set.
 * Grouped parts are collected in insertion order through LinkedHashMap and SetFactory builders:
 * the two stage states, the 28 request signal sources, the six named renderers and several
 * listener sets. loader() builds an AdLoader<InterstitialAd> mostly with new, taking shared pieces
 * from the stored providers, while requestComponent() and listenerRegistry() expose this graph to
 * per-request code.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Keeps every factory and provider in a field so that loader(), requestComponent() and
 * listenerRegistry() can reach them after construction. Nine module fields are final. The
 * remaining fields are not final, but the constructor is the only place that assigns them.
 */
public final class InterstitialComponent extends ComponentBase {
    /**
     * The app-wide component. Its stores, executors, settings holders and version info feed both
     * the constructor wiring and the objects loader() builds directly.
     */
    public final AppComponent appComponent;
    public final RequestInfoModule requestInfoModule;
    /**
     * Supplies the request configuration, ad settings, the extras bundle and the device and size
     * factories. loader() calls ModuleAccessors.requestConfiguration(adModule) again for each part
     * that needs a configuration instead of reusing one value.
     */
    public final AdModule adModule;
    public final ResponseModule responseModule;
    /**
     * The constructor wraps this module with ValueFactory.ofNullable for the ad event source and
     * server signal factories. loader() passes it straight to ServerSignalSource.
     */
    public final ServerModule serverModule;
    /**
     * Handled like serverModule: the constructor wraps it with ValueFactory.ofNullable for the
     * signals timer, and loader() hands it directly to SignalsModuleSource.
     */
    public final SignalsModule signalsModule;
    /**
     * Both ListenerModule fields share a type but feed different factories. This one is paired
     * with adSizeHolderProvider. appEventListenerModule is paired with eventSinkProvider.
     */
    public final ListenerModule adListenerModule;
    public final ListenerModule appEventListenerModule;
    /**
     * Source of the app-supplied listener collections. These collections go into the load listener
     * set, the adapter manager, the full-screen and video event sets, and the impression listener
     * list in loader().
     */
    public final InterstitialModule interstitialModule;
    /**
     * From here on, the constructor assigns each field in dependency order. Each factory captures
     * the current values of the fields passed to it, so a field assigned below its first use would
     * reach that earlier factory as null.
     */
    public AdConfigurationFactory adConfigurationFactory;
    public AdUnitFactory adUnitFactory;
    /**
     * Built from adConfigurationFactory and adUnitFactory. Read by the renderer listener factory,
     * the ad-size signal factory and, in loader(), by AdSizeSignalSource.
     */
    public InstanceProvider<RequestContext> requestContextProvider;
    public RendererListenerFactory rendererListenerFactory;
    public ConfigFactory configFactory;
    /**
     * One request-id provider instance shared by ad data, the request-id source, the version
     * signal factory, the request parcel factory, and the params builder and version signal in
     * loader().
     */
    public InstanceProvider<String> requestIdProvider;
    public InstanceProvider<AdData> adDataProvider;
    public ValueFactory serverModuleFactory;
    /**
     * Shared origin of many listener bindings: the ad listener, video listener, impression
     * listener, click listener, adapter listener and event listener providers are all built from
     * it.
     */
    public InstanceProvider<AdEventSource> adEventSourceProvider;
    /**
     * Two AdLoadListener bindings go into the load listener set side by side. This one comes from
     * ad events. loadListenerProvider comes from the state emitter and the request tracker.
     */
    public InstanceProvider<ListenerBinding<AdLoadListener>> adListenerProvider;
    public InstanceProvider<StateSource> stateSourceProvider;
    public InstanceProvider<StateEmitter> stateEmitterProvider;
    public InstanceProvider<RequestIdSource> requestIdSourceProvider;
    public InstanceProvider<RequestTracker> requestTrackerProvider;
    public InstanceProvider<ListenerBinding<AdLoadListener>> loadListenerProvider;
    public InstanceProvider<EventSink> eventSinkProvider;
    public AppEventListenerFactory adEventListenerFactory;
    public ModuleAccessors listenersAccessor;
    public InstanceProvider<StageState> signalsStateProvider;
    public InstanceProvider<StageState> rendererStateProvider;
    /**
     * Wraps the stage-type map (SIGNALS, then RENDERER) that the stage runner uses to find each
     * stage's state provider.
     */
    public MapFactory stageStateMap;
    public SignalFactories stageRunnerFactory;
    public InstanceProvider<Set<ListenerBinding<StageListener>>> stageListenersProvider;
    public SetFactory sessionStageSet;
    public InstanceProvider<SessionTracker> sessionTrackerProvider;
    public SetFactory interstitialStageSet;
    public InstanceProvider<StageMonitor> stageMonitorProvider;
    public InstanceProvider<ListenerBinding<StageListener>> stageListenerProvider;
    public AppEventListenerFactory stageEventListenerFactory;
    /**
     * A single load timer provider shared by the timer listener, the load task factory and
     * networkProviderFactory.
     */
    public InstanceProvider<AdLoadTimer> loadTimerProvider;
    public TimerFactories loadTimerFactory;
    public InstanceProvider<ListenerBinding<StageListener>> timerListenerProvider;
    public SetFactory stageListenerSet;
    public CollectorFactories stageCollectorFactory;
    public InstanceProvider<StageExecutor> stageExecutorProvider;
    /**
     * Built from adModule and the ad configuration. It is a separate provider from context(),
     * which takes the context from appComponent.applicationModule. loader() uses both.
     */
    public InstanceProvider<Context> contextProvider;
    public ContextFactories appInfoFactory;
    public InstanceProvider<PackageInfo> packageInfoProvider;
    /**
     * The user agent from the stage executor and the context. It feeds the request parcel factory
     * and, wrapped lazily, the params builder in loader(). The web-view user agent at
     * webViewUserAgentProvider comes from the user-agent store instead.
     */
    public InstanceProvider<PendingValue<String>> userAgentProvider;
    public SettingsFactories clientSettingsFactory;
    public ModuleAccessors adSettingsAccessor;
    public InstanceProvider<AdSizeSource> adSizeSourceProvider;
    public InstanceProvider<AdSizeHolder> adSizeHolderProvider;
    public AdSizeFactory adSizeFactory;
    public ParamsFactories adSizeSignalFactory;
    public BiddingSignalFactory biddingSignalFactory;
    public ContextFactories adSettingsSignalFactory;
    public SetFactory extrasSet;
    public ExtrasSignalFactory extrasSignalFactory;
    public SignalSourceFactory mediationSignalFactory;
    public RequestSignalFactories memorySignalFactory;
    public ConfigFactory signalsConfigFactory;
    public DeviceSignalFactory deviceSignalFactory;
    public SignalFactories deviceSignalCollector;
    public SwitchingFactory deviceInfoFactory;
    public ListenerFactories packageSignalFactory;
    public ServerSignalFactories serverSignalFactory;
    public WebFactories connectionSignalFactory;
    public InfoFactories screenSignalFactory;
    public InstanceProvider<PendingValue<String>> webViewUserAgentProvider;
    public TaskFactories userAgentSignalFactory;
    public StageExecutorFactories locationSignalFactory;
    public SwitchingFactory screenInfoFactory;
    public MiscFactories batterySignalFactory;
    public WebFactories consentSignalFactory;
    public CollectorFactories emptySignalFactory;
    public SwitchingFactory storageInfoFactory;
    public SignalFactories settingsSignalFactory;
    public InstanceProvider<PreloadCache> preloadCacheProvider;
    public PreloadSignalFactory preloadSignalFactory;
    public SwitchingFactory locationInfoFactory;
    public ValueFactory signalsModuleFactory;
    public TimerFactories signalsTimerFactory;
    public InstanceProvider<String> sdkVersionProvider;
    public RequestSignalFactories versionSignalFactory;
    public SignalSourceFactory offlineSignalFactory;
    /**
     * The 28-entry set of request signal factories. The constructor fills it, and
     * signalCollectorFactory consumes it.
     */
    public SetFactory signalSourceSet;
    public InfoFactories signalCollectorFactory;
    public RequestParcelFactory requestParcelFactory;
    public MiscFactories orientationSourceFactory;
    public ViewFactories orientationTrackerFactory;
    public LoadTaskFactory loadTaskFactory;
    public InstanceProvider<LoadTask> loadTaskProvider;
    public InstanceProvider<ListenerBinding<AdLoadListener>> loadTaskListenerProvider;
    public SetFactory loadListenerSet;
    public InstanceProvider<ListenerRegistry> listenerRegistryProvider;
    public InstanceProvider<ClientSignalReader> clientSignalReaderProvider;
    public AdapterSetupFactory adapterSetupFactory;
    public InstanceProvider<AdSession> adSessionProvider;
    public InstanceProvider<AdapterManager> adapterManagerProvider;
    public AdOptionsFactory adOptionsFactory;
    public InstanceProvider<ClickHandler> clickHandlerProvider;
    /**
     * Wraps this component itself, so renderer and scope factories can reach the component's
     * providers.
     */
    public ValueFactory componentFactory;
    public InfoFactories componentInfoFactory;
    public CacheFactories preloadSourceFactory;
    public RtbRendererFactory rtbRendererFactory;
    public SignalSourceFactory rendererSignalFactory;
    public ThirdPartyRendererFactory thirdPartyRendererFactory;
    public InstanceProvider<WebViewPool> webViewPoolProvider;
    public CollectorFactories cacheConfigFactory;
    public InstanceProvider<WebViewLoader> webViewLoaderProvider;
    public FirstPartyRendererFactory firstPartyRendererFactory;
    public PlatformFactory platformFactory;
    public SwitchingFactory componentScopeFactory;
    public CustomRendererFactory customRendererFactory;
    public CustomTabsRendererFactory customTabsRendererFactory;
    public RequestSource requestSource;
    public PlatformSource platformSource;
    public ListenerSetFactories recursiveListenerFactory;
    public RecursiveRendererFactory recursiveRendererFactory;
    /**
     * Name-keyed map of the six renderer factories that backs rendererRegistryProvider.
     */
    public MapFactory rendererMap;
    public InstanceProvider<RendererRegistry<InterstitialAd>> rendererRegistryProvider;
    public InstanceProvider<ListenerBinding<VideoListener>> videoListenerProvider;
    public SetFactory videoListenerBindings;
    public InstanceProvider<VideoMonitor> videoMonitorProvider;
    public NetworkSignalFactory networkSignalFactory;
    public MiscFactories audioSourceFactory;
    public NetworkSource networkSource;
    public NetworkProviderFactory networkProviderFactory;
    public InstanceProvider<ListenerBinding<ImpressionListener>> impressionListenerProvider;
    public InstanceProvider<ClickTracker> clickTrackerProvider;
    public InstanceProvider<ListenerBinding<ImpressionListener>> trackedImpressionListenerProvider;
    public InstanceProvider<ListenerBinding<ImpressionListener>> impressionTrackerProvider;
    public ViewFactories consentTrackerFactory;
    public InstanceProvider<ListenerBinding<ImpressionListener>> consentListenerProvider;
    public StageListenerFactory stageListenerFactory;
    public AdListenerFactories loadListenerFactory;
    public TrackerFactories adListenerTrackerFactory;
    public AppEventForwarderFactory appEventForwarderFactory;
    public AdListenerFactories impressionListenerFactory;
    public InstanceProvider<ViewState> viewStateProvider;
    public CacheFactories viewStateFactory;
    public AdUnitFactory adUnitListenerFactory;
    public InstanceProvider<ListenerBinding<ClickListener>> clickListenerProvider;
    public OpenListenerFactory openListenerFactory;
    public ListenerSetFactories clickListenerFactory;
    public NavigationListenerFactories openEventListenerFactory;
    public AdConfigurationFactory adConfigurationListenerFactory;
    public InstanceProvider<ListenerBinding<AdapterListener>> adapterListenerProvider;
    public ReceiveListenerFactory receiveListenerFactory;
    public NavigationListenerFactories leaveListenerFactory;
    public EventListenerFactories closeEventFactory;
    public InstanceProvider<ListenerBinding<AppEventListener>> appEventListenerProvider;
    public InstanceProvider<ListenerBinding<AppEventListener>> eventListenerProvider;
    public InstanceProvider<ListenerBinding<AppEventListener>> appEventTrackerProvider;
    public TrackingFactories trackingFactory;
    public EventListenerFactories adEventFactory;
    public EventListenerFactories rewardEventFactory;
    public InstanceProvider<ListenerBinding<AppEventListener>> renderEventListenerProvider;
    public VideoEventForwarderFactory videoEventForwarderFactory;
    public VideoListenerFactories videoEventFactory;
    public SetFactory videoEventSet;
    public InstanceProvider<VideoListenerSet> videoListenerSetProvider;
    public FullScreenListenerFactories showListenerFactory;
    public FullScreenEventFactory fullScreenEventFactory;
    public VideoListenerFactories muteEventFactory;
    public FullScreenListenerFactories dismissListenerFactory;
    public SetFactory fullScreenEventSet;
    public InstanceProvider<FullScreenListenerSet> fullScreenListenerSetProvider;
    public AdListenerFactories closeListenerFactory;
    public ExposureListenerFactory exposureListenerFactory;

    /**
     * Wires every field from twelve arguments. rendererModule, settingsModule and platformModule
     * are used only here and are not kept in fields.
     */
    public InterstitialComponent(AppComponent app, ListenerModule adListenerModule, RendererModule rendererModule, settings.SettingsModule settingsModule, ListenerModule appEventListenerModule, InterstitialModule interstitialModule, AdModule adModule, RequestInfoModule requestInfoModule, PlatformModule platformModule, ResponseModule responseModule, ServerModule serverModule, SignalsModule signalsModule) {
        super();
        appComponent = app;
        this.requestInfoModule = requestInfoModule;
        this.adModule = adModule;
        this.responseModule = responseModule;
        this.serverModule = serverModule;
        this.signalsModule = signalsModule;
        this.adListenerModule = adListenerModule;
        this.appEventListenerModule = appEventListenerModule;
        this.interstitialModule = interstitialModule;
        // Built first because most later factories, from request context to consent and location
        // signals, take the ad configuration.
        this.adConfigurationFactory = AdConfigurationFactory.create(requestInfoModule, app.appModule);
        // The local adUnits lets the next line pass the new factory on in the same expression.
        // stateSourceProvider and requestTrackerProvider later read the same factory through the
        // field.
        AdUnitFactory adUnits = adUnitFactory = AdUnitFactory.create(requestInfoModule, app.clientSettingsHolder);
        // requestContextProvider is assigned inside the argument list, so it is set before
        // RendererListenerFactory.create runs. The ad-size signal factory and loader() reuse it
        // later.
        rendererListenerFactory = RendererListenerFactory.create(rendererModule, requestContextProvider = Providers.cached(SwitchingFactory.requestContext(this.adConfigurationFactory, adUnits)));
        this.configFactory = ConfigFactory.create(this.adConfigurationFactory);
        InstanceProvider requestIds = requestIdProvider = Providers.cached(base.StringBindings.REQUEST_ID);
        // Ad data combines the app module, the config factory, version info, the shared clock
        // binding and the request-id provider set just above.
        this.adDataProvider = Providers.cached(AdDataFactory.create(app.appModule, this.configFactory, app.versionInfoProvider, CommonBindings.CLOCK, requestIds));
        FactoryBase serverFactory;
        // ofNullable is used here, whereas the component later wraps itself with ValueFactory.of.
        // The same wrapper goes to serverModuleFactory and into the ad event source.
        FactoryBase serverModuleSource = serverFactory = ValueFactory.ofNullable(serverModule);
        serverModuleFactory = (ValueFactory) serverFactory;
        InstanceProvider adEvents = this.adEventSourceProvider = Providers.cached(SwitchingFactory.adEventSource(this.adDataProvider, serverModuleSource));
        // Kept in a local because only rendererSignalFactory, built much later, uses this
        // executor.
        ExecutorProvider directExecutor = SharedBindings.DIRECT_EXECUTOR;
        this.adListenerProvider = Providers.cached(ListenerFactories.adListener(adEvents));
        // stateSourceProvider is assigned inline and then passed straight to the state emitter.
        // Both read app.stateStore.
        stateEmitterProvider = Providers.cached(SwitchingFactory.stateEmitter(stateSourceProvider = Providers.cached(SignalFactories.stateSource(app.stateStore, adUnitFactory)), app.stateStore));
        // requestIdSourceProvider is assigned inline here and reused by the stage monitor. The
        // tracker combines it with app.trackerStore and the ad units.
        InstanceProvider requestTrackers = requestTrackerProvider = Providers.cached(RequestTrackerFactory.create(this.requestIdSourceProvider = Providers.cached(ContextFactories.requestIdSource(requestIdProvider)), app.trackerStore, adUnitFactory));
        // The state emitter and request tracker form a pair that is used again by the impression
        // tracker and the app event tracker.
        loadListenerProvider = Providers.cached(LoadListenerFactory.create(stateEmitterProvider, requestTrackers));
        // eventSinkProvider is created inline from app.eventStore and app.sharedFactory. This one
        // instance is later handed to the stage, open, receive, tracking and video forwarding
        // factories and to the impression listeners in loader().
        adEventListenerFactory = AppEventListenerFactory.forAdEvents(appEventListenerModule, this.eventSinkProvider = Providers.cached(TaskFactories.eventSink(app.eventStore, app.sharedFactory)));
        listenersAccessor = ModuleAccessors.listeners(interstitialModule);
        signalsStateProvider = Providers.cached(Bindings.SIGNALS_STATE);
        rendererStateProvider = Providers.cached(SharedBindings.RENDERER_STATE);
        int defaultCapacity = MapFactory.DEFAULT_CAPACITY;
        // Entries go in as SIGNALS, then RENDERER, and LinkedHashMap iterates them in that
        // insertion order.
        AbstractMap stageStates = new LinkedHashMap<>(Bindings.capacity(2));
        StageType signalsStage = StageType.SIGNALS;
        InstanceProvider<StageState> signalsState = signalsStateProvider;
        // requireNonNull throws NullPointerException with the message "provider" if the field is
        // still unset. A reordering that leaves it null therefore fails here during construction
        // rather than later inside the map.
        Objects.requireNonNull(signalsState, "provider");
        stageStates.put(signalsStage, signalsState);
        StageType rendererStage = StageType.RENDERER;
        InstanceProvider<StageState> rendererState = rendererStateProvider;
        Objects.requireNonNull(rendererState, "provider");
        stageStates.put(rendererStage, rendererState);
        MapFactory stageStatesFactory = stageStateMap = new MapFactory<>(stageStates, null);
        // stageRunnerFactory is assigned inline from ad data and the stage-state map, and is then
        // wrapped as the collection of stage listeners.
        stageListenersProvider = Providers.cached(ListenerFactories.stageListeners(stageRunnerFactory = SignalFactories.stageRunner(this.adDataProvider, stageStatesFactory)));
        // In this constructor, every builder's first argument equals the number of addProvider
        // calls that follow it and the second the number of addCollectionProvider calls. Here that
        // is one provider and no collections.
        binding.SetFactoryBuilder sessionStages = SetFactory.builder(1, 0);
        sessionStages.addProvider(CommonBindings.SESSION_STAGE);
        SetFactory sessionStageFactory = sessionStageSet = sessionStages.build();
        // Session tracking reads the state source, the one-stage session set and the app time
        // source.
        sessionTrackerProvider = Providers.cached(TrackingFactories.sessionTracker(stateSourceProvider, sessionStageFactory, app.timeSource));
        binding.SetFactoryBuilder interstitialStages = SetFactory.builder(1, 0);
        interstitialStages.addProvider(SharedBindings.INTERSTITIAL_STAGE);
        // The interstitial stage set is built inline and paired with the request-id source to
        // monitor stages.
        InstanceProvider stageMonitors = stageMonitorProvider = Providers.cached(ListenerFactories.stageMonitor(interstitialStageSet = interstitialStages.build(), this.requestIdSourceProvider));
        stageListenerProvider = Providers.cached(StageListenerFactory.create(sessionTrackerProvider, stageMonitors));
        stageEventListenerFactory = AppEventListenerFactory.forStageEvents(appEventListenerModule, this.eventSinkProvider);
        // Chain from inner to outer: the load timer binding, then loadTimerFactory, then the timer
        // listener. Only the outermost result becomes a stage listener.
        timerListenerProvider = Providers.cached(InfoFactories.timerListener(loadTimerFactory = TimerFactories.loadTimer(loadTimerProvider = Providers.cached(CommonBindings.LOAD_TIMER))));
        // Matches builder(2, 2): it takes two collections (stage runner listeners, stage event
        // listeners) and two single listeners (session/monitor listener, timer listener), in the
        // order added.
        binding.SetFactoryBuilder stageListeners = SetFactory.builder(2, 2);
        stageListeners.addCollectionProvider(stageListenersProvider);
        stageListeners.addProvider(stageListenerProvider);
        stageListeners.addCollectionProvider(stageEventListenerFactory);
        stageListeners.addProvider(timerListenerProvider);
        CollectorFactories stageCollector = stageCollectorFactory = CollectorFactories.stageCollector(stageListenerSet = stageListeners.build());
        // The stage executor runs on app.scheduledExecutor with the collected stage listeners. The
        // user agent, request parcel and renderer factories and loader() take it, so it must exist
        // before them.
        stageExecutorProvider = Providers.cached(StageExecutorFactories.stageExecutor(app.scheduledExecutor, stageCollector));
        // contextProvider is assigned inline and immediately turned into an app-info factory. The
        // package info and user agent providers on the next lines build on both.
        ContextFactories appInfos = appInfoFactory = ContextFactories.appInfo(contextProvider = Providers.cached(ContextFactory.create(adModule, this.adConfigurationFactory)));
        packageInfoProvider = Providers.cached(InfoFactories.packageInfo(contextProvider, appInfos));
        userAgentProvider = Providers.cached(InfoFactories.userAgent(stageExecutorProvider, contextProvider));
        clientSettingsFactory = SettingsFactories.clientSettings(requestInfoModule, app.clientSettingsHolder);
        ModuleAccessors adSettings = adSettingsAccessor = ModuleAccessors.adSettings(adModule);
        // The ad-size source uses the time source, the ad units and the ad settings accessor
        // assigned just above.
        InstanceProvider adSizeSources = adSizeSourceProvider = Providers.cached(WebFactories.adSizeSource(app.timeSource, adUnitFactory, adSettings));
        // Nested chain: adSizeHolderProvider is assigned inline from the size source, wrapped by
        // adSizeFactory, then combined with app id, request context and ad settings into the
        // ad-size signal. The holder provider is also read by several listener factories and by
        // loader().
        adSizeSignalFactory = ParamsFactories.adSizeSignal(adSizeFactory = AdSizeFactory.create(adModule, adSizeHolderProvider = Providers.cached(SignalFactories.adSizeHolder(app.timeSource, adSizeSources))), app.appIdProvider, adSizeHolderProvider, requestContextProvider, adSettingsAccessor);
        this.biddingSignalFactory = BiddingSignalFactory.create(app.biddingSource, adSettingsAccessor, this.adConfigurationFactory, app.clientSettingsHolder);
        adSettingsSignalFactory = ContextFactories.adSettingsSignal(adSettingsAccessor);
        binding.SetFactoryBuilder extras = SetFactory.builder(1, 0);
        // The settings module's executor binding serves three roles: it is the only element of the
        // extras set, and it is also passed to the preload and offline signal factories.
        ExecutorProvider settingsExecutor = settings.SettingsModule.EXECUTOR;
        extras.addProvider(settingsExecutor);
        SetFactory extrasFactory = extrasSet = extras.build();
        extrasSignalFactory = ExtrasSignalFactory.create(app.mainExecutor, this.adConfigurationFactory, extrasFactory);
        mediationSignalFactory = SignalSourceFactory.mediationSignal(app.mainExecutor, app.mediationConfig, app.adapterRegistry, app.mediationCache);
        memorySignalFactory = RequestSignalFactories.memorySignal(contextProvider);
        // Reads the extrasSet field assigned two statements earlier, so the order of these lines
        // matters.
        signalsConfigFactory = ConfigFactory.forSignals(extrasSet);
        deviceSignalCollector = SignalFactories.deviceSignal(deviceSignalFactory = DeviceSignalFactory.create(adModule));
        deviceInfoFactory = SwitchingFactory.deviceInfo(this.adConfigurationFactory);
        packageSignalFactory = ListenerFactories.packageSignal(appInfoFactory, packageInfoProvider);
        serverSignalFactory = ServerSignalFactories.serverSignal(serverModuleFactory);
        connectionSignalFactory = WebFactories.connectionSignal(adSettingsAccessor, app.versionInfoProvider);
        screenSignalFactory = InfoFactories.screenSignal(this.adConfigurationFactory);
        // webViewUserAgentProvider is assigned inline from app.userAgentStore and the ad
        // configuration. loader() later reads it directly for UserAgentSignalSource.
        userAgentSignalFactory = TaskFactories.userAgentSignal(webViewUserAgentProvider = Providers.cached(WebFactories.webViewUserAgent(app.userAgentStore, this.adConfigurationFactory)));
        locationSignalFactory = StageExecutorFactories.locationSignal(this.adConfigurationFactory, app.versionInfoProvider);
        screenInfoFactory = SwitchingFactory.screenInfo(this.adConfigurationFactory);
        batterySignalFactory = MiscFactories.batterySignal();
        consentSignalFactory = WebFactories.consentSignal(app.consentManager, this.adConfigurationFactory);
        emptySignalFactory = CollectorFactories.emptySignal();
        storageInfoFactory = SwitchingFactory.storageInfo(app.storageSettings);
        settingsSignalFactory = SignalFactories.settingsSignal(app.clientSettingsHolder);
        // The preload cache comes from the mediation config. It feeds the preload signal here and
        // preloadSourceFactory for the RTB renderer.
        InstanceProvider preloadCaches = preloadCacheProvider = Providers.cached(ConfigFactory.preloadCache(app.mediationConfig));
        preloadSignalFactory = PreloadSignalFactory.create(app.scheduledExecutor, settingsExecutor, app.preloadManager, contextProvider, adSettingsAccessor, preloadCaches);
        locationInfoFactory = SwitchingFactory.locationInfo(this.adConfigurationFactory);
        FactoryBase signalsFactory;
        // Wrapped with ofNullable, like the server module, before it feeds the signals timer.
        FactoryBase signalsModuleSource = signalsFactory = ValueFactory.ofNullable(signalsModule);
        signalsModuleFactory = (ValueFactory) signalsFactory;
        signalsTimerFactory = TimerFactories.signalsTimer(signalsModuleSource);
        InstanceProvider sdkVersions = sdkVersionProvider = Providers.cached(common.SessionBindings.SDK_VERSION);
        versionSignalFactory = RequestSignalFactories.versionSignal(requestIdProvider, sdkVersions);
        offlineSignalFactory = SignalSourceFactory.offlineSignal(app.offlineConfig, adSettingsAccessor, settingsExecutor);
        // 28 single providers and no collections: 26 factories built above, plus app.biddingSource
        // and app.installSignal taken as they are. app.biddingSource thus appears both raw and
        // inside biddingSignalFactory.
        binding.SetFactoryBuilder signalSources = SetFactory.builder(28, 0);
        signalSources.addProvider(adSizeSignalFactory);
        signalSources.addProvider(this.biddingSignalFactory);
        signalSources.addProvider(adSettingsSignalFactory);
        signalSources.addProvider(extrasSignalFactory);
        signalSources.addProvider(mediationSignalFactory);
        signalSources.addProvider(memorySignalFactory);
        signalSources.addProvider(signalsConfigFactory);
        signalSources.addProvider(deviceSignalCollector);
        signalSources.addProvider(deviceInfoFactory);
        signalSources.addProvider(packageSignalFactory);
        signalSources.addProvider(serverSignalFactory);
        signalSources.addProvider(connectionSignalFactory);
        signalSources.addProvider(screenSignalFactory);
        signalSources.addProvider(userAgentSignalFactory);
        signalSources.addProvider(locationSignalFactory);
        signalSources.addProvider(app.biddingSource);
        signalSources.addProvider(screenInfoFactory);
        signalSources.addProvider(app.installSignal);
        signalSources.addProvider(batterySignalFactory);
        signalSources.addProvider(consentSignalFactory);
        signalSources.addProvider(emptySignalFactory);
        signalSources.addProvider(storageInfoFactory);
        signalSources.addProvider(settingsSignalFactory);
        signalSources.addProvider(preloadSignalFactory);
        signalSources.addProvider(locationInfoFactory);
        signalSources.addProvider(signalsTimerFactory);
        signalSources.addProvider(versionSignalFactory);
        signalSources.addProvider(offlineSignalFactory);
        // signalSourceSet is assigned inline, and the collector over it is the last argument of
        // the request parcel factory.
        InfoFactories signalCollectors = signalCollectorFactory = InfoFactories.signalCollector(signalSourceSet = signalSources.build());
        // The request parcel combines the stage executor, version info, app and package info, the
        // config, the user agent, client settings, the request id and the signal collector.
        requestParcelFactory = RequestParcelFactory.create(stageExecutorProvider, app.versionInfoProvider, appInfoFactory, this.configFactory, packageInfoProvider, userAgentProvider, clientSettingsFactory, requestIdProvider, signalCollectors);
        ViewFactories orientationTrackers = orientationTrackerFactory = ViewFactories.orientationTracker(orientationSourceFactory = MiscFactories.orientationSource(this.adConfigurationFactory), app.orientationStore);
        // Read from the inside out: loadTaskFactory is built from the configuration, the request
        // parcel, the load timer, the orientation tracker and client settings. It is then wrapped
        // as loadTaskProvider and finally as a load listener. loadTaskProvider also feeds
        // renderEventListenerProvider.
        loadTaskListenerProvider = Providers.cached(TaskFactories.loadListener(loadTaskProvider = Providers.cached(TaskFactories.loadTask(loadTaskFactory = LoadTaskFactory.create(this.adConfigurationFactory, requestParcelFactory, loadTimerProvider, orientationTrackers, clientSettingsFactory), clientSettingsFactory))));
        // Four single listeners and two collections, as builder(4, 2) states. The singles are the
        // renderer listener, the ad-event listener, the state/tracker listener and the load task
        // listener. The collections are the ad event listeners and the interstitial module's
        // listeners.
        binding.SetFactoryBuilder loadListeners = SetFactory.builder(4, 2);
        loadListeners.addProvider(rendererListenerFactory);
        loadListeners.addProvider(this.adListenerProvider);
        loadListeners.addProvider(loadListenerProvider);
        loadListeners.addCollectionProvider(adEventListenerFactory);
        loadListeners.addCollectionProvider(listenersAccessor);
        loadListeners.addProvider(loadTaskListenerProvider);
        // The registry combines the interstitial module with the load listener set.
        // listenerRegistry() returns it, and the rendering pipeline in loader() receives it.
        listenerRegistryProvider = Providers.cached(AdConfigurationFactory.listenerRegistry(interstitialModule, loadListenerSet = loadListeners.build()));
        clientSignalReaderProvider = Providers.cached(ContextFactories.clientSignalReader(clientSettingsFactory));
        adapterSetupFactory = AdapterSetupFactory.create(app.adapterConfig, app.adapterCache, app.adapterLoader, app.trackerStore);
        InstanceProvider adSessions = adSessionProvider = Providers.cached(common.SessionBindings.AD_SESSION);
        InstanceProvider<util.TimeSource> timeSource = app.timeSource;
        AdapterSetupFactory adapterSetup = adapterSetupFactory;
        // A second AdapterSetupFactory is built from the first, plus the interstitial module, time
        // source and ad session provider. adapterManagerProvider wraps this second instance, and
        // the click handler and the rendering pipeline use it.
        adapterManagerProvider = Providers.cached(new AdapterSetupFactory(interstitialModule, timeSource, adapterSetup, adSessions));
        AdOptionsFactory adOptions = adOptionsFactory = AdOptionsFactory.create(adModule);
        clickHandlerProvider = Providers.cached(ClickHandlerFactory.create(adapterManagerProvider, app.versionInfoProvider, adSizeFactory, app.appIdProvider, contextProvider, adOptions, app.timeSource, app.userAgentStore));
        FactoryBase selfFactory;
        // The component wraps itself while its constructor is still running. Any field assigned
        // after this line is still null if something reads it through this wrapper before the
        // constructor returns.
        FactoryBase componentSource = selfFactory = ValueFactory.of(this);
        componentFactory = (ValueFactory) selfFactory;
        InstanceProvider<Context> contexts = contextProvider;
        // Pairs the context provider with the component wrapper. Only rtbRendererFactory uses it.
        componentInfoFactory = new InfoFactories(contexts, componentSource, 10);
        CacheFactories preloadSources = preloadSourceFactory = CacheFactories.preloadSource(preloadCacheProvider);
        InstanceProvider<StageExecutor> stageExecutors = stageExecutorProvider;
        InstanceProvider mainExecutors = app.mainExecutor;
        InfoFactories componentInfos = componentInfoFactory;
        // The RTB renderer runs on the stage executor and the main executor, with the component
        // info and the preload sources.
        rtbRendererFactory = new RtbRendererFactory(stageExecutors, mainExecutors, componentInfos, preloadSources, 0);
        InstanceProvider<Context> rendererContexts = contextProvider;
        VersionInfoProvider versionInfos = app.versionInfoProvider;
        ValueFactory components = componentFactory;
        // The directExecutor captured at the top of the constructor is used here. This signal
        // factory feeds only the third-party renderer.
        SignalSourceFactory rendererSignals = rendererSignalFactory = new SignalSourceFactory(rendererContexts, versionInfos, components, directExecutor, 2);
        InstanceProvider adapterProviders = app.adapterProviders;
        this.thirdPartyRendererFactory = new ThirdPartyRendererFactory<>(stageExecutors, mainExecutors, adapterProviders, rendererSignals);
        this.webViewPoolProvider = Providers.cached(SharedBindings.WEB_VIEW_POOL);
        CollectorFactories cacheConfigs = cacheConfigFactory = CollectorFactories.cacheConfig(app.cacheConfig);
        // The web-view loader collects the context, user agent store, the web-view pool assigned
        // on the line before, version info, web-view config, ad data and cache config. Only the
        // first-party renderer consumes it.
        InstanceProvider webViewLoaders = this.webViewLoaderProvider = Providers.cached(WebViewFactory.create(contextProvider, app.userAgentStore, this.webViewPoolProvider, app.versionInfoProvider, app.webViewConfig, this.adDataProvider, cacheConfigs));
        InstanceProvider<Context> appContexts = contextProvider;
        VersionInfoProvider versionInfoSource = app.versionInfoProvider;
        ModuleAccessors settingsAccessor = adSettingsAccessor;
        InstanceProvider<Executor> executors = app.executor;
        ValueFactory componentValues = componentFactory;
        FirstPartyRendererFactory firstPartyRenderers;
        this.firstPartyRendererFactory = firstPartyRenderers = new FirstPartyRendererFactory(appContexts, versionInfoSource, settingsAccessor, executors, componentValues, webViewLoaders);
        // The platform module enters the graph twice: here for the custom renderer, and again as
        // platformSource for the recursive renderer.
        PlatformFactory platforms = this.platformFactory = new PlatformFactory(platformModule, 6);
        ValueFactory componentValueFactory;
        // The scope factory reuses the context provider and the component wrapper. The custom
        // renderer consumes it.
        SwitchingFactory componentScopes = componentScopeFactory = new SwitchingFactory(appContexts, componentValueFactory = componentValues, 8);
        InstanceProvider<StageExecutor> customStageExecutors = stageExecutorProvider;
        InstanceProvider<ListeningExecutor> customExecutors = app.mainExecutor;
        this.customRendererFactory = new CustomRendererFactory(customStageExecutors, customExecutors, platforms, componentScopes, 4);
        InstanceProvider<StorageSettings> storageSettings = app.storageSettings;
        this.customTabsRendererFactory = new CustomTabsRendererFactory(appContexts, executors, componentValueFactory, storageSettings, 2);
        this.requestSource = new RequestSource(adModule);
        this.platformSource = new PlatformSource(platformModule, 4);
        // The recursive renderer is built from app.sharedFactory, a request source over adModule,
        // a platform source over platformModule, and listener sets from the interstitial module.
        ListenerSetFactories recursiveListeners = recursiveListenerFactory = ListenerSetFactories.recursiveListener(interstitialModule);
        ValueFactory sharedFactory = app.sharedFactory;
        RequestSource requests = this.requestSource;
        PlatformSource platformSources = this.platformSource;
        this.recursiveRendererFactory = new RecursiveRendererFactory(sharedFactory, requests, platformSources, recursiveListeners);
        // Six renderer factories keyed by name, inserted as RTB, third-party, first-party, custom,
        // custom tabs and recursive, each null-checked like the stage states. The keys are
        // compared as strings, so a name that differs in any character makes a separate entry.
        AbstractMap renderers = new LinkedHashMap<>(Bindings.capacity(6));
        RtbRendererFactory rtbRenderer = rtbRendererFactory;
        Objects.requireNonNull(rtbRenderer, "provider");
        renderers.put("RtbRendererInterstitial", rtbRenderer);
        ThirdPartyRendererFactory thirdPartyRenderer = this.thirdPartyRendererFactory;
        Objects.requireNonNull(thirdPartyRenderer, "provider");
        renderers.put("ThirdPartyRenderer", thirdPartyRenderer);
        FirstPartyRendererFactory firstPartyRenderer = this.firstPartyRendererFactory;
        Objects.requireNonNull(firstPartyRenderer, "provider");
        renderers.put("FirstPartyRenderer", firstPartyRenderer);
        CustomRendererFactory customRenderer = this.customRendererFactory;
        Objects.requireNonNull(customRenderer, "provider");
        renderers.put("CustomRenderer", customRenderer);
        CustomTabsRendererFactory customTabsRenderer = this.customTabsRendererFactory;
        Objects.requireNonNull(customTabsRenderer, "provider");
        renderers.put("CustomTabsRenderer", customTabsRenderer);
        RecursiveRendererFactory recursiveRenderer = this.recursiveRendererFactory;
        Objects.requireNonNull(recursiveRenderer, "provider");
        renderers.put("RecursiveRenderer", recursiveRenderer);
        // rendererMap is assigned inline, and the registry built from it goes into the rendering
        // pipeline in loader().
        rendererRegistryProvider = Providers.cached(RendererRegistryFactory.create(this.rendererMap = new MapFactory<>(renderers, null)));
        videoListenerProvider = Providers.cached(RequestSignalFactories.videoListener(this.adEventSourceProvider));
        binding.SetFactoryBuilder videoListeners = SetFactory.builder(1, 0);
        videoListeners.addProvider(videoListenerProvider);
        // The video monitor gets a one-element set holding the ad-event video listener.
        videoMonitorProvider = Providers.cached(MiscFactories.videoMonitor(videoListenerBindings = videoListeners.build()));
        this.networkSignalFactory = NetworkSignalFactory.create(app.appModule, app.executor, app.networkConfig, app.networkStats, app.networkMonitor);
        MiscFactories audioSources = this.audioSourceFactory = MiscFactories.audioSource(contextProvider);
        NetworkSignalFactory networkSignals = this.networkSignalFactory;
        // The network source pairs audio state from the context with the network signal factory.
        // networkProviderFactory then adds ad settings, the scheduled executor and the shared load
        // timer. loader() registers it under the key "Network".
        NetworkSource networkSources = networkSource = new NetworkSource(audioSources, networkSignals);
        ModuleAccessors networkSettings = adSettingsAccessor;
        InstanceProvider<ScheduledExecutorService> scheduledExecutors = app.scheduledExecutor;
        InstanceProvider<AdLoadTimer> loadTimers = loadTimerProvider;
        networkProviderFactory = new NetworkProviderFactory(networkSettings, networkSources, scheduledExecutors, loadTimers);
        this.impressionListenerProvider = Providers.cached(SignalFactories.impressionListener(this.adEventSourceProvider));
        // clickTrackerProvider is assigned inline and wrapped, together with settingsModule, into
        // the tracked impression listener that loader() adds to its impression set.
        trackedImpressionListenerProvider = Providers.cached(TrackerFactories.impressionTracker(settingsModule, clickTrackerProvider = Providers.cached(ParamsFactories.clickTracker(this.adConfigurationFactory, adSettingsAccessor, app.versionInfoProvider, clientSettingsFactory, app.adapterRegistry))));
        impressionTrackerProvider = Providers.cached(TrackingFactories.impressionTracker(stateEmitterProvider, requestTrackerProvider));
        // consentTrackerFactory is assigned inline from the ad configuration and the consent
        // manager.
        consentListenerProvider = Providers.cached(ViewFactories.consentListener(consentTrackerFactory = ViewFactories.consentTracker(this.adConfigurationFactory, app.consentManager)));
        InstanceProvider<EventSink> eventSinks = this.eventSinkProvider;
        // From here to the end, listener factories fall into three groups. Some pair
        // appEventListenerModule with eventSinkProvider, some pair adListenerModule with
        // adSizeHolderProvider, and some take only interstitialModule.
        stageListenerFactory = new StageListenerFactory(appEventListenerModule, eventSinks);
        loadListenerFactory = AdListenerFactories.loadListener(interstitialModule);
        adListenerTrackerFactory = TrackerFactories.adListenerTracker(adListenerModule, adSizeHolderProvider);
        appEventForwarderFactory = AppEventForwarderFactory.create(appEventListenerModule, this.eventSinkProvider);
        impressionListenerFactory = AdListenerFactories.impressionListener(interstitialModule);
        InstanceProvider viewStates = viewStateProvider = Providers.cached(internal.ViewBindings.VIEW_STATE);
        viewStateFactory = new CacheFactories(viewStates, 2);
        adUnitListenerFactory = AdUnitFactory.forListener(adListenerModule, adSizeHolderProvider);
        clickListenerProvider = Providers.cached(ClickListenerFactory.create(this.adEventSourceProvider));
        openListenerFactory = OpenListenerFactory.create(appEventListenerModule, this.eventSinkProvider);
        clickListenerFactory = ListenerSetFactories.clickListener(interstitialModule);
        openEventListenerFactory = NavigationListenerFactories.openListener(interstitialModule);
        adConfigurationListenerFactory = AdConfigurationFactory.forListener(adListenerModule, adSizeHolderProvider);
        adapterListenerProvider = Providers.cached(InfoFactories.adapterListener(this.adEventSourceProvider));
        receiveListenerFactory = ReceiveListenerFactory.create(appEventListenerModule, this.eventSinkProvider);
        leaveListenerFactory = NavigationListenerFactories.leaveListener(interstitialModule);
        closeEventFactory = EventListenerFactories.closeEvents(interstitialModule);
        appEventListenerProvider = Providers.cached(SettingsFactories.appEventListener(adListenerModule, adSizeHolderProvider));
        eventListenerProvider = Providers.cached(ViewFactories.eventListener(this.adEventSourceProvider));
        appEventTrackerProvider = Providers.cached(WebFactories.appEventTracker(stateEmitterProvider, requestTrackerProvider));
        InstanceProvider<EventSink> trackingSinks = this.eventSinkProvider;
        trackingFactory = new TrackingFactories(appEventListenerModule, trackingSinks);
        adEventFactory = EventListenerFactories.adEvents(interstitialModule);
        rewardEventFactory = EventListenerFactories.rewardEvents(interstitialModule);
        // Render events are tied to the same load task provider that the load task listener wraps.
        renderEventListenerProvider = Providers.cached(RequestSignalFactories.renderEventListener(loadTaskProvider));
        videoEventForwarderFactory = VideoEventForwarderFactory.create(appEventListenerModule, this.eventSinkProvider);
        this.videoEventFactory = VideoListenerFactories.videoEvents(interstitialModule);
        // No single providers and two collections: forwarded video events and the interstitial
        // module's video events.
        binding.SetFactoryBuilder videoEvents = SetFactory.builder(0, 2);
        videoEvents.addCollectionProvider(videoEventForwarderFactory);
        videoEvents.addCollectionProvider(this.videoEventFactory);
        videoListenerSetProvider = Providers.cached(CollectorFactories.videoListenerSet(videoEventSet = videoEvents.build()));
        this.showListenerFactory = FullScreenListenerFactories.showListener(interstitialModule);
        this.fullScreenEventFactory = new FullScreenEventFactory();
        this.muteEventFactory = VideoListenerFactories.muteEvents(interstitialModule);
        this.dismissListenerFactory = FullScreenListenerFactories.dismissListener(interstitialModule);
        // The full-screen set is built from the dismiss listener collection alone.
        binding.SetFactoryBuilder fullScreenEvents = SetFactory.builder(0, 1);
        fullScreenEvents.addCollectionProvider(this.dismissListenerFactory);
        fullScreenListenerSetProvider = Providers.cached(ServerSignalFactories.fullScreenListenerSet(fullScreenEventSet = fullScreenEvents.build()));
        closeListenerFactory = AdListenerFactories.closeListener(interstitialModule);
        // The last assignment. Fields not set by this point keep their default null.
        exposureListenerFactory = ExposureListenerFactory.create(interstitialModule);
    }

    /**
     * Builds a fresh loader on every call. Most parts are created with new and with fresh
     * ExecutorProvider.background() executors. Shared pieces come from the providers stored by the
     * constructor: the stage executor, adapter manager, listener registry, renderer registry, ad
     * session and caches. The signal set has 28 sources, the same count as the constructor's
     * signal source set.
     */
    @Override
    public final AdLoader<InterstitialAd> loader() {
        Context context = context();
        VersionInfo versionInfo = VersionInfoProvider.versionInfo(appComponent.applicationModule);
        RequestConfiguration requestConfiguration = ModuleAccessors.requestConfiguration(adModule);
        ListeningExecutor backgroundExecutor = ExecutorProvider.background();
        // The environment gets the application context, version info from the application module,
        // the ad request configuration and a background executor.
        RequestEnvironment environment = new RequestEnvironment(context, versionInfo, requestConfiguration, backgroundExecutor);
        RequestConfiguration loaderConfiguration = ModuleAccessors.requestConfiguration(adModule);
        StageExecutor stageExecutor = stageExecutorProvider.get();
        ConsentState consentState = AppComponent.consentStateOf(appComponent);
        // The map's one entry binds the key "setAppMeasurementNPA" to a setter built from the
        // consent state that appComponent holds when this loader is built.
        SmallCollections npaSetter = SmallCollections.mapOf("setAppMeasurementNPA", new MeasurementNpaSetter(consentState));
        Context readerContext = contextProvider.get();
        ContextSignalReader contextReader = new ContextSignalReader(readerContext);
        StorageSettings storageSettings = appComponent.storageSettings.get();
        StorageSignalReader storageReader = new StorageSignalReader(storageSettings);
        SignalReader clientReader = clientSignalReaderProvider.get();
        client.ClientSettings clientSettings = SettingsFactories.toClientSettings(appComponent.clientSettingsHolder.get());
        ClientSettingsReader settingsReader = new ClientSettingsReader(clientSettings);
        Context packageContext = context();
        // The signal bundle combines the setter map with five readers: context, storage settings,
        // the client signal reader from the constructor, client settings and package.
        collection.SignalBundle signalBundle = SignalReaderBundles.create(npaSetter, SmallCollections.setOf(contextReader, storageReader, clientReader, settingsReader, new PackageSignalReader(packageContext)));
        // Every argument comes from a stored provider except the background executor, so loaders
        // built by repeated calls share whatever those providers return.
        RenderingPipeline pipeline = RenderingPipelineFactory.create(stageExecutorProvider.get(), adapterManagerProvider.get(), listenerRegistryProvider.get(), clickHandlerProvider.get(), appComponent.renderingConfig.get(), rendererRegistryProvider.get(), ExecutorProvider.background(), appComponent.scheduledExecutor.get(), adSessionProvider.get());
        VideoMonitor videoMonitor = this.videoMonitorProvider.get();
        ResponseModule responseModule = this.responseModule;
        ListeningExecutor networkExecutor = ExecutorProvider.background();
        Context networkContext = AppContexts.context(appComponent.applicationModule);
        ConnectivityReader connectivityReader = new ConnectivityReader(networkContext);
        // The network signals are wrapped with Providers.lazy rather than fetched here. The reader
        // combines them with a connectivity reader over the application context.
        LazyValue networkSignals = Providers.lazy(networkSignalFactory);
        NetworkSignalReader networkReader = new NetworkSignalReader(networkExecutor, connectivityReader, networkSignals);
        StageExecutor paramsExecutor = stageExecutorProvider.get();
        VersionInfo paramsVersionInfo = VersionInfoProvider.versionInfo(appComponent.applicationModule);
        ApplicationInfo applicationInfo = ContextFactories.applicationInfo(contextProvider.get());
        String packageName = context().getPackageName();
        // Throws NullPointerException with this message if getPackageName() returns null.
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        // Experiment ids are read once, when the loader is built.
        List<String> experimentIds = ExperimentIds.current();
        PackageInfo packageInfo = packageInfoProvider.get();
        LazyValue userAgent = Providers.lazy(userAgentProvider);
        SettingsFactories.toClientSettings(appComponent.clientSettingsHolder.get());
        // Fetched here for the params builder. The version signal source below calls the same
        // provider again.
        String requestId = this.requestIdProvider.get();
        ListeningExecutor signalExecutor = ExecutorProvider.background();
        // The size description and the holder itself are both read from adSizeHolderProvider and
        // passed to the ad-size source.
        String adSize = AdSizeFactory.describe(adSizeHolderProvider.get());
        String appId = appComponent.appIdProvider.get();
        AdSizeHolder adSizeHolder = adSizeHolderProvider.get();
        RequestContext requestContext = requestContextProvider.get();
        RequestConfiguration adSizeConfiguration = ModuleAccessors.requestConfiguration(adModule);
        AdSizeSignalSource adSizeSignal = new AdSizeSignalSource(adSize, appId, adSizeHolder, requestContext, adSizeConfiguration);
        BiddingSource<BiddingSignal> biddingSource = appComponent.biddingSource.get();
        RequestConfiguration biddingConfiguration = ModuleAccessors.requestConfiguration(adModule);
        Context biddingContext = context();
        ClientSettingsHolder settingsHolder = appComponent.clientSettingsHolder.get();
        // Same class as the mediation source built below, constructed with a different argument
        // list.
        SwitchedSignalSource biddingSignal = new SwitchedSignalSource(biddingSource, biddingConfiguration, biddingContext, settingsHolder, 0);
        RequestConfiguration signalConfiguration = ModuleAccessors.requestConfiguration(adModule);
        RequestSignalSource requestSignal = new RequestSignalSource(signalConfiguration);
        ListeningExecutor formatExecutor = appComponent.mainExecutor.get();
        Context formatContext = context();
        int defaultCapacity = FixedSet.DEFAULT_CAPACITY;
        // The format name "interstitial" appears again in the format-name, preload and offline
        // sources below.
        SingleItem formatName = new SingleItem<>("interstitial");
        FormatSignalSource formatSignal = new FormatSignalSource(formatExecutor, formatContext, formatName);
        ListeningExecutor mediationExecutor = appComponent.mainExecutor.get();
        MediationConfig mediationConfig = appComponent.mediationConfig.get();
        AdapterRegistry adapterRegistry = appComponent.adapterRegistry.get();
        MediationCache mediationCache = appComponent.mediationCache.get();
        SwitchedSignalSource mediationSignal = new SwitchedSignalSource(mediationExecutor, mediationConfig, adapterRegistry, mediationCache, 1);
        Context timeContext = contextProvider.get();
        ListeningExecutor timeExecutor = ExecutorProvider.background();
        TimeSignalSource timeSignal = new TimeSignalSource(timeExecutor);
        // Slots 0 through 21 are each filled below in order. Together with the six sources built
        // above, FixedSet.of receives 28 sources.
        SignalSource[] signalSources = new SignalSource[22];
        SingleItem formatNameItem = new SingleItem<>("interstitial");
        signalSources[0] = new FormatNameSignalSource(formatNameItem);
        ListeningExecutor extrasExecutor = ExecutorProvider.background();
        Bundle extras = adModule.extras;
        // Two ExtrasSignalSource constructors are used: this one takes the request extras bundle,
        // the next one takes the application context.
        signalSources[1] = new ExtrasSignalSource(extrasExecutor, extras);
        Context extrasContext = context();
        ListeningExecutor contextExecutor = ExecutorProvider.background();
        signalSources[2] = new ExtrasSignalSource(extrasContext, contextExecutor);
        ApplicationInfo signalAppInfo = ContextFactories.applicationInfo(contextProvider.get());
        PackageInfo signalPackageInfo = packageInfoProvider.get();
        signalSources[3] = new PackageSignalSource(signalAppInfo, signalPackageInfo);
        ServerModule serverModule = this.serverModule;
        signalSources[4] = new ServerSignalSource(serverModule);
        ListeningExecutor deviceExecutor = ExecutorProvider.background();
        RequestConfiguration deviceConfiguration = ModuleAccessors.requestConfiguration(adModule);
        VersionInfo deviceVersionInfo = VersionInfoProvider.versionInfo(appComponent.applicationModule);
        signalSources[5] = new DeviceSignalSource(deviceExecutor, deviceConfiguration, deviceVersionInfo);
        ListeningExecutor contextSignalExecutor = ExecutorProvider.background();
        Context contextSignalContext = context();
        signalSources[6] = new ContextSignalSource(contextSignalExecutor, contextSignalContext, 0);
        PendingValue<String> webViewUserAgent = webViewUserAgentProvider.get();
        ListeningExecutor userAgentExecutor = ExecutorProvider.background();
        signalSources[7] = new UserAgentSignalSource(webViewUserAgent, userAgentExecutor);
        ListeningExecutor versionExecutor = ExecutorProvider.background();
        Context versionContext = context();
        VersionInfo signalVersionInfo = VersionInfoProvider.versionInfo(appComponent.applicationModule);
        signalSources[8] = new VersionSignalSource(versionExecutor, versionContext, signalVersionInfo);
        // The bidding source object also backs biddingSignal above, so it contributes twice.
        signalSources[9] = appComponent.biddingSource.get();
        ListeningExecutor screenExecutor = ExecutorProvider.background();
        Context screenContext = context();
        signalSources[10] = new ScreenSignalSource(screenExecutor, screenContext);
        signalSources[11] = appComponent.installSignal.get();
        ListeningExecutor batteryExecutor = ExecutorProvider.background();
        signalSources[12] = new BatterySignalSource(batteryExecutor);
        ConsentManager consentManager = appComponent.consentManager.get();
        ListeningExecutor consentExecutor = ExecutorProvider.background();
        Context consentContext = context();
        // Same class as slot 5, built from the consent manager and context instead of the request
        // configuration.
        signalSources[13] = new DeviceSignalSource(consentManager, consentExecutor, consentContext, 1);
        ListeningExecutor localeExecutor = ExecutorProvider.background();
        signalSources[14] = new LocaleSignalSource(localeExecutor);
        ListeningExecutor storageExecutor = ExecutorProvider.background();
        StorageSettings signalStorageSettings = appComponent.storageSettings.get();
        signalSources[15] = new StorageSignalSource(storageExecutor, signalStorageSettings);
        signalSources[16] = SignalFactories.settingsSignalSource(ExecutorProvider.background(), appComponent.clientSettingsHolder.get());
        ListeningExecutor preloadExecutor = ExecutorProvider.background();
        ScheduledExecutorService service = appComponent.scheduledExecutor.get();
        PreloadManager preloadManager = appComponent.preloadManager.get();
        Context preloadContext = contextProvider.get();
        RequestConfiguration preloadConfiguration = ModuleAccessors.requestConfiguration(adModule);
        PreloadCache preloadCache = preloadCacheProvider.get();
        // The preload source combines a background executor, the app's scheduled executor, the
        // preload manager, the context, the configuration and the cache shared with the
        // constructor.
        signalSources[17] = new PreloadSignalSource(preloadExecutor, service, "interstitial", preloadManager, preloadContext, preloadConfiguration, preloadCache);
        signalSources[18] = SwitchingFactory.versionSignal(ExecutorProvider.background(), context());
        SignalsModule signalsModule = this.signalsModule;
        signalSources[19] = new SignalsModuleSource(signalsModule);
        // The version signal pairs a freshly fetched request id with the SDK version binding.
        signalSources[20] = RequestSignalFactories.toVersionSignal(this.requestIdProvider.get(), sdkVersionProvider.get());
        ListeningExecutor offlineExecutor = ExecutorProvider.background();
        OfflineConfig offlineConfig = appComponent.offlineConfig.get();
        RequestConfiguration offlineConfiguration = ModuleAccessors.requestConfiguration(adModule);
        signalSources[21] = new OfflineSignalSource(offlineExecutor, offlineConfig, offlineConfiguration, "interstitial");
        // Six named sources, followed by the 22 array entries.
        FixedSet signalSet = FixedSet.of(adSizeSignal, biddingSignal, requestSignal, formatSignal, mediationSignal, timeSignal, signalSources);
        SignalCollector signalCollector = new SignalCollector<>(signalExecutor, signalSet);
        // The params builder collects the stage executor, version and package data, experiment
        // ids, the lazy user agent, the request id and the signal collector.
        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder(paramsExecutor, paramsVersionInfo, applicationInfo, packageName, experimentIds, packageInfo, userAgent, requestId, signalCollector);
        ListeningExecutor loaderExecutor = ExecutorProvider.background();
        SmallCollections networkProviders = SmallCollections.mapOf("Network", networkProviderFactory);
        ListeningExecutor impressionExecutor = ExecutorProvider.background();
        // The capacity 7 equals the number of add and addAll calls below. In order they add: the
        // ad-size listener, the ad-event impression listener, the click-tracked listener, the
        // impression tracker, the event-sink listeners, the interstitial module's listeners and
        // the consent listener.
        FixedSetBuilder impressionListeners = FixedSet.builder(7);
        impressionListeners.add(ImpressionListenerFactories.adSizeListener(adSizeHolderProvider.get()));
        impressionListeners.add(impressionListenerProvider.get());
        impressionListeners.add(trackedImpressionListenerProvider.get());
        impressionListeners.add(impressionTrackerProvider.get());
        impressionListeners.addAll(ImpressionListenerFactories.eventSinkListeners(eventSinkProvider.get(), ExecutorProvider.background()));
        impressionListeners.addAll(InterstitialLoaders.listeners(interstitialModule));
        impressionListeners.add(consentListenerProvider.get());
        FixedSet impressionListenerList = impressionListeners.build();
        ImpressionListenerSet impressionListenerSet = new ImpressionListenerSet(impressionListenerList);
        // The network provider map and the impression set are combined into one NetworkSignalSet.
        // adSessionProvider is queried here and also for the pipeline above.
        return InterstitialLoaders.create(environment, loaderConfiguration, stageExecutor, signalBundle, pipeline, videoMonitor, responseModule, networkReader, paramsBuilder, loaderExecutor, new NetworkSignalSet(networkProviders, impressionExecutor, impressionListenerSet), adSessionProvider.get());
    }

    /**
     * Re-derives the application context from appComponent.applicationModule on each call.
     * loader() calls it several times instead of keeping one value.
     */
    public final Context context() {
        return AppContexts.context(appComponent.applicationModule);
    }

    /**
     * Passes this component, the request-scope module and the ad request to a new per-request
     * component. The component keeps no reference to it.
     */
    @Override
    public final RequestComponent requestComponent(RequestScopeModule requestScopeModule, request.AdRequest adRequest) {
        return new InterstitialRequestComponent(this, requestScopeModule, adRequest);
    }

    /**
     * Returns what the provider built from the interstitial module and the load listener set gives
     * back, the same provider the rendering pipeline receives.
     */
    @Override
    public final ListenerRegistry listenerRegistry() {
        return listenerRegistryProvider.get();
    }
}
