/*
 * Single-choice list of reasons. The selected row shows the selected icon and a bold label, and
 * tapping a row makes it the only selection and reports it. The selection lives in each
 * ReasonBean's selected flag rather than in the adapter. Because setData copies only references,
 * these flags change the same bean objects the caller passed in. getSelectedReason reads back the
 * first selected bean's text.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.ReasonBean
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ReasonListAdapter : RecyclerView.Adapter<ReasonListAdapter.ReasonViewHolder>() {

    /**
     * Owned by the adapter; setData clears it and refills it from the caller's list.
     */
    private val reasons = arrayListOf<ReasonBean>()
    var itemSelectListener: ((ReasonBean) -> Unit)? = null

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = reasons[position] ?: return
        if (reason.selected) {
            holder.icon.setImageResource(ResourceIds.reasonSelectedIcon)
            holder.label.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            holder.icon.setImageResource(ResourceIds.reasonUnselectedIcon)
            holder.label.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        holder.label.text = reason.reason
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Clearing every flag before setting one keeps at most one row selected. The
                // adapter does not track which row was selected before, so it redraws all rows.
                reasons.forEach { it.selected = false }
                reason.selected = true
                notifyDataSetChanged()
                // Called after the redraw has been requested, with the bean that was tapped.
                itemSelectListener?.invoke(reason)
            }
        })
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    /**
     * Leaves no row selected; afterwards getSelectedReason falls back to its default.
     */
    fun clearSelection() {
        reasons.forEach {
            it.selected = false
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.reasonItemLayout, parent, false)
        )
    }

    /**
     * If setData brought in several pre-selected beans, the first one in list order wins.
     */
    fun getSelectedReason(): String {
        return reasons.firstOrNull { it.selected }?.reason ?: ""
    }

    class ReasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(DranoLorApiConstants.reasonIcon)
        val label = view.findViewById<TextView>(DranoLorApiConstants.reasonLabel)
    }

    /**
     * Passing null just empties the list. Any flags already set on the incoming beans are shown as
     * they are.
     */
    fun setData(reasons: List<ReasonBean>?) {
        this.reasons.clear()
        reasons?.let{this.reasons.addAll(it)}
        notifyDataSetChanged()
    }
}
