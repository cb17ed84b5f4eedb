/*
 * Shows GrabCate entries as a popup menu. Each row shows the category name and gives the selected
 * one a different background. A click reports the position and category to itemClickListener and
 * then dismisses the popup window. The constructor only stores the list and the popup, and
 * assigning cates later does not notify the adapter.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCate
import java.util.ArrayList

class PopupMenuListAdapter(context: Context, cates: ArrayList<GrabCate>?, popupWindow: PopupWindow?) : RecyclerView.Adapter<PopupMenuListAdapter.MenuViewHolder?>() {
    private var context: Context? = null
    var cates: ArrayList<GrabCate>? = null
    var popupWindow: PopupWindow? = null
    var itemClickListener: MenuItemClickListener? = null

    init {
        this.context = context
        this.cates = cates
        this.popupWindow = popupWindow
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.textView.text = cates?.get(position)?.name
        // The listener captures the position at bind time. If the list changes without a rebind, a
        // click reports that old position.
        holder.itemView.setOnClickListener { v: View? ->
            itemClickListener?.onItemClick(position, cates?.get(position))
            // Dismissal follows the callback, so the listener runs while the popup is still
            // showing.
            popupWindow?.dismiss()
        }
        // Only a selected value of true picks the highlighted background. False or null picks the
        // plain one.
        if (cates?.get(position)?.selected == true) {
            holder.textView.setBackgroundResource(R.drawable.grab_music_mode_bg_select)
        } else {
            holder.textView.setBackgroundResource(R.drawable.grab_music_mode_bg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.grab_music_mode_list, parent, false)
        return MenuViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return cates?.size ?: 0
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_mode)
    }

    interface MenuItemClickListener {
        fun onItemClick(position: Int, cate: GrabCate?)
    }
}
