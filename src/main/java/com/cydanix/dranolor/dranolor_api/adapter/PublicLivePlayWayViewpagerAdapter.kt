/*
 * Pages through play-way entries. Each page is a nested four-column grid, backed by its own
 * PublicLivePlayWayListAdapter built from one inner list. The page count equals the number of
 * inner lists. Taps inside a grid are passed up to this adapter's itemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.PlayWaysBean

class PublicLivePlayWayViewpagerAdapter(
    private val context: Context,
    private val data: List<List<PlayWaysBean>>
) : RecyclerView.Adapter<PublicLivePlayWayViewpagerAdapter.PlayWayListHolder>() {

    /**
     * Receives taps from every page's inner grid. It is read only when a tap happens, so it can be
     * set after pages are bound.
     */
    var itemClickListener: ((PlayWaysBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PlayWayListHolder, position: Int) {
        val playWays = data[position]
        // A fresh inner adapter on each bind means a recycled page never keeps the previous page's
        // items.
        val adapter = PublicLivePlayWayListAdapter(context, playWays)
        holder.recyclerView.run {
            // Replaced on every bind, so each page gets a new four-span grid.
            layoutManager = GridLayoutManager(this@PublicLivePlayWayViewpagerAdapter.context, 4)
            // A recycled holder already carries the spacing decoration
            if (itemDecorationCount == 0) {
                addItemDecoration(HorizontalSpacingItemDecoration(dpToPx(20)))
            }
            this.adapter = adapter
        }
        // Wired up after the adapter is attached. This order is harmless because the relay reads
        // the outer listener only at tap time.
        adapter.itemClickListener = { item ->
            itemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayWayListHolder {
        return PlayWayListHolder(
            LayoutInflater.from(context).inflate(ResourceIds2.playWayListLayout, parent, false)
        )
    }

    class PlayWayListHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView = view.findViewById<RecyclerView>(DranoLorApiConstants.playWayRecycler)
    }
}
