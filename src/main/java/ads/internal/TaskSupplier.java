/*
 * Signal source whose kind picks the result. Kind 0 submits an IndexedTask bound to itself to the
 * executor held in first, and any other kind returns an already completed StringPairSignal built
 * from first and second.
 */
package ads.internal;

public final class TaskSupplier implements SignalSource {
    public final int kind;
    public Object first;
    public final Object second;

    @Override
    public final PendingResult provide() {
        switch (kind) {
            case 0:
                return ((ListeningExecutor) first).submit(new IndexedTask(this, 2));
            default:
                return AsyncResults.immediate(new StringPairSignal((String) first, (String) second));
        }
    }

    public TaskSupplier(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
