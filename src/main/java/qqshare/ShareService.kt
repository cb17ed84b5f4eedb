/*
 * Service contract for sharing a titled link with summary and image to QQ.
 */
package qqshare

import android.app.Activity
import service.Service

interface ShareService : Service {

    /**
     * 分享给QQ
     */
    fun shareToQQ(activity: Activity, title: String?, summary: String?, targetUrl: String?, imageUrl: String?)
}
