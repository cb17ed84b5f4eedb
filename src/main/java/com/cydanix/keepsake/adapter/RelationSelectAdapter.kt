/*
 * Shows relation choices as a single-selection list whose selected flag lives on each
 * RelationBean. addData replaces the whole list and redraws it. A tap selects that row, deselects
 * the rest and redraws, then passes the tapped bean to the callback set with setListener.
 */
package com.cydanix.keepsake.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.keepsake.RelationBean
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.LayoutIds
import com.cydanix.keepsake.ViewIds
import com.daltavia.core.common.listeners.NoDoubleClickListener

class RelationSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: ((RelationBean) -> Unit)? = null
    var items = arrayListOf<RelationBean>()

    fun setListener(listener: (RelationBean) -> Unit) {
        this.listener = listener
    }

    /**
     * Clears first, so passing null empties the list instead of keeping the earlier relations.
     */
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

    fun getItem(position: Int) = items[position]

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = getItem(position)
        val holder = viewHolder as RelationSelectViewHolder
        // Both branches set a background, because a recycled view would otherwise keep the
        // previous row's selected look.
        if (bean.selected) {
            holder.nameText.setBackgroundResource(KeepsakeDrawables.selectedBg)
        } else {
            holder.nameText.setBackgroundResource(KeepsakeDrawables.unselectedBg)
        }
        holder.nameText.text = bean.relationName
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Selection uses the position captured at bind time. The callback fires after
                // notifyDataSetChanged, so a listener that reads items already sees the new
                // selection.
                items.forEachIndexed { index, relationBean ->
                    relationBean.selected = (index == position)
                }
                notifyDataSetChanged()
                listener?.invoke(bean)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.relationSelectItem,
                parent,
                false
            )
        return RelationSelectViewHolder(view)
    }

    class RelationSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(ViewIds.relationName)
    }
}
