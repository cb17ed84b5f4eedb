/*
 * Shows a centered one-button prompt whose title, content and button text come from newInstance.
 * newInstance stores the texts and the optional callback in fields. The first onCreateView copies
 * them into the inflated views, so they must be set before the dialog is shown.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveSingleBtnDialogBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * A one-button prompt of the room (title, content, one confirm button); the confirm button runs
 * onConfirm and closes, the close icon only closes.
 */
class PublicLiveSingleBtnDialog : BaseDialogFragment() {
    private var mBinding: PublicLiveSingleBtnDialogBinding? = null
    private var mTitle: String? = null
    private var mContent: String? = null
    private var mButtonText: String? = null
    private var mOnConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once and reused on later onCreateView calls, so the texts are
        // read only at that first inflation.
        if (mBinding == null) {
            mBinding = PublicLiveSingleBtnDialogBinding.inflate(inflater, container, false)
            mBinding?.titleText?.text = mTitle
            mBinding?.contentText?.text = mContent
            mBinding?.confirmButton?.text = mButtonText
            mBinding?.confirmButton?.setOnClickListener {
                // The callback runs before the dialog is dismissed; when onConfirm is null, the
                // button only closes the dialog.
                mOnConfirm?.invoke()
                dismissAllowingStateLoss()
            }
            mBinding?.iconImage?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // Clearing the window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(null)
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, content: String?, buttonText: String?, onConfirm: (() -> Unit)? = null): PublicLiveSingleBtnDialog =
            PublicLiveSingleBtnDialog().apply {
                mTitle = title
                mContent = content
                mButtonText = buttonText
                mOnConfirm = onConfirm
            }
    }
}
