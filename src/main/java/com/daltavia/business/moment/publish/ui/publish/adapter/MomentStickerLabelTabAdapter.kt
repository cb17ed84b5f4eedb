package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.daltavia.business.moment.publish.bean.StickerLabelCategoryBean

/**
 * The sticker page's category tabs (PublicStickersFragment), one name each; the selected category
 * stands out. A tap reports the tab's position and category to the tab listener, which turns the
 * label pages; [selectTab] marks the tab of the page shown.
 */
class MomentStickerLabelTabAdapter(
    private val context: Context,
    private val list: List<StickerLabelCategoryBean>?
) : RecyclerView.Adapter<MomentStickerLabelTabAdapter.TabHolder>() {

    class TabHolder(val tab: TextView) : RecyclerView.ViewHolder(tab)

    private var onTabSelected: ((Int, StickerLabelCategoryBean) -> Unit)? = null

    fun setOnTabSelectedListener(listener: (Int, StickerLabelCategoryBean) -> Unit) {
        onTabSelected = listener
    }

    /** Marks the category at [position] as the selected one, and only it. */
    fun selectTab(position: Int) {
        list?.forEachIndexed { index, category -> category.selected = index == position }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val tab = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding(12.dpToPx(), 8.dpToPx(), 12.dpToPx(), 8.dpToPx())
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return TabHolder(tab)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val category = list?.getOrNull(position) ?: return
        holder.tab.text = category.header_name
        holder.tab.setTextColor(if (category.selected) Color.parseColor("#303030") else Color.parseColor("#999999"))
        holder.tab.typeface = if (category.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.tab.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onTabSelected?.invoke(index, category)
        }
    }
}
