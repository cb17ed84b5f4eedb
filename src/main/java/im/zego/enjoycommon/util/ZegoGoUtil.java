package im.zego.enjoycommon.util;

import android.content.Context;
import android.content.pm.PackageManager;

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

    /**
     * The app's version name, or "" when the package info can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
