package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Reads the image type from the rewinder's descriptor. rewindAndGet is called before the stream
 * opens and again in finally, so the descriptor is rewound even when getType throws.
 */
public final class a_2 implements ImageHeaderParserUtils.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
        this.a = rewinder;
        this.b = byteArrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream inputStream = null;
        try {
            inputStream = new RecyclableBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getType(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    // Close errors are dropped so they cannot replace the parser's result or its
                    // exception.
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
            a.rewindAndGet();
        }
    }
}
