/*
 * Runs one of three asynchronous steps chosen by kind, and source, eventName and data hold
 * different objects for each kind. Kind 0 creates and loads a web view and returns a result that a
 * load listener receives. Kind 1 collects view signals into JSON and invokes a JavaScript function
 * on the fetched engine. Any other kind looks the fetched CacheLookup up in the ad cache and, on a
 * hit, starts a tracked service call. If the fields or the fetched value do not match the kind,
 * the casts throw ClassCastException.
 */
package ads.internal;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiStepTask implements Fetcher {
    public final int kind;
    public final Object source;

    public final Object eventName;

    public final Object data;

    @Override
    public final FutureResult fetch(Object fetched) throws JSONException, WebViewException {
        switch (this.kind) {
            case 0: {
                // Kind 0 ignores the fetched value and takes the loader, URL and body from the
                // fields.
                WebViewLoader loader = (WebViewLoader) this.source;
                String url = (String) this.eventName;
                String body = (String) this.data;
                AdWebView webView = loader.webViewFactory.create(WebViewSizes.defaultSize(), null, null);
                SettableResult result = new SettableResult<>(webView);
                loader.attach(webView);
                webView.setSize(loader.config.layoutOverride != null ? new SizeSpec(5, 0, 0) : new SizeSpec(4, 0, 0));
                WebViewClientHandle clientHandle = webView.getClientHandle();
                // The listener is installed on the client before load starts, so a completion that
                // arrives during the load reaches it.
                LoadCompletionListener listener = new LoadCompletionListener(loader, webView, result);
                ((WebViewClientImpl) clientHandle).loadListener = listener;
                webView.load(url, body);
                return result;
            }
            case 1: {
                NativeAdClickHandler handler = (NativeAdClickHandler) this.source;
                JavascriptEngine[] engineHolder = (JavascriptEngine[]) this.data;
                String functionName = (String) this.eventName;
                // Kind 1 expects the fetched value to be the engine; storing it in engineHolder[0]
                // lets anyone holding the same array reach it afterwards.
                JavascriptEngine engine = (JavascriptEngine) fetched;
                engineHolder[0] = engine;
                Context context = handler.context;
                AdViewRegistry registry = handler.viewRegistry;
                Map<String, WeakReference<View>> views = registry.assetViews;
                JSONObject assetSignal = common.ViewSignals.assetViewSignal(context, views, views, registry.adView);
                JSONObject adViewSignal = common.ViewSignals.adViewSignal(handler.context, handler.viewRegistry.adView);
                JSONObject scrollSignal = common.ViewSignals.scrollViewSignal(handler.viewRegistry.adView);
                JSONObject lockScreenSignal = common.ViewSignals.lockScreenSignal(handler.context, handler.viewRegistry.adView);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("asset_view_signal", assetSignal);
                jSONObject.put("ad_view_signal", adViewSignal);
                jSONObject.put("scroll_view_signal", scrollSignal);
                jSONObject.put("lock_screen_signal", lockScreenSignal);
                // Only the custom-rendered click function gets a click_signal, built from the
                // handler's stored click position and view.
                if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(functionName)) {
                    jSONObject.put("click_signal", common.ViewSignals.clickSignal(null, handler.context, handler.clickPosition, handler.clickView));
                }
                return engine.invokeFunction(functionName, jSONObject);
            }
            default: {
                CachedAdLoader loader = (CachedAdLoader) this.source;
                holders.Holder holder = (holders.Holder) this.eventName;
                RequestComponentFactory factory = (RequestComponentFactory) this.data;
                // Other kinds expect a CacheLookup. A null key skips the cache entirely, and the
                // result is an immediate null.
                CacheLookup lookup = (CacheLookup) fetched;
                CacheKey key = lookup.key;
                AdRequestParcel request = lookup.request;
                CacheEntry entry;
                if (key != null) {
                    AdCache cache = (AdCache) loader.cache;
                    // The poll, the counter updates and the stats reset all happen in one block
                    // synchronized on the cache.
                    synchronized (cache) {
                        CacheSlot slot = cache.entries.get(key);
                        if (slot != null) {
                            entry = slot.poll();
                            // A slot with nothing to poll counts as an empty hit. A missing slot
                            // counts as a miss and records no stats.
                            if (entry == null) {
                                cache.stats.emptyHits++;
                            }
                            SlotStatistics slotStatistics = slot.statistics;
                            // snapshot the current counters, then reset them
                            AccessStats snapshot = (AccessStats) slotStatistics.current.clone();
                            AccessStats current = slotStatistics.current;
                            current.wasHit = false;
                            current.hitCount = 0;
                            cache.recordAccess(entry, snapshot);
                        } else {
                            cache.stats.misses++;
                            cache.recordAccess(null, null);
                            entry = null;
                        }
                    }
                } else {
                    entry = null;
                }
                FutureResult result;
                if (key == null) {
                    result = FutureUtil.immediate(null);
                } else {
                    // Background work starts only when both an entry and its request exist.
                    if (entry != null && request != null) {
                        AdPipeline pipeline = ((AdComponentProvider) factory.create((RequestParameters) holder.value).build()).getPipeline();
                        EventTracker tracker = pipeline.eventTracker;
                        CacheEvent event = CacheEvent.NOTIFY_CACHE_HIT;
                        ServiceConnector connector = pipeline.connector;
                        FutureResult removal;
                        // A null or empty pool key skips the service call and yields a failed
                        // future with code 2, which still reaches both callbacks below.
                        if (TextUtil.isNullOrEmpty(request.poolKey)) {
                            AdLoadError error = new AdLoadError(2, "Pool key missing from removeUrl call.");
                            removal = new FutureImpls.FailedResult<>(error);
                        } else {
                            DirectExecutor executor = DirectExecutor.instance;
                            removal = connector.call(request, new ServiceCallFunction(connector, 3), new ServiceResultFunction(connector, 9), executor);
                        }
                        // The tracked future gets two callbacks, one on the pipeline executor and
                        // one on the loader's, and fetch does not wait for either.
                        TrackedFuture tracked = tracker.track(event, removal).begin();
                        FutureUtil.addCallback(tracked, new CacheHitCallback(pipeline, 1), pipeline.executor);
                        FutureUtil.addCallback(tracked, loader.callback, loader.executor);
                    }
                    // With a non-null key the result is always a CacheLookupResult, holding a null
                    // entry after a miss or an empty slot.
                    result = FutureUtil.immediate(new CacheLookupResult<>(key, request, entry));
                }
                return result;
            }
        }
    }

    /**
     * Shortcut for kind 1: functionName goes to eventName and the array to data.
     */
    public MultiStepTask(NativeAdClickHandler handler, JavascriptEngine[] engineHolder, String functionName) {
        this.kind = 1;
        this.source = handler;
        this.data = engineHolder;
        this.eventName = functionName;
    }

    public MultiStepTask(Object source, Object eventName, Object data, int kind) {
        this.kind = kind;
        this.source = source;
        this.eventName = eventName;
        this.data = data;
    }
}
