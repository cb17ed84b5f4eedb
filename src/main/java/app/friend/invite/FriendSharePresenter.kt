package app.friend.invite

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import app.api.friend.MomentApi
import app.base2.EventBus
import app.callback.InviteCodeListener
import app.callback.RecommendDialogListener
import com.cydanix.ClipboardHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.ShareFriendBean
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog
import com.daltavia.mvvm.ViewModelObserver
import config.PayRecordConfig
import app.core3.ServiceRegistry
import app.friend.InviteCodeManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.services.ServiceLocator
import app.log4.Logger2 as Logger
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import app.network.ApiClient
import qqshare.ShareService
import app.qrscan.QrScanHelper
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import lorvotra.rx.ObserveOnMainTransformer
import session.UserSession
import share.ShareScene
import speech.RecognitionListener
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import wechat.share.WechatShareApi

/**
 * Presenter for managing friend sharing and invite functionality.  It
 * handles fetching a user's shareable invite code, loading
 * second-level recommendation popups, opening the QR code scanner
 * for adding friends, and composing content for sharing via
 * various social platforms.  The presenter fulfils the roles of
 * presenting the user with an invite URI and integrating with
 * static platform services such as WeChat and QQ.
 */
class FriendSharePresenter(
    private var context: Context?,
    val view: RecommendDialogListener?
) : InviteCodeListener {

    /**
     * Holds the [ShareFriendBean] retrieved from the backend.  It contains
     * the user's invite code and URL for sharing.  It may be null
     * until [getInviteCode] completes successfully.
     */
    private var shareFriend: ShareFriendBean? = null

    /**
     * Load the shareable invite code for the current user and
     * pass it to the view once available.  The [callback] parameter
     * is not used.
     */
    override fun getInviteCode(callback: (() -> Unit)?) {
        // Without a logged-in member, userId is null and the request is still sent.
        val member = UserSession.getInstance().getMember()
        val userId = member?.id
        ApiClient.getDefaultService(MomentApi::class.java)
            .selfToFriend(userId ?: "")
            .enqueue(object : ResponseCallback<ShareFriendBean>() {
                override fun onSuccess(call: ApiCall<ResponseBaseBean<ShareFriendBean>>, data: ShareFriendBean?) {
                    // The bean is stored even when data or its code is null. A null code skips the
                    // view callback, but shareTo then runs with null fields instead of showing its
                    // toast.
                    shareFriend = data
                    data?.code?.let { inviteCode ->
                        view?.notifyInviteCode(inviteCode)
                    }
                }

                override fun onError(call: ApiCall<ResponseBaseBean<ShareFriendBean>>, result: ApiResult?) {
                    ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
                }

                override fun onFail(call: ApiCall<ResponseBaseBean<ShareFriendBean>>, t: Throwable) {
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), t)
                }
            })
    }

    /**
     * Load the second‑level recommendation popup data and pass the
     * response to the view.
     */
    fun loadSecondRecommendPop(jumpId: Int?) {
        Logger.d("TAG", "pushIntent getSecondRecommendPopEvent jumpId =$jumpId")
        // A null jumpId is sent as 0. The result is observed on the main thread because the view
        // is touched in onDataReceived.
        ApiClient.getDefaultService(MomentApi::class.java)
            .getPopupEvent(jumpId ?: 0)
            .compose(ObserveOnMainTransformer())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<RecommendPopData>>(null) {
                @Suppress("UNCHECKED_CAST")
                override fun onDataReceived(t: ResponseBaseBean<RecommendPopData>?) {
                    // The parent handler runs first, then the whole response wrapper, not only its
                    // data, is passed to the view.
                    super.onDataReceived(t)
                    view?.notifySecondRecommendDialog(t as ResponseBaseBean<RecommendPopData?>?)
                }
            })
    }

    /**
     * Launch the QR code scanner to allow the user to scan someone
     * else's invitation code.  The scanner uses [QrScanHelper]
     * and sends the result back to our callback.  After launching
     * the scanner the method also triggers a view page tracking event.
     */
    fun openAddFriendScanner() {
        val member = UserSession.getInstance().getMember()
        // shareFriend?.code is null until getInviteCode succeeds, and the scanner is opened
        // anyway.
        QrScanHelper.startQrScan(
            context ?: AppContext.getApplicationContext(),
            "添加密友",
            shareFriend?.code ?: "",
            member?.avatar ?: "",
            ShareScanCallback()
        )
        // Track page view when scanning
        val momentTracker = ServiceLocator.getService(MomentTracker::class.java)
        // Tracking is sent right after the scanner is launched, not after a result comes back. A
        // missing MomentTracker skips it silently.
        momentTracker?.track(TrackEvent("cydanix_page_view").put("\$title", "scan"))
    }

    /**
     * Call the share status API.  The response is ignored
     * ([IgnoreResponseCallback]).
     */
    fun loadShareStatus() {
        ApiClient.getDefaultService(MomentApi::class.java)
            .shareRewardTask()
            .enqueue(IgnoreResponseCallback())
    }

    /**
     * Initiate sharing of the invite code via a specified channel.  The
     * type string determines which social platform and thus the flow
     * used to compose the message.  Supported values include
     * "copy_link", "qq", and "weixin"; other values do nothing.  When
     * the [shareFriend] data has not yet been loaded, a toast is displayed.
     */
    fun shareTo(type: String) {
        // This only checks that the bean was loaded. Its code and invite_url may still be null and
        // would then appear as "null" in the text.
        if (shareFriend == null) {
            // No share info yet; notify user to refresh
            ToastUtils.showText("未获取到分享信息，请退出重试")
            return
        }
        val member = UserSession.getInstance().getMember()
        when (type) {
            "copy_link" -> {
                val text = "【复制本条消息，打开${AppContext.computeAppName()}app成为我的密友】邀请码${shareFriend?.code}，下载地址：${shareFriend?.invite_url}"
                ClipboardHelper.copyToClipboard(context, text)
                ToastUtils.showText("复制成功")
            }
            "qq" -> {
                val ctx = context
                // QQ sharing needs an Activity. With a null or non-Activity context, nothing
                // happens and no toast is shown.
                if (ctx is Activity) {
                    val shareService = ServiceRegistry.getService(ShareService::class.java)
                    // Title, summary and target URL carrying the current member's id
                    val title = member?.nickname + "邀请你成为ta的" + AppContext.computeAppName() + "密友"
                    val summary = "好朋友就是要一起贴贴"
                    // The target_id query is always added with "?", which assumes invite_url has
                    // no query string yet; a null member id becomes "null".
                    val targetUrl = shareFriend?.invite_url + "?target_id=" + member?.id
                    val image = member?.avatar
                    shareService?.shareToQQ(ctx, title, summary, targetUrl, image)
                }
            }
            "weixin" -> {
                // The WeChat share only starts after the avatar has loaded; the bitmap is
                // requested as 100x100. The callback also runs with a null bitmap and shares
                // without a thumbnail.
                val avatarUrl = member?.avatar
                // Load avatar into a bitmap and share via WeChat
                ImageLoader.loadBitmapFromUrl(
                    context,
                    avatarUrl,
                    100,
                    100
                ) { bitmap -> shareWithAvatar(member, bitmap) }
            }
            else -> {
                // Unknown share type; no-op
            }
        }
    }

    /**
     * Returns the [ShareFriendBean] loaded by [getInviteCode], if any.
     */
    fun getShareFriendBean(): ShareFriendBean? {
        return shareFriend
    }

    /**
     * Sends the WeChat share request once the avatar bitmap has been
     * downloaded.  The webpage payload includes the invite URL with
     * the member's id, the member's nickname and the avatar bitmap.
     */
    private fun shareWithAvatar(member: Member?, bitmap: Bitmap?) {
        val wechatApi = ServiceRegistry.getService(WechatShareApi::class.java)
        // This builds the URL and title the same way as the QQ branch, so changes to the format
        // should be made in both places.
        val url = shareFriend?.invite_url + "?target_id=" + member?.id
        val title = member?.nickname + "邀请你成为ta的" + AppContext.computeAppName() + "密友"
        val description = "好朋友就是要一起贴贴"
        // ShareScene.SESSION targets a chat session, not the timeline.
        wechatApi?.shareWebPage(url, title, description, bitmap, ShareScene.SESSION)
    }

    /**
     * A dedicated callback used when the API to record sharing status
     * responds.  It ignores both success and failure.
     */
    internal class IgnoreResponseCallback : ResponseCallback<Any>() {
        /**
         * All three outcomes are ignored on purpose, so a failed status call shows nothing to the
         * user.
         */
        override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
            // ignore
        }

        override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
            // ignore
        }

        override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
            // ignore
        }
    }

    /**
     * Implementation of RecognitionListener for QR scanning.  It
     * validates the scanned code and attempts to bind the friend
     * relationship.  Invalid codes result in a toast prompting
     * the user to scan a real invite QR code.
     */
    internal class ShareScanCallback : RecognitionListener {
        /**
         * Start, stop and cancel are ignored; only onResult leads to any action.
         */
        override fun onStart() {
            // no-op
        }

        override fun onStop() {
            // no-op
        }

        override fun onCancel() {
            // no-op
        }

        override fun onResult(result: String) {
            // Rejected codes, including null, stop here with a toast, so checkBecomeCloseFriend
            // only gets codes that pass isValidInviteCode.
            if (!InviteCodeManager.isValidInviteCode(result)) {
                // Invalid QR code; prompt the user
                ToastUtils.showText("请扫描对方的${AppContext.computeAppName()}app二维码")
                return
            }
            // Attempt to turn the scan into a close friend relationship.
            InviteCodeManager.checkBecomeCloseFriend(result, 3, BecomeCloseFriendAction)
        }

        /**
         * Handles the result of binding a close friend by opening
         * [BecomeCloseFriendDialog]; the dialog gets a callback that
         * posts a [PayRecordConfig] event.
         */
        internal object BecomeCloseFriendAction : Function1<BindFriendBean?, Unit> {
            /**
             * Forwards to [showCloseFriendDialog].
             */
            override fun invoke(bindFriendBean: BindFriendBean?) {
                // A null bean is passed straight through, so the dialog is still shown.
                showCloseFriendDialog(bindFriendBean)
            }
            fun showCloseFriendDialog(bean: BindFriendBean?) {
                // The dialog runs pop, which posts a fresh PayRecordConfig event each time it is
                // called.
                val pop: () -> Unit = { EventBus.post(PayRecordConfig()) }
                NavManager.showDialog(BecomeCloseFriendDialog(bean, pop))
            }
        }
    }
}
