/*
 * Shows scenes as fixed-width tiles, sized so that four tiles with their gaps fill the screen
 * width. A selected tile is 5dp taller, gets bottom padding, uses a blue background and shows its
 * name in bold. Clicks only pass the adapter, scene and position to the listener and do not change
 * any selected flag. The caller must update the flags and refresh the adapter to move the
 * highlight.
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

import com.cydanix.feature.config.bean.Scene
import com.cydanix.dranolor.dranolor_api.R

import app.util.dpToPx as dp
import app.image2.ImageLoader
import app.common.ScreenUtils2 as ScreenUtil

class PublicLiveTypeCategoryAdapter(private val context: Context,private val categoryList:List<Scene>?) : RecyclerView.Adapter<PublicLiveTypeCategoryAdapter.FirstCategoryViewHolder>() {

    private val horizontalPadding = 16.dp
    private val spacing = 8.dp
    private val screenWidth = ScreenUtil.getScreenWidth(context)
    /**
     * With a 1080 px screen at density 3, the padding is 48 px and the spacing is 24 px, so the
     * width is (1080 - 96 - 72) / 4 = 228 px.
     */
    private var itemWidth = (screenWidth - horizontalPadding * 2 - spacing * 3) / 4
    private var listener:((PublicLiveTypeCategoryAdapter,Scene?,Int)->Unit)?=null

    fun setListener(listener:((PublicLiveTypeCategoryAdapter,Scene?,Int)->Unit)){
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return categoryList?.size?:0
    }

    private fun bindItem(holder:FirstCategoryViewHolder,position: Int){
        // getOrNull gives null for a position out of range, and every later use of data then takes
        // the unselected or empty path.
        val data = categoryList?.getOrNull(position)
        val itemView = holder.itemView
        val layoutParams = itemView?.layoutParams
        // If the item's layout params are not RecyclerView params, the width, margin and height
        // are left as they are.
        val marginLayoutParams = layoutParams as? RecyclerView.LayoutParams
        marginLayoutParams?.let {
            it.width = itemWidth
            // The last tile gets no end margin, so four tiles only need three gaps.
            it.marginEnd = if (position+1==categoryList?.size) 0 else 8.dp
            it.height = if (data?.selected == true) 53.dp else 48.dp
        }
        if (data?.selected == true) {
            // The 5dp of bottom padding takes up the extra 5dp of height, so the content keeps the
            // same 48dp as in an unselected tile.
            holder.itemView.setPadding(0, 0, 0, 5.dp)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }
        ImageLoader.load(holder.icon, data?.game_icon)
        holder.name?.text = data?.name
        if (data?.selected == true) {
            holder.itemView.setBackgroundResource(R.drawable.public_live_ic_category_selected_blue)
            holder.name.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.itemView.setBackgroundResource(R.drawable.public_live_normal_type_category)
            holder.name.typeface = Typeface.DEFAULT
        }
        holder.itemView.setOnClickListener {
            // The position is captured at bind time, so it can be out of date if the list changes
            // without a rebind.
            listener?.invoke(this,data,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.public_live_item_type_category,parent,false)
        return FirstCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: FirstCategoryViewHolder, position: Int) {
        bindItem(holder,position)
    }

    class FirstCategoryViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val name = itemView.findViewById<TextView>(R.id.tv_name)
    }
}
