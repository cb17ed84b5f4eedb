/*
 * Shows red package records, one row per record. Each row shows the record's description, its
 * display date and its display amount. The amount is coloured by whether the raw amount is
 * negative. updateData either appends or replaces the records, then redraws all rows.
 */
package com.quararo.game.game_redpackage.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.game.game_redpackage.bean.GameRedPackageRecordBean
import com.quararo.game.game_redpackage.databinding.ItemRedPackageRecordListBinding

class RedPackageRecordListAdapter : RecyclerView.Adapter<RedPackageRecordListAdapter.RedPackageRecordListViewHolder>() {

    var recordList = mutableListOf<GameRedPackageRecordBean>()
        private set

    /**
     * Pass clear = true to replace the current records, or false to add data after them. Either
     * way every row is redrawn.
     */
    fun updateData(data: List<GameRedPackageRecordBean>, clear: Boolean) {
        if (clear) recordList.clear()
        recordList.addAll(data)
        notifyDataSetChanged()
    }

    class RedPackageRecordListViewHolder(val binding: ItemRedPackageRecordListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return recordList.size
    }

    override fun onBindViewHolder(holder: RedPackageRecordListViewHolder, position: Int) {
        // If the position is out of range, the method returns and the holder keeps its earlier
        // content.
        val bean = recordList.getOrNull(position) ?: return
        val binding = holder.binding
        binding.apply {
            amountText.text = bean.desc
            dateText.text = bean.getShowDate()
            statusText.text = bean.getShowAmount()
            // Zero counts as non-negative. For example, amount 0 or 5 gets #0095FF, and -5 gets
            // #333333.
            statusText.setTextColor(Color.parseColor(if (bean.amount >= 0L) "#0095FF" else "#333333"))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RedPackageRecordListViewHolder {
        return RedPackageRecordListViewHolder(
            ItemRedPackageRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
