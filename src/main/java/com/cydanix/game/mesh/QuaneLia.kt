/*
 * Runs a web game inside a WebView and keeps it tied to an Android lifecycle. bind stores the
 * WebView, the loading view and the game bean, registers for lifecycle events and starts the flow:
 * tryStartGame checks the bean, downloadGame checks and downloads it, and realStartGame loads the
 * local index page with a JSON request code and the room id. Messages to the page go through
 * evaluateJavascript, which posts a javascript: URL to the WebView, while the page's requests
 * arrive on the public methods and are answered on the lifecycle's coroutine scope. Before bind
 * that scope is null, so those methods do nothing, and onDestroy drops the view references.
 */
package com.cydanix.game.mesh

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.cydanix.feature.common.bean.bean.QuaneLiaBean
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchCoroutine
import app.quanelia.download.QuaneLiaDownloader
import app.mesh.action.MeshAction.Close
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log4.Logger2
import app.logging2.LogWriter
import app.router.Router2
import core.log.LogManager
import session.UserSession
import app.util.JsonUtils
import app.mesh.vm.QuaneLiaEngineViewModel
import kotlinx.coroutines.delay
import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.game.mesh.bean.QuaneLiaConfig
import com.cydanix.game.mesh.bean.QuaneLiaReturnConfigBean
import org.json.JSONObject

/**
 * Watches the bound lifecycle only to clear its view references on destroy; every other entry
 * point is called directly by the host or the page bridge.
 */
class QuaneLia : DefaultLifecycleObserver {
    /**
     * Set by bind; a null bean sends tryStartGame straight to the error view and the close action.
     */
    private var gameInfo: QuaneLiaBean? = null
    internal var webView: WebView? = null
    private var gameView: GameLoadingView? = null
    /**
     * Time of the last accepted recharge request in epoch milliseconds; it starts at zero, so the
     * first request always passes the two-second check.
     */
    private var lastRechargeTime: Long = 0
    /**
     * The lifecycle's coroutine scope, set in bind; every launch goes through it with a safe call,
     * so calls made before bind are dropped.
     */
    private var scope: CoroutineScope? = null
    private var gameCallback: QuaneLiaEngineViewModel? = null
    private var lifecycle: Lifecycle? = null
    private var loaded: Boolean = false;
    /**
     * Last value reported by the download progress callback, which may exceed 100 before it is
     * shown.
     */
    private var downloadProgress = 0

    /**
     * Posting to the WebView runs the script on the UI thread; a null WebView, before bind or
     * after onDestroy, skips it, and evaluateScript reads the field again when the post runs.
     */
    fun evaluateJavascript(script: String) {
        webView?.post(Runnable {
            evaluateScript(script)
        })
    }


    /**
     * Asks the view model to close the game with Close(true); nothing happens while no view model
     * is set.
     */
    fun reportLoadFailure() {
        gameCallback?.sendMeshActionClose(Close(true))
    }

    /**
     * Hands the page's payment payload to GameCallbackHandler on the lifecycle scope; the payload
     * may be null.
     */
    fun sendPaymentUpdate(diamondPayInfo: String?) {
        scope?.launchCoroutine {
            executeGameCallbackHandler(diamondPayInfo, this@QuaneLia)
        }
    }

    /**
     * Answers the page's code request by calling its gameStart function with the JSON built by
     * getRequestCode; params is only logged.
     */
    fun onQuaneLiaRequestCode(params: String?) {
        scope?.launchCoroutine {
            logInfo("onQuaneLiaRequestCode $params")
            val code = getRequestCode()
            evaluateJavascript("gameStart($code)")
        }
    }

    /**
     * Loads the game only when the downloader reports an index path that is already on disk;
     * otherwise it shows the error toast and view on the main thread and asks to close.
     */
    private suspend fun realStartGame() {
        val url = QuaneLiaDownloader.getGameIndexPath(gameInfo)
        if (url != null && QuaneLiaDownloader.checkGameIsDownload(url)) {
            withContext(Dispatchers.Main) {
                val requestCode = getRequestCode()
                // Builds the entry URL with the JSON request code and the room id, for example
                // "<index>/?params={...}&roomId=12". A room id that cannot be read is written as
                // the fallback room id.
                val loadData = "$url/?params=$requestCode&roomId=${getLiveRoomId()}"
                logInfo("当前加载的游戏路径是,  $loadData")
                webView?.apply {
                    JSHookAop.loadUrl(this, loadData)
                    this.loadUrl(loadData)
                }
            }
            logInfo("realStartGame loadUrl:$url")
        } else {
            withContext(Dispatchers.Main) {
                ToastUtils.showToast("加载失败，请重新加载")
                gameView?.showError("加载失败，请重新加载")
            }
            logInfo("realStartGame not download")
            reportLoadFailure()
        }
    }

    /**
     * Sends a type 4 action, shaped as
     * {"type":4,"params":{"optType":..,"userId":..,"seat":status}}, to the page's gameActionUpdate
     * function; status is stored under the key "seat".
     */
    fun sendGameAction(optType: Int, userId: String, status: Int) {
        val action = HashMap<String, Any>()
        action["optType"] = optType
        action["userId"] = userId
        action["seat"] = status
        val sendAction = HashMap<String, Any>()
        sendAction["type"] = 4
        sendAction["params"] = action
        val actionJson = JsonUtils.instance.toJson(sendAction)
        evaluateJavascript("gameActionUpdate($actionJson)")
    }

    /**
     * Sends a type 5 action with the given role and the session user id, or an empty id when there
     * is no session user, to gameActionUpdate.
     */
    fun sendRoleUpdate(role: Int) {
        val action = HashMap<String, Any>()
        action["role"] = role
        action["userId"] = UserSession.getUserId() ?: ""
        val sendAction = HashMap<String, Any>()
        sendAction["type"] = 5
        sendAction["params"] = action
        val actionJson = JsonUtils.instance.toJson(sendAction)
        evaluateJavascript("gameActionUpdate($actionJson)")
    }

    /**
     * Must run before any other call, since it sets the scope and views the other methods use; it
     * starts loading the game at once.
     */
    fun bind(lifecycle: Lifecycle, webView: WebView?, gameView: GameLoadingView?, gameInfo: QuaneLiaBean?) {
        this.webView = webView
        this.lifecycle = lifecycle
        scope = lifecycle.coroutineScope
        this.gameView = gameView
        this.gameInfo = gameInfo
        lifecycle.addObserver(this)
        tryStartGame()
    }

    /**
     * Runs on the IO dispatcher and switches to Main only for view work; the loading view is shown
     * before the download starts.
     */
    private fun tryStartGame() {
        scope?.launchCoroutine(Dispatchers.IO) {
            if (gameInfo == null) {
                withContext(Dispatchers.Main) {
                    gameView?.showError("请求失败，请重新加载")
                }
                logInfo("tryStartGame gameInfo == null")
                reportLoadFailure()
                return@launchCoroutine
            }
            withContext(Dispatchers.Main) {
                showLoadingView()
            }
            // downloadGame has already shown the error and reported the failure when it returns
            // false, so realStartGame runs only after a valid bean.
            if (!downloadGame(gameInfo)) return@launchCoroutine
            realStartGame()
        }
    }


    /**
     * Loads the script as a javascript: URL on the current WebView; nothing happens when it is
     * null.
     */
    private fun evaluateScript(script: String) {
        webView?.apply {
            val js = "javascript:$script"
            JSHookAop.loadUrl(this, js)
            this.loadUrl(js)
        }
    }

    /**
     * The page's parameters are ignored; any request failure closes the game.
     */
    fun onGameRequestFailed(jsParams: String?) {
        reportLoadFailure()
    }

    /**
     * Hides the loading view on the lifecycle scope once the page reports it has loaded; params is
     * not read.
     */
    fun onQuaneLiaLoaded(params: String) {
        scope?.launchCoroutine {
            gameView?.onHideLoadingView()
        }
    }

    /**
     * Builds a JSON object holding the game id (as text) and the session user id, off the main
     * thread; a missing user gives an empty id.
     */
    private suspend fun getRequestCode(): String {
        return withContext(Dispatchers.IO) {
            val data = HashMap<String, String>()
            data["gameId"] = getGameId().toString()
            data["userId"] = UserSession.getUserId() ?: ""
            JsonUtils.instance.toJson(data)
        }
    }

    /**
     * Returns false only when checkGameBeanValid rejects the bean, after the error is shown and
     * the close is requested; true is returned as soon as download returns, and a failure reported
     * later by its completion callback is handled there.
     */
    private suspend fun downloadGame(gameBean: QuaneLiaBean?): Boolean {
        return withContext(Dispatchers.IO) {
            // Shows the error and closes on the main thread, so it can be called from the download
            // callbacks' threads.
            val errorCallback: () -> Unit = {
                launchCoroutine(Dispatchers.Main) {
                    gameView?.showError("请求失败，请重新加载")
                    reportLoadFailure()
                }
            }
            val checkGame = QuaneLiaDownloader.checkGameBeanValid(gameBean)

            if (checkGame == null) {
                logInfo("download game  $gameBean type error")
                errorCallback.invoke()
                return@withContext false
            }

            // Keeps the latest progress only so the success log can report it.
            var progress = 0

            // The progress callback updates the shared field and then redraws on Main; the
            // completion callback records success in loaded and, on failure, runs errorCallback.
            QuaneLiaDownloader.download(checkGame, true, { p ->
                progress = p
                downloadProgress = p
                launchCoroutine(Dispatchers.Main) {
                    // The reported progress never goes above 100
                    if (downloadProgress > 100) {
                        downloadProgress = 100
                    }
                    gameView?.downloadProgress(downloadProgress)
                }
            }) { success, s ->
                loaded = success
                launchCoroutine {
                    if (!success) {
                        logInfo("download game  $gameBean,error $s,success $success, return ")
                        errorCallback.invoke()
                        return@launchCoroutine
                    }
                    logInfo("download game  $gameBean,error $progress")
                }
            }
            return@withContext true
        }
    }

    /**
     * For example, a request at 10 000 ms after one accepted at 9 000 ms is dropped, and one at 11
     * 001 ms opens the purchase dialog.
     */
    fun requestRecharge(params: String) {
        val currentTime = System.currentTimeMillis()
        // Repeated requests within two seconds are ignored
        if (System.currentTimeMillis() - lastRechargeTime > 2000) {
            lastRechargeTime = currentTime
            Router2.build3("/pay/buy_rose_dialog").navigate()
        } else {
            logInfo("onQuaneLiaRequestRecharge too busy")
        }
    }



    /**
     * Room id written into the start URL when the router gives no Int.
     */
    fun getFallbackRoomId(): String {
        return "0"
    }

    /**
     * Asks the router for the current room id, logs it, and returns it as text, for example 12
     * becomes "12".
     */
    private fun getLiveRoomId(): String {
        // Any result that is not an Int gives null, which is replaced by the fallback room id.
        val roomId: Int? = Router2.navigateUrl("/get/mesh/room_id") as? Int
        Logger2.info("QuaneLia", "getLiveRoomId :: mesh game room_id : $roomId")
        return roomId?.toString() ?: getFallbackRoomId()
    }

    /**
     * Dropping the views makes later posts and scope launches find null and do nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        gameView = null
        webView = null
    }

    /**
     * Marked suspend but only forwards to the view; tryStartGame calls it on the main dispatcher.
     */
    private suspend fun showLoadingView() {
        gameView?.onShowLoadingView()
    }
    private var isLoaded = false
    private var gameTime = 0
    private var isPause = false

    /**接口**/
    interface QuaneLiaProgressListener {
        /**
         * Both methods have empty default bodies, so a listener can override only the one it
         * needs.
         */
        fun onProgress(progress: Int){}
        fun onGameTimeOut(){}
    }
    private var quaneLiaProgressListener: QuaneLiaProgressListener? = null


    /**
     * Passing null removes the current listener.
     */
    fun setQuaneLiaProgressListener(quaneLiaProgressListener: QuaneLiaProgressListener?) {
        this.quaneLiaProgressListener = quaneLiaProgressListener
    }

    /**下载游戏**/
    private suspend fun downloadGameTask(scope: CoroutineScope, bean: QuaneLiaBean): Boolean {
        val gamePath = QuaneLiaDownloader.getGameIndexPath(bean)
        log("downloadGame gamePath:$gamePath")
        if (QuaneLiaDownloader.checkGameIsDownload(gamePath)) {
            //已经下载过了
            log("downloadGame checkGameIsDownload == true")
            return true
        }
        //加载游戏
        scope.launchCoroutine(Dispatchers.Main) {
            gameView?.startDownload()
        }
        scope.launchCoroutine(Dispatchers.Default) {
            while (downloadProgress < 98 && !isLoaded) {
                if (downloadProgress < 50) {
                    //小于50%，设置成500ms执行一次
                    delay(500)
                } else if (downloadProgress < 80) {
                    //小于80%，设置成1000ms执行一次
                    delay(1000)
                } else if (downloadProgress < 90) {
                    //小于90%，设置成2000ms执行一次
                    delay(2000)
                } else {
                    //小于98%，设置成3000ms执行一次
                    delay(3000)
                }
                launchCoroutine(Dispatchers.Main) {
                    downloadProgressAction()
                }
                downloadProgress += 1
            }
        }
        var downloadSuccess = QuaneLiaModule.gameListStore.downloadGame(bean)
        log("downloadGameIfNeed downloadGame downloadSuccess:$downloadSuccess")
        if (!downloadSuccess) {//延迟一秒再试一次
            delay(1000)
            log("downloadGameIfNeed retry download")
            downloadSuccess = QuaneLiaModule.gameListStore.downloadGame(bean)
        }
        if (downloadSuccess) {
            downloadProgress = 100
            isLoaded = true
        }
        withContext(Dispatchers.Main) {
            if (downloadSuccess) {
                gameView?.downloadProgress(100)
                delay(500)
            }
            gameView?.endDownload(downloadSuccess)
        }
        return downloadSuccess
    }

    /**
     * Builds the config answer for the page and passes it to the JavaScript callback named in the
     * request.
     */
    class GetConfigCoroutine(
        private val json: String?,
        private val game: QuaneLia
    ) {
        /**
         * A null request gives no answer; unparsable JSON is logged and leaves the callback name
         * empty.
         */
        suspend fun execute() {
            val json = this.json ?: return
            val jsCallback = try {
                JSONObject(json).optString("jsCallback")
            } catch (t: Throwable) {
                Logger2.info(
                    "QuaneLia",
                    "onQuaneLiaGetConfig :: json error msg " + t.message,
                )
                ""
            }
            // Any failure while the answer is built or sent is logged and no callback runs.
            try {
                val configPref = ConfigManager.activeConfigPref.get() as AppConfiguration?
                val quaneLiaConfig = configPref?.quaneLiaConfig
                val returnConfigBean = QuaneLiaReturnConfigBean()
                // Missing config values fall back to defaults: the fixed channel, defaultAppId
                // when appId is absent or not a Long, and 8001 for gsp.
                returnConfigBean.setAppChannel(quaneLiaConfig?.appChannel ?: "cydanix")
                returnConfigBean.setAppId(quaneLiaConfig?.appId?.toLongOrNull() ?: QuaneLia.Companion.defaultAppId())
                returnConfigBean.setUserId(UserSession.getUserId() ?: "")
                returnConfigBean.setCode(fetchCode(game))
                returnConfigBean.setRoomId(callGetLiveRoomId(game))
                val useGameMode = getGameInfo(game)?.useGameMode
                // A null game mode becomes the text "null".
                returnConfigBean.setGameMode(useGameMode.toString())
                returnConfigBean.setLanguage(callGetLanguage(game))
                val gameConfig = QuaneLiaConfig()
                gameConfig.setSceneMode(0)
                gameConfig.setCurrencyIcon("")
                returnConfigBean.setGameConfig(gameConfig)
                returnConfigBean.setGsp(getGameInfo(game)?.gsp ?: 8001)
                // Role is 2 only when the router returns exactly true; any other result, including
                // null, gives 0.
                if (Router2.navigateUrl("/check/self/can/start_mesh") == true) {
                    returnConfigBean.setRole(2)
                } else {
                    returnConfigBean.setRole(0)
                }
                Logger2.info(
                    "QuaneLia",
                    "onQuaneLiaGetConfig :: setRole " + returnConfigBean.getRole(),
                )
                val jsonStr = JsonUtils.toJson(returnConfigBean)
                QuaneLia.Companion.logCall("onQuaneLiaGetConfig")
                callEvaluateJavascript(game, "$jsCallback($jsonStr)")
            } catch (t: Throwable) {
                Logger2.info(
                    "QuaneLia",
                    "onQuaneLiaGetConfig :: game getConfig error msg " + t.message,
                )
            }
        }
    }

    /** Shows the simulated download progress and hands it to the progress listener. */
    private fun downloadProgressAction() {
        gameView?.downloadProgress(downloadProgress)
        quaneLiaProgressListener?.onProgress(downloadProgress)
    }

    /** The game page asks for its config (getConfig): answered by [GetConfigCoroutine]. */
    fun sendRoomUpdate(params: String?) {
        // Runs the request on the lifecycle scope; nothing happens before bind.
        scope?.launchCoroutine {
            GetConfigCoroutine(params, this@QuaneLia).execute()
        }
    }

    companion object {
        fun getGameId(): Long {
            // Picks one of two fixed game ids depending on whether the app runs in test mode.
            return if (AppContext.isTestMode()) 2817235987L else 5399866826L
        }

        /**
         * The message is dropped when no LogWriter service is registered.
         */
        fun logInfo(msg: String) {
            val logService = LogManager.instance.findService(LogWriter::class.java)
            logService?.i("QuaneLia", msg)
        }
    
        fun log(msg: String) = logInfo(msg)

        fun logCall(name: String) = logInfo("call $name")

        /** The app id used when the config gives none. */
        fun defaultAppId(): Long = 0L

        /**
         * These helpers forward to an instance's members so that GetConfigCoroutine and other
         * callers can use them.
         */
        fun getGameView(game: QuaneLia): GameLoadingView? = game.gameView

        fun getGameInfo(game: QuaneLia): QuaneLiaBean? = game.gameInfo

        fun callEvaluateJavascript(game: QuaneLia, script: String) = game.evaluateJavascript(script)

        fun callSendGameAction(game: QuaneLia, optType: Int, userId: String, status: Int) =
            game.sendGameAction(optType, userId, status)

        fun callGetLiveRoomId(game: QuaneLia): String = game.getLiveRoomId()

        /**
         * Ignores the game and returns the device's default locale as a language tag, for example
         * "en-US".
         */
        fun callGetLanguage(game: QuaneLia): String = java.util.Locale.getDefault().toLanguageTag()

        /** The game login code (the ssToken of get_code). */
        suspend fun fetchCode(game: QuaneLia): String = FetchRequestCodeAction().execute()

        /**
         * Creates a new handler for each payment update and runs it at once.
         */
        fun executeGameCallbackHandler(json: String?, game: QuaneLia) = GameCallbackHandler(json, game).handle()
    }
}
