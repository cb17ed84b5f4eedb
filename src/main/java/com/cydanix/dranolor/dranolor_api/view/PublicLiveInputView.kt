/*
 * A bottom input bar for a live room. initViewByData shows or hides the share, effect, camera,
 * gift and mic buttons from the room's mode, room_type, game state, ownership and config switches,
 * and sends every click to the InputViewListener the host sets. The mic icon image is written by
 * setMicState, initViewByData and the skill-buff methods. The micState field stored by setMicState
 * lets the buff methods leave the icon alone while the mic is open. The first time the mic icon is
 * visible, a guide popup is shown once and remembered in a persistent store. onViewChange must be
 * registered before initViewByData to be called for that bind.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import session.UserSession
import app.config6.ConfigManager
import app.util.dpToPx
import app.util.AppInfo.isContextValid
import app.live.room.DranoLorState
import app.log3.describeBuff
import app.log3.logDebug
import app.storage4.KvStoreManager
import time.TimeUtils
import app.live.track.LiveEventReporter

import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveInputViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val isFirst: Boolean = true
    private var mBinding: PublicLiveInputViewBinding? = null
    private var mSelfId: String? = null
    private var mInputViewListener: InputViewListener? = null
    private var popupWindow: PopupWindow? = null
    private var onViewChangedAction: (() -> Unit)? = null
    /**
     * Only setMicState writes this field, and 1 is the value that selects the "on" mic icon; the
     * buff methods read it to avoid overwriting that icon.
     */
    private var micState: Int = 0

    init {
        mBinding = PublicLiveInputViewBinding.inflate(LayoutInflater.from(context), this, true)
        mSelfId = UserSession.getUserId()
    }

    fun setMicState(micState: Int) {
        this.micState = micState
        // An open mic wins over a mute buff: micState 1 with a mute buff still shows the "on"
        // icon, while 0 with the buff shows the disabled one.
        val resId = when {
            micState == 1 -> ResourceIds.livegame_sdk_skin_room_icon_shangmai_onjpg
            DranoLorState.getRoomManager()?.hasSelfMuteBuff() == true -> ResourceIds.livegame_sdk_skin_room_icon_shangmai_disablejpg
            else -> ResourceIds.livegame_sdk_skin_room_icon_shangmai_offjpg
        }
        mBinding?.fourthIcon?.setImageResource(resId)
    }

    fun showChatDot(showDot: Boolean) {
        // The inputText view serves as the chat dot here, so it is shown or hidden directly.
        mBinding?.inputText?.isVisible = showDot
    }

    /**
     * 天津区玩游戏时隐藏礼物按钮
     */
    private fun shouldHideGiftButton(roomInfo: DranoLorRoom?): Boolean {
        // A missing config gives false for the switch, so the gift button stays visible unless all
        // three conditions hold.
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val isEnabled = config?.tt_ab_switch?.live_game_hide_gift_for_tianjin_switch == true
        val isPlayingGame = roomInfo?.isPlayingGame() == true || roomInfo?.isPlayingQuaneLia() == true
        val isIpValid = UserSession.getSession().getUser().ip_area == "天津"
        return isEnabled && isPlayingGame && isIpValid
    }

    fun initViewByData(room: DranoLorRoom?) {
        // This is always null; it only serves as the anchor fallback passed to showMicGuide when
        // the binding is absent.
        val targetView: View? = null
        // Null when room is null or the self id is not a member, which later hides the mic icon
        // and picks an off or disabled image.
        val member = room?.getMemberById(mSelfId)

        mBinding?.sendButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mInputViewListener?.onInputClick()
            }
        })

        // Screen sharing counts only when the config switch equals 1 and the current user owns the
        // room.
        val shareScreenEnabled = ConfigManager.getModuleConfigPref().get().let { config ->
            (config as AppConfiguration?)?.share_screen_switch == 1
        } && room?.checkIsOwner(mSelfId) == true

        // Mode 24 always hides share; mode 20 shows it only with screen sharing enabled, e.g. a
        // non-owner in mode 20 sees no share button; a null room leaves it visible.
        mBinding?.fifthIcon?.isVisible = room?.mode != 24 && (room?.mode != 20 || shareScreenEnabled)

        mBinding?.fifthIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mInputViewListener?.onShareClick()
            }
        })

        // Membership is checked against DranoLorState's live room, not the room argument, so the
        // effect button depends on the global room state.
        mBinding?.thirdIcon?.isVisible = room?.mode != 24 && !(room?.isPlayingGame() ?: false) &&
                room?.room_type != 50001 && DranoLorState.getLiveRoom()?.getMemberById(mSelfId)?.isInMic() == true

        mBinding?.thirdIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mInputViewListener?.onEffectClick()
            }
        })

        // Camera is hidden for modes 24 and 30, while a game is playing, or for room_type 50001.
        mBinding?.sixthIcon?.isVisible = !(room?.mode == 24 || room?.mode == 30 || (room?.isPlayingGame() ?: false)) &&
                room?.room_type != 50001

        mBinding?.sixthIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mInputViewListener?.onCameraClick()
            }
        })

        mBinding?.secondIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The click is reported with the live title, or an empty title when no live room
                // exists, before the listener is notified.
                LiveEventReporter.reportAppClick(DranoLorState.getLiveRoom()?.getLiveTitle() ?: "", "gift")
                mInputViewListener?.onGiftClick()
            }
        })

        mBinding?.secondIcon?.isVisible = !shouldHideGiftButton(room)

        mBinding?.inputContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mInputViewListener?.onMoreClick()
            }
        })

        // Only a member currently in a mic seat, outside mode 24, sees the mic button.
        mBinding?.fourthIcon?.isVisible = (member?.isInMic() == true) && room?.mode != 24

        // This local holds a resource id taken from the member's mic state and shadows the
        // micState field, which this method leaves unchanged.
        val micState = if (member?.isMicOpen() == true) {
            ResourceIds.livegame_sdk_skin_room_icon_shangmai_onjpg
        } else {
            if (DranoLorState.getRoomManager()?.hasSelfMuteBuff() == true) {
                ResourceIds.livegame_sdk_skin_room_icon_shangmai_disablejpg
            } else {
                ResourceIds.livegame_sdk_skin_room_icon_shangmai_offjpg
            }
        }
        mBinding?.fourthIcon?.setImageResource(micState)
        // Unlike the other buttons, the mic listener is built with an explicit 0L argument.
        mBinding?.fourthIcon?.setOnClickListener(object : NoDoubleClickListener(0L) {
            override fun onNoDoubleClick(v: View) {
                mInputViewListener?.onMicClick()
            }
        })

        // Runs after fourthIcon's visibility is set, because showMicGuide only shows the guide
        // when that icon is visible.
        showMicGuide(mBinding?.fourthIcon ?: targetView)
        // Invoked at the end of every bind, so the host can react to the changed button
        // visibility.
        onViewChangedAction?.invoke()
    }

    interface InputViewListener {
        fun onShareClick()
        fun onMoreClick()
        fun onMicClick()
        fun onCameraClick()
        fun onEffectClick()
        fun onGiftClick()
        fun onInputClick()
    }

    fun onViewChange(action: () -> Unit) {
        onViewChangedAction = action
    }

    fun setInputViewListener(inputViewListener: InputViewListener) {
        mInputViewListener = inputViewListener
    }

    fun getGiftItemView(): View? = mBinding?.secondIcon

    private fun showMicGuide(const: View?) {
        // The flag is stored before showing, so the guide is attempted at most once per store,
        // even when the context check below then skips showing it.
        if (mBinding?.fourthIcon?.isVisible == true && !KvStoreManager.getNotClearStore().getBoolean("has_show_open_mic_guide")) {
            KvStoreManager.getNotClearStore().putBoolean("has_show_open_mic_guide", true)
            // The guide image is laid out at 64 by 34 dp inside its frame.
            val layoutParams = ViewGroup.LayoutParams(64.dpToPx(), 34.dpToPx())
            val layout = FrameLayout(context).apply {
                val imageView = ImageView(context).apply {
                    setImageResource(ResourceIds.livegame_sdk_skin_room_img_shengmaitishi_3)
                }
                addView(imageView, layoutParams)
            }
            popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                contentView = layout
            }
            // With the safe call, no close listener is attached when the layout holds no view with
            // this id.
            layout.findViewById<ImageView>(DranoLorApiConstants.micGuideCloseId)?.setOnClickListener {
                popupWindow?.dismiss()
            }
            popupWindow?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // A transparent background together with outside touch and focus lets a tap outside
            // the popup dismiss it.
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
            if (context?.takeIf { isContextValid(it) } != null) {
                // Negative offsets move the popup 24 dp left and 74 dp up from the anchor's
                // lower-left corner, placing it above the mic icon.
                popupWindow?.showAsDropDown(const, (-24).dpToPx(), (-74).dpToPx())
            }
        }
    }

    fun closeMicGuide() {
        // The popup reference is kept after dismissal; only a showing popup is dismissed.
        if (popupWindow != null && (popupWindow?.isShowing == true)) {
            popupWindow?.dismiss()
        }
    }

    fun bindSkillBuff(buff: SkillBuffBean) {
        val currentTime = TimeUtils.currentTimeMillis()
        // The deadline arrives in seconds and is converted to milliseconds, e.g. 1700 becomes
        // 1,700,000, to compare with the current time.
        val deadline = buff.deadline_timestamp * 1000L
        // Effect 5 is never treated as expired; any other effect past its deadline is routed to
        // hiddenSkillBuff instead of being applied.
        if ((buff.effect_id != 5) && deadline <= currentTime.toLong()) {
            logDebug("PublicLiveInputView bindSkillBuff bind, already arrive at deadline, to hidden buff  ${describeBuff(buff)}")
            hiddenSkillBuff(buff)
            return
        }
        logDebug("PublicLiveInputView onAddSkillBuffState ${describeBuff(buff)}, micState:$micState")
        mBinding?.let { binding ->
            when(buff.effect_id) {
                3 -> {
                    if (micState != 1) {
                        binding.fourthIcon.setImageResource(ResourceIds.livegame_sdk_skin_room_icon_shangmai_disablejpg)
                    }
                }
                2 -> binding.sendButton.setBackgroundResource(ResourceIds.livegame_sdk_skin_room_input_disable_icon)
                5 ->  {
                    binding.sendButton.setBackgroundResource(ResourceIds.livegame_sdk_skin_room_icon_writing)
                    if (micState != 1) {
                        binding.fourthIcon.setImageResource(ResourceIds.livegame_sdk_skin_room_icon_shangmai_offjpg)
                    }
                }
            }
        }
    }

    fun hiddenSkillBuff(bean: SkillBuffBean?) {
        // A null bean or an id other than 3 or 2 only logs; the effect-5 changes are not reverted
        // here.
        logDebug("PublicLiveInputView hiddenSkillBuff ${describeBuff(bean)}, micState:$micState")
        mBinding?.let { binding ->
            when(bean?.effect_id) {
                3 -> {
                    if (micState != 1) {
                        // Effect 3 is undone by showing the off icon, again only while the mic is
                        // not open.
                        binding.fourthIcon.setImageResource(ResourceIds.livegame_sdk_skin_room_icon_shangmai_offjpg)
                    }
                }
                2 -> binding.sendButton.setBackgroundResource(ResourceIds.livegame_sdk_skin_room_icon_writing)
            }
        }
    }
}
