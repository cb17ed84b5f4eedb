/*
 * Wraps one ZegoMiniGameEngine held in a process-wide object. initSdk fetches the engine and
 * registers a handler that forwards each SDK callback to a GameEventHandler, converting load, game
 * and player states through GameStateMapper. It then initialises the engine with the app id from
 * RtcService config. loadGame attaches a render container, loads a game in match-in-game mode and
 * records its id; unloadGame clears that id, and release tears the engine down. initSdk must run
 * first: every engine call goes through the nullable engine field and is skipped while it is null.
 */
package app.dalnonia

import android.view.ViewGroup
import app.callback2.SuccessCallback
import app.game.state.GameStateMapper
import app.log4.Logger2
import com.daltavia.core.rtc.RtcService
import com.daltavia.core.rtc.game.bean.DalnoNiaParams
import im.zego.minigameengine.IDalnoNiaActionCallback
import im.zego.minigameengine.IDalnoNiaEngineHandler
import im.zego.minigameengine.DalnoNiaLoadState
import im.zego.minigameengine.DalnoNiaMode
import im.zego.minigameengine.DalnoNiaPlayerState
import im.zego.minigameengine.DalnoNiaRobotConfig
import im.zego.minigameengine.DalnoNiaState
import im.zego.minigameengine.DalnoNiaUserInfo
import im.zego.minigameengine.ZegoMiniGameEngine

object DalnoNiaManager {
    private const val TAG = "DalnoNiaManager"

    /**
     * Null until initSdk and again after release; isEngineReleased reads only this field.
     */
    var engine: ZegoMiniGameEngine? = null
    /**
     * Set by loadGame right after the load request is issued, not when the load succeeds, and
     * cleared by unloadGame.
     */
    var currentGameId: String? = null
    var gameStarted = false

    /**
     * Ids recognised by isGameAction. ACTION_START (1002) is not in this set, so
     * isGameAction(1002) is false while isStartAction(1002) is true.
     */
    val ACTION_IDS = arrayOf(1001, 1003)

    const val ACTION_START = 1002
    const val ACTION_RESTART = 1006

    /**
     * Does nothing before initSdk or after release, so a refreshed token has nowhere to go once
     * the engine reference is dropped.
     */
    fun updateToken(token: String) {
        engine?.updateToken(token)
    }

    /**
     * 初始化 ZEGO 游戏 SDK
     *
     * @param zegoConfig SDK 配置信息（用户信息、token 等）
     * @param handler 游戏事件回调
     * @param initCallback 初始化结果回调
     */
    fun initSdk(zegoConfig: DalnoNiaParams, handler: GameEventHandler, initCallback: (Int, String) -> Unit) {
        // The engine is fetched again on every call, so calling initSdk after release makes
        // isEngineReleased false again.
        this.engine = ZegoMiniGameEngine.getInstance()

        val userInfo = DalnoNiaUserInfo(
            zegoConfig.userId,
            zegoConfig.userName,
            zegoConfig.userAvatar
        )

        // 注册游戏引擎回调
        engine?.setGameEngineHandler(object : IDalnoNiaEngineHandler {

            override fun onActionEventUpdate(eventCode: Int, eventData: String) {
                handler.onActionEventUpdate(eventCode, eventData)
            }

            override fun onChargeRequire(chargeInfo: String) {
                handler.onChargeRequire(chargeInfo)
            }

            // The SDK callback is wrapped in a SuccessCallback, so the SDK hears of success only
            // when the app handler calls onSuccess. There is no failure path, and a null SDK
            // callback is tolerated.
            override fun onGameActionRequest(
                actionId: Int,
                actionParams: String,
                callback: IDalnoNiaActionCallback?
            ) {
                Logger2.info(TAG, "onGameActionRequest actionID = $actionId")
                handler.onGameActionRequest(actionId, actionParams, object : SuccessCallback {
                    override fun onSuccess() {
                        Logger2.info(TAG, "onGameActionRequest actionID = $actionId")
                        callback?.onSuccess()
                    }
                })
            }

            override fun onGameError(errorCode: Int, errorMsg: String) {
                handler.onGameError(errorCode, errorMsg)
            }

            override fun onGameLoadStateUpdate(state: DalnoNiaLoadState) {
                handler.onGameLoadStateUpdate(GameStateMapper.toLoadState(state))
            }

            override fun onGameResult(result: String) {
                handler.onGameResult(result)
            }

            override fun onGameSoundPlay(
                soundName: String,
                isLoop: Boolean,
                soundSource: String,
                isMute: Boolean,
                volume: Int
            ) {
                handler.onGameSoundPlay(soundName, isLoop, soundSource, isMute, volume)
            }

            override fun onGameSoundVolumeChange(soundName: String, volume: Int) {
                handler.onGameSoundVolumeChange(soundName, volume)
            }

            override fun onGameStateUpdate(state: DalnoNiaState) {
                handler.onGameStateUpdate(GameStateMapper.toGameState(state))
            }

            override fun onGameStateUpdate(state: DalnoNiaState, errorCode: Int) {
                handler.onGameStateUpdateWithCode(GameStateMapper.toGameState(state), errorCode)
            }

            override fun onMicStateChange(enabled: Boolean) {
                handler.onMicStateChange(enabled)
            }

            override fun onPlayerStateUpdate(state: DalnoNiaPlayerState) {
                handler.onPlayerStateUpdate(GameStateMapper.toPlayerState(state))
            }

            // Not delegated to the handler: every request gets a default-constructed
            // DalnoNiaRobotConfig, whatever the key.
            override fun onRobotConfigRequire(key: String): DalnoNiaRobotConfig {
                return DalnoNiaRobotConfig()
            }

            override fun onSpeakerStateChange(speakerIds: MutableList<String>, enabled: Boolean) {
                handler.onSpeakerStateChange(speakerIds, enabled)
            }

            override fun onTokenWillExpire() {
                handler.onTokenWillExpire()
            }

            override fun onUnloaded(gameId: String?) {
                handler.onUnloaded(gameId)
            }
        })

        // 初始化 SDK
        val appId = com.daltavia.core.rtc.RtcService.config?.zegoAppId
            ?.toLongOrNull() ?: 0L
        // A missing config or a non-numeric zegoAppId gives 0L instead of throwing. For example,
        // "abc".toLongOrNull() is null, so 0L is passed.
        engine?.init(
            appId,
            zegoConfig.token,
            userInfo
        ) { errorCode: Int, msg: String ->
            Logger2.info(TAG, "initDalnoNiaSdk errorCode:$errorCode msg:$msg")
            // The SDK error code and message go straight to the caller; nothing here checks the
            // code for success.
            initCallback.invoke(errorCode, msg)
        }

        Logger2.info(TAG, "zego game version ${ZegoMiniGameEngine.getVersion()}")
    }

    /**
     * 加载游戏
     *
     * @param gameId 游戏 ID
     * @param roomId 房间 ID
     * @param gameContainer 游戏渲染容器
     * @param callback 加载结果回调
     */
    fun loadGame(gameId: String, roomId: String, gameContainer: ViewGroup, callback: (Int) -> Unit) {
        engine?.setGameContainer(gameContainer)

        // Extra load options as a nested map: roomID comes from the caller and minGameCoin is
        // fixed at 0L. In specificConfig, showInGameExitBtn is the Int 0 and showCopyright is the
        // String "1"; the two value types are passed as written.
        val ext = HashMap<String, Any>()
        ext["roomID"] = roomId
        ext["minGameCoin"] = 0L
        val specificConfig = HashMap<String, Any>()
        specificConfig["showInGameExitBtn"] = 0
        specificConfig["showCopyright"] = "1"
        ext["specificConfig"] = specificConfig
        engine?.loadGame(
            gameId, DalnoNiaMode.DalnoNiaModeMatchInGame, ext
        ) { errorCode: Int, msg: String ->
            invokeLoadCallback(callback, errorCode, msg)
        }

        this.currentGameId = gameId
    }

    /**
     * Reduces the SDK's (code, message) result to the single error code that loadGame's caller
     * receives.
     */
    private fun invokeLoadCallback(
        callback: (Int) -> Unit,
        errorCode: Int,
        msg: String?
    ) {
        callback.invoke(errorCode)
    }

    /**
     * The id is cleared before the engine call, so it becomes null even when no engine exists;
     * isTouchExit is passed through unchanged.
     */
    fun unloadGame(isTouchExit: Boolean) {
        this.currentGameId = null
        engine?.unloadGame(isTouchExit)
    }

    /**
     * unInit runs before the handler is detached, so any callback the engine raises during unInit
     * still reaches the GameEventHandler. The reference is dropped last, and currentGameId is left
     * unchanged.
     */
    fun release() {
        engine?.unInit()
        engine?.setGameEngineHandler(null)
        this.engine = null
    }

    fun isEngineReleased(): Boolean = engine == null

    fun isGameAction(actionId: Int): Boolean = ACTION_IDS.contains(actionId)

    fun isStartAction(actionId: Int): Boolean = actionId == ACTION_START
}
