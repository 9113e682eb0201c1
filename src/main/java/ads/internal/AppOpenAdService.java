/*
 * Binder interface of an app open ad. Loading and reloading a request report back through an
 * AdLoadCallback, while separate setters install listeners, callbacks and options. show and attach
 * take an ObjectHandle, and getters expose the ad unit, request info, extras, video controller and
 * loaded state.
 */
package ads.internal;

import android.os.Bundle;
import android.os.IInterface;

public interface AppOpenAdService extends IInterface {
    AdInfo getAdRequestInfo();

    String getAdUnitId();

    Bundle getExtras();

    VideoControllerInterface getVideoController();

    boolean isLoaded();

    void loadAd(AdRequestData request, AdLoadCallback callback);

    void reloadAd(AdRequestData request, AdLoadCallback callback);

    void setAdMetadataListener(AdMetadataListener listener);

    void setAdOptions(AdOptions options);

    void setContentCallback(ContentCallback callback);

    void setFullScreenCallback(FullScreenCallback callback);

    void setImmersive(boolean immersive);

    void setListener(AppOpenListener listener);

    void show(wrapper.ObjectHandle handle, boolean flag);

    void attach(wrapper.ObjectHandle handle);
}
