/*
 * Builds the dependency graph for loading a rewarded ad and turns it into load tasks. The
 * constructor assigns its fields in dependency order. Each factory or provider is built from
 * constructor arguments, from members of appComponent, or from fields assigned above it, and every
 * field typed Provider comes from ProviderHelper.cached. createLoadTask reads those fields at call
 * time: it calls get on providers and constructs signals, an action registry, a load coordinator,
 * a network runner, a request builder and a listener group, then hands them all to
 * RewardedTaskFactory.create. The other overrides expose the load dispatcher, request parameters,
 * registry metadata and a per-ad subcomponent that holds this instance. Every method therefore
 * expects the constructor to have finished.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import collect.SetBuilder;
import defaults.DefaultProviders;
import identity.IdentityProviders;
import rewards.ExtraHolder;
import settings.SdkSettings;
import tracking.TrackingProviders;
import util.ActionRegistry;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wires the dependencies needed to load and render a rewarded ad.
 */
public final class AdsComponent extends BaseRequest {

    /**
     * These nine final fields keep the constructor's configuration and collaborators as given.
     * createLoadTask and the getters read several of them directly, for example environment for
     * request parameters and serviceRegistry for registry listeners and metadata.
     */
    public final AppComponent appComponent;
    public final AppConfig appConfig;
    public final Environment environment;
    public final DeviceConfig deviceConfig;
    public final ClientInfo clientInfo;
    public final ViewabilityConfig viewabilityConfig;
    public final ThreadPool threadPool;
    public final ThreadPool backgroundPool;
    public final ServiceRegistry serviceRegistry;

    /**
     * Everything from here down is public and non-final, but the constructor is the only place
     * that assigns it, once each, in the order the wiring needs. An object built from a field
     * keeps the reference it was handed. Reassigning a field later therefore does not rewire
     * objects already built, but createLoadTask would see the new value on its next call.
     */
    public SetProviderFactory setFactory;
    public GateFactory gateFactory;
    public Provider<GateInfo> gateProvider;
    public LoggingListenerFactory loggingListenerFactory;
    public SignalSourceFactory settingSignalFactory;
    public RequestParamsFactory requestParamsFactory;
    public RequestParamsSupplier requestParamsSupplier;
    public Provider<String> stringProvider;
    public Provider<RequestSession> sessionProvider;
    public InstanceFactory clientInfoFactory;
    public Provider<AdEventEmitter> eventEmitterProvider;
    public Provider<ListenerEntry<LoadListener>> emitterLoadListenerProvider;
    public Provider<ActivityTracker> activityTrackerProvider;
    public Provider<ActivityMonitor> activityMonitorProvider;
    public Provider<IdentifierStore> identifierStoreProvider;
    public Provider<StatusReporter> statusReporterProvider;
    public Provider<ListenerEntry<LoadListener>> activityLoadListenerProvider;
    public Provider<AdMonitor> adMonitorProvider;
    /**
     * These two sources and their request counterpart below are merged into listener sets with
     * addAll, unlike the single-entry providers around them.
     */
    public MonitorSourceFactory monitorLoadListeners;
    public RequestParamsFactory registryLoadListeners;
    public Provider<StageHandler> signalsHandlerProvider;
    public Provider<StageHandler> rendererHandlerProvider;
    /**
     * Maps Stage.SIGNALS and Stage.RENDERER to their handler providers; stageTrackerFactory is its
     * only reader in this class.
     */
    public ProviderMap stageHandlers;
    public TrackerFactory stageTrackerFactory;
    public Provider<Set<ListenerEntry<RequestListener>>> stageListenersProvider;
    public ProviderSet activitySourceSet;
    public Provider<ImpressionRecorder> impressionRecorderProvider;
    public ProviderSet identifierSourceSet;
    public Provider<IdentifierReporter> identifierReporterProvider;
    public Provider<ListenerEntry<RequestListener>> recorderListenerProvider;
    public MonitorSourceFactory monitorRequestListeners;
    public Provider<RequestQueue> requestQueueProvider;
    public QueueSourceFactory queueListenerFactory;
    public Provider<ListenerEntry<RequestListener>> queueListenerProvider;
    public ProviderSet requestListenerSet;
    public ListenerSetFactory requestListenerFactory;
    public Provider<RequestPipeline> pipelineProvider;
    public Provider<Context> contextProvider;
    public InfoFactory applicationInfoFactory;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<PendingResult<String>> pendingIdProvider;
    public SettingsFactory settingsFactory;
    public Provider<SessionState> sessionStateProvider;
    public Provider<LoadState> loadStateProvider;
    public LoadStateFactory loadStateFactory;
    public LoadSignalFactory loadSignalFactory;
    public SettingsSignalFactory settingsSignalFactory;
    public InfoFactory requestSignalFactory;
    public ParamsSourceFactory paramsSource;
    public ProviderSet paramsSourceSet;
    public SignalTaskFactory paramsSignalFactory;
    public CacheSignalFactory cacheSignalFactory;
    public SignalHelperFactory contextSignalFactory;
    public SignalSourceFactory paramsSetSignalFactory;
    public EnvironmentSignalFactory environmentSignalFactory;
    public TrackerFactory environmentSourceFactory;
    public WiringFactory deviceSignalFactory;
    public ListenerSourceFactory packageSignalFactory;
    public ClientSignalFactory clientSignalFactory;
    public WorkFactory paramsVersionSignalFactory;
    public TaskFactory setSignalFactory;
    public Provider<PendingResult<String>> pendingStringProvider;
    public MonitorFactory pendingSignalFactory;
    public PipelineFactory settingVersionSignalFactory;
    public WiringFactory displaySignalFactory;
    public FixedFactory constantSignalFactory;
    public WorkFactory storageSignalFactory;
    public ListenerSetFactory defaultSignalFactory;
    public WiringFactory appSignalFactory;
    public TrackerFactory sdkSettingsSignalFactory;
    public Provider<EventStore> eventStoreProvider;
    public ScheduledSignalFactory scheduledSignalFactory;
    public WiringFactory networkSignalFactory;
    public InstanceFactory viewabilityFactory;
    public QueueSourceFactory viewabilitySignalFactory;
    public Provider<String> labelProvider;
    public SignalHelperFactory labelSignalFactory;
    public CacheSignalFactory reportSignalFactory;
    /**
     * Holds the 28 signal factories collected in the constructor and feeds signalCollectorFactory.
     * createLoadTask does not read this set; it builds its own 28 signal objects directly.
     */
    public ProviderSet signalSourceSet;
    public TaskFactory signalCollectorFactory;
    public RequestBuilderFactory requestBuilderFactory;
    public FixedFactory settingSourceFactory;
    public StorageFactory settingStoreFactory;
    public QueryFactory queryFactory;
    public Provider<AdQuery> queryProvider;
    public Provider<ListenerEntry<LoadListener>> queryLoadListenerProvider;
    public ProviderSet loadListenerSet;
    public Provider<LoadEventDispatcher> dispatcherProvider;
    public Provider<SettingsActionHandler> settingsHandlerProvider;
    public CompletionFactory completionFactory;
    public Provider<LatencyTimer> timerProvider;
    public Provider<CompletionHandler> completionProvider;
    public EnvironmentInfoFactory environmentInfoFactory;
    public Provider<ResultReporter> resultReporterProvider;
    public InstanceFactory componentFactory;
    public SignalTaskFactory thirdPartyAdapterFactory;
    public AdapterLoaderFactory thirdPartyLoaderFactory;
    public NetworkTaskFactory rtbAdapterFactory;
    public AdapterLoaderFactory rtbLoaderFactory;
    public SignalTaskFactory thirdPartyRendererFactory;
    public SignalHelperFactory rtbAdapterSourceFactory;
    public EventStoreSourceFactory eventStoreSourceFactory;
    public RendererFactory rtbRewardedRendererFactory;
    public Provider<TimingInfo> timingProvider;
    public ListenerSetFactory timingSourceFactory;
    public Provider<AdLoader> firstPartyLoaderProvider;
    public FirstPartyRendererFactory firstPartyRendererFactory;
    public RendererConfigFactory rendererConfigFactory;
    public RegistryRendererSource registryRendererListeners;
    public RecursiveRendererFactory recursiveRendererFactory;
    /**
     * Maps the four renderer names to their factories and is read only by the renderer selector
     * provider.
     */
    public ProviderMap rendererFactories;
    public Provider<RendererSelector<RewardedAd>> rendererSelectorProvider;
    public Provider<ListenerEntry<InteractionListener>> emitterInteractionProvider;
    public ProviderSet interactionListenerSet;
    public Provider<InteractionEmitter> interactionEmitterProvider;
    public NetworkSourceFactory networkSourceFactory;
    public FixedFactory contextSourceFactory;
    public NetworkClientFactory networkClientFactory;
    public NetworkRequestFactory networkRequestFactory;
    public Provider<ListenerEntry<AdListener>> emitterAdListenerProvider;
    public Provider<ImpressionReporter> impressionReporterProvider;
    public Provider<ListenerEntry<AdListener>> impressionListenerProvider;
    public Provider<ListenerEntry<AdListener>> activityAdListenerProvider;
    public StorageFactory storageSourceFactory;
    public Provider<ListenerEntry<AdListener>> storageListenerProvider;
    public RecorderListenerFactory monitorClickListeners;
    public ClickListenerSource registryClickListeners;
    public ListenerBridgeFactory pooledClickListeners;
    public ImpressionSourceFactory monitorImpressionListeners;
    public ClickListenerSource registryImpressionListeners;
    public Provider<CloseTracker> closeTrackerProvider;
    public InfoFactory closeListenerFactory;
    public GateFactory pooledCloseListeners;
    public Provider<ListenerEntry<CloseListener>> emitterCloseListenerProvider;
    public CloseSourceFactory monitorCloseListeners;
    public RegistryRendererSource registryCloseListeners;
    public VideoListenerSource registryVideoStartListeners;
    public SetProviderFactory pooledVideoListeners;
    public Provider<ListenerEntry<VideoListener>> emitterVideoListenerProvider;
    public VideoSourceFactory monitorVideoListeners;
    public VideoListenerSource registryVideoEndListeners;
    public AppEventListenerSource registryAppEventListeners;
    public Provider<ListenerEntry<AppEventListener>> pooledAppEventProvider;
    public Provider<ListenerEntry<AppEventListener>> emitterAppEventProvider;
    public Provider<ListenerEntry<AppEventListener>> activityAppEventProvider;
    public RecorderFactory monitorAppEventListeners;
    public AppEventListenerSource registryMetricListeners;
    public AppEventListenerSource registryStateListeners;
    public Provider<ListenerEntry<AppEventListener>> queryAppEventProvider;
    public ExposureSourceFactory monitorExposureListeners;
    public ExposureListenerSource registryExposureListeners;
    public ProviderSet exposureListenerSet;
    public Provider<ExposureTracker> exposureTrackerProvider;
    public InteractionListenerSource registryInteractionListeners;
    public EmptyListenerFactory emptyListenerFactory;
    public ExposureListenerSource registryVisibilityListeners;
    public InteractionListenerSource registryOpenListeners;
    public ProviderSet openListenerSet;
    public Provider<OpenTracker> openTrackerProvider;
    public ClickListenerSource registryRewardListeners;
    public MetadataListenerSource registryMetadataListeners;

    /**
     * loggerConfig and extraHolder are not stored: loggerConfig is used once for the logging
     * listener and extraHolder once for the impression listener. A field read before its
     * assignment is still null, so moving a step above the one that assigns what it reads hands
     * null to that factory, or makes requireNonNull throw for the map entries.
     */
    public AdsComponent(AppComponent appComponent, ThreadPool threadPool, ConfigHolder loggerConfig,
                        ExtraHolder extraHolder, ThreadPool backgroundPool, ServiceRegistry serviceRegistry,
                        Environment environment, AppConfig appConfig, DeviceConfig deviceConfig,
                        ClientInfo clientInfo, ViewabilityConfig viewabilityConfig) {
        super();
        this.appComponent = appComponent;
        this.appConfig = appConfig;
        this.environment = environment;
        this.deviceConfig = deviceConfig;
        this.clientInfo = clientInfo;
        this.viewabilityConfig = viewabilityConfig;
        this.threadPool = threadPool;
        this.backgroundPool = backgroundPool;
        this.serviceRegistry = serviceRegistry;
        // setFactory is assigned first because a large share of later steps take it, including
        // gate info, the settings signal source, the context provider, the device, display and
        // network signals, the settings store, the query factory, the storage source and the
        // impression reporter.
        this.setFactory = SetProviderFactory.createSetElement(appConfig, appComponent.networkModule);
        // The chained assignment puts one gate factory in both the field and gateFactory1.
        // gateProvider below and the activity tracker, status reporter and session state providers
        // therefore all share the same object.
        GateFactory gateFactory1 = gateFactory = GateFactory.create(appConfig, appComponent.sdkInfoProvider);
        gateProvider = ProviderHelper.cached(WiringFactory.gateInfo(setFactory, gateFactory1));
        // The logging listener built here becomes the first single entry of loadListenerSet.
        loggingListenerFactory = LoggingListenerFactory.create(loggerConfig, gateProvider);
        settingSignalFactory = SignalSourceFactory.forSettings(setFactory);
        requestParamsFactory = RequestParamsFactory.create(environment);
        // The supplier wraps requestParamsFactory only for the session factory; every other
        // consumer receives requestParamsFactory directly.
        requestParamsSupplier = new RequestParamsSupplier(requestParamsFactory);
        stringProvider = ProviderHelper.cached(IdentityProviders.STRING_VALUE);
        // The session provider is read downstream by the event emitter, the stage tracker and the
        // first-party ad loader, so it must exist before all three.
        sessionProvider = ProviderHelper.cached(RequestSessionFactory.create(appComponent.networkModule,
                settingSignalFactory, appComponent.versionInfoFactory, requestParamsSupplier, stringProvider));
        // wrap returns a SimpleFactory. The uncast reference goes to the event emitter, and the
        // cast copy is kept for the client signal factory. If wrap returned anything other than an
        // InstanceFactory, the cast would throw ClassCastException during construction.
        SimpleFactory clientInfoSource = InstanceFactory.wrap(clientInfo);
        clientInfoFactory = (InstanceFactory) clientInfoSource;
        // This emitter is the hub for six emitter-backed listeners built below: load, interaction,
        // ad, close, video and app event.
        eventEmitterProvider = ProviderHelper.cached(WiringFactory.eventEmitter(sessionProvider, clientInfoSource));
        emitterLoadListenerProvider = ProviderHelper.cached(ListenerSourceFactory.emitterListener(eventEmitterProvider));
        // The tracker feeds the activity monitor. The monitor is then reused, each time paired
        // with statusReporterProvider, by the activity load, ad and app event listeners.
        activityTrackerProvider = ProviderHelper.cached(TrackerFactory.activityTracker(appComponent.activityProvider, gateFactory));
        activityMonitorProvider = ProviderHelper.cached(WiringFactory.activityMonitor(activityTrackerProvider, appComponent.activityProvider));
        // The identifier store is shared by the status reporter and the identifier reporter, so
        // both see the same stored identifiers.
        identifierStoreProvider = ProviderHelper.cached(InfoFactory.identifierStore(stringProvider));
        statusReporterProvider = ProviderHelper.cached(StatusReporterFactory.create(identifierStoreProvider,
                appComponent.statusProvider, gateFactory));
        activityLoadListenerProvider = ProviderHelper.cached(NetworkTaskFactory.activityListener(activityMonitorProvider,
                statusReporterProvider));
        // This monitor is shared by the eight monitor-backed listener sources in the constructor,
        // each given backgroundPool. createLoadTask pairs the same monitor with an executor from
        // ExecutorSource instead.
        adMonitorProvider = ProviderHelper.cached(MonitorFactory.adMonitor(appComponent.monitorConfigProvider,
                appComponent.rootFactory));
        monitorLoadListeners = MonitorSourceFactory.loadListeners(backgroundPool, adMonitorProvider);
        // serviceRegistry is the source for every registry-backed listener group built here: load,
        // renderer, click, impression, close, video, app event, metric, state, exposure,
        // interaction, visibility, open, reward and metadata.
        registryLoadListeners = RequestParamsFactory.registryListeners(serviceRegistry);
        signalsHandlerProvider = ProviderHelper.cached(ProviderMaps.SIGNALS_HANDLER);
        rendererHandlerProvider = ProviderHelper.cached(StageProviders.RENDERER_HANDLER);
        int providerMapCount = ProviderMap.count;
        // LinkedHashMap keeps insertion order, so SIGNALS precedes RENDERER.
        // ProviderMaps.capacity(2) sizes the map for the two entries put into it.
        AbstractMap stageMap = new LinkedHashMap<>(ProviderMaps.capacity(2));
        // If the provider were still null, for example after the assignment above was moved below
        // this point, requireNonNull throws NullPointerException with the message "provider". A
        // wiring-order slip then fails at once instead of storing a null entry.
        Objects.requireNonNull(signalsHandlerProvider, "provider");
        stageMap.put(Stage.SIGNALS, signalsHandlerProvider);
        Objects.requireNonNull(rendererHandlerProvider, "provider");
        stageMap.put(Stage.RENDERER, rendererHandlerProvider);
        stageHandlers = new ProviderMap<>(stageMap, null);
        stageTrackerFactory = TrackerFactory.stageTracker(sessionProvider, stageHandlers);
        stageListenersProvider = ProviderHelper.cached(ListenerSourceFactory.stageListeners(stageTrackerFactory));
        // Each ProviderSet.builder call below receives counts equal to the add and addAll calls
        // that follow it: one and zero here, two and two for request listeners, 28 and zero for
        // signals. Keep the counts in step when entries change.
        SetBuilder activitySources = ProviderSet.builder(1, 0);
        activitySources.add(TrackerProviders.ACTIVITY_SOURCE);
        activitySourceSet = activitySources.build();
        // The impression recorder combines the activity tracker, the one-entry activity source set
        // and the application clock.
        impressionRecorderProvider = ProviderHelper.cached(RecorderFactory.impressionRecorder(activityTrackerProvider,
                activitySourceSet, appComponent.clockProvider));
        SetBuilder identifierSources = ProviderSet.builder(1, 0);
        identifierSources.add(StageProviders.IDENTIFIER_SOURCE);
        identifierSourceSet = identifierSources.build();
        identifierReporterProvider = ProviderHelper.cached(ListenerSourceFactory.identifierReporter(identifierSourceSet,
                identifierStoreProvider));
        // This provider joins the impression recorder and the identifier reporter into one request
        // listener.
        recorderListenerProvider = ProviderHelper.cached(RecorderListenerFactory.recorderListener(impressionRecorderProvider,
                identifierReporterProvider));
        monitorRequestListeners = MonitorSourceFactory.requestListeners(backgroundPool, adMonitorProvider);
        requestQueueProvider = ProviderHelper.cached(TrackerProviders.REQUEST_QUEUE);
        queueListenerFactory = QueueSourceFactory.forQueue(requestQueueProvider);
        queueListenerProvider = ProviderHelper.cached(TaskFactory.queueListener(queueListenerFactory));
        // The request set receives two single entries (recorder and queue) and two whole sources
        // (stage listeners and monitor request listeners), in the order of these calls.
        SetBuilder requestListeners = ProviderSet.builder(2, 2);
        requestListeners.addAll(stageListenersProvider);
        requestListeners.add(recorderListenerProvider);
        requestListeners.addAll(monitorRequestListeners);
        requestListeners.add(queueListenerProvider);
        requestListenerSet = requestListeners.build();
        requestListenerFactory = ListenerSetFactory.requestListeners(requestListenerSet);
        // The pipeline gets all request listeners through requestListenerFactory. pipelineProvider
        // is then shared by the pending-id task, the request builder factory, both adapter loader
        // factories, the RTB rewarded renderer factory, and the coordinator and request builder in
        // createLoadTask.
        pipelineProvider = ProviderHelper.cached(PipelineFactory.pipeline(appComponent.scheduledExecutorProvider,
                requestListenerFactory));
        // contextProvider is built from environment and setFactory, separately from context(),
        // which asks AppContextFactory; createLoadTask uses both.
        contextProvider = ProviderHelper.cached(ContextSourceFactory.create(environment, setFactory));
        applicationInfoFactory = InfoFactory.applicationInfo(contextProvider);
        packageInfoProvider = ProviderHelper.cached(TaskFactory.packageInfo(contextProvider, applicationInfoFactory));
        pendingIdProvider = ProviderHelper.cached(TaskFactory.pendingId(pipelineProvider, contextProvider));
        settingsFactory = SettingsFactory.create(appConfig, appComponent.sdkInfoProvider);
        // The chain runs from session state to load state, then to the load state factory and the
        // load signal. loadStateProvider also feeds the four pooled listener factories.
        sessionStateProvider = ProviderHelper.cached(WorkFactory.sessionState(appComponent.clockProvider, gateFactory,
                requestParamsFactory));
        loadStateProvider = ProviderHelper.cached(TrackerFactory.loadState(appComponent.clockProvider, sessionStateProvider));
        loadStateFactory = LoadStateFactory.create(environment, loadStateProvider);
        loadSignalFactory = LoadSignalFactory.create(loadStateFactory, appComponent.sessionIdProvider, loadStateProvider,
                gateProvider, requestParamsFactory);
        settingsSignalFactory = SettingsSignalFactory.create(appComponent.cachedSignalProvider, requestParamsFactory,
                setFactory, appComponent.sdkInfoProvider);
        requestSignalFactory = InfoFactory.requestSignal(requestParamsFactory);
        // This one params source is reused in paramsSourceSet, in the scheduled signal factory and
        // in the report signal factory.
        paramsSource = new ParamsSourceFactory(requestParamsFactory, 3);
        SetBuilder paramsSources = ProviderSet.builder(1, 0);
        paramsSources.add(paramsSource);
        paramsSourceSet = paramsSources.build();
        paramsSignalFactory = SignalTaskFactory.create(appComponent.listeningExecutorProvider, setFactory, paramsSourceSet);
        // The cache signal factory takes the listening executor, event log, stats and cache
        // providers, the same four inputs createLoadTask passes to its stats signal.
        cacheSignalFactory = CacheSignalFactory.create(appComponent.listeningExecutorProvider, appComponent.eventLogProvider,
                appComponent.statsProvider, appComponent.cacheProvider);
        contextSignalFactory = SignalHelperFactory.forContext(contextProvider);
        paramsSetSignalFactory = SignalSourceFactory.forParamsSet(paramsSourceSet);
        environmentSignalFactory = EnvironmentSignalFactory.create(environment);
        environmentSourceFactory = TrackerFactory.environmentSignal(environmentSignalFactory);
        deviceSignalFactory = WiringFactory.deviceSignal(setFactory);
        packageSignalFactory = ListenerSourceFactory.packageSignal(applicationInfoFactory, packageInfoProvider);
        clientSignalFactory = ClientSignalFactory.create(clientInfoFactory);
        paramsVersionSignalFactory = WorkFactory.paramsVersionSignal(requestParamsFactory, appComponent.versionInfoFactory);
        setSignalFactory = TaskFactory.settingSignal(setFactory);
        pendingStringProvider = ProviderHelper.cached(WorkFactory.pendingString(appComponent.storageProvider, setFactory));
        pendingSignalFactory = MonitorFactory.pendingSignal(pendingStringProvider);
        settingVersionSignalFactory = PipelineFactory.settingVersionSignal(setFactory, appComponent.versionInfoFactory);
        displaySignalFactory = WiringFactory.displaySignal(setFactory);
        constantSignalFactory = FixedFactory.constantSignal();
        storageSignalFactory = WorkFactory.storageSignal(appComponent.identityHelperProvider, setFactory);
        defaultSignalFactory = ListenerSetFactory.defaultSignal();
        appSignalFactory = WiringFactory.appSignal(appComponent.preferencesProvider);
        sdkSettingsSignalFactory = TrackerFactory.settingsSignal(appComponent.sdkInfoProvider);
        // The event store is shared by the scheduled signal factory and the event store source
        // used by the RTB rewarded renderer.
        eventStoreProvider = ProviderHelper.cached(SignalSourceFactory.eventStore(appComponent.eventLogProvider));
        scheduledSignalFactory = ScheduledSignalFactory.create(appComponent.scheduledExecutorProvider, paramsSource,
                appComponent.eventQueueProvider, contextProvider, requestParamsFactory, eventStoreProvider);
        networkSignalFactory = WiringFactory.networkSignal(setFactory);
        // Same pattern as clientInfo: the uncast source feeds the viewability signal and the cast
        // copy is kept in viewabilityFactory.
        SimpleFactory viewabilitySource = InstanceFactory.wrap(viewabilityConfig);
        viewabilityFactory = (InstanceFactory) viewabilitySource;
        viewabilitySignalFactory = QueueSourceFactory.forViewability(viewabilitySource);
        labelProvider = ProviderHelper.cached(DefaultProviders.LABEL);
        labelSignalFactory = SignalHelperFactory.forLabel(stringProvider, labelProvider);
        reportSignalFactory = CacheSignalFactory.forReports(appComponent.reportProvider, requestParamsFactory, paramsSource);
        // Twenty-six of the 28 entries are factories built above. The other two,
        // cachedSignalProvider and extraSignalProvider, come straight from appComponent.
        SetBuilder signalSources = ProviderSet.builder(28, 0);
        signalSources.add(loadSignalFactory);
        signalSources.add(settingsSignalFactory);
        signalSources.add(requestSignalFactory);
        signalSources.add(paramsSignalFactory);
        signalSources.add(cacheSignalFactory);
        signalSources.add(contextSignalFactory);
        signalSources.add(paramsSetSignalFactory);
        signalSources.add(environmentSourceFactory);
        signalSources.add(deviceSignalFactory);
        signalSources.add(packageSignalFactory);
        signalSources.add(clientSignalFactory);
        signalSources.add(paramsVersionSignalFactory);
        signalSources.add(setSignalFactory);
        signalSources.add(pendingSignalFactory);
        signalSources.add(settingVersionSignalFactory);
        signalSources.add(appComponent.cachedSignalProvider);
        signalSources.add(displaySignalFactory);
        signalSources.add(appComponent.extraSignalProvider);
        signalSources.add(constantSignalFactory);
        signalSources.add(storageSignalFactory);
        signalSources.add(defaultSignalFactory);
        signalSources.add(appSignalFactory);
        signalSources.add(sdkSettingsSignalFactory);
        signalSources.add(scheduledSignalFactory);
        signalSources.add(networkSignalFactory);
        signalSources.add(viewabilitySignalFactory);
        signalSources.add(labelSignalFactory);
        signalSources.add(reportSignalFactory);
        signalSourceSet = signalSources.build();
        signalCollectorFactory = TaskFactory.signalCollector(signalSourceSet);
        // The request builder factory receives the whole signal set through
        // signalCollectorFactory, alongside the pipeline, version, package and settings inputs.
        requestBuilderFactory = RequestBuilderFactory.create(pipelineProvider, appComponent.versionInfoFactory,
                applicationInfoFactory, settingSignalFactory, packageInfoProvider, pendingIdProvider, settingsFactory,
                stringProvider, signalCollectorFactory);
        settingSourceFactory = FixedFactory.settingSource(setFactory);
        settingStoreFactory = StorageFactory.settingStore(settingSourceFactory, appComponent.settingsStoreProvider);
        // The query factory combines the request builder factory with the shared request queue and
        // the settings store. The query provider built from it feeds both the query load listener
        // and the query app event listener.
        queryFactory = QueryFactory.create(setFactory, requestBuilderFactory, requestQueueProvider, settingStoreFactory,
                settingsFactory);
        queryProvider = ProviderHelper.cached(MonitorFactory.query(queryFactory, settingsFactory));
        queryLoadListenerProvider = ProviderHelper.cached(MonitorFactory.queryListener(queryProvider));
        // The load set takes four single listeners (logging, emitter, activity, query) and two
        // whole sources (monitor and registry), in the order of these calls.
        SetBuilder loadListeners = ProviderSet.builder(4, 2);
        loadListeners.add(loggingListenerFactory);
        loadListeners.add(emitterLoadListenerProvider);
        loadListeners.add(activityLoadListenerProvider);
        loadListeners.addAll(monitorLoadListeners);
        loadListeners.addAll(registryLoadListeners);
        loadListeners.add(queryLoadListenerProvider);
        loadListenerSet = loadListeners.build();
        // The dispatcher pairs serviceRegistry with every load listener collected above;
        // getDispatcher and the coordinator in createLoadTask both obtain it from this provider.
        dispatcherProvider = ProviderHelper.cached(SetProviderFactory.loadDispatcher(serviceRegistry, loadListenerSet));
        settingsHandlerProvider = ProviderHelper.cached(InfoFactory.settingsHandler(settingsFactory));
        // The factory from create is itself an argument to the CompletionFactory constructed for
        // completionProvider just below, so both steps are needed.
        completionFactory = CompletionFactory.create(appComponent.completionConfigProvider, appComponent.retryProvider,
                appComponent.metricsProvider, appComponent.statusProvider);
        timerProvider = ProviderHelper.cached(DefaultProviders.TIMER);
        completionProvider = ProviderHelper.cached(new CompletionFactory(serviceRegistry, appComponent.clockProvider,
                completionFactory, timerProvider));
        environmentInfoFactory = EnvironmentInfoFactory.create(environment);
        // The result reporter gathers completion, version, load state, session id, context,
        // environment info, clock and storage. The coordinator in createLoadTask receives it.
        resultReporterProvider = ProviderHelper.cached(ResultReporterFactory.create(completionProvider,
                appComponent.versionInfoFactory, loadStateFactory, appComponent.sessionIdProvider, contextProvider,
                environmentInfoFactory, appComponent.clockProvider, appComponent.storageProvider));
        // This hands out the component while it is still under construction. Fields assigned after
        // this step stay null until the constructor returns, so the adapter and renderer factories
        // given componentSource must not read this component's state before then.
        SimpleFactory componentSource = InstanceFactory.of(this);
        componentFactory = (InstanceFactory) componentSource;
        // The third-party and RTB adapter factories take the same context, executor and component
        // source. Each is paired with a loader factory that differs only in the config provider it
        // reads.
        thirdPartyAdapterFactory = new SignalTaskFactory(contextProvider, appComponent.executorProvider, componentSource, 5);
        thirdPartyLoaderFactory = new AdapterLoaderFactory<>(pipelineProvider, appComponent.listeningExecutorProvider,
                appComponent.thirdPartyConfigProvider, thirdPartyAdapterFactory);
        rtbAdapterFactory = new NetworkTaskFactory(contextProvider, appComponent.executorProvider, componentSource, 5);
        rtbLoaderFactory = new AdapterLoaderFactory<>(pipelineProvider, appComponent.listeningExecutorProvider,
                appComponent.rtbConfigProvider, rtbAdapterFactory);
        // The third-party renderer factory takes both loader factories, so it covers the
        // third-party and the RTB adapter paths.
        thirdPartyRendererFactory = new SignalTaskFactory(thirdPartyLoaderFactory, rtbLoaderFactory, requestParamsFactory, 4);
        rtbAdapterSourceFactory = new SignalHelperFactory(contextProvider, componentSource, 3);
        eventStoreSourceFactory = EventStoreSourceFactory.create(eventStoreProvider);
        rtbRewardedRendererFactory = new RendererFactory(pipelineProvider, appComponent.listeningExecutorProvider,
                rtbAdapterSourceFactory, eventStoreSourceFactory, 1);
        timingProvider = ProviderHelper.cached(StageProviders.TIMING);
        timingSourceFactory = ListenerSetFactory.timingSource(appComponent.timingConfigProvider);
        // The first-party loader reuses the shared sessionProvider, storage and version info, plus
        // timing and its own loader configuration.
        firstPartyLoaderProvider = ProviderHelper.cached(AdLoaderFactory.create(contextProvider, appComponent.storageProvider,
                timingProvider, appComponent.versionInfoFactory, appComponent.loaderConfigProvider, sessionProvider,
                timingSourceFactory));
        // componentFactory is the same object as componentSource, so this renderer also receives
        // the component under construction.
        firstPartyRendererFactory = new FirstPartyRendererFactory(contextProvider, appComponent.versionInfoFactory,
                requestParamsFactory, appComponent.executorProvider, componentFactory, firstPartyLoaderProvider);
        rendererConfigFactory = new RendererConfigFactory(environment);
        registryRendererListeners = RegistryRendererSource.rendererListeners(serviceRegistry);
        // The recursive renderer is built from appComponent.rootFactory, the environment-based
        // renderer config and the registry renderer listeners.
        recursiveRendererFactory = new RecursiveRendererFactory(appComponent.rootFactory, rendererConfigFactory,
                registryRendererListeners);
        // The four string keys are the names under which the renderer factories reach the
        // selector. Insertion order is kept, and capacity(4) sizes the map for them.
        AbstractMap rendererMap = new LinkedHashMap<>(ProviderMaps.capacity(4));
        Objects.requireNonNull(thirdPartyRendererFactory, "provider");
        rendererMap.put("ThirdPartyRenderer", thirdPartyRendererFactory);
        Objects.requireNonNull(rtbRewardedRendererFactory, "provider");
        rendererMap.put("RtbRendererRewarded", rtbRewardedRendererFactory);
        Objects.requireNonNull(firstPartyRendererFactory, "provider");
        rendererMap.put("FirstPartyRenderer", firstPartyRendererFactory);
        Objects.requireNonNull(recursiveRendererFactory, "provider");
        rendererMap.put("RecursiveRenderer", recursiveRendererFactory);
        rendererFactories = new ProviderMap<>(rendererMap, null);
        rendererSelectorProvider = ProviderHelper.cached(ParamsSourceFactory.rendererSelector(rendererFactories));
        emitterInteractionProvider = ProviderHelper.cached(SignalHelperFactory.emitterInteraction(eventEmitterProvider));
        SetBuilder interactionListeners = ProviderSet.builder(1, 0);
        interactionListeners.add(emitterInteractionProvider);
        interactionListenerSet = interactionListeners.build();
        // The interaction emitter forwards to a set holding one entry, the event-emitter
        // interaction listener.
        interactionEmitterProvider = ProviderHelper.cached(FixedFactory.interactionEmitter(interactionListenerSet));
        // The network sources feed the network client, which in turn feeds the request factory
        // that createLoadTask registers under "Network". createLoadTask also hands
        // networkSourceFactory to the request runner through ProviderHelper.lazy.
        networkSourceFactory = NetworkSourceFactory.create(appComponent.networkModule, appComponent.executorProvider,
                appComponent.networkConfigProvider, appComponent.networkStateProvider, appComponent.networkStatsProvider);
        contextSourceFactory = FixedFactory.contextSource(contextProvider);
        networkClientFactory = new NetworkClientFactory(contextSourceFactory, networkSourceFactory);
        networkRequestFactory = new NetworkRequestFactory(requestParamsFactory, networkClientFactory,
                appComponent.scheduledExecutorProvider, requestQueueProvider);
        emitterAdListenerProvider = ProviderHelper.cached(TrackerFactory.emitterAdListener(eventEmitterProvider));
        impressionReporterProvider = ProviderHelper.cached(LoadSignalFactory.impressionReporter(setFactory,
                requestParamsFactory, appComponent.versionInfoFactory, settingsFactory, appComponent.statsProvider));
        // extraHolder is used here only; it joins the impression reporter in the impression
        // listener.
        impressionListenerProvider = ProviderHelper.cached(ListenerBridgeFactory.impressionListener(extraHolder,
                impressionReporterProvider));
        activityAdListenerProvider = ProviderHelper.cached(RecorderFactory.activityAdListener(activityMonitorProvider,
                statusReporterProvider));
        storageSourceFactory = StorageFactory.storageSource(setFactory, appComponent.identityHelperProvider);
        storageListenerProvider = ProviderHelper.cached(StorageFactory.storageListener(storageSourceFactory));
        // The listener families from here on follow one pattern: monitor-backed sources take
        // backgroundPool and adMonitorProvider, pooled ones take threadPool and loadStateProvider,
        // emitter ones wrap eventEmitterProvider, and registry ones read serviceRegistry.
        monitorClickListeners = new RecorderListenerFactory(backgroundPool, adMonitorProvider);
        registryClickListeners = ClickListenerSource.clickListeners(serviceRegistry);
        pooledClickListeners = ListenerBridgeFactory.pooledClicks(threadPool, loadStateProvider);
        monitorImpressionListeners = ImpressionSourceFactory.create(backgroundPool, adMonitorProvider);
        registryImpressionListeners = ClickListenerSource.impressionListeners(serviceRegistry);
        closeTrackerProvider = ProviderHelper.cached(TrackingProviders.CLOSE_TRACKER);
        // The close listener factory wraps the close tracker provider built on the line above.
        closeListenerFactory = new InfoFactory(closeTrackerProvider, 6);
        pooledCloseListeners = GateFactory.pooled(threadPool, loadStateProvider);
        emitterCloseListenerProvider = ProviderHelper.cached(EmitterCloseFactory.create(eventEmitterProvider));
        monitorCloseListeners = CloseSourceFactory.create(backgroundPool, adMonitorProvider);
        registryCloseListeners = RegistryRendererSource.closeListeners(serviceRegistry);
        registryVideoStartListeners = VideoListenerSource.startListeners(serviceRegistry);
        pooledVideoListeners = SetProviderFactory.pooled(threadPool, loadStateProvider);
        emitterVideoListenerProvider = ProviderHelper.cached(TaskFactory.emitterVideoListener(eventEmitterProvider));
        monitorVideoListeners = VideoSourceFactory.create(backgroundPool, adMonitorProvider);
        registryVideoEndListeners = VideoListenerSource.endListeners(serviceRegistry);
        registryAppEventListeners = AppEventListenerSource.appEventListeners(serviceRegistry);
        pooledAppEventProvider = ProviderHelper.cached(SettingsFactory.pooledAppEvents(threadPool, loadStateProvider));
        emitterAppEventProvider = ProviderHelper.cached(StorageFactory.emitterAppEvents(eventEmitterProvider));
        activityAppEventProvider = ProviderHelper.cached(WorkFactory.activityAppEvents(activityMonitorProvider,
                statusReporterProvider));
        monitorAppEventListeners = new RecorderFactory(backgroundPool, adMonitorProvider);
        registryMetricListeners = AppEventListenerSource.metricListeners(serviceRegistry);
        registryStateListeners = AppEventListenerSource.stateListeners(serviceRegistry);
        queryAppEventProvider = ProviderHelper.cached(SignalHelperFactory.queryAppEvents(queryProvider));
        monitorExposureListeners = ExposureSourceFactory.create(backgroundPool, adMonitorProvider);
        registryExposureListeners = ExposureListenerSource.exposureListeners(serviceRegistry);
        // The exposure set has no single entries, only the monitor and registry sources, and the
        // exposure tracker is its only reader.
        SetBuilder exposureListeners = ProviderSet.builder(0, 2);
        exposureListeners.addAll(monitorExposureListeners);
        exposureListeners.addAll(registryExposureListeners);
        exposureListenerSet = exposureListeners.build();
        exposureTrackerProvider = ProviderHelper.cached(ListenerSetFactory.exposureTracker(exposureListenerSet));
        registryInteractionListeners = InteractionListenerSource.interactionListeners(serviceRegistry);
        emptyListenerFactory = new EmptyListenerFactory();
        registryVisibilityListeners = ExposureListenerSource.visibilityListeners(serviceRegistry);
        registryOpenListeners = InteractionListenerSource.openListeners(serviceRegistry);
        // The open set holds a single source, the registry open listeners, and feeds the open
        // tracker.
        SetBuilder openListeners = ProviderSet.builder(0, 1);
        openListeners.addAll(registryOpenListeners);
        openListenerSet = openListeners.build();
        openTrackerProvider = ProviderHelper.cached(ClientSignalFactory.openTracker(openListenerSet));
        registryRewardListeners = ClickListenerSource.rewardListeners(serviceRegistry);
        registryMetadataListeners = MetadataListenerSource.create(serviceRegistry);
    }

    /**
     * Each call builds a new object graph for one load. Providers are read with get, the remaining
     * objects are constructed here, and nothing is stored back on the component. The steps fall
     * into six groups: request context, action registry, coordinator, network runner, request
     * builder with its 28 signals, and listener group.
     */
    @Override
    public final LoadTask<RewardedAd> createLoadTask() {
        Context context = context();
        // The request context bundles the application context, version info, request parameters
        // and an executor from ExecutorSource.
        VersionInfo versionInfo = VersionInfoFactory.provide(appComponent.applicationModule);
        RequestParams params = RequestParamsFactory.provide(environment);
        ListeningExecutor executor = ExecutorSource.get();
        RequestContext requestContext = new RequestContext(context, versionInfo, params, executor);
        // Request parameters are fetched again here instead of reusing params. The method calls
        // RequestParamsFactory.provide separately for each consumer rather than sharing one local.
        RequestParams taskParams = RequestParamsFactory.provide(environment);
        RequestPipeline pipeline = pipelineProvider.get();
        MeasurementSettings measurementSettings = AppComponent.measurementSettings(appComponent);
        // Only the measurement handler is registered under a key, "setAppMeasurementNPA". The five
        // handlers passed to FixedCollection.of below carry no key.
        FixedCollection consentActions = FixedCollection.keyed("setAppMeasurementNPA",
                new MeasurementActionHandler(measurementSettings));
        Context handlerContext = contextProvider.get();
        ContextActionHandler contextHandler = new ContextActionHandler(handlerContext);
        Preferences preferences = appComponent.preferencesProvider.get();
        PreferencesActionHandler preferencesHandler = new PreferencesActionHandler(preferences);
        ActionHandler settingsHandler = settingsHandlerProvider.get();
        SdkSettings sdkSettings = SettingsFactory.settingsOf(appComponent.sdkInfoProvider.get());
        SdkSettingsActionHandler sdkSettingsHandler = new SdkSettingsActionHandler(sdkSettings);
        Context appContext = context();
        // The registry receives the keyed measurement collection and five unkeyed handlers:
        // context, preferences, settings, SDK settings and app.
        ActionRegistry actionRegistry = ActionRegistryFactory.create(consentActions, FixedCollection.of(contextHandler,
                preferencesHandler, settingsHandler, sdkSettingsHandler, new AppActionHandler(appContext)));
        // The coordinator takes nine collaborators. Seven come from the providers wired in the
        // constructor or from appComponent, and two are executors from ExecutorSource and the
        // scheduled executor.
        AdLoadCoordinator coordinator = CoordinatorFactory.create(pipelineProvider.get(), completionProvider.get(),
                dispatcherProvider.get(), resultReporterProvider.get(), appComponent.loadTrackerProvider.get(),
                rendererSelectorProvider.get(), ExecutorSource.get(), appComponent.scheduledExecutorProvider.get(),
                timerProvider.get());
        InteractionEmitter interactionEmitter = interactionEmitterProvider.get();
        DeviceConfig deviceConfig = this.deviceConfig;
        ListeningExecutor runnerExecutor = ExecutorSource.get();
        // The runner gets a fresh executor and a NetworkContext over the application context.
        // networkSourceFactory is wrapped by ProviderHelper.lazy instead of being resolved here.
        Context networkContextSource = AppContextFactory.provide(appComponent.applicationModule);
        NetworkContext networkContext = new NetworkContext(networkContextSource);
        LazyValue networkSources = ProviderHelper.lazy(networkSourceFactory);
        NetworkRequestRunner runner = new NetworkRequestRunner(runnerExecutor, networkContext, networkSources);
        RequestPipeline builderPipeline = pipelineProvider.get();
        VersionInfo builderVersion = VersionInfoFactory.provide(appComponent.applicationModule);
        ApplicationInfo applicationInfo = InfoFactory.getApplicationInfo(contextProvider.get());
        String packageName = context().getPackageName();
        // If getPackageName returns null, requireNonNull throws NullPointerException with the
        // given message before the request builder is created.
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        List<String> experimentIds = ExperimentIds.active();
        PackageInfo packageInfo = packageInfoProvider.get();
        // The pending id provider is wrapped by ProviderHelper.lazy, in the same way as the
        // network sources above.
        LazyValue pendingId = ProviderHelper.lazy(pendingIdProvider);
        SettingsFactory.settingsOf(appComponent.sdkInfoProvider.get());
        String value = stringProvider.get();
        ListeningExecutor collectorExecutor = ExecutorSource.get();
        // The load state provider is read twice, once for its description and once to pass the
        // state itself into LoadStateSignal.
        String loadStateDescription = LoadStateFactory.describe(loadStateProvider.get());
        String sessionId = appComponent.sessionIdProvider.get();
        LoadState loadState = loadStateProvider.get();
        GateInfo gateInfo = gateProvider.get();
        RequestParams loadParams = RequestParamsFactory.provide(environment);
        LoadStateSignal loadStateSignal = new LoadStateSignal(loadStateDescription, sessionId, loadState, gateInfo, loadParams);
        CachingSignalSource<CachedResult> cachedSignal = appComponent.cachedSignalProvider.get();
        RequestParams cacheParams = RequestParamsFactory.provide(environment);
        Context cacheContext = context();
        SdkInfo sdkInfo = appComponent.sdkInfoProvider.get();
        CompositeSignal cacheSignal = new CompositeSignal(cachedSignal, cacheParams, cacheContext, sdkInfo, 0);
        RequestParams paramsSignalParams = RequestParamsFactory.provide(environment);
        ParamsSignal paramsSignal = new ParamsSignal(paramsSignalParams);
        // The format signal wraps the current formatName result in a one-item list together with
        // its own executor and context.
        ListeningExecutor formatExecutor = appComponent.listeningExecutorProvider.get();
        Context formatContext = context();
        String formatName = formatName();
        int listCount = FixedList.count;
        SingleItemList formatList = new SingleItemList<>(formatName);
        FormatSignal formatSignal = new FormatSignal(formatExecutor, formatContext, formatList);
        // The stats signal is built from the same executor, event log, stats and cache inputs as
        // cacheSignalFactory in the constructor.
        ListeningExecutor statsExecutor = appComponent.listeningExecutorProvider.get();
        EventLog eventLog = appComponent.eventLogProvider.get();
        StatsRecorder stats = appComponent.statsProvider.get();
        SignalCache cache = appComponent.cacheProvider.get();
        CompositeSignal statsSignal = new CompositeSignal(statsExecutor, eventLog, stats, cache, 1);
        Context signalContext = contextProvider.get();
        ListeningExecutor idExecutor = ExecutorSource.get();
        ExecutorSignal executorSignal = new ExecutorSignal(idExecutor);
        // Indexes 0 through 21 are filled below. Adding a signal means enlarging the array,
        // because a write past index 21 throws ArrayIndexOutOfBoundsException, while a slot left
        // unfilled stays null. With the six signals listed ahead of the array this makes 28,
        // matching the constructor's signal set.
        SignalSource[] signals = new SignalSource[22];
        String firstFormatName = formatName();
        SingleItemList firstFormatList = new SingleItemList<>(firstFormatName);
        // formatName is evaluated again for this signal, so it reflects the request parameters at
        // this moment.
        signals[0] = new FormatNameSignal(firstFormatList);
        ListeningExecutor bundleExecutor = ExecutorSource.get();
        Bundle extras = environment.extras;
        signals[1] = new BundleSignal(bundleExecutor, extras);
        Context bundleContext = context();
        ListeningExecutor contextExecutor = ExecutorSource.get();
        // This BundleSignal uses the constructor overload taking a Context and an executor,
        // whereas index 1 used an executor and the environment's extras Bundle.
        signals[2] = new BundleSignal(bundleContext, contextExecutor);
        ApplicationInfo packageAppInfo = InfoFactory.getApplicationInfo(contextProvider.get());
        PackageInfo signalPackageInfo = packageInfoProvider.get();
        signals[3] = new PackageSignal(packageAppInfo, signalPackageInfo);
        ClientInfo clientInfo = this.clientInfo;
        signals[4] = new ClientInfoSignal(clientInfo);
        ListeningExecutor versionExecutor = ExecutorSource.get();
        RequestParams versionParams = RequestParamsFactory.provide(environment);
        VersionInfo signalVersion = VersionInfoFactory.provide(appComponent.applicationModule);
        signals[5] = new VersionSignal(versionExecutor, versionParams, signalVersion);
        ListeningExecutor contextSignalExecutor = ExecutorSource.get();
        Context contextForSignal = context();
        signals[6] = new ContextSignal(contextSignalExecutor, contextForSignal, 0);
        PendingResult<String> pendingString = pendingStringProvider.get();
        ListeningExecutor pendingExecutor = ExecutorSource.get();
        signals[7] = new PendingStringSignal(pendingString, pendingExecutor);
        ListeningExecutor deviceExecutor = ExecutorSource.get();
        Context deviceContext = context();
        VersionInfo deviceVersion = VersionInfoFactory.provide(appComponent.applicationModule);
        signals[8] = new DeviceSignal(deviceExecutor, deviceContext, deviceVersion);
        // Indexes 9 and 11 take the appComponent signal sources as they are, without wrapping.
        signals[9] = appComponent.cachedSignalProvider.get();
        ListeningExecutor displayExecutor = ExecutorSource.get();
        Context displayContext = context();
        signals[10] = new DisplaySignal(displayExecutor, displayContext);
        signals[11] = appComponent.extraSignalProvider.get();
        ListeningExecutor runtimeExecutor = ExecutorSource.get();
        signals[12] = new RuntimeSignal(runtimeExecutor);
        IdentityHelper identityHelper = appComponent.identityHelperProvider.get();
        ListeningExecutor identityExecutor = ExecutorSource.get();
        Context identityContext = context();
        signals[13] = new VersionSignal(identityHelper, identityExecutor, identityContext, 1);
        ListeningExecutor localeExecutor = ExecutorSource.get();
        signals[14] = new LocaleSignal(localeExecutor);
        ListeningExecutor preferencesExecutor = ExecutorSource.get();
        Preferences signalPreferences = appComponent.preferencesProvider.get();
        signals[15] = new PreferencesSignal(preferencesExecutor, signalPreferences);
        // Indexes 16, 18 and 20 are built by static helpers instead of constructors, each given
        // its inputs fetched inline.
        signals[16] = TrackerFactory.settingsSignalOf(ExecutorSource.get(), appComponent.sdkInfoProvider.get());
        ListeningExecutor scheduledExecutor = ExecutorSource.get();
        ScheduledExecutorService scheduler = appComponent.scheduledExecutorProvider.get();
        String scheduledFormat = formatName();
        EventQueue eventQueue = appComponent.eventQueueProvider.get();
        Context scheduledContext = contextProvider.get();
        RequestParams scheduledParams = RequestParamsFactory.provide(environment);
        EventStore eventStore = eventStoreProvider.get();
        // The scheduled signal gets its own executor, the shared scheduler, the current format
        // name, the event queue, the provider context, fresh params and the shared event store.
        signals[17] = new ScheduledSignal(scheduledExecutor, scheduler, scheduledFormat, eventQueue, scheduledContext,
                scheduledParams, eventStore);
        signals[18] = WiringFactory.contextSignalOf(ExecutorSource.get(), context());
        ViewabilityConfig viewabilityConfig = this.viewabilityConfig;
        signals[19] = new ViewabilitySignal(viewabilityConfig);
        signals[20] = SignalHelperFactory.labelSignalOf(stringProvider.get(), labelProvider.get());
        ListeningExecutor reportExecutor = ExecutorSource.get();
        Reporter reporter = appComponent.reportProvider.get();
        RequestParams reportParams = RequestParamsFactory.provide(environment);
        String reportFormat = formatName();
        signals[21] = new ReporterSignal(reportExecutor, reporter, reportParams, reportFormat);
        // FixedList.of takes the six named signals first and the 22-entry array last, in that
        // order.
        FixedList signalList = FixedList.of(loadStateSignal, cacheSignal, paramsSignal, formatSignal, statsSignal,
                executorSignal, signals);
        // The collector runs on collectorExecutor, which was fetched earlier alongside the request
        // builder inputs.
        SignalCollector collector = new SignalCollector<>(collectorExecutor, signalList);
        // The request builder receives the pipeline, version info, application info, the non-null
        // package name, active experiment ids, package info, the lazy pending id, the string value
        // and the signal collector.
        RequestBuilder requestBuilder = new RequestBuilder(builderPipeline, builderVersion, applicationInfo, packageName,
                experimentIds, packageInfo, pendingId, value, collector);
        ListeningExecutor taskExecutor = ExecutorSource.get();
        // The network request factory built in the constructor is the only entry, keyed "Network".
        FixedCollection networkFactories = FixedCollection.keyed("Network", networkRequestFactory);
        ListeningExecutor networkExecutor = ExecutorSource.get();
        // The seven add and addAll calls below match the 7 passed to the builder: the load-state
        // adapter, emitter, impression, activity, monitor, registry and storage listeners, in that
        // order.
        FixedListBuilder listeners = FixedList.builder(7);
        listeners.add(ListenerAdapters.forLoadState(loadStateProvider.get()));
        listeners.add(emitterAdListenerProvider.get());
        listeners.add(impressionListenerProvider.get());
        listeners.add(activityAdListenerProvider.get());
        // forMonitor pairs the shared ad monitor with a fresh executor from ExecutorSource rather
        // than backgroundPool.
        listeners.addAll(ListenerAdapters.forMonitor(adMonitorProvider.get(), ExecutorSource.get()));
        listeners.addAll(RewardedTaskFactory.registryListeners(serviceRegistry));
        listeners.add(storageListenerProvider.get());
        FixedList listenerList = listeners.build();
        ListenerGroup listenerGroup = new ListenerGroup(listenerList);
        // The network factories, their executor and the listener group are grouped into one
        // NetworkBundle, and the timer is read from its provider one more time for the task.
        return RewardedTaskFactory.create(requestContext, taskParams, pipeline, actionRegistry, coordinator,
                interactionEmitter, deviceConfig, runner, requestBuilder, taskExecutor,
                new NetworkBundle(networkFactories, networkExecutor, listenerGroup), timerProvider.get());
    }

    public final Context context() {
        // Resolves the application context from appComponent.applicationModule on each call;
        // createLoadTask calls this many times instead of holding one result.
        return AppContextFactory.provide(appComponent.applicationModule);
    }

    @Override
    public final LoadEventDispatcher getDispatcher() {
        // Returns the dispatcher built from serviceRegistry and every load listener, the same
        // provider the coordinator in createLoadTask reads.
        return dispatcherProvider.get();
    }

    @Override
    public final RequestParams getRequestParams() {
        // Asks RequestParamsFactory for parameters on each call rather than returning a held
        // value.
        return RequestParamsFactory.provide(environment);
    }

    @Override
    public final AdMetadata getMetadata() {
        // Reads the metadata field of serviceRegistry at call time, so a later change to that
        // field shows up here.
        return serviceRegistry.metadata;
    }

    @Override
    public final AdSubcomponent createSubcomponent(AdConfiguration configuration, AdCallbacks callbacks) {
        // Creates a new subcomponent on each call; each one holds this component together with the
        // given configuration and callbacks.
        return new AdSubcomponentImpl(this, configuration, callbacks);
    }

    // Format type 3 is the rewarded interstitial variant.
    public final String formatName() {
        // Parameters are fetched again on each call, so each of the four uses in createLoadTask
        // recomputes the name. A format type of 3 yields "rewarded_interstitial", and any other
        // value, such as 0 or 1, falls through to "rewarded".
        return RequestParamsFactory.provide(environment).format.type == 3 ? "rewarded_interstitial" : "rewarded";
    }
}
