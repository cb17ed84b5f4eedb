/*
 * Dialog fragment base whose dialog uses the top-dialog window animation over a transparent
 * background and lets a registered callback replace the default back handling. The tracking
 * switches come from PageTrackDefaults, so this class sends no page events of its own, and its
 * lifecycle overrides from onPause on forward to FragmentTrackHelper.
 */
package com.daltavia.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.resources.ids.StyleIds
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseTopDialogFragment : DialogFragment(), PageTrackable {


    /**
     * Read when back is pressed, so setOnBackListener can be called any time before that; while it
     * is null the dialog keeps its own back behaviour.
     */
    private var mOnBackCallback: (() -> Unit)? = null

    override fun autoTrackExpose(): Boolean = PageTrackable.PageTrackDefaults.autoTrackExpose(this)

    override fun autoTrackExposeDuration(): Boolean = PageTrackable.PageTrackDefaults.autoTrackExposeDuration(this)

    override fun getName(): String? = PageTrackable.PageTrackDefaults.getName(this)

    /**
     * 初始化 界面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 调试信息，仅拼接未输出
        "onCreate: this=$this"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the fragment's theme; the window animation and background are set in the
        // dialog's own onCreate.
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(StyleIds.topDialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            override fun onBackPressed() {
                // A set callback fully replaces super.onBackPressed, so the dialog is not
                // cancelled unless the callback itself dismisses it.
                if (mOnBackCallback != null) {
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * 暂停页面
     */
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * 界面重新显示
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * 返回事件的回调
     *
     * @param callback
     */
    open fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }

    /**
     * 销毁界面
     */
    override fun onDestroyView() {
        // After the base teardown, the root view is removed from its parent when that parent is a
        // ViewGroup; a missing view or another kind of parent does nothing.
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.apply {
            removeView(this@BaseTopDialogFragment.view)
        }
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
