/*
 * Binds each Gift to a row showing its icon, name, and price followed by a currency label.
 * Selection is stored in the Gift objects' own selected flag. A tap clears the flag on every gift,
 * sets it on the tapped one, and rebinds all rows, so after any tap exactly one gift is selected.
 * getSelectedGift reads that flag back.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import image.load
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.msg.msg_api.databinding.MsgItemRecomGiftListBinding

class RecomGiftListAdapter(var context: Context, var gifts: List<Gift>?) :
    RecyclerView.Adapter<RecomGiftListAdapter.GiftViewHolder>() {

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    class GiftViewHolder(var binding: MsgItemRecomGiftListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder(MsgItemRecomGiftListBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutIds.recomGiftListItem, parent, false)))
    }

    fun getSelectedGift(): Gift? {
        // Returns the first gift whose selected flag is set, or null when none is set or the list
        // is null.
        return gifts?.find { it.selected }
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val data = gifts?.get(position)
        val binding = holder.binding
        // Every row except the last gets a 12dp end margin, so with four gifts positions 0 to 2
        // get 12dp and position 3 gets 0. Both branches assign the margin because a recycled row
        // may still carry the other value.
        if (position != (gifts?.size ?: 0) - 1) {
            (binding.container.layoutParams as? RecyclerView.LayoutParams)?.marginEnd = 12.dp2pxInt()
        } else {
            (binding.container.layoutParams as? RecyclerView.LayoutParams)?.marginEnd = 0
        }
        // The background and both text colours are set in each branch because a reused holder
        // keeps whatever the previous gift set.
        if (data?.selected == true) {
            binding.container.setBackgroundResource(DrawableIds.giftItemSelected)
            binding.titleView.setTextColor(Color.parseColor("#00A9D0"))
            binding.subtitleView.setTextColor(Color.parseColor("#00A9D0"))
        } else {
            holder.binding.container.setBackgroundResource(DrawableIds.giftItemNormal)
            binding.titleView.setTextColor(Color.parseColor("#d9000000"))
            binding.subtitleView.setTextColor(Color.parseColor("#66000000"))
        }
        binding.imageView.load(data?.icon_url)
        binding.titleView.text = data?.name ?: ""
        // A cost_type of 1 or 0 selects one of two currency labels. Any other value, or a missing
        // gift, gives an empty label.
        val typeStr = if (data?.cost_type == 1) {
            "小猪券"
        } else if (data?.cost_type == 0) {
            "金币"
        } else {
            ""
        }
        // The price and label are joined with no separator, so a price of 10 with cost_type 0
        // shows "10金币".
        binding.subtitleView.text = "${data?.price}${typeStr}"
        binding.root.setOnClickListener {
            gifts?.forEach { it.selected = false }
            data?.selected = true
            // Every row is rebound, not just the tapped one, because the row that was selected
            // before also has to be repainted as unselected.
            notifyDataSetChanged()
        }
    }
}
