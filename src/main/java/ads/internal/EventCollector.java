/*
 * Forwards each named session event to the registered named-event listeners by wrapping the name
 * and data in a NamedEventCallback.
 */
package ads.internal;

import java.util.Set;

import appevents.NamedEventListener;

public final class EventCollector extends ListenerDispatcher<NamedEventListener> implements NamedEventSink {

    public EventCollector(Set<ExecutorBoundListener<NamedEventListener>> set) {
        super(set);
    }

    @Override
    public final synchronized void onSessionEvent(String name, String data) {
        notifyListeners(new NamedEventCallback(name, data, 0));
    }
}
