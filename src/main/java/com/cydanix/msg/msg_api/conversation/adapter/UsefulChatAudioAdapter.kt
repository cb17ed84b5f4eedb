/*
 * Lists saved audio clips; each row shows a title, an audio view, a delete control and a content
 * control. One player is created lazily on the first bind and handed to the audio view of every
 * row bound after that. releaseMediaPlayer frees it, and the next bind makes a fresh one. Taps
 * pass the row's bean to lambdas set by the caller. A delete tap does not change the list;
 * removing the row takes a separate removeItem call.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgItemUsefulChatAudioBinding
import com.cydanix.msg.msg_common.bean.CommonUseAudioBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.core4.MusicPlayer as AudioPlayer

class UsefulChatAudioAdapter : RecyclerView.Adapter<UsefulChatAudioAdapter.ItemViewHolder>() {

    /**
     * This list is public, so editing it directly shows nothing until a notify call.
     */
    val dataList = arrayListOf<CommonUseAudioBean>()
    var itemClickListener: ((CommonUseAudioBean) -> Unit)? = null
    var deleteListener: ((CommonUseAudioBean) -> Unit)? = null
    var contentClickListener: ((CommonUseAudioBean) -> Unit)? = null
    var mediaPlayer: AudioPlayer? = null

    fun getItems(): List<CommonUseAudioBean> = dataList

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = dataList[position]
        // The player is built from the first bound row's context and is then reused by all rows.
        if (mediaPlayer == null) {
            mediaPlayer = AudioPlayer(holder.rootView.context)
        }
        holder.binding.apply {
            statusText.text = data.title
            audioView.setMediaPlayer(mediaPlayer)
            audioView.setUrl(data.audio)
            // The stored duration is divided by 1000 before display, and a missing duration shows
            // as 0.
            audioView.setAudioDuration(data.audio_duration?.div(1000) ?: 0)
            // timeText acts as the delete control: it closes the row's container first, then
            // notifies.
            timeText.setOnClickListener {
                container.close(true)
                deleteListener?.invoke(data)
            }
            contentText.setOnClickListener {
                contentClickListener?.invoke(data)
            }
            // Only this tap goes through NoDoubleClickListener; the other two taps are plain
            // listeners.
            audioView.setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    itemClickListener?.invoke(data)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(MsgItemUsefulChatAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }


    /**
     * The item must be in the list, found by equals; otherwise indexOf gives -1 and removeAt
     * throws. The whole list is redrawn.
     */
    fun removeItem(item: CommonUseAudioBean) {
        val index = dataList.indexOf(item)
        dataList.removeAt(index)
        notifyDataSetChanged()
    }


    /**
     * Copies the given elements in, so later changes to the caller's list are not seen.
     */
    fun setData(list: List<CommonUseAudioBean>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Setting the field to null lets the next bind create a new player.
     */
    fun releaseMediaPlayer() {
        mediaPlayer?.releasePlayer()
        mediaPlayer = null
    }

    class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding: MsgItemUsefulChatAudioBinding = MsgItemUsefulChatAudioBinding.bind(rootView)
    }
}
