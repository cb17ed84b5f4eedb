/*
 * Records audio from the RTC engine into a cache file, stops either on a timer or when the gap
 * since the reference time set by updateRecordStartMillis grows too long, then uploads the file
 * and posts its URL as an audio message in the current live room. The started and recording flags
 * are shared by the timer ticks, the stop call and the engine's stop callback. A capture must be
 * started before stopRecording can produce a file. The upload callbacks delete the local file.
 */
package dranolor.room2

import android.content.Context
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.live.room.DranoLorState
import app.net.request.enqueueCall
import app.net.request.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.rtc.service.IRtcService
import java.io.File
import java.util.Timer
import java.util.TimerTask
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

// 音频录制管理类
class LiveAudioRecorder {
    private var started = false
    /**
     * Set when a stop is requested and cleared by the engine's answer, so it marks a pending stop
     * rather than a running capture.
     */
    private var recording = false
    private var recordStartMillis: Long = 0
    /**
     * Read once at construction; with no config the defaults are a 2000 ms interval and 15 ticks.
     */
    private var config: AppConfiguration? = ConfigManager.getModuleConfigPref().get()

    /**
     * Ignored while a capture is running or its stop is pending; a second call only takes effect
     * after the stop's answer clears both flags.
     */
    fun startRecording(context: Context?, rtcService: IRtcService?) {
        if (recording || started) {
            return
        }

        started = true

        // The current time in the name gives each capture its own file in the cache directory.
        val audioFile = "${context?.cacheDir?.path}/audio_${System.currentTimeMillis()}.aac"

        rtcService?.startAudioRecording(audioFile, 100)

        // Ticks each second after a one-second delay, and every tick hands its work to the main
        // dispatcher, so flag checks and stop calls run there.
        val countDown = Timer()
        var i = 0

        countDown.schedule(object : TimerTask() {
            override fun run() {
                MainDispatcher.postDelayed {
                    // Once a stop has cleared started, the next tick cancels this timer.
                    if (!started) {
                        countDown.cancel()
                        return@postDelayed
                    }

                    // 检查是否超过时间间隔
                    if (recordStartMillis != 0L &&
                        System.currentTimeMillis() - recordStartMillis > (config?.live_room_ai_config?.time_interval ?: 2000)
                    ) {
                        stopRecording(rtcService)
                        countDown.cancel()
                        i++
                        return@postDelayed
                    }

                    // 检查是否超过最大录制时间
                    if (i >= (config?.live_room_ai_config?.record_max_time ?: 15)) {
                        stopRecording(rtcService)
                        countDown.cancel()
                    }

                    i++
                }
            }
        }, 1000, 1000)
    }

    // Reference time compared against time_interval while recording
    fun updateRecordStartMillis(millis: Long) {
        recordStartMillis = millis
    }

    fun stopRecording(rtcService: IRtcService?) {
        if (recording) {
            return
        }

        recording = true

        rtcService?.stopAudioRecording { code, data ->
            // The engine also reports a later recording's start here (false); only the answer to
            // a pending stop counts.
            if (!recording) {
                return@stopAudioRecording
            }
            // Flags are reset whether or not the stop succeeds, so later start and stop calls
            // can proceed.
            started = false
            recording = false

            if (!code) {
                return@stopAudioRecording
            }

            val file = File(data)
            // The local file is deleted only once the upload has answered, whether it succeeded or
            // failed.
            uploadAudioFile(File(data)) {
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    private fun uploadAudioFile(file: File?, cb: () -> Unit) {
        // No callback runs on this path, and a missing file leaves nothing to delete.
        if (file?.exists() != true) {
            return
        }

        val parts = ArrayList<MultipartBody.Part>()
        val body = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            file
        )
        // Sent under the images form field through the image upload endpoint, tagged "ai".
        parts.add(MultipartBody.Part.createFormData("images[image0]", file.name, body))

        val call = ApiClient.getDefaultService(DranoLorApi::class.java).uploadImages(parts, "ai")
        call.request {
            onResponse = { call, response ->
                val url = response?.getOrNull(0)?.url
                sendAudioMessage(url)
                cb()
            }

            onError = { code, promise ->
                cb()
            }

            onFailure = { call, t ->
                cb()
            }
        }
    }

    private fun sendAudioMessage(url: String?) {
        if (isNullish(url)) {
            return
        }

        val call = ApiClient.getDefaultService(DranoLorApi::class.java).sendRoomMsg(
            PublicLiveChatMsgBean().apply {
                // A room id that is not numeric becomes null.
                room_id = DranoLorState.getInstance().liveRoom?.id?.toIntOrNull()
                meta_type = "audio"
                meta = Meta().apply {
                    this.url = url
                }
            }
        )

        // The outcome is ignored, so a failed send is not reported or retried.
        call?.request {
            onResponse = { call, response ->
            }

            onError = { code, promise ->
            }

            onFailure = { call, t ->
            }
        }
    }
}
