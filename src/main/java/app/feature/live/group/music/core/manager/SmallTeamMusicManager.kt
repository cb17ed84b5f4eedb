package app.feature.live.group.music.core.manager

import android.content.Context
import app.live.mask.room.data.remote.api.SmallTeamApi
import app.net.request.request
import app.network.ApiServiceHolder
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamMusicTag
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song
import core.base.module.live.room.scene.type.SceneType

/**
 * The music of one room ([roomId]): its music tags, the songs of a tag a page at a time (a page
 * already fetched is answered again from memory unless a refresh is forced), the local-music tag
 * the tag list starts with, and which song of the member's own list plays (-1: none).
 */
class SmallTeamMusicManager(private val context: Context, private val roomId: String?) {

    /** Answers of the requests; a caller overrides the one it asked for. */
    interface MusicRequestCallback {
        fun onRequestMusicsSuccess(musics: ArrayList<Song>?) {}
        fun onRequestTagsSuccess(musicTags: List<SmallTeamMusicTag>?) {}
    }

    private val pages = HashMap<String, ArrayList<Song>>()
    private var playPosition = -1

    private val api: SmallTeamApi
        get() = ApiServiceHolder.getService(SmallTeamApi::class.java)

    fun requestMusics(categoryId: String?, page: Int, forceRefresh: Boolean, scene: SceneType?, callback: MusicRequestCallback?) {
        val key = "$categoryId/$page"
        if (!forceRefresh) {
            pages[key]?.let {
                callback?.onRequestMusicsSuccess(it)
                return
            }
        }
        api.getMusics(roomId, categoryId, page, scene?.value ?: 0).request {
            onSuccess { _, musics ->
                if (musics != null) pages[key] = musics
                callback?.onRequestMusicsSuccess(musics)
            }
        }
    }

    fun requestTags(configurationAdded: Boolean, scene: SceneType?, callback: MusicRequestCallback?) {
        api.getMusicTags(scene?.value ?: 0, if (configurationAdded) 1 else 0).request {
            onSuccess { _, tags -> callback?.onRequestTagsSuccess(tags) }
        }
    }

    /** The tag of the songs on the member's phone. */
    fun getLocalMusicTag(): SmallTeamMusicTag = SmallTeamMusicTag().apply {
        name = context.getString(R.string.live_group_local_music_tag)
    }

    fun setPlayPosition(position: Int) {
        playPosition = position
    }

    fun getPlayPosition(): Int = playPosition

    /** [setPlayPosition] under the music panel's name. */
    fun setMusicPosition(position: Int) = setPlayPosition(position)
}
