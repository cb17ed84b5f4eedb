/*
 * Shows a row of selectable categories, each with an icon and a name, and marks at most one of
 * them as selected. Each cell is a quarter of the width left after fixed padding and button space.
 * The selected flag lives on the beans themselves, so the list passed in is shared with the caller
 * and each click changes it. onBindViewHolder hands each row to bindItem, which sets the width,
 * image, text and selected icon, then installs a click handler that moves the selection, redraws
 * every row and notifies the listener.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.cydanix.dranolor.dranolor_api.R
import app.common.ScreenUtils2 as SizeUtils
import app.image2.ImageLoader
import app.common.ScreenUtils2 as ScreenUtils

@NBSInstrumented
class PublicLiveCreateCategoryAdapter(
    private var context: Context,
    categories: MutableList<PublicLiveCategoryBean>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object the caller passed in. Callers can read it but not replace it,
     * and a null list shows no rows.
     */
    var categories: MutableList<PublicLiveCategoryBean>? = categories
        private set
    
    private var itemClickListener: ((PublicLiveCreateCategoryAdapter, PublicLiveCategoryBean?, Int) -> Unit)? = null
    
    private var screenWidth = ScreenUtils.screenWidth(context)
    private var itemWidth = SizeUtils.dp(80) // 默认宽度
    
    init {
        // 计算每个item的宽度：(屏幕宽度 - 16dp*2 - 16dp*2 - 32dp*3) / 4
        val leftRightPadding = SizeUtils.dp(16) * 2
        val innerPadding = SizeUtils.dp(16) * 2
        val buttonWidth = SizeUtils.dp(32) * 3
        val totalSpacing = leftRightPadding + innerPadding + buttonWidth
        // Integer division drops the remainder. With a 1080 screen width and dp(16)=48, dp(32)=96,
        // the spacing is 96+96+288=480, so each item is (1080-480)/4=150.
        itemWidth = (screenWidth - totalSpacing) / 4
    }
    
    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }
    
    fun bindItem(holder: GameCategoryViewHolder, position: Int) {
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let { layoutParams ->
            layoutParams.width = itemWidth
        }
        
        // This throws for a position outside the list. A null list gives a null bean and an empty
        // row.
        val gameCategory = categories?.get(position)
        
        // 加载游戏logo
        ImageLoader.load(
            holder.gameLogo,
            gameCategory?.game_icon,
            cornerRadius = SizeUtils.dp(8)
        )
        
        // 设置游戏名称
        holder.tvGameName.text = gameCategory?.tag_name
        
        // 设置选中状态
        holder.selectedIcon?.visibility = if (gameCategory?.selected == true) View.VISIBLE else View.GONE
        
        // 设置点击事件
        holder.itemView.setOnClickListener {
            // 如果已经选中，不处理点击事件
            if (gameCategory?.selected == true) {
                // Tapping the current selection neither redraws nor calls the listener.
                return@setOnClickListener
            }
            
            // 取消之前选中的
            categories?.forEach { it.selected = false }
            // 选中当前项
            gameCategory?.selected = true
            // All rows are redrawn because the previously selected row, wherever it is, must hide
            // its icon.
            notifyDataSetChanged()
            
            // The position passed is the one captured when this row was bound.
            itemClickListener?.invoke(this, gameCategory, position)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameCategoryViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_create_category, parent, false)
        return GameCategoryViewHolder(itemView)
    }

    fun setOnItemClickListener(listener: ((PublicLiveCreateCategoryAdapter, PublicLiveCategoryBean?, Int) -> Unit)?) {
        itemClickListener = listener
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as GameCategoryViewHolder, position)
    }
    
    class GameCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gameLogo = view.findViewById<ImageView>(R.id.iv_game_logo)
        val selectedIcon = view.findViewById<ImageView>(R.id.iv_selected)
        val tvGameName = view.findViewById<TextView>(R.id.tv_game_name)
    }
}
