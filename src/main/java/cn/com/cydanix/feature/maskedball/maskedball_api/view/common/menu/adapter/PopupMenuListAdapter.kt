/*
 * RecyclerView adapter for a popup menu. Each row shows one model's title, and a tap reports the
 * row's position and model to the registered listener, then dismisses the popup passed in. A null
 * item list shows an empty menu.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.menu.model.PopupMenuModel

class PopupMenuListAdapter(
    private val context: Context,
    val menuItems: ArrayList<PopupMenuModel>?,
    val popupWindow: PopupWindow?
) : RecyclerView.Adapter<PopupMenuListAdapter.MenuViewHolder>() {

    private var itemClickListener: OnMenuItemClickListener? = null

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text_menu)
        val bottomLine: View = itemView.findViewById(R.id.bottom_line)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.titleView.text = menuItems?.get(position)?.title
        // The divider under a row is hidden only on the last row, so the final item has no
        // separator line.
        holder.bottomLine.visibility =
            if (menuItems != null && position == menuItems.size - 1) View.GONE else View.VISIBLE
        // The click lambda keeps the position given at bind time. The listener runs before the
        // popup is dismissed, and either one is skipped when it is null.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(position, menuItems?.get(position))
            popupWindow?.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.item_common_popup_menu, parent, false)
        return MenuViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return menuItems?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnMenuItemClickListener?) {
        itemClickListener = listener
    }

    // 菜单点击事件
    interface OnMenuItemClickListener {
        fun onItemClick(position: Int, model: PopupMenuModel?)
    }
}
