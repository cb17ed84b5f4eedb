/*
 * Binds backpack gift cells on top of GiftBaseAdapter, with onCreateViewHolder inflating the
 * layout and GiftHolderRuck caching its views. bindGiftItem fills the icon and name, an optional
 * expiry time and an optional description tag whose colours come from the gift. It also sends row
 * taps to onGiftItemSelected and highlights the cell whose id matches selectedGift. The
 * repeat-click view is hidden on each bind; when it fires, it replays a row click, so both paths
 * reach the same listener. bindBlankItem hides every part and clears both click listeners for
 * empty cells.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.daltavia.business.gift.common.widget.GiftRepeatClickView
import com.daltavia.business.gift.view.panel.databinding.GiftItemViewRuckBinding
import app.util.TimeFormatter as DateUtils2
import feature.gift.GiftModule
import fenraria.GiftColorRes
import fenraria.GiftDrawableRes
import fenraria.GiftLayoutRes
import image.loadImage
import java.util.Date

class GiftRuckAdapter : GiftBaseAdapter<GiftRuckAdapter.GiftHolderRuck>() {

    private val tag = "GiftAdapterRuck"


    override fun bindGiftItem(holderRuck: GiftHolderRuck, position: Int) {
        // With an empty list the holder is left untouched rather than indexing into gifts.
        if (gifts.size == 0) return
        val gift = gifts[position]
        run {
            holderRuck.giftImage.visibility = View.VISIBLE
            holderRuck.giftImage.loadImage(gift?.icon_url, GiftDrawableRes.giftIconPlaceholder)

            holderRuck.giftDesc.text = gift?.name
            holderRuck.giftCount.visibility = View.GONE
            // package_gift_expire is read as epoch seconds and multiplied by 1000 for Date; zero,
            // negative or null values hide the line.
            if ((gift?.package_gift_expire ?: 0L) > 0L) {
                if (holderRuck.expireText.visibility == View.GONE) {
                    holderRuck.expireText.visibility = View.VISIBLE
                }
                holderRuck.expireText.text = DateUtils2.formatDate(gift?.package_gift_expire?.let { Date(it * 1000) }, "MM.dd HH:mm") + "失效"
            } else {
                holderRuck.expireText.visibility = View.GONE
            }
            // Hidden on each bind; only the repeat-click view's own onHide callback hides it again
            // afterwards.
            holderRuck.repeatClickView.visibility = View.GONE
            holderRuck.giftLayout.setOnClickListener {
                clickListener?.onGiftItemSelected(gift, position, null)
            }
            // isEmpty is true for both null and "", so either hides the tag and clears its text.
            holderRuck.exclusiveDesc.visibility = if (TextUtils.isEmpty(gift?.desc)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            holderRuck.exclusiveDesc.text =
                if (TextUtils.isEmpty(gift?.desc)) "" else gift?.desc
            // mutate gives this row its own drawable state, so recolouring it does not change
            // other rows sharing the same background; the background is expected to be a
            // GradientDrawable.
            val solidDrawable = holderRuck.exclusiveDesc.background.mutate() as GradientDrawable
            // Custom colours apply only when both the background and the text colour are given;
            // otherwise both fall back to the defaults.
            if (!TextUtils.isEmpty(gift?.desc_bg) && !TextUtils.isEmpty(gift?.desc_color)) {
                // A malformed colour string makes parseColor throw, and the catch lets the rest of
                // the bind continue.
                try {
                    holderRuck.exclusiveDesc.setTextColor(Color.parseColor(gift?.desc_color))
                    solidDrawable.setColor(Color.parseColor(gift?.desc_bg))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The default background is set on the row's own drawable so recycled rows do not
                // keep a previous gift's custom colour.
                context?.resources?.getColor(GiftColorRes.giftExclusiveDescBackground)?.let { solidDrawable.setColor(it) }
                holderRuck.exclusiveDesc.setTextColor(Color.WHITE)
            }
            // Reassigns the mutated drawable as the tag's background.
            holderRuck.exclusiveDesc.background = solidDrawable
            // The listener is replaced on each bind so its callbacks act on this holder.
            holderRuck.repeatClickView.setListener(object : GiftRepeatClickView.RepeatClickListener {
                override fun onRepeatClick() {
                    // Replaying performClick routes repeat clicks through the row listener set
                    // above, so they also reach onGiftItemSelected.
                    holderRuck.giftLayout.performClick()
                }

                override fun onHide() {
                    holderRuck.repeatClickView.visibility = View.GONE
                }
            })
            // Matching is by id alone, unlike the piece adapter, which also compares the bound
            // member.
            if (gift?.id == selectedGift?.id) {
                holderRuck.giftDesc.setTextColor(Color.parseColor("#45DCFF"))
                holderRuck.giftCount.setTextColor(Color.parseColor("#45DCFF"))
                holderRuck.selectForeground?.visibility = View.VISIBLE

            } else {
                holderRuck.giftDesc.setTextColor(Color.parseColor("#FFFFFF"))
                holderRuck.giftCount.setTextColor(Color.parseColor("#FFFFFF"))
                holderRuck.selectForeground?.visibility = View.GONE
            }
        }
    }

    /**
     * Both click listeners are cleared so a blank cell cannot report the gift that a recycled
     * holder last showed.
     */
    override fun bindBlankItem(holderRuck: GiftHolderRuck) {
        holderRuck.giftDesc.text = ""
        holderRuck.giftImage.visibility = View.INVISIBLE
        holderRuck.giftCount.visibility = View.GONE
        holderRuck.repeatClickView.visibility = View.GONE
        holderRuck.giftLayout.setOnClickListener(null)
        holderRuck.repeatClickView.setOnClickListener(null)
        holderRuck.exclusiveDesc.visibility = View.GONE
        holderRuck.expireText.visibility = View.GONE
        holderRuck.selectForeground?.visibility = View.GONE
    }


    /**
     * The background is applied once at creation, since binding never changes it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolderRuck {
        GiftModule.giftModule.i(tag, "onCreateViewHolder:: ")
        val holderRuck =
            DataBindingUtil.inflate<GiftItemViewRuckBinding>(
                LayoutInflater.from(context),
                GiftLayoutRes.giftItemViewRuck,
                parent, false
            )

        val holder = GiftHolderRuck(holderRuck)
        holder.giftLayout.setBackgroundResource(GiftDrawableRes.giftItemBackground)
        return holder
    }


    /**
     * Holds the binding's views under the role names used by the bind methods, for example
     * expireText is titleText.
     */
    class GiftHolderRuck(item: GiftItemViewRuckBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(item.root) {
        val giftLayout = item.contentLayout
        val giftImage = item.giftImage
        val giftDesc = item.nameText
        val exclusiveDesc = item.descText
        val giftCount = item.countText
        val expireText = item.titleText
        var repeatClickView = item.repeatClickView
        var selectForeground = item.tagLayout
    }

}
