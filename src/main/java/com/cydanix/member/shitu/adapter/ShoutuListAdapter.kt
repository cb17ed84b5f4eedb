/*
 * Shows a list of ShituOpeListBean rows, each with a member's nickname, round-cropped avatar, age
 * label styled by gender, an optional wealth-level badge and one of two buttons chosen by status.
 * Rows come from the shared items list. setData replaces it, addData appends to it and
 * markDoneByMemberId edits one entry in place, and each follows with a notify call so the
 * RecyclerView rebinds. Taps on the status button go to the listener given to setOpeClickListener,
 * along with that row's item.
 */
package com.cydanix.member.shitu.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.cydanix.member.shitu.DrawableIds
import com.cydanix.member.shitu.ShituRouter
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.ItemShituShoutuListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ShoutuListAdapter : RecyclerView.Adapter<ShoutuListAdapter.ShoutuViewHolder>() {
    
    /**
     * Callback for a tap on a row's status button; it receives the item bound to that row.
     */
    interface OpeClickListener {
        fun onOpeClick(data: ShituOpeListBean)
    }
    
    /**
     * getItemCount and onBindViewHolder read this list, so changing it directly without a notify
     * call leaves the shown rows out of step.
     */
    var items: MutableList<ShituOpeListBean> = mutableListOf()
    private var listener: OpeClickListener? = null
    
    fun setOpeClickListener(listener: OpeClickListener) {
        this.listener = listener
    }
    
    fun getDataList(): List<ShituOpeListBean> = items
    
    fun setData(list: List<ShituOpeListBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
    
    /**
     * A null list is ignored with no refresh, while an empty list still triggers a full rebind.
     */
    fun addData(list: List<ShituOpeListBean>?) {
        list?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }
    
    fun markDoneByMemberId(memberId: String?) {
        // Matches on member id, so a null memberId hits the first item whose member or member id
        // is null; only that first match is changed.
        val index = items.indexOfFirst { it.member?.id == memberId }
        if (index != -1) {
            // Status 2 makes onBindViewHolder hide the status button and show the action button,
            // and only this row is rebound.
            items[index].status = 2
            notifyItemChanged(index)
        }
    }
    
    class ShoutuViewHolder(val binding: ItemShituShoutuListBinding) : RecyclerView.ViewHolder(binding.root)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoutuViewHolder {
        val binding = ItemShituShoutuListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoutuViewHolder(binding)
    }
    
    override fun getItemCount(): Int = items.size
    
    override fun onBindViewHolder(holder: ShoutuViewHolder, position: Int) {
        val data = items.getOrNull(position) ?: return
        holder.binding.apply {
            val member = data.member
            nameText.text = member?.nickname
            loadImage(avatarImage, member?.realAvatar, circleCrop = true)
            titleText.text = member?.age_str
            if (member?.isFemale == true) {
                titleText.setTextColor(Color.parseColor("#FF488A"))
                titleText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.FEMALE_ICON, 0, 0, 0)
                titleText.setBackgroundResource(DrawableIds.FEMALE_BG)
            } else {
                titleText.setTextColor(Color.parseColor("#0095FF"))
                titleText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.MALE_ICON, 0, 0, 0)
                titleText.setBackgroundResource(DrawableIds.MALE_BG)
            }
            
            // 设置财富等级
            val wealthLevel = member?.wealth_info?.wealth_lv ?: 0
            // A missing wealth_info or level counts as 0 and hides the level frame; level 5, for
            // example, shows "Lv.5" with the badge from the level provider, or resource id 0 if
            // there is none.
            if (wealthLevel > 0) {
                frameLayout.visibility = android.view.View.VISIBLE
                timeText.text = "Lv.${wealthLevel}"
                val badgeId = ShituRouter.getLevelProvider()?.provideLevel(wealthLevel) ?: 0
                badgeImage.setImageResource(badgeId)
            } else {
                frameLayout.visibility = android.view.View.GONE
            }
            
            // 设置状态按钮
            if (data.status == 2) {
                statusButton.visibility = android.view.View.GONE
                actionButton.visibility = android.view.View.VISIBLE
                // Clears any handler left from an earlier bind, because recycled holders keep
                // their old click listener.
                statusButton.setOnClickListener(null)
            } else {
                statusButton.visibility = android.view.View.VISIBLE
                actionButton.visibility = android.view.View.GONE
                // Set again on every bind so the handler captures this row's data, not the item a
                // recycled view showed before.
                statusButton.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: android.view.View?) {
                        listener?.onOpeClick(data)
                    }
                })
            }
        }
    }
}
