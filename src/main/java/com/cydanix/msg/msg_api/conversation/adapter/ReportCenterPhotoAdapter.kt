/*
 * Shows report photos from the bitmaps list. A null last entry is drawn as an add button instead
 * of a photo. Taps on a photo, its remove control, or the add slot are forwarded to the
 * OnPhotoActionListener as a position or an add request. The adapter never changes bitmaps itself,
 * so the listener's owner has to update the list and notify the adapter.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.liveroom.ids.DrawableIds
import com.cydanix.msg.msg_api.databinding.MsgItemReportCenterPhotoBinding

/**
 * 举报中心添加举报图片的Adapter
 */
class ReportCenterPhotoAdapter(val context: Context?, val bitmaps: ArrayList<Bitmap?>) :
    RecyclerView.Adapter<ReportCenterPhotoAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        var binding = MsgItemReportCenterPhotoBinding.bind(rootView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A trailing null entry is the "add photo" slot
        if (position == bitmaps.size - 1 && bitmaps[position] == null) {
            // The add slot has no remove control, so the remove view is hidden there.
            holder.binding.imageView.isVisible = false
            holder.binding.photoView.setImageResource(DrawableIds.addPhoto)
            holder.binding.photoView.setOnClickListener {
                actionListener?.onAddPhoto()
            }
        } else {
            holder.binding.imageView.isVisible = true
            holder.binding.photoView.setOnClickListener(null)
            holder.binding.photoView.setImageBitmap(bitmaps[position])
            holder.binding.photoView.setOnClickListener {
                actionListener?.onPhotoClick(position)
            }
        }

        // The remove handler is attached to every row, including the add slot, where the view is
        // hidden.
        holder.binding.imageView.setOnClickListener {
            if (actionListener != null) {
                // Only reports the position and clears isEditing; removing the bitmap is left to
                // the listener.
                actionListener!!.onPhotoRemove(position)
                isEditing = false
            }
        }
    }

    override fun getItemCount(): Int {
        return bitmaps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder =
        ItemViewHolder(MsgItemReportCenterPhotoBinding.inflate(LayoutInflater.from(context), parent, false).root)

    interface OnPhotoActionListener {
        fun onPhotoRemove(position: Int)
        fun onAddPhoto()
        fun onPhotoClick(position: Int)
    }

    private var actionListener: OnPhotoActionListener? = null
    /**
     * Written by this adapter only as false after a remove tap.
     */
    var isEditing = false

    fun setActionListener(actionListener: OnPhotoActionListener?) {
        this.actionListener = actionListener
    }
}
