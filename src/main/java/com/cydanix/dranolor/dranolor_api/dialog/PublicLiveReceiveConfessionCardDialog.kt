/*
 * Shows a dialog with two images, one that only closes it and one that closes it and opens a web
 * page. The page address starts from a built-in default, and a caller can replace it through
 * bindData.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.databinding.DialogReceiveConfessionCardBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import router.Router
import app.router.init

class PublicLiveReceiveConfessionCardDialog : BaseDialogFragment() {
    private var mBinding: DialogReceiveConfessionCardBinding? = null
    /**
     * bindData overwrites this value, and it is read only when the first image is clicked.
     */
    private var jumpUrl: String? = "https://h5.app.example/webview/page/social/view/activity/romantic_mid_autumn/index.html?showCard=1"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogReceiveConfessionCardBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            secondImage.setOnClickListener { v ->
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // NoDoubleClickListener filters out repeated clicks, so a double tap opens the page
            // once.
            firstImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    gotoConfession()
                }
            })

        }
    }

    private fun gotoConfession() {
        Router.build("/webview")
                .withParam("url", jumpUrl).execute()
    }

    /**
     * Call this before the user clicks. Passing null replaces the default, and null is then what
     * gets sent as the url.
     */
    fun bindData(jumpUrl: String?) {
        this.jumpUrl = jumpUrl
    }


}
