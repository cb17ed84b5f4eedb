/*
 * Binds gift cells that mix package gifts and gift pieces, on top of GiftBaseAdapter, which
 * supplies gifts, selectedGift, clickListener and context. onCreateViewHolder inflates the
 * data-binding layout and wraps its views in GiftHolderCPBlind. bindGiftItem first resets every
 * conditional view of a recycled holder and then fills it for one of two kinds: pieces show
 * composition progress and a compose button, and package gifts show value, count and a countdown.
 * Package rows report taps through onGiftItemSelected and the compose button reports through
 * onGiftItemClick, while bindBlankItem hides everything for empty cells.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.daltavia.business.gift.view.panel.databinding.GiftItemViewPiecePacketBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.TimeFormatter as DateUtils2
import feature.gift.GiftModule
import fenraria.GiftDrawableRes
import fenraria.GiftLayoutRes
import image.loadImage
import time.TimeUtils

class GiftPiecePacketAdapter : GiftBaseAdapter<GiftPiecePacketAdapter.GiftHolderCPBlind>() {

    private val tag = "GiftAdapterRuck"


    @SuppressLint("SetTextI18n")
    override fun bindGiftItem(holderRuck: GiftHolderCPBlind, position: Int) {
        // With an empty list the holder is left untouched rather than indexing into gifts.
        if (gifts.size == 0) return
        val gift = gifts[position]
        run {
            // These resets run before the branches because holders are recycled, and a piece row's
            // dimming or compose icon would otherwise carry over to a package row.
            holderRuck.giftImage.visibility = View.VISIBLE
            holderRuck.giftImage.loadImage(gift?.icon_url, GiftDrawableRes.giftIconPlaceholder)

            holderRuck.giftDesc.text = gift?.name
            holderRuck.pieceTagImage.visibility = View.GONE
            holderRuck.pieceComposeImage.visibility = View.GONE
            holderRuck.giftCount.visibility = View.GONE
            holderRuck.giftNumber.visibility = View.VISIBLE
            holderRuck.giftNumber.alpha = 1.0f
            holderRuck.giftImage.alpha = 1.0f

            // Only is_piece == true marks a piece, so a null gift or a null is_piece is treated as
            // a package gift.
            val isPacket = gift?.is_piece != true // 包裹礼物
            // Missing counts default to 0, so 0 >= 0 makes such an item composable; rest_count 3
            // with pkg_gift_price 5 gives false.
            var isCanCompose = (gift?.rest_count ?: 0) >= (gift?.pkg_gift_price ?: 0)// rest_count 剩余数量，pkg_gift_price 合成的价值

            if (isPacket) {
                // cost_type 0 and 1 choose a currency label, and any other value leaves the suffix
                // empty.
                val currency = when (gift?.cost_type) {
                    0 -> "金币"
                    1 -> "小猪券"
                    else -> ""
                }
                holderRuck.giftNumber.text = "价值${gift?.pkg_gift_price}$currency"
                holderRuck.giftCount.visibility = View.VISIBLE
                holderRuck.giftCount.text = "x${gift?.rest_count ?: 0}"
                holderRuck.giftDeadline.visibility = View.VISIBLE
                holderRuck.giftDeadline.text = "倒计时: ${formatExpireDays(gift?.package_gift_expire)}天"


            } else {
                // Shows progress as rest_count over pkg_gift_price, for example 3/5.
                holderRuck.giftNumber.text = "进度：${gift?.rest_count ?: 0}/${(gift?.pkg_gift_price ?: 0)}"
                holderRuck.pieceTagImage.visibility = View.VISIBLE
                holderRuck.giftDeadline.visibility = View.GONE
                if (isCanCompose) {
                    holderRuck.pieceComposeImage.visibility = View.VISIBLE
                }
                if (!isCanCompose) {
                    holderRuck.giftNumber.alpha = 0.5f
                }
                // The icon of every piece is dimmed; only the number's dimming depends on whether
                // it can be composed.
                holderRuck.giftImage.alpha = 0.5f
                // The listener is replaced on each bind so that it captures this row's gift and
                // position.
                holderRuck.pieceComposeImage.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        clickListener?.onGiftItemClick(gift, position, null)
                    }
                })
            }

            // Highlighting needs both the gift id and the bound member id to match, so the same
            // gift bound to another member stays unhighlighted.
            if (gift?.id == selectedGift?.id && gift?.bind_member?.id == selectedGift?.bind_member?.id) {
                holderRuck.giftDesc.setTextColor(Color.parseColor("#45DCFF"))
                holderRuck.giftNumber.setTextColor(Color.parseColor("#45DCFF"))
                holderRuck.giftDeadline.setTextColor(Color.parseColor("#45DCFF"))
                holderRuck.selectForeground.visibility = View.VISIBLE

            } else {
                holderRuck.giftDesc.setTextColor(Color.parseColor("#FFFFFF"))
                holderRuck.giftNumber.setTextColor(Color.parseColor("#FFFFFF"))
                holderRuck.giftDeadline.setTextColor(Color.parseColor("#99ffffff"))
                holderRuck.selectForeground.visibility = View.GONE
            }
            // This runs after the selection branch and replaces its giftNumber colour: grey for
            // pieces that cannot be composed, gold for everything else.
            holderRuck.giftNumber.setTextColor(if (!isPacket && !isCanCompose) Color.parseColor("#99ffffff") else Color.parseColor("#FDC223"))
            // Piece rows still get a listener, but it does nothing, which replaces any listener
            // left on a recycled package row.
            holderRuck.giftLayout.setOnClickListener {
                if (isPacket) {
                    clickListener?.onGiftItemSelected(gift, position, null)
                }
            }

        }
    }

    /**
     * Subtracts the current epoch seconds from the expiry in seconds; for example, an expiry
     * 172800 s ahead passes 172800 to secsToDays. A null expiry counts as 0, and a null result
     * becomes an empty string.
     */
    fun formatExpireDays(packageGiftExpire: Long?): String {
        val currentTimeSec = TimeUtils.currentTimeMillis() / 1000
        val distanceSec = (packageGiftExpire ?: 0L) - currentTimeSec
        return DateUtils2.secsToDays(distanceSec) ?: ""
    }

    /**
     * Blank cells hide the number and clear the row click; bindGiftItem makes giftNumber
     * visible again.
     */
    override fun bindBlankItem(holderRuck: GiftHolderCPBlind) {
        holderRuck.giftDesc.text = ""
        // INVISIBLE keeps the icon's space so blank cells keep the grid's size.
        holderRuck.giftImage.visibility = View.INVISIBLE
        holderRuck.giftLayout.setOnClickListener(null)
        holderRuck.giftNumber.visibility = View.GONE
        holderRuck.giftCount.visibility = View.GONE
        holderRuck.pieceTagImage.visibility = View.GONE
        holderRuck.pieceComposeImage.visibility = View.GONE
        holderRuck.giftDeadline.visibility = View.GONE
        holderRuck.selectForeground.visibility = View.GONE

    }


    /**
     * The background is applied once here rather than on every bind, since no bind path changes
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolderCPBlind {
        GiftModule.giftModule.i(tag, "onCreateViewHolder:: ")
        val holderRuck =
            DataBindingUtil.inflate<GiftItemViewPiecePacketBinding>(
                LayoutInflater.from(context),
                GiftLayoutRes.giftItemViewPiecePacket,
                parent,
                false
            )

        val holder = GiftHolderCPBlind(holderRuck)
        holder.giftLayout.setBackgroundResource(GiftDrawableRes.giftItemBackground)
        return holder
    }


    /**
     * The bind methods use these role names; they differ from the binding ids, for example
     * giftNumber is nameText and giftDeadline is titleText.
     */
    class GiftHolderCPBlind(item: GiftItemViewPiecePacketBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(item.root) {
        val giftLayout = item.contentLayout
        val giftImage = item.giftImage
        val giftDesc = item.descText
        val giftNumber = item.nameText
        val giftDeadline = item.titleText
        val giftCount = item.valueText
        val pieceTagImage = item.iconImage
        val pieceComposeImage = item.bgImage
        var selectForeground = item.tagLayout

    }

}
