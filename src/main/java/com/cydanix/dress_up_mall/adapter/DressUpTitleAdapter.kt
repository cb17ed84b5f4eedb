/*
 * Shows a list of dress-up items as cards with an icon, a name, the days left and a wear/remove
 * action, and reports taps to one listener as an action code plus the position and the item.
 * Callers fill the list through updateItems, and onBindViewHolder then hands each ItemHolder to
 * bindItem. The selected and is_using flags live on the item objects themselves, so
 * setSelectedPosition and card taps change them in place and then redraw every row.
 */
package com.cydanix.dress_up_mall.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dpToPx
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.image2.ImageLoader.loadUrlSimple
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds
import app.util.TimeFormatter as DateUtils2

/**
 * Mode 2 gives cards 160 dp wide, and any other value, including the default 1, gives 104 dp.
 */
class DressUpTitleAdapter(private var mode: Int = 1) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val ITEM_ITEM = 1
    }

    /**
     * getItem indexes this list directly, so a position outside it throws.
     */
    private var items = ArrayList<DressUpContentBean>()
    /**
     * Receives an action code, the position and the item: 1 is wear, 2 is remove and 3 is a tap on
     * the card.
     */
    private var itemClickListener: ((Int, Int, DressUpContentBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * All rows share one view type, so every holder is an ItemHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return ITEM_ITEM
    }

    fun setOnItemClickListener(listener: (Int, Int, DressUpContentBean) -> Unit) {
        itemClickListener = listener
    }

    /**
     * When update is true the old items are replaced. Otherwise lists is appended. The list is
     * redrawn when it was replaced or lists is non-null.
     */
    fun updateItems(lists: List<DressUpContentBean>?, update: Boolean) {
        // For example, update=false with a null list changes nothing and skips the redraw, while
        // update=true with null empties the list and redraws.
        if (update) {
            items.clear()
        }
        if (lists != null) {
            items.addAll(lists)
        }
        if (update || lists != null) notifyDataSetChanged()
    }

    fun getItem(position: Int): DressUpContentBean {
        return items[position]
    }

    /**
     * Sets both selected and is_using only on the item at position and clears them on all the
     * others, so a position outside the list clears every item.
     */
    fun setSelectedPosition(position: Int) {
        items.forEachIndexed { index, item ->
            if (index == position) {
                item.selected = true
                item.is_using = true
            } else {
                item.selected = false
                item.is_using = false
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemHolder, item: DressUpContentBean, position: Int) {
        (holder.container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            if (mode == 2) {
                params.width = 160.dpToPx()
            } else {
                params.width = 104.dpToPx()
            }
            // Reassigning the params makes the view apply the new width; when the params are not
            // MarginLayoutParams, this whole block is skipped and the width stays as inflated.
            holder.container.layoutParams = params
        }
        loadUrlSimple(holder.icon, item.icon_url)
        holder.nameText.text = item.name ?: ""
        // Remaining lifetime in seconds
        val diff = item.package_gift_expire - System.currentTimeMillis() / 1000
        // package_gift_expire is compared with the current epoch seconds, so diff goes negative
        // once that time has passed and is still handed to secsToDays unchanged before the 天到期
        // suffix is added.
        val days = DateUtils2.secsToDays(diff) + "天到期"
        holder.expireText.text = days
        // The action label follows is_using, not selected.
        if (item.is_using) {
            holder.actionText.text = "摘下"
        } else {
            holder.actionText.text = "佩戴"
        }
        if (item.selected) {
            holder.container.setBackgroundResource(IconIds.iconEdit)
        } else {
            holder.container.setBackgroundResource(IconIds.iconClose)
        }
        // Sends code 2 when the item is in use and 1 otherwise, but changes no flags itself, so
        // the label only updates once something like setSelectedPosition runs.
        holder.actionText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (item.is_using) {
                    itemClickListener?.invoke(2, position, item)
                } else {
                    itemClickListener?.invoke(1, position, item)
                }
            }
        })
        // Reports code 3 and then moves only the selected flag to this position, leaving is_using
        // as it was, so the highlight and the remove label can sit on different items.
        holder.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.invoke(3, position, item)
                items.forEachIndexed { index, contentBean ->
                    contentBean.selected = index == position
                }
                notifyDataSetChanged()
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is ItemHolder) {
            bindItem(holder, item, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layoutBanner, parent, false)
        return ItemHolder(view)
    }

    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = itemView.findViewById<FrameLayout>(ViewIds.titleContainer)
        val icon = itemView.findViewById<ImageView>(ViewIds.titleIcon)
        val nameText = itemView.findViewById<TextView>(ViewIds.titleName)
        val expireText = itemView.findViewById<TextView>(ViewIds.titleExpire)
        val actionText = itemView.findViewById<TextView>(ViewIds.titleAction)
    }
}
