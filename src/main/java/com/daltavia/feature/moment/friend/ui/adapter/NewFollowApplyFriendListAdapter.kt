/*
 * Shows incoming follow records with the follower's avatar, nickname, a date and a follow button,
 * and reports avatar and button taps through `NewFollowApplyListener`. `setItems` replaces or
 * appends pages of `FollowMeBean`. `updateFollowType` changes one record's `follow_type` and
 * redraws only that row. The holder caches no views, so every bind looks each view up again with
 * `findViewById`.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage as loadHttpRoundImage
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.friend.bean.FollowMeBean
import java.text.SimpleDateFormat
import java.util.Date
import resources2.IdRes2
import resources2.LayoutRes2
import resources2.WidgetRes

/**
 * 新关注申请好友请求适配器
 */
class NewFollowApplyFriendListAdapter : RecyclerView.Adapter<NewFollowApplyFriendListAdapter.NewFollowApplyFriendListViewHolder>() {

    /**
     * Backing list; changed in place by `setItems` and `updateFollowType`.
     */
    var items: ArrayList<FollowMeBean> = arrayListOf()
    var listener: NewFollowApplyListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<FollowMeBean>?, isInit: Boolean) {
        // A null or empty list returns early; with isInit true the old items are removed first.
        if (list.isNullOrEmpty()) {
            if (isInit) {
                items.clear()
                notifyDataSetChanged()
            }
            return
        }

        // With a non-empty list, `isInit` true replaces the old rows and false appends the list
        // after them.
        if (isInit) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): NewFollowApplyFriendListViewHolder {
        return LayoutInflater.from(parent.context).inflate(
                LayoutRes2.moment_new_follow_apply_item_view,
                parent,
                false
        ).run {
            NewFollowApplyFriendListViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: NewFollowApplyFriendListViewHolder, position: Int) {
        // A position outside the list binds nothing and leaves the row's previous content.
        items.getOrNull(position)?.let { followMe ->
            val avatar = holder.itemView.findViewById<ImageView>(IdRes2.follow_apply_user_avatar)
            val nameTV = holder.itemView.findViewById<TextView>(IdRes2.moment_user_name)
            val timeTV = holder.itemView.findViewById<TextView>(IdRes2.followed_msg_time)
            val followStatusTV = holder.itemView.findViewById<TextView>(IdRes2.follow_apply_text)
            val followIcon = holder.itemView.findViewById<ImageView>(IdRes2.follow_apply_icon)

            avatar.loadHttpRoundImage(followMe.user?.avatar_url, isCircle = true)

            avatar.setOnClickListener {
                listener?.onItemClick(followMe)
            }

            nameTV.text = followMe.user?.nickname

            // Cleared first so that a reused row with no `updated_at` does not keep the previous
            // row's date.
            timeTV.text = ""
            followMe.updated_at?.let {
                // `updated_at` is treated as seconds and turned into milliseconds for `Date`; for
                // example, 86400 becomes 86,400,000 ms. It is then formatted as month and day in
                // the device's default time zone.
                val timestamp = it.toLong()
                val sdf = SimpleDateFormat("MM月dd日")
                val date = Date(timestamp * 1000L)
                timeTV.text = sdf.format(date)
            }

            val followType = followMe.follow_type
            followStatusTV.apply {
                // Types 3 and 1 share the followed background, and all other values, including
                // null, get the follow shape.
                setBackgroundResource(
                        when (followType) {
                            3 -> WidgetRes.have_followed_icon
                            1 -> WidgetRes.have_followed_icon
                            else -> WidgetRes.moment_user_follow_shape
                        }
                )

                // Type 2 gets its own label, "回关", but shares the follow-shape background with the
                // default case.
                text = when (followType) {
                    3 -> "互相关注"
                    1 -> "已关注"
                    2 -> "回关"
                    else -> "关注"
                }
            }

            // 互相关注时显示关注图标，否则显示关注文字
            if (followType == 3) {
                // Looks up the same view as `followIcon` again by the same id.
                holder.itemView.findViewById<View>(IdRes2.follow_apply_icon).show()
                followStatusTV.hide()
            } else {
                holder.itemView.findViewById<View>(IdRes2.follow_apply_icon).hide()
                followStatusTV.show()
            }

            // 点击关注按钮
            followIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onFollowClick(followMe)
                }
            })

            followStatusTV.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onFollowClick(followMe)
                }
            })
        }
    }

    /**
     * Matches on the follower's `user?.id`, not on the record's id, and changes only the first
     * match. The given `followType` is stored as it is, even when it is null. A null `targetId`
     * matches a record whose user or user id is null.
     */
    fun updateFollowType(targetId: String?, followType: Int?)
    {
        var i = -1
        for (index in items.indices)
        {
            val record = items[index]
            if(targetId == record.user?.id)
            {
                i = index
                break
            }
        }

        if(i != -1 )
        {
            items[i].follow_type = followType

            notifyItemChanged(i)
        }
    }


    /**
     * Holds no view fields; `onBindViewHolder` finds every view on each bind.
     */
    class NewFollowApplyFriendListViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)


    interface NewFollowApplyListener {
        fun onItemClick(followMe: FollowMeBean)
        fun onFollowClick(followMe: FollowMeBean)
    }

}
