/*
 * Shows a list of top-entry icons, each loaded from its bean's icon and passing clicks to a
 * callback. The caller must set context before any holder is created, because inflation uses it
 * rather than the parent's context. If beans is null the list shows zero items, and if
 * clickListener is null taps do nothing.
 */
package com.daltavia.business.moment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.daltavia.business.moment.bean.MomentTopEnterBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * Describe: 动态界面顶部入口
 */
class MomentTopEnterAdapter : RecyclerView.Adapter<MomentTopEnterAdapter.ItemTopEnterHolder>() {

    /**
     * Must be assigned before the first onCreateViewHolder call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    var beans: MutableList<MomentTopEnterBean>? = null
    var clickListener: ((MomentTopEnterBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemTopEnterHolder, position: Int) {
        val bean = beans?.get(position)

        // 标签图标
        ImageLoader.loadImage(holder.icon, bean?.icon)

        // NoDoubleClickListener filters repeated taps, and the callback gets the bean captured at
        // bind time.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                bean?.let {
                    clickListener?.invoke(bean)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopEnterHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.moment_item_top_enter, parent, false)
        return ItemTopEnterHolder(view)
    }

    class ItemTopEnterHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        val icon: ImageView? = rootView.findViewById(ResourceIds.iv_top_enter_icon)

    }

}
