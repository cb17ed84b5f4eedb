/*
 * Hosts a web game in a fragment: it builds a GameEngine from the game and room ids in its
 * arguments, loads the game once the view exists, and relays messages both ways. Messages from the
 * game arrive through onInterceptEvent, are posted to the main thread and routed by type to gj_
 * handlers, which parse JSON beans and pass actions to MisaNixGameEngineViewModel, the router,
 * EventBus or tracking. Messages to the game go through gameEngine.sendCustomEvent, usually behind
 * an isInitialized check on the lateinit engine. For two specific game ids, a WSS observer and a
 * state listener also feed server frames and connection changes into the game. Most lifecycle,
 * download and game-state callbacks only log through updateStatus.
 */
package com.core.cocos.game_engine_misanix.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.base2.EventBus
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.config6.ConfigManager
import app.domain.DomainUtil
import app.listener2.WssClient
import app.listener2.WssStateListener
import app.log4.Logger2
import app.model.IdBean
import app.model.TypeGameBean
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.network.ApiClient
import app.router.Router2
import app.text.isNullish
import app.util.AesCipher
import app.util.JsonUtils
import app.webgame.log.WebGameLogger
import app.wss.model.EventCallback
import com.quararo.game.game_engine_common.bean.ttgame.CocosGameInfo
import com.quararo.game.game_engine_common.bean.ttgame.CommonGameButtonClickBean
import com.quararo.game.game_engine_common.bean.ttgame.GamePageLayoutBean
import com.quararo.game.game_engine_common.bean.ttgame.GameSensorBean
import com.quararo.game.game_engine_common.bean.ttgame.GameStageBean
import com.quararo.game.game_engine_misanix.databinding.FragmentTtWebGameBinding
import com.telnolio.playlink.core.GameEngine
import com.telnolio.playlink.core.PlayLinkConfig
import com.telnolio.playlink.exceptions.PlayLinkException
import com.telnolio.playlink.models.DownloadStatus
import com.telnolio.playlink.models.GamePackage
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.wss.bean.WssC2SGameMessage
import com.daltavia.core.wss.bean.WssResponseMessage
import session.UserSession
import app.services.ServiceLocator
import game.callback.FragmentLifecycleHelper
import game.callback.GameAudioListener
import game.callback.GameDownloadListener
import game.callback.GameEventListener
import game.callback.GameJsBridge
import liveroom.LivingRoomInfoHolder
import apm.ApmTracker
import apm.RoomInfoProvider
import okio.ByteString as ByteStringCodec
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import helper.LocaleUtils
import resources.ViewIds
import misanix.gameengine.vm.MisaNixGameEngineViewModel
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import calrenia.CommonClickAction
import calrenia.JoinTeamAction
import calrenia.PageLayoutChangeAction
import calrenia.PlayMusicAction
import calrenia.PlayMusicEffectAction

/**
 * MisaNix 游戏 Fragment。
 * 通过 [GameEngine] 加载游戏，实现 [GameEventListener]、[GameDownloadListener]、
 * [GameAudioListener] 与 [GameJsBridge] 回调，并将事件转发给 ViewModel。
 */
class TTWebGameFragment : BaseFragment(true), GameJsBridge, GameEventListener,
        GameDownloadListener, GameAudioListener, FragmentLifecycleHelper {

        /**
         * newInstance writes the ids into the fragment arguments, and onCreate reads them back.
         * The framework keeps arguments when it recreates the fragment, so the ids survive a
         * restore.
         */
        companion object {
                const val TAG = "TTWebGameFragment"


                /**
                 * The two argument keys must match between newInstance and onCreate. If a key is
                 * missing, the matching field stays null.
                 */
                const val KEY_GAME_ID = "game_id"

                const val KEY_ROOM_ID = "room_id"

                /**
                 * Always use this factory instead of the bare constructor. Otherwise mGameId stays
                 * null, onViewCreated skips loadGame, and the engine is configured with an empty
                 * game id.
                 */
                fun newInstance(gameId: String, roomId: String): TTWebGameFragment {
                        val fragment = TTWebGameFragment()
                        val bundle = Bundle().apply {
                                putString(KEY_GAME_ID, gameId)
                                putString(KEY_ROOM_ID, roomId)
                        }
                        fragment.arguments = bundle
                        return fragment
                }
        }

        // 游戏引擎
        private lateinit var gameEngine: GameEngine

        // 游戏id
        private var mGameId: String? = null

        /**
         * Reported to the game as room_id and also as gameround_id, so both maps carry the same
         * value, or "" when no room id was given.
         */
        private var mRoomId: String? = null

        /**
         * The view model is injected from outside and is not restored with the fragment. Every use
         * goes through ?., so until it is set, actions for it are dropped silently.
         */
        fun setViewModel(viewModel: MisaNixGameEngineViewModel?){
                mViewModel = viewModel
        }

        /**
         * Reads the arguments here, before onViewCreated, because the engine configuration and the
         * WSS registration there depend on mGameId.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                mRoomId = arguments?.getString(KEY_ROOM_ID)
                mGameId = arguments?.getString(KEY_GAME_ID)
                Logger2.debug(TAG, "${getHashCodeTag()} onCreate")
        }

        /**
         * Receives music, join-team, click and page-layout actions. It is nullable because
         * setViewModel may never be called.
         */
        private var mViewModel : MisaNixGameEngineViewModel? = null

        /**
         * The binding is created once and reused if onCreateView runs again. The shown code never
         * clears it, so the same view tree is returned every time.
         */
        private var mBinding: FragmentTtWebGameBinding? = null

        /**
         * Bound to the main looper so that events from onInterceptEvent reach the handlers, the
         * router and the views on the UI thread.
         */
        private val mMainHandler: Handler = Handler(Looper.getMainLooper())

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
                // Inflates only on the first call. Later calls return the root already held in
                // mBinding.
                if (mBinding == null){
                        mBinding = FragmentTtWebGameBinding.inflate(inflater,container,false)
                }
                return mBinding?.root
        }

        /**
         * Order matters here. The engine must be created before loadGame and before
         * gj_sendJsonToGameEngine, or the game-info message is dropped by the isInitialized guard.
         */
        override fun onViewCreated(
                view: View,
                savedInstanceState: Bundle?
        ) {
                super.onViewCreated(view, savedInstanceState)

                // getAppId turns the package name into a short id, and the same id is logged and
                // then passed as the first PlayLinkConfig argument.
                val appId = getAppId()
                Logger2.info(TAG, "mGameId:$mGameId , appId:$appId , isTestEnv:${AppContext.isTestMode}")

                // Positional arguments: app id, app version, game id or "" when null, the
                // test-mode flag, "zh", and the fragment itself in five places. shortLoading is
                // true only for the two game ids that also get WSS forwarding below.
                val playLinkConfig = PlayLinkConfig(appId, LocaleUtils.appVersion(AppContext.get()), mGameId ?: "",   AppContext.isTestMode, "zh",  "",  this,
                        this,this, this,this, null,
                        null, true,false,false,
                        null, null,
                        shortLoading = mGameId == "100001000001" || mGameId == "100001000002", null);
                // The engine is created only when context is non-null. If it is not, the lateinit
                // stays unset and the guarded senders drop messages instead of throwing.
                context?.let {
                        gameEngine = GameEngine.create(it, this,  ViewIds.layout,playLinkConfig)
                }

                // loadGame calls gameEngine without a guard, so this call must stay after the
                // creation block above.
                if (!isNullish(mGameId)) {
                        loadGame()
                }
                // 注册游戏相关 WSS 监听：WSS 连接状态与回传消息推送给游戏引擎
                if ((mGameId == "100001000001" || mGameId == "100001000002")) {
                        // Registers both the frame observer and the connection listener. onDestroy
                        // removes only gameWssObserver.
                        WssClient.registerObserver(gameWssObserver,gameConnectListener)
                        // Sends onGameInfo with this game id and isDownloading set to false, right
                        // after registration, as the CocosGameInfo's toString text.
                        gj_sendJsonToGameEngine("onGameInfo", CocosGameInfo().apply {
                                gameID = mGameId
                                isDownloading = false
                        }.toString())
                }

        }


        /**
         * Removes the WSS observer even when it was never registered for this game id. It then
         * sends a PlayMusicAction with a null url through the view model, if one is set.
         */
        override fun onDestroy() {
                super.onDestroy()
                WebGameLogger.logIfEnabled("${getHashCodeTag()} onDestroy", true)
                WssClient.removeObserver(gameWssObserver)
                mViewModel?.sendCalreNiaPlayMusic(PlayMusicAction(false,null,true,0))
        }

        /* 监听WSS链接状态发生变化，并且将消息分发给 游戏引擎*/
        private val gameConnectListener = object : WssStateListener {
                // Connection state numbers are ignored. Only open, close and failure reach the
                // game, always with empty content.
                override fun onStateChange(state: Int) {

                }
                override fun onOpen() {
                        gj_sendJsonToGameEngine("onWssconnect", "")

                }

                // A normal close and a failure (next callback) both send the same onWssDisconnect,
                // so the game cannot tell them apart.
                override fun onClosed(code: Int, reason: String?) {
                        gj_sendJsonToGameEngine("onWssDisconnect", "")
                }


                override fun onFailure(response: Response?, t: Throwable?) {
                        gj_sendJsonToGameEngine("onWssDisconnect", "")
                }

        }
        /**
         * Forwards only ByteArray payloads, decoded as UTF-8 and sent as onRecvFrame. Payloads of
         * any other type are dropped without a log.
         */
        private val gameWssObserver = object : EventCallback<WssResponseMessage> {
                override fun onEvent(t: WssResponseMessage) {
                        val data = t.data
                        if (data is ByteArray) {
                                val s = data.toByteString(0, data.size).utf8()
                                gj_sendJsonToGameEngine("onRecvFrame", s)
                        }
                }
        }



        /**
         * Unknown packages and a null context (no packageName) both fall back to "10", the same id
         * as primary. For example, a package equal to quaternary() gives "20".
         */
        private fun getAppId(): String {
                val packageName = context?.packageName
                return when (packageName) {
                        ServerConfig.packageNames.primary() -> "10"
                        ServerConfig.packageNames.secondary() -> "11"
                        ServerConfig.packageNames.tertiary() -> "15"
                        ServerConfig.packageNames.quaternary() -> "20"
                        ServerConfig.packageNames.quinary() -> "21"
                        else -> "10"
                }
        }



        /**
         * Every push to the game through this helper is dropped silently while the lateinit engine
         * is unset, for example when context was null in onViewCreated.
         */
        private fun gj_sendJsonToGameEngine(messageType: String, content: String) {
                if (::gameEngine.isInitialized) {
                        gameEngine.sendCustomEvent(messageType, content)
                }
        }

        /**
         * A click bean that failed to parse, or a null one, sends nothing.
         */
        private fun handleCommonClickAction(instance : CommonGameButtonClickBean?){
                if (instance != null){
                        mViewModel?.sendCalreNiaCommonClick(CommonClickAction(instance))
                }
        }

        /**
         * A null bean still sends an action, with a null type and the current game id.
         */
        private fun handleGamePageLayoutChange(instance : GamePageLayoutBean?){
                Logger2.info(TAG, "handleGamePageLayoutChange::: type::${instance?.type}")
                mViewModel?.sendCalreNiaPageLayoutChanged(PageLayoutChangeAction(instance?.type,mGameId))
        }

        /**
         * When instance is null, no branch matches. The APM event below is still recorded, with an
         * empty stage and an empty id.
         */
        private fun handleGameStageChange(instance : GameStageBean?){
                when(instance?.stage){
                        "start","end","matchResult","kill"->{

                        }
                        "playerJoinError"->{
                                // Only error code 10015 leads to an auth route. Any other
                                // playerJoinError just falls through to the APM record.
                                if (instance.data?.code == 10015 ) {
                                        val scene = instance.data?.data?.scene
                                        if (scene == "two_factor") {
                                                // Source defaults to 0 when absent. The error text
                                                // goes in as a parameter, not into the URL, so a
                                                // null error appears literally as "null".
                                                val source = instance.data?.data?.source ?: 0
                                                val error = instance.data?.error
                                                Router2.build("/game/auth/only?scene=${scene}&source=${source}").addParameter("error", "$error").execute()
                                        }else {
                                                // Here scene, source and error are passed as
                                                // parameters to build3 as they are, without
                                                // defaults, so null values reach the route
                                                // unchanged.
                                                Router2.build3("/new/auth/dialog").addParameter("error", instance.data?.error)
                                                        .addParameter("scene", scene)
                                                        .addParameter("source", instance.data?.data?.source)
                                                        .execute()
                                        }
                                }
                        }
                        "PL_Launch"->{
                                // Hides the two text views when the game reports PL_Launch, the
                                // same way loadGame and onGameLaunch do.
                                mBinding?.firstText?.visibility = View.GONE
                                mBinding?.secondText?.visibility = View.GONE
                        }

                        "playerJoin"->{
                                // A missing member id becomes "" and is still sent. playerQuit
                                // below mirrors this with the join flag set to false.
                                mViewModel?.sendCalreNiaJoinTeam(JoinTeamAction(instance?.data?.id ?: "",true))
                        }

                        "playerQuit"->{
                                mViewModel?.sendCalreNiaJoinTeam(JoinTeamAction(instance?.data?.id ?: "",false))
                        }
                }

                // Recorded for every parsed stage, including stages with no branch above, under
                // the web_center room key.
                ApmTracker.apmCommonGameAction("web_center", mGameId, "gameStage") {
                        put("stage", instance?.stage ?: "")
                        put("id", instance?.data?.id?: "")
                }

        }


        /**
         * Requires the gameEngine to be created already. updateStatus only writes to the log, so
         * the user sees no status text.
         */
        private fun loadGame() {
                updateStatus("准备加载游戏...")
                gameEngine.loadGame(false)
                mBinding?.firstText?.visibility = View.GONE
                mBinding?.secondText?.visibility = View.GONE
                // The texts are filled from the module config, or "" when missing, while the views
                // are hidden, so they stay invisible until something shows them.
                mBinding?.firstText?.text = ConfigManager.getModuleConfigPref().get()?.web_game_cfg?.game_advice_desc ?: ""
                mBinding?.secondText?.text = ConfigManager.getModuleConfigPref().get()?.web_game_cfg?.copy_right_desc ?: ""
        }




        /**
         * Wraps the arguments as {"event": eventName, "info": paramObject} and sends it as
         * GC_Event. For example, ("ready") sends {"event":"ready","info":{}}. The log line is
         * written whether or not the engine exists, with isContinue showing which happened.
         */
        @Throws(JSONException::class)
        fun sendEventToGameEngine(
                eventName: String,
                paramObject: JSONObject = JSONObject(),
        ) {

                val isContinue = ::gameEngine.isInitialized
                if (isContinue) {

                        val wrapper = JSONObject().apply {
                                put("event", eventName)
                                put("info", paramObject)
                        }

                        gameEngine.sendCustomEvent(
                                "GC_Event",
                                wrapper.toString()
                        )
                }
                WebGameLogger.logIfEnabled("${getHashCodeTag()}  $isContinue sendMessageToGameEngine: $eventName} $paramObject")
        }

        /**
         * 发送WSS消息到游戏引擎
         */
        private fun sendMsgToGameEngine( message: WssResponseMessage) {
                // Byte payloads are decoded as UTF-8, and any other payload is serialised with
                // JsonUtils. The text is built and logged even when the engine is not ready, but
                // sent as GC_IMPush only when it is.
                val isContinue = ::gameEngine.isInitialized
                val data = message.data
                val message2 = if (data is ByteArray) String(data, Charsets.UTF_8) else JsonUtils.toJson(data)
                if (isContinue){
                        gameEngine.sendCustomEvent("GC_IMPush", message2)
                }
                WebGameLogger.logIfEnabled("${getHashCodeTag()} $isContinue sendMessageToGameEngine: $message2" )

        }

        /**
         * 通知游戏引擎展示指定用户的 RTC 音浪特效
         */
        private fun sendShowRtcEffect(userId: String) {
                // The engine is not checked here, so callers must check isInitialized first, as
                // notifyUserSpeakChanged does. A JSONException is logged and no message is sent.
                try {
                        val jsonObject = JSONObject()
                        jsonObject.put("userId", userId)
                        gameEngine.sendCustomEvent("GC_ShowRTCEffect", jsonObject.toString())
                } catch (e: JSONException) {
                        Logger2.error(TAG, "发送显示RTC音浪特效失败 ${e.message}")
                }
        }

        // ==================== 游戏状态回调 ====================

        override fun onGamePrepare() {
                // prepare, loading and playing are the only engine states posted on EventBus as
                // TypeGameBean. The other state callbacks only log.
                Logger2.info(TAG, "onGamePrepare ::")
                updateStatus("游戏开始")
                EventBus.post(TypeGameBean("preparing"))
        }

        /**
         * Posts "loading". Whoever listens on EventBus sees the states in the order the engine
         * reports them.
         */
        override fun onGameLoading() {
                Logger2.info(TAG,"onGameLoading ::")
                updateStatus("加载中...")
                EventBus.post(TypeGameBean("loading"))
        }

        /**
         * Logs only. Nothing is posted for loaded, so EventBus listeners go from loading to
         * playing.
         */
        override fun onGameLoaded() {
                Logger2.info(TAG, "onGameLoaded ::")
                updateStatus("加载完成")
        }

        override fun onGameStartLaunch() {
                Logger2.info(TAG, "onGameStartLaunch ::")
        }

        override fun onGameLaunch() {
                Logger2.info(TAG, "onGameLaunch ::")
                updateStatus("启动中...")
                mBinding?.firstText?.visibility = View.GONE
                mBinding?.secondText?.visibility = View.GONE
        }

        /**
         * Posts "playing", the last state this fragment sends over EventBus.
         */
        override fun onGamePlaying() {
                Logger2.info(TAG,"onGamePlaying ::")
                EventBus.post(TypeGameBean("playing"))

        }

        override fun onGameEnd() {
                Logger2.info(TAG,"onGameEnd ::")
                updateStatus("游戏结束")
        }

        /**
         * Calls the GameEventListener default first, then logs. Nothing here closes the fragment.
         */
        override fun onExitGame(exitCode: Int) {
                super<GameEventListener>.onExitGame(exitCode)
                Logger2.info(TAG, "onExitGame ::")
                updateStatus("退出游戏...")
        }

        /**
         * The error is only logged. There is no retry and no visible message, because updateStatus
         * only logs.
         */
        override fun onGameError(errorCode: Int, description: String, exception: PlayLinkException) {
                updateStatus("错误: $description")
                WebGameLogger.logIfEnabled("${getHashCodeTag()} onGameError errorCode: $errorCode, description: $description, exception: $exception", true)

        }

        /**
         * Engine stage callbacks are logged only. Stage handling happens through the gameStage
         * type in onInterceptEvent.
         */
        override fun onGameStage(event: String, eventData: String) {
                WebGameLogger.log("===GameState", "$event and $eventData")
        }
        // ==================== 其他 ====================
        override fun onRematchGame(quit: Int) {
                // Keeps the interface default. The explicit super is needed because several
                // implemented interfaces declare default members.
                super<GameEventListener>.onRematchGame(quit)
        }

        // ==================== 数据获取回调 ====================


        override fun getResponseByProxy(request: WebResourceRequest?): WebResourceResponse? {
                // Both request hooks defer to the GameJsBridge defaults, so this fragment does not
                // itself intercept or proxy any web request.
                return super<GameJsBridge>.getResponseByProxy(request)
        }

        override fun shouldInterceptRequest(request: WebResourceRequest?): Boolean {
                return super<GameJsBridge>.shouldInterceptRequest(request)
        }

        /**
         * Each nullable member field becomes "". The avatar uses avatar_url, then avatar, then "",
         * and is passed through DomainUtil.replaceAnyDomain. api_key carries the same app version
         * string that is given to PlayLinkConfig.
         */
        override fun getUserInfo(gamePackage: GamePackage?): HashMap<String, Any> {
                val member = UserSession.instance.getCurrentMember()
                // A new map is built on each call, so the game always gets the current session
                // member and access token.
                return hashMapOf(
                        "api_key" to LocaleUtils.appVersion(AppContext.get()),
                        "uid" to (member.id ?: ""),
                        "member_id" to (member.member_id ?: ""),
                        "nickname" to (member.nickname ?: ""),
                        "avatar" to DomainUtil.replaceAnyDomain((member.avatar_url ?: member.avatar ?: "")),
                        "codetag" to (AppContext.appName ?: ""),
                        "access_token" to ApiClient.getAccessToken()
                )
        }

        /**
         * mode comes from the room that RoomInfoProvider holds under the web_center key. When no
         * such room exists, it is "".
         */
        override fun getRoomInfo(): HashMap<String, Any> {
                return hashMapOf(

                        // 房间ID 如果没有数据就传空字符串
                        "room_id" to (mRoomId?:""),
                        // 模式 mode，没有数据就传空字符串
                        "mode" to  (RoomInfoProvider.getRoom("web_center")?.mode ?: "")
                )
        }

        /**
         * The round id is the room id from the arguments, so it matches room_id in getRoomInfo.
         */
        override fun getGameRoundInfo(): HashMap<String, Any> {
                return hashMapOf(
                        //局ID ,没有数据就传空字符串
                        "gameround_id" to (mRoomId ?: "")
                )
        }

        // ==================== 说话状态通知 ====================

        fun notifyUserSpeakChanged(speakerIds: List<String>) {
                // Each speaker id is decrypted with the MEMBER key and parsed as an integer. For
                // example, a value that decrypts to "123" sends "123", while a failed decrypt or a
                // non-numeric result sends "0".
                val isContinue = ::gameEngine.isInitialized
                if (isContinue){
                        speakerIds.forEach {
                                // Because the value is parsed as an Int, a decrypted number
                                // outside the Int range also becomes "0".
                                sendShowRtcEffect((AesCipher.decrypt(it, AesCipher.CryptoKeyType.MEMBER)?.toIntOrNull() ?: 0).toString())
                        }
                }
                // Logs for every call, with isContinue showing whether any effect was sent.
                WebGameLogger.logIfEnabled("${getHashCodeTag()}  $isContinue notifyUserSpeakChanged ::")
        }


        /**
         * Parse and handling errors are both caught here and logged, so a bad stage message never
         * reaches the engine callback thread.
         */
        fun gj_gameState(json: String?) {
                try {
                        Logger2.info(TAG,"cocos call gameStage::p0::$json")
                        // If the "data" object was missing, onInterceptEvent passes the text
                        // "null", and the parsed result then goes to handleGameStageChange.
                        val instance = JsonUtils.fromJson(json, GameStageBean::class.java)

                        handleGameStageChange(instance)

                } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.error(TAG,"playerQuitGame:" + e.message)
                }

        }

        /**
         * Exceptions are only printed, so a malformed click leaves no entry in Logger2.
         */
        fun gj_cocosButtonClick(json: String?) {
                try {
                        Logger2.info(TAG,"cocos call cocosButtonClick::p0::$json")
                        val instance = JsonUtils.fromJson(json, CommonGameButtonClickBean::class.java)

                        handleCommonClickAction(instance)


                } catch (e: Exception) {
                        e.printStackTrace()
                }
        }

        /**
         * When no MomentTracker is registered in ServiceLocator, the event is parsed but nothing
         * is tracked.
         */
        fun gj_doStatistics(json: String?) {
                try {
                        Logger2.info(TAG,"cocos call doStatistics::json::$json")
                        val instance = JsonUtils.fromJson(json,GameSensorBean::class.java)
                        // The tracker is looked up on each call instead of being kept, so a
                        // tracker registered later is still used.
                        val tracker = ServiceLocator.getService(MomentTracker::class.java)
                        tracker?.let {
                                val event = TrackEvent(instance?.event)
                                // Each param key and value is copied into the event as it is. A
                                // null params map just tracks the bare event name.
                                instance?.params?.forEach {
                                        event.put(it.key, it.value)
                                }
                                it.track(event)
                        }
                } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.error(TAG,"gameSensors:" + e.message)
                }

        }

        /**
         * Same pattern as the other gj_ parsers: errors are printed, and any parsed result, even
         * null, is passed to the handler.
         */
        fun gj_pageLayout(json: String?) {
                try {
                        Logger2.info(TAG,"cocos call pageLayout::p0::$json")
                        val instance = JsonUtils.fromJson(json,GamePageLayoutBean::class.java)

                        handleGamePageLayoutChange(instance)

                } catch (e: Exception) {
                        e.printStackTrace()
                }

        }

        /**
         * cocos 获取用户信息 回调给cocos
         */
        fun gj_getUserInfo() {
                // Sends the room name stored under web_center as onUserInfo, or "" when there is
                // no provider or name.
                val userName = LivingRoomInfoHolder.getProvider()?.getRoomName("web_center")?:""

                gj_sendJsonToGameEngine("onUserInfo", userName)
        }

        /**
         * cocos 获取当前所在直播间信息 回调给cocos
         */
        fun gj_getLiveRoomInfo() {
                // Replies with the room id for web_center, or "" when there is no provider or id.
                val s = LivingRoomInfoHolder.getProvider()?.getRoomId("web_center")?:""
                gj_sendJsonToGameEngine("onLivingRoomInfo", s)
        }

        /**
         * cocos 发送消息到服务端
         */
        fun gj_sendToServe(message: String?) {
                // A null message leaves byteStringData null, and the message is still sent.
                // Otherwise the text is encoded as UTF-8 bytes.
                val m = WssC2SGameMessage()
                m.byteStringData = message?.let { it.encodeUtf8() }
                WssClient.sendC2SGameMessage(m)
        }

        // ==================== JS 交互回调 ====================

        override fun onInterceptEvent(json: String): Boolean {

                // Expected shape: {"data":{"type":..., "data":{...}}}. The outer data gives the
                // type, and the inner data is the payload for the handler.
                try {
                        val jsonObject = JSONObject(json)
                        val data = jsonObject.optJSONObject("data")
                        // A missing type, or an empty one, skips all dispatch, but the event still
                        // reaches the default below.
                        val oldType = data?.optString("type", "") ?: ""
                        if (oldType.isNotEmpty()) {
                                // Handlers run later, on the main thread, after this method has
                                // returned, so the return value cannot reflect whether they
                                // succeeded.
                                mMainHandler.post {
                                        // When the inner object is missing, cpData is null, and
                                        // cpData.toString() gives the text "null" to the parsers.
                                        // navigate and unknown types do nothing.
                                        val cpData = jsonObject.optJSONObject("data")?.optJSONObject("data")
                                        when (oldType) {

                                                "sendToServe"->{
                                                // 发送 消息到服务
                                                        gj_sendToServe(cpData?.optString("msg").toString())
                                                }
                                                "doStatistics" -> {
                                                        gj_doStatistics(cpData.toString())
                                                }
                                                "pageLayout" -> {
                                                        gj_pageLayout(cpData.toString())
                                                }
                                                "gameStage" -> {
                                                        gj_gameState(cpData.toString())
                                                }
                                                "cocosButtonClick" -> {
                                                        // cocos 按钮点击事件
                                                        gj_cocosButtonClick(cpData.toString())
                                                }


                                                "navigate" -> {
                                                }

                                                "getLivingRoomInfo" -> {
                                                        gj_getLiveRoomInfo()
                                                }

                                                "getUserInfo" -> {
                                                        gj_getUserInfo()
                                                }

                                        }
                                }
                        }

                } catch (e: Exception) {
                        Logger2.error(TAG,"解析old GameEvent消息失败 + ${e.message}")
                }

                // Always returns the GameEventListener default result, whether or not the event
                // was dispatched here or failed to parse.
                return super<GameEventListener>.onInterceptEvent(json)
        }

        /**
         * A player id that isNullish rejects is not posted. Other ids are posted on EventBus as
         * IdBean.
         */
        override fun onOpenPlayerInfo(playerId: String) {
                super<GameEventListener>.onOpenPlayerInfo(playerId)
                if (!isNullish(playerId)) {
                        EventBus.post(IdBean(playerId))
                }
        }




        /**
         * fadeIn decides the cycle: true gives -1 and false gives 1. isLoop is passed as the first
         * argument. For example, (url, true, false) sends PlayMusicAction(false, url, true, -1).
         */
        override fun onPlayMusic(url: String, fadeIn: Boolean, isLoop: Boolean) {
                mViewModel?.sendCalreNiaPlayMusic(PlayMusicAction(isLoop, url, fadeIn, cycle = if (fadeIn) -1 else 1))
        }


        /**
         * Only looping effects are forwarded, with fixed zero and false values. The volume flag is
         * ignored, and non-looping effects are dropped.
         */
        override fun onPlayEffect(url: String, volume: Boolean, isLoop: Boolean) {
                if (isLoop){
                        mViewModel?.sendCalreNiaPlayMusicEffect(PlayMusicEffectAction(0,url,0, false))
                }
        }

        /**
         * Unlike the JS playerJoinError path, this one uses errMsg as the error text and has its
         * own defaults for scene and source.
         */
        override fun onPlayerJoinTeamError(userId: String, errCode: Int, errMsg: String, errDetail: String?) {
                super<GameEventListener>.onPlayerJoinTeamError(userId, errCode, errMsg, errDetail)
                if (errCode == 10015){
                        // These defaults stay when errDetail is nullish or is not valid JSON,
                        // because the JSONObject constructor throws before either value is
                        // assigned.
                        var scene = "RPBioOnly"
                        var source = 2
                        try {
                                if (!isNullish(errDetail)){
                                        // After a successful parse, a missing key becomes "" for
                                        // scene and 0 for source. For example,
                                        // {"scene":"two_factor","source":3} routes to
                                        // /game/auth/only?scene=two_factor&source=3.
                                        val detailJsonObject = JSONObject(errDetail.orEmpty())
                                        scene = detailJsonObject.optString("scene")
                                        source = detailJsonObject.optInt("source")
                                }
                        }catch (e: Exception){
                                Logger2.info(TAG,"onPlayerJoinTeamError details parse error:$errDetail")
                        }
                        // Only two_factor uses the URL route with query values. Every other scene,
                        // including "", opens the dialog route with parameters.
                        if (scene == "two_factor") {
                                Router2.build("/game/auth/only?scene=${scene}&source=${source}").addParameter("error", errMsg).execute()
                        }else {
                                Router2.build3("/new/auth/dialog").addParameter("error", errMsg)
                                        .addParameter("scene", scene)
                                        .addParameter("source", source)
                                        .execute()
                        }

                }
        }

        /**
         * This engine callback and the JS playerQuit stage both send JoinTeamAction(false), so one
         * quit may reach the view model twice.
         */
        override fun onPlayerQuitTeam(userId: String, exitCode: Int) {
                super<GameEventListener>.onPlayerQuitTeam(userId, exitCode)
                mViewModel?.sendCalreNiaJoinTeam(JoinTeamAction(userId,false))
        }

        /**
         * Sends JoinTeamAction(true), the same action that the JS playerJoin stage sends.
         */
        override fun onPlayerJoinTeam(userId: String, quit: Int) {
                super<GameEventListener>.onPlayerJoinTeam(userId, quit)
                mViewModel?.sendCalreNiaJoinTeam(JoinTeamAction(userId,true))

        }

        /**
         * Writes status text to the log only. No view shows it.
         */
        private fun updateStatus(
                message: String,
        ) {
                WebGameLogger.logIfEnabled("${getHashCodeTag()} updateStatus message:$message", true)


        }

        /**
         * Gives a per-instance log tag. For example, a hash code of 12345 gives
         * "$TTWebGameFragment_12345", with a literal dollar sign.
         */
        private fun getHashCodeTag() = "\$$TAG" + "_${this.hashCode()}"

        // ==================== FragmentLifecycleHelper 适配器方法 ====================

        override fun onFragmentCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ) = super<FragmentLifecycleHelper>.onFragmentCreateView(inflater, container, savedInstanceState)

        /**
         * These adapters forward to the FragmentLifecycleHelper defaults, and some of them add a
         * log line.
         */
        override fun onFragmentActivityCreated(savedInstanceState: Bundle?) =
                super<FragmentLifecycleHelper>.onFragmentActivityCreated(savedInstanceState)

        /**
         * Passes the context through unchanged. This fragment gets its own context from context,
         * not from here.
         */
        override fun onFragmentAttach(context: Context) {
                super<FragmentLifecycleHelper>.onFragmentAttach(context)
        }

        /**
         * Logs after the default, with the same hash tag that onDestroy uses, so the two can be
         * matched in the logs.
         */
        override fun onFragmentCreate(savedInstanceState: Bundle?) {
                super<FragmentLifecycleHelper>.onFragmentCreate(savedInstanceState)
                WebGameLogger.logIfEnabled("${getHashCodeTag()} onFragmentCreate", true)
        }

        override fun onFragmentViewCreated(view: View, savedInstanceState: Bundle?) = super<FragmentLifecycleHelper>.onFragmentViewCreated(view, savedInstanceState)

        override fun onFragmentUserInteractionChanged(show: Boolean) = super<FragmentLifecycleHelper>.onFragmentUserInteractionChanged(show)

        override fun onFragmentVisibilityChanged(visible: Boolean) = super<FragmentLifecycleHelper>.onFragmentVisibilityChanged(visible)

        override fun onFragmentViewStateRestored(savedInstanceState: Bundle?) {
                super<FragmentLifecycleHelper>.onFragmentViewStateRestored(savedInstanceState)
        }

        override fun onFragmentSaveInstanceState(outState: Bundle) {
                super<FragmentLifecycleHelper>.onFragmentSaveInstanceState(outState)
        }

        override fun onFragmentDetach() {
                super<FragmentLifecycleHelper>.onFragmentDetach()
        }

        override fun onFragmentDestroyView() = super<FragmentLifecycleHelper>.onFragmentDestroyView()

        override fun onFragmentStart() = super<FragmentLifecycleHelper>.onFragmentStart()

        override fun onFragmentStop() = super<FragmentLifecycleHelper>.onFragmentStop()

        override fun onFragmentDestroy() {
                super<FragmentLifecycleHelper>.onFragmentDestroy()
                WebGameLogger.logIfEnabled("${getHashCodeTag()} onFragmentDestroy", true)
        }

        /**
         * Pause and resume only log. They do not call the FragmentLifecycleHelper defaults and do
         * not pause or resume the engine.
         */
        override fun onFragmentPause() {
                WebGameLogger.logIfEnabled("${getHashCodeTag()} onFragmentPause")
        }
        /**
         * Each download state is only logged. FAILED uses the exception message, or a fixed text
         * when there is none, and states not listed fall to the else branch.
         */
        override fun onDownloadStatusChanged(status: DownloadStatus) {
                when(status.state){
                DownloadStatus.State.PENDING -> updateStatus("准备下载...")
                DownloadStatus.State.CONNECTING -> updateStatus("正在连接服务器...")
                DownloadStatus.State.DOWNLOADING -> {
                        // progress is treated as a fraction and truncated. For example, 0.456
                        // becomes 45%.
                        updateStatus("下载中: ${(status.progress * 100).toInt()}%, 速度: ${status.speedText}")
                }
                DownloadStatus.State.EXTRACTING -> updateStatus("解压中: ${(status.progress * 100).toInt()}%")
                DownloadStatus.State.EXTRACT_COMPLETED -> updateStatus("安装完成")
                // A failure is only logged here. Nothing retries the download or tells the view
                // model.
                DownloadStatus.State.FAILED -> updateStatus("下载失败: ${status.exception?.message ?: "未知错误"}")
                else -> updateStatus("下载异常: ${status.state}")
        } }

        /**
         * Like onFragmentPause, this only logs and leaves the engine alone.
         */
        override fun onFragmentResume() {
                WebGameLogger.logIfEnabled("${getHashCodeTag()} onFragmentResume")
        }
}
