package app.fetch;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Loads {@link java.nio.ByteBuffer}s from {@link java.io.File}s.
 */
public final class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(File model, int width, int height, i3.h_2 options) {
        return new LoadData<>(new e4.b_2(model), new FileByteBufferFetcher(model));
    }

    @Override
    public boolean handles(File model) {
        // Accepts every file; a missing or unreadable one is discovered only when d runs.
        return true;
    }

    /**
     * A factory for FileByteBufferLoaders.
     */
    public static final class FileByteBufferFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(ModelLoaderRegistry multiFactory) {
            return new FileByteBufferLoader();
        }
    }

    /**
     * Any IOException is reported through c, and nothing is then delivered through e.
     */
    public static final class FileByteBufferFetcher implements j3.d_2<ByteBuffer> {

        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public void b() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public i3.a_2 f() {
            return i3.a_2.LOCAL;
        }

        @Override
        public void d(f3.b_2 priority, j3.d_2.a_2<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                result = f4.a_2.a(file);
            } catch (IOException e) {
                // Logs only when DEBUG is enabled for this tag, so failures are quiet by default.
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.c(e);
                // Returning here means the callback gets exactly one of c or e.
                return;
            }

            callback.e(result);
        }
    }
}
