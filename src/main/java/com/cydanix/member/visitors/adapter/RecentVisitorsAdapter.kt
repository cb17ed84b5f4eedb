/*
 * Binds a possibly null list of visitors to rows in a RecyclerView, where a null list gives zero
 * rows. Each bind fills the nickname, a circular avatar, a divider tied to the online flag, the
 * visit count, and a relative visit time. Tapping a row routes to the member info page with the
 * visitor's user_id.
 */
package com.cydanix.member.visitors.adapter

import app.router.init
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.router.Router2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.member.visitors.R
import com.cydanix.member.visitors.bean.LikedMeMember
import com.cydanix.member.visitors.databinding.ItemRvRecentVisitorsBinding
import timeago.TimeAgoFormatter

class RecentVisitorsAdapter(private val mContext: Context, private val visitors: List<LikedMeMember>?) :
    RecyclerView.Adapter<RecentVisitorsAdapter.RecentVisitorsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentVisitorsViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_rv_recent_visitors, parent, false)
        return RecentVisitorsViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return visitors?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecentVisitorsViewHolder, position: Int) {
        val visitor = visitors?.get(position)
        holder.binding.nameText.text = visitor?.nickname ?: ""
        ImageLoader.loadImage(holder.binding.avatarImage, visitor?.avatar_url ?: "", isCircle = true)
        // bottomDivider only shows for online == 1. The ?. covers layout variants in which this
        // view is absent.
        if (visitor?.online == 1) {
            holder.binding.bottomDivider?.isVisible = true
        } else {
            holder.binding.bottomDivider?.isVisible = false
        }
        // A null or zero view count hides the whole info container, so a 0 is never shown.
        val visitCount = visitor?.view_times ?: 0
        if (visitCount > 0) {
            holder.binding.infoContainer.isVisible = true
            holder.binding.heightText.text = visitCount.toString()
        } else {
            holder.binding.infoContainer.isVisible = false
        }
        val formatTimeAgo =
            TimeAgoFormatter.formatTimeAgo(visitor?.timestamp?.let { it * 1000 })
        if (!TextUtils.isEmpty(formatTimeAgo)) {
            holder.binding.ageText.isVisible = true
            holder.binding.ageText.text = "$formatTimeAgo 访问了你的主页"
        } else {
            holder.binding.ageText.isVisible = false
        }
        // Recycled holders may have had this divider hidden, so it is reset on every bind and then
        // hidden only on the last row.
        holder.binding.topDivider?.isVisible = true
        if (position == itemCount - 1) {
            holder.binding.topDivider?.isVisible = false
        }
        holder.itemView.setOnClickListener {
            openMemberInfo(visitor,it)
        }
    }

    private fun openMemberInfo(targetMember: LikedMeMember?,view:View) {
        Router2.build("/member/info").init("id", targetMember?.user_id).execute()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    class RecentVisitorsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created lazily on first access and reused for the life of this holder.
         */
        val binding: ItemRvRecentVisitorsBinding by lazy {
            ItemRvRecentVisitorsBinding.bind(itemView)
        }
    }
}
