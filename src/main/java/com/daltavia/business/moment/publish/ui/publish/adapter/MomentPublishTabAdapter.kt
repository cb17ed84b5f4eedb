/*
 * Shows the post-type tabs and lets only one be selected at a time. The selection is not stored in
 * the adapter; it is the selected flag on each PublishTabBean in tabs. A click clears every flag,
 * sets the clicked one, redraws all rows and then reports position and bean to the registered
 * listener.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import com.daltavia.business.moment.publish.ui.publish.bean.PublishTabBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 发布动态类型选择 Tab
 *
 */
class MomentPublishTabAdapter(
    private val context: Context, val tabs: List<PublishTabBean>?) :
    RecyclerView.Adapter<MomentPublishTabAdapter.TabItemViewHolder>() {

    /** Tab 点击回调 */
    private var tabSelectedListener: ((position: Int, bean: PublishTabBean?) -> Unit)? = null

    /**
     * Passing null removes the callback. Later clicks still change the selection but notify
     * nobody.
     */
    fun setOnTabSelectedListener(listener: ((position: Int, bean: PublishTabBean?) -> Unit)?) {
        tabSelectedListener = listener
    }

    class TabItemViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        internal val title: TextView = view.findViewById(ResourceIdTable.tv_tab_title)
        internal val indicator: TextView = view.findViewById(ResourceIdTable.tv_tab_indicator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LibraryResourceIds.moment_publish_tab_item, parent, false)
        return TabItemViewHolder(view)
    }

    /**
     * A null tabs list shows no rows.
     */
    override fun getItemCount() = tabs?.size ?: 0

    override fun onBindViewHolder(holder: TabItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // getOrNull returns null for an out-of-range position, and that row then shows no title
        // and the unselected style.
        val bean = if (tabs != null) tabs.getOrNull(position) else null
        holder.title.text = bean?.name

        val selected = bean?.selected == true
        if (selected) {
            holder.indicator.visibility = View.VISIBLE;
            holder.title.setTextColor(Color.WHITE)
        } else {
            holder.indicator.visibility = View.INVISIBLE
            holder.title.setTextColor(Color.parseColor("#999999"))
        }

        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // A click on the tab that is already selected does nothing and does not fire the
                // listener again.
                if (bean!= null && bean.selected) return

                tabs?.forEach { it.selected = false }
                bean?.selected = true

                // Refreshes all rows so the tab selected before also loses its indicator and white
                // text.
                notifyDataSetChanged()

                // Uses the position captured when this row was bound.
                tabSelectedListener?.invoke(position, bean)
            }
        })
    }
}
