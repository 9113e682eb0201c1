/*
 * ContextWrapper with an unwrap helper: for this wrapper type, unwrap returns the base context;
 * for any other context, it returns the application context, or the given context when that is
 * null. Each of the five overrides below throws NoSuchMethodError instead of delegating.
 */
package ads.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class SafeContextWrapper extends ContextWrapper {
    public static Context unwrap(Context context) {
        if (context instanceof SafeContextWrapper) {
            return ((SafeContextWrapper) context).getBaseContext();
        }
        // For an ordinary context such as an Activity, the result is its application context when
        // one is available.
        Context applicationContext = context.getApplicationContext();
        return applicationContext == null ? context : applicationContext;
    }

    @Override
    public final Context getApplicationContext() {
        throw new NoSuchMethodError();
    }

    @Override
    public final synchronized ApplicationInfo getApplicationInfo() {
        throw new NoSuchMethodError();
    }

    @Override
    public final synchronized String getPackageName() {
        throw new NoSuchMethodError();
    }

    @Override
    public final synchronized String getPackageResourcePath() {
        throw new NoSuchMethodError();
    }

    @Override
    public final synchronized void startActivity(Intent intent) {
        throw new NoSuchMethodError();
    }

    protected SafeContextWrapper() {
        super(null);
    }
}
