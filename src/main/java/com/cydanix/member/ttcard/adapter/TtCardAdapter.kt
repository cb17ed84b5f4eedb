/*
 * Shows a list of TtCardBean cards, choosing for each position between a full card layout and an
 * empty card layout. getItemViewType picks the layout from the tag count against a per-type limit,
 * and onCreateViewHolder inflates the matching holder. onBindViewHolder sets edge margins and
 * fills the holder through bindCard or just the type icon. It also attaches a click handler that
 * passes the bean to the callback from setOnCardClick. The three maps keyed by tag_type_id give
 * each card its color, icon and corner background.
 */
package com.cydanix.member.ttcard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.ttcard.R
import com.daltavia.core.common.bean.member.TtCardBean
import com.cydanix.core.common.data.member.TtSubTag
import android.text.TextUtils as StringUtil
import app.common.ScreenUtils2 as DisplayUtil

/**
 * cards is the caller's own list object, and setCards clears and refills it in place, so the
 * caller's list changes too; a null list keeps the adapter empty.
 */
class TtCardAdapter constructor(private var context: Context, private var cards: MutableList<TtCardBean>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onCardClick: ((TtCardBean) -> Unit)? = null
    /**
     * All three maps use keys 68 to 71; lookups send a null bean or null id to 68, and any other
     * unknown id falls back to the 68 entry's value.
     */
    private var typeIconResMap = hashMapOf(68 to R.drawable.tt_card_ic_interest,
    69 to R.drawable.tt_card_ic_game_player, 70 to R.drawable.tt_card_ic_constellation, 71 to R.drawable.tt_card_ic_life)
    private var typeBgResMap = hashMapOf(68 to R.drawable.tt_card_bg_type_right_top_interest,
        69 to R.drawable.tt_card_bg_type_right_top_game, 70 to R.drawable.tt_card_bg_type_right_top_constellation, 71 to R.drawable.tt_card_bg_type_right_top_life)

    private var bgColorsMap = hashMapOf(68 to Color.parseColor("#FFF3F8"),
        69 to Color.parseColor("#EAF9FF"), 70 to Color.parseColor("#F6F6FF"), 71 to Color.parseColor("#FFF9EA"))

    fun setOnCardClick(a: ((TtCardBean) -> Unit)?) {
        onCardClick = a
    }

    /**
     * A null or empty list returns early, so the cards already shown stay; otherwise every item is
     * replaced and rebound.
     */
    fun setCards(list: List<TtCardBean>?) {
        if (list.isNullOrEmpty()) return
        cards?.clear()
        cards?.addAll(list)
        notifyDataSetChanged()
    }


    @SuppressLint("ClickableViewAccessibility")
    fun bindCard(holder: TtCardViewHolder, bean: TtCardBean?) {
        // For example, id 72 has no entry, so the card gets the same color, icon and corner
        // background as id 68.
        holder.cardView.setCardBackgroundColor(bgColorsMap[if (bean?.tag_type_id == null) 68 else bean.tag_type_id]?: Color.parseColor("#FFF3F8"))
        holder.typeIcon.setImageResource(typeIconResMap[if (bean?.tag_type_id == null) 68 else bean.tag_type_id] ?: R.drawable.tt_card_ic_interest)
        holder.typeBgLayout.setBackgroundResource(typeBgResMap[if (bean?.tag_type_id == null) 68 else bean.tag_type_id] ?: R.drawable.tt_card_bg_type_right_top_interest)
        holder.sayingView.text = if (StringUtil.isEmpty(bean?.saying)) "点击写下想说的话" else bean?.saying
        // Only the first two tags are shown: two or more fill both rows, one hides the second row,
        // and none hides all four views. Each branch sets visibility again because holders are
        // reused.
        if (bean?.tags?.size ?: 0 >= 2) {
            holder.firstTagView?.visibility = View.VISIBLE
            holder.firstSubTagView?.visibility = View.VISIBLE
            holder.secondTagView?.visibility = View.VISIBLE
            holder.secondSubTagView?.visibility = View.VISIBLE
            holder.firstTagView?.text = bean?.tags?.firstOrNull()?.tag_name ?: ""
            bindSubTags(holder.firstSubTagView, bean?.tags?.firstOrNull()?.subsets)
            holder.secondTagView?.text = bean?.tags?.get(1)?.tag_name
            bindSubTags(holder.secondSubTagView, bean?.tags?.get(1)?.subsets)
        } else if (bean?.tags?.size ?: 0 >= 1) {
            holder.firstTagView?.visibility = View.VISIBLE
            holder.firstSubTagView?.visibility = View.VISIBLE
            holder.secondTagView?.visibility = View.GONE
            holder.secondSubTagView?.visibility = View.GONE
            holder.firstTagView?.text = bean?.tags?.firstOrNull()?.tag_name ?: ""
            bindSubTags(holder.firstSubTagView, bean?.tags?.firstOrNull()?.subsets)
        } else {
            holder.firstTagView?.visibility = View.GONE
            holder.firstSubTagView?.visibility = View.GONE
            holder.secondTagView?.visibility = View.GONE
            holder.secondSubTagView?.visibility = View.GONE
        }
    }

    /**
     * Joins sub-tag names with " I " between them, so names A, B, C give "A I B I C"; a null or
     * empty list shows a fixed prompt instead.
     */
    fun bindSubTags(view: TextView?, list: List<TtSubTag>?) {
        if (list.isNullOrEmpty()) {
            view?.text = "点击完善标签"
        } else {
            var str = StringBuilder()
            list?.forEachIndexed { index, ttSubTag ->
                str.append(ttSubTag.name)
                if (index < (list.size - 1))
                    str.append(" I ")
            }
            view?.text = str.toString()
        }

    }

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    /**
     * Returns 2 (empty layout) when there are no tags or more than the type's limit, else 1. For
     * example, type 69 with 5 tags exceeds 4 and gets 2, while type 70 with 5 tags is within 6 and
     * gets 1.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = cards?.get(position)
        val size = bean?.tags?.size ?: 0
//        68 兴趣
//        69 游戏 | 显示4条
//        70 星座
//        71 生活 | 显示6条
        val maxSize = if (bean?.tag_type_id == 69) 4 else 6
        if (bean?.tags.isNullOrEmpty() || size > maxSize) {
            return 2
        } else {
            return 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = cards?.get(position)
        val itemLayoutParams = holder.itemView.layoutParams as? RecyclerView.LayoutParams
        // The first item gets 16dp at its start and the last item 16dp at its end, while every
        // other item gets 12dp at its end; a single item gets 16dp on both sides.
        itemLayoutParams?.marginStart = if (position == 0) DisplayUtil.dpToPx(16) else 0
        itemLayoutParams?.marginEnd = DisplayUtil.dpToPx(if (position == (cards?.size ?: 0) - 1) 16 else 12)
        if (holder is TtCardViewHolder) {
            bindCard(holder, bean)
        } else if (holder is TtCardEmptyViewHolder) {
            holder.typeIcon.setImageResource(typeIconResMap[if (bean?.tag_type_id == null) 68 else bean.tag_type_id]?: R.drawable.tt_card_ic_interest)
        }

        holder.itemView.setOnClickListener {
            // Uses the same limit as getItemViewType. A card over the limit has its tags replaced
            // by an empty list before the callback, and because this is the object held in cards,
            // the stored card changes too.
            val maxSize = if (bean?.tag_type_id == 69) 4 else 6
            if (bean?.tags?.size ?: 0 > maxSize) {
                bean?.tags = listOf()
            }
            // A null bean is not passed on, and nothing happens if no callback was set.
            bean?.let {
                onCardClick?.invoke(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType 2 comes from getItemViewType; any other value gets the full card layout.
        if (viewType == 2) {
            return TtCardEmptyViewHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_member_ttcard_empty, parent, false)
            )
        }
        return TtCardViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_member_ttcard_data, parent, false)
        )
    }

    class TtCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView = view.findViewById<CardView>(R.id.card_view)
        val sayingView = view.findViewById<TextView>(R.id.tv_saying)
        val typeIcon = view.findViewById<ImageView>(R.id.iv_ttcard_type)
        val typeBgLayout = view.findViewById<FrameLayout>(R.id.fl_ttcard_type)
        val firstTagView = view.findViewById<TextView>(R.id.tv_first_tag)
        val firstSubTagView = view.findViewById<TextView>(R.id.tv_first_sub_tag)
        val secondTagView = view.findViewById<TextView>(R.id.tv_second_tag)
        val secondSubTagView = view.findViewById<TextView>(R.id.tv_second_sub_tag)
    }

    /**
     * Holds only the type icon, which onBindViewHolder sets with the same key and fallback as
     * bindCard.
     */
    class TtCardEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val typeIcon = view.findViewById<ImageView>(R.id.iv_top_ttcard_type)
    }

}
