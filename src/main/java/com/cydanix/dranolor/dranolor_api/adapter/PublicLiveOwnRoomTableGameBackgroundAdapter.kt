/*
 * Lists table game decorations, each with an image and a title button that marks whether its
 * table_decoration_id equals selectedId. setItems replaces the adapter's own list and the
 * selection together, and setSelectedId changes only the selection. Both redraw every row. A tap
 * on a title passes the item to the click callback and changes nothing here. The highlight
 * therefore moves only when the caller sets a new id.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import collections.ListUtils
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomTableDecorationItemBean
import com.cydanix.dranolor.dranolor_api.databinding.ItemPublicLiveOwnRoomTableGameBackgroundBinding

class PublicLiveOwnRoomTableGameBackgroundAdapter:RecyclerView.Adapter<PublicLiveOwnRoomTableGameBackgroundAdapter.TableDecorationViewHolder>() {
    /**
     * The list is owned by the adapter, so setItems copies the caller's elements in, and later
     * edits to the caller's list are not seen.
     */
    private val items = arrayListOf<PublicLiveOwnRoomTableDecorationItemBean>()
    private var onItemClickListener:((PublicLiveOwnRoomTableDecorationItemBean)->Unit)? = null
    /**
     * The default is 0, so until an id is set, any decoration whose table_decoration_id is 0 is
     * drawn as selected.
     */
    private var selectedId:Int = 0
    class TableDecorationViewHolder(val binding:ItemPublicLiveOwnRoomTableGameBackgroundBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableDecorationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPublicLiveOwnRoomTableGameBackgroundBinding.inflate(inflater, parent, false)
        return TableDecorationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    fun setOnItemClickListener(listener: ((PublicLiveOwnRoomTableDecorationItemBean) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun setSelectedId(tableDecorationId:Int) {
        this.selectedId = tableDecorationId
        notifyDataSetChanged()
    }

    /**
     * The old items are cleared first, so passing null empties the list instead of keeping the
     * previous items.
     */
    fun setItems(items:List<PublicLiveOwnRoomTableDecorationItemBean>?, selectedId: Int) {
        this.items.clear()
        if(items != null) {
            this.items.addAll(items)
        }
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TableDecorationViewHolder, position: Int) {
        // When getItem yields null for this position, the method returns before touching the
        // views, so a recycled holder keeps its earlier content.
        val item = ListUtils.getItem(items, position) ?: return
        // Matching is by id, not by position, so a selected decoration stays marked after a
        // reorder as long as its id is unchanged.
        val isSelected = item.table_decoration_id == selectedId
        ImageLoader.loadUrl(holder.binding.backgroundImage, item.table_decoration_url)
        holder.binding.dividerView.isSelected = isSelected
        holder.binding.titleText.isSelected = isSelected
        holder.binding.titleText.text = if(isSelected) "使用中" else  "选择"
        // The listener is read when the click happens, so replacing it later also affects rows
        // already bound.
        holder.binding.titleText.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }
}
