package app.config;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Identity is the key alone, so two options with the same key but different defaults or encoders
 * are equal.
 */
public final class Option<T> {
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new NoOpUpdater();
    public final CacheKeyUpdater<T> encoder;
    /**
     * Stays null until the first digest update, which fills it from the key.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T value;

    /**
     * Interface for adding an option's key and value to a digest.
     */
    public interface CacheKeyUpdater<T> {
        /**
         * Called to add the option's {@code keyBytes} and {@code value} to the given
         * {@code MessageDigest}.
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public Option(String key, T value, CacheKeyUpdater<T> encoder) {
        // A null or empty key is rejected here, so equals and hashCode can use the key without a
        // null check.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.encoder = encoder;
    }

    /**
     * Creates an Option for the given key and default value that adds nothing to a digest.
     *
     * @param key   The option's key.
     * @param value The option's default value.
     * @param <T>   The type of the value.
     * @throws IllegalArgumentException if the key is null or empty.
     */
    public static <T> Option<T> of(String key, T value) {
        // The shared no-op updater is used, so this option never changes a digest.
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        // The shared instance ignores every argument, so one object serves every T.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option<?>) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    private static final class NoOpUpdater implements CacheKeyUpdater<Object> {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest b) {
            // Do nothing.
        }
    }
}
