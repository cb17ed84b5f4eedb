/*
 * Binds the gift-panel grid: each cell gets a gift's icon, name, price, description, tags, corner
 * markers and selection highlight, or a cleared blank cell. bindGiftItem drives each bind:
 * bindGiftInfo fills the text and badges, updateSvgaEffect chooses between a static icon and an
 * animated effect, and then the league-PK label, the click listener and the wealth-level dimming
 * are set. The effect file path is stored in svgaView.tag during binding. onViewAttachedToWindow
 * and onViewDetachedFromWindow read that tag to replay or stop the effect as cells scroll in and
 * out. The gifts list, selectedGift, clickListener and context are read here but not declared in
 * this file.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.config.bean.AddTimeGiftConfig
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import com.daltavia.business.gift.common.widget.GiftRepeatClickView
import com.daltavia.core.uikit.view.effect.EffectView
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout
import com.daltavia.core.uikit.view.stateview.StateTextView
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.gift.GiftDownloader
import app.gift2.FenraRiaUtil
import image.loadUrl
import gift.inflate.GiftItemInflater
import feature.gift.GiftModule
import fenraria.GiftColorRes
import fenraria.GiftDrawableRes
import fenraria.ViewIds
import app.roommode.EntrySource
import session.UserSession
import gift.image.ImageStyleHolder
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import java.io.File

/**
 * Gift selection panel main list Adapter
 */
class GiftClassicAdapter : GiftBaseAdapter<GiftClassicAdapter.GiftHolder>() {

    val TAG = GiftClassicAdapter::class.java.simpleName

    /**
     * Running total, in milliseconds, of time spent inflating holders over this adapter's life; it
     * is only written to the log.
     */
    private var createCostTotal = 0L

    /**
     * The config is read once, on first access, so later config changes are not seen by this
     * adapter; a missing or differently typed config gives null awards.
     */
    private val leaguePkAwardsLazy = lazy {
        (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.league_pk_awards
    }

    init {
        GiftModule.getGiftModule().d(TAG, "GiftClassicAdapter:: ")
    }


    /**
     * Looks up every child view once per inflated cell so that binds do not repeat findViewById.
     */
    class GiftHolder(item: View) : RecyclerView.ViewHolder(item) {
        val itemLayout: ConstraintLayout = itemView.findViewById(ViewIds.itemLayout)
        val giftIcon: ImageView = itemView.findViewById(ViewIds.giftIcon)
        val svgaView: EffectView = itemView.findViewById(ViewIds.svgaView)
        val nameText: TextView = itemView.findViewById(ViewIds.nameText)
        val priceText: TextView = itemView.findViewById(ViewIds.priceText)
        val descText: TextView = itemView.findViewById(ViewIds.descText)
        val repeatClickView: GiftRepeatClickView = itemView.findViewById(ViewIds.repeatClickView)
        val buyButton: StateTextView = itemView.findViewById(ViewIds.buyButton)
        val durationText: TextView = itemView.findViewById(ViewIds.durationText)
        val categoryView: TextView = itemView.findViewById(ViewIds.categoryView)
        val tagText: TextView = itemView.findViewById(ViewIds.tagText)
        val intimacyText: TextView = itemView.findViewById(ViewIds.intimacyText)
        val leaguePkText: TextView = itemView.findViewById(ViewIds.leaguePkText)
        val selectedOverlay: StateConstraintLayout = itemView.findViewById(ViewIds.selectedOverlay)
        val cornerMarkText: TextView = itemView.findViewById(ViewIds.cornerMarkText)
        val cornerMarkerLayout: LinearLayout = itemView.findViewById(ViewIds.cornerMarkerLayout)
        val cornerIcon1: ImageView = itemView.findViewById(ViewIds.cornerIcon1)
        val cornerIcon2: ImageView = itemView.findViewById(ViewIds.cornerIcon2)
    }

    /**
     * Stops a playing effect when the cell scrolls off; the path stays in the tag so that
     * reattaching can replay it.
     */
    override fun onViewDetachedFromWindow(holder: GiftHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.svgaView.visibility == View.VISIBLE) {
            val svgaFilePath = holder.svgaView.tag as? String
            GiftModule.getGiftModule()
                .i(TAG, "onViewDetachedFromWindow:: svgaFilePath=$svgaFilePath")
            holder.svgaView.stopEffect()
        }
    }

    /**
     * Replays the effect from the path that updateSvgaEffect stored in the tag, after resetting
     * the loop count; a nullish path leaves the view idle.
     */
    override fun onViewAttachedToWindow(holder: GiftHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.svgaView.visibility == View.VISIBLE) {
            holder.svgaView.mLoopCount = 0
            val svgaFilePath = holder.svgaView.tag as? String
            GiftModule.getGiftModule()
                .i(TAG, "onViewAttachedToWindow:: svgaFilePath=$svgaFilePath")
            if (!svgaFilePath.isNullish) {
                holder.svgaView.showEffectWithFile(File(svgaFilePath))
            }
        }
    }

    override fun onViewRecycled(holder: GiftHolder) {
        super.onViewRecycled(holder)
        // Drops the click listener so the recycled view no longer holds the closure over the old
        // gift and position.
        holder.itemLayout.setOnClickListener(null)
    }

    /**
     * Undoes everything a gift bind may have shown; the icon and description become INVISIBLE
     * rather than GONE, so they keep their layout space.
     */
    override fun bindBlankItem(holder: GiftHolder) {
        holder.nameText.text = ""
        holder.giftIcon.visibility = View.INVISIBLE
        holder.priceText.text = ""
        holder.repeatClickView.visibility = View.INVISIBLE
        holder.itemLayout.setOnClickListener(null)
        holder.repeatClickView.setOnClickListener(null)

        holder.descText.visibility = View.INVISIBLE
        holder.svgaView.visibility = View.GONE
        holder.buyButton.visibility = View.GONE
        holder.durationText.visibility = View.GONE
        holder.selectedOverlay.visibility = View.GONE
        holder.tagText.visibility = View.GONE
        holder.intimacyText.visibility = View.GONE
        holder.leaguePkText.visibility = View.GONE
        holder.categoryView.visibility = View.GONE
        holder.cornerMarkText.visibility = View.GONE
        holder.cornerMarkerLayout.visibility = View.GONE

        GiftModule.getGiftModule().i(TAG, "showBlankItem::")
    }

    @SuppressLint("SetTextI18n")
    private fun updateSvgaEffect(holder: GiftHolder, gift: Gift, position: Int) {
        // Only avatar-category gifts get an animated effect; every other category takes the else
        // branch and shows the static icon.
        if (gift.category == Gift.getGiftTypeAvatar()) {
            // For example, gift id 42 resolves "svga_res/avatar_gift_id_42.svga" through
            // FenraRiaUtil.
            val svgaName = "avatar_gift_id_${gift.id}.svga"
            val svgaPath = "svga_res${File.separator}${svgaName}"
            val filePath = FenraRiaUtil.resolveFilePath(context, svgaPath)
            val exist = GiftDownloader.downloaderInstance.hasFenraRia(gift.id.toString())
            GiftModule.getGiftModule()
                .i(
                    TAG,
                    "showSvga:: showSvga exist = $exist , gift_id = ${gift.id} svgaName=$svgaName position=$position"
                )
            // If the resource is not downloaded or its path does not resolve, the static icon is
            // shown and a download is requested, so this bind never plays the effect.
            if (!exist || filePath.isNullish) {
                holder.giftIcon.visibility = View.VISIBLE
                holder.svgaView.visibility = View.GONE
                GiftDownloader.downloaderInstance
                    .downSingleFenraRia(
                        FenraRiaCompatDownloadBean(
                            gift.id.toString(),
                            gift.special_effects_url,
                            gift.h265Url,
                            digest = gift.digest,
                            h265Digest = gift.h265Digest,
                            lower_url = gift.compress_lower_url,
                            lower_digest = gift.compress_lower_digest,
                        ), true
                    )
            } else {
                holder.giftIcon.visibility = View.INVISIBLE
                holder.svgaView.visibility = View.VISIBLE
                holder.svgaView.mLoopCount = 0
                // The tag is the handoff to onViewAttachedToWindow, which replays from this path.
                holder.svgaView.tag = filePath
                if (filePath != null) {
                    holder.svgaView.showEffectWithFile(File(filePath))
                }
            }

            // For example, wear_time 7 shows "7天有效"; zero or negative hides the label.
            if (gift.wear_time > 0) {
                holder.durationText.visibility = View.VISIBLE
                holder.durationText.text = gift.wear_time.toString() + "天有效"
            } else {
                holder.durationText.visibility = View.GONE
            }
        } else {
            // This branch also hides buyButton, but the avatar branch leaves buyButton as it was.
            holder.giftIcon.visibility = View.VISIBLE
            holder.svgaView.visibility = View.GONE
            holder.buyButton.visibility = View.GONE
            holder.durationText.visibility = View.GONE
        }
    }

    /**
     * Times the inflation of each cell and logs it only when it takes more than 2 ms, along with
     * the running total.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder {
        val startTime = System.currentTimeMillis()
        val itemView = GiftItemInflater.getGiftItemView(parent)
        val giftHolder = GiftHolder(itemView)
        val costTime = System.currentTimeMillis() - startTime
        createCostTotal += costTime
        if (costTime > 2) {
            GiftModule.getGiftModule().i(TAG, "${hashCode()} [kdTest] onCreateViewHolder used $costTime, ------- allCost:$createCostTotal")
        }
        GiftModule.getGiftModule().i(TAG, "onCreateViewHolder::")
        return giftHolder
    }

    override fun bindGiftItem(holder: GiftHolder, position: Int) {
        // Guards only the empty list; position is otherwise assumed to be within gifts.
        if (gifts.size == 0) {
            return
        }
        // The background is reset on every bind because recycled cells carry their previous state.
        holder.itemLayout.setBackgroundResource(GiftDrawableRes.blankItemBg)
        val gift = gifts[position]
        // A null entry skips the info and effect binding, but the label, click listener and
        // dimming below still run with a null gift.
        gift?.let {
            bindGiftInfo(holder, gift)
            updateSvgaEffect(holder, gift, position)
        }

        // The extra-minutes label appears only for the configured add-time gift while the image
        // style is LEAGUE_PK; for example, add_time_min 5 shows "+5mins".
        if (gift?.id == getLeaguePkAwardsConfig()?.add_time_gift && ImageStyleHolder.imageStyle == EntrySource.LEAGUE_PK) {
            holder.leaguePkText.show()
            holder.leaguePkText.text = "+${getLeaguePkAwardsConfig()?.add_time_min}mins"
        } else
            holder.leaguePkText.hide()


        // A repeat click calls performClick on the cell, so combo sends pass through the same
        // listener and wealth check as a normal tap.
        holder.repeatClickView.setListener(object : GiftRepeatClickView.RepeatClickListener {
            override fun onRepeatClick() {
                holder.itemLayout.performClick()
            }

            override fun onHide() {
                holder.repeatClickView.visibility = View.GONE
            }
        })
        // The repeat button starts hidden on every bind.
        holder.repeatClickView.visibility = View.GONE
        holder.itemLayout.setOnClickListener(onGiftItemClick(gift, holder, position))


        // Locked gifts are dimmed but remain clickable; tapping one shows the level-requirement
        // toast instead of selecting it.
        if (canSendByWealth(gift)) {
            holder.itemLayout.alpha = 1f
        } else {
            holder.itemLayout.alpha = 0.5f
        }

        GiftModule.getGiftModule()
            .i(TAG, "showItem::position:: $position,gift_id:: ${gift?.name}")
    }

    private fun onGiftItemClick(
        gift: Gift?, holder: GiftHolder, position: Int,
    ): View.OnClickListener {
        // The wealth check runs first. A sell_type 1 gift then shows its source_desc toast and
        // follows jump_path; any other gift is reported to clickListener with its position and the
        // icon's screen position.
        return View.OnClickListener { view ->
            if (!canSendByWealth(gift)) {
                val giftWealthLevel = gift?.usage_level ?: 0
                ToastUtils.showToast("需要提升财富等级至Lv.$giftWealthLevel")
                return@OnClickListener
            }

            val locationY = IntArray(2) // 礼物item的起始位置
            // getLocationOnScreen fills the array as [x, y]; the array is then repacked into a
            // PointF for the listener.
            holder.giftIcon.getLocationOnScreen(locationY)
            val locationX = PointF(locationY[0].toFloat(), locationY[1].toFloat())

            // 玩法礼物
            if (gift?.sell_type == 1) {
                val desc = gift.source_desc
                if (!desc.isNullish) {
                    ToastUtils.showToast(desc)
                }
                DeepLinkRouter.handleJumpPath(gift.jump_path)
            } else {
                clickListener?.onGiftItemSelected(gift, position, locationX)
            }
        }
    }

    /**
     * Usage level 0 means there is no requirement; otherwise the member's level must be at least
     * the gift's. For example, a level-10 gift with a level-8 member returns false.
     */
    private fun canSendByWealth(gift: Gift?): Boolean {
        val giftWealthLevel = gift?.usage_level ?: 0
        val giftId = gift?.id
        val memberWealthValue = getMemberWealthLevel()
        GiftModule.getGiftModule().i(
            TAG,
            "canSendByWealth::giftId:$giftId,giftWealthLevel:: $giftWealthLevel,memberWealthValue:: $memberWealthValue"
        )
        return giftWealthLevel == 0 || giftWealthLevel <= getMemberWealthLevel()
    }

    private fun getLeaguePkAwardsConfig(): AddTimeGiftConfig? {
        return leaguePkAwardsLazy.value
    }

    @SuppressLint("SetTextI18n")
    private fun bindGiftInfo(holder: GiftHolder, gift: Gift) {
        holder.giftIcon.visibility = View.VISIBLE
        loadUrl(holder.giftIcon, gift.icon_url, GiftDrawableRes.giftPlaceholder) // 礼物图标url 默认背景

        holder.nameText.text = gift.name

        //顯示金幣
        if (gift.sell_type == 1) {
            // Gifts of sell_type 1 show their source description in place of a price.
            holder.priceText.text = gift.source_desc ?: ""
        } else {
            // cost_type 1 selects the alternate currency label; otherwise, for example, price 100
            // shows "100金币".
            val costTypeStr = if (gift.cost_type == 1) "小猪劵" else "金币"
            holder.priceText.text = gift.price.toString() + costTypeStr
        }

        //显示描述
        val extra = gift.extra
        holder.descText.visibility = if (!gift.desc.isNullish) View.VISIBLE else View.GONE
        holder.descText.text = if (!gift.desc.isNullish) gift.desc else ""
        // mutate gives this cell its own drawable state, so recoloring does not leak to other
        // cells that share the background resource; the background must be a GradientDrawable or
        // the cast throws.
        val gradientDrawable = holder.descText.background.mutate() as GradientDrawable

        when (gift.category) {
            Gift.getGiftTypeBlindBox() -> {
                // 显示盲盒背景
                holder.categoryView.visibility = View.VISIBLE
            }

            else -> {
                // 隐藏盲盒背景
                holder.categoryView.visibility = View.GONE
            }
        }

        when (gift.category) {
            Gift.getGiftTypeKeepsake() -> {
                // The order of these checks sets the priority: owned, then CP-only, then
                // intimate-only; only one tag is shown.
                if (extra != null && extra.keepsake_status == 2) {
                    // 已拥有的信物礼物
                    holder.tagText.setBackgroundResource(GiftDrawableRes.keepsakeOwnedBg)
                    holder.tagText.text = "已拥有"
                    holder.tagText.show()
                } else if (extra != null && extra.only_for_cp) {
                    // CP专属
                    holder.tagText.setBackgroundResource(GiftDrawableRes.cpOnlyBg)
                    holder.tagText.text = "cp专属"
                    holder.tagText.show()
                } else if (extra != null && extra.only_for_intimate) {
                    // 密友专属
                    holder.tagText.setBackgroundResource(GiftDrawableRes.intimateOnlyBg)
                    holder.tagText.text = "密友专属"
                    holder.tagText.show()
                } else {
                    holder.tagText.hide()
                }
            }

            else -> {
                holder.tagText.hide()
            }
        }

        // 信物
        holder.intimacyText.visibility = when (gift.category) {
            // Ring gifts always show intimacy; keepsakes show it only when the score is above 0.
            Gift.getGiftTypeRing() -> View.VISIBLE
            Gift.getGiftTypeKeepsake() -> if ((extra?.intimacy_score ?: 0) > 0) View.VISIBLE else View.GONE
            else -> View.GONE
        }
        // Text is set only for rings and keepsakes; other categories keep stale text, but the view
        // is hidden.
        if (gift.category == Gift.getGiftTypeRing()) {
            holder.intimacyText.text = "+${extra?.intimacy_score ?: 0} 亲密度"
        } else if (gift.category == Gift.getGiftTypeKeepsake()) {
            holder.intimacyText.text = "需${extra?.intimacy_score ?: 0}亲密度"
        }
        holder.intimacyText.setBackgroundColor(Color.parseColor("#80000000"))

        // Custom colors apply only when both desc_bg and desc_color are present; if either is
        // missing, both fall back to the defaults.
        if (TextUtils.isEmpty(gift.desc_bg) || TextUtils.isEmpty(gift.desc_color)) {
            val resources = context?.resources
            if (resources != null) {
                gradientDrawable.setColor(resources.getColor(GiftColorRes.descDefaultBg))//背景色
            }
            holder.descText.setTextColor(Color.WHITE)// 字体色
        } else {
            // parseColor throws on a malformed string; if only the background fails, the text
            // color has already been applied.
            try {
                holder.descText.setTextColor(Color.parseColor(gift.desc_color))// 字体色
                gradientDrawable.setColor(Color.parseColor(gift.desc_bg))//背景色
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.descText.background = gradientDrawable

        //顯示所有的角标
        bindCornerMarkers(holder, gift)

        //选中状态
        if (gift.id == selectedGift?.id) {
            // Selection is matched by id, so the highlight follows the selected gift across
            // rebinds and new gift objects.
            holder.nameText.setTextColor(Color.parseColor("#45DCFF"))
            holder.priceText.setTextColor(Color.parseColor("#45DCFF"))
            holder.selectedOverlay.visibility = View.VISIBLE
        } else {
            holder.nameText.setTextColor(Color.WHITE)
            holder.priceText.setTextColor(Color.WHITE)
            holder.selectedOverlay.visibility = View.INVISIBLE
        }

    }

    /**
     * Marker types 1 to 4, 6 and 7 have icons; null, 5 and any other value hide the view.
     */
    fun setCornerIcon(imageView: ImageView, type: Int?) {
        if (type == null) {
            imageView.hide()
            return
        }
        imageView.show()
        when (type) {
            1 -> imageView.setImageResource(GiftDrawableRes.cornerIconRes1)
            2 -> imageView.setImageResource(GiftDrawableRes.cornerIconRes2)
            3 -> imageView.setImageResource(GiftDrawableRes.cornerIconRes3)
            4 -> imageView.setImageResource(GiftDrawableRes.cornerIconRes4)
            6 -> imageView.setImageResource(GiftDrawableRes.cornerIconRes6)
            7 -> imageView.setImageResource(GiftDrawableRes.cornerIconRes7)
            else -> {
                imageView.hide()
            }
        }
    }

    /**
     * 获取成员财富等级
     */
    private fun getMemberWealthLevel(): Int {
        // A member without wealth info counts as level 0, so only gifts with usage level 0 pass
        // canSendByWealth.
        val wealthInfo = UserSession.member.wealth_info
        return wealthInfo?.wealth_lv ?: 0
    }

    /**
     * 设置礼物左上角右上角角标(如果标志为备选type则不显示)
     */
    private fun bindCornerMarkers(holder: GiftHolder, gift: Gift) {
        // 类型5的角标不作为图标显示,而是单独以文字显示
        val result = gift.cornerMarker?.filter {
            // For example, markers [5, 3, 1, 7] drop 5, sort by the priority list and keep the
            // first two; marker 5 only toggles the text mark below.
            it != 5
        }?.sortedWith(GiftIdComparator<Int>())?.take(2) ?: emptyList()
        if (gift.cornerMarker?.contains(5) == true) {
            holder.cornerMarkText.show()
        } else {
            holder.cornerMarkText.hide()
        }

        // When no icon markers remain, the layout is hidden and the two icons are left as they
        // were.
        if (result.isEmpty()) {
            holder.cornerMarkerLayout.hide()
            return
        } else {
            holder.cornerMarkerLayout.show()
        }

        // With a single marker, getOrNull(1) is null, so the second icon is hidden.
        setCornerIcon(holder.cornerIcon1, result.getOrNull(0))
        setCornerIcon(holder.cornerIcon2, result.getOrNull(1))
    }

}
