/*
 * Base for bottom-sheet dialogs that open fully expanded and cannot be dragged or swiped away,
 * with an optional hook that replaces the default back handling. Lifecycle callbacks are forwarded
 * to FragmentTrackHelper for page tracking. On each resume, a route call also records this
 * dialog's class name. The tracking name and exposure flags come from the PageTrackable defaults.
 */
package com.daltavia.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.resources.ids.StyleIds
import app.router.Router2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment(), PageTrackable {
    /**
     * When set, back presses go only to this callback and the dialog no longer closes on back by
     * itself.
     */
    private var mOnBackCallback: (() -> Unit)? = null

    /**
     * View models created through this fragment's default factory receive no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    open fun setOnBackListener(
        callback: () -> Unit
    ) {
        mOnBackCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built with the fragment's own theme resource, so subclasses restyle it by
        // changing that theme.
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (null != mOnBackCallback) {
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Set in the dialog's onCreate, once its window exists. The transparent background
                // leaves any visible backdrop to the sheet's own layout.
                window?.setWindowAnimations(StyleIds.bottomDialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Not hideable and not draggable together mean a downward swipe cannot dismiss.
        // STATE_EXPANDED opens the sheet at full height instead of its peek height.
        dialog.behavior.setHideable(false)
        dialog.behavior.setDraggable(false)
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * 重写 Fragment 的 setUserVisibleHint() 方法:
     * TrackFragmentAPI: 监听 Fragment 的显示和隐藏
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * 重写 Fragment 的 onHiddenChanged() 方法:
     * TrackFragmentAPI: 监听 Fragment 的显示隐藏
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * 重写 Fragment 的 onResume() 方法:
     * TrackFragmentAPI: 监听 Fragment 的展示
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a dialog resumed several times sends the tag each time, always
        // with the runtime subclass name.
        Router2.build3("/hs_apm/add_tag")
            .withString("tag_name", "fragment_dialog_page")
            .withString("tag_value", this::class.java.name)
            .execute()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * 重写 Fragment 的 onPause() 方法:
     * TrackFragmentAPI: 监听 Fragment 的不展示
     */
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * 重写 Fragment 的 onViewCreated() 方法:
     * TrackFragmentAppViewScreen: 监听 Fragment 的页面打开
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    /**
     * These three delegate to the shared PageTrackable defaults, passing this fragment so the
     * defaults can inspect it.
     */
    override fun autoTrackExpose(): Boolean {
        return PageTrackable.PageTrackDefaults.autoTrackExpose(this)
    }

    override fun autoTrackExposeDuration(): Boolean {
        return PageTrackable.PageTrackDefaults.autoTrackExposeDuration(this)
    }

    override fun getName(): String? {
        return PageTrackable.PageTrackDefaults.getName(this)
    }
}
