/*
 * Shows scenes as fixed-width cards, three to a screen width. The selected card is drawn taller,
 * with a bottom inset, a highlighted background and bold text. Selection is only read from each
 * Scene's selected flag. A click just reports the scene and its position, so the caller must
 * update the flags and notify the adapter for the highlight to move.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.feature.config.bean.Scene
import com.cydanix.dranolor.dranolor_api.R
import app.common.ScreenUtils2 as SizeUtils
import app.image2.ImageLoader
import app.common.ScreenUtils2 as ScreenUtils

@NBSInstrumented
class PublicLiveFirstCategoryAdapter(
    private var context: Context,
    private var scenes: MutableList<Scene>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: ((PublicLiveFirstCategoryAdapter, Scene?, Int) -> Unit)? = null

    private var screenWidth = ScreenUtils.screenWidth(context)
    private var leftRightPadding = SizeUtils.dp(16)
    private var innerPadding = SizeUtils.dp(14)
    private var itemWidth = SizeUtils.dp(100) // 默认宽度
    
    init {
        // Three cards plus two 14dp gaps fill the width inside 16dp side padding. With a 1080
        // width and dp(1)=3, this gives (1080-96-84)/3=300.
        itemWidth = (screenWidth - leftRightPadding*2 - innerPadding*2)/3
    }

    override fun getItemCount(): Int {
        return scenes?.size ?: 0
    }

    fun bindItem(holder: FirstCategoryViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into a null scene, which binds an empty card
        // instead of throwing.
        val scene = scenes?.getOrNull(position)
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let { layoutParams ->
            layoutParams.width = itemWidth
            // Elvis binds tighter than !=, so this compares against the list size, or 0 when the
            // list is null. Only the last card drops its end margin.
            layoutParams.marginEnd = if (position + 1 != scenes?.size ?: 0) SizeUtils.dp(14)  else 0
            // The selected card grows by 5dp, and the bottom padding set below takes the same 5dp,
            // leaving 48dp above it.
            layoutParams.height = if(scene?.selected == true) SizeUtils.dp(53) else SizeUtils.dp(48)
        }

        if(scene?.selected == true){
            holder.itemView.setPadding(0, 0, 0, SizeUtils.dp(5))
        }else{
            // Padding is reset explicitly because a recycled view may still carry the selected
            // inset.
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        //设置封面
        ImageLoader.load(
            holder.icon,
            scene?.game_icon
        )

        holder.tvName?.text = scene?.name
        if(scene?.selected == true){
            holder.itemView.setBackgroundResource(R.drawable.public_live_ic_category_selected)
            holder.tvName.typeface = Typeface.DEFAULT_BOLD
        }else{
            holder.itemView.setBackgroundResource(R.drawable.public_live_normal_round_12dp)
            holder.tvName.typeface = Typeface.DEFAULT
        }

        // The adapter does not change selected here; it only forwards the bound scene and
        // position.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(this, scene, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstCategoryViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_item_first_category, parent, false)
        return FirstCategoryViewHolder(itemView)
    }

    fun setOnItemClickListener(listener: ((PublicLiveFirstCategoryAdapter, Scene?, Int) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as FirstCategoryViewHolder, position)
    }

    class FirstCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
    }
}
