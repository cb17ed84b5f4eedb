/*
 * Drives the in-room reward widget of a live room from three sources: room state, the view model's
 * reward state and a socket push. subscribeData starts all collectors once, from register. Room
 * changes request reward data a single time and re-render. State updates fix the shared
 * roundEndUnixS and re-render. Socket messages refresh gold, the double badge and the countdown,
 * play claim animations and request data again. When the countdown ends, the label becomes a claim
 * button or a five-minute reward label, and taps fetch fresh data before opening a dialog.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cydanix.MoneyFormatter
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.RoomRewardInfoBean
import com.cydanix.dranolor.dranolor_api.bean.RoomRewardMessageBean
import com.cydanix.dranolor.dranolor_api.component.viewmodel.RoomRewardViewModel
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding
import com.cydanix.dranolor.dranolor_api.dialog.RoomRewardJoinFamilyDialog
import com.cydanix.dranolor.dranolor_api.dialog.RoomRewardNextRoundDialog
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.databinding.ViewMiningGameStealAnimBinding
import com.velneto.game.mining.widget.artinum.ArtisticNumberView
import com.daltavia.core.common.event.dranolor.EventExitRoom
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import app.coroutine2.launchCoroutine
import app.effects.SoundPoolUtils
import app.effects.StarFlyAnimator
import events.RoomRewardResetEvent
import app.base2.FlowEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.live.room.DranoLorState
import app.resources4.DrawableRes2 as DrawableRes
import app.garden.anim.LoopAnimController
import app.garden.anim.NumberFormatter
import router.Router
import session.UserSession
import app.storage4.KvStoreManager
import time.TimeUtils
import app.common.ViewLocationHelper
import app.common.toRelativePoint
import app.wss.WssMessageManager

/**
 * Binds to the public live fragment layout and keeps per-instance flags, so each hosting fragment
 * renders the widget independently while sharing the companion's round end.
 */
class RoomRewardComponent : MVVMComponent<FragmentPublicLiveBinding, Any, RoomRewardViewModel>() {

    // 伴生对象：放“静态/公用变量”
    companion object {
        /**
         * Shared by every instance for the process lifetime. A value of 0 means no round end has
         * been fixed yet, so the next state update with progress sets it. It starts at 0, so the
         * first such update sets it.
         */
        var roundEndUnixS: Long = 0L

        init {
            // Runs when the companion is first initialised and collects for the whole process, so
            // a reset event clears the round end even when no component is attached.
            GlobalScope.launch {
                FlowEventBus.subscribe(RoomRewardResetEvent::class).collect {
                    roundEndUnixS = 0L
                }
            }
        }

        // 距上次展示领取提示不足24小时
        private fun isTipsShownToday(): Boolean {
            // The key is per user and defaults to 0, so a user who has never seen the tips gets
            // false. For example, shown at time T, this is true at T+23h and false at T+25h.
            val lastShowTime = KvStoreManager.getDefault()
                .getLong("key_room_reward_tips_today_show_time" + UserSession.currentUserId(), 0L)
            return System.currentTimeMillis() < lastShowTime + 86400000
        }

        private fun markTipsShown() {
            KvStoreManager.getDefault()
                .putLong(
                    "key_room_reward_tips_today_show_time" + UserSession.currentUserId(),
                    System.currentTimeMillis()
                )
        }
    }
    private val helper by lazy { LoopAnimController() }
    /**
     * Set on the first request and not cleared in this class, so roomFlow emissions trigger
     * requestData only once per instance.
     */
    private var joining = false
    private var subscribed = false
    private var lastRewardInfo: RoomRewardInfoBean? = null

    private var flyAnim: StarFlyAnimator? = null
    @SuppressLint("SetTextI18n")
    private fun showStealAnim(type: Int, number: Long, claimItem: Rect?) {
        // Inflated with root as parent only for layout params (attachToRoot is false); the fly
        // animator is given the detached view to place.
        val binding = viewBinding ?: return
        val layout = ViewMiningGameStealAnimBinding.inflate(
            LayoutInflater.from(binding.root.context),
            binding.root,
            false
        )
        // Forces left-to-right layout so the icon and number keep the same order in right-to-left
        // locales.
        layout.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // Type 0 shows gold as "+number"; type 1 shows a red packet with money formatting; any
        // other type keeps the layout's defaults.
        when (type) {
            0 -> {
                layout.avatar.setImageResource(DrawableRes.goldIcon)
                layout.numberView.setNumberText("+$number")
            }

            1 -> {
                val formatted = MoneyFormatter.format(number)
                layout.avatar.setImageResource(DrawableRes.redPacketIcon)
                layout.numberView.setNumberText(formatted)
            }
        }



        Router.build("/mining/play/reward/sound").navigate()
        showFlyAnim(
            layout.root,
            claimItem,
            layout.numberView
        )
    }
    private fun showRewardView(rewardInfo: RoomRewardInfoBean) {
        if (lastRewardInfo == rewardInfo) return
        val binding = viewBinding ?: return
        binding.cydanixRewardView.show()
        binding.roomRewardTV.show()
        showFiveMinuteReward()
        binding.cydanixRewardView.setOnNoDoubleClickListenerWithEffect {
            showDialog()
        }
        val earnings = rewardInfo.earnings
        if (earnings != null) {
            binding.cydanixRewardView.setGoldCount(
                NumberFormatter.formatCount(earnings.goldVal)
            )
        }
        // The badge shows only while is_double holds and the current second is at or before the
        // deadline. With deadline 1000, it shows at now=1000 s and hides at 1001 s.
        val doubleDeadlineUnixS = rewardInfo.double_deadline_unix_s
        binding.cydanixRewardView.setDoubleViewVisible(
            rewardInfo.is_double && TimeUtils.now() / 1000 <= doubleDeadlineUnixS
        )
        // Without progress, no countdown starts and the view keeps its last timer state.
        val progress = rewardInfo.progress ?: return
        val hasFamily = hasFamily(rewardInfo.my_family_id)
        // Family members count down to the server's round end. Others use the shared locally fixed
        // end, so later updates do not push their deadline back.
        if (hasFamily) {
            startCountDown(progress.roundTotalProgress, progress.roundEndUnixS, hasFamily)
        } else {
            startCountDown(progress.roundTotalProgress, roundEndUnixS, hasFamily)
        }
    }

    private fun hasFamily(myFamilyId: Int): Boolean {
        return myFamilyId > 0
    }

    private fun updateRewardView(
        dranoLorRoom: DranoLorRoom?,
        rewardInfo: RoomRewardInfoBean?
    ) {
        dranoLorRoom ?: return
        rewardInfo ?: return

        // Only modes 20, 22 and 24 can show the reward view; every other mode hides all reward
        // views.
        when (dranoLorRoom.mode) {
            20,
            24,
            22 -> {
                if (rewardInfo.isShowReward()) {
                    showRewardView(rewardInfo)
                } else {
                    showTipsOnly()
                }
            }

            else -> {
                showTipsOnly()
            }
        }
    }

    private fun showClaimButton() {
        val binding = viewBinding ?: return
        // The tips bubble appears at most once per 24 hours per user, but the claim label,
        // listener and button animation are set every time.
        if (!isTipsShownToday()) {
            markTipsShown()
            binding.roomRewardTips.show()
            helper.startTipsAnim(this, binding.roomRewardTips)
            binding.roomRewardTips.setOnNoDoubleClickListenerWithEffect {
                showDialog()
            }
        }
        binding.roomRewardTV.setText("领取")
        binding.roomRewardTV.setOnNoDoubleClickListenerWithEffect {
            showDialog()
        }
        helper.startButtonAnim(this, binding.roomRewardTV)
    }
    fun startCountDown(
        roundTotalProgress: Long,
        roomEndUnixS: Long,
        hasFamily: Boolean
    ) {
        val binding = viewBinding ?: return
        // Both values are converted from seconds to milliseconds (300 becomes 300000). The finish
        // callback picks the next label by family membership.
        binding.cydanixRewardView.startCountDown(componentScope, roundTotalProgress * 1000, roomEndUnixS * 1000) {
            if (hasFamily) {
                showFiveMinuteReward()
            } else {
                showClaimButton()
            }
        }
    }

    /**
     * Stops only the tips animation; a running button animation on the hidden label is left as is.
     */
    private fun showTipsOnly() {
        val binding = viewBinding ?: return
        binding.cydanixRewardView.hide()
        binding.roomRewardTV.hide()
        binding.roomRewardTips.hide()
        helper.stopTipsAnim(binding.roomRewardTips)
    }

    private fun showFiveMinuteReward() {
        val binding = viewBinding ?: return
        binding.roomRewardTips.hide()
        helper.stopTipsAnim(binding.roomRewardTips)
        binding.roomRewardTV.setText("5分钟奖励")
        binding.roomRewardTV.setOnNoDoubleClickListenerWithEffect {
            showDialog()
        }
        helper.stopButtonAnim(binding.roomRewardTV)
    }

    private fun showDialog() {
        // Fetches fresh data before opening a dialog. A missing room or owner id, or a null
        // response, ends silently with no dialog.
        lifecycleScope.launchCoroutine {
            val roomId = DranoLorState.liveRoom?.id
            val accid = DranoLorState.liveRoom?.roomOwner?.id
            if (roomId == null || accid == null) return@launchCoroutine
            val data = viewModel.requestDataSuspend(roomId, accid)
            if (data == null) return@launchCoroutine
            if (data.my_family_id > 0) {
                RoomRewardNextRoundDialog.show(data)
            } else {
                showJoinFamilyDialog(data)
            }
        }
    }

    private fun showJoinFamilyDialog(data: RoomRewardInfoBean) {
        // Any result other than -1 clears the tips and stops both animations; -1 falls back to the
        // five-minute label.
        RoomRewardJoinFamilyDialog.show(data) {
            if (it != -1) {
                viewBinding?.apply {
                    roomRewardTips.hide()
                    helper.stopTipsAnim(roomRewardTips)
                    helper.stopButtonAnim(roomRewardTV)
                }
            } else {
                showFiveMinuteReward()
            }
        }
    }

    private fun subscribeData() {
        lifecycleScope.launch {
            // Leaving a room clears the shared round end, so the next room's first state update
            // computes a new one.
            FlowEventBus.subscribe(EventExitRoom::class).collect {
                roundEndUnixS = 0L
            }
        }
        lifecycleScope.launch {
            DranoLorState.roomFlow.collect {
                val roomId = DranoLorState.liveRoom?.id
                val accid = DranoLorState.liveRoom?.roomOwner?.id
                // The joining flag is checked first, so later room emissions only re-render with
                // the current state value.
                if (roomId != null && accid != null && !joining) {
                    joining = true
                    viewModel.requestData(roomId, accid)
                }
                updateRewardView(it, viewModel.stateFlow.value)
            }
        }
        lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // The first state with progress fixes the end as now plus roundTotalProgress; with
                // now=1000 s and 300, it is 1300. Later updates keep 1300 until a reset.
                if (roundEndUnixS == 0L && it?.progress != null) {
                    roundEndUnixS = TimeUtils.now() / 1000 + it.progress!!.roundTotalProgress
                }
                updateRewardView(DranoLorState.roomFlow.value, it)
            }
        }

        lifecycleScope.launch {
            // flowOn(Dispatchers.IO) moves only the upstream decoding; collection and view updates
            // run in lifecycleScope's context.
            WssMessageManager.subscribe<RoomRewardMessageBean>("GARDEN_IN_ROOM_AWARD")
                .flowOn(Dispatchers.IO)
                .collect {
                    if (it != null) {
                        val doubleDeadlineunixS = it.double_deadline_unix_s
                        viewBinding?.apply {
                            cydanixRewardView.setDoubleViewVisible(
                                it.is_double && TimeUtils.now() / 1000 <= doubleDeadlineunixS
                            )
                        }
                        it.earnings?.let {
                            // Assigns into the current state object rather than emitting a new
                            // value, so the stateFlow collector is not re-run and the view is
                            // updated directly.
                            viewModel.stateFlow.value?.earnings = it
                            viewBinding?.cydanixRewardView?.setGoldCount(
                                NumberFormatter.formatCount(it.goldVal)
                            )
                        }
                        // Pushed progress always passes true, so when that countdown ends the
                        // label becomes the five-minute reward rather than the claim button.
                        it.progress?.let { x ->
                            startCountDown(
                                x.roundTotalProgress,
                                x.roundEndUnixS,
                                true
                            )
                        }
                    }
                    // An award plays the claim animation, then requests data again so the next
                    // state emission refreshes the widget.
                    it?.award?.let {
                        showAnim(viewBinding, it)
                        val roomId = DranoLorState.liveRoom?.id
                        val accid = DranoLorState.liveRoom?.roomOwner?.id
                        if (roomId != null && accid != null) {
                            viewModel.requestData(roomId, accid)
                        }
                    }
                }

        }
    }

    override fun register() {
        super.register()
        // This is called on every onStart, but the collectors in lifecycleScope are added only
        // once.
        if (subscribed) return
        // Set before subscribing, so a repeated register returns early without adding duplicate
        // collectors.
        subscribed = true
        subscribeData()
    }

    /**
     * The sound and gold animation start together; the red packet animation follows 500 ms later,
     * only if its amount is positive.
     */
    private fun showAnim(binding: FragmentPublicLiveBinding?, earnings: RoomRewardInfoBean.Earnings) {
        binding ?: return
        lifecycleScope.launch {
            SoundPoolUtils.play(componentScope, host.context, "mining_game_claim.mp3", 2)
            showStealAnim(0, earnings.goldVal, ViewLocationHelper.getScreenRect(binding.cydanixRewardView))
            if (earnings.redPacket > 0) {
                delay(500)
                showStealAnim(1, earnings.redPacket, ViewLocationHelper.getScreenRect(binding.cydanixRewardView))
            }

        }
    }

    override fun notifyUpdate() {
        super.notifyUpdate()
        viewBinding

    }
    /**
     * Reuses one lazily created animator. The start point is 20 dp right of the target's left edge
     * at its top, and the end point is 62 dp higher. Both are converted into the container's
     * coordinates before playing.
     */
    private fun showFlyAnim(
        view: View,
        targetRect: Rect?,
        numberView: ArtisticNumberView
    ) {


        // Without a target rect, or with no binding, no animation is played and the inflated view
        // is never attached.
        targetRect ?: return
        val binding = viewBinding ?: return
        if (flyAnim == null) {
            flyAnim = StarFlyAnimator()
        }

        val startRect = PointF(
           targetRect. left.toFloat() + 20.dpToPx(),
            targetRect.top.toFloat(),
        )
        val endRect = PointF(startRect.x, startRect.y - 62.dpToPx())
        val container = binding.root
        flyAnim?.play(
            container,
            view,
            startRect.toRelativePoint(
                container
            ),
            endRect.toRelativePoint(
                container
            )
        ) {}
    }
}
