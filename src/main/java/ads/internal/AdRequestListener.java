/*
 * Binder interface for asking for signals. Three methods take a SignalRequest and one takes a URL,
 * and each answers through a SignalRequestCallback instead of a return value.
 */
package ads.internal;

import android.os.IInterface;

public interface AdRequestListener extends IInterface {
    void requestSignals(SignalRequest request, SignalRequestCallback callback);

    void requestCachedSignals(SignalRequest request, SignalRequestCallback callback);

    void requestOfflineSignals(SignalRequest request, SignalRequestCallback callback);

    void requestByUrl(String url, SignalRequestCallback callback);
}
