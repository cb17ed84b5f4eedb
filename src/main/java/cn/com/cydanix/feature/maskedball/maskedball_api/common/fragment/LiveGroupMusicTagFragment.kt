/*
 * A bottom-sheet dialog fragment that shows a grid of music tags and, when one is picked, asks the
 * server to switch the room's current song. onCreateView inflates the view once, reads the room id
 * and scene from the arguments, builds the grid and requests tags through the injected music
 * manager. The tag list is shared with the adapter, and the manager's local-music tag is kept at
 * index 0. Tapping that tag opens a MusicDialog of local songs; any other tag fetches that
 * category's songs and switches to the first one. cutSongWithMusic sends the request and, on
 * success, updates the manager, notifies the listener and dismisses.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.adapter.MusicTagAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamMusicTag
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MusicDialog

import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

import app.live.mask.room.data.remote.api.SmallTeamApi
import app.feature.room.mask.party.api.util.DownloadManager
import app.feature.live.group.music.core.manager.SmallTeamMusicManager

import app.net.request.ApiErrorHandler as ErrorHandler
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.log4.Logger2
import app.net.request.enqueueCall as request
import app.network.ApiServiceHolder as ApiService
import core.base.module.live.room.scene.type.SceneType

class LiveGroupMusicTagFragment : BaseFromBottomOutDialogFragment() {

    private val TAG: String = LiveGroupMusicTagFragment::class.java.simpleName

    /**
     * Cached so that a second onCreateView call returns the same view without reloading arguments
     * or tags.
     */
    private var mView: View? = null

    /**
     * Default scene, kept when the "room_type" argument is missing or is not a SceneType.
     */
    private var mScene: SceneType? = SceneType.SMALL_TEAM
    private var mRoomId: String? = null
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private var mMusicTags = arrayListOf<SmallTeamMusicTag>()
    private var adapter: MusicTagAdapter? = null
    private var listener: MusicTagListener? = null
    private var musicManager: SmallTeamMusicManager? = null
    /**
     * Set on each tag tap and passed to the listener when a cut succeeds.
     */
    private var currentClickedMusicTag: SmallTeamMusicTag? = null
    /**
     * Created on the first local-tag tap and reused afterwards, so it keeps the play listener from
     * that first creation.
     */
    private var musicDialog: MusicDialog? = null

    /**
     * type 0 means a server category list and type 1 means the local-music list; position is the
     * song to play within list.
     */
    private fun cutSongWithMusic(list: ArrayList<Song>, type: Int, position: Int) {
        Logger2.d(TAG, "cutSongWithMusic :: stype = $type, playPosition = $position, music list size = ${list.size}")
        if (TextUtils.isEmpty(mRoomId)) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        if (list.isEmpty()) {
            return
        }

        // An out-of-range index falls back to the first song, e.g. position 5 with 3 songs plays
        // index 0.
        val playPosition = if (position < 0 || position >= list.size) 0 else position
        val song = list[playPosition]
        Logger2.d(TAG, "cutSongWithMusic :: song = $song")

        var name = song.name
        var singer = song.singer
        var nextId = ""
        // For server lists, the next song's id is sent only when its cached file is absent or zero
        // bytes long; an already cached next song sends an empty id.
        if (type == 0 && (playPosition + 1) < list.size) {
            val nextSong = list[playPosition + 1]
            val file = DownloadManager.getCachedFile(nextSong.url, DownloadManager.MUSIC_DIR, nextSong.id, DownloadManager.getCacheDir())
            nextId = if (!file.exists() || file.length() == 0L) nextSong.id ?: "" else ""
            Logger2.d(TAG, "cutSongWithMusic :: nextSong = $nextSong\n, nextId = $nextId")
        } else if (type == 1) {
            name = mContext!!.getString(R.string.live_group_music_local_title, "队友")
            nextId = ""
            singer = ""
        }

        // A null scene is sent as 0.
        ApiService.getInstance(SmallTeamApi::class.java).cutSong(mRoomId, mScene?.value ?: 0, song.id, nextId,
                name, singer, type)?.request {
            onResponse { _, resp ->
                if (resp.isSuccessful) {
                    // A successful response with a null body does nothing, and the dialog stays
                    // open.
                    resp.body()?.let {
                        val isLocal = type == 1
                        // The local play position is stored only for local songs; server picks
                        // reset it to -1, the same value the local dialog receives when no manager
                        // is set.
                        if (isLocal) {
                            musicManager?.setPlayPosition(playPosition)
                            it.music?.url = song.url // 替换本地音乐url
                        } else {
                            musicManager?.setPlayPosition(-1)
                        }
                        listener?.onTeamMusicSelected(it, list, position, currentClickedMusicTag, isLocal)
                        dismissAllowingStateLoss()
                    }
                } else {
                    // On HTTP errors and request failures the fragment stays open so the user can
                    // retry.
                    ErrorHandler.handleResponseError(context, resp)
                }
            }
            onFailure { _, e ->
                ErrorHandler.handleRequestFailure(context, e, "请求错误")
            }
        }
    }

    /**
     * Only the success callback is handled; a null or empty list starts no cut, and a non-empty
     * one always plays its first song as type 0.
     */
    private fun getMusicListFromService(categoryId: String?, type: Int, forceRefresh: Boolean) {
        musicManager?.requestMusics(categoryId, type, forceRefresh, mScene, object : SmallTeamMusicManager.MusicRequestCallback {
            override fun onRequestMusicsSuccess(musicList: ArrayList<Song>?) {
                Logger2.d(TAG, "getMusicListFromService :: onRequestMusicsSuccess :: musicList = $musicList")
                if (musicList != null && musicList.isNotEmpty()) {
                    cutSongWithMusic(musicList, 0, 0)
                }
            }
        })
    }

    private fun getMusicTagsFromService(configurationAdded: Boolean, scene: SceneType? = null) {
        Logger2.d(TAG, "getMusicTagsFromService :: configurationAdded = null")
        musicManager?.requestTags(configurationAdded, scene, object : SmallTeamMusicManager.MusicRequestCallback {
            override fun onRequestTagsSuccess(musicTags: List<SmallTeamMusicTag>?) {
                Logger2.d(TAG, "getMusicTagsFromService :: onRequestTagsSuccess :: musicTags = $musicTags")

                // Clearing first keeps repeated tag responses from adding duplicates.
                mMusicTags.clear()
                if (musicTags != null && musicTags.isNotEmpty()) {
                    mMusicTags.addAll(musicTags)
                }
                // The local tag is inserted at index 0 even when the server returns no tags, e.g.
                // 4 server tags give 5 entries. This needs musicManager to be set.
                mMusicTags.add(0, musicManager!!.getLocalMusicTag())
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Needs mContext and the inflated mView, so it runs only from onCreateView after inflation.
     */
    private fun initListView() {
        //渲染adapter
        adapter = MusicTagAdapter(mContext!!, mMusicTags)
        adapter!!.setOnTagClickListener(object : MusicTagAdapter.OnTagClickListener {
            override fun onTagClick(position: Int, smallTeamMusicTag: SmallTeamMusicTag) {
                currentClickedMusicTag = smallTeamMusicTag
                // 首个标签为本地音乐
                if (position == 0) {
                    val listener = object : MusicDialog.PlayMusicListener {
                        override fun onPlayPosition(position: Int, musicList: ArrayList<Song>) {
                            if (musicList.isNotEmpty()) {
                                cutSongWithMusic(musicList, 1, position)
                            }
                        }
                    }
                    if (musicDialog == null) {
                        musicDialog = MusicDialog(mContext!!, null, listener, false)
                    }
                    musicDialog!!.showVolumeBar(false).showStopButton(false).show()
                    // Shows the dialog with the previously played local song selected, or -1 when
                    // there is none.
                    val playPosition = musicManager?.getPlayPosition() ?: -1
                    musicDialog!!.setPlayPosition(playPosition)
                } else {
                    // forceRefresh makes the manager fetch this category again rather than reuse
                    // earlier results.
                    getMusicListFromService(smallTeamMusicTag.category_id, 1, true)
                }
            }
        })
        mView!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Three tags per row.
            layoutManager = GridLayoutManager(this@LiveGroupMusicTagFragment.context, 3)
            adapter = this@LiveGroupMusicTagFragment.adapter
        }
    }

    private fun initView() {
        initListView()
        setVolumeView()
    }

    private fun setVolumeView() {
        mView?.findViewById<TextView>(R.id.buttonMaskMusicVolume)?.apply {
            // The volume button is shown only in the MASKED_BALL scene.
            isVisible = mScene == SceneType.MASKED_BALL
        }
        mView?.findViewById<TextView>(R.id.buttonMaskMusicVolume)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The listener is notified before the dialog closes.
                listener?.onVolumeButtonClicked()
                dismiss()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mView == null) {
            mView = inflater.inflate(R.layout.live_group_music_tag_fragment, null)
            mRoomId = arguments?.getString("room_id")
            // The as? cast keeps the current scene when the argument holds some other type.
            mScene = arguments?.getSerializable("room_type") as? SceneType ?: mScene
            // Inserting the local tag now lets the grid show it before the tag request returns;
            // the response clears the list and adds it back.
            if (musicManager != null) {
                mMusicTags.add(0, musicManager!!.getLocalMusicTag())
            }
            initView()
            getMusicTagsFromService(true, mScene)
        }
        AsmActivityHelper.recordFragmentInflateEnd(LiveGroupMusicTagFragment::class.java.name)
        return mView
    }

    /**
     * Set this before the view is created, since tag taps and cut responses report through it.
     */
    fun setListener(listener: MusicTagListener?) {
        this.listener = listener
    }

    /**
     * Must be set before onCreateView; without it no tags or songs are requested and no play
     * position is kept.
     */
    fun setMusicMamager(musicManager: SmallTeamMusicManager?) {
        this.musicManager = musicManager
    }

    companion object {
        const val MUSIC_TAGS_FRAGMENT_TAG = "music_tags_fragment"
    }

    /**
     * Receives the cut result together with the song list, the requested position, the tapped tag
     * and whether the songs were local.
     */
    interface MusicTagListener {
        fun onTeamMusicSelected(team: SmallTeam, musicList: List<Song>?, position: Int, musicTag: SmallTeamMusicTag?, isLocal: Boolean)
        fun onVolumeButtonClicked()
    }
}
