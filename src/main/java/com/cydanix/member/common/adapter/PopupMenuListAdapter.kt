/*
 * Shows popup menu entries in a RecyclerView, one title row each, and turns a tap into a listener
 * callback followed by closing the supplied PopupWindow. The caller owns both the item list and
 * the window. A null list shows no rows. The listener can be set at any time, because a click
 * reads it only when it happens.
 */
package com.cydanix.member.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.member.common.R
import com.cydanix.member.common.bean.PopupMenuModel

class PopupMenuListAdapter(
    private var context: Context,
    var menuItems: ArrayList<PopupMenuModel>?,
    var popupWindow: PopupWindow?
) :
    RecyclerView.Adapter<PopupMenuListAdapter.MenuViewHolder>() {

    private var listener: OnMenuItemClickListener? = null

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.titleView.text = menuItems?.get(position)?.title
        // Hides the separator only under the last row: with 3 items, position 2 gets GONE and the
        // others stay visible, and an empty list has no row to match.
        holder.bottomLine.visibility = if (position == (menuItems?.size ?: 0) - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, menuItems?.get(position))
            popupWindow?.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_popup_menu, parent, false))
    }

    override fun getItemCount(): Int = menuItems?.size ?: 0

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text_menu)
        val bottomLine: View = itemView.findViewById(R.id.bottom_line)
    }

    interface OnMenuItemClickListener {
        fun onItemClick(position: Int, model: PopupMenuModel?)
    }
}
