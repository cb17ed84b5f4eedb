/*
 * Packs a list of files and directories into one zip archive. zipFiles opens the output stream,
 * hands each top-level file to zipFile with an empty parent path, sets the archive comment and
 * closes the stream. zipFile recurses into directories, building each entry name from the parent
 * path, and copies each regular file into its own entry. Only regular files become entries, so an
 * empty directory adds nothing to the archive.
 */
package im.zego.enjoycommon.util;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apicompat.FileUtils;
import apicompat.ConstructorAccessTag;

public class ZipUtil {

    /**
     * 1 MiB (1,048,576 bytes), used both as the read buffer and as the BufferedInputStream buffer
     * size.
     */
    private final static int BUFF_SIZE = 1024 * 1024;

    /**
     * Falls back to text/plain when the path is null or setDataSource throws a RuntimeException;
     * otherwise it returns whatever extractMetadata gives, which can be null.
     */
    private static final String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "text/plain";
        try {
            if (filePath != null) {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }
        } catch (RuntimeException ex) {

        }
        return mime;
    }

    private static void zipFile(File resourceFile, ZipOutputStream zipOutputStream, String parentPath) throws IOException {
        // 压缩包内文件名定义
        String entryPath = parentPath + (parentPath.trim().length() == 0 ? "" : File.separator) + resourceFile.getName();
        // Example: zipping directory logs that holds a.txt starts with an empty parentPath, so the
        // directory's entryPath is logs and the recursive call produces entry logs/a.txt. A
        // whitespace-only parentPath also adds no separator.
        if (resourceFile.isDirectory()) {
            File[] resourceFiles = resourceFile.listFiles();
            for (File file : resourceFiles) {
                // 递归压缩目录下所有文件至压缩包
                zipFile(file, zipOutputStream, entryPath);
            }
        } else {
            BufferedInputStream bufferedInputStream = null;
            try {
                byte buf[] = new byte[BUFF_SIZE];
                int len;
                // The file is opened before putNextEntry, so a file that cannot be opened throws
                // before any entry for it is started.
                bufferedInputStream = new BufferedInputStream(new FileInputStream(resourceFile), BUFF_SIZE);
                zipOutputStream.putNextEntry(new ZipEntry(entryPath));
                while ((len = bufferedInputStream.read(buf)) != -1) {
                    zipOutputStream.write(buf, 0, len);
                }
            } catch (Throwable e) {
                throw e;

            } finally {
                // 关闭流
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            }
            // Reached only when the copy finished without an exception; the input stream has
            // already been closed by the finally block.
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
    }

    /**
     * 压缩文件、文件夹
     *
     * @param resourceFiles  需要压缩的文件集合
     * @param targetFile     目标文件
     * @param zipPwd         写入压缩包的注释
     */
    public static void zipFiles(List<File> resourceFiles, File targetFile, String zipPwd) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            // From API 24 the stream is created through ConstructorAccessTag with UTF-8 given for
            // entry names, after FileUtils.prepare(). Below that level the plain single-argument
            // ZipOutputStream constructor is used.
            if(Build.VERSION.SDK_INT >= 24) {
                FileUtils.prepare();
                // The CRC32 wrapper sits between the zip stream and the file, so it checksums the
                // finished archive bytes; its value is not read here.
                zipOutputStream = ConstructorAccessTag.createZipOutputStream(new CheckedOutputStream(new FileOutputStream(targetFile), new CRC32()), StandardCharsets.UTF_8);
            }else {
                zipOutputStream = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(targetFile), new CRC32()));
            }
            for (File resourceFile : resourceFiles) {
                zipFile(resourceFile, zipOutputStream, "");
            }
            // Set after all entries are written; the comment goes into the archive's end record,
            // which is written when the stream is closed.
            zipOutputStream.setComment(zipPwd);
        } catch (Throwable e) {
            throw e;

        } finally {
            // 关闭流
            if (zipOutputStream != null) {
                // Closing finishes the archive, writing the central directory and the comment, and
                // closes the file stream beneath it, whether or not zipping failed.
                zipOutputStream.close();
            }
        }

    }
}
