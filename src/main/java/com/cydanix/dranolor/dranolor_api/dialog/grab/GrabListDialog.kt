/*
 * Shows the lyrics the user must sing, with a progress bar that fills as the round's remaining
 * time counts down, and a help-request button when the user is not already helping. onCreate reads
 * the arguments from newInstance, onCreateView builds the view, and onStart starts the countdown
 * from the room info. Each way out (tapping the bar, a successful help request, the timer ending
 * or a help-finished event) reports type 1 or 2 to the callback, then dismisses, which also
 * cancels the timer.
 */
package com.cydanix.dranolor.dranolor_api.dialog.grab

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabSongInfo
import com.cydanix.dranolor.dranolor_api.bean.grab.RoomGrabMusicInfo
import com.cydanix.dranolor.dranolor_api.databinding.GrabListDialogBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.network.ApiClient as ApiService
import app.services.ServiceLocator as AnalysisModule
import app.tracking3.TrackEvent as AnalysisEvent
import app.moment.tracking.MomentTracker as SensorsService
import app.base2.EventBus as EventBusManager
import app.net.request.request
import app.live.friend.api.grab.event.HelpFinishedEvent as CloseGrabHelpEvent
import app.live.room.DranoLorState
import app.api.service.DranoLorApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 抢唱歌词及帮唱弹窗
 */
@NBSInstrumented
class GrabListDialog : BaseBottomDialogFragment() {
    companion object {
        const val BUNDLE_KEY_ROUND = "round"
        const val BUNDLE_KEY_SONG = "song"
        const val BUNDLE_KEY_GRAB_MUSIC = "garb_music"
        const val BUNDLE_KEY_IS_HELP = "isHelp"

        /**
         * The round, help flag, song and room info go into the arguments bundle, while the
         * callback is kept only in a field set through setInputCallback.
         */
        fun newInstance(
            mRoomGrabMusicInfo: RoomGrabMusicInfo,
            round: Int,
            isHelp: Boolean,
            songInfo: GrabSongInfo,
            inputCallback: ((type: Int) -> Unit)?,
        ): GrabListDialog {
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_ROUND, round)
            bundle.putBoolean(BUNDLE_KEY_IS_HELP, isHelp)
            bundle.putSerializable(BUNDLE_KEY_SONG, songInfo)
            bundle.putSerializable(BUNDLE_KEY_GRAB_MUSIC, mRoomGrabMusicInfo)
            val dialog = GrabListDialog()
            dialog.arguments = bundle
            dialog.setInputCallback(inputCallback)
            return dialog
        }
    }

    private var binding: GrabListDialogBinding? = null
    private var mRound: Int? = null
    private var isHelp: Boolean? = null
    private var songInfo: GrabSongInfo? = null
    private var mRoomGrabMusicInfo: RoomGrabMusicInfo? = null
    private var countDownTimer: CountDownTimer? = null
    private var inputCallback: ((type: Int) -> Unit)? = null

    private fun initListener() {
        // Cancelling the timer first stops onFinish from reporting type 1 a second time; the
        // logged element name depends on the help flag.
        binding?.btBar?.setOnClickListener {
            countDownTimer?.cancel()
            inputCallback?.invoke(1)
            if (isHelp == true) {
                eventClick("help_done")
            } else {
                eventClick("sing_done")
            }
            dismissAllowingStateLoss()
        }
        binding?.tvBc?.setOnClickListener {
            eventClick("ask_help")
            val api = ApiService.getDefaultService(DranoLorApi::class.java)
            // The round is sent as a string along with the current room's id; only the success
            // branch is handled here.
            api.sendHelpSing(DranoLorState.getCurrentRoom()?.id, "$mRound").request {
                onSuccess { _, _ ->
                    binding?.tvBc?.isEnabled = false
                    binding?.tvBc?.setBackgroundResource(R.drawable.grab_qc_bc)
                    binding?.tvBc?.text = "等待帮唱"
                    inputCallback?.invoke(2)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun initView() {
        if (isHelp == true) {
            binding?.tvBc?.visibility = View.GONE
        } else {
            binding?.tvBc?.visibility = View.VISIBLE
        }
        var lrf = ""
        // Lines are joined with newlines and no trailing newline, so ["a", "b"] gives "a\nb"; a
        // null or empty list leaves the text empty.
        songInfo?.lyrics_for_lead?.let { list ->
            list.forEachIndexed { index, lyric ->
                lrf = if (index == list.size - 1) {
                    "${lrf}$lyric"
                } else {
                    "${lrf}${lyric}\n"
                }
            }
        }
        binding?.tvLrf?.text = lrf
        // The grab lyrics are joined the same way after a fixed prefix, so a null or empty list
        // shows only the prefix.
        var lrrs = "(你来唱) "
        songInfo?.lyrics_for_grab?.let { list ->
            list.forEachIndexed { index, lyric ->
                lrrs = if (index == list.size - 1) {
                    "${lrrs}$lyric"
                } else {
                    "${lrrs}${lyric}\n"
                }
            }
        }
        binding?.tvLrf2?.text = lrrs
        initListener()
    }

    private fun setInputCallback(inputCallback: ((type: Int) -> Unit)? = null) {
        this.inputCallback = inputCallback
    }

    /**
     * Each dismissal in this class goes through here, so the timer is cancelled before the
     * fragment goes away and cannot fire onFinish afterwards.
     */
    override fun dismissAllowingStateLoss() {
        countDownTimer?.cancel()
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle getters fall back to 0 and false for missing keys, so these fields are null
        // only when there are no arguments.
        mRound = arguments?.getInt(BUNDLE_KEY_ROUND)
        songInfo = arguments?.getSerializable(BUNDLE_KEY_SONG) as GrabSongInfo?
        isHelp = arguments?.getBoolean(BUNDLE_KEY_IS_HELP)
        mRoomGrabMusicInfo =
            arguments?.getSerializable(BUNDLE_KEY_GRAB_MUSIC) as RoomGrabMusicInfo?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroy, so refreshCloseBc receives events only while the
        // fragment exists.
        EventBusManager.register(this)
        if (binding == null) {
            binding = GrabListDialogBinding.inflate(inflater, container, false)
        }
        initView()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        countDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow: Window? = dialog?.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.dimAmount = 0.1f
        dialogWindow?.attributes = lp
        // Back presses and outside taps cannot close the dialog; it closes only through the paths
        // that invoke the callback.
        setCancelable(false)

        // A missing room info or total time falls back to 30 000 ms; for example, a total of 30
        // 000 with 12 000 used gives an 18 000 ms countdown.
        val time = mRoomGrabMusicInfo?.total_time ?: 30 * 1000L
        val usedTime = mRoomGrabMusicInfo?.used_time ?: 0L
        val totalTime = time - usedTime

        // The timer is created once; a later onStart keeps the running instance.
        if (countDownTimer != null) return
        // Ticks every 100 ms; progress is the elapsed share in percent, so 18 000 ms total with 9
        // 000 ms left gives (18 000 − 9 000) × 100 / 18 000 = 50.
        countDownTimer = object : CountDownTimer(totalTime, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val progress = (totalTime - millisUntilFinished) * 100 / totalTime
                binding?.btBar?.setProgress(progress.toInt())
            }

            // Running out of time reports the same type 1 as tapping the bar.
            override fun onFinish() {
                inputCallback?.invoke(1)
                dismissAllowingStateLoss()
            }
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCloseBc(event: CloseGrabHelpEvent) {
        inputCallback?.invoke(2)
        dismissAllowingStateLoss()
    }

    /**
     * Builds an app_click event titled GrabSong with the given element text; if the tracking
     * service lookup returns null, nothing is sent.
     */
    fun eventClick(ele: String) {
        val e = AnalysisEvent("app_click")
            .put("\$title", "GrabSong")
            .put("\$element_content", ele)
        val trackService = AnalysisModule.getService(SensorsService::class.java)
        trackService?.track(e)
    }
}
