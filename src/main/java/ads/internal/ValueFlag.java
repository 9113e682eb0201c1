/*
 * The flag form reads its value through the source that FlagsInitializer publishes in FlagStore.
 * The queue form keeps at most ten SignalEntry items in arrival order, numbering and scoring each
 * one as it is added, and removes a matching duplicate on request. Every queue operation locks on
 * the lock object.
 */
package ads.internal;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Either a typed flag (key in value, default in lock) or a bounded queue of
 * entries (queue in value, counter in type), depending on the constructor.
 */
public class ValueFlag {

    public final Object lock;

    public int type;

    public Serializable value;

    public Object getValue() {
        FlagSource source = FlagStore.instance.get();
        if (source != null) {
            // type picks the getter through FlagTypes.indexMap, so it must be at least 1: the
            // factories use 1 for boolean, 2 for long and 4 for string. Type 0, as the queue
            // constructor leaves it, throws ArrayIndexOutOfBoundsException.
            switch (FlagTypes.indexMap[this.type - 1]) {
                case 1:
                    return source.getBoolean((String) this.value, (Boolean) this.lock);
                case 2:
                    return source.getLong((String) this.value, (Long) this.lock);
                case 3:
                    return source.getDouble((String) this.value, (Double) this.lock);
                case 4:
                    return source.getString((String) this.value, (String) this.lock);
                default:
                    throw new IllegalStateException();
            }
        }
        // Reached when no source has been published, that is before FlagsInitializer.get sets one.
        throw new IllegalStateException("Flag is not initialized.");
    }

    public final boolean removeDuplicate(SignalEntry entry) {
        synchronized (this.lock) {
            Iterator<SignalEntry> it = ((List) this.value).iterator();
            // At most one other entry is removed, the first one whose hash matches; the identity
            // check skips the entry itself.
            while (it.hasNext()) {
                SignalEntry next = it.next();
                // Settings are read again for each element. With hash mode off, entries match on
                // contentHash. With it on, they match on alternateHash, unless dedup is disabled,
                // in which case nothing is removed.
                if (!((common.AppSettings) runtime.AdsServices.instance.settingsProvider.get()).isHashModeEnabled()) {
                    if (entry != next && next.contentHash.equals(entry.contentHash)) {
                        it.remove();
                        return true;
                    }
                } else if (!((common.AppSettings) runtime.AdsServices.instance.settingsProvider.get()).isDedupDisabled() && entry != next && next.alternateHash.equals(entry.alternateHash)) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    public final void enqueue(SignalEntry entry) {
        synchronized (this.lock) {
            // At ten entries the oldest, at index 0, is dropped first, so enqueue keeps the queue
            // at ten.
            if (((List) this.value).size() >= 10) {
                logging.AdLog.debug("Queue is full, current size = " + ((List) this.value).size());
                ((List) this.value).remove(0);
            }
            // In the queue form type is the next sequence number, starting at 0, so the first
            // entry gets 0 and the next gets 1.
            int sequence = this.type;
            this.type = sequence + 1;
            entry.sequence = sequence;
            synchronized (entry.lock) {
                int count = entry.count;
                int entrySequence = entry.sequence;
                int maxScore = entry.maxScore;
                int countWeight = entry.countWeight;
                int sequenceWeight = entry.sequenceWeight;
                // Example: count 3, countWeight 2, sequence 5 and sequenceWeight 1 give 3*2 + 5*1
                // = 11, which replaces a maxScore of 8 but not one of 12. With fixedScore the
                // score is just sequenceWeight, and maxScore only ever rises here.
                int score = entry.fixedScore ? sequenceWeight : (count * countWeight) + (entrySequence * sequenceWeight);
                if (score > maxScore) {
                    entry.maxScore = score;
                }
            }
            ((List) this.value).add(entry);
        }
    }

    public ValueFlag() {
        this.lock = new Object();
        this.value = new LinkedList();
    }

    public ValueFlag(String str, Object obj, int i) {
        this.value = str;
        this.lock = obj;
        this.type = i;
    }

    public static ValueFlag ofLong(String str, long j) {
        return new ValueFlag(str, Long.valueOf(j), 2);
    }

    public static ValueFlag ofBoolean(String str, boolean z) {
        return new ValueFlag(str, Boolean.valueOf(z), 1);
    }

    public static ValueFlag ofString(String str, String str2) {
        return new ValueFlag(str, str2, 4);
    }
}
