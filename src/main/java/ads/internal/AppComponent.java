/*
 * Assembles the dependency graph for the ad code. The constructor creates each factory from the
 * modules passed in and from providers already assigned, wraps most of them with
 * CachedProviders.of or LazyProviders.of, and stores the result in public fields. Because each
 * factory receives field values at the moment it is built, the assignment order is a dependency
 * order, and a field read before its own assignment would be passed as null. The getters then
 * either call get() on one of these providers or build a fresh module or subcomponent around this
 * component.
 */
package ads.internal;

import binding.SetProviderBuilder;
import concurrent.ExecutorSources;
import context.ContextHolder;
import parsing.ParserSources;
import persistence.StorageModule;
import scope.SubcomponentModule;
import storage.StorageSources;
import time.ClockModule;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class AppComponent extends AbstractAppComponent {
    public PathResolverFactory interceptors;
    public Provider<Executor> executor;
    public Provider<AdClock> clockProvider;
    public Provider<Resolver> resolverProvider;
    public Provider<EventSource> eventProvider;
    public Provider<EventSink> sinkProvider;
    public Provider<PageLoader> pageProvider;
    public Provider<ValueMap<EntryKey, ObjectEntry>> mapProvider;
    public Provider<Session> sessionProvider;
    public Provider<PathResolver> pathResolver;
    public Provider<AdLogger> loggerProvider;
    public Provider<String> baseUrl;
    public Provider<Config> configProvider;
    public Provider<HeaderStore> headerProvider;
    public Provider<TokenStore> tokenProvider;
    public Provider<Engine> engineProvider;
    public Provider<AiComponent> aiProvider;
    public Provider<DataHandler> dhProvider;
    public Provider<MediaManager> mediaProvider;
    public Provider<CookieStore> cookieStore;
    public Provider<ThreadFactory> threadFactory;
    public Provider<Flow<FlowItem>> flowProvider;
    public Provider<PaymentHandler> paymentProvider;
    public DependencyFactory sessionFactory;
    public Provider<ViewManager> viewProvider;
    public PathResolverFactory urlBuilder;
    public Provider<Set<Interceptor<InterceptorTarget>>> interceptorSet;
    public Provider<LocaleInfo> localeProvider;
    public Provider<Storage> storageProvider;
    public Provider<ContextHolder> contextProvider;
    public Provider<ResponseParser> parserProvider;
    public Provider<ValueMap<EntryKey, ValueEntry>> valueMapProvider;
    public Provider<AuthManager> authProvider;
    public Provider<Publisher> publisherProvider;
    public ModuleValueFactory retrofitHolder;
    public Provider<WorkQueue<FallbackItem>> queueHolder;
    public Provider<Tracker> trackerProvider;
    public Provider<ValueFormatter> formatProvider;
    public Provider<Dispatcher> dispatcherProvider;
    public NetworkModule networkModule;
    public Provider<LinkHandler> linkProvider;
    public Provider<AdClient> clientProvider;
    public DependencyFactory fallbackHolder;
    public Provider fallbackProvider;
    public LazyFactory lazyHolder;
    public Provider<WorkQueue<WorkItem>> queueProvider;
    public Provider<HashMap<String, RegistryEntry>> registry;
    public Provider<Mapper> mapperProvider;
    public Provider<String> userAgent;
    public ModuleValueFactory moduleHolder;
    public Provider<ScheduledExecutorService> scheduler;
    public Provider<Dispatcher> dispatcherHolder;
    public Provider<RequestFactory> requestFactory;
    /**
     * The only final field, and the only state createHolder reads from a component.
     */
    public final AppModule appModule;
    public Provider<Reporter> reporterProvider;
    public SetProvider multiBinding;
    public DependencyFactory sessionHolder;
    public InstanceProvider injector;
    public Bootstrap bootstrap;
    public ChannelFactory channelHolder;
    public HandlerFactory handlerHolder;
    public DispatchFactory dispatchHolder;
    public Provider<Cache> cacheProvider;
    public ObserverFactory observerHolder;
    public EmitterFactory emitterHolder;
    public FetcherFactory fetcherHolder;

    /**
     * clientModule feeds bootstrap, dispatchHolder, handlerHolder and emitterHolder. clockModule
     * is used only by clockProvider. hostModule goes to dhProvider and hostModule2 to
     * contextProvider, so swapping the two host arguments changes which module backs each
     * provider.
     */
    public AppComponent(AppModule appModule, ClientModule clientModule, ClockModule clockModule, HostModule hostModule, HostModule hostModule2) {
        this.appModule = appModule;
        // Built first because requestFactory wraps baseUrl, and requestFactory in turn feeds
        // pathResolver, headerProvider, sinkProvider and viewProvider.
        this.baseUrl = CachedProviders.of(new NetworkModule(appModule, 1));
        this.requestFactory = LazyProviders.of(new RequestFactorySource(this.baseUrl, 0));
        // The assignment inside the argument keeps the unwrapped factory in urlBuilder, while
        // pathResolver holds the wrapped provider around that same factory.
        this.pathResolver = CachedProviders.of(this.urlBuilder = new PathResolverFactory(Common.MAIN_EXECUTOR_FACTORY, this.requestFactory, 6));
        // A second NetworkModule over the same appModule, separate from the one behind baseUrl;
        // this instance is passed unwrapped to many later factories, so it must be set before
        // interceptors and engineProvider.
        this.networkModule = new NetworkModule(appModule, 0);
        this.retrofitHolder = new ModuleValueFactory(appModule, 1);
        this.interceptors = new PathResolverFactory(this.networkModule, this.retrofitHolder, 7);
        // Needs pathResolver and interceptors, both assigned above.
        this.cookieStore = CachedProviders.of(new CookieStoreFactory(this.pathResolver, ThreadPool.SHARED_FACTORY, this.interceptors, 7));
        this.sessionFactory = new DependencyFactory(ThreadPool.SHARED_FACTORY, this.interceptors, 13);
        this.threadFactory = CachedProviders.of(ThreadPool.THREAD_FACTORY);
        // threadFactory must already be set, since the scheduler factory is built from it.
        this.scheduler = CachedProviders.of(new SchedulerFactory(this.threadFactory, 0));
        // clientProvider combines cookieStore, sessionFactory and scheduler; getDispatcher and
        // several later factories read it.
        this.clientProvider = CachedProviders.of(new AdClientFactory(this.cookieStore, this.sessionFactory, this.scheduler, 7));
        this.executor = CachedProviders.of(ExecutorSources.DEFAULT_EXECUTOR);
        this.dispatcherProvider = CachedProviders.of(ThreadPool.DISPATCHER);
        this.contextProvider = CachedProviders.of(new EmitterFactory(hostModule2, 5));
        this.storageProvider = CachedProviders.of(StorageSources.STORAGE);
        // storageProvider, configProvider and then mapProvider form a chain, so these three lines
        // must stay in this order.
        this.configProvider = CachedProviders.of(new ConfigFactory(this.storageProvider, 5));
        this.mapProvider = CachedProviders.of(new MapFactory(appModule, this.configProvider, 0));
        this.authProvider = CachedProviders.of(new AuthFactory(Common.MAIN_EXECUTOR_FACTORY, 6));
        this.moduleHolder = new ModuleValueFactory(appModule, 0);
        this.userAgent = CachedProviders.of(new UserAgentFactory(1));
        this.headerProvider = CachedProviders.of(new HeaderStoreFactory(Common.MAIN_EXECUTOR_FACTORY, this.requestFactory, this.interceptors, ThreadPool.SHARED_FACTORY, 1));
        // tokenProvider depends on userAgent and headerProvider from the two lines above.
        this.tokenProvider = CachedProviders.of(new TokenStoreFactory(this.userAgent, this.headerProvider, 6));
        // Needs clientProvider, so it cannot move above the client wiring.
        this.resolverProvider = CachedProviders.of(new ResolverFactory(this.userAgent, this.clientProvider, 7));
        this.interceptorSet = CachedProviders.of(new InterceptorSetFactory(this.resolverProvider, Common.MAIN_EXECUTOR_FACTORY, 0));
        // The builder collects set contributions; only interceptorSet is added, and build() turns
        // the collection into multiBinding, which lazyHolder then wraps for the engine.
        SetProviderBuilder setBuilder = SetProvider.builder(0, 1);
        setBuilder.addSetProvider(this.interceptorSet);
        this.multiBinding = setBuilder.build();
        this.lazyHolder = new LazyFactory(this.multiBinding, 1);
        // Takes eight dependencies, each assigned above; moving this line earlier would hand null
        // to the factory.
        this.engineProvider = CachedProviders.of(new EngineFactory(this.executor, this.networkModule, this.moduleHolder, this.configProvider, this.scheduler, this.tokenProvider, this.retrofitHolder, this.lazyHolder));
        this.dhProvider = CachedProviders.of(new HandlerFactory(hostModule, 1));
        this.sessionProvider = CachedProviders.of(new LazyFactory(Common.MAIN_EXECUTOR_FACTORY, 4));
        // Depends on engineProvider, dhProvider and sessionProvider, so it comes after all three.
        this.loggerProvider = CachedProviders.of(new AdLoggerFactory(this.networkModule, this.retrofitHolder, this.configProvider, this.mapProvider, this.authProvider, this.engineProvider, this.dhProvider, this.sessionProvider, 0));
        // Wraps the component itself, which is how paymentProvider and fetcherHolder get access to
        // it.
        this.injector = (InstanceProvider) InstanceProvider.of(this);
        this.localeProvider = CachedProviders.of(new LocaleFactory(appModule, 0));
        this.bootstrap = new Bootstrap(clientModule, 0);
        this.eventProvider = CachedProviders.of(new EventSourceFactory(this.networkModule, Common.MAIN_EXECUTOR_FACTORY, 6));
        this.sinkProvider = CachedProviders.of(new ChannelFactory(Common.MAIN_EXECUTOR_FACTORY, this.requestFactory, 11));
        this.cacheProvider = CachedProviders.of(new CacheFactory(this.headerProvider, Common.MAIN_EXECUTOR_FACTORY, 7));
        // Needs eventProvider, sinkProvider and cacheProvider from the lines just above, plus
        // bootstrap and clientProvider.
        this.pageProvider = CachedProviders.of(new PageLoaderFactory(this.networkModule, this.executor, this.localeProvider, this.retrofitHolder, this.bootstrap, this.eventProvider, this.sinkProvider, this.cacheProvider, this.clientProvider));
        // The same CacheFactory class as cacheProvider, but built over pageProvider with 0, which
        // yields the flow provider.
        this.flowProvider = CachedProviders.of(new CacheFactory(this.pageProvider, Common.MAIN_EXECUTOR_FACTORY, 0));
        // Depends on flowProvider, so it has to follow it.
        this.paymentProvider = CachedProviders.of(new PaymentHandlerFactory(this.injector, this.networkModule, this.localeProvider, this.retrofitHolder, this.flowProvider, this.scheduler));
        this.viewProvider = CachedProviders.of(new ViewManagerFactory(this.networkModule, this.eventProvider, this.requestFactory, this.cacheProvider, this.clientProvider, 1));
        this.aiProvider = CachedProviders.of(new UserAgentFactory(0));
        this.trackerProvider = CachedProviders.of(new AuthFactory(this.contextProvider, 5));
        this.dispatcherHolder = CachedProviders.of(RegistrySources.DISPATCHER);
        // sessionHolder and fallbackHolder are both DependencyFactory instances over the same
        // inputs, differing only in the trailing int; each feeds its own queue provider together
        // with contextProvider.
        this.sessionHolder = new DependencyFactory(Common.MAIN_EXECUTOR_FACTORY, this.networkModule, 12);
        this.queueProvider = CachedProviders.of(new ChannelFactory(this.sessionHolder, this.contextProvider, 9));
        this.mediaProvider = CachedProviders.of(MediaSources.MEDIA_MANAGER);
        this.fallbackHolder = new DependencyFactory(Common.MAIN_EXECUTOR_FACTORY, this.networkModule, 10);
        this.queueHolder = CachedProviders.of(new ResolverFactory(this.fallbackHolder, this.contextProvider, 9));
        this.formatProvider = CachedProviders.of(new FormatterFactory(this.contextProvider, 5));
        this.linkProvider = CachedProviders.of(ParserSources.LINK_HANDLER);
        this.valueMapProvider = CachedProviders.of(new ValueMapFactory(appModule, this.configProvider, 0));
        this.fetcherHolder = new FetcherFactory(appModule, this.injector, 0);
        this.observerHolder = new ObserverFactory(this.networkModule, 0);
        this.registry = CachedProviders.of(RegistrySources.REGISTRY);
        this.dispatchHolder = new DispatchFactory(clientModule, 0);
        // The only use of clockModule.
        this.clockProvider = CachedProviders.of(new ClockFactory(clockModule, this.networkModule, this.retrofitHolder, 2));
        this.handlerHolder = new HandlerFactory(clientModule, 0);
        this.emitterHolder = new EmitterFactory(clientModule, 0);
        this.channelHolder = new ChannelFactory(this.scheduler, this.contextProvider, 0);
        this.mapperProvider = CachedProviders.of(ThreadPool.MAPPER);
        this.parserProvider = CachedProviders.of(ParserSources.RESPONSE_PARSER);
        this.publisherProvider = CachedProviders.of(new PublisherFactory(this.networkModule, 0));
        this.reporterProvider = CachedProviders.of(Common.REPORTER);
        this.fallbackProvider = CachedProviders.of(new RequestFactorySource(this.networkModule, 7));
    }

    /**
     * Uses nothing but appModule: NetworkModule.resolve derives the input for
     * AdRequestHolders.from, and build() yields the holder.
     */
    public static AdRequestHolder createHolder(AppComponent appComponent) {
        return AdRequestHolders.from(NetworkModule.resolve(appComponent.appModule)).build();
    }

    @Override
    public final Subcomponent createSubcomponent(SubcomponentModule module) {
        // Each call creates a new Subcomponent that keeps this component as its parent.
        return new Subcomponent(this, module);
    }

    @Override
    public final AdClient getDispatcher() {
        // Returns the AdClient held by clientProvider; the Dispatcher is returned by
        // getDispatcherProvider instead.
        return clientProvider.get();
    }

    @Override
    public final Executor getExecutor() {
        return executor.get();
    }

    @Override
    public final ScheduledExecutorService getScheduler() {
        return scheduler.get();
    }

    @Override
    public final Executor getMainExecutor() {
        // Reads none of the component's fields and asks MainExecutorFactory directly.
        return MainExecutorFactory.executor();
    }

    @Override
    public final ScheduledClient getClient() {
        // A new ScheduledClient is built on each call, pairing the current scheduler and context
        // values.
        return new ScheduledClient(scheduler.get(), contextProvider.get());
    }

    @Override
    public final Config getConfig() {
        return configProvider.get();
    }

    @Override
    public final AdLogger getLogger() {
        return loggerProvider.get();
    }

    @Override
    public final EventsModule getEventsModule() {
        // Like the other module getters, this builds a new module around this component on every
        // call, so callers should not expect the same instance twice.
        return new EventsModule(this);
    }

    @Override
    public final StorageModule getStorageModule() {
        return new StorageModule(this);
    }

    @Override
    public final CacheModule getCacheModule() {
        return new CacheModule(this);
    }

    @Override
    public final PageModule getPageModule() {
        return new PageModule(this);
    }

    @Override
    public final FlowModule getFlowModule() {
        return new FlowModule(this);
    }

    @Override
    public final PaymentModule getPaymentModule() {
        return new PaymentModule(this);
    }

    @Override
    public final ViewModule getViewModule() {
        return new ViewModule(this);
    }

    @Override
    public final MediaModule getMediaModule() {
        return new MediaModule(this);
    }

    @Override
    public final TrackerModule getTrackerModule() {
        return new TrackerModule(this);
    }

    @Override
    public final ChannelModule getChannelModule() {
        // The channel and queue modules take a second argument, which is passed as null here.
        return new ChannelModule(this, null);
    }

    @Override
    public final QueueModule getQueueModule() {
        return new QueueModule(this, null);
    }

    @Override
    public final PaymentHandler getPaymentProvider() {
        return paymentProvider.get();
    }

    @Override
    public final ViewManager getViewProvider() {
        return viewProvider.get();
    }

    @Override
    public final Flow<FlowItem> getFlowProvider() {
        return flowProvider.get();
    }

    public final Dispatcher getDispatcherProvider() {
        return dispatcherProvider.get();
    }
}
