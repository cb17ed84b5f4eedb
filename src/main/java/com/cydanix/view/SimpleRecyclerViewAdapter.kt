/*
 * Backs a RecyclerView with a list of items, and has each holder bind the item at its position.
 */
package com.cydanix.view

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewAdapter<T> : RecyclerView.Adapter<SimpleRecyclerViewHolder<T>>() {
    val items: ArrayList<T> = arrayListOf()
    
    override fun getItemCount(): Int {
        return items.size
    }
    
    /**
     * Null or empty input is ignored, so setData never clears the list. Otherwise it replaces
     * every item and redraws the whole list.
     */
    fun setData(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
    
    fun addData(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        items.addAll(list)
        notifyDataSetChanged()
    }
    
    override fun onBindViewHolder(holderRecycler: SimpleRecyclerViewHolder<T>, position: Int) {
        holderRecycler.bind(items[position], position)
    }
    
}
