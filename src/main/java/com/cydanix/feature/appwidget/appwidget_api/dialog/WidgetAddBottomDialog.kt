/*
 * Shows a bottom sheet with close, cancel and add buttons. Close and cancel only dismiss it. Add
 * asks WidgetManager to add a desktop widget with the current context and then dismisses. The
 * binding is kept in a field and inflated once, so the click listeners are attached only on the
 * first onCreateView.
 */
package com.cydanix.feature.appwidget.appwidget_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feature.widget.core.manager.WidgetManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.appwidget.appwidget_api.databinding.WidgetAddDialogBottomBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

/**
 * 添加桌面组件底部弹窗
 */
class WidgetAddBottomDialog : BaseBottomDialogFragment() {

    private var binding: WidgetAddDialogBottomBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listeners are wired only when the binding is first inflated. Later calls reuse the
        // same binding and root view and skip initView.
        if (null == binding) {
            binding = WidgetAddDialogBottomBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        val nonNullBinding = binding ?: return
        nonNullBinding.ivClose.setOnClickListener {
            // dismissAllowingStateLoss dismisses even after the host's state has been saved,
            // instead of throwing.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Behaves the same as the close icon: it only closes the dialog.
        nonNullBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        nonNullBinding.tvAdd.setOnClickListener {
            // The context is null once the fragment is detached. A tap then neither adds a widget
            // nor dismisses, but it is still tracked.
            context?.apply {
                WidgetManager.addDesktopWidget(this)
                dismissAllowingStateLoss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object
}
