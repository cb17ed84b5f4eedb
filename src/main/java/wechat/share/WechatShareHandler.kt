/*
 * Shares web pages to WeChat through the Tencent open SDK. shareWebPage checks the app context and
 * URL, builds a webpage message with an optional thumbnail, tags it with a time-stamped
 * transaction id and sends it through the IWXAPI instance that getWxApi creates lazily and caches
 * in wxApi. Each outcome is tracked as a ShareEvent, and failures are also logged and shown as a
 * toast. The result is the SDK's send result, or false when the input was rejected.
 */
package wechat.share

import android.content.Context
import android.graphics.Bitmap
import app.core3.CoreLogger
import app.core3.ServiceRegistry
import app.core3.ShareStrings
import app.coroutine2.Globals.ToastUtils.showResToast
import app.share.ShareEvent
import app.text.isNullish
import app.util.isContextValid
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import share.ShareContentType
import share.ShareScene

internal class WechatShareHandler : WechatShareApi {
    /**
     * Null until the first getWxApi call, then reused for the life of this handler.
     */
    private var wxApi: IWXAPI? = null

    private val logTag = WechatShareHandler::class.java.simpleName

    /**
     * Uses the application context rather than the caller's, so the cached instance is not tied to
     * a short-lived context.
     */
    fun getWxApi(context: Context): IWXAPI {
        if (wxApi === null) {
            synchronized(this) {
                // A thread that waited on the lock sees the instance made by the first one and
                // does not create another.
                if (wxApi === null) {
                    wxApi = WXAPIFactory.createWXAPI(context.applicationContext, ServiceRegistry.config.wxAppId, true)
                    CoreLogger.logger.i(logTag, "getWxApi :: creating new iWxApi instant : packageName = ${context.packageName}, appId = ${ServiceRegistry.config.wxAppId}, debug = ${ServiceRegistry.config.debug}")
                }
            }

            // The app is registered again each time a new instance was looked up
            val wxAppId = ServiceRegistry.config.wxAppId
            if (!isNullish(wxAppId)) {
                CoreLogger.logger.i(logTag, "getWxApi :: registering app for id = $wxAppId")
                wxApi?.unregisterApp()
                // A null wxApi counts as a failed registration through the false fallback.
                if (wxApi?.registerApp(wxAppId) ?: false) {
                    CoreLogger.logger.i(logTag, "getWxApi :: register app success")
                } else {
                    CoreLogger.logger.w(logTag, "getWxApi :: register app failed")
                }
            } else {
                CoreLogger.logger.e(logTag, "getWxApi :: wx appId is empty")
            }
        }

        return wxApi!!
    }

    override fun shareWebPage(url: String?, title: String?, description: String?, thumbnailBitmap: Bitmap?, shareScene: ShareScene): Boolean {
        var success = false
        val context = ServiceRegistry.context
        // A missing or invalid context, or a nullish URL, sends nothing and takes the failure
        // branch below.
        if (context !== null && context.isContextValid() && !isNullish(url)) {
            CoreLogger.logger.i(logTag, "shareWebPage :: url = $url")
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url
            val wxMsg = WXMediaMessage(webpage)
            wxMsg.title = title
            wxMsg.description = description
            if (thumbnailBitmap !== null) {
                // Without a bitmap the message goes out with no thumbnail.
                wxMsg.setThumbImage(thumbnailBitmap)
            }
            val req = SendMessageToWX.Req()
            // At 12345 ms this gives the id webpage12345.
            req.transaction = createTransaction("webpage")
            req.message = wxMsg
            // The scene's int value is what the SDK request expects.
            req.scene = shareScene.value
            val wxApi = getWxApi(context)
            // This Boolean from sendReq becomes the method's return value.
            success = wxApi.sendReq(req)
            if (!success) {
                // On a false send, the event, error log and toast are all emitted together.
                CoreLogger.eventTracker?.track(ShareEvent()
                        .setError("error: wx return false")
                        .setServiceName(platform)
                        .setType(ShareContentType.WEBPAGE)
                        .setScene(shareScene))
                CoreLogger.logger.e(logTag, "shareWebPage :: wx return false")
                showResToast(ShareStrings.SHARE_FAILED)
            } else {
                // Success is recorded through the same error field, carrying the text success.
                CoreLogger.eventTracker?.track(ShareEvent()
                        .setError("success")
                        .setServiceName(platform)
                        .setType(ShareContentType.WEBPAGE)
                        .setScene(shareScene))
            }
        } else {
            // Rejected input still records an event with the requested scene and content type.
            CoreLogger.eventTracker?.track(ShareEvent()
                    .setError("error: share data not valid")
                    .setServiceName(platform)
                    .setType(ShareContentType.WEBPAGE)
                    .setScene(shareScene))
            CoreLogger.logger.e(logTag, "shareWebPage :: context or url is null")
            showResToast(ShareStrings.SHARE_FAILED)
        }
        return success
    }

    /**
     * Appends the current milliseconds to the type, or returns the time alone when type is null.
     */
    fun createTransaction(type: String?): String {
        val time = System.currentTimeMillis()
        return if (type === null) {
            time.toString()
        } else {
            type + time
        }
    }
}
