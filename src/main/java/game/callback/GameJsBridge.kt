/*
 * Declares the bridge that supplies user, room and game-round information as HashMap<String, Any>,
 * which every implementer must build. Request proxying has defaults in WebProxyHelper that decline
 * every request.
 */
package game.callback

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.telnolio.playlink.models.GamePackage
import java.util.HashMap

interface GameJsBridge {
    object WebProxyHelper {
        fun shouldInterceptRequest2(
            bridge: GameJsBridge,
            request: WebResourceRequest?
        ): Boolean {
            // Every request is reported as not intercepted unless shouldInterceptRequest is
            // overridden.
            return false
        }

        fun getResponseByProxy2(
            bridge: GameJsBridge,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return null
        }

    }

    /**
     * 拦截远程资源请求
     */
    fun shouldInterceptRequest(request: WebResourceRequest?): Boolean = WebProxyHelper.shouldInterceptRequest2(this, request)

    /**
     * 获取游戏接口的用户信息
     * @param gamePackage 游戏包信息
     */
    fun getUserInfo(gamePackage: GamePackage? = null): HashMap<String, Any>

    /**
     * 获取游戏接口的房间信息
     */
    fun getRoomInfo(): HashMap<String, Any>

    /**
     * 获取游戏场次信息
     */
    fun getGameRoundInfo(): HashMap<String, Any>
    /**
     * Defaults to null, meaning no proxied response is supplied.
     */
    fun getResponseByProxy(request: WebResourceRequest?): WebResourceResponse? = WebProxyHelper.getResponseByProxy2(this, request)
}
