/*
 * Binds member cards in a list. Each card takes its colour, type icon and corner background from
 * three lookup tables keyed by tag_type_id and filled in init. onBindViewHolder sets the edge
 * margins and then hands off to bindCard, which shows up to two tag groups. bindSubTags joins each
 * group's sub-tag names into one line and adds a "+n" badge counting the names that run past a
 * width limit. Clicking a card passes its bean to the callback from setOnCardClick.
 */
package com.cydanix.member.ttcard.adapter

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
import app.common.ScreenUtils2 as DensityUtil
import com.cydanix.member.ttcard.R
import com.daltavia.core.common.bean.member.TtCardBean
import com.cydanix.core.common.data.member.TtSubTag

class TtCardMemberAdapter(
    private val context: Context,
    private var cards: List<TtCardBean>?
) : RecyclerView.Adapter<TtCardMemberAdapter.TtCardViewHolder>() {

    /**
     * Receives null when the bound card is null.
     */
    private var onCardClick: ((TtCardBean?) -> Unit)? = null

    fun setOnCardClick(onClick: ((TtCardBean?) -> Unit)?) {
        onCardClick = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TtCardViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_member_ttcard_data_2, parent, false)
        return TtCardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(holder: TtCardViewHolder, position: Int) {
        val ttCard = cards?.get(position)
        // 设置外间距
        val lp = holder.itemView.layoutParams
        if (lp is RecyclerView.LayoutParams) {
            // Only the first card gets a leading 16dp margin and only the last gets a trailing
            // 16dp; the others end with 12dp. For 3 cards, the starts are 16, 0, 0 and the ends
            // are 12, 12, 16; a single card gets 16 on both sides. Margins are set on every bind
            // because holders are recycled across positions.
            lp.marginStart = if (position == 0) DensityUtil.dp2px(16) else 0
            lp.marginEnd = DensityUtil.dp2px(if (position == (cards?.size ?: 0) - 1) 16 else 12)
        }
        bindCard(holder, ttCard)
    }

    private fun bindCard(holder: TtCardViewHolder, ttCard: TtCardBean?) {
        // A null tag_type_id looks up 68, and an id missing from a map falls back to the same
        // value as 68. So any unknown type looks like 68, here and for the icon and corner
        // background below.
        holder.cardView.setCardBackgroundColor(mBgColorsMap[ttCard?.tag_type_id
            ?: 68] ?: Color.parseColor("#FFF3F8"))
        holder.typeIconView.setImageResource(
            mTypeResMap[ttCard?.tag_type_id ?: 68]
                ?: R.drawable.tt_card_ic_interest
        )
        holder.typeBgLayout.setBackgroundResource(
            mTypeBgResMap[ttCard?.tag_type_id ?: 68]
                ?: R.drawable.tt_card_bg_type_right_top_interest
        )
        holder.tvSaying.text = ttCard?.saying ?: ""

        // Each branch sets the visibility of all four tag views and both badges, the badges
        // through bindSubTags where they are shown, so a recycled holder never keeps the previous
        // card's layout. Tags beyond the second are not shown.
        if ((ttCard?.tags?.size ?: 0) >= 2) {
            holder.firstTagView?.visibility = View.VISIBLE
            holder.firstSubTagView?.visibility = View.VISIBLE
            holder.secondTagView?.visibility = View.VISIBLE
            holder.secondSubTagView?.visibility = View.VISIBLE

            holder.firstTagView?.text = ttCard?.tags?.firstOrNull()?.tag_name ?: ""
            bindSubTags(holder.firstSubTagView, holder.tvHideCount1, ttCard?.tags?.firstOrNull()?.subsets)

            // get(1) cannot go out of range here, because this branch needs at least two tags.
            holder.secondTagView?.text = ttCard?.tags?.get(1)?.tag_name
            bindSubTags(holder.secondSubTagView, holder.tvHideCount2, ttCard?.tags?.get(1)?.subsets)
        } else if ((ttCard?.tags?.size ?: 0) >= 1) {
            holder.firstTagView?.visibility = View.VISIBLE
            holder.firstSubTagView?.visibility = View.VISIBLE
            holder.secondTagView?.visibility = View.GONE
            holder.secondSubTagView?.visibility = View.GONE
            holder.tvHideCount2.visibility = View.GONE

            holder.firstTagView?.text = ttCard?.tags?.firstOrNull()?.tag_name ?: ""
            bindSubTags(holder.firstSubTagView, holder.tvHideCount1, ttCard?.tags?.firstOrNull()?.subsets)
        } else {
            holder.tvHideCount1.visibility = View.GONE
            holder.tvHideCount2.visibility = View.GONE
            holder.firstTagView?.visibility = View.GONE
            holder.firstSubTagView?.visibility = View.GONE
            holder.secondTagView?.visibility = View.GONE
            holder.secondSubTagView?.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            onCardClick?.invoke(ttCard)
        }
    }

    /**
     * With null or empty subTags, the line shows a fixed placeholder text and the badge is hidden.
     */
    fun bindSubTags(valueView: TextView?, hideCountView: TextView, subTags: List<TtSubTag>?) {
        if (subTags.isNullOrEmpty()) {
            valueView?.text = "TA还没有更多标签"
            hideCountView.visibility = View.GONE
        } else {
            // totalWidth is the running pixel width of the joined text. Each name that ends past
            // the 200dp limit adds one to hideCount, but every name is still appended to the text.
            var totalWidth = 0f
            var hideCount = 0
            val sb = StringBuilder()
            subTags.forEachIndexed { index, sub ->
                sb.append(sub.name)
                totalWidth += (valueView?.paint?.measureText(sub.name) ?: 0f)
                // The check runs before the separator is added. With a 200px limit, 90px names and
                // a 10px separator, the widths run 90, 100, 190, 200, 290, so only the third name
                // counts and the badge shows "+1". If valueView is null, every width is 0 and no
                // badge appears.
                if (totalWidth > DensityUtil.dp2px(200)) {
                    hideCount++
                }
                if (index < subTags.size - 1) {
                    sb.append(" I ")
                    totalWidth += (valueView?.paint?.measureText(" I ") ?: 0f)
                }
            }
            valueView?.text = sb.toString()
            if (hideCount > 0) {
                hideCountView.visibility = View.VISIBLE
                hideCountView.text = "+$hideCount"
            } else {
                hideCountView.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up every child view once, when the holder is created, so binds only set content.
     */
    class TtCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.card_view)
        val tvSaying: TextView = view.findViewById(R.id.tv_saying)
        val typeIconView: ImageView = view.findViewById(R.id.iv_ttcard_type)
        val typeBgLayout: FrameLayout = view.findViewById(R.id.fl_ttcard_type)
        val firstTagView: TextView = view.findViewById(R.id.tv_first_tag)
        val firstSubTagView: TextView = view.findViewById(R.id.tv_first_sub_tag)
        val tvHideCount1: TextView = view.findViewById(R.id.tv_hide_count_1)
        val secondTagView: TextView = view.findViewById(R.id.tv_second_tag)
        val secondSubTagView: TextView = view.findViewById(R.id.tv_second_sub_tag)
        val tvHideCount2: TextView = view.findViewById(R.id.tv_hide_count_2)

    }

    /**
     * These tables are keyed by tag_type_id. They are lateinit but are assigned in the init block
     * at construction, before any bind can read them.
     */
    private lateinit var mTypeResMap: HashMap<Int, Int>
    private lateinit var mTypeBgResMap: HashMap<Int, Int>
    private lateinit var mBgColorsMap: HashMap<Int, Int>

    // tag_type_id：68 兴趣，69 游戏，70 星座，71 生活
    init {
        mTypeResMap = hashMapOf(
            Pair(
                68,
                R.drawable.tt_card_ic_interest
            ),
            Pair(
                69,
                R.drawable.tt_card_ic_game_player
            ),
            Pair(
                70,
                R.drawable.tt_card_ic_constellation
            ),
            Pair(
                71,
                R.drawable.tt_card_ic_life
            )
        )

        mTypeBgResMap = hashMapOf(
            Pair(
                68,
                R.drawable.tt_card_bg_type_right_top_interest
            ),
            Pair(
                69,
                R.drawable.tt_card_bg_type_right_top_game
            ),
            Pair(
                70,
                R.drawable.tt_card_bg_type_right_top_constellation
            ),
            Pair(
                71,
                R.drawable.tt_card_bg_type_right_top_life
            )
        )

        mBgColorsMap = hashMapOf(
            Pair(
                68,
                Color.parseColor("#FFF3F8")
            ),
            Pair(
                69,
                Color.parseColor("#EAF9FF")
            ),
            Pair(
                70,
                Color.parseColor("#F6F6FF")
            ),
            Pair(
                71,
                Color.parseColor("#FFF9EA")
            )
        )
    }
}
