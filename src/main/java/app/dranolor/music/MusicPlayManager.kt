/*
 * Drives music playback for a live room by mixing a song's audio through the RTC service, keeping
 * the room's playlist, the current song and a play state, and telling the server and the EventBus
 * about changes. Playing goes playSong, requestSongUrl, fetchSongInfo, then startRoomSong, and on
 * success starts mixing and resets the report fields. Stopping, switching and pausing feed a play
 * report built from start and end positions. reportPlayEnd sends one report per song, guarded by
 * hasReported, while savePendingReport keeps a report on pause in the companion store so
 * reportPendingOnLaunch can send it on a later start. Server playlist updates arrive through
 * loadRoomSongs and onPlaylistUpdated, which decide whether to move on, keep or stop the current
 * song.
 */
package app.dranolor.music

import app.api.service.MusicApi
import app.base2.EventBus
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.bean.music.SongInfoListWrapper
import com.cydanix.dranolor.dranolor_api.bean.music.SongInfoWrapper
import com.cydanix.dranolor.dranolor_api.bean.music.SongPlayReportBody
import com.daltavia.core.rtc.service.IRtcService
import app.route.args.DurationArgs
import app.route.args.PlaySongArgs
import app.live.room.DranoLorState
import app.log4.Logger2
import session.UserSession
import app.net.request.request
import app.network.ApiClient
import app.storage4.KvStoreManager
import app.text.StringUtils
import app.util.JsonUtils
import app.util.AesCipher

class MusicPlayManager(mRtcManager: IRtcService?) {

    enum class PlayState {
        PLAYING, STOP, PAUSE, NONE
    }

    /**
     * Returns the URL unchanged unless it ends with "_agju"; then the suffix is removed and the
     * rest goes to AesCipher.decrypt with the MEMBER key type, while null stays null.
     */
    private fun normalizeUrl(url: String?): String? {
        if (url == null || !url.endsWith("_agju")) {
            return url
        }
        val plain = url.removeSuffix("_agju")
        return AesCipher.decrypt(plain, AesCipher.CryptoKeyType.MEMBER)
    }

    /**
     * Room sent with server calls and copied into report bodies; it changes only through
     * setRoomId.
     */
    private var roomId: Int? = null

    /**
     * Starts as NONE; reportPlayEnd and savePendingReport skip while it is NONE, and playSong with
     * a null song puts it back to NONE.
     */
    private var playState = PlayState.NONE

    private var currentSong: SongInfo? = null

    /**
     * Start of the reported span in ms; playSong resets it to 0 whenever a song starts.
     */
    private var startPosition = 0

    /**
     * Position fed in through setLastPlayPosition; buildReportBody takes the larger of this and
     * the live mixer position as the end.
     */
    private var lastPlayPosition = 0

    /**
     * Set once a song's end report is sent so stop, switch and pause don't report or save the same
     * play twice; cleared only when playSong starts a new song.
     */
    private var hasReported = false

    private val rtcService = mRtcManager

    // 播放列表
    private var playlist = mutableListOf<SongInfo>()

    // 停止歌曲
    fun stopSong() {
        // 停止播放时上报
        reportPlayEnd("stopSong")
        // Runs after the report because reportPlayEnd reads the song id from currentSong; clearing
        // it first would make the report skip.
        currentSong = null
        DranoLorState.getLiveRoom()?.songInfo = null
        EventBus.post(PlaySongArgs(null))
        rtcService?.stopAudioMixing()
        playState = PlayState.STOP
        // Tells the server the room music ended; the response is ignored.
        syncPlaylist()
    }

    //获取播放位置 ms
    fun getPlayPosition(): Int {
        // Gives 0 when there is no RTC service or it returns no position.
        val currentPosition: Int? = rtcService?.getAudioMixingCurrentPosition();
        return currentPosition ?: 0
    }

    fun getPlaylist(): List<SongInfo> {
        return playlist
    }

    // 播放下一首
    fun playNext() {
        // Matches the current song by song_id; -1 when nothing is current or the song has left the
        // playlist.
        var currentSongIndex =
            playlist.indexOfFirst { currentSong?.song_id == it.song_id }
        // Wraps to the start: with [A, B, C] and C current, (2 + 1) % 3 = 0 picks A; an index of
        // -1 gives 0, the first song; an empty list divides by 1 and getOrNull(0) yields null, so
        // stopSong runs.
        val next = playlist.getOrNull((currentSongIndex + 1) % (if (playlist.size > 0) playlist.size else 1))
        next?.let { playSong(it) } ?: stopSong()
    }

    // 获取rtcService
    fun getRtcService(): IRtcService? {
        return rtcService
    }

    // 设置播放状态
    fun setPlayState(state: PlayState) {
        playState = state
    }

    fun setRoomId(id: Int?) {
        roomId = id
    }

    fun getRoomId(): Int? {
        return roomId;
    }

    // 设置音量
    fun setMixingVolume(value: Int) {
        rtcService?.adjustAudioMixingVolume(value)
    }

    // 暂停播放
    fun pauseSong() {
        // 暂停时保存上报内容，等下次启动时补上报
        savePendingReport()
        // Saved before pausing, while the state is still PLAYING and the mixer position is
        // current, so if playback never resumes the report can still be sent on a later launch.
        rtcService?.pauseAudioMixing()
        playState = PlayState.PAUSE
        currentSong?.isPlaying = true
        // Tells the server state 2 for a pause; resumeSong sends 1.
        reportPlayState(2)
    }

    // 恢复播放
    fun resumeSong() {
        // 恢复播放时清除旧的补上报缓存
        PendingReportStore.clearReports()
        // Drops the report saved on pause, since playback goes on and the end report will come
        // from reportPlayEnd.
        rtcService?.resumeAudioMixing()
        playState = PlayState.PLAYING
        currentSong?.isPlaying = true
        DranoLorState.getLiveRoom()?.songInfo?.isPlaying = true
        reportPlayState(1)
    }

    fun stopMixing() {
        rtcService?.stopAudioMixing()
    }

    fun syncPlaylist() {
        ApiClient.getDefaultService(MusicApi::class.java)
            .endRoomMusic(roomId)
            .request { }

    }

    // 播放列表第一首
    fun playFirst() {
        playSong(playlist.firstOrNull())
    }

    fun savePendingReport() {
        // Without a current song there is nothing to save.
        val songId = currentSong?.song_id ?: run {
            Logger2.info("MusicPlayManager", "savePendingReportOnPause :: skip, songId is null")
            return
        }

        if (playState == PlayState.NONE || hasReported) {
            Logger2.info(
                "MusicPlayManager",
                "savePendingReportOnPause :: skip, state = $playState, hasReported = $hasReported"
            )
            return
        }

        val body = buildReportBody(songId)
        // Overwrites any earlier saved report, as the store holds a single entry.
        PendingReportStore.saveReport(body)
    }

    fun reportPlayEnd(source: String) {
        // 如果当前没播放的歌曲则不上报
        val songId = currentSong?.song_id ?: run {
            Logger2.info(
                "MusicPlayManager",
                "reportSongPlayEnd :: skip[$source], songId is null"
            )
            return
        }

        // 未播放过或已上报过则不上报
        if (playState == PlayState.NONE || hasReported) {
            Logger2.info(
                "MusicPlayManager",
                "reportSongPlayEnd :: skip[$source], songId = $songId, state = $playState, hasReported = $hasReported"
            )
            return
        }

        // 计算上报时长
        hasReported = true
        // hasReported is set before the request, so a later stopSong or playSong for the same song
        // skips even if this request fails; the report is not retried.
        val body = buildReportBody(songId)
        Logger2.info(
            "MusicPlayManager",
            "reportSongPlayEnd :: request[$source]," +
                    " song_id = ${body.song_id}," +
                    " play_duration = ${body.play_duration}s," +
                    " start_position = ${body.start_position}ms," +
                    " end_position = ${body.end_position}ms," +
                    " file_type = ${body.file_type}," +
                    " room_id = ${body.room_id}" +
                    " | songName = ${currentSong?.name}" +
                    ", duration = ${getMixingDuration()}ms" +
                    ", lastPlayPosition = ${lastPlayPosition}"
        )

        // Removes the report saved on pause, since this send covers the same play and it would
        // otherwise go out again on the next launch.
        PendingReportStore.clearReports()

        // 发起上报
        ApiClient.getDefaultService(MusicApi::class.java)
            .reportSongPlay(body)
            .request {
                onResponse { _, _ ->
                    Logger2.info(
                        "MusicPlayManager",
                        "reportSongPlayEnd :: onResponse, song_id = ${body.song_id}"
                    )
                }

                onError { _, errorResult ->
                    Logger2.info(
                        "MusicPlayManager",
                        "reportSongPlayEnd :: onError, song_id = ${body.song_id}, result = $errorResult"
                    )
                }

                onFailure { _, throwable ->
                    Logger2.info(
                        "MusicPlayManager",
                        "reportSongPlayEnd :: onFailure, song_id = ${body.song_id}, exp = ${throwable?.message}"
                    )
                }
            }
    }

    fun buildReportBody(songId: Int): SongPlayReportBody {
        // Uses the larger position so a value given through setLastPlayPosition still counts when
        // the mixer reports less, for instance 0 with no RTC service.
        val endPosition = maxOf(lastPlayPosition, getPlayPosition())
        val startToEnd = endPosition - startPosition;
        // Clamps a negative span to 0 and turns ms into whole seconds, keeping any span under a
        // second as 1: 45300 ms gives 45, 500 ms gives 1, 0 ms gives 0.
        val playDuration = maxOf(startToEnd, 0).let {
            if (it in 1..999) 1 else it / 1000
        }
        return SongPlayReportBody().apply {
            this.song_id = songId.toLong()
            this.play_duration = playDuration
            this.file_type = "128kmp3"
            this.room_id = roomId?.toLong()
            this.start_position = this@MusicPlayManager.startPosition
            this.end_position = endPosition
        }
    }

    fun setLastPlayPosition(lastPosition: Int) {
        lastPlayPosition = lastPosition
    }

    /**
     * Keeps at most one pending report as JSON under the key "pending_song_play_report" in
     * KvStoreManager.store; saveReport and clearReports are private, so only this class reaches
     * them.
     */
    companion object PendingReportStore {

        // 读取持久化的上报信息，清空后尝试补上报
        fun reportPendingOnLaunch() {
            val json = KvStoreManager.store.getString(
                "pending_song_play_report"
            ).orEmpty()

            if (json.isEmpty()) {
                Logger2.info("MusicPlayManager", "reportPendingSongPlayOnLaunch :: no pending report")
                return
            }
            // Cleared before parsing and sending, so a broken entry or a failed request is not
            // tried again on the next launch.
            clearReports()

            val body = JsonUtils.fromJson(json, SongPlayReportBody::class.java)
            // body is null when the stored JSON can't be parsed.
            if (body?.song_id == null) {
                Logger2.info("MusicPlayManager", "reportPendingSongPlayOnLaunch :: skip, invalid body, json = $json")
                return
            }

            Logger2.info(
                "MusicPlayManager",
                "reportPendingSongPlayOnLaunch :: request," +
                        " song_id = ${body.song_id}," +
                        " play_duration = ${body.play_duration}s," +
                        " start_position = ${body.start_position}ms," +
                        " end_position = ${body.end_position}ms," +
                        " file_type = ${body.file_type}," +
                        " room_id = ${body.room_id}"
            )

            ApiClient.getDefaultService(MusicApi::class.java)
                .reportSongPlay(body)
                .request {
                    onResponse { _, _ ->
                        Logger2.info(
                            "MusicPlayManager",
                            "reportPendingSongPlayOnLaunch :: onResponse, song_id = ${body.song_id}"
                        )
                    }

                    onError { _, errorResult ->
                        Logger2.info(
                            "MusicPlayManager",
                            "reportPendingSongPlayOnLaunch :: onError, song_id = ${body.song_id}, result = $errorResult"
                        )
                    }

                    onFailure { _, throwable ->
                        Logger2.info(
                            "MusicPlayManager",
                            "reportPendingSongPlayOnLaunch :: onFailure, song_id = ${body.song_id}, exp = ${throwable?.message}"
                        )
                    }
                }
        }

        private fun saveReport(body: SongPlayReportBody) {
            val json = JsonUtils.toJson(body)
            // A null or empty JSON leaves any earlier saved report in place.
            if (json.isNullOrEmpty()) {
                Logger2.info("MusicPlayManager", "savePendingReport :: skip, json is empty")
                return
            }

            KvStoreManager.store.putString(
                "pending_song_play_report",
                json
            )
            Logger2.info("MusicPlayManager", "savePendingReport :: saved, json = $json")
        }

        private fun clearReports() {
            KvStoreManager.store.remove("pending_song_play_report")
            Logger2.info("MusicPlayManager", "clearPendingReport :: cleared")
        }
    }

    fun reportPlayState(state: Int) {
        ApiClient.getDefaultService(MusicApi::class.java)
            .setMusicState(roomId, state)
            .request { }
    }

    fun requestSongUrl(song: SongInfo?, callback: (Boolean, String?) -> Unit) {
        // A null song returns without calling the callback, so the caller gets no result at all.
        if (song == null) {
            return
        }
        val songId = song.song_id
        fetchSongInfo(songId) { success, info: SongInfo? ->
            if (success) {
                // Only after the song info loads is the server told this song starts in the room;
                // the URL passed on comes from the fetched info and is null if the response had no
                // song_info.
                ApiClient.getDefaultService(MusicApi::class.java)
                    .startRoomSong(roomId, songId)
                    .request {
                        onResponse { _, _ ->
                            callback(true, info?.url)
                        }

                        onError { _, _ ->
                            callback(false, null)
                        }

                        onFailure { _, _ ->
                            callback(false, null)
                        }
                    }
            } else {
                callback(false, null)
            }
        }
    }

    // 获取歌曲信息
    fun fetchSongInfo(songId: Int?, callback: (Boolean, SongInfo?) -> Unit) {
        ApiClient.getDefaultService(MusicApi::class.java)
            .getSongInfo(songId)
            .request {
                // A response without song_info still counts as success, with null info.
                onResponse { _, response: SongInfoWrapper? ->
                    val songInfo = response?.song_info
                    callback(true, songInfo)
                }

                onError { _, _ ->
                    callback(false, null)
                }

                onFailure { call, throwable ->
                    callback(false, null)
                }

            }
    }

    fun loadRoomSongs() {
        ApiClient.getDefaultService(MusicApi::class.java)
            .getRoomSongList(DranoLorState.getLiveRoom()?.id?.toInt())
            .request {
                onResponse { _, response: SongInfoListWrapper? ->
                    val mungs = response?.list;
                    if (mungs == null || mungs.isEmpty()) {
                        return@onResponse
                    }
                    val filteredList = if (mungs is MutableList<SongInfo>) mungs else null
                    onPlaylistUpdated(filteredList)
                }

                onError { _, errorResult ->
                }

                onFailure { call, throwable ->
                }

            }
    }

    fun onPlaylistUpdated(list: List<SongInfo>?) {
        if (list == null || list.isEmpty()) {
            playlist.clear()
            stopSong()
            return
        }
        // The room's current song, not currentSong, decides what happens here.
        val curSong = DranoLorState.getLiveRoom()?.songInfo
        var curSongIndex = playlist.indexOfFirst { curSong?.song_id == it.song_id }
        // Computed from the old playlist, which is replaced only at the end, with the same wrap as
        // in playNext.
        val nextSong = playlist.getOrNull((curSongIndex + 1) % (if (playlist.size > 0) playlist.size else 1))
        run check@{
            // 正在播放的歌曲已不在新列表中时切到下一首
            if (curSong != null && curSong.isPlaying == true && list.none { curSong.song_id == it.song_id }) {
                // Moves on only when the old successor is still in the new list; otherwise it
                // falls through to the owner check, since the next test can't match a removed
                // song.
                if (list.any { nextSong?.song_id == it.song_id }) {
                    // playNext indexes the old playlist by currentSong, as the playlist is
                    // replaced only after this block.
                    playNext()
                    return@check
                }
            }
            if (curSong != null && curSong.isPlaying == true && list.any { curSong.song_id == it.song_id }) {
                // The song is still listed and playing, so it is posted again for listeners.
                EventBus.post(PlaySongArgs(curSong))
                return@check
            }
            // 不是别人正在播放就停止播放
            if (DranoLorState.getLiveRoom()?.checkIsOwner(UserSession.getUserId()) == true) {
                // As owner, stop when the current song has no player id or the player is this
                // user; a song played by another member keeps going, and non-owners never stop
                // here.
                if (StringUtils.isEmpty(curSong?.player?.id)) {
                    stopSong()
                }
                if (!StringUtils.isEmpty(curSong?.player?.id) && curSong?.player?.id == UserSession.getUserId()) {
                    stopSong()
                }
            }
        }
        // Replaces the contents in place, so a list returned earlier by getPlaylist sees the new
        // songs.
        playlist.clear()
        playlist.addAll(list)
    }

    // 播放指定音乐
    fun playSong(song: SongInfo?) {
        if (song == null) {
            playState = PlayState.NONE
            return
        }
        // 切歌先上报上一首
        reportPlayEnd("playSong")


        // reportPlayEnd ran before this request, so the previous song is reported even if loading
        // the new one fails; on failure the old song stays current with hasReported set.
        requestSongUrl(song) { success, url ->
            if (success) {
                song.url = url
                song.player = UserSession.getInstance().getCurrentMember()
                song.isPlaying = true
                setCurrentSong(song)
                // Reset together so the new song's report measures from 0 and can be sent once.
                startPosition = 0
                setLastPlayPosition(0)
                hasReported = false
                DranoLorState.getLiveRoom()?.songInfo = song
                // When mixing finishes, the room's music callback gets onMixingFinished.
                getRtcService()?.startAudioMixing(normalizeUrl(song.url), false, false, 1) {
                    DranoLorState.getMusicCallback()?.onMixingFinished()
                }
                playState = PlayState.PLAYING
                EventBus.post(PlaySongArgs(song))
                // Posts a duration of 0 together with the new song.
                EventBus.post(DurationArgs(0L));
            }
        }
    }

    /**
     * Gives 0 when there is no RTC service or it returns no duration.
     */
    fun getMixingDuration(): Int {
        val duration: Int? = rtcService?.getAudioMixingDuration();
        return duration ?: 0
    }

    fun setCurrentSong(song: SongInfo?) {
        currentSong = song
    }

}
