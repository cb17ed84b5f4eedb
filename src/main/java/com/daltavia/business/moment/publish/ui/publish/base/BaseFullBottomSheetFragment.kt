/*
 * A base bottom-sheet dialog fragment that opens full height and expanded, inflates its content
 * view once and reuses it across view re-creations, and runs initDataAndView after each view
 * creation. Subclasses supply layoutId and initDataAndView. show first calls dismiss, which closes
 * a showing dialog with its dismiss listener cleared and removes the fragment by transaction if it
 * is added. It then flushes pending transactions and adds the fragment again only when it is not
 * added and has no dialog.
 */
package com.daltavia.business.moment.publish.ui.publish.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.business.moment.publish.R

abstract class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onStart, and only when the sheet container is found, so it is null before
     * the first onStart.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    /**
     * Cached content view, inflated on the first onCreateView and returned again on later calls.
     */
    var mView: View? = null

    abstract val layoutId: Int

    override fun dismiss() {
        // The dismiss listener is cleared first, so whatever listener the dialog held does not run
        // for this programmatic close.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
        if (isAdded) {
            // commit() runs asynchronously, which is why show flushes pending transactions right
            // after calling dismiss.
            val ft = requireFragmentManager().beginTransaction()
            ft.remove(this)
            ft.commit()
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog != null && isAdded && dialog?.isShowing == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the default dialog when detached; otherwise a plain BottomSheetDialog is
        // used.
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else BottomSheetDialog(context!!)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mView == null) {
            mView = inflater.inflate(layoutId, container, false)
        } else {
            // A reused view may still be attached to the previous container, and a view with a
            // parent cannot be added to a new one, so it is detached first.
            if (mView!!.parent != null) {
                (mView!!.parent as ViewGroup).removeView(mView)
            }
        }
        val view = mView
        AsmActivityHelper.recordFragmentInflateEnd(this::class.java.name)
        return view

    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        // design_bottom_sheet is the Material container that wraps the sheet content inside the
        // dialog window.
        val bottomSheet =
            dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        var layoutParams: ViewGroup.LayoutParams
        if (bottomSheet != null) {
            layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // MATCH_PARENT together with STATE_EXPANDED below makes the sheet cover the whole
            // coordinator instead of stopping at the peek height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Hideable lets a downward drag close the sheet.
            behavior?.isHideable = true
            bottomSheet.setBackgroundResource(R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because mView is reused, this runs again against the same view each time the view is
        // re-created.
        initDataAndView()
    }

    abstract fun initDataAndView()

    override fun show(manager: FragmentManager, tag: String?) {
        dismiss()
        // Forces the removal queued by dismiss to finish, so isAdded reflects it before the check
        // below.
        if (isAdded) requireFragmentManager().executePendingTransactions()
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
