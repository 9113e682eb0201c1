/*
 * Binder stub base for ClearcutService, with a helper that turns an IBinder into that interface.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ClearcutStub extends BinderStub implements ClearcutService {
    protected ClearcutStub() {
        super(null);
    }

    public static ClearcutService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
        // An in-process binder returns its own local ClearcutService; any other binder is wrapped
        // in a ClearcutProxy.
        return queryLocalInterface instanceof ClearcutService ? (ClearcutService) queryLocalInterface : new ClearcutProxy(iBinder);
    }
}
