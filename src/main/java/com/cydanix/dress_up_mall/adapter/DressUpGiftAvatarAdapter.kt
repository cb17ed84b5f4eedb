/*
 * Binds a list of Gift items into cards for either a mall page or the user's own package, chosen
 * once by isMallPage. Data enters through replaceGifts or the select methods. These change the
 * shared gifts list and its selected and is_using flags, then call notifyDataSetChanged so every
 * visible card is rebound by bindGiftItem. Each bind picks a static icon or an animated effect
 * file, fills the text for the page mode, and wires click handlers that report to the single
 * listener. Attach and detach hooks restart and stop the effect using the file path stored in the
 * view's tag.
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
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import com.daltavia.core.uikit.view.effect.EffectView
import app.deeplink.DeepLinkRouter
import app.gift.GiftDownloader
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds
import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import java.io.File

class DressUpGiftAvatarAdapter(val isMallPage: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 回调参数: 操作类型(0 购买, 1 佩戴, 2 摘下, 3 点击条目), 位置, 礼物
    private var listener: ((Int, Int, Gift) -> Unit)? = null
    /**
     * Holds the same Gift objects passed to replaceGifts, so the flag changes made here are
     * visible to anyone else holding them.
     */
    private val gifts = arrayListOf<Gift>()

    fun getGift(position: Int): Gift {
        return gifts[position]
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    /**
     * Every row has one type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    @SuppressLint("SetTextI18n")
    fun showAvatarState(holder: ItemHolder, gift: Gift) {
        val context = holder.container.context
        val isAvatar = gift.category == Gift.getGiftTypeAvatar()
        // On the mall page only avatar-category gifts animate; on the package page every gift
        // tries the effect file.
        val shouldUseIcon = (isMallPage && !isAvatar)
        if (shouldUseIcon) {
            holder.icon.visibility = View.VISIBLE
            holder.svgaGift.visibility = View.GONE
        } else {
            // For gift id 42 this gives avatar_gift_id_42.svga, looked up under the svga_res
            // folder.
            val svgaFileName = "avatar_gift_id_${gift.id}.svga"
            val svgaFilePath = FenraRiaUtil.resolveFilePath(context, "svga_res${File.separator}${svgaFileName}")
            // When the downloader already has this gift's resource, the effect view replaces the
            // icon. The path goes into the tag so onViewAttachedToWindow can replay it. A null
            // path leaves the effect view shown but not started.
            if (GiftDownloader.downloaderInstance.hasFenraRia(gift.id.toString())) {
                holder.icon.visibility = View.GONE
                holder.svgaGift.visibility = View.VISIBLE
                holder.svgaGift.mLoopCount = 0
                holder.svgaGift.tag = svgaFilePath
                svgaFilePath?.let {
                    holder.svgaGift.showEffectWithFile(File(it))
                }
            } else {
                // Otherwise the icon stands in and a download is requested with both URL variants
                // and their digests. This bind never switches to the effect; it appears only on a
                // later bind, once hasFenraRia reports it present.
                holder.icon.visibility = View.VISIBLE
                holder.svgaGift.visibility = View.GONE
                GiftDownloader.downloaderInstance.downSingleFenraRia(FenraRiaCompatDownloadBean(gift.id.toString(), gift.special_effects_url,
                    gift.h265Url,
                    digest = gift.digest,
                    h265Digest = gift.h265Digest,
                    lower_url = gift.compress_lower_url,
                    lower_digest = gift.compress_lower_digest), true)
            }
        }
    }

    fun setListener(listener: (Int, Int, Gift) -> Unit) {
        this.listener = listener
    }

    /**
     * Marks only the row at position as selected and sets its is_using. Unlike selectUsingGift, it
     * leaves the other rows' is_using as it was.
     */
    fun selectGift(position: Int) {
        gifts.forEachIndexed { index, gift ->
            if (index == position) {
                gift.selected = true
                gift.is_using = true
            } else {
                gift.selected = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * When isReplace is false the list is appended. A null list adds nothing; a notify is sent
     * whenever the items were cleared or added.
     */
    fun replaceGifts(list: List<Gift>?, isReplace: Boolean) {
        if (isReplace) {
            gifts.clear()
        }
        list?.let {
            gifts.addAll(it)
        }
        if (isReplace || list != null) notifyDataSetChanged()
    }

    /**
     * Makes the row at position the single selected, in-use item; a position outside the list
     * leaves no item in use.
     */
    fun selectUsingGift(position: Int) {
        gifts.forEachIndexed { index, gift ->
            if (index == position) {
                gift.selected = true
                gift.is_using = true
            } else {
                gift.selected = false
                gift.is_using = false
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun bindGiftItem(holder: ItemHolder, item: Gift, position: Int) {
        showAvatarState(holder, item)
        ImageLoader.loadImage(holder.icon, item.icon_url)
        holder.nameView.text = item.name
        if (isMallPage) {
            // sell_type 1 marks an item not sold here: its source text replaces the price, the
            // action button is hidden, and a container click follows its jump_path.
            if (item.sell_type == 1) {
                holder.priceView.text = item.source_desc ?: ""
            } else {
                // For price 100 with cost_type 0 the label reads 100金币; cost_type 1 appends 小猪券,
                // and any other type shows the bare number.
                val cost = if (item.cost_type == 0) {
                    "金币"
                } else if (item.cost_type == 1) {
                    "小猪券"
                } else {
                    ""
                }
                holder.priceView.text = "${item.price}${cost}"
            }
            if (item.wear_time > 0) {
                holder.wearTimeView.visibility = View.VISIBLE
                holder.wearTimeView.text = "${item.wear_time}天有效"
            } else {
                holder.wearTimeView.visibility = View.GONE
            }
        } else {
            holder.wearTimeView.visibility = View.GONE
            // Remaining lifetime is the expiry timestamp minus the current epoch seconds; with
            // expiry 1,000,172,800 and now 1,000,000,000, secsToDays receives 172,800.
            holder.priceView.text = "${DateUtils2.secsToDays(item.package_gift_expire - System.currentTimeMillis() / 1000)}天到期"
        }
        if (isMallPage) {
            holder.actionView.text = "购买"
        } else {
            if (item.is_using) {
                holder.actionView.text = "摘下"
            } else {
                holder.actionView.text = "佩戴"
            }
        }
        // The background follows selected, not is_using, so a tapped but unworn row is highlighted
        // too.
        if (item.selected) {
            holder.container.setBackgroundResource(IconIds.icon_edit)
        } else {
            holder.container.setBackgroundResource(IconIds.icon_close)
        }
        if (item.sell_type == 1) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            holder.actionView.visibility = View.INVISIBLE
        } else {
            holder.actionView.visibility = View.VISIBLE
        }
        // Handlers are re-created on every bind and capture this bind's position and item; each
        // data change here requests a full rebind, which replaces them.
        holder.actionView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (isMallPage) {
                    listener?.invoke(0, position, item)
                } else {
                    if (item.is_using) {
                        listener?.invoke(2, position, item)
                    } else {
                        listener?.invoke(1, position, item)
                    }
                }
            }
        })
        holder.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The listener sees the tap before the selection moves. is_using is left
                // untouched, and for sell_type 1 the deep link is followed after the redraw is
                // requested.
                listener?.invoke(3, position, item)
                gifts.forEachIndexed { index, gift ->
                    if (index == position) {
                        gift.selected = true
                    } else {
                        gift.selected = false
                    }
                }
                notifyDataSetChanged()
                if (item.sell_type == 1) {
                    DeepLinkRouter.handleJumpPath(item.jump_path)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gift = getGift(position)
        when (holder) {
            is ItemHolder -> {
                bindGiftItem(holder, gift, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_frame, parent, false)
        return ItemHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ItemHolder -> {
                // Only a row currently showing the effect is restarted, from the path
                // showAvatarState saved in the tag; a tag that isNullish flags is skipped.
                if (holder.svgaGift.visibility == View.VISIBLE) {
                    holder.svgaGift.mLoopCount = 0
                    val tag = (holder.svgaGift.tag as? String)
                    if (tag.isNullish().not()) {
                        holder.svgaGift.showEffectWithFile(File(tag!!))
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ItemHolder -> {
                // Stops the animation when an effect row leaves the window, pairing with the
                // restart on attach.
                if (holder.svgaGift.visibility == View.VISIBLE) {
                    holder.svgaGift.stopEffect()
                }
            }
        }
    }

    class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val container = v.findViewById<FrameLayout>(ViewIds.gift_avatar_container)
        val icon = v.findViewById<ImageView>(ViewIds.gift_avatar_icon)
        val svgaGift = v.findViewById<EffectView>(ViewIds.gift_avatar_svga)
        val nameView = v.findViewById<TextView>(ViewIds.gift_avatar_name)
        val priceView = v.findViewById<TextView>(ViewIds.gift_avatar_price)
        val wearTimeView = v.findViewById<TextView>(ViewIds.gift_avatar_wear_time)
        val actionView = v.findViewById<TextView>(ViewIds.gift_avatar_action)
    }

    companion object {
    }
}
