// Stand-in for the ad SDK's LoadAdError, under the name the app's code gives it.
package app.aderror;

import com.google.android.gms.ads.AdError;

public final class LoadError extends AdError {

    public LoadError(int code, String message) {
        super(code, message);
    }
}
