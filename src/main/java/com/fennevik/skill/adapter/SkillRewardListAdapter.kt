/*
 * Shows gift rewards as rows of icon and text, holding its own copy of the list, which setData
 * replaces before rebinding every row.
 */
package com.fennevik.skill.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.fennevik.skill.skill_main.databinding.ItemViewSkillRewardBinding
import com.cydanix.core.common.data.gift.Gift

/**
 * <pre>
 * @description: 升级技能奖励列表适配器
 * </pre>
 */
class SkillRewardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var gifts = ArrayList<Gift>()

    override fun getItemCount(): Int {
        return gifts.size
    }

    private fun getGift(position: Int) = gifts[position]

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gift: Gift = getGift(position)
        // onCreateViewHolder only ever creates SkillRewardViewHolder, so this branch handles every
        // row.
        when (holder) {
            is SkillRewardViewHolder -> {
                bindReward(holder, gift)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindReward(holder: SkillRewardViewHolder, gift: Gift) {
        ImageLoader.loadUrl(holder.binding.rewardIcon, gift.icon_url)
        // Name and count are joined by a literal x, e.g. name Gem with count 3 shows Gemx3.
        holder.binding.rewardText.text = "${gift.name}x${gift.count}"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SkillRewardViewHolder(
            ItemViewSkillRewardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class SkillRewardViewHolder(val binding: ItemViewSkillRewardBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Gift>?) {
        /**
         * Clearing first means a null list empties the rewards; a non-null list is copied, so
         * later changes to the caller's list show only after setData runs again.
         */
        gifts.clear()
        list?.let {
            gifts.addAll(it)
        }
        notifyDataSetChanged()
    }
}
