/*
 * Shows a row of picked media thumbnails plus an add entry, taken from a MediaItem list whose type
 * field selects the layout. Taps go out through an optional MediaActionListener, and tapping a
 * thumbnail's addImage removes that entry in place. getMediaList returns the picked media without
 * the add entry.
 */
package com.cydanix.feature.appeal.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import com.cydanix.feature.report.databinding.ItemAddBinding
import com.cydanix.feature.report.databinding.ItemAddImgBinding
import com.daltavia.photo.album.PhotoAlbumLauncher

import imageloader.loadFile
import media.MediaItem
import imageconfig.FileUtils

import java.io.File

class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds add entries and media entries in display order, and each row's view type is read
     * straight from its type.
     */
    val items = mutableListOf<MediaItem>()

    interface MediaActionListener {
        fun onMediaClick(media: LocalMedia, index: Int)
        fun onAddClick()
    }

    /**
     * While unset, taps on the add entry or on a thumbnail do nothing.
     */
    private var listener: MediaActionListener? = null


    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = items[position].type

    fun setListener(listener: MediaActionListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindData(images: List<MediaItem>) {
        items.clear()
        items.addAll(images)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is the "add" entry
        return if (viewType == 1) {
            // Any other type, including 0, gets the media layout.
            AddViewHolder(ItemAddBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            MediaViewHolder(ItemAddImgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Dispatches on the holder's class, so binding always matches the layout onCreateViewHolder
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            bindMediaViewHolder(holder, position)
        } else if (holder is AddViewHolder) {
            bindAddViewHolder(holder, position)
        }
    }

    fun bindAddViewHolder(holder: AddViewHolder, i: Int) {
        val binding = holder.binding
        binding.addImage.setOnClickListener {
            listener?.onAddClick()
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun bindMediaViewHolder(holder: MediaViewHolder, index: Int) {
        // An entry without media returns before any view is touched, so the row is left unbound.
        val media = items[index].media ?: return
        val binding = holder.binding
        loadFile(binding.deleteImage, File(media.path), FileUtils.placeholder)
        binding.addImage.visibility = View.VISIBLE
        // Both visibility branches below are set on every bind because holders are recycled
        // between image and video rows.
        val mimeType = PictureMimeType.getMimeType(media.mimeType)

        // type 2 is video
        if (mimeType == 2) {
            binding.previewImage.visibility = View.VISIBLE
        } else {
            binding.previewImage.visibility = View.GONE
        }

        if (mimeType == 2) {
            binding.labelText.visibility = View.VISIBLE
            // The label shows only for videos and holds the duration formatted by DateUtils.
            binding.labelText.text = DateUtils.formatDurationTime(media.duration)
        }else{
            binding.labelText.visibility = View.GONE
        }
        binding.deleteImage.setOnClickListener {
            listener?.onMediaClick(media, index)
        }
        // The index is captured at bind time, and notifyDataSetChanged rebinds every row so later
        // rows pick up their shifted indices. If deleteMedia throws, the entry stays in the list.
        binding.addImage.setOnClickListener {
            try {
                PhotoAlbumLauncher.deleteMedia(media)
                items.removeAt(index)
                notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps only type 0 entries, which drops the add entry and also drops any entry whose media is
     * null.
     */
    fun getMediaList(): List<LocalMedia> {
        return items.filter {
            it.type == 0
        }.mapNotNull {
            it.media
        }
    }

    class AddViewHolder(val binding: ItemAddBinding) : RecyclerView.ViewHolder(binding.root)
    class MediaViewHolder(val binding: ItemAddImgBinding) : RecyclerView.ViewHolder(binding.root)
}
