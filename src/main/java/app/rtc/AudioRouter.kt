/*
 * Keeps one process-wide AudioRouter that switches the speakerphone on when no headset is detected
 * and off when one is. getInstance builds it from the application context and reruns
 * configureAudio on every call. configureAudio fetches the AudioManager on first use, resets the
 * mode to normal and routes by the current headset check. earpieceRouted holds the last route
 * chosen (1 for earpiece, 0 for speaker); isConnected reads it, while connect and disconnect set
 * it.
 */
package app.rtc

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import java.lang.ref.WeakReference

/**
 * 根据是否连接耳机切换外放/听筒
 **/
class AudioRouter(context: Context) {
    companion object {
        private val TAG = AudioRouter::class.java.simpleName

        @Volatile
        private var instance: AudioRouter? = null

        /**
         * Double-checked locking: the volatile field is read once outside the lock and again
         * inside it, so concurrent first callers create only one instance.
         */
        fun getInstance(context: Context): AudioRouter {
            var _inst: AudioRouter? = instance
            if (_inst == null) {
                synchronized(AudioRouter::class.java) {
                    _inst = instance
                    if (_inst == null) {
                        _inst = AudioRouter(context.applicationContext)
                        instance = _inst
                    }
                }
            }
            // Routing is re-evaluated even when the instance already exists, so calling
            // getInstance after a headset change updates the route.
            _inst!!.configureAudio()
            return _inst!!
        }

        /** The headset router of the rtc service (= getInstance). */
        fun getHeadSet(context: Context): AudioRouter = getInstance(context)
    }

    private val contextWeakReference = WeakReference(context)

    /**
     * The !! throws NullPointerException if the referenced context has been collected.
     */
    private val context: Context
        get() = contextWeakReference.get()!!

    private lateinit var audioManager: AudioManager

    @Suppress("MemberVisibilityCanBePrivate")
    var earpieceRouted = 0

    private fun isHeadsetConnected(): Boolean {
        // Before API 23 only the wired and Bluetooth A2DP flags are checked. On newer versions,
        // any wired headphone or headset output, or any Bluetooth A2DP or SCO output, counts.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn
        } else {
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (device in devices) {
                val type = device.type
                if ((type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)) {
                    return true
                }
            }
            false
        }
    }

    private fun configureAudio() {
        try {
            if (!::audioManager.isInitialized)
                audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL
            if (!isHeadsetConnected()) {
                routeToSpeaker()
            } else {
                routeToEarpiece()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun routeToEarpiece() {
        try {
            // The flag is set before the speakerphone call, so it changes even if that call
            // throws.
            earpieceRouted = 1
            audioManager.isSpeakerphoneOn = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun routeToSpeaker() {
        try {
            earpieceRouted = 0
            audioManager.isSpeakerphoneOn = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** True while audio goes to the earpiece (headset mode). */
    fun isConnected(): Boolean = earpieceRouted == 1

    fun connect() = routeToEarpiece()

    fun disconnect() = routeToSpeaker()
}
