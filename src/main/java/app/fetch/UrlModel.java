/*
 * Cache key for a URL given either as a String with explicit headers or as a URL with default
 * headers. getCacheKey returns whichever form was given, as text, and equality, hashing and the
 * disk key all build on it; toUrl percent-encodes that text once and keeps the parsed URL.
 * encodedUrl, url, cachedHash and cacheBytes are filled lazily.
 */
package app.fetch;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;

/**
 * A URL given as a String or a {@link URL}, together with headers, usable as a cache key.
 */
public final class UrlModel implements Key {
    /** A URL provided as a String. */
    public final String stringUrl;
    /** Use {@code stringUrl} if possible. Otherwise use the fallback {@link URL}. */
    public final URL fallbackUrl;

    public final Headers headers;

    public String encodedUrl;
    public int cachedHash;
    public volatile byte[] cacheBytes;

    public URL url;

    public UrlModel(String url, Headers headers) {
        fallbackUrl = null;
        if (TextUtils.isEmpty(url)) {
            // Rejects both null and empty strings, since TextUtils.isEmpty is true for either.
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.stringUrl = url;
            this.headers = Objects.requireNonNull(headers, "Argument must not be null");
        }
    }

    public UrlModel(URL url) {
        Headers defaultHeaders = Headers.DEFAULT;
        this.fallbackUrl = Objects.requireNonNull(url, "Argument must not be null");
        this.stringUrl = null;
        this.headers = Objects.requireNonNull(defaultHeaders, "Argument must not be null");
    }

    public String getCacheKey() {
        return stringUrl == null ? Objects.requireNonNull(fallbackUrl, "Argument must not be null").toString() : stringUrl;
    }

    public URL toUrl() throws MalformedURLException {
        if (this.url == null) {
            if (TextUtils.isEmpty(this.encodedUrl)) {
                String uri = this.stringUrl;
                if (TextUtils.isEmpty(uri)) {
                    uri = Objects.requireNonNull(this.fallbackUrl, "Argument must not be null").toString();
                }

                this.encodedUrl = Uri.encode(uri, "@#&=*+-_.,:!?()/~'%;$");
            }

            this.url = new URL(this.encodedUrl);
        }

        return this.url;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (this.cacheBytes == null) {
            this.cacheBytes = getCacheKey().getBytes(Key.CHARSET);
        }
        // Only the key text is hashed, so models that differ just in headers share a disk cache
        // key.
        messageDigest.update(this.cacheBytes);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UrlModel)) {
            return false;
        } else {
            UrlModel urlModel = (UrlModel) o;
            // A String model with default headers equals a URL model with the same text.
            return this.getCacheKey().equals(urlModel.getCacheKey()) && this.headers.equals(urlModel.headers);
        }
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed; a real hash of 0 is recomputed on each call.
        if (this.cachedHash == 0) {
            this.cachedHash = this.getCacheKey().hashCode();
            this.cachedHash = 31 * this.cachedHash + this.headers.hashCode();
        }

        return this.cachedHash;
    }

    @Override
    public String toString() {
        return this.getCacheKey();
    }
}
