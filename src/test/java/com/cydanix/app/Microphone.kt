package com.cydanix.app

import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.chat.AudioRecorder
import com.cydanix.msg.msg_api.view.AudioRecordButton
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * A finger holding a record button (AudioRecordButton) while the test plays the microphone's part,
 * a device this host lacks: the recording's [bytes] go into the file the button's recorder names,
 * which gets [millis] as its length through Robolectric's media-metadata shadow. The finger lifts
 * after that much real time, as the button times a recording by the clock ([lift] ACTION_CANCEL: the
 * system takes the gesture instead). The looper doesn't run
 * while the finger is down: the button's progress runnable posts itself again at once each turn.
 */
object Microphone {

    fun holdToRecord(button: AudioRecordButton, bytes: ByteArray, millis: Long = 1500, lift: Int = MotionEvent.ACTION_UP) {
        val area = AppLauncher.visibleArea(AppLauncher.view<View>(button, "buttonFrame"))
        val root = button.rootView
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, area.exactCenterX(), area.exactCenterY(), 0)
            .also { root.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN)
        val recorder = AudioRecordButton::class.java.getDeclaredField("mAudioRecorder").apply { isAccessible = true }.get(button) as AudioRecorder
        val path = shadowOf(recorder.recorder!!).outputPath
        File(path).writeBytes(bytes)
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString())
        Thread.sleep(millis)
        touch(lift)
        AppLauncher.idle()
    }
}
