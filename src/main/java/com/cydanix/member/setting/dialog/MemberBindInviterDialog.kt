/*
 * Shows a confirmation dialog for an inviter member and, when the user confirms, reports the
 * invite binding to the server. Callers build it through newInstance, which stores the member,
 * invite code and source in the arguments. onCreate reads them back into fields, and initView
 * fills the avatar, id and nickname from the member. The confirm button sends reportInvite with
 * status 1 and closes the dialog once a response arrives.
 */
package com.cydanix.member.setting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.setting.databinding.DialogBindInviterBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.network.ApiClient
import member.relation.MemberRelationApi
import app.net.request.request
import app.coroutine2.Globals.ToastUtils

/**
 * 绑定邀请人
 *
 */
class MemberBindInviterDialog : BaseDialogFragment() {

    /**
     * The binding is inflated only once and kept; every view access goes through ?. so calls made
     * while it is null do nothing.
     */
    private var mBinding: DialogBindInviterBinding? = null
    private var mInviter: Member? = null
    private var mInviteCode: String? = null
    /**
     * Nullable so a missing argument is visible; bindInviter falls back to source 0 and an empty
     * code.
     */
    private var mSource: Int? = null

    companion object {

        const val BUNDLE_KEY_INVITER = "bundle_key_inviter"
        const val BUNDLE_KEY_CODE = "bundle_key_code"
        const val BUNDLE_KEY_SOURCE = "bundle_key_source"

        /**
         * The values travel in the arguments Bundle rather than constructor parameters so they
         * survive the system recreating the fragment.
         */
        fun newInstance(inviter: Member?, code: String, source: Int): MemberBindInviterDialog {
            return MemberBindInviterDialog().apply {
                val bundle = Bundle().apply {
                    putSerializable(BUNDLE_KEY_INVITER, inviter)
                    putString(BUNDLE_KEY_CODE, code)
                    putInt(BUNDLE_KEY_SOURCE, source)
                }
                this.arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInviter = arguments?.getSerializable(BUNDLE_KEY_INVITER) as? Member
        mInviteCode = arguments?.getString(BUNDLE_KEY_CODE)
        // Source was stored with putInt but is read back through getSerializable and a safe cast,
        // so a missing or non-Int value leaves mSource null.
        mSource = arguments?.getSerializable(BUNDLE_KEY_SOURCE) as? Int
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mBinding == null) {
            mBinding = DialogBindInviterBinding.inflate(inflater, container, false)
        }

        return mBinding?.root
    }

    /**
     * Window attributes are set before super.onStart(), which shows the dialog, so the centered
     * 288 dp width and wrap-content height apply when the window first appears; the null
     * background removes the default dialog frame.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = 288.dp2pxInt()
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initView() {
        mBinding?.nameText?.text = "Id:${mInviter?.show_member_id}"
        ImageLoader.loadImage(mBinding?.avatarImage, mInviter?.avatar_url, isCircle = true)
        mBinding?.descriptionText?.text = mInviter?.nickname
    }

    // 初始化监听
    private fun initListeners() {
        mBinding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                bindInviter()
            }
        })
    }

    /**
     * Sends the stored code and source with status 1. Only a response closes the dialog and shows
     * the centered success toast.
     */
    private fun bindInviter() {
        ApiClient.instance.getDefaultService(MemberRelationApi::class.java)
            .reportInvite(inviteCode = mInviteCode.orEmpty(), source = mSource ?: 0, status = 1)
            .request {
                setOnResponse { _, _ ->
                    dismissAllowingStateLoss()
                    ToastUtils.showToastCentered("绑定成功")
                }
            }
    }
}
