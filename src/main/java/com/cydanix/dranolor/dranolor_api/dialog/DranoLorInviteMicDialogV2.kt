/*
 * Shows a centered invite-to-mic popup with the member's avatar, nickname, gender icon and age
 * text. A status layout appears only when a pending on-mic red packet task exists. newInstance
 * puts the member in the arguments and attaches both callbacks. onCreateView reads the member,
 * inflates the binding once, fills the views and starts the task request. The invite button and
 * the tip text each dismiss the popup before running the left or right callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import image.loadImage
import app.net.request.launchHttp
import app.redpacket2.RedPacketTaskModel
import com.cydanix.show as visible
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.GameRedPackageTaskBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorDialogInviteMicV2Binding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 邀请上麦弹窗
 */
class DranoLorInviteMicDialogV2 : BaseDialogFragment() {
    companion object {
        const val BUNDLE_KEY_INVITE_MEMBER = "bundle_key_invite_member"

        fun newInstance(
            inviteMember: DranoLorMember?,
            leftCallback: () -> Unit,
            rightCallback: () -> Unit
        ): DranoLorInviteMicDialogV2 {
            val dialog = DranoLorInviteMicDialogV2()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_INVITE_MEMBER, inviteMember)
            dialog.arguments = bundle

            dialog
                .setLeftListener(leftCallback)
                .setRightListener(rightCallback)
            return dialog
        }
    }

    private var mBinding: DranoLorDialogInviteMicV2Binding? = null
    private var mInviteMember: DranoLorMember? = null

    private var mLeftCallback: (() -> Unit)? = null
    private var mRightCallback: (() -> Unit)? = null

    /**
     * Built on first use, which is the task request in initRedPacket.
     */
    private val redPacketMode: RedPacketTaskModel by lazy { RedPacketTaskModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The member is read on every view creation, but the views are filled from it only on the
        // first inflation.
        mInviteMember =
            arguments?.getSerializable(BUNDLE_KEY_INVITE_MEMBER) as? DranoLorMember?
        if (mBinding == null) {
            mBinding =
                DranoLorDialogInviteMicV2Binding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Sizes the window to its content instead of the dialog's default width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        mBinding?.apply {
            //头像
            loadImage(avatarIcon, mInviteMember?.avatar_url, isCircle = true)
            //昵称
            nameText.text = mInviteMember?.nickname ?: ""
            //性别和年龄
            val sex = mInviteMember?.sex
            // Only sex 0 picks the male icon. Any other value, including a null member or a null
            // sex, shows the female icon.
            if (sex == 0) {
                micIcon.setImageResource(R.drawable.dranolor_dialog_invite_mic_ic_male)
            } else {
                micIcon.setImageResource(R.drawable.dranolor_dialog_invite_mic_ic_female)
            }
            // Shows the member's age string, or empty text when the member or its age string is
            // null.
            titleText.text = mInviteMember?.age_str ?: ""
        }
        initRedPacket()
    }

    private fun initRedPacket() {
        lifecycleScope.launchHttp {
            val todoTask = redPacketMode.getTask(GameRedPackageTaskBean.TaskType.ON_MIC_5MIN.task)
            if (todoTask?.isTodoTask == true) {
                mBinding?.statusLayout?.visible()
            }
        }
    }

    private fun initListener() {
        mBinding?.apply {
            // Each button dismisses first and then runs its callback: the invite button runs the
            // left one and the tip text the right one.
            inviteButton.setOnClickListener {
                dismissAllowingStateLoss()
                mLeftCallback?.invoke()
            }
            tipText.setOnClickListener {
                dismissAllowingStateLoss()
                mRightCallback?.invoke()
            }
        }
    }

    fun setLeftListener(callback: (() -> Unit)?): DranoLorInviteMicDialogV2 {
        mLeftCallback = callback
        return this
    }

    fun setRightListener(callback: (() -> Unit)?): DranoLorInviteMicDialogV2 {
        mRightCallback = callback
        return this
    }
}
