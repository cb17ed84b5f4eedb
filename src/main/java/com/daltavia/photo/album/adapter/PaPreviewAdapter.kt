/*
 * Binds each entry of MediaSelectionManager's display list to a full-page preview item, using one
 * of two layouts chosen by useLargeImageView. onCreateViewHolder builds a ViewHolder or a
 * ViewLargeImageHolder. onBindViewHolder then hands it to bindNormalItem or bindLargeImageItem,
 * which pick a file path from the media's cut and compress flags, set which views are visible and
 * load the file through ImageLoader. Taps on the image views toggle the panel of the hosting
 * PhotoAlbumPreviewActivity, and taps on the thumbnail pass the item's views to
 * MediaSelectionManager.notifyStartPlayVideo.
 */
package com.daltavia.photo.album.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import app.attr.SelectorLayoutIds
import app.attr.SelectorViewIds
import app.charset.tag
import app.image2.ImageLoader
import app.picker.MediaSelectionManager

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.fennevik.large.image.ConfessionSendData
import com.fennevik.large.image.LargeImageView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.photo.album.PhotoAlbumPreviewActivity

import java.io.File

/**
 * useLargeImageView is read only when a holder is created; there is no getItemViewType override,
 * so changing it later does not convert existing holders, and onBindViewHolder binds whichever
 * holder class it receives.
 */
class PaPreviewAdapter(
    var useLargeImageView: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fetched once when the adapter is built; getItemCount, getMedia and onItemSelected all read
     * this same list.
     */
    private val mediaList = MediaSelectionManager.getInstance().getDisplayMedia()

    /**
     * Safe cast: with a null context or any other Context the call does nothing.
     */
    fun togglePanel(context: Context?) {
        (context as? PhotoAlbumPreviewActivity)?.togglePanel()
    }

    fun onItemSelected(index: Int) {
        // Indexes at or past the end of the list are ignored rather than read.
        if (index < mediaList.size) {
            MediaSelectionManager.getInstance().setCurrentPosition(
                index,
                mediaList[index]
            )
        }
    }

    fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (useLargeImageView.not()) {
            // Inflated without a parent, so the XML root's layout params are not applied; the
            // explicit MATCH_PARENT params make the item fill the page.
            val rootView = View.inflate(parent.context, SelectorLayoutIds.itemPreview, null)
            rootView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ViewHolder(parent.context, rootView)
        } else {
            val rootView = View.inflate(parent.context, SelectorLayoutIds.itemPreviewLargeImage, null)
            rootView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ViewLargeImageHolder(parent.context, rootView)
        }
    }

    fun getMedia(position: Int): LocalMedia = mediaList[position]

    override fun onBindViewHolder(rvHolder: RecyclerView.ViewHolder, position: Int) {
        when (rvHolder) {
            is ViewHolder -> {
                bindNormalItem(position, rvHolder)
            }
            is ViewLargeImageHolder -> {
                bindLargeImageItem(position, rvHolder)
            }
        }
    }

    fun bindNormalItem(
        position: Int,
        rvHolder: ViewHolder
    ) {
        val media = getMedia(position)
        val mediaType = media.mimeType

        // 加载视频
        if (mediaType.tag("video")) {
            rvHolder.thumbnail.visibility = View.VISIBLE
            rvHolder.videoView.visibility = View.VISIBLE
            rvHolder.longImageView.visibility = View.GONE
            rvHolder.videoView.setBackgroundColor(Color.BLACK)
        } else {
            rvHolder.thumbnail.visibility = View.GONE
            rvHolder.videoView.visibility = View.GONE
        }

        // 加载资源
        val imagePath: String = when {
            media.isCut && !media.isCompressed -> media.cutPath
            media.isCompressed || media.isCut && media.isCompressed -> media.compressPath
            else -> media.path
        }

        val isGif = PictureMimeType.isGif(mediaType)
        val isLongImage = MediaUtils.isLongImg(media)

        // photoView and longImageView are shown in turn: a long image that is not a GIF goes to
        // longImageView, everything else to photoView.
        rvHolder.photoView.visibility = if (isLongImage && !isGif) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 长图显示
        rvHolder.longImageView.visibility = if (isLongImage && !isGif) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Uncompressed GIFs are loaded straight into photoView through loadFile; every other case
        // decodes a Bitmap and routes it in the callback.
        if (isGif && !media.isCompressed) {
            ImageLoader.loadFile(
                rvHolder.photoView,
                File(imagePath)
            )
        } else {
            ImageLoader.loadBitmapFile(
                rvHolder.context,
                File(imagePath)
            ) { bitmap ->
                if (isLongImage && !isGif) {
                    showLongImage(bitmap, rvHolder.longImageView)
                } else {
                    rvHolder.photoView.apply {
                        // Bitmaps of 104,857,600 bytes or more are not shown; an 8000×4000
                        // ARGB_8888 bitmap is 128,000,000 bytes, so photoView gets
                        // setImageResource(0) instead, as it does for a null bitmap.
                        if (bitmap != null && bitmap.byteCount < 100 * 1024 * 1024) {
                            setImageBitmap(bitmap)
                        } else {
                            setImageResource(0)
                        }
                    }
                }
            }
        }

        // Listeners are reassigned on each bind so a recycled holder's taps act on the current
        // media.
        rvHolder.photoView.setOnViewTapListener { view, x, y ->
            togglePanel(rvHolder.context)
        }

        // 初始化监听事件
        rvHolder.longImageView.setOnClickListener {
            togglePanel(rvHolder.context)
        }

        // Playback is requested through the manager with this holder's views and the media bound
        // at this position.
        rvHolder.thumbnail.setOnClickListener {
            MediaSelectionManager.getInstance()
                .notifyStartPlayVideo(
                    rvHolder.videoView,
                    rvHolder.thumbnail,
                    rvHolder.photoView,
                    media
                )
        }
    }

    fun bindLargeImageItem(
        position: Int,
        rvHolder: ViewLargeImageHolder
    ) {
        val media = getMedia(position)
        val mediaType = media.mimeType

        // 加载视频
        val isVideo = mediaType.tag("video")
        // For non-video items the image views' visibility is set in the branches below, and
        // scaling is enabled on largeImageView.
        if (isVideo) {
            rvHolder.thumbnail.visibility = View.VISIBLE
            rvHolder.videoView.visibility = View.VISIBLE
            rvHolder.imageView.visibility = View.VISIBLE
            rvHolder.largeImageView.visibility = View.GONE
            rvHolder.videoView.setBackgroundColor(Color.BLACK)
        } else {
            rvHolder.thumbnail.visibility = View.GONE
            rvHolder.videoView.visibility = View.GONE
            rvHolder.largeImageView.enableScale(true)
        }

        // 加载资源
        val imagePath: String = when {
            media.isCut && !media.isCompressed -> media.cutPath
            media.isCompressed || media.isCut && media.isCompressed -> media.compressPath
            else -> media.path
        }

        val isGif = PictureMimeType.isGif(mediaType)

        // A video item shows the bitmap decoded from imagePath in imageView, while the thumbnail
        // and videoView stay visible for playback.
        if (isVideo) {
            ImageLoader.loadBitmapFile(
                rvHolder.context,
                File(imagePath)
            ) { bitmap ->
                rvHolder.imageView.setImageBitmap(bitmap)
            }
        } else if (isGif && !media.isCompressed) {
            rvHolder.imageView.visibility = View.VISIBLE
            rvHolder.largeImageView.visibility = View.GONE
            ImageLoader.loadFile(
                rvHolder.imageView,
                File(imagePath)
            )
        } else {
            // Other images, including compressed GIFs, go to largeImageView built from the path,
            // with imageView hidden.
            rvHolder.imageView.visibility = View.GONE
            rvHolder.largeImageView.setImage(ConfessionSendData(imagePath))
            rvHolder.largeImageView.visibility = View.VISIBLE
        }

        rvHolder.largeImageView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                togglePanel(rvHolder.context)
            }
        })

        rvHolder.thumbnail.setOnClickListener {
            MediaSelectionManager.getInstance()
                .notifyStartPlayVideo(
                    rvHolder.videoView,
                    rvHolder.thumbnail,
                    rvHolder.imageView,
                    media
                )
        }
    }

    /**
     * A null bitmap returns before any setting, leaving the view's previous content in place;
     * otherwise zoom, pan and quick scale are enabled and the bitmap is set with an initial state
     * of scale 0, centre (0, 0) and orientation 0.
     */
    fun showLongImage(bitmap: Bitmap?, view: SubsamplingScaleImageView) {
        if (bitmap == null) return
        view.setQuickScaleEnabled(true)
        view.setZoomEnabled(true)
        view.setPanEnabled(true)
        view.setDoubleTapZoomDuration(100)
        view.setMinimumScaleType(2)
        view.setDoubleTapZoomDpi(2)
        view.setImage(
            ImageSource.cachedBitmap(bitmap),
            ImageViewState(0F, PointF(0f, 0f), 0)
        )
    }

    /**
     * Views are looked up once per holder; each id must exist in itemPreview, since a missing view
     * makes the non-null property throw a NullPointerException when the holder is built.
     */
    class ViewHolder(val context: Context, val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val videoView: VideoView = rootView.findViewById(SelectorViewIds.previewVideo)
        val photoView: PhotoView = rootView.findViewById(SelectorViewIds.previewPhoto)
        val longImageView: SubsamplingScaleImageView =
            rootView.findViewById(SelectorViewIds.previewLongImage)
        val thumbnail: ImageView = rootView.findViewById(SelectorViewIds.previewThumbnail)
    }

    /**
     * Same lookup rule as ViewHolder, against the itemPreviewLargeImage layout.
     */
    class ViewLargeImageHolder(val context: Context, val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val videoView: VideoView = rootView.findViewById(SelectorViewIds.previewVideo)
        val imageView: ImageView = rootView.findViewById(SelectorViewIds.previewImage)
        val largeImageView: LargeImageView = rootView.findViewById(SelectorViewIds.previewLargeImage)
        val thumbnail: ImageView = rootView.findViewById(SelectorViewIds.previewThumbnail)
    }
}
