/*
 * Shows a centered popup with one invited member's avatar and nickname and two buttons, accept and
 * cancel. newInstance stores the member in the arguments bundle and attaches both callbacks
 * through the chainable setters. onCreateView reads the member back, inflates the binding once and
 * fills the views. Each button dismisses the popup and then runs its own callback, and a popup
 * event is reported when the fragment is created.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gift2.FenraRiaUtil
import app.live.track.LiveEventReporter
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorDialogInviteAddPartnerCenterBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class DranoLorInviteAddPlaymateCenterDialog : BaseDialogFragment() {
    companion object {
        const val BUNDLE_KEY_INVITE_MEMBER = "bundle_key_invite_member"

        fun newInstance(
            inviteMember: DranoLorMember?,
            leftCallback: () -> Unit,
            rightCallback: () -> Unit
        ): DranoLorInviteAddPlaymateCenterDialog {
            val dialog = DranoLorInviteAddPlaymateCenterDialog()
            val bundle = Bundle()
            // The member may be null; it is read back with a safe cast in onCreateView, so a
            // missing or mismatched value leaves the name and avatar empty.
            bundle.putSerializable(BUNDLE_KEY_INVITE_MEMBER, inviteMember)
            dialog.arguments = bundle

            // The callbacks live in fields rather than the bundle, and each setter returns the
            // dialog so the calls can be chained.
            dialog
                .setLeftListener(leftCallback)
                .setRightListener(rightCallback)
            return dialog
        }
    }

    /**
     * Created on the first onCreateView and reused afterwards, so the views are filled and the
     * listeners attached only once.
     */
    private var mBinding: DranoLorDialogInviteAddPartnerCenterBinding? = null
    private var mInviteMember: DranoLorMember? = null

    private var mLeftCallback: (() -> Unit)? = null
    private var mRightCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs on every creation of the fragment, so a recreated popup reports this event
        // again.
        LiveEventReporter.reportCommonPopupClick(popupType = "invite_wanban_nv_popup", buttonContent = "invite_wanban_nv_popup")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The member is read again on every view creation, while initView runs only when the
        // binding is first inflated.
        mInviteMember =
            arguments?.getSerializable(BUNDLE_KEY_INVITE_MEMBER) as? DranoLorMember?
        if (mBinding == null) {
            mBinding =
                DranoLorDialogInviteAddPartnerCenterBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then. The null background and zero
        // padding let the layout fill the window without the default frame, and outside taps do
        // not close the popup.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        mBinding?.apply {
            val ctx = context
            // The brand's svga name is resolved to a path and passed with the avatar url, so the
            // avatar view gets both from one member.
            val unionRoomSvgaName = mInviteMember?.brand?.svga_name
            val svgaPath = FenraRiaUtil.resolveSvgaPath(ctx, unionRoomSvgaName)
            avatarView.showAvatarWithPath(mInviteMember?.avatar_url, svgaPath)
            nameText.text = mInviteMember?.nickname
        }
    }

    private fun initListener() {
        mBinding?.apply {
            acceptButton.setOnClickListener {
                // The popup is dismissed before the callback runs, and dismissAllowingStateLoss
                // keeps the click from throwing if the state is already saved.
                dismissAllowingStateLoss()
                mLeftCallback?.invoke()
            }
            cancelButton.setOnClickListener {
                dismissAllowingStateLoss()
                mRightCallback?.invoke()
            }
        }
    }

    fun setLeftListener(callback: (() -> Unit)?): DranoLorInviteAddPlaymateCenterDialog {
        mLeftCallback = callback
        return this
    }

    fun setRightListener(callback: (() -> Unit)?): DranoLorInviteAddPlaymateCenterDialog {
        mRightCallback = callback
        return this
    }
}
