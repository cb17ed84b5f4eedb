/*
 * Registers description text for the microphone and camera permissions, keyed by their Android
 * permission strings.
 */
package app.startup

import app.permission.PermissionConfig
import app.permission2.PermissionManager

object PermissionInit : (PermissionManager.Config) -> Unit {

    override fun invoke(config: PermissionManager.Config) {
        configure(config)
    }

    fun configure(config: PermissionManager.Config) {
        // copy keeps each base PermissionConfig's other fields and replaces only desc. The text
        // explains that the microphone is used for voice chat and video recording, and the camera
        // for photos, live video, identity checks and QR scanning.
        config.setPermissions(
            mapOf(
                "android.permission.RECORD_AUDIO" to
                    PermissionConfig.audioPermission.copy(desc = "我们申请该权限将使用您设备上的麦克风功能，用于实现语音聊天、语音上麦、视频录制等功能。"),
                "android.permission.CAMERA" to
                    PermissionConfig.cameraPermission.copy(
                        desc =
                            "我们申请该权限将使用您设备上的相机拍摄功能，用于实现照片拍摄、录制视频、直播视频、实名认证、扫描二维码添加好友等功能。"
                    )
            )
        )
    }
}
