/*
 * Base bottom sheet fragment that shows a full-height, expanded sheet with a transparent
 * background. It inflates the subclass layout once and reuses it when its view is recreated. show
 * first dismisses any current instance and adds the fragment only when it is not already added.
 * dismiss closes the dialog without firing its dismiss listener and removes the fragment with a
 * transaction. Once the view exists, initDataAndView runs.
 */
package com.cydanix.view.bottomSheet

import android.app.Dialog
import android.graphics.Color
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

abstract class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    var mView: View? = null

    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Uses ImmersiveBottomSheetDialog when a context is present, and falls back to the default
     * dialog otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            ImmersiveBottomSheetDialog(it)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Stays null until onStart finds the sheet view.
     */
    fun getBehavior(): BottomSheetBehavior<FrameLayout>? {
        return mBehavior
    }

    fun isDialogShowing(): Boolean {
        return dialog != null && isAdded && dialog?.isShowing == true
    }

    /**
     * 替代dismiss方法, 解决重复调用dismiss异常
     */
    override fun dismiss() {
        if (dialog != null && dialog?.isShowing == true) {
            // 先将OnDismissListener置空, 避免执行dismiss()方法, 调用onDismiss()回调
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }

        if (isAdded) {
            // The fragment is removed directly instead of through the base dismiss. Once that
            // removal has run, isAdded is false and a later call skips this step.
            val tr = requireFragmentManager().beginTransaction()
            tr.remove(this)
            tr.commit()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 先dismiss, 避免重复调用弹窗
        dismiss()
        // Runs the pending removal now, so that isAdded reflects it before the check below.
        if (isAdded) requireFragmentManager().executePendingTransactions()
        // Adds the fragment only when it is detached and has no dialog; otherwise show does
        // nothing more.
        if (!isAdded && dialog == null) {
            val tr = manager.beginTransaction()
            tr.add(this, tag)
            tr.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in mView. When the view is recreated, it is detached from its
        // old parent before it is returned, because a view can have only one parent.
        if (null == mView) {
            mView = inflater.inflate(getLayoutId(), container, false)
        } else {
            val parent = mView?.parent
            if (null != parent) {
                (parent as ViewGroup).removeView(mView)
            }
        }
        return mView
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is looked up only after the dialog has started. The sheet then fills
        // the height, opens expanded, can be swiped away, and loses its default background.
        val view: FrameLayout? = (dialog as? BottomSheetDialog)?.window?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        view?.let {
            val layoutParams: CoordinatorLayout.LayoutParams? = view.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            mBehavior = BottomSheetBehavior.from(view)
            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            mBehavior?.isHideable = true
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    abstract fun getLayoutId(): Int

    /**
     * init data and views
     */
    abstract fun initDataAndView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataAndView()
    }
}
