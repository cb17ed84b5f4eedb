/*
 * Shows evaluation tags in fixed-width cells, three to a screen row. Selection state is stored on
 * the shared EvaluateBean objects rather than in the adapter. A tap toggles or moves the selection
 * so that it leaves at most one bean selected. It then redraws every row and calls
 * selectionListener, so the owner can read getSelectedItems.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.EvaluateBean
import com.daltavia.core.uikit.view.stateview.StateTextView

class EvaluateListAdapter(var context: Context, var items: List<EvaluateBean>?)
    : RecyclerView.Adapter<EvaluateListAdapter.EvaluateHolder>() {

    class EvaluateHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: StateTextView = view.findViewById(DranoLorApiConstants.textViewId)
    }

    var selectionListener: (() -> Unit)? = null
    var itemWidth: Int

    /**
     * Removes two 12dp and two 16dp margins from the screen width before dividing by three. For
     * example, at 1080px and density 3: 1080 − 72 − 96 = 912, and 912 / 3 = 304px per item.
     */
    init {
        // Three items per row
        itemWidth = (ScreenUtils2.screenWidth(context) - 12.dp2pxInt() * 2 - 16.dp2pxInt() * 2) / 3
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Builds a new list on each call, which is empty when items is null.
     */
    fun getSelectedItems(): List<EvaluateBean> {
        val list = mutableListOf<EvaluateBean>()
        items?.forEach {
            if (it.selected == true) {
                list.add(it)
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluateHolder {
        val view = LayoutInflater.from(context).inflate(ResourceIds2.evaluateItemLayout, parent, false)
        return EvaluateHolder(view)
    }

    /**
     * When the params are not RecyclerView.LayoutParams, the width and margin are left unchanged.
     */
    override fun onBindViewHolder(holder: EvaluateHolder, position: Int) {
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            width = itemWidth
            setMarginEnd(12.dp2pxInt())
        }
        val bean = items?.get(position)
        holder.textView.text = bean?.evaluate
        if (bean?.selected == true) {
            holder.textView.setTextColor(Color.parseColor("#0089FF"))
            holder.textView.setNormalStrokeColor(Color.parseColor("#0089FF"))
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"))
            holder.textView.setNormalStrokeColor(Color.parseColor("#DCDCDC"))
        }
        // The listener captures this position's bean, so each rebind replaces it.
        holder.textView.setOnClickListener { onEvaluateClick(bean) }
    }

    /**
     * Tapping a selected bean only deselects it. Otherwise every bean is cleared first and then
     * this one is set. A full refresh is needed because other rows may change colour.
     */
    private fun onEvaluateClick(b: EvaluateBean?) {
        if (b?.selected == true) {
            b.selected = false
        } else {
            items?.forEach { it.selected = false }
            b?.selected = true
        }
        notifyDataSetChanged()
        selectionListener?.invoke()
    }
}
