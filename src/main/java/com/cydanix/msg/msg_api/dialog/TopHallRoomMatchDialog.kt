/*
 * Shows a top-anchored popup recommending a party room from a RecomRoomPopInfo, and closes it
 * after a ten-step countdown shown on the close label. bindData must run before the view is
 * created. onCreateView then inflates once, starts the CountDownHelper, wires the listeners and
 * logs an exposure. Accept routes to the live page with a LiveParamsBean and then dismisses. Close
 * only logs and dismisses. onStart makes the window transparent and edge-to-edge, full width and a
 * third of the screen tall.
 */
package com.cydanix.msg.msg_api.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_api.databinding.DialogTopRecomHallBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.coroutine2.Globals.CountDownHelper

class TopHallRoomMatchDialog : BaseDialogFragment() {
    private var mBinding: DialogTopRecomHallBinding? = null
    private var mData: RecomRoomPopInfo? = null
    /**
     * Holds the countdown created in initView.
     */
    private var mTimer: CountDownHelper? = null

    fun bindData(mData: RecomRoomPopInfo?) {
        this.mData = mData
    }

    private fun initView() {
        val countDownHelper = CountDownHelper()
        mTimer = countDownHelper
        // Count down 10 seconds, updating the close label every second, then dismiss
        countDownHelper.start2(10000L, 1000L, { remaining: Long ->
            val closeTextView = mBinding?.matchHallRoomView?.getCloseTextView()
            // The safe calls mean a tick that arrives after the binding is gone does nothing.
            closeTextView?.text = "${remaining}s\u5173\u95ed"
        }, {
            dismissAllowingStateLoss()
        })
        // The data is bound before the listeners so the view already holds mData when either
        // callback fires.
        mBinding?.matchHallRoomView?.bindData(mData)
        mBinding?.matchHallRoomView?.setListener({
            sensorPopupClick("close", mData?.room_id)
            dismissAllowingStateLoss()
        }, { info ->
            sensorPopupClick("accept", mData?.room_id)
            val routeBuilder = Router2.build("/friend/live")
            val bean = LiveParamsBean().apply {
                room_id = info?.room_id
                n_type = 1
                come_from = "pop_top"
                enter_type = "upper_recommed_popup"
            }
            // Navigation happens before dismissal, so the live page is launched while the popup
            // still exists.
            routeBuilder.withParam("live_params", bean).navigate()
            dismissAllowingStateLoss()
        })
    }

    private fun sensorPopupClick(buttonContent: String, room_id: Int?) {
        val event = TrackEvent("inviting_popup_click")
        event.put("popup_type", "upper_recomend_popup")
        event.put("button_content", buttonContent)
        // A null room id is recorded as 0 rather than left empty; the same applies in the exposure
        // event.
        event.put("room_id", room_id ?: 0)
        event.put("room_type", "party_room")
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        if (momentTracker != null) {
            momentTracker.track(event)
        }
    }

    private fun sensorPopupExpose(room_id: Int?) {
        val event = TrackEvent("inviting_popup_expose")
        event.put("popup_type", "upper_recomend_popup")
        event.put("room_id", room_id ?: 0)
        event.put("room_type", "party_room")
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        if (momentTracker != null) {
            momentTracker.track(event)
        }
    }

    private fun setDialogTheme() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.TOP)
        // The dialog already exists by onStart, so the window-level calls below do the visible
        // fullscreen work.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val window2 = dialog?.window
        if (window2 != null) {
            // FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS
            window2.setFlags(768, 768)
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window2.addFlags(Int.MIN_VALUE)
            // A status bar color of 0 is fully transparent, and with the flag above the dialog
            // draws behind the status bar.
            window2.statusBarColor = 0
            // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window2.decorView.systemUiVisibility = 1280
        }
    }

    private fun setDialogWidthAndHeight() {
        val window = dialog?.window
        val layoutParams = window?.attributes
        val displayMetrics = context?.resources?.displayMetrics
        layoutParams?.width = displayMetrics?.widthPixels ?: 0
        // The height is a third of the screen height; for example, 2400 px becomes 800 px, and it
        // is 0 without a context.
        layoutParams?.height = (displayMetrics?.heightPixels ?: 0) / 3
        window?.attributes = layoutParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This inflates only once per instance, so the countdown and exposure event start a single
        // time even if the view is recreated.
        if (mBinding == null) {
            mBinding = DialogTopRecomHallBinding.inflate(inflater, container, false)
            initView()
            sensorPopupExpose(mData?.room_id)
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        setDialogTheme()
        setDialogWidthAndHeight()
    }
}
