/*
 * Base for dialog fragments that join a dialog queue through DialogItem and report their page
 * lifecycle to the tracker. The Dialog built in onCreateDialog applies the window animation and a
 * transparent background, then calls onDialogCreate for subclass setup. Back presses go to an
 * optional callback. Destroy and dismiss listeners fire from onDestroyView and onDismiss. show and
 * dismissAllowingStateLoss are guarded, so a call at the wrong lifecycle point does nothing
 * instead of throwing.
 */
package com.daltavia.core.uikit.containers

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog.DialogItem
import app.resources.ids.StyleIds
import app.router.Router2
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseDialogFragment : DialogFragment(), PageTrackable, DialogItem {
    /**
     * Each listener holds one value, and the latest setter call replaces it; null means nothing is
     * called.
     */
    private var mDialogDestroyListener: DialogDestroyListener? = null
    private var mDialogDismissListener: (() -> Unit)? = null
    private var mOnBackCallback: (() -> Unit)? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * 设置dialog销毁的监听
     *
     * @param listener
     */
    fun setDialogDestroyListener(listener: DialogDestroyListener) {
        mDialogDestroyListener = listener
    }

    /**
     * 动画
     */
    @StyleRes
    open fun getWindowAnim() = StyleIds.dialogAnimation


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate: this=${this}"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws IllegalStateException if the dialog is created while the fragment
        // is detached.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (null != mOnBackCallback) {
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                if (getWindowAnim() != 0) {
                    window?.setWindowAnimations(getWindowAnim())
                }
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                // Runs after the window animation and background are set, so subclass setup sees
                // them already applied.
                onDialogCreate(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
        // Called after the view is detached, once per destroyed view.
        mDialogDestroyListener?.onDialogDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismiss.
        mDialogDismissListener?.invoke()
    }

    open fun onDialogCreate(dialog: Dialog) {}
    open fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }

    open fun notifyShow() {
        // Both notify methods only hand this dialog to DialogItemHelper; notifyDismiss removes it
        // from the queues.
        DialogItem.DialogItemHelper.notifyShown(this)
    }

    open fun notifyDismiss() {
        DialogItem.DialogItemHelper.removeFromQueues(this)
    }

    /**
     * Calling with no argument or null clears the dismiss listener.
     */
    fun setCustomOnDismissListener(
        mDialogDismissListener: (() -> Unit)? = null
    ) {
        this.mDialogDismissListener = mDialogDismissListener
    }

    /**
     * Both are empty here; a subclass supplies any show or dismiss behaviour.
     */
    open fun doDismiss() {}
    override fun doShow() {}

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


    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from showing, for example after the host saved its state, is caught and
        // dropped. The dialog then does not appear, and the caller gets no error.
        try {
            super.show(manager, tag)
        } catch (e: Exception) { }
    }

    override fun dismissAllowingStateLoss() {
        // Returns early when not attached to a manager, so a second dismiss or a dismiss before
        // show does nothing.
        if (!isAdded || fragmentManager == null) return
        super.dismissAllowingStateLoss()
    }


    override fun autoTrackExpose(): Boolean {
        return PageTrackable.PageTrackDefaults.autoTrackExpose(this)
    }

    override fun autoTrackExposeDuration(): Boolean {
        return PageTrackable.PageTrackDefaults.autoTrackExposeDuration(this)
    }

    override fun getName(): String? {
        return PageTrackable.PageTrackDefaults.getName(this)
    }

    /**
     * Queue defaults: priority 0 and always showable. The unique name is the runtime class name,
     * so two instances of one class share it.
     */
    override fun getPriority() = 0
    override fun canShow() = true
    override fun getUniqueName() = this::class.java.name
    override fun getString() = DialogItem.DialogItemHelper.describe(this)

}
