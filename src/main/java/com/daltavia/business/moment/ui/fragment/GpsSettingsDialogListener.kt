/*
 * Handles the two buttons of the GPS permission hint dialog. The negative button does nothing. The
 * positive button opens this app's system settings page and then sets a flag on the fragment
 * recording that the user was sent to system permission settings.
 */
package com.daltavia.business.moment.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import app.permission2.PermissionManager
import java.util.Locale

/**
 * 申请 gps 权限的点击回调
 *
 * @property activity Activity
 */
class GpsSettingsDialogListener(private val activity: Activity, private val fragment: RecommendFragment) :
        UiKitTextHintDialog.OnTextHintClickListener {
    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
    }

    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
        // Brands containing "vivo" (case-insensitive) get the app-details settings screen through
        // an explicit intent with this package's URI; every other brand goes through
        // PermissionManager.openAppSettings.
        if (Build.BRAND.lowercase(Locale.getDefault()).contains("vivo")) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        } else {
            PermissionManager.getInstance()
                    .openAppSettings(fragment.requireContext())
        }
        // Set after either branch has started the settings page, not only in the else branch.
        fragment.fromSystemPermissionSettingPageBack = true
    }

}
