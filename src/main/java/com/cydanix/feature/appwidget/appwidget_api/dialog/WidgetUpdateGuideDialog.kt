/*
 * Presents a guide dialog for background refresh of home-screen widgets and plugs it into a
 * priority dialog queue. The caller must call init before showing, so the title and both callbacks
 * are in place. doShow hands the dialog to DialogQueueManager instead of showing it directly, and
 * show records an exposure event. Each button dismisses the dialog, runs its callback and records
 * a click. onDestroyView calls notifyDismiss.
 */
package com.cydanix.feature.appwidget.appwidget_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.cydanix.feature.appwidget.appwidget_api.databinding.WidgetDialogUpdateGuideBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

import com.daltavia.core.uikit.DialogController.DialogQueueManager
import app.dialog.DialogItem as PriorityDialog
import app.track.EventTracker as PopupTracker

/**
 * @description: 桌面小组件后台刷新引导弹窗
 */
class WidgetUpdateGuideDialog : BaseDialogFragment(), PriorityDialog {

    private var title: String? = ""

    private var onPositive: () -> Unit = {}

    private var onNegative: () -> Unit = {}

    private var binding: WidgetDialogUpdateGuideBinding? = null

    /**
     * Without this call the callbacks stay no-ops and nothing is tracked under a title.
     */
    fun init(title: String?, onPositive: () -> Unit, onNegative: () -> Unit) {
        this.title = title
        this.onPositive = onPositive
        this.onNegative = onNegative
    }

    private fun initView() {
        // The dialog is dismissed before the callback runs. The click is then tracked as "setting"
        // here and as "cancel" below.
        binding?.btPositive?.setOnClickListener {
            dismissAllowingStateLoss()
            onPositive()
            PopupTracker.trackPopupClick(title ?: "", "background_refresh_guide", "setting", null, null)
        }
        binding?.btNegative?.setOnClickListener {
            dismissAllowingStateLoss()
            onNegative()
            PopupTracker.trackPopupClick(title ?: "", "background_refresh_guide", "cancel", null, null)
        }
    }

    override fun doDismiss() {
        dismissAllowingStateLoss()
    }

    override fun doShow() {
        DialogQueueManager.enqueue(this)
    }

    /**
     * The class name is the unique name, so every instance reports the same key.
     */
    override fun getUniqueName(): String {
        return WidgetUpdateGuideDialog::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once, so the click listeners are attached a single time.
        if (binding == null) {
            binding = WidgetDialogUpdateGuideBinding.inflate(inflater)
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, whether it came from a button or from any other
        // dismissal.
        notifyDismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        PopupTracker.trackPopupExpose(title ?: "", "background_refresh_guide", null, null)
    }

    override fun canShow(): Boolean {
        return true
    }

    override fun getPriority(): Int {
        return 5
    }
}
