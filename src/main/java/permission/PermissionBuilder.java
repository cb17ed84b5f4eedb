/*
 * Sorts a requested list of Android permission names into ones requested the usual way and ones
 * needing separate handling, based on the device API level and the app's target SDK. A builder
 * starts with only an activity, from the one-argument constructor or
 * PermissionUtils.permissionBuilder. requestPermissions or requestPermissionList then returns a
 * new builder carrying the same activity and fragment plus the split sets. Only
 * android.permission.ACCESS_BACKGROUND_LOCATION is ever moved out of the normal set; every other
 * name passes through unchanged.
 */
package permission;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionBuilder {
    public FragmentActivity activity;
    /**
     * The target SDK is read from the fragment's context when the fragment is set and attached;
     * otherwise it is read from activity.
     */
    public Fragment fragment;

    /**
     * Sets only activity. fragment, both sets and the flag stay null or false until
     * requestPermissionList creates a new instance.
     */
    public PermissionBuilder(FragmentActivity fragment) {
        activity = fragment;
    }

    /**
     * Filled only by the five-argument constructor: the permissions to request normally, whether
     * background location is held back on API 30 and above, and the permissions moved aside on
     * older devices.
     */
    public Set<String> normalPermissions;
    public boolean requireBackgroundLocationPermission;
    public Set<String> specialPermissions;

    // The builder requestPermissionList returns: the split permission sets for activity/fragment.
    public PermissionBuilder(FragmentActivity activity, Fragment fragment, Set<String> normalPermissions,
            boolean requireBackgroundLocationPermission, Set<String> specialPermissions) {
        this.activity = activity;
        this.fragment = fragment;
        this.normalPermissions = normalPermissions;
        this.requireBackgroundLocationPermission = requireBackgroundLocationPermission;
        this.specialPermissions = specialPermissions;
    }

    /**
     * Copies the varargs into a mutable list and delegates. A call with no arguments yields an
     * empty normal set, an empty special set and a false flag.
     */
    public permission.PermissionBuilder requestPermissions(String... permissions) {
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        return requestPermissionList(permissionList);
    }

    public permission.PermissionBuilder requestPermissionList(List<String> permissions) {
        // The HashSet drops duplicates and the caller's order, so [CAMERA, CAMERA] becomes one
        // entry.
        Set<String> normalPermissions = new HashSet<>(permissions);
        Set<String> specialPermissions = new HashSet<>();

        // 检查是否是特殊权限ACCESS_BACKGROUND_LOCATION
        boolean backgroundSpecial = false;
        // Without background location in the request, the flag stays false and specialPermissions
        // stays empty.
        if (normalPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int sdkInt = Build.VERSION.SDK_INT;
            int targetSdk;
            if (fragment != null && fragment.getContext() != null) {
                targetSdk = fragment.getContext().getApplicationInfo().targetSdkVersion;
            } else {
                targetSdk = activity.getApplicationInfo().targetSdkVersion;
            }

            // Example: an API 31 device with target 30 takes this branch, so the permission leaves
            // the normal set, the flag is true and specialPermissions stays empty. An API 31
            // device with target 29 falls through to the next branch.
            if (sdkInt >= Build.VERSION_CODES.R && targetSdk >= Build.VERSION_CODES.R) {
                // Android 11, 以上target sdk是 11, 以上
                // Android 12, 以上target sdk是 12, 以上
                normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                backgroundSpecial = true;
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                // Android 10, target sdk是 10, 以上
                // Android 11, 12, target sdk 是 10, 应该也弹窗
            } else {
                // Android 10, 以下
                // 从普通权限中移除
                normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                // Below API 29 the name is moved into specialPermissions instead of setting the
                // flag.
                specialPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }
        }

        // Builds and returns a fresh builder; the fields of this instance are left as they were.
        permission.PermissionBuilder request = new permission.PermissionBuilder(
                activity,
                fragment,
                normalPermissions,
                backgroundSpecial,
                specialPermissions);

        return request;
    }
}
