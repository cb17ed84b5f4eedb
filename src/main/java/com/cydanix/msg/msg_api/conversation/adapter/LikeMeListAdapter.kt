/*
 * Binds a list of users who liked the current member into rows showing their avatar, lock state,
 * age with nickname, and online text. Taps on a row and on its say-hello button are forwarded to
 * an OnLikeMeActionListener. The caller sets likemeList, context and listener; the adapter keeps
 * no other state.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elradex.msg.common.bean.net.LikedMeEntity
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.viewholder.LikedMeViewHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemLikedMeBinding
import app.image2.ImageLoader

class LikeMeListAdapter : RecyclerView.Adapter<LikedMeViewHolder>() {
    /**
     * Must be assigned before the RecyclerView queries getItemCount, or reading the lateinit
     * property throws.
     */
    lateinit var likemeList: ArrayList<LikedMeEntity.LikeMeUser>
    var context: Context? = null
    var listener: OnLikeMeActionListener? = null

    private fun bindItem(holder: LikedMeViewHolder, position: Int) {
        val likeMeUser = likemeList[position]
        // 1. 头像
        context?.let {
            // Runs only when context is set; a locked user's avatar is requested at quality 1, an
            // unlocked one at 100.
            ImageLoader.load(
                holder.binding.avatar,
                likeMeUser.avatar,
                R.drawable.msg_icon_avatar_default,
                quality = if (likeMeUser.isUnLock) 100 else 1
            )
        }
        // 2. 锁
        holder.binding.ivLock.visibility = if (likeMeUser.isUnLock) View.GONE else View.VISIBLE
        // 3. 年龄
        holder.binding.tvAge.text = "${likeMeUser.age}岁 | ${likeMeUser.nickname}"
        // 4. 在线状态
        if (likeMeUser.online_text.isNullOrEmpty()) {
            // Null or empty online text hides the whole online layout; any other value shows it
            // with that text.
            holder.binding.layoutOnlineState.visibility = View.GONE
        } else {
            holder.binding.layoutOnlineState.visibility = View.VISIBLE
            holder.binding.tvOnlineState.text = likeMeUser.online_text
        }
        // 5. 点击
        holder.binding.sayHello.setOnClickListener {
            // Listeners are set again on every bind, so a recycled row reports the user now at its
            // position; with a null listener, taps do nothing.
            listener?.onLikeClick(likeMeUser)
        }
        holder.binding.root.setOnClickListener {
            listener?.onItemClick(likeMeUser)
        }
    }

    override fun onBindViewHolder(holder: LikedMeViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikedMeViewHolder {
        val binding = MsgViewItemLikedMeBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.msg_view_item_liked_me, parent, false)
        )
        return LikedMeViewHolder(binding)
    }

    override fun getItemCount() = likemeList.size

    interface OnLikeMeActionListener {
        fun onItemClick(likeMeUser: LikedMeEntity.LikeMeUser)
        fun onLikeClick(likeMeUser: LikedMeEntity.LikeMeUser)
    }
}
