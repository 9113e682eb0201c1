/*
 * Decodes incoming binder calls for the app open load callback and forwards them to
 * AppOpenLoadCallbackImpl, casting itself to that type, so any other subclass fails the cast. Code
 * 1 carries a loaded ad, code 2 an int and code 3 an error parcel. Any other code returns false
 * without writing a reply, and each handled code writes an empty no-exception reply.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Objects;

public abstract class AppOpenLoadCallbackStub extends BinderStub implements AppOpenAdLoadCallback {
    public AppOpenLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                AdErrorParcel error = ParcelHelper.readTyped(data, AdErrorParcel.CREATOR);
                AppOpenLoadCallbackImpl impl = (AppOpenLoadCallbackImpl) this;
                if (impl.callback != null) {
                    error.toAdError();
                    Objects.requireNonNull(impl.callback);
                    Objects.requireNonNull(impl.callback);
                }
            } else {
                // The int is read and discarded.
                data.readInt();
            }
        } else {
            AppOpenLoadCallbackImpl impl = (AppOpenLoadCallbackImpl) this;
            IBinder binder = data.readStrongBinder();
            AppOpenAdInterface appOpenAd = null;
            if (binder != null) {
                // A binder from the same process yields its local object directly, and any other
                // binder is wrapped in a proxy. A null binder passes null to onAppOpenAdLoaded.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                if (localInterface instanceof AppOpenAdInterface) {
                    appOpenAd = (AppOpenAdInterface) localInterface;
                } else {
                    appOpenAd = new AppOpenAdProxy(binder);
                }
            }
            impl.onAppOpenAdLoaded(appOpenAd);
        }
        reply.writeNoException();
        return true;
    }
}
