/*
 * Starts a live-room game for a server game id by checking that games are allowed, fetching the
 * live game config from the server, checking the matched entry's version support and then passing
 * a GameEngineStartBean to one engine type. The engine is chosen by which id field of the config
 * entry is non-empty, tried in the order zego, tt, mesh, and otherwise falls back to game_id. Each
 * step of loadGame records an APM event through trackEnter. Before dispatching a load, loadGame
 * installs a LiveRoomAbilityProvider in GameEngineRegistry. Engines can then ask it for mic
 * changes and room or client JSON, which it reads from DranoLorState and UserSession at call time.
 */
package live.game.manager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.service.DranoLorApi
import apm.sdk.ApmSdk
import com.cydanix.ChannelConfigProvider as ChannelSettingProvider
import com.cydanix.core.common.data.member.EasyMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.LiveGameConfig
import com.cydanix.dranolor.dranolor_api.game.bean.TTLiveInfoBean
import com.cydanix.dranolor.dranolor_api.game.bean.TTUserBean
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.awaitResponse
import com.daltavia.feature.webview.bean.ClientInfo
import live.game.manager.PublicLiveGameHelper
import app.config6.ConfigManager
import game.engine.GameEngineRegistry
import dranolor.room.DranoLorRoomRepository
import app.game.GameEngineStartBean
import app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.DranoLorRepository
import app.live.room.DranoLorState
import app.log4.Logger2
import app.settings.SettingsProvider as MeshGameEngine
import app.network.ApiClient
import app.scheduling.MainDispatcher
import session.UserSession
import game.engine2.GameEngineListener as SudGameEngine
import app.coroutine2.Globals.ToastUtils
import app.live.track.GameVersionChecker
import gameengine.WebGameEngine
import game.engine.GameEngine as ZegoGameEngine

object PublicLiveGameLoadHelper {

    private val TAG = "PublicLiveGameLoadHelper"

    /**
     * Must run in a coroutine. Returns false when the id is empty, games are switched off, no
     * config entry matches or the version is unsupported. Returns true once a load is dispatched,
     * even if no matching engine is registered, because each send method uses ?. on findEngine.
     */
    suspend fun loadGame(
        gameId: String?,
        roomId: String?,
        fragment: Fragment,
        gameContainer: ViewGroup,
        member: Member?,
        scene : GameEnterSource,
    ): Boolean {
        // Runs first, so an empty id or a disabled switch records no tracking event.
        checkGameAvailable(gameId).let {
            if (!it) {
                return false
            }
        }

        trackEnter(gameId,null,roomId,scene,"startLoadGame")
        // The config is fetched again on every call. A failed fetch and a missing id both end in
        // the notSupportGame branch. If several entries share the game_id, the first one wins.
        val gameInfo =
            fetchGameConfig()?.game_list?.firstOrNull { gameInfo -> gameId == gameInfo.game_id }
        if (gameInfo == null) {
            trackEnter(gameId,null,roomId,scene,"notSupportGame")
            ToastUtils.showText("不支持的游戏类型")
            return false
        }
        if (!GameVersionChecker.isVersionSupported(gameInfo.game_support_version)) {
            trackEnter(gameId,gameInfo.game_id,roomId,scene,"notSupportVersion")
            ToastUtils.showText("当前版本不支持该游戏，请升级新版本体验")
            return false
        }
        // Runs before any engine load, so the engine can reach the room provider as soon as it
        // starts.
        registerAbilityProvider()
        // The order sets the priority: an entry with both tt_game_id and mesh_game_id set goes to
        // sendMisaNixGame. Each bean carries the engine-specific id rather than the server gameId.
        if (!gameInfo.zego_game_id.isNullOrEmpty()) {
            trackEnter(gameId,gameInfo.zego_game_id,roomId,scene,"loadDalnoNia")
            sendDalnoNia(
                GameEngineStartBean(
                    gameInfo.zego_game_id,
                    roomId,
                    member,
                    fragment,
                    gameContainer
                ), scene
            )
        } else if (!gameInfo.tt_game_id.isNullOrEmpty()) {
            trackEnter(gameId,gameInfo.tt_game_id,roomId,scene,"loadMisaNixGame")
            sendMisaNixGame(
                GameEngineStartBean(
                    gameInfo.tt_game_id,
                    roomId,
                    member,
                    fragment,
                    gameContainer
                ), scene
            )
        } else if(!gameInfo.mesh_game_id.isNullOrEmpty()){
            trackEnter(gameId,gameInfo.mesh_game_id,roomId,scene,"loadQuaneLia")
            sendQuaneLia(
                GameEngineStartBean(
                    gameInfo.mesh_game_id,
                    roomId,
                    member,
                    fragment,
                    gameContainer
                ), scene
            )
        } else {
            trackEnter(gameId,gameInfo.mesh_game_id,roomId,scene,"loadSudGame")
            // The fallback passes the config entry's own game_id to the engine.
            sendSudGame(
                GameEngineStartBean(
                    gameInfo.game_id,
                    roomId,
                    member,
                    fragment,
                    gameContainer
                ), scene
            )
        }
        return true
    }

    /**
     * Logs the call and tracks an event whose path ends with section, so "notSupportGame" becomes
     * "/live/game_enter/notSupportGame". Null ids and room are sent as empty strings.
     */
    private fun trackEnter(serverGameId: String?, settingGameId: String?, roomId: String?, scene: GameEnterSource, section: String?) {
        Logger2.info(TAG, "apmGameEnter ::, section = $section, serverGameId = $serverGameId, settingGameId = $settingGameId, roomId = $roomId, scene = ${scene.value}")
        ApmSdk.collector.track("/live/game_enter/$section") {
            put("server_game_id", serverGameId ?: "")
            put("setting_game_id", settingGameId ?: "")
            put("room_id", roomId ?: "")
            put("scene", scene.value)
        }
    }

    fun sendDalnoNia(
        gameBean: GameEngineStartBean,
        scene : GameEnterSource
    ) {
        // Looks up the engine by its class and silently skips the load when none is registered.
        GameEngineRegistry.findEngine(ZegoGameEngine::class.java)?.loadGame(gameBean)
    }


    fun sendSudGame(
        gameBean: GameEngineStartBean,
        scene : GameEnterSource
    ) {
        // Only entering from the room calls stopPlayback before the load; both steps look the
        // engine up separately.
        if (scene == GameEnterSource.FROM_ENTER_ROOM){
            GameEngineRegistry.findEngine(SudGameEngine::class.java)
                ?.stopPlayback()
        }
        GameEngineRegistry.findEngine(SudGameEngine::class.java)
            ?.loadGame(gameBean)
    }

    fun sendMisaNixGame(
        gameBean: GameEngineStartBean,
        scene : GameEnterSource
    ) {
        GameEngineRegistry.findEngine(WebGameEngine::class.java)?.loadGame(gameBean)
    }

    fun sendQuaneLia(
        gameBean: GameEngineStartBean,
        scene : GameEnterSource
    ) {
        GameEngineRegistry.findEngine(MeshGameEngine::class.java)
            ?.loadGame(gameBean)
    }

    fun registerAbilityProvider() {
        GameEngineRegistry.setProvider(LiveRoomAbilityProvider())
    }

    /**
     * Calls the config API on Dispatchers.IO. On success with a live_game_config, it stores that
     * config on the AppConfiguration held by the module config pref, so later readers of that pref
     * see it. On failure or missing data it returns null and leaves the pref untouched.
     */
    suspend fun fetchGameConfig(): LiveGameConfig? {
        return withContext(Dispatchers.IO) {
            val result = ApiClient.getDefaultService(DranoLorApi::class.java).getConfigByName("live_game_config")
                .awaitResponse()
            if (result is HttpResult.OnHttpSuccess) {
                result.data?.live_game_config?.let { config ->
                    (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.live_game_config = config
                }
                result.data?.live_game_config
            } else {
                null
            }
        }
    }

    /**
     * Answers engine callbacks from whatever DranoLorState room is current at call time, not the
     * room passed to loadGame.
     */
    internal class LiveRoomAbilityProvider : DranoLorRepository {
        override fun getLiveRoomInfo(from: String?): DranoLorRoom? {
            Logger2.info(
                TAG,
                "setLiveRoomAbilityProvider::getLiveRoomInfo,from=${from}"
            )
            return DranoLorState.getLiveRoom()
        }

        override fun checkLiveStatus(from: String?, cb: (isSuccess: Boolean) -> Unit) {
            // True only if a room exists, the current member is found in it and that member is on
            // mic; a null at any step gives false.
            val needMic =
                DranoLorState.getLiveRoom()?.getMemberById(UserSession.getCurrentMemberId())
                    ?.isInMic() == true
            if (needMic) {
                // Leaves the mic in the current room and passes its success flag straight to cb.
                DranoLorRoomRepository().exitMic(DranoLorState.getLiveRoom()?.id, null) { isSuccess, respMessage ->
                    Logger2.info(
                        TAG,
                        "setLiveRoomAbilityProvider::selfDownMic:: exitMic :: success = ${isSuccess},from=${from}"
                    )
                    cb(isSuccess)
                }
            } else {
                Logger2.info(
                    TAG,
                    "setLiveRoomAbilityProvider::selfDownMic:: alreadyDownMic,from=${from}"
                )
                // Even when nothing needs doing, cb runs 20 ms later on the main dispatcher, so
                // callers always get the result asynchronously.
                MainDispatcher.postDelayed(20L) {
                    cb(true)
                }
            }
        }

        override fun getRoomId(from: String?): String {
            // "web_center" receives only the id and mode, defaulting to "" and 0 when there is no
            // room; other callers receive the whole room serialized.
            if (from == "web_center") {
                val bean = TTLiveInfoBean()
                bean.id = DranoLorState.getLiveRoom()?.id ?: ""
                bean.mode = DranoLorState.getLiveRoom()?.mode ?: 0
                return JsonUtils.toJson(bean)
            }
            return JsonUtils.toJson(DranoLorState.getLiveRoom())
        }

        override fun getRoomName(from: String?): String {
            Logger2.info(
                TAG,
                "setLiveRoomAbilityProvider::getClientInfoJson,from=${from}"
            )
            // For "web_center", a TTUserBean is built from a subset of ClientInfo: timestamp,
            // member id pair, api key, code tag, channel, auth token and URL. Other callers
            // receive the full ClientInfo JSON.
            if (from == "web_center") {
                val clientInfo = ClientInfo()
                val ttUserInfo = TTUserBean()
                ttUserInfo.current_timestamp = clientInfo.current_timestamp
                val member = EasyMember()
                member.id = clientInfo.current_member?.id
                member.member_id = clientInfo.current_member?.member_id
                ttUserInfo.current_member = member
                ttUserInfo.api_key = clientInfo.api_key
                ttUserInfo.code_tag = clientInfo.code_tag
                ttUserInfo.channel = clientInfo.channel
                ttUserInfo.auth_token = clientInfo.auth_token
                ttUserInfo.httpUrl = clientInfo.httpUrl
                // Only the brand header is forwarded, as "" when ClientInfo has none.
                ttUserInfo.headerParam = mapOf(
                    "brand" to (clientInfo.headerParam["brand"] ?: "")
                )
                Logger2.info(
                    TAG,
                    "setLiveRoomAbilityProvider::getClientInfoJson,ttUserInfo = ${JsonUtils.toJson(ttUserInfo)}"
                )
                return JsonUtils.toJson(ttUserInfo)
            }
            return JsonUtils.toJson(ClientInfo())
        }

        override fun updateLiveStatus(from: String?, cb: (isSuccess: Boolean) -> Unit) {
            // Moves the user onto the mic, then delivers the result 50 ms later on the main
            // dispatcher.
            PublicLiveGameHelper.upMic {
                Logger2.info(
                    TAG,
                    "setLiveRoomAbilityProvider::selfUpMic :: success = ${it},from=${from}"
                )
                MainDispatcher.postDelayed(50L) {
                    cb(it)
                }
            }
        }

    }

    /**
     * Returns false for a null or empty id. It also returns false when the channel's game_enable
     * switch is true. When the channel setting or switch is missing, the null-safe comparison
     * yields false, so the game counts as available.
     */
    fun checkGameAvailable(game_id: String?): Boolean {
        if (game_id.isNullOrEmpty()) {
            Logger2.info(TAG, "游戏ID为空，无法加载游戏")
            return false
        }
        val configuration = ChannelSettingProvider.getChannelSetting()
        val baseSwitchDetails = configuration?.game_enable
        // An enabled game_enable switch turns the game feature off
        if (baseSwitchDetails?.switch == true) {
            Logger2.info(TAG, "当前版本游戏功能已被禁用")
            return false
        }
        return true
    }
}
