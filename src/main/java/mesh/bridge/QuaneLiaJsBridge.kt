package mesh.bridge

import android.webkit.JavascriptInterface

import com.cydanix.game.mesh.QuaneLia

/**
 * mesh JS Bridge
 */
class QuaneLiaJsBridge(private val quaneLia: QuaneLia) {

    companion object {
        /**
         * Every bridge message is prefixed with the class name so it can be filtered in the
         * QuaneLia log.
         */
        private fun log(text: String) {
            QuaneLia.log("QuaneLiaJsBridge $text")
        }
    }

    /**
     * 游戏加载完成
     */
    @JavascriptInterface
    fun gameLoaded(params: String){
        log("gameLoaded param:$params")
        // Called from the WebView's JavaScript thread, not the main thread, like every
        // @JavascriptInterface method here.
        quaneLia.onQuaneLiaLoaded(params)
    }

    /**
     * 获取游戏配置
     */
    @JavascriptInterface
    fun getConfig(params: String?){
        log("getConfig param:$params")
        quaneLia.sendRoomUpdate(params)
    }

    /**
     * 游戏结束, 销毁
     */
    @JavascriptInterface
    fun destroy(params: String){
        log("destroy param:$params")
        // The destroy request from the game is routed to the failure handler, not a separate
        // teardown path.
        quaneLia.onGameRequestFailed(params)
    }

    @JavascriptInterface
    fun gameRecharge(params: String){
        log("gameRecharge param:$params")
        quaneLia.requestRecharge(params)
    }

    @JavascriptInterface
    fun sendGameAction(params: String){
        log("sendGameAction param:$params")
        // Game actions are forwarded as payment updates with the raw JSON string.
        quaneLia.sendPaymentUpdate(params)
    }


}
