/*
 * Binder interface with a single call that builds an ad instance from a wrapped object, a string
 * id and an adapter creator, returning the instance as an IBinder.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

import dynamic.IObjectWrapper;

public interface AdCreator extends IInterface {
    IBinder createAdInstance(IObjectWrapper wrapper, String id, IAdapterCreator adapterCreator);
}
