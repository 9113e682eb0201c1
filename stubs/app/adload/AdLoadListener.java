// Stand-in for the ad SDK's load callback of full-screen ads, under the name the app's code gives it.
package app.adload;

import app.aderror.LoadError;

public abstract class AdLoadListener {

    public void onLoaded(Object loadedAd) {
    }

    public void onLoadFailed(LoadError error) {
    }
}
