/*
 * Shows a centered, fixed-size dialog with the inviting member's avatar, nickname, gender icon and
 * age, and answers the game invite through the API. bindData must be called before the view is
 * created, because initView reads the member only once. Accepting sets mHasAgree and sends reply
 * 1. Every other way the dialog ends, including the reject button and the ten-second timer,
 * reaches onDestroy, which sends reply 0 only while mHasAgree is false.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.net.request.request
import app.util.dpToPx
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogInviteEnterRoomBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 邀请进入房间弹窗：超时自动关闭，未同意时关闭即回复拒绝
 */
class PublicLiveInviteRoomDialog : BaseDialogFragment() {

    private var mBinding: DialogInviteEnterRoomBinding? = null
    private var mInviteMember: Member? = null

    /**
     * Guards onDestroy so that an accepted invite does not also get a reject reply.
     */
    private var mHasAgree = false

    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Posted for 10000 ms in onCreateView on the main looper.
     */
    private var mTimeoutRunnable: Runnable = object : Runnable {
        override fun run() {
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        mBinding?.rejectButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding?.acceptButton?.setOnClickListener {
            // Must be set before the fragment is destroyed, or onDestroy would also send 0.
            mHasAgree = true
            dismissAllowingStateLoss()
            replyRequest(true)
        }
    }

    private fun initView() {
        mBinding?.apply {
            avatarView?.showAvatarWithPath(
                mInviteMember?.avatar_url ?: mInviteMember?.avatar,
                mInviteMember?.brand?.svga_name
            )
            nicknameText?.text = mInviteMember?.nickname
            infoText?.setCompoundDrawablesWithIntrinsicBounds(
                if (mInviteMember?.isFemale == true)
                    ResourceIds.femaleIcon
                else ResourceIds.maleIcon, 0, 0, 0
            )
            infoText?.text = mInviteMember?.age_str ?: mInviteMember?.age.toString()
        }
    }

    private fun replyRequest(agree: Boolean) {
        // The invite is answered with 1 to accept or 0 to reject, and the empty callback ignores
        // the result.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .replyGameInvite(mInviteMember?.id, if (agree) 1 else 0)
            .request { }
    }

    fun bindData(mInviteMember: Member?) {
        this.mInviteMember = mInviteMember
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reusing the binding keeps the view, the listeners and the single timeout post from being
        // created twice.
        if (mBinding == null) {
            mBinding = DialogInviteEnterRoomBinding.inflate(inflater, container, false)
            initView()
            initListener()
            mHandler.postDelayed(mTimeoutRunnable, 10000)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the pending timeout keeps it from dismissing a fragment that is already
        // destroyed.
        mHandler.removeCallbacks(mTimeoutRunnable)
        if (!mHasAgree) {
            replyRequest(false)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Fixes the window at 360 × 255 dp, converted to pixels.
        dialog?.window?.setLayout(360.dpToPx(), 255.dpToPx())
        dialog?.setCanceledOnTouchOutside(false)
    }

}
