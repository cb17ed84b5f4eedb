/*
 * Shows mount gifts in a RecyclerView and reports row clicks to one callback with a type code.
 * Each row is built from one Gift: a background image, an icon, a name and an action label.
 * setGifts fills the list, and selection lives as flags on each Gift: selected, plus
 * mount.is_using when selectGift sets it. Every change ends in a full notifyDataSetChanged, so
 * bindItem redraws every row's padding, background and label from those flags. isMallPage switches
 * the action between a buy flow and a wear/take-off flow. Without a registered listener, taps
 * still move the selection but notify nobody.
 */
package com.cydanix.dress_up_mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image2.ImageLoader
import com.cydanix.core.common.data.gift.Gift
import app.util.dpToPx
import com.cydanix.member.common.utils.NoDoubleClickListener
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds

/**
 * isMallPage is fixed at construction and decides which labels, visibilities and type codes
 * bindItem uses.
 */
class DressUpMountAdapter(val isMallPage: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list and changes it in place, so positions passed to the callback
     * index straight into it.
     */
    private var gifts: ArrayList<Gift> = ArrayList()
    // type: 1 = wear, 2 = take off, 3 = select, 4 = buy
    private var listener: ((type: Int, position: Int, data: Gift) -> Unit)? = null

    fun getGift(position: Int): Gift {
        return gifts[position]
    }

    override fun getItemCount() = gifts.size
    /**
     * Every row shares one view type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = 1

    fun setOnItemClickListener(listener: (type: Int, position: Int, data: Gift) -> Unit) {
        this.listener = listener
    }

    /**
     * isChange true replaces the current gifts and false appends to them. The list refreshes when
     * it was replaced or data is non-null.
     */
    fun setGifts(data: List<Gift>?, isChange: Boolean) {
        if (isChange) {
            gifts.clear()
        }
        if (data != null) {
            gifts.addAll(data)
        }
        // For example, appending null changes nothing and skips the refresh, while replacing with
        // null empties the list and refreshes.
        if (isChange || data != null) notifyDataSetChanged()
    }

    fun selectGift(position: Int) {
        // After this loop only the row at position is selected and in use, and a position outside
        // the list clears every row. A gift whose mount is null only gets its selected flag
        // changed.
        gifts.forEachIndexed { index, item ->
            if (index == position) {
                item.selected = true
                item.mount?.is_using = true
            } else {
                item.selected = false
                item.mount?.is_using = false
            }
        }
        notifyDataSetChanged()
    }


    fun bindItem(holder: ItemHolder, item: Gift, position: Int) {
        // Clears any image a recycled holder still shows before the new load starts.
        holder.bgView.setImageResource(0)
        ImageLoader.loadUrlSimple(holder.bgView, item.mount?.mount_mall_item_bg)
        // A selected row gets a framed background with a 5 dp inset on all sides. An unselected
        // row resets both, because holders are reused.
        if (item.selected) {
            holder.bgView.setBackgroundResource(IconIds.iconBack)
            holder.bgView.setPadding(
                dpToPx(5),
                dpToPx(5),
                dpToPx(5),
                dpToPx(5)
            )
        } else {
            holder.bgView.setBackgroundResource(0)
            holder.bgView.setPadding(
                dpToPx(0),
                dpToPx(0),
                dpToPx(0),
                dpToPx(0)
            )
        }
        ImageLoader.loadUrlSimple(holder.iconView, item.icon_url)
        holder.actionText.text = item.name
        holder.sourceDescText.text = item.source_desc ?: ""
        holder.nameText.text = item.source_desc ?: ""
        // Both nameText and sourceDescText carry source_desc, so on the mall page only their
        // visibility differs: a buyable row shows the buy label and the source text, and any other
        // row hides the button.
        if (isMallPage) {
            if (item.mount?.can_buy == true) {
                holder.descText.visibility = View.VISIBLE
                holder.nameText.visibility = View.GONE
                holder.sourceDescText.visibility = View.VISIBLE
                holder.descText.text = "购买"
            } else {
                holder.descText.visibility = View.GONE
                holder.nameText.visibility = View.VISIBLE
                holder.sourceDescText.visibility = View.GONE
            }
        } else {
            // Off the mall page the button is always shown, and its label follows is_using,
            // matching type 2 or type 1 in the click handler.
            holder.nameText.visibility = View.GONE
            holder.sourceDescText.visibility = View.VISIBLE
            holder.descText.visibility = View.VISIBLE
            if (item.mount?.is_using == true) {
                holder.descText.text = "摘下"
            } else {
                holder.descText.text = "佩戴"
            }
        }
        // A new listener is set on every bind and captures this bind's position and item.
        // NoDoubleClickListener filters rapid repeat taps.
        holder.descText.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (isMallPage) {
                    // can_buy is checked again at click time; a row that is not buyable hides the
                    // button and reports nothing.
                    if (item.mount?.can_buy == true) {
                        holder.descText.visibility = View.VISIBLE
                        holder.descText.text = "购买"
                        listener?.invoke(4, position, item)
                    } else {
                        holder.descText.visibility = View.GONE
                    }
                } else {
                    if (item.mount?.is_using == true) {
                        listener?.invoke(2, position, item)
                    } else {
                        listener?.invoke(1, position, item)
                    }
                }
            }

            })
        // Reports type 3 first, then moves the selected flag to this row. Unlike selectGift, it
        // leaves mount.is_using untouched.
        holder.selectLayout.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                listener?.invoke(3, position, item)
                // Inside this loop, item is each list element, shadowing the bound item.
                gifts.forEachIndexed { index, item ->
                    item.selected = index == position
                }
                notifyDataSetChanged()
            }
            })
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getGift(position)
        // onCreateViewHolder always returns an ItemHolder, so this branch binds every row.
        when (holder) {
            is ItemHolder -> {
                bindItem(holder, item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.layoutToolbar,
                parent,
                false
            )
        return ItemHolder(view)
    }

    /**
     * Looks up the child views once per holder, so binds reuse them.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bgView: ImageView = itemView.findViewById(ViewIds.widgetSlot03)
        val selectLayout: LinearLayout = itemView.findViewById(ViewIds.widgetSlot32)
        val iconView: ImageView = itemView.findViewById(ViewIds.widgetSlot39)
        val actionText: TextView = itemView.findViewById(ViewIds.widgetSlot30)
        val sourceDescText: TextView = itemView.findViewById(ViewIds.widgetSlot16)
        val descText: TextView = itemView.findViewById(ViewIds.widgetSlot26)
        var nameText: TextView = itemView.findViewById(ViewIds.widgetSlot47)
    }
}
