/*
 * Shows a full-screen tip dialog with a member's round avatar, a text message, and two controls
 * that both just close it. newInstance packs the member and the text into the fragment arguments,
 * onCreate reads them back into fields, and onCreateView builds the view from those fields once.
 * The order is therefore arguments, then onCreate, then view creation. onStart then sizes and
 * centres the window.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogConnectMicTipBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.router.Router2

class PublicLiveConnectMicTipDialog : BaseDialogFragment() {

    companion object {
        const val BUNDLE_KEY_SISTER_MEMBER = "sister_member"
        const val BUNDLE_KEY_DIALOG_CONTENT = "dialog_content"

        /**
         * Both values may be null. The member is stored as a Serializable, so Member must be
         * serializable for the arguments to hold it.
         */
        fun newInstance(sisterMember: Member?, content: String?): PublicLiveConnectMicTipDialog {
            val dialog = PublicLiveConnectMicTipDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_SISTER_MEMBER, sisterMember)
            bundle.putString(BUNDLE_KEY_DIALOG_CONTENT, content)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val TAG = "PublicLiveConnectMicTipDialog"
    private var mBinding: PublicLiveDialogConnectMicTipBinding? = null
    private var mSisterMember: Member? = null
    private var mContent: String? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Uses avatar_url when it is non-null and otherwise avatar. With no member, both are null
        // and the loader gets null.
        ImageLoader.load(mBinding?.arrowIcon, mSisterMember?.avatar_url ?: mSisterMember?.avatar, isCircle = true)
        // The two leading full-width spaces indent the first line of the message paragraph.
        mBinding?.tipText?.text = "　　$mContent"
        mBinding?.confirmButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding?.iconView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null instead of throwing when the stored value is missing or is not a Member.
        this.mSisterMember = arguments?.getSerializable(BUNDLE_KEY_SISTER_MEMBER) as? Member
        this.mContent = arguments?.getString(BUNDLE_KEY_DIALOG_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Router2.bind(this)
        if (mBinding == null) {
            mBinding = PublicLiveDialogConnectMicTipBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.getRoot()
    }

    override fun onStart() {
        // The window attributes are changed here, before super.onStart runs, so they are in place
        // as the dialog starts.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        // MATCH_PARENT makes the window fill the screen; with the null background and
        // zero padding, the layout draws its own backdrop.
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }
}
