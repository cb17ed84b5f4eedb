/*
 * Press-and-hold voice recording button. A press starts a self-reposting timer that fills a
 * circular progress view and shows elapsed seconds. Dragging outside the button frame switches to
 * a cancel look, and releasing inside stops the recorder and passes a checked file to the
 * listener. The state field is shared by the touch handler and the timer. The timer at the limit,
 * a release, a cancel and detaching all set it back to INIT, and any later MOVE, UP or CANCEL
 * event is then ignored.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.chat.AudioRecorder
import com.cydanix.msg.msg_api.databinding.MsgViewAudioRecordBtnBinding
import res.AttrIds
import app.liveroom.ids.ColorRes2
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import java.io.File
import kotlin.math.floor

class AudioRecordButton : RelativeLayout {

    private var binding: MsgViewAudioRecordBtnBinding? = null
    var listener: AudioRecordListener? = null
    /**
     * Holds INIT, PRESSED or CANCEL from the companion and is written only inside setState, so the
     * field and the views change together.
     */
    private var state = INIT
    /**
     * Recording limit in milliseconds; it is the denominator of the progress fraction and is
     * replaced through setMaxTime.
     */
    private var mMaxTime = MAX_TIME

    /**
     * 录音
     */
    private val mAudioRecorder = AudioRecorder(context)
    private val mHandler = Handler()

    /**
     * 周期性调用，记录开始按钮到录音过程一共占了多少时间
     */
    private val runnable: Runnable = object : Runnable {
        // Runs once per post while a gesture is active, turning the recorder's elapsed time into a
        // progress fraction and reposting itself until the limit is reached. With the default
        // 59050 ms limit and 29525 ms elapsed, progress is 0.5.
        override fun run() {
            //录音中才需要更新布局
            if (state == INIT) {
                return
            }

            val currentTime: Long = (mAudioRecorder?.getElapsedMillis() ?: 0)
            // Integer division already truncates, so 4999 ms gives 4 seconds and floor changes
            // nothing.
            val seconds = floor((currentTime / 1000).toDouble()).toInt()

            //未达到最大时长，正常流程
            if (currentTime < mMaxTime) {
                binding?.progressView?.setProgress(1.0f * currentTime / mMaxTime)
                post(this)
            } else {
                //保存文件
                binding?.progressView?.setProgress(1f)
                setHint(seconds)
                // Moving to INIT before endRecord makes a later ACTION_UP return early, so the
                // recording is not ended a second time.
                setState(INIT)
                endRecord()
            }

            // Only the pressed look shows running seconds; the CANCEL look writes its own text in
            // setState.
            if (state == PRESSED) {
                setHint(seconds)
            }
        }
    }

    constructor(context: Context?) : super(context) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun endRecord() {
        // The returned elapsed time decides between discarding and delivering, and UP is reported
        // to the listener in both cases.
        val millis = mAudioRecorder?.stopRecording() ?: 0
        listener?.let {
            it.onTouchAction(TouchAction.UP)
        }
        // Recordings under one second are discarded; the too-short toast appears only when the
        // recorder reports that a start was requested.
        if (millis < 1000) {
            mAudioRecorder?.cancelRecording()
            val started = mAudioRecorder?.isStartRequested() ?: false
            if (started) {
                ToastUtil2.showToast("录音时间太短")
            }
        } else {
            // The output path is read from the shared key-value store under voice_path. The file
            // must exist, be non-empty and report a positive duration before it is delivered.
            val voicePath = KvStoreManager.getStore().getString("voice_path")
            // Validate recording file before proceeding
            val filePath = voicePath?.let { path ->
                File(path).takeIf { file ->
                    file.exists() && file.length() > 0 && isValidAudioFile(file)
                }?.absolutePath
            }
            
            if (voicePath == null || voicePath == "" || filePath == null) {
                ToastUtil2.showToast("录音失败")
            } else {
                // The Uri is parsed from the stored string, and the elapsed milliseconds are
                // narrowed to Int.
                listener?.onRecordFinished(Uri.parse(voicePath), millis.toInt())
            }
        }
    }
    private fun init(attrs: AttributeSet?) {
        // Inflating with this as root attaches the layout to the button, and bind looks up its
        // child views.
        binding = MsgViewAudioRecordBtnBinding.bind(View.inflate(context, LayoutIds.audioRecordButton, this))
        attrs?.let {
            // Only textColor is requested, so index 0 refers to it; without it the hint uses the
            // default text color.
            val attributes = context.obtainStyledAttributes(it, intArrayOf(AttrIds.textColor))
            binding?.hintText?.setTextColor(
                attributes.getColor(
                    0, ContextCompat.getColor(
                        context, ColorRes2.colorText
                    )
                )
            )
            attributes.recycle()
        }
        setState(INIT)

    }

    /**
     * Validate if audio file is valid (has a positive duration)
     */
    private fun isValidAudioFile(file: File): Boolean {
        val retriever = MediaMetadataRetriever()
        // Any failure to open or parse the file counts as invalid, and the retriever is released
        // on every path.
        return try {
            retriever.setDataSource(file.absolutePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.toLongOrNull()?.let { it > 0 } == true
        } catch (e: Exception) {
            false
        } finally {
            retriever.release()
        }
    }

    private fun setHint(time: Int) {
        binding?.hintText?.text = "上滑取消 ${time}\""
    }

    private fun setState(state: Int) {
        // The field is written before the views, so the timer and the touch handler see the new
        // state at once.
        this.state = state
        binding?.run {
            when (state) {
                INIT -> {
                    binding?.run {
                        buttonFrame.setBackgroundResource(DrawableIds.bgNormal)
                        micIcon.setImageResource(DrawableIds.iconMic)
                        hintText.text = ""
                        hintText.setTextColor(resources.getColor(ColorRes2.colorText))
                        progressView.setProgress(0f)
                        progressView.progressColor = resources.getColor(ColorRes2.colorProgress)
                    }
                }
                PRESSED -> {
                    binding?.run {
                        hintText.setTextColor(resources.getColor(ColorRes2.colorText))
                        progressView.progressColor = resources.getColor(ColorRes2.colorProgress)
                        buttonFrame.setBackgroundResource(DrawableIds.bgPressed)
                        micIcon.setImageResource(DrawableIds.iconMic)
                    }
                }
                CANCEL -> {
                    binding?.run {
                        // The cancel prompt shows the seconds elapsed at the moment of the switch;
                        // the timer does not refresh it while in CANCEL.
                        val currentTime = mAudioRecorder?.getElapsedMillis() ?: 0
                        hintText.text =
                            "松手取消 ${floor((currentTime / 1000).toDouble()).toInt()}\""
                        hintText.setTextColor(resources.getColor(ColorRes2.colorCancel))
                        progressView.progressColor = resources.getColor(ColorRes2.colorCancel)
                        buttonFrame.setBackgroundResource(DrawableIds.bgPressed)
                        micIcon.setImageResource(DrawableIds.iconCancel)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending posts on this handler are dropped, and an active gesture is cancelled and
        // reported as CANCEL.
        mHandler.removeCallbacksAndMessages(null)
        if (state != INIT) {
            setState(INIT)
            mAudioRecorder?.cancelRecording()
            listener?.onTouchAction(TouchAction.CANCEL)
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        //button区域
        val location = IntArray(2)
        // Bounds are read in screen coordinates on each event so they match rawX and rawY; points
        // exactly on an edge count as inside.
        binding?.buttonFrame?.getLocationOnScreen(location)

        val maxX = location[0] + (binding?.buttonFrame?.width ?: 0)
        val maxY = location[1] + (binding?.buttonFrame?.height ?: 0)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setState(PRESSED)
                listener?.onTouchAction(TouchAction.DOWN)
                if (mAudioRecorder != null) {
                    // Starts the timer loop before requestPermission; the timer updates only while
                    // state is not INIT.
                    mHandler.post(runnable)
                    mAudioRecorder.requestPermission()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == INIT) {
                    return true
                }
                val x = event.rawX
                val y = event.rawY
                //按钮区域
                if (y < location[1] || y > maxY || x < location[0] || x > maxX) {
                    setState(CANCEL)
                } else {
                    setState(PRESSED)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (state == INIT) {
                    return true
                }
                setState(INIT)
                mAudioRecorder?.cancelRecording()
                listener?.onTouchAction(TouchAction.CANCEL)
            }

            MotionEvent.ACTION_UP -> {
                if (state == INIT) {
                    return true
                }
                val x = event.rawX
                val y = event.rawY
                // The reset happens before the position check, so both the cancel path and the
                // finish path leave the button idle.
                setState(INIT)

                //按钮区域
                if (y < location[1] || y > maxY || x < location[0] || x > maxX) {
                    mAudioRecorder?.cancelRecording()
                    listener?.onTouchAction(TouchAction.CANCEL)
                    return true
                }
                endRecord()
            }
        }
        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Receives DOWN, UP and CANCEL as the gesture progresses and, after a valid release, the file
     * Uri and its length in milliseconds.
     */
    interface AudioRecordListener {
        fun onTouchAction(action: TouchAction)

        //End record
        fun onRecordFinished(uri: Uri, time: Int)
    }

    enum class TouchAction {
        DOWN, UP, CANCEL
    }

    companion object {
        private const val INIT = 0
        private const val PRESSED = 1
        private const val CANCEL = 2

        //语音录制的最大时间 ms
        private const val MAX_TIME = 59000 + 50
    }

    //设置最大时长
    fun setMaxTime(max: Int) {
        // Zero or negative values restore the default; for example, setMaxTime(0) gives 59050 ms.
        mMaxTime = if (max > 0) {
            max
        } else {
            MAX_TIME
        }
    }
}
