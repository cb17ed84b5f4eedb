package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.content.Context
import app.log4.Logger2

/** Logs how the room's voice channel went: joined, or the error it gave. */
class EventLogger private constructor() {
    enum class Scene { MASK_ROOM }

    enum class Vendor { AGORA }

    fun reportJoinSuccess(scene: Scene, vendor: Vendor) = Logger2.d(TAG, "join :: $scene, $vendor")

    fun reportError(scene: Scene, vendor: Vendor, error: String?) = Logger2.d(TAG, "error :: $scene, $vendor, $error")

    companion object {
        private const val TAG = "EventLogger"
        private val instance = EventLogger()

        fun getInstance(context: Context): EventLogger = instance
    }
}
