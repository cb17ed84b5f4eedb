/*
 * Shows the second-level moment tabs as a selectable list in which at most one tab is marked
 * selected. Selection lives in each MomentSecondTab's tab_selected flag, so the adapter and its
 * caller share the same tab objects. Both selectTab and a tap clear every flag, set the chosen
 * one, and redraw all rows. Only a tap reports the choice through the listener.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.bean.MomentSecondTab
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds

class MomentSubTabAdapter(val context: Context, val tabs: List<MomentSecondTab>?) : RecyclerView.Adapter<MomentSubTabAdapter.MomentSubTabHolder>() {

    /**
     * Receives the bound position and tab after a tap changes the selection; it is not called by
     * selectTab or when the tapped tab is already selected.
     */
    private var onTabSelectedListener: ((position: Int, tab: MomentSecondTab?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentSubTabHolder {
        return MomentSubTabHolder(LayoutInflater.from(context).inflate(LayoutIds.subTabLayout, parent, false))
    }

    override fun getItemCount(): Int {
        return tabs?.size ?: 0
    }

    fun setOnTabSelectedListener(listener: ((position: Int, tab: MomentSecondTab?) -> Unit)?) {
        onTabSelectedListener = listener
    }

    /**
     * Selects a tab without notifying the listener. An out-of-range position gives a null tab, so
     * all flags are cleared and no tab ends up selected.
     */
    fun selectTab(position: Int) {
        val tab = tabs?.getOrNull(position)
        if (tab != null && tab.tab_selected) {
            return
        }
        tabs?.forEach {
            it.tab_selected = false
        }
        tab?.tab_selected = true
        notifyDataSetChanged()
    }

    /**
     * The position is bounded by getItemCount, so get only runs on a non-null list with a valid
     * index.
     */
    override fun onBindViewHolder(holder: MomentSubTabHolder, position: Int) {
        val tab = tabs?.get(position)
        holder.title.text = tab?.tab_title

        // Every state sets typeface, color and background, so a reused holder never keeps the
        // other tab's style.
        if (tab != null && tab.tab_selected) {
            holder.title.typeface = Typeface.DEFAULT_BOLD
            holder.title.setTextColor(Color.parseColor("#008AFF"))
            holder.container.setBackgroundResource(DrawableIds.tab_background_selected)
        } else {
            holder.title.typeface = Typeface.DEFAULT
            holder.title.setTextColor(Color.parseColor("#99000000"))
            holder.container.setBackgroundResource(DrawableIds.tab_background_normal)
        }

        // The click uses the position and tab captured at this bind; notifyDataSetChanged rebinds
        // every row, so the captured values stay current.
        holder.itemView.setOnClickListener {
            if (tab != null && tab.tab_selected) {
                return@setOnClickListener
            }

            tabs?.forEach {
                it.tab_selected = false
            }
            tab?.tab_selected = true

            notifyDataSetChanged()
            onTabSelectedListener?.invoke(position, tab)
        }
    }

    class MomentSubTabHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val container = rootView.findViewById<LinearLayout>(ResourceIds.container)
        val title = rootView.findViewById<TextView>(ResourceIds.title)
    }
}
