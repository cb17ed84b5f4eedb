/*
 * A settlement dialog for a finished game match shows a win, heat or defeat badge for the current
 * user and lists every player in the result. It also runs a countdown that closes the dialog when
 * it ends. bindData must run before the view is created: initView reads mSettlementBean and
 * startCountDown reads the mCountDownTime that bindData sets. The dialog is registered on the
 * event bus from onCreate to onDestroy, and a GameStartPlayingEvent closes it. Buttons and the
 * timer post SourceBean events or call GameMatchViewModel, then dismiss.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.dialog

import session.UserSession
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogGmSettlementBinding
import com.cydanix.dranolor.dranolor_api.gamematch.adapter.GmSettlementAdapter
import com.cydanix.dranolor.dranolor_api.gamematch.bean.GmSettlementResult
import com.cydanix.dranolor.dranolor_api.gamematch.viewmodel.GameMatchViewModel
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.effect.IEffectView
import router.AppConfigProvider
import event.GameStartPlayingEvent
import app.model.SourceBean
import app.base2.EventBus as EventBusManager
import kotlin.concurrent.thread
import app.live.room.DranoLorState
import org.greenrobot.eventbus.ThreadMode
import app.scheduling.MainDispatcher
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class GmSettlementDialog : BaseDialogFragment() {

    private var mBinding: DialogGmSettlementBinding? = null
    private var mAdapter: GmSettlementAdapter? = null

    private var gameMatchViewModel: GameMatchViewModel? = null

    private var mSettlementBean: GmSettlementResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfigProvider.inject(this)
        EventBusManager.register(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The existing binding is reused, so a second onCreateView returns the same root rather
        // than inflating a new one.
        if (mBinding == null) {
            mBinding =
                DialogGmSettlementBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the view model is fetched. Its listeners read gameMatchViewModel
        // only when clicked, and by then initViewModelObserver has set it.
        initView()
        initViewModelObserver()
        startCountDown()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Cancelling here stops onFinish from posting game_time_out or dismissing after the
        // fragment is destroyed.
        timer?.cancel()
        timer = null
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGameStartPlaying(event: GameStartPlayingEvent) {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back and outside touches cannot close the dialog. Only the buttons, the countdown or
            // a game-start event do.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun initView() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        setOnBackListener {

        }
        context?.let { context ->
            mBinding?.let { binding ->
                Log.i(TAG, "init $mSettlementBean")
                // This is the entry whose id matches the current user. It is null when there is no
                // settlement data or the user is absent, and that leads to the defeat badge.
                val myResult =
                    mSettlementBean?.user_result?.firstOrNull { it?.id == UserSession.currentUserId() }
                val finalResult = myResult?.is_win

                //获取自己的 result （win heat defeat
                if (finalResult == 2) {
                    binding.badgeImage.setImageResource(R.drawable.res_ugc_game_match_win)
                } else if (finalResult == 1) {
                    binding.badgeImage.setImageResource(R.drawable.res_ugc_game_match_heat)
                } else {
                    // Any value other than 2 or 1 shows defeat, including null when the user's
                    // entry or is_win is missing.
                    binding.badgeImage.setImageResource(R.drawable.res_ugc_game_match_defeat)
                }

                mAdapter = GmSettlementAdapter()

                binding.playerList.layoutManager = LinearLayoutManager(context)
                binding.playerList.adapter = mAdapter
                mAdapter?.setItems(mSettlementBean?.user_result, true)
                // A tapped row asks the view model to applyMatch with that player's id. The
                // adapter's followed marks are updated separately, from resultLiveData.
                mAdapter?.itemClickListener = { item ->
                    gameMatchViewModel?.applyMatch(item.id)
                }
                binding.scoreText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The event is posted before the dialog is dismissed.
                        EventBusManager.post(SourceBean("game_not_play"))
                        dismissAllowingStateLoss()
                    }
                })
                binding.rankText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Both buttons are hidden so neither can be tapped again while the request
                        // runs.
                        binding.scoreText.visibility = View.GONE
                        binding.rankText.visibility = View.GONE
                        val roomInfo = DranoLorState.liveRoom

                        // With no live room, the request still goes out with pk_id 0 and an empty
                        // room id.
                        val pk_id = roomInfo?.ext?.pk_id ?: 0
                        val roomId = roomInfo?.id ?: ""
                        gameMatchViewModel?.requestWithRoomIdB(pk_id, roomId)
                    }
                })
            }
        }
    }

    private fun initViewModelObserver() {
        if (gameMatchViewModel == null) {
            // ViewModelProvider(this) scopes the view model to this dialog, so repeated calls get
            // the same instance.
            gameMatchViewModel = ViewModelProvider(this).get(GameMatchViewModel::class.java)
        }
        gameMatchViewModel?.let {
            // The observer is bound to viewLifecycleOwner and stops when the view is destroyed.
            // Each emitted target id is marked as followed in the adapter.
            it.resultLiveData?.observeLiveData(false, viewLifecycleOwner) { targetId ->
                mAdapter?.markFollowed(targetId)
            }
        }
    }

    private fun showCoinRewardAnim(coins: Long) {
        thread {
            context?.apply {
                // The asset is opened on a background thread, and the stream is then handed to the
                // main thread for playback.
                val inputStream = assets?.open("gm_rg_reward_coins.svga")
                inputStream?.let { inputS ->
                    MainDispatcher.runOnMain {
                        mBinding?.run {
                            val paramKeys = arrayOf("coins")
                            val paramValues = arrayOf("")
                            svgaReward.show()
                            // This value pairs by index with the "coins" key in paramKeys, so the
                            // animation's coins slot shows the amount, drawn with the 16dp bold
                            // paint below.
                            paramValues[0] = coins.toString()
                            val textPaint = TextPaint()
                            textPaint.textSize = dpToPx(16).toFloat()
                            textPaint.typeface = Typeface.DEFAULT_BOLD
                            textPaint.color = Color.parseColor("#FFD600")
                            val paint: ArrayList<TextPaint> =
                                arrayListOf(textPaint)
                            val times = intArrayOf(1)
                            svgaReward.showEffectWithInputStream(
                                inputS,
                                "gm_rg_reward_coins.svga",
                                paramKeys,
                                paramValues,
                                paint,
                                times,
                                false,
                                object : IEffectView.EffectCallback {
                                    override fun onError(message: String) {
                                        Log.i(TAG, "onLoadError$message")
                                    }

                                    override fun onStop() {
                                        Log.i(TAG, "onAnimalFinished")
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    private var timer: CountDownTimer? = null
    /**
     * The 15 s default applies only until bindData replaces it with the server-derived time.
     */
    private var mCountDownTime: Long = 15 * 1000
    private fun startCountDown() {
        // The timer ticks every 1000 ms. The label shows whole seconds through integer division,
        // so 14,600 ms left displays 14.
        timer = object : CountDownTimer(mCountDownTime, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                MainDispatcher.runOnMain {
                    mBinding?.nameText?.text = "${millisUntilFinished / 1000}秒后自动离开房间"
                }
            }

            // A timeout posts game_time_out and then closes the dialog.
            override fun onFinish() {
                EventBusManager.post(SourceBean("game_time_out"))
                dismissAllowingStateLoss()
            }
        }
        timer?.start()
    }

    fun bindData(mSettlementBean: GmSettlementResult?) {
        // Calling this after the view exists does not refresh the list or restart the running
        // timer.
        this.mSettlementBean = mSettlementBean

        // count_down is an end time in seconds; fall back to 15s when it has already passed
        var countDownTime =
            ((mSettlementBean?.count_down ?: 0L) - (System.currentTimeMillis() / 1000)) * 1000
        // For example, with the current time at 5,000,900 ms (5,000 s) and count_down 5,030, the
        // result is 30 × 1000 = 30,000 ms. A null count_down gives 0 minus the current seconds,
        // which is negative, so the 15 s fallback is used.
        mCountDownTime = if (countDownTime > 0) {
            countDownTime
        } else {
            15 * 1000
        }
    }

    override fun dismissAllowingStateLoss() {
        // Calls that arrive after detach, such as from the timer, an event or a button, are
        // ignored instead of dismissing an unattached fragment.
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    companion object {
        private const val TAG = "GmSettlementDialog"
    }
}
