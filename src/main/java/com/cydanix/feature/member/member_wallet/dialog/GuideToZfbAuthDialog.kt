/*
 * Shows a centered 312 dp modal with three tappable texts. descriptionText closes it and opens a
 * page in the webview route, choosing the test or production address from AppContext.isTestMode().
 * firstStateText only closes it. secondStateText closes it and then runs the callback given to
 * bindAction. The binding and click handlers are set up once, and the callback is read only when
 * tapped, so bindAction may be called before or after the dialog is shown.
 */
package com.cydanix.feature.member.member_wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.AppContext
import app.router.Router2
import com.cydanix.feature.member.member_wallet.databinding.DialogGuideToZfbAuthBinding

class GuideToZfbAuthDialog : DialogFragment() {

    /**
     * Never cleared here, so a later onCreateView reuses this view and does not attach the
     * listeners again.
     */
    private var mBinding: DialogGuideToZfbAuthBinding? = null

    /**
     * Null until bindAction is called; until then secondStateText only dismisses.
     */
    private var mGotoListener: (() -> Unit)? = null

    private fun initListener() {
        mBinding?.run {
            descriptionText.setOnClickListener {
                // Dismisses first, allowing state loss so the tap still works after the host has
                // saved its state, then navigates.
                dismissAllowingStateLoss()
                val url = if (AppContext.isTestMode())
                    "https://h5-test.app.example/webview/page/social/view/tax/laowu/index.html"
                else
                    "https://h5.app.example/webview/page/social/view/tax/laowu/index.html"
                Router2.build("/webview")
                    .addParameter("url", url).execute()
            }

            firstStateText.setOnClickListener { dismissAllowingStateLoss() }

            secondStateText.setOnClickListener {
                dismissAllowingStateLoss()
                // Runs after the dismiss call, so the dialog is already closing when the caller's
                // action starts.
                mGotoListener?.invoke()
            }
        }
    }

    fun bindAction(listener: () -> Unit) {
        mGotoListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogGuideToZfbAuthBinding.inflate(inflater, container, false)
            initListener()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // The attributes are edited here and assigned back below, which makes the window apply the
        // new width and height.
        val params = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setGravity(Gravity.CENTER)
        params?.width = dp2pxInt(312)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setDimAmount(0.5f)
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

}
