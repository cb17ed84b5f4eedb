/*
 * Lists income rows of one kind, chosen at construction. Balance rows show the amount divided by
 * 100 with two decimals and a balance icon; other kinds show the raw amount with no icon. setData
 * replaces the whole list and records whether more pages exist. getDataList returns the shown list
 * itself, so callers see its later changes.
 */
package com.cydanix.feature.member.member_wallet.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeFormatter as DateUtils
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletItemIncomeListBinding
import com.cydanix.feature.member.member_wallet.fragment.IncomeListFragment
import app.resources5.DrawableResourceIds
import java.util.Date

/**
 * The income list of IncomeListFragment: type is IncomeListFragment.TYPE_BALANCE (amounts in cents,
 * shown in yuan) or TYPE_INTEGRAL (points, shown as they are).
 */
class IncomeListAdapter(type: Int) : RecyclerView.Adapter<IncomeListAdapter.IncomeListViewHolder>() {
    private val incomes: ArrayList<IncomeBean> = ArrayList()
    private val incomeType = type

    /** Whether the server has another page after the shown items. */
    var hasMore: Boolean = false
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeListViewHolder {
        val binding = MemberWalletItemIncomeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncomeListViewHolder(binding)
    }

    override fun getItemCount(): Int = incomes.size

    /** Replaces the shown items (a null list shows none). */
    fun setData(hasMore: Boolean, list: List<IncomeBean>?) {
        this.hasMore = hasMore
        incomes.clear()
        if (list != null) {
            incomes.addAll(list)
        }
        // Every row is redrawn, so the row that was last before gets its divider back.
        notifyDataSetChanged()
    }

    fun getDataList(): List<IncomeBean> = incomes

    class IncomeListViewHolder(val binding: MemberWalletItemIncomeListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: IncomeListViewHolder, position: Int) {
        val income = incomes[position]
        holder.binding.titleText.text = income.desc
        /**
         * A plus sign goes before zero and positive amounts, while negatives keep the minus of the
         * number itself. For example, -250 in balance mode shows -2.50元.
         */
        val operation = if (income.amount >= 0) "+" else ""
        if (incomeType == IncomeListFragment.TYPE_BALANCE) {
            // Converts cents to yuan: 1234 shows as 12.34 followed by 元.
            holder.binding.amountText.text = operation + String.format("%.2f", income.amount.toFloat() / 100) + "元"
            holder.binding.iconImage.visibility = View.VISIBLE
            holder.binding.iconImage.setImageResource(DrawableResourceIds.icon_balance)
        } else {
            holder.binding.amountText.text = operation + income.amount
            holder.binding.iconImage.visibility = View.GONE
        }
        /**
         * created_timestamp is in seconds, so it is multiplied by 1000 for Date; a null one
         * becomes 0, the epoch.
         */
        holder.binding.timeText.text = DateUtils.formatDate(Date((income.created_timestamp ?: 0L) * 1000), "yyyy-MM-dd HH:mm:ss")
        holder.binding.statusText.text = income.statusDesc
        /**
         * Only the last row hides its divider.
         */
        holder.binding.dividerView.visibility = if (position == incomes.size - 1) View.GONE else View.VISIBLE
    }
}
