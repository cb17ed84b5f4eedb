/*
 * Shares a link to QQ through the Tencent SDK, creating the Tencent instance lazily on first use
 * from the app id and application context. Every share uses the same listener, which only logs
 * completion, cancellation, errors and warnings.
 */
package qqshare

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

internal class QQShareService(private val context: Context, private val appId: String) : ShareService {

    private val tag = "QQShareServiceImpl"

    private var tencent: Tencent? = null
        get() {
            // Double-checked locking: the second null check inside the lock keeps two racing
            // threads from each creating an instance.
            if (field == null) synchronized(this) {
                if (field == null) field = Tencent.createInstance(appId, context.applicationContext, "")
                return field
            }
            return field
        }

    private val listener = object : IUiListener {

        override fun onComplete(response: Any?) {
            QQShareModule.logger.i(tag, "onComplete")
        }

        override fun onCancel() {
            QQShareModule.logger.i(tag, "onCancel")
        }

        override fun onError(error: UiError?) {
            QQShareModule.logger.i(tag, "onError," + error)
        }

        override fun onWarning(code: Int) {
            QQShareModule.logger.i(tag, "onWarning, $code")
        }
    }

    override fun shareToQQ(activity: Activity, title: String?, summary: String?, targetUrl: String?, imageUrl: String?) {
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("appName", "返回")
            putString("title", title)
            putString("summary", summary)
            putString("targetUrl", targetUrl)
            putString("imageUrl", imageUrl)
        }

        // If the Tencent instance is still null, the share is silently skipped.
        tencent?.shareToQQ(activity, params, listener)
    }

}
