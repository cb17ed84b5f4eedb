/*
 * Shows a list of ConveneOption entries as styled StateTextView chips and tracks selection through
 * each option's own selected flag. A click changes those flags on the list passed in, so
 * selectedOption reads the state back from the same objects. A click on an unselected chip clears
 * all flags and marks that chip, leaving exactly one selected. Every accepted click calls
 * notifyDataSetChanged so all rows rebind with the new style, then reports the clicked position
 * through onItemSelected.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.ConveneOption
import com.daltavia.core.uikit.view.stateview.StateTextView

/**
 * 召集选项 Adapter。
 *
 * 负责：
 * - 展示选项列表。
 * - 支持单选/可取消单选（通过 `canCancel`）。
 */
class HpjyOptionAdapter(
    private var context: Context,
    private var options: List<ConveneOption>?,
    private val itemWidth: Int,
    private val canCancel: Boolean,
) : RecyclerView.Adapter<HpjyOptionAdapter.OptionHolder>() {
    /**
     * 选项点击事件，参数为当前点击位置。
     */
    var onItemSelected: ((position: Int) -> Unit)? = null

    /** 当前选中的选项（可能为 null）。 */
    val selectedOption: ConveneOption?
        get() = options?.firstOrNull { it.selected }

    /** 列表行数。 */
    override fun getItemCount(): Int = options?.size ?: 0

    /** 创建 ViewHolder。 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        // Inflating against parent without attaching gives the row layout params from the
        // RecyclerView, which the itemWidth override below edits.
        val itemView = LayoutInflater.from(context).inflate(ResourceIds2.hpjyOptionItemLayout, parent, false)
        return OptionHolder(itemView)
    }

    /** 绑定 ViewHolder。 */
    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options?.get(position)
        holder.textView.text = option?.option
        // Zero keeps the width from the item layout. Any other value is applied to every row,
        // since itemWidth is fixed for the adapter's life.
        if (itemWidth != 0) {
            holder.textView.layoutParams.width = itemWidth
        }
        // Both branches set every style property, because a recycled holder keeps whatever its
        // previous row set.
        if (option?.selected == true) {
            holder.textView.typeface = Typeface.DEFAULT_BOLD
            holder.textView.setTextColor(Color.parseColor("#333333"))
            holder.textView.setNormalStrokeColor(Color.parseColor("#B3DBFF"))
            holder.textView.setNormalBackgroundColor(Color.parseColor("#EBF5FF"))
            holder.textView.setPressedBackgroundColor(Color.parseColor("#EBF5FF"))
        } else {
            holder.textView.typeface = Typeface.DEFAULT
            holder.textView.setTextColor(Color.parseColor("#666666"))
            holder.textView.setNormalStrokeColor(Color.parseColor("#EDEDED"))
            holder.textView.setNormalBackgroundColor(Color.WHITE)
            holder.textView.setPressedBackgroundColor(Color.WHITE)
        }
        // The listener captures this bind's position and option. That stays correct because each
        // accepted click ends in notifyDataSetChanged, which rebinds all rows.
        holder.textView.setOnClickListener {
            if (option?.selected == true) {
                // Without canCancel, tapping the already selected option changes nothing and fires
                // no callback.
                if (canCancel) {
                    option.selected = false
                    notifyDataSetChanged()
                    onItemSelected?.invoke(position)
                }
            } else {
                // 单选：取消其余选中
                options?.forEach { it.selected = false }
                option?.selected = true
                notifyDataSetChanged()
                // A select and a cancel both report only the position, so callers read
                // selectedOption to tell them apart.
                onItemSelected?.invoke(position)
            }
        }
    }

    /**
     * Looks up the StateTextView once per holder so every bind reuses it.
     */
    class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: StateTextView = itemView.findViewById(DranoLorApiConstants.optionText)
    }
}
