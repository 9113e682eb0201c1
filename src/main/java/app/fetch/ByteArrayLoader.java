/*
 * Glide model loader that turns an in-memory byte array into an InputStream or a ByteBuffer. Each
 * factory supplies a decoder for one target type; buildLoadData pairs the array with that decoder
 * in a ByteArrayFetcher, which decodes once when loadData runs and passes the result straight to
 * the callback. Both decoders wrap the array instead of copying it, so writes to the array after a
 * load starts change what is read.
 */
package app.fetch;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A loader for data from {@code byte[]}s.
 *
 * @param <Data> The type of data from byte[]s will be obtained.
 */
public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    /** Decodes byte arrays into data. */
    public interface ByteArrayDecoder<Data> {
        /**
         * The fetcher reports this as its data class, so it must match what decode returns.
         */
        Class<Data> getDataClass();

        Data decode(byte[] model);
    }

    public final ByteArrayDecoder<Data> decoder;

    /** Factory for producing InputStreams from byte[]. */
    public static final class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        /**
         * The factories argument is ignored; each built loader gets its own anonymous decoder.
         */
        @Override
        public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory factories) {
            return new ByteArrayLoader<>(
                    new ByteArrayDecoder<InputStream>() {
                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }

                        @Override
                        public InputStream decode(byte[] model) {
                            // Each call returns a fresh stream positioned at the start of the
                            // array.
                            return new ByteArrayInputStream(model);
                        }
                    });
        }
    }

    /** Factory for producing ByteBuffers from byte[]. */
    public static final class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory factories) {
            return new ByteArrayLoader<>(
                    new ByteArrayDecoder<ByteBuffer>() {
                        @Override
                        public Class<ByteBuffer> getDataClass() {
                            return ByteBuffer.class;
                        }

                        @Override
                        public ByteBuffer decode(byte[] model) {
                            // The buffer starts at position 0 with its limit at the array length;
                            // an empty array gives a buffer with nothing remaining.
                            return ByteBuffer.wrap(model);
                        }
                    });
        }
    }

    public ByteArrayLoader(ByteArrayDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public LoadData<Data> buildLoadData(
            byte[] model, int width, int height, Options options) {
        // ObjectKey wraps the array object itself; Java arrays compare by identity, so two arrays
        // holding the same bytes get different keys.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override
    public boolean handles(byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    /**
     * Decodes synchronously inside loadData. It holds nothing to release or stop, so cleanup and
     * cancel are empty.
     */
    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteArrayDecoder<Data> decoder;

        public ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data>  decoder) {
            this.bytes = bytes;
            this.decoder = decoder;
        }

        @Override
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public DataSource getDataSource() {
            // Reported as local because the bytes are already in memory.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Nothing catches here, so an exception from decode leaves loadData instead of reaching
            // the callback.
            callback.onDataReady(decoder.decode(bytes));
        }
    }
}
