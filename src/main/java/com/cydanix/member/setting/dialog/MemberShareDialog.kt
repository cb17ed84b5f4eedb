/*
 * Shows a full-width sheet at the bottom of the screen with three invite actions for the signed-in
 * member: a web-page share through the registered WechatShareApi, a share through the registered
 * ShareService, and copying an invite text to the clipboard. All three build their text from
 * AppContext.computeAppName() and take their link from getShareUrl(), which embeds the member id
 * and the current time. Each service is looked up in ServiceRegistry when its button is clicked,
 * so if a service is not registered, that click does nothing. The binding is created once in
 * onCreateView, and the click handlers are attached in onViewCreated.
 */
package com.cydanix.member.setting.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.ClipboardHelper
import com.cydanix.member.setting.databinding.DialogInviteFriendBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.core3.ServiceRegistry
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import qqshare.ShareService
import session.UserSession
import share.ShareScene
import wechat.share.WechatShareApi

class MemberShareDialog : BaseDialogFragment() {
    /**
     * Stays null until the first onCreateView and is then reused, so the layout is inflated only
     * once; every access uses ?. because of that null window.
     */
    private var mBinding: DialogInviteFriendBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogInviteFriendBinding.inflate(inflater, container, false)
            // This runs only with the first inflation; onStart sets the same width and height
            // again, together with bottom gravity.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return mBinding?.root
    }

    override fun onStart() {
        // A null background drawable and zero decor padding let the layout fill the width edge to
        // edge, anchored to the bottom.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        mBinding?.copyLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The member and the avatar may both be null; the avatar value is passed to
                // ImageLoader unchanged, and the share happens inside its bitmap callback.
                val member = UserSession.getMemberStore()?.getMember()
                val shareImage = member?.avatar
                // The avatar is loaded as a 100x100 bitmap and used as the thumbnail of the shared page
                ImageLoader.loadBitmapFromUrl(
                    context,
                    shareImage,
                    100,
                    100
                ) { bitmap ->
                    ServiceRegistry.getService(WechatShareApi::class.java)
                        ?.shareWebPage(
                            getShareUrl(),
                            getShareTitle(),
                            getShareContent(),
                            bitmap,
                            ShareScene.SESSION
                        )
                }
            }
        })

        mBinding?.qqLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // ShareService needs an Activity, so a non-Activity or null context (for example,
                // when the fragment is detached) makes this click do nothing.
                val activity = context as? Activity
                if (activity != null) {
                    // getShareUrl() is called here at click time, so every share gets a link with
                    // a new timestamp.
                    ServiceRegistry.getService(ShareService::class.java)?.shareToQQ(
                        activity,
                        getShareTitle(),
                        getShareContent(),
                        getShareUrl(),
                        UserSession.getMemberStore()?.getMember()?.avatar
                    )
                }
            }
        })

        mBinding?.wechatLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The toast is shown before the copy call, whatever the copy returns.
                ToastUtils.showToast("复制成功")
                ClipboardHelper.copyToClipboard(context, getCopyLink(), "copy link")
            }
        })
    }

    private fun getCopyLink(): String {
        // Builds three lines: a headline with the app name in brackets, the invite URL, and the
        // same sentence that getShareContent() returns.
        return "【" + "${AppContext.computeAppName()}" + "】" + "我在" + "${AppContext.computeAppName()}" + "等你～点击链接下载\n" +
                getShareUrl() + "\n" +
                "来" + "${AppContext.computeAppName()}" + "和我一起K歌、一起开心消消乐～"
    }

    private fun getShareContent(): String {
        return "来" + "${AppContext.computeAppName()}" + "和我一起K歌、一起开心消消乐～"
    }

    private fun getShareTitle(): String {
        return "我在" + "${AppContext.computeAppName()}" + "等你～"
    }

    private fun getShareUrl(): String {
        // Chooses the test or production host from AppContext.isTestMode(). Both append the member
        // id and System.currentTimeMillis(), so for member 42 the link ends in
        // member_id=42&time=123456, and two calls a millisecond apart give different URLs.
        return if (AppContext.isTestMode()) "https://h5-test.invite.example/webview/page/social/view/invitation/share/index.html?member_id=" + UserSession.getMemberId() + "&time=" + System.currentTimeMillis().toString() else "https://h5.invite.example/webview/page/social/view/invitation/share/index.html?member_id=" + UserSession.getMemberId() + "&time=" + System.currentTimeMillis().toString()
    }
}
