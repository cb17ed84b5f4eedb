/*
 * Shows a full-width sheet anchored to the bottom of the screen with three texts. thirdText closes
 * it and calls onPrimaryAction. firstText closes it and calls onSecondaryAction. secondText only
 * closes it. The type string is passed back unchanged to whichever callback fires. Both type and
 * the listener are set only through the secondary constructor; the no-argument constructor leaves
 * them null, so every tap then simply closes the sheet.
 */
package com.cydanix.feature.member.member_wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cydanix.feature.member.member_wallet.databinding.DialogUploadingCardItemBinding

class UploadingCardDialog() : DialogFragment() {

    /**
     * Each callback receives the type given at construction, which may be null.
     */
    interface UploadListener {
        // 第1个点击
        fun onPrimaryAction(type: String?)
        // 第2个点击
        fun onSecondaryAction(type: String?)
    }

    private var mBinding: DialogUploadingCardItemBinding? = null
    private var type: String? = null
    private var uploading: UploadListener? = null

    /**
     * Stores the values in fields read at tap time; a null listener turns the two action texts
     * into plain close buttons.
     */
    constructor(type: String?, uploading: UploadListener? = null) : this() {
        this.type = type
        this.uploading = uploading
    }

    private fun initView() {

    }

    private fun initListener() {
        mBinding?.let {
            it.thirdText?.setOnClickListener {
                // Dismisses before notifying, allowing state loss, so the sheet is closing when
                // the listener runs.
                dismissAllowingStateLoss()
                uploading?.onPrimaryAction(type)
            }
        }

        mBinding?.let {
            it.firstText?.setOnClickListener {
                dismissAllowingStateLoss()
                uploading?.onSecondaryAction(type)
            }
        }

        mBinding?.let {
            // This text has no callback, so it acts as a cancel.
            it.secondText?.setOnClickListener { dismissAllowingStateLoss()  }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogUploadingCardItemBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    /**
     * Only the width is forced to match the parent; the height keeps the window default, and
     * bottom gravity pins the sheet to the lower edge.
     */
    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

}
