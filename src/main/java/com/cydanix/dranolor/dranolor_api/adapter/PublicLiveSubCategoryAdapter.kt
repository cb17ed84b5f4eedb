/*
 * Shows a list of category beans as rows with an icon and a name, and highlights the one whose
 * selected flag is true with a background and a darker text color. Clicking a row that is not
 * selected clears the flag on every bean, sets it on the clicked one, rebinds the whole list and
 * then reports the adapter, bean and position to the listener. The adapter changes the caller's
 * list in place, so anyone holding that list sees the new selection.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.cydanix.dranolor.dranolor_api.R

import app.util.dpToPx as dp
import app.image2.ImageLoader
import app.common.ScreenUtils2 as ScreenUtil

/**
 * 游戏类型分类适配器
 */
class PublicLiveSubCategoryAdapter(private val context: Context, private val categoryList: MutableList<PublicLiveCategoryBean>?) : RecyclerView.Adapter<PublicLiveSubCategoryAdapter.SubCategoryViewHolder>() {

    private val screenWidth = ScreenUtil.getScreenWidth(context)
    private val firstMargin = 16.dp
    private val lastMargin = 16.dp
    private val margin = 32.dp
    /**
     * With a 1080 px screen at density 3, the margins are 48 and 96 px, so the width is (1080 - 96
     * - 96 - 288) / 4 = 150 px.
     */
    var itemWidth = (screenWidth - lastMargin * 2 - firstMargin * 2 - margin * 3) / 4
    private val itemHeight = 80.dp
    /**
     * If no listener has been set, clicks still change the selection but nobody is told.
     */
    private var listener: ((PublicLiveSubCategoryAdapter, PublicLiveCategoryBean?, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return categoryList?.size ?: 0
    }

    private fun bindItem(holder: SubCategoryViewHolder, position: Int) {
        // A null list gives an item count of 0, so this is only reached with a list and a position
        // in range.
        val category = categoryList?.get(position)
        ImageLoader.load(holder.gameLogo,category?.game_icon,cornerRadius = 8.dp)
        holder.gameName.text = category?.tag_name
        // A null bean or a null flag both count as not selected.
        if (category?.selected == true) {
            holder.gameName.setTextColor(Color.parseColor("#333333"))
            holder.root?.setBackgroundResource(R.drawable.public_live_bg_sub_type_selected)
        } else {
            holder.gameName.setTextColor(Color.parseColor("#666666"))
           holder.root?.setBackgroundColor(Color.TRANSPARENT)
        }

        holder.itemView.setOnClickListener {
            // An already selected category is not selected again
            if (category?.selected == true) {
                return@setOnClickListener
            }
            // Clearing every bean before setting one leaves exactly one selected after a click.
            getCategoryList()?.forEach {
                it.selected = false
            }
            category?.selected = true
            // The whole list is rebound because the row that was selected before may be anywhere
            // and must be redrawn too.
            notifyDataSetChanged()
            // The listener runs after the flags have changed, so it already sees the new
            // selection.
            listener?.invoke(this@PublicLiveSubCategoryAdapter, category, position)
        }
    }

    fun getCategoryList(): List<PublicLiveCategoryBean>? {
        return categoryList
    }

    fun setListener(listener: (PublicLiveSubCategoryAdapter, PublicLiveCategoryBean?, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_sub_category, parent, false)
        return SubCategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gameLogo = itemView.findViewById<ImageView>(R.id.iv_game_logo)
        val selectedIcon = itemView.findViewById<ImageView>(R.id.iv_selected)
        val gameName = itemView.findViewById<TextView>(R.id.tv_game_name)
        val root = itemView.findViewById<LinearLayout>(R.id.ll_root)
    }
}
