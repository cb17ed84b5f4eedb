/*
 * Shows a bottom-anchored dialog for editing the sound of a recorded video, with two tabs: a
 * horizontal list of recommended songs and a volume panel. The songs come from the setter, or from
 * a recommended-songs request built from the member's age and the video duration when no songs are
 * held at show time. Song picks, closes and finished volume drags go to SoundEffectsListener. The
 * volume panel maps each SeekBar's 0–100 progress onto a gain range and applies it to the video
 * track (original voice) or the audio track (music), which the caller supplies through the
 * setters. Which slider is live depends on availableVolumeType, recomputed from VideoRecordManager
 * whenever the volume tab opens, while the progress fields remember each track's last value so it
 * can be restored.
 */
package com.daltavia.business.moment.publish.ui.camera.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsVideoTrack
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.adapter.SoundEffectsAdapter
import com.daltavia.business.moment.publish.ui.camera.bean.SongsList
import com.daltavia.core.common.bean.member.Member
import com.daltavia.feature.moment.common.bean.Song
import app.generated.AppLogger
import app.base.business.moment.publish.api.PublishApi
import app.base.business.moment.publish.camera.record.manager.VideoRecordManager
import com.daltavia.base.common.ui.ActivityUtil
import app.network.ApiClient
import app.net.request.ApiErrorHandler as ErrorHandler
import com.daltavia.core.account.AccountModule as UserManager
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.round

/**
 * mContext is also used for the request callbacks, which check that it is still valid before
 * touching the dialog. videoDuration is sent unchanged with the song request. A null listener
 * silently drops close, change and selection events.
 */
class SoundEffectsDialog(private val mContext: Context, private val videoDuration: Int, private val listener: SoundEffectsListener?) : AlertDialog(mContext) {

    /**
     * Read once at construction. When it is null the song request sends age 0.
     */
    private var currentMember: Member? = UserManager.getInstance().getCurrentMember()

    /**
     * The setter forwards the list to the adapter only once the adapter exists, which is after
     * onCreate. A list assigned earlier is picked up by initRecyclerView instead.
     */
    var soundEffectsList: List<Song>? = null
        set(lists) {
            field = lists
            soundEffectsAdapter?.setSongs(lists)
        }
    private var soundEffectsAdapter: SoundEffectsAdapter? = null

    /**
     * Last progress (0–100) applied to each track. With the default 0..2 range, 50 maps to gain 0
     * + 2 * 50 / 100 = 1.0, so the default leaves the volume unchanged.
     */
    private var mVideoVolumeProgress = DEFAULT_VOLUME_PROGRESS
    private var mAudioVolumeProgress = DEFAULT_VOLUME_PROGRESS
    /**
     * Exposed read-only so the caller can read back the last progress the user left on each
     * slider.
     */
    val videoVolumeProgress
        get() = mVideoVolumeProgress

    val audioVolumeProgress
        get() = mAudioVolumeProgress

    /**
     * Decides which of the two tracks setVolumeWithProgress may change. It starts as voice-only
     * and is recomputed each time the volume tab is opened.
     */
    private var availableVolumeType = AVAILABLE_VIDEO_TYPE

    /**
     * When a track is null its gain calls are skipped, but the labels, sliders and stored progress
     * still update.
     */
    private var mVideoTrack: NvsVideoTrack? = null

    private var mAudioTrack: NvsAudioTrack? = null

    fun setVideoTrack(mVideoTrack: NvsVideoTrack?) {
        this.mVideoTrack = mVideoTrack
    }

    fun setAudioTrack(mAudioTrack: NvsAudioTrack?) {
        this.mAudioTrack = mAudioTrack
    }

    companion object {
        val TAG: String = SoundEffectsDialog::class.java.simpleName
        /**
         * Declared var, so a change takes effect on the next setVolumeWithProgress call, which
         * reads them each time.
         */
        var VIDEO_MIN_VOLUME: Float = 0f   //视频中声音的最小值
        var VIDEO_MAX_VOLUME: Float = 2f   //视频中声音的最大值
        var MUSIC_MIN_VOLUME: Float = 0f   //视频中音乐的最小值
        var MUSIC_MAX_VOLUME: Float = 2f   //视频中音乐的最大值
        val AVAILABLE_ALL_TYPE = 0   //视频的原声及音乐都可用情况
        val AVAILABLE_VIDEO_TYPE = 1 //视频的原声可用及音乐不可用情况
        val AVAILABLE_MUSIC_TYPE = 2 //视频的音乐可用及原声不可用情况
        val DEFAULT_VOLUME_PROGRESS = 50 //原始默认进度
    }

    /**
     * Fires an asynchronous request. On success with a non-empty song list it assigns
     * soundEffectsList, whose setter refreshes the adapter.
     */
    private fun getRecommendSongs() {
        AppLogger.getLogger().i(TAG, "getRecommendSongs :: videoDuration = $videoDuration")
        ApiClient.getDefaultService(PublishApi::class.java).getRecommendSongs(currentMember?.age
                ?: 0, videoDuration).enqueue(object : Callback<SongsList> {

            override fun onResponse(call: retrofit2.Call<SongsList>, response: Response<SongsList>) {
                AppLogger.getLogger().i(TAG, "getRecommendSongs :: onResponse ::")
                // The reply can arrive after the host screen is gone. In that case nothing is
                // done.
                if (!ActivityUtil.isContextValid(mContext)) {
                    return
                }
                if (response.isSuccessful) {
                    val body = response.body()
                    AppLogger.getLogger().i(TAG, "getRecommendSongs :: onResponse ::\nbody = $body")
                    if (body != null) {
                        // A null body or an empty or null song list leaves the current list, and
                        // what the adapter shows, unchanged.
                        if (body.songs != null && body.songs!!.isNotEmpty()) {
                            soundEffectsList = body.songs
                        }
                    }
                } else {
                    ErrorHandler.handleResponse(mContext, response)
                }
            }

            override fun onFailure(call: retrofit2.Call<SongsList>, throwable: Throwable) {
                AppLogger.getLogger().i(TAG, "getRecommendSongs :: onFailure ::")
                if (!ActivityUtil.isContextValid(mContext)) {
                    return
                }
                ErrorHandler.showException(mContext, throwable, "请求失败")
            }
        })
    }

    private fun initListener() {
        // Voice slider (type 0). Besides user drags, programmatic progress changes from
        // notifyVolumeViewWithTypeChanged also arrive in onProgressChanged.
        findViewById<SeekBar>(R.id.sb_sound_effects_voice)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                "initListener :: OnSeekBarChangeListener -> onProgressChanged ::\nvoice progress = $progress"
                        .run { AppLogger.getLogger().i(TAG, this) }
                setVolumeWithProgress(progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onStartTrackingTouch :: voice!")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onStopTrackingTouch :: voice!")
                // The listener is told only when a touch is released, once per drag, after the
                // final progress is reapplied, not on every progress tick.
                if (seekBar != null) {
                    setVolumeWithProgress(seekBar.progress, 0)
                    listener?.onDataChanged()
                }
            }
        })

        // Music slider (type 1). Its handling mirrors the voice slider but targets the audio
        // track.
        findViewById<SeekBar>(R.id.sb_sound_effects_music)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                "initListener :: OnSeekBarChangeListener -> onProgressChanged ::\nmusic progress = $progress"
                        .run { AppLogger.getLogger().i(TAG, this) }
                setVolumeWithProgress(progress, 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onStartTrackingTouch :: music!")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onStopTrackingTouch :: music!")

                if (seekBar != null) {
                    setVolumeWithProgress(seekBar.progress, 1)
                    listener?.onDataChanged()
                }
            }
        })

        // 配乐按钮选中状态
        findViewById<TextView>(R.id.tv_sound_effects_music_btn)!!.setOnClickListener {
            // Tab 0 shows the song list.
            notifyViewWithButtonChanged(0)
        }

        // 音量按钮选中状态
        findViewById<TextView>(R.id.tv_sound_effects_volume_btn)!!.setOnClickListener {
            // Tab 1 shows the volume panel and re-evaluates which tracks are adjustable.
            notifyViewWithButtonChanged(1)
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_sound_effects_list)!!.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // The adapter reports a chosen song, which is forwarded unchanged to the listener, and
            // a tap on the songbook entry.
            soundEffectsAdapter = SoundEffectsAdapter(mContext, object : SoundEffectsAdapter.SoundEffectsCallback {

                override fun onSongReady(song: Song?, position: Int) {
                    "initRecyclerView :: OnClickViewListener -> onChecked :: position = $position\nsong = $song"
                            .run { AppLogger.getLogger().i(TAG, this) }
                    setMusicWithChecked(song)
                }

                // onClose fires before dismiss, so the listener runs while the dialog is still
                // showing. dismiss then cancels any pending song download.
                override fun onSongbookClick() {
                    listener?.onClose()
                    dismiss()
                }
            })
            adapter = soundEffectsAdapter
            // Only a non-empty list is pushed here. This covers a list assigned before onCreate,
            // when the setter found no adapter.
            if (soundEffectsList?.isNullOrEmpty() == false) {
                soundEffectsAdapter?.setSongs(soundEffectsList)
            }
        }
    }

    /**
     * Both steps look up views with a non-null assertion, so they must run after setContentView.
     */
    private fun initView() {
        initRecyclerView()
        initListener()
    }

    /**
     * Item 0 selects the music tab and item 1 the volume tab. Any other value is ignored. Each
     * branch swaps the panel visibility, the tab text colours and the underline views.
     */
    private fun notifyViewWithButtonChanged(item: Int) {
        when (item) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_sound_effects_volume_content)!!.visibility = View.GONE

                findViewById<LinearLayout>(R.id.ll_sound_effects_music_content)!!.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_sound_effects_music_btn)!!.setTextColor(ContextCompat.getColor(mContext, R.color.uikit_textLight))
                findViewById<View>(R.id.v_sound_effects_music_btn)!!.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_sound_effects_volume_btn)!!.setTextColor(ContextCompat.getColor(mContext, R.color.moment_publish_textColorGray))
                findViewById<View>(R.id.v_sound_effects_volume_btn)!!.visibility = View.INVISIBLE
            }
            1 -> {
                // Music-only takes precedence over a selected song. With neither, only the
                // original voice is adjustable.
                availableVolumeType = AVAILABLE_VIDEO_TYPE
                if (VideoRecordManager.getInstance().isMusicOnly()) {
                    // 仅音乐可用
                    availableVolumeType = AVAILABLE_MUSIC_TYPE
                } else if (VideoRecordManager.getInstance().getSelectedMusic() != null) {
                    // 原声和音乐都可用
                    availableVolumeType = AVAILABLE_ALL_TYPE
                }
                // Availability is applied before the panel becomes visible, so the sliders already
                // show their enabled or disabled state.
                notifyVolumeViewWithTypeChanged()
                findViewById<LinearLayout>(R.id.ll_sound_effects_music_content)!!.visibility = View.INVISIBLE

                findViewById<LinearLayout>(R.id.ll_sound_effects_volume_content)!!.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_sound_effects_music_btn)!!.setTextColor(ContextCompat.getColor(mContext, R.color.moment_publish_textColorGray))
                findViewById<View>(R.id.v_sound_effects_music_btn)!!.visibility = View.INVISIBLE

                findViewById<TextView>(R.id.tv_sound_effects_volume_btn)!!.setTextColor(ContextCompat.getColor(mContext, R.color.uikit_textLight))
                findViewById<View>(R.id.v_sound_effects_volume_btn)!!.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Applies availableVolumeType to both tracks and sliders. An available track gets its stored
     * progress reapplied, full opacity and an enabled slider. An unavailable track is muted to
     * gain 0, reset to the default progress, dimmed to half opacity and disabled.
     */
    private fun notifyVolumeViewWithTypeChanged() {
        // Local helper that only logs the current type. Its type parameter is not used.
        fun <T> getLogDesc() = "notifyVolumeViewWithTypeChanged :: availableVolumeType = $availableVolumeType".run {
            AppLogger.getLogger().i(TAG, this)
        }
        when (availableVolumeType) {
            AVAILABLE_ALL_TYPE -> {
                // Reapplying both stored progresses restores any gain that an earlier mode had set
                // to 0.
                getLogDesc<String>()
                /* 视频原声恢复原状 */
                setVolumeWithProgress(mVideoVolumeProgress, 0)
                /* 视频原声的控制按钮可以操作 */
                findViewById<TextView>(R.id.tv_sound_effects_voice)!!.apply {
                    alpha = 1.0f
                }
                findViewById<SeekBar>(R.id.sb_sound_effects_voice)!!.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                /* 音乐恢复原状 */
                setVolumeWithProgress(mAudioVolumeProgress, 1)
                /* 音乐控制按钮可以操作 */
                findViewById<TextView>(R.id.tv_sound_effects_music)!!.apply {
                    alpha = 1.0f
                }
                findViewById<SeekBar>(R.id.sb_sound_effects_music)!!.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
            }
            AVAILABLE_VIDEO_TYPE -> {  // 视频原声可用但音乐没有
                // Here the music track is the unavailable one.
                getLogDesc<String>()
                /* 视频原声恢复原状 */
                setVolumeWithProgress(mVideoVolumeProgress, 0)
                /* 视频原声的控制按钮可以操作 */
                findViewById<TextView>(R.id.tv_sound_effects_voice)!!.apply {
                    alpha = 1.0f
                }
                findViewById<SeekBar>(R.id.sb_sound_effects_voice)!!.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                /* 音乐不可用 */
                mAudioTrack?.setVolumeGain(0.0f, 0.0f)
                findViewById<TextView>(R.id.tv_sound_effects_music)!!.apply {
                    text = DEFAULT_VOLUME_PROGRESS.toString()
                    // Resetting the stored progress to 50 means a later switch to both-available
                    // restores music at gain 1.0, not at its old level.
                    mAudioVolumeProgress = DEFAULT_VOLUME_PROGRESS
                    alpha = 0.5f
                }
                findViewById<SeekBar>(R.id.sb_sound_effects_music)!!.apply {
                    // This programmatic change runs the music slider's onProgressChanged, but
                    // setVolumeWithProgress ignores type 1 in this mode, so the zero gain set
                    // above is kept.
                    progress = DEFAULT_VOLUME_PROGRESS
                    alpha = 0.5f
                    isEnabled = false
                }
            }
            AVAILABLE_MUSIC_TYPE -> { // 视频原声不可用但是音乐可用
                // Here the voice track is the unavailable one.
                getLogDesc<String>()
                /* 视频原声音量为空，且按钮不可点击 */
                mVideoTrack?.setVolumeGain(0.0f, 0.0f)
                findViewById<TextView>(R.id.tv_sound_effects_voice)!!.apply {
                    text = DEFAULT_VOLUME_PROGRESS.toString()
                    mVideoVolumeProgress = DEFAULT_VOLUME_PROGRESS
                    alpha = 0.5f
                }
                findViewById<SeekBar>(R.id.sb_sound_effects_voice)!!.apply {
                    // As with music, the voice listener fires here but type 0 is ignored in
                    // music-only mode, so the video track stays muted.
                    progress = DEFAULT_VOLUME_PROGRESS
                    alpha = 0.5f
                    isEnabled = false
                }
                /* 音乐恢复原状 */
                setVolumeWithProgress(mAudioVolumeProgress, 1)
                /* 音乐控制按钮可以操作 */
                findViewById<TextView>(R.id.tv_sound_effects_music)!!.apply {
                    alpha = 1.0f
                }
                findViewById<SeekBar>(R.id.sb_sound_effects_music)!!.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
            }
            else -> {
                // An unknown type is only logged and leaves every view as it is.
                getLogDesc<String>()
            }
        }
    }

    private fun setMusicWithChecked(song: Song?) {
        // Pure pass-through. This dialog applies no song itself.
        listener?.onSongSelected(song)
    }

    private fun setVolumeAndProgress(volume: Float, type: Int) {
        "setVolumeAndProgress :: volume = $volume, type = $type".run {
            AppLogger.getLogger().i(TAG, this)
        }

        var tmpVolume: Float
        var minRes: Float = VIDEO_MIN_VOLUME
        var maxRes: Float = VIDEO_MAX_VOLUME

        if (1 == type) { // 此时是更改配乐的音量
            minRes = MUSIC_MIN_VOLUME
            maxRes = MUSIC_MAX_VOLUME
        }

        when {
            volume < minRes -> tmpVolume = minRes
            volume > maxRes -> tmpVolume = maxRes
            else -> tmpVolume = volume
        }
        var realProgress: Int = round((maxRes - minRes) * tmpVolume * 100).toInt()

        if (minRes >= maxRes) {
            realProgress = round((minRes - maxRes) * tmpVolume * 100).toInt()
        }

        "setVolumeAndProgress :: realProgress = $realProgress".run { AppLogger.getLogger().i(TAG, this) }

        var progressFlag = if (realProgress <= 100) realProgress else 100

        if (0 == type && (availableVolumeType == AVAILABLE_ALL_TYPE || availableVolumeType == AVAILABLE_VIDEO_TYPE)) {
            mVideoTrack?.setVolumeGain(tmpVolume, tmpVolume)
            findViewById<TextView>(R.id.tv_sound_effects_voice)!!.apply {
                text = progressFlag.toString()
                mVideoVolumeProgress = progressFlag
            }
            findViewById<SeekBar>(R.id.sb_sound_effects_voice)!!.apply {
                progress = progressFlag
            }
            return
        }

        if (1 == type && (availableVolumeType == AVAILABLE_ALL_TYPE || availableVolumeType == AVAILABLE_MUSIC_TYPE)) {
            mAudioTrack?.setVolumeGain(tmpVolume, tmpVolume)
            findViewById<TextView>(R.id.tv_sound_effects_music)!!.apply {
                text = progressFlag.toString()
                mAudioVolumeProgress = progressFlag
            }
            findViewById<SeekBar>(R.id.sb_sound_effects_music)!!.apply {
                progress = progressFlag
            }
            return
        }
    }

    /**
     * Converts slider progress (0–100) into a gain and applies it to one track: type 0 is the
     * video voice, type 1 the music. The gain is interpolated between the type's min and max
     * constants, and the label, slider and stored progress are updated to match.
     */
    private fun setVolumeWithProgress(progress: Int, type: Int) {
        "setVolumeWithProgress :: progress = $progress, type = $type".run {
            AppLogger.getLogger().i(TAG, this)
        }

        var minRes: Float = VIDEO_MIN_VOLUME
        var maxRes: Float = VIDEO_MAX_VOLUME

        if (1 == type) { // 此时是更改配乐的音量
            minRes = MUSIC_MIN_VOLUME
            maxRes = MUSIC_MAX_VOLUME
        }

        var realValue = minRes

        // Equal bounds give a constant gain. Reversed bounds interpolate from the smaller value
        // upward, so a higher progress still means a higher gain.
        if (minRes == maxRes) {
            realValue = minRes
        } else if (minRes < maxRes) {
            // For example, progress 75 on the default 0..2 range gives 0 + 2 * 75 / 100 = 1.5.
            realValue = minRes + ((maxRes - minRes) * progress / 100)
        } else {
            realValue = maxRes + ((minRes - maxRes) * progress / 100.0f)
        }

        "setVolumeWithProgress :: realValue = $realValue".run { AppLogger.getLogger().i(TAG, this) }

        // A track that is unavailable in the current mode is left fully untouched, including its
        // label and stored progress.
        if (0 == type && (availableVolumeType == AVAILABLE_ALL_TYPE || availableVolumeType == AVAILABLE_VIDEO_TYPE)) {
            mVideoTrack?.setVolumeGain(realValue, realValue)
            findViewById<TextView>(R.id.tv_sound_effects_voice)!!.apply {
                text = progress.toString()
                mVideoVolumeProgress = progress
            }
            findViewById<SeekBar>(R.id.sb_sound_effects_voice)!!.apply {
                // Called from onProgressChanged with the same value, so the SeekBar sees no change
                // and does not report it again.
                this.progress = progress
            }
            return
        }

        if (1 == type && (availableVolumeType == AVAILABLE_ALL_TYPE || availableVolumeType == AVAILABLE_MUSIC_TYPE)) {
            mAudioTrack?.setVolumeGain(realValue, realValue)
            findViewById<TextView>(R.id.tv_sound_effects_music)!!.apply {
                text = progress.toString()
                mAudioVolumeProgress = progress
            }
            findViewById<SeekBar>(R.id.sb_sound_effects_music)!!.apply {
                this.progress = progress
            }
            return
        }
    }

    /**
     * The first super.show() runs onCreate, so the adapter exists for the steps below. A held
     * non-empty list is pushed again, and a null or empty list triggers a fetch. The dialog always
     * opens on the music tab.
     */
    override fun show() {
        super.show()
        "show ::".run { AppLogger.getLogger().i(TAG, this) }
        if (null != soundEffectsList) {
            if (soundEffectsList!!.isNotEmpty()) {
                soundEffectsAdapter?.setSongs(soundEffectsList)
            } else {
                getRecommendSongs()
            }
        } else {
            getRecommendSongs()
        }
        notifyViewWithButtonChanged(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate ::".run { AppLogger.getLogger().i(TAG, this) }
        // Views must be inflated here, before initView performs its non-null lookups.
        setContentView(R.layout.moment_publish_dialog_sound_effects)
        val dialogWindow = window
        dialogWindow?.attributes?.apply {
            width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning replaces any existing window flags with dim-behind only. A dimAmount of 0
            // leaves the screen behind undimmed.
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimAmount = 0.0f
        }.also {
            // Writing the attributes back makes the window apply the changed width, height, flags
            // and dim amount.
            dialogWindow?.attributes = it
        }
        dialogWindow?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.moment_publish_bottom_dialog_anim)
        }
        initView()
    }

    /**
     * Also reached from the songbook tap. Any song download the adapter still has running is
     * cancelled after the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        "dismiss ::".run { AppLogger.getLogger().i(TAG, this) }
        // 关闭时取消正在下载的音乐
        soundEffectsAdapter?.cancelPendingDownload()
    }

    /**
     * onClose comes only from the songbook entry, and onDataChanged after each released slider
     * drag. onSongSelected passes on whatever song the adapter reports, which may be null.
     */
    interface SoundEffectsListener {
        fun onClose()

        fun onDataChanged()

        fun onSongSelected(song: Song?)
    }
}
