/*
 * Shows a bottom-sheet menu of seat actions for a room owner, built around one seat number and an
 * optional room snapshot. The companion factory creates the dialog and attaches the listener.
 * onCreateView inflates the binding once and calls initView, which sets labels, visibility and
 * click handlers from roomInfo and the global live room. Each button passes the seat number (or
 * nothing, for cancel) to an OwnerMenuListener method, then dismisses the dialog and allows state
 * loss. With no listener set, a click only dismisses the dialog.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogOwnerMenuBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

/**
 * micNum and roomInfo are plain constructor properties. They are not written to the fragment's
 * arguments Bundle.
 */
class PublicLiveOwnerMenuDialog(var micNum: Int = 0, var roomInfo: DranoLorRoom? = null) :
    BaseBottomDialogFragment() {
    private var binding: PublicLiveDialogOwnerMenuBinding? = null
    private var mDialogListener: OwnerMenuListener? = null

    companion object {
        fun newInstance(
            position: Int,
            roomInfo: DranoLorRoom?,
            listener: OwnerMenuListener
        ): PublicLiveOwnerMenuDialog {
            // The factory's position parameter becomes micNum.
            val dialog = PublicLiveOwnerMenuDialog(position, roomInfo)
            dialog.setDialogListener(listener)
            return dialog
        }
    }

    fun setDialogListener(mDialogListener: OwnerMenuListener?) {
        this.mDialogListener = mDialogListener
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val room = roomInfo
        if (room?.mode == 20) {
            binding?.buttonTransfer?.hide()
            binding?.dividerView?.hide()
        } else {
            binding?.buttonTransfer?.show()
            binding?.dividerView?.show()
        }
        // For these room kinds the label uses micNum minus one, so micNum 3 shows 2. All other
        // rooms show micNum unchanged.
        if (roomInfo?.room_type == 22 || roomInfo?.isLeagueRoom() == true || roomInfo?.isWeddingHall() == true ||roomInfo?.isBirthdayHall() == true) {
            binding?.textHint?.text = "${micNum - 1}号麦"
        } else {
            binding?.textHint?.text = "${micNum}号麦"
        }
        binding?.buttonTransfer?.setOnClickListener {
            mDialogListener?.onMicNumClick(micNum)
            this.dismissAllowingStateLoss()
        }
        binding?.buttonMute?.setOnClickListener {
            mDialogListener?.onInviteMic(micNum)
            this.dismissAllowingStateLoss()
        }
        // Finds the seat whose mic_num equals micNum. If mic_areas is null or no seat matches,
        // isLock is false and the button offers locking.
        val isLock = roomInfo?.mic_areas?.find { it.mic_num == micNum }.let {
            it?.state == 2
        }
        binding?.buttonBan?.text = if (isLock) "解锁" else "锁麦"
        // The key is fixed when the menu is built, so the report names the action that this click
        // requests.
        val statisticsKey = if (isLock) {
            "mic_unlock"
        } else {
            "mic_lock"
        }
        binding?.buttonBan?.setOnClickListener {
            LiveEventReporter.reportAppClick("public_audio", statisticsKey)
            mDialogListener?.onMicLockToggle(micNum)
            this.dismissAllowingStateLoss()
        }

        binding?.buttonSetting?.apply {
            // This uses the same lookup as isLock. A missing seat counts as not closed.
            val isMicClose = roomInfo?.mic_areas?.find { it.mic_num == micNum }.let {
                it?.mic_switch_nature == 2
            }
            text = if (isMicClose) "取消闭麦位" else "设置闭麦位"
        }
        binding?.buttonSetting?.setOnClickListener {
            mDialogListener?.onMicClosedToggle(micNum)
            this.dismissAllowingStateLoss()
        }
        binding?.buttonKick?.setOnClickListener {
            mDialogListener?.cancel()
            this.dismissAllowingStateLoss()
        }
        // Privacy mode is read from the global DranoLorState room, not from roomInfo. In that
        // mode seats 1 and 2 lose both the lock and closed-seat buttons.
        val isPrivacy = DranoLorState.instance.getLiveRoom()?.mode == 50
        if (isPrivacy) {
            if (this.micNum == 1 || this.micNum == 2) {
                binding?.buttonSetting?.hide()
                binding?.buttonBan?.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard keeps an existing binding from being inflated again and stops initView from
        // running twice on it.
        if (binding == null) {
            binding = PublicLiveDialogOwnerMenuBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    interface OwnerMenuListener {
        fun onMicNumClick(micNum: Int) //转让

        fun cancel() //取消

        fun onMicClosedToggle(micNum: Int) //设置封麦位切换

        fun onInviteMic(micNum: Int) //邀请上麦

        fun onMicLockToggle(micNum: Int) //锁麦

    }
}
