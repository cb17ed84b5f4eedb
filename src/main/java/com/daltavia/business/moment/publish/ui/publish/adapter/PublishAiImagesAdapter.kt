/*
 * Shows candidate images from allMedia in a grid and keeps the chosen ones in a separate
 * selectedMedia list. setData replaces both lists and drops GIFs from the incoming selection.
 * Tapping an image adds it to the selection or removes it, passes the list to SelectionListener
 * and rebinds that row. A row's highlight depends only on whether selectedMedia contains its item.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.daltavia.business.moment.publish.databinding.ItemPublishAiImageBinding
import common.R as CommonR
import app.util.dpToPx as dp2pxInt
import image.loadImage
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils
import java.io.File

class PublishAiImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var allMedia = arrayListOf<LocalMedia>()
    /**
     * Membership is tested with contains and remove, so it follows LocalMedia's equals.
     */
    var selectedMedia = arrayListOf<LocalMedia>()

    fun getMergedMedia(): List<LocalMedia> {
        // The lists are simply concatenated. For example, 3 images plus 2 selected give 5 entries,
        // and an item held in both lists appears twice.
        return allMedia + selectedMedia
    }

    fun getSelectedItems(): List<LocalMedia> {
        // Returns the backing list itself, so later taps show through the returned reference.
        return selectedMedia
    }

    override fun getItemCount(): Int {
        // Only allMedia makes rows, so selected items absent from it are never shown.
        return allMedia.size
    }

    class TextViewHolder(val binding: ItemPublishAiImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<LocalMedia>?, selected: List<LocalMedia>?) {
        allMedia.clear()
        data?.let {
            allMedia.addAll(it)
        }
        selectedMedia.clear()
        selected?.let {
            // GIFs cannot be selected, so they are dropped from the initial selection
            selectedMedia.addAll(it.filter { canSelect(it) })
        }

        /**
         * Both lists may have changed completely, so every row is rebound.
         */
        notifyDataSetChanged()
    }


    private var listener: SelectionListener? = null

    interface SelectionListener {
        fun onSelectionChanged(selected: List<LocalMedia>?)
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    /**
     * Logs on every call, including the setData filter and each tap.
     */
    fun canSelect(item: LocalMedia): Boolean {
        Logger2.info(
            "PublishAiImagesAdapter",
            "canSelect::item.mimeType = ${item.mimeType},name=${item.path}"
        )
        if (PictureMimeType.isGif(item.mimeType)) {
            return false
        }
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns TextViewHolder.
        holder as TextViewHolder
        // A position outside allMedia leaves the holder as it was.
        val media = allMedia.getOrNull(position) ?: return
        holder.binding.firstImage.loadImage(File(media.path).absolutePath, CommonR.drawable.placeholder_image, radius = dp2pxInt(8))

        val isSelected = selectedMedia.contains(media)
        if (isSelected) {
            holder.binding.container.setBackgroundResource(CommonR.drawable.selected_background)
            holder.binding.secondImage.visibility = View.VISIBLE

        } else {
            // Resource 0 clears the background.
            holder.binding.container.setBackgroundResource(0)
            holder.binding.secondImage.visibility = View.GONE
        }

        holder.binding.firstImage.setOnClickListener {
            if (!canSelect(media)) {
                // A GIF shows a toast and leaves the selection and the listener untouched.
                ToastUtils.showToast("暂不支持选择该类型")
                return@setOnClickListener
            }
            if (!selectedMedia.contains(media)) {
                selectedMedia.add(media)
            } else {
                selectedMedia.remove(media)
            }
            // The listener gets the live list rather than a copy.
            listener?.onSelectionChanged(selectedMedia)
            // Only this row's highlight changed, so only this row is rebound.
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemPublishAiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }
}
