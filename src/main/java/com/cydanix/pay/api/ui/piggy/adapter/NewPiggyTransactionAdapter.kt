/*
 * Shows piggy transaction records in a RecyclerView using rows inflated from
 * PiggyTransactionItemRecordNewBinding. Callers fill items through setItems, which either replaces
 * the list or appends to it. onBindViewHolder then fetches each record by position and writes its
 * description, creation time and signed amount into the row.
 */
package com.cydanix.pay.api.ui.piggy.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeFormatter as DateUtils2
import com.cydanix.pay.api.bean.PiggyTransactionDetailBean
import com.cydanix.pay.api.databinding.PiggyTransactionItemRecordNewBinding

class NewPiggyTransactionAdapter(
    @JvmField var pageType : Int
) : RecyclerView.Adapter<NewPiggyTransactionAdapter.ItemHolder>() {

    val items = arrayListOf<PiggyTransactionDetailBean>()

    class ItemHolder(
        val binding: PiggyTransactionItemRecordNewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = PiggyTransactionItemRecordNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        return bindItem(holder, getItemAt(position), position)
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemHolder, bean: PiggyTransactionDetailBean, position: Int) {
        holder.binding.recordStatusView.text = bean.desc
        // createdTs is multiplied by 1000, so it is read as seconds and formatted as milliseconds;
        // a null value becomes 0.
        holder.binding.recordAmountView.text = DateUtils2.formatTimestampMinutes((bean.createdTs ?: 0L) * 1000L)

        val amount = (bean.amount ?: 0)
        // Non-negative amounts get a plus sign, so 5 shows as +5 and 0 as +0; a negative amount
        // such as -3 already carries its minus.
        if ( amount >= 0 ) {
            holder.binding.recordTimeView.text = "+${amount}"
        } else {
            holder.binding.recordTimeView.text = "${amount}"
        }
    }

    fun getItemAt(position: Int): PiggyTransactionDetailBean {
        return items[position]
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PiggyTransactionDetailBean>?, isClear: Boolean) {
        // With isClear the new records replace the old ones; otherwise they are added after the
        // existing ones.
        if ( isClear ) {
            this.items.clear()
        }

        if ( items != null ) {
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }
}
