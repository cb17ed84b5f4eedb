/*
 * Shows the fleet recruitment dialog, filling its title, description and QR image from the
 * fleet_config section of the module configuration. Tapping titleText marks the offer as taken,
 * hides titleText and closeIcon, and reports result 1, and the dialog stays open. Tapping
 * fleetIcon dismisses it. If the dialog is destroyed without the titleText tap, onDestroy reports
 * result 2. Each report carries the mTestName passed to bindData.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveFleetRecruitBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.net.request.request
import app.image2.ImageLoader
import app.network.ApiClient
import app.common.ScreenUtils2

class PublicLiveFleetRecruitDialog : BaseDialogFragment() {
    private var mBinding: DialogPublicLiveFleetRecruitBinding? = null
    private var mTestName: String? = null
    private var mHandleAction = false

    fun bindData(testName: String?) {
        mTestName = testName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogPublicLiveFleetRecruitBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // If the stored configuration is null, the null-safe chain below yields null texts and a
        // null image URL instead of throwing.
        val configuration =
            ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val fleetConfig = configuration?.fleet_config
        mBinding?.actionText?.text = fleetConfig?.fleet_recruit_title
        mBinding?.descriptionText?.text = fleetConfig?.fleet_recruit_desc
        ImageLoader.loadImage(mBinding?.avatarImage, fleetConfig?.fleet_qr_code_url)
        // The cover starts visible and is hidden only after the titleText tap.
        showOrHideCover(true)
        mBinding?.fleetIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mBinding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The flag is set before reporting, so the later onDestroy does not send a second
                // report with result 2 for the same dialog.
                mHandleAction = true
                showOrHideCover(false)
                // Nothing dismisses the dialog here; only fleetIcon or an outside dismissal closes
                // it afterward.
                reportAction(1)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed without taking the offered action
        if (!mHandleAction) {
            reportAction(2)
        }
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width is set to the screen width from ScreenUtils2 instead of MATCH_PARENT, and height
        // still fits the content.
        dialog?.window?.setLayout(ScreenUtils2.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    private fun reportAction(action: Int) {
        // The response is ignored, so a failed report is neither detected nor sent again.
        ApiClient.getDefaultService(DranoLorApi::class.java).reportActivityResult(action, mTestName).request {
            onResponse { call, response ->
            }
        }
    }

    /**
     * Changes closeIcon and titleText together. GONE, unlike INVISIBLE, also frees their space in
     * the layout.
     */
    private fun showOrHideCover(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        mBinding?.closeIcon?.visibility = visibility
        mBinding?.titleText?.visibility = visibility
    }
}
