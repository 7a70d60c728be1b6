package gifstub;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in, under Robolectric, for the native GIF decoder of android-gif-drawable (its .so is built
 * for Android and does not load on the JVM). It reads a GIF's header for its size and frame count;
 * rendering leaves the frame buffer as it is and reports no further frame.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, int[]> INFO = new ConcurrentHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @RealObject
    private Object realHandle;

    /**
     * A GIF of the app's resources (a file descriptor into the APK): read in place. The descriptor
     * is left open, as closing it under Robolectric reaches into java.io internals.
     */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        FileInputStream in = new FileInputStream(afd.getFileDescriptor());
        in.getChannel().position(afd.getStartOffset());
        byte[] bytes = new byte[(int) afd.getLength()];
        int read = 0;
        for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
            read += n;
        }
        ReflectionHelpers.setField(realHandle, "gifInfoPtr", openByteArray(bytes));
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        return open(new java.io.ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        return open(stream);
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return open(in);
        }
    }

    @Implementation
    protected static long openDirectByteBuffer(java.nio.ByteBuffer buffer) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return openByteArray(bytes);
    }

    @Implementation
    protected static int getWidth(long ptr) {
        return info(ptr)[0];
    }

    @Implementation
    protected static int getHeight(long ptr) {
        return info(ptr)[1];
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return info(ptr)[2];
    }

    @Implementation
    protected static long renderFrame(long ptr, Bitmap frameBuffer) {
        return -1;
    }

    @Implementation
    protected static void free(long ptr) {
        INFO.remove(ptr);
    }

    private static int[] info(long ptr) {
        int[] info = INFO.get(ptr);
        return info == null ? new int[]{0, 0, 0} : info;
    }

    /** Size from the logical screen descriptor, frames counted by their image descriptors. */
    private static long open(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            all.write(buf, 0, n);
        }
        byte[] b = all.toByteArray();
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            throw new IOException("not a GIF");
        }
        int width = (b[6] & 0xFF) | (b[7] & 0xFF) << 8;
        int height = (b[8] & 0xFF) | (b[9] & 0xFF) << 8;
        int frames = countFrames(b);
        long ptr = NEXT.getAndIncrement();
        INFO.put(ptr, new int[]{width, height, frames});
        return ptr;
    }

    private static int countFrames(byte[] b) {
        int i = 13;
        if ((b[10] & 0x80) != 0) {
            i += 3 * (1 << ((b[10] & 7) + 1));
        }
        int frames = 0;
        while (i < b.length) {
            int block = b[i] & 0xFF;
            if (block == 0x2C) {
                frames++;
                int packed = b[i + 9] & 0xFF;
                i += 10;
                if ((packed & 0x80) != 0) {
                    i += 3 * (1 << ((packed & 7) + 1));
                }
                i++; // LZW minimum code size
                i = skipSubBlocks(b, i);
            } else if (block == 0x21) {
                i = skipSubBlocks(b, i + 2);
            } else {
                break;
            }
        }
        return frames;
    }

    private static int skipSubBlocks(byte[] b, int i) {
        while (i < b.length && (b[i] & 0xFF) != 0) {
            i += (b[i] & 0xFF) + 1;
        }
        return i + 1;
    }
}
