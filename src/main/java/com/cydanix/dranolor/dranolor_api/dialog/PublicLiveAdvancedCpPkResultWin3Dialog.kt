/*
 * Shows a centered result dialog with a reward line and a description line, closed by tapping an
 * image. Call bindData before the view is created. initView reads the stored fields only when the
 * binding is first inflated, so later bindData calls do not change the text already shown. onStart
 * makes the window full width and sized to its content, with no background or padding.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogAdvancedCpPkResultWin3Binding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveAdvancedCpPkResultWin3Dialog : BaseDialogFragment() {

    private var mBinding: DialogAdvancedCpPkResultWin3Binding? = null
    private var mRewardIntegral: Int = 0
    private var mWinDesc: String? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // A zero or negative reward leaves the first line empty. For example, 50 shows "50"
        // followed by the unit suffix.
        if (mRewardIntegral > 0) {
            mBinding?.firstText?.text = "${mRewardIntegral}积分"
        } else {
            mBinding?.firstText?.text = ""
        }
        mBinding?.secondText?.text = mWinDesc
        mBinding?.firstImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A null description is stored as an empty string, so the second line is cleared instead of
     * left unset.
     */
    fun bindData(mRewardIntegral: Int, winDesc: String?) {
        this.mRewardIntegral = mRewardIntegral
        this.mWinDesc = winDesc ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView runs only once per dialog
        // instance.
        if (mBinding == null) {
            mBinding = DialogAdvancedCpPkResultWin3Binding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        // The back key still cancels the dialog, but taps outside it do not.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
