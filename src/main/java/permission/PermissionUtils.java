/*
 * Static helpers: one checks whether a single permission is currently granted to a context, and
 * the other starts a PermissionBuilder from an activity.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * 权限工具类
 */
public class PermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionBuilder permissionBuilder(FragmentActivity mainActivity) {
        return new PermissionBuilder(mainActivity);
    }
}
