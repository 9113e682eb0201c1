/*
 * Detects an image's type from a file descriptor, one parser per call, for
 * ImageHeaderParserUtils.getTypeInternal. Each call rewinds the descriptor, reads it through a
 * pooled buffered stream, then closes the stream and rewinds again, so the next parser sees the
 * data from the start.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ParcelFileDescriptorTypeReader implements ImageHeaderParserUtils.TypeReader {
    public final ParcelFileDescriptorRewinder rewinder;
    public final ArrayPool byteArrayPool;

    public ParcelFileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
        this.rewinder = rewinder;
        this.byteArrayPool = byteArrayPool;
    }

    public final ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream inputStream = null;
        try {
            // Only the stream's buffer comes from byteArrayPool, because getType, unlike
            // getOrientation, takes no pool.
            inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
            return parser.getType(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    // Closing runs even if the parser throws, and a failure while closing is
                    // ignored so the parser's own outcome is what reaches the caller.
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
            // The second rewind leaves the descriptor at its start for the next reader on every
            // path.
            rewinder.rewindAndGet();
        }
    }
}
