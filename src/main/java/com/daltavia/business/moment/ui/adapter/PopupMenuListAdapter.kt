/*
 * Lists popup menu entries in a RecyclerView, one inflated row per entry, and reports taps to an
 * optional listener before dismissing the popup window. A null entry list shows no rows. The
 * listener is assigned after construction. Each row hides its divider when it is the last: with
 * three entries, row 2 hides it and rows 0 and 1 show it.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.bean.PopupMenuEntry
import app.resources3.LayoutIds
import app.resources3.ResourceIds

class PopupMenuListAdapter(private val context: Context, private val menuEntries: ArrayList<PopupMenuEntry>?, private val popupWindow: PopupWindow?)
    : RecyclerView.Adapter<PopupMenuListAdapter.MenuViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, entry: PopupMenuEntry?)
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ResourceIds.titleId)
        val dividerView: View = itemView.findViewById(ResourceIds.dividerId)
    }

    /**
     * Left null, a tap only dismisses the popup.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutIds.popupMenuItem, parent, false)
        return MenuViewHolder(itemView)
    }

    override fun getItemCount(): Int = menuEntries?.size ?: 0

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.titleView.text = menuEntries?.get(position)?.title
        // the last item has no divider
        holder.dividerView.visibility = if (position == menuEntries?.size?.let { it - 1 }) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Uses the position captured when this row was bound.
            onItemClickListener?.onItemClick(position, menuEntries?.get(position))
            // Dismissal comes after the listener call, so the listener runs while the popup is
            // still shown.
            popupWindow?.dismiss()
        }
    }
}
