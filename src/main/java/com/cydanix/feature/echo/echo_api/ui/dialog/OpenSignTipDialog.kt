/*
 * Shows a centred tip dialog that closes on a tap of its close image or its button, on a tap
 * outside, or on back. The binding is created once and reused, so the click listeners are set only
 * the first time the view is made.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.echo.echo_api.databinding.DialogOpenSignTipBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

//签到提示弹窗
class OpenSignTipDialog : BaseDialogFragment() {

    /**
     * Kept across onCreateView calls; while it is non-null, no new view is inflated.
     */
    private var mBinding: DialogOpenSignTipBinding? = null

    private fun initView() {
        mBinding?.apply {
            // The close image and the button both close the tip, as in the day-list tip.
            secondImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // dismissAllowingStateLoss does not throw when the fragment's state has
                    // already been saved, unlike dismiss.
                    dismissAllowingStateLoss()
                }
            })
            firstText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when no binding exists keeps initView from adding its listeners twice.
        if (null == mBinding) {
            mBinding = DialogOpenSignTipBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        // These window settings come before super.onStart so the dialog shows with them: full
        // width, content height, no background and no padding.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
