/*
 * Shows a guard ranking wall in a RecyclerView, with a top card layout for beans flagged
 * isTopGuard and a row layout for all others. updateBeans fills the backing list, getItemViewType
 * picks a layout from each bean, and onBindViewHolder hands the holder to a bind extension. Rank
 * icons and the anonymous display come from the adapter position and the bean's status. The
 * listener stored by setListener receives the "more" and member taps, and until it is set those
 * taps do nothing.
 */
package com.daltavia.business.gift.guard.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import app.router.Router2
import com.cydanix.core.common.data.guard.GuardMemberBean
import com.cydanix.core.common.data.guard.GuardWallBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import resources.FragmentDrawableIds
import res.FragmentLayoutIds
import res.FragmentViewIds
import java.math.RoundingMode
import java.text.NumberFormat

class GuardWallItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: GuardClickListener? = null
    private val beans: ArrayList<GuardWallBean> = ArrayList()

    /**
     * Returns the adapter's own backing list behind a read-only type, so callers see every later
     * update.
     */
    fun getBeans(): List<GuardWallBean> = beans

    fun setListener(listener: GuardClickListener) {
        this.listener = listener
    }


    /**
     * The layout follows the bean's isTopGuard flag, not its position, so a top bean at any index
     * gets the top card.
     */
    override fun getItemViewType(position: Int): Int {
        val guardWallBean = beans[position]
        return if (guardWallBean.isTopGuard) TOP_GUARD_VIEW_HOLDER else ITEM_GUARD_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TOP_GUARD_VIEW_HOLDER) {
            val view =
                LayoutInflater.from(parent.context).inflate(FragmentLayoutIds.item_guard_top, parent, false)
            GuardTopHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(FragmentLayoutIds.item_guard, parent, false)
            GuardItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GuardTopHolder) {
            val guardWallBean: GuardWallBean = beans[position]
            holder.bindGuardTopData(guardWallBean)
        } else {
            // Every holder that is not a GuardTopHolder is cast to GuardItemHolder, which holds
            // because onCreateViewHolder builds only these two types.
            val guardWallBean: GuardWallBean = beans[position]
            (holder as GuardItemHolder).bindGuardItem(guardWallBean, position)
        }
    }

    private fun GuardTopHolder.bindGuardTopData(guardWallBean: GuardWallBean) {
        // With no member, the card shows the empty-seat image and hides all info views, but the
        // "more" and crown listeners below are still set.
        if (guardWallBean.member == null) {
            avatarView.setImageResource(FragmentDrawableIds.guard_top_empty)
            crownView.visibility = View.GONE
            infoLayout.visibility = View.GONE
            badgeView.visibility = View.GONE
            valueView.visibility = View.GONE
            nicknameView.visibility = View.GONE
        } else {
            // The top card always passes position 0, so only status == 1 decides whether it is
            // shown anonymously.
            if (isFirstRankGuard(0, guardWallBean)) {
                nicknameView.text = "神秘骑士"
                crownView.visibility = View.GONE
                avatarView.setImageResource(FragmentDrawableIds.guard_top_mystery)
            } else {
                crownView.visibility = View.VISIBLE
                avatarView.setImageResource(FragmentDrawableIds.guard_top_normal)
                // An empty string is passed when the member or avatar is null.
                crownView.loadImage(guardWallBean.member?.avatar ?: "", isCircle = true)
                nicknameView.text = guardWallBean.member?.nickname ?: ""
                crownView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        Router2.build("/member/info")
                            .addParameter("id", guardWallBean.member?.id).execute()
                    }
                })
            }
            valueView.text = formatCount(guardWallBean.value)
            infoLayout.visibility = View.VISIBLE
            badgeView.visibility = View.VISIBLE
            valueView.visibility = View.VISIBLE
            nicknameView.visibility = View.VISIBLE
        }

        // This is set in both branches, so an empty top card still forwards "more" taps.
        moreView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                listener?.onMoreClick()
            }
        })

        // A tap is forwarded only when the bean has a member, and it is dropped if no listener is
        // set.
        crownView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                guardWallBean.member?.let { member ->
                    listener?.onMemberClick(member)
                }
            }
        })
    }


    /**
     * Negative counts clamp to 0, and larger counts are scaled and truncated (not rounded) to one
     * decimal. For example, 12345 gives 1.2345 and then "1.2w", 10000 gives "1w" because the zero
     * decimal is dropped, 1999 gives "1.9k", and 999 stays "999". The decimal separator follows
     * the default locale.
     */
    private fun formatCount(count: Long): String {
        var safeCount = count
        if (safeCount < 0) safeCount = 0

        return when {
            safeCount >= 10000 -> {
                val formatter = NumberFormat.getNumberInstance().apply {
                    maximumFractionDigits = 1
                    roundingMode = RoundingMode.DOWN
                }
                "${formatter.format(safeCount / 10000.0f)}w"
            }

            safeCount >= 1000 -> {
                val formatter = NumberFormat.getNumberInstance().apply {
                    maximumFractionDigits = 1
                    roundingMode = RoundingMode.DOWN
                }
                "${formatter.format(safeCount / 1000.0f)}k"
            }

            else -> safeCount.toString()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun GuardItemHolder.bindGuardItem(guardWallBean: GuardWallBean, position: Int) {
        // For the anonymous first row, the avatar is made INVISIBLE rather than GONE so it keeps
        // its space while the mystery image shows, and no profile click is attached.
        if (isFirstRankGuard(position, guardWallBean)) {
            crownView.visibility = View.VISIBLE
            avatarView.visibility = View.INVISIBLE
        } else {
            crownView.visibility = View.GONE
            avatarView.visibility = View.VISIBLE
            avatarView.loadImage(guardWallBean.member?.avatar ?: "", isCircle = true)

            avatarView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    Router2.build("/member/info")
                        .addParameter("id", guardWallBean.member?.id).execute()
                }
            })
        }
        // Positions 1 and 2 get medal icons, and every other position, including 0, shows a
        // 1-based number. For example, position 0 shows "1" and position 5 shows "6".
        when (position) {
            1 -> {
                rankIconView.setImageResource(FragmentDrawableIds.guard_rank_second)
                rankIconView.visibility = View.VISIBLE
                rankView.visibility = View.GONE
            }

            2 -> {
                rankIconView.setImageResource(FragmentDrawableIds.guard_rank_third)
                rankIconView.visibility = View.VISIBLE
                rankView.visibility = View.GONE
            }

            else -> {
                rankView.text = (position + 1).toString()
                rankIconView.visibility = View.GONE
                rankView.visibility = View.VISIBLE
            }
        }

        // This uses the same check as above, so the anonymous row also hides the member's
        // nickname.
        if (isFirstRankGuard(position, guardWallBean)) {
            nicknameView.text = "神秘骑士"
        } else {
            nicknameView.text = guardWallBean.member?.nickname ?: ""
        }

        valueView.text = formatCount(guardWallBean.value)
    }

    // A guard with status 1 at the first position is shown anonymously.
    private fun isFirstRankGuard(position: Int, guardBean: GuardWallBean): Boolean {
        // Negative positions also count as first rank.
        return position <= 0 && guardBean.status == 1
    }


    /**
     * Views are looked up once per holder. avatarView (iv_top_frame) carries the frame drawable,
     * while crownView (iv_avatar) shows the member photo and takes the member taps.
     */
    class GuardTopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(FragmentViewIds.iv_top_frame)
        val crownView: ImageView = itemView.findViewById(FragmentViewIds.iv_avatar)
        val infoLayout: LinearLayout = itemView.findViewById(FragmentViewIds.ll_info)
        val badgeView: ImageView = itemView.findViewById(FragmentViewIds.iv_badge)
        val valueView: TextView = itemView.findViewById(FragmentViewIds.tv_top_value)
        val nicknameView: TextView = itemView.findViewById(FragmentViewIds.tv_nickname)
        val moreView: ImageView = itemView.findViewById(FragmentViewIds.iv_more)
    }

    /**
     * crownView is bound to iv_mystery and is shown only for the anonymous first row.
     */
    class GuardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(FragmentViewIds.iv_avatar)
        val crownView: ImageView = itemView.findViewById(FragmentViewIds.iv_mystery)
        val rankIconView: ImageView = itemView.findViewById(FragmentViewIds.iv_rank)
        val rankView: TextView = itemView.findViewById(FragmentViewIds.tv_rank)
        val nicknameView: TextView = itemView.findViewById(FragmentViewIds.tv_nickname)
        val valueView: TextView = itemView.findViewById(FragmentViewIds.tv_value)
    }

    /**
     * With isClear true and a null list, the data is cleared and the view is redrawn empty.
     * A non-null list is appended after any
     * clear, and the whole list is redrawn.
     */
    fun updateBeans(list: List<GuardWallBean>?, isClear: Boolean) {
        if (isClear) beans.clear()
        list?.let {
            beans.addAll(it)
        }
        // Nothing is redrawn when nothing changed (no clear and a null list), and any real change
        // redraws the whole list, even for an append.
        if (isClear || list != null) notifyDataSetChanged()
    }

    /**
     * Callbacks run on the click thread, and onMemberClick receives only a non-null member.
     */
    interface GuardClickListener {
        fun onMemberClick(member: GuardMemberBean)
        fun onMoreClick()
    }

    companion object {
        /**
         * These values are only compared with each other, from getItemViewType to
         * onCreateViewHolder.
         */
        private const val TOP_GUARD_VIEW_HOLDER: Int = 0
        private const val ITEM_GUARD_VIEW_HOLDER: Int = 1
    }
}
