/*
 * Dialog button listener that closes its dialog, whatever button index is passed in.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
