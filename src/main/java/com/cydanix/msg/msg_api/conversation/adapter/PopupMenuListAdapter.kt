/*
 * Shows each PopupMenuModel title as one row inside a PopupWindow, with a divider under every row
 * except the last. Tapping a row first passes its position and model to the listener registered
 * through setItemClickListener, then dismisses the popup window. If no listener is set, a tap only
 * closes the popup, and a null menu list shows no rows.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.ResourceIds
import com.cydanix.msg.msg_common.bean.PopupMenuModel

/**
 * 弹出菜单列表适配器
 */
class PopupMenuListAdapter(
    var context: Context?,
    var menuList: ArrayList<PopupMenuModel>?,
    var popupWindow: PopupWindow?
) :
    RecyclerView.Adapter<PopupMenuListAdapter.MenuViewHolder>() {

    /**
     * Looks up the title and divider views once per inflated row, so rebinding a reused row does
     * not search the view tree again.
     */
    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ResourceIds.menuTitle)
        val dividerView: View = itemView.findViewById(ResourceIds.menuDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies its layout params.
        val view = LayoutInflater.from(context).inflate(LayoutIds.popupMenuItem, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null menu list counts as zero rows.
        return menuList?.size ?: 0
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.titleView.text = menuList?.get(position)?.title
        // The last item has no divider below it
        holder.dividerView.isGone = menuList?.let { position == it.size - 1 } ?: false
        holder.itemView.setOnClickListener {
            // The position is captured at bind time, so with three items a tap on the last one
            // calls onItemClick(2, thirdModel) before the popup closes.
            itemClickListener?.onItemClick(position, menuList?.get(position))
            popupWindow?.dismiss()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, model: PopupMenuModel?)
    }
}
