/*
 * Binds one recent-mood card. It finds the label whose id matches most_mood_id, shows that label's
 * icon, and tints the most-mood text with its color. It then rebuilds a FlexboxLayout with one
 * colored square per recorded mood. If there are fewer than seven moods, grey placeholder squares
 * fill the row up to seven. Each square's size comes from the screen width, minus fixed side
 * margins and the gaps between squares.
 */
package com.daltavia.business.moment.ui.adapter

import app.ui.adapter.AdapterItem
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.daltavia.business.moment.bean.MomentRecentMoodWrapper
import com.daltavia.feature.moment.common.bean.MoodBean
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.text.isNullish

class RecentMoodAdapter(data: MomentRecentMoodWrapper) :
    AdapterItem<MomentRecentMoodWrapper, RecyclerView.ViewHolder>(data) {

    /**
     * Keeps the constructor data for bindView, which reads the label list, the mood list and the
     * most-mood fields from it.
     */
    val recentMoodWrapper = data

    override fun getItemLayoutRes(): Int {
        return LayoutIds.recentMoodItem
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // Picks the first label whose id equals most_mood_id. If none match, this is null, so the
        // icon load receives null and the text keeps its default color.
        val mainMoodBean = recentMoodWrapper.label_ids?.firstOrNull { bean ->
            bean.label_id == recentMoodWrapper.most_mood_id
        }
        ImageLoader.loadImage(
            holder.itemView.findViewById<ImageView>(ResourceIds.moodIcon),
            mainMoodBean?.label_icon
        )
        holder.itemView.findViewById<TextView>(ResourceIds.moodCountText)?.apply {
            text = "最近记录${recentMoodWrapper.mood_list?.size}次心情："
        }
        holder.itemView.findViewById<TextView>(ResourceIds.mostMoodText)?.apply {
            text = recentMoodWrapper.most_mood_text
            if (!mainMoodBean?.color.isNullish()) {
                setTextColor(Color.parseColor(mainMoodBean?.color))
            }
        }
        // Recycled holders still contain the previous squares, so the container is cleared first;
        // without this, squares would pile up on every bind.
        holder.itemView.findViewById<FlexboxLayout>(ResourceIds.moodContainer)?.removeAllViews()
        val context = holder.itemView.context
        val listSize = recentMoodWrapper.mood_list?.size ?: 0
        // Gaps shrink from 10dp to 5dp once there are more than seven moods, leaving more room for
        // the squares.
        val itemSpacing = dp2pxInt(if (listSize > 7) 5 else 10)
        val list = arrayListOf<MoodBean>()
        recentMoodWrapper.mood_list?.let { list.addAll(it) }
        // Pad with grey placeholders so at least 7 cells are shown
        if (listSize < 7) {
            // For example, 3 moods add 4 placeholders, giving 7 cells.
            for (i in 1..7 - listSize) {
                list.add(MoodBean().apply { color = "#EEEEEE" })
            }
        }
        val itemCount = list.size
        list.forEachIndexed { index, moodBean ->
            val view = View(context)
            // Fall back to the color of the matching label when the mood has none
            val color = moodBean.color
                ?: recentMoodWrapper.label_ids?.firstOrNull { label ->
                    label.label_id == moodBean.label_id
                }?.color
            if (!color.isNullish()) {
                view.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp2pxInt(if (list.size < 7) 8 else 4).toFloat()
                    setColor(Color.parseColor(color))
                }
            }
            // Up to 15 cells share a single row. The usable width is the screen width minus 16dp
            // and 12dp on each side, minus (itemCount - 1) gaps, split evenly. For example, 7
            // cells have 6 gaps of 10dp.
            if (listSize <= 15) {
                val itemSize =
                    (ScreenUtils.getScreenWidth(context) - (dp2pxInt(16) * 2) - (dp2pxInt(12) * 2) - (itemCount - 1) * itemSpacing) / itemCount
                view.layoutParams = FlexboxLayout.LayoutParams(
                    itemSize, itemSize
                ).apply {
                    marginEnd = if (index == itemCount - 1) 0 else itemSpacing
                }
            } else {
                // With more than 15 moods, the width is always split as if 15 cells fill a row, so
                // the Flexbox wraps every 15 squares.
                val itemSize =
                    (ScreenUtils.getScreenWidth(context) - (dp2pxInt(16) * 2) - (dp2pxInt(12) * 2) - (15 - 1) * itemSpacing) / 15
                view.layoutParams = FlexboxLayout.LayoutParams(
                    itemSize, itemSize
                ).apply {
                    // Indexes 14, 29 and so on end a row, so they get no end margin. The bottom
                    // margin separates the wrapped rows.
                    marginEnd = if ((index + 1) % 15 == 0) 0 else itemSpacing
                    bottomMargin = itemSpacing
                }
            }
            holder.itemView.findViewById<FlexboxLayout>(ResourceIds.moodContainer).addView(view)
        }
    }
}
