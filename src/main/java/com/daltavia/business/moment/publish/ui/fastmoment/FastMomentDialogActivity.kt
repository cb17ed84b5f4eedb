/*
 * Shows a bottom-sheet dialog that publishes a quick moment, either a still image with text or a
 * photo-album video with music, chosen by the presenter model's config moment_type. onCreate
 * builds a FastMomentPresenter and, for album moments only, a streaming context. initVideoView
 * then collects cached images, and bindTimeline builds a temporary timeline to gather one 9:16
 * picture per clip, either directly or through asynchronous frame grabs. Once every clip has a
 * picture, the album timeline is built, connected to the live window and given the model's song.
 * The presenter calls back into the overridden methods to change music, animations and loading
 * state. mTimeline, mStreamingContext and mIsClickedPauseVideo are shared between UI code, engine
 * callbacks and grab callbacks.
 */
package com.daltavia.business.moment.publish.ui.fastmoment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import com.meishe.photoalbum.NvPhotoAlbumHelper
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.bean.ParameterSettingValues
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.uikit.component.UiKitBottomSheetActivity
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.feature.moment.common.bean.Song
import app.image2.ImageLoader
import app.storage4.KvStoreManager as SpUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.util.TimeFormatter as DateUtils
import app.util.InputMethodUtils as KeyboardUtils
import app.coroutine2.Globals.IntParser as NumberUtils
import shared.lib.base.utils.common.SmallTeamMusicManager
import app.text.StringUtils
import app.services.ServiceLocator as ServiceManager
import shared.lib.core.service.player.api.PlayerService
import shared.lib.core.ui.toast.ToastUtil
import com.daltavia.core.account.AccountModule as UserManager
import shared.lib.core.widget.anim.LoadingAnimator
import app.generated.AppLogger
import shared.lib.moment.publish.support.bitmap.BitmapUtil
import shared.lib.moment.publish.support.fast.dialog.FastMomentPresenter
import shared.lib.moment.publish.support.fast.dialog.MomentState
import shared.lib.moment.publish.support.fast.dialog.SceneType
import shared.lib.moment.publish.support.fast.media.editor.StreamingEditorHolder
import shared.lib.moment.publish.support.fast.media.files.FileHelper
import shared.lib.moment.publish.support.fast.media.files.MusicPlayer
import shared.lib.moment.publish.support.fast.media.files.RecordingHelper
import java.io.File
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class FastMomentDialogActivity : UiKitBottomSheetActivity(), SceneType {
    /**
     * Holds the exported video path: it is set when the user confirms and read again by the
     * compile callbacks, which either publish that file or delete it.
     */
    private val mParameterSettingValues = ParameterSettingValues()
    /**
     * Set when the user taps pause. playVideo returns early while it is true, so automatic
     * restarts from onResume or from end of playback do not override the user's pause. A tap on
     * play or a new song from setMusicWithChecked clears it.
     */
    private var mIsClickedPauseVideo = false

    /**
     * Time in ms of the last progress text shown. Together with SET_LOADING_PROGRESS_INTERVAL it
     * throttles setLoadingProgress to at most one text update per 50 ms.
     */
    private var setLoadingProgressTime = 0L
    private val SET_LOADING_PROGRESS_INTERVAL = 50L

    /**
     * Spinner animator. setLoadRotateAnimation creates it lazily for action 1 and releases and
     * nulls it for action 3.
     */
    private var loadRotateAnimController: LoadingAnimator? = null
    /**
     * Rotating music-disc animator. setMusicRotateAnimation creates it on the first action 1, and
     * replayVideo restarts it only when it already exists.
     */
    private var musicRotateAnimController: LoadingAnimator? = null
    val TAG = FastMomentDialogActivity::class.java.simpleName
    var mFastMomentPresenter: FastMomentPresenter? = null
    private var mCurrentMember: Member? = null
    private var mContext: Context? = null

    /**
     * Created only for album moments. For image moments it stays null, so every ?. call on it is
     * skipped.
     */
    private var mStreamingContext: NvsStreamingContext? = null
    /**
     * Album timeline built by NvPhotoAlbumHelper. It stays null until every clip has a 9:16
     * picture, and the null checks on it keep the album timeline from being built twice.
     */
    var mTimeline: NvsTimeline? = null

    /**
     * Hands the sheet's root layout to the bottom-sheet base class.
     */
    override fun getBaseLayout(): View {
        return findViewById(R.id.cl_fast_moment_base)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the activity, including a recreation, so the stored show
        // counters go up each time.
        saveShowCount()
        setContentView(R.layout.moment_publish_activity_fast_moment)
        // An outside tap does not dismiss the sheet; the back key and the negative button still
        // close it.
        setFinishOnTouchOutside(false)
        setBaseLayoutParams()
        startEnterAnimation()
        setNeedExitAnimation(false)

        mContext = this
        mCurrentMember = UserManager.getInstance().currentMember
        // checkMomentType reads this presenter's model, so the presenter must exist before any
        // type check. Without a presenter or config, the check returns false and the image branch
        // is used.
        mFastMomentPresenter = FastMomentPresenter(this, this)
        if (checkMomentType(ALBUM_MOMENT_TYPE)) {
            mStreamingContext =
                StreamingEditorHolder.getInstance().createContext(this)
        }

        initView()
        // Process-wide marker that the dialog is open; onDestroy clears it.
        MomentState.isShowing = true
        // Data loads after initView, so views and listeners already exist when the presenter calls
        // back.
        mFastMomentPresenter?.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        MomentState.isShowing = false
        // Action 3 releases both animators and hides their views.
        setLoadRotateAnimation(3)
        setMusicRotateAnimation(3)
        mFastMomentPresenter?.release()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.getInstance().i(TAG, "onPause ::")
        // Pauses the app's player service and stops timeline playback while the dialog is in the
        // background; onResume resumes the service.
        val playerService = ServiceManager.get(
            PlayerService::class.java
        )
        playerService?.pause(this)
        stopVideo()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.getInstance().i(TAG, "onResume ::")
        val playerService = ServiceManager.get(
            PlayerService::class.java
        )
        playerService?.resume(this)

        // For album moments, the callbacks are registered again, the timeline is attached to the
        // live window once more, and playback restarts after 100 ms through the presenter's
        // handler. replayVideo continues from the current position and does nothing if the user
        // had paused.
        if (checkMomentType(ALBUM_MOMENT_TYPE)) {
            setStreamingCallback(true)
            connectTimelineToWindow()
            mFastMomentPresenter?.handler?.postDelayed(object : Runnable {
                override fun run() {
                    replayVideo()
                }
            }, 100L)
        }
    }

    /**
     * Sets crop fill mode and attaches the timeline to the live window. While mTimeline is null
     * the attach step is skipped, so it is called again after the album timeline is built.
     */
    fun connectTimelineToWindow() {
        val videoFrame = findViewById<NvsLiveWindow>(R.id.sv_fast_moment_window)
        videoFrame.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTCROP)
        mTimeline?.let {
            mStreamingContext?.connectTimelineWithLiveWindow(it,
                findViewById(R.id.sv_fast_moment_window))
        }
    }

    /**
     * Text is set up for both kinds; then only one view group is shown, and listeners are attached
     * last because getEditText picks its field by type.
     */
    private fun initView() {
        initTextView()

        when {
            checkMomentType(ALBUM_MOMENT_TYPE) -> {
                // 初始化视频动态
                initVideoView()
            }
            else -> {
                // 初始化图片动态
                initImageView()
            }
        }
        initListener()
    }

    /**
     * Returns true only when the config exists and its moment_type equals the given value. A null
     * presenter, model or config gives false.
     */
    private fun checkMomentType(momentType: Int): Boolean {
        val momentModel = mFastMomentPresenter?.model
        val config = momentModel?.config
        AppLogger.getInstance().i(TAG, "checkMomentType ::\nconfig = $config")
        return config != null && momentType == config.moment_type
    }

    /**
     * Fills title, title background, icon and description from the config, falling back to string
     * resources when a text is empty.
     */
    private fun initTextView() {
        val config = mFastMomentPresenter?.model?.config
        AppLogger.getInstance().i(TAG, "initContentView ::\nconfig = $config")
        var title = config?.title
        var momentBg: Int = R.drawable.moment_publish_fast_moment_img_male_title_bg
        var momentIcon: Int = R.drawable.moment_publish_fast_moment_img_male_title_icon
        var desc = config?.subtitle
        val sex = config?.sex

        // A missing sex or any value other than 0 uses the female assets and default texts. For
        // example, sex 1 gets the female background. Only sex 0 keeps the male background and icon
        // set above.
        if (sex == null || sex != 0) {
            if (StringUtils.isEmpty(title)) {
                title = getString(R.string.moment_publish_fast_moment_dialog_female_title)
            }
            momentBg = R.drawable.moment_publish_fast_moment_img_female_title_bg
            momentIcon = R.drawable.moment_publish_fast_moment_img_female_title_icon
            if (StringUtils.isEmpty(desc)) {
                desc = getString(R.string.moment_publish_fast_moment_dialog_female_desc)
            }
        } else {
            if (StringUtils.isEmpty(title)) {
                title = getString(R.string.moment_publish_fast_moment_dialog_male_title)
            }
            if (StringUtils.isEmpty(desc)) {
                desc = getString(R.string.moment_publish_fast_moment_dialog_male_desc)
            }
        }
        val tvTitle = findViewById<TextView>(R.id.tv_fast_moment_title)
        tvTitle.text = title
        findViewById<TextView>(R.id.tv_fast_moment_title).setBackgroundResource(momentBg)
        findViewById<ImageView>(R.id.iv_fast_moment_title_icon).setImageResource(momentIcon)
        val tvDesc = findViewById<TextView>(R.id.tv_fast_moment_desc)
        tvDesc.text = desc

        // The config's content becomes the field's hint and the model's content. getEditContent
        // falls back to this hint when the user types nothing.
        val etEdit = getEditText()
        val content = config?.content
        if (!StringUtils.isEmpty(content)) {
            etEdit.hint = content
            val model = mFastMomentPresenter?.model
            model?.setContent(content)
        }
    }

    /**
     * 初始化图片动态
     */
    private fun initImageView() {
        // Hides the video group and shows the image group.
        var gpGroup = findViewById<Group>(R.id.gp_fast_moment_video_group)
        gpGroup.visibility = View.GONE
        gpGroup = findViewById(R.id.gp_fast_moment_image_group)
        gpGroup.visibility = View.VISIBLE
        val config = mFastMomentPresenter?.model?.config
        var photoUrl = config?.avatar_url
        // Uses the current member's avatar when the config gives no URL, or an empty string when
        // there is no member.
        if (StringUtils.isEmpty(photoUrl)) {
            photoUrl = mCurrentMember?.avatar ?: ""
        }

        ImageLoader.loadImage(findViewById(R.id.tv_fast_moment_dialog_image), photoUrl)
    }

    /**
     * 初始化视频动态
     */
    private fun initVideoView() {
        var gpGroup = findViewById<Group>(R.id.gp_fast_moment_image_group)
        gpGroup.visibility = View.GONE
        gpGroup = findViewById(R.id.gp_fast_moment_video_group)
        gpGroup.visibility = View.VISIBLE

        // Works only when the album folder named by the entity's uuid exists. The effect file
        // (.msphotoalbum) and the licence file (.lic) are taken from that folder, and when several
        // files match, the last one in listing order wins.
        val albumEntity = mFastMomentPresenter?.model?.albumEntity
        val albumFolderPath = FileHelper.ALBUM_FOLDER
        if (FileHelper.exists(albumFolderPath, albumEntity?.uuid)) {
            AppLogger.getInstance()
                .i(TAG, "initVideoView :: album file is exists，so get video folder!")
            val videoFolderPath = "$albumFolderPath${albumEntity?.uuid}"
            val videoFolderFile = File(videoFolderPath)

            if (videoFolderFile.exists() && videoFolderFile.isDirectory) {
                var fxFilePath = ""
                var licFilePath = ""

                for (file in videoFolderFile.listFiles()) {
                    val absolutePath = file.absolutePath
                    AppLogger.getInstance().i(TAG, "initVideoView :: absolutePath = $absolutePath")
                    when {
                        absolutePath.endsWith(".msphotoalbum") -> {
                            fxFilePath = absolutePath
                        }
                        absolutePath.endsWith(".lic") -> {
                            licFilePath = absolutePath
                        }
                    }
                }

                val config = mFastMomentPresenter?.model?.config
                val albumImages = config?.albumImages
                if (albumImages != null && albumImages.isNotEmpty()) {

                    val temp = ArrayList<String>()
                    // The replace maximum from extra_data overrides the image count when it parses
                    // above 0. For example, with 3 images and a maximum of 5, indices 0,1,2,0,1
                    // load album1, album2, album3, album1, album2, so repeated slots reuse the
                    // same cached file.
                    var imageCountsMax = albumImages.size
                    val extraData = mFastMomentPresenter?.model?.albumEntity?.extra_data
                    val photosAlbumReplaceMax = extraData?.photosAlbumReplaceMax
                    val countsMax = NumberUtils.parseInt(photosAlbumReplaceMax)

                    if (countsMax > 0) {
                        imageCountsMax = countsMax
                    }

                    AppLogger.getInstance()
                        .i(TAG, "initVideoView :: imageCountsMax = $imageCountsMax")

                    for (index in 0 until imageCountsMax) {
                        var currentIndex = index % albumImages.size
                        AppLogger.getInstance()
                            .i(TAG, "initVideoView :: i = $index, index = $currentIndex")

                        val size = albumImages.size
                        if (currentIndex in 0 until size) {
                            val url = albumImages[currentIndex]

                            // The pre-increment makes file names 1-based, so index 0 looks up
                            // "album1". Only files that exist and are not empty are added, so temp
                            // can be shorter than imageCountsMax.
                            val imageFile = checkFileExists(
                                url,
                                FileHelper.IMAGE_FOLDER,
                                "album${++currentIndex}",
                                FileHelper.getImageSuffix()
                            )
                            AppLogger.getInstance()
                                .i(TAG, "initVideoView :: file path = ${imageFile?.absolutePath}")
                            imageFile?.let { temp.add(it.absolutePath) }
                        }
                    }

                    // Called even when temp is empty; bindTimeline then does nothing because it
                    // needs at least one image.
                    bindTimeline(fxFilePath, licFilePath, videoFolderPath, temp)
                }
            }
        }
    }

    /**
     * Looks up the cached file for a URL without downloading it. It returns the file only when the
     * URL is not empty and the file exists with a length above 0; otherwise it returns null.
     */
    private fun checkFileExists(
        url: String?,
        folderPath: String,
        fileName: String?,
        suffix: String
    ): File? {
        if (!StringUtils.isEmpty(url)) {
            val file = FileHelper.getFile(url, folderPath, fileName, suffix)
            if (file.exists() && file.length() > 0L) {
                return file
            }
        }
        return null
    }

    /**
     * Needs effect, licence, folder path and at least one image. It builds a temporary 9:16
     * timeline with one still clip per image and gathers, for each clip, a 9:16 picture keyed by
     * the clip's in point. When the map holds one entry per image, it builds the album timeline
     * from those pictures in time order.
     */
    private fun bindTimeline(
        fxFilePath: String,
        licFilePath: String,
        videoFolderPath: String,
        imagesPaths: ArrayList<String>
    ) {
        AppLogger.getInstance().i(
            TAG,
            "bindTimeline ::\nfxFilePath = $fxFilePath\nlicFilePath = $licFilePath\nvideoFolderPath = $videoFolderPath"
        )

        if (!StringUtils.isEmpty(fxFilePath) && !StringUtils.isEmpty(licFilePath)
            && !StringUtils.isEmpty(videoFolderPath) && imagesPaths.isNotEmpty()
        ) {
            val timeline = createVideoTimeline()
            timeline?.apply {
                val videoTrack = appendVideoTrack()
                videoTrack?.run {
                    for (imagePath in imagesPaths) {
                        val videoClip = appendClip(imagePath)
                        videoClip?.setImageMotionMode(0)
                        videoClip?.setImageMotionAnimationEnabled(false)
                        videoClip?.setSourceBackgroundMode(1)
                    }
                }

                // Sorted by timestamp, so grabMap.values follows clip order however the
                // asynchronous grabs arrive.
                val grabMap = TreeMap<Long, String>(
                    TimestampComparator.ASCENDING
                )
                // The callback is registered before any grab is requested, so no grabbed frame can
                // arrive before there is a handler for it.
                mStreamingContext?.setImageGrabberCallback(
                    ImageGrabCallback(
                        grabMap,
                        imagesPaths,
                        fxFilePath,
                        licFilePath,
                        videoFolderPath
                    )
                )

                // Each clip gets an empty transition, then is either used as it is or grabbed from
                // the timeline.
                val clipCount = videoTrack.clipCount
                for (i in 0 until clipCount) {
                    // 设置转场为空
                    videoTrack.setBuiltinTransition(i, "")
                    val videoClip = videoTrack.getClipByIndex(i)
                    val path = videoClip.filePath
                    // A picture counts as 9:16 when width × 16 equals height × 9. For example,
                    // 1080×1920 gives 17280 on both sides and is used directly, while 1080×1080 is
                    // grabbed from the 720×1280 timeline instead.
                    val aVFileInfo = mStreamingContext?.getAVFileInfo(path)
                    // 9:16 的图片直接使用，否则从时间线截图
                    if (aVFileInfo != null
                        && aVFileInfo.getVideoStreamDimension(0).width * 16 == aVFileInfo.getVideoStreamDimension(0).height * 9
                    ) {
                        // Locked on grabMap, as in the grab callback, because grabbed frames are
                        // added from the callback.
                        synchronized(grabMap) { grabMap[videoClip.inPoint] = path }
                    } else {
                        // Seeks to the clip's in point and requests a grab there. The saved frame
                        // reaches ImageGrabCallback, which stores it under the timestamp it
                        // receives.
                        mStreamingContext?.seekTimeline(
                            this, videoClip.inPoint,
                            1,
                            0
                        )
                        mStreamingContext?.grabImageFromTimelineAsync(
                            this, videoClip.inPoint,
                            NvsRational(1, 1),
                            2
                        )
                    }
                }

                AppLogger.getInstance()
                    .i(
                        TAG,
                        "bindTimeline :: mTimeline = $mTimeline\ngrabMap size = ${grabMap.size}, imagesPaths size = ${imagesPaths.size}"
                    )
                // When every image was already 9:16, no grabs were requested and the map is
                // complete here, so the album timeline is built at once. Otherwise the grab
                // callback builds it when the last frame arrives.
                if (mTimeline == null && grabMap.size == imagesPaths.size) {
                    mTimeline = NvPhotoAlbumHelper.createPhotoAlbumTimeline(
                        this@FastMomentDialogActivity,
                        fxFilePath,
                        licFilePath,
                        videoFolderPath,
                        ArrayList<String>(grabMap.values)
                    )

                    connectTimelineToWindow()
                    // Now that a timeline exists to receive an audio clip, the presenter is asked
                    // to apply the model's song.
                    val song = mFastMomentPresenter?.model?.song
                    mFastMomentPresenter?.updateMusic(song)
                }
            }
        }
    }

    /**
     * 720×1280 matches the 9:16 test in bindTimeline. It uses 30 fps and 44.1 kHz stereo audio,
     * and returns null when there is no streaming context.
     */
    private fun createVideoTimeline(): NvsTimeline? {
        val videoResolution = NvsVideoResolution()
        videoResolution.imageWidth = 720
        videoResolution.imageHeight = 1280
        videoResolution.imagePAR = NvsRational(1, 1)
        val videoFps = NvsRational(30, 1)
        val audioResolution = NvsAudioResolution()
        audioResolution.sampleRate = 44100
        audioResolution.channelCount = 2
        return mStreamingContext?.createTimeline(videoResolution, videoFps, audioResolution)
    }

    /**
     * Orders Long keys ascending by their difference; ASCENDING is the shared instance used for
     * grabMap.
     */
    internal class TimestampComparator : Comparator<Long> {
        override fun compare(lhs: Long, rhs: Long): Int {
            return (lhs - rhs).toInt()
        }

        companion object {
            val ASCENDING = TimestampComparator()
        }
    }

    /**
     * Receives grabbed frames. It saves each frame as a JPEG, records its path in grabMap, and
     * posts UI work with runOnUiThread.
     */
    private inner class ImageGrabCallback(
        private val grabMap: TreeMap<Long, String>,
        private val initImagePaths: ArrayList<String>,
        private val fxFilePath: String,
        private val licFilePath: String,
        private val videoFolderPath: String
    ) : NvsStreamingContext.ImageGrabberCallback {

        override fun onImageGrabbedArrived(bitmap: Bitmap, timestamp: Long) {
            // The frame at timestamp 0 is the first clip. It is shown as a cover until
            // onFirstVideoFramePresented hides it.
            if (timestamp == 0L) {
                runOnUiThread(ShowCoverRunnable(bitmap))
            }
            // Named by the current time in ms, so each grabbed frame gets its own file.
            val imagePath = "${FileHelper.IMAGE_FOLDER}${System.currentTimeMillis()}.jpg"
            val imageFile = File(imagePath)

            // Only a frame that saved successfully enters the map. After a failed save the map
            // stays one short, so this callback never builds the album timeline.
            if (BitmapUtil.saveBitmap(bitmap, imageFile.absolutePath, 100, false)) {
                synchronized(grabMap) { grabMap[timestamp] = imageFile.absolutePath }
            }

            AppLogger.getInstance().i(
                TAG,
                "bindTimeline :: ImageGrabberCallback -> onImageGrabbedArrived :: mTimeline = $mTimeline\ngrabMap size = ${grabMap.size}, imagesPaths size = ${initImagePaths.size}"
            )
            // Several callbacks can post this runnable before the first one runs; the runnable
            // checks mTimeline again, so the album timeline is built only once.
            if (mTimeline == null && grabMap.size == initImagePaths.size) {
                runOnUiThread(CreateAlbumTimelineRunnable())
            }
        }

        /**
         * Shows the grabbed first frame on the cover image view.
         */
        inner class ShowCoverRunnable(private val bitmap: Bitmap) :
            Runnable {
            override fun run() {
                findViewById<ImageView>(R.id.iv_fast_moment_cover).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_fast_moment_cover).setImageBitmap(bitmap)
            }
        }

        /**
         * Builds the album timeline from the ordered grabbed paths, then connects it to the live
         * window and applies the model's song, as bindTimeline does when every image was already
         * 9:16.
         */
        inner class CreateAlbumTimelineRunnable :
            Runnable {
            override fun run() {
                if (mTimeline != null) {
                    return
                }
                mTimeline = NvPhotoAlbumHelper.createPhotoAlbumTimeline(
                    this@FastMomentDialogActivity,
                    fxFilePath,
                    licFilePath,
                    videoFolderPath,
                    ArrayList<String>(grabMap.values)
                )

                connectTimelineToWindow()
                val song = mFastMomentPresenter?.model?.song
                mFastMomentPresenter?.updateMusic(song)
            }
        }
    }

    /**
     * Returns the trimmed text, or the trimmed hint when the text is empty. It also stores the
     * result in the model.
     */
    private fun getEditContent(): String {
        val editText = getEditText()
        var content: String = editText.text?.toString()?.trim() ?: ""
        if (StringUtils.isEmpty(content)) {
            content = editText.hint?.toString()?.trim() ?: ""
        }
        AppLogger.getInstance().i(TAG, "getEditContent :: editContent = $content")

        // The default edit string counts as no content. For example, an empty field whose hint
        // equals that default yields "", and the confirm button then shows the "write something"
        // toast.
        content = if (content == getString(R.string.moment_publish_fast_moment_dialog_edit_default)) {
            ""
        } else {
            content
        }
        mFastMomentPresenter?.model?.setContent(content)
        return content
    }

    /**
     * Album moments use the video group's field and image moments use the image group's field;
     * each caller checks the type again.
     */
    private fun getEditText(): EditText {
        val weight: EditText

        if (checkMomentType(ALBUM_MOMENT_TYPE)) {
            weight = findViewById<EditText>(R.id.et_fast_moment_video_edit)
        } else {
            weight = findViewById<EditText>(R.id.et_fast_moment_image_edit)
        }
        return weight
    }

    private fun initListener() {
        // Any touch on the base layout hides the keyboard. Returning false lets the touch go on to
        // other handlers.
        findViewById<RelativeLayout>(R.id.cl_fast_moment_base).setOnTouchListener { v, event ->
            hideInput()
            false
        }

        // Applies the model's song again through the presenter.
        findViewById<RelativeLayout>(R.id.rl_fast_moment_music).setOnClickListener {
            val song = mFastMomentPresenter?.model?.song
            mFastMomentPresenter?.updateMusic(song)
        }

        findViewById<ImageView>(R.id.iv_fast_moment_play).setOnClickListener {
            // While the engine is in playback, a tap pauses and sets the pause flag. Otherwise it
            // clears the flag, resumes from the current position, and restarts the checked song
            // from 0.
            if (mStreamingContext?.streamingEngineState == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                mIsClickedPauseVideo = true
                stopVideo()
            } else {
                mIsClickedPauseVideo = false
                replayVideo()

                val song: Song? = mFastMomentPresenter?.model?.checkedSong
                MusicPlayer.play(mContext, song?.original_id, 0, null)
            }
        }

        // Closes the sheet, then tells the presenter it was cancelled.
        findViewById<TextView>(R.id.tv_fast_moment_negative).setOnClickListener() {
            finish()
            mFastMomentPresenter?.onCancel()
        }

        // Hides the keyboard and reads the content; empty content stops here with a toast.
        // Otherwise the presenter is told to confirm, then the video is exported or the image
        // moment is published.
        findViewById<TextView>(R.id.tv_fast_moment_positive).setOnClickListener {
            hideInput()
            val content = getEditContent()

            if (StringUtils.isEmpty(content)) {
                ToastUtil.showToast(R.string.moment_publish_fast_moment_dialog_toast_write_edit)
                return@setOnClickListener
            }
            mFastMomentPresenter?.onConfirm()

            // 发布视频。调用视频合成API，在回调中发布
            if (checkMomentType(ALBUM_MOMENT_TYPE)) {
                // A fresh name from the current ms is stored first, so the compile callbacks read
                // back the same path to publish or delete.
                mParameterSettingValues.setRecordVideoPath(System.currentTimeMillis().toString())
                val recordVideoPath = mParameterSettingValues.getRecordVideoPath()
                // Exports the whole timeline, from 0 to its duration (0 when there is no
                // timeline). Its result comes back through the CompileCallback set in
                // setStreamingCallback.
                RecordingHelper.export(
                    mStreamingContext,
                    mTimeline,
                    recordVideoPath,
                    0,
                    mTimeline?.duration ?: 0
                )
            } else {
                mFastMomentPresenter?.publish(content)
            }
        }

        val editText = getEditText()
        // Caps input at EDIT_WORDS_MAX characters and keeps the model's content in step with the
        // field.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                var content: String? = editable?.toString()?.trim()
                AppLogger.getInstance()
                    .i(TAG, "initListener :: TextChangedListener -> afterTextChanged ::\ncontent = $content")

                if (StringUtils.isEmpty(content)) {
                    content = ""
                }
                // Longer input is cut and set back, which calls afterTextChanged again with a text
                // now within the limit. For example, 160 pasted characters keep the first 150,
                // with the cursor at the end.
                if (EDIT_WORDS_MAX > 0 && content!!.length > EDIT_WORDS_MAX) {
                    content = content.substring(0, EDIT_WORDS_MAX)
                    editText.setText(content)
                    editText.setSelection(content.length)
                }
                mFastMomentPresenter?.model?.setContent(content)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
    }

    /**
     * Initialised when the activity is constructed, so it is already 150 when initListener runs
     * from onCreate.
     */
    private val EDIT_WORDS_MAX = 150

    /**
     * Besides finishing, it hides the keyboard and releases the shared streaming editor.
     */
    override fun finish() {
        super.finish()
        hideInput()
        setStreamingCallback(false)

        // For album moments, the cover image is shown again over the live window.
        if (checkMomentType(ALBUM_MOMENT_TYPE)) {
            findViewById<ImageView>(R.id.iv_fast_moment_cover)?.visibility = View.VISIBLE
        }
    }

    private fun hideInput() {
        KeyboardUtils.hideKeyboardAndClear(this, null)
    }

    /**
     * Keeps a total counter and a per-day counter, whose key starts with today's date, and
     * increments both. For example, the third show today and the tenth ever stores 3 and 10.
     */
    private fun saveShowCount() {
        val totalShowCountKey: String = "fast_moment_total_show_count"
        var totalShowCount = SpUtils.getStore().getInt(totalShowCountKey, 0)

        val date = "${DateUtils.getTodayDate()}"
        val todayShowCountKey = "${date}_fast_moment_today_show_count"
        var todayShowCount = SpUtils.getStore().getInt(todayShowCountKey, 0)

        totalShowCount++
        todayShowCount++
        AppLogger.getInstance()
            .i(
                TAG,
                "saveShowCount :: totalShowCount = $totalShowCount, todayShowCount == $todayShowCount"
            )
        SpUtils.getStore().putInt(totalShowCountKey, totalShowCount)
        SpUtils.getStore().putInt(todayShowCountKey, todayShowCount)
    }

    /**
     * false releases the shared editor holder instead of removing callbacks. true registers the
     * playback, engine-state and compile callbacks on the streaming context.
     */
    private fun setStreamingCallback(isPlayBack: Boolean) {
        if (!isPlayBack) {
            StreamingEditorHolder.getInstance().release()
            return
        }
        mStreamingContext?.setPlaybackCallback(object : NvsStreamingContext.PlaybackCallback {
            // Loops playback from 0 and restarts the checked song from 0. playVideo still honours
            // the user's pause flag.
            override fun onPlaybackEOF(nvsTimeline: NvsTimeline) {
                AppLogger.getInstance()
                    .i(TAG, "setStreamingCallback :: PlaybackCallback -> onPlaybackEOF ::")
                playVideo(0, -1)
                val song: Song? = mFastMomentPresenter?.model?.checkedSong
                MusicPlayer.play(mContext, song?.original_id, 0, null)
            }

            override fun onPlaybackStopped(nvsTimeline: NvsTimeline) {
            }

            override fun onPlaybackPreloadingCompletion(nvsTimeline: NvsTimeline) {
            }
        })

        mStreamingContext?.setStreamingEngineCallback(object :
            NvsStreamingContext.StreamingEngineCallback {
            // The play button shows the pause image only while the engine reports playback, and
            // the play image in every other state.
            override fun onStreamingEngineStateChanged(state: Int) {
                AppLogger.getInstance().i(
                    TAG,
                    "setStreamingCallback :: StreamingEngineCallback -> onStreamingEngineStateChanged :: code = $state"
                )

                val resId =
                    if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) R.drawable.moment_publish_live_group_img_music_pause else R.drawable.moment_publish_live_group_img_music_play
                findViewById<ImageView>(R.id.iv_fast_moment_play).setImageResource(resId)
            }

            // Hides the cover as soon as real video frames appear.
            override fun onFirstVideoFramePresented(nvsTimeline: NvsTimeline) {
                findViewById<ImageView>(R.id.iv_fast_moment_cover).visibility = View.GONE
            }
        })

        mStreamingContext?.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            // Shows 100%, then publishes the exported file. If the activity is no longer alive, it
            // deletes the file instead.
            override fun onCompileFinished(nvsTimeline: NvsTimeline) {
                AppLogger.getInstance()
                    .i(TAG, "setStreamingCallback :: CompileCallback -> onCompileFinished ::")
                setLoadingProgress(R.string.moment_publish_photography_edit_create_progress, 100)
                if (!ActivityUtil.isActivityAlive(mContext)) {
                    SmallTeamMusicManager.deleteFile(mParameterSettingValues.getRecordVideoPath())
                    return
                }
                mFastMomentPresenter?.publishVideo(mParameterSettingValues.getRecordVideoPath())
            }

            // Every progress event shows the full loading view, which also disables the buttons
            // through setLoadingVisibility.
            override fun onCompileProgress(nvsTimeline: NvsTimeline, progress: Int) {
                AppLogger.getInstance()
                    .i(
                        TAG,
                        "setStreamingCallback :: CompileCallback -> onCompileProgress :: progress = $progress"
                    )
                setLoadingProgress(
                    R.string.moment_publish_photography_edit_create_progress,
                    progress
                )
                setLoadingVisibility(View.VISIBLE, ALBUM_MOMENT_TYPE)
            }

            // Hides the loading view, shows a toast, and deletes the partial export.
            override fun onCompileFailed(nvsTimeline: NvsTimeline) {
                AppLogger.getInstance()
                    .i(TAG, "setStreamingCallback :: CompileCallback -> onCompileFailed ::")
                setLoadingVisibility(View.GONE, ALBUM_MOMENT_TYPE)
                ToastUtil.showToast(R.string.moment_publish_photography_edit_toast_compile_failed)
                SmallTeamMusicManager.deleteFile(mParameterSettingValues.getRecordVideoPath())
            }
        })
    }

    /**
     * Resumes from the timeline's current position, or from 0 when there is no timeline or
     * context. The disc animation restarts only if it was created earlier.
     */
    private fun replayVideo() {
        var startTime: Long = 0

        if (mTimeline != null && mStreamingContext != null) {
            startTime = mStreamingContext?.getTimelineCurrentPosition(mTimeline) ?: 0
        }

        AppLogger.getInstance().i(TAG, "resumeVideo :: startTime = $startTime")
        playVideo(startTime, -1)

        if (musicRotateAnimController != null) {
            setMusicRotateAnimation(1)
        }
    }

    /**
     * Does nothing while the user has paused or while no timeline exists.
     */
    private fun playVideo(startTime: Long, endTime: Long) {
        AppLogger.getInstance().i(
            TAG,
            "playVideo :: startTime = $startTime, endTime = $endTime, mIsClickedPauseVideo = $mIsClickedPauseVideo"
        )

        if (mIsClickedPauseVideo) {
            return
        }

        mTimeline?.apply {
            mStreamingContext?.playbackTimeline(
                this, startTime, endTime,
                NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0
            )
        }
    }

    /**
     * Action 2 only pauses the disc animation and hides the gif; the animator is kept for the next
     * replay.
     */
    private fun stopVideo() {
        mStreamingContext?.stop()
        setMusicRotateAnimation(2)
    }

    /**
     * Actions: 1 shows the small spinner and starts it (creating it with a 600 ms cycle if
     * needed), 2 stops it and hides it, and 3 releases it. Other values do nothing. It always uses
     * the image-type loading views.
     */
    override fun setLoadRotateAnimation(action: Int) {
        AppLogger.getInstance().i(TAG, "setLoadRotateAnimation :: type = $action")

        when (action) {
            1 -> {
                setLoadingVisibility(View.VISIBLE, IMAGE_MOMENT_TYPE)
                if (loadRotateAnimController == null) {
                    loadRotateAnimController =
                        LoadingAnimator(findViewById(R.id.iv_fast_moment_loading))
                    loadRotateAnimController?.setDuration(600)
                }
                loadRotateAnimController?.start()
            }

            2 -> {
                loadRotateAnimController?.setAnimating(false)
                setLoadingVisibility(View.GONE, IMAGE_MOMENT_TYPE)
            }

            3 -> {
                loadRotateAnimController?.release()
                loadRotateAnimController = null
                setLoadingVisibility(View.GONE, IMAGE_MOMENT_TYPE)
            }
        }
    }

    /**
     * Locked on the activity, with the work posted to the UI thread. An update is dropped when it
     * arrives within 50 ms of the last one shown; this applies to 100 as well. The value is
     * clamped to 1..100, so 0 shows "1%" and 120 shows "100%".
     */
    @Synchronized
    override fun setLoadingProgress(@StringRes resId: Int, progress: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                val duration = currentTime - setLoadingProgressTime
                AppLogger.getInstance().i(TAG, "setLoadingProgress :: progress = $progress, duration = $duration")

                if (duration <= SET_LOADING_PROGRESS_INTERVAL) {
                    return
                }

                // The timestamp is updated only after a text is actually shown, so dropped updates
                // do not push the window forward.
                var textProgress = progress
                if (progress <= 0) {
                    textProgress = 1
                } else if (progress >= 100) {
                    textProgress = 100
                }
                setLoadingProgress(getString(resId, textProgress.toString().plus("%")))
                setLoadingProgressTime = currentTime
            }
        })
    }

    override fun setLoadingProgress(progress: String) {
        findViewById<UiKitLoadingView>(R.id.rl_fast_moment_loading)
            .setLoadingText(progress)
    }

    /**
     * Runs on the UI thread. The album type shows or hides the full loading view. The image type
     * toggles the small spinner and shows the play button only while the spinner is hidden. In
     * both cases the buttons are disabled while loading is visible.
     */
    override fun setLoadingVisibility(visibility: Int, type: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                if (type == ALBUM_MOMENT_TYPE) {
                    val loadingView = findViewById<UiKitLoadingView>(R.id.rl_fast_moment_loading)
                    if (loadingView.visibility != visibility) {
                        if (visibility == View.VISIBLE) {
                            findViewById<UiKitLoadingView>(R.id.rl_fast_moment_loading).show()
                        } else {
                            findViewById<UiKitLoadingView>(R.id.rl_fast_moment_loading).hide()
                        }
                    }
                } else {
                    val loadingView = findViewById<ImageView>(R.id.iv_fast_moment_loading)
                    if (loadingView.visibility != visibility) {
                        findViewById<ImageView>(R.id.iv_fast_moment_loading).visibility =
                            visibility
                    }

                    val btnPlay = findViewById<ImageView>(R.id.iv_fast_moment_play)
                    btnPlay.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
                // Disables the controls while loading is visible and enables them once it is
                // hidden.
                setButtonsClickable(visibility != View.VISIBLE)
            }
        })
    }

    /**
     * The play button always dims to 0.5 when it cannot be clicked. The negative and positive
     * buttons dim only while the full loading view is visible. The edit field is disabled whenever
     * the controls are disabled.
     */
    private fun setButtonsClickable(clickable: Boolean) {
        AppLogger.getInstance().i(TAG, "setButtonsClickable :: clickable = $clickable")

        val btnPlay = findViewById<ImageView>(R.id.iv_fast_moment_play)
        btnPlay.isClickable = clickable
        btnPlay.alpha = if (clickable) 1.0f else 0.5f

        findViewById<RelativeLayout>(R.id.rl_fast_moment_music).isClickable = clickable

        val btnNegative = findViewById<TextView>(R.id.tv_fast_moment_negative)
        btnNegative.isClickable = clickable
        val btnPositive = findViewById<TextView>(R.id.tv_fast_moment_positive)
        btnPositive.isClickable = clickable

        if (clickable) {
            btnNegative.alpha = 1.0f
            btnPositive.alpha = 1.0f
            getEditText().isEnabled = clickable
        } else {
            val loadingView = findViewById<UiKitLoadingView>(R.id.rl_fast_moment_loading)
            if (loadingView.visibility == View.VISIBLE) {
                btnNegative.alpha = 0.5f
                btnPositive.alpha = 0.5f
                getEditText().isEnabled = clickable
            } else {
                btnNegative.alpha = 1.0f
                btnPositive.alpha = 1.0f
                getEditText().isEnabled = clickable
            }
        }
    }

    /**
     * Actions: 1 creates the disc animator with a 10-second cycle and loads the singing gif once,
     * then starts the animation and shows the gif. 2 stops the animation and hides the gif. 3
     * releases the animator and hides the gif.
     */
    private fun setMusicRotateAnimation(actionType: Int) {
        AppLogger.getInstance().i(TAG, "setMusicRotateAnimation :: type = $actionType")

        when (actionType) {
            1 -> {
                if (musicRotateAnimController == null) {
                    musicRotateAnimController =
                        LoadingAnimator(findViewById(R.id.iv_fast_moment_music_bg))
                    musicRotateAnimController?.setDuration(
                        TimeUnit.SECONDS.toMillis(
                            10
                        )
                    )

                    ImageLoader.loadResource(
                        findViewById(R.id.iv_fast_moment_gif),
                        R.drawable.moment_publish_live_group_gif_ktv_singing
                    )
                }
                musicRotateAnimController?.start()
                findViewById<ImageView>(R.id.iv_fast_moment_gif).visibility = View.VISIBLE
            }

            2 -> {
                musicRotateAnimController?.setAnimating(false)
                findViewById<ImageView>(R.id.iv_fast_moment_gif).visibility = View.GONE
            }

            3 -> {
                musicRotateAnimController?.release()
                musicRotateAnimController = null
                findViewById<ImageView>(R.id.iv_fast_moment_gif).visibility = View.GONE
            }
        }
    }

    /**
     * Clears the pause flag and applies a chosen song to the timeline's first audio track, then
     * plays from 0. It returns true when the song has a URL, even if its cached file is missing.
     */
    override fun setMusicWithChecked(music: Song?): Boolean {
        mIsClickedPauseVideo = false
        var hasMusic = false
        val checkedMusic =
            mFastMomentPresenter?.model?.checkedSong
        AppLogger.getInstance()
            .i(TAG, "setMusicWithChecked ::\nmCheckedSong = $checkedMusic\nsong = $music")

        // A null song only restarts playback from 0. A song whose non-null original_id equals the
        // checked song's id returns false with no replay. A song with a null id never counts as
        // the same song.
        if (music == null || music.original_id != null && music.original_id
            == checkedMusic?.original_id
        ) {
            if (music == null) {
                playVideo(0, -1)
            }
            return hasMusic
        }

        // The disc animation starts only on the first song chosen.
        if (checkedMusic == null) {
            setMusicRotateAnimation(1)
        }

        // Advances the model's index by one from -1 when it has none, so the first song gives
        // index 0.
        val index: Int = mFastMomentPresenter?.model?.index ?: -1
        mFastMomentPresenter?.model?.setIndex(index + 1)
        mFastMomentPresenter?.model?.setCheckedSong(music)

        // The voice_music URL from the voice folder is preferred; when it is empty, the plain
        // music URL from the music folder is used.
        var musicUrl: String? = music.voice_music
        var musicFolderPath = FileHelper.VOICE_MUSIC_FOLDER
        if (StringUtils.isEmpty(musicUrl)) {
            musicUrl = music.music
            musicFolderPath = FileHelper.MUSIC_FOLDER
        }
        AppLogger.getInstance().i(
            TAG,
            "setMusicWithChecked ::\nmusicUrl = $musicUrl\nmusicFolderPath = $musicFolderPath"
        )

        if (!StringUtils.isEmpty(musicUrl)) {
            hasMusic = true
            val musicFile = checkFileExists(
                musicUrl, musicFolderPath, music.original_id,
                FileHelper.getMusicSuffix()
            )
            if (musicFile != null) {
                // Multiplies the parsed duration by 1,000,000. For example, "30" gives 30,000,000,
                // and a parsed 0 becomes -1.
                val total = NumberUtils.parseInt(music.duration) * 1000 * 1000L
                val musicDuration = if (total == 0L) -1L else total
                // The clip is added only when a cached file exists. It spans the timeline's
                // duration on audio track 0.
                val audioTrack = mTimeline?.getAudioTrackByIndex(0)

                StreamingEditorHolder.addMusicClip(
                    audioTrack, musicFile.absolutePath,
                    mTimeline?.duration ?: 0, 0, 0, musicDuration
                )
            }
            playVideo(0, -1)
            return hasMusic
        } else {
            playVideo(0, -1)
            return hasMusic
        }
    }

    companion object {
        const val IMAGE_MOMENT_DEFAULT_EDIT_TEXT = "1"
        const val VIDEO_MOMENT_DEFAULT_EDIT_TEXT = "2"
        const val VIDEO_MOMENT_WRITE_EDIT_TEXT = "3"
        /**
         * Compared with the config's moment_type by checkMomentType: 0 is the image moment and 1
         * is the album video moment.
         */
        const val IMAGE_MOMENT_TYPE = 0
        const val ALBUM_MOMENT_TYPE = 1
    }
}
