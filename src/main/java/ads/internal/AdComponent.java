/*
 * Wires the object graph for one native ad request. The constructor takes the app-wide component
 * plus per-request inputs and links provider and factory nodes in dependency order, storing each
 * node in a public field. Later nodes take earlier fields as arguments, so the statement order in
 * the constructor is the dependency order. createAd then reads those providers and the app
 * component, builds the request context, action map, renderer, thirty signal sources and video
 * listeners, and passes them to AdFactory.create to get the ad future. The session factories hand
 * this component to new session objects, and adListenerHub exposes the shared listener hub.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import adsbase.AdTracker;
import adsbase.ConsentSettings;
import adsparams.RequestParams;
import collection.ActionMap;
import config.DefaultProviders;
import constants.StringProviders;
import di.SetFactoryBuilder;
import nativead.NativeAdOptions;
import timing.Clock;

/**
 * Eleven of the thirteen constructor inputs are kept as fields. adSlot and requestParams are only
 * captured by the factories built from them: the slot listener and the session video listener.
 */
public final class AdComponent extends BaseComponent2 {
    /**
     * Most app-wide providers come from this component rather than being built here: clock,
     * executors, SDK settings, version info, web view factory, ad store, preferences and the
     * context module.
     */
    public final AppComponent appComponent;
    public final AppConfig appConfig;
    public final Environment environment;
    public final DeviceConfig deviceConfig;
    public final PackageSource packageSource;
    public final StorageProvider storageProvider;
    public final ViewabilityConfig viewabilityConfig;
    public final ClientInfo clientInfo;
    /**
     * Paired with sessionStateProvider in the thread-pool bindings for video, impression, click
     * and app events.
     */
    public final ThreadPool threadPool;
    /**
     * Executor for the load-listener bindings. Each binding pairs it with loadListenerProvider;
     * this covers the request and ad listener bindings and the video, impression, click, open, app
     * event and admin bindings.
     */
    public final ThreadPool backgroundExecutor;
    /**
     * Backs every registry binding (video, impression, click, open, close, leave, app event, ad
     * event, admin, mute, pause, resume, end, reward). It also feeds the ad listener hub, the
     * registry renderer source and the renderer factory.
     */
    public final ServiceRegistry serviceRegistry;
    /**
     * The fields from here on are assigned only inside the constructor, in dependency order. A
     * field read before its assignment is still null, so a new node must be built after every
     * field it takes.
     */
    public AdConfigFactory adConfigFactory;
    public AdRequestFactory adRequestFactory;
    public Provider<String> requestIdProvider;
    public Provider<AdRequestInfo> adRequestProvider;
    public Provider<SignalCollector> signalsCollectorProvider;
    public Provider<SignalCollector> rendererCollectorProvider;
    /**
     * Maps collector type to collector provider. It is built from a LinkedHashMap, so it keeps
     * insertion order: SIGNALS, then RENDERER.
     */
    public MapProviderFactory collectorMapFactory;
    public CollectorFactory requestCollectorsFactory;
    public Provider<Set<ListenerPair<RequestListener>>> requestListenersProvider;
    public AdUnitFactory adUnitFactory;
    public Provider<AdEventEmitter> adEventEmitterProvider;
    public SetFactory emitterListenersFactory;
    public Provider<AdEventDispatcher> adEventDispatcherProvider;
    public SetFactory trackingListenersFactory;
    public Provider<RequestStateTracker> requestTrackerProvider;
    public Provider<TrackingDispatcher> trackingDispatcherProvider;
    public Provider<ListenerPair<RequestListener>> trackingListenerProvider;
    public Provider<LoadListener> loadListenerProvider;
    /**
     * Collection contribution to the request listener set that ties the load listener to
     * backgroundExecutor.
     */
    public ListenerBinding loadListenerBinding;
    public Provider<ImpressionTracker> impressionTrackerProvider;
    public TrackerFactory impressionTrackerFactory;
    public Provider<ListenerPair<RequestListener>> impressionListenerProvider;
    /**
     * Holds the four request-listener contributions; requestListenerFactory wraps this set for the
     * request monitor.
     */
    public SetFactory requestListenerSetFactory;
    public ListenerSetFactory requestListenerFactory;
    public Provider<RequestMonitor> requestMonitorProvider;
    public Provider<Context> contextProvider;
    public SettingsFactory settingsFactory;
    public Provider<PersistedSettingsAction> settingsActionProvider;
    public RendererFactory rendererFactory;
    public Provider<AdSizeInfo> sizeProvider;
    public Provider<RendererRegistry> rendererProvider;
    public Provider<AdUnitInfo> adUnitInfoProvider;
    public SlotListenerFactory adSlotListenerFactory;
    /**
     * Typed copy of the nullable viewability instance. The untyped Factory form is what the event
     * hub receives.
     */
    public InstanceFactory viewabilityConfigInstance;
    public Provider<EventHub> eventHubProvider;
    public Provider<ListenerPair<AdListener>> eventHubListenerProvider;
    public Provider<ClickTracker> clickTrackerProvider;
    public Provider<ClickHandler> clickHandlerProvider;
    public Provider<ListenerPair<AdListener>> clickListenerProvider;
    public ListenerBinding loadAdListenerBinding;
    public EnvironmentModule registryListenerSource;
    public PackageInfoModule applicationInfoFactory;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<Deferred<String>> asyncIdProvider;
    public EnvironmentModule environmentFactory;
    public SignalSourceFactory networkSignalSource;
    public SourceFactory packageSourceFactory;
    public SourceFactory storageSourceFactory;
    public TrackerFactory storageTrackerFactory;
    public SetFactory storageListenersFactory;
    public SignalSourceFactory contextSignalSource;
    public Provider<AdContext> adContextProvider;
    public Provider<SessionState> sessionStateProvider;
    public SessionDataFactory sessionDataFactory;
    public SessionSignalFactory sessionSignalSource;
    public UserSignalFactory userSignalSource;
    public PackageInfoModule packageSignalSource;
    public ExecutorSignalFactory executorSignalSource;
    public StoreSignalFactory storeSignalSource;
    public SignalJobs contextJobSource;
    public AdRequestFactory storageSignalSource;
    public DisplayInfoFactory displayInfoFactory;
    public CollectorFactory displaySignalSource;
    public ConfigSignalFactory configSignalSource;
    public ApplicationSignalFactory applicationSignalSource;
    public ViewabilitySignalFactory viewabilitySignalSource;
    public VersionSignalFactory versionSignalSource;
    public AdConfigSignalFactory adConfigSignalSource;
    public Provider<Deferred<String>> webViewVersionProvider;
    public WebViewSignalFactory webViewSignalSource;
    public MonitorFactory adConfigVersionSignalSource;
    public ConfigSignalFactory adFormatSignalSource;
    public SimpleSignalFactory emptySignalSource;
    public VersionSignalFactory deviceSignalSource;
    public ListenerSetFactory defaultSignalSource;
    public ConfigSignalFactory locationSignalSource;
    public CollectorFactory settingsSignalSource;
    public Provider<SignalCache> signalCacheProvider;
    public NetworkStateSignalFactory networkStateSignalSource;
    public ConfigSignalFactory adUnitSignalSource;
    public InstanceFactory clientInfoInstance;
    public TrackerFactory clientSignalSource;
    public Provider<String> requestTypeProvider;
    public SignalJobs requestTypeSignalSource;
    public StoreSignalFactory storageStatsSignalSource;
    /**
     * The thirty signal sources registered for requests. createAd separately builds six named
     * sources plus a twenty-four-slot array, which is the same count.
     */
    public SetFactory signalSourcesFactory;
    public AdConfigSignalFactory signalSourceSetFactory;
    public RequestSignalsFactory requestSignalsFactory;
    public SimpleSignalFactory adConfigRendererFactory;
    public RendererSettingsFactory rendererSettingsFactory;
    public RendererConfigFactory rendererConfigFactory;
    public Provider<AdLoader> adLoaderProvider;
    public Provider<ListenerPair<AdListener>> adLoaderListenerProvider;
    public SetFactory adListenersFactory;
    public Provider<AdListenerHub> adListenerProvider;
    public EnvironmentAdapterFactory environmentAdapter;
    public Provider<NativeAdLoader> nativeAdLoaderProvider;
    public RendererSourceFactory storageRendererSource;
    public EnvironmentRendererSource environmentRendererSource;
    public RegistryListenerFactory registryRendererSource;
    public RecursiveRendererFactory recursiveRendererFactory;
    public MapProviderFactory recursiveRendererMap;
    /**
     * Wraps this component itself so the third-party, RTB and first-party loader factories can be
     * given it as an argument.
     */
    public InstanceFactory componentInstance;
    public LoaderFactory thirdPartyLoaderFactory;
    public NativeRendererFactory thirdPartyRendererFactory;
    public SignalCacheFactory signalCacheFactory;
    public LoaderListenerFactory rtbLoaderFactory;
    public NativeRendererFactory rtbRendererFactory;
    /**
     * Holds two renderer factories keyed "ThirdPartyRenderer" and "RtbRendererNative". The
     * recursive and first-party maps hold one entry each.
     */
    public MapProviderFactory thirdPartyRendererMap;
    public Provider<AdTracker> adTrackerProvider;
    public Provider<FirstPartyLoader> firstPartyLoaderProvider;
    public Provider<AdViewConfig> adViewConfigProvider;
    public ListenerSetFactory reportingListenerFactory;
    public Provider<WebViewRenderer> webViewRendererProvider;
    public Provider<WebViewLoader> webViewLoaderProvider;
    public FirstPartyRendererSource firstPartyRendererSource;
    public AdConfigSignalFactory firstPartyConfigFactory;
    public MonitorFactory firstPartyMonitorFactory;
    public RendererFactory firstPartyRendererFactory;
    public MapProviderFactory firstPartyRendererMap;
    public Provider<Selector<RendererEntry>> rendererSelectorProvider;
    /**
     * Raw provider for the renderer selector built from the three renderer maps. createAd casts
     * its value to Selector.
     */
    public Provider nativeRendererProvider;
    public Provider<ListenerPair<NativeListener>> eventHubNativeListenerProvider;
    public SetFactory nativeListenersFactory;
    public Provider<NativeListenerHub> nativeListenerHubProvider;
    public NetworkClientFactory networkClientFactory;
    public SimpleSignalFactory networkContextFactory;
    public NetworkRequestFactory networkRequestFactory;
    public NetworkSignalLoader networkSignalLoader;
    public Provider<ListenerPair<VideoListener>> eventHubVideoListenerProvider;
    public Provider<SessionTracker> sessionTrackerProvider;
    public Provider<ListenerPair<VideoListener>> sessionVideoListenerProvider;
    public Provider<ListenerPair<VideoListener>> clickVideoListenerProvider;
    public RendererSettingsFactory deviceRendererSettings;
    public Provider<ListenerPair<VideoListener>> deviceVideoListenerProvider;
    public VideoBindingFactory loadVideoBinding;
    public RegistryBindingFactory registryVideoBinding;
    public ThreadBindingFactory threadPoolVideoBinding;
    public ImpressionBindingFactory loadImpressionBinding;
    public RegistryBindingFactory registryImpressionBinding;
    public AdConfigFactory threadPoolImpressionBinding;
    public Provider<ListenerPair<ClickListener>> eventHubClickListenerProvider;
    public ClickBindingFactory loadClickBinding;
    public RegistryClickBindingFactory registryClickBinding;
    public AdUnitFactory threadPoolClickBinding;
    public Provider<ListenerPair<OpenListener>> eventHubOpenListenerProvider;
    public OpenBindingFactory loadOpenBinding;
    public RegistryListenerFactory registryOpenBinding;
    public RegistryClickBindingFactory registryCloseBinding;
    public RegistryEventBindingFactory registryLeaveBinding;
    public Provider<ListenerPair<AppEventListener>> threadPoolAppEventListenerProvider;
    public Provider<ListenerPair<AppEventListener>> eventHubAppEventListenerProvider;
    public Provider<ListenerPair<AppEventListener>> clickAppEventListenerProvider;
    public EventBindingFactory loadAppEventBinding;
    public RegistryEventBindingFactory registryAppEventBinding;
    public RegistryEventBindingFactory registryAdEventBinding;
    public Provider<ListenerPair<AppEventListener>> adLoaderAppEventListenerProvider;
    public AdminBindingFactory loadAdminBinding;
    public RegistryAdminBindingFactory registryAdminBinding;
    public SetFactory adminListenersFactory;
    public Provider<AdminListenerHub> adminListenerHubProvider;
    public MuteBindingFactory registryMuteBinding;
    /**
     * Built with no arguments and depends on nothing else in the graph.
     */
    public EmptyBinding emptyBinding;
    public RegistryAdminBindingFactory registryPauseBinding;
    public MuteBindingFactory registryResumeBinding;
    public RegistryBindingFactory registryEndBinding;
    public MuteBindingFactory registryRewardBinding;
    public SetFactory rewardListenersFactory;
    public Provider<RewardListenerHub> rewardListenerHubProvider;

    /**
     * The constructor never calls get on any provider. It only links nodes, and values are
     * produced later when createAd or another caller asks a provider. Because nodes are passed by
     * reference, changing the order of statements can hand a null field to a factory.
     */
    public AdComponent(AppComponent appComponent, PackageSource packageSource, StorageProvider storageProvider, ThreadPool threadPool, AdSlot adSlot, RequestParams requestParams, ThreadPool backgroundExecutor, ServiceRegistry serviceRegistry, Environment environment, AppConfig appConfig, DeviceConfig deviceConfig, ViewabilityConfig viewabilityConfig, ClientInfo clientInfo) {
        super();
        this.appComponent = appComponent;
        this.appConfig = appConfig;
        this.environment = environment;
        this.deviceConfig = deviceConfig;
        this.packageSource = packageSource;
        this.storageProvider = storageProvider;
        this.viewabilityConfig = viewabilityConfig;
        this.clientInfo = clientInfo;
        this.threadPool = threadPool;
        this.backgroundExecutor = backgroundExecutor;
        this.serviceRegistry = serviceRegistry;
        // adConfigFactory is assigned inside this expression and passed straight on to the request
        // factory. That puts it in place before the many config-based signal sources, renderer
        // settings and session nodes below that take it.
        adRequestFactory = AdRequestFactory.create(adConfigFactory = AdConfigFactory.create(appConfig, appComponent.contextFactory));
        // One request id provider is shared by the request tracker, the request signals factory,
        // the request-type signal source and the request info. All of them therefore draw on the
        // same provider; createAd also reads it twice.
        Provider requestId = this.requestIdProvider = DoubleCheck.provider(StringProviders.requestId);
        // The request info combines the app context factory, the request factory, version info,
        // request time and the request id. It is reused by the request collectors, the event hub,
        // the web view renderer and the first-party renderer source.
        this.adRequestProvider = DoubleCheck.provider(AdRequestModule.create(appComponent.contextFactory, adRequestFactory, appComponent.versionInfoFactory, CoreProviders.requestTime, requestId));
        this.signalsCollectorProvider = DoubleCheck.provider(ProviderSupport.signalsCollector);
        this.rendererCollectorProvider = DoubleCheck.provider(CoreProviders.rendererCollector);
        int mapSizeHint = MapProviderFactory.sizeHint;
        // Collectors keyed by the kind of data they gather.
        AbstractMap collectors = new LinkedHashMap<>(ProviderSupport.capacity(2));
        CollectorType signalsType = CollectorType.SIGNALS;
        Provider<SignalCollector> signalsCollector = this.signalsCollectorProvider;
        // Each provider is null-checked before it enters the map, so a missing binding fails here
        // with the message "provider" rather than later when the map is read.
        Objects.requireNonNull(signalsCollector, "provider");
        collectors.put(signalsType, signalsCollector);
        CollectorType rendererType = CollectorType.RENDERER;
        Provider<SignalCollector> rendererCollector = this.rendererCollectorProvider;
        Objects.requireNonNull(rendererCollector, "provider");
        collectors.put(rendererType, rendererCollector);
        // The insertion-ordered map becomes a map provider; the second argument is passed as null.
        MapProviderFactory collectorMap = this.collectorMapFactory = new MapProviderFactory<>(collectors, null);
        // Request collectors join the request info with the collector map. The request listener
        // provider below is derived from them.
        CollectorFactory requestCollectors = requestCollectorsFactory = CollectorFactory.create(this.adRequestProvider, collectorMap);
        // One background executor factory is reused by the network signal source, the first-party
        // loader, and the first-party config, monitor and renderer factories.
        BackgroundExecutorFactory executorFactory = CoreProviders.backgroundExecutorFactory;
        requestListenersProvider = DoubleCheck.provider(ApplicationSignalFactory.createListeners(requestCollectors));
        AdUnitFactory adUnit = adUnitFactory = AdUnitFactory.create(appConfig, appComponent.sdkSettingsProvider);
        // The event emitter is built from the app time source and the ad unit. It feeds both the
        // event dispatcher and the click tracker.
        this.adEventEmitterProvider = DoubleCheck.provider(CollectorFactory.createEventEmitter(appComponent.timeSourceProvider, adUnit));
        // Builder sizes equal the number of addProvider and addCollectionProvider calls that
        // follow: one single contribution and no collections here. Every builder in this
        // constructor keeps that match, so change both when adding or removing a contributor.
        SetFactoryBuilder emitterBuilder = SetFactory.builder(1, 0);
        emitterBuilder.addProvider(DefaultSignalProviders.emptyEmitterListener);
        SetFactory emitterListeners = emitterListenersFactory = emitterBuilder.build();
        // The dispatcher combines the emitter, its one-entry listener set and the app clock. It
        // then takes part in the tracking listener below.
        adEventDispatcherProvider = DoubleCheck.provider(EventBindingFactory.createDispatcher(this.adEventEmitterProvider, emitterListeners, appComponent.clockProvider));
        SetFactoryBuilder trackingBuilder = SetFactory.builder(1, 0);
        trackingBuilder.addProvider(CoreProviders.emptyListener);
        trackingListenersFactory = trackingBuilder.build();
        // The request tracker is keyed on the shared request id. The tracking dispatcher and the
        // click handler both receive it.
        Provider requestTracker = requestTrackerProvider = DoubleCheck.provider(PackageInfoModule.createRequestTracker(this.requestIdProvider));
        Provider trackingDispatcher = trackingDispatcherProvider = DoubleCheck.provider(ApplicationSignalFactory.createTrackingDispatcher(trackingListenersFactory, requestTracker));
        // The tracking listener joins the ad event dispatcher and the tracking dispatcher, and
        // becomes one single contribution to the request listener set.
        trackingListenerProvider = DoubleCheck.provider(VideoBindingFactory.createTrackingListener(adEventDispatcherProvider, trackingDispatcher));
        // loadListenerProvider is assigned inside this call. That sets it before the load bindings
        // further down (ad listener, video, impression, click, open, app event, admin) read it.
        loadListenerBinding = ListenerBinding.create(backgroundExecutor, loadListenerProvider = DoubleCheck.provider(WebViewSignalFactory.createLoadListener(appComponent.loadConfigProvider, appComponent.adManagerInstance)));
        // One nested expression assigns impressionTrackerProvider, then impressionTrackerFactory,
        // then the impression listener. The tracker provider is later reused by the renderer
        // config and the network signal loader.
        impressionListenerProvider = DoubleCheck.provider(AdConfigSignalFactory.createImpressionListener(impressionTrackerFactory = TrackerFactory.create(impressionTrackerProvider = DoubleCheck.provider(DefaultSignalProviders.impressionTracker))));
        // Two single contributions (tracking and impression listeners) and two collections
        // (request listeners and the load binding) make up the request listener set.
        SetFactoryBuilder requestListenerBuilder = SetFactory.builder(2, 2);
        requestListenerBuilder.addCollectionProvider(requestListenersProvider);
        requestListenerBuilder.addProvider(trackingListenerProvider);
        requestListenerBuilder.addCollectionProvider(loadListenerBinding);
        requestListenerBuilder.addProvider(impressionListenerProvider);
        ListenerSetFactory requestListeners = requestListenerFactory = ListenerSetFactory.create(requestListenerSetFactory = requestListenerBuilder.build());
        // The request monitor uses the scheduled executor and the request listener set. It is
        // shared by the async id, request signals, third-party and RTB renderer factories, and
        // createAd reads it three times.
        requestMonitorProvider = DoubleCheck.provider(MonitorFactory.createRequestMonitor(appComponent.scheduledExecutorProvider, requestListeners));
        // The context provider is derived from the environment and the ad config. Package info,
        // signal sources, loaders and createAd's actions all read it.
        contextProvider = DoubleCheck.provider(ContextModule.create(environment, adConfigFactory));
        settingsActionProvider = DoubleCheck.provider(PackageInfoModule.createSettingsAction(settingsFactory = SettingsFactory.create(appConfig, appComponent.sdkSettingsProvider)));
        // Two distinct RendererFactory nodes. The result of create takes the app-level registry,
        // request queue, loader and ad state; the constructed one below wraps it with the service
        // registry, clock and size info.
        rendererFactory = RendererFactory.create(appComponent.rendererRegistryProvider, appComponent.requestQueueProvider, appComponent.loaderProvider, appComponent.adStateProvider);
        Provider sizeInfo = sizeProvider = DoubleCheck.provider(DefaultProviders.adSizeInfo);
        Provider<Clock> clock = appComponent.clockProvider;
        RendererFactory renderers = rendererFactory;
        rendererProvider = DoubleCheck.provider(new RendererFactory(serviceRegistry, clock, renderers, sizeInfo));
        // adSlot is captured only here, together with the ad unit info provider assigned inline.
        // The ad unit info is later reused by the session signal source and createAd.
        adSlotListenerFactory = SlotListenerFactory.create(adSlot, adUnitInfoProvider = DoubleCheck.provider(ConfigSignalFactory.createAdUnitInfo(adConfigFactory, adUnitFactory)));
        // The nullable variant is used for the viewability config, as it is for the client info.
        // The component instance uses plain create instead.
        Factory viewabilityFactory = InstanceFactory.createNullable(viewabilityConfig);
        viewabilityConfigInstance = (InstanceFactory) viewabilityFactory;
        // The event hub is built from the request info and the viewability config. It is the
        // source for the ad, native, video, click, open and app event listeners derived from it.
        eventHubListenerProvider = DoubleCheck.provider(ApplicationSignalFactory.createEventListener(eventHubProvider = DoubleCheck.provider(ConfigSignalFactory.createEventHub(this.adRequestProvider, viewabilityFactory))));
        clickTrackerProvider = DoubleCheck.provider(ConfigSignalFactory.createClickTracker(this.adEventEmitterProvider, appComponent.timeSourceProvider));
        // The click handler takes the request tracker, ad state and ad unit. The click, video and
        // app event listeners each pair it with the click tracker.
        Provider clickHandler = clickHandlerProvider = DoubleCheck.provider(LoaderFactory.createClickHandler(requestTrackerProvider, appComponent.adStateProvider, adUnitFactory));
        clickListenerProvider = DoubleCheck.provider(LoaderListenerFactory.createClickListener(clickTrackerProvider, clickHandler));
        // A second load binding, separate from loadListenerBinding. It uses the same executor and
        // listener but goes into the ad listener set instead of the request listener set.
        loadAdListenerBinding = ListenerBinding.createLoadBinding(backgroundExecutor, loadListenerProvider);
        registryListenerSource = EnvironmentModule.createRegistryListener(serviceRegistry);
        // Application info is derived from the context. Package info then combines both, and the
        // application signal source and the request signals reuse it.
        PackageInfoModule applicationInfo = applicationInfoFactory = PackageInfoModule.createApplicationInfo(contextProvider);
        this.packageInfoProvider = DoubleCheck.provider(AdConfigSignalFactory.createPackageInfo(contextProvider, applicationInfo));
        // The async id provider depends on the request monitor and the context. createAd passes it
        // on lazily rather than resolving it.
        this.asyncIdProvider = DoubleCheck.provider(AdConfigSignalFactory.createAsyncId(requestMonitorProvider, contextProvider));
        EnvironmentModule environmentModule = this.environmentFactory = EnvironmentModule.create(environment);
        Provider<PackageInfo> packageInfo = this.packageInfoProvider;
        SettingsFactory settings = settingsFactory;
        // The network signal source uses the shared background executor factory, the environment,
        // package info and settings.
        networkSignalSource = new SignalSourceFactory(executorFactory, environmentModule, packageInfo, settings, 3);
        this.packageSourceFactory = new SourceFactory(packageSource, 0);
        // The storage source feeds the storage tracker. The tracker in turn becomes the only
        // collection contribution of the storage listener set.
        SourceFactory storageSource = this.storageSourceFactory = new SourceFactory(storageProvider, 3);
        storageTrackerFactory = new TrackerFactory(storageSource, 4);
        SetFactoryBuilder storageBuilder = SetFactory.builder(1, 1);
        storageBuilder.addCollectionProvider(storageTrackerFactory);
        // The null listener is reused as a single contribution here and is also passed to the
        // network state and storage stats signal sources.
        EmptyListenerProvider nullListener = DefaultSignalProviders.nullListener;
        storageBuilder.addProvider(nullListener);
        SetFactory storageListeners = storageListenersFactory = storageBuilder.build();
        Provider<ListeningExecutor> executorService = appComponent.executorServiceProvider;
        SourceFactory packageSources = this.packageSourceFactory;
        Provider<Context> context = contextProvider;
        // The context signal source reads the package source, the context and the storage listener
        // set, and runs on the app executor service.
        contextSignalSource = new SignalSourceFactory(executorService, packageSources, context, storageListeners, 2);
        // The ad context feeds the session state. The session state feeds the session data
        // factory, the session signal source, the thread-pool bindings and createAd.
        Provider adContext = this.adContextProvider = DoubleCheck.provider(VersionSignalFactory.createAdContext(appComponent.clockProvider, adUnitFactory, this.environmentFactory));
        // Nested: sessionStateProvider and sessionDataFactory are assigned inside this call before
        // the session signal source uses them. The native ad loader also reuses
        // sessionDataFactory.
        sessionSignalSource = SessionSignalFactory.createSessionSource(sessionDataFactory = SessionDataFactory.create(environment, sessionStateProvider = DoubleCheck.provider(CollectorFactory.createSessionState(appComponent.clockProvider, adContext))), appComponent.appVersionProvider, sessionStateProvider, adUnitInfoProvider, this.environmentFactory);
        userSignalSource = UserSignalFactory.create(appComponent.signalCollectorProvider, this.environmentFactory, adConfigFactory, appComponent.sdkSettingsProvider);
        packageSignalSource = PackageInfoModule.createPackageSource(this.environmentFactory);
        executorSignalSource = ExecutorSignalFactory.create(appComponent.executorServiceProvider, adConfigFactory, storageListenersFactory);
        storeSignalSource = StoreSignalFactory.create(appComponent.executorServiceProvider, appComponent.adStoreProvider, appComponent.preferencesProvider, appComponent.signalConfigProvider);
        contextJobSource = SignalJobs.createContextSource(contextProvider);
        storageSignalSource = AdRequestFactory.createStorageSource(storageListenersFactory);
        displaySignalSource = CollectorFactory.createDisplaySource(displayInfoFactory = DisplayInfoFactory.create(environment));
        configSignalSource = ConfigSignalFactory.createConfigSource(adConfigFactory);
        applicationSignalSource = ApplicationSignalFactory.createApplicationSource(applicationInfoFactory, this.packageInfoProvider);
        viewabilitySignalSource = ViewabilitySignalFactory.create(viewabilityConfigInstance);
        versionSignalSource = VersionSignalFactory.createVersionSource(this.environmentFactory, appComponent.versionInfoFactory);
        adConfigSignalSource = AdConfigSignalFactory.createAdConfigSource(adConfigFactory);
        webViewSignalSource = WebViewSignalFactory.createWebViewSource(webViewVersionProvider = DoubleCheck.provider(VersionSignalFactory.createWebViewVersion(appComponent.webViewFactoryProvider, adConfigFactory)));
        adConfigVersionSignalSource = MonitorFactory.createVersionSource(adConfigFactory, appComponent.versionInfoFactory);
        adFormatSignalSource = ConfigSignalFactory.createFormatSource(adConfigFactory);
        emptySignalSource = SimpleSignalFactory.createEmpty();
        deviceSignalSource = VersionSignalFactory.createDeviceSource(appComponent.deviceHelperProvider, adConfigFactory);
        defaultSignalSource = ListenerSetFactory.createDefaultSource();
        locationSignalSource = ConfigSignalFactory.createLocationSource(appComponent.locationHelperProvider);
        settingsSignalSource = CollectorFactory.createSdkSettingsSource(appComponent.sdkSettingsProvider);
        // The signal cache is derived from the ad store. It is shared by the network state signal
        // source and, through signalCacheFactory, by the RTB renderer factory; createAd reads it
        // as well.
        Provider signalCache = signalCacheProvider = DoubleCheck.provider(AdRequestFactory.createSignalCache(appComponent.adStoreProvider));
        networkStateSignalSource = NetworkStateSignalFactory.create(appComponent.scheduledExecutorProvider, nullListener, appComponent.networkMonitorProvider, contextProvider, this.environmentFactory, signalCache);
        adUnitSignalSource = ConfigSignalFactory.createAdUnitSource(adConfigFactory);
        // The client info is wrapped as nullable and feeds only the client signal source.
        Factory clientInfoFactory = InstanceFactory.createNullable(clientInfo);
        clientInfoInstance = (InstanceFactory) clientInfoFactory;
        clientSignalSource = TrackerFactory.createClientSource(clientInfoFactory);
        // The request type pairs with the shared request id in the request-type signal source;
        // createAd reads both again for its own request-type signal.
        Provider requestType = requestTypeProvider = DoubleCheck.provider(DefaultProviders.requestType);
        requestTypeSignalSource = SignalJobs.createRequestTypeSource(this.requestIdProvider, requestType);
        storageStatsSignalSource = StoreSignalFactory.createStorageStatsSource(appComponent.storageStatsProvider, this.environmentFactory, nullListener);
        // Every signal source that contributes to an ad request.
        SetFactoryBuilder sourceBuilder = SetFactory.builder(30, 0);
        sourceBuilder.addProvider(networkSignalSource);
        sourceBuilder.addProvider(contextSignalSource);
        sourceBuilder.addProvider(sessionSignalSource);
        sourceBuilder.addProvider(userSignalSource);
        sourceBuilder.addProvider(packageSignalSource);
        sourceBuilder.addProvider(executorSignalSource);
        sourceBuilder.addProvider(storeSignalSource);
        sourceBuilder.addProvider(contextJobSource);
        sourceBuilder.addProvider(storageSignalSource);
        sourceBuilder.addProvider(displaySignalSource);
        sourceBuilder.addProvider(configSignalSource);
        sourceBuilder.addProvider(applicationSignalSource);
        sourceBuilder.addProvider(viewabilitySignalSource);
        sourceBuilder.addProvider(versionSignalSource);
        sourceBuilder.addProvider(adConfigSignalSource);
        sourceBuilder.addProvider(webViewSignalSource);
        sourceBuilder.addProvider(adConfigVersionSignalSource);
        sourceBuilder.addProvider(appComponent.signalCollectorProvider);
        sourceBuilder.addProvider(adFormatSignalSource);
        sourceBuilder.addProvider(appComponent.adapterSignalProvider);
        sourceBuilder.addProvider(emptySignalSource);
        sourceBuilder.addProvider(deviceSignalSource);
        sourceBuilder.addProvider(defaultSignalSource);
        sourceBuilder.addProvider(locationSignalSource);
        sourceBuilder.addProvider(settingsSignalSource);
        sourceBuilder.addProvider(networkStateSignalSource);
        sourceBuilder.addProvider(adUnitSignalSource);
        sourceBuilder.addProvider(clientSignalSource);
        sourceBuilder.addProvider(requestTypeSignalSource);
        sourceBuilder.addProvider(storageStatsSignalSource);
        // The source set feeds the request signals factory, together with the monitor, version,
        // application and package info, the request factory, async id, settings and request id.
        AdConfigSignalFactory sourceSet = signalSourceSetFactory = AdConfigSignalFactory.createSourceSet(signalSourcesFactory = sourceBuilder.build());
        requestSignalsFactory = RequestSignalsFactory.create(requestMonitorProvider, appComponent.versionInfoFactory, applicationInfoFactory, adRequestFactory, this.packageInfoProvider, this.asyncIdProvider, settingsFactory, this.requestIdProvider, sourceSet);
        // Renderer settings join an ad-config renderer source with the app renderer settings. The
        // next chain consumes them.
        RendererSettingsFactory rendererSettings = rendererSettingsFactory = RendererSettingsFactory.create(adConfigRendererFactory = SimpleSignalFactory.createRendererSource(adConfigFactory), appComponent.rendererSettingsProvider);
        // Nested chain: renderer config (ad config, request signals, impression tracker, renderer
        // settings, settings), then the ad loader, then its listener. The listener joins the ad
        // listener set, and the loader also feeds an app event listener.
        adLoaderListenerProvider = DoubleCheck.provider(WebViewSignalFactory.createLoaderListener(adLoaderProvider = DoubleCheck.provider(WebViewSignalFactory.createAdLoader(rendererConfigFactory = RendererConfigFactory.create(adConfigFactory, requestSignalsFactory, impressionTrackerProvider, rendererSettings, settingsFactory), settingsFactory))));
        // Four single listeners (slot, event hub, click, ad loader) and two collections (load
        // binding, registry listeners) make up the ad listener set.
        SetFactoryBuilder adListenerBuilder = SetFactory.builder(4, 2);
        adListenerBuilder.addProvider(adSlotListenerFactory);
        adListenerBuilder.addProvider(eventHubListenerProvider);
        adListenerBuilder.addProvider(clickListenerProvider);
        adListenerBuilder.addCollectionProvider(loadAdListenerBinding);
        adListenerBuilder.addCollectionProvider(registryListenerSource);
        adListenerBuilder.addProvider(adLoaderListenerProvider);
        // The hub combines the service registry with the ad listener set. adListenerHub returns
        // it, and createAd passes it to the renderer.
        adListenerProvider = DoubleCheck.provider(AdConfigFactory.createListenerHub(serviceRegistry, adListenersFactory = adListenerBuilder.build()));
        EnvironmentAdapterFactory adapter = this.environmentAdapter = EnvironmentAdapterFactory.create(environment);
        // The native ad loader uses the renderer provider, version info, session data, app
        // version, context, environment adapter, clock and web view factory.
        this.nativeAdLoaderProvider = DoubleCheck.provider(NativeAdLoaderFactory.create(rendererProvider, appComponent.versionInfoFactory, sessionDataFactory, appComponent.appVersionProvider, contextProvider, adapter, appComponent.clockProvider, appComponent.webViewFactoryProvider));
        this.storageRendererSource = new RendererSourceFactory(storageProvider, 2);
        this.environmentRendererSource = new EnvironmentRendererSource(environment);
        RegistryListenerFactory registryRenderer = this.registryRendererSource = RegistryListenerFactory.createRendererSource(serviceRegistry);
        InstanceFactory adManager = appComponent.adManagerInstance;
        RendererSourceFactory storageRenderer = this.storageRendererSource;
        EnvironmentRendererSource environmentRenderer = this.environmentRendererSource;
        // The recursive renderer draws on the ad manager, storage, environment and registry
        // sources. The renderer selector below is given the same three sources.
        this.recursiveRendererFactory = new RecursiveRendererFactory(adManager, storageRenderer, environmentRenderer, registryRenderer);
        AbstractMap recursiveRenderers = new LinkedHashMap<>(ProviderSupport.capacity(1));
        RecursiveRendererFactory recursiveRenderer = this.recursiveRendererFactory;
        Objects.requireNonNull(recursiveRenderer, "provider");
        // The only entry of the recursive map is stored under "RecursiveRendererNative".
        recursiveRenderers.put("RecursiveRendererNative", recursiveRenderer);
        recursiveRendererMap = new MapProviderFactory<>(recursiveRenderers, null);
        // Wraps this component, still under construction, so the loader factories below can
        // receive it.
        Factory component = InstanceFactory.create(this);
        this.componentInstance = (InstanceFactory) component;
        Provider<Context> loaderContext = contextProvider;
        Provider<Executor> executor = appComponent.executorProvider;
        // The third-party loader takes the context, this component and the app executor. The
        // third-party renderer pairs it with the monitor, the executor service and the web view
        // provider.
        LoaderFactory thirdPartyLoader = thirdPartyLoaderFactory = new LoaderFactory(loaderContext, component, executor, 2);
        Provider<RequestMonitor> monitor = requestMonitorProvider;
        Provider thirdPartyExecutor = appComponent.executorServiceProvider;
        Provider webView = appComponent.webViewProvider;
        this.thirdPartyRendererFactory = new NativeRendererFactory<>(monitor, thirdPartyExecutor, webView, thirdPartyLoader);
        SignalCacheFactory cacheFactory = signalCacheFactory = SignalCacheFactory.create(signalCacheProvider);
        Provider<Context> rtbContext = contextProvider;
        InstanceFactory rtbComponent = this.componentInstance;
        VersionInfoFactory versionInfo = appComponent.versionInfoFactory;
        // The RTB loader takes the context, this component and version info. The RTB renderer
        // pairs it with the monitor, the executor service and the signal cache factory.
        LoaderListenerFactory rtbLoader = this.rtbLoaderFactory = new LoaderListenerFactory(rtbContext, rtbComponent, versionInfo, 4);
        Provider<RequestMonitor> rtbMonitor = requestMonitorProvider;
        Provider rtbExecutor = appComponent.executorServiceProvider;
        this.rtbRendererFactory = new NativeRendererFactory<>(rtbMonitor, rtbExecutor, cacheFactory, rtbLoader);
        AbstractMap thirdPartyRenderers = new LinkedHashMap<>(ProviderSupport.capacity(2));
        NativeRendererFactory thirdPartyRenderer = this.thirdPartyRendererFactory;
        Objects.requireNonNull(thirdPartyRenderer, "provider");
        thirdPartyRenderers.put("ThirdPartyRenderer", thirdPartyRenderer);
        NativeRendererFactory rtbRenderer = this.rtbRendererFactory;
        Objects.requireNonNull(rtbRenderer, "provider");
        thirdPartyRenderers.put("RtbRendererNative", rtbRenderer);
        this.thirdPartyRendererMap = new MapProviderFactory<>(thirdPartyRenderers, null);
        ContextFactory contextFactory = appComponent.contextFactory;
        // The ad tracker is built from the app context factory and is used only by the first-party
        // loader. Both are wrapped with SingleCheck.provider rather than DoubleCheck.provider.
        Provider adTracker = adTrackerProvider = SingleCheck.provider(new SimpleSignalFactory(contextFactory, 1));
        Provider<Clock> loaderClock = appComponent.clockProvider;
        this.firstPartyLoaderProvider = SingleCheck.provider(new FirstPartyLoaderFactory(adTracker, loaderClock, executorFactory, 0));
        adViewConfigProvider = DoubleCheck.provider(CoreProviders.adViewConfig);
        ListenerSetFactory reportingListener = reportingListenerFactory = ListenerSetFactory.createReportingListener(appComponent.reportingFactory);
        // The web view renderer uses the context, web view factory, ad view config, version info,
        // request state, request info and reporting listener. The web view loader below wraps it.
        Provider webViewRenderer = webViewRendererProvider = DoubleCheck.provider(WebViewRendererFactory.create(contextProvider, appComponent.webViewFactoryProvider, adViewConfigProvider, appComponent.versionInfoFactory, appComponent.adRequestStateFactory, this.adRequestProvider, reportingListener));
        EnvironmentModule loaderEnvironment = this.environmentFactory;
        Provider<Executor> loaderExecutor = appComponent.executorProvider;
        Provider webViewLoader = webViewLoaderProvider = DoubleCheck.provider(new ExecutorSignalFactory(loaderEnvironment, loaderExecutor, webViewRenderer, 2));
        Provider<Context> firstPartyContext = contextProvider;
        Provider<FirstPartyLoader> firstPartyLoader = this.firstPartyLoaderProvider;
        Provider<AdWebViewFactory> webViewFactory = appComponent.webViewFactoryProvider;
        VersionInfoFactory firstPartyVersion = appComponent.versionInfoFactory;
        AdRequestStateFactory requestState = appComponent.adRequestStateFactory;
        Provider<AdRequestInfo> adRequest = this.adRequestProvider;
        EnvironmentModule firstPartyEnvironment = this.environmentFactory;
        Provider<ScheduledExecutorService> scheduledExecutor = appComponent.scheduledExecutorProvider;
        // The first-party renderer source takes nine inputs, among them the first-party loader,
        // the web view loader and the scheduled executor. The config, monitor and renderer
        // factories that follow all build on it.
        FirstPartyRendererSource firstPartySource = new FirstPartyRendererSource(firstPartyContext, firstPartyLoader, webViewFactory, firstPartyVersion, requestState, adRequest, firstPartyEnvironment, webViewLoader, scheduledExecutor);
        firstPartyRendererSource = firstPartySource;
        AdConfigSignalFactory firstPartyConfig = firstPartyConfigFactory = new AdConfigSignalFactory(executorFactory, firstPartySource, 4);
        MonitorFactory firstPartyMonitor = firstPartyMonitorFactory = new MonitorFactory(executorFactory, firstPartySource, firstPartyConfig, 3);
        InstanceFactory firstPartyComponent = this.componentInstance;
        Provider<AdapterHolder<FirstPartyAdapter>> firstPartyAdapter = appComponent.firstPartyAdapterProvider;
        // The first-party renderer joins this component, the executor factory, the first-party
        // monitor and the app's first-party adapter holder. It becomes the single
        // "FirstPartyRenderer" entry.
        this.firstPartyRendererFactory = new RendererFactory(firstPartyComponent, executorFactory, firstPartyMonitor, firstPartyAdapter, 2);
        AbstractMap firstPartyRenderers = new LinkedHashMap<>(ProviderSupport.capacity(1));
        RendererFactory firstPartyRenderer = this.firstPartyRendererFactory;
        Objects.requireNonNull(firstPartyRenderer, "provider");
        firstPartyRenderers.put("FirstPartyRenderer", firstPartyRenderer);
        this.firstPartyRendererMap = new MapProviderFactory<>(firstPartyRenderers, null);
        InstanceFactory selectorAdManager = appComponent.adManagerInstance;
        EnvironmentRendererSource selectorEnvironment = this.environmentRendererSource;
        RegistryListenerFactory selectorRegistry = this.registryRendererSource;
        RendererSourceFactory selectorStorage = this.storageRendererSource;
        ApplicationSignalFactory reporting = appComponent.reportingFactory;
        // The selector reuses the ad manager, environment, registry and storage renderer sources
        // and adds the app reporting factory.
        Provider rendererSelector = rendererSelectorProvider = DoubleCheck.provider(new RendererSelectorFactory(selectorAdManager, selectorEnvironment, selectorRegistry, selectorStorage, reporting));
        MapProviderFactory recursiveMap = recursiveRendererMap;
        MapProviderFactory thirdPartyMap = this.thirdPartyRendererMap;
        MapProviderFactory firstPartyMap = this.firstPartyRendererMap;
        SourceFactory storageSources = this.storageSourceFactory;
        // The native renderer selector draws on all three renderer maps, the selector and the
        // storage sources. createAd casts its value to Selector.
        nativeRendererProvider = DoubleCheck.provider(new RendererConfigFactory(recursiveMap, thirdPartyMap, firstPartyMap, rendererSelector, storageSources, 0));
        eventHubNativeListenerProvider = DoubleCheck.provider(SignalJobs.createNativeListener(eventHubProvider));
        SetFactoryBuilder nativeListenerBuilder = SetFactory.builder(1, 0);
        nativeListenerBuilder.addProvider(eventHubNativeListenerProvider);
        // The native listener hub has a single contribution: the listener derived from the event
        // hub.
        nativeListenerHubProvider = DoubleCheck.provider(SimpleSignalFactory.createNativeListenerHub(nativeListenersFactory = nativeListenerBuilder.build()));
        // Network chain: client factory, then network context, then request factory, then signal
        // loader. createAd registers that loader under "Network".
        networkClientFactory = NetworkClientFactory.create(appComponent.contextFactory, appComponent.executorProvider, appComponent.networkConfigProvider, appComponent.networkClientProvider, appComponent.networkCacheProvider);
        SimpleSignalFactory networkContext = networkContextFactory = SimpleSignalFactory.createNetworkContext(contextProvider);
        NetworkClientFactory networkClient = networkClientFactory;
        NetworkRequestFactory networkRequest = networkRequestFactory = new NetworkRequestFactory(networkContext, networkClient);
        EnvironmentModule networkEnvironment = this.environmentFactory;
        Provider<ScheduledExecutorService> networkScheduler = appComponent.scheduledExecutorProvider;
        Provider<ImpressionTracker> impressionTracker = impressionTrackerProvider;
        networkSignalLoader = new NetworkSignalLoader(networkEnvironment, networkRequest, networkScheduler, impressionTracker);
        eventHubVideoListenerProvider = DoubleCheck.provider(CollectorFactory.createVideoListener(eventHubProvider));
        // requestParams is captured only here. The session tracker, assigned inline from config,
        // environment, version info, settings and preferences, joins it in the session video
        // listener.
        sessionVideoListenerProvider = DoubleCheck.provider(ThreadBindingFactory.createVideoListener(requestParams, sessionTrackerProvider = DoubleCheck.provider(SessionSignalFactory.createSessionTracker(adConfigFactory, this.environmentFactory, appComponent.versionInfoFactory, settingsFactory, appComponent.preferencesProvider))));
        clickVideoListenerProvider = DoubleCheck.provider(EventBindingFactory.createVideoListener(clickTrackerProvider, clickHandlerProvider));
        // The device video listener reads device renderer settings derived from the ad config and
        // the device helper.
        deviceVideoListenerProvider = DoubleCheck.provider(RendererSettingsFactory.createVideoListener(deviceRendererSettings = RendererSettingsFactory.createDeviceSettings(adConfigFactory, appComponent.deviceHelperProvider)));
        Provider<LoadListener> loadListener = loadListenerProvider;
        // Video, impression, click, open, app event and admin each get one binding built from
        // backgroundExecutor and the load listener. Most also get a registry binding, and video,
        // impression and click also get a thread-pool binding.
        loadVideoBinding = new VideoBindingFactory(backgroundExecutor, loadListener);
        registryVideoBinding = RegistryBindingFactory.createVideoBinding(serviceRegistry);
        threadPoolVideoBinding = ThreadBindingFactory.createVideoBinding(threadPool, sessionStateProvider);
        loadImpressionBinding = ImpressionBindingFactory.create(backgroundExecutor, loadListenerProvider);
        registryImpressionBinding = RegistryBindingFactory.createImpressionBinding(serviceRegistry);
        threadPoolImpressionBinding = AdConfigFactory.createThreadBinding(threadPool, sessionStateProvider);
        eventHubClickListenerProvider = DoubleCheck.provider(AdConfigSignalFactory.createClickListener(eventHubProvider));
        loadClickBinding = ClickBindingFactory.create(backgroundExecutor, loadListenerProvider);
        registryClickBinding = RegistryClickBindingFactory.createClickBinding(serviceRegistry);
        threadPoolClickBinding = AdUnitFactory.createClickBinding(threadPool, sessionStateProvider);
        eventHubOpenListenerProvider = DoubleCheck.provider(OpenListenerFactory.create(eventHubProvider));
        loadOpenBinding = OpenBindingFactory.create(backgroundExecutor, loadListenerProvider);
        registryOpenBinding = RegistryListenerFactory.createOpenBinding(serviceRegistry);
        this.registryCloseBinding = RegistryClickBindingFactory.createCloseBinding(serviceRegistry);
        registryLeaveBinding = RegistryEventBindingFactory.createLeaveBinding(serviceRegistry);
        this.threadPoolAppEventListenerProvider = DoubleCheck.provider(SettingsFactory.createAppEventListener(threadPool, sessionStateProvider));
        this.eventHubAppEventListenerProvider = DoubleCheck.provider(RendererSettingsFactory.createAppEventListener(eventHubProvider));
        this.clickAppEventListenerProvider = DoubleCheck.provider(VersionSignalFactory.createAppEventListener(clickTrackerProvider, clickHandlerProvider));
        Provider<LoadListener> appEventLoadListener = loadListenerProvider;
        this.loadAppEventBinding = new EventBindingFactory(backgroundExecutor, appEventLoadListener);
        this.registryAppEventBinding = RegistryEventBindingFactory.createAppEventBinding(serviceRegistry);
        registryAdEventBinding = RegistryEventBindingFactory.createAdEventBinding(serviceRegistry);
        adLoaderAppEventListenerProvider = DoubleCheck.provider(SignalJobs.createAppEventListener(adLoaderProvider));
        loadAdminBinding = AdminBindingFactory.create(backgroundExecutor, loadListenerProvider);
        registryAdminBinding = RegistryAdminBindingFactory.createAdminBinding(serviceRegistry);
        // Two collection contributions and no single ones: the load and registry admin bindings.
        SetFactoryBuilder adminBuilder = SetFactory.builder(0, 2);
        adminBuilder.addCollectionProvider(loadAdminBinding);
        adminBuilder.addCollectionProvider(registryAdminBinding);
        this.adminListenerHubProvider = DoubleCheck.provider(ListenerSetFactory.createAdminHub(adminListenersFactory = adminBuilder.build()));
        registryMuteBinding = MuteBindingFactory.createMuteBinding(serviceRegistry);
        this.emptyBinding = new EmptyBinding();
        registryPauseBinding = RegistryAdminBindingFactory.createPauseBinding(serviceRegistry);
        registryResumeBinding = new MuteBindingFactory(serviceRegistry, 2);
        registryEndBinding = RegistryBindingFactory.createEndBinding(serviceRegistry);
        registryRewardBinding = MuteBindingFactory.createRewardBinding(serviceRegistry);
        // One collection contribution: the registry reward binding, wrapped into the reward hub.
        SetFactoryBuilder rewardBuilder = SetFactory.builder(0, 1);
        rewardBuilder.addCollectionProvider(registryRewardBinding);
        rewardListenerHubProvider = DoubleCheck.provider(ViewabilitySignalFactory.createRewardHub(rewardListenersFactory = rewardBuilder.build()));
    }

    /**
     * Runs once per requested ad. Each call reads the shared providers again and creates new
     * source, action, listener and loader objects with new. Only what the providers themselves
     * keep is shared between calls.
     */
    @Override
    public final AdFuture<NativeAd> createAd() {
        Context context = context();
        VersionInfo versionInfo = VersionInfoFactory.versionInfo(appComponent.contextModule);
        DeviceInfo deviceInfo = EnvironmentModule.deviceInfo(environment);
        ListeningExecutor executor = BackgroundExecutorFactory.provide();
        // The request context bundles the app context, version info, device info and a background
        // executor.
        RequestContext requestContext = new RequestContext(context, versionInfo, deviceInfo, executor);
        DeviceInfo adDeviceInfo = EnvironmentModule.deviceInfo(environment);
        RequestMonitor monitor = requestMonitorProvider.get();
        MeasurementManager measurementManager = AppComponent.measurementManager(appComponent);
        // A single keyed action, "setAppMeasurementNPA", wraps the measurement manager. The other
        // five actions are passed as plain values.
        FixedMap measurementActions = FixedMap.of("setAppMeasurementNPA", new MeasurementNpaAction(measurementManager));
        Context actionContext = contextProvider.get();
        ContextAction contextAction = new ContextAction(actionContext);
        LocationHelper locationHelper = appComponent.locationHelperProvider.get();
        LocationAction locationAction = new LocationAction(locationHelper);
        SettingsAction settingsAction = settingsActionProvider.get();
        ConsentSettings actionConsent = consentSettings();
        ConsentAction consentAction = new ConsentAction(actionConsent);
        Context appContext = context();
        ActionMap actions = ActionMapFactory.create(measurementActions, FixedMap.valuesOf(contextAction, locationAction, settingsAction, consentAction, new AppContextAction(appContext)));
        // The renderer gets the request monitor, renderer registry, ad listener hub, native ad
        // loader, click handler, native selector (cast here), two executors and the size info.
        AdRenderer renderer = AdRendererFactory.create(requestMonitorProvider.get(), rendererProvider.get(), adListenerProvider.get(), this.nativeAdLoaderProvider.get(), appComponent.adClickHandlerProvider.get(), (Selector) nativeRendererProvider.get(), BackgroundExecutorFactory.provide(), appComponent.scheduledExecutorProvider.get(),
                sizeProvider.get());
        NativeListenerHub nativeListenerHub = nativeListenerHubProvider.get();
        DeviceConfig deviceConfig = this.deviceConfig;
        ListeningExecutor networkExecutor = BackgroundExecutorFactory.provide();
        Context networkContext = ContextFactory.context(appComponent.contextModule);
        NetworkContext network = new NetworkContext(networkContext);
        // The network client goes in as a Lazy wrapper over its factory instead of a built
        // instance.
        Lazy networkClient = DoubleCheck.lazy(networkClientFactory);
        NetworkLoader networkLoader = new NetworkLoader(networkExecutor, network, networkClient);
        RequestMonitor signalsMonitor = requestMonitorProvider.get();
        VersionInfo signalsVersionInfo = VersionInfoFactory.versionInfo(appComponent.contextModule);
        ApplicationInfo applicationInfo = PackageInfoModule.applicationInfo(contextProvider.get());
        String packageName = context().getPackageName();
        // A null package name from the context stops the request here with this message instead of
        // failing later inside the request signals.
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        List<String> experimentIds = ExperimentIds.ids();
        PackageInfo packageInfo = packageInfoProvider.get();
        // The async id is passed as a Lazy wrapper, like the network client, rather than being
        // resolved here.
        Lazy asyncId = DoubleCheck.lazy(asyncIdProvider);
        consentSettings();
        // The same request id is used again for the request-type signal further down.
        String requestId = requestIdProvider.get();
        ListeningExecutor aggregatorExecutor = BackgroundExecutorFactory.provide();
        ListeningExecutor packageExecutor = BackgroundExecutorFactory.provide();
        DeviceInfo packageDeviceInfo = EnvironmentModule.deviceInfo(environment);
        PackageInfo sourcePackageInfo = packageInfoProvider.get();
        ConsentSettings packageConsent = consentSettings();
        // The package signal combines its executor, device info, package info and current consent
        // settings.
        PackageSignalSource packageSignal = new PackageSignalSource(packageExecutor, packageDeviceInfo, sourcePackageInfo, packageConsent);
        ListeningExecutor viewExecutor = appComponent.executorServiceProvider.get();
        ViewGroup container = packageSource.container;
        Context viewContext = contextProvider.get();
        // formats builds a new set on each call; createAd calls it three times for the view,
        // format and formats sources.
        Set<String> viewFormats = formats();
        ViewSignalSource viewSignal = new ViewSignalSource(viewExecutor, container, viewContext, viewFormats);
        String sessionId = SessionDataFactory.sessionId(sessionStateProvider.get());
        String appVersion = appComponent.appVersionProvider.get();
        SessionState sessionState = sessionStateProvider.get();
        AdUnitInfo adUnitInfo = adUnitInfoProvider.get();
        DeviceInfo sessionDeviceInfo = EnvironmentModule.deviceInfo(environment);
        // The session signal reads the session state twice: once for the derived session id and
        // once as the state itself.
        SessionSignalSource sessionSignal = new SessionSignalSource(sessionId, appVersion, sessionState, adUnitInfo, sessionDeviceInfo);
        CachedSignalSource<CachedSignal> cachedSignals = appComponent.signalCollectorProvider.get();
        DeviceInfo cachedDeviceInfo = EnvironmentModule.deviceInfo(environment);
        Context cachedContext = context();
        SdkSettings sdkSettings = appComponent.sdkSettingsProvider.get();
        CompositeSignalSource cachedSignal = new CompositeSignalSource(cachedSignals, cachedDeviceInfo, cachedContext, sdkSettings, 0);
        DeviceInfo deviceSignalInfo = EnvironmentModule.deviceInfo(environment);
        DeviceSignalSource deviceSignal = new DeviceSignalSource(deviceSignalInfo);
        ListeningExecutor formatExecutor = appComponent.executorServiceProvider.get();
        Context formatContext = context();
        Set<String> formatSet = formats();
        FormatSignalSource formatSignal = new FormatSignalSource(formatExecutor, formatContext, formatSet);
        // Twenty-four further sources go into this array; with the six named above they make
        // thirty. Every index from 0 to 23 is filled below, and an index past 23 without a longer
        // array throws ArrayIndexOutOfBoundsException.
        SignalSource[] sources = new SignalSource[24];
        ListeningExecutor storeExecutor = appComponent.executorServiceProvider.get();
        AdStore adStore = appComponent.adStoreProvider.get();
        AdPreferences preferences = appComponent.preferencesProvider.get();
        SignalConfig signalConfig = appComponent.signalConfigProvider.get();
        // Same CompositeSignalSource class as the cached signal above, but built from store,
        // preferences and signal config inputs with a different trailing argument.
        sources[0] = new CompositeSignalSource(storeExecutor, adStore, preferences, signalConfig, 1);
        contextProvider.get();
        ListeningExecutor idExecutor = BackgroundExecutorFactory.provide();
        sources[1] = new ExecutorSignalSource(idExecutor);
        Set<String> adFormats = formats();
        sources[2] = new FormatsSignalSource(adFormats);
        ListeningExecutor extrasExecutor = BackgroundExecutorFactory.provide();
        Bundle extras = environment.extras;
        sources[3] = new ExtrasSignalSource(extrasExecutor, extras);
        Context extrasContext = context();
        ListeningExecutor contextExecutor = BackgroundExecutorFactory.provide();
        // A second ExtrasSignalSource, built from the context and an executor rather than from an
        // executor and the environment extras bundle.
        sources[4] = new ExtrasSignalSource(extrasContext, contextExecutor);
        ApplicationInfo appInfo = PackageInfoModule.applicationInfo(contextProvider.get());
        PackageInfo appPackageInfo = packageInfoProvider.get();
        sources[5] = new ApplicationSignalSource(appInfo, appPackageInfo);
        ViewabilityConfig viewabilityConfig = this.viewabilityConfig;
        sources[6] = new ViewabilitySignalSource(viewabilityConfig);
        ListeningExecutor versionExecutor = BackgroundExecutorFactory.provide();
        DeviceInfo versionDeviceInfo = EnvironmentModule.deviceInfo(environment);
        VersionInfo sourceVersionInfo = VersionInfoFactory.versionInfo(appComponent.contextModule);
        sources[7] = new VersionSignalSource(versionExecutor, versionDeviceInfo, sourceVersionInfo);
        ListeningExecutor contextSourceExecutor = BackgroundExecutorFactory.provide();
        Context sourceContext = context();
        sources[8] = new ContextSignalSource(contextSourceExecutor, sourceContext, 0);
        Deferred<String> webViewVersion = webViewVersionProvider.get();
        ListeningExecutor webViewExecutor = BackgroundExecutorFactory.provide();
        sources[9] = new WebViewSignalSource(webViewVersion, webViewExecutor);
        ListeningExecutor appVersionExecutor = BackgroundExecutorFactory.provide();
        Context appVersionContext = context();
        VersionInfo appVersionInfo = VersionInfoFactory.versionInfo(appComponent.contextModule);
        sources[10] = new AppVersionSignalSource(appVersionExecutor, appVersionContext, appVersionInfo);
        // Two entries come straight from app-component providers rather than being constructed
        // here: the signal collector and the adapter signals.
        sources[11] = appComponent.signalCollectorProvider.get();
        ListeningExecutor screenExecutor = BackgroundExecutorFactory.provide();
        Context screenContext = context();
        sources[12] = new ScreenSignalSource(screenExecutor, screenContext);
        sources[13] = appComponent.adapterSignalProvider.get();
        ListeningExecutor timeExecutor = BackgroundExecutorFactory.provide();
        sources[14] = new TimeSignalSource(timeExecutor);
        DeviceHelper deviceHelper = appComponent.deviceHelperProvider.get();
        ListeningExecutor deviceExecutor = BackgroundExecutorFactory.provide();
        Context deviceContext = context();
        sources[15] = new VersionSignalSource(deviceHelper, deviceExecutor, deviceContext, 1);
        ListeningExecutor localeExecutor = BackgroundExecutorFactory.provide();
        sources[16] = new LocaleSignalSource(localeExecutor);
        ListeningExecutor locationExecutor = BackgroundExecutorFactory.provide();
        LocationHelper signalLocationHelper = appComponent.locationHelperProvider.get();
        sources[17] = new LocationSignalSource(locationExecutor, signalLocationHelper);
        sources[18] = CollectorFactory.createSdkSettingsSignal(BackgroundExecutorFactory.provide(), appComponent.sdkSettingsProvider.get());
        ListeningExecutor networkSignalExecutor = BackgroundExecutorFactory.provide();
        ScheduledExecutorService scheduler = appComponent.scheduledExecutorProvider.get();
        NetworkMonitor networkMonitor = appComponent.networkMonitorProvider.get();
        Context networkSignalContext = contextProvider.get();
        DeviceInfo networkDeviceInfo = EnvironmentModule.deviceInfo(environment);
        SignalCache signalCache = signalCacheProvider.get();
        // The network signal is labelled with the "native" format and reads the shared signal
        // cache.
        sources[19] = new NetworkSignalSource(networkSignalExecutor, scheduler, "native", networkMonitor, networkSignalContext, networkDeviceInfo, signalCache);
        sources[20] = ConfigSignalFactory.createContextSignal(BackgroundExecutorFactory.provide(), context());
        ClientInfo clientInfo = this.clientInfo;
        sources[21] = new ClientSignalSource(clientInfo);
        sources[22] = SignalJobs.requestTypeSignal(requestIdProvider.get(), requestTypeProvider.get());
        ListeningExecutor storageExecutor = BackgroundExecutorFactory.provide();
        StorageStats storageStats = appComponent.storageStatsProvider.get();
        DeviceInfo storageDeviceInfo = EnvironmentModule.deviceInfo(environment);
        // Storage stats are labelled "native", matching the network signal.
        sources[23] = new StorageSignalSource(storageExecutor, storageStats, storageDeviceInfo, "native");
        // The six named sources come first, then the array of twenty-four.
        FixedSet signalSources = FixedSet.of(packageSignal, viewSignal, sessionSignal, cachedSignal, deviceSignal, formatSignal, sources);
        SignalAggregator aggregator = new SignalAggregator<>(aggregatorExecutor, signalSources);
        // The request signals combine the monitor, version and application info, package name,
        // experiment ids, package info, lazy async id, request id and aggregator.
        RequestSignals requestSignals = new RequestSignals(signalsMonitor, signalsVersionInfo, applicationInfo, packageName, experimentIds, packageInfo, asyncId, requestId, aggregator);
        ListeningExecutor adExecutor = BackgroundExecutorFactory.provide();
        // A single network loader is registered under "Network", and the adapter below receives it
        // with its own executor and the video hub.
        FixedMap networkLoaders = FixedMap.of("Network", networkSignalLoader);
        ListeningExecutor adapterExecutor = BackgroundExecutorFactory.provide();
        // The expected size of seven is a hint. Five add calls and two addAll calls follow, and
        // each addAll may contribute more than one listener.
        FixedSetBuilder videoListeners = FixedSet.builderWithExpectedSize(7);
        videoListeners.add(SessionListeners.createListener(sessionStateProvider.get()));
        videoListeners.add(eventHubVideoListenerProvider.get());
        videoListeners.add(sessionVideoListenerProvider.get());
        videoListeners.add(clickVideoListenerProvider.get());
        // Adds the listeners that route video events to the load listener on a background
        // executor.
        videoListeners.addAll(SessionListeners.createListeners(loadListenerProvider.get(), BackgroundExecutorFactory.provide()));
        videoListeners.addAll(AdFactory.createVideoListeners(serviceRegistry));
        videoListeners.add(deviceVideoListenerProvider.get());
        FixedSet listenerSet = videoListeners.build();
        VideoListenerHub videoListenerHub = new VideoListenerHub(listenerSet);
        // Every piece built above, plus the size info, goes into the single ad future returned to
        // the caller.
        return AdFactory.create(requestContext, adDeviceInfo, monitor, actions, renderer, nativeListenerHub, deviceConfig, networkLoader, requestSignals, adExecutor, new NetworkAdapter(networkLoaders, adapterExecutor, videoListenerHub), sizeProvider.get());
    }

    /**
     * Resolves the app context from the app component's context module on every call. createAd
     * calls it repeatedly instead of keeping one reference.
     */
    public final Context context() {
        return ContextFactory.context(appComponent.contextModule);
    }

    /**
     * Derives consent from the current SDK settings each time, so every call reads the settings
     * provider again.
     */
    public final ConsentSettings consentSettings() {
        return SettingsFactory.consentSettings(appComponent.sdkSettingsProvider.get());
    }

    /**
     * Hands this component and the three inputs to a new media session; each call returns a new
     * session.
     */
    @Override
    public final AdLoaderSession createMediaSession(AdRequestConfig requestConfig, AdSlotConfig slotConfig, MediaOptions mediaOptions) {
        return new MediaAdSession(this, requestConfig, slotConfig, mediaOptions);
    }

    /**
     * Like the media variant, but uses native ad options; each call returns a new session.
     */
    @Override
    public final AdLoaderSession createOptionsSession(AdRequestConfig requestConfig, AdSlotConfig slotConfig, NativeAdOptions options) {
        return new OptionsAdSession(this, requestConfig, slotConfig, options);
    }

    /**
     * Returns the same hub that createAd passes into the renderer.
     */
    @Override
    public final AdListenerHub adListenerHub() {
        return adListenerProvider.get();
    }

    // Formats reported with the signals; "native" is always included.
    public final Set<String> formats() {
        FixedSetBuilder builder = FixedSet.builderWithExpectedSize(2);
        // Storage-reported formats are added first and "native" after them. A storage provider
        // that reports no formats therefore yields a set with only "native".
        builder.addAll(TrackerFactory.formats(SourceFactory.formatSource(storageProvider)));
        builder.add("native");
        return builder.build();
    }
}
