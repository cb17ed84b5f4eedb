/*
 * Shows member avatars as circular images and hands the tapped DranoLorMember to
 * onItemClickListener. setData copies a list into the adapter's own list in place. refreshData may
 * instead clear that list or swap in the caller's list by reference. refreshData compares only
 * member ids in order to decide whether a full rebind is needed.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 观众头像列表 Adapter。
 *
 * 负责渲染头像流并在 item 被点击时回传对应 [DranoLorMember]。
 */
class PublicLiveAudienceAdapter(
    private val context: Context,
    private var friendList: MutableList<DranoLorMember>?,
) : RecyclerView.Adapter<PublicLiveAudienceAdapter.FriendListHolder>() {

    /**
     * 点击头像项时的回调。
     */
    var onItemClickListener: ((DranoLorMember?) -> Unit)? = null

    /** 头像项 ViewHolder：仅持有头像控件。 */
    class FriendListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(DranoLorApiConstants.audienceAvatarView)
    }

    /** ViewHolder 工厂方法。 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendListHolder {
        val itemView = LayoutInflater.from(context).inflate(ResourceIds2.publicLiveAudienceItemLayout, parent, false)
        return FriendListHolder(itemView)
    }

    /** 行数：成员列表大小。 */
    override fun getItemCount(): Int = friendList?.size ?: 0

    /** 绑定 ViewHolder：加载头像并处理点击事件。 */
    override fun onBindViewHolder(holder: FriendListHolder, position: Int) {
        val data = friendList?.get(position)
        // avatar_url is used when non-null, otherwise avatar.
        ImageLoader.loadImage(holder.avatarView, data?.avatar_url ?: data?.avatar, isCircle = true)
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // data is captured at bind time; every data change in this adapter ends in
                // notifyDataSetChanged, so captured members are rebound.
                onItemClickListener?.invoke(data)
            }
        })
    }

    /**
     * 设置头像列表数据并刷新 UI。
     */
    fun setData(list: List<DranoLorMember>?) {
        // Creates the list on first use; a null list then leaves the adapter with zero rows.
        if (friendList == null) {
            friendList = ArrayList()
        }
        // If refreshData earlier stored the caller's list as friendList, this clear and addAll
        // write into that same list object.
        friendList?.also {
            it.clear()
            list?.also { cache -> it.addAll(cache) }
        }
        notifyDataSetChanged()
    }

    /**
     * 刷新列表：新列表为空时清空；数量变化时直接替换；
     * 数量相同时按顺序逐项比较 member id，有差异才替换并刷新。
     */
    fun refreshData(list: MutableList<DranoLorMember>?) {
        if (list.isNullOrEmpty()) {
            // An empty or null new list clears the current one in place; the new list object is
            // not kept.
            friendList?.clear()
            notifyDataSetChanged()
            return
        }
        // A null friendList never matches a non-empty size, so this branch also covers first load.
        // The caller's list is kept by reference, not copied.
        if (list.size != friendList?.size) {
            friendList = list
            notifyDataSetChanged()
            return
        }
        // Example: old ids [1,2,3] and new [1,3,2] differ at position 1, so the list is replaced.
        // The same ids with changed avatars count as unchanged, and no refresh happens.
        val isSameData = (0 until (friendList?.size ?: 0)).all { position ->
            val newData = list.getOrNull(position)
            val oldData = friendList?.getOrNull(position)
            newData?.id == oldData?.id
        }
        if (!isSameData) {
            friendList = list
            notifyDataSetChanged()
        }
    }
}
