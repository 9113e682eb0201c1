/*
 * Guards one lazily created ActivityLifecycleTracker behind a single lock. Through it, callers
 * register the tracker with the Application once, read the current activity, and add or remove
 * listeners. register resolves the Application from the context and installs the tracker as
 * lifecycle callbacks. It also seeds the tracker with the context when that context is an
 * Activity, and reads the tracker's timeout from a flag. Listeners may be added before register;
 * they go onto the same tracker that register later initializes.
 */
package ads.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class ActivityTracker {
    public final Object lock = new Object();
    public ActivityLifecycleTracker tracker = null;
    public boolean registered = false;

    public final Activity getActivity() {
        synchronized (this.lock) {
            ActivityLifecycleTracker lifecycleTracker = this.tracker;
            if (lifecycleTracker == null) {
                // Until register or addListener creates a tracker, there is no current activity.
                return null;
            }
            return lifecycleTracker.currentActivity;
        }
    }

    public final void register(Context context) {
        synchronized (this.lock) {
            if (!this.registered) {
                Application application = null;
                // Prefers the application context and falls back to the given context when that is
                // null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                }
                // When neither context is an Application, the method returns without setting
                // registered, so a later call with a different context can try again.
                if (application == null) {
                    logging.AdLog.logWarning("Can not cast Context to Application");
                    return;
                }
                if (this.tracker == null) {
                    this.tracker = new ActivityLifecycleTracker();
                }
                ActivityLifecycleTracker lifecycleTracker = this.tracker;
                // Checked separately from registered, so a tracker that is already initialized is
                // never added to the Application twice.
                if (!lifecycleTracker.initialized) {
                    application.registerActivityLifecycleCallbacks(lifecycleTracker);
                    if (context instanceof Activity) {
                        lifecycleTracker.setActivity((Activity) context);
                    }
                    lifecycleTracker.application = application;
                    LongFlag timeoutFlag = AdFlags.ACTIVITY_TRACKER_TIMEOUT;
                    lifecycleTracker.timeoutMillis = AdClient.instance.flags.get(timeoutFlag).longValue();
                    lifecycleTracker.initialized = true;
                }
                this.registered = true;
            }
        }
    }

    public final void addListener(ActivityListener listener) {
        synchronized (this.lock) {
            if (this.tracker == null) {
                this.tracker = new ActivityLifecycleTracker();
            }
            ActivityLifecycleTracker lifecycleTracker = this.tracker;
            // The listener list has its own lock. In this class it is always taken after
            // this.lock, never before.
            synchronized (lifecycleTracker.listenerLock) {
                lifecycleTracker.listeners.add(listener);
            }
        }
    }

    public final void removeListener(ActivityListener listener) {
        synchronized (this.lock) {
            ActivityLifecycleTracker lifecycleTracker = this.tracker;
            // There is nothing to remove if no tracker was ever created.
            if (lifecycleTracker == null) {
                return;
            }
            synchronized (lifecycleTracker.listenerLock) {
                lifecycleTracker.listeners.remove(listener);
            }
        }
    }
}
