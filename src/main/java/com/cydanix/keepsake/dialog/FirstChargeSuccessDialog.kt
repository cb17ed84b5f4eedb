/*
 * Shows a charge-success dialog whose background URL is passed in through bindData before the view
 * is created. onCreateView inflates the binding once, and initView makes both buttons dismiss the
 * dialog and loads the background with a placeholder.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.databinding.DialogFirstChargeSuccessDialogBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 充值成功弹窗
 */
class FirstChargeSuccessDialog : BaseDialogFragment() {

    private var mBinding: DialogFirstChargeSuccessDialogBinding? = null

    private var bgUrl: String? = null

    private fun initView() {
        mBinding?.run {
            ivCharge.setOnNoDoubleClickListenerWithEffect {
                dismissAllowingStateLoss()
            }
            ivClose.setOnNoDoubleClickListenerWithEffect {
                dismissAllowingStateLoss()
            }
            // With a null URL nothing is loaded, so ivBg keeps what the layout sets.
            bgUrl?.let {
                ImageLoader.loadImage(
                    ivBg,
                    it,
                    KeepsakeDrawables.first_charge_bg_placeholder
                )
            }
        }
    }

    fun bindData(bgUrl: String?) {
        this.bgUrl = bgUrl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so initView reads bgUrl only at the
        // first inflation, and a later bindData call does not change the view.
        if (mBinding == null) {
            mBinding = DialogFirstChargeSuccessDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
