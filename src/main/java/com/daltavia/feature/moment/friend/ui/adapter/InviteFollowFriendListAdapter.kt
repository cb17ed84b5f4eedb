/*
 * Shows a list of followed friends with an avatar, name and a follow-state badge, and passes
 * avatar and follow-button taps to an outside listener. The caller fills or extends `friends`
 * through `updateList`, and `onBindViewHolder` redraws each row from it. After a follow action,
 * the caller calls `updateFollowType` or `removeById` to change the matching entry. `follow_type`
 * decides which of the row's four status views are visible.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage as loadHttpRoundImage
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.FriendFollow
import resources2.IdRes2
import resources2.LayoutRes2
import resources2.WidgetRes

/**
 * 邀请粉丝好友适配器
 */
class InviteFollowFriendListAdapter : RecyclerView.Adapter<InviteFollowFriendListAdapter.FollowFriendListViewHolder>() {

    /**
     * Backing list for every row; `updateList`, `removeById` and `updateFollowType` change it in
     * place.
     */
    var friends: ArrayList<FriendFollow> = arrayListOf()

    /**
     * Callbacks for a tap on the avatar (`onItemClick`) or on the status icon or follow text
     * (`onFollowClick`).
     */
    interface InviteFollowListener {
        fun onItemClick(friend: FriendFollow)
        fun onFollowClick(friend: FriendFollow)
    }


    var listener: InviteFollowListener? = null

    /**
     * With `isInit` true the old rows are cleared first, so the list is replaced; otherwise the
     * list is appended as the next page. A null or empty list adds nothing, so with `isInit` true
     * the list ends up empty.
     */
    fun updateList(list: List<FriendFollow>?, isInit: Boolean) {
        if (isInit) {
            friends.clear()
        }

        if (list.isNullOrEmpty()) {
            friends.addAll(arrayListOf())
        } else {
            friends.addAll(list)
        }

        // Redraws every row, because any number of rows may have been added or removed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = friends.size

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): FollowFriendListViewHolder {
        return LayoutInflater.from(parent.context).inflate(
                LayoutRes2.moment_invite_follow_friend_item_view,
                parent,
                false
        ).run {
            FollowFriendListViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: FollowFriendListViewHolder, position: Int) {
        // 添加数据到控件
        bindItem(holder, position)
    }


    // 绑定条目
    private fun bindItem(holder: FollowFriendListViewHolder, position: Int) {
        val friend = friends[position]

        holder.avatar.loadHttpRoundImage(friend.avatar, WidgetRes.moment_avatar_default, true)

        holder.name.text = friend.name

        // Listeners are set again on every bind because holders are reused, and each one must
        // capture this row's `friend`.
        holder.avatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(friend)
            }
        })

        // A null score is shown as "0".
        holder.intimacyScore.text = (friend.intimacy_score ?: 0L).toString()

        // Each branch sets all four status views because a reused holder keeps the visibility from
        // its last row. Type 1 shows only the selected icon, type 3 shows the mutual icon with the
        // score and follow icon, type 2 shows only the follow text, and any other value hides all
        // four.
        when (friend.follow_type) {
            1 -> {
                holder.statusIcon.setImageResource(WidgetRes.moment_follow_selected_icon)
                holder.statusIcon.visibility = View.VISIBLE
                holder.followText.visibility = View.GONE
                holder.intimacyScore.visibility = View.GONE
                holder.followIcon.visibility = View.GONE
            }

            3 -> {
                holder.statusIcon.setImageResource(WidgetRes.moment_mutual_follow_icon)
                holder.statusIcon.visibility = View.VISIBLE
                holder.followText.visibility = View.GONE
                holder.intimacyScore.visibility = View.VISIBLE
                holder.followIcon.visibility = View.VISIBLE
            }

            2 -> {
                holder.statusIcon.visibility = View.GONE
                holder.followText.visibility = View.VISIBLE
                holder.intimacyScore.visibility = View.GONE
                holder.followIcon.visibility = View.GONE
            }

            else -> {
                holder.statusIcon.visibility = View.GONE
                holder.followText.visibility = View.GONE
                holder.intimacyScore.visibility = View.GONE
                holder.followIcon.visibility = View.GONE
            }
        }

        holder.statusIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onFollowClick(friend)
            }
        })

        holder.followText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onFollowClick(friend)
            }
        })
    }

    /**
     * Removes only the first entry whose id equals `id`. A null `id` matches an entry whose id is
     * null.
     */
    fun removeById(id: String?) {
        var index = -1
        for (i in friends.indices) {
            if (id == friends[i].id) {
                index = i
                break
            }
        }

        if (index != -1) {
            friends.removeAt(index)
        }
    }
    /**
     * Changes only these pairs: `type` "2" turns 3 into 2, and "1" turns 2 into 3. For example,
     * ("1", 2) becomes 3, while ("1", 3) stays 3. Every matching row is redrawn even when its type
     * did not change.
     */
    fun updateFollowType(targetId: String?, type: String?)
    {
        friends.forEachIndexed { i, followFriend ->
            if(targetId == followFriend.id)
            {
                if(type == "2" && followFriend.follow_type == 3)
                {
                    friends[i].follow_type = 2
                }
                else if(type == "1" && followFriend.follow_type == 2)
                {
                    friends[i].follow_type = 3
                }
                notifyItemChanged(i)
            }
        }
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class FollowFriendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(IdRes2.moment_user_avatar)
        val name: TextView = itemView.findViewById(IdRes2.moment_user_name)
        val intimacyScore: TextView = itemView.findViewById(IdRes2.intimacy_score_tv)
        val followIcon: ImageView = itemView.findViewById(IdRes2.follow_icon)
        val statusIcon: ImageView = itemView.findViewById(IdRes2.moment_status_icon)
        val followText: TextView = itemView.findViewById(IdRes2.follow_text)
    }
}
