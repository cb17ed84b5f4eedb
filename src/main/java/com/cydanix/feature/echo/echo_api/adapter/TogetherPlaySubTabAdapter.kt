/*
 * Renders sub-tabs as text rows and tracks which one is chosen through each RoomTabItem's
 * tab_selected flag, changed in place on the caller's list. Both selectTab and a row tap clear
 * every flag, set one, and rebind all rows. onBindViewHolder then styles each row from its flag.
 * Only a tap reports the change, through the listener from setOnTabSelectedListener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import com.daltavia.core.uikit.view.stateview.StateTextView
import resources.R

class TogetherPlaySubTabAdapter(
    private val context: Context,
    private val tabs: List<RoomTabItem>?
) : RecyclerView.Adapter<TogetherPlaySubTabAdapter.TogetherPlayTabHolder>() {
    /**
     * Receives the bound position and item after a tap changes the selection; when null, taps
     * still restyle rows but report nothing.
     */
    private var onTabSelectedListener: ((position: Int, tab: RoomTabItem?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TogetherPlayTabHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.together_play_sub_tab_item,
            parent,
            false
        )
        return TogetherPlayTabHolder(view)
    }

    /**
     * A null list yields zero rows, so onBindViewHolder never runs while tabs is null.
     */
    override fun getItemCount(): Int = tabs?.size ?: 0

    fun setOnTabSelectedListener(listener: ((Int, RoomTabItem?) -> Unit)?) {
        onTabSelectedListener = listener
    }

    // Marks the tab at the given position as the only selected one, without notifying the listener
    fun selectTab(position: Int) {
        // getOrNull leaves currentTab null for an out-of-range position, so the loop below clears
        // every flag and no tab ends up selected.
        val currentTab = tabs?.getOrNull(position)
        // Reselecting the current tab skips the full rebind.
        if (currentTab?.tab_selected == true) {
            return
        }
        tabs?.forEach {
            it.tab_selected = false
        }
        currentTab?.tab_selected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TogetherPlayTabHolder, position: Int) {
        val tab = tabs?.get(position)
        holder.titleView.text = tab?.name
        // The same colour is set for the normal and pressed backgrounds, so pressing a row does
        // not change how it looks.
        if (tab?.tab_selected == true) {
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD)
            holder.titleView.setTextColor(Color.parseColor("#333333"))
            holder.titleView.setNormalBackgroundColor(Color.parseColor("#5CD7FF"))
            holder.titleView.setPressedBackgroundColor(Color.parseColor("#5CD7FF"))
        } else {
            holder.titleView.setTypeface(Typeface.DEFAULT)
            holder.titleView.setTextColor(Color.parseColor("#989898"))
            holder.titleView.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
            holder.titleView.setPressedBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // Captures tab and position from this bind; tapping the selected row does nothing,
        // otherwise flags are reset, rows rebound, and only then the listener called.
        holder.itemView.setOnClickListener {
            if (tab?.tab_selected != true) {
                tabs?.forEach {
                    it.tab_selected = false
                }
                tab?.tab_selected = true
                notifyDataSetChanged()
                onTabSelectedListener?.invoke(position, tab)
            }
        }
    }

    class TogetherPlayTabHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val titleView: StateTextView = rootView.findViewById(R.id.subTabTitle)
    }
}
