/*
 * RecyclerView adapter for the picked media tiles of a post, where each Uri's path is read as a
 * local file. Images load through Glide, while a video gets a generated cover and a play icon.
 * While there are fewer images than maxCount, getItemCount adds a trailing add tile, which
 * onBindViewHolder recognises by its position lying past the list. Taps on tiles, the add tile and
 * delete buttons go to ImageActionListener by position. A delete tap also clears isVideo, so later
 * binds and counts treat the list as images.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavia.business.moment.publish.R
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.util.AppInfo as ActivityUtil
import app.videothumb.VideoThumbnails.getVideoThumbnail as loadVideoCover
import app.generated.AppLogger
import java.io.File

class MomentPublishImagesAdapter(val context: Context, val list: ArrayList<Uri>?, val maxCount: Int, val listener: ImageActionListener?) : RecyclerView.Adapter<MomentPublishImagesAdapter.ItemViewHolder>() {

    private val tag: String = MomentPublishImagesAdapter::class.java.simpleName
    private var addHidden: Boolean = false
    private var isVideo: Boolean = false


    fun setVideo(isVideo:Boolean){
        this@MomentPublishImagesAdapter.isVideo = isVideo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.moment_publish_item_creat_moment_add_img, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Positions at or past the list size can only be the extra add tile counted by
        // getItemCount.
        if (position >= (list?.size ?: 0)) {
            holder.view.findViewById<ImageView>(R.id.img_delete).visibility = View.GONE
            holder.view.findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.moment_publish_icon_moment_add_image)
            holder.view.findViewById<ImageView>(R.id.img_photo).setOnClickListener {
                listener?.onAddClick()
            }
        } else {
            val imageUri = list?.get(position) ?: return
            AppLogger.getLogger().i(tag, "onBindViewHolder :: imageUri = $imageUri")
            holder.view.findViewById<ImageView>(R.id.img_delete).visibility = View.VISIBLE
            if (isVideo) {
                loadVideoCover(imageUri.path) {
                    holder.view.findViewById<ImageView>(R.id.img_photo).setImageBitmap(it)
                }
            } else {
                // The image is loaded only when the context passes the validity check and the file
                // exists with nonzero length; otherwise the ImageView keeps whatever it last
                // showed.
                if (ActivityUtil.isContextValid(context)) {
                    imageUri.path?.let { path ->
                        val file= File(path)
                        if (file.exists() && file.length()>0) {
                            Glide.with(context).load(file)
                                .into(holder.view.findViewById<ImageView>(R.id.img_photo))
                        }
                    }
                }
            }

            holder.view.findViewById<ImageView>(R.id.img_photo).setOnClickListener {
                listener?.onItemClick(position)
            }
        }
        // The delete listener is also attached on the add tile, where the button is hidden and
        // cannot be tapped.
        holder.view.findViewById<ImageView>(R.id.img_delete)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // 删除视频时,需要将视频标识移除 {@see isVideo}
                    isVideo = false
                    listener?.onDeleteClick(position)
                }
            })

        // 视频展示播放按钮
        holder.view.findViewById<ImageView>(R.id.play).visibility =
            if (isVideo) View.VISIBLE else View.GONE
        // 首个item标识添加上边框
        holder.view.findViewById<View>(R.id.v_publish_item_first_block).visibility = if(position==0) View.VISIBLE else View.GONE
        // 最后一个item标识添加右边框
        holder.view.findViewById<View>(R.id.v_publish_item_last_block).visibility = if(position == itemCount - 1) View.VISIBLE else View.GONE
    }

    fun isAddHidden() = addHidden

    /**
     * Hiding the add tile takes effect the next time the count is read, for example after a notify
     * call.
     */
    fun setAddHidden(addHidden: Boolean) {
        this.addHidden = addHidden
    }

    /**
     * With maxCount 9, 3 images give 4 items and 9 images give 9. An empty list gives 0, so no add
     * tile is shown, and a video never gets one.
     */
    override fun getItemCount(): Int {
        var count = list?.size ?: 0
        if (!isVideo && !addHidden && count in 1 until maxCount) {
            count++
        }

        return count
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface ImageActionListener {
        fun onDeleteClick(position: Int)
        fun onAddClick()
        fun onItemClick(position: Int)
    }
}
