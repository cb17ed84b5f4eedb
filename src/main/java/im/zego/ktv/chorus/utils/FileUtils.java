/*
 * Copies an asset into the app's internal files directory under the same relative name and returns
 * the destination path, or null if an IOException occurs.
 */
package im.zego.ktv.chorus.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static String copyAssetsFile2Phone(Context context, String fileName) {
        FileOutputStream output = null;
        InputStream toroma_data = null;
        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
            toroma_data = context.getAssets().open(fileName);
            // The asset is copied only when the file is missing or its length differs from
            // available(). Otherwise the existing path is returned without writing.
            if (!file.exists() || file.length() != toroma_data.available()) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    // Asset names with folders, such as "dir/name.ext", need their parent
                    // directories created before the stream opens.
                    parentFile.mkdirs();
                }
                output = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int lenght = 0;
                while ((lenght = toroma_data.read(buffer)) != -1) {
                    output.write(buffer, 0, lenght);
                }
                output.flush();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (toroma_data != null) {
                try {
                    toroma_data.close();
                } catch (IOException ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
