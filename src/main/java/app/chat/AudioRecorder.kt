/*
 * Records microphone audio to a timestamped file in a "record/" folder under the app's music
 * directory, and creates that folder on construction. A caller usually goes through
 * requestPermission, whose granted callback runs startRecording. It later calls either
 * stopRecording, which keeps the file and returns the elapsed milliseconds, or cancelRecording,
 * which deletes it. The recorder, file path and start time are mutable state shared by these
 * calls, and a null recorder means nothing is being recorded.
 */
package app.chat

import android.content.Context
import android.media.MediaRecorder
import android.text.TextUtils
import com.cydanix.feature.config.bean.AppConfiguration
import app.config6.ConfigManager
import app.coroutine2.AppPathHelper
import app.liveroom.ids.MsgApiModule2
import app.permission2.PermissionManager
import app.storage4.KvStoreManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * for help recording audio via [MediaRecorder]
 *
 */
class AudioRecorder(context: Context?) {
    private val logTag: String = "AudioRecorderUtils"
    private var context: Context?
    var recorder: MediaRecorder? = null
    var recordStartTime: Long = 0
    var recordStopTime: Long = 0
    private var filePath: String? = null
    private val recordDir = AppPathHelper.getMusicDirPath(context) + "record/"
    /**
     * Becomes true as soon as a start is requested. Only a permission denial sets it back to
     * false; stopping or cancelling leaves it unchanged.
     */
    private var startRequested = false

    init {
        this.context = context
        File(recordDir).run {
            if (exists().not()) {
                mkdirs()
            }
        }
    }

    fun getElapsedMillis(): Long {
        return System.currentTimeMillis() - recordStartTime
    }

    fun stopRecording(): Long {
        // The path is stored before the null check, so it is written even when no recorder is
        // active, and it is null if no start has ever run.
        KvStoreManager.getStore().putString("voice_path", filePath)
        if (recorder == null) {
            return 0
        }
        recordStopTime = System.currentTimeMillis()
        var success = true
        try {
            // stop throws if the recorder never reached the recording state, and that case counts
            // as a failed recording.
            recorder!!.stop()
        } catch (ex: Exception) {
            success = false
            MsgApiModule2.instance.getLogger().e(logTag, "MediaRecorder stop failed " + ex.message)
        }
        try {
            recorder?.release()
        } catch (ex: Exception) {
        }
        recorder = null
        if (!success) {
            try {
                // After a failed stop the file is deleted, but the path is kept and still logged
                // and stored.
                File(filePath!!).delete()
            } catch (ex: Exception) {
            }
        }
        MsgApiModule2.instance.getLogger().i(logTag, "The path of audio data saved under - $filePath")

        // Duration in milliseconds: a start at 1000 and a stop at 4500 returns 3500. The value is
        // returned even when stop failed.
        return recordStopTime - recordStartTime
    }

    fun startRecording() {
        startRequested = true
        if (recorder == null) {
            // An existing recorder is reused. MediaRecorder requires this order: source, format,
            // encoder, output file, prepare, start.
            recorder = MediaRecorder()
        }
        try {
            val config = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            // tag 是否使用m4a格式, default: true
            val useM4a = config?.tt_ab_switch?.msg_audio_use_m4a ?: true
            if (useM4a) {
                recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                filePath = recordDir + createTimestamp() + ".m4a"
            } else {
                recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                filePath = recordDir + createTimestamp() + ".mp3"
            }

            recorder?.setOutputFile(filePath)
            recorder?.prepare()
            recorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                recorder?.release()
            } catch (ex: Exception) {
            }
            // On any setup failure the recorder is released and cleared, so a later stopRecording
            // returns 0 straight away.
            recorder = null
        }
        recordStartTime = System.currentTimeMillis()
    }

    fun requestPermission() {
        context?.let {
            PermissionManager.getInstance().requestPermission(
                it,
                arrayOf("android.permission.RECORD_AUDIO")
            ) {
                // Recording starts only after the permission is granted. A denial clears
                // startRequested, so isStartRequested shows that no start is pending.
                setGrantedCallback {
                    startRecording()
                }
                setDeniedCallback {
                    startRequested = false
                }
            }
        }
    }

    fun isStartRequested(): Boolean {
        return startRequested;
    }

    fun cancelRecording() {
        if (recorder != null) {
            try {
                recorder?.stop()
            } catch (ex: Exception) {
            }
            try {
                recorder?.release()
            } catch (ex: Exception) {
            }
            recorder = null
        }
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file: File
        try {
            file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Clearing the path makes a repeated cancel stop at the empty check instead of touching
        // the file again.
        filePath = ""
    }

    fun createTimestamp(): String {
        // The stamp has fourteen digits at one-second resolution, so two recordings started within
        // the same second share a file name.
        return SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis()))
    }

}
