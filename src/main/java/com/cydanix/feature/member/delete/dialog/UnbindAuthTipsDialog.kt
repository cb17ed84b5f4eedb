/*
 * Shows a tip dialog with cancel and confirm actions, drawn at a fixed width over a transparent
 * background. onCreateView inflates the binding once and wires both clicks. Confirm dismisses the
 * dialog and then routes to "/auth/start" with a scene parameter. onStart runs after the dialog
 * and its window exist, and then adjusts the window's padding, background and size.
 */
package com.cydanix.feature.member.delete.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.feature.member.delete.databinding.DialogUnbindAuthTipsBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import router.Router

class UnbindAuthTipsDialog : BaseDialogFragment() {
    /**
     * Kept for the fragment's lifetime, so later calls to onCreateView return the same root view.
     */
    private var mBinding: DialogUnbindAuthTipsBinding? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when no binding exists means a repeated onCreateView does not attach the
        // click listeners a second time.
        if (mBinding == null) {
            mBinding = DialogUnbindAuthTipsBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.cancelText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // dismissAllowingStateLoss lets the dismissal go ahead even after the host has
                // saved its instance state.
                dismissAllowingStateLoss()
            }
        })
        mBinding?.confirmText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The dialog is dismissed first, so it is already closing when the routed page
                // starts.
                dismissAllowingStateLoss()
                Router.build("/auth/start")
                    .addParameter("scene", "unbindioonly")
                    .execute()
            }
        })
    }

    public override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.getWindow() != null && dialog!!.getWindow()
                .getDecorView() != null
        ) {
            // Clearing the decor padding lets the content fill the window, so the width set below
            // is the content width.
            dialog!!.getWindow().getDecorView().setPadding(0, 0, 0, 0)
        }
        if (dialog != null && dialog!!.getWindow() != null) {
            dialog!!.getWindow().setBackgroundDrawableResource(android.R.color.transparent)
        }
        if (dialog != null && dialog!!.getWindow() != null) {
            dialog!!.getWindow()
                .setLayout(dp2pxInt(312), -2)
        }
    }
}
