/*
 * Feeds a RecyclerView of recommended people, where each row is a profile card and a bean whose
 * itemType is 2 becomes a "no more" footer. setItems and addNoMoreItem edit the single items list
 * and then redraw everything, and setItems moves the footer so it stays last. bindItem fills the
 * text, tags, photos, status button and clicks when a card is bound. The avatar frame and wave
 * animation are set up when a card is attached to the window and stopped when it is detached.
 * Clicks are passed to the optional ItemClickListener.
 */
package com.daltavia.business.moment.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.resources3.DrawableIds
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.business.moment.bean.PRItemBean
import com.daltavia.business.moment.databinding.ListItemPeopleRecommendBinding
import com.daltavia.business.moment.databinding.ListItemPeopleRecommendNoMoreBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import peoplerecommend.ItemClickListener

class PeopleRecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Holds both card beans and the footer bean; every position lookup, view type and count reads
     * this list.
     */
    private val items = arrayListOf<PRItemBean>()
    /**
     * Stays null until setOnItemClickListener is called, and clicks before then do nothing because
     * every call goes through listener?.
     */
    private var listener: ItemClickListener? = null

    class ItemHolder(val binding: ListItemPeopleRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ItemHolderNoMore(private val binding: ListItemPeopleRecommendNoMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Hands out the adapter's own list rather than a copy, so callers see later edits.
     */
    fun getDataList(): List<PRItemBean> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the bean's itemType as is. onCreateViewHolder only treats 2 as the footer and
        // builds a card holder for any other value.
        return getItem(position).itemType
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<PRItemBean>?, reset: Boolean) {
        list ?: return
        if (reset) {
            items.clear()
            items.addAll(0, list)
        } else {
            items.lastOrNull()?.let {
                if (it.itemType == 2) {
                    // Drops the footer so the next page follows the last real card. addNoMoreItem
                    // can put it back afterwards.
                    items.removeLast()
                }
            }
            items.addAll(list)
            // Remove duplicate items.
            val distinctItems = items.distinct()
            items.clear()
            // Refills the same list object so references handed out by getDataList stay valid.
            items.addAll(distinctItems)
        }
        notifyDataSetChanged()
    }

    fun tagBackgroundColor(color: String?): String? {
        color ?: return null
        // Only a seven-character "#RRGGBB" value is tinted. For example "#35C2FF" becomes
        // "#1A35C2FF", which is the same color at low alpha. Any other length, such as an
        // eight-digit ARGB string, gives null.
        return if (color.length == 7) {
            color.replace("#", "#1A")
        } else {
            null
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PRItemBean {
        return items[position]
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addNoMoreItem() {
        // If the list already ends with a footer, it returns early, so repeated calls add only one
        // footer. On an empty list the footer becomes the only row.
        items.lastOrNull()?.let {
            if (it.itemType == 2) {
                return
            }
        }
        items.add(
            PRItemBean().apply {
                itemType = 2
            }
        )
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemHolder, item: PRItemBean, position: Int) {
        val binding = holder.binding
        // nick name
        binding.footerText.text = item.member?.nick_name ?: ""
        // age info
        setInvisible(binding.stateLayout)
        // gender icon and colors
        if (item.member?.isMale() == true) {
            binding.image.setImageResource(DrawableIds.maleIcon)
            binding.nameText.setTextColor(Color.parseColor("#35C2FF"))
            binding.stateLayout.setNormalBackgroundColor(Color.parseColor("#1A35C2FF"))
            binding.stateLayout.setPressedBackgroundColor(Color.parseColor("#1A35C2FF"))
            show(binding.stateLayout)
        }
        if (item.member?.isFemale() == true) {
            binding.image.setImageResource(DrawableIds.femaleIcon)
            binding.nameText.setTextColor(Color.parseColor("#FF91CC"))
            binding.stateLayout.setNormalBackgroundColor(Color.parseColor("#1AFF61A1"))
            binding.stateLayout.setPressedBackgroundColor(Color.parseColor("#1AFF61A1"))
            show(binding.stateLayout)
        }
        // age text
        binding.nameText.text = item.member?.age_str ?: ""
        // member tags
        hide(binding.button1)
        hide(binding.button2)
        hide(binding.button3)
        // take(3) limits the tags to the three buttons. Each index fills the button at that
        // position and has its own fallback color.
        item.member?.member_tags?.take(3)?.forEachIndexed { index, tag ->
            when (index) {
                0 -> {
                    show(binding.button1)
                    binding.button1.text = tag.tag_name
                    if (!tag.tag_color.isNullish()) {
                        try {
                            // If tagBackgroundColor returns null, for example for a nine-character
                            // value, then parsing boxColor throws. The catch then replaces the
                            // text and background colors with this button's fallback.
                            val boxColor = tagBackgroundColor(tag.tag_color)
                            binding.button1.setTextColor(Color.parseColor(tag.tag_color))
                            binding.button1.setNormalBackgroundColor(Color.parseColor(boxColor))
                            binding.button1.setPressedBackgroundColor(Color.parseColor(boxColor))
                        } catch (_: Throwable) {
                            binding.button1.setTextColor(Color.parseColor("#FFAA00"))
                            binding.button1.setNormalBackgroundColor(Color.parseColor("#1AFFAA00"))
                            binding.button1.setPressedBackgroundColor(Color.parseColor("#1AFFAA00"))
                        }
                    }
                }

                1 -> {
                    show(binding.button2)
                    binding.button2.text = tag.tag_name
                    if (!tag.tag_color.isNullish()) {
                        try {
                            val boxColor = tagBackgroundColor(tag.tag_color)
                            binding.button2.setTextColor(Color.parseColor(tag.tag_color))
                            binding.button2.setNormalBackgroundColor(Color.parseColor(boxColor))
                            binding.button2.setPressedBackgroundColor(Color.parseColor(boxColor))
                        } catch (_: Throwable) {
                            binding.button2.setTextColor(Color.parseColor("#7F5FD0"))
                            binding.button2.setNormalBackgroundColor(Color.parseColor("#1A7F5FD0"))
                            binding.button2.setPressedBackgroundColor(Color.parseColor("#1A7F5FD0"))
                        }
                    }
                }

                2 -> {
                    show(binding.button3)
                    binding.button3.text = tag.tag_name
                    if (!tag.tag_color.isNullish()) {
                        try {
                            val boxColor = tagBackgroundColor(tag.tag_color)
                            binding.button3.setTextColor(Color.parseColor(tag.tag_color))
                            binding.button3.setNormalBackgroundColor(Color.parseColor(boxColor))
                            binding.button3.setPressedBackgroundColor(Color.parseColor(boxColor))
                        } catch (_: Throwable) {
                            binding.button3.setTextColor(Color.parseColor("#FE5885"))
                            binding.button3.setNormalBackgroundColor(Color.parseColor("#1AFE5885"))
                            binding.button3.setPressedBackgroundColor(Color.parseColor("#1AFE5885"))
                        }
                    }
                }
            }
        }
        // pledge text
        val pledge = item.member?.love?.pledge ?: "快来跟我聊天吧！"
        binding.ageText.text = pledge
        if (pledge.isNullish()) {
            hide(binding.ageText)
        } else {
            show(binding.ageText)
        }
        // load images
        hide(binding.photo1)
        hide(binding.photo2)
        hide(binding.photo3)
        binding.photo1.isPressed = false
        binding.photo2.isPressed = false
        binding.photo3.isPressed = false
        item.images?.take(3)?.forEachIndexed { index, image ->
            when (index) {
                0 -> {
                    ImageLoader.loadImage(binding.photo1, image.url)
                    show(binding.photo1)
                }

                1 -> {
                    ImageLoader.loadImage(binding.photo2, image.url)
                    show(binding.photo2)
                }

                2 -> {
                    ImageLoader.loadImage(binding.photo3, image.url)
                    show(binding.photo3)
                }
            }
        }
        // living status
        if (item.member?.isInLivingRoom() == true) {
            binding.button4.setNormalStrokeWidth(0)
            binding.button4.setPressedStrokeWidth(0)
            show(binding.button4)
            when (item.member?.member_in_room?.live_mode) {
                24 -> {
                    binding.button4.setTextColor(Color.parseColor("#FF579B"))
                    binding.button4.text = "组CP中"
                }

                20 -> {
                    binding.button4.setTextColor(Color.parseColor("#00C0FF"))
                    binding.button4.text = "一起玩中"
                }

                // These three modes share one label, set by showInPartyStatus.
                25, 26, 22 -> {
                    showInPartyStatus(holder)
                }

                else -> hide(binding.button4)
            }
        } else {
            binding.button4.setNormalStrokeWidth(dpToPx(0.5f))
            binding.button4.setPressedStrokeWidth(dpToPx(0.5f))
            binding.button4.setNormalStrokeColor(Color.parseColor("#299DFF"))
            binding.button4.setPressedStrokeColor(Color.parseColor("#299DFF"))
            binding.button4.setTextColor(Color.parseColor("#299DFF"))
            show(binding.button4)
            binding.button4.text = "去聊天"
        }
        // set listeners
        if (item.member?.isInLivingRoom() == true) {
            binding.button4.setOnClickListener(null)
        } else {
            // NoDoubleClickListener wraps the click so a quick repeated tap is dropped.
            binding.button4.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onChatClick(item)
                }
            })
        }
        // A tap on the whole card opens the room for members in a room and the card otherwise, and
        // the check is made with the bound item.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (item.member?.isInLivingRoom() == true) {
                    listener?.onEnterRoomClick(item)
                } else {
                    listener?.onCardClick(item)
                }
            }
        })
    }

    /**
     * Changes only the text and its color. The caller has already shown button4 and removed its
     * stroke.
     */
    fun showInPartyStatus(holder: ItemHolder) {
        val binding = holder.binding
        binding.button4.setTextColor(Color.parseColor("#C945FF"))
        binding.button4.text = "派对中"
    }

    fun bindNoMoreItem(holder: ItemHolderNoMore, item: PRItemBean, position: Int) {
    }

    /**
     * The holder's class, not the item, picks the bind path, so the holder must come from
     * onCreateViewHolder for the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is ItemHolder) {
            bindItem(holder, item, position)
        } else if (holder is ItemHolderNoMore) {
            bindNoMoreItem(holder, item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            return ItemHolderNoMore(
                ListItemPeopleRecommendNoMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return ItemHolder(
            ListItemPeopleRecommendBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Sets up the avatar, frame and wave here rather than in bindItem, so they are started again
     * each time the card comes back on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ItemHolder) {
            val position = holder.adapterPosition
            // adapterPosition can be -1 or out of range while the list is changing, and such
            // positions are skipped rather than indexing items.
            if (position >= 0 && position < items.size) {
                val item = getItem(position) ?: return
                val context = holder.binding.root.context ?: return
                val binding = holder.binding
                // Turns the avatar frame's svga_name into a path for showAvatarWithPath.
                val svgaPath = FenraRiaUtil.resolveSvgaPath(context, item.member?.avatar_frame?.svga_name)
                binding.avatarView.setPadding(dpToPx(0 as Number), dpToPx(0 as Number))
                binding.avatarView.setPadding(
                    dpToPx(0 as Number),
                    dpToPx(0 as Number)
                )
                binding.avatarView.setMargin(dpToPx(10), 0)
                binding.avatarView.showStaticAvatarAsDefault(true)
                binding.avatarView.showAvatarWithPath(
                    item.member?.avatar_url ?: "",
                    svgaPath
                )
                // show wave or not
                if (item.member?.isInLivingRoom() == true) {
                    // The "set_color" tag marks a wave view that is already set up, so the setters
                    // run only once for each view and not on every attach.
                    if (binding.avatarView.waveView?.tag != "set_color") {
                        binding.avatarView.waveView?.setAutoPlay(true)
                        binding.avatarView.waveView?.setColor(Color.parseColor("#33008AFF"))
                        binding.avatarView.waveView?.setSpeed(800)
                        binding.avatarView.waveView?.setInitialRadius(dpToPx(21))
                        binding.avatarView.waveView?.setAlphaDiffValue(25)
                        binding.avatarView.waveView?.setTag("set_color")
                    }
                    binding.avatarView.startWave()
                    binding.avatarView.showLivingState()
                } else {
                    // Cards not in a room stop the wave and the living state, because a recycled
                    // avatar view may still be running them from an earlier card.
                    binding.avatarView.stopWave()
                    binding.avatarView.stopLivingState()
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ItemHolder) {
            // Detaching stops the avatar animations so they do not keep running for rows that are
            // off screen, whatever the row's current adapter position.
            val binding = holder.binding
            binding.avatarView.stopAvatarEffect()
            binding.avatarView.stopWave()
            binding.avatarView.stopAvatarEffect()
        }
    }
}
