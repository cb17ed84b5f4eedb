/*
 * Shows a family's members as RecyclerView rows, each with an avatar that can play an effect, a
 * role name, a nickname, a wealth level with its icon, and a last-online label. setData copies the
 * incoming members into the adapter's own list and rebinds every row. onBindViewHolder fills a row
 * and stores the resolved effect path in the avatar's tag. onViewAttachedToWindow reads that tag
 * back to restart the avatar, and onViewDetachedFromWindow stops the effect. Avatar taps go to the
 * MemberClickListener given to setMemberClickListener.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.charset.parseLongOrNull
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import app.family.FamilyRoles
import app.gift2.FenraRiaUtil
import level.LevelIconProvider
import time.TimeUtils
import app.util.dpToPx

class FamilyInfoMemberListAdapter
    : RecyclerView.Adapter<FamilyInfoMemberListAdapter.FamilyMemberListViewHolder>() {

    // Backing list for the rows; setData clears and refills this same list instead of replacing
    // it.
    var members: MutableList<Member> = ArrayList()

    override fun onViewAttachedToWindow(holder: FamilyMemberListViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is negative when the holder has no current position, and the size check
        // covers a list that has shrunk, so both are guarded before indexing.
        val position = holder.adapterPosition
        if (position < 0 || position >= members.size) return
        val member = members[position]
        // Reads the path that onBindViewHolder stored in the tag; the safe cast gives null if the
        // tag holds anything else.
        val localSvgaPath = holder.avatarView?.tag as? String
        holder.avatarView?.showAvatarWithPath(member?.avatar_url, localSvgaPath)
    }

    override fun onViewDetachedFromWindow(holder: FamilyMemberListViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        if (position < 0 || position >= members.size) return
        // Stops the effect while the row is off screen; the attach callback starts it again from
        // the stored tag.
        holder.avatarView?.stopAvatarEffect()
    }

    // The listener is read at click time, so one set after rows are bound still receives their
    // taps.
    private var memberClickListener: MemberClickListener? = null

    fun setMemberClickListener(listener: MemberClickListener) {
        memberClickListener = listener
    }

    override fun onBindViewHolder(holder: FamilyMemberListViewHolder, position: Int) {
        val member = members[position]
        // Holders are recycled, so the avatar's padding, margin and static-default mode are set
        // again on every bind.
        holder.avatarView?.setPadding(dpToPx(0), dpToPx(0))
        holder.avatarView?.setMargin(dpToPx(10), 0)
        holder.avatarView?.showStaticAvatarAsDefault(true)
        // Resolves an effect path from the member's brand svga_name, then passes it with the
        // avatar URL.
        val local = FenraRiaUtil.resolveSvgaPath(holder.itemView.context, member?.brand?.svga_name)
        holder.avatarView?.showAvatarWithPath(member?.avatar_url, local)
        // The effect path is kept on the view so it can be shown again when the view is reattached
        holder.avatarView?.tag = local

        // The click handler captures the member from this bind; a later bind of the same holder
        // replaces it.
        holder.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                memberClickListener?.onMemberClick(member)
            }
        })

        // Both values are in seconds; a missing or unparsable active_at counts as 0, so the gap
        // becomes the whole current time in seconds.
        val nowTime = TimeUtils.currentMillis() / 1000
        val activeOnLineSeconds = nowTime - (member?.active_at?.parseLongOrNull() ?: 0L)
        bindOnlineStatus(activeOnLineSeconds.toInt(), holder.statusView)

        // A missing role is passed to getRoleName as 0.
        holder.familyRoleView?.text = FamilyRoles.getRoleName(member?.family_role ?: 0)

        holder.nicknameView?.text = member.nickname
        // Missing wealth info shows "Lv.0" and the icon for class 0.
        val wealthLevel = member?.wealth_info?.wealth_lv ?: 0
        val wealthClass = member?.wealth_info?.wealth_class ?: 0
        holder.levelView.text = "Lv.$wealthLevel"
        holder.wealthIconView.setImageResource(LevelIconProvider.getLevelIcon(wealthClass))
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.familyMemberItem, parent, false)
        return FamilyMemberListViewHolder(view)
    }

    // A null argument leaves the current rows unchanged. Because elements are copied into the
    // adapter's list, later adds or removes on the caller's list do not reach the adapter.
    fun setData(members: List<Member>?) {
        members?.let {
            this.members.clear()
            this.members.addAll(it)
            notifyDataSetChanged()
        }
    }

    /** Shows how long ago the member was last active; [onlineSeconds] is the time since then in seconds. */
    fun bindOnlineStatus(onlineSeconds: Int, view: TextView?) {
        // Picks one of seven buckets by the gap in seconds. Under 1800 seconds, the text is one of
        // two fixed labels on the recent background. From 1800 seconds up, the text is computed,
        // grey and on the long-ago background. A negative gap matches no range and falls to the
        // last branch.
        if (onlineSeconds in 0..299) {
            view?.text = "当前在线"
            view?.setTextColor(Color.parseColor("#50E3C2"))
            view?.setBackgroundResource(ResourceIds.bgOnlineRecent)
        } else if (onlineSeconds in 300..1799) {
            view?.text = "刚刚在线"
            view?.setTextColor(Color.parseColor("#50E3C2"))
            view?.setBackgroundResource(ResourceIds.bgOnlineRecent)
        } else if (onlineSeconds in 1800..3599) {
            // Minutes are truncated by integer division, so 2000 seconds shows 33.
            view?.text = "${onlineSeconds / 60}分钟前在线"
            view?.setTextColor(Color.parseColor("#BDBDBD"))
            view?.setBackgroundResource(ResourceIds.bgOnlineLongAgo)
        } else if (onlineSeconds in 3600..86399) {
            // Hours are truncated, so 5400 seconds shows 1.
            view?.text = "${onlineSeconds / 60 / 60}小时前在线"
            view?.setTextColor(Color.parseColor("#BDBDBD"))
            view?.setBackgroundResource(ResourceIds.bgOnlineLongAgo)
        } else if (onlineSeconds in 86400..2591999) {
            view?.text = "${onlineSeconds / 60 / 60 / 24}天前在线"
            view?.setTextColor(Color.parseColor("#BDBDBD"))
            view?.setBackgroundResource(ResourceIds.bgOnlineLongAgo)
        } else if (onlineSeconds in 2592000..15551999) {
            // Months are 30-day blocks, so 100 days (8640000 seconds) shows 3.
            view?.text = "${onlineSeconds / 60 / 60 / 24 / 30}个月前在线"
            view?.setTextColor(Color.parseColor("#BDBDBD"))
            view?.setBackgroundResource(ResourceIds.bgOnlineLongAgo)
        } else {
            // Fixed text for any gap of 15552000 seconds (180 days) or more, and for negative
            // gaps.
            view?.text = "6个月前在线"
            view?.setTextColor(Color.parseColor("#BDBDBD"))
            view?.setBackgroundResource(ResourceIds.bgOnlineLongAgo)
        }
    }

    // Each view is looked up once per inflated row. The casts are non-null, so a layout missing
    // one of these ids fails when the holder is created.
    class FamilyMemberListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var avatarView: UiKitAvatarView? = v.findViewById<View>(DranoLorApiConstants.avatarId) as UiKitAvatarView
        var nicknameView: TextView? = v.findViewById<View>(DranoLorApiConstants.nicknameId) as TextView
        var levelView: TextView = v.findViewById<View>(DranoLorApiConstants.levelId) as TextView
        var wealthIconView: ImageView = v.findViewById<View>(DranoLorApiConstants.wealthIconId) as ImageView
        var familyRoleView: TextView? = v.findViewById<View>(DranoLorApiConstants.familyRoleId) as TextView
        var auxTextView: TextView? = v.findViewById<View>(DranoLorApiConstants.auxTextId) as TextView
        var statusView: TextView? = v.findViewById<View>(DranoLorApiConstants.statusId) as TextView
    }

    interface MemberClickListener {
        fun onMemberClick(member: Member)
    }
}
