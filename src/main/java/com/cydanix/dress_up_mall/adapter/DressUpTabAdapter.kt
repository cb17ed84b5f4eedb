/*
 * Renders a fixed list of tabs whose tab_selected flags decide each row's style, and a tap moves
 * that flag to the tapped tab. The adapter keeps no selection of its own: the flags inside tabs
 * are the state, shared with whoever built the list. A tap redraws all rows before calling the
 * listener from setOnTabSelectedListener.
 */
package com.cydanix.dress_up_mall.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dress_up_mall.bean.DressUpTabItem
import resources3.LayoutIds
import resources3.ViewIds

class DressUpTabAdapter(val context: Context, val tabs: List<DressUpTabItem>) :
    RecyclerView.Adapter<DressUpTabAdapter.DressUpTabHolder>() {

    private var onTabSelected:((index:Int, item:DressUpTabItem)->Unit)? = null

    fun setOnTabSelectedListener(l:((index:Int, item:DressUpTabItem)->Unit)?){
        this.onTabSelected = l
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DressUpTabHolder {
        val v = LayoutInflater.from(this@DressUpTabAdapter.context)
            .inflate(LayoutIds.layoutForm, parent, false)
        return DressUpTabHolder(v)
    }

    override fun getItemCount(): Int {
        return tabs?.size ?: 0;
    }

    /**
     * Selected tabs get bold white 14sp text and a visible indicator; others get regular
     * semi-transparent white 12sp text, and GONE removes the indicator from layout.
     */
    override fun onBindViewHolder(holder: DressUpTabHolder, position: Int) {
        val item = tabs[position]
        holder.nameView.text = item?.name
        if(item?.tab_selected == true){
            holder.nameView.typeface = Typeface.DEFAULT_BOLD
            holder.nameView.setTextColor(Color.WHITE)
            holder.nameView.textSize = 14f
            holder.indicator.visibility = View.VISIBLE
        }else{
            holder.nameView.typeface = Typeface.DEFAULT
            holder.nameView.setTextColor(Color.parseColor("#80FFFFFF"))
            holder.nameView.textSize = 12f
            holder.indicator.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // Tapping the tab that is already selected does nothing. Otherwise every flag is
            // cleared, the tapped one is set and the list is redrawn, and only then is the
            // listener told the index and item.
            if(!item.tab_selected){
                tabs?.forEach { tabItem->
                    tabItem.tab_selected = false
                }
                item.tab_selected = true
                notifyDataSetChanged()
                this@DressUpTabAdapter.onTabSelected?.invoke(position, item)
            }

        }
    }

    class DressUpTabHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        var nameView: TextView = rootView.findViewById(ViewIds.widgetSlot25)
        var indicator: View = rootView.findViewById(ViewIds.widgetSlot43)
    }
}
