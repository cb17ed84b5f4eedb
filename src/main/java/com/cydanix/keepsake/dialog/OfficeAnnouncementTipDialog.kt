/*
 * Shows a full-screen tip whose body text comes from desc and closes when the user taps either
 * text or the surrounding layout. onCreate calls injectParams before onCreateView first inflates
 * the binding and calls initView, so desc has to be set by then to appear. onStart then sizes the
 * window to full width and the activity display's pixel height.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.keepsake.databinding.OfficeAnnouncementTipDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import router.AppConfigProvider.injectParams

class OfficeAnnouncementTipDialog : BaseDialogFragment() {

    /**
     * Never cleared, so a rebuilt view reuses the same root and initView runs only for the first
     * inflation.
     */
    private var mBinding: OfficeAnnouncementTipDialogBinding? = null

    var desc: String? = null

    /**
     * Dismisses only while the fragment is added and has a fragment manager, so a tap that arrives
     * after removal does nothing.
     */
    override fun dismissAllowingStateLoss() {
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    fun initView() {
        // Fills the screen for now; onStart later replaces the height with the measured display
        // height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        mBinding?.apply {
            // A null desc is shown as empty text.
            textSecond.text = desc ?: ""
            textFirst.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            textSecond.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectParams(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The block acts only when there is no binding yet, and then returns the newly inflated
        // root.
        mBinding.let {
            if (null == it) {
                mBinding = OfficeAnnouncementTipDialogBinding.inflate(inflater, container, false)
                initView()
                return mBinding?.root
            }
        }
        // Reached once a binding exists, returning the old root without wiring it again.
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        activity?.let {
            it.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        val height: Int = displayMetrics.heightPixels
        // -1 is MATCH_PARENT, so the width fills the screen and the height equals the display's
        // heightPixels.
        dialog?.window?.setLayout(-1, height)
    }
}
