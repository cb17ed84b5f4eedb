/*
 * Drives the photo grid in the report screen. medias holds the chosen LocalMedia items followed by
 * one trailing null, which is drawn as the add tile. bindData replaces the items, adds the null
 * back at the end and syncs PhotoAlbumLauncher's selection. Binding draws the add tile for that
 * trailing null. Every other item gets a thumbnail on deleteImage, which opens a preview when
 * tapped, and a removal action on addImage. Removal updates the launcher, the list, the listener
 * and the fragment's selected count, in that order.
 */
package com.cydanix.feature.report.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.feature.report.databinding.ItemAddImgBinding
import com.daltavia.photo.album.PhotoAlbumLauncher
import image.loadFileStyled
import res.ReportIcons
import java.io.File

class ReportPhotoAdapter constructor(
    private val context: Context,
    private val fragment: ReportCenterFragment
) : RecyclerView.Adapter<ReportPhotoAdapter.ReportViewHolder>() {

    /**
     * Only the last entry is null: init and bindData append it, and removal never targets it,
     * because bindMedia returns early on null.
     */
    private val medias: MutableList<LocalMedia?> = mutableListOf()

    private var listener: OnPhotoActionListener? = null

    init {
        // With no photos the grid has one item, the add tile.
        medias.add(null)
    }

    /**
     * 设置监听回调
     */
    fun setListener(listener: OnPhotoActionListener) {
        this.listener = listener
    }

    /**
     * 跳转预览
     */
    private fun openPreview(
        activity: Activity,
        media: LocalMedia,
        position: Int,
    ) {
        PhotoAlbumLauncher.launchPreview(
            activity, mediaItem = media, position = position,
            isExternalPreview = false
        )
    }

    /**
     * 设置数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(images: List<LocalMedia>) {
        medias.clear()
        medias.addAll(images)
        // Adds the add-tile slot back at the end, e.g. 3 images give itemCount 4.
        medias.add(null)
        notifyDataSetChanged()
        // Keeps the album picker's selection matching what the grid shows.
        PhotoAlbumLauncher.updateSelected(mediaItems = images)
    }

    /**
     * 数据总数
     */
    override fun getItemCount(): Int {
        return medias.size
    }

    /**
     * 创建布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val itemView = ItemAddImgBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReportViewHolder(context, itemView.root)
    }

    /**
     * 绑定布局
     */
    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val binding = holder.binding
        // Both checks must hold; only the trailing null slot is drawn as the add tile.
        if (position == medias.size - 1 && medias[position] == null) {
            binding.addImage.visibility = View.GONE
            binding.previewImage.visibility = View.GONE
            binding.labelText.visibility = View.GONE
            // In the add tile, deleteImage shows the add icon and its click requests more photos.
            binding.deleteImage.setImageResource(ReportIcons.addIcon)
            binding.deleteImage.setOnClickListener {
                listener?.onAddPhotoClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            bindMedia(holder, position)
        }
    }

    /**
     * 绑定数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindMedia(holder: ReportViewHolder, position: Int) {
        val binding = holder.binding
        // Guards the null slot, so the code below only handles real media.
        val media = medias[position] ?: return
        loadFileStyled(
            binding.deleteImage,
            File(media.path),
            ReportIcons.placeholder
        )

        // 显示删除按钮
        binding.addImage.visibility = View.VISIBLE

        // 处理媒体类型
        val type = PictureMimeType.getMimeType(media.mimeType)
        // Media whose getMimeType result is 2 get the preview marker and a duration label; all
        // other types hide both.
        if (type == 2) {
            binding.previewImage.visibility = View.VISIBLE
        } else {
            binding.previewImage.visibility = View.GONE
        }

        if (type == 2) {
            binding.labelText.visibility = View.VISIBLE
            // The label text is built from media.duration by formatDurationTime.
            binding.labelText.text = DateUtils.formatDurationTime(media.duration)
        } else {
            binding.labelText.visibility = View.GONE
        }

        binding.deleteImage.setOnClickListener {
            // Casts holder.context to Activity, so this click throws ClassCastException if the
            // holder was built with a non-Activity context.
            openPreview(holder.context as Activity, media, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.addImage.setOnClickListener {
            try {
                // The album selection is updated before the list, so the two stay in step even if
                // a later step throws.
                PhotoAlbumLauncher.removeMedia(mediaItem = media)
                // Uses the position captured at bind time; notifyDataSetChanged then rebinds every
                // row, so later clicks get fresh positions.
                medias.removeAt(position)
                notifyDataSetChanged()
                listener?.onPhotoRemoved(position)
                // itemCount now includes the trailing null slot, so subtracting 1 gives the photos
                // left: 3 photos plus the slot make 4; after one removal there are 3 items, so the
                // count sent is 2.
                fragment.setSelectedCount(itemCount - 1)
            } catch (e: Exception) {
                // Any exception in the removal steps is printed, and the click is still tracked
                // below.
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 获取选择的媒体
     */
    fun getSelectedMedia(): ArrayList<LocalMedia> {
        // Skips the null add-tile slot, so the result holds only real media in grid order.
        val selectedMedia: ArrayList<LocalMedia> = ArrayList()
        medias.forEach {
            if (it != null) {
                selectedMedia.add(it)
            }
        }
        return selectedMedia
    }

    /**
     * 回调
     */
    interface OnPhotoActionListener {
        fun onAddPhotoClick()

        fun onPhotoRemoved(position: Int)
    }

    /**
     * ViewHolder
     */
    class ReportViewHolder constructor(val context: Context, v: View) :
        RecyclerView.ViewHolder(v) {
        /**
         * Binds to the view that onCreateViewHolder inflated from ItemAddImgBinding.
         */
        val binding = ItemAddImgBinding.bind(v)
    }

}
