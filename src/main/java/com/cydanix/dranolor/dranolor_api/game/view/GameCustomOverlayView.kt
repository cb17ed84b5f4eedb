/*
 * Implements the game overlay contract as a RelativeLayout that inflates its binding into itself
 * and passes data on to child views: room info to the top view, chat messages to the message view,
 * and bind and release calls to the operation view. One expanded flag controls whether the message
 * panel is shown. The right image toggles that flag, and show() applies it again. Game state
 * strings decide whether the age tips image and the invite layout appear. The invite layout opens
 * a confirm dialog that calls the invite API. Layout, mic, mute and heartbeat notifications are
 * only logged.
 */
package com.cydanix.dranolor.dranolor_api.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.api.service.DranoLorApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2
import session.UserSession
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveGameCustomOverlayBinding
import com.cydanix.hide as hideView
import com.cydanix.show as showView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog

/**
 * CustomGame的业务信息层View
 */
class GameCustomOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(
        context, attrs, defStyleAttr
    ), GameOverlayContract {
    private val TAG = "GameCustomOverlayView"
    /**
     * Remembered expanded state of the message panel. It starts expanded, and show() reapplies it
     * each time the overlay becomes visible.
     */
    private var mIsExpand: Boolean = true
    /**
     * Assigned once in init. Every later access uses safe calls, so all view updates do nothing
     * while the binding is null.
     */
    private var mBinding: PublicLiveGameCustomOverlayBinding? = null

    init {
        mBinding = PublicLiveGameCustomOverlayBinding.inflate(LayoutInflater.from(context), this, true)

        // Syncs the icon and the message view with the initial flag. The call changes nothing
        // unless the view is VISIBLE at this point.
        expandOrCollapseMsg(mIsExpand)

        // The flag is flipped before the call, so it changes even when expandOrCollapseMsg returns
        // early on a hidden view.
        mBinding?.rightImage?.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View) {
                mIsExpand = !mIsExpand
                expandOrCollapseMsg(mIsExpand)
            }
        })

        mBinding?.leftImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                gotoAgeTipsPage()
            }
        })
    }

    private fun gotoAgeTipsPage() {
        // Picks the test or the production page based on AppContext.isTestMode, then opens it
        // through the webview route.
        val url =
            if (AppContext.isTestMode) "https://h5-test.app.example/webview/page/social/view/just_img/single_img/index.html?img=shilingtixing&show_back=true&showTopBar=0"
            else "https://h5.app.example/webview/page/social/view/just_img/single_img/index.html?img=shilingtixing&show_back=true&showTopBar=0"
        Router2.build("/webview").addParameter("url", url).execute()
    }

    /**
     * 邀请到自己房间
     */
    private fun inviteToSelfRoom() {
        // Only the onResponse callback is set, and it ignores both of its arguments, so any
        // response shows the invited toast.
        ApiClient.getDefaultService(DranoLorApi::class.java).inviteToSelf().enqueueCall {
            onResponse { _, _ ->
                ToastUtils.showToast("已邀请")
            }
        }
    }

    /**
     * The confirm button runs the invite request. The cancel button has an empty action.
     */
    private fun showConfirmDialog() {
        val dialog = hintDialog {
            setTitle("邀请进房")
            setSubtitle("是否邀请麦上玩家进入自己的六人房？")
            positiveButton("确认") {
                inviteToSelfRoom()
            }
            negativeButton("取消") {
            }
        }
        NavManager.showDialogWithDefaults(dialog)
    }

    override fun bindPKProgressViewData() {
        mBinding?.operationView?.bindData()
    }

    override fun checkShowShakePeople() {
    }

    override fun clearMessage() {
        mBinding?.messageView?.clearMessage()
    }

    override fun closePKProgressView() {
        mBinding?.operationView?.release()
    }

    override fun expandOrCollapseMsg(isExpand: Boolean) {
        // While the view is not VISIBLE, neither the stored flag nor any view is touched.
        if (visibility != View.VISIBLE) return
        this.mIsExpand = isExpand
        if (isExpand) {
            mBinding?.rightImage?.setImageResource(ResourceIds.msgExpandedIcon)
            mBinding?.messageView?.setVisibility(View.VISIBLE)
        } else {
            mBinding?.rightImage?.setImageResource(ResourceIds.msgCollapsedIcon)
            mBinding?.messageView?.setVisibility(View.GONE)
        }
    }

    /**
     * Both GONE and INVISIBLE give false.
     */
    override fun isVisible(): Boolean {
        return getVisibility() == VISIBLE
    }

    override fun hide() {
        this.hideView()
    }

    override fun notifyGameStateChange(state: String?) {
        Logger2.i(TAG, msg = "GameCustomOverlayView notifyGameStateChange::$state ")
        // "loading" and "playing" hide the invite layout and the age tips image. "preparing" shows
        // both, subject to the checks below. A null or any other state leaves the views as they
        // are.
        when (state) {
            "loading" -> {
                mBinding?.rightLayout?.setVisibility(View.GONE)
                mBinding?.leftImage?.setVisibility(View.GONE)
            }

            "playing" -> {
                mBinding?.rightLayout?.setVisibility(View.GONE)
                mBinding?.leftImage?.setVisibility(View.GONE)
            }

            "preparing" -> {
                val canCreateRoom = UserSession.getUserInfo().getUser().can_create_room
                val liveRoom = DranoLorState.liveRoom
                // A null liveRoom gives a null mode, which is not 1000, so the invite layout stays
                // GONE.
                val isFamilyRoom =
                    liveRoom?.mode == 1000
                // The invite layout is shown only when both checks pass. For example,
                // can_create_room true with mode 5 gives GONE.
                mBinding?.rightLayout?.setVisibility(if (canCreateRoom && isFamilyRoom) View.VISIBLE else View.GONE)
                // A new listener replaces the old one on each "preparing" notification.
                mBinding?.rightLayout
                    ?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            showConfirmDialog()
                        }
                    })
                mBinding?.leftImage?.setVisibility(View.VISIBLE)
            }

            else -> {

            }
        }
    }

    override fun notifyLayoutChange(layout: String?) {
        Logger2.i(TAG, msg = "notifyLayoutChange::$layout ")
    }

    override fun notifyMicStateChange() {
        Logger2.i(TAG, msg = "notifyMicStateChange:: ")
    }

    override fun notifyMuteStateChange() {
        Logger2.i(TAG, msg = "notifyMuteStateChange:: ")
    }

    override fun notifyNetHeartBeats(success: Boolean, cost: Long) {
        Logger2.i(TAG, msg = "notifyNetHeartBeats:: success:" + success + ",cost:" + cost)
    }

    override fun notifyTopInfo(room: DranoLorRoom?) {
        mBinding?.topView?.initViewByData(room)
    }

    override fun show() {
        this.showView()
        // The age tips image stays hidden after show() until a "preparing" state shows it.
        mBinding?.leftImage?.setVisibility(View.GONE)

        // Runs after showView because expandOrCollapseMsg returns early unless the view is
        // VISIBLE.
        expandOrCollapseMsg(mIsExpand)
    }

    override fun showMessage(bean: PublicLiveChatMsgBean?) {
        // Null messages are dropped before they reach the message view.
        if (bean == null) {
            return
        }
        mBinding?.messageView?.showMessage(bean, true)
    }
}
