/*
 * Binds a nullable list of moods into fixed-width RecyclerView cells, each showing an icon, a name
 * and a colour swatch. Taps are reported to a callback the caller sets. Each bind reads the entry
 * at its position and rebuilds the cell's click listener.
 */
package com.daltavia.feature.moment.common.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.MoodBean
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.moment.common.LayoutIds
import app.moment.common.ViewIds
import app.text.isNullish

class MoodItemAdapter constructor(
    private var mContext: Context,
    private var moodList: List<MoodBean>?,
    private var size: Int = dp2pxInt(52),
    private var textColor: Int = Color.WHITE
) : RecyclerView.Adapter<MoodItemAdapter.MoodItemViewHolder>() {

    /**
     * This field is read when the tap happens, not at bind time, so a listener set after binding
     * still gets taps.
     */
    private var clickListener: ((MoodBean?) -> Unit)? = null

    fun setClickListener(clickListener: ((MoodBean?) -> Unit)?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodItemViewHolder {

        val itemview = LayoutInflater.from(mContext).inflate(
            LayoutIds.item_mood,
            parent,
            false
        )
        return MoodItemViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return moodList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MoodItemViewHolder, position: Int) {
        val bean: MoodBean? = moodList?.let {
            it.getOrNull(position)
        }

        // The width is forced to size on every bind. By default that is 52 dp converted to pixels.
        holder.itemView.layoutParams.width = size

        ImageLoader.loadImage(holder.iconView, bean?.label_icon)

        holder.nameView?.text = bean?.label_name

        holder.nameView?.setTextColor(textColor)

        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // other text. A nullish colour leaves the swatch transparent.
        if (!isNullish(bean?.color)) {
            holder.colorView?.setBackgroundColor(Color.parseColor(bean?.color))
        } else {
            holder.colorView?.setBackgroundColor(Color.TRANSPARENT)
        }

        // The listener captures this bind's bean, so a recycled holder reports the entry it was
        // last bound to.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(v: View?) {
                clickListener?.invoke(bean)
            }
        })
    }

    class MoodItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(ViewIds.moodIcon)
        val colorView = itemView.findViewById<View>(ViewIds.moodColor)
        val nameView = itemView.findViewById<TextView>(ViewIds.moodName)
    }
}
