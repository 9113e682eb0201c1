/*
 * Binder stub that decodes calls for a native ad view holder and forwards them to this object cast
 * as NativeAdViewHolderDelegate, so only subclasses of that type work. Code 1 attaches a wrapped
 * view, code 2 detaches the current native ad, and code 3 sets its click-confirming view. Any
 * other code returns false.
 */
package ads.internal;

import android.os.Parcel;
import android.view.View;

public abstract class NativeAdViewHolderStub extends BinderStub {
    public NativeAdViewHolderStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    wrapping.WrappedObject viewWrapper = wrapping.WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                    NativeAdViewHolderDelegate delegate = (NativeAdViewHolderDelegate) this;
                    synchronized (delegate) {
                        // With no native ad attached, code 3 still reads the binder and replies
                        // with success, but does nothing.
                        if (delegate.nativeAd != null) {
                            Object unwrapped = wrapping.WrappedObjects.unwrap(viewWrapper);
                            if (!(unwrapped instanceof View)) {
                                logging.AdLog.warn("Calling NativeAdViewHolderNonagonDelegate.setClickConfirmingView with wrong wrapped object");
                            } else {
                                NativeAdPresenter presenter = delegate.nativeAd;
                                View view = (View) unwrapped;
                                // Locks are taken delegate first, then presenter.
                                synchronized (presenter) {
                                    presenter.clickHandler.setClickConfirmingView(view);
                                }
                            }
                        }
                    }
                } else {
                    // Unknown codes return false without writing to the reply parcel.
                    return false;
                }
            } else {
                NativeAdViewHolderDelegate delegate2 = (NativeAdViewHolderDelegate) this;
                synchronized (delegate2) {
                    NativeAdPresenter presenter = delegate2.nativeAd;
                    if (presenter != null) {
                        // Detaching and clearing both run under the delegate lock, which code 3
                        // also holds while it reads nativeAd.
                        presenter.detach(delegate2);
                        delegate2.nativeAd = null;
                    }
                }
            }
        } else {
            wrapping.WrappedObject viewWrapper2 = wrapping.WrappedObject.Stub.asInterface(parcel.readStrongBinder());
            ((NativeAdViewHolderDelegate) this).attachView(viewWrapper2);
        }
        // Each handled code ends with an empty success header in the reply.
        parcel2.writeNoException();
        return true;
    }
}
