/*
 * Shows a list of image URLs as swipeable pages, loading one URL per item into the item's image
 * view and reporting taps back with the item's position. The host must set context before any view
 * is created, and fills imageUrls and itemClickCallback; a null list gives zero items. Click
 * listeners are attached on bind and cleared on recycle.
 */
package com.daltavia.core.uikit.component.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import com.bm.library.PhotoView
import com.daltavia.core.common.listeners.NoDoubleClickListener

class UiKitPicturePreviewVp2Adapter : RecyclerView.Adapter<UiKitPicturePreviewVp2Adapter.PreviewViewHolder>() {
    /**
     * Must be set before the first onCreateViewHolder, because inflation reads it; reading it
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var imageUrls: MutableList<String>? = null
    var itemClickCallback:((Int)->Unit)?=null

    override fun onViewRecycled(holder: PreviewViewHolder) {
        super.onViewRecycled(holder)
        // Dropping the listener means a recycled view keeps no reference to the callback until it
        // is bound again.
        holder.itemView.setOnClickListener(null)
    }
    override fun getItemCount() = imageUrls?.size ?: 0
    override fun onBindViewHolder(holder: PreviewViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // getOrNull hands the loader null instead of throwing when the list shrank below this
        // position.
        ImageLoader.loadUrl(holder.imageView, imageUrls?.getOrNull(position))
        (holder.imageView as? PhotoView)?.enable()
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                itemClickCallback?.invoke(position)
            }
        })
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PreviewViewHolder {
        return PreviewViewHolder(LayoutInflater.from(context).inflate(LayoutIds.picturePreviewItem, viewGroup, false))
    }
    class PreviewViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(ViewIds.previewImage)
    }
}
