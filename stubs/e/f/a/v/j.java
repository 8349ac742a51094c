// Stands in for an R8-merged class (e.f.a.v.j) holding Glide entry points (x1, y1, v hand on to Glide) and VasDolly's channel reading (e_4, w0, v0, f1).
package e.f.a.v;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class j {
    private j() {
    }

    /** The channel read from the APK, cached after the first lookup. */
    public static String e_4;

    /** Glide.with(view) */
    public static RequestManager x1(View view) {
        return Glide.with(view);
    }

    /** Glide.with(fragment) */
    public static RequestManager y1(Fragment fragment) {
        return Glide.with(fragment);
    }

    /** Preconditions.checkNotNull(value, message) */
    public static <T> T v(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);

    /** Reads the End of Central Directory record: {offset of the record, central directory offset, comment length}. */
    private static long[] findEocd(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new IOException("APK too small for ZIP End of Central Directory record");
        }
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        byte[] tail = new byte[maxCommentSize + EOCD_MIN_SIZE];
        long tailStart = fileSize - tail.length;
        apk.seek(tailStart);
        apk.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            int recordStart = tail.length - EOCD_MIN_SIZE - commentLength;
            if (buffer.getInt(recordStart) == EOCD_SIGNATURE
                    && (buffer.getShort(recordStart + 20) & 0xffff) == commentLength) {
                long centralDirOffset = buffer.getInt(recordStart + 16) & 0xffffffffL;
                return new long[]{tailStart + recordStart, centralDirOffset, commentLength};
            }
        }
        throw new IOException("ZIP End of Central Directory record not found");
    }

    /** The APK Signing Block's ID-value pairs region, read from the APK. */
    public static ByteBuffer w0(File apkFile) throws IOException, e.l.a.a.c.a {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            long centralDirOffset = findEocd(apk)[1];
            if (centralDirOffset < 32) {
                throw new e.l.a.a.c.a("APK too small for APK Signing Block");
            }
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            apk.seek(centralDirOffset - 24);
            apk.readFully(footer.array());
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                throw new e.l.a.a.c.a("No APK Signing Block before ZIP Central Directory");
            }
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                throw new e.l.a.a.c.a("APK Signing Block size out of range: " + blockSize);
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0) {
                throw new e.l.a.a.c.a("APK Signing Block offset out of range: " + blockStart);
            }
            ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
            apk.seek(blockStart);
            apk.readFully(block.array());
            if (block.getLong(0) != blockSize) {
                throw new e.l.a.a.c.a("APK Signing Block sizes in header and footer do not match");
            }
            // The pairs lie between the leading size field and the trailing size and magic.
            block.position(8);
            block.limit(block.capacity() - 24);
            return block.slice().order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** The ID-value pairs of an APK Signing Block, each value a view of its bytes. */
    public static Map<Integer, ByteBuffer> v0(ByteBuffer pairs) throws e.l.a.a.c.a {
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entryCount = 0;
        while (buffer.hasRemaining()) {
            entryCount++;
            if (buffer.remaining() < 8) {
                throw new e.l.a.a.c.a("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long length = buffer.getLong();
            if (length < 4 || length > Integer.MAX_VALUE) {
                throw new e.l.a.a.c.a("APK Signing Block entry #" + entryCount + " size out of range: " + length);
            }
            int next = buffer.position() + (int) length;
            if (length > buffer.remaining()) {
                throw new e.l.a.a.c.a("APK Signing Block entry #" + entryCount + " size out of range: " + length);
            }
            int id = buffer.getInt();
            ByteBuffer value = buffer.slice();
            value.limit((int) length - 4);
            idValues.put(id, value);
            buffer.position(next);
        }
        if (idValues.isEmpty()) {
            throw new e.l.a.a.c.a("No ID-value pairs in the APK Signing Block");
        }
        return idValues;
    }

    /** The channel written into the ZIP comment: channel bytes, their length (2 bytes) and the magic; null when absent. */
    public static String f1(File apkFile) throws IOException {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            long[] eocd = findEocd(apk);
            int commentLength = (int) eocd[2];
            if (commentLength < V1_MAGIC.length + 2) {
                return null;
            }
            byte[] comment = new byte[commentLength];
            apk.seek(eocd[0] + EOCD_MIN_SIZE);
            apk.readFully(comment);
            int magicStart = commentLength - V1_MAGIC.length;
            for (int i = 0; i < V1_MAGIC.length; i++) {
                if (comment[magicStart + i] != V1_MAGIC[i]) {
                    return null;
                }
            }
            int channelLength = ByteBuffer.wrap(comment, magicStart - 2, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;
            int channelStart = magicStart - 2 - channelLength;
            if (channelLength == 0 || channelStart < 0) {
                return null;
            }
            return new String(comment, channelStart, channelLength, StandardCharsets.UTF_8);
        }
    }
}
