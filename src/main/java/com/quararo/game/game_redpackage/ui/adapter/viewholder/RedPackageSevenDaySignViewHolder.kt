/*
 * Binds one seven-day sign-in withdrawal option into a RecyclerView row. update fills the texts
 * from the bean and draws a 1dp stroke only when its stage_id matches the selected limited item.
 * The action text opens a fixed router path, and the container click passes the bean back through
 * onItemClick. buildSignProgressText supplies the progress text whenever signTime is nonzero.
 */
package com.quararo.game.game_redpackage.ui.adapter.viewholder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import router.Router
import com.quararo.game.game_redpackage.databinding.ItemRedPackageWithdrawSevenDayListBinding
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect

class RedPackageSevenDaySignViewHolder(var binding: ItemRedPackageWithdrawSevenDayListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun update(holder: RedPackageSevenDaySignViewHolder, data: GameRedPackageWithdrawBean, sevenDayLimitedItem: GameRedPackageWithdrawBean?, onItemClick: (GameRedPackageWithdrawBean) -> Unit) {
        holder.binding.apply {
            statusText.text = data.money_name.toString()

            // If sevenDayLimitedItem is null, the right side is null, so the row counts as checked
            // only when data.stage_id is also null.
            val isChecked = data.stage_id == sevenDayLimitedItem?.stage_id
            container.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
            // The stroke color below is set either way, but a width of 0 keeps it hidden on
            // unchecked rows.
            container.setStateStrokeWidth(if (isChecked) 1.dp2pxInt() else 0, if (isChecked) 1.dp2pxInt() else 0, if (isChecked) 1.dp2pxInt() else 0)
            container.setStateStrokeColor(Color.parseColor("#0095FF"), Color.parseColor("#0095FF"), Color.parseColor("#0095FF"))

            val totalSignTime = data.totalSignTime

            amountText.show()
            amountText.text = if (data.signTime == 0) "已断签" else buildSignProgressText(data.signTime, totalSignTime)


            titleText.text = "连续签到${totalSignTime}天专享，断签或${totalSignTime}天后自动失效"

            // This hides the action once signTime reaches 7, whatever totalSignTime is.
            actionText.setVisibleOrGone(data.signTime < 7)
            actionText.setOnNoDoubleClickListenerWithEffect {
                Router.build("/keepsake/cp_gift_package_gift_dialog/immediate").navigate()
            }

            container.setOnClickListener(object: NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onItemClick.invoke(data)
                }
            })
        }
    }


    fun buildSignProgressText(signTime: Int, totalSignTime: Int): CharSequence {
        val text = "已连续签到${signTime}/${totalSignTime}天"
        // The prefix holds no digits, so the first match is signTime. For example, signTime 3 and
        // total 7 give start 5 and end 6, which colors only the "3".
        val start = text.indexOf(signTime.toString())
        val end = start + signTime.toString().length

        val ssb = SpannableString(text)
        val className = ForegroundColorSpan(Color.parseColor("#FF0095FF"))
        ssb.setSpan(
            className,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }
}
