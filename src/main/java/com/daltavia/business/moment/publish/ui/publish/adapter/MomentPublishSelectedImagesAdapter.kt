/*
 * Shows the photos and videos picked for a moment post as a RecyclerView list, with thumbnails,
 * video badges, tap-to-preview and per-item delete. The adapter owns selectedMedia, and every
 * change to it is mirrored elsewhere: bindData replaces its contents and hands the list to
 * PhotoAlbumLauncher, onSizeChanged moves one entry and tells the fragment, and the delete button
 * removes one entry from both the adapter and the fragment. The fragment is updated by index, so
 * its lists must stay in the same order as selectedMedia.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.photo.album.PhotoAlbumLauncher
import app.generated.AppLogger
import common.ImageResourceIds
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.analytics3.ClickEvent
import app.analytics.EventDispatcher
import app.image2.ImageLoader
import listener2.SizeChangeListener
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils
import java.io.File

/**
 * 展示已选中的图片列表
 *
 */
class MomentPublishSelectedImagesAdapter(private val fragment: PublishMomentFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SizeChangeListener{


    /**
     * Backing list for every row. It is changed in place and never reassigned, so the list that
     * medias returns and the one given to PhotoAlbumLauncher stay the same instance.
     */
    private var selectedMedia: MutableList<LocalMedia> = mutableListOf()


    companion object {
        const val MOMENT_PUBLISH_ADD_MEDIA = 1
    }

    /**
     * Read-only view of the same list, not a copy, so callers see later moves and deletions.
     */
    val medias: List<LocalMedia>
        get() = selectedMedia

    /**
     * Clears and refills the existing list instead of assigning the new one, so references already
     * held elsewhere keep seeing the current selection.
     */
    fun bindData(medias: List<LocalMedia>) {
        selectedMedia?.clear()
        selectedMedia.addAll(medias)
        notifyDataSetChanged()
        PhotoAlbumLauncher.setSelectedMedias(selectedMedia)
    }

    override fun getItemCount() : Int {
        return selectedMedia?.size ?: 0
    }

    /**
     * Returns 0 for each position, so onBindViewHolder and onCreateViewHolder take the media-row
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Handles a move: with [A,B,C], from=0 and to=2, removeAt(0) returns A and leaves [B,C], and
     * add(2, A) gives [B,C,A]. The two extra notifyItemChanged calls rebind both rows, so their
     * click handlers capture the new positions.
     */
    override fun onSizeChanged(from: Int, to: Int) {
        PhotoAlbumLauncher.setDimensions(from, to)
        selectedMedia.removeAt(from).also {
            selectedMedia.add(to, it)

            notifyItemMoved(from, to)
            notifyItemChanged(from)
            notifyItemChanged(to)

            // Lets the fragment repeat the same move so its lists keep the adapter's order.
            fragment.changeSelectImagePosition(from, to)
        }
    }

    fun openPreview(context: Activity, media: LocalMedia, position:Int) {
        PhotoAlbumLauncher.openPreview(context, media, position, false)
    }

    fun getMedia(position: Int): LocalMedia = selectedMedia[position]

    fun bindMedia(rvHolder: RecyclerView.ViewHolder, position : Int) {
        val holder = rvHolder as ViewHolder
        val media = getMedia(position)

        // Logs the view sizes 500 ms later, after layout has probably run. At bind time the sizes
        // may still be zero.
        holder.ivPicture.postDelayed({
            Logger2.info(
                "MomentPublishSelectedImagesAdapter",
                "MomentImageLayoutManager position:$position test bindMedia::ivPicture size, width=${holder.ivPicture.width}, height=${holder.ivPicture.height},"
                        + "layoutParams=${holder.ivPicture.layoutParams.width}x${holder.ivPicture.layoutParams.height},"
                        + "itemView.layoutParams=${holder.itemView.layoutParams.width}x${holder.itemView.layoutParams.height}"
            )
        }, 500)

        ImageLoader.loadFile(holder.ivPicture, File(media.path), ImageResourceIds.general_default_image)
        holder.ivDelete.visibility = View.VISIBLE
        holder.frameLayout.visibility = View.GONE
        // 2 为视频类型
        val mime = PictureMimeType.getMimeType(media.mimeType)
        // The video icon and the duration text share the same check, so they are shown or hidden
        // together.
        if (mime == 2) {
            holder.ivVideoIcon.visibility = View.VISIBLE
        } else {
            holder.ivVideoIcon.visibility = View.GONE
        }
        if (mime == 2) {
            holder.tvDuration.visibility = View.VISIBLE
            holder.tvDuration.text = DateUtils.formatDurationTime(media.getDuration())
        } else {
            holder.tvDuration.visibility = View.GONE
        }

        holder.ivSelectMark.visibility = View.GONE

        Logger2.info(
            "MomentPublishSelectedImagesAdapter",
            "bindMedia::position:$position,media:${media.path}"
        )

        // Finds the index when the view is clicked rather than using the bound position, because
        // moves and deletes can make the bound position out of date. indexOf compares with equals
        // and returns -1 if the item is gone.
        holder.ivPicture.setOnClickListener {
            val realPos = selectedMedia.indexOf(media)

            Logger2.info(
                "MomentPublishSelectedImagesAdapter",
                "bindMedia::click:ivPicture position:$position,realPos:$realPos,media:${media.path}"
            )

            openPreview(holder.context as Activity, media, realPos)
        }

        holder.ivDelete.setOnClickListener {
            try {
                // While a publish is running, a delete only shows a toast and leaves every list
                // unchanged.
                if (fragment.isPublishing()) {
                    ToastUtils.showToast("正在发布中，请稍等...")
                    return@setOnClickListener
                }

                PhotoAlbumLauncher.addSelectedMedia(media)

                // This looks up the media's current index, and the same index is removed from the
                // fragment's lists. All of them must be in the same order for the right entry to
                // be removed. Any exception is caught and only printed.
                val realPos = selectedMedia.indexOf(media)
                selectedMedia.removeAt(realPos)
                // Rebinds every row, because all items after the removed one have shifted down by
                // one.
                notifyDataSetChanged()
                fragment.mSelectedImages.removeAt(realPos)
                fragment.removeSelectedImage(realPos)

                // When the last item is removed, the fragment hides its album input.
                if (selectedMedia.size <= 0) {
                    fragment.hiddenInputAlbum()

                }
                fragment.notifyPublishButtonState()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks up the child views once per holder. The stored context is cast to Activity when the
     * picture is clicked, so the RecyclerView must be inside an Activity context.
     */
    class ViewHolder internal constructor(internal val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal var ivPicture: ImageView
        internal var ivDelete: ImageView
        internal var frameLayout: FrameLayout
        internal var ivVideoIcon: ImageView
        internal var tvDuration: TextView
        internal var ivSelectMark: ImageView

        init {
            ivPicture = itemView.findViewById(ResourceIdTable.iv_picture)
            ivDelete = itemView.findViewById(ResourceIdTable.iv_delete)
            frameLayout = itemView.findViewById(ResourceIdTable.fl_container)
            ivVideoIcon = itemView.findViewById(ResourceIdTable.iv_video_icon)
            tvDuration = itemView.findViewById(ResourceIdTable.tv_duration)
            ivSelectMark = itemView.findViewById(ResourceIdTable.iv_select_mark)



        }
    }

    /**
     * Holder for the add-media tile. It only keeps the root view so a click listener can be
     * attached to it.
     */
    class AddViewHolder internal constructor(internal val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal var rootView: View? = null

        init {
            rootView = itemView
        }
    }


    /**
     * Picks the branch from the view type of the position. The add tile opens the photo chooser
     * and records a click event, and any other type is bound as a media row.
     */
    override fun onBindViewHolder(rvHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == MOMENT_PUBLISH_ADD_MEDIA) {
            val holder = rvHolder as AddViewHolder
            holder.rootView!!.setOnClickListener {
                fragment.chooseMorePhotos()
                EventDispatcher.track(
                    ClickEvent(null, "添加照片")
                        .put("\$title", fragment.TITLE_CREATE_MOMENT)
                )
            }
        } else {
            bindMedia(rvHolder, position)

        }
    }

    /**
     * Inflates the layout for the view type, using the same constant that onBindViewHolder checks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == MOMENT_PUBLISH_ADD_MEDIA) {
            holder = AddViewHolder(
                parent.context,
                View.inflate(parent.context, LibraryResourceIds.moment_publish_add_media_item, null)
            )

        } else {
            holder = ViewHolder(
                parent.context,
                View.inflate(parent.context, LibraryResourceIds.moment_publish_selected_image_item, null)
            )

        }
        return holder
    }

}
