/*
 * Supplier whose kind code chooses what get returns: a fixed string for kind 0, otherwise a new
 * counter, string pair or response state object.
 */
package ads.internal;

public final class ConstantFactory implements Supplier {

    public final int kind;

    public ConstantFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        if (i == 0) {
            return "app_open_ad";
        } else if (i == 1) {
            return new EventCounter();
        } else if (i == 2) {
            return new StringPair();
        } else {
            return new ResponseState();
        }
    }
}
