/*
 * Lays out relation choices in fixed-size cells, sized so four fit across the screen, with one
 * selectable at a time. The width is computed once at construction from the screen width. On each
 * bind it is applied, with the fixed height, to the cell's layout params. Tapping an unselected
 * cell clears every flag, selects that cell, redraws and reports it, and every tap also goes to
 * the analytics click tracker.
 */
package com.cydanix.keepsake.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.keepsake.RelationBean
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.LayoutIds
import com.cydanix.keepsake.ViewIds
import com.daltavia.core.uikit.view.stateview.StateTextView

class RelationSelectDialogAdapter(context: Context) :
    RecyclerView.Adapter<RelationSelectDialogAdapter.RelationSelectViewHolder>() {
    private var listener: ((RelationBean?) -> Unit)? = null
    var items = arrayListOf<RelationBean>()
    private var itemWidth = dp2pxInt(100)
    private var itemHeight = dp2pxInt(35)
    var context: Context

    init {
        this.context = context
        // Four items per row
        itemWidth = (ScreenUtils2.getScreenWidth(context) - dp2pxInt(12) * 3 - dp2pxInt(16) * 2) / 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationSelectViewHolder {
        return RelationSelectViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.relationSelectDialogItem,
                parent,
                false
            )
        )
    }

    fun addData(list: List<RelationBean>?) {
        items.clear()
        list?.let {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: ((RelationBean?) -> Unit)?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RelationSelectViewHolder, position: Int) {
        // Layout params are changed in place, and a view with no params keeps its inflated size.
        val lp = holder.nameText.layoutParams
        lp?.width = itemWidth
        val lpHeight = holder.nameText.layoutParams
        lpHeight?.height = itemHeight
        // getOrNull returns null for an out-of-range position, which leaves a blank label, and the
        // listener may then receive null.
        val bean = items.getOrNull(position)
        if (bean?.selected == true) {
            holder.nameText?.setBackgroundResource(KeepsakeDrawables.relationSelectedBg)
        } else {
            holder.nameText?.setBackgroundResource(KeepsakeDrawables.relationUnselectedBg)
        }
        holder.nameText?.text = bean?.relationName ?: ""
        holder.nameText?.setOnClickListener {
            // Tapping the cell that is already selected only records the click, and the callback
            // is not called again.
            if (bean?.selected == true) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            items.forEach { relationBean ->
                relationBean.selected = false
            }
            bean?.selected = true
            notifyDataSetChanged()
            listener?.invoke(bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class RelationSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<StateTextView>(ViewIds.relationName)
    }
}
