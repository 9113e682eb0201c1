/*
 * Returns a new object per call chosen by the type fixed at construction: 0, 1 and 2 each pick a
 * fixed class, 3 returns the si.e value, and any other value builds a dj0.
 */
package ads.internal;

import java.util.Objects;

public final class SwitchFactory implements c21 {
    public final int type;

    @Override
    public final Object get() {
        int i = this.type;
        if (i == 0) {
            return new hm();
        }
        if (i == 1) {
            return new mc0();
        }
        if (i == 2) {
            return new ci0();
        }
        if (i != 3) {
            return new dj0();
        }
        wi e = si.e;
        // Throws NullPointerException if si.e is null.
        Objects.requireNonNull(e, "Cannot return null from a non-@Nullable @Provides method");
        return e;
    }

    public SwitchFactory(int i) {
        this.type = i;
    }
}
