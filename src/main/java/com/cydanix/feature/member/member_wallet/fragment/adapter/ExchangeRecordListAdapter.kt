package com.cydanix.feature.member.member_wallet.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeFormatter as DateUtils
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletItemExchangeRecordBinding
import app.resources5.DrawableResourceIds
import app.text.isNullish
import java.util.Date

/**
 * Lists balance, points or coin records with a day header above the first record of each day.
 * updateIncomes either replaces or appends, then recomputes the date_title stored in each bean and
 * redraws the whole list. recordType, fixed at construction, chooses how the amount is written and
 * which icon is used. In the item binding, statusText shows the description, titleText the signed
 * amount, priceText the time of day, timeText the day header and amountText the status
 * description.
 */
class ExchangeRecordListAdapter(type: Int) : RecyclerView.Adapter<ExchangeRecordListAdapter.IncomeListViewHolder>() {
    private var incomes: ArrayList<IncomeBean> = ArrayList()
    private var recordType = type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IncomeListViewHolder {
        val binding = MemberWalletItemExchangeRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IncomeListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return incomes.size
    }

    /**
     * Pass clear as true for a first page and false to append the next one; a null list still
     * recomputes the headers and redraws.
     */
    fun updateIncomes(clear: Boolean, records: List<IncomeBean>?) {
        if (clear) {
            incomes.clear()
        }
        if (records != null) {
            incomes.addAll(records)
        }
        updateDateTitles()
        notifyDataSetChanged()
    }

    // Only the first record of each day keeps a date title, so the day header is shown once.
    fun updateDateTitles() {
        var lastTitle = ""
        for (record in incomes) {
            val current = DateUtils.formatDate(Date((record.created_timestamp ?: 0L) * 1000), "yyyy年MM月dd日")
            if (current != lastTitle) {
                lastTitle = current
                record.date_title = lastTitle
            } else {
                record.date_title = null
            }
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getData(): ArrayList<IncomeBean> {
        return incomes
    }

    inner class IncomeListViewHolder(binding: MemberWalletItemExchangeRecordBinding): RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

    override fun onBindViewHolder(
        holder: IncomeListViewHolder,
        position: Int
    ) {
        val income = incomes[position]
        holder.binding.statusText.text = income.desc
        // Zero and positive amounts get a "+", while negatives already carry their own "-", so
        // -250 in type 0 shows "-2.50元" and 300 in type 2 shows "+300金币".
        val operation = if (income.amount >= 0) "+" else ""
        when (recordType) {
            0 -> {
                // Type 0 amounts are cents turned into yuan with two decimals.
                holder.binding.titleText.text = operation + String.format(
                    "%.2f",
                    income.amount.toFloat() / 100) + "元"
                holder.binding.iconImage.visibility = View.VISIBLE
                holder.binding.iconImage.setImageResource(DrawableResourceIds.icon_balance)
            }
            1 -> {
                holder.binding.titleText.text = operation + income.amount
                // Type 1 collapses the icon by setting its width to 0 and then requesting a layout
                // so the new width applies; the icon's visibility is left as it is.
                holder.binding.iconImage.layoutParams.width = 0
                holder.binding.iconImage.requestLayout()
            }
            2 -> {
                holder.binding.titleText.text = operation + income.amount + "金币"
                holder.binding.iconImage.visibility = View.VISIBLE
                holder.binding.iconImage.setImageResource(DrawableResourceIds.icon_coin)
            }
            else -> {

            }
        }
        // created_timestamp is in seconds and is scaled to milliseconds; a null value falls back
        // to 0, the epoch.
        holder.binding.priceText.text = DateUtils.formatDate(Date((income.created_timestamp ?: 0L) * 1000), "HH:mm:ss")
        // Records whose date_title was cleared by updateDateTitles hide the header view.
        if (income.date_title.isNullish()) {
            holder.binding.timeText.visibility = View.GONE
        } else {
            holder.binding.timeText.visibility = View.VISIBLE
            holder.binding.timeText.text = income.date_title
        }
        holder.binding.amountText.text = income.statusDesc
    }
}
