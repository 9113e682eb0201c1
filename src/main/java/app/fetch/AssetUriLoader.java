package app.fetch;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Loads asset URIs only, meaning file URIs whose first path segment is "android_asset".
 */
public final class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

    // Length of the "file:///android_asset/" prefix.
    private static final int ASSET_PREFIX_LENGTH = 22;

    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> factory;

    /** Factory for loading {@link InputStream}s from Uris pointing to assets. */
    public static final class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public j3.d_2<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new j3.n_2(assetManager, path);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new AssetUriLoader<>(assetManager, this);
        }
    }

    /** Factory for loading {@link ParcelFileDescriptor}s from Uris pointing to assets. */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public j3.d_2<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
            return new j3.h_2(assetManager, path);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            return new AssetUriLoader<>(assetManager, this);
        }
    }

    /** Creates a fetcher for a path inside the assets. */
    public interface AssetFetcherFactory<Data> {

        j3.d_2<Data> buildFetcher(AssetManager assetManager, String path);
    }

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean handles(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, i3.h_2 options) {

        String uriString = uri.toString();
        String assetPath = uriString.substring(ASSET_PREFIX_LENGTH);

        // The cache key is built from the whole URI, while the fetcher gets only the path inside
        // the assets.
        return new LoadData<>(new e4.b_2(uri), factory.buildFetcher(assetManager, assetPath));
    }
}
