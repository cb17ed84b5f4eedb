/*
 * Shows a row of image thumbnails from a list of URLs, each forced to a square of 40 dp converted
 * to pixels. Each bind hands loading to ImageLoader. A tap on any thumbnail fires the same
 * no-argument clickListener, so callers learn that an image was tapped but not which one.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 动态图片缩略图列表 Adapter。
 */
class MomentImagesAdapter(
    private val context: Context,
    private val imageUrls: List<String>?,
) : RecyclerView.Adapter<MomentImagesAdapter.ImageHolder>() {

    /**
     * 点击任一图片时回调。
     */
    var clickListener: (() -> Unit)? = null

    /**
     * Converted to pixels up front so binds reuse the number; the init block assigns the same
     * value again.
     */
    private var imageSize = 40.dpToPx()

    init {
        imageSize = 40.dpToPx()
    }

    /** ViewHolder 工厂方法：创建 `momentImageItemLayout`。 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val itemView = LayoutInflater.from(context).inflate(ResourceIds2.momentImageItemLayout, parent, false)
        return ImageHolder(itemView)
    }

    /** 行数：图片 URL 数量。 */
    override fun getItemCount(): Int = imageUrls?.size ?: 0

    /**
     * 绑定单张图片：
     * - 统一设置缩略图尺寸。
     * - 交给 [ImageLoader.loadImage] 加载图片。
     * - 点击触发 [clickListener]。
     */
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Width and height both use imageSize, so thumbnails are square whatever the item layout
        // declares.
        holder.imageView.layoutParams.width = imageSize
        holder.imageView.layoutParams.height= imageSize
        // A null list yields zero rows, so get is reached only with a valid index, and elements
        // are non-null Strings.
        val imageUrl = imageUrls?.get(position)
        ImageLoader.loadImage(holder.imageView, imageUrl)
        // NoDoubleClickListener filters repeated taps before onNoDoubleClick runs; each bind
        // installs a fresh listener object, replacing the old one.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickListener?.invoke()
            }
        })
    }

    /** 图片缩略图 ViewHolder。 */
    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(DranoLorApiConstants.momentImageView)
    }
}
