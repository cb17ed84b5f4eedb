/*
 * Binds a fixed list of gift items into cards whose width, icon size and end margin come from
 * updateSizes. Each bind resizes the card, loads the icon, caps the name width and formats the
 * count by GiftCategory. Only COLLECT_CARD items show a badge and become clickable, forwarding
 * taps to collectCardClick; every other card has its listener cleared, because holders are reused.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveCrystalGiftOpenItemBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

internal class CrystalGiftAdapter(
    private val items: List<CrystalGiftItem>,
    private val collectCardClick: () -> Unit
) : RecyclerView.Adapter<CrystalGiftAdapter.ViewHolder>() {
    
    /**
     * These defaults of 80dp, 80dp and 16dp apply until updateSizes is called.
     */
    private var itemWidth = 80.dpToPx()
    private var iconSize = 80.dpToPx()
    private var itemMarginEnd = 16.dpToPx()
    
    fun updateSizes(itemWidth: Int, iconSize: Int, itemMarginEnd: Int) {
        this.itemWidth = itemWidth
        this.iconSize = iconSize
        this.itemMarginEnd = itemMarginEnd
        // Rebinds every item so cards already on screen pick up the new sizes.
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PublicLiveCrystalGiftOpenItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last item gets no end margin, so there is no trailing gap; with three items,
        // position 2 is bound with 0.
        holder.bind(items[position], itemWidth, iconSize, if (position == items.lastIndex) 0 else itemMarginEnd)
    }
    
    override fun getItemCount(): Int = items.size
    
    inner class ViewHolder(private val binding: PublicLiveCrystalGiftOpenItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CrystalGiftItem, itemWidth: Int, iconSize: Int, itemMarginEnd: Int) {
            // 设置宽度
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.width = itemWidth
                params.marginEnd = itemMarginEnd
                // Reassigning the params requests a new layout; if the root's params are not
                // MarginLayoutParams, its width and margin are left unchanged.
                binding.root.layoutParams = params
            }
            // 设置礼物图标大小
            binding.giftIcon.layoutParams = binding.giftIcon.layoutParams.apply {
                width = iconSize
                height = iconSize
            }
            ImageLoader.loadImage(binding.giftIcon, item.gift.icon_url)
            binding.nameText.text = item.gift.name
            val isCollectCard = item.type == GiftCategory.COLLECT_CARD
            // 收藏卡类型需减去16dp
            val textMaxWidth = (itemWidth - if (isCollectCard) 16.dpToPx() else 0).coerceAtLeast(1)
            binding.nameText.maxWidth = textMaxWidth
            // 收藏卡类型显示角标，点击时回调
            val collectCardClickListener = if (isCollectCard) {
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        collectCardClick.invoke()
                    }
                }
            } else {
                null
            }
            binding.giftBadge.isVisible = isCollectCard
            binding.root.setOnClickListener(collectCardClickListener)
            // setOnClickListener makes a view clickable even when given null, so this resets the
            // flag for non-collect cards.
            binding.root.isClickable = collectCardClickListener != null
            // 设置礼物数量显示
            when (item.type) {
                GiftCategory.NORMAL_GIFT -> {
                    binding.countText.text = item.gift.gift_count.toString()
                    // The 10x10 icon sits left of the count, 4dp away; the other branches clear
                    // it, since a reused holder may still carry it.
                    binding.countText.setCompoundDrawablesWithIntrinsicBounds(ResourceIds.public_gift_icon_10x10, 0, 0, 0)
                    binding.countText.compoundDrawablePadding = 4.dpToPx()
                }

                GiftCategory.FACE_VALUE, GiftCategory.COLLECT_CARD -> {
                    // A count of 5 shows as "+5" with no icon.
                    binding.countText.text = "+${item.gift.gift_count}"
                    binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                GiftCategory.MAGIC -> {
                    // A count of 3 shows as "次数+3".
                    binding.countText.text = "次数+${item.gift.gift_count}"
                    binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                else -> {}
            }
        }
    }
}
