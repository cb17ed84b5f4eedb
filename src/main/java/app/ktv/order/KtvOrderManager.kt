/*
 * Keeps a room's song queue in memory and makes the server calls that change it. Ordering,
 * deleting, pinning and cutting songs each look up the room id through Router2, and the call is
 * skipped when that lookup does not give an Int. Delete, pin and a successful next-song cut then
 * call refreshOrderList. refreshOrderList replaces the cached queue, can start its first entry,
 * posts the queue size on EventBus and calls fetchMissingSongInfo, which fills in names, album art
 * and lyrics through the player, lyric and music managers. Listeners are told of changes only from
 * clearOrderedSongs, fetchMissingSongInfo and applySongInfo.
 */
package app.ktv.order

import app.ktv.api.KtvApi
import com.fennevik.bean.KtvSingerInfo
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.enjoycommon.util.T
import im.zego.ktv.chorus.download.FileDownloadManager
import im.zego.ktv.chorus.model.OrderedSongInfo.OrderedSongItemInfo
import im.zego.ktv.chorus.model.ktv.SongInfoInfo
import im.zego.ktv.chorus.protocol.KTVRequestAPI
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedSong
import im.zego.ktv.chorus.rtc.ZGKTVLyricManager
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVRequestMusicCallback
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback
import app.log4.Logger2
import app.model.size.SizedItem
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.enqueueResponse as apiCallbackContext
import app.router.Router2
import app.text.isNullish
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One process-wide instance holds all state. reset empties the queue, the singer list and the
 * listeners, but leaves songCache as it is.
 */
object KtvOrderManager {
    // 存储点歌的列表
    private val orderedSongs = arrayListOf<OrderedSongItemInfo>()

    // 点歌列表监听器
    private val listeners = CopyOnWriteArrayList<(ArrayList<OrderedSongItemInfo>) -> Unit>()

    /**
     * 添加订单监听器
     */
    fun addOrderListener(listener: (ArrayList<OrderedSongItemInfo>) -> Unit) {
        // The list is copy-on-write, so notifyListeners loops over a snapshot, and a listener that
        // removes itself while being notified does not disturb the loop.
        listeners.add(listener)
    }

    /**
     * 移除订单监听器
     */
    fun removeOrderListener(listener: (ArrayList<OrderedSongItemInfo>) -> Unit) {
        // Removal goes by equality, so the caller must pass the same lambda instance it gave to
        // addOrderListener.
        listeners.remove(listener)
    }

    /**
     * 点歌
     */
    fun orderSong(songId: String, lrcToken: String) {
        (Router2.navigateUrl("/get/room_id") as? Int)?.let { rid ->
            apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).orderSong(rid, songId, lrcToken)) {
                // A successful order only shows a toast. The local queue is not changed here and
                // stays as it is until the next refreshOrderList.
                onResponse { call, t ->
                    val position = orderedSongs.size
                    ToastUtils.showToast("点歌成功，已加入队列")
                }
                onError { call, errorBody -> }
                // Network and parse failures go to ApiErrorHandler, which shows them through the
                // application context.
                onFailure { call, t ->
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                }
            }
        }
    }

    /**
     * 删除指定歌曲
     */
    fun deleteSong(songId: String, uniqueId: String) {
        (Router2.navigateUrl("/get/room_id") as? Int)?.let { rid ->
            apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).deleteSong(rid, songId, uniqueId)) {
                // The queue is reloaded from the server instead of edited locally, so its order
                // matches the server's.
                onResponse { call, response -> refreshOrderList() }
                onError { call, errorBody -> ToastUtils.showToast("删除失败") }
                onFailure { call, t ->
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                }
            }
        }
    }

    /**
     * 置顶指定歌曲
     */
    fun pinSong(songId: String, uniqueId: String) {
        (Router2.navigateUrl("/get/room_id") as? Int)?.let { rid ->
            apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).setTop(rid, songId, uniqueId)) {
                onResponse { call, response -> refreshOrderList() }
                onError { call, errorBody -> ToastUtils.showToast("置顶失败") }
                onFailure { call, t ->
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                }
            }
        }
    }

    // 切到指定歌曲
    private fun switchSong(item: OrderedSongItemInfo) {
        (Router2.navigateUrl("/get/room_id") as? Int)?.let { rid ->
            val session = ZGKTVPlayerManager.getInstance().currentProgress
            // Sends the player's current progress as the session value, along with the song's ids.
            // The only caller is refreshOrderList with autoPlay set, and it passes the queue head.
            apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).cutSong(rid, item.songId, item.uniqueId, session)) {
                onResponse { call, t ->
                    ToastUtils.showToast("准备播放")
                }
                onError { call, t ->
                    ToastUtils.showToast("切歌服务异常")
                }
                onFailure { call, t ->
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                }
            }
        }
    }

    // 切到下一首
    fun playNextSong(cb: (OrderedSongItemInfo?) -> Unit) {
        // Both early exits report null to the callback without calling the server.
        val rid = Router2.navigateUrl("/get/room_id") as? Int
        if (rid == null) {
            cb.invoke(null)
            ToastUtils.showToast("切歌失败，未获取到房间信息")
            return
        }
        if (orderedSongs.size <= 0) {
            cb.invoke(null)
            ToastUtils.showToast("没有歌曲了，请点歌")
            return
        }
        // old is the head and item is the second entry, but only when there are at least two
        // entries. For queue [A, B, C] the request cuts to B, and on success cb gets A. With a
        // single entry, the request is sent with empty ids and cb gets null on success.
        var old: OrderedSongItemInfo? = null
        val item: OrderedSongItemInfo?
        if (orderedSongs.size > 1) {
            old = orderedSongs[0]
            item = orderedSongs[1]
        } else {
            item = null
        }
        val session = ZGKTVPlayerManager.getInstance().currentProgress
        apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).cutSong(rid, item?.songId ?: "", item?.uniqueId ?: "", session)) {
            onResponse { call, t ->
                cb.invoke(old)
                // cb runs before the reload, so the caller sees the old head while orderedSongs
                // still holds the previous list.
                refreshOrderList()
                ToastUtils.showToast("切歌成功")
            }
            onError { call, t ->
                cb.invoke(null)
                ToastUtils.showToast("切歌失败，服务异常")
            }
            onFailure { call, t ->
                cb.invoke(null)
                ApiErrorHandler.showException(AppContext.applicationContext, t)
            }
        }
    }

    /**
     * 获取当前播放的歌曲，如果没有则返回空
     */
    @JvmStatic
    fun getCurrentSong(): OrderedSongItemInfo? {
        // The head counts as current only when its songStatus equals 1. Otherwise the result is
        // null, even when the queue is not empty.
        return if (orderedSongs.size > 0) {
            val currentSong: OrderedSongItemInfo = orderedSongs.get(0)
            if (currentSong.songStatus == 1) {
                currentSong
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * 获取下一首，如果没有则返回空
     */
    fun getNextSong(): OrderedSongItemInfo? {
        // Returns index 1 whatever the head's status is.
        return if (orderedSongs.size >= 2) {
            orderedSongs.get(1)
        } else {
            null
        }
    }

    /**
     * Caches the singer list for fetchSingers. It is filled only from a successful response.
     */
    private var singers = mutableListOf<KtvSingerInfo>()
    /**
     * 请求歌星榜
     */
    fun fetchSingers(callback: ((List<KtvSingerInfo>?) -> Unit)) {
        // A cache hit hands back this mutable list itself. An empty response leaves the cache
        // empty, so the next call fetches again.
        if (singers.isNotEmpty()) {
            callback.invoke(singers)
            return
        }
        apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).getQuickSingers(1)) {
            onResponse { call, wrapper ->
                singers.clear()
                wrapper?.singer_list?.let {
                    singers.addAll(it)
                }
                // The callback gets the server's list, which may be null, and not the cache.
                callback.invoke(wrapper?.singer_list)
            }
            onError { call, errorBody ->
                // 服务器报错
                callback.invoke(null)
            }
            onFailure { call, t ->
                // 网络 or 解析异常
                callback.invoke(null)
            }
        }
    }

    /**
     * 歌星
     */
    fun orderBySinger(singerName: String) {
        (Router2.navigateUrl("/get/room_id") as? Int)?.let { rid ->
            apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).recSong(rid, singerName)) {
                // The server returns one recommended song id for the singer. When that id is
                // present a download starts for it, and nothing is added to the queue here.
                onResponse { call, t ->
                    if (!t?.song_id.isNullish) {
                        FileDownloadManager.getInstance().downloadFileForOrder(
                            AppContext.applicationContext,
                            t?.song_id
                        )
                    }
                }
                onError { call, t ->
                }
                onFailure { call, t ->
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                }
            }
        }
    }

    /**
     * 刷新点歌列表
     */
    fun refreshOrderList(autoPlay: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        (Router2.navigateUrl("/get/room_id") as? Int)?.let { rid ->
            if (rid == 0) return@let
            // A room id of 0 is skipped like a missing one, and in both cases the callback is
            // never called.
            apiCallbackContext(ApiClient.getDefaultService(KtvApi::class.java).getOrderList(rid)) {
                onResponse { call, bean ->
                    orderedSongs.clear()
                    bean?.list?.let {
                        orderedSongs.addAll(it)
                    }
                    // The callback fires right after the list is replaced, before autoplay, the
                    // detail fetch and the EventBus post.
                    callback?.invoke(true)

                    // 是否需要自动播放第一首歌曲
                    if (autoPlay && orderedSongs.size > 0) {
                        // With autoPlay set, a server queue of [A, B] leads to a cut request for
                        // A.
                        switchSong(orderedSongs.get(0))
                    }
                    // 获取最新的歌词信息
                    fetchMissingSongInfo()
                    Logger2.info("requestSongList", "success:true:orderList.size=" + orderedSongs.size)

                    // 广播点歌数量
                    EventBus.post(SizedItem(orderedSongs.size))
                }
                // On error or failure the cached queue is left as it was and listeners are not
                // told.
                onError { call, t ->
                    callback?.invoke(false)
                    Logger2.info("requestSongList", "success:false:onError")
                }
                onFailure { call, t ->
                    callback?.invoke(false)
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                    Logger2.info("requestSongList", "success:false:onFailure")
                }
            }
        }
    }

    /**
     * 当前点歌列表
     */
    val orderedSongList: ArrayList<OrderedSongItemInfo>
        get() = orderedSongs

    /**
     * 清空点歌列表
     */
    fun clearOrderedSongs() {
        // Unlike reset, this tells listeners and keeps them registered.
        orderedSongs.clear()
        notifyListeners(orderedSongs)
    }

    /**
     * 通知更新
     * @param songList
     */
    private fun notifyListeners(songList: ArrayList<OrderedSongItemInfo>) {
        // Every caller passes orderedSongs itself, so listeners get the live list, which later
        // refreshes change in place.
        for (listener in listeners) {
            listener.invoke(songList)
        }
    }

    /**
     * 获取伴奏标准音
     */
    fun fetchStandardPitch(songId: String, callback: IZegoCopyrightedMusicGetStandardPitchCallback) {
        // The resource id is looked up in order: the player manager's song, then songCache, then a
        // network request. The first id that is not null is used.
        val zgktvSong = ZGKTVPlayerManager.getInstance().getSong(songId)
        if (null != zgktvSong) {
            val resourceId = zgktvSong.resourceID
            Logger2.info("KtvOrderManager", "getStandardPitchBySongId::ZGKTVPlayerManager-cached::songId=${songId},resourceId=${resourceId}")
            if (null != resourceId) {
                ZGKTVCopyrightedMusicManager.getInstance().getStandardPitch(resourceId, callback)
                return
            }
        }
        // songCache is filled only by the network branch below, so this hit happens only after an
        // earlier successful request for the same songId.
        if (songCache.containsKey(songId)) {
            val song = songCache[songId]
            val resourceId = song?.resourceID
            Logger2.info("KtvOrderManager", "getStandardPitchBySongId::ZGKTVPlayerManager-cached::songId=${songId},resourceId=${resourceId}")
            if (null != resourceId) {
                ZGKTVCopyrightedMusicManager.getInstance().getStandardPitch(resourceId, callback)
                return
            } else {
                Logger2.info("KtvOrderManager", "getStandardPitchBySongId::downloadedSongMap-cached::songId=${songId},resourceId=${resourceId}")
            }
        }
        // On success the song is cached, then the pitch is requested. A null resource id gives the
        // callback -1, and any other error code is passed through with its message.
        ZGKTVCopyrightedMusicManager.getInstance().getSharedResource(songId, object : IZGKTVRequestMusicCallback {
            override fun onRequestMusicCallback(errorCode: Int, message: String?, song: ZGKTVCopyrightedSong?) {
                Logger2.info("KtvOrderManager", "getStandardPitchBySongId::not cache::songId=${songId},errorCode=${errorCode},resourceID=${song?.resourceID},message=${message}")
                if (errorCode == 0) {
                    val resourceId = song?.resourceID
                    if (null != resourceId) {
                        songCache[songId] = song!!
                        ZGKTVCopyrightedMusicManager.getInstance().getStandardPitch(resourceId, callback)
                    } else {
                        callback.onGetStandardPitchCallback(-1, "resourceId is null")
                    }
                } else {
                    callback.onGetStandardPitchCallback(errorCode, message)
                }
            }
        })
    }

    /**
     * Clears the queue, the singers and the listeners without telling anyone. Any later listener
     * must register again.
     */
    fun reset() {
        listeners.clear()
        orderedSongs.clear()
        singers.clear()
    }

    // 通过 getSharedResource 取得的歌曲缓存
    private val songCache = ConcurrentHashMap<String, ZGKTVCopyrightedSong>()

    /**
     * 补全歌曲信息和歌词
     */
    private fun fetchMissingSongInfo() {
        // Collects the ids of entries that lack a name or album image. On the same pass it syncs
        // the player cache and requests lyrics.
        val missingList = mutableListOf<String>()

        for (item in orderedSongs) {
            if (item.songName == null || item.albumImageUri == null) {
                // 获取歌曲详情
                missingList.add(item.songId)
            }

            // 同步缓存
            ZGKTVPlayerManager.getInstance().getSong(item.songId)?.apply {
                // This copies from the queue item into the player's cached song, the opposite way
                // from the copy in applySongInfo.
                krcToken = item.krcToken
                songName = item.songName
                singerName = item.singerName
            }

            if (ZGKTVLyricManager.getInstance().getLyric(item.songId) == null) {
                // A null callback is passed, so the lyric result is not awaited or checked here.
                ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(item.songId, null)
            }
        }

        // When nothing is missing, no songInfo request is made and listeners are notified directly
        // from here.
        if (missingList.size == 0) {
            notifyListeners(orderedSongs)
            return
        }

        // 每次最多请求 10 首
        val onceMaxNum = 10
        val orderedIdList = mutableListOf<String>()
        var count = 0

        val size = missingList.size
        for (i in 0 until size) {
            orderedIdList.add(missingList[i])
            // Sends a batch when 10 ids have been gathered or the last id is reached. With 23
            // missing ids, the batches are 10, 10 and 3.
            if (++count < onceMaxNum && i + 1 < missingList.size) {
                continue
            }

            // Each batch's response is handled on its own in applySongInfo, so listeners can be
            // told once per successful batch.
            KTVRequestAPI.songInfo(orderedIdList) { errorCode, songsInfo ->
                applySongInfo(errorCode, songsInfo)
            }

            count = 0
            orderedIdList.clear()
        }
    }

    /**
     * Merges the song details into the player manager's cache, then copies the name and image back
     * into queue entries that still lack them.
     */
    private fun applySongInfo(errorCode: Int, songsInfo: SongInfoInfo) {
        if (errorCode == 0) {
            songsInfo.songs.forEach {
                // 按自己所需存储内容
                var song = ZGKTVPlayerManager.getInstance().getSong(it.songId)
                // A song unknown to the player manager is created empty and registered before its
                // fields are set.
                if (song == null) {
                    song = ZGKTVCopyrightedSong()
                    // 设置初始值
                    ZegoAppLog.i("songId","putSong222 :  : : "+song.loadState);
                    ZGKTVPlayerManager.getInstance().putSong(it.songId, song)
                }
                song.songID = it.songId
                song.songName = it.songName
                song.singerName = it.singerName
                song.albumImageUri = it.albumImgMini
                song.albumID = it.albumId
                song.albumName = it.albumName
                // Duration is set only when the new value is not zero and the cached one is zero,
                // so a known duration is never overwritten.
                if (it.duration != 0L && song.duration == 0L) {
                    // 设置初始值
                    song.duration = it.duration
                }
            }

            orderedSongs.forEach {
                // Only entries still missing a name or image are touched. Entries with no cached
                // song stay as they are.
                if (it.songName == null || it.albumImageUri == null) {
                    ZGKTVPlayerManager.getInstance().getSong(it.songId)?.apply {
                        // 同步缓存中的歌曲
                        it.songName = songName
                        it.albumImageUri = albumImageUri
                    }
                }
            }

            // 数据更新后通知更新界面
            notifyListeners(orderedSongs)
        } else {
            // On failure a message is shown only for music SDK error codes, and listeners are not
            // told.
            if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode))
            }
        }
    }
}
