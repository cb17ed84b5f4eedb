/*
 * Shows color swatches as a single-choice picker whose selection state lives in the isSelected
 * flags of the beans passed in. Each bind paints an item with its bean's color and picks a check
 * or unchecked icon from that flag. A tap first reports the bean to clickListener, then clears
 * every bean's flag, marks the tapped bean and redraws the whole list, so after a tap only that
 * bean shows a check.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.generated.AppResourceIds
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import com.daltavia.business.moment.publish.ui.publish.bean.ChoiceColorsBean

class ChoiceColorsAdapter(mContext: Context, private val colorList: List<ChoiceColorsBean>?) :
    RecyclerView.Adapter<ChoiceColorsAdapter.ColorViewHolder>() {

    var context: Context = mContext

    /**
     * Called before the flags change, so inside the callback the beans still hold the previous
     * selection.
     */
    var clickListener: Function1<ChoiceColorsBean?, Unit>? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val colorBean = colorList?.get(position)
        // The string "#ffffff", in any letter case, gets a background resource, while every other
        // string goes through Color.parseColor, which throws on a string it cannot parse.
        if (colorBean?.colorStr?.lowercase() == "#ffffff") {
            holder.colorView.setBackgroundResource(AppResourceIds.colorWhiteBackground)
        } else {
            holder.colorView.setBackgroundColor(Color.parseColor(colorBean?.colorStr))
        }
        if (colorBean?.isSelected == true) {
            // colorBean is known to be non-null here because isSelected == true failed for a null
            // bean.
            if (colorBean.colorStr.lowercase() == "#ffffff") {
                holder.colorView.setImageResource(AppResourceIds.checkWhiteIcon)
            } else {
                holder.colorView.setImageResource(AppResourceIds.checkColorIcon)
            }
        } else {
            holder.colorView.setImageResource(AppResourceIds.uncheckedColorIcon)
        }
        // The listener captures this bind's bean, so a rebind replaces it with the bean for the
        // new position.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(colorBean)
            colorList?.forEach { it.isSelected = false }
            colorBean?.isSelected = true
            // A full refresh is needed so that the previously checked item loses its check icon,
            // not only the tapped one.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(LibraryResourceIds.colorItemLayout, parent, false)
        return ColorViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // A null list shows no items.
        return colorList?.size ?: 0
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 获取 item 中的控件
        val colorView: ImageView = itemView.findViewById(ResourceIdTable.colorImage)
    }
}
