/*
 * Wires the dependencies of a banner ad component and builds its per-call object graph. The
 * constructor keeps a parent component and per-request inputs, then creates many factory and
 * provider objects in dependency order, with later ones built from fields assigned earlier. Calls
 * wrapped by d21.a yield i21 providers whose get() is called later, and builder-style sets and
 * LinkedHashMap-backed maps group providers, such as seven named renderers and thirty signal
 * sources. c() reads those providers to assemble a fresh graph and hands it to et.a; a() and b()
 * return objects bound to this component, and d() exposes the clock value. Fields are written only
 * in the constructor, so reordering its statements can pass a null field into a factory.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ads.internal.*;

public final class BannerComponent extends as {
  
  /**
   * Parent component. The constructor and c() read many of its fields: b for the context and
   * version info, and T, R, V, Z and others. c() calls get() on several of them per call.
   */
  public final ao appComponent;

  /**
   * Stored from the appConfig parameter, which the constructor also feeds to ft.a, gt.a and sn.b.
   */
  public final d9_2 settings;
  
  /**
   * Passed into many factories. c() calls es.c(environment) repeatedly and reads environment.c for
   * one array source.
   */
  public final eu environment;
  
  public final vh0 deviceConfig;
  
  /**
   * c() reads container.a as the ViewGroup handed to the zb0 and od0 sources. The constructor also
   * passes container to the shared requestThrottle.
   */
  public final mr container;
  
  /**
   * Stored from adType. c() passes it unwrapped to the ne0 source, while the constructor wraps the
   * same value through f21.b into clientProvider.
   */
  public final xg0 adFormat;
  
  /**
   * Stored from the viewabilityConfig parameter. c() gives it unwrapped to the ad0 source, and the
   * constructor wraps it as viewabilityConfigInstance.
   */
  public final hg0 requestConfig;
  
  /**
   * threadPool is paired with creativeFactory in tq.b, ft.c, gt.b and sn.c. scheduler, below, is
   * paired with adSizeHelper in w30, kq, xr, tz, hy, yr and rt.
   */
  public final gs0 threadPool;
  
  public final gs0 scheduler;
  
  /**
   * Feeds many single-argument factories (es.d, ww, pw, sw, rw, tw, vw, qw), ft.b for
   * clockProvider, and et.b inside c().
   */
  public final nw adConfig;
  
  /**
   * Stored from the storage parameter. The constructor uses the parameter itself, not this field,
   * for ur, qn and lr.
   */
  public final yy eventBus;
  
  /**
   * Built from appConfig and parent.g and consumed by many later factories, starting three lines
   * below.
   */
  public ft requestFactory;
  
  public gt sessionInfo;
  
  /**
   * Combines requestFactory and sessionInfo through wn.h. c() calls get() on it for the sc0
   * creative source.
   */
  public i21<gi0> adRequestProvider;

  public ot adRequestBuilder;
  
  public gp encryptedSignals;

  /**
   * Its get() supplies bannerType for zt and for the jt.e source in c(). The constructor also
   * hands it to g30.a, yn.c, jt.c and au.a.
   */
  public i21<String> bannerTypeProvider;
  
  /**
   * Built from parent.g, encryptedSignals, parent.h, pd.q_2.q and bannerTypeProvider. It is reused
   * by publisherProvider, rendererSetProvider and w20.a.
   */
  public i21<vd1> timeoutProvider;
  
  public f21 clientProvider;
  
  /**
   * Base for signalsProvider and for adResponseProvider31, 38, 50, 54 and 60, which each wrap it
   * through a different factory.
   */
  public i21<h30> publisherProvider;

  public i21<mx<lu>> signalsProvider;
  
  public i21<o30> sdkInitProvider;
  
  public i21<n30> signalsPolicyProvider;
  
  public i21<tj0> signalsProviderB;
  
  public i21<t50> adResponseProvider; 
  
  public i21<mx<lu>> adResponseProvider2; 
  
  /**
   * Built from parent.S and parent.H. c() reads its get() for zq.b, one of the seven network
   * listeners.
   */
  public i21<x30> adSizeHelper;
  
  public w30 threadingHelper; 
  
  public es sessionTracker; 
  
  public i21<k30> signalsComponent; 
  
  public i21<k30> rendererComponent; 
  
  /**
   * Two-entry map keyed by nj0.SIGNALS and nj0.RENDERER, kept in insertion order. fq.d reads it
   * together with timeoutProvider.
   */
  public e21 rendererMap; 
  
  public fq rendererSetProvider; 

  public i21<Set<mx<pj0>>> signalsAdapter; 
  public g21 signalsRequestSpec; 
  public i21<r30> requestPolicy; 
  public g21 lookupSpec; 
  public i21<w50> lookupProvider; 
  public i21<mx<pj0>> signalsSourceProvider; 
  public w30 viewabilityFactory2; 

  public i21<a60> measurementProvider;
  
  public ds measurementHelper;
  
  public i21<mx<pj0>> appSignalsProvider;
  
  public g21 bidRequestSpec;
  
  public yt deviceInfoProvider;
  
  /**
   * c() reads its get() three times (requestContext, kr.a, infoContext). It also feeds hq.c, tn.a,
   * au.a, jq, fa0 and wy in the constructor.
   */
  public i21<mj0> contextProvider;
  
  /**
   * Despite its name, this provider's get() returns a Context. c() uses it as the od0 view context
   * and passes it to yn.e to obtain ApplicationInfo.
   */
  public i21<Context> packageInfoFactory;

  public yn packageInfoProvider;
  
  /**
   * Despite its name, get() yields a PackageInfo, which c() passes to zt and to the be0 source.
   */
  public i21<PackageInfo> userAgentProvider; 
  public i21<dp0<String>> adIdFactory; 
  public sn visibilityProvider; 
  public es threadingHelper2; 
  /**
   * One lr instance shared by primaryCollector, secondaryCollector and the c90 renderer, so all
   * three receive the same object.
   */
  public lr requestThrottle; 
  public oy primaryCollector; 
  public g21 secondarySignalsSet; 
  public oy secondaryCollector; 
  /**
   * c() reads its get() for vn.a, the sc0 source and zq.a. The constructor passes it to fq.h,
   * vn.c, pt.b and the threadPool pairings.
   */
  public i21<zh> bannerIdProvider; 
  public i21<ht> creativeFactory; 
  public vn closeProvider; 
  public pt mediationAdapterFactory; 
  public ut adOptionsFactory; 
  public yn rendererSpec; 
  public mq videoProvider; 
  public u10 viewabilityFactory; 
  public jt queueProvider; 
  
  public gp requestBuilder;
  
  public dp adStateMachine; 
  
  public fq stateFactory2; 
  
  public wn requestFactory2; 
  
  public or bidsProvider;
  
  public ip mediationProvider;
  
  public wg bannerSpec;

  public tn requestSignalSource;

  public i21<dp0<String>> stringFutureProvider;

  public it adPresenter;
  
  public hq loaderProvider;
  
  public wn adListener;
  
  public fj0 cookieProvider;
  
  public wg adLifecycle;
  
  public yt eventProvider;

  public wn bannerSignalSource;

  public fq formatSignalSource;
  
  public i21<ra0> adLoadStrategy;

  public e20 eventProvider1; 

  public wn loaderProvider2; 

  public f21 viewabilityConfigInstance;
  
  public ds renderingSpec; 

  public i21<String> mainContextProvider; 

  public jt contextSignalSource;

  public u10 eventProvider2; 

  /**
   * Holds thirty signal sources. c() builds the same count of sources directly (six named plus 24
   * array entries) rather than reading this set.
   */
  public g21 signalSourcesSet;

  public tn viewController;

  public au signalCollector;

  public fj0 visibilityProvider2;

  public zs sessionFactory; 

  public wy signalsLoaderFactory;

  public i21<z50> signalsLoaderProvider;

  public i21<mx<lu>> signalsListenerProvider;

  public g21 listenerSet;

  /**
   * Built from adConfig and listenerSet. d() returns its get(), and c() passes the same get() into
   * kr.a.
   */
  public i21<ju> clockProvider; 

  public i21<qp> eventProvider3; 

  public i30 adFormatNone; 

  public i21<x60> adResponseProvider3; 
 
  public i21<f90> adResponseProvider4; 

  public qn adResponseProvider5; 

  public i21<bk0> adResponseProvider6; 

  /**
   * Wraps this component itself via f21.a. It is passed to the n70, x70, nt, wy and fq factories.
   */
  public f21 adResponseProvider7; 

  public fq adResponseProvider8; 
  public oq adResponseProvider9; 
  public jq adResponseProvider10; 
  public i21<i1_2> adResponseProvider11; 
  public bp adResponseProvider12; 
  
  public i21<n20> adResponseProvider13;                                    
  
  public i21<gm0<mh0, q5.e_2>> adResponseProvider14;                              
  
  public n70 adResponseProvider15;  
                                                         
  public x70 adResponseProvider16;                                               
                           
  public mq adResponseProvider17;                                    
  public ds adResponseProvider18;                            
  public gu adResponseProvider19;                                          
  public ap adResponseProvider20; 
  public ww adResponseProvider21;                                                                   
  public ur adResponseProvider22;                           
  public c90 adResponseProvider23;                                              
  public nt adResponseProvider24; 
  public fa0 adResponseProvider25;                                                   
  public hq adResponseProvider26;                                             
  public bp adResponseProvider27;                           
  public wy adResponseProvider28;                                                         
  /**
   * Seven-entry map of renderers keyed by the string names set in the constructor. rs.a turns it
   * into adResponseProvider30, which c() passes to kr.a.
   */
  public e21 adResponseProvider29;                                   
  public i21<os<nr>> adResponseProvider30;                      
  public i21<mx<lw>> adResponseProvider31;                      
  public g21 adResponseProvider32;                              
  public i21<gw> adResponseProvider33;                                                   
  public o50 adResponseProvider34;                           
  public fj0 adResponseProvider35;                                                
  public i40 adResponseProvider36;                                          
  public p40 adResponseProvider37;                                                
  public i21<mx<uv>> adResponseProvider38;                      
  public i21<qt> adResponseProvider39;                     
  public i21<mx<uv>> adResponseProvider40;                      
  public i21<mx<uv>> adResponseProvider41;                      
  public zs adResponseProvider42; 
  public i21<mx<uv>> adResponseProvider43;                      
  public kq adResponseProvider44;                                
  public pw adResponseProvider45;                                               
  public tq adResponseProvider46;                                       
  public xr adResponseProvider47;                                        
  public pw adResponseProvider48;                                                  
  public ft adResponseProvider49;                              
  public i21<mx<qf1>> adResponseProvider50;                                 
  public tz adResponseProvider51;                                            
  public sw adResponseProvider52;                                               
  public gt adResponseProvider53;                                             
  public i21<mx<wu>> adResponseProvider54;                      
  public hy adResponseProvider55;                                              
  public ww adResponseProvider56;                                              
  public sw adResponseProvider57;                                               
  public rw adResponseProvider58;                                                
  public i21<mx<ev>> adResponseProvider59;                      
  public i21<mx<ev>> adResponseProvider60;                      
  public i21<mx<ev>> adResponseProvider61;                      
  public i21<mx<ev>> adResponseProvider62;                      
  public tw adResponseProvider63;                                                
  public yr adResponseProvider64;                                
  public vw adResponseProvider65;                                                   
  public g21 adResponseProvider66;                                
  public i21<fw> adResponseProvider67;                                             
  public qw adResponseProvider68;                                                  
  public xw adResponseProvider69; 
  public vw adResponseProvider70; 
  public qn adResponseProvider71;                                                       
  public rt adResponseProvider72;                                  
  public rw adResponseProvider73;                                                      
  public rw adResponseProvider74;                                              
  public qw adResponseProvider75;                                                 
  public lr adResponseProvider76;                                  
  public qw adResponseProvider77;                                          
  public g21 adResponseProvider78;                                             
  public i21<fv> adResponseProvider79;                          
  public pw adResponseProvider80;                                               
  public tw adResponseProvider81;                                                  

  /**
   * Of the fifteen inputs, eleven are stored as fields, some under other names: storage as
   * eventBus, appConfig as settings, adType as adFormat, viewabilityConfig as requestConfig.
   * adLoader, loggerFactory, adBuffer and adRequest are used only while wiring, at ot.a, tq.a and
   * the ap and bp constructors. Statement order matters: factory calls read fields assigned above
   * them, and Java leaves an unassigned reference field null.
   */
  public BannerComponent(ao parent, mr container, yy storage, gs0 threadPool, d8_2 adLoader, pd.q_2 loggerFactory, gs0 scheduler, nw adConfig, eu environment, d9_2 appConfig, oa0 adBuffer, js adRequest, vh0 deviceConfig, xg0 adType, hg0 viewabilityConfig) {
    this.appComponent = parent;
    this.settings = appConfig;
    this.environment = environment;
    this.deviceConfig = deviceConfig;
    this.container = container;
    this.adFormat = adType;
    this.requestConfig = viewabilityConfig;
    this.threadPool = threadPool;
    this.scheduler = scheduler;
    this.adConfig = adConfig;
    this.eventBus = storage;
    
    // requestFactory and sessionInfo come first because wn.h two lines down and many later
    // factories read them. Moving them down would pass null.
    this.requestFactory = ft.a(appConfig, parent.g);
    this.sessionInfo = gt.a(appConfig, parent.R);
    this.adRequestProvider = d21.a(wn.h(requestFactory, sessionInfo));
    this.adRequestBuilder = ot.a(adLoader, adRequestProvider);
    this.encryptedSignals = gp.a(requestFactory);
    // d21.a is applied both to static members (y0.a_2.q, jm0.p, o0_2.q, p0_2.v, a7.z_2.B,
    // a7.z_2.C, o0_2.l) and to built factories, producing an i21 field either way.
    this.bannerTypeProvider = d21.a(y0.a_2.q);
    this.timeoutProvider = d21.a(g30.a(parent.g, encryptedSignals, parent.h, pd.q_2.q, bannerTypeProvider));
    // f21.b returns a c21, so the field needs the cast, while wn.b receives the uncast local. The
    // same pattern wraps viewabilityConfig further down.
    c21 clientInstance = f21.b(adType);
    this.clientProvider = (f21) clientInstance;
    this.publisherProvider = d21.a(wn.b(timeoutProvider, clientInstance));
    this.signalsProvider = d21.a(or.h(publisherProvider));
    this.sdkInitProvider = d21.a(fq.e(parent.x, sessionInfo));
    this.signalsPolicyProvider = d21.a(wn.c(sdkInitProvider, parent.x));
    this.signalsProviderB = d21.a(yn.c(bannerTypeProvider));
    this.adResponseProvider = d21.a(lq.a(signalsProviderB, parent.n, sessionInfo));
    this.adResponseProvider2 = d21.a(nt.c(signalsPolicyProvider, adResponseProvider));
    this.adSizeHelper = d21.a(it.a(parent.S, parent.H));
    this.threadingHelper = w30.a(scheduler, adSizeHelper);
    this.sessionTracker = es.d(adConfig);
    this.signalsComponent = d21.a(jm0.p);
    this.rendererComponent = d21.a(o0_2.q);
    int mapFactoryTag = e21.b;
    // jm0.o(2) sizes the map for the two entries put next, and LinkedHashMap keeps SIGNALS before
    // RENDERER.
    AbstractMap componentMap = new LinkedHashMap<>(jm0.o(2));
    // requireNonNull throws NullPointerException with the message "provider" if the field is still
    // null, so a wiring-order mistake surfaces during construction.
    Objects.requireNonNull(signalsComponent, "provider");
    componentMap.put(nj0.SIGNALS, signalsComponent);
    Objects.requireNonNull(rendererComponent, "provider");
    componentMap.put(nj0.RENDERER, rendererComponent);
    this.rendererMap = new e21<>(componentMap, null);
    this.rendererSetProvider = fq.d(timeoutProvider, rendererMap);
    this.signalsAdapter = d21.a(or.a(rendererSetProvider));
    // Single-entry set holding p0_2.s. The counts (1, 0) match one d call and no f call; the
    // lookupSpec and secondarySignalsSet builders below follow the same shape.
    w2.i_2 requestSpecBuilder = g21.a(1, 0);
    requestSpecBuilder.d(p0_2.s);
    this.signalsRequestSpec = requestSpecBuilder.i();
    this.requestPolicy = d21.a(rt.c(sdkInitProvider, signalsRequestSpec, parent.q));
    w2.i_2 lookupSpecBuilder = g21.a(1, 0);
    lookupSpecBuilder.d(o0_2.s);
    this.lookupSpec = lookupSpecBuilder.i();
    this.lookupProvider = d21.a(or.b(lookupSpec, signalsProviderB));
    this.signalsSourceProvider = d21.a(kq.c(requestPolicy, lookupProvider));
    this.viewabilityFactory2 = w30.b(scheduler, adSizeHelper);
    this.measurementProvider = d21.a(p0_2.v);
    this.measurementHelper = ds.b(measurementProvider);
    this.appSignalsProvider = d21.a(tn.c(measurementHelper));
    // The counts (2, 2) match the two d calls (signalsSourceProvider, appSignalsProvider) and the
    // two f calls (signalsAdapter, viewabilityFactory2) interleaved below. The result feeds yt.c
    // for deviceInfoProvider.
    w2.i_2 bidSpecBuilder = g21.a(2, 2);
    bidSpecBuilder.f(signalsAdapter);
    bidSpecBuilder.d(signalsSourceProvider);
    bidSpecBuilder.f(viewabilityFactory2);
    bidSpecBuilder.d(appSignalsProvider);
    this.bidRequestSpec = bidSpecBuilder.i();
    this.deviceInfoProvider = yt.c(bidRequestSpec);
    this.contextProvider = d21.a(hq.c(parent.m, deviceInfoProvider));
    this.packageInfoFactory = d21.a(un.a(environment, requestFactory));
    this.packageInfoProvider = yn.b(packageInfoFactory);
    this.userAgentProvider = d21.a(tn.b(packageInfoFactory, packageInfoProvider));
    this.adIdFactory = d21.a(tn.a(contextProvider, packageInfoFactory));
    this.visibilityProvider = sn.b(appConfig, parent.R);
    this.threadingHelper2 = es.b(environment);
    this.requestThrottle = new lr(container, 0);
    // Both collectors are oy, differing in their arguments and trailing 1 or 2. secondaryCollector
    // also needs secondarySignalsSet, so that set is built between them.
    this.primaryCollector = new oy(parent.T, requestFactory, threadingHelper2, requestThrottle, 1);
    w2.i_2 collectorSetBuilder = g21.a(1, 0);
    // gs0.o is read once into sharedSource and reused for secondarySignalsSet, eventProvider1 and
    // eventProvider2.
    lp sharedSource = gs0.o;
    collectorSetBuilder.d(sharedSource);
    this.secondarySignalsSet = collectorSetBuilder.i();
    this.secondaryCollector = new oy(parent.T, requestThrottle, packageInfoFactory, secondarySignalsSet, 2);
    this.bannerIdProvider = d21.a(wg.c(parent.q, sessionInfo, threadingHelper2));
    this.creativeFactory = d21.a(fq.h(parent.q, bannerIdProvider));
    this.closeProvider = vn.c(environment, creativeFactory);
    this.mediationAdapterFactory = pt.b(closeProvider, parent.w, creativeFactory, adRequestProvider, threadingHelper2);
    this.adOptionsFactory = ut.b(parent.V, threadingHelper2, requestFactory, parent.R);
    this.rendererSpec = yn.d(threadingHelper2);
    this.videoProvider = mq.a(parent.T, requestFactory, secondarySignalsSet);
    this.viewabilityFactory = u10.a(parent.T, parent.s, parent.D, parent.W);
    this.queueProvider = jt.b(packageInfoFactory);
    this.requestBuilder = gp.c(secondarySignalsSet);
    this.adStateMachine = dp.b(environment);
    this.stateFactory2 = fq.g(adStateMachine);
    this.requestFactory2 = wn.d(requestFactory);
    this.bidsProvider = or.c(packageInfoProvider, userAgentProvider);
    this.mediationProvider = ip.a(clientProvider);
    this.bannerSpec = wg.i(threadingHelper2, parent.h);
    this.requestSignalSource = tn.d(requestFactory);
    this.stringFutureProvider = d21.a(wg.h(parent.I, requestFactory));
    this.adPresenter = it.d(stringFutureProvider);
    this.loaderProvider = hq.b(requestFactory, parent.h);
    this.adListener = wn.g(requestFactory);
    this.cookieProvider = fj0.c();
    this.adLifecycle = wg.a(parent.E, requestFactory);
    this.eventProvider = yt.b();
    this.bannerSignalSource = wn.e(parent.Z);
    this.formatSignalSource = fq.f(parent.R);
    this.adLoadStrategy = d21.a(gp.b(parent.s));
    this.eventProvider1 = e20.a(parent.m, sharedSource, parent.u, packageInfoFactory, threadingHelper2, adLoadStrategy);
    this.loaderProvider2 = wn.f(requestFactory);
    c21 viewabilityInstance = f21.b(viewabilityConfig);
    this.viewabilityConfigInstance = (f21) viewabilityInstance;
    this.renderingSpec = ds.c(viewabilityInstance);
    this.mainContextProvider = d21.a(a7.z_2.B);
    this.contextSignalSource = jt.c(bannerTypeProvider, mainContextProvider);
    this.eventProvider2 = u10.b(parent.F, threadingHelper2, sharedSource);
    // The counts (30, 0) match the thirty d calls that follow. Two of them (parent.V, parent.Y)
    // take values straight from the parent rather than from fields built here.
    w2.i_2 signalSourcesBuilder = g21.a(30, 0);
    signalSourcesBuilder.d(primaryCollector);
    signalSourcesBuilder.d(secondaryCollector);
    signalSourcesBuilder.d(mediationAdapterFactory);
    signalSourcesBuilder.d(adOptionsFactory);
    signalSourcesBuilder.d(rendererSpec);
    signalSourcesBuilder.d(videoProvider);
    signalSourcesBuilder.d(viewabilityFactory);
    signalSourcesBuilder.d(queueProvider);
    signalSourcesBuilder.d(requestBuilder);
    signalSourcesBuilder.d(stateFactory2);
    signalSourcesBuilder.d(requestFactory2);
    signalSourcesBuilder.d(bidsProvider);
    signalSourcesBuilder.d(mediationProvider);
    signalSourcesBuilder.d(bannerSpec);
    signalSourcesBuilder.d(requestSignalSource);
    signalSourcesBuilder.d(adPresenter);
    signalSourcesBuilder.d(loaderProvider);
    signalSourcesBuilder.d(parent.V);
    signalSourcesBuilder.d(adListener);
    signalSourcesBuilder.d(parent.Y);
    signalSourcesBuilder.d(cookieProvider);
    signalSourcesBuilder.d(adLifecycle);
    signalSourcesBuilder.d(eventProvider);
    signalSourcesBuilder.d(bannerSignalSource);
    signalSourcesBuilder.d(formatSignalSource);
    signalSourcesBuilder.d(eventProvider1);
    signalSourcesBuilder.d(loaderProvider2);
    signalSourcesBuilder.d(renderingSpec);
    signalSourcesBuilder.d(contextSignalSource);
    signalSourcesBuilder.d(eventProvider2);
    this.signalSourcesSet = signalSourcesBuilder.i();
    // viewController wraps the finished thirty-entry set and is the last argument to au.a, so
    // signalCollector can only be built after every source exists.
    this.viewController = tn.e(signalSourcesSet);
    this.signalCollector = au.a(contextProvider, parent.h, packageInfoProvider, encryptedSignals, userAgentProvider, adIdFactory, visibilityProvider, bannerTypeProvider, viewController);
    this.visibilityProvider2 = fj0.b(requestFactory);
    this.sessionFactory = zs.d(visibilityProvider2, parent.p);
    // Combines requestFactory, signalCollector, measurementProvider, sessionFactory and
    // visibilityProvider. signalsLoaderProvider and signalsListenerProvider then wrap it in turn,
    // and adResponseProvider62 later reuses signalsLoaderProvider.
    this.signalsLoaderFactory = wy.a(requestFactory, signalCollector, measurementProvider, sessionFactory, visibilityProvider);
    this.signalsLoaderProvider = d21.a(it.c(signalsLoaderFactory, visibilityProvider));
    this.signalsListenerProvider = d21.a(it.b(signalsLoaderProvider));
    // The counts (4, 2) match four d calls (adRequestBuilder, signalsProvider,
    // adResponseProvider2, signalsListenerProvider) and two f calls (threadingHelper,
    // sessionTracker). clockProvider is built from this set next, so it has to follow
    // signalsListenerProvider.
    w2.i_2 listenerSetBuilder = g21.a(4, 2);
    listenerSetBuilder.d(adRequestBuilder);
    listenerSetBuilder.d(signalsProvider);
    listenerSetBuilder.d(adResponseProvider2);
    listenerSetBuilder.f(threadingHelper);
    listenerSetBuilder.f(sessionTracker);
    listenerSetBuilder.d(signalsListenerProvider);
    this.listenerSet = listenerSetBuilder.i();
    this.clockProvider = d21.a(ft.b(adConfig, listenerSet));
    this.eventProvider3 = d21.a(yn.a(visibilityProvider));
    // adFormatNone comes from i30.a and then feeds a second i30, created with new together with
    // adConfig, parent.q and adResponseProvider3.
    this.adFormatNone = i30.a(parent.a0, parent.r, parent.M, parent.n);
    this.adResponseProvider3 = d21.a(a7.z_2.C);
    this.adResponseProvider4 = d21.a(new i30(adConfig, parent.q, adFormatNone, adResponseProvider3));
    this.adResponseProvider5 = qn.a(environment);
    // Gathers adResponseProvider4, closeProvider and several parent fields. c() passes its get()
    // to kr.a next to adResponseProvider4.get().
    this.adResponseProvider6 = d21.a(fp.a(adResponseProvider4, parent.h, closeProvider, parent.w, packageInfoFactory, adResponseProvider5, parent.q, parent.I));
    // From here the component passes itself to factories while the constructor is still running.
    // Any of them that reads this component before the constructor returns would find the later
    // fields still null.
    c21 selfInstance = f21.a(this);
    this.adResponseProvider7 = (f21) selfInstance;
    this.adResponseProvider8 = new fq(packageInfoFactory, selfInstance, 8);
    this.adResponseProvider9 = oq.a(adLoadStrategy);
    // jq, the RtbRendererBanner entry, is built from contextProvider, parent.T,
    // adResponseProvider8 (which holds the self reference) and adResponseProvider9 (derived from
    // adLoadStrategy).
    this.adResponseProvider10 = new jq(contextProvider, parent.T, adResponseProvider8, adResponseProvider9, 1);
    this.adResponseProvider11 = d21.a(o0_2.l);
    this.adResponseProvider12 = new bp(adRequest, 2);
    this.adResponseProvider13 = d21.a(w20.a(packageInfoFactory, parent.I, adResponseProvider11, parent.h, parent.J, timeoutProvider, adResponseProvider12));
    this.adResponseProvider14 = d21.a(new rt(packageInfoFactory, parent.h, threadingHelper2, 0));
    // n70 and x70 both take the self reference. x70 wraps n70 and clockProvider, and mq
    // (adResponseProvider17, the FirstPartyRendererBanner entry) takes both, so the three must be
    // built in this order.
    this.adResponseProvider15 = new n70(adResponseProvider7, packageInfoFactory, parent.o, adResponseProvider13, threadingHelper2, adResponseProvider14);
    this.adResponseProvider16 = new x70(adResponseProvider7, adResponseProvider15, clockProvider, parent.m);
    this.adResponseProvider17 = new mq(threadingHelper2, adResponseProvider16, adResponseProvider15, 1);
    this.adResponseProvider18 = new ds(threadingHelper2, 0);
    this.adResponseProvider19 = new gu(environment);
    this.adResponseProvider20 = new ap(adBuffer, 4);
    this.adResponseProvider21 = ww.b(adConfig);
    this.adResponseProvider22 = new ur(storage, 2);
    // c90, the RecursiveRendererBanner entry, gathers adResponseProvider19 to 22,
    // adResponseProvider12 and the shared requestThrottle. adResponseProvider12 is also passed to
    // w20.a above, so both receive the same bp object.
    this.adResponseProvider23 = new c90(parent.H, adResponseProvider19, adResponseProvider20, adResponseProvider21, adResponseProvider22, adResponseProvider12, requestThrottle);
    this.adResponseProvider24 = new nt(packageInfoFactory, adResponseProvider7, parent.o, 3);
    // fa0 is the ThirdPartyRendererBanner entry. hq (adResponseProvider26,
    // RecursiveRendererSwitcher) is then built from adResponseProvider18, the c90 above and this
    // fa0, so two map entries also sit inside a third.
    this.adResponseProvider25 = new fa0<>(contextProvider, parent.T, parent.b0, adResponseProvider24);
    this.adResponseProvider26 = new hq(adResponseProvider18, adResponseProvider23, adResponseProvider25, 1);
    this.adResponseProvider27 = new bp(adBuffer, 6);
    // wy, the CustomRenderer entry, is built from the self reference, contextProvider, parent.T
    // and a bp over adBuffer with 6. The same adBuffer also backs the ap with 4.
    this.adResponseProvider28 = new wy(packageInfoFactory, adResponseProvider7, contextProvider, parent.T, adResponseProvider27, 2);
    // Banner renderers keyed by renderer name
    AbstractMap rendererEntries = new LinkedHashMap<>(jm0.o(7));
    // jm0.o(7) sizes the map for the seven put calls. The keys are distinct, which matters because
    // a repeated key in a LinkedHashMap would replace the earlier provider.
    Objects.requireNonNull(adResponseProvider10, "provider");
    rendererEntries.put("RtbRendererBanner", adResponseProvider10);
    Objects.requireNonNull(adResponseProvider17, "provider");
    rendererEntries.put("FirstPartyRendererBanner", adResponseProvider17);
    Objects.requireNonNull(adResponseProvider26, "provider");
    rendererEntries.put("RecursiveRendererSwitcher", adResponseProvider26);
    Objects.requireNonNull(adResponseProvider25, "provider");
    rendererEntries.put("ThirdPartyRendererBanner", adResponseProvider25);
    Objects.requireNonNull(adResponseProvider16, "provider");
    rendererEntries.put("FirstPartyDelayBannerRenderer", adResponseProvider16);
    Objects.requireNonNull(adResponseProvider28, "provider");
    rendererEntries.put("CustomRenderer", adResponseProvider28);
    Objects.requireNonNull(adResponseProvider23, "provider");
    rendererEntries.put("RecursiveRendererBanner", adResponseProvider23);
    this.adResponseProvider29 = new e21<>(rendererEntries, null);
    this.adResponseProvider30 = d21.a(rs.a(adResponseProvider29));
    // adResponseProvider31 goes into a one-entry set (counts 1, 0), which fj0.g turns into the gw
    // provider that c() reads as adapterRegistry.
    this.adResponseProvider31 = d21.a(jt.f(publisherProvider));
    w2.i_2 adapterSetBuilder = g21.a(1, 0);
    adapterSetBuilder.d(adResponseProvider31);
    this.adResponseProvider32 = adapterSetBuilder.i();
    this.adResponseProvider33 = d21.a(fj0.g(adResponseProvider32));
    // o50 takes five parent fields, and i40 and p40 stack over it. p40 (adResponseProvider37)
    // becomes the "Network" entry in c(), and c() also wraps o50 itself through d21.b.
    this.adResponseProvider34 = o50.a(parent.g, parent.o, parent.c0, parent.d0, parent.e0);
    this.adResponseProvider35 = fj0.a(packageInfoFactory);
    this.adResponseProvider36 = new i40(adResponseProvider35, adResponseProvider34);
    this.adResponseProvider37 = new p40(threadingHelper2, adResponseProvider36, parent.m, measurementProvider);
    // adResponseProvider38, 40, 41 and 43 are read through get() in c() as four of the seven
    // network listeners.
    this.adResponseProvider38 = d21.a(fq.c(publisherProvider));
    this.adResponseProvider39 = d21.a(pt.a(requestFactory, threadingHelper2, parent.h, visibilityProvider, parent.D));
    this.adResponseProvider40 = d21.a(tq.a(loggerFactory, adResponseProvider39));
    this.adResponseProvider41 = d21.a(rt.b(signalsPolicyProvider, adResponseProvider));
    this.adResponseProvider42 = zs.c(requestFactory, parent.E);
    this.adResponseProvider43 = d21.a(zs.b(adResponseProvider42));
    // From here, pairings of scheduler with adSizeHelper, of threadPool with creativeFactory, and
    // single-argument adConfig factories alternate. Several classes recur under different factory
    // methods, such as pw.a, pw.b and pw.c, or rw.a, rw.b and rw.c.
    this.adResponseProvider44 = new kq(scheduler, adSizeHelper);
    this.adResponseProvider45 = pw.a(adConfig);
    this.adResponseProvider46 = tq.b(threadPool, creativeFactory);
    this.adResponseProvider47 = xr.a(scheduler, adSizeHelper);
    this.adResponseProvider48 = pw.b(adConfig);
    this.adResponseProvider49 = ft.c(threadPool, creativeFactory);
    this.adResponseProvider50 = d21.a(tn.h(publisherProvider));
    this.adResponseProvider51 = tz.a(scheduler, adSizeHelper);
    this.adResponseProvider52 = sw.a(adConfig);
    this.adResponseProvider53 = gt.b(threadPool, creativeFactory);
    this.adResponseProvider54 = d21.a(yg.a(publisherProvider));
    this.adResponseProvider55 = hy.b(scheduler, adSizeHelper);
    this.adResponseProvider56 = ww.a(adConfig);
    this.adResponseProvider57 = sw.b(adConfig);
    this.adResponseProvider58 = rw.a(adConfig);
    this.adResponseProvider59 = d21.a(sn.c(threadPool, creativeFactory));
    this.adResponseProvider60 = d21.a(zs.a(publisherProvider));
    this.adResponseProvider61 = d21.a(wg.g(signalsPolicyProvider, adResponseProvider));
    this.adResponseProvider62 = d21.a(jt.a(signalsLoaderProvider));
    this.adResponseProvider63 = new tw(adConfig, 1);
    this.adResponseProvider64 = yr.a(scheduler, adSizeHelper);
    this.adResponseProvider65 = vw.b(adConfig);
    // The counts (0, 2) match two f calls and no d call, and yt.g wraps the resulting set as
    // adResponseProvider67.
    w2.i_2 viewSetBuilder = g21.a(0, 2);
    viewSetBuilder.f(adResponseProvider64);
    viewSetBuilder.f(adResponseProvider65);
    this.adResponseProvider66 = viewSetBuilder.i();
    this.adResponseProvider67 = d21.a(yt.g(adResponseProvider66));
    this.adResponseProvider68 = qw.a(adConfig);
    this.adResponseProvider69 = new xw();
    this.adResponseProvider70 = vw.a(adConfig);
    this.adResponseProvider71 = new qn(storage, 3);
    this.adResponseProvider72 = new rt(scheduler, adSizeHelper);
    this.adResponseProvider73 = rw.c(adConfig);
    this.adResponseProvider74 = rw.b(adConfig);
    this.adResponseProvider75 = new qw(adConfig, 2);
    this.adResponseProvider76 = new lr(storage, 3);
    this.adResponseProvider77 = qw.b(adConfig);
    // The counts (0, 1) match the lone f call with adResponseProvider77, and ip.c wraps the
    // resulting set.
    w2.i_2 eventSetBuilder = g21.a(0, 1);
    eventSetBuilder.f(adResponseProvider77);
    this.adResponseProvider78 = eventSetBuilder.i();
    this.adResponseProvider79 = d21.a(ip.c(adResponseProvider78));
    this.adResponseProvider80 = pw.c(adConfig);
    this.adResponseProvider81 = tw.a(adConfig);
  }

  /**
   * Builds a fresh graph per call: a request tracker, the state listeners, the kr.a loader, the gw
   * registry, a signal handler, a zt collector whose qe0 aggregator runs thirty sources, and a y40
   * network block with seven listeners. All of these go to et.a. It reads providers through get(),
   * which works because the constructor assigns every field it uses.
   */
  @Override
  public final bt<nr> c() {
    // es.c(environment) is evaluated again for requestInfo and inside several sources, so each use
    // receives whatever es.c returns on that call.
    y8_2 requestTracker = new y8_2(getContext(), rn.a(appComponent.b), es.c(environment), h1_2.a());
    wh0 requestInfo = es.c(environment);
    mj0 requestContext = contextProvider.get();
    // zm0.b pairs a name with a listener, here "setAppMeasurementNPA" and later "Network". zm0.a
    // groups the other five listeners, and np.a joins the two.
    zm0 npaListener = zm0.b("setAppMeasurementNPA", new tp(ao.A(appComponent)));
    vp contextListener = new vp(packageInfoFactory.get());
    up settingsListener = new up(appComponent.Z.get());
    pp policyListener = eventProvider3.get();
    sp configListener = new sp(sn.a(appComponent.R.get()));
    o.k_2 stateListeners = np.a(npaListener, zm0.a(contextListener, settingsListener, policyListener, configListener, new rp(getContext())));
    // The loader takes nine values, most from providers wired in the constructor.
    // adResponseProvider3.get(), the last of them, is read again as the final argument to et.a.
    l90 adLoader = kr.a(contextProvider.get(), adResponseProvider4.get(), clockProvider.get(), adResponseProvider6.get(), appComponent.L.get(), adResponseProvider30.get(), h1_2.a(), appComponent.m.get(), adResponseProvider3.get());
    gw adapterRegistry = adResponseProvider33.get();
    // d21.b passes the o50 factory as a y11, the same type as lazyIdProvider below, instead of
    // calling get() on it here.
    yo signalHandler = new yo(h1_2.a(), new w40(on.a(appComponent.b)), d21.b(adResponseProvider34));
    mj0 infoContext = contextProvider.get();
    qi versionInfo = rn.a(appComponent.b);
    ApplicationInfo applicationInfo = yn.e(packageInfoFactory.get());
    String packageName = getContext().getPackageName();
    // Fails fast with this message when getPackageName() returns null, before zt receives the
    // value.
    Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
    List<String> stringList = i0_2.b();
    PackageInfo packageInfo = userAgentProvider.get();
    y11 lazyIdProvider = d21.b(adIdFactory);
    sn.a(appComponent.R.get());
    String bannerType = bannerTypeProvider.get();
    cp0 sourceExecutor = h1_2.a();
    // These six named sources (containerSource, viewSource, creativeSource, formatSource,
    // environmentSource, contextSource) go first in ym0.w, ahead of the array entries.
    zb0 containerSource = new zb0(appComponent.T.get(), getContext(), es.c(environment), container.a);
    cp0 viewExecutor = appComponent.T.get();
    ViewGroup adView = container.a;
    Context viewContext = packageInfoFactory.get();
    int listSize = ym0.n;
    od0 viewSource = new od0(viewExecutor, adView, viewContext, new nn0<>("banner"));
    sc0 creativeSource = new sc0(vn.a(creativeFactory.get()), appComponent.w.get(), creativeFactory.get(), adRequestProvider.get(), es.c(environment));
    bd0<te0> bidSource = appComponent.V.get();
    hc0 formatSource = new hc0(bidSource, es.c(environment), getContext(), appComponent.R.get(), 0);
    dc0 environmentSource = new dc0(es.c(environment));
    yd0 contextSource = new yd0(appComponent.T.get(), getContext(), new nn0<>("banner"));
    // The array has exactly 24 slots, and every index from 0 to 23 is filled below; with the six
    // named sources, ym0.w receives thirty. A new source needs a larger array, or its index throws
    // ArrayIndexOutOfBoundsException.
    re0[] sources = new re0[24];
    // Built from the same four parent fields (T, s, D, W) as viewabilityFactory in the
    // constructor. hc0 also appears as formatSource with a trailing 0 instead of 1.
    sources[0] = new hc0(appComponent.T.get(), appComponent.s.get(), appComponent.D.get(), appComponent.W.get(), 1);
    packageInfoFactory.get();
    sources[1] = new id0(h1_2.a());
    sources[2] = new kc0(new nn0<>("banner"));
    sources[3] = new gd0(h1_2.a(), environment.c);
    sources[4] = new gd0(getContext(), h1_2.a());
    sources[5] = new be0(yn.e(packageInfoFactory.get()), userAgentProvider.get());
    sources[6] = new ne0(this.adFormat);
    sources[7] = new pc0(h1_2.a(), es.c(environment), rn.a(appComponent.b));
    sources[8] = new uc0(h1_2.a(), getContext(), 0);
    // fc0 here and he0 at index 19 read stringFutureProvider and adLoadStrategy, the same
    // providers behind adPresenter and eventProvider1 in the constructor's set.
    sources[9] = new fc0(stringFutureProvider.get(), h1_2.a());
    sources[10] = new ke0(h1_2.a(), getContext(), rn.a(appComponent.b));
    sources[11] = appComponent.V.get();
    sources[12] = new we0(h1_2.a(), getContext());
    sources[13] = appComponent.Y.get();
    sources[14] = new rd0(h1_2.a());
    sources[15] = new pc0(appComponent.E.get(), h1_2.a(), getContext(), 1);
    sources[16] = new ld0(h1_2.a());
    sources[17] = new td0(h1_2.a(), appComponent.Z.get());
    sources[18] = fq.b(h1_2.a(), appComponent.R.get());
    sources[19] = new he0(h1_2.a(), appComponent.m.get(), "banner", appComponent.u.get(), packageInfoFactory.get(), es.c(environment), adLoadStrategy.get());
    sources[20] = wn.a(h1_2.a(), getContext());
    sources[21] = new ad0(this.requestConfig);
    sources[22] = jt.e(bannerTypeProvider.get(), mainContextProvider.get());
    sources[23] = new ed0(h1_2.a(), appComponent.F.get(), es.c(environment), "banner");
    ym0 signalSources = ym0.w(containerSource, viewSource, creativeSource, formatSource, environmentSource, contextSource, sources);
    // Takes sourceExecutor, read from h1_2.a() earlier, and the thirty sources. zt then takes the
    // aggregator as its last argument, after the package, version and id data gathered above.
    qe0 signalAggregator = new qe0<>(sourceExecutor, signalSources);
    zt appInfoCollector = new zt(infoContext, versionInfo, applicationInfo, packageName, stringList, packageInfo, lazyIdProvider, bannerType, signalAggregator);
    cp0 resultExecutor = h1_2.a();
    zm0 networkListener = zm0.b("Network", adResponseProvider37);
    cp0 networkExecutor = h1_2.a();
    // ym0.H(7) is sized for the seven entries added below: five through z, and two through K (the
    // adSizeHelper and adConfig ones). R() produces the list given to rv.
    bn0 listenerBuilder = ym0.H(7);
    listenerBuilder.z(zq.a(creativeFactory.get()));
    listenerBuilder.z(adResponseProvider38.get());
    listenerBuilder.z(adResponseProvider40.get());
    listenerBuilder.z(adResponseProvider41.get());
    listenerBuilder.K(zq.b(adSizeHelper.get(), h1_2.a()));
    listenerBuilder.K(et.b(adConfig));
    listenerBuilder.z(adResponseProvider43.get());
    ym0 networkListeners = listenerBuilder.R();
    rv networkHandler = new rv(networkListeners);
    // The network part is packed as a y40 holding the named "Network" entry, its own executor and
    // the rv handler.
    return et.a(requestTracker, requestInfo, requestContext, stateListeners, adLoader, adapterRegistry, deviceConfig, signalHandler, appInfoCollector, resultExecutor, new y40(networkListener, networkExecutor, networkHandler), adResponseProvider3.get());
  }

  /**
   * Recomputed on every call from appComponent.b through on.a, and c() calls it repeatedly.
   */
  public final Context getContext() {
    return on.a(appComponent.b);
  }

  /**
   * Each call returns a new qo holding this component with the given request and listener, through
   * which it can read the public providers.
   */
  @Override
  public final qo a(lk0 adRequest, re adListener) {
    return new qo(this, adRequest, adListener);
  }

  /**
   * Declared to return pq yet constructs oo, so oo is assignable to pq. It receives this
   * component, the request and the x.c_2 loader.
   */
  @Override
  public final pq b(lk0 adRequest, x.c_2 adLoader) {
    return new oo(this, adRequest, adLoader);
  }

  /**
   * Returns the value from the clockProvider that c() also passes to kr.a, built from adConfig and
   * listenerSet.
   */
  @Override
  public final ju d() {
    return this.clockProvider.get();
  }
}
