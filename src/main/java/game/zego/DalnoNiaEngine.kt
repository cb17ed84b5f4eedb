/*
 * Connects a game-host session to the DalnoNia game SDK and reports its progress through a
 * ZegoEngineViewModel. loadGame runs a coroutine that checks real-name status, confirms the
 * fragment is attached, fetches a token, initializes the SDK and, on error code 0, attaches the
 * game view and sends a "loaded" action. The SDK's event handler maps start and game actions,
 * player state and unload events onto the same view model, using DalnoNiaManager.gameStarted as
 * shared state between those callbacks. exitGame unloads the SDK game and clears gameId, which
 * runIfGameLoaded checks.
 */
package game.zego

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config6.ConfigManager
import app.callback2.SuccessCallback
import app.game.GameEngineStartBean
import app.game.api.GameApi
import app.log4.Logger2 as AppLogger
import app.network.ApiClient
import app.state2.GameState
import app.state2.LoadState
import app.state2.PlayerState
import app.text.isNullish
import apm.ApmTracker
import coroutine.JobFactory
import app.util.dpToPx
import app.dalnonia.GameEventHandler
import app.dalnonia.DalnoNiaManager
import com.quararo.game.game_engine_zego.bean.DalnoNiaTokenBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.awaitResponse
import com.daltavia.core.rtc.game.bean.DalnoNiaParams
import game.engine.GameEngine
import game.engine.vm.ZegoEngineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zego.action.ZegoActionGameLoad
import zego.action.ZegoActionPlayerIn
import zego.action.ZegoActionPlayerStateUpdate

class DalnoNiaEngine : GameEngine {

    private val tag: String = "DalnoNiaEngineImpl"
    /**
     * Set at the start of loadGame and cleared by exitGame; used as the game key for every
     * ApmTracker event, including those fired from SDK callbacks.
     */
    private var gameId: String? = null

    /**
     * Single view model instance returned by getViewModel; every SDK event that reaches the host
     * is sent through it.
     */
    private var gameHandler: ZegoEngineViewModel = ZegoEngineViewModel()


    override fun getViewModel(): ZegoEngineViewModel {
        return gameHandler
    }

    /**
     * Runs block only while gameId is non-null, that is, after loadGame and before exitGame.
     */
    private fun runIfGameLoaded(block: () -> Unit) {
        gameId ?: return
        block.invoke()
    }

    /**
     * 检查实名状态
     */
    private suspend fun checkIsRealName(): Boolean {
        // Any response other than OnHttpSuccess counts as not verified, and loadGame then stops
        // without initializing the SDK.
        return withContext(Dispatchers.IO) {
            ApiClient.getDefaultService(GameApi::class.java).getRealAuthInfo()
                .awaitResponse() is HttpResult.OnHttpSuccess<*>
        }
    }

    /**
     * Called from onTokenWillExpire; a failed request still calls updateToken, with an empty
     * string.
     */
    private suspend fun refreshZegoToken() {
        val tokenBean = requestZegoToken()
        DalnoNiaManager.updateToken(tokenBean?.token ?: "")
    }

    /**
     * 请求Token
     */
    private suspend fun requestZegoToken(): DalnoNiaTokenBean? {
        // Returns null for any non-success response. The unchecked cast assumes a success result
        // carries a DalnoNiaTokenBean.
        return withContext(Dispatchers.IO) {
            (ApiClient.getDefaultService(GameApi::class.java).getDalnoNiaToken()
                .awaitResponse() as? HttpResult.OnHttpSuccess<DalnoNiaTokenBean?>)?.data
        }
    }

    /**
     * callback receives the SDK init result; loadGame only attaches the view when it reports
     * errorCode 0.
     */
    private suspend fun initDalnoNia(self: Member?, callback: (errorCode: Int, errorMsg: String?) -> Unit) {
        val tokenRes = requestZegoToken()
        ApmTracker.trackGameAction("zego", gameId, "requestZegoToken") {
            put("token", tokenRes?.token ?: "")
        }
        // If the token is null or empty this returns without calling callback, so loadGame never
        // attaches a view or sends a load action.
        if (tokenRes?.token.isNullOrEmpty()) {
            AppLogger.i(tag, "initDalnoNia :: token is null")
            return
        }

        AppLogger.i(tag, "initDalnoNia::token = ${tokenRes?.token}")

        DalnoNiaManager.initSdk(DalnoNiaParams(
            appId = 0L,
            token = tokenRes?.token ?: "",
            userId = self?.id ?: "",
            userName = self?.nickname ?: "",
            userAvatar = self?.avatar ?: ""
        ), object : GameEventHandler {
            // The request is acknowledged before it is classified, so the SDK gets onSuccess even
            // for actions that match neither check.
            override fun onGameActionRequest(actionId: Int, data: String?, successCallback: SuccessCallback?) {
                AppLogger.i(tag, "initDalnoNia::onGameActionRequest actionId = $actionId,data = $data")
                successCallback?.onSuccess()

                // A start action sets gameStarted to true and a game action resets it to false;
                // each case sends a PlayerIn action for the local member with the same flag.
                if (DalnoNiaManager.isStartAction(actionId)) {
                    DalnoNiaManager.gameStarted = true
                    gameHandler.sendPlayerIn(ZegoActionPlayerIn(self?.id, true))
                    return
                } else if (DalnoNiaManager.isGameAction(actionId)) {
                    DalnoNiaManager.gameStarted = false
                    gameHandler.sendPlayerIn(ZegoActionPlayerIn(self?.id, false))
                }
            }

            override fun onActionEventUpdate(actionId: Int, data: String?) {
                AppLogger.i(tag, "initDalnoNia::onActionEventUpdate actionID = $actionId,data = $data")
            }

            override fun onChargeRequire(gameId: String?) {
                AppLogger.i(tag, "initDalnoNia::onChargeRequire gameId = $gameId")
            }

            override fun onGameError(errorCode: Int, errorMessage: String?) {
                AppLogger.i(tag, "initDalnoNia::onGameError errorCode = $errorCode,errorMessage = $errorMessage")
            }

            override fun onGameResult(gameId: String?) {
                AppLogger.i(tag, "initDalnoNia::onGameResult gameId = $gameId")
            }

            override fun onGameSoundPlay(name: String?, isPlay: Boolean, url: String?, isLoop: Boolean, volume: Int) {
                AppLogger.i(
                    tag,
                    "initDalnoNia::onGameSoundPlay name = $name,isPlay = $isPlay,url = $url,isLoop = $isLoop,volume = $volume"
                )
            }

            override fun onGameSoundVolumeChange(name: String?, volume: Int) {
                AppLogger.i(tag, "initDalnoNia::onGameSoundVolumeChange name = $name,volume = $volume")
            }

            override fun onGameStateUpdateWithCode(gameState: GameState?, reasonCode: Int) {
                AppLogger.i(tag, "initDalnoNia::onGameStateUpdate :: gameState = $gameState,reasonCode = $reasonCode")
            }

            override fun onGameStateUpdate(gameState: GameState?) {
                AppLogger.i(tag, "initDalnoNia::onGameStateUpdate :: gameState = $gameState")
            }

            override fun onGameLoadStateUpdate(loadState: LoadState) {
                AppLogger.i(tag, "initDalnoNia::onGameLoadStateUpdate :: loadState = $loadState")
            }


            override fun onMicStateChange(isMute: Boolean) {
                AppLogger.i(tag, "initDalnoNia::onMicStateChange isMute = $isMute")
            }

            override fun onPlayerStateUpdate(playerState: PlayerState?) {
                AppLogger.i(tag, "initDalnoNia::onPlayerStateUpdate :: gamePlayerState = $playerState")
                // The first flag is true only for PlayerStartPlay; the second reads gameStarted as
                // last set in onGameActionRequest, so the result depends on the order in which
                // those callbacks arrive.
                gameHandler.sendPlayerStateUpdate(ZegoActionPlayerStateUpdate(
                    playerState == PlayerState.PlayerStartPlay,
                    DalnoNiaManager.gameStarted
                ))
            }

            override fun onSpeakerStateChange(list: List<String>?, isMute: Boolean) {
                AppLogger.i(tag, "initDalnoNia::onSpeakerStateChange isMute = $isMute")
            }

            override fun onTokenWillExpire() {
                AppLogger.i(tag, "initDalnoNia::onTokenWillExpire")
                ApmTracker.trackGameAction("zego", gameId, "TokenWillExpire")
                // Refreshes in a separate coroutine so the SDK callback returns at once; the new
                // token is passed to DalnoNiaManager.updateToken.
                JobFactory.getScope().launch {
                    refreshZegoToken()
                }
            }

            override fun onUnloaded(gameId: String?) {
                AppLogger.i(tag, "initDalnoNia::onUnloaded gameId = $gameId")
                // Guards against running twice: once the engine is released, a later unload sends
                // no second "not loaded" action and makes no second release call.
                if (DalnoNiaManager.isEngineReleased()) {
                    AppLogger.i(tag, "initDalnoNia::has Released")
                    return
                }

                gameHandler.sendGameLoad(ZegoActionGameLoad(false))
                DalnoNiaManager.release()
            }
        }, { errorCode, errorMessage ->
            callback(errorCode, errorMessage)
        })
    }

    private fun attachGameView(
        fragment: Fragment?,
        member: Member?,
        dalnoNiaId: String?,
        roomId: String?,
        container: ViewGroup?
    ) {
        // Checked again here because this runs inside the SDK init callback, which can arrive
        // after loadGame's own fragment check.
        if (fragment == null || !fragment.isAdded) return
        if (container == null) return
        container.setPadding(0, 68.dpToPx(), 0, 54.dpToPx())
        // Color.parseColor throws if the configured hex string is not a valid color.
        container.setBackgroundColor(Color.parseColor(getGameBackgroundColor(dalnoNiaId)))
        AppLogger.i(tag, "dalnoNiaId = $dalnoNiaId")
        // With a null id the container is padded and colored, but no game is loaded into it; a
        // null roomId is passed as an empty string.
        dalnoNiaId?.let {
            DalnoNiaManager.loadGame(it, roomId ?: "", container) { errorCode ->
                AppLogger.i(tag, "loadGame errorcode = $errorCode")
                ApmTracker.trackGameAction(
                    "zego",
                    gameId,
                    "LoadDalnoNia"
                ) {
                    put("error_code", errorCode.toString())
                }
            }
        }
    }

    /**
     * Looks up the configured game whose zego_game_id equals the id. With no configuration, no
     * match or a null hex value it returns "#000000".
     */
    private fun getGameBackgroundColor(gameId: String?): String {
        var packgroundColor = "#000000"

        val configuration = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)

        configuration?.live_game_config?.game_list?.find {
            // For a null gameId, toString() yields "null", so only an entry with that literal id
            // would match.
            it.zego_game_id == gameId.toString()
        }?.let {
            packgroundColor = it.game_containerview_bgcolor_hex ?: "#000000"
        }

        return packgroundColor
    }

    /**
     * gameId is stored right away, before the coroutine runs, so exitGame can clear it even if
     * loading stops at a later check.
     */
    override fun loadGame(gameStartBean: GameEngineStartBean) {
        this.gameId = gameStartBean.gameId
        JobFactory.getScope().launch {
            AppLogger.i(tag, "loadGame :: game_id = ${gameStartBean.gameId}, room_id=${gameStartBean.roomId}")
            ApmTracker.trackGameAction("zego", gameStartBean.gameId, "loadGame")

            val isRealName = checkIsRealName()
            ApmTracker.trackGameAction(
                "zego",
                gameStartBean.gameId,
                "checkRealName"
            ) {
                put("is_real_name", "$isRealName")
            }
            AppLogger.i(tag, "loadGame :: isRealName = $isRealName")

            // If the member has not passed real-name verification, loading ends here with no SDK
            // initialization and no view-model event.
            if (!isRealName) return@launch

            val fragment = gameStartBean.fragment
            // A detached fragment means there is nowhere to show the game, so the SDK is not
            // initialized.
            if (fragment == null || fragment.isAdded == false) {
                AppLogger.i(tag, "loadGame :: fragment not add")
                return@launch
            }

            initDalnoNia(self = gameStartBean.member) { errorCode, errorMessage ->
                AppLogger.i(tag, "errorCode = $errorCode, errorMessage = $errorMessage")
                ApmTracker.trackGameAction(
                    "zego",
                    gameId,
                    "InitZegoSDK"
                ) {
                    put("error_code", errorCode.toString())
                    put("error_message", errorMessage ?: "")
                }
                // Only a zero error code leads to the view being attached and sendGameLoad(true)
                // being sent. Any other code is only logged and tracked.
                if (errorCode == 0) {
                    attachGameView(gameStartBean.fragment, gameStartBean.member, gameStartBean.gameId, gameStartBean.roomId, gameStartBean.gameContainer)
                    gameHandler.sendGameLoad(ZegoActionGameLoad(true))
                }
            }
        }
    }

    /**
     * The SDK unload call is made whether or not loadGame ran. The "unLoadGame" event is tracked
     * only if gameId was still set.
     */
    override fun exitGame(context: Context?) {
        if (!DalnoNiaManager.currentGameId.isNullish()) {
            AppLogger.i(tag, "zegoExit")
        }

        DalnoNiaManager.unloadGame(isTouchExit = true)
        runIfGameLoaded {
            ApmTracker.trackGameAction("zego", gameId, "unLoadGame")
        }

        // Clearing gameId turns runIfGameLoaded into a no-op until the next loadGame call.
        gameId = null
    }

}
