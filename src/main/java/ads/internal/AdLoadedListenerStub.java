/*
 * Receives a remote native ad load, wraps the ad for a mapper, and hands that mapper to the
 * mediation listener adapter, which then notifies its remote listener. The stored load listener
 * must be an AbstractAdViewAdapter.f_2, or the cast throws ClassCastException.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdLoadedListenerStub extends AdListenerStub {
    public final formats.AdFormat.LoadListener listener;

    @Override
    public final void onAdLoaded(RemoteNativeAd remoteAd) {
        formats.AdFormat.LoadListener loadListener = this.listener;
        NativeAdWrapper wrapper = new NativeAdWrapper(remoteAd);
        AbstractAdViewAdapter.f_2 adapterListener = (AbstractAdViewAdapter.f_2) loadListener;
        adapters.NativeListener mediationListener = adapterListener.m;
        AbstractAdViewAdapter adapter = adapterListener.l;
        AbstractAdViewAdapter.b_2 mapper = new AbstractAdViewAdapter.b_2(wrapper);
        support.MediationListenerAdapter listenerAdapter = (support.MediationListenerAdapter) mediationListener;
        checks.ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        logging.AdLog.debug("Adapter called onAdLoaded.");
        // The new native mapper replaces any earlier one and the legacy mapper is cleared, so only
        // one mapper is set when the remote listener is told.
        listenerAdapter.nativeMapper = mapper;
        listenerAdapter.legacyMapper = null;
        support.MediationListenerAdapter.inspectAdapter(adapter);
        try {
            ((RemoteAdListener) listenerAdapter.remoteListener).onAdLoaded();
        } catch (RemoteException e) {
            // A failed remote call is only logged, and onAdLoaded returns normally.
            logging.AdLog.error("#007 Could not call remote method.", e);
        }
    }

    public AdLoadedListenerStub(formats.AdFormat.LoadListener loadListener) {
        this.listener = loadListener;
    }
}
