/*
 * Declares a binder callback that receives an app event as two strings.
 */
package ads.internal;

import android.os.IInterface;

public interface AppEventCallback extends IInterface {
  void onAppEvent(String str, String str2);
}
