/*
 * Lists league members with avatar, nickname, family role and family name, plus an action button.
 * setMembers empties the list, refills it with any non-empty input and redraws all rows. The click
 * callback gets that row's member, which may be null.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.ItemLeagueManagerListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader

class LeagueManagerListAdapter : RecyclerView.Adapter<LeagueManagerListAdapter.LeagueSelectFamilyListViewHolder>() {

    /**
     * Nullable, but it starts as an empty list and is never reassigned, so getItemCount falls back
     * to 0 only as a guard.
     */
    private var members: MutableList<DranoLorMember>? = mutableListOf()

    /**
     * Defaults to a no-op, so the click handler can call it without a null check.
     */
    var itemClickListener: ((DranoLorMember?) -> kotlin.Unit) =
        {
        }

    fun setMembers(list: List<DranoLorMember>?) {
        // Unlike setData in the appointment adapter, a null or empty list clears all rows here.
        this.members?.clear()
        if (!list.isNullOrEmpty()) {
            this.members?.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    override fun onBindViewHolder(holder: LeagueSelectFamilyListViewHolder, position: Int) {
        // getOrNull gives null for an out-of-range position instead of throwing, and the text
        // fields then show nothing.
        val member = members?.getOrNull(position)
        holder.binding.run {
            // No placeholder is passed here, unlike the appointment adapter's default avatar.
            ImageLoader.load(avatarImage, member?.avatar_url, isCircle = true)
            subtitleText.text = member?.nickname
            statusButton.text = member?.belong_family?.family_role_name
            // A missing family name leaves the field empty.
            titleText.text = member?.belong_family?.family_name?.toString()
            // The listener is replaced on each bind so a recycled row reports its current member.
            actionButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    itemClickListener.invoke(member)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueSelectFamilyListViewHolder {
        // The parent is passed for layout params, and attachToRoot is false because RecyclerView
        // adds the row itself.
        return ItemLeagueManagerListBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                ResourceIds2.item_league_manager_list,
                parent,
                false
            )
        ).run {
            LeagueSelectFamilyListViewHolder(this)
        }
    }

    class LeagueSelectFamilyListViewHolder(itemBinding: ItemLeagueManagerListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        var binding: ItemLeagueManagerListBinding = itemBinding
    }
}
