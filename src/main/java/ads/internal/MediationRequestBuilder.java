/*
 * Collects loader settings and callbacks, then build turns them into a MediationAdLoader. Setters
 * write into one AdLoaderConfig and one CallbackRegistry, plus a separately held event handler.
 * build takes a CallbackSnapshot of the registry and derives format ids from the callbacks that
 * are set. It also lists the custom format keys and fills in a default ad size if none was given.
 * It then hands the config, the snapshot and the handler to the loader.
 */
package ads.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import options.PublisherOptions;
import options.ViewOptions;

public final class MediationRequestBuilder extends AdLoaderBuilderBase
{
    public final AdLoaderConfig config;
    public final Context context;
    public final ContextProvider contextProvider;
    public final CallbackRegistry callbacks;
    /**
     * Kept outside the registry and passed directly to the loader by build.
     */
    public AdEventHandler listener;
    
    /**
     * The ad unit id goes into the config right away. Other config values stay unset until their
     * setters run.
     */
    public MediationRequestBuilder(final ContextProvider contextProvider, final Context context, final String mediationAdUnitId) {
        this.config = new AdLoaderConfig();
        this.callbacks = new CallbackRegistry();
        this.contextProvider = contextProvider;
        this.config.adUnitId = mediationAdUnitId;
        this.context = context;
    }
    
    @Override
    public final void setPublisherConfig(final PublisherConfig publisherConfig, final AdSizeParcel nonPersonalizedConfig) {
        // The second argument becomes the config's ad size. build replaces it with a default only
        // while it is still null.
        this.callbacks.publisherConfig = publisherConfig;
        this.config.adSize = nonPersonalizedConfig;
    }
    
    @Override
    public final void addAdapterPair(final String s, final EventCallback eventCallback, final SecondaryEventCallback secondaryCallback) {
        final CallbackRegistry callbacks = this.callbacks;
        // Both maps use the same key, so the two callbacks stay paired by that key. Their keys
        // later become the custom format ids.
        callbacks.eventCallbacks.put(s, eventCallback);
        callbacks.secondaryCallbacks.put(s, secondaryCallback);
    }
    
    @Override
    public final void setInitListener(final InitListener initListener) {
        this.callbacks.initListener = initListener;
    }
    
    @Override
    public final void setAdLoadCallback(final AdLoadCallback loadCallback) {
        this.callbacks.loadCallback = loadCallback;
    }
    
    @Override
    public final void setInterstitialListener(final InterstitialListener interstitialListener) {
        this.callbacks.interstitialListener = interstitialListener;
    }
    
    @Override
    public final void setRewardListener(final RewardListener rewardListener) {
        this.callbacks.rewardListener = rewardListener;
    }
    
    @Override
    public final void setAdEventHandler(final AdEventHandler listener) {
        this.listener = listener;
    }
    
    @Override
    public final void setAdRequestHandler(final AdRequestHandler handler) {
        final AdLoaderConfig config = this.config;
        config.requestHandler = handler;
        // Setting a request handler also replaces any earlier option flags with the fixed triple
        // (false, true, false).
        config.optionFlags = new OptionFlags(false, true, false);
    }
    
    @Override
    public final void setNativeAdOptions(final AdOptions options) {
        this.config.adOptions = options;
    }
    
    @Override
    public final void setAdInfo(final NativeOptionsParcel info) {
        this.config.nativeOptions = info;
    }
    
    @Override
    public final void setBannerParams(final ViewOptions viewOptions) {
        this.config.viewOptions = viewOptions;
        // A null argument clears the stored view options but keeps the previous manualImpressions
        // value.
        if (viewOptions != null) {
            this.config.manualImpressions = viewOptions.manualImpressions;
        }
    }
    
    @Override
    public final void setNativeParams(final PublisherOptions publisherOptions) {
        final AdLoaderConfig config = this.config;
        config.publisherOptions = publisherOptions;
        if (publisherOptions != null) {
            // setBannerParams and setNativeParams both write manualImpressions, so whichever was
            // called last decides the value.
            config.manualImpressions = publisherOptions.manualImpressions;
            config.customOption = publisherOptions.customOption;
        }
    }
    
    @Override
    public final LoaderHandle build() {
        final CallbackRegistry callbacks = this.callbacks;
        Objects.requireNonNull(callbacks);
        // The format ids below are read from the snapshot's fields, not from the registry
        // directly.
        final CallbackSnapshot snapshot = new CallbackSnapshot(callbacks);
        final AdLoaderConfig config = this.config;
        // format ids derived from which callbacks are registered
        final ArrayList<String> formats = new ArrayList<String>();
        // Ids are added in the order of these checks, not the order of registration. For example,
        // with only an interstitial listener and a reward listener set, formats is ["6", "7"].
        // With an init listener added as well, it is ["6", "1", "7"].
        if (snapshot.interstitialListener != null) {
            formats.add(Integer.toString(6));
        }
        if (snapshot.initListener != null) {
            formats.add(Integer.toString(1));
        }
        if (snapshot.loadCallback != null) {
            formats.add(Integer.toString(2));
        }
        // Id 3 is added once, however many event callbacks are registered.
        if (snapshot.eventCallbacks.size > 0) {
            formats.add(Integer.toString(3));
        }
        if (snapshot.rewardListener != null) {
            formats.add(Integer.toString(7));
        }
        config.formatIds = formats;
        final AdLoaderConfig config2 = this.config;
        final ArrayList<String> keys = new ArrayList<String>(snapshot.eventCallbacks.size);
        int i = 0;
        // The custom format ids are the event callback keys, taken in the map's index order from 0
        // to size minus 1.
        while (i < snapshot.eventCallbacks.size) {
            keys.add((String) snapshot.eventCallbacks.keyAt(i));
            ++i;
        }
        config2.customFormatIds = keys;
        // A default is created only when setPublisherConfig was never called or was given a null
        // second argument.
        if (this.config.adSize == null) {
            this.config.adSize = AdSizeParcel.createDefault();
        }
        // The loader gets this builder's own config object, together with the snapshot and the
        // event handler.
        return new MediationAdLoader(this.context, this.contextProvider, this.config, snapshot, this.listener);
    }
}
