/*
 * Adapter for a CP ranking list made of one header row and normal rows, where a view type of 0
 * picks the header layout and any other value picks the normal-row layout. The header's tab state
 * lives in three adapter fields: range (current or history), period (daily or weekly) and whether
 * the dropdown is expanded. Header clicks change those fields, re-render through bindRangeLabels,
 * bindPeriodTabs and bindExpandState, then report getRankType() to the tab listener. Items change
 * only through updateData. Clicks on pair frames in the header's top three or in normal rows go
 * through openCpSpace, which checks member ids and young mode before routing.
 */
package com.fennevik.rank_list.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.rank_list.R
import com.fennevik.rank_list.bean.RankItemBean
import com.fennevik.rank_list.databinding.ItemCpRankHeaderBinding
import com.fennevik.rank_list.databinding.ItemCpRankNormalBinding
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import image.loadImage as loadUrl
import app.router.init
import router.Router
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

class CpRankListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * onCreateViewHolder treats only this value as the header, so the header item's
         * itemViewType must be 0 and every other value builds a normal row.
         */
        const val ITEM_VIEW_TYPE_HEADER = 0
    }

    // 当前是否取 -1 日榜 = false，-0 实时榜 = true
    private var current = true
    // 当前是否取日榜 true , 取周榜 false
    private var daily = true
    // 当前是否展开头布局
    private var expanded = false
    /**
     * Receives the 1–4 code from getRankType after a range or period click. The adapter never
     * reloads items itself, and while no listener is set a tab click only changes the header's
     * look.
     */
    private var tabListener : ((type : Int)-> Unit)? = null
    /**
     * Positions index this list directly, so the header occupies a slot here like any other item
     * and counts toward positions, including the position == 1 check in bindItemHolder.
     */
    private val items = ArrayList<RankItemBean>()

    /**
     * Replaces any listener set before, so only one caller is notified.
     */
    fun setOnTabChangeListener(listener : (type: Int)-> Unit){
        tabListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list : List<RankItemBean>?, clear: Boolean){
        if (clear){
            items.clear()
        }
        list?.let {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * The view type comes from the bean itself, and a position outside items throws from getItem.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemViewType

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int) : RankItemBean{
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_HEADER) {
            ItemCpRankHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .run { HeaderHolder(this)  }
        }else {
            ItemCpRankNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .run { ItemHolder(this)  }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Any other holder type is left unbound.
        when(holder){
            is HeaderHolder -> bindHeader(holder, item)
            is ItemHolder -> bindItemHolder(holder, item, position)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeader(holder: HeaderHolder, bean: RankItemBean){
        // Labels and expand state are applied before listeners so a recycled header matches the
        // adapter fields. Every bind reattaches all listeners, replacing the previous ones and
        // capturing this holder.
        with(holder.binding){
            bindRangeLabels(holder)
            bindExpandState(holder)
            // A tap on the content only collapses an open dropdown and never opens it.
            contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    if (expanded){
                        expanded = false
                        bindExpandState(holder)
                    }
                }
            })
            // Switches to the current range and keeps the period, so with daily false this reports
            // 3. The dropdown is collapsed before the listener runs.
            headerRowTwo.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    current = true
                    bindRangeLabels(holder)
                    expanded = false
                    bindExpandState(holder)
                    tabListener?.invoke(getRankType())
                }
            })
            // Switches to the history range, so with daily true this reports 2.
            headerRowOne.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    current = false
                    bindRangeLabels(holder)
                    expanded = false
                    bindExpandState(holder)
                    tabListener?.invoke(getRankType())
                }
            })
            // This text and firstIcon both toggle the dropdown and share the same arrow rendering.
            thirdText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    expanded = !expanded
                    bindExpandState(holder)
                }
            })
            firstIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    expanded = !expanded
                    bindExpandState(holder)
                }
            })
            // Highlights the period tab from the daily field before the tab listeners are
            // attached.
            bindPeriodTabs(holder)

            // Selecting the first period tab keeps the range, so in the history range this reports
            // 2 and the tab reads "昨日榜".
            tenthText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    daily = true
                    bindPeriodTabs(holder)
                    tabListener?.invoke(getRankType())
                }
            })
            eleventhText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    daily = false
                    bindPeriodTabs(holder)
                    tabListener?.invoke(getRankType())
                }
            })
            ninthIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    openHelpPage()
                }
            })
            // When headerData is null none of the top-three views are touched, so they keep
            // whatever the previous bind left. For each of the three slots, a null rank hides its
            // five views with INVISIBLE so the layout keeps its space, and a present rank fills
            // them and makes them visible.
            bean.headerData?.let { header ->
                if (header.rank1 == null) {
                    rankFrame.visibility = View.INVISIBLE
                    medalFrame.visibility = View.INVISIBLE
                    fourteenthIcon.visibility = View.INVISIBLE
                    fifthText.visibility = View.INVISIBLE
                    fourthText.visibility = View.INVISIBLE
                }
                if (header.rank2 == null) {
                    badgeFrame.visibility = View.INVISIBLE
                    avatarFrame.visibility = View.INVISIBLE
                    seventeenthIcon.visibility = View.INVISIBLE
                    seventhText.visibility = View.INVISIBLE
                    sixthText.visibility = View.INVISIBLE
                }
                if (header.rank3 == null) {
                    levelFrame.visibility = View.INVISIBLE
                    crownFrame.visibility = View.INVISIBLE
                    twentiethIcon.visibility = View.INVISIBLE
                    ninthText.visibility = View.INVISIBLE
                    eighthText.visibility = View.INVISIBLE
                }
                header.rank1?.let { rank ->
                    secondIcon.loadUrl(rank.firstUser?.avatar_url, isCircle = true)
                    thirdIcon.loadUrl(rank.secondUser?.avatar_url, isCircle = true)
                    fourteenthIcon.loadUrl(rank.intimacyScoreIcon)
                    // Missing nicknames become empty strings, so nicknames "A" and null render as
                    // "A&".
                    fifthText.text = "${rank.firstUser?.nickname ?: ""}&${rank.secondUser?.nickname ?: ""}"
                    fourthText.text = "亲密度：${rank.addingScore}"
                    rankFrame.visibility = View.VISIBLE
                    medalFrame.visibility = View.VISIBLE
                    fourteenthIcon.visibility = View.VISIBLE
                    fifthText.visibility = View.VISIBLE
                    fourthText.visibility = View.VISIBLE
                    // The rank frame and the medal frame open the same CP space for this pair, and
                    // both listeners are set only when the rank exists.
                    rankFrame.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            openCpSpace(rank.firstUser, rank.secondUser)
                        }
                    })
                    medalFrame.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            openCpSpace(rank.firstUser, rank.secondUser)
                        }
                    })
                }
                header.rank2?.let { rank ->
                    fourthIcon.loadUrl(rank.firstUser?.avatar_url, isCircle = true)
                    fifthIcon.loadUrl(rank.secondUser?.avatar_url, isCircle = true)
                    seventeenthIcon.loadUrl(rank.intimacyScoreIcon)
                    seventhText.text = "${rank.firstUser?.nickname ?: ""}&${rank.secondUser?.nickname ?: ""}"
                    sixthText.text = "亲密度：${rank.addingScore}"
                    badgeFrame.visibility = View.VISIBLE
                    avatarFrame.visibility = View.VISIBLE
                    seventeenthIcon.visibility = View.VISIBLE
                    seventhText.visibility = View.VISIBLE
                    sixthText.visibility = View.VISIBLE
                    badgeFrame.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            openCpSpace(rank.firstUser, rank.secondUser)
                        }
                    })
                    avatarFrame.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            openCpSpace(rank.firstUser, rank.secondUser)
                        }
                    })
                }
                header.rank3?.let { rank ->
                    sixthIcon.loadUrl(rank.firstUser?.avatar_url, isCircle = true)
                    seventhIcon.loadUrl(rank.secondUser?.avatar_url, isCircle = true)
                    twentiethIcon.loadUrl(rank.intimacyScoreIcon)
                    ninthText.text = "${rank.firstUser?.nickname ?: ""}&${rank.secondUser?.nickname ?: ""}"
                    eighthText.text = "亲密度：${rank.addingScore}"
                    eighthText.visibility = View.VISIBLE
                    levelFrame.visibility = View.VISIBLE
                    crownFrame.visibility = View.VISIBLE
                    twentiethIcon.visibility = View.VISIBLE
                    ninthText.visibility = View.VISIBLE
                    eighthText.visibility = View.VISIBLE
                    levelFrame.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            openCpSpace(rank.firstUser, rank.secondUser)
                        }
                    })
                    crownFrame.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            openCpSpace(rank.firstUser, rank.secondUser)
                        }
                    })
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindItemHolder(holder: ItemHolder, bean: RankItemBean, position: Int){
        with(holder.binding){
            // Only adapter position 1 sets this background. Other positions restore the holder's
            // original background.
            if (position == 1){
                contentLayout.setBackgroundResource(R.drawable.illustrate_rank2_bg)
            } else {
                contentLayout.background = holder.defaultBackground
            }
            // A null rank shows empty text instead of a number.
            fourthText.text = "${bean.rank ?: ""}"
            firstIcon.loadUrl(bean.firstUser?.avatar_url, isCircle = true)
            secondIcon.loadUrl(bean.secondUser?.avatar_url, isCircle = true)
            // The line break puts each partner's nickname on its own line, with the second one
            // prefixed by &.
            thirdText.text = "${bean.firstUser?.nickname ?: ""}\n&${bean.secondUser?.nickname ?: ""}"
            firstText.text = "${bean.addingScore}"
            // Listeners are recreated on every bind so a recycled row opens the pair for its
            // current bean.
            rankFrame.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    openCpSpace(bean.firstUser, bean.secondUser)
                }
            })
            medalFrame.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    openCpSpace(bean.firstUser, bean.secondUser)
                }
            })
        }
    }

    /**
     * Only one tab carries the tab background at a time, and setBackgroundResource(0) clears the
     * other tab's background.
     */
    private fun bindPeriodTabs(holder: HeaderHolder) {
        with(holder.binding) {
            if (daily) {
                tenthText.setBackgroundResource(R.drawable.illustrate_rank_tab_bg)
                eleventhText.setBackgroundResource(0)
            } else {
                tenthText.setBackgroundResource(0)
                eleventhText.setBackgroundResource(R.drawable.illustrate_rank_tab_bg)
            }
        }
    }

    /**
     * The range changes the wording of the period tabs as well, so history plus weekly reads
     * "上周榜". The two tag icons swap places between the ranges.
     */
    private fun bindRangeLabels(holder: HeaderHolder) {
        with(holder.binding) {
            if (current) {
                thirdText.text = "现在"
                eleventhIcon.setImageResource(R.drawable.illustrate_rank_tag_history)
                tenthIcon.setImageResource(R.drawable.illustrate_rank_tag_real_time)
                tenthText.text = "日榜"
                eleventhText.text = "周榜"
            } else {
                thirdText.text = "历史"
                eleventhIcon.setImageResource(R.drawable.illustrate_rank_tag_real_time)
                tenthIcon.setImageResource(R.drawable.illustrate_rank_tag_history)
                tenthText.text = "昨日榜"
                eleventhText.text = "上周榜"
            }
        }
    }

    /**
     * When collapsed, GONE also removes headerRowThree's space from the layout. The arrow icon
     * follows the state.
     */
    private fun bindExpandState(holder: HeaderHolder) {
        with(holder.binding) {
            if (expanded) {
                headerRowThree.visibility = View.VISIBLE
                firstIcon.setImageResource(R.drawable.icon_rank_arrow_up)
            } else {
                headerRowThree.visibility = View.GONE
                firstIcon.setImageResource(R.drawable.icon_cp_rank_down)
            }
        }
    }

    /**
     * The call returns silently when isNullish flags either member_id, and it shows a toast
     * instead of navigating in young mode. The route receives the members' id fields rather than
     * member_id, as member_id and target_id.
     */
    fun openCpSpace(firstUser: Member?, secondUser: Member?) {
        if (firstUser?.member_id.isNullish() || secondUser?.member_id.isNullish()) {
            return
        }
        if (UserSession.instance.user.is_young == true) {
            ToastUtils.showToast("未成年人模式下，该功能禁用")
            return
        }
        Router.build("/space/cp/main")
            .init("member_id", firstUser?.id).init("target_id", secondUser?.id).execute()
    }

    private fun openHelpPage(){
        // If the config or its help URL is missing, the webview route is still opened with an
        // empty url.
        val configManager = ConfigManager.getModuleConfigPref()
        val config = configManager.get() as AppConfiguration?
        val rankHelpUrl = config?.h5_common_cfg?.cp_rank_help_url ?: ""
        Router.build("/webview").init("url",rankHelpUrl).execute()
    }

    /**
     * 1-日榜 2-昨日榜 3-周榜 4-上周榜
     */
    fun getRankType(): Int {
        // Range picks the pair of codes and period picks within it, so current false with daily
        // false returns 4.
        return if (current) {
            if (daily) 1 else 3
        } else {
            if (daily) 2 else 4
        }
    }

    class HeaderHolder(val binding: ItemCpRankHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemHolder(val binding: ItemCpRankNormalBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured at construction, before any bind changes it, so a recycled holder that leaves
         * position 1 gets its inflated background back.
         */
        val defaultBackground = binding.contentLayout.background
    }
}
