/*
 * Shows a centred, fixed-width rules dialog that the user can close only through its delete image.
 * The fragment supplies its own Dialog subclass for the zoom animation and window background,
 * inflates the binding once and keeps it when the view is recreated, and sets the final window
 * size and cancel rules in onStart, which runs after the dialog's own onCreate.
 */
package com.cydanix.dranolor.dranolor_api.dialog.grab

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.dranolor.dranolor_api.databinding.GrabMusicDialogGuizeBinding
import com.daltavia.core.uikit.R
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.DisplayUtils as DpUtils

/**
 * 游戏规则
 */
@NBSInstrumented
class GrabGuizeDialog : BaseDialogFragment() {
    /**
     * Kept across onCreateView calls so the layout is inflated and the close listener attached
     * only once.
     */
    private var mBinding: GrabMusicDialogGuizeBinding? = null

    companion object {
        fun newInstance(): GrabGuizeDialog {
            return GrabGuizeDialog()
        }
    }

    private fun initListener() {
        mBinding?.deleteImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous subclass sets the animation and background inside Dialog.onCreate, then
        // passes the dialog to onDialogCreate.
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(R.style.uikit_dialog_zoom)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this@GrabGuizeDialog.onDialogCreate(this)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = GrabMusicDialogGuizeBinding.inflate(inflater, container, false)
            initListener()
        }
        return mBinding?.rlRoot
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // Replaces the transparent drawable set in onCreateDialog; because this runs later, the
        // window ends with no background drawable.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width is 288 dp converted to pixels; height follows the content.
        val width = DpUtils.dp2px(288)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
