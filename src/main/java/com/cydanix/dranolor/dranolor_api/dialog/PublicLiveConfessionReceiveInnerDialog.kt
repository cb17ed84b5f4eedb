/*
 * Shows a non-cancelable dialog with the receiver's and sender's round avatars and nicknames and
 * the confession text, closed only by its close button. Data set by bindData is read once, when
 * the view is first inflated, so later bindData calls do not refresh the values shown.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.databinding.DialogConfessionReceiveInnerBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import image.loadImage as loadUrl

class PublicLiveConfessionReceiveInnerDialog : BaseDialogFragment() {

    private var mBinding: DialogConfessionReceiveInnerBinding? = null
    private var mData: ConfessionReceiveData? = null

    private fun initView() {
        // Blocks dismissal by back press or outside touch, leaving the close button as the only
        // way to close.
        isCancelable = false
        mBinding?.apply {
            closeButton?.setOnClickListener {
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            firstImage.loadUrl(mData?.receiver?.realAvatar, isCircle = true)
            firstText?.text = mData?.receiver?.nickname
            secondImage.loadUrl(mData?.sender?.realAvatar, isCircle = true)
            secondText?.text = mData?.sender?.nickname
            thirdText?.text = mData?.content
        }
    }

    fun bindData(data: ConfessionReceiveData?) {
        mData = data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = DialogConfessionReceiveInnerBinding.inflate(inflater, container, false);
            initView()
        }
        return mBinding?.root
    }

}
