package media.rtc.audio.device.route.core.headset

import android.content.Context

/**
 * Whether a headset (wired or Bluetooth) is plugged in, as the room's headset receiver last told
 * it; one instance for the app.
 */
class HeadsetManager private constructor() {

    @Volatile
    var isHeadsetOn: Boolean = false
        private set

    fun onHeadsetPlugged() {
        isHeadsetOn = true
    }

    fun onHeadsetUnplugged() {
        isHeadsetOn = false
    }

    companion object {
        private val instance = HeadsetManager()

        @JvmStatic
        fun getInstance(context: Context?): HeadsetManager = instance
    }
}
