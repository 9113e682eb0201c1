/*
 * Holds option values keyed by Option and serves as a Glide cache Key; an option with no stored
 * value yields its own default. updateDiskCacheKey walks the map by index and passes each option
 * and its value to the holder. The holder has the option's updater write the key bytes and the
 * value into the digest. Equality and hash follow the stored map, and Option itself compares by
 * key alone.
 */
package app.config;

import app.util.KeyedArrayMap;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
    public final KeyedArrayMap<Option<?>, Object> values = new KeyedArrayMap<>();

    @SuppressWarnings("unchecked")
    private static <T> void updateDiskCacheKey(
            Option<T> option, Object value, MessageDigest messageDigest) {
        CacheKeyUpdaterHolder.update(option, value, messageDigest);
    }

    /**
     * Copies all values from the given {@link Options} into the current {@link Options}.
     */
    public void putAll(Options other) {
        values.putAll(other.values);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first so that an option set to null returns null; only an option
        // never set falls back to option.value.
        return (values.containsKey(option)
                ? (T) values.getOrDefault(option, null)
                : option.value);
    }

    // Adds every option's key bytes and value to the digest
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size; i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);

            updateDiskCacheKey(option, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    private static final class CacheKeyUpdaterHolder {
        @SuppressWarnings("unchecked")
        static <T> void update(Option<T> option, Object value, MessageDigest messageDigest) {
            Option.CacheKeyUpdater<T> encoder = option.encoder;
            // The key bytes are computed once and kept on the option
            if (option.keyBytes == null) {
                // Racing threads may each compute the bytes, but they get the same bytes from the
                // same key.
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            encoder.update(option.keyBytes, (T) value, messageDigest);
        }
    }

}
