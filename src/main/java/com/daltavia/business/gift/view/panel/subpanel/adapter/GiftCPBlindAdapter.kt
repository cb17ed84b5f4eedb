/*
 * Fills a blind-box gift grid, built on GiftBaseAdapter. It inflates a data-bound cell and fills
 * it with the gift icon, name, price, remaining count and the bound member's avatar. The highlight
 * follows the gift selected in the base class, and taps go to the base class's click listener.
 * Blank cells clear the same views, so a recycled holder shows no stale gift.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.common.widget.GiftRepeatClickView
import com.daltavia.business.gift.view.panel.databinding.GiftItemViewCpBlindBinding
import feature.gift.GiftModule
import app.image2.ImageLoader
import fenraria.GiftDrawableRes
import fenraria.GiftLayoutRes

class GiftCPBlindAdapter : GiftBaseAdapter<GiftCPBlindAdapter.GiftHolderCPBlind>() {
    private val adapterTag: String = "GiftAdapterRuck"

    class GiftHolderCPBlind(item: GiftItemViewCpBlindBinding) : RecyclerView.ViewHolder(item.root) {

        val giftLayout = item.contentLayout
        val giftImage = item.giftImage
        val descView = item.descText
        val numberView = item.nameText
        val countView = item.titleText
        val avatarLayout: ViewGroup = item.effectView
        val avatarImage = item.bgImage
        val repeatClickView = item.repeatClickView
        val selectForeground = item.tagLayout
    }

    override fun bindGiftItem(holderRuck: GiftHolderCPBlind, position: Int) {
        // Returns early on an empty list. Base onBindViewHolder already sends positions past the
        // list to bindBlankItem.
        if (getGifts().size == 0) return
        val gift = getGifts()[position]
        // 礼物
        holderRuck.giftImage.visibility = View.VISIBLE
        ImageLoader.loadUrl(holderRuck.giftImage, gift?.icon_url, GiftDrawableRes.giftPlaceholder)

        // 描述
        holderRuck.descView.text = gift?.name

        // Views hidden by bindBlankItem must be shown again here since holders are recycled.
        holderRuck.countView.visibility = View.VISIBLE
        holderRuck.numberView.visibility = View.VISIBLE

        // 连击按钮
        holderRuck.repeatClickView.visibility = View.GONE
        holderRuck.giftLayout.setOnClickListener {
            getClickListener()?.onGiftItemSelected(gift, position, null)
        }
        // 有免费次数时价格显示为0
        val price = if ((gift?.free_cp_blind_box_times ?: 0) > 0) 0 else gift?.price
        // A cost_type of 1 uses the escaped unit text, and any other value uses 金币. For example,
        // price 100 with 2 free times shows 0 in the chosen unit.
        holderRuck.numberView.text = if (gift?.cost_type == 1) {
            "$price\u5c0f\u732a\u52b5"
        } else {
            "${price}金币"
        }
        // A missing package_gift_count shows as x0, which also dims the cell below.
        holderRuck.countView.text = "x${(gift?.package_gift_count ?: 0)}"
        val sendMember = gift?.bind_member
        // Prefers avatar_url and falls back to avatar only when avatar_url is null. With no URL,
        // the avatar area is hidden.
        val headUrl = sendMember?.avatar_url ?: sendMember?.avatar
        if (headUrl.isNullOrEmpty()) {
            holderRuck.avatarLayout.hide()
        } else {
            holderRuck.avatarLayout.show()
            ImageLoader.loadUrl(holderRuck.avatarImage, headUrl, circle = true)
        }
        holderRuck.repeatClickView.setListener(object : GiftRepeatClickView.RepeatClickListener {
            override fun onRepeatClick() {
                holderRuck.giftLayout.performClick()
            }

            override fun onHide() {
                holderRuck.repeatClickView.visibility = View.GONE
            }
        })
        // Both the gift id and the bound member id must match, so when the same gift is bound to
        // two members, only the selected pairing is highlighted.
        if (gift?.id == currentGift()?.id && gift?.bind_member?.id == currentGift()?.bind_member?.id) {
            holderRuck.descView.setTextColor(Color.parseColor("#45DCFF"))
            holderRuck.numberView.setTextColor(Color.parseColor("#45DCFF"))
            holderRuck.selectForeground.visibility = View.VISIBLE
        } else {
            holderRuck.descView.setTextColor(Color.parseColor("#FFFFFF"))
            holderRuck.numberView.setTextColor(Color.parseColor("#FFFFFF"))
            holderRuck.selectForeground.visibility = View.GONE
        }
        //剩余数量为0
        holderRuck.giftLayout.alpha = if ((gift?.package_gift_count ?: 0) == 0) 0.5f else 1.0f
    }

    /**
     * giftImage becomes INVISIBLE rather than GONE, so the blank cell keeps the icon's space.
     * Click listeners are removed, so a blank cell reports nothing.
     */
    override fun bindBlankItem(holderRuck: GiftHolderCPBlind) {
        holderRuck.descView.text = ""
        holderRuck.giftImage.visibility = View.INVISIBLE
        holderRuck.countView.visibility = View.GONE
        holderRuck.repeatClickView.visibility = View.GONE
        holderRuck.giftLayout.setOnClickListener(null)
        holderRuck.repeatClickView.setOnClickListener(null)
        holderRuck.avatarLayout.visibility = View.GONE
        holderRuck.numberView.visibility = View.GONE
        holderRuck.selectForeground.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolderCPBlind {
        GiftModule.giftModule.i(adapterTag, "onCreateViewHolder:: ")

        // Inflates with the context stored by setData2, then casts to the layout's generated
        // binding type to reach its views.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()),
            GiftLayoutRes.giftItemViewCpBlind,
            parent,
            false
        )
        val viewBinding = binding as GiftItemViewCpBlindBinding
        // The background is set once per holder here, not on every bind.
        viewBinding.contentLayout.setBackgroundResource(GiftDrawableRes.blindBoxBackground)
        return GiftHolderCPBlind(viewBinding)
    }
}
