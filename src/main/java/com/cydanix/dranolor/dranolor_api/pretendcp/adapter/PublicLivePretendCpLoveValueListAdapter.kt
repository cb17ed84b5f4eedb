/*
 * A RecyclerView adapter that lists pairs, each with a male and a female avatar, the pair's love
 * value and a scene area. The first row gets extra badges, and for viewers a publish hint. The
 * `isHost` flag fixed at construction decides the scene area: hosts see an action button styled by
 * whether a scene URL exists, and viewers see either a placeholder or the published image. Clicks
 * go out through the two optional callbacks, which callers set through the setters before or after
 * binding.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.pretendcp.bean.PretendCpPairs
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView

class PublicLivePretendCpLoveValueListAdapter(
    var context: Context,
    mList: List<PretendCpPairs>?,
    isHost: Boolean
) :
    RecyclerView.Adapter<PublicLivePretendCpLoveValueListAdapter.LoveValueItem>() {

    /**
     * Looks each child view up once when the holder is created, so binding a row does no lookups.
     * Any view the layout lacks stays null, and every use below is null-safe.
     */
    class LoveValueItem(view: View) : RecyclerView.ViewHolder(view) {
        private var maleBadge: TextView? = view.findViewById(DranoLorApiConstants.tv_male_badge)
        private var maleAvatar: PublicLiveMicAvatarView? =
            view.findViewById(DranoLorApiConstants.avatar_male)
        private var femaleAvatar: PublicLiveMicAvatarView? =
            view.findViewById(DranoLorApiConstants.avatar_female)
        private var femaleBadge: TextView? = view.findViewById(DranoLorApiConstants.tv_female_badge)
        private var loveValueText: TextView? = view.findViewById(DranoLorApiConstants.tv_love_value)
        private var publishImage: ImageView? = view.findViewById(DranoLorApiConstants.iv_publish)
        private var publishHint: TextView? = view.findViewById(DranoLorApiConstants.tv_publish_hint)
        private var actionButton: StateTextView? =
            view.findViewById(DranoLorApiConstants.tv_action)
        private var scenePlaceholder: TextView? = view.findViewById(DranoLorApiConstants.tv_scene_placeholder)

        fun getMaleBadge() = maleBadge

        fun getMaleAvatar() = maleAvatar

        fun getFemaleAvatar() = femaleAvatar

        fun getFemaleBadge() = femaleBadge

        fun getPublishHint() = publishHint

        fun getScenePlaceholder() = scenePlaceholder

        fun getLoveValueText() = loveValueText

        fun getPublishImage() = publishImage

        fun getActionButton() = actionButton
    }

    /**
     * Read by position on each bind, so a null list or a short list gives zero rows or a null pair
     * rather than an error.
     */
    var pairs: List<PretendCpPairs>? = null
    var isHost = false

    init {
        pairs = mList
        this.isHost = isHost
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoveValueItem {
        return LoveValueItem(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.item_pretend_cp_love_value, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return pairs?.size ?: 0
    }

    /**
     * Both callbacks are read when a click happens, not when a row is bound, so setting them later
     * still reaches rows already on screen.
     */
    internal var onPublishClick: ((pair: PretendCpPairs?) -> Unit)? = null
    internal var onPairClick: ((pair: PretendCpPairs?) -> Unit)? = null

    fun setOnPublishClick(callback: ((pair: PretendCpPairs?) -> Unit)?) {
        onPublishClick = callback
    }

    fun setOnPairClick(callback: ((pair: PretendCpPairs?) -> Unit)?) {
        onPairClick = callback
    }

    override fun onBindViewHolder(holder: LoveValueItem, position: Int) {
        // This local shadows the `pairs` field and holds the one pair for this row, which may be
        // null when the list is null or too short.
        val pairs = this.pairs?.getOrNull(position)

        // 设置用户信息
        var svgaPath = FenraRiaUtil.resolveSvgaPath(context, pairs?.male_member?.brand?.svga_name)
        // Both avatars get the same 5 dp margin and zero padding, so the two sides line up.
        holder.getMaleAvatar()?.setAvatarMargin(5.dpToPx(), 0)
        holder.getMaleAvatar()?.setPadding(0, 0)
        holder.getMaleAvatar()?.showAvatarWithPath(pairs?.male_member?.avatar_url, svgaPath)

        svgaPath = FenraRiaUtil.resolveSvgaPath(context, pairs?.female_member?.brand?.svga_name)
        holder.getFemaleAvatar()?.setAvatarMargin(5.dpToPx(), 0)
        holder.getFemaleAvatar()?.setPadding(0, 0)
        holder.getFemaleAvatar()?.showAvatarWithPath(pairs?.female_member?.avatar_url, svgaPath)

        // Rows are recycled, so both branches set the badges explicitly, and a badge shown on row
        // 0 does not carry over to a reused view.
        if (position == 0) {
            holder.getMaleBadge()?.visibility = View.VISIBLE
            holder.getFemaleBadge()?.visibility = View.VISIBLE
        } else {
            holder.getMaleBadge()?.visibility = View.GONE
            holder.getFemaleBadge()?.visibility = View.GONE
        }

        // 设置情感值
        holder.getLoveValueText()?.text = "${pairs?.love_value ?: 0}"

        // 设置场景区域
        if (isHost) {
            // Hosts never see the viewer-side placeholder, image or hint. These are hidden every
            // time because the holder may last have been bound by a viewer.
            holder.getActionButton()?.visibility = View.VISIBLE
            holder.getScenePlaceholder()?.visibility = View.GONE
            holder.getPublishImage()?.visibility = View.GONE
            holder.getPublishHint()?.visibility = View.GONE
            // 设置按钮样式
            if (!pairs?.publish_url.isNullish()) {
                holder.getActionButton()?.text = "已发布"
                val fontColor = Color.parseColor("#BDBDBD")
                holder.getActionButton()?.setStateStrokeColor(fontColor, fontColor, fontColor)
                holder.getActionButton()?.setStateStrokeWidth(1.dpToPx(), 1.dpToPx(), 1.dpToPx())
                holder.getActionButton()?.setTextColor(fontColor)
            } else {
                holder.getActionButton()?.text = "公布场景"
                val fontColor = Color.parseColor("#FF76C8")
                holder.getActionButton()?.setStateStrokeColor(fontColor, fontColor, fontColor)
                holder.getActionButton()?.setStateStrokeWidth(1.dpToPx(), 1.dpToPx(), 1.dpToPx())
                holder.getActionButton()?.setTextColor(fontColor)
            }
        } else {
            holder.getActionButton()?.visibility = View.GONE
            holder.getScenePlaceholder()?.visibility = View.GONE
            holder.getPublishImage()?.visibility = View.GONE
            // Viewers see the publish hint only on the first row.
            holder.getPublishHint()?.visibility =
                if (position == 0) View.VISIBLE else View.GONE
            // Shows exactly one of the placeholder or the loaded scene image, depending on whether
            // `publish_url` is present.
            if (pairs?.publish_url.isNullish()) {
                holder.getScenePlaceholder()?.visibility = View.VISIBLE
            } else {
                holder.getPublishImage()?.visibility = View.VISIBLE
                ImageLoader.loadImage(holder.getPublishImage(), pairs?.publish_url)
            }
        }
        // 设置点击事件
        holder.getPublishImage()?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onPublishClick?.invoke(pairs)
            }
        })
        // The button is visible only to hosts, so this callback can fire only in host mode.
        holder.getActionButton()?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Only a scene that has not been published yet can be published
                if (pairs?.publish_url.isNullish()) {
                    onPairClick?.invoke(pairs)
                }
            }
        })
    }
}
