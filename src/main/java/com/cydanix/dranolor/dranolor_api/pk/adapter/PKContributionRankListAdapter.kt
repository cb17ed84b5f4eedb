/*
 * Shows a fixed three-slot contribution ranking for a PK view in a RecyclerView. setMembers copies
 * the given members into the shared members list, pads it with blank Member entries up to three,
 * and then triggers a full rebind. onBindViewHolder reads each slot by its position. The isMine
 * flag, set at construction or changed later, decides whether a row's text goes into the score
 * view or the name view; the other view is hidden.
 */
package com.cydanix.dranolor.dranolor_api.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.ItemPkContributionRankListBinding

class PKContributionRankListAdapter(isMine: Boolean = true):
    RecyclerView.Adapter<PKContributionRankListAdapter.PKSelectFamilyListViewHolder>() {
    class PKSelectFamilyListViewHolder(val binding: ItemPkContributionRankListBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
    @JvmField
    var members:MutableList<Member>? = mutableListOf()
    var isMine:Boolean = isMine
    /**
     * A null argument keeps the current contents, but padding and the rebind still run. For
     * example, two members give count 3 - 2 = 1, so one blank Member is appended. Three or more
     * members add nothing, because count is then zero or negative.
     */
    fun setMembers(members: List<Member>?){
        members?.let {
            this.members?.clear()
            this.members?.addAll(it)
        }
        // Pad to three entries so empty slots show a placeholder
        val count = 3 - (this.members?.size ?: 0)
        if (count > 0){
            for (i in 0 until count){
                this.members?.add(Member())
            }
        }
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: PKSelectFamilyListViewHolder, position: Int) {
        val member = members?.getOrNull(position)
        // Positions 0 and 1 get their own crown images, and every later position shares the third
        // one.
        val resId = when(position){
            0 -> R.drawable.bg_rq_pk_select_family_list_crown_01
            1 -> R.drawable.bg_rq_pk_select_family_list_crown_02
            else -> R.drawable.bg_rq_pk_select_family_list_crown_03
        }
        val view = if (isMine){
            holder.binding.nameText.visibility = View.GONE
            holder.binding.scoreText.visibility = View.VISIBLE
            holder.binding.scoreText
        } else {
            holder.binding.nameText.visibility = View.VISIBLE
            holder.binding.scoreText.visibility = View.GONE
            holder.binding.nameText
        }
        holder.binding.crownImage.setImageResource(resId)
        // A null or empty avatar URL marks the slot as unfilled. The avatar container is hidden,
        // and the placeholder image and placeholder text are shown instead.
        if (member?.avatar_url.isNullOrEmpty()){
            holder.binding.avatarView?.visibility = View.GONE
            holder.binding.rankImage?.setImageResource(com.cydanix.dranolor.dranolor_api.R.drawable.dranolor_ic_user_avatar_place_holder)
            view.text = "虚位以待"
        } else {
            holder.binding.avatarView?.visibility = View.VISIBLE
            app.image2.ImageLoader.loadImage(holder.binding.rankImage, member?.avatar_url, isCircle = true)
            val rank = member?.rank ?: 0
            // The member's rank value is capped for display, so a rank of 1234567 shows as
            // 999999+.
            val score = if (rank > 999999 ) "999999+" else "${member?.rank ?: 0}"
            view.text = score
        }
    }

    override fun getItemCount(): Int {
        // This is at least three once setMembers has run while the members list is non-null.
        return members?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PKSelectFamilyListViewHolder {
        return PKSelectFamilyListViewHolder(ItemPkContributionRankListBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                com.cydanix.dranolor.dranolor_api.R.layout.item_pk_contribution_rank_list,
                parent,
                false
            )
        ))
    }


}
