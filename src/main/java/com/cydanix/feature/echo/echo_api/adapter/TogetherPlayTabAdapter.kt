/*
 * Renders top-level tabs as rows with a title and an icon, and tracks the chosen one through each
 * RoomTabItem's tab_selected flag on the caller's list. selectTab and a row tap both clear every
 * flag, set one, and rebind all rows. onBindViewHolder then gives the selected row bold text, the
 * selected background and selected_icon. Every other row gets plain text, no background and
 * unselected_icon. Only taps reach the listener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import app.image2.ImageLoader
import resources.R

class TogetherPlayTabAdapter(private val context: Context, private val tabs: List<RoomTabItem>) : RecyclerView.Adapter<TogetherPlayTabAdapter.TogetherPlayTabHolder>() {
    private var onTabSelectedListener: ((position: Int, tab: RoomTabItem?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TogetherPlayTabHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.together_play_tab_item, parent, false)
        return TogetherPlayTabHolder(view)
    }

    /**
     * The list is non-null here, unlike the sub-tab adapter, so no empty fallback is needed.
     */
    override fun getItemCount(): Int = tabs.size

    fun setOnTabSelectedListener(listener: ((Int, RoomTabItem?) -> Unit)?) {
        onTabSelectedListener = listener
    }

    // Marks the tab at the given position as the only selected one, without notifying the listener
    fun selectTab(position: Int) {
        // Direct indexing means a position outside the list throws IndexOutOfBoundsException
        // instead of being ignored.
        val currentTab = tabs[position]
        if (currentTab.tab_selected) {
            return
        }
        tabs.forEach {
            it.tab_selected = false
        }
        currentTab.tab_selected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TogetherPlayTabHolder, position: Int) {
        // Elements of the non-null list are non-null, so the safe calls below only satisfy the
        // nullable declaration.
        val tab: RoomTabItem? = tabs[position]
        holder.titleView.text = tab?.name
        if (tab?.tab_selected == true) {
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD)
            holder.titleView.setTextColor(Color.parseColor("#333533"))
            holder.container.setBackgroundResource(R.drawable.selected_tab_background)
            // The check above smart-casts tab to non-null in this branch, so selected_icon is read
            // without a safe call.
            ImageLoader.loadImage(holder.iconView, tab.selected_icon)
        } else {
            holder.titleView.setTypeface(Typeface.DEFAULT)
            holder.titleView.setTextColor(Color.parseColor("#333333"))
            // Clearing the background is needed because a recycled holder may still carry the
            // selected drawable from an earlier bind.
            holder.container.background = null
            ImageLoader.loadImage(holder.iconView, tab?.unselected_icon)
        }
        // Captures tab and position from this bind; a tap on the selected row is ignored, other
        // taps move the selection, rebind every row, then notify the listener.
        holder.itemView.setOnClickListener {
            if (tab?.tab_selected != true) {
                tabs.forEach {
                    it.tab_selected = false
                }
                tab?.tab_selected = true
                notifyDataSetChanged()
                onTabSelectedListener?.invoke(position, tab)
            }
        }
    }

    class TogetherPlayTabHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val titleView: TextView = rootView.findViewById(R.id.tabTitle)
        val container: LinearLayout = rootView.findViewById(R.id.tabContainer)
        val iconView: ImageView = rootView.findViewById(R.id.tabIcon)
    }
}
