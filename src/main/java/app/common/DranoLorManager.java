/*
 * Holds the R.string ids of a title and a description for each of four permissions (audio, camera,
 * storage, location) as static constants, so callers can pick both texts by permission.
 */
package app.common;

import com.fennevik.R;

/**
 * String ids (R.string) of the permission rationale texts.
 */
public final class DranoLorManager {

    /**
     * Each title sits right before its description, and the pairs follow the icon order in
     * ConfessionSendData.
     */
    public static final int audioPermissionTitle = R.string.audioPermissionTitle;
    public static final int audioPermissionDesc = R.string.audioPermissionDesc;
    public static final int cameraPermissionTitle = R.string.cameraPermissionTitle;
    public static final int cameraPermissionDesc = R.string.cameraPermissionDesc;
    public static final int storagePermissionTitle = R.string.storagePermissionTitle;
    public static final int storagePermissionDesc = R.string.storagePermissionDesc;
    public static final int locationPermissionTitle = R.string.locationPermissionTitle;
    public static final int locationPermissionDesc = R.string.locationPermissionDesc;
}
