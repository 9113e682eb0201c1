/*
 * Decodes incoming binder transactions by their code and forwards each one to an abstract
 * RemoteMediationAdapter method that a subclass implements. Each case reads its arguments from the
 * request parcel in a fixed order, and the caller must write them in that same order. A listener
 * or callback binder becomes the local object when it lives in this process, and otherwise a proxy
 * wraps it. Calls that return nothing break out to one shared success reply. Calls that return a
 * value write their own reply and return early. Codes with no case, such as 29 or anything above
 * 37, return false.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import wrapper.RemoteObject;

public abstract class MediationAdapterStub extends BinderStub implements RemoteMediationAdapter {
    /**
     * The first parcel is the request and the second is the reply. The method returns true once
     * the reply has been written for a known code.
     */
    @Override 
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        switch (n) {
            case 1: {
                // Read order for code 1 is: the wrapper binder, the ad size parcelable, the
                // request parcelable, the string, then the listener binder. Reading a field out of
                // place shifts every field after it.
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdSizeParcel adSize = ParcelHelper.readParcelable(parcel, AdSizeParcel.CREATOR);
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                // A null listener binder leaves listener null, and null is passed on to the
                // adapter method.
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    // queryLocalInterface returns the implementing object when the binder was
                    // created in this process, so no proxy is needed. For a binder from another
                    // process it returns null, and the else branch wraps that binder in a proxy.
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadBannerAd(wrapper, adSize, request, string, listener);
                break;
            }
            case 2: {
                final IInterface view = this.getWrappedView();
                // The no-exception header must be written before the result, because the caller
                // reads that header first.
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, view);
                // Returning here skips the shared writeNoException at the end of the method, which
                // would otherwise write a second header into the reply.
                return true;
            }
            case 3: {
                // Code 3 uses the same layout as code 1, minus the ad size.
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadInterstitialAd(wrapper, request, string, listener);
                break;
            }
            case 4: {
                // Commands that take no arguments read nothing from the request and reply through
                // the shared tail at the end.
                this.showInterstitial();
                break;
            }
            case 5: {
                this.destroy();
                break;
            }
            case 6: {
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdSizeParcel adSize = ParcelHelper.readParcelable(parcel, AdSizeParcel.CREATOR);
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                // Codes 6, 7, 14 and 35 carry a second string right after the first. It must be
                // read before the listener binder.
                final String string2 = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadBannerAdWithExtras(wrapper, adSize, request, string, string2, listener);
                break;
            }
            case 7: {
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final String string2 = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadInterstitialAdWithExtras(wrapper, request, string, string2, listener);
                break;
            }
            case 8: {
                this.pause();
                break;
            }
            case 9: {
                this.resume();
                break;
            }
            case 10: {
                // Java evaluates arguments left to right, so the parcel is read in this order:
                // wrapper, request, string, listener binder, then a trailing string. Reordering
                // the arguments changes the wire layout.
                this.initializeForRewarded(RemoteObject.Stub.asInterface(parcel.readStrongBinder()), ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR), parcel.readString(),
                        ListenerStub.asInterface(parcel.readStrongBinder()), parcel.readString());
                break;
            }
            case 11: {
                // Reads only a request and a string, with no wrapper or listener.
                this.loadRewardedAd(ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR), parcel.readString());
                break;
            }
            case 12: {
                this.showVideo();
                break;
            }
            case 13: {
                // The boolean goes over the wire as int 1 or 0, written after the no-exception
                // header.
                final int initialized = this.isInitialized() ? 1 : 0;
                parcel2.writeNoException();
                final ClassLoader classLoader = ParcelHelper.classLoader;
                parcel2.writeInt(initialized);
                return true;
            }
            case 14: {
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final String string2 = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                // The native options parcelable and the string list are read after the listener
                // binder, because they are the last arguments and are evaluated last.
                this.loadNativeAd(wrapper, request, string, string2, listener, ParcelHelper.readParcelable(parcel, NativeOptionsParcel.CREATOR), parcel.createStringArrayList());
                break;
            }
            case 15: {
                // Getters for codes 15, 16, 24, 26, 27 and 36 reply with a binder interface
                // through ParcelHelper.writeInterface.
                final IInterface mapper = this.getInstallAdMapper();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, mapper);
                return true;
            }
            case 16: {
                final IInterface mapper = this.getContentAdMapper();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, mapper);
                return true;
            }
            case 17: {
                // Getters for codes 17, 18, 19, 33 and 34 reply with a parcelable rather than a
                // binder.
                final Parcelable info = this.getBannerAdapterInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, info);
                return true;
            }
            case 18: {
                final Parcelable interstitialAdapterInfo = this.getInterstitialAdapterInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, interstitialAdapterInfo);
                return true;
            }
            case 19: {
                final Parcelable info = this.getAdapterInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, info);
                return true;
            }
            case 20: {
                // The two strings follow the request in this order: first string, then second
                // string.
                this.loadRewardedAdWithExtras(ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR), parcel.readString(), parcel.readString());
                break;
            }
            case 21: {
                // The show-style calls for codes 21, 30 and 37 each read a single wrapper binder.
                this.showWithContext(RemoteObject.Stub.asInterface(parcel.readStrongBinder()));
                break;
            }
            case 22: {
                final int ready = this.isAdapterReady() ? 1 : 0;
                parcel2.writeNoException();
                final ClassLoader classLoader = ParcelHelper.classLoader;
                parcel2.writeInt(ready);
                return true;
            }
            case 23: {
                // Here ListenerStub.asInterface converts the listener binder, instead of the
                // inline local-or-proxy check. The string list is read after that binder.
                this.initializeWithListener(RemoteObject.Stub.asInterface(parcel.readStrongBinder()), ListenerStub.asInterface(parcel.readStrongBinder()),
                        parcel.createStringArrayList());
                break;
            }
            case 24: {
                final IInterface mapper = this.getUnifiedAdMapper();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, mapper);
                return true;
            }
            case 25: {
                final ClassLoader classLoader = ParcelHelper.classLoader;
                // Any nonzero int is read as true, so 2 turns immersive mode on just as 1 does.
                this.setImmersiveMode(parcel.readInt() != 0);
                break;
            }
            case 26: {
                final IInterface videoController = this.getVideoController();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, videoController);
                return true;
            }
            case 27: {
                final IInterface templateAd = this.getCustomTemplateAd();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, templateAd);
                return true;
            }
            case 28: {
                // Codes 28 and 32 share code 3's layout: wrapper, request, string, listener
                // binder.
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadRewardedVideoAd(wrapper, request, string, listener);
                break;
            }
            case 30: {
                this.showRewardedAd(RemoteObject.Stub.asInterface(parcel.readStrongBinder()));
                break;
            }
            case 31: {
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final IBinder strongBinder = parcel.readStrongBinder();
                AdapterInitializationCallback callback = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
                    // This makes the same local-or-proxy choice as for listeners, but checks
                    // against the initialization callback descriptor.
                    callback = queryLocalInterface instanceof AdapterInitializationCallback ? (AdapterInitializationCallback)queryLocalInterface : new AdapterInitializationCallbackProxy(strongBinder);
                }
                // The config list is read last, using the typed-list creator for
                // AdapterConfigParcel.
                this.initialize(wrapper, callback, parcel.createTypedArrayList(AdapterConfigParcel.CREATOR));
                break;
            }
            case 32: {
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadRewardedInterstitialAd(wrapper, request, string, listener);
                break;
            }
            case 33: {
                final Parcelable versionInfo = this.getVersionInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, versionInfo);
                return true;
            }
            case 34: {
                final Parcelable sdkVersionInfo = this.getSdkVersionInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, sdkVersionInfo);
                return true;
            }
            case 35: {
                final RemoteObject wrapper = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                final AdSizeParcel adSize = ParcelHelper.readParcelable(parcel, AdSizeParcel.CREATOR);
                final AdRequestParcel request = ParcelHelper.readParcelable(parcel, AdRequestParcel.CREATOR);
                final String string = parcel.readString();
                final String string2 = parcel.readString();
                final IBinder strongBinder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (strongBinder != null) {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener)queryLocalInterface;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadAdaptiveBannerAd(wrapper, adSize, request, string, string2, listener);
                break;
            }
            case 36: {
                final IInterface mapper = this.getRewardMapper();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, mapper);
                return true;
            }
            case 37: {
                this.showAppOpenAd(RemoteObject.Stub.asInterface(parcel.readStrongBinder()));
                break;
            }
            default: {
                return false;
            }
        }
        // Every case that breaks out of the switch ends here with an empty success reply.
        parcel2.writeNoException();
        return true;
    }
    
    /**
     * Passes the descriptor string for this interface to the base constructor. It is a different
     * string from the listener and callback descriptors checked above.
     */
    public MediationAdapterStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }
}
