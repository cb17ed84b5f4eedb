/*
 * A RecyclerView adapter that draws one dot per bean and highlights the single selected one. The
 * `selected` flag lives on the beans themselves, so the adapter changes the caller's objects in
 * place. `selectBean` and `updateBeans` set that flag and then rebind every row, and
 * `onBindViewHolder` picks each dot's background from it.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.pretendcp.bean.DotIndicatorBean

class PublicLiveDotsIndicatorAdapter(mList: List<DotIndicatorBean>?) :
    RecyclerView.Adapter<PublicLiveDotsIndicatorAdapter.DotIndicatorItem>() {

    /**
     * Holds only the inflated dot view, because binding just sets the background of `itemView`.
     */
    class DotIndicatorItem(view: View) : RecyclerView.ViewHolder(view)

    var beans: List<DotIndicatorBean>? = null

    init {
        beans = mList
    }

    /**
     * Swaps in a new list and marks `position` in it, so a new list never keeps a selection from
     * the old one.
     */
    fun updateBeans(mList: List<DotIndicatorBean>?, position: Int) {
        beans = mList
        selectBean(position)
    }

    override fun onBindViewHolder(holder: DotIndicatorItem, position: Int) {
        holder.itemView.setBackgroundResource(
            if (beans?.getOrNull(position)?.selected == true) {
                ResourceIds.shape_pretend_cp_love_bg
            } else {
                ResourceIds.shape_pretend_cp_love_bg2
            }
        )
    }

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotIndicatorItem {
        return DotIndicatorItem(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.item_dots_indicator, parent, false)
        )
    }

    /**
     * Clears every flag first, so at most one dot is ever selected. A position out of range, such
     * as 5 in a list of 3, leaves no dot selected.
     */
    fun selectBean(position: Int) {
        beans?.forEach {
            it.selected = false
        }
        beans?.getOrNull(position)?.selected = true
        // Rebinds every row, because both the old and the new selected dot change background.
        notifyDataSetChanged()
    }
}
