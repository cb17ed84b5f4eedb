/*
 * Binds a garden-level-exclusive withdraw option into the shared seven-day item layout. The row
 * counts as selected when its stage_id equals the selected option's, and selection is drawn as a
 * 1dp blue stroke. The level text highlights the current level against the target level. The
 * first-charge guide link appears only when first payment is active and the target level is not
 * yet reached. Tapping the container passes this option back through onItemClick.
 */
package com.quararo.game.game_redpackage.ui.adapter.viewholder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararo.game.game_redpackage.databinding.ItemRedPackageWithdrawSevenDayListBinding
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.dpToPx as dp2pxInt
import app.router.Router2
import app.router.init

class GardenLevelExclusiveViewHolder(val binding: ItemRedPackageWithdrawSevenDayListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun update(
        holder: GardenLevelExclusiveViewHolder,
        data: GameRedPackageWithdrawBean,
        selectedChild: GameRedPackageWithdrawBean?,
        onItemClick: (GameRedPackageWithdrawBean) -> Unit
    ) {

        with(holder.binding) {
            statusText.text = data.money_name.toString()

            // A null selectedChild yields a null stage_id, so it matches only an option whose own
            // stage_id is null.
            val isSelected = data.stage_id == selectedChild?.stage_id

            container.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
            // The stroke color is always set to blue, so a width of 0 is what hides the border on
            // unselected rows.
            val strokeColor = if (isSelected) 1.dp2pxInt() else 0
            container.setStateStrokeWidth(strokeColor, strokeColor, strokeColor)
            val selectedColor = Color.parseColor("#0095FF")
            container.setStateStrokeColor(selectedColor, selectedColor, selectedColor)

            amountText.show()
            val targetLevel = data.gardenTotalLevel
            val currentLevel = data.gardenCurrentLevel
            amountText.text = buildLevelText(currentLevel, targetLevel)
            titleText.text = "花园等级${data.gardenTotalLevel}级专享"

            // For example, current 3 and target 5 with first_pay_active shows the link, while
            // current 5 and target 5 hides it.
            actionText.setVisibleOrGone(data.first_pay_active && currentLevel < targetLevel)
            // The listener is attached even when the link is gone, so it only fires once the link
            // is visible.
            actionText.setOnNoDoubleClickListenerWithEffect {
                Router2.build3("/keepsake/first_charge_guide_dialog")
                    .init("popup_source", "manual_click_banner")
                    .execute()
            }

            container.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    onItemClick.invoke(data)
                }
            })
        }
    }

    // Highlights the current level inside the "current/target" level text
    fun buildLevelText(currentLevel: Int, targetLevel: Int): CharSequence {
        // indexOf returns the first match, and the prefix holds no digits, so the span covers the
        // current level. For example, current 3 and target 10 gives the text "当前等级3/10" with only
        // the 3 colored.
        val text = "当前等级${currentLevel}/${targetLevel}"
        val targetText = currentLevel.toString()
        val start = text.indexOf(targetText)
        val end = start + targetText.length
        val styledText = SpannableString(text)
        val color = Color.parseColor("#FF0095FF")
        styledText.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return styledText
    }
}
