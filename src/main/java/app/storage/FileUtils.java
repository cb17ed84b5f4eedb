/*
 * File-system helpers for appending and reading text lines, reading raw bytes, and deleting files
 * and directory trees. Failures are swallowed or recorded through RecordService, and the methods
 * return empty lists, null or false instead of throwing. Deletion is recursive through a cycle:
 * deleteDirectory empties a directory via listFilePaths, which calls collectFilePaths, which calls
 * deleteDirectory for each subdirectory, so trees are removed depth-first. listFilePaths and
 * collectFilePaths delete what they find and return only the paths they could not delete.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /**
     * 拼接写入流程
     *
     * @param file
     * @param text
     */
    public static void appendLine(File file, String text) {
        if (file == null) {
            return;
        }
        // A creation failure is ignored; the FileWriter below then creates the file or fails, and
        // that failure is swallowed too.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {

            }
        }
        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;
        try {
            // Append mode keeps existing content; closing the BufferedWriter in finally flushes
            // the text and its newline to the file. A null text throws inside the try, so nothing
            // is written.
            writer = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(text);
            bufferedWriter.newLine();
        } catch (Exception e) {
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static List<String> listFilePaths(String dirPath) {
        List<String> allFilePaths = new ArrayList<String>();
        // A non-empty path deletes the directory's contents and returns the paths that could not
        // be deleted; a null or empty path instead returns a one-element list holding that path.
        if (!TextUtils.isEmpty(dirPath)) {
            File file = new File(dirPath);
            return listFilePaths(file);
        } else {
            allFilePaths.add(dirPath);
            return allFilePaths;
        }
    }

    /**
     * 删除匹配到指定内容的文件
     * @param file              目录
     * @param matchContent      需要匹配删除的文件内容MD5
     * @param matchName         需要匹配删除的文件名
     */
    public static void deleteFilesMatching(File file, String matchContent, String matchName) {
        // Only direct children are checked, with no recursion. A name containing matchName is
        // matched first; otherwise a non-empty matchContent is compared with the child's content
        // MD5 from CodecUtils.readFileText. A matching subdirectory stays, because deleteFile only
        // removes regular files, and that failure is recorded as an event.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File f : files) {
            if (f == null || !f.exists()) {
                continue;
            }
            if (matchName != null && f.getName().contains(matchName)) {
                if (!deleteFile(f)) {
                    RecordService.getInstance().recordEvent(2, "fileDeleteError", "msg", file.getAbsolutePath());
                }
            } else if (!TextUtils.isEmpty(matchContent) && matchContent.equals(CodecUtils.readFileText(f.getAbsolutePath()))) {
                if (!deleteFile(f)) {
                    RecordService.getInstance().recordEvent(2, "fileDeleteError", "msg", file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 创建目录
     *
     * @param file
     */
    public static void createDirectory(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            // mkdirs also creates missing parent directories; its result is ignored, so callers
            // cannot tell whether creation worked.
            file.mkdirs();
        }
    }

    /**
     * 删除目录
     *
     * @param dir
     * @return
     */
    public static List<String> deleteDirectory(File dir) {
        List<String> pathList = new ArrayList<String>();
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return pathList;
        }
        try {
            // Contents are removed first because File.delete fails on a non-empty directory; the
            // directory's own path is added when it remains, so an empty list means the whole tree
            // is gone.
            pathList = listFilePaths(dir.getAbsolutePath());
            if (!dir.delete()) {
                pathList.add(dir.getAbsolutePath());
            }
        } catch (Throwable t) {
        }
        return pathList;
    }

    /**
     * 读取文件内容
     *
     * @param file
     * @return
     */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<String>();
        if (file == null || !file.exists()) {
            return lines;
        }
        FileReader fileReader = null;
        BufferedReader reader = null;
        try {
            String line;
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            // Lines are stored without their terminators; an error partway through keeps the lines
            // read so far.
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
        return lines;
    }

    /**
     * 删除目录下的所有文件（但文件存在 exceptFileNames 中的不删除）
     *
     * @param dir
     * @param exceptFileNames
     * @return
     */
    public static List<String> collectFilePaths(File dir, List<String> exceptFileNames) {
        List<String> paths = new ArrayList<String>();
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return paths;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return paths;
        }

        for (File f : files) {
            if (f == null || !f.exists()) {
                continue;
            }
            // exceptFileNames is matched against the plain names of files directly in dir only;
            // subdirectories are wiped whole. With ["a.mp4"], dir/a.mp4 stays but dir/sub/a.mp4 is
            // deleted along with sub.
            if (f.isFile() && (exceptFileNames == null || !exceptFileNames.contains(f.getName()))) {
                if (!deleteFile(f)) {
                    paths.add(f.getAbsolutePath());
                }
            } else if (f.isDirectory()) {
                List<String> filePathList = deleteDirectory(f);
                if (filePathList.size() > 0) {
                    paths.addAll(filePathList);
                }
            }
        }
        return paths;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        boolean deleted = false;
        // Returns false for null, missing or directory paths, so directories are never removed
        // here.
        if (file != null && file.exists() && file.isFile()) {
            try {
                deleted = file.delete();
            } catch (Throwable t) {
                deleted = false;
            }
        }
        return deleted;
    }

    /**
     * 获取上下文资源所在目录
     */
    public static String getFilesDirPath(Context context) {
        if (context == null) {
            return null;
        }
        String filesDirPath = null;
        // getFilesDir is the app's private internal files directory; a null context gives null.
        File file = context.getFilesDir();
        if (file != null) {
            filesDirPath = file.getAbsolutePath();
        }
        return filesDirPath;
    }

    /**
     * 获取指定文件中读取到的字节数组
     *
     * @param file 文件
     * @return byte[]
     */
    public static byte[] readBytes(File file) {
        if (file != null && file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                // The array is sized from file.length() cast to int and filled by one read call; a
                // missing file or an error gives null, and errors are recorded through
                // RecordService.
                byte[] bytes = new byte[(int) file.length()];
                inputStream.read(bytes);
                inputStream.close();
                return bytes;
            } catch (Throwable t) {
                RecordService.getInstance().recordException(t);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static void deleteFileByPath(String path) {
        // Null or empty paths are ignored, and so are directories, since deleteFile handles
        // regular files only.
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    public static List<String> listFilePaths(File directory) {
        // Passing null exclusions means every file and subdirectory under directory is deleted.
        return collectFilePaths(directory, null);
    }
}
