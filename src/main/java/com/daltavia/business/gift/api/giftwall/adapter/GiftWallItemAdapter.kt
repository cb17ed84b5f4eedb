/*
 * Binds gift-wall entries into grid cells, showing each as a name, a count and either a static
 * icon or a looping effect. The effect is used only for avatar-frame gifts whose animation file
 * exists locally. onBindViewHolder chooses between a blank cell and a filled one; filled cells get
 * scene-based text colors, then text, then the graphic. During binding the local file path is
 * stored in the effect view's tag. The attach and detach callbacks use the view's visibility and
 * that tag to restart and stop playback as cells scroll in and out.
 */
package com.daltavia.business.gift.api.giftwall.adapter

import res.FragmentLayoutIds
import res.FragmentViewIds
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift2.FenraRiaUtil
import image.loadImage as loadUrl
import feature.gift.GiftModule
import app.roommode.PartyPageType
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftWall
import com.daltavia.core.uikit.view.effect.EffectView
import fenraria.GiftDrawableRes
import java.io.File

class GiftWallItemAdapter(
    var scene: String? = null
) :
    RecyclerView.Adapter<GiftWallItemAdapter.GiftWallItemHolder>() {
    val logTag = GiftWallItemAdapter::class.java.simpleName

    /**
     * The fragment reads this list for its empty check. Within this class only replaceGifts
     * changes it.
     */
    var gifts: ArrayList<GiftWall> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiftWallItemHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                FragmentLayoutIds.giftWallItem,
                parent,
                false
            )
        return GiftWallItemHolder(itemView)
    }

    /**
     * With isRefresh true the old items are dropped first; otherwise new items are appended. A
     * null list adds nothing, so a refresh with null leaves the grid empty.
     */
    fun replaceGifts(list: List<GiftWall>?, isRefresh: Boolean) {
        if (isRefresh)
            gifts.clear()
        list?.let { gifts.addAll(it) }
        // The whole grid is rebound, because the change is not reported per item range.
        notifyDataSetChanged()
    }

    override fun getItemCount() = gifts.size

    /**
     * The icon is made INVISIBLE rather than GONE so the cell keeps its size. The effect view is
     * set to GONE, which also stops the attach and detach callbacks from playing it.
     */
    fun bindBlankItem(holder: GiftWallItemHolder) {
        // 空白格子，不显示任何文本和图标
        holder.nameView.text = ""
        holder.numView.text = ""
        holder.iconView.visibility = View.INVISIBLE
        holder.svgaView.visibility = View.GONE
    }

    fun bindShowItem(holder: GiftWallItemHolder, position: Int) {
        applyTextColors(holder, position)
        bindGift(holder, position)

        val gift = gifts[position]

        if (gift.category == Gift.getGiftTypeAvatar()) { // 头像框
            // For id 42 the relative path becomes "svga_res/avatar_gift_id_42.svga", since the
            // separator is "/" on Android. FenraRiaUtil then resolves this path against the
            // context.
            val svgaUrl =
                "avatar_gift_id_${gift.id}.svga"
            val svgaFilePath = "svga_res${File.separator}$svgaUrl"
            val svgaLocalPath =
                FenraRiaUtil.resolveFilePath(holder.itemView.context, svgaFilePath)
            // Only an existing local file is played. A null or empty path, or a missing file,
            // falls back to the icon URL with the placeholder.
            if (!svgaLocalPath.isNullish() && File(svgaLocalPath).exists()) {
                holder.svgaView.visibility = View.VISIBLE
                holder.iconView.visibility = View.INVISIBLE
                // onViewAttachedToWindow reads this tag to restart playback.
                holder.svgaView.tag = svgaLocalPath
                holder.svgaView.showEffectWithFile(File(svgaLocalPath))
            } else {
                holder.svgaView.visibility = View.GONE
                holder.iconView.visibility = View.VISIBLE
                holder.iconView.loadUrl(
                    gift.icon_url,
                    GiftDrawableRes.placeholder
                )
            }
        } else { // 普通礼物
            // Visibility is reset here because holders are recycled. Otherwise a cell last used
            // for an avatar frame would keep its effect view visible.
            holder.svgaView.visibility = View.GONE
            holder.iconView.visibility = View.VISIBLE
            holder.iconView.loadUrl(
                gift.icon_url,
                GiftDrawableRes.placeholder
            )
        }
    }

    fun applyTextColors(holder: GiftWallItemHolder, position: Int) {
        // A null or unlisted scene is not contained, so it gets the dark colors.
        val isAudio = arrayOf(
            PartyPageType.AudioRoom.value,
            PartyPageType.AudioTrystDouble.value,
            PartyPageType.ActivityTryst2CP.value,
            PartyPageType.AudioMakeFriends9.value,
            PartyPageType.AudioGrabSong.value,
            PartyPageType.AudioTrystTriadic.value
        ).contains(scene)
        if (isAudio) {
            holder.nameView.setTextColor(Color.parseColor("#FFFFFF"))
            // An alpha of 0x99 is about 60% opacity, so the count looks dimmer than the name.
            holder.numView.setTextColor(Color.parseColor("#99FFFFFF"))
        } else {
            holder.nameView.setTextColor(Color.parseColor("#000000"))
            holder.numView.setTextColor(Color.parseColor("#99000000"))
        }
    }

    fun bindGift(holder: GiftWallItemHolder, position: Int) {
        val gift = gifts[position]
        holder.nameView.text = gift.name
        // The count is shown followed by the 个 unit suffix.
        holder.numView.text = "${gift.num}个"
    }

    // 无效位置、id不大于0或没有名称的条目显示为空白格子
    override fun onBindViewHolder(holder: GiftWallItemHolder, position: Int) {
        // The bounds check runs first, so indexing never goes out of range. The elvis operator
        // binds tighter than <=, so a null id counts as 0 and gives a blank cell. For example, id
        // 0, or id 7 with a null name, both give a blank cell.
        if (position >= gifts.size || gifts[position] == null || gifts[position]?.id ?: 0 <= 0 || gifts[position]?.name.isNullish()) {
            GiftModule.getLogger().d(logTag, "onBindViewHolder:: position=$position showBlankItem")
            bindBlankItem(holder)
        } else {
            GiftModule.getLogger().d(logTag, "onBindViewHolder:: position=$position showItem")
            bindShowItem(holder, position)
        }

    }

    override fun onViewAttachedToWindow(holder: GiftWallItemHolder) {
        // Only filled avatar cells with a local file leave the effect view VISIBLE. Stale tags on
        // recycled normal or blank cells are therefore ignored.
        if (holder.svgaView.visibility == View.VISIBLE) { // 重要！不处于空白状态的格子才有SVGA动画
            // The loop count is reset before playback is replayed from the tagged file.
            holder.svgaView.mLoopCount = 0
            val svgaFilePath = holder.svgaView.tag as? String
            GiftModule.getLogger().i(logTag, "onViewAttachedToWindow:: svgaFilePath=$svgaFilePath")

            if (!svgaFilePath.isNullish())
                holder.svgaView.showEffectWithFile(File(svgaFilePath))
        }
    }

    override fun onViewDetachedFromWindow(holder: GiftWallItemHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.svgaView.visibility == View.VISIBLE) { // 重要！不处于空白状态的格子才有SVGA动画
            val svgaFilePath = holder.svgaView.tag as? String
            GiftModule.getLogger().i(logTag, "onViewDetachedFromWindow:: svgaFilePath=$svgaFilePath")
            // Stops playback when the cell leaves the window. onViewAttachedToWindow restarts it
            // from the tag.
            holder.svgaView.stopEffect()
        }
    }

    /**
     * Looks up the four child views once per holder, so rebinding does not search the layout
     * again.
     */
    inner class GiftWallItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val iconView = itemView.findViewById<ImageView>(FragmentViewIds.iconView)
        val svgaView = itemView.findViewById<EffectView>(FragmentViewIds.svgaView)
        val nameView = itemView.findViewById<TextView>(FragmentViewIds.nameView)
        val numView = itemView.findViewById<TextView>(FragmentViewIds.numView)
    }
}
