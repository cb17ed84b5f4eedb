/*
 * Lets a live room run in-room games. It loads the game list from the network and falls back to
 * the locally stored module config, tells the server when a game starts or ends, and moves the
 * current user onto or off a mic seat as they join or leave a game. Room and user state is read
 * each time from DranoLorState and UserSession, not kept here. Every network call is asynchronous
 * and reports back through callbacks. autoStartGame chains findGame, fetchGameList and a delayed
 * callStartGame, and onPlayerIn either leaves the game or calls upMic.
 */
package live.game.manager

import app.net.request.request

import app.api.service.DranoLorApi
import app.charset.parseIntOrNull
import app.charset.parseLongOrNull
import app.config6.ConfigManager
import app.coroutine2.Globals
import app.live.room.DranoLorState
import app.live.track.GameVersionChecker
import app.live.track.LiveRoomTracker
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.text.isNullish
import bririrex.BririRexService
import com.cydanix.ChannelConfigProvider
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.GameInfoBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import dranolor.room.DranoLorRoomRepository
import app.generated.AppLogger
import session.UserSession
import java.util.UUID

object PublicLiveGameHelper {

    const val TAG = "PublicLiveGameHelper"

    val liveData = WrapLivedata<Boolean>()

    // 获取游戏列表：优先走网络拉取最新配置，拿到后同步缓存到本地配置；请求失败时回退到本地配置
    fun fetchGameList(callback: (List<GameInfoBean>?) -> Unit) {
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getConfigByName("live_game_config")
            .request {
                setOnResponse { call, result ->
                    result?.live_game_config?.run {
                        val config =
                            ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                        config?.live_game_config = this
                    }
                    // A successful response that has no live_game_config gives the callback null;
                    // this branch does not fall back to the local list.
                    callback(result?.live_game_config?.game_list)
                }
                // The server answered with an error, so the list comes from the locally stored
                // config. That list is null if nothing is stored.
                setOnError { call, response ->
                    val config =
                        ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                    callback(config?.live_game_config?.game_list)
                }
                // The request itself failed, for example on a transport exception, and the same
                // local fallback as the error branch is used.
                setOnFailure { call, t ->
                    val config =
                        ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                    callback(config?.live_game_config?.game_list)
                }
            }
    }

    /**
     * Fire-and-forget. roomId becomes an Int, or null if it can't be parsed. gameId becomes a
     * Long, with 0 when it is missing or unparsable, so "abc" is sent as 0. Only a response is
     * logged; no error or failure handler is set.
     */
    fun callEndGame(roomId: String?, gameId: String?) {
        AppLogger.logger.i(
            TAG,
            " callEndGame :: roomId = $roomId, gameId = $gameId"
        )
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .closeGame(roomId?.parseIntOrNull(), gameId?.parseLongOrNull() ?: 0)
            .enqueueCall {
                setOnResponse { call, any ->
                    AppLogger.logger.i(
                        TAG,
                        "callEndGame onResponse :: call = $call, any = $any"
                    )
                }
            }
    }

    /**
     * Reacts when a game reports that a player entered or left it. Only the current user, as a
     * member of the current room outside a family PK game, is handled: leaving calls leaveGame,
     * and entering while off mic calls upMic with its result ignored.
     */
    fun onPlayerIn(userId: String?, isIn: Boolean) {
        var roomState = DranoLorState.instance
        var room = roomState.liveRoom
        val mic_state = room?.getMemberById(userId)?.mic_state
        Logger2.info(
            "onPlayerMGCommonPlayerIn",
            "model.isIn:" + isIn + ",userId:" + userId + "mic_state:" + mic_state
        )
        if (room?.isInFamilyPKGame() == true) {
            Logger2.info("onPlayerMGCommonPlayerIn", "check dont need handle")
            return
        }
        // Events for other users, for a null user, or with no room or no membership are logged and
        // dropped.
        if (userId == null || userId != UserSession.currentUserId() || room == null || room.getMemberById(
                userId
            ) == null
        ) {
            Logger2.info("onPlayerMGCommonPlayerIn", "check dont need handle")
            return
        }
        if (isIn == false) {
            Logger2.info("onPlayerMGCommonPlayerIn", "退出游戏 model.isIn:" + isIn + ",userId:" + userId)
            // Reads the room id again from DranoLorState instead of using the local room captured
            // above.
            DranoLorRoomRepository().leaveGame(DranoLorState.instance.liveRoom?.id, null, null)
        }
        if (isIn == true) {
            var roomMember = room.getMemberById(userId)
            if (roomMember?.isInMic() != true) {
                Logger2.info("onPlayerMGCommonPlayerIn", "加入游戏 model.isIn:" + isIn + ",userId:" + userId)
                upMic { }
            }
        }
    }

    /**
     * Judging by the early returns, type 0 asks for the mic off and type 1 for the mic on. If the
     * mic is already in the wanted state, the callback gets true and no request is sent. Any other
     * type skips both checks and goes to the server.
     */
    fun switchMic(type: Int, callback: (Boolean) -> Unit) {
        val userId = UserSession.currentUserId()
        if (type == 0) {
            val roomState = DranoLorState.instance
            val room = roomState.liveRoom
            if (room?.getMemberById(userId)?.isMicOpen() != true) {
                callback(true)
                return
            }
        }

        if (type == 1) {
            val roomState = DranoLorState.instance
            val room = roomState.liveRoom
            if (room?.getMemberById(userId)?.isMicOpen() == true) {
                callback(true)
                return
            }
        }
        // With no roomTag, a new random UUID is used, so each such click gets its own tag.
        val tag = DranoLorState.instance.roomTag ?: UUID.randomUUID().toString()
        BririRexService.track("live", "click-mic-button", tag) {
            event = "click-mic-button"
            name = "直播间"
            roomId = DranoLorState.instance.liveRoom?.id
            roomType = DranoLorState.instance.liveRoom?.mode?.toString()
            title = DranoLorState.instance.liveRoom?.getLiveTitle()
            isMicOn = type
        }
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .switchRoomMic(DranoLorState.instance.liveRoom?.id, type, null)?.request {
                setOnResponse { call, result ->
                    callback(true)
                    LiveRoomTracker.trackMicAction(
                        api = "switchMicOnGame",
                        success = true
                    )
                }
                setOnError { call, result ->
                    val error = result?.error ?: ""
                    LiveRoomTracker.trackMicAction(
                        api = "switchMicOnGame",
                        success = false,
                        errorMsg = error
                    )
                    callback(false)
                }
                setOnFailure { call, t ->
                    LiveRoomTracker.trackMicAction(
                        api = "switchMicOnGame",
                        success = false,
                        errorMsg = t.toString()
                    )
                    callback(false)
                }
            }
    }

    /**
     * Puts the current user on a mic seat. It first picks a free seat from the local mic_areas,
     * then asks the server with applyRoomMic. The callback gets true if the user is already on mic
     * or the server accepts, and false otherwise.
     */
    fun upMic(callback: (Boolean) -> Unit) {
        val userId = UserSession.currentUserId()
        val roomState = DranoLorState.instance
        val room = roomState.liveRoom
        // 已在麦上：直接回调成功。
        if (room?.getMemberById(userId)?.isInMic() == true) {
            callback(true)
            return
        }
        var micNum = -1
        // show_type 17 is handled like mode 20: no seat is chosen and -1 is sent as the seat
        // number.
        val isMomentShow = roomState.liveRoom?.show_type == 17
        // mode=20 时不在本地寻找空麦位。
        if (roomState.liveRoom?.mode == 20
            || isMomentShow
        ) {
            micNum = -1
        } else {
            // 从本地 mic_areas 预估空麦位；最终是否成功以接口返回为准。
            var index = if (roomState.liveRoom?.checkIsOwner(userId) == true) 0 else 1
            // The owner starts at index 0, which is seat 1; everyone else starts at seat 2. Seat
            // i+1 is looked up by mic_num. If mic_areas is null, the range 1..-1 is empty and
            // micNum stays -1.
            for (i in index..((roomState.liveRoom?.mic_areas?.size ?: 0) - 1)) {
                val areaInfo =
                    roomState.liveRoom?.mic_areas?.firstOrNull() { it.mic_num == i + 1 }
                // A seat counts as free when it has no uid and its state is not 2. For example,
                // with 8 areas, a non-owner, seats 2 and 3 taken and seat 4 empty with state 0,
                // micNum is 4.
                if (areaInfo?.uid.isNullish()) {
                    if (areaInfo?.state != 2) {
                        micNum = i + 1
                        break
                    }
                }
            }
        }
        // 普通模式下若未找到空麦位，不发起上麦请求并直接提示失败。
        if (roomState.liveRoom?.mode != 20
            && isMomentShow == false && micNum == -1
        ) {
            // In normal mode, finding no free seat ends here with a toast, a failed track and
            // callback(false), without contacting the server.
            Globals.ToastUtils.showText("麦位已满")
            LiveRoomTracker.trackMicAction(
                api = "api_up_mic",
                micNum = micNum,
                success = false,
                errorMsg = "The mic is full"
            )
            callback(false)
            return
        }
        // With no room id, no request is sent and the callback is not called.
        if (roomState.liveRoom?.id.isNullish() != true) {
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .applyRoomMic(roomState.liveRoom?.id, 1, micNum)
                ?.request {
                    setOnResponse { call, result ->
                        callback(true)
                        LiveRoomTracker.trackMicAction(
                            api = "api_up_mic",
                            micNum = micNum,
                            success = true
                        )
                    }
                    setOnError { call, result ->
                        val error = result?.error ?: ""
                        LiveRoomTracker.trackMicAction(
                            api = "api_up_mic",
                            micNum = micNum,
                            success = false,
                            errorMsg = error
                        )
                        callback(false)
                    }
                    setOnFailure { call, t ->
                        LiveRoomTracker.trackMicAction(
                            api = "api_up_mic",
                            micNum = micNum,
                            success = false,
                            errorMsg = t.toString()
                        )
                        callback(false)
                    }
                }
        }
    }

    /**
     * Fetches the list again on every call and returns the first entry whose game_id equals gameId
     * exactly. The result is null if the list is null or nothing matches.
     */
    fun findGame(gameId: String, callback: (GameInfoBean?) -> Unit) {
        fetchGameList() { list ->
            val bean = list?.firstOrNull() { gameId == it.game_id }
            callback(bean)
        }
    }

    /**
     * Same parsing and logging as callEndGame, but it calls enterGame.
     */
    fun callStartGame(roomId: String?, gameId: String?) {
        AppLogger.logger.i(
            TAG,
            " callStartGame :: roomId = $roomId, gameId = $gameId"
        )
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .enterGame(roomId?.parseIntOrNull(), gameId?.parseLongOrNull() ?: 0)
            .enqueueCall {
                setOnResponse { call, any ->
                    AppLogger.logger.i(
                        TAG,
                        "callStartGame onResponse :: call = $call, any = $any"
                    )
                }
            }
    }

    /**
     * Starts a game automatically for the room owner. It stops early if the channel's game_enable
     * switch is on, if the id is null or 0, if the game isn't in the list, or if its version isn't
     * supported.
     */
    fun autoStartGame(autoStartGameId: Long?) {
        // 渠道设置中 game_enable 开关打开时不自动开始游戏
        val channelSetting = ChannelConfigProvider.getChannelSetting()
        if (channelSetting?.game_enable?.switch == true) {
            return
        }
        // 仅当传入非 0 的 gameId 时尝试自动开始一局游戏。
        if (autoStartGameId != null && autoStartGameId != 0L) {
            // The Long id is compared as a string, so 1234 matches a game_id of "1234".
            findGame(autoStartGameId.toString()) {
                if (it == null) {
                    return@findGame
                }
                if (GameVersionChecker.isVersionSupported(it.game_support_version) == false) {
                    return@findGame
                }
                // Only the room owner starts the game. Other members return here.
                if (DranoLorState.instance.liveRoom?.checkIsOwner(UserSession.currentUserId()) != true) {
                    return@findGame
                }
                // 延后 600ms 再发起开始游戏。
                MainDispatcher.postDelayed(600) {
                    // The room id is read when the delayed task runs, 600 ms later, so the call
                    // uses whichever room is current at that moment.
                    callStartGame(
                        DranoLorState.instance.liveRoom?.id,
                        autoStartGameId.toString()
                    )
                }
            }
        }
    }

}
