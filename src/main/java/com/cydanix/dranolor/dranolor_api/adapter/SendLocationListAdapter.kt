/*
 * Lists options where at most one can be chosen by a tap, and each option's own selected flag
 * drives its styling. The flags live in the ConveneOption objects themselves, so the caller
 * holding the same objects sees each change. A tap on the selected option clears it. A tap on any
 * other option clears every flag and then selects that one. After either kind of tap the whole
 * list is redrawn and the listener gets the tapped position, so the caller reads the flags to tell
 * a selection from a clearing.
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
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.cydanix.dranolor.dranolor_api.bean.ConveneOption
import com.daltavia.core.uikit.view.stateview.StateTextView

class SendLocationListAdapter(context: Context, options: List<ConveneOption>?) : RecyclerView.Adapter<SendLocationListAdapter.OptionHolder>() {
    private var context: Context = context
    private var options: List<ConveneOption>? = options
    /**
     * Can be assigned directly within the module or through setOnSelectedListener. A null value
     * means taps only restyle the list.
     */
    internal var onSelectedListener: ((position: Int) -> Unit)? = null

    fun setOnSelectedListener(listener: ((position: Int) -> Unit)?) {
        onSelectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.itemSendLocationOption, parent, false)
        return OptionHolder(view)
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options?.get(position)
        holder.optionView.setText(option?.option)
        // A null option counts as unselected.
        val selected = option?.selected == true
        // Both branches set every style property, because a recycled holder may still carry the
        // other state's styling.
        if (selected) {
            holder.optionView.setTypeface(Typeface.DEFAULT_BOLD)
            holder.optionView.setTextColor(Color.parseColor("#333333"))
            holder.optionView.setNormalStrokeColor(Color.parseColor("#B3DBFF"))
            holder.optionView.setNormalBackgroundColor(Color.parseColor("#EBF5FF"))
            holder.optionView.setPressedBackgroundColor(Color.parseColor("#EBF5FF"))
        } else {
            holder.optionView.setTypeface(Typeface.DEFAULT)
            holder.optionView.setTextColor(Color.parseColor("#666666"))
            holder.optionView.setNormalStrokeColor(Color.parseColor("#EDEDED"))
            holder.optionView.setNormalBackgroundColor(Color.WHITE)
            holder.optionView.setPressedBackgroundColor(Color.WHITE)
        }
        holder.optionView.setOnClickListener {
            // With options A and B and A selected, tapping A leaves nothing selected, while
            // tapping B clears A and selects B.
            if (option?.selected == true) {
                option.selected = false
            } else {
                options?.forEach {
                    it.selected = false
                }
                option?.selected = true
            }
            // A full refresh is used because the row that lost its selection can be anywhere in
            // the list.
            notifyDataSetChanged()
            // Called after the flags are updated, for both selecting and clearing.
            onSelectedListener?.invoke(position)
        }
    }

    class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val optionView: StateTextView = itemView.findViewById(DranoLorApiConstants.tvOption)
    }
}
