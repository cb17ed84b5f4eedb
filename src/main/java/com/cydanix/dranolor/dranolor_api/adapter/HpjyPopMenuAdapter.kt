/*
 * Renders a pop-up list of ConveneOption rows, highlighting any row whose selected flag is set
 * with a filled background and white text. On a click it first asks the PopMenuListener through
 * isSelectionDisabled whether the click may change the selection. If allowed, it clears every
 * option's flag, marks the clicked one, and stores it in selectedOption. It then rebinds all rows
 * and passes the option to onSelected.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.ConveneOption
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemHpjyPopMenuBinding

/**
 * 弹出菜单选项 Adapter。
 *
 * 负责：
 * - 渲染弹层里的选项列表。
 * - 维护当前选中项并回调给上层。
 */
class HpjyPopMenuAdapter(
    private val context: Context,
    private var options: List<ConveneOption>?,
) : RecyclerView.Adapter<HpjyPopMenuAdapter.PopMenuHolder>() {

    /**
     * 弹层菜单 item ViewHolder。
     */
    class PopMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder from the inflated row; its text view carries the option label and
         * colour.
         */
        var binding: PublicLiveItemHpjyPopMenuBinding? = PublicLiveItemHpjyPopMenuBinding.bind(itemView)
    }

    /**
     * 点击选项监听器。
     */
    interface PopMenuListener {
        fun onSelected(option: ConveneOption?)

        /**
         * Consulted before each click is applied. True lets the selection change, and false leaves
         * the flags and selectedOption untouched.
         */
        fun isSelectionDisabled(): Boolean
    }

    var listener: PopMenuListener? = null
    /**
     * Set only by accepted clicks, not derived from the flags. It stays null until the first
     * accepted click, even if an option arrives already selected.
     */
    var selectedOption: ConveneOption? = null

    /** ViewHolder 工厂方法。 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopMenuHolder {
        val itemView = LayoutInflater.from(context).inflate(ResourceIds2.hpjyPopMenuItemLayout, parent, false)
        return PopMenuHolder(itemView)
    }

    /** 行数：选项列表总数。 */
    override fun getItemCount(): Int = options?.size ?: 0

    /** 设置点击选项监听器。 */
    fun setOnMenuListener(listener: PopMenuListener) {
        // Equivalent to assigning listener directly.
        this.listener = listener
    }

    /** 绑定 ViewHolder：绘制选项 UI 并处理点击事件。 */
    override fun onBindViewHolder(holder: PopMenuHolder, position: Int) {
        val option = options?.get(position)
        holder.binding?.text?.text = option?.option
        // Both branches reset background and text colour because recycled holders keep the
        // previous row's styling.
        if (option?.selected == true) {
            holder.itemView.setBackgroundColor(Color.parseColor("#0099E6"))
            holder.binding?.text?.setTextColor(Color.WHITE)
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.binding?.text?.setTextColor(Color.parseColor("#d9000000"))
        }
        holder.itemView.setOnClickListener {
            val listener1 = listener
            // 没有监听器，或监听器返回 true 时才切换选中项
            if (listener1 == null || listener1.isSelectionDisabled()) {
                // Clearing all flags first leaves a single highlighted row. Clicking the row that
                // is already selected repeats these steps and reports it again.
                options?.forEach { it.selected = false }
                option?.selected = true
                selectedOption = option
                notifyDataSetChanged()
                // With no listener set, the selection still changes but nothing is notified.
                listener?.onSelected(option)
            }
        }
    }
}
