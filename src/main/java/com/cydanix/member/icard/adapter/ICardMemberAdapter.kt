/*
 * Binds a RecyclerView of member cards, each a GameCard, into one of three row layouts: a single
 * empty row when the list is null or empty, an older tag-based layout when a card has no
 * game_card, and a newer layout otherwise. getItemCount and getItemViewType both read cardCount,
 * so the empty row appears only when there are no cards. onCreateViewHolder picks the holder class
 * that onBindViewHolder later checks with is. The older layout takes its color, icon and
 * background from three maps keyed by tag type id, filled in the init block, and bindSubTags joins
 * each tag's subset names.
 */
package com.cydanix.member.icard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.ClipboardHelper
import com.cydanix.core.common.data.member.GameCard
import com.cydanix.core.common.data.member.TtCardBean
import com.cydanix.core.common.data.member.TtSubTag
import gamecard.CardLayoutIds
import gamecard.CardViewIds
import gamecard.FileUtils
import app.image2.ImageLoader
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import ttcard.DrawableRes2
import ttcard.IdRes2
import ttcard.LayoutRes2

class ICardMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var context: Context
    /**
     * Holds the list passed to the constructor itself, not a copy, so updateData's clear and
     * addAll also change the caller's list; null is read as no cards.
     */
    var cards: ArrayList<GameCard>?
    val tagIconResIds: HashMap<Int, Int>
    /**
     * Together with tagIconResIds and tagCardColors, maps tag type ids 68 to 71 to drawables or
     * colors; bindOldCard uses a default when an id has no entry.
     */
    val tagBackgroundResIds: HashMap<Int, Int>
    val tagCardColors: HashMap<Int, Int>

    /**
     * The init block runs before this body, as the class has no primary constructor, so the maps
     * are ready here.
     */
    constructor(context: Context, list: ArrayList<GameCard>?) : super() {
        this.context = context
        cards = list
    }

    fun updateData(data: ArrayList<GameCard>) {
        // The shown cards are replaced by the given list, which may be empty. A null cards list
        // is created first so the update is kept.
        if (cards == null) {
            cards = ArrayList()
        }
        cards?.clear()
        cards?.addAll(data)
        // notifyDataSetChanged redraws every row, which also covers switching between the single
        // empty row and card rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null or empty list still yields one row so the empty layout can be shown; three cards
        // give three rows.
        return if (cardCount <= 0) 1 else cardCount
    }

    override fun getItemViewType(position: Int): Int {
        // With no cards, getItemCount reports a single row, which takes the empty layout.
        if (this.cardCount <= 0) {
            return TYPE_EMPTY
        }
        // A position with no card, or a card whose game_card is null, takes the older layout;
        // onBindViewHolder then binds it from tt_card, or leaves it as inflated if that is null
        // too.
        val card = cards?.getOrNull(position)
        if (card?.game_card == null) {
            return TYPE_OLD
        }
        return TYPE_NEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TYPE_OLD and TYPE_EMPTY falls through to the newer card layout.
        when (viewType) {
            TYPE_OLD -> {
                val view = LayoutInflater.from(context)
                    .inflate(LayoutRes2.item_tt_card, parent, false)
                return ICardOldVH(view)
            }

            TYPE_EMPTY -> {
                val emptyView = LayoutInflater.from(context)
                    .inflate(CardLayoutIds.item_game_card_empty, parent, false)
                return ICardEmptyVH(emptyView)
            }
        }
        val newCardView = LayoutInflater.from(context)
            .inflate(CardLayoutIds.item_game_card, parent, false)
        return ICardVH(newCardView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSpecialCard: Boolean

        // The empty holder matches neither branch below, so the empty row shows its layout as
        // inflated.
        val card = cards?.getOrNull(position)
        if (holder is ICardOldVH) {
            val tt = card?.tt_card
            if (tt != null) {
                bindOldCard(holder, tt)
            }
        } else if (holder is ICardVH) {
            val vh = holder
            // The logo view is hidden on every bind and is not made visible anywhere in this
            // adapter.
            vh.personalLogoView.visibility = View.GONE
            run {
                // card 587 shows its description and use goals instead of nickname, area and grading
                isSpecialCard = card?.game_card?.card_id == 587

                if (isSpecialCard) {
                    val desc = card?.game_card?.desc ?: ""
                    vh.nicknameView.visibility =
                        if (!TextUtils.isEmpty(desc)) View.VISIBLE else View.INVISIBLE
                    vh.nicknameView.text = card?.game_card?.desc ?: ""
                    // set compound drawables
                    vh.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // Unlike the nickname branch, tapping the description only reports the click
                    // through onViewClick and copies nothing.
                    vh.nicknameView.setOnClickListener { v -> onViewClick(v) }

                    // update fixed info
                    run {
                        val list = ArrayList<String>()
                        card?.game_card?.fixed_use_goal?.let { list.addAll(it) }

                        // A list ["a", "b"] prints as "[a, b]"; dropping the brackets and swapping
                        // commas gives "a· b", keeping the space after each comma. Brackets or
                        // commas inside a goal are rewritten the same way, and an empty list gives
                        // an empty string.
                        var str2 = list.toString()
                        str2 = str2.replace("[", "", false)

                        str2 = str2.replace("]", "", false)

                        str2 = str2.replace(",", "·", false)
                        vh.fixedInfoView.text = str2

                    }
                } else {
                    val nickname = card?.game_card?.nickname
                    vh.nicknameView.visibility =
                        if (!TextUtils.isEmpty(nickname)) View.VISIBLE else View.INVISIBLE
                    vh.nicknameView.text = nickname

                    // set compound drawables
                    vh.nicknameView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        FileUtils.ic_copy,
                        0
                    )
                    // Tapping the nickname copies it to the clipboard, shows a toast and records
                    // the click; see onNicknameCopyClick.
                    vh.nicknameView.setOnClickListener { v: View ->
                        onNicknameCopyClick(
                            card,
                            v
                        )
                    }
                    // update fixed info
                    run {
                        val list = ArrayList<String>()
                        // The area, when present, comes before the gradings, so area "x" with
                        // gradings ["y"] shows as "x· y".
                        card?.game_card?.fixed_area?.let { list.add(it) }
                        card?.game_card?.fixed_grading?.let { list.addAll(it) }

                        var str2 = list.toString()
                        str2 = str2.replace("[", "", false)

                        str2 = str2.replace("]", "", false)

                        str2 = str2.replace(",", "·", false)

                        vh.fixedInfoView.text = str2
                    }
                }
            }

            // update fixed tags
            run {
                // Routes, styles, themes and roles appear in that order on one line, joined by "|"
                // after the same bracket and comma rewriting, so routes ["r"] and roles ["s"] give
                // "r| s".
                val list = ArrayList<String>()
                card?.game_card?.fixed_route?.let { list.addAll(it) }
                card?.game_card?.fixed_style?.let { list.addAll(it) }
                card?.game_card?.fixed_theme?.let { list.addAll(it) }
                card?.game_card?.fixed_role?.let { list.addAll(it) }

                var fixed = list.toString()
                fixed = fixed.replace("[", "", false)

                fixed = fixed.replace("]", "", false)

                fixed = fixed.replace(",", "|", false)
                vh.tagsView.text = fixed
            }

            // set background color
            run {
                val color = card?.game_card?.personal_bak_color
                // The background is only set when a color is given, so a recycled view keeps the
                // previous row's color otherwise. A malformed string is skipped.
                if (!color.isNullish()) {
                    try {
                        vh.backgroundView?.setBackgroundColor(Color.parseColor(color))
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }

            // load resource images
            ImageLoader.loadUrl(vh.personalIconView, card?.game_card?.personal_icon)
            // The icon above and this badge are requested on every bind, with a null url when the
            // card or field is missing.
            ImageLoader.loadUrl(vh.badgeView, card?.game_card?.personal_logo)
        }
    }

    class ICardEmptyVH(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    class ICardVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * backgroundView is nullable, so when the layout has no such view the background color
         * step does nothing.
         */
        val backgroundView: ImageView? = itemView.findViewById(CardViewIds.iv_background)
        val badgeView: ImageView = itemView.findViewById(CardViewIds.iv_badge)
        val personalIconView: ImageView = itemView.findViewById(CardViewIds.iv_personal_icon)
        val personalLogoView: ImageView = itemView.findViewById(CardViewIds.iv_personal_logo)

        // card fixed info
        val nicknameView: TextView = itemView.findViewById(CardViewIds.tv_nickname)
        val fixedInfoView: TextView = itemView.findViewById(CardViewIds.tv_fixed_info)
        val tagsView: TextView = itemView.findViewById(CardViewIds.tv_tags)
    }


    /**
     * A null bean or null tag_type_id is looked up as 68 in all three maps, and an id with no
     * entry falls back to a default color, icon or background. Two or more tags show the first two
     * with their subsets, one tag hides the second pair, and none hides all four tag views. Each
     * branch sets visibility on all four views, so a recycled row does not keep another card's tag
     * views.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindOldCard(vh: ICardOldVH, bean: TtCardBean?) {
        vh.cardView.setCardBackgroundColor(
            tagCardColors[bean?.tag_type_id ?: 68] ?: Color.parseColor("#FFF3F8")
        )
        vh.tagIconView.setImageResource(
            tagIconResIds[bean?.tag_type_id ?: 68] ?: DrawableRes2.ic_tag_default
        )
        vh.backgroundFrame.setBackgroundResource(
            tagBackgroundResIds[bean?.tag_type_id ?: 68] ?: DrawableRes2.bg_tag_68
        )
        vh.iconView.visibility = View.GONE
        vh.sayingView.text = bean?.saying ?: ""
        // Tags beyond the second are never shown; with three tags only indices 0 and 1 are bound.
        val subCount: Int = bean?.tags?.size ?: 0
        if (subCount >= 2) {
            vh.firstTagView?.visibility = View.VISIBLE
            vh.subTagsView?.visibility = View.VISIBLE
            vh.secondTagView?.visibility = View.VISIBLE
            vh.secondSubTagsView?.visibility = View.VISIBLE

            val firstTagName = bean?.tags?.firstOrNull()?.tag_name ?: ""
            vh.firstTagView?.text = firstTagName
            val subs = bean?.tags?.firstOrNull()?.subsets
            bindSubTags(vh.subTagsView, subs)

            vh.secondTagView?.text = bean?.tags?.get(1)?.tag_name
            bindSubTags(vh.secondSubTagsView, bean?.tags?.get(1)?.subsets)
        } else if (subCount >= 1) {
            vh.firstTagView?.visibility = View.VISIBLE
            vh.subTagsView?.visibility = View.VISIBLE
            vh.secondTagView?.visibility = View.GONE
            vh.secondSubTagsView?.visibility = View.GONE

            val firstTagName = bean?.tags?.firstOrNull()?.tag_name ?: ""
            vh.firstTagView?.text = firstTagName
            val subs = bean?.tags?.firstOrNull()?.subsets
            bindSubTags(vh.subTagsView, subs)
        } else {
            vh.firstTagView?.visibility = View.GONE
            vh.subTagsView?.visibility = View.GONE
            vh.secondTagView?.visibility = View.GONE
            vh.secondSubTagsView?.visibility = View.GONE
        }
    }

    fun bindSubTags(view: TextView?, list: List<TtSubTag>?) {
        if (list.isNullOrEmpty()) {
            view?.text = "TA还没有更多标签"
        } else {
            val builder = StringBuilder()
            var index = 0
            for (`object` in list) {
                builder.append(`object`.name)
                builder.append(if (index < list.size - 1) " I " else "")
                index++
            }
            view?.text = builder.toString()
        }
    }

    class ICardOldVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(IdRes2.card_view)
        val sayingView: TextView = itemView.findViewById(IdRes2.tv_saying)
        val tagIconView: ImageView = itemView.findViewById(IdRes2.iv_tag_icon)
        val iconView: ImageView = itemView.findViewById(IdRes2.iv_icon)
        val backgroundFrame: FrameLayout = itemView.findViewById(IdRes2.fl_background)
        /**
         * The tag views are looked up as nullable, and bindOldCard reaches each of them through
         * ?., so a layout without them binds without those lines.
         */
        val firstTagView: TextView? = itemView.findViewById(IdRes2.tv_first_tag)
        val subTagsView: TextView? = itemView.findViewById(IdRes2.tv_first_sub_tags)
        val secondTagView: TextView? = itemView.findViewById(IdRes2.tv_second_tag)
        val secondSubTagsView: TextView? = itemView.findViewById(IdRes2.tv_second_sub_tags)
    }

    class ICardAddVH : RecyclerView.ViewHolder {
        protected constructor() : super(null as View)
    }

    /**
     * Computed from cards on each read, with null counted as zero; getItemCount and
     * getItemViewType both depend on it to agree on the empty row.
     */
    val cardCount: Int
        get() = cards?.size ?: 0

    /**
     * The type numbers only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    companion object {
        private const val TYPE_EMPTY = 2
        private const val TYPE_OLD = 0
        private const val TYPE_NEW = 1

        /**
         * Only reports the click to the analytics helper; it is the listener for the description
         * line of card 587.
         */
        private fun onViewClick(v: View?){
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Each id in the array keys one icon, one background and one color, at the same index in all
     * three maps.
     */
    init {
        val tt_card_type = intArrayOf(68, 69, 70, 71)
        tagIconResIds = hashMapOf(
            tt_card_type[0] to DrawableRes2.ic_tag_68,
            tt_card_type[1] to DrawableRes2.ic_tag_69,
            tt_card_type[2] to DrawableRes2.ic_tag_70,
            tt_card_type[3] to DrawableRes2.ic_tag_71
        )
        tagBackgroundResIds = hashMapOf(
            tt_card_type[0] to DrawableRes2.bg_tag_68,
            tt_card_type[1] to DrawableRes2.bg_tag_69,
            tt_card_type[2] to DrawableRes2.bg_tag_70,
            tt_card_type[3] to DrawableRes2.bg_tag_71
        )
        tagCardColors = hashMapOf(
            tt_card_type[0] to Color.parseColor("#FFF3F8"),
            tt_card_type[1] to Color.parseColor("#EAF9FF"),
            tt_card_type[2] to Color.parseColor("#F6F6FF"),
            tt_card_type[3] to Color.parseColor("#FFF9EA")
        )
    }

    /**
     * Copies an empty string when the card or nickname is null, then shows a toast and records the
     * click for analytics, in that order.
     */
    private fun onNicknameCopyClick(card: GameCard?, view: View?) {
        ClipboardHelper.copyToClipboard(
            context,
            card?.game_card?.nickname ?: "",
            "interest_card_nickname"
        )
        ToastUtils.showText("玩家昵称已复制")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
