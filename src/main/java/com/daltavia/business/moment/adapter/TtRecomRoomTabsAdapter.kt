/*
 * Renders a row of room tabs with one selected tab, which gets white text and a selected
 * background while the others get grey text. setData appends tabs, selects the first of the new
 * batch and fires the selection callback. Clicks and selectTab change the selection and redraw
 * every item. Register the listener before setData, or the first selection event is lost.
 */
package com.daltavia.business.moment.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.DrawableIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.live.TtRoomTabItem
import com.daltavia.business.moment.databinding.ItemRecomRoomTabsBinding

class TtRecomRoomTabsAdapter : RecyclerView.Adapter<TtRecomRoomTabsAdapter.RecomRoomTabsViewHolder>() {
    val tabs: MutableList<TtRoomTabItem> = mutableListOf()
    private var selectedTab: TtRoomTabItem? = null
    private var onTabSelected: ((position: Int, tab: TtRoomTabItem?) -> Unit)? = null

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecomRoomTabsViewHolder {
        val binding = ItemRecomRoomTabsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecomRoomTabsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecomRoomTabsViewHolder, position: Int) {
        val item = tabs[position]
        holder.binding.apply {
            tabText.text = item.name
            // Selection is matched by mode, so every tab sharing the selected mode looks selected.
            val isSelected = selectedTab?.mode == item.mode
            tabText.setTextColor(if (isSelected) Color.parseColor("#FFFFFF") else Color.parseColor("#666666"))
            tabText.setBackgroundResource(if (isSelected) {
                DrawableIds.bg_recom_tab_selected
            } else {
                DrawableIds.bg_recom_tab_normal
            })

            // indexOf returns the first equal item, so duplicate tabs report the earlier position.
            root.setOnClickListener {
                // 先更新选中状态
                selectedTab = item
                // 刷新所有项
                notifyDataSetChanged()
                // 回调选中事件，传入新的选中项
                onTabSelected?.invoke(tabs.indexOf(item), selectedTab)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    fun setData(data: List<TtRoomTabItem>) {
        // This is the index of the first appended tab. For example, with 3 existing tabs and 2 new
        // ones the callback gets 3. Empty data clears the selection and reports null.
        val firstIndex = tabs.size
        tabs.addAll(data)
        selectedTab = data.firstOrNull()
        notifyDataSetChanged()
        // 初始选中
        onTabSelected?.invoke(firstIndex, selectedTab)
    }

    fun setOnTabSelectedListener(action: (position: Int, tab: TtRoomTabItem?) -> Unit) {
        this.onTabSelected = action
    }

    /**
     * A position out of range clears the selection, and unlike a click this fires no callback.
     */
    fun selectTab(position: Int) {
        selectedTab = tabs.getOrNull(position)
        notifyDataSetChanged()  // 刷新UI
    }

    class RecomRoomTabsViewHolder(val binding: ItemRecomRoomTabsBinding) : RecyclerView.ViewHolder(binding.root)
}
