/*
 * Shows a centered, full-width invitation dialog for a fleet. Tapping the title marks the offer as
 * taken, dismisses this dialog and opens PublicLiveFleetRecruitDialog with the same mTestName.
 * bindData should run before the dialog is shown, so that the name reaches both the server report
 * and the next dialog. If the dialog is destroyed without that tap, onDestroy reports result -1 to
 * the server.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveFleetInvitionLetterBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.net.request.request
import app.live.cpgift.NavManager
import app.network.ApiClient

class PublicLiveFleetInvitionLetterDialog : BaseDialogFragment() {
    private var mTestName: String? = null
    /**
     * Set only by the title tap, and read in onDestroy to decide whether to report a dismissal.
     */
    private var mHandleAction: Boolean = false

    fun bindData(testName: String?) {
        mTestName = testName
    }

    private var mBinding: DialogPublicLiveFleetInvitionLetterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so inflating and attaching listeners
        // happen once per fragment instance, and later calls return the same root view.
        if (mBinding == null) {
            mBinding =
                DialogPublicLiveFleetInvitionLetterBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.icon1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mBinding?.title?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Set before dismissing, so that onDestroy sees the offer as taken and skips the
                // -1 report.
                mHandleAction = true
                dismissAllowingStateLoss()
                val dialog = PublicLiveFleetRecruitDialog()
                dialog.bindData(mTestName)
                NavManager.showDialogWithDefaults(dialog)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissed without taking the offered action
        if (!mHandleAction) {
            reportAction(-1)
        }
    }

    override fun onStart() {
        // The window is adjusted here, once the dialog exists and before super.onStart: centered,
        // with no decor padding, full width, and height fitted to the content.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    private fun reportAction(action: Int) {
        // The response callback is empty, so the result of the report is never checked or retried.
        ApiClient.getDefaultService(DranoLorApi::class.java).reportActivityResult(action, mTestName).request {
            onResponse { call, response ->
            }
        }
    }
}
