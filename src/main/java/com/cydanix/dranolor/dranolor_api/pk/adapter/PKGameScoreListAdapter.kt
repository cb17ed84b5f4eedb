/*
 * Lists per-round PK game settlement results in a RecyclerView. setSettles replaces the backing
 * list and rebinds every row. Each row shows the round label, the round's score and its target
 * score, taken from the GameSettle at that position.
 */
package com.cydanix.dranolor.dranolor_api.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.bean.GameSettle
import com.cydanix.dranolor.dranolor_api.databinding.ItemGamePkScoreListBinding

class PKGameScoreListAdapter : RecyclerView.Adapter<PKGameScoreListAdapter.PKGameScoreListHolder>() {
    class PKGameScoreListHolder (val binding: ItemGamePkScoreListBinding):RecyclerView.ViewHolder(binding.root)
    @JvmField
    var settles:MutableList<GameSettle>? = mutableListOf()
    /**
     * A null argument leaves the previous settlements in place but still forces a full rebind.
     */
    fun setSettles(settles:List<GameSettle>?){
        settles?.let {
            this.settles?.clear()
            this.settles?.addAll(it)
        }
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: PKGameScoreListHolder, position: Int) {
        val data = settles?.getOrNull(position)
        with(holder.binding){
            // The round number is wrapped into a label, so rounds equal to 2 shows as 第2局.
            tvName?.text = "第${data?.rounds}局"
            tvContribution?.text = "${data?.cur_scores}"
            tvGiftName?.text = "${data?.cur_target_scores}"
        }
    }

    override fun getItemCount(): Int {
        return settles?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PKGameScoreListHolder {
        return PKGameScoreListHolder(ItemGamePkScoreListBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                com.cydanix.dranolor.dranolor_api.R.layout.item_game_pk_score_list,
                parent,
                false
            )
        ))
    }
}
