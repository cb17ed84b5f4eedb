/*
 * Shows uploaded songs as rows with a cover, a name and a detail line combining duration, file
 * size and singer. A single row layout is used, and views are looked up by id when each holder is
 * created. A tap on a row sends the adapter, the bound Song and its position to a lambda set
 * through setItemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.utils.Song

import image.loadImage

import app.util.TimeFormatter as DateUtils2

class PublicLiveMusicUploadAdapter(
    var context: Context,
    val songs: List<Song>?
) : RecyclerView.Adapter<PublicLiveMusicUploadAdapter.FirstCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(ResourceIds2.public_live_item_music_upload, parent, false)
        return FirstCategoryViewHolder(view)
    }

    class FirstCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * cover is non-null, so the layout must contain this id, while the two text views may be
         * absent.
         */
        val cover: ImageView = view.findViewById(DranoLorApiConstants.iv_cover)
        val nameView: TextView? = view.findViewById(DranoLorApiConstants.tv_name)
        val detailView: TextView? = view.findViewById(DranoLorApiConstants.tv_desc)
    }

    /**
     * Stays null until set; taps are ignored until then.
     */
    private var itemClickListener: ((PublicLiveMusicUploadAdapter, Song?, Int) -> Unit)? =
        null

    override fun getItemCount(): Int {
        return songs?.size ?: 0
    }

    fun setItemClickListener(itemClickListener: ((PublicLiveMusicUploadAdapter, Song?, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: FirstCategoryViewHolder, position: Int) {
        val item = songs?.getOrNull(position)
        holder.cover.loadImage(item?.image)
        holder.nameView?.text = item?.name
        // Duration is treated as milliseconds and cut to whole seconds before formatting: 185000
        // becomes 185 seconds. Size is turned into a readable file size with the platform
        // Formatter. A null field shows up in the text as the interpolated null.
        holder.detailView?.text = "时长  ${item?.takeIf { item.duration != null }?.duration?.toInt()
            ?.let { DateUtils2.formatSecondsChinese(it / 1000) }}" +
                " 大小${item?.takeIf { item != null }?.size
                    ?.let { Formatter.formatFileSize(context, it) }}" +
                " 作者${item?.takeIf { item != null }?.singer}"
        // The position is the one captured when this row was bound.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(
                this@PublicLiveMusicUploadAdapter, item, position
            )
        }
    }
}
