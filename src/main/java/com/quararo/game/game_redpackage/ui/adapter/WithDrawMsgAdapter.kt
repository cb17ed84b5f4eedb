/*
 * Shows a list of withdrawal messages, each row with a circular avatar, a nickname and a success
 * line built from the formatted money amount. setData replaces the whole list and redraws every
 * row.
 */
package com.quararo.game.game_redpackage.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.loadImage as loadCircle
import com.quararo.game.game_redpackage.databinding.ItemWithdrawMsgBinding
import com.cydanix.MoneyFormatter
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawMsgBean

class WithDrawMsgAdapter : RecyclerView.Adapter<WithDrawMsgAdapter.WithDrawMsgViewHolder>() {

    private val messages = mutableListOf<GameRedPackageWithdrawMsgBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithDrawMsgViewHolder {
        val binding = ItemWithdrawMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WithDrawMsgViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WithDrawMsgViewHolder, position: Int) {
        // Skips binding when the position is outside the list.
        val item = messages.getOrNull(position) ?: return
        holder.binding.run {
            iconView.loadCircle(item.avatar, isCircle = true)
            amountText.text = item.nickname
            // The amount goes through MoneyFormatter before it is placed in the fixed sentence.
            descText.text = "成功提现${MoneyFormatter.format(item.money)}元！"
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Copies the given list, so the caller can reuse its own. The whole list is redrawn because no
     * diff is computed.
     */
    fun setData(data: List<GameRedPackageWithdrawMsgBean>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }

    class WithDrawMsgViewHolder(val binding: ItemWithdrawMsgBinding) : RecyclerView.ViewHolder(binding.root)
}
