/*
 * Shows a list of members as rows with a nickname and a round avatar inside a popup window.
 * RecyclerView creates rows through onCreateViewHolder and fills them in onBindViewHolder. A tap
 * on a row reports the member to the listener and then closes the popup.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import app.image2.ImageLoader
import fenraria.GiftLayoutRes
import fenraria.ViewIds
import app.text.isNullish

class GiftAvatarPopupMenuListAdapter(
    private val context: Context,
    private val menuList: List<Member>?,
    private val popupWindow: PopupWindow?
) : RecyclerView.Adapter<GiftAvatarPopupMenuListAdapter.MenuViewHolder>() {

    /**
     * Set by the popup's owner; while it is null, a tap only dismisses the popup.
     */
    var listener: OnItemClickListener? = null

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(ViewIds.nameText)
        val avatarImage: ImageView = itemView.findViewById(ViewIds.avatarImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(GiftLayoutRes.popupMenuItem, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null member list shows as an empty list.
        return menuList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        menuList?.get(position).also {
            holder.nameView.text = it?.nickname
            // Falls back to avatar_url only when avatar is nullish, so avatar wins when both are
            // set.
            val avatarUrl = if (isNullish(it?.avatar)) it?.avatar_url else it?.avatar
            ImageLoader.loadUrl(holder.avatarImage, avatarUrl, circle = true)

            holder.itemView.setOnClickListener { _ ->
                listener?.onItemClick(position, it)
                popupWindow?.dismiss()
            }
        }
    }

    interface OnItemClickListener {

        fun onItemClick(position: Int, member: Member?)
    }
}
