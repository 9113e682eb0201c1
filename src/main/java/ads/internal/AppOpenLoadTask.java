/*
 * Creates an ad manager along one of the three paths that RemoteCall declares. runRemote asks the
 * remote factory through an object handle that wraps the context, callLocal uses the owner's local
 * factory, and runFallback logs and returns a NoOpAdManager. The remote and local paths pass the
 * same size info, ad unit and options; the remote path calls createInterstitialAdManager with a
 * fixed constant, and the local path passes 2.
 */
package ads.internal;

import android.content.Context;

public final class AppOpenLoadTask extends RemoteCall {
    public final RemoteAdFactory owner;
    public final Context context;
    public final AdSizeInfo requestInfo;
    public final String adUnitId;
    public final MediationAdapterCreator options;

    public AppOpenLoadTask(RemoteAdFactory owner, Context context, AdSizeInfo requestInfo, String adUnitId, MediationAdapterCreator options) {
        super();
        this.owner = owner;
        this.context = context;
        this.requestInfo = requestInfo;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    @Override
    public final Object runRemote(RemoteAdManagerFactory factory) {
        Context context = this.context;
        return factory.createInterstitialAdManager(new wrapper.ObjectHandleImpl<>(context), this.requestInfo, this.adUnitId, this.options, 204890000);
    }

    @Override
    public final Object callLocal() {
        // localFactory is cast to LocalAdFactory, so the owner must hold a factory of that type.
        return ((LocalAdFactory) this.owner.localFactory).createAdManager(this.context, this.requestInfo, this.adUnitId, this.options, 2);
    }

    @Override
    public final Object runFallback() {
        RemoteAdFactory.logFallback(this.context, "interstitial");
        return new NoOpAdManager();
    }
}
