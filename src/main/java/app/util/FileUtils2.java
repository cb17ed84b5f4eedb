/*
 * Provides static file helpers: checking a file's MD5 against an expected hex string, deleting a
 * single file or a whole directory tree, and extracting a ZipInputStream under a root directory.
 * The MD5 and unzip helpers log failures through the common LogChannels logger and return false
 * rather than throwing. During extraction every entry name passes through entryFile, which
 * compares canonical paths and rejects entries that would land outside the root.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.logging4.LogChannels;

/**
 * FileUtils
 * <p>
 * Utility functions for file operations.
 */
public class FileUtils2 {
    public static String TAG = "FileUtils";
    public static char[] hexDigits = ListSorter.hexDigits;

    /**
     * Validate MD5
     *
     * @param md5 MD5 string
     * @param filePath absolute file path
     *
     * @return true if MD5 is valid false otherwise
     */
    public static boolean validateFileMd5(String md5, String filePath) {
        File file = new File(filePath);

        if (md5.isEmpty() || !file.exists()) {
            LogChannels.getCommon().e(TAG, "MD5 string empty or File not exists");
            return false;
        }

        MessageDigest messageDigest;
        FileInputStream in = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
            LogChannels.getCommon().logError(TAG, ex, "Exception while getting digest");
            return false;
        }

        try {
            in = new FileInputStream(file);
            // Buffer size is chosen by FileUtils.bufferSizeFor from the file length.
            byte[] buf = new byte[FileUtils.bufferSizeFor(file.length())];

            int len;
            while ((len = in.read(buf)) > 0) {
                messageDigest.update(buf, 0, len);
            }
            byte[] digest = messageDigest.digest();
            // Signum 1 makes the 16 digest bytes a non-negative number, so toString(16) has no
            // minus sign but drops leading zero digits.
            BigInteger bigInt = new BigInteger(1, digest);
            String calculated = bigInt.toString(16);

            // Left-pads to 32 hex characters; a digest whose first byte is 0x0a gives 31
            // characters from toString, and the pad restores the leading 0.
            calculated = String.format("%32s", calculated).replace(' ', '0');

            // Case is ignored, so an uppercase expected hash matches the lowercase computed one.
            return !calculated.isEmpty() && calculated.equalsIgnoreCase(md5);
        } catch (IOException ioe) {
            LogChannels.getCommon().logError(TAG, ioe, "validateFileMD5 digest");
            return false;
        } finally {
            IoUtils.closeQuietly(in, TAG, "validateFileMD5 digest");
        }
    }

    /**
     * Returns true when the path is already absent, false for null or a directory, otherwise the
     * result of deleting the file.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }

        if (!file.exists()) {
            return true;
        }
        return file.isFile() && file.delete();
    }

    /**
     * Deletes children depth-first, then the directory itself, stopping at the first failed delete
     * and leaving the remaining entries in place; a missing path counts as success, while null or
     * a plain file returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }

        File[] files = file.listFiles();
        // listFiles gives null on an I/O error; then only the final delete is tried, which fails
        // if the directory still has entries.
        if (files != null && files.length != 0) {
            for (File f : files) {
                if (f.isFile()) {
                    if (!f.delete()) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!deleteRecursively(f)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Uses a 1024-byte buffer and closes zin when done.
     */
    public static boolean unzipFile(ZipInputStream zin, File rootDir) {
        return unzipFileWithBuffer(true, 1024, zin, rootDir);
    }

    public static boolean unzipFileWithBuffer(boolean needClose, int bufSize, ZipInputStream zin, File rootDir) {
        FileOutputStream fos = null;
        boolean valid = true;
        ZipEntry zipEntry = null;

        try {
            // File.delete removes rootDir only if it is a file or an empty directory; mkdirs then
            // makes sure the directory exists.
            if (rootDir.exists()) {
                rootDir.delete();
            }

            rootDir.mkdirs();

            byte[] buffer;
            if (zin != null) {
                while ((zipEntry = zin.getNextEntry()) != null) {
                    String szName = zipEntry.getName();
                    File file;

                    if (zipEntry.isDirectory()) {
                        // Directory entry names end with a slash, which is stripped; "img/"
                        // becomes "img".
                        szName = szName.substring(0, szName.length() - 1);
                        file = entryFile(rootDir, szName);
                        file.mkdirs();
                    } else {
                        file = entryFile(rootDir, szName);
                        // Parents are created because a file entry can arrive before, or without,
                        // its directory entry.
                        file.getParentFile().mkdirs();
                        file.createNewFile();

                        fos = new FileOutputStream(file);
                        buffer = new byte[bufSize];
                        int len;
                        // zin.read returns -1 at the end of the current entry, not of the archive,
                        // so each file gets only its own bytes.
                        while ((len = zin.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                        fos.close();
                    }
                }
            } else {
                // A null stream yields false, though rootDir has already been recreated above.
                valid = false;
            }
        } catch (Exception ex) {
            LogChannels.getCommon().logError(TAG, ex, "unzipFile");
            // Any exception, including an entry rejected by entryFile, stops extraction; files
            // already written stay on disk.
            valid = false;
        } finally {
            // When needClose is false, zin stays open for the caller; an output stream left open by
            // an error is closed here.
            IoUtils.closeQuietly(fos, TAG, "unzipFile");
            if (needClose) {
                IoUtils.closeQuietly(zin, TAG, "unzipFile");
            }
        }

        return valid;
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the check; "../x" under /data/out
     * resolves to /data/x, which fails the prefix test and throws.
     */
    private static File entryFile(File rootDir, String name) throws IOException {
        File file = new File(rootDir, name);
        String base = rootDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/outside from passing the prefix
        // test for /data/out.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String target = file.getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + name);
        }
        return file;
    }
}
