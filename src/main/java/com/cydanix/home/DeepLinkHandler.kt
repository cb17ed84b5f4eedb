/*
 * Handles an incoming deep link: a logged-out user only gets a toast. A link with a matching
 * scheme, host and path opens the live join route, using the room id taken from the query.
 */
package com.cydanix.home

import android.content.Intent
import app.router.Router2
import app.scene.SceneConfig
import app.coroutine2.Globals.ToastUtils
import session.UserSession
import com.cydanix.core.common.data.live.LiveParamsBean

/**
 * 深度链接
 */
class DeepLinkHandler(private val intent: Intent?) : () -> Unit {
    override fun invoke() {
        val isLogin = UserSession.isLogin()
        if (!isLogin) {
            ToastUtils.showText("请先登录")
            return
        }
        val uri = intent?.data
        val scheme = uri?.getScheme()
        val host = uri?.getHost()
        // The host must equal SceneConfig.appId, so links for any other app id are ignored without
        // a message.
        if (scheme != null && scheme == "cydanix520" && host != null && host == SceneConfig.appId) {
            val path = uri?.getPath()
            if (path != null && path == "/video_live/play_room") {
                var roomId: Int? = null
                // A missing or non-numeric roomId leaves room_id null rather than stopping the
                // join.
                roomId = uri?.getQueryParameter("roomId")?.toIntOrNull()

                Router2.build3("/live/join").addParameter("live_params", LiveParamsBean().also {
                    it.room_id = roomId
                    it.n_type = 1
                    it.come_from = "outside_link"
                }).execute()
            }
        }
    }
}
