/*
 * Shows sticker images from a list of URLs, each loaded with a placeholder, a 9dp value converted
 * to pixels and automatic cache selection. The context and stickerUrls fields are set from
 * outside: context is used both to inflate items and for the dp-to-pixel conversion, and
 * stickerUrls decides the item count.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.generated.AppResourceIds
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.image2.CacheType
import app.image2.ImageLoader
import com.luck.picture.lib.tools.ScreenUtils

class MomentPublicStickerAdapter() :
    RecyclerView.Adapter<MomentPublicStickerAdapter.ItemViewHolder>() {

    /**
     * Must be set before the first onCreateViewHolder, because inflation and the dp conversion
     * both read it.
     */
    var context: Context? = null

    /**
     * A null list shows no items, and replacing the list needs a notify call before the
     * RecyclerView shows the change.
     */
    var stickerUrls: ArrayList<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(LibraryResourceIds.stickerItemLayout, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return stickerUrls?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        ImageLoader.loadUrl(
            holder.imageView,
            stickerUrls?.get(position),
            AppResourceIds.stickerPlaceholder,
            false,
            ScreenUtils.dip2px(context, 9.0f),
            cacheType = CacheType.AUTO
        )
        holder.itemView.setOnClickListener {

        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val imageView: ImageView = view.findViewById(ResourceIdTable.stickerImage)
    }
}
