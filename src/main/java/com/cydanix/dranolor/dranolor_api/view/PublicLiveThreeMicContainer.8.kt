package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutine2.Globals.ToastUtils
import app.dranolor.callback.RelationCallback
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.log4.Logger2
import app.presenter.RoomPresenter
import app.text.isNullish
import com.cydanix.feature.config.bean.OnMicRpkConfigBean
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveSingleBtnDialog

class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), RelationCallback {

    companion object


    private var isBlackRoom = false
    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private val TAG: String = ""
    private var mPresenter: RoomPresenter? = null
    private var mCountdownTimer: CountDownTimer? = null
    private var mFindFemaleCountdownTimer: CountDownTimer? = null
    private var mIsCountdown = false
    private var mIsFindFemaleCountdown = false
    private var onMicConfig: OnMicRpkConfigBean? = null
    private var isShowingRedPacketGuide: Boolean = false
    private var showInviteJoinFamilyTimer: CountDownTimer? = null

    /**
     * 显示右侧的功能按钮
     * @param isSelf 是否是自己
     * @param imageUrl 图片URL
     * @param labelText4 标签文本
     * @param totalCount 总数
     */
    private fun showRightRelationButton(
        isSelf: Boolean,
        imageUrl: String,
        labelText4: String,
        totalCount: Int
    ) {
        // The room variant picks which of each paired view is shown and hides its twin, so exactly
        // one slot frame and one layout of each pair is visible.
        if (isBlackRoom) {
            mBinding?.slotFrame4?.visibility = View.VISIBLE
            mBinding?.slotFrame3?.visibility = View.GONE

            mBinding?.linearLayout6?.visibility = View.VISIBLE
            mBinding?.linearLayout5?.visibility = View.GONE
        } else {
            mBinding?.slotFrame3?.visibility = View.VISIBLE
            mBinding?.slotFrame4?.visibility = View.GONE

            mBinding?.linearLayout6?.visibility = View.GONE
            mBinding?.linearLayout5?.visibility = View.VISIBLE

        }


        // Both hold-hands labels use fixed icons and the hold-hands avatar on both image views,
        // ignoring isSelf and imageUrl.
        if (labelText4 == "去牵手" ||
            labelText4 == "牵手中"
        ) { // 去牵手或牵手中
            mBinding?.micIconImage3?.setImageResource(ResourceIds.relationIcon3HoldHands)
            mBinding?.micIconImage4?.setImageResource(ResourceIds.relationIcon4HoldHands)
            mBinding?.micIconImage16?.visibility = View.VISIBLE
            mBinding?.micIconImage16?.setImageResource(ResourceIds.holdHandsAvatar)
            mBinding?.micIconImage17?.visibility = View.VISIBLE
            mBinding?.micIconImage17?.setImageResource(ResourceIds.holdHandsAvatar)
        } else {
            mBinding?.micIconImage3?.setImageResource(if (isSelf) ResourceIds.relationIcon3Self else ResourceIds.relationIcon3Other)
            mBinding?.micIconImage4?.setImageResource(if (isSelf) ResourceIds.relationIcon4Self else ResourceIds.relationIcon4Other)
            // A nullish URL hides both avatar views. A non-empty URL shows and loads only the view
            // for the current room variant, and the other view is left as it was.
            if (isNullish(imageUrl)) {
                mBinding?.micIconImage16?.visibility = View.GONE
                mBinding?.micIconImage17?.visibility = View.GONE
            } else {
                if (isBlackRoom) {
                    mBinding?.micIconImage17?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.micIconImage17, imageUrl)
                } else {
                    mBinding?.micIconImage16?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.micIconImage16, imageUrl)
                }
            }
        }
        // The same text is written to both label views, so either room variant shows the current
        // label.
        mBinding?.labelText3?.text = labelText4
        mBinding?.labelText4?.text = labelText4
        if (totalCount > 0) {
            if (isBlackRoom) {
                mBinding?.micIconImage21?.visibility = View.VISIBLE
            } else {
                mBinding?.micIconImage20?.visibility = View.VISIBLE
            }
            if (isBlackRoom) {
                mBinding?.labelText9?.visibility = View.VISIBLE
            } else {
                mBinding?.labelText8?.visibility = View.VISIBLE
            }
            // 如果大于0，文本显示为数字
            val value: String = totalCount.toString()
            // The number is written to both badge texts, but only the current variant's badge was
            // made visible.
            mBinding?.labelText8?.text = value
            mBinding?.labelText9?.text = value
        } else {
            // A zero or negative count hides both badges and clears their text.
            mBinding?.micIconImage20?.visibility = View.GONE
            mBinding?.micIconImage21?.visibility = View.GONE
            mBinding?.labelText8?.visibility = View.GONE
            mBinding?.labelText9?.visibility = View.GONE
            mBinding?.labelText8?.text = ""
            mBinding?.labelText9?.text = ""
        }
        // This check runs after the count block, so the badge and number stay hidden for this
        // label even when totalCount is above zero. Moving it earlier would let the count block
        // show them again.
        if (mBinding?.labelText3?.text == "加玩伴") {
            mBinding?.micIconImage20?.visibility = View.GONE
            mBinding?.micIconImage21?.visibility = View.GONE
            mBinding?.labelText8?.visibility = View.GONE
            mBinding?.labelText9?.visibility = View.GONE
        }
    }


    /**
     * 开启冷却倒计时
     */
    internal fun startCooldownPhase(endsTimestamp: Long, isFindFemale: Boolean) {
        // Each branch restyles its own state layout, hides its icon, and marks its countdown flag
        // only after the timer has started.
        if (isFindFemale) {
            mBinding?.stateLayout1?.setBackgroundResource(ResourceIds.cooldownStateBackground)
            mBinding?.micIconImage12?.visibility = View.GONE
            mFindFemaleCountdownTimer = FemaleCooldownTimer(endsTimestamp, this).apply {
                start()
            }
            mIsFindFemaleCountdown = true
        } else {
            mBinding?.stateLayout2?.setBackgroundResource(ResourceIds.cooldownStateBackground)
            mBinding?.micIconImage13?.visibility = View.GONE
            mCountdownTimer = MaleCooldownTimer(endsTimestamp, this).apply {
                start()
            }

            mIsCountdown = true
        }

    }


    /**
     * 嘉宾上麦，开启倒计时，一段时间后引导其入驻家族
     * @param second 上麦的秒数
     * */
    private fun startGuestRewardTimer(second: Int) {
        // Mic 3 must have an occupant with a matching room member. Otherwise the method returns
        // before touching the current timer.
        val oneMicUserInfo =
            DranoLorState.getLiveRoom()?.getMicStateInfoByMicNim(3) ?: return
        val castDranoLorMember =
            DranoLorState.getLiveRoom()?.getMemberById(oneMicUserInfo.uid)
        ?: return
        val onMicConfig = getOnMicConfig()
        // Without a config the invite threshold is 900 seconds. For example, second = 300 gives a
        // delay of (900 - 300) * 1000 = 600000 ms.
        var startSec = onMicConfig?.ld_invite_dlg_start_second ?: 900
        val delayTs = (startSec - second) * 1000L
        // A guest already on the mic past the threshold gets no timer, and any existing timer is
        // left running.
        if (delayTs < 0L) {
            return
        }
        Logger2.info(TAG, "startGuestRewardTimer::delayTs::$delayTs")
        // The previous invite timer is cancelled first, so at most one runs from here.
        showInviteJoinFamilyTimer?.cancel()
        showInviteJoinFamilyTimer = GuestRewardCountDownTimer(delayTs, this, castDranoLorMember)
            .apply {
                start()
            }
    }

    /**
     * 停止嘉宾滞留倒计时
     * */
    private fun stopGuestRewardTimer() {
        // Clearing the field makes a later cancel through the null-safe call do nothing.
        showInviteJoinFamilyTimer?.cancel()
        showInviteJoinFamilyTimer = null
    }

    /**
     * 跳转家族
     */
    private fun transferToFamilyRoom() {
        // KTV房间不能跳转家族
        if (DranoLorState.getLiveRoom()?.show_type == 10) {
            ToastUtils.showToastMessage("KTV模式下不能进行跳转家族操作")
            return
        }
        // If there is no current fragment, no dialog is shown and nothing is reported.
        NavManager.getCurrentFragment()?.let {
            PublicLiveSingleBtnDialog.newInstance(
                title = "跳转家族大厅",
                content = "是否转移至家族大厅，并且邀请房间所有用户进入家族大厅？",
                buttonText = "确定转移"
            ) {
                mPresenter?.reportIgnored(DranoLorState.getLiveRoom()?.id)
            }.show(it.childFragmentManager, "PublicLiveSingleBtnDialog")
        }
    }

    /** true就显示上麦引导，false就隐藏 */
    private fun updateOnMicGuideView(can12: Boolean) {
        if (can12) {
            isShowingRedPacketGuide = true
            // Both guide texts are cleared while the guide effect is showing.
            mBinding?.labelText12?.text = ""
            mBinding?.labelText13?.text = ""
            // A loop count of -1 is passed before the effect starts, and hiding the guide stops
            // the effect.
            mBinding?.svgaEffectView6?.setmLoops(-1)
            mBinding?.svgaEffectView6?.showEffect("public_live_red_pacakge_mic_guide.svga", null)

        } else {
            isShowingRedPacketGuide = false
            mBinding?.svgaEffectView6?.stopEffect()
        }
    }
}
