/*
 * Shows the picker's media in a full-screen, translucent, swipeable pager that can be dragged down
 * to close, lets the user toggle selection of the current item, and plays videos inline. onCreate
 * reads a config switch, builds the adapter and calls initView, which wires the pager, buttons and
 * drag layout. Selection state, the current item and the displayed list all live in the
 * MediaSelectionManager singleton, which updateUI reads on every change. Video state arrives
 * through onStartPlayVideo and is kept across pauses: onPause saves the offset, onStart reloads
 * the path and onResume seeks back.
 */
package com.daltavia.photo.album

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.common.StatusBarUtils
import app.config6.ConfigManager
import drag.OnDragCloseListener
import app.picker.MediaSelectionManager
import app.picker.VideoPlayListener
import res.AnimIds
import res.ColorIds
import res.DrawableIds
import res.StringIds

import com.luck.picture.lib.entity.LocalMedia
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumPreviewBinding
import com.daltavia.photo.album.adapter.PaPreviewAdapter

class PhotoAlbumPreviewActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, VideoPlayListener, OnDragCloseListener {

    private lateinit var viewBinding: YdPhotoAlbumPreviewBinding
    private lateinit var paPreviewAdapter: PaPreviewAdapter

    /**
     * Taken from the manager once, when the activity is constructed; afterwards it follows the
     * page selected in the pager and picks the page shown first.
     */
    private var currentPosition = MediaSelectionManager.getInstance().getSelectedPosition()
    /**
     * -1 means "nothing to restore"; onPause overwrites it with a value of 0 or more, and onResume
     * resets it after seeking.
     */
    private var positionWhenPaused = -1
    /**
     * Non-null only while a video started by onStartPlayVideo has not been stopped by stopVideo;
     * onStart uses it to restart playback.
     */
    private var videoPath: String? = null
    private var videoView: VideoView? = null
    private var ivPlay: ImageView? = null
    private var photoView: View? = null
    private var media: LocalMedia? = null


    /**
     * Needs paPreviewAdapter assigned first, because it installs that adapter on the pager and
     * reads it from the page callbacks.
     */
    private fun initView() {
        viewBinding.innerDragLayout.setOnDragCloseListener(this)

        // The origin rectangle of the tapped thumbnail; a missing extra becomes 0.
        val fromX = intent.getIntExtra("fromX", 0)
        val fromY = intent.getIntExtra("fromY", 0)
        val fromWidth = intent.getIntExtra("fromWidth", 0)
        val fromHeight = intent.getIntExtra("fromHeight", 0)
        ////传入起始位置，当往下滑动时，根据起始位置缩小
        viewBinding.innerDragLayout.setupFromImageView(
            fromX, fromY, fromWidth, fromHeight, viewBinding.pager
        )

        translucentActivity(this)
        // The "n/total" title stays visible only when the manager is in show-selected-only mode.
        if (!MediaSelectionManager.getInstance().isShowSelectedOnly()) {
            viewBinding.titleText.visibility = View.GONE
        }
        viewBinding.backImage.setOnClickListener {
            finish()
            overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
        }

        // 设置预览界面 ViewPager 的 Adapter
        viewBinding.pager.adapter = paPreviewAdapter
        // 添加 ViewPager 的滑动监听事件，用来处理视图和视频的播放
        viewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                paPreviewAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // A page change updates the stored position, the adapter's zoom, and the title and
            // buttons, and stops any playing video so it does not keep running on a page that is
            // off screen.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // 设置放大图片的放大比例
                paPreviewAdapter.onItemSelected(position)
                // 设置预览界面顶部提示文字的显示
                updateUI()
                // 预览的图片或视频切换时，停止视频的播放
                stopVideo()
            }
        })
        //更新显示
        updateUI()
        // 设置当前页为点击的图片或视频所在页
        viewBinding.pager.setCurrentItem(currentPosition, false)

        // 重新选择当前图片或视频的单击事件
        viewBinding.sendText.setOnClickListener {
            toggleSelect()
        }

        /**
         * 勾选圆圈的单击事件
         */
        viewBinding.closeContainer.setOnClickListener {
            toggleSelect()
        }

        /**
         * 点击查看选择的图片或视频的容器
         */
        viewBinding.bottomDivider.setOnClickListener {
            toggleSelect()
        }

        /**
         *  预览界面右下角“完成”按钮的单击事件
         */

        viewBinding.confirmText.setOnClickListener {
            // Finishing is left to the manager; the activity closes later through
            // onPhotoAlbumFinish.
            MediaSelectionManager.getInstance().finishSelection()
        }

        /**
         *  预览界面图片切换监听事件
         */
        viewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position < 0) return
                // ViewPager2's first child is its internal RecyclerView;
                // findViewHolderForAdapterPosition gives null when the page is not laid out, and
                // then no scale is reset.
                val recyclerView = viewBinding.pager[0] as? RecyclerView
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
                if (viewHolder is PaPreviewAdapter.ViewLargeImageHolder) {
                    //获取到图片view，重置图片缩放
                    viewHolder.largeImageView?.resetScale()
                }
            }
        })

        // Registers this activity so it receives onStartPlayVideo and onPhotoAlbumFinish.
        MediaSelectionManager.getInstance().addVideoListener(this)
    }

    /**
     * Clearing videoPath stops onStart from restarting this video; the play icon and the still
     * image are shown again over the stopped player.
     */
    private fun stopVideo() {
        videoView?.stopPlayback()
        videoPath = null
        ivPlay?.visibility = View.VISIBLE
        photoView?.visibility = View.VISIBLE
    }

    /**
     * 重新选取当前的视图或视频
     */
    private fun toggleSelect() {
        MediaSelectionManager.getInstance().reselectCurrentMedia()
        // 更新界面
        updateUI()
    }


    /**
     * Makes the window transparent, then through reflection reads the activity's private
     * ActivityOptions and calls the hidden convertToTranslucent with a null listener, so the
     * screen behind can show while the pager is dragged; any failure, such as a missing method, is
     * caught and printed and the window keeps the transparent settings already applied.
     */
    @Suppress("MemberVisibilityCanPrivate")
    @SuppressLint("DiscouragedPrivateApi")
    private fun translucentActivity(activity: Activity) {
        try {

            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            this.window.setFormat(PixelFormat.RGBA_8888)
            activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity.window.decorView.background = null

            val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.isAccessible = true
            val activityOptions = getActivityOptions.invoke(activity)
            var translucentConversionListenerClazz: Class<*>? = null
            // The listener type is found by matching the nested class's simple name, because it
            // cannot be referenced directly; if none matches, the lookup that follows throws and
            // the catch handles it.
            for (clazz in Activity::class.java.declaredClasses) {
                if (clazz.simpleName.contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz
                }
            }
            val convertToTranslucent = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent", translucentConversionListenerClazz,
                ActivityOptions::class.java
            )
            convertToTranslucent.isAccessible = true
            convertToTranslucent.invoke(activity, null, activityOptions)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        // For example, selected position 2 with 10 display items gives "3/10".
        viewBinding.titleText.text =
            (MediaSelectionManager.getInstance().getSelectedPosition() + 1).toString() + "/" + MediaSelectionManager.getInstance().getDisplayMedia().size
        // Both branches append the selection count when it is positive: with 3 selected the button
        // reads the label followed by "(3)"; with none it shows the bare label.
        if (MediaSelectionManager.getInstance().isCallbackEnabled()) {
            viewBinding.confirmText.text = getString(StringIds.confirmSelectedText)
            val selectSize = MediaSelectionManager.getInstance().getSelectedMedia().size
            if (selectSize > 0) {
                viewBinding.confirmText.text = getString(StringIds.confirmSelectedText) + "(" + selectSize + ")"
            }

        } else {
            viewBinding.confirmText.text = getString(StringIds.confirmText)
            val selectSize = MediaSelectionManager.getInstance().getSelectedMedia().size
            if (selectSize > 0) {
                viewBinding.confirmText.text = getString(StringIds.confirmText) + "(" + selectSize + ")"
            }
        }

        // With no current media the badge and send text keep their previous values.
        val media = MediaSelectionManager.getInstance().getCurrentMedia()
        if (media != null) {
            // 当前图片或视频被选中
            if (MediaSelectionManager.getInstance().isSelected(media)) {
                viewBinding.originalText.background =
                    ContextCompat.getDrawable(applicationContext, DrawableIds.selectedDrawable)
                // 显示选择的序号
                viewBinding.originalText.text = (MediaSelectionManager.getInstance().indexOfMedia(media) + 1).toString()
                viewBinding.sendText.text = getString(StringIds.sendText)
            } else {
                viewBinding.originalText.background = null
                viewBinding.originalText.text = ""
                viewBinding.sendText.text = getString(StringIds.sendDefaultText)
            }
        }
        // 设置部分 View 的可视属性
        val visibility = if (MediaSelectionManager.getInstance().isShowInPreview()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        viewBinding.sendText.visibility = visibility
        viewBinding.closeContainer.visibility = visibility
        viewBinding.confirmText.visibility = visibility
    }

    override fun contentViewNeedTouchEvent() = true

    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
    }

    /**
     * Called after the drag-out animation has played, so the window transition is disabled with 0,
     * 0.
     */
    override fun onCloseAnimationEnd() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCloseAnimationStart() {

    }

    override fun onCompletion(mp: MediaPlayer?) {
        ivPlay?.visibility = View.VISIBLE
    }

    /**
     * On API 26 exactly, the orientation helper runs before super.onCreate;
     * setRequestedOrientation also ignores every request on that version.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 由于 Android 8.0 恶心的需求，禁止切换方向，冲！
            ActivityOrientationHelper.resetScreenOrientation(this)
        }
        super.onCreate(savedInstanceState)

        // 启用内容转场
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        viewBinding = YdPhotoAlbumPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The same name must be set on the shared element of the launching screen for the content
        // transition to match the pager.
        ViewCompat.setTransitionName(viewBinding.pager, "PhotoAlbum")


        //使用大图预览开关
        val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val useLargeImagePreview =
            appConfig?.tt_ab_switch?.use_large_image_preview ?: true

        paPreviewAdapter = PaPreviewAdapter(useLargeImagePreview)

        initView()

        // The 255 is passed as the alpha, so the status bar takes the resource colour fully
        // opaque.
        StatusBarUtils.setStatusBarColor2(this, resources.getColor(ColorIds.colorRes), 255)
        StatusBarUtils.resetStatusBarDarkMode(this)

    }

    /**
     * Drops references to the views handed over by onStartPlayVideo; photoView and media are still
     * held.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView = null
        ivPlay = null
    }


    override fun onPause() {
        // Falls back to 0 when no video has started, so onResume then seeks an absent player,
        // which does nothing.
        positionWhenPaused = videoView?.currentPosition ?: 0
        videoView?.stopPlayback()

        super.onPause()
    }

    override fun onPhotoAlbumFinish() {
        finish()

        overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // When the first frame renders, the player's background is cleared so the video shows
        // through; returning true marks that event as handled, and every other event returns
        // false.
        mp?.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoView?.setBackgroundColor(Color.TRANSPARENT)
                return@setOnInfoListener true
            }
            false
        }
    }

    override fun onResume() {
        // Runs after onStart has set the path again, so the seek applies to the reloaded video.
        if (positionWhenPaused >= 0) {
            videoView?.seekTo(positionWhenPaused)
            positionWhenPaused = -1
        }
        super.onResume()
    }

    override fun onRollBackToNormalAnimationEnd() {

    }

    override fun onStart() {
        // Playback is restarted from the path handed over in onStartPlayVideo unless stopVideo has
        // cleared it since; onResume then seeks to the offset saved in onPause.
        if (!videoPath.isNullOrBlank()) {
            videoView?.setVideoPath(videoPath)
            videoView?.start()

        }
        super.onStart()
    }

    /**
     * Keeps the page's views so lifecycle methods and stopVideo can reach them, hooks this
     * activity up for completion and prepare events, starts playback, and hides the play icon and
     * still image while the video runs.
     */
    override fun onStartPlayVideo(videoView: VideoView, ivPlay: ImageView, photoView: View, media: LocalMedia) {
        this.videoView = videoView
        this.ivPlay = ivPlay
        this.photoView = photoView
        this.media = media
        videoView.setOnCompletionListener(this)
        videoView.setOnPreparedListener(this)
        videoView.setMediaController(MediaController(this))
        videoPath = media.path
        videoView.setVideoPath(videoPath)
        videoView.start()
        ivPlay.visibility = View.INVISIBLE
        photoView.visibility = View.INVISIBLE
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 由于 Android 8.0 恶心的需求，禁止切换方向，冲！
            return

        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 切换预览面板的显示状态
     */
    internal fun togglePanel() {
        // bottomContainer decides the direction, and contentLayout is always set to the same
        // state, so both panels toggle together between VISIBLE and GONE.
        if (viewBinding.bottomContainer.visibility == View.VISIBLE) {
            viewBinding.bottomContainer.visibility = View.GONE
            viewBinding.contentLayout.visibility = View.GONE
        } else {
            viewBinding.bottomContainer.visibility = View.VISIBLE
            viewBinding.contentLayout.visibility = View.VISIBLE
        }

    }
}
