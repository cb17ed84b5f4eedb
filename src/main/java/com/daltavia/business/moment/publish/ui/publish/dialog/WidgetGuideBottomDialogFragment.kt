/*
 * Shows a bottom-sheet dialog that plays a looping guide animation and closes through a confirm
 * button or a close icon. Both close paths dismiss with state loss allowed and post
 * DialogDismissEvent. Only the confirm path also posts RefreshCloseFriendWidgetEvent and tracks a
 * click. show closes any existing dialog before adding the fragment and tracking an exposure, and
 * the overridden dismiss stops the animation and removes the fragment by transaction.
 */
package com.daltavia.business.moment.publish.ui.publish.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.business.moment.publish.databinding.MomentPublishDialogWidgetGuideBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.base2.EventBus
import events.DialogDismissEvent
import app.resources.ids.StyleIds as ThemeResourceIds
import app.live.cpgift.NavManager
import app.services.ServiceLocator
import mainevent.RefreshCloseFriendWidgetEvent
import app.moment.tracking.MomentTracker as EventTracker
import app.tracking3.PopupClickEvent
import app.tracking3.PopupExposeEvent

class WidgetGuideBottomDialogFragment : BaseDialogFragment() {

    /**
     * Created once in onCreateView and never cleared, so a later onCreateView returns the same
     * root instead of inflating again.
     */
    private var mBinding: MomentPublishDialogWidgetGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = MomentPublishDialogWidgetGuideBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The dialog is dismissed before RefreshCloseFriendWidgetEvent is posted, then the click
        // is tracked with content "know", and DialogDismissEvent is posted last.
        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View) {
                createWidget()
                notifyDismiss()
                dismissAllowingStateLoss()
                EventBus.post(RefreshCloseFriendWidgetEvent())
                sensorsClick("know")
                EventBus.post(DialogDismissEvent())
            }
        })

        // Closing by the icon posts DialogDismissEvent but no RefreshCloseFriendWidgetEvent and no click
        // event.
        mBinding?.iconImage?.setOnClickListener {
            EventBus.post(DialogDismissEvent())
            notifyDismiss()
            dismissAllowingStateLoss()
        }

        showGuide()
    }

    private fun createWidget() {
        // Intentionally empty.
    }

    /**
     * Tracks a popup click of type widget_guide; if ServiceLocator returns no tracker, nothing is
     * sent.
     */
    private fun sensorsClick(commonButtonContent: String) {
        ServiceLocator.get(EventTracker::class.java)?.track(
            PopupClickEvent().apply {
                setType("widget_guide")
                setCommonButtonContent(commonButtonContent)
            }
        )
    }

    /**
     * Exposure counterpart of sensorsClick with the same popup type, called from show only on the
     * path that adds the fragment.
     */
    private fun sensorsExpose() {
        ServiceLocator.get(EventTracker::class.java)?.track(
            PopupExposeEvent().apply {
                setType("widget_guide")
            }
        )
    }

    private fun showGuide() {
        // The SVGA asset passed to showEffect depends on DeviceUtil.isSecondDelegate.
        val fileName = if (DeviceUtil.isSecondDelegate) {
            "cydanix_widget_guide_vivo.svga"
        } else {
            "cydanix_widget_guide.svga"
        }

        mBinding?.svgImage?.setmLoops(-1)
        mBinding?.svgImage?.showEffect(fileName)
    }

    override fun getUniqueName(): String {
        return WidgetGuideBottomDialogFragment::class.java.name
    }

    override fun getPriority(): Int {
        return 5
    }

    override fun canShow(): Boolean {
        return true
    }

    /**
     * The dialog's dismiss listener is cleared first so it does not run for this close, and
     * DialogDismissEvent is posted directly instead. The fragment is then removed by a separate
     * transaction, but only while it is still added. Any exception is printed and swallowed.
     */
    override fun dismiss() {
        try {
            mBinding?.svgImage?.stopEffect()

            if (dialog?.isShowing == true) {
                dialog?.setOnDismissListener(null)
                EventBus.post(DialogDismissEvent())
                dialog?.dismiss()
            }

            if (!isAdded) return
            val transaction = requireFragmentManager().beginTransaction()
            transaction.remove(this)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun doDismiss() {
        NavManager.instance.popBackStack()
    }

    /**
     * Each show request builds a fresh instance for NavManager; doDismiss pops NavManager's back
     * stack.
     */
    override fun doShow() {
        NavManager.instance.showDialog(WidgetGuideBottomDialogFragment())
    }

    override fun onStart() {
        super.onStart()
        // Zero decor padding, MATCH_PARENT width and a transparent background let the sheet span
        // the bottom edge to edge.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(ThemeResourceIds.bottomDialogAnimation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * notifyDismiss also runs in both click handlers, so a close by button or icon reaches it
     * twice.
     */
    override fun onDestroy() {
        notifyDismiss()
        super.onDestroy()
    }

    /**
     * dismiss runs first, so a dialog this instance is already showing is closed. If the fragment
     * is still added or still holds a dialog afterwards, nothing is added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            dismiss()

            if (isAdded || dialog != null) return
            manager.beginTransaction().apply {
                add(this@WidgetGuideBottomDialogFragment, tag)
                commit()
                sensorsExpose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
