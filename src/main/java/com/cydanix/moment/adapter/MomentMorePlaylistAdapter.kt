/*
 * Shows MomentTopEnterBean entries as rows with an icon and a nickname, and only the first row
 * gets the extra image. setData swaps in a whole new list and redraws every row. A tap goes
 * through NoDoubleClickListener to the callback from setOnItemClickListener.
 */
package com.cydanix.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.bean.MomentTopEnterBean
import com.daltavia.business.moment.databinding.ItemMorePlayListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader

class MomentMorePlaylistAdapter : RecyclerView.Adapter<MomentMorePlaylistAdapter.ItemGameEnterHolder>() {
    /**
     * Starts empty and setData only assigns a non-null list, but getItemCount still falls back to
     * 0 if this is null.
     */
    private var items: List<MomentTopEnterBean>? = ArrayList()
    private var onItemClick: ((MomentTopEnterBean) -> Unit)? = null

    class ItemGameEnterHolder(val binding: ItemMorePlayListBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: ((MomentTopEnterBean) -> Unit)?) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGameEnterHolder {
        val binding = ItemMorePlayListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemGameEnterHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemGameEnterHolder, position: Int) {
        val bean = items?.get(position)
        holder.binding.apply {
            ImageLoader.loadImage(shapeableImageView, bean?.icon)
            textView.text = bean?.nickname
            // Both branches set visibility because holders are recycled, so a holder reused from
            // row 0 would otherwise keep its image visible on other rows.
            imageView.visibility = if (position == 0) View.VISIBLE else View.GONE

            // A new listener is set on every bind, replacing the one from the holder's previous
            // row, so a tap reports the bean now shown in that row.
            root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    bean?.let {
                        // The callback is read at tap time, so a listener set after binding still
                        // gets the tap.
                        onItemClick?.invoke(it)
                    }
                }
            })
        }
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * without any notification.
     */
    fun setData(list: List<MomentTopEnterBean>) {
        items = list
        notifyDataSetChanged()
    }

}
