/*
 * BaseAdapter that shows picked bitmaps with the same tile layout as the RecyclerView adapter,
 * recycling views through a ViewHolder kept in each view's tag. The last position becomes an add
 * tile when its entry compares equal to null; every other position shows its bitmap and a delete
 * button. Clicks reach PhotoActionListener by position. isVideo toggles the play icon, and
 * changeSize enlarges the tile to fixed dp sizes. setListener and setVideo only affect views
 * produced after they are called.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.daltavia.business.moment.publish.R
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.common.ScreenUtils2 as ScreenUtil

class PhotoAdapter(private val context: Context, private val list: ArrayList<Bitmap>) : BaseAdapter() {

    private var listener: PhotoActionListener? = null
    private var isVideo: Boolean = false
    private var changeSize: Boolean = false

    fun changeSize(changeSize: Boolean) {
        this.changeSize = changeSize
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, as ArrayList indexing does.
     */
    override fun getItem(position: Int): Bitmap? {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder

        // A view is inflated only when no recycled view is offered; otherwise its stored holder is
        // reused.
        if (null == convertView) {
            view = View.inflate(context, R.layout.moment_publish_item_creat_moment_add_img, null)//绑定布局
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        // Only the final slot is checked for the add marker, so a null entry elsewhere is handed
        // to setImageBitmap.
        if (position == list.size - 1 && list[position] == null) {
            viewHolder.v.findViewById<ImageView>(R.id.img_delete).visibility = View.GONE
            viewHolder.v.findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.moment_publish_icon_moment_add_image)
            viewHolder.v.findViewById<ImageView>(R.id.img_photo).setOnClickListener {
                listener?.onAddClick()
            }
        } else {
            viewHolder.v.findViewById<ImageView>(R.id.img_delete).visibility = View.VISIBLE
            viewHolder.v.findViewById<ImageView>(R.id.img_photo).setOnClickListener(null)
            viewHolder.v.findViewById<ImageView>(R.id.img_photo).setImageBitmap(list[position])
            viewHolder.v.findViewById<ImageView>(R.id.img_photo).setOnClickListener {
                listener?.onItemClick(position)
            }
        }
        // Taps within 1000 ms of the last accepted one are ignored. isVideo is cleared only when a
        // listener is set.
        viewHolder.v.findViewById<ImageView>(R.id.img_delete).setOnClickListener(object : NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(view: View?) {
                if (listener != null) {
                    listener?.onDeleteClick(position)
                    // 删除视频时,需要将视频标识移除 {@see isVideo}
                    isVideo = false
                }
            }
        })

        // 视频展示播放按钮
        viewHolder.v.findViewById<ImageView>(R.id.play).visibility = if (isVideo) View.VISIBLE else View.GONE

        // Sizes are applied only while the flag is true: 88 dp for the tile, 80 dp for the card
        // and 24 dp for the delete button. A recycled view keeps them after the flag turns false.
        if (changeSize) {
            viewHolder.v.findViewById<RelativeLayout>(R.id.layout_photos).layoutParams.height = ScreenUtil.dp2px(88)
            viewHolder.v.findViewById<RelativeLayout>(R.id.layout_photos).layoutParams.width = ScreenUtil.dp2px(88)
            viewHolder.v.findViewById<CardView>(R.id.cardView).layoutParams.height = ScreenUtil.dp2px(80)
            viewHolder.v.findViewById<CardView>(R.id.cardView).layoutParams.width = ScreenUtil.dp2px(80)
            viewHolder.v.findViewById<ImageView>(R.id.img_delete).layoutParams.height = ScreenUtil.dp2px(24)
            viewHolder.v.findViewById<ImageView>(R.id.img_delete).layoutParams.width = ScreenUtil.dp2px(24)
        }
        return view

    }

    fun setListener(listener: PhotoActionListener) {
        this.listener = listener
    }

    fun setVideo(isVideo: Boolean) {
        this.isVideo = isVideo
    }

    interface PhotoActionListener {
        fun onDeleteClick(position: Int)
        fun onAddClick()
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(var v: View)
}
