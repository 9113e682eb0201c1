/*
 * Binder interface with one callback that receives an EventPayload for each event.
 */
package ads.internal;

import android.os.IInterface;

public interface EventCallback extends IInterface {
    void onEvent(EventPayload event);
}
