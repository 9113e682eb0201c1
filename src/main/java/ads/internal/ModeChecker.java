/*
 * Integer validator shared through INSTANCE that accepts only 0 and 1, so accepts(1) is true while
 * accepts(2) and accepts(-1) are false.
 */
package ads.internal;

public final class ModeChecker implements IntValidator {
    public static final ModeChecker INSTANCE = new ModeChecker();

    @Override
    public final boolean accepts(int i) {
        boolean accepted;
        switch (i) {
            case 0:
                accepted = true;
                break;
            case 1:
                accepted = true;
                break;
            default:
                accepted = false;
                break;
        }
        return accepted;
    }
}
