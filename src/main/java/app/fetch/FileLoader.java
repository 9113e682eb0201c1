package app.fetch;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/** A file loader that creates data objects for files. */
public final class FileLoader<Data> implements ModelLoader<File, Data> {

    public final FileOpener<Data> fileFactory;

    /** Factory for loading {@link InputStream}s from {@link File}s. */
    public static final class FileStreamFactory extends FileModelFactory<InputStream> {
        public FileStreamFactory() {
            super(
                    new FileOpener<InputStream>() {
                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }

                        @Override
                        public InputStream openData(File file) throws FileNotFoundException {
                            return new FileInputStream(file);
                        }

                        @Override
                        public void closeData(InputStream data) throws IOException {
                            data.close();
                        }
                    });
        }
    }

    /* Factory for loading {@link ParcelFileDescriptor}s from {@link File}s. */
    public static final class FileDescriptorFactory extends FileModelFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(
                    new FileOpener<ParcelFileDescriptor>() {
                        @Override
                        public Class<ParcelFileDescriptor> getDataClass() {
                            return ParcelFileDescriptor.class;
                        }

                        @Override
                        public ParcelFileDescriptor openData(File file) throws FileNotFoundException {
                            // Opens the file read-only.
                            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        }

                        @Override
                        public void closeData(ParcelFileDescriptor data) throws IOException {
                            data.close();
                        }
                    });
        }
    }

    /** ModelLoaderFactory for producing FileLoaders. */
    public static class FileModelFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileModelFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @Override
        public ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader<>(opener);
        }
    }

    /** Opens and closes a concrete data type like {@link InputStream}s. */
    public interface FileOpener<Data> {
        void closeData(Data data) throws IOException;
        Data openData(File file) throws FileNotFoundException;

        Class<Data> getDataClass();
    }

    /**
     * Construct a new FileLoader with the given factory for opening and closing the given data
     * type.
     */
    public FileLoader(FileOpener<Data> fileOpener) {
        this.fileFactory = fileOpener;
    }

    @Override
    public LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model), new FileFetcher<>(model, fileFactory));
    }

    @Override
    public boolean handles(File model) {
        return true;
    }

    /**
     * Keeps the opened data so that cleanup can close it. Use one fetcher per load, because each
     * loadData call overwrites data without closing the previous one.
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            try {
                data = opener.openData(file);
                // Only FileNotFoundException is caught; any other exception from openData or the
                // callback propagates.
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                // data stays null on failure, so cleanup has nothing to close.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // The resource stays open after onDataReady so its receiver can read it; cleanup
            // must be called to release it.
            if (data != null) {
                try {
                    // Close errors are swallowed, and data is not cleared, so calling cleanup
                    // again closes the same object again.
                    opener.closeData(data);
                } catch (IOException e) {
                    // Ignored
                }
            }
        }

        /**
         * An open that is already in progress is not interrupted.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
