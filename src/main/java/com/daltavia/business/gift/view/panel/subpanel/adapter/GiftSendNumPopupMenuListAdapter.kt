/*
 * Backs the list in the popup where the user picks how many of a gift to send. Each
 * GiftNumSelectItem becomes one row showing its name and number. Tapping a row reports its
 * position and item to the registered listener and then dismisses the PopupWindow passed in at
 * construction.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.GiftNumSelectItem
import fenraria.GiftLayoutRes
import fenraria.ViewIds

/**
 * 礼物发送数量选择的弹窗
 * @property context Context
 * @property menuItems List<GiftNumSelectItem>?
 * @property popupWindow PopupWindow?
 * @property listener OnMenuItemClickListener?
 */
class GiftSendNumPopupMenuListAdapter(
    private var context: Context,
    private var menuItems: List<GiftNumSelectItem>?,
    private var popupWindow: PopupWindow?
) : RecyclerView.Adapter<GiftSendNumPopupMenuListAdapter.MenuViewHolder>() {

    fun interface OnMenuItemClickListener {
        fun onItemClick(position: Int, item: GiftNumSelectItem?)
    }
    
    /**
     * Optional; while it is null, a row tap only dismisses the popup.
     */
    private var listener: OnMenuItemClickListener? = null
    
    fun setListener(listener: OnMenuItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(context).inflate(GiftLayoutRes.gift_num_select_item_view, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null item list gives zero rows, so the popup shows an empty list instead of failing.
        return menuItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = menuItems?.get(position)
        holder.nameView.text = item?.name
        holder.numView.text = item?.num.toString()
        // The listener runs before dismiss, so the callback still sees the popup open; a null
        // popupWindow leaves the popup on screen.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, item)
            popupWindow?.dismiss()
        }
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ViewIds.tv_name)
        val numView: TextView = itemView.findViewById(ViewIds.tv_num)
    }
}
