/*
 * Shows the withdrawal record list in a RecyclerView. Callers feed pages through replaceItems,
 * which either appends to or replaces the list and then rebinds every row. onBindViewHolder first
 * resets the parts of the row that depend on status, then fills texts and colors by status. Status
 * 1, and any status other than 3 or 5, shows the pending state; when a query string is present,
 * tapping it routes to the WeChat confirm page with that query.
 */
package com.quararo.game.game_redpackage.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.game.game_redpackage.bean.GameWithDrawRecordBean
import com.quararo.game.game_redpackage.databinding.ItemWithdrawRecordListBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import app.router.Router2
import app.router.init

class WithDrawRecordListAdapter : RecyclerView.Adapter<WithDrawRecordListAdapter.WithDrawRecordListViewHolder>() {

    var items: MutableList<GameWithDrawRecordBean> = mutableListOf()

    /**
     * When isRefresh is false, the new page is appended after the rows already held; when true, it
     * replaces them. notifyDataSetChanged rebinds every row whatever actually changed.
     */
    fun replaceItems(data: List<GameWithDrawRecordBean>, isRefresh: Boolean) {
        if (isRefresh) items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WithDrawRecordListViewHolder, position: Int) {
        // A position past the end of the list leaves the row as it was last bound.
        val data = items.getOrNull(position) ?: return
        with(holder.binding) {
            // The nick name is added in parentheses only when it is non-empty, e.g. a nick name
            // "abc" gives the title with "(abc)" appended.
            titleText.text = "微信提现" + if (data.wx_nick_name.isNullOrEmpty()) "" else "(" + data.wx_nick_name + ")"
            dateText.text = "申请时间：${data.getShowApplyDate()}"
            descText.text = data.getShowAmount()
            // Holders are recycled, so views shown for one status must be hidden again before
            // another record is bound.
            statusText.hide()
            amountText.hide()
            iconView.hide()
            // Clears a listener left by an earlier pending record, so a reused row cannot route
            // with the previous record's query.
            actionText.setOnClickListener(null)
            // 1: waiting for the user to confirm, 3: withdrawn, 5: failed
            when (data.status) {
                1 -> {
                    actionText.text = "待用户确认"
                    actionText.setTextColor(Color.parseColor("#999999"))
                    iconView.show()
                    // With an empty or null wx_query the pending text is not clickable.
                    if (data.wx_query.isNullOrEmpty().not()) {
                        actionText.setOnNoDoubleClickListenerWithEffect {
                            Router2.build3("/confirm/wechat/pay").init("query", data.wx_query).execute()
                        }
                    }
                }
                3 -> {
                    statusText.show()
                    statusText.text = "到账时间：${data.getShowReceiveDate()}"
                    actionText.text = "提现成功"
                    actionText.setTextColor(Color.parseColor("#00D5A2"))
                }
                5 -> {
                    actionText.text = "提现失败"
                    actionText.setTextColor(Color.parseColor("#FF2C5F"))
                    amountText.show()
                    amountText.text = "失败原因：${data.cash_err_msg}"
                }
                else -> {
                    actionText.text = "待用户确认"
                    actionText.setTextColor(Color.parseColor("#999999"))
                    iconView.show()
                    if (data.wx_query.isNullOrEmpty().not()) {
                        actionText.setOnNoDoubleClickListenerWithEffect {
                            Router2.build3("/confirm/wechat/pay").init("query", data.wx_query).execute()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithDrawRecordListViewHolder {
        val binding = ItemWithdrawRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WithDrawRecordListViewHolder(binding)
    }

    class WithDrawRecordListViewHolder(val binding: ItemWithdrawRecordListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
