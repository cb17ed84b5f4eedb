/*
 * Lists members' avatars as circular images, each one a square of avatarSize pixels. setData
 * copies the member list into the adapter's own list. Each bind loads that position's avatar URL
 * through ImageLoader.
 */
package com.fennevik.ktv.score

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import im.zego.goenjoy.R
import app.image2.ImageLoader

/**
 * - @Description:  点歌成员头像列表适配器
 */
class KtvMemberAvatarsAdapter(private val avatarSize: Int) : RecyclerView.Adapter<KtvMemberAvatarsAdapter.MemberAvatarItemHolder>() {
    var members: ArrayList<Member> = arrayListOf()

    override fun onBindViewHolder(holder: MemberAvatarItemHolder, position: Int) {
        holder.avatarView.layoutParams.width = avatarSize
        holder.avatarView.layoutParams.height = avatarSize
        // getOrNull guards against a position past the list. In that case, or when avatar_url is
        // null, an empty string goes to ImageLoader instead of a URL.
        ImageLoader.loadUrl(holder.avatarView, members.getOrNull(position)?.avatar_url ?: "", circle = true)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberAvatarItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_member_avatar, parent, false)
        return MemberAvatarItemHolder(inflate)
    }

    /**
     * A null argument clears the members and adds nothing.
     */
    fun setData(data: List<Member>?) {
        members.clear()
        data?.let {
            members.addAll(it)
            notifyDataSetChanged()
        }
    }

    class MemberAvatarItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val avatarView = v.findViewById<ImageView>(R.id.iv_member_avatar)
    }
}
