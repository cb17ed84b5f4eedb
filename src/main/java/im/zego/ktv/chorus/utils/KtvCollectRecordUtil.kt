/*
 * Keeps an in-memory map from song id to collected state and keeps it in step with the server.
 * collectSong reads the map to choose between collecting and uncollecting, then calls the API.
 * When the response arrives it writes the new state to the map, runs the caller's callback and
 * posts an EventSongCollectChanged. updateAllCollectState rebuilds the map from the server's
 * collected-song list.
 */
package im.zego.ktv.chorus.utils

import app.base2.EventBus
import im.zego.ktv.chorus.custom.EventSongCollectChanged
import im.zego.ktv.chorus.protocol.KTVSongApi
import app.network.ApiClient
import app.net.request.enqueueCall
import app.net.request.request
import app.router.Router2

/**
 *@des 收藏记录的本地表
 */
object KtvCollectRecordUtil {

    /**
     * A song id missing from the map counts as not collected, so the next toggle collects it.
     */
    val mSongCollectStateMap: HashMap<String, Boolean> = hashMapOf()

    fun clear() {
        mSongCollectStateMap.clear()
    }

    /**
     * 收藏歌曲
     * @param songId 歌曲id
     */
    fun collectSong(songId: String?, callback: (songId: String?, isCollect: Boolean) -> Unit) {
        // 获取当前房间id
        val roomId: Int? = Router2.navigateUrl("/get/room_id") as? Int
        // 获取操作 如果是收藏状态需要取消收藏(2)，否则收藏(1)
        val collectType: Int =
            if (mSongCollectStateMap[songId] == true) 2
            else 1

        // 调用接口收藏
        ApiClient.instance.getDefaultService(KTVSongApi::class.java)
            .collectSong(roomId, songId, collectType).enqueueCall {
                // The new state is collectType == 1: 1 gives true and 2 gives false. A null songId
                // is stored under an empty key.
                onResponse { _, _ ->
                    // 写入表
                    update(songId ?: "", collectType == 1)
                    // 回调
                    callback(songId, collectType == 1)
                    // 收藏状态发生变化，用eventBus通知
                    EventBus.post(EventSongCollectChanged(songId ?: "", collectType == 1))
                }
            }
    }

    /**
     * 更新收藏状态
     * @param songId 歌曲id
     * @param isCollect 收藏状态
     */
    fun update(songId: String, isCollect: Boolean) {
        mSongCollectStateMap[songId] = isCollect
    }

    /**
     * 查询所有收藏歌曲记录，重置本地表
     */
    fun updateAllCollectState(finishCallback: (() -> Unit)) {
        ApiClient.instance.getDefaultService(KTVSongApi::class.java)
            .getCollectOrSingedList(1, 1).request {
                onResponse { _, response ->
                    mSongCollectStateMap.clear()
                    // Only page 1 of type 1 is requested, so only songs on that page are marked as
                    // collected.
                    response?.songs?.forEach {
                        update(it?.songId ?: "", true)
                    }
                    finishCallback()
                }
                // On an error or a failure the old map is kept, but the callback still runs.
                onError { _, _ ->
                    finishCallback()
                }
                onFailure { _, _ ->
                    finishCallback()
                }
            }
    }

}
