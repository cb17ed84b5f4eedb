package dranolor.room2

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.api.service.CashWithdrawApi
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView
import session.UserSession
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The on-mic red packet: while a female user sits on a mic of a public room a ring counts one
 * minute down; each full round signs the minute with the server, whose answer (wallet score,
 * minutes on mic, limit) is passed to the red packet views (PublicLiveRedPackageView) through
 * RedPacketListener.
 */
object MicRedPacketManager {

    interface RedPacketListener {
        fun onRedPackageUpdate(data: PublicLiveRedPackageView.RedPackageData)
        fun onCountDownTick(amount: Long)
        fun onRewardScoreChanged(addPoints: Long)
        fun onPendingScoreChanged(pendingPoints: Long)
        fun onRedPacketInfo(bean: OnMicRedPacketBean?, type: Int)
        fun onSpeakStateChanged(msg: String, isInPublicLive: Boolean)
    }

    private const val TAG = "MicRedPacketManager"

    /** One round of the ring, in ms. */
    private const val ROUND_MS = 60_000L

    val instance: MicRedPacketManager
        get() = this

    private val listeners = CopyOnWriteArrayList<RedPacketListener>()
    private var guideCallback: ((Boolean) -> Unit)? = null

    var currentRedPacket: OnMicRedPacketBean? = null
        private set

    val walletScore: Long?
        get() = currentRedPacket?.sign_mic?.wallet_score

    /** Degrees of the ring already swept (0..360). */
    var progressAngle: Float = 0f
        private set

    /** Runs from 0 to 100 over one round. */
    var progressAnimator: ValueAnimator? = null
        private set

    private val api: DranoLorApi
        get() = ApiClient.getDefaultService(DranoLorApi::class.java)

    fun addListener(listener: RedPacketListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: RedPacketListener) {
        listeners.remove(listener)
    }

    fun setGuideCallback(callback: (Boolean) -> Unit) {
        guideCallback = callback
    }

    fun clearGuideCallback(callback: (Boolean) -> Unit) {
        if (guideCallback === callback) guideCallback = null
    }

    private fun notifyListeners(action: (RedPacketListener) -> Unit) {
        MainDispatcher.post {
            listeners.forEach(action)
        }
    }

    private fun isLimited(): Boolean = currentRedPacket?.sign_mic?.limit_status == 1

    /** True while the current user holds a mic of the current room. */
    fun isCurrentUserOnMic3(): Boolean =
        DranoLorState.instance.liveRoom?.getMemberById(UserSession.getCurrentMemberId())?.isInMic() == true

    /** The guide asks a female user who is off the mic to take one, while her red packet runs. */
    fun checkShowOnMicGuide(): Boolean =
        UserSession.getMember().isFemale && currentRedPacket != null && !isLimited() && !isCurrentUserOnMic3()

    /** Checks the sign state (limit) and then refreshes the red packet; from: 0 the mic area, 2 the red packet page. */
    fun checkShow(from: Int) {
        Logger2.info(TAG, "checkShow from=$from")
        api.getSignMicInfo().request(init = OnMicCheckRequest)
    }

    fun requestRedPacketInfo() {
        refreshRedPacketInfo(UserSession.getMember(), 1)
    }

    fun refreshRedPacketInfo(member: Member?, type: Int) {
        if (member?.isFemale != true) {
            stopAnimator()
            notifyListeners(CloseRedPacketAction())
            return
        }
        api.getSignMicInfo().request(init = SendOnMicRedPacketRequest(type, 0))
    }

    /** Applies a sign_mic answer; sendFlag 1: the answer of a signed round (the score grew). */
    fun handleInfoResult(bean: OnMicRedPacketBean?, action: Int, sendFlag: Int) {
        Logger2.info(TAG, "handleInfoResult action=$action sendFlag=$sendFlag")
        if (bean?.sign_mic == null) {
            currentRedPacket = null
            stopAnimator()
            notifyListeners(CloseRedPacketAction())
            guideCallback?.invoke(false)
            return
        }
        currentRedPacket = bean
        if (sendFlag == 1) {
            // An extra reward shows the extra effect, else the round's pending score.
            notifyListeners(ApplyCountDelta((bean.sign_mic?.extra_reward_score ?: -1L) <= 0L))
            checkWithdraw(bean)
        } else {
            notifyListeners(RedPacketAction1)
            notifyListeners(RedPacketIdSetter)
        }
        val animator = progressAnimator
        if (!isCurrentUserOnMic3()) {
            stopAnimator()
        } else if (isLimited()) {
            showLimitView()
        } else if (animator != null && animator.isPaused) {
            animator.resume()
            notifyListeners(RedPacketAction4)
        } else if (animator?.isRunning != true) {
            startCountDownReward()
        }
        guideCallback?.invoke(checkShowOnMicGuide())
    }

    private fun checkWithdraw(bean: OnMicRedPacketBean) {
        if (bean.sign_mic?.is_sign_flag == true &&
            !KvStoreManager.store.getBoolean("show_with_draw_first_sign", false)
        ) {
            ApiClient.getDefaultService(CashWithdrawApi::class.java).previewWithdraw(1)
                .request(init = WithdrawCheckRequest(bean))
        }
    }

    private fun startCountDownReward() {
        stopAnimator()
        progressAngle = 0f
        progressAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = ROUND_MS
            interpolator = LinearInterpolator()
            addUpdateListener {
                progressAngle = (it.animatedValue as Float) * 3.6f
                notifyListeners(RedPacketAction2)
            }
            addListener(RedPacketAnimatorListener())
        }
        notifyListeners(RedPacketAction2)
        notifyListeners(ShowSpeakHintAction())
        MainDispatcher.post { progressAnimator?.start() }
    }

    private fun stopAnimator() {
        progressAnimator?.removeAllListeners()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /** A round is over: sign it and start the next one. */
    fun resetCountDown() {
        progressAngle = 0f
        notifyListeners(ResetCountDownAction())
        progressAnimator = null
        api.signMicActivity().request(init = SendOnMicRedPacketRequest(2, 1))
    }

    /** The user left the mic: the ring stops and the packet shows as cleared. */
    fun stopCountDownReward() {
        stopAnimator()
        progressAngle = 0f
        notifyListeners(RedPacketAction0)
    }

    /** Signing is limited today: the ring pauses with the stop tip. */
    fun showLimitView() {
        progressAnimator?.pause()
        notifyListeners(RedPacketAction3)
    }

    /** isMinimize: the room goes on in the floating window, so only the ring pauses. */
    fun onExitRoom(isMinimize: Boolean) {
        if (isMinimize) {
            progressAnimator?.pause()
            notifyListeners(RedPacketAction3)
            return
        }
        stopAnimator()
        progressAngle = 0f
        currentRedPacket = null
        notifyListeners(CloseRedPacketAction())
    }
}
