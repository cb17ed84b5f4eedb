/*
 * Shows a dialog with the confession sender's round avatar and nickname. Tapping the first text
 * dismisses it and opens PublicLiveConfessionReceiveInnerDialog with the same data through
 * NavManager. The data is read only when the view is first built, so bindData must be called
 * before the dialog creates its view.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.dranolor.dranolor_api.databinding.DialogConfessionReceiveBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import image.loadImage
import app.live.cpgift.NavManager

class PublicLiveConfessionReceiveDialog : BaseDialogFragment() {

    private var mBinding: DialogConfessionReceiveBinding? = null
    /**
     * Null is allowed; the avatar loader and the nickname then receive null values.
     */
    private var mData: ConfessionReceiveData? = null

    private fun initView() {
        mBinding?.apply {
            firstImage.loadImage(mData?.sender?.realAvatar, isCircle = true)
            fourthText.text = mData?.sender?.nickname
            firstText?.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // Dismisses with state loss allowed, so the tap still works after the host has
                    // saved its state. It then hands the same data object to the inner dialog
                    // before showing it.
                    dismissAllowingStateLoss()
                    PublicLiveConfessionReceiveInnerDialog().apply {
                        bindData(this@PublicLiveConfessionReceiveDialog.mData)
                    }.run {
                        NavManager.showDialogWithDefaults(this)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            })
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
            mBinding = DialogConfessionReceiveBinding.inflate(inflater, container, false);
            initView()
        }
        return mBinding?.root
    }

}
