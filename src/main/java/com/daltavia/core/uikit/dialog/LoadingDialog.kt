/*
 * Shows a centred progress spinner in a dialog fragment. create stores the cancel, touch-outside
 * and dim options on a new instance, hands it to NavManager.showDialog and returns it for the
 * caller to dismiss. onStart then applies those options to the dialog's window over a transparent
 * background.
 */
package com.daltavia.core.uikit.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import app.live.cpgift.NavManager

/**
 * A loading indicator over the current screen. [create] shows it at once; the caller dismisses it
 * when its work ends.
 */
class LoadingDialog : DialogFragment() {
    private var cancelOnTouchOutside = false
    /**
     * Window dim, from 0 (none) to 1 (full). The 0.1 default only holds for an instance not built
     * by create.
     */
    private var dimAmount = 0.1f
    /**
     * Set by dismissAllowingStateLoss and never cleared, so once it is set, every later onStart
     * dismisses again.
     */
    private var dismissRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        frame.addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return frame
    }

    override fun onStart() {
        super.onStart()
        if (dismissRequested) {
            super.dismissAllowingStateLoss()
            // Returning here skips the window setup for a dialog that is being removed.
            return
        }
        dialog?.run {
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(dimAmount)
        }
    }

    /** A dismiss that comes before the dialog is added takes effect as soon as it starts. */
    override fun dismissAllowingStateLoss() {
        dismissRequested = true
        if (isAdded) super.dismissAllowingStateLoss()
    }

    companion object {
        fun create(cancelable: Boolean, cancelOnTouchOutside: Boolean, dimAmount: Float): LoadingDialog {
            val dialog = LoadingDialog()
            dialog.isCancelable = cancelable
            dialog.cancelOnTouchOutside = cancelOnTouchOutside
            dialog.dimAmount = dimAmount
            NavManager.showDialog(dialog)
            return dialog
        }
    }
}
