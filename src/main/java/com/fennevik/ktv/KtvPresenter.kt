/*
 * Coordinates one karaoke room view with the shared player, role and order managers, the RTC
 * service and the KTV network API. onCutSong is the main path: it resets the view and the player,
 * then branches on the current mic role. For the host it schedules synchronized playback and
 * repeated SEI broadcasts through startDataMonitorSync. Other roles only reconfigure the aux
 * channel and the view. The view and context can be detached by clearView, so every view call uses
 * a safe call. Mic, score and settlement requests go through KtvApi with enqueueResponse and
 * report back through toasts or callbacks.
 */
package com.fennevik.ktv

import ktvcontract.KtvPresenterInterface
import ktvcontract.KtvView
import app.log4.Logger2
import app.net.request.ApiErrorHandler
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.router.Router2
import app.ktv.api.KtvApi
import app.ktv.order.KtvOrderManager
import apm.sdk.ApmSdk
import callback.RouterCallback as MicJoinService
import com.fennevik.bean.KTVScoreReportBean
import com.fennevik.ktv.bean.KtvSongInfo
import com.daltavia.core.rtc.RtcService
import com.daltavia.core.rtc.service.IRtcService
import app.coroutine2.Globals.AppContext
import live.common.MicRole
import live.common.RtcProvider
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.ktv.chorus.ktvroom.CustomProgressTimer
import im.zego.ktv.chorus.ktvroom.RoomInfoHelp
import im.zego.ktv.chorus.ktvroom.initservice.IInitServiceCallback
import im.zego.ktv.chorus.ktvroom.initservice.InitComponentEnum
import im.zego.ktv.chorus.model.notify.NotifyOrderListUpdateInfo
import im.zego.ktv.chorus.rtc.RTCSDKManager
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import app.text.isNullish
import org.json.JSONException
import org.json.JSONObject

class KtvPresenter(
        var context: Context?) : KtvPresenterInterface {
    private val logTag = "KtvPresenterV2"

    private var view: KtvView? = null
    /**
     * Adapts the init-service callback interface to onInitError, which only logs the error code
     * and display message.
     */
    private val initCallback = IInitServiceCallback { componentEnum, error, displayMessage ->
        onInitError(componentEnum, error, displayMessage)
    }
    /**
     * Bound to the main looper, so monitorRunnable and the SEI sends it triggers run on the main
     * thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var progressTimer: CustomProgressTimer
    /**
     * Written only by markRoleChanged and read only by isRoleChanged.
     */
    private var roleChanged: Boolean = false
    private var rtcService: IRtcService? = null
    /**
     * A single Runnable instance is reused for every post in onCutSong, so all scheduled runs call
     * reportDataMonitor.
     */
    private val monitorRunnable = Runnable { this.reportDataMonitor() }

    fun getRtcService(): IRtcService? {
        return rtcService
    }

    /**
     * The presenter registers itself with KtvController before rtcService is resolved. rtcService
     * stays null when context is null or the instance is not an IRtcService, and then setKtvMode
     * and setKtvRole do nothing.
     */
    init {
        progressTimer = CustomProgressTimer()
        KtvController.bindKtvPresenter(this)
        context?.let { CopyrightedMusicManager.initCopyrightedMusic(it) }

        context?.let {
            rtcService = RtcService.getInstance(it, RtcProvider.ZEGO.value) as? IRtcService
        }
    }

    /**
     * Runs as the completion callback of startInFuture. isOriginal is true when the current song
     * is not found in the player or has no original track, and false only when the song exists
     * with isHasOriginal set. The same flag goes to both the view switch and the player.
     */
    private fun applySongOrigin() {
        var songInfo = ZGKTVPlayerManager.getInstance().getSong(KtvOrderManager.getCurrentSong()?.getSongId())
        val isOriginal = !(songInfo != null && songInfo.isHasOriginal)
        view?.checkSongSwitch(isOriginal)
        ZGKTVPlayerManager.getInstance().setAudioOrigin(isOriginal)
    }

    private fun onInitError(
            componentEnum: InitComponentEnum,
            error: Int,
            displayMessage: String?
    ) {
        Log.i(
                "KtvPresenter",
                "error:$error displayMessage:$displayMessage"
        )
    }

    /**
     * Sends an SEI payload where only the network time is real; progress, interval and score
     * fields are all 0.
     */
    private fun reportDataMonitor() {
        startDataMonitorSync(
                0,
                RTCSDKManager.getInstance().networkTime, 0, 0, 0, 0, 0
        )
    }

    override fun isRoleChanged(): Boolean {
        return roleChanged
    }

    /**
     * Called from the host branch of onCutSong and cancelled by stopProgressTimer or resetAll.
     */
    override fun startProgressTimer() {
        progressTimer.scheduleAtFixedRate(
                0,
                30
        )
    }

    /**
     * 切歌
     */
    override fun onCutSong(songInfo: KtvSongInfo) {
        // 切歌时上报点
        ApmSdk.collector.track("/feature_cydanix/dranolor/ktv") {


            // 基础字段
            this["action"] = "onCutSong"

            // 业务字段
            this["song_id"] = KtvOrderManager.getCurrentSong()?.songId ?: ""
            // Both song_id and singer_id fall back to an empty string when there is no current
            // song; singer_id comes from the song's creator.
            this["singer_id"] = KtvOrderManager.getCurrentSong()?.creator ?: ""
            this["ktv_role"] = KtvRoleManager.getRoleOrUnknown().value.toString()

        }
        Logger2.i(
            logTag, "onCutSong::song_id=" + songInfo.song_id
                    + ",role=" + KtvRoleManager.getRoleOrUnknown().value
        )
        // The view state, score counters and lyrics are cleared, and the player is stopped, before
        // either branch runs, so a switch never mixes data from the old song.
        view?.resetSeiProgress()
        view?.resetPitchData()
        // 切歌时清空评分计数器
        com.fennevik.ktv.score.ScoreLevelCounter.clearAll()
        view?.resetLyric()
        ZGKTVPlayerManager.getInstance().stop("$logTag onCutSong")
        Logger2.i(logTag, "onCutSong:: songID=${songInfo.song_id},Ktvrole = ${KtvRoleManager.getRoleOrUnknown().value}")
        // An empty song id means there is nothing to play: the menu is reset and the role is
        // reapplied, but KTV mode and playback are left untouched.
        if (isNullish(songInfo.song_id)) {
            view?.resetMusicPlayerMenu()
            setKtvRole(KtvRoleManager.getRoleOrUnknown().value)
            ZegoAppLog.i("KtvFragmentV2", "onCutSong:: songID=" + songInfo.song_id + ",stop")
        } else {
                // Records the new song id in RoomInfoHelp; startDataMonitorSync sends nothing
                // until isSongInfoExist reports it.
                val songsDTO = NotifyOrderListUpdateInfo.SongsDTO()
                songsDTO.songId = songInfo.song_id
                RoomInfoHelp.updateSongInfo(songsDTO)
                setKtvMode(true)
                setKtvRole(KtvRoleManager.getRoleOrUnknown().value)
                view?.switchMusicPlayerMenu()
                ZegoAppLog.i("KtvFragmentV2", "onCutSong:: songID=" + songInfo.song_id + ",startInFuture,role = " + KtvRoleManager.getRoleOrUnknown().value)

                // The host schedules playback at network time plus 1000, e.g. 50000 gives 51000,
                // and posts monitorRunnable at 0, 500, 1000, 1500 and 2000 ms, five SEI broadcasts
                // around that start point.
                if (KtvRoleManager.getRoleOrUnknown() == MicRole.HOST) {
                    startProgressTimer()
                    ZGKTVPlayerManager.getInstance().enableAux(true)
                    setKtvRole(KtvRoleManager.getRoleOrUnknown().value)
                    ZGKTVPlayerManager.getInstance().startInFuture(songInfo.song_id, RoomInfoHelp.isAccompany(), RTCSDKManager.getInstance().networkTime + 1000, true, "onCutSong") { applySongOrigin() }
                    handler?.post(monitorRunnable)
                    handler?.postDelayed(monitorRunnable, 500)
                    handler?.postDelayed(monitorRunnable, 1000)
                    handler?.postDelayed(monitorRunnable, 1500)
                    handler?.postDelayed(monitorRunnable, 2000)
                } else if (KtvRoleManager.getRoleOrUnknown() == MicRole.CHORUS) {
                    ZGKTVPlayerManager.getInstance().enableAux(false)
                    setKtvRole(KtvRoleManager.getRoleOrUnknown().value)
                    view?.changeMediaPlayerStateByRole(KtvRoleManager.getRoleOrUnknown())
                } else {
                    ZGKTVPlayerManager.getInstance().enableAux(false)
                    setKtvRole(KtvRoleManager.getRoleOrUnknown().value)
                    view?.changeMediaPlayerStateByRole(KtvRoleManager.getRoleOrUnknown())
                }
        }
    }

    /**
     * 开麦
     */
    override fun openMic(openMethod: Boolean) {
        // A missing room id or a non-Int value shows a toast and aborts before any request is
        // built.
        val roomId = Router2.navigateUrl("/get/room_id") as? Int
                ?: run {
                    view?.showToast("\u83b7\u53d6\u623f\u95f4\u4fe1\u606f\u5931\u8d25")
                    return
                }
        // openMethod maps to 1 for open and 0 for close. A null call returns silently with no
        // toast.
        val call = ApiClient.instance.getDefaultService(KtvApi::class.java)
                .switchMic(roomId.toString(), if (openMethod) 1 else 0)
        if (call != null) {
            enqueueResponse(call) {
                // Success needs no handling. Error and failure show the same toast, and only a
                // transport failure logs the exception.
                onResponse = { call, response ->
                }
                onError = { call, error ->
                    view?.showToast("\u5f00\u9ea6\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u81ea\u5df1\u5f00\u9ea6")
                }
                onFailure = { call, error ->
                    view?.showToast("\u5f00\u9ea6\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u81ea\u5df1\u5f00\u9ea6")
                    ApiErrorHandler.logException(AppContext.applicationContext, error)
                }
            }
        }
    }

    /**
     * 加入麦位
     */
    override fun joinMic(cb: (Boolean) -> Unit) {
        // Mic state codes: 1 requests a join and succeeds only when the result is 1; 2 and 3 fail
        // with different toasts; 4 succeeds at once. Any other value, a null state or a failed
        // service cast returns without calling cb.
        val checkMic = Router2.build("/live/mic/state").execute() as? Int
        when (checkMic) {
            1 -> (Router2.build("/live/join/mic").execute() as? MicJoinService<Int>)?.setOnResult { result ->
                if (result == 1) {
                    cb(true)
                } else {
                    cb(false)
                    view?.showToast("\u4e0a\u9ea6\u5931\u8d25")
                }
            }
            2 -> { cb(false); view?.showToast("\u4e0a\u9ea6\u5931\u8d25") }
            3 -> { cb(false); view?.showToast("\u5f53\u524d\u6ca1\u6709\u7a7a\u9ea6\u4f4d") }
            4 -> cb(true)
        }
    }

    /**
     * Returns early when no song info is recorded. Otherwise it builds one JSON object with
     * millis→kProgressKey, kkInterval→kTotalKey, zegoNetworkTime→kPointTimeKey,
     * timeStamp→kPitchKey and timeSign→kPitchSEI, and sends identical bytes on the main and aux
     * channels.
     */
    override fun startDataMonitorSync(
            millis: Long,
            zegoNetworkTime: Long,
            kkInterval: Long,
            timeStamp: Int,
            preScore: Int,
            totalScore: Int,
            timeSign: Int,
    ) {
        ZegoAppLog.i("KtvFragmentV2", "startDataMonitorSync: millis:$millis zegoNetworkTime $zegoNetworkTime")
        if (!RoomInfoHelp.isSongInfoExist()) {
            return
        }
        try {
            val jsonObject = JSONObject()
            ZegoAppLog.i("SEI", "KTVRoomManager.getInstance().getHostInfo().getUserID() :")
            if (KtvRoleManager.getRoleOrUnknown() == MicRole.HOST) {
                // Only the host reports kState, checked in order playing, pausing, then anything
                // else as PLAY_ENDED.
                if (ZGKTVPlayerManager.getInstance().isPlaying()) {
                    jsonObject.put("kState", ZegoMediaPlayerState.PLAYING.value())
                } else if (ZGKTVPlayerManager.getInstance().isPausing()) {
                    jsonObject.put("kState", ZegoMediaPlayerState.PAUSING.value())
                } else {
                    jsonObject.put("kState", ZegoMediaPlayerState.PLAY_ENDED.value())
                }
                jsonObject.put("kRole", MicRole.HOST.value)
            }
            // A role other than host or chorus sends no kRole key at all.
            if (KtvRoleManager.getRoleOrUnknown() == MicRole.CHORUS) {
                jsonObject.put("kRole", MicRole.CHORUS.value)
            }
            // With no current song the value is null, and JSONObject.put with null removes the
            // key, so kSongID is omitted.
            jsonObject.put("kSongID", KtvOrderManager.getCurrentSong()?.songId)
            jsonObject.put("kProgressKey", millis)
            jsonObject.put("kTotalKey", kkInterval)
            jsonObject.put("kPointTimeKey", zegoNetworkTime)
            jsonObject.put("kPitchKey", timeStamp)
            jsonObject.put("kPreScoreKey", preScore)
            jsonObject.put("kTotalScoreKey", totalScore)
            jsonObject.put("kPitchSEI", timeSign)

            val mainEngine = ZegoExpressEngine.getEngine()
            mainEngine?.sendSEI(jsonObject.toString().toByteArray(), ZegoPublishChannel.MAIN)
            val auxEngine = ZegoExpressEngine.getEngine()
            auxEngine?.sendSEI(jsonObject.toString().toByteArray(), ZegoPublishChannel.AUX)
        } catch (e: JSONException) {
            ZegoAppLog.i("SEI", "startDataMonitorSync: JSONException: $e")
        }
    }

    /**
     * 进度timer
     */
    override fun setProgressRunnable(runnable: Runnable) {
        progressTimer.setRunnable(runnable)
    }

    /**
     * 重置 ktv 数据
     */
    override fun resetKtv() {
        // Only the role is reloaded; timer, player and order state are left to resetAll.
        KtvRoleManager.reloadRole()
    }

    /**
     * 清除 View 与 Context 引用
     */
    override fun clearView() {
        // After this, view calls elsewhere become no-ops and no new rtcService can be resolved.
        this.view = null
        this.context = null
    }

    /**
     * 上报当前歌曲结算
     */
    override fun reportSongEnd(uid: String?, songId: String?, roomId: String?) {
        Logger2.i(logTag, "reportSongEnd: songId $songId roomId $roomId")
        // A non-numeric or null uid is sent as null.
        val call = ApiClient.instance.getDefaultService(KtvApi::class.java).settleSong(uid?.toIntOrNull(), songId, roomId)
        if (call != null) {
            enqueueResponse(call) {
                // Settlement results are ignored in every outcome, so callers get no signal back.
                onResponse = { call, response -> /* 结算结果不处理 */
                }
                onError = { call, error -> /* 结算结果不处理 */
                }
                onFailure = { call, error -> /* 结算结果不处理 */
                }
            }
        }
    }


    /**
     * 重置所有 ktv 数据
     */
    override fun resetAll() {
        // 停止进度条 Timer
        stopProgressTimer()
        // 背景音数据销毁
        CopyrightedMusicManager.uninit2()
        // 清除 ktvView 对象
        KtvController.clearKtvView()
        // 清除当前真实歌曲数据
        KtvOrderManager.reset()
        // Runs after the timer, background music, controller view and order state are cleared, and
        // resets the RTCSDKManager volume and the preset position.
        RTCSDKManager.getInstance().resetVolume()
        RTCSDKManager.getInstance().resetVerbPresetPos()
    }

    override fun setView(ktvView: KtvView?) {
        view = ktvView
    }

    /**
     * The view is told the current role together with a true flag each time this is called.
     */
    override fun markRoleChanged() {
        roleChanged = true
        view?.onKtvRoleChanged(KtvRoleManager.getRoleOrUnknown(), true)
    }

    /**
     * 切换当前歌曲
     */
    override fun cutSong(isReportScore: Boolean, isPlayEnd: Boolean) {
        // Both flags are only logged. playNextSong picks the next song, and a null result leaves
        // the controller's current song unchanged.
        ZegoAppLog.i("KtvPresenter", "cutSong::isReportScore=$isReportScore,isPlayEnd=$isPlayEnd")
        KtvOrderManager.playNextSong { song ->
            if (song != null) {
                KtvController.updateCurrentSong(song)
            }
        }
    }

    /**
     * 关闭进度条 Timer
     */
    override fun stopProgressTimer() {
        progressTimer?.cancel()
    }

    /**
     * 上报当前歌词分数
     */
    override fun reportLineLyricScore(bean: KTVScoreReportBean?, cb: (Boolean, Int) -> Unit) {
        // A null bean sends nothing and never calls cb. On success a missing response or score is
        // reported as 0.
        Logger2.i(logTag, "reportLineLyricScore: $bean")
        if (bean != null) {
            enqueueResponse(ApiClient.instance.getDefaultService(KtvApi::class.java).reportScore(bean)) {
                onResponse = { call, response -> cb(true, response?.scores ?: 0) }
                onError = { call, error -> cb(false, 0) }
                onFailure = { call, error -> cb(false, 0) }
            }
        }
    }


    fun isPlaying(): Boolean = ZGKTVPlayerManager.getInstance().isPlaying()

    /**
     * 点歌列表为空：停止进度条，重置播放菜单
     */
    fun onOrderListEmpty() {
        // The timer is stopped and the menu is reset, but the player is not stopped here.
        stopProgressTimer()
        view?.resetMusicPlayerMenu()
    }

    /**
     * Delegates to the service resolved in init and does nothing when it is null.
     */
    override fun setKtvMode(isOpen: Boolean) {
        getRtcService()?.setAudioKtvMode(isOpen)
    }

    override fun setKtvRole(ktvRole: Int){
        getRtcService()?.setKtvRole(ktvRole)
    }
}
