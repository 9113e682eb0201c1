/*
 * Builds a fixed graph of factories and providers in the constructor from the app component and
 * ten other arguments, then uses that graph in buildAdSource to assemble an ad source from
 * concrete objects. Every field is assigned in the constructor, and the assignment order is the
 * dependency order, since later calls take fields set earlier as inputs. buildAdSource rebuilds
 * the constructor's 28 signal sources as objects in the same order, and draws its listener hub,
 * loaders, emitters and watcher from the stored providers through get(). The four methods after
 * getAppContext hand single parts of the graph, or a new session bound to this component, to
 * callers.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Wires the app-open ad graph. The constructor builds every factory and provider once, and
 * buildAdSource assembles an ad source from them, creating many of its parts with new on each
 * call.
 */
@SuppressWarnings("unchecked")
public final class AppOpenAdComponent extends vq {
    /**
     * Holds the appComponent argument; buildAdSource and getAppContext read many of its members
     * (b, R, V, Y, T, Z and others) directly at call time.
     */
    public final ao appModule;

    /**
     * Kept for buildAdSource and getConfig, which both pass it through es.c; buildAdSource also
     * reads its c member for signals[1].
     */
    public final eu config;

    public final d9_2 clock;

    /**
     * Passed unchanged as the seventh argument of et.a in buildAdSource.
     */
    public final vh0 scheduler;

    /**
     * The constructor wraps it in networkInstance, while buildAdSource passes the raw object to
     * signals[4], so both paths see the same network argument.
     */
    public final xg0 network;

    /**
     * Like network: wrapped as storageInstance in the constructor, passed raw to signals[19] in
     * buildAdSource.
     */
    public final hg0 storage;

    /**
     * Used only in the constructor, with adSlotProvider, for the click, ad-open, video and load
     * slot listeners; getAppContext does not read this field but appModule.b.
     */
    public final gs0 context;

    /**
     * Paired with listenerExecutorProvider in the w30, kq, xr, tz, hy, rt and yr listener
     * factories.
     */
    public final gs0 executor;

    /**
     * Feeds the settings listener factories, gives getSettingsObserver its m field, and is handed
     * to et.b for the impression listener list.
     */
    public final nw pubSettings;

    /**
     * Built from clock and appComponent.g; one of the most shared inputs, used by the targeting,
     * ad unit, context and many signal factories.
     */
    public ft requestConfigFactory;

    public gt requestParamsFactory;

    /**
     * Read in buildAdSource as the fourth argument of slotSignal, matching its place in
     * slotSignalFactory.
     */
    public i21<gi0> targetingProvider;

    public ot targetListenerFactory;

    public gp adUnitFactory;

    /**
     * Feeds adConfigProvider, requestTrackerProvider, idSignalFactory and requestParcelFactory;
     * buildAdSource reads it for requestId and again for signals[20].
     */
    public i21<String> requestIdProvider;

    public i21<vd1> adConfigProvider;

    /**
     * The result of f21.b is cast to f21 so it can be stored in this typed field.
     */
    public f21 networkInstance;

    /**
     * Source of six loader listener providers: load, lifecycle, impression, video, close and
     * load-event.
     */
    public i21<h30> adLoaderProvider;

    public i21<mx<lu>> loaderListenerProvider;

    public i21<o30> requestHeaderProvider;

    public i21<n30> headerSenderProvider;

    public i21<tj0> requestTrackerProvider;

    public i21<t50> requestMonitorProvider;

    public i21<mx<lu>> monitorListenerProvider;

    public i21<x30> listenerExecutorProvider;

    public w30 executorListenerSet;

    public es settingsListenerSet;

    public i21<k30> signalsLoaderProvider;

    public i21<k30> rendererLoaderProvider;

    /**
     * Holds the two-entry map keyed SIGNALS then RENDERER.
     */
    public e21 loaderMapFactory;

    public fq loaderSelectorFactory;

    public i21<Set<mx<pj0>>> loaderListenersProvider;

    public g21 rendererSetFactory;

    public i21<r30> rendererHeaderProvider;

    public g21 monitorSetFactory;

    public i21<w50> monitorProvider;

    public i21<mx<pj0>> rendererListenerProvider;

    public w30 executorAdListenerSet;

    /**
     * Shared by adStateFactory, requestBuilderFactory and networkLoaderFactory, so all three take
     * the same provider.
     */
    public i21<a60> adStateProvider;

    public ds adStateFactory;

    public i21<mx<pj0>> adStateListenerProvider;

    public g21 adListenersSetFactory;

    public yt adListenersFactory;

    /**
     * buildAdSource calls get() on this three times: for listenerHub, for kr.a and for
     * requestListenerHub.
     */
    public i21<mj0> listenerHubProvider;

    public i21<Context> contextProvider;

    public yn appInfoFactory;

    public i21<PackageInfo> packageInfoProvider;

    public i21<dp0<String>> signalFutureProvider;

    public sn sdkParamsFactory;

    public es configFactory;

    /**
     * Built from appComponent.q, requestParamsFactory and configFactory, and the only input
     * besides appComponent.q for adSlotProvider.
     */
    public i21<zh> adSettingsProvider;

    /**
     * buildAdSource reads this four times: twice for slotSignal and once through zq.a for the
     * impression listeners, besides its use in several slot listener factories.
     */
    public i21<ht> adSlotProvider;

    public vn adSlotFactory;

    public pt slotSignalFactory;

    public ut sdkSignalFactory;

    public yn configSignalFactory;

    public g21 executorSetFactory;

    public mq executorSignalFactory;

    public u10 deviceSignalFactory;

    public jt contextSignalFactory;

    public gp executorSetSignalFactory;

    public dp configDataFactory;

    public fq configDataSignalFactory;

    public wn requestSignalFactory;

    public or packageSignalFactory;

    public ip networkSignalFactory;

    public wg configNetworkSignalFactory;

    public tn requestExtrasSignalFactory;

    public i21<dp0<String>> requestFutureProvider;

    public it futureSignalFactory;

    public hq requestNetworkSignalFactory;

    public wn requestOptionsSignalFactory;

    public fj0 defaultSignalFactory;

    public wg settingsStoreSignalFactory;

    public yt staticSignalFactory;

    public wn formatSignalFactory;

    public fq sdkInfoSignalFactory;

    /**
     * Read in buildAdSource only for signals[17], the same input scheduledSignalFactory takes in
     * the constructor.
     */
    public i21<ra0> cacheInfoProvider;

    public e20 scheduledSignalFactory;

    public wn requestTypeSignalFactory;

    public f21 storageInstance;

    public ds storageSignalFactory;

    public i21<String> secondaryIdProvider;

    public jt idSignalFactory;

    public u10 remoteSignalFactory;

    /**
     * The 28-entry set of signal sources; buildAdSource's signalList must stay in the same order
     * and count.
     */
    public g21 signalSourcesSetFactory;

    public tn signalCollectorFactory;

    public au requestParcelFactory;

    public fj0 requestExtrasFactory;

    public zs extrasExecutorFactory;

    public wy requestBuilderFactory;

    public i21<z50> adRequestProvider;

    public i21<mx<lu>> adRequestListenerProvider;

    public g21 loadListenersSetFactory;

    /**
     * Returned by getLoadEventEmitter and also passed to kr.a in buildAdSource.
     */
    public i21<ju> loadEventEmitterProvider;

    public i21<qp> measurementParamsProvider;

    public i30 cacheFactory;

    /**
     * Also an input of adConfigurationProvider in the constructor, besides its two reads in
     * buildAdSource.
     */
    public i21<x60> adWatcherProvider;

    public i21<f90> adConfigurationProvider;

    public qn configQueryFactory;

    public i21<bk0> adRendererProvider;

    /**
     * Wraps this component; see the constructor step that assigns it.
     */
    public f21 componentInstance;

    public i21<i1_2> rendererHelperProvider;

    public yt sdkVersionFactory;

    public i21<n20> firstPartyRendererProvider;

    public ut appOpenRendererFactory;

    public e21 rendererMapFactory;

    public i21<os<ar>> rendererRegistryProvider;

    public i21<mx<lw>> loaderLifecycleListenerProvider;

    public g21 lifecycleListenersSetFactory;

    public i21<gw> lifecycleEmitterProvider;

    public o50 networkClientFactory;

    public fj0 contextFactory;

    public i40 networkRequestFactory;

    /**
     * Registered under the key "Network" in buildAdSource.
     */
    public p40 networkLoaderFactory;

    public i21<mx<uv>> loaderImpressionListenerProvider;

    public i21<qt> impressionTrackerProvider;

    public i21<mx<uv>> trackerImpressionListenerProvider;

    public i21<mx<uv>> monitorImpressionListenerProvider;

    public zs requestStoreFactory;

    public i21<mx<uv>> storeImpressionListenerProvider;

    public kq executorClickListenerFactory;

    public pw settingsClickListenerFactory;

    public tq slotClickListenerFactory;

    public xr executorAdOpenListenerFactory;

    public pw settingsAdOpenListenerFactory;

    public ft slotAdOpenListenerFactory;

    public i21<mx<qf1>> loaderVideoListenerProvider;

    public tz executorVideoListenerFactory;

    public sw settingsVideoListenerFactory;

    public gt slotVideoListenerFactory;

    public i21<mx<wu>> loaderCloseListenerProvider;

    public hy executorCloseListenerFactory;

    public ww settingsCloseListenerFactory;

    public sw settingsPlaybackListenerFactory;

    /**
     * This and the next two rw fields come from the same pubSettings through rw.a, rw.c and rw.b.
     */
    public rw settingsLoadListenerFactory;

    public i21<mx<ev>> slotLoadListenerProvider;

    public i21<mx<ev>> loaderLoadListenerProvider;

    public i21<mx<ev>> monitorLoadListenerProvider;

    public rt executorLoadListenerFactory;

    public rw settingsFailureListenerFactory;

    public rw settingsSuccessListenerFactory;

    public i21<mx<ev>> requestLoadListenerProvider;

    public tw settingsRewardListenerFactory;

    public yr executorAppEventListenerFactory;

    public vw settingsAppEventListenerFactory;

    public g21 appEventListenersSetFactory;

    public i21<fw> appEventEmitterProvider;

    public qw settingsMetadataListenerFactory;

    public xw emptyListenerFactory;

    public vw settingsAdMetadataListenerFactory;

    public qw settingsPaidEventListenerFactory;

    public g21 paidEventListenersSetFactory;

    public i21<fv> paidEventEmitterProvider;

    public pw settingsAdEventListenerFactory;

    /**
     * The last field assigned; the constructor ends with it.
     */
    public tw settingsClientListenerFactory;

    /**
     * Order matters here. Each factory reads fields assigned earlier, and a field read before its
     * assignment is still null in Java, so moving a line above its inputs would pass null into the
     * graph. target and timeoutTracker are not stored; they only reach the factories built from
     * them.
     */
    public AppOpenAdComponent(ao appComponent, gs0 context, d8_2 target, pd.q_2 timeoutTracker, gs0 executor, nw pubSettings, eu config, d9_2 clock, vh0 scheduler, xg0 network, hg0 storage) {
        // The factory calls below take the parameters directly, not these fields; appModule,
        // config, scheduler, network, storage and pubSettings are read again in buildAdSource or
        // the getters.
        this.appModule = appComponent;
        this.config = config;
        this.clock = clock;
        this.scheduler = scheduler;
        this.network = network;
        this.storage = storage;
        this.context = context;
        this.executor = executor;
        this.pubSettings = pubSettings;

        // Must come first among the factories, because targetingProvider, adUnitFactory and many
        // later factories take it as input.
        this.requestConfigFactory = ft.a(clock, appComponent.g);
        this.requestParamsFactory = gt.a(clock, appComponent.R);
        // Combines the two factories just built, request config first and request params second.
        this.targetingProvider = d21.a(wn.h(this.requestConfigFactory, this.requestParamsFactory));
        this.targetListenerFactory = ot.a(target, this.targetingProvider);
        this.adUnitFactory = gp.a(this.requestConfigFactory);
        // Assigned before adConfigProvider, which takes it as its last argument.
        this.requestIdProvider = d21.a(y0.a_2.q);
        this.adConfigProvider = d21.a(g30.a(appComponent.g, this.adUnitFactory, appComponent.h, gs0.n, this.requestIdProvider));
        this.networkInstance = (f21) f21.b(network);
        // Both inputs were built just above; reordering would pass null, as the constructor's own
        // comment explains.
        this.adLoaderProvider = d21.a(wn.b(this.adConfigProvider, this.networkInstance));
        this.loaderListenerProvider = d21.a(or.h(this.adLoaderProvider));
        // requestHeaderProvider and headerSenderProvider both take appComponent.x; the sender
        // needs the header provider, so the two lines stay in this order.
        this.requestHeaderProvider = d21.a(fq.e(appComponent.x, this.requestParamsFactory));
        this.headerSenderProvider = d21.a(wn.c(this.requestHeaderProvider, appComponent.x));
        // Tracker, monitor and monitor listener form a chain; the headerSender and requestMonitor
        // pair is reused later for the impression and load monitor listeners.
        this.requestTrackerProvider = d21.a(yn.c(this.requestIdProvider));
        this.requestMonitorProvider = d21.a(lq.a(this.requestTrackerProvider, appComponent.n, this.requestParamsFactory));
        this.monitorListenerProvider = d21.a(nt.c(this.headerSenderProvider, this.requestMonitorProvider));
        // Shared by seven executor listener factories here and read again in buildAdSource for
        // zq.b.
        this.listenerExecutorProvider = d21.a(it.a(appComponent.S, appComponent.H));
        this.executorListenerSet = w30.a(executor, this.listenerExecutorProvider);
        this.settingsListenerSet = es.d(pubSettings);
        // Both loader providers come from static members, so they have no inputs from this
        // constructor.
        this.signalsLoaderProvider = d21.a(jm0.p);
        this.rendererLoaderProvider = d21.a(o0_2.q);
        // value is read but not used
        int mapFactoryMarker = e21.b;
        // Two entries go in, so the map is sized from 2. LinkedHashMap keeps SIGNALS before
        // RENDERER when iterated.
        AbstractMap loaderMap = new LinkedHashMap<>(jm0.o(2));
        // A missing provider fails here, at construction, with the message "provider", rather than
        // later when the map is read.
        Objects.requireNonNull(this.signalsLoaderProvider, "provider");
        loaderMap.put(nj0.SIGNALS, this.signalsLoaderProvider);
        Objects.requireNonNull(this.rendererLoaderProvider, "provider");
        loaderMap.put(nj0.RENDERER, this.rendererLoaderProvider);
        // The map goes in with null as the second argument of e21.
        this.loaderMapFactory = new e21<>(loaderMap, null);
        // Joins the ad config with the two-entry loader map built above.
        this.loaderSelectorFactory = fq.d(this.adConfigProvider, this.loaderMapFactory);
        this.loaderListenersProvider = d21.a(or.a(this.loaderSelectorFactory));
        // The two counts given to g21.a match the number of d and f calls that follow: one d and
        // no f here. Keep them in step when entries are added or removed.
        w2.i_2 rendererSetBuilder = g21.a(1, 0);
        // The renderer set has one entry, p0_2.s.
        rendererSetBuilder.d(p0_2.s);
        this.rendererSetFactory = rendererSetBuilder.i();
        // Reuses requestHeaderProvider from above, now with the renderer set and appComponent.q.
        this.rendererHeaderProvider = d21.a(rt.c(this.requestHeaderProvider, this.rendererSetFactory, appComponent.q));
        w2.i_2 monitorSetBuilder = g21.a(1, 0);
        // The monitor set also has one entry, o0_2.s.
        monitorSetBuilder.d(o0_2.s);
        this.monitorSetFactory = monitorSetBuilder.i();
        this.monitorProvider = d21.a(or.b(this.monitorSetFactory, this.requestTrackerProvider));
        this.rendererListenerProvider = d21.a(kq.c(this.rendererHeaderProvider, this.monitorProvider));
        this.executorAdListenerSet = w30.b(executor, this.listenerExecutorProvider);
        // Built from a static member before adStateFactory, which is its first user.
        this.adStateProvider = d21.a(p0_2.v);
        this.adStateFactory = ds.b(this.adStateProvider);
        this.adStateListenerProvider = d21.a(tn.c(this.adStateFactory));
        // Two d and two f calls follow, hence (2, 2). Insertion order is loader listeners,
        // renderer, executor set, then ad state.
        w2.i_2 adListenersBuilder = g21.a(2, 2);
        // loaderListenersProvider supplies a Set, and it goes in with f; the two providers of
        // single listeners go in with d.
        adListenersBuilder.f(this.loaderListenersProvider);
        adListenersBuilder.d(this.rendererListenerProvider);
        adListenersBuilder.f(this.executorAdListenerSet);
        adListenersBuilder.d(this.adStateListenerProvider);
        this.adListenersSetFactory = adListenersBuilder.i();
        this.adListenersFactory = yt.c(this.adListenersSetFactory);
        // The listener hub ties appComponent.m to the ad listeners set; buildAdSource and
        // requestParcelFactory both depend on it.
        this.listenerHubProvider = d21.a(hq.c(appComponent.m, this.adListenersFactory));
        // Built from config and requestConfigFactory, not from the stored context argument.
        this.contextProvider = d21.a(un.a(config, this.requestConfigFactory));
        this.appInfoFactory = yn.b(this.contextProvider);
        // Needs both contextProvider and appInfoFactory, so both lines above must stay before it.
        this.packageInfoProvider = d21.a(tn.b(this.contextProvider, this.appInfoFactory));
        this.signalFutureProvider = d21.a(tn.a(this.listenerHubProvider, this.contextProvider));
        // Takes the same pair, clock and appComponent.R, that requestParamsFactory takes, through
        // sn.b instead of gt.a.
        this.sdkParamsFactory = sn.b(clock, appComponent.R);
        // Passed to many later factories, so it is built before any signal factory.
        this.configFactory = es.b(config);
        this.adSettingsProvider = d21.a(wg.c(appComponent.q, this.requestParamsFactory, this.configFactory));
        this.adSlotProvider = d21.a(fq.h(appComponent.q, this.adSettingsProvider));
        this.adSlotFactory = vn.c(config, this.adSlotProvider);
        // Five inputs in this order: slot factory, appComponent.w, slot provider, targeting,
        // config; slotSignal in buildAdSource takes matching inputs in the same order.
        this.slotSignalFactory = pt.b(this.adSlotFactory, appComponent.w, this.adSlotProvider, this.targetingProvider, this.configFactory);
        this.sdkSignalFactory = ut.b(appComponent.V, this.configFactory, this.requestConfigFactory, appComponent.R);
        this.configSignalFactory = yn.d(this.configFactory);
        w2.i_2 executorSetBuilder = g21.a(1, 0);
        // This one executorFactory is shared by the executor set, scheduledSignalFactory and
        // remoteSignalFactory below.
        h1_2 executorFactory = jm0.n;
        // The executor set holds just this static factory.
        executorSetBuilder.d(executorFactory);
        this.executorSetFactory = executorSetBuilder.i();
        // Combines appComponent.T with the request config and the executor set just built.
        this.executorSignalFactory = mq.a(appComponent.T, this.requestConfigFactory, this.executorSetFactory);
        // Takes appComponent T, s, D and W in this order; deviceSignal in buildAdSource reads the
        // same four members in the same order.
        this.deviceSignalFactory = u10.a(appComponent.T, appComponent.s, appComponent.D, appComponent.W);
        this.contextSignalFactory = jt.b(this.contextProvider);
        this.executorSetSignalFactory = gp.c(this.executorSetFactory);
        this.configDataFactory = dp.b(config);
        this.configDataSignalFactory = fq.g(this.configDataFactory);
        this.requestSignalFactory = wn.d(this.requestConfigFactory);
        this.packageSignalFactory = or.c(this.appInfoFactory, this.packageInfoProvider);
        this.networkSignalFactory = ip.a(this.networkInstance);
        this.configNetworkSignalFactory = wg.i(this.configFactory, appComponent.h);
        this.requestExtrasSignalFactory = tn.d(this.requestConfigFactory);
        this.requestFutureProvider = d21.a(wg.h(appComponent.I, this.requestConfigFactory));
        this.futureSignalFactory = it.d(this.requestFutureProvider);
        this.requestNetworkSignalFactory = hq.b(this.requestConfigFactory, appComponent.h);
        this.requestOptionsSignalFactory = wn.g(this.requestConfigFactory);
        // fj0.c and yt.b below take no arguments, so these two sources have no inputs from this
        // component.
        this.defaultSignalFactory = fj0.c();
        this.settingsStoreSignalFactory = wg.a(appComponent.E, this.requestConfigFactory);
        this.staticSignalFactory = yt.b();
        this.formatSignalFactory = wn.e(appComponent.Z);
        this.sdkInfoSignalFactory = fq.f(appComponent.R);
        // Depends only on appComponent.s.
        this.cacheInfoProvider = d21.a(gp.b(appComponent.s));
        this.scheduledSignalFactory = e20.a(appComponent.m, executorFactory, appComponent.u, this.contextProvider, this.configFactory, this.cacheInfoProvider);
        this.requestTypeSignalFactory = wn.f(this.requestConfigFactory);
        // Same wrapping and cast as networkInstance, applied to storage.
        this.storageInstance = (f21) f21.b(storage);
        this.storageSignalFactory = ds.c(this.storageInstance);
        // A second static id source, paired with requestIdProvider in idSignalFactory.
        this.secondaryIdProvider = d21.a(a7.z_2.B);
        this.idSignalFactory = jt.c(this.requestIdProvider, this.secondaryIdProvider);
        this.remoteSignalFactory = u10.b(appComponent.F, this.configFactory, executorFactory);
        // There are 28 sources, all added with d, hence (28, 0). buildAdSource builds the same 28
        // in the same order: six named locals plus the 22-slot array.
        w2.i_2 signalSourcesBuilder = g21.a(28, 0);
        // The 16th and 18th entries below are appComponent.V and appComponent.Y themselves, added
        // without a wrapping factory.
        signalSourcesBuilder.d(this.slotSignalFactory);
        signalSourcesBuilder.d(this.sdkSignalFactory);
        signalSourcesBuilder.d(this.configSignalFactory);
        signalSourcesBuilder.d(this.executorSignalFactory);
        signalSourcesBuilder.d(this.deviceSignalFactory);
        signalSourcesBuilder.d(this.contextSignalFactory);
        signalSourcesBuilder.d(this.executorSetSignalFactory);
        signalSourcesBuilder.d(this.configDataSignalFactory);
        signalSourcesBuilder.d(this.requestSignalFactory);
        signalSourcesBuilder.d(this.packageSignalFactory);
        signalSourcesBuilder.d(this.networkSignalFactory);
        signalSourcesBuilder.d(this.configNetworkSignalFactory);
        signalSourcesBuilder.d(this.requestExtrasSignalFactory);
        signalSourcesBuilder.d(this.futureSignalFactory);
        signalSourcesBuilder.d(this.requestNetworkSignalFactory);
        signalSourcesBuilder.d(appComponent.V);
        signalSourcesBuilder.d(this.requestOptionsSignalFactory);
        signalSourcesBuilder.d(appComponent.Y);
        signalSourcesBuilder.d(this.defaultSignalFactory);
        signalSourcesBuilder.d(this.settingsStoreSignalFactory);
        signalSourcesBuilder.d(this.staticSignalFactory);
        signalSourcesBuilder.d(this.formatSignalFactory);
        signalSourcesBuilder.d(this.sdkInfoSignalFactory);
        signalSourcesBuilder.d(this.scheduledSignalFactory);
        signalSourcesBuilder.d(this.requestTypeSignalFactory);
        signalSourcesBuilder.d(this.storageSignalFactory);
        signalSourcesBuilder.d(this.idSignalFactory);
        signalSourcesBuilder.d(this.remoteSignalFactory);
        this.signalSourcesSetFactory = signalSourcesBuilder.i();
        // Wraps the 28-entry set for requestParcelFactory.
        this.signalCollectorFactory = tn.e(this.signalSourcesSetFactory);
        // Takes nine inputs and ends with the request id and signal collector; zt in buildAdSource
        // also takes nine and ends the same way.
        this.requestParcelFactory = au.a(this.listenerHubProvider, appComponent.h, this.appInfoFactory, this.adUnitFactory, this.packageInfoProvider, this.signalFutureProvider, this.sdkParamsFactory, this.requestIdProvider, this.signalCollectorFactory);
        this.requestExtrasFactory = fj0.b(this.requestConfigFactory);
        this.extrasExecutorFactory = zs.d(this.requestExtrasFactory, appComponent.p);
        // Joins request config, parcel, ad state, extras executor and SDK params;
        // adRequestProvider wraps it next.
        this.requestBuilderFactory = wy.a(this.requestConfigFactory, this.requestParcelFactory, this.adStateProvider, this.extrasExecutorFactory, this.sdkParamsFactory);
        this.adRequestProvider = d21.a(it.c(this.requestBuilderFactory, this.sdkParamsFactory));
        // adRequestProvider is also the source of requestLoadListenerProvider further down.
        this.adRequestListenerProvider = d21.a(it.b(this.adRequestProvider));
        // Four d and two f calls follow, hence (4, 2).
        w2.i_2 loadListenersBuilder = g21.a(4, 2);
        // Order kept in the set: target, loader and monitor listeners, the two f sets, then the ad
        // request listener.
        loadListenersBuilder.d(this.targetListenerFactory);
        loadListenersBuilder.d(this.loaderListenerProvider);
        loadListenersBuilder.d(this.monitorListenerProvider);
        loadListenersBuilder.f(this.executorListenerSet);
        loadListenersBuilder.f(this.settingsListenerSet);
        loadListenersBuilder.d(this.adRequestListenerProvider);
        this.loadListenersSetFactory = loadListenersBuilder.i();
        // The publisher settings and the six load listener entries together make the load event
        // emitter.
        this.loadEventEmitterProvider = d21.a(ft.b(pubSettings, this.loadListenersSetFactory));
        this.measurementParamsProvider = d21.a(yn.a(this.sdkParamsFactory));
        this.cacheFactory = i30.a(appComponent.a0, appComponent.r, appComponent.M, appComponent.n);
        this.adWatcherProvider = d21.a(a7.z_2.C);
        // Built with new i30 around cacheFactory, which was itself made through i30.a just above.
        this.adConfigurationProvider = d21.a(new i30(pubSettings, appComponent.q, this.cacheFactory, this.adWatcherProvider));
        this.configQueryFactory = qn.a(config);
        // Takes eight inputs, among them adConfigurationProvider and adSlotFactory built earlier;
        // buildAdSource reads it for kr.a.
        this.adRendererProvider = d21.a(fp.a(this.adConfigurationProvider, appComponent.h, this.adSlotFactory, appComponent.w, this.contextProvider, this.configQueryFactory, appComponent.q, appComponent.I));
        // Wraps this component itself, so appOpenRendererFactory receives it before the
        // constructor has finished.
        this.componentInstance = (f21) f21.a(this);
        // A static member, with no inputs from this constructor.
        this.rendererHelperProvider = d21.a(o0_2.l);
        this.sdkVersionFactory = yt.d(appComponent.j0);
        this.firstPartyRendererProvider = d21.a(w20.a(this.contextProvider, appComponent.I, this.rendererHelperProvider, appComponent.h, appComponent.J, this.adConfigProvider, this.sdkVersionFactory));
        // Holds componentInstance, so it must come after the wrap above.
        this.appOpenRendererFactory = new ut(this.componentInstance, this.contextProvider, appComponent.o, this.firstPartyRendererProvider, 2);
        // One entry, so the map is sized from 1. "FirstPartyRendererAppOpen" is the only renderer
        // key registered.
        AbstractMap rendererMap = new LinkedHashMap<>(jm0.o(1));
        Objects.requireNonNull(this.appOpenRendererFactory, "provider");
        rendererMap.put("FirstPartyRendererAppOpen", this.appOpenRendererFactory);
        this.rendererMapFactory = new e21<>(rendererMap, null);
        // Wraps the one-key renderer map; buildAdSource reads it for kr.a.
        this.rendererRegistryProvider = d21.a(rs.a(this.rendererMapFactory));
        // The lifecycle set has one entry, this loader listener, and lifecycleEmitterProvider
        // wraps that set.
        this.loaderLifecycleListenerProvider = d21.a(jt.f(this.adLoaderProvider));
        w2.i_2 lifecycleListenersBuilder = g21.a(1, 0);
        lifecycleListenersBuilder.d(this.loaderLifecycleListenerProvider);
        this.lifecycleListenersSetFactory = lifecycleListenersBuilder.i();
        this.lifecycleEmitterProvider = d21.a(fj0.g(this.lifecycleListenersSetFactory));
        // Takes five appComponent members; buildAdSource passes the factory itself, through d21.b,
        // into yo.
        this.networkClientFactory = o50.a(appComponent.g, appComponent.o, appComponent.c0, appComponent.d0, appComponent.e0);
        this.contextFactory = fj0.a(this.contextProvider);
        // Joins the context factory with the network client factory; networkLoaderFactory takes it
        // next together with configFactory, appComponent.m and adStateProvider.
        this.networkRequestFactory = new i40(this.contextFactory, this.networkClientFactory);
        this.networkLoaderFactory = new p40(this.configFactory, this.networkRequestFactory, appComponent.m, this.adStateProvider);
        // The four impression listener providers built from here to
        // storeImpressionListenerProvider are read in buildAdSource.
        this.loaderImpressionListenerProvider = d21.a(fq.c(this.adLoaderProvider));
        this.impressionTrackerProvider = d21.a(pt.a(this.requestConfigFactory, this.configFactory, appComponent.h, this.sdkParamsFactory, appComponent.D));
        // The only place timeoutTracker is used.
        this.trackerImpressionListenerProvider = d21.a(tq.a(timeoutTracker, this.impressionTrackerProvider));
        this.monitorImpressionListenerProvider = d21.a(rt.b(this.headerSenderProvider, this.requestMonitorProvider));
        this.requestStoreFactory = zs.c(this.requestConfigFactory, appComponent.E);
        this.storeImpressionListenerProvider = d21.a(zs.b(this.requestStoreFactory));
        // From here to the ad-event factories, each executor factory takes executor with
        // listenerExecutorProvider, and each settings factory takes pubSettings.
        this.executorClickListenerFactory = new kq(executor, this.listenerExecutorProvider);
        this.settingsClickListenerFactory = pw.a(pubSettings);
        // Slot factories take the stored context argument with adSlotProvider.
        this.slotClickListenerFactory = tq.b(context, this.adSlotProvider);
        this.executorAdOpenListenerFactory = xr.a(executor, this.listenerExecutorProvider);
        this.settingsAdOpenListenerFactory = pw.b(pubSettings);
        this.slotAdOpenListenerFactory = ft.c(context, this.adSlotProvider);
        this.loaderVideoListenerProvider = d21.a(tn.h(this.adLoaderProvider));
        this.executorVideoListenerFactory = tz.a(executor, this.listenerExecutorProvider);
        this.settingsVideoListenerFactory = sw.a(pubSettings);
        this.slotVideoListenerFactory = gt.b(context, this.adSlotProvider);
        this.loaderCloseListenerProvider = d21.a(yg.a(this.adLoaderProvider));
        this.executorCloseListenerFactory = hy.b(executor, this.listenerExecutorProvider);
        this.settingsCloseListenerFactory = ww.a(pubSettings);
        this.settingsPlaybackListenerFactory = sw.b(pubSettings);
        this.settingsLoadListenerFactory = rw.a(pubSettings);
        this.slotLoadListenerProvider = d21.a(sn.c(context, this.adSlotProvider));
        this.loaderLoadListenerProvider = d21.a(zs.a(this.adLoaderProvider));
        this.monitorLoadListenerProvider = d21.a(wg.g(this.headerSenderProvider, this.requestMonitorProvider));
        this.executorLoadListenerFactory = new rt(executor, this.listenerExecutorProvider);
        this.settingsFailureListenerFactory = rw.c(pubSettings);
        this.settingsSuccessListenerFactory = rw.b(pubSettings);
        this.requestLoadListenerProvider = d21.a(jt.a(this.adRequestProvider));
        // Built with new and a trailing 1, while settingsClientListenerFactory below uses tw.a
        // with pubSettings alone.
        this.settingsRewardListenerFactory = new tw(pubSettings, 1);
        this.executorAppEventListenerFactory = yr.a(executor, this.listenerExecutorProvider);
        this.settingsAppEventListenerFactory = vw.b(pubSettings);
        // Only f calls are used: two here, hence (0, 2), and one for paid events below, hence (0,
        // 1).
        w2.i_2 appEventListenersBuilder = g21.a(0, 2);
        // Both app event entries are added with f.
        appEventListenersBuilder.f(this.executorAppEventListenerFactory);
        appEventListenersBuilder.f(this.settingsAppEventListenerFactory);
        this.appEventListenersSetFactory = appEventListenersBuilder.i();
        this.appEventEmitterProvider = d21.a(yt.g(this.appEventListenersSetFactory));
        this.settingsMetadataListenerFactory = qw.a(pubSettings);
        // xw is built with no arguments.
        this.emptyListenerFactory = new xw();
        this.settingsAdMetadataListenerFactory = vw.a(pubSettings);
        this.settingsPaidEventListenerFactory = qw.b(pubSettings);
        w2.i_2 paidEventListenersBuilder = g21.a(0, 1);
        paidEventListenersBuilder.f(this.settingsPaidEventListenerFactory);
        this.paidEventListenersSetFactory = paidEventListenersBuilder.i();
        // The paid event set has one f entry.
        this.paidEventEmitterProvider = d21.a(ip.c(this.paidEventListenersSetFactory));
        this.settingsAdEventListenerFactory = pw.c(pubSettings);
        this.settingsClientListenerFactory = tw.a(pubSettings);
    }

    /**
     * Builds the ad source for one load. Providers are read with get() at call time, and the
     * signal list and impression listener list are new objects on every call.
     */
    @Override
    public final bt<ar> buildAdSource() {
        // Made from the application context, rn.a of appModule.b, the converted config and an
        // executor from h1_2.a().
        y8_2 requestContext = new y8_2(getAppContext(), rn.a(this.appModule.b), es.c(this.config), h1_2.a());
        // The same es.c conversion recurs for slotSignal, sdkInfoSignal, configSignal and several
        // array slots, and in getConfig.
        wh0 adConfig = es.c(this.config);
        mj0 listenerHub = this.listenerHubProvider.get();
        // The first measurement signal is keyed by the string "setAppMeasurementNPA", with a tp
        // built from ao.A(appModule).
        zm0 npaSignal = zm0.b("setAppMeasurementNPA", new tp(ao.A(this.appModule)));
        vp contextSignal = new vp(this.contextProvider.get());
        up formatSignal = new up(this.appModule.Z.get());
        pp measurementParams = this.measurementParamsProvider.get();
        sp sdkSignal = new sp(sn.a(this.appModule.R.get()));
        // Pairs npaSignal with a group of five signals: context, format, measurement params, SDK
        // and a new rp.
        o.k_2 measurementSignals = np.a(npaSignal, zm0.a(contextSignal, formatSignal, measurementParams, sdkSignal, new rp(getAppContext())));
        // Nine inputs, mostly fresh get() results from stored providers, plus appModule.L and
        // appModule.m and an h1_2.a() executor.
        l90 adLoader = kr.a(this.listenerHubProvider.get(), this.adConfigurationProvider.get(), this.loadEventEmitterProvider.get(), this.adRendererProvider.get(), this.appModule.L.get(), this.rendererRegistryProvider.get(), h1_2.a(), this.appModule.m.get(), this.adWatcherProvider.get());
        gw lifecycleEmitter = this.lifecycleEmitterProvider.get();
        vh0 scheduler = this.scheduler;
        // Passes networkClientFactory as a provider through d21.b, next to a w40 built from the
        // same context source getAppContext uses.
        yo networkClient = new yo(h1_2.a(), new w40(on.a(this.appModule.b)), d21.b(this.networkClientFactory));
        mj0 requestListenerHub = this.listenerHubProvider.get();
        qi requestClock = rn.a(this.appModule.b);
        // The same yn.e call on contextProvider is made again for signals[3].
        ApplicationInfo applicationInfo = yn.e(this.contextProvider.get());
        String packageName = getAppContext().getPackageName();
        // Turns a null package name into an immediate NullPointerException with this message,
        // instead of storing null in the request parcel.
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        List<String> list = i0_2.b();
        PackageInfo packageInfo = this.packageInfoProvider.get();
        // Like networkClientFactory above, this passes the provider through d21.b rather than a
        // value from get().
        y11 signalFuture = d21.b(this.signalFutureProvider);
        // result is not used
        sn.a(this.appModule.R.get());
        // Read here for the parcel and again for signals[20].
        String requestId = this.requestIdProvider.get();
        cp0 signalExecutor = h1_2.a();
        // Mirrors slotSignalFactory, with vn.a of the slot in place of adSlotFactory.
        sc0 slotSignal = new sc0(vn.a(this.adSlotProvider.get()), this.appModule.w.get(), this.adSlotProvider.get(), this.targetingProvider.get(), es.c(this.config));
        // Mirrors sdkSignalFactory's appModule.V, config and appModule.R, with the app context
        // where that factory took requestConfigFactory; deviceSignal below is also an hc0, with
        // other inputs and a trailing 1.
        hc0 sdkInfoSignal = new hc0(this.appModule.V.get(), es.c(this.config), getAppContext(), this.appModule.R.get(), 0);
        // Mirrors configSignalFactory, built from the converted config alone.
        dc0 configSignal = new dc0(es.c(this.config));
        cp0 deviceExecutor = this.appModule.T.get();
        Context signalContext = getAppContext();
        // value is read but not used
        int listMarker = ym0.n;
        // "app_open_ad" also appears in signals[0], signals[17] and signals[21]. Change all four
        // together.
        yd0 appOpenSignal = new yd0(deviceExecutor, signalContext, new nn0<>("app_open_ad"));
        // Uses the same appModule T, s, D and W members as deviceSignalFactory, in the same order.
        hc0 deviceSignal = new hc0(this.appModule.T.get(), this.appModule.s.get(), this.appModule.D.get(), this.appModule.W.get(), 1);
        // result is not used
        this.contextProvider.get();
        // The sixth named signal, just before the array.
        id0 executorSignal = new id0(h1_2.a());
        // The 22 slots plus the six leading signals give 28, the same count and order as
        // signalSourcesBuilder in the constructor. For example, appModule.V is the 16th source
        // there and is signals[9] here, which is 6 + 9 + 1 = 16th overall. Every slot must be
        // assigned, since an unassigned array slot stays null.
        re0[] signals = new re0[22];
        // signals[0] is 6 + 0 + 1 = 7th overall, matching executorSetSignalFactory's place in the
        // constructor.
        signals[0] = new kc0(new nn0<>("app_open_ad"));
        signals[1] = new gd0(h1_2.a(), this.config.c);
        signals[2] = new gd0(getAppContext(), h1_2.a());
        // 6 + 3 + 1 = 10th, matching packageSignalFactory, which also combines app info and
        // package info.
        signals[3] = new be0(yn.e(this.contextProvider.get()), this.packageInfoProvider.get());
        signals[4] = new ne0(this.network);
        signals[5] = new pc0(h1_2.a(), es.c(this.config), rn.a(this.appModule.b));
        signals[6] = new uc0(h1_2.a(), getAppContext(), 0);
        // 6 + 7 + 1 = 14th, matching futureSignalFactory, which also reads requestFutureProvider.
        signals[7] = new fc0(this.requestFutureProvider.get(), h1_2.a());
        signals[8] = new ke0(h1_2.a(), getAppContext(), rn.a(this.appModule.b));
        signals[9] = this.appModule.V.get();
        signals[10] = new we0(h1_2.a(), getAppContext());
        signals[11] = this.appModule.Y.get();
        signals[12] = new rd0(h1_2.a());
        // 6 + 13 + 1 = 20th, matching settingsStoreSignalFactory, which also uses appModule.E.
        signals[13] = new pc0(this.appModule.E.get(), h1_2.a(), getAppContext(), 1);
        signals[14] = new ld0(h1_2.a());
        signals[15] = new td0(h1_2.a(), this.appModule.Z.get());
        signals[16] = fq.b(h1_2.a(), this.appModule.R.get());
        // 6 + 17 + 1 = 24th, matching scheduledSignalFactory's inputs appModule.m, appModule.u,
        // contextProvider, config and cacheInfoProvider.
        signals[17] = new he0(h1_2.a(), this.appModule.m.get(), "app_open_ad", this.appModule.u.get(), this.contextProvider.get(), es.c(this.config), this.cacheInfoProvider.get());
        signals[18] = wn.a(h1_2.a(), getAppContext());
        // 6 + 19 + 1 = 26th, matching storageSignalFactory, built from the same storage.
        signals[19] = new ad0(this.storage);
        signals[20] = jt.e(this.requestIdProvider.get(), this.secondaryIdProvider.get());
        // The 28th and last, matching remoteSignalFactory's appModule.F and config.
        signals[21] = new ed0(h1_2.a(), this.appModule.F.get(), es.c(this.config), "app_open_ad");
        // Six named signals first, then the 22 array entries, giving the constructor's 28 in
        // order.
        ym0 signalList = ym0.w(slotSignal, sdkInfoSignal, configSignal, appOpenSignal, deviceSignal, executorSignal, signals);
        // Runs on the signalExecutor taken from h1_2.a() earlier.
        qe0 signalCollector = new qe0<>(signalExecutor, signalList);
        // Nine arguments, with the collector last as in requestParcelFactory.
        zt requestParcel = new zt(requestListenerHub, requestClock, applicationInfo, packageName, list, packageInfo, signalFuture, requestId, signalCollector);
        cp0 resultExecutor = h1_2.a();
        // Registers networkLoaderFactory under the key "Network".
        zm0 networkLoader = zm0.b("Network", this.networkLoaderFactory);
        cp0 loaderExecutor = h1_2.a();
        // Seven listeners are added below (five with z, two with K), matching the 7 passed to H.
        // Their order is the order kept in listenerList.
        bn0 impressionListeners = ym0.H(7);
        impressionListeners.z(zq.a(this.adSlotProvider.get()));
        impressionListeners.z(this.loaderImpressionListenerProvider.get());
        impressionListeners.z(this.trackerImpressionListenerProvider.get());
        impressionListeners.z(this.monitorImpressionListenerProvider.get());
        // The fifth and sixth listeners go in with K, the others with z.
        impressionListeners.K(zq.b(this.listenerExecutorProvider.get(), h1_2.a()));
        impressionListeners.K(et.b(this.pubSettings));
        impressionListeners.z(this.storeImpressionListenerProvider.get());
        ym0 listenerList = impressionListeners.R();
        // Wraps the finished seven-entry list.
        rv impressionEmitter = new rv(listenerList);
        // adWatcherProvider is read here and again for kr.a above. Both reads come from the same
        // provider.
        return et.a(requestContext, adConfig, listenerHub, measurementSignals, adLoader, lifecycleEmitter, scheduler, networkClient, requestParcel, resultExecutor, new y40(networkLoader, loaderExecutor, impressionEmitter), this.adWatcherProvider.get());
    }

    /**
     * Reads the context from appModule.b on every call. buildAdSource calls this many times per
     * build.
     */
    public final Context getAppContext() {
        // Same expression buildAdSource uses inside its w40 argument.
        return on.a(this.appModule.b);
    }

    /**
     * Returns the same provider's value that buildAdSource passes to kr.a.
     */
    @Override
    public final ju getLoadEventEmitter() {
        return this.loadEventEmitterProvider.get();
    }

    /**
     * Applies the es.c conversion that buildAdSource uses for config.
     */
    @Override
    public final wh0 getConfig() {
        return es.c(this.config);
    }

    /**
     * pubSettings here is the constructor argument that also feeds the settings listener
     * factories.
     */
    @Override
    public final ug0 getSettingsObserver() {
        // Returns the m field of pubSettings directly, not a new object.
        return this.pubSettings.m;
    }

    /**
     * offerResult and resultListener are not stored on this component; they go only to the
     * returned object.
     */
    @Override
    public final pq newSession(lk0 offerResult, rq resultListener) {
        // Each call creates a new mo bound to this component and the given offer and listener.
        return new mo(this, offerResult, resultListener);
    }
}
