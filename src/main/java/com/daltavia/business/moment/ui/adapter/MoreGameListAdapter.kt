/*
 * RecyclerView adapter that shows MomentTopEnterBean entries as rounded icons with nicknames and
 * reports taps to a single listener. setData replaces the whole list and redraws every row.
 * onBindViewHolder fills a row and attaches its click handler.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.bean.MomentTopEnterBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.resources3.LayoutIds
import app.resources3.ResourceIds

class MoreGameListAdapter : RecyclerView.Adapter<MoreGameListAdapter.MoreGameViewHolder>() {

    /**
     * Holds the adapter's own copy of the entries. Changes to a list passed to setData show only
     * after setData is called again.
     */
    private val items = mutableListOf<MomentTopEnterBean>()

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: MoreGameViewHolder, position: Int) {
        val item = this.items[position]
        // The corner radius is 8 dp, converted to pixels for the device.
        ImageLoader.loadImage(holder.icon, item.icon, cornerRadius = 8.dp2pxInt)
        holder.nickname?.text = item.nickname

        // Each bind attaches a new handler that replaces the one left on a recycled view, so a tap
        // reports the item last bound to that row. The listener is read at tap time, so it may be
        // set after binding.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onItemClick(item)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreGameViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.moreGameListItem, parent, false)
        return MoreGameViewHolder(view)
    }

    fun setData(list: List<MomentTopEnterBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class MoreGameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are null if the layout lacks the id. The nickname is then skipped by the safe
         * call.
         */
        var icon: ImageView? = itemView.findViewById(ResourceIds.gameIcon)
        var nickname: TextView? = itemView.findViewById(ResourceIds.nickname)
    }

    interface OnItemClickListener {
        fun onItemClick(item: MomentTopEnterBean)
    }
}
