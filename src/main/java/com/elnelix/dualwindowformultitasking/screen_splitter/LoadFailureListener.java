/*
 * Failure callback that does nothing with the exception it receives.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoadFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {

    }
}
