/*
 * Shows keepsake gifts as a list with one selected row, a price line chosen by cost type, a status
 * badge and an optional intimacy requirement. Callers fill the list through filterAndSetItems,
 * which rebuilds items and redraws every row, and register a click callback with setListener.
 * Later they can call markOwned to turn a gift into an owned one. Tapping a row makes that
 * position the only selected gift in items, then hands the gift to the callback. Selection and
 * owned state live on the Gift objects themselves, not in the adapter.
 */
package com.cydanix.keepsake.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.hide
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.LayoutIds
import com.cydanix.keepsake.ViewIds
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener

class KeepsakeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and markOwned, filterAndSetItems and the click handler all change the
     * Gift objects it holds in place.
     */
    var items = arrayListOf<Gift>()
    private var listener: ((Gift) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: (Gift) -> Unit) {
        this.listener = listener
    }

    /**
     * Matches by id, so every gift with that id gets status 2 and is redrawn. A match whose extra
     * is null is still redrawn but keeps its old status, and an id not found in items changes
     * nothing.
     */
    fun markOwned(bean: Gift) {
        items.forEachIndexed { index, gift ->
            if (gift.id == bean.id) {
                gift.extra?.keepsake_status = 2
                notifyItemChanged(index)
            }
        }
    }

    // Leaves out intimate-only gifts when buIntimacy is set, cp-only gifts otherwise
    fun filterAndSetItems(list: List<Gift>?, buIntimacy: Boolean) {
        // Cleared before filtering, so a null list leaves the adapter empty instead of keeping the
        // earlier gifts.
        items.clear()
        list?.forEach {
            if (buIntimacy) {
                if (it.extra?.only_for_intimate != true) {
                    items.add(it)
                }
            } else {
                if (it.extra?.only_for_cp != true) {
                    items.add(it)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = items[position]

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as KeepsakeViewHolder
        val bean = getItem(position)
        if (bean.selected) {
            holder.container.setBackgroundResource(KeepsakeDrawables.selectedBg)
            holder.intimacyText.setTextColor(Color.parseColor("#4D5AD5"))
            holder.nameText.setTextColor(Color.parseColor("#4D5AD5"))
        } else {
            holder.container.setBackgroundResource(KeepsakeDrawables.unselectedBg)
            holder.intimacyText.setTextColor(Color.parseColor("#D9000000"))
            holder.nameText.setTextColor(Color.parseColor("#999999"))
        }
        ImageLoader.loadUrl(holder.icon, bean.icon_url)
        holder.intimacyText.text = bean.name
        // Any cost_type other than 0 or 1 clears nameText, so a recycled row shows no price for
        // that gift.
        if (bean.cost_type == 0) {
            holder.nameText.text = "${bean.price}金币"
        } else if (bean.cost_type == 1) {
            holder.nameText.text = "${bean.price}小猪券"
        } else {
            holder.nameText.text = ""
        }
        // Only one badge shows, in this order: owned (status 2) before cp-only, and cp-only before
        // intimate-only. For example, an owned cp-only gift shows the owned badge. The hide branch
        // matters because a recycled row would otherwise keep the last row's badge.
        if (bean.extra?.keepsake_status == 2) {
            holder.priceText.setBackgroundResource(KeepsakeDrawables.ownedBg)
            holder.priceText.text = "已拥有"
            holder.priceText.show()
        } else if (bean.extra?.only_for_cp == true) {
            holder.priceText.setBackgroundResource(KeepsakeDrawables.cpOnlyBg)
            holder.priceText.text = "cp专属"
            holder.priceText.show()
        } else if (bean.extra?.only_for_intimate == true) {
            holder.priceText.setBackgroundResource(KeepsakeDrawables.intimateOnlyBg)
            holder.priceText.text = "密友专属"
            holder.priceText.show()
        } else {
            holder.priceText.hide()
        }
        // A null extra or score counts as 0, which hides the requirement line. A score of 50 shows
        // the line with 50 in its text.
        if (bean.extra?.intimacy_score ?: 0 > 0) {
            holder.statusText.show()
            holder.statusText.text = "需${bean.extra?.intimacy_score ?: 0}亲密度"
        } else {
            holder.statusText.hide()
        }
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Uses the position captured when this row was bound. Every gift at another index
                // is deselected, so at most one stays selected before the listener receives the
                // tapped gift.
                items.forEachIndexed { index, gift ->
                    gift.selected = (position == index)
                    notifyDataSetChanged()
                }
                listener?.invoke(bean)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.keepsakeItem, parent, false)
        return KeepsakeViewHolder(view)
    }

    class KeepsakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(ViewIds.container)
        val icon: ImageView = itemView.findViewById(ViewIds.icon)
        val intimacyText: TextView = itemView.findViewById(ViewIds.intimacyText)
        val nameText: TextView = itemView.findViewById(ViewIds.nameText)
        val priceText: TextView = itemView.findViewById(ViewIds.priceText)
        val statusText: TextView = itemView.findViewById(ViewIds.statusText)
    }
}
