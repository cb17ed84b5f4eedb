/*
 * Displays a list of GameCard entries as a RecyclerView, choosing one of four row layouts for each
 * position. getItemCount and getItemViewType read the shared `cards` list and the minePage flag to
 * decide how many rows there are and which layout each uses. onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder fills it from the card at the same position. On the
 * owner's page an extra trailing row, or a single empty row when there are no cards, opens a
 * creation dialog built from remote configuration. Taps on card rows are tracked or routed through
 * NavManager to an editor fragment.
 */
package com.cydanix.member.icard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.text.isNullish
import com.cydanix.core.common.data.member.GameCard
import com.cydanix.core.common.data.member.TtCardBean
import com.cydanix.core.common.data.member.TtSubTag
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.icard.fragment.ICreateAlteNiaFragment
import com.cydanix.member.icard.fragment.ICreateUsePurposeCardFragment
import com.cydanix.member.ttcard.fragment.CreateTtCardFragment
import session.UserSession
import app.track2.TrackerFacade
import ttcard.DrawableRes
import ttcard.IdRes2
import ttcard.LayoutRes2
import gamecard.CardLayoutIds
import gamecard.CardViewIds

/**
 * `cards` is the caller's list, which setCards later mutates in place. When it is null, the
 * adapter reports no cards and setCards has no effect beyond a refresh.
 */
class ICardAdapter(var context: Context, private var cards: ArrayList<GameCard>?, var minePage: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tagColors = hashMapOf(
        TYPE_INTEREST_ID to Color.parseColor("#FF6AA8"),
        TYPE_GAME_ID to Color.parseColor("#4FDDF8"),
        TYPE_CONSTELLATION_ID to Color.parseColor("#8181FF"),
        TYPE_LIFE_ID to Color.parseColor("#FFC127")
    )

    /**
     * Pale background colour for old-style cards, looked up by tag_type_id in bindOldCard.
     */
    var tagLightColors = hashMapOf(
        TYPE_INTEREST_ID to Color.parseColor("#FFF3F8"),
        TYPE_GAME_ID to Color.parseColor("#EAF9FF"),
        TYPE_CONSTELLATION_ID to Color.parseColor("#F6F6FF"),
        TYPE_LIFE_ID to Color.parseColor("#FFF9EA")
    )

    var tagTitleResIds = hashMapOf(
        TYPE_INTEREST_ID to DrawableRes.card_interest_title,
        TYPE_GAME_ID to DrawableRes.card_game_drawable,
        TYPE_CONSTELLATION_ID to DrawableRes.card_constellation_title,
        TYPE_LIFE_ID to DrawableRes.card_life_title
    )

    /**
     * Icon drawable for old-style cards, looked up by tag_type_id in bindOldCard.
     */
    var tagIconResIds = hashMapOf(
        TYPE_INTEREST_ID to DrawableRes.card_interest_icon,
        TYPE_GAME_ID to DrawableRes.card_game_drawable,
        TYPE_CONSTELLATION_ID to DrawableRes.card_constellation_icon,
        TYPE_LIFE_ID to DrawableRes.card_life_icon
    )

    var tagHintResIds = hashMapOf(
        TYPE_INTEREST_ID to DrawableRes.card_interest_hint,
        TYPE_GAME_ID to DrawableRes.card_game_hint,
        TYPE_CONSTELLATION_ID to DrawableRes.card_constellation_hint,
        TYPE_LIFE_ID to DrawableRes.card_life_hint
    )

    /**
     * Copies the new data into the existing list instead of replacing the reference, then redraws
     * every row because no finer change notification is sent.
     */
    fun setCards(data: ArrayList<GameCard>) {
        cards?.clear()
        cards?.addAll(data)
        notifyDataSetChanged()
    }

    fun getCardCount() = cards?.size ?: 0

    /**
     * On the owner's page one extra row is always added. For example, 3 cards give 4 rows (3 cards
     * plus the add row), and 0 cards give 1 row, which getItemViewType turns into the empty view.
     * On other pages the count is exact, so 0 cards show nothing.
     */
    override fun getItemCount(): Int {
        return if (!minePage) {
            cards?.size ?: 0
        } else {
            getCardCount().let {
                if (it > 0) {
                    it + 1
                } else {
                    1
                }
            }
        }
    }

    /**
     * Types: 0 is an old-style card drawn from tt_card, 1 is a game card, 2 is the trailing add
     * row and 3 is the empty view. Any empty list maps to 3 before minePage is checked.
     */
    override fun getItemViewType(position: Int): Int {
        val count = getCardCount()
        if (count <= 0) {
            return 3 // 空view
        }
        if (minePage) {
            // Only the extra row from getItemCount can reach this. With 3 cards, position 3
            // becomes the add row.
            if (position >= count) {
                return 2
            }
            // Only the owner's page falls back to the old layout. On other pages a card without
            // game_card still gets type 1.
            if (cards?.getOrNull(position)?.game_card == null) {
                return 0
            }
        }
        return 1
    }

    /**
     * The branches mirror the numbers returned by getItemViewType; anything that is not 0, 2 or 3
     * inflates the game-card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ICardOldVH(LayoutInflater.from(context).inflate(LayoutRes2.old_card_item, parent, false))
            }
            2 -> {
                ICardAddVH(LayoutInflater.from(context).inflate(CardLayoutIds.card_add_item, parent, false))
            }
            3 -> {
                ICardEmptyVH(LayoutInflater.from(context).inflate(CardLayoutIds.card_empty_item, parent, false))
            }
            else -> {
                ICardVH(LayoutInflater.from(context).inflate(CardLayoutIds.card_item, parent, false))
            }
        }
    }

    /**
     * Shows nothing unless the context is an AppCompatActivity, the configured options list is
     * non-empty and NavManager has a current fragment. A missing configuration is treated as an
     * empty options list.
     */
    fun showCreateDialog() {
        var configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        if (context is AppCompatActivity) {
            var options = configuration?.interest_cards_create_options_v1 ?: arrayListOf()
            if (options.isNotEmpty()) {
                val dialog = com.cydanix.member.icard.dialog.ICardCreateDialog(options)
                NavManager.instance.currentFragment?.childFragmentManager?.let {
                    dialog.show(it, "DynamicShareDialog")
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindOldCard(vh: ICardOldVH, bean: TtCardBean?) {
        // A null bean or tag type falls back to the interest key. An id outside 68–71 misses the
        // map and falls back to the literal colour.
        vh.cardView.setCardBackgroundColor(tagLightColors[bean?.tag_type_id ?: TYPE_INTEREST_ID]
                ?: Color.parseColor("#FFF3F8"))
        vh.tagIcon.setImageResource(tagIconResIds[bean?.tag_type_id ?: TYPE_INTEREST_ID]
                ?: DrawableRes.bg_light_gray)

        // Shows placeholder text when the saying is nullish, as judged by isNullish.
        vh.sayingText.text = if (bean?.saying.isNullish()) "想说些什么" else bean?.saying

        // The layout depends on the tag count. One tag shows only the first pair, two or more show
        // the first two tags and ignore the rest, and zero or null hide all four views.
        when (bean?.tags?.size ?: 0) {
            1 -> {
                vh.firstTagText?.visibility = View.VISIBLE
                vh.firstSubTagText?.visibility = View.VISIBLE
                vh.secondTagText?.visibility = View.GONE
                vh.secondSubTagText?.visibility = View.GONE

                vh.firstTagText?.text = bean?.tags?.firstOrNull()?.tag_name ?: ""
                bindSubTags(vh.firstSubTagText, bean?.tags?.firstOrNull()?.subsets)
            }
            in 2..Int.MAX_VALUE -> {
                vh.firstTagText?.visibility = View.VISIBLE
                vh.firstSubTagText?.visibility = View.VISIBLE
                vh.secondTagText?.visibility = View.VISIBLE
                vh.secondSubTagText?.visibility = View.VISIBLE

                vh.firstTagText?.text = bean?.tags?.firstOrNull()?.tag_name ?: ""
                bindSubTags(vh.firstSubTagText, bean?.tags?.firstOrNull()?.subsets)

                // get(1) is reached only when the size is at least 2.
                vh.secondTagText?.text = bean?.tags?.get(1)?.tag_name
                bindSubTags(vh.secondSubTagText, bean?.tags?.get(1)?.subsets)
            }
            else -> {
                vh.firstTagText?.visibility = View.GONE
                vh.firstSubTagText?.visibility = View.GONE
                vh.secondTagText?.visibility = View.GONE
                vh.secondSubTagText?.visibility = View.GONE
            }
        }
    }

    fun bindSubTags(view: TextView?, list: List<TtSubTag>?) {
        if (list.isNullOrEmpty()) {
            view?.text = "去完善"
        } else {
            val builder = StringBuilder()
            list.forEachIndexed { index, ttSubTag ->
                builder.append(ttSubTag.name)
                if (index < list.size - 1) {
                    builder.append(" I ")
                }
            }
            view?.text = builder.toString()
        }
    }

    /**
     * Gives the label sent to tracking in onOldCardClick; an unknown type yields an empty string.
     */
    fun getTagTypeName(ttCardBean: TtCardBean): String {
        return when (ttCardBean.tag_type_id) {
            TYPE_INTEREST_ID -> "cydanix_card_interest"
            TYPE_GAME_ID -> "cydanix_card_game"
            TYPE_CONSTELLATION_ID -> "cydanix_card_constellation"
            TYPE_LIFE_ID -> "cydanix_card_life"
            else -> ""
        }
    }

    /**
     * For the add and empty rows the position is past the list, so card and gameCard are null and
     * the final branch is used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards?.getOrNull(position)
        val gameCard = cards?.getOrNull(position)?.game_card
        if (holder is ICardOldVH) {
            // If tt_card is null, the row is left without binding or a click handler.
            cards?.getOrNull(position)?.tt_card?.let { originCard ->
                bindOldCard(holder, originCard)
                holder.itemView.setOnClickListener {
                    onOldCardClick(originCard, originCard)
                }
            }
        } else if (holder is ICardVH) {
            // Use-purpose cards show desc as the title and the fixed goals as the info line.
            if (gameCard?.card_id == CARD_USE_PURPOSE) {
                holder.nicknameText.text = gameCard?.desc ?: ""
                var builder = arrayListOf<String>()
                gameCard?.fixed_use_goal?.let {
                    builder.addAll(it)
                }
                // The text relies on List.toString. For example, ["a", "b"] becomes "[a, b]" and
                // then "a· b", since only the comma is replaced and its following space stays.
                holder.infoText.text = builder.toString().replace("[", "").replace("]", "").replace(",", "·")

                // The placeholder is shown only when there is neither a description nor any goal.
                if (gameCard?.desc.isNullish() && gameCard?.fixed_use_goal.isNullOrEmpty()) {
                    holder.nicknameText.text = "点击完善标签"
                }
            } else {
                // Other cards show the nickname, with the area first and then the grading in the
                // info line.
                holder.nicknameText.text = gameCard?.nickname
                var builder = arrayListOf<String>()
                gameCard?.fixed_area?.let {
                    builder.add(it)
                }
                gameCard?.fixed_grading?.let {
                    builder.addAll(it)
                }
                holder.infoText.text = builder.toString().replace("[", "").replace("]", "").replace(",", "·")
            }

            // The route line concatenates route, style, theme and role in that order, joined with
            // "|". For example, route ["x"] and style ["y"] give "x| y".
            var builder = arrayListOf<String>()
            gameCard?.fixed_route?.let {
                builder.addAll(it)
            }
            gameCard?.fixed_style?.let {
                builder.addAll(it)
            }
            gameCard?.fixed_theme?.let {
                builder.addAll(it)
            }
            gameCard?.fixed_role?.let {
                builder.addAll(it)
            }
            holder.routeText.text = builder.toString().replace("[", "").replace("]", "").replace(",", "|")
            gameCard?.personal_bak_color?.let {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // empty or unparsable strings are skipped here.
                if (it.isNotEmpty()) {
                    try {
                        holder.backgroundView?.setBackgroundColor(Color.parseColor(it))
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }
            // Both images go through ImageLoader, and the URLs may be null.
            ImageLoader.loadUrl(holder.avatarImage, gameCard?.personal_icon)
            ImageLoader.loadUrl(holder.logoImage, gameCard?.personal_logo)
            holder.itemView.setOnClickListener {
                onCardItemClick(card)
            }
            // This fallback runs after either branch, so any card whose three text lines all ended
            // up empty gets the prompt.
            if (holder.nicknameText.text.isNullOrEmpty() && holder.infoText.text.isNullOrEmpty() && holder.routeText.text.isNullOrEmpty()) {
                holder.nicknameText.text = "点击完善标签"
            }
        } else {
            // Covers both the add row and the empty row, so tapping either opens the create
            // dialog.
            holder.itemView.setOnClickListener {
                onAddCardClick()
            }
        }
    }

    /**
     * The first bean only chooses the tracking label and the second is handed to the editor;
     * onBindViewHolder passes the same bean for both.
     */
    fun onOldCardClick(bean: TtCardBean, thisRun: TtCardBean) {
        TrackerFacade.trackPersonalClick("personl_page", getTagTypeName(bean), UserSession.getUserId())
        NavManager.instance.navigate(CreateTtCardFragment.newInstance(thisRun))
    }

    /**
     * Only CARD_USE_PURPOSE opens the use-purpose editor. Every other id, including a null card,
     * opens the other editor with whatever card_id is present.
     */
    fun onCardItemClick(card: GameCard?) {
        if (card?.game_card?.card_id == CARD_USE_PURPOSE) {
            NavManager.instance.navigate(ICreateUsePurposeCardFragment.newInstance(card?.game_card?.card_id))
        } else {
            NavManager.instance.navigate(ICreateAlteNiaFragment.newInstance(card?.game_card?.card_id))
        }
    }

    fun onAddCardClick() {
        showCreateDialog()
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not search the
     * view tree again.
     */
    class ICardVH(view: View) : RecyclerView.ViewHolder(view) {
        val backgroundView = view.findViewById<ImageView>(CardViewIds.backgroundView)
        val logoImage = view.findViewById<ImageView>(CardViewIds.logoImage)
        val avatarImage = view.findViewById<ImageView>(CardViewIds.avatarImage)
        val nicknameText = view.findViewById<TextView>(CardViewIds.nicknameText)
        val infoText = view.findViewById<TextView>(CardViewIds.infoText)
        val routeText = view.findViewById<TextView>(CardViewIds.routeText)
    }

    class ICardAddVH(view: View) : RecyclerView.ViewHolder(view)

    class ICardEmptyVH(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holder for the old-style layout filled by bindOldCard; the tag text views are used with safe
     * calls there.
     */
    class ICardOldVH(view: View) : RecyclerView.ViewHolder(view) {
        val cardView = view.findViewById<CardView>(IdRes2.cardView)
        val sayingText = view.findViewById<TextView>(IdRes2.sayingText)
        val tagIcon = view.findViewById<ImageView>(IdRes2.tagIcon)
        val tagLayout = view.findViewById<FrameLayout>(IdRes2.tagLayout)
        val firstTagText = view.findViewById<TextView>(IdRes2.firstTagText)
        val firstSubTagText = view.findViewById<TextView>(IdRes2.firstSubTagText)
        val secondTagText = view.findViewById<TextView>(IdRes2.secondTagText)
        val secondSubTagText = view.findViewById<TextView>(IdRes2.secondSubTagText)
    }

    companion object {
        /**
         * Values compared with TtCardBean.tag_type_id, and the keys of every tag map above.
         */
        const val TYPE_INTEREST_ID = 68
        const val TYPE_GAME_ID = 69
        const val TYPE_CONSTELLATION_ID = 70
        const val TYPE_LIFE_ID = 71

        // game card id that opens the use-purpose card editor
        const val CARD_USE_PURPOSE = 587
    }
}
