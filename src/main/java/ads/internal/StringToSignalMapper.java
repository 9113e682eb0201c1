/*
 * Shared stateless Transform that wraps a String in a TextSignal with argument 1. Input that is
 * not a String fails the cast.
 */
package ads.internal;

public final class StringToSignalMapper implements Transform {
    public static final StringToSignalMapper INSTANCE = new StringToSignalMapper();

    public StringToSignalMapper() {
    }

    public final Object apply(Object obj) {
        return new TextSignal((String) obj, 1);
    }
}
