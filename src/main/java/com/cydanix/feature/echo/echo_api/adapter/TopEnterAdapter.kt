/*
 * Shows a list of entry icons, each loaded with ImageLoader from its TopEnterBean's icon. It hands
 * the tapped bean to the callback given at construction. Taps go through NoDoubleClickListener's
 * onNoDoubleClick rather than a plain click listener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.TopEnterBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import resources.R

class TopEnterAdapter(
    private var context: Context,
    private var beans: List<TopEnterBean>?,
    private var onItemClickListener: ((TopEnterBean) -> Unit)?
) : RecyclerView.Adapter<TopEnterAdapter.ItemTopEnterHolder>() {

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never reached with beans null.
        return beans?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemTopEnterHolder, position: Int) {
        val bean = beans?.get(position)
        ImageLoader.loadImage(holder.iconView, bean?.icon)
        // The bean is captured at bind time; a null bean or a null callback turns the tap into a
        // no-op.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                bean?.let {
                    onItemClickListener?.invoke(it)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopEnterHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.top_enter_item, parent, false)
        return ItemTopEnterHolder(view)
    }


    class ItemTopEnterHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val iconView: ImageView = rootView.findViewById(R.id.topEnterIcon)
    }
}
