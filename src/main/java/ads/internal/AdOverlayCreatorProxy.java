/*
 * Client-side binder proxy for the overlay creator interface, which sends a wrapped object to the
 * remote side and hands back the binder it returns.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.IObjectWrapper;

public final class AdOverlayCreatorProxy extends BaseBinderProxy implements IAdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }

    public final IBinder createOverlay(IObjectWrapper wrapper) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, wrapper);
        // Transaction code 1 must match the code the remote stub dispatches on; the wrapper is the
        // only argument written.
        Parcel reply = transact(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The reply parcel is recycled once the binder has been read, so it must not be touched
        // after this line.
        reply.recycle();
        return readStrongBinder;
    }
}
