/*
 * Shows a small reward dialog with an icon and a name. A caller sets both through bindData before
 * the view is created. onCreateView inflates the binding once, and initView loads the icon, sets
 * the name and wires the close button. In onStart the window gets a transparent, unpadded
 * background and a fixed size instead of the full screen.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.member.shitu.databinding.DialogFirstCompleteFleetBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.common.dp
import image.load

/**
 * 首次完成车队奖励Dialog
 */
class FirstCompleteFleetDialog : BaseDialogFragment() {
    private var mBinding: DialogFirstCompleteFleetBinding? = null
    private var mRewardName: String? = null
    private var mRewardIcon: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogFirstCompleteFleetBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // A null icon or name becomes an empty string before it reaches the image loader or the
        // text view.
        mBinding?.fleetTitleImage.load(mRewardIcon ?: "")
        mBinding?.fleetDescText?.text = mRewardName ?: ""
        // The dismiss runs through NoDoubleClickListener's onNoDoubleClick rather than a plain
        // click lambda.
        mBinding?.dialogCloseImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Public and with no factory, so the caller must call this before the dialog is shown. Values
     * set after the view exists are not displayed.
     */
    fun bindData(rewardIcon: String?, rewardName: String?) {
        mRewardIcon = rewardIcon
        mRewardName = rewardName
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A fixed window of 312 by 314 through dp(), rather than MATCH_PARENT.
        dialog?.window?.setLayout(312.dp(), 314.dp())
    }
}
