/*
 * Turns a binder into an AdOverlayCreator. A null binder stays null, a same-process binder returns
 * its local object, and any other binder is wrapped in an AdOverlayCreatorProxy. The superclass
 * receives the implementation class name.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class OverlayCreatorStub extends wrapper.RemoteFactory {
    public OverlayCreatorStub() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        if (localInterface instanceof AdOverlayCreator) {
            return (AdOverlayCreator) localInterface;
        }
        return new AdOverlayCreatorProxy(binder);
    }
}
