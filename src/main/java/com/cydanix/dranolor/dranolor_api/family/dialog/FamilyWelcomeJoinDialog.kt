/*
 * Shows a centered, fixed-size welcome dialog for family joining, with two actions: one image
 * closes it, and the other closes it and routes to a list path through Router. onCreateView
 * inflates the binding once and wires the click handlers, and onStart sets up the window each time
 * the dialog starts.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogWelcomeJoinFamilyGuideToBsBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx as dp2pxInt
import router.Router

class FamilyWelcomeJoinDialog : BaseDialogFragment() {
    private var mBinding: DialogWelcomeJoinFamilyGuideToBsBinding? = null

    private fun initView() {
        mBinding?.imageTwo?.setOnClickListener { this.dismissAllowingStateLoss() }
        mBinding?.imageThree?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Dismisses before navigating, so the dialog is closed when the target screen
                // opens.
                this@FamilyWelcomeJoinDialog.dismissAllowingStateLoss()
                Router.build("/goto/baishi/list").navigate()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogWelcomeJoinFamilyGuideToBsBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    /**
     * Window settings go in onStart because the dialog's window exists by then; the size is fixed
     * at 312 by 337 dp, and touches outside the window do not close it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        ScreenUtils.adjustForContext(context)
        24.dp2pxInt()
        dialog?.window?.setLayout(312.dp2pxInt(), 337.dp2pxInt())
        dialog?.setCanceledOnTouchOutside(false)
    }
}
