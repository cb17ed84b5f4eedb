package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.live.track.LiveRoomTracker
import app.net.request.request
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.bean.BuyUnlockResultBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.cydanix.dranolor.dranolor_api.bean.RewardDetailBean
import com.cydanix.dranolor.dranolor_api.databinding.HeartQuickMatchViewBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.createTextHintDialog
import game.GameEventType
import retrofit2.Call
import scheduling.DelayedTaskRunner
import session.UserSession

/**
 * The CP game's quick-match view of a find-CP room (mode 100). It holds the CP-game seat container
 * (cpGameMicContainer) and runs the game on it from the game's state, a DranoLorRoomMsg (game_id,
 * game_level, event, the two players with their response, the level's deadline): level 1 lights
 * the heart, level 2 shoots Cupid's arrow, level 3 is the CP stage. Each level fetches its pay info
 * (pay_info) and then sets the container's pay buttons for the players; a level that follows the
 * shown one waits for the count animation; an ended game shows its rewards (reward_detail).
 */
class PublicLiveHeartQuickMatchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var mBinding: HeartQuickMatchViewBinding? =
        HeartQuickMatchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The game state shown now. */
    var mData: DranoLorRoomMsg? = null

    /** The shown level's pay info (PayInfoSuccessHandler sets it). */
    var mPayInfo: PublicLivePayInfo? = null

    /** The next level's state, held while the count animation plays. */
    var mNextLevelStart: DranoLorRoomMsg? = null

    var isPlayingAnimation = false

    val mSelfId: String?
        get() = UserSession.getMemberId()

    private var mShownLevel = 0

    /** Shows the game's state: a new level after the count animation, else the level at once. */
    fun showUiWithData(msg: DranoLorRoomMsg) {
        val level = msg.game_level ?: 0
        if (isPlayingAnimation) {
            mNextLevelStart = msg
            return
        }
        // The held level itself (ShowNextLevelAction hands it back once the count is over) is shown at once.
        if (msg !== mNextLevelStart && msg.event == GameEventType.NextLevelStart.value && mShownLevel != 0 && level != mShownLevel) {
            mNextLevelStart = msg
            isPlayingAnimation = true
            val countImage = mBinding?.firstImage
            if (countImage != null) timeAnim(countImage, COUNT_SECONDS, true) else ShowNextLevelTask(this)()
            return
        }
        mNextLevelStart = null
        mData = msg
        val binding = mBinding ?: return
        val container = binding.cpGameMicContainer
        msg.game_id?.let { container.setGameId(it) }
        when (msg.event) {
            GameEventType.BeforeGame.value -> {
                binding.matchLayout.visibility = View.VISIBLE
                return
            }
            GameEventType.GameEndOK.value, GameEventType.GameEndFailed.value -> {
                binding.countDownView.stopCountDown()
                binding.countDownProgressView.stopCountDown()
                showReward(msg, if (msg.event == GameEventType.GameEndOK.value) 1 else 0)
                return
            }
        }
        binding.matchLayout.visibility = View.GONE
        if (level != mShownLevel) {
            mShownLevel = level
            container.showViewByLevel(level)
            container.updateStartTime()
        }
        val members = msg.members?.toMutableList()
        container.bindMembers(members)
        if (level == 1) container.bindMemberTags(members)
        startCountDown(msg, level)
        updatePayInfo(level) {
            container.initButtonState(members, level)
            bindUnlockCardInfo()
        }
    }

    /** The level's clock: the seconds left for levels 1 and 2, the CP stage's progress for level 3. */
    private fun startCountDown(msg: DranoLorRoomMsg, level: Int) {
        val binding = mBinding ?: return
        if (level == 3) {
            val config = ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config
            val maxSeconds = config?.level3_max_seconds ?: 600L
            binding.countDownView.stopCountDown()
            binding.countDownView.visibility = View.GONE
            binding.countDownProgressView.visibility = View.VISIBLE
            val deadline = msg.deadline_timestamp
            binding.countDownProgressView.startCountDown(
                if (deadline != null) deadline - maxSeconds * 1000 else System.currentTimeMillis(),
                maxSeconds,
                config?.level3_state1_seconds ?: 180L,
                config?.level3_state2_seconds ?: 600L
            )
        } else {
            binding.countDownProgressView.stopCountDown()
            binding.countDownProgressView.visibility = View.GONE
            binding.countDownView.visibility = if (msg.deadline_timestamp != null) View.VISIBLE else View.GONE
            if (msg.deadline_timestamp != null) binding.countDownView.startCountDown(msg.seconds)
        }
    }

    /**
     * The count before a new level: the image shows [index] (a frame of the count), then the next
     * lower one a second later (TimeAnimAction); at 0 it hides and the held level is shown
     * ([flag]) or the animation flag is only cleared.
     */
    fun timeAnim(imageView: ImageView, index: Int, flag: Boolean) {
        if (index <= 0) {
            imageView.visibility = View.GONE
            if (flag) ShowNextLevelAction(this)() else ResetPlayingFlagAction(this)()
            return
        }
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(COUNT_FRAMES[(index - 1).coerceIn(COUNT_FRAMES.indices)])
        DelayedTaskRunner.runDelayed(1000, TimeAnimAction(this, imageView, index, flag))
    }

    /** Fetches the pay info of [gameLevel] for the container; [onDone] runs whatever the answer. */
    fun updatePayInfo(gameLevel: Int, onDone: () -> Unit) {
        val roomId = DranoLorState.instance.liveRoom?.id
        if (roomId == null) {
            onDone()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val call = ApiClient.getDefaultService(DranoLorApi::class.java)
            .getTaskRelationPayInfo(roomId, gameLevel) as Call<ResponseBaseBean<PublicLivePayInfo>>
        call.request(false) {
            onResponse = PayInfoSuccessHandler(this@PublicLiveHeartQuickMatchView, gameLevel, onDone)
            onError = PayInfoSuccessClear(this@PublicLiveHeartQuickMatchView, onDone)
            onFailure = PayInfoFailureClear(this@PublicLiveHeartQuickMatchView, onDone)
        }
    }

    /** A level paid with unlock cards shows the member's card count; a tap offers to buy one. */
    fun bindUnlockCardInfo() {
        val label = mBinding?.eighthTextView ?: return
        val info = mPayInfo
        if (info?.pay_type != PublicLivePayInfo.PayType.UnlockCard.value) {
            label.visibility = View.GONE
            return
        }
        label.visibility = View.VISIBLE
        label.text = "拥有" + (info.unlock_card_can_use_count ?: 0) + "张CP解锁卡"
        label.setOnClickListener {
            NavManager.showDialog(createTextHintDialog(true, true, UnlockCardHintDialog(this)))
        }
    }

    /** Buys one unlock card at the pay info's price; the answer's count is shown and kept. */
    fun buyUnlockCard() {
        val price = mPayInfo?.rose_exchange_unlock_card_price ?: return
        @Suppress("UNCHECKED_CAST")
        val call = ApiClient.getDefaultService(DranoLorApi::class.java)
            .buyCards(1, price) as Call<ResponseBaseBean<BuyUnlockResultBean>>
        call.request {
            onResponse = UnlockCardCountCallback(this@PublicLiveHeartQuickMatchView)
        }
    }

    /** The ended game's rewards ([mode] 1: the game was won, the reward rows show). */
    private fun showReward(msg: DranoLorRoomMsg, mode: Int) {
        @Suppress("UNCHECKED_CAST")
        val call = ApiClient.getDefaultService(DranoLorApi::class.java).getTrystCpRewardDetail(
            DranoLorState.instance.liveRoom?.id?.toIntOrNull(), msg.game_id, msg.game_level
        ) as Call<ResponseBaseBean<RewardDetailBean>>
        call.request(false) {
            onResponse = RewardDetailCallback(this@PublicLiveHeartQuickMatchView, mode)
        }
    }

    fun reportShowPayDialog(gameId: Int?) {
        mBinding?.cpGameMicContainer?.reportShowPayDialog(gameId)
    }

    /** Tracks a mic request of the game (api, its result and error). */
    fun sensorApiEvent(roomId: String, api: String, success: Boolean, errorMsg: String, params: String) {
        LiveRoomTracker.trackMicAction(api = api, success = success, errorMsg = "$errorMsg;room:$roomId;$params")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding?.countDownView?.stopCountDown()
        mBinding?.countDownProgressView?.stopCountDown()
    }

    private companion object {
        /** Seconds of the count before a new level (ShowNextLevelAction moves the level's clock by 2 s). */
        const val COUNT_SECONDS = 2
        val COUNT_FRAMES = intArrayOf(
            com.cydanix.dranolor.dranolor_api.ResourceIds.animFrame2,
            com.cydanix.dranolor.dranolor_api.ResourceIds.animFrame3,
        )
    }
}
