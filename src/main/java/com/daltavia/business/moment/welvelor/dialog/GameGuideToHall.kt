/*
 * Shows a centered prompt that can send the user to the game hall page with the bound game type
 * and auto-sit flag. On the first view creation it wires an enter button and a close button,
 * schedules a 10-second auto-dismiss on the main looper, and sends an exposure tracking event.
 * Each way of closing is reported through reportPushOperation: 2 for enter, 1 for close, and 0
 * from onDismiss when neither button set isCloseManually. bindData must come before view creation
 * so that the route and report carry the game type.
 */
package com.daltavia.business.moment.welvelor.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.databinding.DialogGuideToLorvoTraBinding
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.net.game.GameApi
import app.net.request.request
import app.network.ApiClient
import app.router.RouteBuilder
import router.Router
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker as Tracker
import app.tracking3.TrackEvent

class GameGuideToHall : BaseDialogFragment() {

    private var mBinding: DialogGuideToLorvoTraBinding? = null

    private var mGameType: Int = 0
    private var mAutoSit: Boolean = false
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Both buttons set this before dismissing, so onDismiss does not also report 0 for a close
     * caused by a button.
     */
    private var isCloseManually: Boolean = false

    private var mDismissRunnable = Runnable {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding ?: DialogGuideToLorvoTraBinding.inflate(inflater, container, false).also {
            mBinding = it
            initView()
            // The timeout runnable dismisses without setting isCloseManually, so an expired prompt
            // is reported as result 0.
            mHandler.postDelayed(mDismissRunnable, 10 * 1000L)
            sensorsCommonPopupExpose()
        }

        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            imageTwo.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    sensorsCommonPopupClick("enter")
                    isCloseManually = true
                    dismissAllowingStateLoss()
                    // The nested RouteBuilder.init calls add game_ty and then auto_sit to the hall
                    // path, and the route is executed after the dismiss request.
                    RouteBuilder.init(RouteBuilder.init(Router.build("/game_hall/main_page"), "game_ty", mGameType), "auto_sit", mAutoSit)
                            .execute()
                    reportPushOperation(2)
                }
            })
            imageOne.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    sensorsCommonPopupClick("close")
                    isCloseManually = true
                    dismissAllowingStateLoss()
                    reportPushOperation(1)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A pending timeout is removed so that the runnable cannot fire after the fragment is
        // destroyed.
        mHandler.removeCallbacks(mDismissRunnable)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        // With the transparent background and zeroed decor padding, the window spans the full
        // width and only the inflated layout is drawn.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindData(mGameType: Int, mAutoSit: Boolean) {
        this.mGameType = mGameType
        this.mAutoSit = mAutoSit
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!isCloseManually) {
            reportPushOperation(0)
        }
    }

    /**
     * 上报弹窗操作（result: 2-进入 1-关闭 0-未手动关闭）
     */
    private fun reportPushOperation(result: Int) {
        // A game type of 0, which is the default when bindData was never called, skips the report.
        if (mGameType == 0) {
            return
        }
        // The third argument is 1 here, while GameGuideToHallJoin passes 2. The empty request
        // block ignores the response.
        ApiClient.getDefaultService(GameApi::class.java).reportMatchPush(mGameType, 1, 1, result)
            .request {}
    }

    /**
     * 埋点（游戏大厅弹窗点击）
     */
    private fun sensorsCommonPopupClick(content: String) {
        val event = TrackEvent("common_popup_click")
            .put("popup_type","game_lobby")
            .put("popup_button_content",content)
            .put("\$title","")
        // The event is silently dropped when no tracker is registered.
        val tracker: Tracker? = ServiceLocator.get(Tracker::class.java)
        tracker?.track(event)
    }

    /**
     * 埋点（游戏大厅弹窗曝光）
     */
    private fun sensorsCommonPopupExpose() {
        val event = TrackEvent("common_popup_expose")
            .put("popup_type","game_lobby")
            .put("\$title","")
        val tracker: Tracker? = ServiceLocator.get(Tracker::class.java)
        tracker?.track(event)
    }

}
