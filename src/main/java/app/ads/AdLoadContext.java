/*
 * Holds a Context and an AdLoadCallback together; both fields are public, mutable and stored
 * unchecked.
 */
package app.ads;

import android.content.Context;

public final class AdLoadContext {

    public Context context;
    public AdLoadCallback listener;


    public AdLoadContext(Context context, AdLoadCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface AdLoadCallback {
    }


}
