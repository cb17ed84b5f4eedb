/*
 * Feeds a RecyclerView with at most the first three members of a ranking. Each row shows a
 * circular avatar, the nickname and the damage value. Callers pass a full list to setData, which
 * trims it and refreshes every row; onBindViewHolder then reads the trimmed copy by position.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.load
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2

/**
 * 攻击排行
 * */
class PublicLiveBaojunAttackRankAdapter(private val showPercent: Boolean = true) : RecyclerView.Adapter<PublicLiveBaojunAttackRankAdapter.BaojunAttackRankViewHolder>() {

    /**
     * Private copy of the rows that only setData changes, so getItemCount and onBindViewHolder
     * work from the same list.
     */
    private val members = arrayListOf<Member>()

    class BaojunAttackRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(DranoLorApiConstants.avatar)
        val nicknameView: TextView = itemView.findViewById(DranoLorApiConstants.nickname)
        val damageView: TextView = itemView.findViewById(DranoLorApiConstants.damage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaojunAttackRankViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                ResourceIds2.baojunAttackRankItem,
                parent,
                false
            )
        return BaojunAttackRankViewHolder(view)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: BaojunAttackRankViewHolder, position: Int) {
        val member = members[position] ?: return
        holder.avatarView.load(member.avatar, circleCrop = true)
        holder.nicknameView.text = member.nickname
        // A null damage shows as 0; with showPercent a value of 35 renders "35%", and without it
        // "35".
        holder.damageView.text = "${member.damage_value ?: 0}" + (if (showPercent) "%" else "")
    }

    fun setData(list: List<Member>) {
        members.clear()
        // Keeps only the first three entries: a list of 5 keeps indexes 0 to 2, while a list of 2
        // or an empty list is copied as is.
        if (list.size <= 3) {
            members.addAll(list)
        } else {
            members.addAll(list.subList(0, 3))
        }
        // Every row is redrawn because the old and new lists are not compared.
        notifyDataSetChanged()
    }

}
