/*
 * Exposes a mediation NativeContentMapper through the native ad mapper API. Text fields, extras
 * and override flags are read straight from the mapper. Images and the icon are copied into
 * NativeImage objects, and a missing star rating becomes -1. trackViews binds the adapter's native
 * ad to the given view, either directly or through a registered NativeAdViewHolder. Several
 * methods only check that the mapper is non-null and return null or 0.
 */
package ads.internal;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;
import formats.NativeAd;
import formats.NativeAdViewHolder;
import formats.UnifiedNativeAdView;
import logging.AdLog;
import mediation.NativeContentMapper;
import video.VideoControllerHolder;

public final class UnifiedNativeAdMapper extends NativeAdMapperBase {

    public final NativeContentMapper mapper;

    public UnifiedNativeAdMapper(NativeContentMapper mapper) {
        this.mapper = mapper;
    }

    public final IObjectWrapper getAdChoicesContent() {
        // A null AdChoices view gives null instead of a wrapper around null.
        Object obj = this.mapper.adChoicesContent;
        if (obj == null) {
            return null;
        }
        return new ObjectWrapper<>(obj);
    }

    public final void recordImpression() {
        // This method only checks the mapper; a null mapper throws NullPointerException.
        Objects.requireNonNull(this.mapper);
    }

    public final IObjectWrapper getMediaView() {
        Objects.requireNonNull(this.mapper);
        return null;
    }

    public final void handleClick(IObjectWrapper viewWrapper) {
        NativeContentMapper mapper = this.mapper;
        View view = (View) ObjectWrapper.unwrap(viewWrapper);
        Objects.requireNonNull(mapper);
    }

    public final boolean getOverrideImpressionRecording() {
        return this.mapper.overrideImpressionRecording;
    }

    public final boolean getOverrideClickHandling() {
        return this.mapper.overrideClickHandling;
    }

    public final Bundle getExtras() {
        return this.mapper.extras;
    }

    public final void untrackView(IObjectWrapper viewWrapper) {
        NativeContentMapper mapper = this.mapper;
        View view = (View) ObjectWrapper.unwrap(viewWrapper);
        Objects.requireNonNull(mapper);
    }

    public final float getMediaContentAspectRatio() {
        Objects.requireNonNull(this.mapper);
        return 0.0f;
    }

    public final IObjectWrapper getRawAd() {
        Objects.requireNonNull(this.mapper);
        return null;
    }

    public final float getCurrentTime() {
        Objects.requireNonNull(this.mapper);
        return 0.0f;
    }

    public final void trackViews(IObjectWrapper viewWrapper, IObjectWrapper clickableViewsWrapper, IObjectWrapper nonClickableViewsWrapper) {
        HashMap hashMap = (HashMap) ObjectWrapper.unwrap(clickableViewsWrapper);
        HashMap hashMap2 = (HashMap) ObjectWrapper.unwrap(nonClickableViewsWrapper);
        NativeContentMapper mapper = this.mapper;
        View view = (View) ObjectWrapper.unwrap(viewWrapper);
        // This cast requires the mapper to be this adapter type; any other NativeContentMapper
        // throws ClassCastException.
        AbstractAdViewAdapter.b_2 adapterMapper = (AbstractAdViewAdapter.b_2) mapper;
        Objects.requireNonNull(adapterMapper);
        // A UnifiedNativeAdView takes the ad directly. Any other view is bound only when a
        // NativeAdViewHolder is registered for it, and otherwise nothing happens.
        if (view instanceof UnifiedNativeAdView) {
            ((UnifiedNativeAdView) view).setNativeAd(adapterMapper.o);
        } else {
            NativeAdViewHolder holder = NativeAdViewHolder.holders.get(view);
            if (holder != null) {
                NativeAdDelegate nativeAd = (NativeAdDelegate) adapterMapper.o;
                try {
                    // Views already registered with the delegate's engine are unregistered before
                    // the holder takes the ad. A RemoteException here is only logged, and the
                    // binding still goes ahead.
                    nativeAd.engine.unregisterViews();
                } catch (RemoteException e) {
                    AdLog.warn("", e);
                }
                holder.setNativeAd(adapterMapper.o);
            }
        }
    }

    public final String getHeadline() {
        return this.mapper.headline;
    }

    public final String getBody() {
        return this.mapper.body;
    }

    public final float getVideoDuration() {
        Objects.requireNonNull(this.mapper);
        return 0.0f;
    }

    public final String getCallToAction() {
        return this.mapper.callToAction;
    }

    public final IAttributionInfo getAttributionInfo() {
        return null;
    }

    public final List getImages() {
        List<NativeAd.Image> list = this.mapper.images;
        // A null image list from the mapper gives an empty list, never null.
        List arrayList = new ArrayList();
        if (list != null) {
            for (NativeAd.Image image : list) {
                // Each image is copied field by field, namely drawable, URI, scale, width and
                // height, into a NativeImage.
                arrayList.add(new NativeImage(image.getDrawable(), image.getUri(), image.getScale(), image.getWidth(), image.getHeight()));
            }
        }
        return arrayList;
    }

    public final INativeImage getIcon() {
        NativeAd.Image icon = this.mapper.icon;
        return icon != null ? new NativeImage(icon.getDrawable(), icon.getUri(), icon.getScale(), icon.getWidth(), icon.getHeight()) : null;
    }

    public final double getStarRating() {
        Double d = this.mapper.starRating;
        // A missing rating is reported as -1.0, so a real rating can be told apart from an absent
        // one.
        return d != null ? d.doubleValue() : -1.0d;
    }

    public final IVideoController getVideoController() {
        VideoControllerHolder holder = this.mapper.videoController;
        if (holder != null) {
            // The controller's delegate is returned, or null when the mapper has no video
            // controller.
            return holder.getDelegate();
        }
        return null;
    }

    public final String getPrice() {
        return this.mapper.price;
    }

    public final String getAdvertiser() {
        return this.mapper.advertiser;
    }

    public final String getStore() {
        return this.mapper.store;
    }
}
