/*
 * Lists room backgrounds, each with an image and a title button that marks whether its bg_id
 * equals selectedBgId. setItems copies the given items into the adapter's own list, and both
 * setItems and setSelectedId redraw every row. Tapping a title only reports the item to the click
 * callback; the adapter never changes the selection itself. So the highlight moves only when
 * setSelectedId or setItems is called.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import collections.ListUtils
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomBgItemBean
import com.cydanix.dranolor.dranolor_api.databinding.ItemPublicLiveOwnRoomBackgroundBinding

class PublicLiveOwnRoomBackgroundAdapter:RecyclerView.Adapter<PublicLiveOwnRoomBackgroundAdapter.BackgroundViewHolder>() {
    /**
     * This is the adapter's own list, so later changes to the list passed into setItems do not
     * reach the adapter.
     */
    private val items = arrayListOf<PublicLiveOwnRoomBgItemBean>()
    private var onItemClickListener:((PublicLiveOwnRoomBgItemBean)->Unit)? = null
    /**
     * It starts at 0, so before any call to setItems or setSelectedId, an item whose bg_id is 0
     * counts as selected.
     */
    private var selectedBgId:Int = 0
    class BackgroundViewHolder(val binding:ItemPublicLiveOwnRoomBackgroundBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPublicLiveOwnRoomBackgroundBinding.inflate(inflater, parent, false)
        return BackgroundViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    fun setOnItemClickListener(listener: ((PublicLiveOwnRoomBgItemBean) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun setSelectedId(bgId:Int) {
        this.selectedBgId = bgId
        notifyDataSetChanged()
    }

    fun setItems(items:List<PublicLiveOwnRoomBgItemBean>?, selectedBgId: Int) {
        this.items.clear()
        // A null list leaves the adapter empty.
        if(items != null) {
            this.items.addAll(items)
        }
        this.selectedBgId = selectedBgId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        // When getItem yields null for this position, the holder keeps whatever a previous bind
        // left on it.
        val item = ListUtils.getItem(items, position) ?: return
        val isSelected = item.bg_id == selectedBgId
        ImageLoader.loadUrl(holder.binding.backgroundImage, item.bg_url)
        // The chosen look is driven by the views' selected state, not by colours set in this
        // method.
        holder.binding.dividerView.isSelected = isSelected
        holder.binding.titleText.isSelected = isSelected
        holder.binding.titleText.text = if(isSelected) "使用中" else  "选择"
        // The callback field is read at click time, so a listener set after binding still receives
        // taps.
        holder.binding.titleText.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }
}
