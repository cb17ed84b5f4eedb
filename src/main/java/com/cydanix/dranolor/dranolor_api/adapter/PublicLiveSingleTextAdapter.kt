/*
 * Lays out tag chips four to a row and lets the user pick them, either as a single choice or up to
 * maxSelectable at once. Selection is stored on each IdAndName in the shared items list, and each
 * click rewrites those flags before redrawing. In multi-select the item named "不限" is exclusive:
 * picking it clears all others, picking any other tag clears it, and it can be chosen even at the
 * limit. A maxSelectable of zero or less makes clicks do nothing.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.feature.config.bean.IdAndName
import com.cydanix.dranolor.dranolor_api.R
import app.common.ScreenUtils2 as SizeUtils
import app.coroutine2.Globals.ToastUtils
import app.common.ScreenUtils2 as ScreenUtils

@NBSInstrumented
class PublicLiveSingleTextAdapter(
    private val context: Context,
    val items: MutableList<IdAndName>?,
    val maxSelectable: Int, // 最大可选数量
    private val colored: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Receives the newly selected item. It is not called on a deselection or a refused selection.
     */
    private var itemClickListener: ((IdAndName?) -> Unit)? = null
    
    private var itemWidth = SizeUtils.dp(80) // 默认宽度
    private var itemSpacing = SizeUtils.dp(12) // 间距
    
    init {
        // 计算每个item的宽度：(屏幕宽度 - 左右padding - 间距) / 4
        val screenWidth = ScreenUtils.screenWidth(context)
        val leftRightPadding = SizeUtils.dp(16) * 2
        val totalSpacing = itemSpacing * 3 // 3个间距
        // This gives four columns with three gaps. With a 1080 width and dp(1)=3, each item is
        // (1080-96-108)/4=219.
        itemWidth = (screenWidth - leftRightPadding - totalSpacing) / 4
    }
    
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
    
    fun bindItem(holder: TtWallTabHolder, position: Int) {
        
        (holder.tvTagName?.layoutParams as? RecyclerView.LayoutParams)?.let { layoutParams ->
            layoutParams.width = itemWidth
            // Positions 3, 7, 11 and so on end a row and get no end margin. The width and margin
            // only take effect when the text view's layout params are RecyclerView.LayoutParams.
            layoutParams.marginEnd = if (position > 0 && (position + 1) % 4 == 0) 0 else itemSpacing
        }
        
        val item = items?.get(position)
        holder.tvTagName.text = item?.name
        
        // 设置选中状态
        val isSelected = item?.selected == true
        // colored picks the blue backgrounds and a separate text color for each state. Otherwise
        // the text color is the same in both states, and only the background and weight change.
        if (isSelected) {
            holder.tvTagName.setBackgroundResource(if(colored) R.drawable.public_live_selected_round_blue_6dp else R.drawable.public_live_selected_round_6dp)
            holder.tvTagName.setTextColor(if(colored) Color.parseColor("#333333") else 0xFFFFFFFF.toInt())
            holder.tvTagName.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.tvTagName.setBackgroundResource(if(colored) R.drawable.public_live_normal_round_blue_6dp else R.drawable.public_live_normal_round_6dp)
            holder.tvTagName.setTextColor(if(colored) Color.parseColor("#666666") else 0xFFFFFFFF.toInt())
            holder.tvTagName.typeface = Typeface.DEFAULT
        }
        
        // 点击事件
        holder.itemView.setOnClickListener {
            // A single choice reselects even an already selected item, so the listener fires on
            // every tap.
            if (maxSelectable == 1) {
                // 单选：取消其他选中，选中当前项
                items?.forEach { it.selected = false }
                item?.selected = true
                notifyDataSetChanged()
                itemClickListener?.invoke(item)
            } else if (maxSelectable > 1) {
                // 多选：检查是否可以选择，包括"不限"的特殊逻辑
                val currentSelectedCount = items?.count { it.selected == true } ?: 0
                
                // A selected item is deselected only while another stays selected, so at least one
                // always remains. Only that row is redrawn, and the listener is not told.
                if (item?.selected == true) {
                    // 如果已经选中，则取消选中
                    if (currentSelectedCount > 1) {
                        item.selected = false
                        notifyItemChanged(position)
                    }
                    // 如果是最后一个选中项，不允许取消
                } else {
                    // 如果未选中，检查是否可以选择
                    if (currentSelectedCount < maxSelectable) {
                        
                        // Picking "不限" clears every other selection. For example, with a limit of
                        // 3 and two tags selected, the count drops to 1.
                        if(item?.name == "不限"){
                            items?.forEach { it.selected = false }
                        }else{
                            // 普通标签被选中时，需要取消"不限"的选中状态
                            items?.forEach { otherItem ->
                                if (otherItem.name == "不限") {
                                    otherItem.selected = false
                                }
                            }
                        }
                        // 直接选中
                        item?.selected = true
                        // The whole list is redrawn because other rows may have lost their
                        // selection.
                        notifyDataSetChanged()
                        itemClickListener?.invoke(item)
                    } else {

                        // At the limit, "不限" still replaces all current selections instead of
                        // being refused.
                        if (item?.name == "不限"){
                            items?.forEach { it.selected = false }
                            item.selected = true
                            notifyDataSetChanged()
                            itemClickListener?.invoke(item)
                            return@setOnClickListener
                        }

                        // 达到最大数量，提示用户
                        ToastUtils.show("最多可选${maxSelectable}个")
                    }
                }
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TtWallTabHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_single_text, parent, false)
        return TtWallTabHolder(itemView)
    }

    fun setOnItemClickListener(listener: ((IdAndName?) -> Unit)?) {
        itemClickListener = listener
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as TtWallTabHolder, position)
    }
    
    class TtWallTabHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvTagName = rootView.findViewById<TextView>(R.id.tv_tag_name)
    }
}
