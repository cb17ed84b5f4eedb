/*
 * Requests the RECORD_AUDIO permission through PermissionManager and reports the result through a
 * Boolean callback. On denial it can also show a hint dialog whose positive button opens the app's
 * system settings page, letting the user grant the permission by hand.
 */
package com.cydanix

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import app.permission2.PermissionManager
import app.util.isContextValid

object PermissionHelper {
    fun requestRecordAudio(context: Context?, showDialog: Boolean, callback: (Boolean) -> Unit) {
        // If the context is not valid, nothing is requested and the callback is never invoked.
        if (context.isContextValid()) {
            context?.let {
                PermissionManager.getInstance().requestPermission(
                    context,
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                ) {
                    setGrantedCallback {
                        // 权限已经允许
                        callback(true)
                    }
                    setDeniedCallback {
                        // 权限不允许
                        callback(false)
                        if (showDialog) {
                            UiKitTextHintDialog(context)
                                .setTitleText("权限申请")
                                .setContentText("无法获取录音权限，请到设置中开启权限以正常使用功能")
                                .setNegativeText("取消")
                                .setPositiveText("去设置")
                                .setOnClickListener(object :
                                    UiKitTextHintDialog.OnTextHintClickListener {
                                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                                        openAppSettings(context)
                                    }

                                    // Cancelling adds no action beyond the default dialog
                                    // handling.
                                    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {

                                    }

                                })
                                .show()
                        }
                    }
                }
            }
        }
    }

    private fun openAppSettings(context: Context) {
        // Any failure to open the settings screen is swallowed silently.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
