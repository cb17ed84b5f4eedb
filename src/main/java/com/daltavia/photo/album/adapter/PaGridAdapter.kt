/*
 * Shows local media thumbnails either as one page's browsable grid or as the list of
 * already-selected items, depending on showSelectedItems. The adapter registers with the shared
 * MediaSelectionManager when it is built and reacts to its callbacks. Folder choices rebind the
 * grid, selection changes rebind or refresh the rows, and position changes move rows. Tapping a
 * thumbnail stores the position in the manager and opens PhotoAlbumPreviewActivity with the tapped
 * view's bounds. Tapping a selection area toggles the item through the manager, whose callbacks
 * then refresh this list.
 */
package com.daltavia.photo.album.adapter

import listener2.SizeChangeListener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import resources.AnalysisHelper
import resources.SelectorDrawables
import app.attr.SelectorLayoutIds
import app.attr.SelectorViewIds
import app.image2.ImageLoader
import app.picker.MediaSelectionListener
import app.picker.MediaSelectionManager

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.tools.DateUtils
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.photo.album.PhotoAlbumPreviewActivity

import java.io.File

class PaGridAdapter(
    private var activity: Activity?,
    private var recyclerView: RecyclerView,
    private var pageIndex: Int,
    private var showSelectedItems: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MediaSelectionListener, SizeChangeListener {

    init {
        // Registering here means every instance gets selection and folder callbacks from the
        // moment it is built, even before any data is bound.
        MediaSelectionManager.getInstance().addMediaListener(this)
    }

    /**
     * The adapter's own copy of the rows, which only bindData and onMediaSelectedPositionChanged
     * change. In selected mode it mirrors the manager's selected list. In grid mode it holds the
     * folder chosen for pageIndex.
     */
    private val medias = mutableListOf<LocalMedia>()

    private fun startPreviewActivity(context: Context, item: LocalMedia?, position: Int, view: View) {
        if (showSelectedItems) {
            // A null item returns before any manager state changes or any activity launch.
            // Selected mode records the position without a page index. Grid mode first clears the
            // show-selected-only flag and then records the position together with pageIndex.
            MediaSelectionManager.getInstance().setCurrentPosition(position, item ?: return)
        } else {
            MediaSelectionManager.getInstance().setShowSelectedOnly(false)
            MediaSelectionManager.getInstance().setCurrentPosition(position, item ?: return, pageIndex)
        }

        val locations = IntArray(2)
        recyclerView.getLocationOnScreen(locations)
        // This is the list's top edge on screen, so the y sent in the intent is relative to the
        // list. For example, a list at screen y 80 and a cell at 380 give fromY 300, while x stays
        // an absolute screen x.
        val statusBarHeight = locations[1]
        view.getLocationOnScreen(locations)
        val x = locations[0]
        val y = locations[1] - statusBarHeight
        val width = view.width
        val height = view.height

        val intent = Intent(context, PhotoAlbumPreviewActivity::class.java)
        intent.putExtra("fromX", x)
        intent.putExtra("fromY", y)
        intent.putExtra("fromWidth", width)
        intent.putExtra("fromHeight", height)

        // Nothing launches when activity is null. overridePendingTransition must run right after
        // the start call for the custom animations to apply.
        activity?.let {
            ContextCompat.startActivity(context, intent, Bundle())
            it.overridePendingTransition(AnalysisHelper.enterAnim, AnalysisHelper.exitAnim)
        }
    }

    /**
     * 给适配器绑定新数据，并刷新视图
     */
    fun bindData(medias: List<LocalMedia>) {
        this.medias.clear()
        this.medias.addAll(medias)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return medias.size
    }

    /**
     * Reorder requests from the size listener are passed straight on to the manager; this adapter
     * does not move its own rows here.
     */
    override fun onSizeChanged(fromPosition: Int, toPosition: Int) {
        MediaSelectionManager.getInstance().moveSelectedMedia(fromPosition, toPosition)
    }

    private fun selectMedia(media: LocalMedia) {
        MediaSelectionManager.getInstance().toggleMedia(media)
    }

    private fun getMedia(position: Int): LocalMedia {
        return medias[position]
    }

    override fun onBindFolders(currentPageIndex: Int, folders: List<LocalMediaFolder>) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        //获取媒体文件
        val media = getMedia(position)

        // Each position gets its own transition name, such as "PhotoAlbum3" for row 3, so the
        // preview screen can match the shared element.
        ViewCompat.setTransitionName(holder.thumbnailView, "PhotoAlbum$position")
        ImageLoader.loadFile(holder.thumbnailView, File(media.path), SelectorDrawables.imagePlaceholder)

        holder.checkView.visibility = if (showSelectedItems) View.VISIBLE else View.GONE
        holder.selectContainer.visibility = if (showSelectedItems) View.GONE else View.VISIBLE

        //设置选择状态
        val isSelected = MediaSelectionManager.getInstance().isSelected(media)
        if (!showSelectedItems) {
            if (isSelected) {
                // The number badge is 1-based, so an indexOfMedia of 0 shows "1".
                holder.numberView.text = (MediaSelectionManager.getInstance().indexOfMedia(media) + 1).toString()
            } else {
                holder.numberView.text = ""
            }
            holder.numberView.background = if (isSelected)
                ContextCompat.getDrawable(holder.context, SelectorDrawables.selectedNumberBackground) else null
        }

        //绑定其他数据
        // picture type 2 is video
        val isPictureType = PictureMimeType.getMimeType(media.mimeType)
        // The video icon appears only in grid mode, but the duration below is shown for videos in
        // both modes.
        if (showSelectedItems || isPictureType != 2) {
            holder.videoIconView.visibility = View.GONE
        } else {
            holder.videoIconView.visibility = View.VISIBLE
        }

        if (isPictureType == 2) {
            holder.durationView.visibility = View.VISIBLE
            holder.durationView.text = DateUtils.formatDurationTime(media.duration)
        } else {
            holder.durationView.visibility = View.GONE
        }

        // The mask covers items the manager currently refuses to select.
        holder.maskView.visibility = if (MediaSelectionManager.getInstance().canSelectMedia(media)) View.GONE else View.VISIBLE

        holder.thumbnailView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // position is the value captured at bind time. The rows must therefore be rebound
                // after any reorder, which the selection callbacks do.
                startPreviewActivity(holder.context, media, position, holder.rootView)
            }
        })

        if (showSelectedItems) {
            // Listeners are set again on every bind because recycled holders would otherwise keep
            // handlers for an earlier item.
            holder.checkView.setOnClickListener {
                MediaSelectionManager.getInstance().deselectMedia(media)
            }
        } else {
            holder.selectContainer.setOnClickListener {
                selectMedia(media)
            }

            holder.numberView.setOnClickListener {
                selectMedia(media)
            }

            holder.previewArea.setOnClickListener {
                selectMedia(media)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = if (showSelectedItems) SelectorLayoutIds.selectedItem else SelectorLayoutIds.gridItem
        val context = parent.context
        val root = View.inflate(parent.context, layoutId, null)
        return ViewHolder(context, root)
    }

    override fun onPhotoAlbumFinish() {
    }

    override fun onFolderSelected(
            currentPageIndex: Int,
            selectedFolderName: String?,
            selectedFolderMedias: List<LocalMedia>?
    ) {
        // The selected list ignores folder changes, and a grid ignores changes for other pages. A
        // null media list leaves the current rows unchanged.
        if (showSelectedItems) {
            return
        }

        if (currentPageIndex != pageIndex) {
            return
        }

        selectedFolderMedias?.let {
            bindData(it)
        }
    }

    override fun onMediaSelected(selectedMedia: LocalMedia) {
        if (showSelectedItems) {
            // In grid mode a full refresh is still needed, because selecting one item can change
            // the badge numbers and masks of the others.
            bindData(MediaSelectionManager.getInstance().getSelectedMedia())
        }

        notifyDataSetChanged()
    }

    override fun onMediaSelectedPositionChanged(media: LocalMedia, fromPosition: Int, toPosition: Int) {
        if (showSelectedItems) {
            // The local list is moved to match the manager's reorder. Both end rows are then
            // rebound so their captured positions and transition names follow the new order.
            val media = medias.removeAt(fromPosition)
            medias.add(toPosition, media)
            notifyItemMoved(fromPosition, toPosition)
            notifyItemChanged(fromPosition)
            notifyItemChanged(toPosition)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onMediaUnSelected(unSelectedMedia: LocalMedia) {
        if (showSelectedItems) {
            bindData(MediaSelectionManager.getInstance().getSelectedMedia())
        }

        notifyDataSetChanged()
    }

    /**
     * Each child view is looked up once per holder, so the layout must contain every listed id in
     * both the grid and the selected-item layouts.
     */
    class ViewHolder(val context: Context, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val thumbnailView: ImageView = itemView.findViewById(SelectorViewIds.thumbnail)
        val checkView: ImageView = itemView.findViewById(SelectorViewIds.check)
        val selectContainer: FrameLayout = itemView.findViewById(SelectorViewIds.selectContainer)
        val numberView: TextView = itemView.findViewById(SelectorViewIds.number)
        val videoIconView: ImageView = itemView.findViewById(SelectorViewIds.videoIcon)
        val durationView: TextView = itemView.findViewById(SelectorViewIds.duration)
        val maskView: ImageView = itemView.findViewById(SelectorViewIds.mask)
        val previewArea: View = itemView.findViewById(SelectorViewIds.previewArea)
    }

}
