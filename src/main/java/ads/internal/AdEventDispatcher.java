/*
 * Fans each ad lifecycle, app, video, impression and audio event out to whichever typed listeners
 * are currently set in its atomic slots. Every handler first checks parent, set through onChained,
 * and if one is present hands the event to it and returns, so only a dispatcher with no parent
 * notifies listeners. Each listener call sits in its own try block, so a RemoteException from one
 * is logged and the remaining listeners are still called. Slots can be set or cleared from any
 * thread, and a slot that is null at the moment it is read is skipped.
 */
package ads.internal;

import android.os.RemoteException;

import client.BaseAdListener;
import holders.ListenerHolder;
import logging.AdLogger;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventDispatcher extends BaseAdListener implements AdLifecycleListener, AppEventSink, VideoEventSink, ImpressionEventSink, AudioEventSink, Chainable {
    /**
     * Supplies the holder whose StateTracker onAdClosed updates, and is read only there.
     */
    public final ListenerConfig config;
    /**
     * Read only by onAdClicked and set through setDelegate.
     */
    public final AtomicReference<BaseAdListener> delegate = new AtomicReference<BaseAdListener>();
    /**
     * Read by onVideoProgress and onVideoEnd.
     */
    public final AtomicReference<VideoListener> videoListener = new AtomicReference<VideoListener>();
    /**
     * Receives the widest range of events: closed, opened, shown, app events and both impression
     * calls.
     */
    public final AtomicReference<AdCallback> adListener = new AtomicReference<AdCallback>();
    public final AtomicReference<FullScreenListener> fullScreenListener = new AtomicReference<FullScreenListener>();
    /**
     * Notified only of app events, with a newly wrapped EventPayload plus the two raw strings.
     */
    public final AtomicReference<InterstitialListener> interstitialListener = new AtomicReference<InterstitialListener>();
    /**
     * Notified only of app events, receiving the AppEvent itself and both strings.
     */
    public final AtomicReference<NativeListener> nativeListener = new AtomicReference<NativeListener>();
    /**
     * Read only by onAudioEvent.
     */
    public final AtomicReference<AudioListener> audioListener = new AtomicReference<AudioListener>();
    // When set, every event is forwarded to the last dispatcher of the chain
    public AdEventDispatcher parent = null;

    /**
     * The config is stored as given, and its holder may be null, which onAdClosed tolerates.
     */
    public AdEventDispatcher(ListenerConfig config) {
        this.config = config;
    }

    public final void setDelegate(BaseAdListener listener) {
        delegate.set(listener);
    }

    @Override
    public final void onAdClosed() {
        // Forward and stop. The parent runs the same check, so the event travels up until a
        // dispatcher without a parent handles it. The cast requires the parent to be an
        // AdEventDispatcher.
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAdClosed();
            return;
        }
        // The tracker is updated with its own current state under its monitor before any listener
        // hears of the close. A holder whose listener is not a StateTracker throws
        // ClassCastException here, and no listener is then called.
        ListenerHolder holder = this.config.holder;
        if (holder != null) {
            StateTracker tracker = (StateTracker) holder.listener;
            synchronized (tracker) {
                tracker.update(tracker.state);
            }
        }
        AdCallback adCallback = (AdCallback) this.adListener.get();
        if (adCallback != null) {
            try {
                adCallback.onAdClosed();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
        // Called after adListener, so a RemoteException there is logged and does not stop this
        // call.
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onAdClosed();
            } catch (RemoteException e2) {
                AdLogger.logWarning("#007 Could not call remote method.", e2);
            }
        }
    }

    @Override
    public final void onAdOpened() {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAdOpened();
            return;
        }
        AdCallback adCallback = (AdCallback) this.adListener.get();
        if (adCallback != null) {
            try {
                adCallback.onAdOpened();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onAdOpened();
            } catch (RemoteException e2) {
                AdLogger.logWarning("#007 Could not call remote method.", e2);
            }
        }
        // The slot is read again rather than reusing adCallback, so a listener set or cleared
        // concurrently after the onAdOpened call decides who receives onAdShown. Within this
        // method onAdShown is called after onAdOpened.
        AdCallback adCallback2 = (AdCallback) this.adListener.get();
        if (adCallback2 != null) {
            try {
                adCallback2.onAdShown();
            } catch (RemoteException e3) {
                AdLogger.logWarning("#007 Could not call remote method.", e3);
            }
        }
    }

    @Override
    public final void onAppEvent(AppEvent appEvent, String str, String str2) {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAppEvent(appEvent, str, str2);
            return;
        }
        AdCallback adCallback = (AdCallback) this.adListener.get();
        if (adCallback != null) {
            try {
                // Each recipient gets its own new EventPayload built from the event's name and
                // value, and the two strings are not passed to adListener.
                adCallback.onAppEvent(new EventPayload(appEvent.getName(), appEvent.getValue()));
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
        InterstitialListener interstitial = (InterstitialListener) this.interstitialListener.get();
        if (interstitial != null) {
            try {
                interstitial.onAppEvent(new EventPayload(appEvent.getName(), appEvent.getValue()), str, str2);
            } catch (RemoteException e2) {
                AdLogger.logWarning("#007 Could not call remote method.", e2);
            }
        }
        // The full-screen and native listeners receive the AppEvent unwrapped.
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onAppEvent(appEvent);
            } catch (RemoteException e3) {
                AdLogger.logWarning("#007 Could not call remote method.", e3);
            }
        }
        NativeListener nativeAd = (NativeListener) this.nativeListener.get();
        if (nativeAd != null) {
            try {
                nativeAd.onAppEvent(appEvent, str, str2);
            } catch (RemoteException e4) {
                AdLogger.logWarning("#007 Could not call remote method.", e4);
            }
        }
    }

    @Override
    public final void onRewardedVideoCompleted() {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onRewardedVideoCompleted();
            return;
        }
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onRewardedVideoCompleted();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onAdImpression(EventData data) {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAdImpression(data);
            return;
        }
        AdCallback adCallback = (AdCallback) this.adListener.get();
        if (adCallback != null) {
            try {
                adCallback.onImpressionEvent(data);
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
        // This is a second notification, carrying only the value field after the full EventData
        // was sent above.
        AdCallback adCallback2 = (AdCallback) this.adListener.get();
        if (adCallback2 != null) {
            try {
                adCallback2.onImpressionValue(data.value);
            } catch (RemoteException e2) {
                AdLogger.logWarning("#007 Could not call remote method.", e2);
            }
        }
    }

    @Override
    public final void onFullScreenShown() {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onFullScreenShown();
            return;
        }
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onFullScreenShown();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onAudioEvent(AudioEvent event) {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAudioEvent(event);
            return;
        }
        AudioListener audio = (AudioListener) this.audioListener.get();
        if (audio != null) {
            try {
                audio.onAudioEvent(event);
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onVideoProgress(EventData data) {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onVideoProgress(data);
            return;
        }
        // A null data throws NullPointerException here, before any listener runs. The int is read
        // once and passed to both progress callbacks, while onVideoEvent receives the whole
        // EventData.
        int currentTimeMillis = data.value;
        VideoListener video = (VideoListener) this.videoListener.get();
        if (video != null) {
            try {
                video.onVideoEvent(data);
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
        // The slot is read a second time, as in onAdOpened.
        VideoListener video2 = (VideoListener) this.videoListener.get();
        if (video2 != null) {
            try {
                video2.onVideoProgress(currentTimeMillis);
            } catch (RemoteException e2) {
                AdLogger.logWarning("#007 Could not call remote method.", e2);
            }
        }
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onVideoProgress(currentTimeMillis);
            } catch (RemoteException e3) {
                AdLogger.logWarning("#007 Could not call remote method.", e3);
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAdDismissed();
            return;
        }
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onAdDismissed();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onVideoEnd() {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onVideoEnd();
            return;
        }
        VideoListener video = (VideoListener) this.videoListener.get();
        if (video != null) {
            try {
                video.onVideoEnd();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
        FullScreenListener fullScreen = (FullScreenListener) this.fullScreenListener.get();
        if (fullScreen != null) {
            try {
                fullScreen.onVideoEnd();
            } catch (RemoteException e2) {
                AdLogger.logWarning("#007 Could not call remote method.", e2);
            }
        }
    }

    @Override
    public final void onAdClicked() {
        Chainable chain = parent;
        if (chain != null) {
            ((AdEventDispatcher) chain).onAdClicked();
            return;
        }
        // Clicks go only to the delegate set by setDelegate, not to the typed slots.
        BaseAdListener listener = (BaseAdListener) this.delegate.get();
        if (listener != null) {
            try {
                listener.onAdClicked();
            } catch (RemoteException e) {
                AdLogger.logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onChained(Chainable chainable) {
        // Replaces any previous parent. Passing null detaches this dispatcher, and a Chainable
        // that is not an AdEventDispatcher throws ClassCastException.
        this.parent = (AdEventDispatcher) chainable;
    }
}
