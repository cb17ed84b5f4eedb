/*
 * Binds a new-registration-exclusive withdraw option into the same layout as the garden-level row,
 * with a fixed title and no level text or action link. The row counts as selected when its
 * stage_id equals the selected option's, which is shown as a 1dp blue stroke and as no stroke
 * otherwise. Tapping the container passes this option back to onItemClick.
 */
package com.quararo.game.game_redpackage.ui.adapter.viewholder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararo.game.game_redpackage.databinding.ItemRedPackageWithdrawSevenDayListBinding
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.cydanix.hide
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.dpToPx as dp2pxInt

class NewRegisterExclusiveViewHolder(val binding: ItemRedPackageWithdrawSevenDayListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun update(
        holder: NewRegisterExclusiveViewHolder,
        data: GameRedPackageWithdrawBean,
        selectedChild: GameRedPackageWithdrawBean?,
        onItemClick: (GameRedPackageWithdrawBean) -> Unit
    ) {
        with(holder.binding) {
            statusText.text = data.money_name.toString()

            val isSelected = data.stage_id == selectedChild?.stage_id

            container.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
            val strokeColor = if (isSelected) 1.dp2pxInt() else 0
            container.setStateStrokeWidth(strokeColor, strokeColor, strokeColor)
            val selectedColor = Color.parseColor("#0095FF")
            container.setStateStrokeColor(selectedColor, selectedColor, selectedColor)

            // The amount and action views are hidden explicitly because this layout also serves
            // garden-level rows, which show them.
            amountText.hide()
            titleText.text = "新注册专享"
            actionText.hide()

            container.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    onItemClick.invoke(data)
                }
            })
        }

    }
}
