/*
 * Opens a file read-only and lets ChannelMapper map its contents into buffers keyed by integer id.
 * The channel and the file are closed on every exit path. readEntryBytes picks one id's buffer and
 * copies it into a byte array, and readEntryString decodes those bytes as UTF-8. IOException and
 * ApkException end in null rather than an exception.
 */
package channel3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class MappedFileReader {
    public static Map<Integer, ByteBuffer> mapFileBuffers(File file) {
        // Stays null unless parseEntries returns, which is what the failure paths below hand back.
        Map<Integer, ByteBuffer> map = null;
        FileChannel fileChannel = null;
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            try {
                fileChannel = randomAccessFile.getChannel();
                map = ChannelMapper.parseEntries((ByteBuffer) ChannelMapper.open(fileChannel).getBuffer());
                // Close errors are ignored, so a failed close never discards a map that was
                // already parsed.
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            } catch (IOException e) {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException closeError) {
                    }
                }
                try {
                    randomAccessFile.close();
                } catch (IOException closeError) {
                }
                // map is still null when mapping or parsing threw, so this returns null after both
                // resources are closed.
                return map;
            } catch (Throwable th) {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException closeError) {
                    }
                }
                try {
                    randomAccessFile.close();
                } catch (IOException closeError) {
                }
                // Other errors close both resources and then propagate, because the outer catches
                // cover only IOException and ApkException.
                throw th;
            }
        } catch (IOException e) {
        } catch (ApkException e) {
            // Unreadable entries yield no map
        }
        return map;
    }

    public static byte[] readEntryBytes(File file, int id) {
        ByteBuffer byteBuffer;
        Map<Integer, ByteBuffer> mapFileBuffers = mapFileBuffers(file);
        // Null when mapping failed or when no buffer is stored under this id.
        if (mapFileBuffers == null || (byteBuffer = mapFileBuffers.get(id)) == null) {
            return null;
        }
        return toByteArray(byteBuffer);
    }

    /**
     * Copies from position to limit, shifted by arrayOffset into the backing array. For example,
     * arrayOffset 8, position 2 and limit 10 copy backing indexes 10 to 17, which is eight bytes.
     * The buffer must be backed by an accessible array.
     */
    public static byte[] toByteArray(ByteBuffer byteBuffer) {
        byte[] array = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        return Arrays.copyOfRange(array, byteBuffer.position() + arrayOffset, arrayOffset + byteBuffer.limit());
    }

    public static String readEntryString(File file, int id) {
        byte[] readEntryBytes = readEntryBytes(file, id);
        if (readEntryBytes == null) {
            return null;
        }
        try {
            return new String(readEntryBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
