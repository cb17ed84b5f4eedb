/*
 * Describes permission prompt entries, each with an icon, a localized title and description, a
 * priority and the manifest permission strings it covers. The companion builds four fixed entries
 * when it is first initialized. Each title and description is resolved through PermissionManager's
 * context at that moment, so the context must be obtainable before any field here is touched.
 * Callers either read the entries directly or look one up by a single permission string.
 */
package app.permission

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.common.ConfessionSendData
import app.common.DranoLorManager
import app.permission2.PermissionManager

data class PermissionConfig(
    @DrawableRes val icon: Int? = null,
    val title: String? = null,
    val desc: String? = null,
    val priority: Int = 0,
    val behaviorNeedPmsList: List<String>? = null
) {
    companion object {


        @JvmField
        val audioPermission = PermissionConfig(
            icon = ConfessionSendData.receiver,
            title = getString(DranoLorManager.audioPermissionTitle),
            desc = getString(DranoLorManager.audioPermissionDesc),
            priority = 2,
            behaviorNeedPmsList = listOf(Manifest.permission.RECORD_AUDIO)
        )
        @JvmField
        val cameraPermission = PermissionConfig(
            icon = ConfessionSendData.sender,
            title = getString(DranoLorManager.cameraPermissionTitle),
            desc = getString(DranoLorManager.cameraPermissionDesc),
            priority = 1,
            behaviorNeedPmsList = listOf(Manifest.permission.CAMERA)
        )
        @JvmField
        val storagePermission = PermissionConfig(
            icon = ConfessionSendData.giftId,
            title = getString(DranoLorManager.storagePermissionTitle),
            desc = getString(DranoLorManager.storagePermissionDesc),
            priority = 3,
            behaviorNeedPmsList = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        @JvmField
        val locationPermission = PermissionConfig(
            icon = ConfessionSendData.packId,
            title = getString(DranoLorManager.locationPermissionTitle),
            desc = getString(DranoLorManager.locationPermissionDesc),
            priority = 4,
            behaviorNeedPmsList = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )

        /**
         * The list keeps declaration order, which gives priorities 4, 2, 1 and 3, so it is not
         * sorted by priority.
         */
        @JvmField
        val allPermissions = listOf(locationPermission, audioPermission, cameraPermission, storagePermission)


        /**
         * Maps one manifest permission string to its entry, and any other value, including null,
         * yields null. For example, READ_EXTERNAL_STORAGE returns storagePermission.
         * ACCESS_COARSE_LOCATION returns locationPermission, even though that entry's list names
         * only fine location.
         */
        fun configForPermission(permission: String?) = when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> storagePermission
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> locationPermission
            Manifest.permission.CAMERA -> cameraPermission
            Manifest.permission.RECORD_AUDIO -> audioPermission
            else -> null
        }

        /**
         * Runs during companion initialization for every title and description, so a missing
         * context fails the whole companion rather than just one entry.
         */
        private fun getString(@StringRes id: Int): String = PermissionManager.getContext().getString(id)
    }
}
