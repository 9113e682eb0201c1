/*
 * Sets up the global flag manager once, on the first get, and attaches a context to the items it
 * consumes. Setup stores the application context and manifest metadata, opens the flags
 * preferences, registers the manager for preference changes, publishes a FlagManagerSource to
 * FlagStore and reloads values. The ready gate opens whether setup succeeds or throws.
 */
package ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class FlagsInitializer implements ValueProvider, ItemConsumer {
    public final Context context;

    @Override
    public final Object get() {
        Context context = this.context;
        FlagManager manager = AdsGlobals.instance.flagManager;
        if (!manager.initialized) {
            synchronized (manager.lock) {
                // Checked again under manager.lock so only one thread runs setup; once initialized
                // is true, later calls skip the lock.
                if (!manager.initialized) {
                    if (!manager.initializing) {
                        manager.initializing = true;
                    }
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    manager.context = appContext;
                    try {
                        // Without GET_META_DATA, metaData is null. A missing package leaves
                        // metaData unset and setup goes on.
                        manager.metaData = packaging.PackageManagers.forContext(appContext).getApplicationInfo(manager.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException unused) {
                    }
                    try {
                        Context flagsContext = contexts.ContextResolver.resolve(context);
                        if (flagsContext == null) {
                            Context applicationContext = context.getApplicationContext();
                            flagsContext = applicationContext != null ? applicationContext : context;
                        }
                        FlagRegistry registry = AdsGlobals.instance.flagRegistry;
                        manager.sharedPreferences = flagsContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
                        SharedPreferences sharedPreferences = manager.sharedPreferences;
                        if (sharedPreferences != null) {
                            sharedPreferences.registerOnSharedPreferenceChangeListener(manager);
                        }
                        // The source is published before reload, so from here on
                        // ValueFlag.getValue no longer throws "Flag is not initialized."
                        FlagStore.instance.set(new FlagManagerSource(manager));
                        manager.reload();
                        // Set only when every step above succeeds; after an exception initialized
                        // stays false and the next get repeats setup.
                        manager.initialized = true;
                    } finally {
                        // Runs on both success and failure, so threads waiting on ready are always
                        // released.
                        manager.initializing = false;
                        manager.ready.open();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        // The item must be ContextAware or the cast throws; it receives the context given to the
        // constructor.
        ContextAware target = (ContextAware) obj;
        target.attachContext(context);
    }

    public FlagsInitializer(Context context) {
        this.context = context;
    }
}
