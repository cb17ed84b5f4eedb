package im.zego.enjoycommon.util;

import android.content.Context;

import java.io.File;

public class ZegoGoUtil {

    /**
     * The app's files folder on external storage when it can be had, else the internal files folder.
     */
    public static String getStorageFilesPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
