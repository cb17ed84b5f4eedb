/*
 * Drives a camera screen that records short video clips or takes a still picture through a
 * streaming context, with a live beauty effect and optional background music. Button clicks start
 * and stop recording, and the engine's capture callbacks then feed back in: each finished
 * recording becomes a RecordClip in mRecordClipsInfo, while mCurrVideoDuration, mCurrRecordType
 * and mCurrRecordState decide which controls, progress ring and countdown are shown. The order of
 * setup matters: onCreate builds the context and effect through initView, and only onResume, after
 * permissions are granted, loads beauty values, attaches the callbacks and starts the preview.
 * Recorded clips go to PhotographyEditActivity through the PhotographyEditParams singleton, and a
 * picture goes to the publish screen or back to the caller as a result.
 */
package com.daltavia.business.moment.publish.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.bean.BeautyShapeData
import com.daltavia.business.moment.publish.ui.camera.bean.ParameterSettingValues
import com.daltavia.business.moment.publish.ui.camera.bean.RecordClip
import com.daltavia.business.moment.publish.ui.camera.bean.RecordClipsInfo
import com.daltavia.business.moment.publish.ui.camera.view.BeautyShapeDialog
import com.daltavia.business.moment.publish.ui.camera.view.SongsLibView
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.core.uikit.component.UiKitTextDialog
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitCircleProgressView
import com.daltavia.core.uikit.view.UiKitImageTextView
import com.daltavia.core.uikit.view.UiKitMarqueeView
import com.daltavia.core.uikit.view.UiKitPromptBubbleView
import com.daltavia.feature.moment.common.bean.Song
import app.storage4.KvStoreManager as CacheManager
import com.daltavia.base.common.ui.ActivityUtil
import app.common.ScreenUtils2 as SceneType
import app.text.StringUtils
import app.generated.AppLogger
import com.daltavia.business.moment.publish.bean.PublishMoment as PublishMomentData
import app.kit.business.moment.publish.camera.beauty.contract.BeautyPhotographyView
import com.daltavia.feature.moment.shot.faceunity.event.bean.FinishClassEvent as FinishPagesEvent
import app.kit.business.moment.publish.camera.beauty.manager.BeautyPhotographyManager
import shared.lib.moment.publish.support.fast.media.editor.StreamingEditorHolder as StreamingContextProvider
import app.kit.business.moment.publish.camera.beauty.utils.BeautyShapeDataSource
import shared.lib.moment.publish.support.fast.media.files.FileHelper as MusicPaths
import app.kit.business.moment.publish.camera.beauty.utils.PhotographyEditParams
import app.kit.business.moment.publish.camera.beauty.utils.PhotographyRatio
import app.kit.business.moment.publish.camera.beauty.utils.PublishUploadHelper
import shared.lib.moment.publish.support.bitmap.BitmapUtil as ImageSaveHelper
import app.base2.EventBus
import shared.lib.core.ui.toast.ToastUtil
import com.daltavia.core.permission.PermissionModule as PermissionRequesterProvider
import app.services.ServiceLocator as ServiceRouter
import shared.lib.core.service.player.api.PlayerService as PlaybackController
import com.daltavia.core.uikit.utils.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class BeautyPhotographyActivity : AppCompatActivity(), BeautyPhotographyView {

    /**
     * mCurrRecordType only ever holds RECORD_TYPE_PICTURE or RECORD_TYPE_VIDEO. RECORD_TYPE_NORMAL
     * is only passed to notifyTypeButtonWithChanged, where it selects the video tab. The
     * RECORD_STATE values are written by notifyRecordButtonWithState and checked when a recording
     * finishes.
     */
    companion object {
        const val RECORD_TYPE_NORMAL = 0    //  正常
        const val RECORD_TYPE_PICTURE = 1   //  拍照
        const val RECORD_TYPE_VIDEO = 2     //  视频
        const val RECORD_STATE_NORMAL = 0   //  正常
        const val RECORD_STATE_RECORDING = 1
        const val RECORD_STATE_STOPPED = 2  //  暂停
    }

    private val TAG: String = BeautyPhotographyActivity::class.java.simpleName
    private var mBeautyPhotographyManager: BeautyPhotographyManager? = null
    private var mStreamingContext: NvsStreamingContext? = null
    private var mScaleAnimation: ScaleAnimation? = null
    private var mFocusAnimation: AlphaAnimation? = null
    private var mBeautyShapeDataList: ArrayList<BeautyShapeData>? = null
    private var mCaptureVideoFx: NvsCaptureVideoFx? = null
    private var mMusicPlayer: MediaPlayer? = null
    private var mMusicStartPosition: Long = 0
    private var mCurrentDeviceIndex: Int = 0
    private var mCurrVideoDuration: Long = 0     //  单位 us
    /**
     * Starts in video mode. Picture mode changes how the shot button, the duration callback and
     * the finish callback behave.
     */
    private var mCurrRecordType: Int = RECORD_TYPE_VIDEO
    /**
     * Set only inside notifyRecordButtonWithState. When a late finish callback sees
     * RECORD_STATE_NORMAL, it treats the session as reset and drops the new clip.
     */
    private var mCurrRecordState: Int = RECORD_STATE_NORMAL
    /**
     * The result of NvsStreamingContext.hasARModule(). The value 1 selects the "AR Scene" capture
     * effect and turns on the extra beauty switches in initBeautyData.
     */
    private var mCurrFaceARType: Int = 0
    /**
     * Each flag is set once per activity instance, when its prompt bubble is shown. The album
     * bubble waits until the upload bubble has been shown (or the upload button was clicked
     * before), so the two prompts never appear together.
     */
    private var mCurrShowedUploadBubble: Boolean = false
    private var mCurrShowedAlbumBubble: Boolean = false
    private var mParameterSettingValues = ParameterSettingValues()
    /**
     * Holds the finished video segments, in order, plus at most one picture clip.
     * allClipDurationBySpeed is their speed-adjusted total in the same microsecond unit as
     * mCurrVideoDuration.
     */
    private var mRecordClipsInfo = RecordClipsInfo()
    /**
     * Owned by this screen. recycleBitmap releases it in onDestroy after the frame view stops
     * pointing at it.
     */
    private var mCurrPictureBitmap: Bitmap? = null
    private var mSongsLibFragment: SongsLibFragment? = null
    private var mPublishMoment: PublishMomentData? = null

    /**
     * Set by the Next button while a recording is running. The finish callback then goes straight
     * to editing once the segment is stored, and clears the flag; a recording error clears it too.
     */
    private var clickedNextButton: Boolean = false
    private var mMusicSong: Song? = null    //  音乐
    private var context: Context? = null
    private var mExitDialog: UiKitTextDialog? = null
    private var mDeleteClipDialog: UiKitTextDialog? = null
    private var mBeautyShapeDialog: BeautyShapeDialog? = null

    /**
     * Posts a FinishPagesEvent that names the publish screen's simple class name, so any open
     * publish page can close itself before this screen opens a fresh one or returns a picture.
     */
    private fun finishPublishActivity() {
        EventBus.post(FinishPagesEvent(mutableListOf<String>().apply {
            add(PublishMomentFragment::class.java.simpleName)
        }))
    }

    /**
     * In picture mode a "photo" is really a very short recording. This takes the frame at the
     * clip's end time, scaled to the screen height, shows it briefly, saves it under a
     * timestamp-based name and hands that path onward. It does nothing if no picture clip is
     * stored or no frame can be taken.
     */
    private fun getPictureFrameAtVideo() {
        val pictureClip = mRecordClipsInfo.mPictureClip ?: return
        val nvsVideoFrameRetriever = mStreamingContext?.createVideoFrameRetriever(pictureClip.mFilePath)
        if (nvsVideoFrameRetriever != null) {
            mCurrPictureBitmap = nvsVideoFrameRetriever.getFrameAtTimeWithCustomVideoFrameHeight(
                pictureClip.mDuration,
                SceneType.getScreenHeight(this)
            )
            if (mCurrPictureBitmap != null) {
                // A missing PublishMoment or a draft means this screen opens a new publish page.
                // So the old publish pages are asked to close first, before the new one is started
                // below.
                if (mPublishMoment == null || mPublishMoment?.isDraft() == true) {
                    finishPublishActivity()
                }

                findViewById<ImageView>(R.id.iv_beauty_photography_frame).setImageBitmap(mCurrPictureBitmap)
                findViewById<ImageView>(R.id.iv_beauty_photography_frame).let {
                    startAlphaAnimation(it, true, 200)
                }
                // The current time in milliseconds is used as the name for the saved picture.
                // getRecordPicturePath returns the path that the saved file and the intent both
                // use.
                mParameterSettingValues.setRecordPicturePath(System.currentTimeMillis().toString())
                mParameterSettingValues.getRecordPicturePath().let {
                    ImageSaveHelper.saveBitmap(mCurrPictureBitmap, it, 100, false)
                    //  清空PictureClip
                    mRecordClipsInfo.clearPictureClip()
                    val intent = Intent().apply {
                        putExtra("create_moment_refer_page", "beauty_photography")
                        putExtra("photography_picture", it)
                        mPublishMoment?.let { publishMoment ->
                            putExtra("publish_moment", publishMoment)
                        }
                    }
                    // The same choice as above: start a new publish page for a new or draft
                    // moment, otherwise return the picture to the caller with RESULT_OK and close
                    // this screen.
                    if (mPublishMoment == null || mPublishMoment?.isDraft() == true) {
                        intent.setClass(this, PublishMomentFragment::class.java)
                        startActivity(intent)
                    } else {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // Fades the preview frame out again right away, so the still does not cover
                    // the live window when the user comes back.
                    findViewById<ImageView>(R.id.iv_beauty_photography_frame).let {
                        startAlphaAnimation(it, false, 0)
                    }
                }
            }
            // The retriever is released whether or not a frame came back.
            nvsVideoFrameRetriever.release()
        }
    }

    /**
     * Created lazily and reused. It fades the focus marker from fully visible to invisible over
     * 1000 ms, and fillAfter keeps the marker hidden once the fade ends.
     */
    private fun getmFocusAnimation(): AlphaAnimation {
        if (mFocusAnimation == null) {
            mFocusAnimation = AlphaAnimation(1f, 0f)
            mFocusAnimation!!.duration = 1000
            mFocusAnimation!!.fillAfter = true
        }
        return mFocusAnimation!!
    }

    /**
     * A 200 ms pulse that grows the shot button to 120% around its own center. It plays before a
     * photo is taken.
     */
    private fun getmScaleAnimation(): ScaleAnimation {
        if (mScaleAnimation == null) {
            mScaleAnimation = ScaleAnimation(
                1f, 1.2f, 1f,
                1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
            )
            mScaleAnimation!!.duration = 200
        }
        return mScaleAnimation!!
    }

    /**
     * Sends the recorded segments to the edit screen. With no clips it returns at once. The aspect
     * ratio comes from the first clip's first video stream, after rotation is taken into account.
     */
    private fun gotoPhotographyEditActivity() {
        if (mRecordClipsInfo.mClipList.size == 0) {
            return
        }
        // Each clip is cloned, so the edit screen gets its own list and does not share the list
        // that the delete dialog and the finish callback keep changing here.
        val clipList = ArrayList<RecordClip>()
        for (i in 0 until mRecordClipsInfo.mClipList.size) {
            clipList.add(mRecordClipsInfo.mClipList[i].clone())
        }
        mStreamingContext?.let {
            val avFileInfo = it.getAVFileInfo(clipList[0].mFilePath)
            if (avFileInfo != null) {
                val videoStreamDimension = avFileInfo.getVideoStreamDimension(0)
                val videoStreamRotation = avFileInfo.getVideoStreamRotation(0)
                // For rotation codes 1 and 3 the stored width and height are swapped, so the
                // landscape check below compares the displayed sizes. For example, a stream stored
                // as 1920x1080 with rotation 1 is compared as 1080x1920.
                if (videoStreamRotation == 1 || videoStreamRotation == 3) {
                    val height = videoStreamDimension.width
                    videoStreamDimension.width = videoStreamDimension.height
                    videoStreamDimension.height = height
                }
                // The ratio is 1 when the width is greater than the height and 4 otherwise,
                // including square video. PhotographyRatio.getRatioValue turns this code into the
                // value the edit screen uses.
                var ratio = 1
                if (videoStreamDimension.width > videoStreamDimension.height) {
                    ratio = 1
                } else {
                    ratio = 4
                }

                PhotographyEditParams.getInstance().let { photographyEditParams ->
                    photographyEditParams.setClipList(clipList)
                    photographyEditParams.setRatio(ratio)
                    photographyEditParams.setRatioValue(PhotographyRatio.getRatioValue(ratio))
                    photographyEditParams.setMusicSong(mMusicSong)
                    photographyEditParams.setHasMusic(mMusicSong != null)
                    photographyEditParams.setBubbleContents(mBeautyPhotographyManager?.getBubbleContents())
                    // Clears the song list and music clip left in the shared singleton from an
                    // earlier edit session, while the selected song and the hasMusic flag are set
                    // fresh.
                    photographyEditParams.getSongList()?.clear()
                    photographyEditParams.setMusicClip(null)
                }
                val intent = Intent(this, PhotographyEditActivity::class.java)
                mPublishMoment?.let { intent.putExtra("publish_moment", it) }
                // With a positive request code from the PublishMoment, the edit screen is started
                // for a result, so onActivityResult can pass its result on. Otherwise it is a
                // plain start.
                if ((mPublishMoment?.getRequestCode() ?: 0) > 0)
                    startActivityForResult(intent, mPublishMoment!!.getRequestCode())
                else startActivity(intent)
            }
        }
    }

    /**
     * Hides the song library and lets the fragment release its media player. Both onBackPressed
     * and song selection rely on this.
     */
    private fun hideSongsFragment() {
        findViewById<SongsLibView>(R.id.view_songs_lib).hide()
        mSongsLibFragment?.releaseMedia()
    }

    /**
     * Builds the beauty parameter list for the current AR type and applies it to the capture
     * effect. Values saved under "beauty_shape_values" override the defaults. This must run after
     * initPhotographyTools has created mCaptureVideoFx; otherwise every setter is skipped because
     * of the null-safe calls.
     */
    private fun initBeautyData() {
        AppLogger.get().i(TAG, "initBeautyData :: mCurrFaceARType = $mCurrFaceARType")
        mBeautyShapeDataList = BeautyShapeDataSource.getBeautyShapeDataList(this, mCurrFaceARType)
        // Only the AR-scene effect needs its beauty and shape switches turned on explicitly.
        if (mCurrFaceARType == 1) {
            mCaptureVideoFx?.setBooleanVal("Beauty Effect", true)
            mCaptureVideoFx?.setBooleanVal("Beauty Shape", true)
        }
        var map: HashMap<String, Double>? = null
        val jsonStr = CacheManager.getStore().getString("beauty_shape_values")
        AppLogger.get().i(TAG, "initBeautyData ::\njsonStr = $jsonStr")
        // An empty stored string leaves the map null, so every entry keeps the default realValue
        // from the data source. The type token gives Gson the generic HashMap<String, Double>
        // target.
        if (!StringUtils.isEmpty(jsonStr)) {
            map = Gson().fromJson<HashMap<String, Double>>(jsonStr, DoubleMapTypeToken().type)
        }
        mBeautyShapeDataList?.let {
            for (beautyShapeData in it) {
                AppLogger.get().i(TAG, "initBeautyData ::\nbeautyShapeData = $beautyShapeData")
                if (StringUtils.isEmpty(beautyShapeData.id)) {
                    continue
                }
                // A saved value replaces the default, and getRealProgressWithValue brings the
                // entry's progress in line with it, so the shape dialog shows the restored value.
                if (map != null && map.contains(beautyShapeData.id)) {
                    val value = map[beautyShapeData.id] ?: 0.0
                    AppLogger.get().i(TAG, "initBeautyData :: value = $value")
                    beautyShapeData.realValue = value
                    beautyShapeData.getRealProgressWithValue()
                }
                var paramValue: Double = beautyShapeData.realValue
                // This one parameter is applied with its sign flipped. A stored 0.3 reaches the
                // effect as -0.3, while the list keeps 0.3.
                if (beautyShapeData.id == "Face Size Warp Degree") {
                    paramValue = -paramValue
                }
                mCaptureVideoFx?.setFloatVal(beautyShapeData.id, paramValue)
            }
        }
        // These two fixed values are set after the loop, so they override any saved or default
        // value for the same ids.
        mCaptureVideoFx?.setFloatVal("Face Width Warp Degree", -0.2)
        mCaptureVideoFx?.setFloatVal("Nose Width Warp Degree", -0.45)
        // The whitening LUT files are set only if whitening is not already on. A repeated onResume
        // leaves the existing LUT setup alone.
        if (mCaptureVideoFx != null && !mCaptureVideoFx!!.getBooleanVal("Whitening Lut Enabled")) {
            mCaptureVideoFx?.setStringVal("Default Beauty Lut File", "assets:/whitening/preset.mslut")
            mCaptureVideoFx?.setStringVal("Whitening Lut File", "assets:/whitening/filter.png")
            mCaptureVideoFx?.setBooleanVal("Whitening Lut Enabled", true)
        }
    }

    /**
     * Attaches the engine callbacks first, so no capture event is missed. It then connects the
     * preview to the live window. It stops early when there is no camera or the connection fails;
     * in both cases only a log line marks it.
     */
    private fun initCapturePreview() {
        setStreamingCallback(false)
        val captureDeviceCount: Int = mStreamingContext?.captureDeviceCount ?: 0
        AppLogger.get().i(TAG, "initCapturePreview :: captureDeviceCount = $captureDeviceCount")
        if (captureDeviceCount == 0) {
            return
        }
        if (mStreamingContext == null ||
            !mStreamingContext!!.connectCapturePreviewWithLiveWindow(findViewById<NvsLiveWindow>(R.id.sv_beauty_photography_window))) {
            AppLogger.get().i(TAG, "initCapturePreview :: connect capture preview with live window fail!")
            return
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_beauty_photography_close).setOnClickListener {
            onBackPressed()
        }
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_flip).setOnClickListener {
            // Flipping needs at least two devices. The index toggles between 0 and 1, and
            // startCapturePreview(true) forces a restart even if a preview is already running.
            if ((mStreamingContext?.captureDeviceCount ?: 0) > 1) {
                mCurrentDeviceIndex = if (mCurrentDeviceIndex == 0) 1 else 0
                AppLogger.get().i(TAG, "initListener :: onClick :: on click flip，and mCurrentDeviceIndex = $mCurrentDeviceIndex")
                startCapturePreview(true)
            } else {
                ToastUtil.showRes(R.string.moment_publish_beauty_photography_toast_no_more_device)
            }
        }
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_beauty).setOnClickListener {
            showBeautyShapeDialog()
        }
        // Opens the album screen. The bubble texts are put into PhotographyEditParams first, for
        // the screens that follow. Clicks are wrapped in NoDoubleClickListener with 1000L.
        findViewById<ImageView>(R.id.iv_beauty_photography_album).setOnClickListener(object : NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(v: View?) {
                //  进入相册列表界面
                PhotographyEditParams.getInstance().let { photographyEditParams ->
                    photographyEditParams.setBubbleContents(mBeautyPhotographyManager?.getBubbleContents())
                }
                val intent = Intent(context, AlbumActivity::class.java)
                mPublishMoment?.let {
                    intent.putExtra("publish_moment", it)
                }
                if ((mPublishMoment?.getRequestCode() ?: 0) > 0)
                    startActivityForResult(intent, mPublishMoment!!.getRequestCode())
                else startActivity(intent)
                // Stored permanently, so showAlbumPromptBubble will not show the album prompt
                // again, even on a later launch.
                CacheManager.getStore().put("clicked_album_button", true)
            }
        })
        // The text label forwards to the icon, so both share one click path and its debounce.
        findViewById<TextView>(R.id.tv_beauty_photography_album).setOnClickListener {
            findViewById<ImageView>(R.id.iv_beauty_photography_album).performClick()
        }
        findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).setOnClickListener {
            if (isCaptureRecording()) {
                // While recording, mCurrVideoDuration minus the stored clips' total is the length
                // of the running segment. A segment shorter than minRecordDuration cannot be
                // stopped by this button.
                if ((mCurrVideoDuration - mRecordClipsInfo.allClipDurationBySpeed) < mParameterSettingValues.minRecordDuration) {
                    ToastUtil.showRes(R.string.moment_publish_beauty_photography_toast_duration_too_short)
                } else {
                    stopRecording()
                }
            } else {
                // A photo starts 100 ms after the pulse animation begins. The recording then ends
                // by itself in the duration callback.
                if (mCurrRecordType == RECORD_TYPE_PICTURE) {
                    findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot)
                        .startAnimation(getmScaleAnimation())
                    findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).postDelayed(Runnable {
                        startRecording()
                    }, 100)
                } else {
                    // When the video has already reached maxRecordDuration, pressing the shot
                    // button opens the editor instead of starting another segment.
                    if (mCurrVideoDuration >= mParameterSettingValues.maxRecordDuration) {
                        gotoPhotographyEditActivity()
                    } else {
                        startRecording()
                    }
                }
            }
            // In picture mode all controls are disabled until the recording finishes, fails, or
            // cannot start. Each of these paths calls setButtonsClickable(true).
            if (mCurrRecordType == RECORD_TYPE_PICTURE) {
                setButtonsClickable(false)
            }
        }
        findViewById<ImageView>(R.id.iv_beauty_photography_music).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Works as a toggle. A new SongsLibFragment is made each time the library opens,
                // and choosing a song closes it and applies the song.
                if (findViewById<SongsLibView>(R.id.view_songs_lib).visibility == View.VISIBLE) {
                    hideSongsFragment()
                } else {
                    mSongsLibFragment = SongsLibFragment()
                    mSongsLibFragment?.setFragmentLisenter(object : SongsLibFragment.SongSelectListener {
                        override fun onSongSelected(song: Song?) {
                            AppLogger.get().i("onFinish", "song: $song")
                            hideSongsFragment()
                            setMusicTitleView(song)
                        }
                    })
                    findViewById<SongsLibView>(R.id.view_songs_lib).setFragment(mSongsLibFragment)
                    findViewById<SongsLibView>(R.id.view_songs_lib).show(this@BeautyPhotographyActivity)
                }
            }
        })
        findViewById<TextView>(R.id.tv_beauty_photography_music).setOnClickListener {
            findViewById<ImageView>(R.id.iv_beauty_photography_music).performClick()
        }
        findViewById<UiKitMarqueeView>(R.id.tv_beauty_photography_music_title).setOnClickListener {
            findViewById<ImageView>(R.id.iv_beauty_photography_music).performClick()
        }
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_delete).setOnClickListener {
            showDeleteClipDialog()
        }
        // The Next button has the same minimum-segment check as the shot button. If recording, it
        // stops and lets the finish callback open the editor via clickedNextButton; if idle, it
        // opens the editor at once.
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_next).setOnClickListener {
            if (isCaptureRecording()) {
                if ((mCurrVideoDuration - mRecordClipsInfo.allClipDurationBySpeed) < mParameterSettingValues.minRecordDuration) {
                    ToastUtil.showRes(R.string.moment_publish_beauty_photography_toast_duration_too_short)
                } else {
                    clickedNextButton = true
                    stopRecording()
                }
            } else {
                gotoPhotographyEditActivity()
            }
        }
        // Tap-to-focus is active only in video mode. Returning false leaves the touch event to the
        // live window's own handling.
        findViewById<NvsLiveWindow>(R.id.sv_beauty_photography_window).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (mCurrRecordType == RECORD_TYPE_VIDEO) {
                    notifyAutoFocusWithTouch(event!!)
                }
                return false
            }
        })
        // Each tab click is ignored if that mode is already active. The video tab passes
        // RECORD_TYPE_NORMAL, which is how notifyTypeButtonWithChanged selects video mode.
        findViewById<TextView>(R.id.tv_beauty_photography_photo).setOnClickListener {
            if (mCurrRecordType != RECORD_TYPE_PICTURE) {
                notifyTypeButtonWithChanged(RECORD_TYPE_PICTURE)
            }
        }
        findViewById<TextView>(R.id.tv_beauty_photography_video).setOnClickListener {
            if (mCurrRecordType != RECORD_TYPE_VIDEO) {
                notifyTypeButtonWithChanged(RECORD_TYPE_NORMAL)
            }
        }
        findViewById<TextView>(R.id.tv_beauty_photography_upload).setOnClickListener {
            // Highlights the upload tab but keeps the current record mode, then leaves this screen
            // with an intent that asks for the picture picker.
            notifyTypeButtonWithChanged(RECORD_TYPE_VIDEO)
            //  进入相册列表界面
            val intent = Intent().apply {
                putExtra("create_moment_refer_page", "beauty_photography")
                putExtra("open_pictures", "true")
                // The "type" extra is set to "photo" only when PublishUploadHelper has no selected
                // media yet.
                if (PublishUploadHelper.getSelectedMedia() == null) {
                    putExtra("type", "photo")
                }
                mPublishMoment?.let { publishMoment ->
                    putExtra("publish_moment", publishMoment)
                }
            }
            // For a new or draft moment the old publish pages are closed and a new one is started;
            // for any other moment the intent goes back to the caller as the result.
            if (mPublishMoment == null || mPublishMoment?.isDraft() == true) {
                finishPublishActivity()
                intent.setClass(context!!, PublishMomentFragment::class.java)
                startActivity(intent)
            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // Stored permanently. It stops the upload prompt from showing again and lets the album
            // prompt show on later launches.
            CacheManager.getStore().put("clicked_upload_button", true)
        }
    }

    /**
     * Creates the streaming context and exactly one capture effect: the built-in "AR Scene" effect
     * when hasARModule returns 1, or the plain beauty effect otherwise. Any effects already on the
     * context are removed first, so repeated setups never stack effects.
     */
    private fun initPhotographyTools() {
        mStreamingContext = StreamingContextProvider.getInstance().createContext(this)
        mStreamingContext?.removeAllCaptureVideoFx()
        mCurrFaceARType = NvsStreamingContext.hasARModule()
        AppLogger.get().i(TAG, "initPhotographyTools :: mCurrFaceARType = $mCurrFaceARType")
        if (mCurrFaceARType == 1) {
            mCaptureVideoFx = mStreamingContext?.appendBuiltinCaptureVideoFx("AR Scene")
        } else {
            mCaptureVideoFx = mStreamingContext?.appendBeautyCaptureVideoFx()
        }
        // One MediaPlayer serves the screen's whole life. setMusicTitleView resets and reuses it,
        // and onDestroy releases it.
        mMusicPlayer = MediaPlayer()
        getmFocusAnimation()
        // Index 1 is chosen when the context reports more than one device, and 0 otherwise. The
        // flip button then toggles between the two.
        mCurrentDeviceIndex = if ((mStreamingContext?.captureDeviceCount ?: 0) <= 1) 0 else 1
        AppLogger.get().i(TAG, "initPhotographyTools :: mCurrentDeviceIndex = $mCurrentDeviceIndex")
    }

    /**
     * Sets up the views once, in onCreate. The tools come first because the listeners and the
     * first record-button state read the context and the duration values.
     */
    private fun initView() {
        initPhotographyTools()
        // The captured-frame overlay starts fully transparent and is faded in only when a picture
        // is taken.
        findViewById<ImageView>(R.id.iv_beauty_photography_frame).let {
            startAlphaAnimation(it, false, 0)
        }
        setUploadBubbleVisibility(View.VISIBLE)
        notifyRecordButtonWithState(RECORD_STATE_NORMAL)
        initListener()
    }

    /**
     * Recording is judged only by the engine's state, not by mCurrRecordState. A null context
     * counts as not recording.
     */
    private fun isCaptureRecording(): Boolean {
        val integer = mStreamingContext?.streamingEngineState
        val isRecording = integer != null && integer == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING
        AppLogger.get().i(TAG, "isCaptureRecording :: streamingEngineState = $integer, recording = $isRecording")
        return isRecording
    }

    /**
     * Centers the focus marker on the touch point, clamped so it stays inside the live window. Its
     * rectangle is used for focus and exposure. For example, with a 100 px marker in a 1080 px
     * wide window, a tap at x = 20 gives 0, and a tap at x = 1060 gives 980.
     */
    private fun notifyAutoFocusWithTouch(event: MotionEvent) {
        val actualSize = findViewById<ImageView>(R.id.iv_beauty_photography_focus).width
        val actualSize2 = findViewById<ImageView>(R.id.iv_beauty_photography_focus).height
        //  将位置设置在手动点击的位置
        var actualX: Float = event.x - actualSize / 2f
        // Clamps the left and top edges to 0. The checks below pull the marker back from the right
        // and bottom edges.
        if (actualX < 0) {
            actualX = 0f
        }
        if (event.x + actualSize / 2f > findViewById<NvsLiveWindow>(R.id.sv_beauty_photography_window).width) {
            actualX = (findViewById<NvsLiveWindow>(R.id.sv_beauty_photography_window).width - actualSize).toFloat()
        }
        var actualY: Float = event.y - actualSize / 2f
        if (actualY < 0) {
            actualY = 0f
        }
        if (event.y + actualSize / 2f > findViewById<NvsLiveWindow>(R.id.sv_beauty_photography_window).height) {
            actualY = (findViewById<NvsLiveWindow>(R.id.sv_beauty_photography_window).height - actualSize2).toFloat()
        }
        findViewById<ImageView>(R.id.iv_beauty_photography_focus).x = actualX
        findViewById<ImageView>(R.id.iv_beauty_photography_focus).y = actualY
        //  设置点击区域
        val rectF = RectF()
        // The rectangle is in live-window view coordinates, the same space as the touch event.
        rectF.set(actualX, actualY, actualX + actualSize, actualY + actualSize2)
        //  触发自动聚焦
        if (mParameterSettingValues.mSupportAutoFocus) {
            mStreamingContext?.startAutoFocus(rectF)
        }
        //  触发自动曝光
        if (mParameterSettingValues.mSupportAutoExposure) {
            mStreamingContext?.setAutoExposureRect(rectF)
        }
        //  执行自动聚焦动画
        if (mParameterSettingValues.mSupportAutoFocus || mParameterSettingValues.mSupportAutoExposure)
            findViewById<ImageView>(R.id.iv_beauty_photography_focus).startAnimation(getmFocusAnimation())
    }

    /**
     * Updates the shot button for one record state. Its maximum is always maxRecordDuration.
     * NORMAL shows a full white ring with no segments and no icon. RECORDING shows the current
     * duration as progress with the pause icon. STOPPED shows one progress mark per stored clip,
     * using each clip's speed-adjusted duration.
     */
    private fun notifyRecordButtonWithState(state: Int) {
        AppLogger.get().i(TAG, "notifyRecordButtonWithState :: state = $state")
        var drawableId = R.drawable.moment_publish_beauty_photography_shot_record
        var strokeColorId = R.color.moment_publish_strokeColorYellow
        val maxProgress = mParameterSettingValues.maxRecordDuration
        var currProgress = mCurrVideoDuration
        var record_state_visibility = View.VISIBLE
        var record_circle_drawableId = R.drawable.moment_publish_shape_circle_yellow
        when (state) {
            RECORD_STATE_NORMAL -> {
                drawableId = R.drawable.moment_publish_beauty_photography_shot_default
                strokeColorId = R.color.moment_publish_strokeColorWhite
                // In the idle state the ring is drawn as full instead of showing a duration.
                currProgress = maxProgress
                record_state_visibility = View.GONE
                findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).clearProgressList()
                mCurrRecordState = RECORD_STATE_NORMAL
            }
            RECORD_STATE_RECORDING -> {
                record_circle_drawableId = R.drawable.moment_publish_beauty_photography_icon_pause
                mCurrRecordState = RECORD_STATE_RECORDING

            }
            RECORD_STATE_STOPPED -> {
                val progressList = ArrayList<Long>()
                for (clip in mRecordClipsInfo.mClipList) {
                    progressList.add(clip.mDurationBySpeed)
                }
                findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).setProgressList(progressList)
                mCurrRecordState = RECORD_STATE_STOPPED
            }
        }
        findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).setDrawable(ContextCompat.getDrawable(this, drawableId))
        findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).setStrokeColor(ContextCompat.getColor(this, strokeColorId))
        // setMaxProgress and setProgress run for every state, so a change to maxRecordDuration
        // after a song is picked shows up the next time this is called.
        findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).setMaxProgress(maxProgress)
        findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).setProgress(currProgress)
        findViewById<ImageView>(R.id.iv_beauty_photography_shot_icon).setImageResource(record_circle_drawableId)
        findViewById<ImageView>(R.id.iv_beauty_photography_shot_icon).visibility = record_state_visibility
    }

    /**
     * First resets all three tabs to gray with their underline hidden, then highlights the chosen
     * one and re-enables every control. Picking a mode here also shows or hides the music and
     * timer views. The caller's argument maps to tabs like this: NORMAL selects video, PICTURE
     * selects photo, and VIDEO selects upload.
     */
    private fun notifyTypeButtonWithChanged(type: Int) {
        var textView: TextView? = null
        var view: View? = null
        findViewById<TextView>(R.id.tv_beauty_photography_photo).setTextColor(ContextCompat.getColor(this, R.color.moment_publish_textColorGray))
        findViewById<View>(R.id.v_beauty_photography_photo).visibility = View.GONE
        findViewById<TextView>(R.id.tv_beauty_photography_video).setTextColor(ContextCompat.getColor(this, R.color.moment_publish_textColorGray))
        findViewById<View>(R.id.v_beauty_photography_video).visibility = View.GONE
        findViewById<TextView>(R.id.tv_beauty_photography_upload).setTextColor(ContextCompat.getColor(this, R.color.moment_publish_textColorGray))
        findViewById<View>(R.id.v_beauty_photography_upload).visibility = View.GONE
        when (type) {
            RECORD_TYPE_NORMAL -> {
                textView = findViewById<TextView>(R.id.tv_beauty_photography_video)
                view = findViewById<View>(R.id.v_beauty_photography_video)
                // While the beauty dialog is open the record views stay hidden, and
                // setRecordViewsVisibility restores them when it closes.
                if (mBeautyShapeDialog?.isShowing != true) {
                    // Before any clip exists, the music picker and title are offered. After clips
                    // exist, only the title of a chosen song stays visible, because music can no
                    // longer be changed.
                    if (mCurrVideoDuration <= 0) {
                        findViewById<Group>(R.id.gp_beauty_photography_music).visibility = View.VISIBLE
                        findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.VISIBLE
                    } else {
                        if (mMusicSong == null) {
                            findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.GONE
                            findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).visibility = View.GONE
                            setMusicBubbleVisibility(View.GONE, 0)
                        } else {
                            findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.VISIBLE
                        }
                    }
                    findViewById<TextView>(R.id.tv_beauty_photography_time).visibility = View.VISIBLE
                }
                // Sets the record type to RECORD_TYPE_VIDEO.
                mCurrRecordType = 2
            }
            RECORD_TYPE_PICTURE -> {
                findViewById<Group>(R.id.gp_beauty_photography_music).visibility = View.GONE
                findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.GONE
                findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).visibility = View.GONE
                setMusicBubbleVisibility(View.GONE, 0)
                findViewById<TextView>(R.id.tv_beauty_photography_time).visibility = View.GONE
                textView = findViewById<TextView>(R.id.tv_beauty_photography_photo)
                view = findViewById<View>(R.id.v_beauty_photography_photo)
                mCurrRecordType = RECORD_TYPE_PICTURE
            }
            // Only the upload tab is highlighted. mCurrRecordType stays as it was.
            RECORD_TYPE_VIDEO -> {
                textView = findViewById<TextView>(R.id.tv_beauty_photography_upload)
                view = findViewById<View>(R.id.v_beauty_photography_upload)
            }
        }
        textView!!.setTextColor(ContextCompat.getColor(this, R.color.uikit_textLight))
        view!!.visibility = View.VISIBLE
        // Re-enabling all buttons here also ends the disabled period started by a photo, when
        // onResume redraws the tabs.
        setButtonsClickable(true)
    }

    /**
     * The image view lets go of the bitmap before it is recycled. Any exception during this
     * cleanup is ignored.
     */
    private fun recycleBitmap() {
        try {
            findViewById<ImageView>(R.id.iv_beauty_photography_frame).setImageBitmap(null)
            if (mCurrPictureBitmap != null && !mCurrPictureBitmap!!.isRecycled) {
                mCurrPictureBitmap!!.recycle()
            }
            mCurrPictureBitmap = null
        } catch (e: Exception) {

        }
    }

    /**
     * Discards every clip and the picture clip, sets the duration back to 0, and redraws the
     * countdown, the shot button and the idle layout in that order.
     */
    private fun resetViewVisibilityState() {
        mRecordClipsInfo.clearPictureClip()
        mRecordClipsInfo.clearClipList(true)
        mCurrVideoDuration = 0
        setPhotographyTime()
        notifyRecordButtonWithState(RECORD_STATE_NORMAL)
        setViewVisibilityStateWithRecord(false)
    }

    /**
     * Blocks or allows clicks on every control together without changing visibility. It is used
     * while a photo is being captured.
     */
    private fun setButtonsClickable(clickable: Boolean) {
        findViewById<ImageView>(R.id.iv_beauty_photography_close).isClickable = clickable
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_flip).isClickable = clickable
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_beauty).isClickable = clickable
        findViewById<ImageView>(R.id.iv_beauty_photography_album).isClickable = clickable
        findViewById<TextView>(R.id.tv_beauty_photography_album).isClickable = clickable
        findViewById<UiKitCircleProgressView>(R.id.bt_beauty_photography_shot).isClickable = clickable
        findViewById<Group>(R.id.gp_beauty_photography_music_title).isClickable = clickable
        findViewById<ImageView>(R.id.iv_beauty_photography_music).isClickable = clickable
        findViewById<TextView>(R.id.tv_beauty_photography_music).isClickable = clickable
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_delete).isClickable = clickable
        findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_next).isClickable = clickable
        findViewById<TextView>(R.id.tv_beauty_photography_photo).isClickable = clickable
        findViewById<TextView>(R.id.tv_beauty_photography_video).isClickable = clickable
        findViewById<TextView>(R.id.tv_beauty_photography_upload).isClickable = clickable
    }

    /**
     * When showing, it displays the allowed recording length in whole seconds, rounded up. A
     * duration of 0, or one above RECORD_MAX_DURATION, is shown as RECORD_MAX_DURATION. For
     * example, 14,200,000 us is shown as 15.
     */
    private fun setMusicBubbleVisibility(visibility: Int, duration: Long) {
        if (visibility == View.VISIBLE) {
            var mDuration: Long? = duration
            if (duration == 0L || duration > ParameterSettingValues.RECORD_MAX_DURATION) {
                mDuration = ParameterSettingValues.RECORD_MAX_DURATION
            }
            AppLogger.get().i(TAG, "setMusicBubbleVisibility :: mDuration = $mDuration")
            val content = getString(
                R.string.moment_publish_beauty_photography_music_bubble,
                ceil(mDuration!! / 1000.0 / 1000).toInt()
            )
            findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).setContentText(content)
            startMusicBubbleAnimation(true)
        } else {
            startMusicBubbleAnimation(false)
        }
    }

    /**
     * Applies a chosen song. It prefers the voice_music URL with its folder and falls back to
     * music. If neither URL is set, nothing changes, including the current song. A locally cached
     * non-empty file is used before the URL.
     */
    private fun setMusicTitleView(song: Song?) {
        var musicUrl = song?.voice_music
        var musicFolderPath = MusicPaths.VOICE_MUSIC_FOLDER
        if (StringUtils.isEmpty(musicUrl)) {
            musicUrl = song?.music
            musicFolderPath = MusicPaths.MUSIC_FOLDER
        }
        AppLogger.get().i(TAG, "setMusicTitleView :: musicUrl = $musicUrl, musicFolderPath = $musicFolderPath")
        if (!StringUtils.isEmpty(musicUrl)) {
            try {
                if (mMusicPlayer?.isPlaying == true) {
                    mMusicPlayer?.stop()
                }
                mMusicPlayer?.reset()
                val file = MusicPaths.getFile(musicUrl, musicFolderPath, song?.original_id, MusicPaths.getMusicSuffix())
                if (file.exists() && file.length() > 0) {
                    mMusicPlayer?.setDataSource(file.absolutePath)
                } else {
                    mMusicPlayer?.setDataSource(musicUrl)
                }
                // prepare() runs synchronously, so the player's duration can be read below. Any
                // failure drops the song and restores the default maximum recording length.
                mMusicPlayer?.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
                mMusicSong = null
                mParameterSettingValues.maxRecordDuration = ParameterSettingValues.RECORD_MAX_DURATION
                setPhotographyTime()
                return
            }

            // The song's duration string is whole seconds, turned into microseconds. When it is
            // missing or not a number, the player's duration in milliseconds is multiplied by 1000
            // instead. For example, "12" becomes 12,000,000.
            val songDuration = song?.duration?.toLongOrNull() ?: 0L
            var mDuration = songDuration * 1000 * 1000
            if (mDuration == 0L) {
                mDuration = (mMusicPlayer?.duration ?: 0) * 1000L
            }
            AppLogger.get().i(TAG, "setMusicTitleView :: music duration = $mDuration")
            mDuration.let {
                // The recording limit follows the song's length, capped at RECORD_MAX_DURATION. An
                // unknown (zero) length also falls back to that cap.
                if (it == 0L || it > ParameterSettingValues.RECORD_MAX_DURATION) {
                    mParameterSettingValues.maxRecordDuration = ParameterSettingValues.RECORD_MAX_DURATION
                } else {
                    mParameterSettingValues.maxRecordDuration = it
                }
                setPhotographyTime()
                findViewById<ImageView>(R.id.iv_beauty_photography_music_icon).setImageResource(R.drawable.moment_publish_beauty_photography_icon_music_p)
                var musicTitle = getString(R.string.moment_publish_beauty_photography_music_title_unknown)
                if (!StringUtils.isEmpty(song?.name)) {
                    musicTitle = song!!.name!!
                }
                findViewById<UiKitMarqueeView>(R.id.tv_beauty_photography_music_title).text = musicTitle
                setMusicBubbleVisibility(View.VISIBLE, it)
            }
            // The song is stored only after the player and views are set, and
            // onCaptureRecordingStarted uses it to decide whether to start playback.
            mMusicSong = song
        }
    }

    /**
     * Shows the remaining time as maxRecordDuration minus mCurrVideoDuration, floored at 0 and
     * rounded up to whole seconds. For example, a 15,000,000 us limit with 3,200,000 us recorded
     * shows "12s".
     */
    private fun setPhotographyTime() {
        var duration = mParameterSettingValues.maxRecordDuration - mCurrVideoDuration
        duration = if (duration < 0) 0 else duration
        findViewById<TextView>(R.id.tv_beauty_photography_time).text = ceil(duration / 1000.0 / 1000).toInt().toString() + "s"
    }

    /**
     * Hides or restores the recording controls around the beauty dialog. Hiding turns off every
     * control, the album prompt and the upload prompt. Restoring brings back the timer (except in
     * picture mode) and the shot group, and rebuilds the rest through
     * setViewVisibilityStateWithRecord(false).
     */
    private fun setRecordViewsVisibility(visibility: Int) {
        if (visibility != View.VISIBLE || mCurrRecordType != RECORD_TYPE_PICTURE) {
            findViewById<TextView>(R.id.tv_beauty_photography_time).visibility = visibility
        }
        findViewById<Group>(R.id.gp_beauty_photography_shot).visibility = visibility
        if (visibility != View.VISIBLE) {
            findViewById<Group>(R.id.gp_beauty_photography_album).visibility = visibility
            startBubbleTransAnimation(findViewById(R.id.cl_beauty_photography_album_bubble), false)
            findViewById<Group>(R.id.gp_beauty_photography_music).visibility = visibility
            findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_delete).visibility = visibility
            findViewById<Group>(R.id.gp_beauty_photography_next).visibility = visibility
            findViewById<LinearLayout>(R.id.ll_beauty_photography_select).visibility = View.INVISIBLE
            setUploadBubbleVisibility(View.GONE)
        } else {
            setViewVisibilityStateWithRecord(false)
        }
    }

    /**
     * Passing true detaches all four engine callbacks; onDestroy does this. Passing false installs
     * them, and the handlers use this activity's fields directly, so they must be cleared before
     * the context outlives the screen.
     */
    private fun setStreamingCallback(release: Boolean) {
        if (release) {
            mStreamingContext?.setCaptureDeviceCallback(null)
            mStreamingContext?.setCaptureRecordingDurationCallback(null)
            mStreamingContext?.setCaptureRecordingStartedCallback(null)
            mStreamingContext?.setStreamingEngineCallback(null)
            return
        }
        mStreamingContext?.setCaptureDeviceCallback(object : NvsStreamingContext.CaptureDeviceCallback {
            override fun onCaptureDeviceAutoFocusComplete(captureDeviceIndex: Int, succeeded: Boolean) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureDeviceAutoFocusComplete ::\ncode = $captureDeviceIndex, result = $succeeded")
            }

            override fun onCaptureDeviceCapsReady(captureDeviceIndex: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureDeviceCapsReady ::\ncode = $captureDeviceIndex")
                // Capability reports for the inactive device are ignored. Focus and exposure
                // support follow whichever camera is selected.
                if (captureDeviceIndex == mCurrentDeviceIndex) {
                    mStreamingContext?.getCaptureDeviceCapability(captureDeviceIndex).let {
                        if (it != null) {
                            mParameterSettingValues.mSupportAutoFocus = it.supportAutoFocus
                            mParameterSettingValues.mSupportAutoExposure = it.supportAutoExposure
                        }
                    }
                }
            }

            override fun onCaptureDeviceError(captureDeviceIndex: Int, errorCode: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureDeviceError ::\ncode = $captureDeviceIndex, result = $errorCode")
            }

            override fun onCaptureDevicePreviewResolutionReady(captureDeviceIndex: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureDevicePreviewResolutionReady ::\ncode = $captureDeviceIndex")
            }

            override fun onCaptureDevicePreviewStarted(captureDeviceIndex: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureDevicePreviewStarted ::\ncode = $captureDeviceIndex")
            }

            override fun onCaptureDeviceStopped(captureDeviceIndex: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureDeviceStopped ::\ncode = $captureDeviceIndex")
            }

            override fun onCaptureRecordingError(captureDeviceIndex: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureRecordingError ::\ncode = $captureDeviceIndex")
                // A failed recording ends the disabled period of a photo and cancels a pending
                // move to the editor.
                setButtonsClickable(true)
                clickedNextButton = false
            }

            override fun onCaptureRecordingFinished(captureDeviceIndex: Int) {
                AppLogger.get()
                    .i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureRecordingFinished ::\ncode = $captureDeviceIndex, mCurrRecordState = $mCurrRecordState")
                // The music stops with each segment and resumes at the total recorded position
                // when the next segment starts.
                mMusicPlayer?.pause()
                val filePath = mParameterSettingValues.getRecordVideoPath()
                val duration = mStreamingContext?.getAVFileInfo(filePath)?.duration ?: 0
                AppLogger.get()
                    .i(TAG, "setStreamingCallback :: CaptureDeviceCallback -> onCaptureRecordingFinished ::\nduration = $duration")
                // The clip is built from the path set in startRecording, with its length read from
                // the file and the current music speed.
                val clip = RecordClip(filePath, 0, duration, mParameterSettingValues.musicSpeed, mMusicStartPosition)
                when (mCurrRecordType) {
                    RECORD_TYPE_PICTURE -> {
                        mRecordClipsInfo.mPictureClip = clip
                        getPictureFrameAtVideo()
                    }
                    RECORD_TYPE_VIDEO -> {
                        mRecordClipsInfo.addClip(clip)
                        // The total is taken from the stored clips, not from the last duration
                        // report, so it matches what was actually written.
                        mCurrVideoDuration = mRecordClipsInfo.allClipDurationBySpeed
                        setPhotographyTime()
                        // A state of NORMAL here means the exit dialog already reset the screen,
                        // and a total below minRecordDuration is too short to keep. In either case
                        // all clips are discarded. Otherwise the button shows the stored segments.
                        if (mCurrRecordState == RECORD_STATE_NORMAL || mCurrVideoDuration < mParameterSettingValues.minRecordDuration) {
                            resetViewVisibilityState()
                        } else {
                            notifyRecordButtonWithState(RECORD_STATE_STOPPED)
                            setViewVisibilityStateWithRecord(false)
                        }
                        // Reaching the limit or a pending Next press leads straight to the editor.
                        if (mCurrVideoDuration >= mParameterSettingValues.maxRecordDuration || clickedNextButton) {
                            gotoPhotographyEditActivity()
                            clickedNextButton = false
                        }
                    }
                }
                setButtonsClickable(true)
            }
        })
        mStreamingContext?.setCaptureRecordingDurationCallback(object : NvsStreamingContext.CaptureRecordingDurationCallback {
            override fun onCaptureRecordingDuration(captureDeviceIndex: Int, duration: Long) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureRecordingDurationCallback -> onCaptureRecordingDuration ::\ncode = $captureDeviceIndex, result = $duration")
                // Live progress counts the running segment at music speed on top of the stored
                // clips. With a musicSpeed of 2.0, 4,000,000 reported adds 2,000,000. Reaching the
                // limit stops the recording here, which leads to the finish callback.
                if (mCurrRecordType == RECORD_TYPE_VIDEO) {
                    val curr = (duration / mParameterSettingValues.musicSpeed).toLong()
                    mCurrVideoDuration = mRecordClipsInfo.allClipDurationBySpeed + curr
                    setPhotographyTime()
                    notifyRecordButtonWithState(RECORD_STATE_RECORDING)
                    if (mCurrVideoDuration >= mParameterSettingValues.maxRecordDuration) {
                        stopRecording()
                    }
                } else if (mCurrRecordType == RECORD_TYPE_PICTURE) {
                    if (duration > 40000L) {
                        stopRecording()
                    }
                }
            }
        })
        mStreamingContext?.setCaptureRecordingStartedCallback(object : NvsStreamingContext.CaptureRecordingStartedCallback {
            override fun onCaptureRecordingStarted(captureDeviceIndex: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: CaptureRecordingStartedCallback -> onCaptureRecordingStarted ::\ncode = $captureDeviceIndex")
                // In video mode the start switches the screen to its recording layout, and the
                // chosen song resumes at the recorded total, converted from microseconds to the
                // player's milliseconds.
                if (mCurrRecordType == RECORD_TYPE_VIDEO) {
                    notifyRecordButtonWithState(RECORD_STATE_RECORDING)
                    setViewVisibilityStateWithRecord(true)
                    if (mMusicSong != null) {
                        mMusicPlayer?.seekTo((mCurrVideoDuration / 1000f).toInt())
                        mMusicPlayer?.start()
                    }
                }
            }
        })
        mStreamingContext?.setStreamingEngineCallback(object : NvsStreamingContext.StreamingEngineCallback {
            override fun onFirstVideoFramePresented(timeline: NvsTimeline?) {
                AppLogger.get().i(TAG, "setStreamingCallback :: StreamingEngineCallback -> onFirstVideoFramePresented ::\nduration = ${timeline?.duration}")
            }

            override fun onStreamingEngineStateChanged(state: Int) {
                AppLogger.get().i(TAG, "setStreamingCallback :: StreamingEngineCallback -> onStreamingEngineStateChanged ::\ncode = $state")
            }
        })
    }

    /**
     * The upload prompt appears at most once per instance. It shows only if the upload button was
     * never clicked and the media selection row is visible. Hiding is always applied.
     */
    private fun setUploadBubbleVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            val clickedUploadButton = CacheManager.getStore().getBoolean("clicked_upload_button")
            var uploadButtonVisibility = findViewById<LinearLayout>(R.id.ll_beauty_photography_select).visibility
            AppLogger.get().i(
                TAG,
                "setUploadBubbleVisibility :: mCurrShowedUploadBubble = $mCurrShowedUploadBubble, uploadButtonVisibility = $uploadButtonVisibility, clickedUploadButton = $clickedUploadButton"
            )
            if (!mCurrShowedUploadBubble && !clickedUploadButton && uploadButtonVisibility == View.VISIBLE) {
                mCurrShowedUploadBubble = startBubbleTransAnimation(findViewById(R.id.cl_beauty_photography_upload_bubble), true)
            }
        } else {
            startBubbleTransAnimation(findViewById(R.id.cl_beauty_photography_upload_bubble), false)
        }
    }

    /**
     * Recording hides everything except Next and the chosen song's title. When idle, the layout
     * depends on whether any clips exist. With none, album, music and mode tabs are shown. With
     * some, delete and Next are shown, and music can no longer be chosen.
     */
    private fun setViewVisibilityStateWithRecord(recording: Boolean) {
        if (recording) {
            findViewById<ImageView>(R.id.iv_beauty_photography_close).visibility = View.GONE
            if (mMusicSong == null) {
                findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.GONE
                findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).visibility = View.GONE
                setMusicBubbleVisibility(View.GONE, 0)
            }
            findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_flip).visibility = View.GONE
            findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_beauty).visibility = View.GONE
            findViewById<Group>(R.id.gp_beauty_photography_album).visibility = View.GONE
            startBubbleTransAnimation(findViewById(R.id.cl_beauty_photography_album_bubble), false)
            findViewById<Group>(R.id.gp_beauty_photography_music).visibility = View.GONE
            findViewById<UiKitMarqueeView>(R.id.tv_beauty_photography_music_title).isClickable = false
            findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_delete).visibility = View.GONE
            findViewById<Group>(R.id.gp_beauty_photography_next).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_beauty_photography_select).visibility = View.INVISIBLE
            setUploadBubbleVisibility(View.GONE)
        } else {
            findViewById<ImageView>(R.id.iv_beauty_photography_close).visibility = View.VISIBLE
            findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_flip).visibility = View.VISIBLE
            findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_beauty).visibility = View.VISIBLE
            // The album prompt is attempted only in this no-clip branch, and showAlbumPromptBubble
            // applies its own conditions.
            if (mCurrVideoDuration <= 0) {
                findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_delete).visibility = View.GONE
                findViewById<Group>(R.id.gp_beauty_photography_next).visibility = View.GONE
                findViewById<Group>(R.id.gp_beauty_photography_album).visibility = View.VISIBLE
                val albumContent = mBeautyPhotographyManager?.getBubbleContents()?.tips?.photo_album
                showAlbumPromptBubble(albumContent)

                if (mCurrRecordType != RECORD_TYPE_PICTURE) {
                    findViewById<Group>(R.id.gp_beauty_photography_music).visibility = View.VISIBLE
                    findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.VISIBLE
                }
                findViewById<UiKitMarqueeView>(R.id.tv_beauty_photography_music_title).isClickable = true
                findViewById<LinearLayout>(R.id.ll_beauty_photography_select).visibility = View.VISIBLE
            } else {
                findViewById<UiKitImageTextView>(R.id.ll_beauty_photography_delete).visibility = View.VISIBLE
                findViewById<Group>(R.id.gp_beauty_photography_next).visibility = View.VISIBLE
                findViewById<Group>(R.id.gp_beauty_photography_album).visibility = View.GONE
                startBubbleTransAnimation(findViewById(R.id.cl_beauty_photography_album_bubble), false)
                findViewById<Group>(R.id.gp_beauty_photography_music).visibility = View.GONE
                // With clips present, a song title stays visible only in video mode with a chosen
                // song. Otherwise the title and its bubble are hidden.
                if (mCurrRecordType != RECORD_TYPE_PICTURE && mMusicSong != null) {
                    findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.VISIBLE
                } else {
                    findViewById<Group>(R.id.gp_beauty_photography_music_title).visibility = View.GONE
                    findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).visibility = View.GONE
                    setMusicBubbleVisibility(View.GONE, 0)
                }
                findViewById<UiKitMarqueeView>(R.id.tv_beauty_photography_music_title).isClickable = false
                findViewById<LinearLayout>(R.id.ll_beauty_photography_select).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The dialog is built once with the capture effect, so its sliders change the live preview.
     * Every later dismissal restores the record views. The data list is set again after each show.
     */
    private fun showBeautyShapeDialog() {
        if (ActivityUtil.isAlive(this)) {
            if (mBeautyShapeDialog == null || !mBeautyShapeDialog!!.isShowing) {
                if (mBeautyShapeDialog == null) {
                    mBeautyShapeDialog = BeautyShapeDialog(this, mCaptureVideoFx)
                    mBeautyShapeDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {
                            setRecordViewsVisibility(View.VISIBLE)
                        }
                    })
                }
                setRecordViewsVisibility(View.GONE)
                mBeautyShapeDialog!!.show()
                mBeautyShapeDialog!!.setBeautyShapeDataList(mBeautyShapeDataList)
            }
        }
    }

    /**
     * A new confirmation dialog is built each time it is not already showing. Confirming removes
     * only the last segment.
     */
    private fun showDeleteClipDialog() {
        if (ActivityUtil.isAlive(this)) {
            if (mDeleteClipDialog == null || !mDeleteClipDialog!!.isShowing) {
                mDeleteClipDialog = UiKitTextDialog(this, object : UiKitTextDialog.Callback {
                    override fun onPositiveBtnClick(dialog: UiKitTextDialog) {
                        val clip: RecordClip? = mRecordClipsInfo.removeClipListLast()
                        // A missing clip subtracts 0. For example, clips of 3 s and 2 s give 5 s;
                        // deleting the last leaves 3 s in the stopped state, and deleting both
                        // leaves 0 and the idle state.
                        mCurrVideoDuration -= clip?.mDurationBySpeed ?: 0L
                        val type = if (mCurrVideoDuration <= 0) RECORD_STATE_NORMAL else RECORD_STATE_STOPPED
                        setPhotographyTime()
                        notifyRecordButtonWithState(type)
                        setViewVisibilityStateWithRecord(false)
                    }
                })
                mDeleteClipDialog!!.show()
                mDeleteClipDialog?.setContentText(getString(R.string.moment_publish_beauty_photography_dialog_delete_content))
                    ?.setPositiveMainText(getString(R.string.moment_publish_beauty_photography_dialog_delete_button))
                    ?.setPositiveMainTextColor(R.color.uikit_textDark)
            }
        }
    }

    /**
     * Offered on back press while recording or after clips exist. The secondary button stops and
     * discards everything while staying on the screen. The main button does the same and then
     * closes the screen.
     */
    private fun showExitDialog() {
        if (ActivityUtil.isAlive(this)) {
            if (mExitDialog == null || !mExitDialog!!.isShowing) {
                mExitDialog = UiKitTextDialog(this, object : UiKitTextDialog.Callback {
                    override fun onNegativeBtnClick(dialog: UiKitTextDialog) {
                        stopRecording()
                        resetViewVisibilityState()
                    }

                    override fun onPositiveBtnClick(dialog: UiKitTextDialog) {
                        stopRecording()
                        resetViewVisibilityState()
                        finish()
                    }
                })
                mExitDialog!!.show()
                mExitDialog?.setContentText(getString(R.string.moment_publish_beauty_photography_dialog_exit_content))
                    ?.setPositiveMainText(getString(R.string.moment_publish_beauty_photography_dialog_exit_button))
                    ?.setPositiveMainTextColor(R.color.uikit_textDark)
                    ?.setNegativeMainText(getString(R.string.moment_publish_beauty_photography_dialog_reset_button))
                    ?.setNegativeMainTextColor(R.color.uikit_textYellow)
                    ?.setSubNegativeButtonVisibility(View.VISIBLE)
                    ?.setBtnsDividerViewVisibility(View.GONE)
            }
        }
    }

    /**
     * Animates only the alpha value. A duration of 0 applies the change without a visible fade.
     */
    private fun startAlphaAnimation(view: View, show: Boolean, duration: Long) {
        view.animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(duration)
            .start()
    }

    /**
     * Returns show, so callers can record that a prompt was started. Hiding clears any running
     * animation and removes the bubble from the layout.
     */
    private fun startBubbleTransAnimation(view: UiKitPromptBubbleView, show: Boolean): Boolean {
        AppLogger.get().i(TAG, "startBubbleTransAnimation :: show = $show")
        if (show) {
            view.setCustomPromptBubbleViewListener(PromptBubbleDismissListener(view))
            view.showViewWithAnim(view.createVerticalTranslateShowAnimation(0f, -15f))
        } else {
            view.clearAnimation()
            view.visibility = View.GONE
        }
        return show
    }

    /**
     * Starts or restarts the camera preview on mCurrentDeviceIndex. It does nothing when the
     * engine is already previewing and the device has not changed. It returns false only when a
     * needed start fails or there is no context.
     */
    private fun startCapturePreview(deviceChanged: Boolean): Boolean {
        val captureResolutionGrade: Int = mParameterSettingValues.captureResolutionGrade
        var sceneMode: Int = 44
        AppLogger.get().i(
            TAG,
            "startCapturePreview :: deviceChanged = $deviceChanged, captureResolutionGrade = $captureResolutionGrade"
        )
        if (deviceChanged ||
            mStreamingContext == null ||
            mStreamingContext!!.streamingEngineState != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW
        ) {
            if (mStreamingContext == null ||
                !mStreamingContext!!.startCapturePreview(
                    mCurrentDeviceIndex,
                    captureResolutionGrade,
                    sceneMode,
                    null
                )
            ) {
                AppLogger.get().i(TAG, "startCapturePreview :: start capture preview fail!")
                return false
            }
        }
        AppLogger.get().i(TAG, "startCapturePreview :: start capture preview success!")
        return true
    }

    private fun startMusicBubbleAnimation(show: Boolean) {
        AppLogger.get().i(TAG, "startMusicBubbleAnimation :: show = $show")
        val showAnimation = findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).createScaleShowAnimation(
            0.3f, 1f, 0.3f, 1f, 0.5f, 0f
        )
        val hideAnimation = findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).createAlphaHideAnimation()
        if (show) {
            findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).showViewWithAnim(
                showAnimation, hideAnimation,
                TimeUnit.SECONDS.toMillis(3)
            )
        } else {
            findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_music_bubble).hideViewWithAnim(hideAnimation)
        }
    }

    /**
     * Each segment gets a new file name from the current time in milliseconds. The capture rate is
     * set before recording starts. If the start fails, the buttons are re-enabled, because no
     * callback will arrive to do it.
     */
    private fun startRecording() {
        mParameterSettingValues.setRecordVideoPath(System.currentTimeMillis().toString())
        val videoPath = mParameterSettingValues.getRecordVideoPath()
        val captureRecorderParamSettings: Hashtable<String, Any> = Hashtable()
        captureRecorderParamSettings["bitrate"] = 1237000.0
        mStreamingContext?.setCaptureFps(30)
        if (mStreamingContext != null &&
            !mStreamingContext!!.startRecording(videoPath, 0, captureRecorderParamSettings)
        ) {
            setButtonsClickable(true)
        }
    }

    /**
     * Asks the engine to stop unless it already reports STREAMING_ENGINE_STATE_STOPPED. The clip
     * itself is stored later, in onCaptureRecordingFinished.
     */
    private fun stopRecording() {
        val streamingEngineState = mStreamingContext?.streamingEngineState
        AppLogger.get().i(TAG, "stopRecording :: streamingEngineState = $streamingEngineState")
        if (streamingEngineState == null ||
            streamingEngineState != NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED
        ) {
            mStreamingContext?.stopRecording()
        }
    }

    /**
     * Only an OK result with data, for the PublishMoment's request code, is passed up before this
     * screen closes. Without a PublishMoment the code compared against is 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.get().i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == (mPublishMoment?.getRequestCode() ?: 0)) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Back first closes the song library. Next, while recording or with clips recorded, it asks
     * before discarding them. Otherwise it closes the screen.
     */
    override fun onBackPressed() {
        if (findViewById<SongsLibView>(R.id.view_songs_lib).visibility == View.VISIBLE) {
            hideSongsFragment()
        } else if (isCaptureRecording() || mCurrVideoDuration > 0) {
            showExitDialog()
        } else super.onBackPressed()
    }

    /**
     * Builds the context and effect in initView, but the preview waits for onResume and its
     * permission check. The manager is created before initView because later bubble code reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.get().i(TAG, "onCreate ::")
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarHelper.setColor(
            this,
            Color.parseColor("#000000"),
            0x33
        )
        setContentView(R.layout.moment_publish_activity_beauty_photography)
        context = this
        mBeautyPhotographyManager = BeautyPhotographyManager(this, this)
        mBeautyPhotographyManager!!.initialize()
        // Clears edit parameters left from an earlier session, so the album and editor start from
        // this screen's values.
        PhotographyEditParams.getInstance().reset()

        EventBus.register(this@BeautyPhotographyActivity)
        // An absent or wrongly typed extra leaves mPublishMoment null, which every branch treats
        // as a new moment.
        mPublishMoment = intent?.getSerializableExtra("publish_moment") as? PublishMomentData
        initView()
    }

    /**
     * The engine and the music player stop before the callbacks are detached. The animations,
     * music bubble and captured bitmap are released next, and the shared edit parameters are
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        mStreamingContext?.removeAllCaptureVideoFx()
        mStreamingContext?.stop()
        mMusicPlayer?.stop()
        mMusicPlayer?.release()

        setStreamingCallback(true)
        mFocusAnimation?.cancel()
        mFocusAnimation?.reset()
        mScaleAnimation?.cancel()
        mScaleAnimation?.reset()
        setMusicBubbleVisibility(View.GONE, 0)
        recycleBitmap()

        PhotographyEditParams.getInstance().reset()
        EventBus.unregister(this)

    }

    /**
     * Leaving the screen ends any running segment and stops the engine. onResume restarts the
     * preview.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.get().i(TAG, "onPause ::")
        ServiceRouter.getService(PlaybackController::class.java)?.pause(this)
        if (isCaptureRecording()) {
            stopRecording()
        }
        mStreamingContext?.stop()
    }

    /**
     * The camera is set up only after permissions are granted, in this order: beauty values, then
     * callbacks and live window, then preview. A denial closes the screen. The tab redraw at the
     * end runs at once, without waiting for the permission result.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.get().i(TAG, "onResume ::")
        ServiceRouter.getService(PlaybackController::class.java)?.resume(this)
        PermissionRequesterProvider.get().request(
            this,
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )

        ) {
            onGranted {
                StreamingContextProvider.getInstance().createContext(this@BeautyPhotographyActivity)
                initBeautyData()
                initCapturePreview()
                startCapturePreview(false)
            }

            onDenied {
                ToastUtil.show(
                    getString(
                        R.string.moment_publish_toast_no_permissions,
                        "相机或麦克风"
                    )
                )
                finish()
            }
        }

        // Redraws the current mode. A non-video mode selects the photo tab; video mode passes
        // NORMAL, which selects the video tab.
        notifyTypeButtonWithChanged(if (mCurrRecordType != RECORD_TYPE_VIDEO) RECORD_TYPE_PICTURE else RECORD_TYPE_NORMAL)
    }

    /**
     * Closes this screen when another page posts a finish event that names this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishClassEvent(event: FinishPagesEvent?) {
        AppLogger.get().i(TAG, "receiveFinishClassEvent :: event = $event")
        if (event != null && event.targets?.contains(BeautyPhotographyActivity::class.java.simpleName) == true) {
            finish()
        }
    }

    /**
     * Shows the album prompt at most once per instance. The content must be non-empty, the album
     * button never clicked before, the album group visible, and the upload prompt not on screen.
     * The upload prompt must also have been shown in this instance, or the upload button clicked
     * at some point.
     */
    override fun showAlbumPromptBubble(content: String?) {
        val clickedAlbumButton = CacheManager.getStore().getBoolean("clicked_album_button")
        val clickedUploadButton = CacheManager.getStore().getBoolean("clicked_upload_button")
        val albumBubbleVisibility = findViewById<Group>(R.id.gp_beauty_photography_album).visibility
        val uploadBubbleVisibility = findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_upload_bubble).visibility
        AppLogger.get().i(
            TAG,
            "showAlbumPromptBubble :: mCurrShowedAlbumBubble = $mCurrShowedAlbumBubble, clickedAlbumButton = $clickedAlbumButton, mCurrShowedUploadBubble = $mCurrShowedUploadBubble, clickedUploadButton = $clickedUploadButton, uploadBubbleVisibility = $uploadBubbleVisibility, content = $content"
        )
        if (mCurrShowedAlbumBubble || clickedAlbumButton ||
            StringUtils.isEmpty(content) ||
            (!mCurrShowedUploadBubble && !clickedUploadButton) ||
            uploadBubbleVisibility == View.VISIBLE ||
            albumBubbleVisibility != View.VISIBLE
        ) {
            return
        }
        findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_album_bubble).setContentText(content)
        mCurrShowedAlbumBubble = startBubbleTransAnimation(findViewById<UiKitPromptBubbleView>(R.id.cl_beauty_photography_album_bubble), true)
    }


}
