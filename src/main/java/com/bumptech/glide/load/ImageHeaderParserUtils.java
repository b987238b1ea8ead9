/*
 * Asks a list of header parsers, in order, for an image's orientation or type, and stops at the
 * first real answer. The stream forms give every parser the same starting byte through mark and
 * reset; the ByteBuffer form rewinds instead. An exception from a parser ends the search and
 * reaches the caller after the reset, so later parsers are not tried.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {
    /**
     * Returns the first orientation other than -1 from the parsers, tried in list order. Returns
     * -1 when the stream is null or no parser gives an answer.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A null stream returns before any wrapping or marking.
        if (is == null) {
            return -1;
        }
        // Every parser must start from the same byte, which needs mark/reset, so a stream without
        // mark support is wrapped first.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Each parser may read up to 5 MB before the stream is reset for the next one.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // A parser that reads past the 5,242,880-byte mark limit may invalidate the mark,
                // and then reset throws IOException.
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs even when a parser throws, so the next parser or the caller gets the stream
                // back at the mark.
                is.reset();
            }
        }
        // Also the result for an empty parser list.
        return -1;
    }

    /**
     * Same search as getOrientation, but for the image type, with UNKNOWN meaning no answer.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // As in getOrientation, the wrapper is local. The caller's own stream has been advanced by
        // whatever the wrapper buffered.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // getType takes only the stream, not the pool.
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The first parser starts at whatever position the caller left. After the search the buffer is
     * at 0, whatever its starting position was.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        // A null buffer gives UNKNOWN without asking any parser.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Runs after every parser, also when one throws. No mark is needed because the
                // buffer is rewound here instead, so the next parser or the caller reads it from 0.
                ByteBufferUtil.rewind(buffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
