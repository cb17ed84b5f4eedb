/*
 * Turns a list of family categories into one flat RecyclerView list and draws it with two row
 * layouts. Each category becomes a title row followed by one row per member. setData calls
 * buildItems, which clears and refills the shared items list, then refreshes the whole adapter.
 * getItemViewType then picks a layout for each row. Member rows show an avatar with an effect
 * path, the wealth level, an online-status label worked out from the seconds since active_at, and
 * the weekly contribution, and they pass clicks to the listener set through setListener. Avatar
 * effects are shown again on attach and stopped on detach.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift2.FenraRiaUtil
import app.util.dpToPx
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import time.TimeUtils
import level.LevelIconProvider

class FamilyMemberListManageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeTitle = 1
    private val viewTypeMember = 2

    /**
     * The flat row list that buildItems rebuilds; each member row also copies its category's name,
     * counts and role, so a row can be bound without looking back at its title.
     */
    private var items: MutableList<FamilyRow> = mutableListOf()
    /**
     * Stays null until setListener is called, and the safe calls mean clicks do nothing until
     * then.
     */
    private var memberListener: MemberActionListener? = null

    fun setListener(listener: MemberActionListener) {
        memberListener = listener
    }

    /**
     * A row counts as a title only when member is null, because member rows carry the same
     * category fields; getItemViewType depends on that.
     */
    class FamilyRow(
        var categoryName: String? = null,
        var upRoleCount: Int? = 0,
        var curRoleCount: Int? = 0,
        var familyRole: Int? = 0,
        var member: Member? = null
    )

    interface MemberActionListener {
        fun onMemberAvatarClick(member: Member?)
        fun onMemberActionClick(member: Member?)
    }

    /**
     * The member check runs first because member rows also have a categoryName. A row with no
     * member and a null or empty name falls through to the member layout and is bound with a null
     * member.
     */
    override fun getItemViewType(position: Int): Int {
        val row = items[position]
        return when {
            row.member != null -> viewTypeMember
            !row.categoryName.isNullOrEmpty() -> viewTypeTitle
            else -> viewTypeMember
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeTitle) {
            val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.item_family_member_title, parent, false)
            TitleViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(ResourceIds2.item_family_member_manage, parent, false)
            FamilyMemberListManageViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1 (no position) or stale, so out-of-range positions return early
        // instead of indexing items.
        val pos = holder.adapterPosition.takeIf { it >= 0 && it < items.size } ?: return
        if (holder is FamilyMemberListManageViewHolder) {
            val row = items[pos]
            val member = row.member
            // The tag holds the effect path that onBindViewHolder resolved, so the effect can be
            // shown again without resolving it a second time.
            val previousSvgaPath = holder.avatar.tag as? String
            holder.avatar.showAvatarWithPath(member?.avatar_url, previousSvgaPath)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is FamilyMemberListManageViewHolder) {
            // Stops the avatar effect while the row is off screen; onViewAttachedToWindow shows it
            // again.
            holder.avatar.stopAvatarEffect()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        if (holder is TitleViewHolder) {
            holder.titleText?.text = row.categoryName
            // Uses full-width parentheses; for example, cur 3 and up 5 give "（3/5）". A null count
            // prints as "null".
            holder.countText?.text = "（${row.curRoleCount}/${row.upRoleCount}）"
            // When the category's familyRole is 4, the count is hidden; the member action button
            // uses the same check.
            holder.countText?.visibility = if (row.familyRole == 4) View.GONE else View.VISIBLE

        } else if (holder is FamilyMemberListManageViewHolder) {
            // 绑定普通成员数据
            val member = row?.member
            holder.avatar.apply {
                setPadding(0.dpToPx(), 0.dpToPx())
                setMargin(10.dpToPx(), 0)
                showStaticAvatarAsDefault(true)
                val widgetRes =
                    FenraRiaUtil.resolveSvgaPath(holder.itemView.context, member?.brand?.svga_name);
                showAvatarWithPath(member?.avatar_url, widgetRes);
                // Saves the resolved path for onViewAttachedToWindow to read back.
                setTag(widgetRes);
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        memberListener?.onMemberAvatarClick(member)
                    }
                })
            }

            holder.nameText?.text = member?.nickname
            // A missing wealth_info or level becomes 0, which shows as "Lv.0" and asks
            // LevelIconProvider for class 0.
            val wealth_lv = member?.wealth_info?.wealth_lv
                ?: 0;
            val wealth_class = member?.wealth_info?.wealth_class
                ?: 0;

            holder.levelText.text = "Lv.$wealth_lv";
            holder.wealthIcon.setImageResource(
                LevelIconProvider.getWealthIconRes(wealth_class)
            );
            // Times are in seconds. A null or unparseable active_at becomes 0, so delta equals the
            // current epoch seconds and lands in the final "6个月前在线" branch.
            val now = TimeUtils.currentTimeMillis() / 1000
            val activeAt = member?.active_at?.toLongOrNull() ?: 0L
            setOnlineStatus((now - activeAt).toInt(), holder.statusText)

            holder.contributionText?.text = "${member?.week_contribution ?: 0}"
            // This is a plain click listener, while the avatar uses NoDoubleClickListener.
            holder.actionButton?.setOnClickListener {
                memberListener?.onMemberActionClick(member)
            }
            holder.actionButton?.visibility = if (row.familyRole == 4) View.GONE else View.VISIBLE

        }
    }

    override fun getItemCount(): Int = items.size

    fun setData(list: List<FamilyCategoryItem>?) {
        // A null list is ignored, and the rows already shown stay.
        if (list == null) return

        buildItems(list)
        // The whole list is rebuilt, so only a full-data refresh is signalled, not per-item
        // changes.
        notifyDataSetChanged()
    }

    // ===== 构建嵌套列表 =====
    fun buildItems(category: List<com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryItem>) {
        // Clearing first makes repeated calls replace the rows instead of adding to them.
        items.clear()
        category.forEach { category_item ->
            // ✅ 插入分类标题行
            val titleRow = FamilyRow(
                categoryName = category_item.name,
                upRoleCount = category_item.up_role_count,
                curRoleCount = category_item.cur_role_count,
                familyRole = category_item.family_role
            )
            items.add(titleRow)

            // ✅ 插入该分类下的成员
            val memberItems = category_item.member_list?.map { member ->
                FamilyRow(
                    categoryName = category_item.name,
                    upRoleCount = category_item.up_role_count,
                    curRoleCount = category_item.cur_role_count,
                    familyRole = category_item.family_role,
                    member = member
                )
            } ?: emptyList()
            items.addAll(memberItems)

        }


    }

    /**
     * contributionText and actionButton are nullable because the layout may not contain those ids,
     * and the binding code reaches them through safe calls.
     */
    class FamilyMemberListManageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val avatar: UiKitAvatarView = v.findViewById(DranoLorApiConstants.avatar_view)
        val nameText: TextView = v.findViewById(DranoLorApiConstants.tv_nickname)
        val levelText: TextView = v.findViewById(DranoLorApiConstants.tv_wealth_level)
        val wealthIcon: ImageView = v.findViewById(DranoLorApiConstants.iv_wealth_icon)
        val statusText: TextView = v.findViewById(DranoLorApiConstants.tv_online_status)
        val contributionText: TextView? = v.findViewById(DranoLorApiConstants.tv_week_contribution)
        val actionButton: ImageView? = v.findViewById(DranoLorApiConstants.iv_member_action)
    }

    /**
     * countText is nullable in the same way, so onBindViewHolder sets it through safe calls.
     */
    class TitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleText: TextView = v.findViewById(DranoLorApiConstants.tv_category_name)
        val countText: TextView? = v.findViewById(DranoLorApiConstants.tv_role_count)
    }

    /**
     * delta is in seconds since last activity, and each range sets the text, colour and
     * background. Under 1800 seconds it uses the first colour with biankuang_1; everything else
     * uses the second colour with biankuang_2.
     */
    fun setOnlineStatus(delta: Int, statusText: TextView?) {
        when (delta) {
            in 0..299 -> {
                statusText?.text = "当前在线"
                statusText?.setTextColor(Color.parseColor("#50E3C2"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_1)
            }

            in 300..1799 -> {
                statusText?.text = "刚刚在线"
                statusText?.setTextColor(Color.parseColor("#50E3C2"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_1)
            }

            in 1800..3599 -> {
                // Shows whole minutes; for example, delta 2000 gives 2000/60 = 33, shown as
                // "33分钟前在线".
                statusText?.text = "${delta / 60}分钟前在线"
                statusText?.setTextColor(Color.parseColor("#BDBDBD"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_2)
            }

            in 3600..86399 -> {
                // Integer division truncates; for example, delta 5400 gives 5400/3600 = 1, shown
                // as "1小时前在线".
                statusText?.text = "${delta / 60 / 60}小时前在线"
                statusText?.setTextColor(Color.parseColor("#BDBDBD"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_2)
            }

            in 86400..2591999 -> {
                // For example, delta 200000 gives 200000/86400 = 2 days.
                statusText?.text = "${delta / 60 / 60 / 24}天前在线"
                statusText?.setTextColor(Color.parseColor("#BDBDBD"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_2)
            }

            in 2592000..15551999 -> {
                // Months are counted as 30 days; for example, delta 5184000 gives 2 months.
                statusText?.text = "${delta / 60 / 60 / 24 / 30}个月前在线"
                statusText?.setTextColor(Color.parseColor("#BDBDBD"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_2)
            }

            else -> {
                // This covers deltas of 15552000 seconds (180 days) or more, and negative deltas,
                // such as an active_at later than the current time.
                statusText?.text = "6个月前在线"
                statusText?.setTextColor(Color.parseColor("#BDBDBD"))
                statusText?.setBackgroundResource(ResourceIds.biankuang_2)
            }
        }
    }
}
