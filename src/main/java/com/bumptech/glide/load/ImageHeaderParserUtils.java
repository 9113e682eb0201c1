package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    /**
     * Parsers are asked in list order, and the first result other than UNKNOWN_ORIENTATION wins. A
     * null stream or an empty list yields UNKNOWN_ORIENTATION.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        // reset below needs mark support, so other streams are wrapped in a pooled buffer. The
        // mark limit of 5242880 bytes (5 × 1024 × 1024) bounds how far a parser may read before
        // reset.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // BufferedInputStream适配

        // Mark the current position in the stream so we can reset it after each
        // attempt to parse
        is.mark(5242880);
        int result = ImageHeaderParser.UNKNOWN_ORIENTATION;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Need to reset the stream after every parser call.
                is.reset();
            }
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                break;
            }
        }
        return result;
    }

    /**
     * Same rules for the image type. A null stream, an empty list or no matching parser gives
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // BufferedInputStream适配
        // Mark the current position in the stream so we can reset it after each
        // attempt to parse
        is.mark(5242880);
        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        for (ImageHeaderParser parser : parsers) {
            try {
                result = parser.getType(is);
            } finally {
                // Need to reset the stream after every parser call.
                is.reset();
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                break;
            }
        }
        return result;
    }

    /**
     * reader must be the concrete ParcelFileDescriptorOrientationReader class in this package, or
     * the cast throws ClassCastException. Each call reopens the descriptor, so no mark or reset is
     * needed here.
     */
    public static int getOrientationInternal(
            List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
        int exifOrientation = ImageHeaderParser.UNKNOWN_ORIENTATION;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            exifOrientation = ((ParcelFileDescriptorOrientationReader) reader).getOrientation(parser);
            if (exifOrientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                break;
            }
        }
        return exifOrientation;
    }

    public interface OrientationReader {}

    /**
     * reader must be the concrete ParcelFileDescriptorTypeReader class in this package, not the
     * nested interface, or the cast throws. The first type other than UNKNOWN is returned at once.
     */
    public static ImageHeaderParser.ImageType getTypeInternal(
            List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = ((ParcelFileDescriptorTypeReader) reader).getType(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface TypeReader {}
}
