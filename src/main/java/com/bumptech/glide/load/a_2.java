/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, reading
 * from a file descriptor, an InputStream or a ByteBuffer, and returns the first definite answer.
 * Each public entry point wraps its source in a callback (g_2 for orientation, h_2 for type) that
 * runs one parser and then puts the source back at its start, and d and h run those callbacks over
 * the list. Every parser reads the same shared source, so that restore step is what lets the next
 * parser see the same bytes. A result of -1 or UNKNOWN means no parser recognised the data.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 {

    /**
     * Each parser gets a new FileInputStream on the descriptor, which is rewound first and
     * buffered with arrays from arrayPool.
     */
    public static int a(List<ImageHeaderParser> list,
                        final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool)
            throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser)
                    throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                int orientation;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                            arrayPool);
                    orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, arrayPool);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        recyclableBufferedInputStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                // The success path does the same cleanup, and rewinding here is what lets the next
                // parser in d read from the beginning.
                recyclableBufferedInputStream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * A null stream gives -1 without asking any parser, and a stream without mark support is
     * wrapped so that mark and reset work.
     */
    public static int b(List<ImageHeaderParser> list, InputStream inputStream,
                        final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Every parser starts reading from the marked position.
        inputStream.mark(5242880);
        // The read limit given to mark is 5242880 bytes, and under the InputStream contract a
        // parser that reads further may make reset throw. The final copy is needed because
        // inputStream may have been reassigned, and the anonymous callback can only capture an
        // effectively final local.
        final InputStream markedStream = inputStream;
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser)
                    throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, arrayPool);
                } finally {
                    // reset sits in finally, so it runs even when the parser throws. If reset
                    // itself throws, its exception replaces the parser's.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * This uses the same scheme for an in-memory buffer: null gives -1, and after each parser the
     * buffer goes through ByteBufferUtil.rewind so the next parser reads from its start.
     */
    public static int c(List<ImageHeaderParser> list, final ByteBuffer byteBuffer,
                        final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser)
                    throws IOException {
                try {
                    return imageHeaderParser.getOrientation(byteBuffer, arrayPool);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * The loop stops at the first parser whose result is not -1. For example, with parsers [p1,
     * p2, p3] where p1 returns -1 and p2 returns 6, only p1 and p2 run, d returns 6 and p3 is
     * never called. An empty list, or one where every parser returns -1, gives -1, and an
     * exception from any parser ends the search and propagates.
     */
    public static int d(List<ImageHeaderParser> list,
                        g_2 parserOrientationCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parseOrientation = parserOrientationCallback.a(list.get(i));
            if (parseOrientation != -1) {
                return parseOrientation;
            }
        }
        return -1;
    }

    /**
     * This is the type counterpart of a, with the same open, read, release and rewind cycle for
     * each parser, but it calls getType, which takes no pool.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list,
                                                final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
                                                final ArrayPool arrayPool)
            throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
                    throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                            arrayPool);
                    type = imageHeaderParser.getType(recyclableBufferedInputStream);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        recyclableBufferedInputStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                recyclableBufferedInputStream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * A null stream yields UNKNOWN; otherwise the mark and reset handling matches b.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream inputStream,
                                                ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Every parser starts reading from the marked position.
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
                    throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike c, this takes no ArrayPool, because getType on a buffer is called without one.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
                    throws IOException {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * This works like d with UNKNOWN as the sentinel: the first parser that returns any other type
     * wins, and an empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list,
                                                h_2 parserTypeCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parseType = parserTypeCallback.a(list.get(i));
            if (parseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * This callback runs one parser for image type against a source captured by the implementing
     * class.
     */
    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
                throws IOException;
    }

    /**
     * This is the orientation callback, and returning -1 tells d to try the next parser.
     */
    public interface g_2 {
        int a(ImageHeaderParser imageHeaderParser)
                throws IOException;
    }
}
