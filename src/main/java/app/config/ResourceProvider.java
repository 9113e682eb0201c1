package app.config;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Provider} of {@link Resource} values that picks a {@link Decoder} for the given {@link Options}.
 */
public interface ResourceProvider<T> extends Provider<Resource<T>> {
    /**
     * Returns the decoder to use for resources read under the given options.
     */
    Decoder createDecoder(Options options);
}
