/*
 * Previews a timeline, lets the user pick background music, adjust volumes and beauty settings,
 * and exports the result as a video. The timeline is a blank one, or a photo-album one when the
 * checked album's files exist. onCreate reads the clips, album and moment from the intent and
 * creates the streaming context. initView then builds the timeline, adds the selected song, sets
 * volumes, loads beauty values and wires listeners. Each resume restarts playback through
 * onMyResume, the EOF callback loops it, and opening the song library pauses it. The next button
 * exports the timeline, and the compile callbacks either return the video to the caller or open
 * the publish screen; hasEdited decides whether leaving needs confirmation.
 */
package com.daltavia.business.moment.publish.ui.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoTrack
import com.meishe.photoalbum.NvPhotoAlbumHelper
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.bean.AlbumEntity
import com.daltavia.business.moment.publish.ui.camera.bean.BeautyShapeData
import com.daltavia.business.moment.publish.ui.camera.bean.ParameterSettingValues
import com.daltavia.business.moment.publish.ui.camera.bean.RecordClip
import com.daltavia.business.moment.publish.ui.camera.view.BeautyShapeDialog
import com.daltavia.business.moment.publish.ui.camera.view.SongsLibView
import com.daltavia.business.moment.publish.ui.camera.view.SoundEffectsDialog
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.core.uikit.view.UiKitImageTextView
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitPromptBubbleView
import com.daltavia.feature.moment.common.bean.Song

import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import shared.lib.base.utils.common.SmallTeamMusicManager as RecordFileCleaner
import app.storage4.KvStoreManager as RemoteConfigManager
import app.generated.AppLogger
import com.daltavia.business.moment.publish.bean.PublishMoment
import shared.lib.moment.publish.support.fast.media.editor.StreamingEditorHolder as TimelineManager
import shared.lib.moment.publish.support.fast.media.editor.StreamingEditorHolder as TimelineEditor
import app.kit.business.moment.publish.camera.beauty.utils.BeautyShapeDataSource as BeautyShapeRepository
import app.kit.business.moment.publish.camera.beauty.utils.PhotographyEditParams as CameraDataManager
import shared.lib.moment.publish.support.fast.media.files.FileHelper as CameraResources
import lib.app.common.base.tools.media.audio.music.SceneType
import app.common.feature.moment.publish.camera.core.data.TimelineFactory
import com.daltavia.feature.moment.shot.faceunity.event.bean.FinishClassEvent
import app.services.ServiceLocator
import framework.core.common.service.tracker.page.PageTracker as PageLifecycleService
import app.base2.EventBus
import shared.lib.core.ui.toast.ToastUtil
import com.daltavia.core.uikit.utils.StatusBarHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class PhotographyEditActivity : AppCompatActivity() {

    private val TAG: String = PhotographyEditActivity::class.java.simpleName

    /**
     * Passes the path, the timeline duration, the position and the trim points to
     * TimelineEditor.addMusicClip on the audio track. It then sets the track gain from the sound
     * dialog's music slider, or from the default progress while that dialog has not been created.
     * An empty path adds nothing and leaves both gains untouched.
     */
    private fun addAudioClip(
        path: String?,
        timelinePosition: Long,
        trimIn: Long,
        trimOut: Long
    ) {
        AppLogger.get().i(
            TAG, "addAudioClip :: path = $path" +
                    "\ninPoint = $timelinePosition, trimIn = $trimIn, trimOut = $trimOut"
        )
        if (StringUtils.isEmpty(path)) {
            return
        }
        // The original sound is silenced only when the shared setting says so; otherwise the video
        // track's gain is left as it is.
        if (CameraDataManager.getInstance().isOriginalAudioMuted) {
            mVideoTrack?.setVolumeGain(0f, 0f)
        }
        // A missing timeline passes a duration of 0.
        TimelineEditor.addMusicClip(
            mAudioTrack,
            path!!,
            mTimeline?.duration ?: 0,
            timelinePosition,
            trimIn,
            trimOut
        )
        // The dialog's value is used only once it exists, so a song applied before the dialog was
        // first opened gets the default progress.
        var volumeProgress = SoundEffectsDialog.DEFAULT_VOLUME_PROGRESS
        mSoundEffectsDialog?.apply {
            volumeProgress = audioVolumeProgress
        }
        // Map the slider progress (0..100) onto the gain range between the two limits
        var realValue = SoundEffectsDialog.MUSIC_MAX_VOLUME
        val musicMinVolume = SoundEffectsDialog.MUSIC_MIN_VOLUME
        // Equal limits leave the maximum unchanged. For example, with a minimum of 0, a maximum of
        // 2 and progress 50, the second branch gives 0 + (2 - 0) * 50 / 100f = 1. The first branch
        // runs from the maximum at progress 0 to the minimum at progress 100.
        if (realValue != musicMinVolume) {
            realValue = if (realValue < musicMinVolume) {
                realValue + (musicMinVolume - realValue) * volumeProgress / 100
            } else {
                musicMinVolume + (realValue - musicMinVolume) * volumeProgress / 100f
            }
        }
        AppLogger.get()
            .i(TAG, "addAudioClip :: realValue = $realValue")
        mAudioTrack?.setVolumeGain(realValue, realValue)
    }

    /**
     * Binds the current timeline to the preview window so playback is visible there. The fill mode
     * is set first, and the binding is skipped with an error log when either the timeline or the
     * streaming context is missing.
     */
    private fun connectTimelineToWindow() {
        findViewById<NvsLiveWindow>(R.id.sv_photography_window).apply {
            fillMode = 0
        }
        val timeline = mTimeline
        val streamingContext = mStreamingContext
        if (timeline == null || streamingContext == null) {
            AppLogger.get()
                .e(TAG, "connectTimelineToWindow :: time connect error")
            return
        }
        streamingContext.connectTimelineWithLiveWindow(
            timeline,
            findViewById<NvsLiveWindow>(R.id.sv_photography_window)
        )
        AppLogger.get()
            .i(TAG, "connectTimelineToWindow :: time connected to LiveWindow")
    }

    /**
     * Counterpart of showLoading: hides the overlay layout and the loading view inside it.
     */
    private fun hideLoading() {
        findViewById<FrameLayout>(R.id.moment_publish_edit_loading_layout)
            .visibility = View.GONE
        findViewById<UiKitLoadingView>(R.id.moment_publish_edit_loading_view)
            .hide()
    }

    /**
     * Loads the beauty items for the AR type found in onCreate. Each item whose id has an entry in
     * the JSON stored under beauty_shape_values gets that saved value as its realValue. Items with
     * no id, or with no saved entry, keep their defaults.
     */
    private fun initBeautyData() {
        AppLogger.get()
            .i(TAG, "initBeautyData :: mCurrFaceARType = $mCurrFaceARType")
        mBeautyShapeDataList = BeautyShapeRepository.getBeautyShapeDataList(this, mCurrFaceARType)
        val jsonStr: String? = RemoteConfigManager.getStore().getString("beauty_shape_values")
        AppLogger.get()
            .i(
                TAG,
                "initBeautyData ::\njsonStr = $jsonStr"
            )
        // The type token keeps the generic map type that erasure would drop, so Gson yields
        // doubles keyed by id. An empty or missing string gives a null map, and then no item is
        // changed.
        val valuesMap: HashMap<String, Double>? = if (!StringUtils.isEmpty(jsonStr)) {
            Gson().fromJson<HashMap<String, Double>>(
                jsonStr,
                BeautyValuesTypeToken().type
            )
        } else {
            null
        }
        mBeautyShapeDataList?.takeIf {
            it.isNotEmpty()
        }?.forEach {
            if (!StringUtils.isEmpty(it.id)
                && valuesMap != null
                && valuesMap.containsKey(it.id)
            ) {
                // A key present with a null value becomes 0.0.
                val value = valuesMap[it.id] ?: 0.0
                AppLogger.get()
                    .i(TAG, "initBeautyData :: value = $value")
                it.realValue = value
                // Called after realValue is set; its return value is not used here.
                it.getRealProgressWithValue()
            }
        }
    }

    /**
     * Wires the back, music, beauty and next buttons. It runs only after mPublishMoment has been
     * set in onCreate, because the next button's label depends on that moment.
     */
    private fun initListener() {
        findViewById<ImageView>(R.id.iv_photography_back)
            .setOnClickListener {
                onBackPressed()
            }
        findViewById<UiKitImageTextView>(R.id.ll_photography_music)
            .setOnClickListener {
                showSoundEffectsDialog()
            }
        findViewById<UiKitImageTextView>(R.id.ll_photography_beauty)
            .setOnClickListener {
                showBeautyShapeDialog()
            }
        mBeautyShapeDialog?.setBeautyShapeDialogListener(
            object : BeautyShapeDialog.BeautyShapeValueListener {
                override fun onBeautyValueChanged(id: String?, value: Double) {
                    AppLogger.get().i(
                        TAG, "initListener :: BeautyShapeDialogListener -> onValue" +
                                " :: id = $id, value = $value"
                    )
                }
            })
        // An unpublished moment changes the next button's label; with no moment, or a published
        // one, the layout's text stays.
        mPublishMoment?.apply {
            if (!isPublished) {
                findViewById<TextView>(R.id.tv_photography_next)
                    .text = "完成"
            }
        }
        findViewById<TextView>(R.id.tv_photography_next)
            .setOnClickListener {
                // The current time in milliseconds is stored as the output path before exporting.
                // The compile callbacks and the exit dialog read it back through
                // getRecordVideoPath to hand the file on or delete it.
                mParameterSettingValues.setRecordVideoPath(
                    "${System.currentTimeMillis()}")
                // Exports the whole timeline, from 0 to its duration. Progress and the result
                // arrive through the CompileCallback that setNvsCallback installed during
                // onResume.
                TimelineFactory.exportTimeline(
                    mStreamingContext,
                    mTimeline,
                    mParameterSettingValues.getRecordVideoPath(),
                    0,
                    mTimeline?.duration ?: 0
                )
            }
    }

    /**
     * Builds mTimeline and takes its first video and audio tracks. When CameraResources reports no
     * folder for the checked album, a blank timeline comes from TimelineFactory. Otherwise the
     * folder's files supply the timeline description and the effect file for a photo-album
     * timeline.
     */
    private fun initTimeline() {
        val albumRootPath = CameraResources.ALBUM_FOLDER
        // The uuid is appended straight to the root with no separator added; a missing album or
        // uuid leaves the path null.
        val albumFolderPath: String? = mCheckedAlbum?.uuid?.let {
            albumRootPath + it
        }
        AppLogger.get()
            .i(TAG, "initTimeline :: album folder path = $albumFolderPath")
        if (!CameraResources.exists(
                albumRootPath,
                mCheckedAlbum?.uuid
            )
        ) {
            AppLogger.get()
                .i(TAG, "initTimeline :: create timeline, reason = album file not exist")
            mTimeline = TimelineFactory.createTimeline()
            // A null result is only logged, and the track fields below then stay null as well.
            if (null == mTimeline) {
                AppLogger.get()
                    .e(
                        TAG, "initTimeline :: create time line" +
                                " :: NvsTools create timeline failed"
                    )
            }
        } else {
            AppLogger.get()
                .i(TAG, "initTimeline :: album file is exists，so get video folder!")
            val albumFolder = File(albumFolderPath)
            // When this check fails, mTimeline is not assigned, so both tracks taken below stay
            // null.
            if (!albumFolder.exists() || !albumFolder.isDirectory) {
                AppLogger.get()
                    .e(TAG, "initTimeline :: video folder not exist!!")
            } else {
                AppLogger.get().i(
                    TAG,
                    "initTimeline :: video folder is exists，so create photo album timeline!"
                )
                // Files are matched by a substring of the path, not by extension. When several
                // files match, the last one listed wins; with no match, the corresponding argument
                // stays empty.
                val files = albumFolder.listFiles()
                var timelineInfo = ""
                var effectPath = ""
                var absolutePath: String?
                for (file in files) {
                    absolutePath = file.absolutePath
                    AppLogger.get()
                        .i(TAG, "initTimeline :: absolutePath = $absolutePath")
                    if (absolutePath != null && absolutePath.contains(".msphotoalbum")) {
                        timelineInfo = absolutePath
                    } else if (absolutePath != null && absolutePath.contains(".lic")) {
                        effectPath = absolutePath
                    }
                }
                mTimeline = NvPhotoAlbumHelper.createPhotoAlbumTimeline(
                    this,
                    timelineInfo,
                    effectPath,
                    albumFolderPath,
                    mCheckedAlbum?.selectedPictures
                )
                // An album timeline counts as an edit, so backing out asks for confirmation.
                hasEdited = true
            }
        }
        // Index 0 is the only video and audio track this screen touches; with no timeline, both
        // fields stay null.
        mVideoTrack = mTimeline?.getVideoTrackByIndex(0)
        mAudioTrack = mTimeline?.getAudioTrackByIndex(0)
    }

    /**
     * Sets the video track gain from the video slider, or from the default progress before the
     * dialog exists. It returns early when either the music or the voice_music URL of the selected
     * song is non-empty.
     */
    private fun initVideoVolume() {
        val song: Song? = CameraDataManager.getInstance().selectedSong
        AppLogger.get()
            .i(
                TAG, "initVideoVolume ::" +
                        "\nsong = $song"
            )
        if (!StringUtils.isEmpty(song?.music) || !StringUtils.isEmpty(song?.voice_music)) {
            return
        }
        var volumeProgress = SoundEffectsDialog.DEFAULT_VOLUME_PROGRESS
        mSoundEffectsDialog?.apply {
            volumeProgress = videoVolumeProgress
        }
        AppLogger.get()
            .i(TAG, "initVideoVolume :: volumeProgress = $volumeProgress")
        // Map the slider progress (0..100) onto the gain range between the two limits
        var realValue = SoundEffectsDialog.VIDEO_MIN_VOLUME
        val videoMaxVolume = SoundEffectsDialog.VIDEO_MAX_VOLUME
        // Equal limits leave the minimum unchanged. With a minimum of 0.5, a maximum of 2 and
        // progress 50, the first branch gives 0.5 + 1.5 * 50 / 100 = 1.25, so progress 0 maps to
        // the minimum and progress 100 to the maximum.
        if (realValue != videoMaxVolume) {
            realValue = if (realValue < videoMaxVolume) {
                realValue + (videoMaxVolume - realValue) * volumeProgress / 100
            } else {
                videoMaxVolume + (realValue - videoMaxVolume) * volumeProgress / 100f
            }
        }
        AppLogger.get()
            .i(TAG, "initVideoVolume :: realValue = $realValue")
        mVideoTrack?.setVolumeGain(realValue, realValue)
    }

    /**
     * Order matters here. The timeline and its tracks must exist before setMusicWithChecked adds
     * the song to the audio track, and initVideoVolume then reads the same selected song. The
     * sound dialog does not exist yet, so both volume steps use the default progress.
     */
    private fun initView() {
        initTimeline()
        val song = CameraDataManager.getInstance().selectedSong
        // mCheckedSong is still null, so any non-null song is accepted. The returned flag is
        // ignored, so a preselected song does not count as an edit.
        setMusicWithChecked(song)
        SceneType.getSongDetail(
            this,
            song?.original_id, 0, null
        )
        initVideoVolume()
        // With no song selected, the sound dialog opens by itself after 800 ms; onDestroy removes
        // this post if the screen closes first.
        if (null == song) {
            mHandler?.postDelayed({
                showSoundEffectsDialog()
            }, 800)
        }
        initBeautyData()
        initListener()
    }

    /**
     * Stops playback; called on pause and when the song library opens.
     */
    private fun onMyPause() {
        stopVideo()
    }

    /**
     * Hides the song library, releases its media and reconnects the timeline to the window. After
     * 100 ms it plays with an end time of -1. replay true starts from 0. false resumes from the
     * context's current position for the timeline, falling back to 0 without a timeline or
     * context.
     */
    private fun onMyResume(replay: Boolean) {
        AppLogger.get().i(TAG, "onMyResume ::replay = $replay")
        findViewById<SongsLibView>(R.id.ll_photography_music_list)
            ?.hide()
        mSongsLibFragment?.releaseMedia()
        connectTimelineToWindow()
        mHandler?.postDelayed({
            val playbackStartTime = if (!replay && null != mTimeline) {
                mStreamingContext?.getTimelineCurrentPosition(mTimeline) ?: 0L
            } else 0L
            AppLogger.get()
                .i(TAG, "onMyResume :: startTime = $playbackStartTime")
            playVideo(playbackStartTime, -1)
        }, 100)
    }

    /**
     * Plays mTimeline from startTime to endTime. Nothing happens when there is no timeline or no
     * streaming context.
     */
    private fun playVideo(startTime: Long, endTime: Long) {
        AppLogger.get()
            .i(
                TAG, "playVideo :: startTime = $startTime" +
                        ", endTime = $endTime"
            )
        val timeline = mTimeline
        val streamingContext = mStreamingContext
        if (timeline == null) {
            return
        }
        streamingContext?.playbackTimeline(
            timeline, startTime, endTime,
            1, true, 0
        )
    }

    /**
     * Adds checkedSong's audio to the timeline and records it as the selected song. It returns
     * true only when a song with a URL was applied. It returns false for null, for a non-null
     * original_id equal to the current song's, or for a song with no URL; in that last case
     * mCheckedSong still changes and the music icon reverts to its plain state.
     */
    private fun setMusicWithChecked(checkedSong: Song?): Boolean {
        AppLogger.get()
            .i(TAG, "setMusicWithChecked ::\nmCheckedSong = $mCheckedSong\nsong = $checkedSong")
        if (null == checkedSong) return false
        if (null != checkedSong.original_id && checkedSong.original_id == mCheckedSong?.original_id) return false
        mCheckedSong = checkedSong
        // voice_music is preferred; music and its folder are used only when voice_music is empty.
        var musicUrl = checkedSong.voice_music
        var musicFolderPath = CameraResources.VOICE_MUSIC_FOLDER
        if (StringUtils.isEmpty(musicUrl)) {
            musicUrl = checkedSong.music
            musicFolderPath = CameraResources.MUSIC_FOLDER
        }
        AppLogger.get()
            .i(
                TAG,
                "setMusicWithChecked :: musicUrl = $musicUrl, musicFolderPath = $musicFolderPath"
            )
        if (!StringUtils.isEmpty(musicUrl)) {
            val downloadFile = CameraResources.getFile(
                musicUrl,
                musicFolderPath,
                checkedSong.original_id,
                CameraResources.getMusicSuffix()
            )
            // A downloaded file with content is played from disk; otherwise the URL itself is
            // passed as the path.
            val path = if (downloadFile.exists()
                && downloadFile.length() > 0
            ) downloadFile.absolutePath else musicUrl
            val duration = checkedSong.duration
            // duration is parsed and multiplied by 1,000,000, so "15" gives 15,000,000. A missing
            // or non-numeric value gives 0, which is passed on as -1.
            val trimOut = (duration?.toIntOrNull() ?: 0) * 1000 * 1000L
            addAudioClip(
                path, 0, 0,
                if (trimOut == 0L) -1 else trimOut
            )
            // Stored in the shared CameraDataManager, where initVideoVolume reads it.
            CameraDataManager.getInstance().selectedSong = checkedSong
            findViewById<UiKitImageTextView>(R.id.ll_photography_music)
                .setIconImage(R.drawable.moment_publish_beauty_photography_icon_music_p)
            return true
        } else {
            findViewById<UiKitImageTextView>(R.id.ll_photography_music)
                .setIconImage(R.drawable.moment_publish_beauty_photography_icon_music)
        }
        return false
    }

    /**
     * Shows the no-music hint only when a hint text is configured, no song is checked, the hint
     * has not shown before and VISIBLE is requested. A VISIBLE request that fails these checks
     * does nothing. Any other visibility hides the bubble and stops its animation.
     */
    private fun setNoMusicBubbleVisibility(visibility: Int) {
        val noMusicBubbleContent: String? =
            CameraDataManager.getInstance().bubbleContentsBody?.tips?.no_music_selected
        AppLogger.get().i(
            TAG, "setNoMusicBubbleVisibility :: visibility = $visibility" +
                    ", hasShowedNoMusicBubble = $hasShowedNoMusicBubble" +
                    ", noMusicBubbleContent = $noMusicBubbleContent"
        )
        if (!StringUtils.isEmpty(noMusicBubbleContent)
            && !hasShowedNoMusicBubble
            && mCheckedSong == null
            && visibility == View.VISIBLE
        ) {
            findViewById<UiKitPromptBubbleView>(R.id.cl_photography_no_music_bubble).apply {
                setContentText(noMusicBubbleContent)
                setCustomPromptBubbleViewListener(
                    object : UiKitPromptBubbleView.CustomPromptBubbleViewListener {
                        override fun onBubbleClose(isClicked: Boolean) {
                            this@PhotographyEditActivity.findViewById<UiKitPromptBubbleView>(R.id.cl_photography_no_music_bubble)
                                .visibility = View.GONE
                        }
                    })
            }
            // The animation is built on first need and kept for reuse.
            if (null == bubbleTranslateAnimation) {
                bubbleTranslateAnimation = findViewById<UiKitPromptBubbleView>(R.id.cl_photography_no_music_bubble)
                    .createVerticalTranslateShowAnimation(0f, -15f)
            }
            // The bubble appears 250 ms later, and only then is it marked as shown.
            mHandler?.postDelayed({
                findViewById<UiKitPromptBubbleView>(R.id.cl_photography_no_music_bubble)
                    .showViewWithAnim(bubbleTranslateAnimation)
                hasShowedNoMusicBubble = true
            }, 250)
        } else if (visibility != View.VISIBLE) {
            findViewById<UiKitPromptBubbleView>(R.id.cl_photography_no_music_bubble).apply {
                clearAnimation()
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Installs the playback and compile callbacks on the streaming context; onResume calls it
     * every time before playback starts.
     */
    private fun setNvsCallback() {
        mStreamingContext?.setPlaybackCallback(object : NvsStreamingContext.PlaybackCallback {
            override fun onPlaybackPreloadingCompletion(timeline: NvsTimeline?) {
                AppLogger.get().i(
                    TAG, "initListener :: PlaybackCallback" +
                            " -> onPlaybackPreloadingCompletion ::"
                )
            }

            override fun onPlaybackStopped(timeline: NvsTimeline?) {
                AppLogger.get()
                    .i(TAG, "initListener :: PlaybackCallback -> onPlaybackStopped ::")
            }

            override fun onPlaybackEOF(timeline: NvsTimeline?) {
                AppLogger.get().i(
                    TAG, "initListener :: PlaybackCallback" +
                            " -> onPlaybackEOF ::"
                )
                // End of playback restarts from 0, so the preview loops.
                playVideo(0, -1)
                SceneType.getSongDetail(
                    context, mCheckedSong?.original_id, 0,
                    null
                )
            }
        })
        mStreamingContext?.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            override fun onCompileProgress(timeline: NvsTimeline?, progress: Int) {
                AppLogger.get().i(
                    TAG, "initListener :: CompileCallback" +
                            " -> onCompileProgress :: progress = $progress"
                )
                // Any compile progress marks the screen as edited.
                hasEdited = true
                // Clamps the reported value to 1..100: -5 and 0 become 1, 130 becomes 100, and 42
                // stays 42.
                val resultProgress = if (progress <= 0) {
                    1
                } else if (progress > 100) {
                    100
                } else {
                    progress
                }
                showLoading(
                    getString(
                        R.string.moment_publish_photography_edit_create_progress,
                        "${resultProgress}%"
                    )
                )
            }

            override fun onCompileFailed(timeline: NvsTimeline?) {
                AppLogger.get().i(
                    TAG, "initListener :: CompileCallback" +
                            " -> onCompileFailed ::"
                )
                hideLoading()
                ToastUtil.show(R.string.moment_publish_photography_edit_toast_compile_failed)
                // The partly written output at the stored path is deleted.
                mParameterSettingValues.getRecordVideoPath().let {
                    RecordFileCleaner.deleteFile(it)
                }
            }

            override fun onCompileFinished(timeline: NvsTimeline?) {
                AppLogger.get().i(
                    TAG, "initListener :: CompileCallback" +
                            " -> onCompileFinished ::"
                )
                hideLoading()
                hasEdited = true
                // When the context is no longer valid, the exported file is deleted instead of
                // being handed on.
                if (!ActivityUtil.isContextValid(context)) {
                    mParameterSettingValues.getRecordVideoPath().let {
                        RecordFileCleaner.deleteFile(it)
                    }
                    return
                }
                val intent = Intent().apply {
                    putExtra(
                        "create_moment_refer_page",
                        "photography_edit"
                    )
                    putExtra(
                        "photography_video",
                        mParameterSettingValues.getRecordVideoPath()
                    )
                    // Only non-empty ids are added, so the map may be empty.
                    putExtra("create_moment_material", HashMap<String, String>().apply {
                        if (!StringUtils.isEmpty(mCheckedSong?.original_id)) {
                            put("song_original_id", mCheckedSong!!.original_id!!)
                        }
                        if (!StringUtils.isEmpty(mCheckedAlbum?.uuid)) {
                            put("camera_material_id", mCheckedAlbum!!.uuid!!)
                        }
                    })
                    mPublishMoment?.let {
                        putExtra("publish_moment", it)
                    }
                }
                // An unpublished moment returns the video to the caller. RESULT_OK is set, and the
                // activity finishes 200 ms later in a post on the loading layout.
                if (null != mPublishMoment
                    && mPublishMoment?.isPublished == false
                ) {
                    findViewById<FrameLayout>(R.id.moment_publish_edit_loading_layout)
                        .postDelayed({
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }, 200)
                    return
                }
                // Otherwise a FinishClassEvent naming PublishMomentFragment is posted before the
                // same intent, with its extras, is started.
                EventBus.post(
                    FinishClassEvent(
                        listOf(
                            PublishMomentFragment::class.java.simpleName
                        )
                    )
                )
                intent.setClass(context!!, PublishMomentFragment::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * Hides or restores the back button and the selection bar around the dialogs. When hiding, the
     * bar becomes INVISIBLE, keeping its space, and the no-music bubble is hidden too.
     */
    private fun setViewsVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.iv_photography_back)
            .visibility = visibility
        if (visibility != View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.rl_photography_select)
                .visibility = View.INVISIBLE
            setNoMusicBubbleVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.rl_photography_select)
                .visibility = visibility
        }
    }

    /**
     * Opens the beauty dialog, creating it once with a dismiss listener that restores the hidden
     * views. It returns early for a dead activity or a dialog already showing. The data list is
     * passed after show, on every opening.
     */
    private fun showBeautyShapeDialog() {
        if (!ActivityUtil.isAlive(this)) return
        if (null != mBeautyShapeDialog && mBeautyShapeDialog?.isShowing == true) {
            return
        }
        if (null == mBeautyShapeDialog) {
            mBeautyShapeDialog = BeautyShapeDialog(this, null)
            mBeautyShapeDialog?.setOnDismissListener {
                setViewsVisibility(View.VISIBLE)
            }
        }
        setViewsVisibility(View.GONE)
        mBeautyShapeDialog?.show()
        mBeautyShapeDialog?.setBeautyShapeDataList(mBeautyShapeDataList)
    }

    /**
     * Asks before leaving. Confirming deletes the file at the stored export path and finishes the
     * activity; the negative button does nothing here.
     */
    private fun showExitDialog() {
        if (!ActivityUtil.isAlive(this)) return
        UiKitTextHintDialog(this).setTitleText(
            getString(
                R.string.moment_publish_photography_edit_dialog_exit_content
            )
        )
            .setOnClickListener(object : UiKitTextHintDialog.OnTextHintClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    mParameterSettingValues.getRecordVideoPath().let {
                        RecordFileCleaner.deleteFile(it)
                    }
                    finish()
                }

                override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {

                }
            }).show()
    }

    /**
     * Shows the overlay and the loading view with the given text; compile progress calls it
     * repeatedly to update the percentage.
     */
    private fun showLoading(loadingText: String) {
        findViewById<FrameLayout>(R.id.moment_publish_edit_loading_layout)
            .visibility = View.VISIBLE
        findViewById<UiKitLoadingView>(R.id.moment_publish_edit_loading_view)
            .show(loadingText)
    }

    /**
     * Opens the sound dialog, creating it and its listeners only on the first call. Later calls
     * reuse it, so the clip duration and the checked marks computed here are not refreshed. Each
     * show passes the current video and audio tracks.
     */
    private fun showSoundEffectsDialog() {
        if (!ActivityUtil.isAlive(this)) return
        if (null != mSoundEffectsDialog && mSoundEffectsDialog?.isShowing == true) {
            return
        }
        if (null == mSoundEffectsDialog) {
            // The recorded length is the sum of each clip's speed-adjusted duration, divided by a
            // million with truncation. For example, clips of 2,500,000 and 3,700,000 give
            // 6,200,000, then 6.
            var totalDuration: Long = 0
            CameraDataManager.getInstance().recordClips?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                totalDuration += it.mDurationBySpeed
            }
            mSoundEffectsDialog = SoundEffectsDialog(
                this,
                (totalDuration / 1000 / 1000).toInt(),
                object : SoundEffectsDialog.SoundEffectsListener {
                    override fun onSongSelected(song: Song?) {
                        AppLogger.get().i(
                            TAG, "showSoundEffectsDialog" +
                                    " :: SoundEffectsDialogListener -> onChecked ::\nsong = $song"
                        )
                        // Only an applied song counts as an edit, but the preview restarts from 0
                        // either way.
                        if (setMusicWithChecked(song)) {
                            hasEdited = true
                        }
                        playVideo(0, -1)
                    }

                    override fun onClose() {
                        this@PhotographyEditActivity.findViewById<SongsLibView>(R.id.ll_photography_music_list)
                            .apply {
                                // Closing while the song library is visible closes the library and
                                // resumes playback. Otherwise it opens the library with a new
                                // SongsLibFragment and pauses playback.
                                if (visibility == View.VISIBLE) {
                                    onMyResume(false)
                                } else {
                                    this@PhotographyEditActivity.mSongsLibFragment = SongsLibFragment()
                                    this@PhotographyEditActivity.mSongsLibFragment?.setFragmentLisenter(
                                        object : SongsLibFragment.SongSelectListener {
                                            override fun onSongSelected(song: Song?) {
                                                AppLogger.get().i(
                                                    this@PhotographyEditActivity.TAG, "showSoundEffectsDialog" +
                                                            " :: SoundEffectsDialogListener -> onSearch" +
                                                            " :: onFinish ::\nsong = $song"
                                                )
                                                // Computed before setMusicWithChecked, which
                                                // overwrites mCheckedSong; afterwards the ids would
                                                // match and the change would be lost. A changed song
                                                // replays from 0, while the same song resumes where
                                                // it was.
                                                val isSongChanged = song != null
                                                        && song.original_id != null
                                                        && song.original_id != mCheckedSong?.original_id
                                                if (setMusicWithChecked(song)) {
                                                    hasEdited = true
                                                }
                                                onMyResume(isSongChanged)
                                                setNoMusicBubbleVisibility(View.VISIBLE)
                                            }
                                        })
                                    this@PhotographyEditActivity.findViewById<SongsLibView>(R.id.ll_photography_music_list)
                                        .setFragment(this@PhotographyEditActivity.mSongsLibFragment)
                                    this@PhotographyEditActivity.findViewById<SongsLibView>(R.id.ll_photography_music_list)
                                        .show(this@PhotographyEditActivity)
                                    this@PhotographyEditActivity.onMyPause()
                                }
                            }
                    }

                    override fun onDataChanged() {
                        hasEdited = true
                    }
                })
            val songList = CameraDataManager.getInstance().songList
            songList?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                // Marks the entry matching the current song. With no current song, only entries
                // whose original_id is null are marked.
                it.isChecked = it.original_id == mCheckedSong?.original_id
            }
            mSoundEffectsDialog?.soundEffectsList = songList
            // On dismiss the hidden views return, and the no-music bubble is offered only if the
            // song library did not take over.
            mSoundEffectsDialog?.setOnDismissListener {
                setViewsVisibility(View.VISIBLE)
                if (findViewById<SongsLibView>(R.id.ll_photography_music_list)
                        .visibility != View.VISIBLE
                ) {
                    setNoMusicBubbleVisibility(View.VISIBLE)
                }
            }
        }
        setViewsVisibility(View.GONE)
        mSoundEffectsDialog?.setVideoTrack(mVideoTrack)
        mSoundEffectsDialog?.setAudioTrack(mAudioTrack)
        mSoundEffectsDialog?.show()
    }

    private fun stopVideo() {
        mStreamingContext?.stop()
    }

    /**
     * Holds the export path shared by the next button, the compile callbacks and the exit dialog.
     */
    private val mParameterSettingValues = ParameterSettingValues()

    private var mCheckedAlbum: AlbumEntity? = null
    private var mCheckedSong: Song? = null
    /**
     * Read from the intent and only logged.
     */
    private var mRecordClips: ArrayList<RecordClip>? = null

    private var mTimeline: NvsTimeline? = null
    private var mVideoTrack: NvsVideoTrack? = null
    private var mAudioTrack: NvsAudioTrack? = null

    /**
     * Set by album loading, applied song changes, dialog data changes and compilation; when true,
     * back asks for confirmation.
     */
    private var hasEdited = false

    private var mPublishMoment: PublishMoment? = null

    /**
     * Bound to the thread that constructs the activity. onDestroy clears its pending posts and
     * nulls it, after which later posts are skipped.
     */
    private var mHandler: Handler? = Handler()
    /**
     * Set to the activity in onCreate. The compile callbacks use it for the validity check and to
     * start the publish screen.
     */
    private var context: Context? = null

    /**
     * Holds NvsStreamingContext.hasARModule() from onCreate and selects which beauty item list is
     * loaded.
     */
    private var mCurrFaceARType = 0

    private var mSoundEffectsDialog: SoundEffectsDialog? = null
    private var mBeautyShapeDialog: BeautyShapeDialog? = null
    private var mBeautyShapeDataList: ArrayList<BeautyShapeData>? = null

    private var mSongsLibFragment: SongsLibFragment? = null

    private var mStreamingContext: NvsStreamingContext? = null

    private var mAudioManager: AudioManager? = null

    private var mTimelineManager: TimelineManager? = null

    /**
     * Stays true once the bubble has appeared, so it is not shown again.
     */
    private var hasShowedNoMusicBubble: Boolean = false
    private var bubbleTranslateAnimation: Animation? = null

    /**
     * Besides finishing, releases the shared editor and removes this timeline from the streaming
     * context, so every exit through finish frees them.
     */
    override fun finish() {
        super.finish()
        AppLogger.get().i(TAG, "finish ::")
        TimelineEditor.getInstance()
            .release()
        mTimeline?.let {
            mStreamingContext?.removeTimeline(it)
        }
    }

    /**
     * Back first closes the song library, resuming playback and offering the bubble. Next it asks
     * for confirmation if anything was edited, and only otherwise leaves.
     */
    override fun onBackPressed() {
        val songsLibView: SongsLibView? = findViewById(R.id.ll_photography_music_list)
        if (songsLibView?.visibility == View.VISIBLE) {
            onMyResume(false)
            setNoMusicBubbleVisibility(View.VISIBLE)
        } else if (hasEdited) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.get().i(TAG, "onCreate ::")
        StatusBarHelper.setColor(this, Color.parseColor("#000000"), 0x33)
        setContentView(R.layout.moment_publish_activity_photography_edit)
        val recordClipsData = intent?.getSerializableExtra("record_clips")
        // Only the list type is checked, not its elements, which is why the warning is suppressed;
        // any other extra gives null.
        @Suppress("UNCHECKED_CAST")
        mRecordClips = if (recordClipsData is ArrayList<*>) (recordClipsData as? ArrayList<RecordClip>) else null
        val checkedAlbumData = intent?.getSerializableExtra("checked_album")
        mCheckedAlbum = if (checkedAlbumData is AlbumEntity) (checkedAlbumData as? AlbumEntity) else null
        AppLogger.get()
            .i(
                TAG, "onCreate :: mRecordClips = " + mRecordClips
                    ?.joinToString(transform = RecordClipPathFormatter.instance)
            )
        AppLogger.get()
            .i(
                TAG, "onCreate :: mCheckedAlbum = " + mCheckedAlbum
                    ?.selectedPictures
                    ?.joinToString(transform = PictureNameFormatter.instance)
            )
        // context, the streaming context, the AR type and mPublishMoment are all set before
        // initView, which reads them.
        context = this
        // Registered so a FinishClassEvent naming this class can close it; onDestroy unregisters.
        EventBus.register(this)
        mStreamingContext = TimelineEditor.getInstance()
            .createContext(this)
        mCurrFaceARType = NvsStreamingContext.hasARModule()
        val publishMomentData = intent?.getSerializableExtra("publish_moment")
        mPublishMoment = if (publishMomentData is PublishMoment) (publishMomentData as? PublishMoment) else null
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.get().i(TAG, "onDestroy ::")
        // Dropping all pending posts keeps the delayed dialog, playback and bubble runnables from
        // running after destroy.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        setNoMusicBubbleVisibility(View.GONE)
        EventBus.unregister(this)
    }

    /**
     * Playback stops on every pause.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.get().i(TAG, "onPause ::")
        ServiceLocator.getService(PageLifecycleService::class.java)
            ?.onPagePause(this)
        onMyPause()
    }

    /**
     * Callbacks are installed before playback restarts from 0.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.get().i(TAG, "onResume ::")
        ServiceLocator.getService(PageLifecycleService::class.java)
            ?.onPageResume(this)
        setNvsCallback()
        onMyResume(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishClassEvent(event: FinishClassEvent?) {
        AppLogger.get().i(
            TAG, "receiveFinishClassEvent :: event = " +
                    "$event"
        )
        // Only events whose targets list this class's simple name close the screen; a null event
        // or null target list is ignored.
        if (null == event) return
        if (event.targets?.contains(PhotographyEditActivity::class.java.simpleName) == true) {
            finish()
        }
    }

}
