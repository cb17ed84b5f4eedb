/*
 * Lists shared songs with their name and uploader. Each row has an add button, a report action and
 * a singer line that opens the uploader's profile through the router. A row shows the added text
 * instead of the add button when the song's isAdded flag is set or when the live room playlist
 * already holds the same song_id. Adding a song sends a room song operation request. Its response
 * handler posts two events, shows a toast and marks the matching list entry as added, which
 * redraws every row.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.service.MusicApi
import app.base2.EventBus
import app.coroutine2.SafeIntParser
import app.coroutine2.Globals.ToastUtils
import app.dranolor.mic.DranoLorMicManager
import app.live.room.DranoLorState
import app.model.AutoPlayBean
import app.model.TypeBean
import app.net.request.enqueueCall
import app.network.ApiClient
import router.Router
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogItemSharedMusicBinding

class PublicLiveSharedMusicDetailListAdapter(
    var context: Context,
    var songs: List<SongInfo>?
) : RecyclerView.Adapter<PublicLiveSharedMusicDetailListAdapter.MusicItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicItemViewHolder {
        return MusicItemViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutIds.public_live_dialog_item_shared_music, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return if (songs != null) songs!!.size else 0
    }

    /**
     * Matches by song_id, not by object identity, so a different SongInfo with the same id still
     * marks the list's own entry. Returns silently if the list is null or has no match. The whole
     * list is redrawn because the row position is not tracked.
     */
    fun markSongAdded(info: SongInfo) {
        //通过设置isAdded来更新UI状态
        val song = songs?.find { it.song_id == info.song_id } ?: return
        song.isAdded = true
        notifyDataSetChanged()
    }

    fun containsSong(songInfo: SongInfo?): Boolean {
        // Returns false when there is no room manager, live helper or playlist. Otherwise it
        // returns true only if the playlist has an entry with the same song_id.
        val songInfo = DranoLorState.roomManager?.liveHelper?.getPlaylist()
            ?.find { it.song_id == songInfo?.song_id }
        return songInfo != null
    }

    override fun onBindViewHolder(holder: MusicItemViewHolder, position: Int) {
        //歌曲信息
        var model = if (songs != null) songs!!.getOrNull(position) else null
        //绑定歌曲信息
        holder.binding?.also {
            it.sharedMusicThirdText.setText(model?.name)
            it.sharedMusicSecondText.setText("歌手:${model?.uploader?.name ?: ""}")
            it.sharedMusicSecondText.setOnClickListener {
                // The profile opens only when the uploader id is not nullish. Otherwise the tap
                // does nothing.
                if (!model?.uploader?.id.isNullish()) {
                    Router.build("/member/info")
                        .addParameter("id", model?.uploader?.id)
                        .execute()
                }
            }
            //添加
            it.sharedMusicFirstImage.setOnClickListener {
                addSong(model)
            }
            //举报
            it.sharedMusicSecondImage.setOnClickListener {
                // The report uses a fixed source "5" and category "song". It passes the uploader
                // id as the member and the song_id as both the source id and the meta id.
                Router.build("/feedback/report_center")
                    .addParameter("member_id", model?.uploader?.id)
                    .addParameter("report_source", "5")
                    .addParameter("report_source_id", model?.song_id)
                    .addParameter("report_content_category", "song")
                    .addParameter("report_meta_id", model?.song_id)
                    .execute()
            }
            //添加/已添加View改变
            if (model?.isAdded == true || containsSong(model)) {
                // Both branches set both views, so a recycled row reflects the current song. The
                // local isAdded flag is checked before the room playlist.
                it.sharedMusicFirstImage.visibility = View.GONE
                it.sharedMusicFirstText.visibility = View.VISIBLE
            } else {
                it.sharedMusicFirstImage.visibility = View.VISIBLE
                it.sharedMusicFirstText.visibility = View.GONE
            }
        }
    }

    fun addSong(songInfo: SongInfo?) {
        // When requestUpMic returns true, no request is sent.
        if (DranoLorMicManager.requestUpMic()) return
        //处理有歌曲添加到队列中
        val song_id = songInfo?.song_id?.toInt() ?: return
        // The operation body takes a list of ids. Here it always holds exactly one.
        val list = arrayListOf<Int>()
        list.add(song_id)
        val musicApi = ApiClient.getDefaultService(MusicApi::class.java)
        val body =
            SongOperationBody().also {
                it.song_id = list
                it.category_id = songInfo?.category_id ?: 0
                it.ope = 1
                it.room_id = SafeIntParser.parseInt(
                    DranoLorState.liveRoom?.id
                )
            }
        musicApi.roomSongOperation(body).enqueueCall {
            // The response is not inspected here. The events are posted in order, AutoPlayBean
            // then TypeBean(2), before the toast is shown and the row is updated.
            onResponse { _, response ->
                EventBus.post(AutoPlayBean())
                EventBus.post(TypeBean(2))
                ToastUtils.showToast("添加成功")
                // songInfo is non-null at this point because of the early return on a missing
                // song_id above.
                markSongAdded(songInfo)
            }
        }
    }



    class MusicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per inflated row and reused each time the holder is rebound.
         */
        val binding = PublicLiveDialogItemSharedMusicBinding.bind(itemView)
    }

}
