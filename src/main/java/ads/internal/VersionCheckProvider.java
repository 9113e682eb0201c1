/*
 * Signal fetcher. getSignals returns a settable result and starts a background SignalFetchTask for
 * it only when the availability check returns 0 or 2. The other two methods return already
 * completed results holding null or the given message.
 */
package ads.internal;

import android.content.Context;

public final class VersionCheckProvider implements SignalFetcher {
    @Override
    public final PendingResult getSignals(Context context) {
        SettableResult result = new SettableResult<>();
        ClientUtil clientUtil = AdClient.instance.clientUtil;
        int status = availability.ServiceAvailability.instance.checkAvailability(context, 12451000);
        if (status == 0 || status == 2) {
            AdThreads.background.execute(new SignalFetchTask(context, result));
        }
        return result;
    }

    @Override
    public final PendingResult getNullSignals() {
        return AsyncResults.immediate(null);
    }

    @Override
    public final PendingResult getSignalsWithMessage(String message) {
        return AsyncResults.immediate(message);
    }
}
