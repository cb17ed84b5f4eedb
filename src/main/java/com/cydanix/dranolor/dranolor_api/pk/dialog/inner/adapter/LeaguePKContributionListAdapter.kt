/*
 * Shows a RecyclerView list of ContributionMember rows. Each row has a round avatar, a nickname, a
 * rank and a weekly contribution value. Callers pass a list to setData, which copies it into
 * members and redraws every row. getItemCount and onBindViewHolder then read that copy by
 * position, and while it is null the list shows no rows.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.pk.bean.ContributionMember

class LeaguePKContributionListAdapter : RecyclerView.Adapter<LeaguePKContributionListAdapter.LeaguePKContributionListHolder>() {
    class LeaguePKContributionListHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        val rankView: TextView = itemView.findViewById(DranoLorApiConstants.contributionRankText)
        var containerLayout: ConstraintLayout = rootView.findViewById(DranoLorApiConstants.contributionItemLayout)

        val avatarView: ImageView = rootView.findViewById(DranoLorApiConstants.avatarImage)
        val nicknameView: TextView = rootView.findViewById(DranoLorApiConstants.nicknameText)
        val weekContributionView: TextView = rootView.findViewById(DranoLorApiConstants.weekContributionText)
    }

    /**
     * Holds the copy made by setData and stays null until the first non-null list arrives; outside
     * code can read it but not replace it.
     */
    var members: ArrayList<ContributionMember>? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaguePKContributionListHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(ResourceIds2.leaguePkContributionItem, parent, false)

        return LeaguePKContributionListHolder(itemView = inflate)
    }

    /**
     * 周贡献榜排名
     */
    override fun onBindViewHolder(holder: LeaguePKContributionListHolder, position: Int) {
        // The safe call only matters while members is null, and in that case getItemCount already
        // reports zero rows, so binding is not reached.
        members?.get(position)?.let { member ->
            ImageLoader.loadUrl(holder.avatarView, member.avatar_url, circle = true)
            holder.nicknameView.text = member.nickname
            // Rank and weekly contribution are printed with toString and are not sorted here, so
            // the row order is exactly the order of the list given to setData.
            holder.rankView.text = member.rank.toString()
            holder.weekContributionView.text = member.week_contribution.toString()
        }
    }

    override fun getItemCount(): Int = members?.size ?: 0

    fun setData(list: List<ContributionMember>?) {
        // A null list is ignored and the current rows stay on screen, while an empty list replaces
        // them and shows nothing.
        if (list != null) {
            // The spread builds a new ArrayList, so later changes to the caller's list reach the
            // adapter only through another setData call.
            members = arrayListOf(*(list.toTypedArray()))
            this.notifyDataSetChanged()
        }
    }
}
