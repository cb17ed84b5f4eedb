/*
 * Shows a list of ways to earn a red package. Each row shows a description, a formatted reward, a
 * status styled as active or inactive, and a limit badge. setData replaces the whole list and
 * redraws every row. Taps on active rows are passed to onWayClick, which the host sets. Rows whose
 * status is false get no tap handler.
 */
package com.quararo.game.game_redpackage.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.game.game_redpackage.bean.GameGetRedpackageWayBean
import com.quararo.game.game_redpackage.databinding.ItemGetRedPackageWaysListBinding
import com.cydanix.MoneyFormatter
import com.cydanix.setVisibleOrGone
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import res.R

class GetPackageWayListAdapter : RecyclerView.Adapter<GetPackageWayListAdapter.GetRedPackageWaysListViewHolder>() {

    /**
     * Callers can read this list, but only setData can change it. onBindViewHolder reads rows from
     * it by position.
     */
    var wayList = mutableListOf<GameGetRedpackageWayBean>()
        private set

    /**
     * Gets the bean of the tapped active row. While it is null, taps on active rows do nothing.
     */
    var onWayClick: ((GameGetRedpackageWayBean) -> Unit)? = null

    class GetRedPackageWaysListViewHolder(val binding: ItemGetRedPackageWaysListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GetRedPackageWaysListViewHolder {
        return GetRedPackageWaysListViewHolder(
            ItemGetRedPackageWaysListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun getItemCount(): Int {
        return wayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GetRedPackageWaysListViewHolder, position: Int) {
        // If the position is out of range, the method returns and the holder keeps whatever it
        // showed before.
        val wayBean = wayList.getOrNull(position) ?: return
        holder.binding.apply{
            descText.text = wayBean.desc
            actionText.text = MoneyFormatter.format(wayBean.reward).toString()

            if(wayBean.status){ // 状态为true表示还未完成，active样式,可以去完成了
                divider.setBackgroundResource(R.drawable.get_package_active_background)
                statusText.setTextColor(Color.parseColor("#FFFF488A"))
                // The listener is set again on every bind and captures this row's bean, so a
                // recycled holder reports the row it now shows.
                statusText.setOnNoDoubleClickListener {
                    onWayClick?.invoke(wayBean)
                }
                statusText.text = "去完成"
                actionText.setTextColor(Color.parseColor("#FFFF488A"))
                actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.get_package_action_active,0,0,0)
            } else{ // 状态为false表示已领取，inactive样式，不能去完成了
                divider.setBackgroundResource(R.drawable.get_package_inactive_background)
                statusText.setTextColor(Color.parseColor("#FFCCCCCC"))
                // Holders are recycled, so the listener must be cleared here. Otherwise an
                // inactive row could keep the listener from an earlier active bind and still fire
                // onWayClick.
                statusText.setOnClickListener(null)
                statusText.text = "已领取"
                actionText.setTextColor(Color.parseColor("#FFCCCCCC"))
                actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.get_package_action_inactive,0,0,0)
            }

            // The badge is shown only when limit_times is positive. For example, 3 shows 限3次. With
            // 0 the view is gone, but its text is still set.
            titleText.setVisibleOrGone(wayBean.limit_times > 0)
            titleText.text = "限${wayBean.limit_times}次"
        }

    }

    /**
     * Copies the given items into wayList rather than keeping the caller's list.
     * notifyDataSetChanged then rebinds every row.
     */
    fun setData(data: List<GameGetRedpackageWayBean>) {
        wayList.clear()
        wayList.addAll(data)
        notifyDataSetChanged()
    }

}
