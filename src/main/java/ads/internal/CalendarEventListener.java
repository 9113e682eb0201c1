/*
 * Dialog click handler that opens the system calendar's event editor, prefilled from the handler's
 * title, location, description and times. The intent is launched through the shared utilities
 * using the handler's context.
 */
package ads.internal;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Objects;

import services.ServiceRegistry;

public final class CalendarEventListener implements DialogInterface.OnClickListener {

    public final CalendarEventHandler handler;

    public CalendarEventListener(CalendarEventHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        CalendarEventHandler handler = this.handler;
        Objects.requireNonNull(handler);
        Intent data = new Intent("android.intent.action.EDIT").setData(CalendarContract.Events.CONTENT_URI);
        data.putExtra("title", handler.title);
        data.putExtra("eventLocation", handler.location);
        data.putExtra("description", handler.description);
        // Start and end times are added only when above -1, so a value of -1 or lower leaves that
        // field to the editor.
        if (handler.startTime > -1) {
            data.putExtra("beginTime", handler.startTime);
        }
        if (handler.endTime > -1) {
            data.putExtra("endTime", handler.endTime);
        }
        // A new-task flag is needed to start an activity from a context that is not itself an
        // Activity.
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ServiceRegistry.instance.utils.startIntent(this.handler.context, data);
    }
}
