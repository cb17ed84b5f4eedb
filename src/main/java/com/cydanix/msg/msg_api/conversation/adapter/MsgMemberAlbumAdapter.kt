/*
 * Shows a list of photo strings in a RecyclerView, one cover image per row, and turns a tap on a
 * row into a callback carrying that row's index. Each row is built by inflating the album item
 * layout and wrapping its binding in a MemberAlbumHolder. Binding reads the string at the position
 * from photos, loads it into the cover and sets the click handler. The item count comes straight
 * from photos.size.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.viewholder.MemberAlbumHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemMemberAlbumBinding
import common.app.msg.api.callback.member.OnMemberAlbumClickListener
import app.image2.ImageLoader

class MsgMemberAlbumAdapter(private var context: Context) : RecyclerView.Adapter<MemberAlbumHolder>() {
    private var listener: OnMemberAlbumClickListener? = null
    private var photos = arrayListOf<String>()

    /**
     * The click handler reports the position passed in here when the row was bound, and does
     * nothing while no listener is set.
     */
    fun bindPhoto(holder: MemberAlbumHolder, photo: String, position: Int) {
        ImageLoader.load(holder.binding.cover, photo)
        holder.binding.root.setOnClickListener {
            listener?.onClickMemberAlbum(position)
        }
    }

    /**
     * Each item's id is simply its adapter position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: MemberAlbumHolder, position: Int) {
        var photo = photos[position]
        bindPhoto(holder, photo, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberAlbumHolder {
        var itemView = LayoutInflater.from(context).inflate(R.layout.msg_view_item_member_album, parent, false)
        var binding = MsgViewItemMemberAlbumBinding.bind(itemView)
        return MemberAlbumHolder(binding)
    }

    fun setOnMemberAlbumClickListener(listener: OnMemberAlbumClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return photos.size
    }
}
