/*
 * Wraps the WeChat Open SDK API for login, incoming-intent handling and merchant-transfer
 * confirmation. The API is created once at construction from WeChatLogin's config. login queues a
 * result callback and sends an auth request; whoever receives the response calls notifyResult,
 * which hands the result to every queued callback and clears the queue.
 */
package app.login4

import android.content.Context
import android.content.Intent
import app.coroutine2.Globals
import app.router.config.RouteResult
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.CopyOnWriteArrayList

internal class WeChatManager(context: Context) {
    private val tag = WeChatManager::class.java.simpleName
    private val api = WXAPIFactory.createWXAPI(context, WeChatLogin.instance.config.appId, WeChatLogin.instance.config.checkList)

    private val state = "wechat_sdk_demo_test"
    private val scope = "snsapi_userinfo"
    /**
     * A copy-on-write list, so login can add callbacks while notifyResult iterates without a
     * ConcurrentModificationException.
     */
    private val callbacks = CopyOnWriteArrayList<(RouteResult) -> Unit>()

    fun handleIntent(intent: Intent, apiEventHandler: IWXAPIEventHandler) {
        logger.i(tag, "handleIntent :: intent = $intent")
        api?.handleIntent(intent, apiEventHandler)
    }

    fun confirmPay(query: String) {
        // 需要支持商家转账的微信版本
        if (api.wxAppSupportAPI >= 620889344) {
            val req = WXOpenBusinessView.Req()
            req.businessType = "requestMerchantTransfer";
            req.query = query;
            val sendReq = api.sendReq(req);
            logger.i(tag, "confirmPay :: sendReq ret = $sendReq")
        } else {
            Globals.ToastUtils.makeTextToast("请升级微信版本")
        }
    }

    fun login(callback: (RouteResult) -> Unit) {
        // The callback is queued before sending, so it stays queued even when sendReq returns
        // false.
        callbacks += callback
        val req = SendAuth.Req().apply {
            scope = this@WeChatManager.scope
            state = this@WeChatManager.state
        }
        val success = api?.sendReq(req) ?: false
        logger.i(tag, "login :: scope = $scope, uniq = $state, success = $success")
    }

    /**
     * Every pending callback gets the result once; those callbacks are removed from the list first
     * so they can't fire again.
     */
    fun notifyResult(result: RouteResult) {
        // A snapshot is taken first, so a callback added during dispatch waits for the next
        // result; a lambda registered twice runs twice.
        val pending = callbacks.toList()
        callbacks.removeAll(pending)
        pending.forEach {
            logger.i(tag, "notifyResult ::")
            it(result)
        }
    }

}
