/*
 * Iterator over exactly one element: the first next() returns the item and sets consumed, after
 * which hasNext() is false and next() throws NoSuchElementException.
 */
package ads.internal;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends BaseIterator {
    public final Object item;
    public boolean consumed;

    public SingleItemIterator(Object obj) {
        this.item = obj;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return item;
    }
}
