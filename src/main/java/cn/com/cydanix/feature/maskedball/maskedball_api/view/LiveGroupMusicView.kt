/*
 * Drives a floating music panel for a group room. From the current play info it decides whether to
 * show the panel, plays the song through the RTC audio engine's mixing calls, and lets the user
 * pause, resume, skip or close. Playback prefers a cached file; otherwise it downloads the song
 * while a one-second ticker waits up to five ticks, then streams the remote URL, and it pre-caches
 * the following song. Skipping sends a cut request to the server, advances nextPlayPosition
 * through musicList and pages in more songs at the end of the list. The play controls and clean
 * return early until setView has inflated the layout, and resetLoadWait runs before each new song
 * so download callbacks for an older song are ignored.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.LiveMusicInfo
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamMusicTag
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.feature.live.group.music.core.manager.SmallTeamMusicManager
import app.live.mask.room.data.remote.api.SmallTeamApi
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.ChatRoomApi
import app.feature.room.mask.party.api.util.DownloadManager
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.MainThreadHandler
import app.log4.Logger2
import app.image2.ImageLoader
import app.network.ApiServiceHolder as ApiServiceFactory
import app.net.request.enqueueCall as callback
import app.net.request.ApiErrorHandler as ErrorHandler
import app.coroutine2.Globals.ToastUtils as ToastUtil
import common.core.app.account.UserManager
import com.daltavia.core.rtc.service.AgoraManager
import shared.lib.core.widget.anim.LoadingAnimator
import app.ui.density.DensityUtils
import core.base.module.live.room.scene.type.SceneType
import app.download.DownloadTask
import retrofit2.Call
import java.io.File

/**
 * Both constructors leave the view GONE, and the layout is only inflated by the first setView. The
 * logo, play switch and close button share this class's onClick, while the cut button gets its own
 * listener.
 */
class LiveGroupMusicView : ConstraintLayout, View.OnClickListener {

    /**
     * URL of the last song setView started. A repeated setView with the same URL returns early, so
     * cuts, setMusicList and clean clear it to force a replay.
     */
    private var beforeMusicUrl: String? = null
    /**
     * Root returned by inflate. It stays null until setView runs, and the null checks in the play
     * methods depend on that.
     */
    private var view: View? = null
    private var listener: MusicViewListener? = null
    private var agoraManager: AgoraManager? = null
    private var musicManager: SmallTeamMusicManager? = null
    private var rotateAnimController: LoadingAnimator? = null
    private var loadRotateAnimController: LoadingAnimator? = null
    /**
     * Starts at 0, which none of the three constants match, so a switch click does nothing until a
     * song has started, paused or stopped.
     */
    private var currentAudioMixingStatus = 0  // 1: 播放、2: 暂停、3: 停止
    /**
     * Index in musicList of the song the next cut will request. setMusicList sets it to the
     * current index plus one, so nextPlayPosition - 1 is the song now playing.
     */
    private var nextPlayPosition = 0
    /**
     * Read once when the view is constructed. It decides whether the local user is the player and
     * whether they are on stage.
     */
    private val mSelfUid: String? = UserManager.getInstance().user?.id
    /**
     * When true, a cut sends replace = 1 and the local title, and playback skips the cache and
     * plays the URL directly.
     */
    private var isLocalMusic = false

    /**
     * Angle in degrees of the switch arm while paused or stopped; the arm rotates back to 0 while
     * playing.
     */
    private val ROTATE_ANGLE = -30f

    /**
     * 音乐列表
     */
    private var musicList = arrayListOf<Song>()

    /**
     * 音乐列表request page
     */
    private var musicsNextPage = 2

    /**
     * Category of the songs in musicList; its category_id is sent when more songs are paged in.
     */
    private var musicTag: SmallTeamMusicTag? = null
    /**
     * Last info passed to setView. It supplies roomId for cuts and refreshes, chatRoomId for
     * online checks, the mode for clean, and the song used by the wait fallback.
     */
    private var mMusicInfo: LiveMusicInfo? = null
    /**
     * Only replaced by a non-null scene. Its value, or 0 when null, is sent as the scene on every
     * request.
     */
    private var mScene: SceneType? = SceneType.SMALL_TEAM

    companion object {
        private val TAG = LiveGroupMusicView::class.java.simpleName

        private const val AUDIO_MIXING_PLAYED = 1

        private const val AUDIO_MIXING_PAUSED = 2

        private const val AUDIO_MIXING_STOPPED = 3
    }

    /**
     * 当前是否下载完成
     */
    private var currentDownloadFinished = false

    /**
     * 当前播放的歌曲下载的任务id
     */
    private var currentLoadTaskId = 0

    /**
     * 预先下载的歌曲的任务id
     */
    private var catchLoadTaskId = 0

    /**
     * Main-looper handler that runs the load-wait ticker and clean's delayed slide-out. clean
     * nulls it after that delay, and downloadAndStartMusic recreates it when needed.
     */
    private var mHandler: MainThreadHandler? = MainThreadHandler(Looper.getMainLooper())
    /**
     * Counts one-second ticks since the current download started. resetLoadWait sets it to
     * LOAD_WAIT_MAX_MILLIS, so callbacks still in flight for an older song fail their <
     * LOAD_WAIT_MAX_MILLIS check and do nothing.
     */
    private var currentLoadWaitMillis = 0
    /**
     * The ticker starts from 0 and reaches 5 after about five seconds, then falls back to the
     * remote URL.
     */
    private val LOAD_WAIT_MAX_MILLIS = 5    // 最长等待时间：单位秒

    /**
     * Kept as a single instance so that removeCallbacks in resetLoadWait can find and drop it.
     */
    private val LOADING_MUSIC_RUNNABLE = LoadWaitRunnable(this)

    // 切歌请求的Call
    private var cutSongCall: Call<SmallTeam>? = null

    /**
     * Stays hidden until setView receives live-mode info and shows it.
     */
    constructor(context: Context) : super(context) {
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        visibility = View.GONE
    }

    /**
     * Inflates only once, so the listeners are attached only once no matter how often setView
     * runs.
     */
    private fun initView() {
        if (view == null) {
            view = inflate(context, R.layout.live_group_music_view, this)
            initListener()
        }
    }

    /**
     * The cut button uses a NoDoubleClickListener built with 1000. It is refused with a toast
     * while the loading spinner shows, so no skip starts while the current song is still being
     * fetched.
     */
    private fun initListener() {
        view!!.findViewById<RelativeLayout>(R.id.rl_group_music_logo).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_group_music_switch_bt).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_group_music_cut).setOnClickListener(
            object : NoDoubleClickListener(1000) {
                override fun onNoDoubleClick(v: View?) {
                    // The spinner is visible only from the start of a download wait until that
                    // wait ends, so its visibility serves as the loading check.
                    val isLoading =
                        view!!.findViewById<ImageView>(R.id.iv_group_music_loading).visibility == View.VISIBLE
                    if (isLoading) {
                        ToastUtil.show(R.string.live_group_toast_loading_music)
                        return
                    }
                    cutSongWithMusic()
                }
            })
        view!!.findViewById<TextView>(R.id.tv_group_music_close).setOnClickListener(this)
    }

    /**
     * @param musicInfo     当前播放信息
     * @param scene         场景(具体值查看[SceneType])
     * @param agoManager    声网实例
     */
    fun setView(
        musicInfo: LiveMusicInfo?,
        scene: SceneType?,
        agoManager: AgoraManager?,
        smallTeamMusicManager: SmallTeamMusicManager?,
    ) {
        // Stored before any early return, so cuts, refreshes and the wait fallback see the latest
        // info even when this call ends early.
        mMusicInfo = musicInfo
        if (scene != null) {
            this.mScene = scene
        }
        this.agoraManager = agoManager
        this.musicManager = smallTeamMusicManager
        // Must run before the branches below, because they reach into the inflated layout or call
        // clean.
        initView()
        val tag = TAG
        Logger2.d(
            tag,
            "setView :: beforeMusicUrl = $beforeMusicUrl\nmusicInfo = $musicInfo"
        )
        // Null or non-live info hides the panel and stops the mix. clean(true) skips stopping a
        // mix that is already stopped in match mode.
        if (musicInfo == null || musicInfo.mode != SmallTeam.MODE_LIVE) {
            clean(true)
            return
        }
        // Only the player plays the mix. Other users just check that the player is still online.
        if (!musicInfo.isPlayerById(mSelfUid)) {
            checkPlayerOnline(musicInfo.music?.member?.id)
            return
        }
        // The player has left the mic, so the team is refreshed through listener.onSmallTeamLoaded
        // instead of playing.
        if (!musicInfo.isInMic) {   // 已下麦
            initSmallTeamMusic(musicInfo.roomId)
            return
        }
        // Cuts, setMusicList and clean clear beforeMusicUrl, so after any of them the same URL
        // plays again.
        if (!beforeMusicUrl.isNullOrEmpty() && beforeMusicUrl == musicInfo.music?.url) {  // 与历史音乐地址相同
            return
        }
        // visibility is set first because setMusicViewVisibility returns early unless the view is
        // already VISIBLE. The panel then slides in from its own width to 0.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            setMusicViewVisibility(View.VISIBLE)
        }
        // Without a song image, the logo falls back to the entry just before nextPlayPosition. For
        // example, setMusicList with position 2 gives nextPlayPosition 3, and musicList[2]
        // supplies the image.
        var logoUrl = musicInfo.music?.image
        if (logoUrl.isNullOrEmpty()) {
            if (nextPlayPosition - 1 in 0 until musicList.size) {
                logoUrl = musicList[nextPlayPosition - 1].image
            }
        }
        if (TextUtils.isEmpty(logoUrl)) {
            view!!.findViewById<ImageView>(R.id.iv_group_music_logo)
                .setImageResource(R.drawable.live_group_img_music_logo)
        } else {
            view!!.findViewById<ImageView>(R.id.iv_group_music_logo)
                .let {
                    ImageLoader.load(
                        it,
                        logoUrl,
                        R.drawable.live_group_img_music_logo,
                        needSquare = true
                    )
                }
        }
        // The URL is recorded only after playback starts, so the duplicate check applies from the
        // next call on.
        downloadAndStartMusic(musicInfo.music, false)
        beforeMusicUrl = musicInfo.music?.url
    }

    /**
     * 初始化小队完整信息
     */
    fun initSmallTeamMusic(smallTeamId: String?) {
        val tag = TAG
        Logger2.d(
            tag,
            "initSmallTeamMusic :: smallTeamId = $smallTeamId"
        )
        if (smallTeamId.isNullOrEmpty()) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        // Requests page 0 of the team. The body, possibly null, goes unchanged to
        // listener.onSmallTeamLoaded, and errors are shown through ErrorHandler.
        val call = ApiServiceFactory.getInstance(SmallTeamApi::class.java)
            .getSmallTeam(smallTeamId, page = 0, scene = mScene?.value ?: 0)
        call?.callback {
            onResponse { _, response ->
                if (response.isSuccessful) {
                    listener?.onSmallTeamLoaded(response.body())
                } else {
                    ErrorHandler.showResponseError(context, response)
                }
            }

            onFailure { _, throwable ->
                ErrorHandler.showThrowableError(context, throwable, "请求错误")
            }
        }
    }

    /**
     * 点击切换歌曲(对应下一首)
     */
    fun cutSongWithMusic() {
        // Needs the room id from the last setView.
        val roomId = mMusicInfo?.roomId
        val tag = TAG
        Logger2.d(
            tag,
            "cutSongWithMusic :: roomId = " + roomId + ", isLocalMusic = " + isLocalMusic
        )
        if (roomId.isNullOrEmpty()) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        // An empty list also rewinds nextPlayPosition to 0 and the page counter to 1.
        if (musicList.isEmpty()) {  //歌曲列表为空
            nextPlayPosition = 0
            musicsNextPage = 1
            ToastUtil.show(R.string.live_group_toast_empty_musics)
            return
        }
        Logger2.d(
            tag,
            "cutSongWithMusic :: nextPlayPosition = $nextPlayPosition"
        )
        // Wraps to the first song after the end. With 3 songs and nextPlayPosition 3, the request
        // is for musicList[0], and nextPlayPosition becomes 1 after success.
        if (nextPlayPosition >= musicList.size) {
            Logger2.d(
                tag,
                "cutSongWithMusic :: current play position than music list size，so begin zero!"
            )
            nextPlayPosition = 0
        }
        val replaceId: String
        val song = musicList[nextPlayPosition]
        Logger2.d(
            tag,
            "cutSongWithMusic :: song = $song"
        )
        // The name and singer sent with the cut default to those of the chosen song.
        var beforeOutName = song.name
        var beforeOutAuthor = song.singer
        // For a remote list that has a following song, replaceId carries that song's id only if it
        // has no non-empty cached file. A cached next song, or a null id, sends an empty id.
        if (!isLocalMusic && nextPlayPosition + 1 < musicList.size) {   //非本地歌且存在下一首歌
            // 下一首歌未缓存时将其id上报给服务端
            val nextSong = musicList[nextPlayPosition + 1]
            //查看下一首歌曲是否已经缓存
            val cacheFile = DownloadManager.getHelper().getCacheFile(
                nextSong.url,
                DownloadManager.MUSIC_DIR,
                nextSong.id,
                DownloadManager.getHelper().cachePath
            )
            val nextId =
                if (cacheFile.exists() && cacheFile.length() != 0L) {   //已缓存的歌不需要查漏
                    ""
                } else {
                    nextSong.id ?: ""
                }
            Logger2.d(
                tag,
                "cutSongWithMusic :: nextSong = $nextSong\n, nextId = $nextId"
            )
            replaceId = nextId
        } else if (isLocalMusic) { // 本地歌使用本地歌名，歌手为空
            beforeOutName = context.getString(R.string.live_group_music_local_title, "队友")
            beforeOutAuthor = ""
            replaceId = ""
        } else {
            replaceId = ""
        }
        // replace is 1 for local songs and 0 otherwise.
        val replace = if (isLocalMusic) 1 else 0
        // 取消上一次未完成的切歌请求
        cutSongCall?.cancel()
        // The new call is stored so the next cut can cancel it; a null result from cutSong leaves
        // the field null.
        cutSongCall = ApiServiceFactory.getInstance(SmallTeamApi::class.java)
            .cutSong(
                roomId,
                mScene?.value ?: 0,
                song.id,
                replaceId,
                beforeOutName,
                beforeOutAuthor,
                replace
            )
            ?.apply {
                callback {
                    onResponse { _, response ->
                        if (response.isSuccessful) {
                            val smallTeam = response.body()
                            // A successful response with an empty body changes nothing.
                            if (smallTeam != null) {
                                // Pausing, clearing beforeMusicUrl and cancelling downloads here
                                // keeps the next setView for the new song from being dropped as a
                                // duplicate.
                                pauseMusic()
                                beforeMusicUrl = ""
                                resetLoadWait()
                                // Local songs keep their own URL. The server's music URL is
                                // replaced with the chosen song's before the listener sees it, and
                                // the manager is given the index.
                                if (isLocalMusic) {
                                    smallTeam.music?.apply { this.url = song.url }
                                    musicManager?.setMusicPosition(nextPlayPosition)
                                }
                                // Advanced only after success, so a failed cut requests the same
                                // song again on the next click.
                                nextPlayPosition++
                                Logger2.d(
                                    TAG,
                                    "cutSongWithMusic :: onResponse :: nextPlayPosition = $nextPlayPosition"
                                )
                                listener?.onSongCut(smallTeam = smallTeam)
                                // A remote list that has just reached its last entry pages in
                                // more. For example, with 3 songs and nextPlayPosition 2, the cut
                                // plays musicList[2], nextPlayPosition becomes 3, and
                                // getMoreMusicsFromService runs.
                                if (isLocalMusic || nextPlayPosition < musicList.size) { //本地歌｜当前为非最后一首歌
                                    return@onResponse
                                }
                                getMoreMusicsFromService(mScene)
                            }
                        } else {
                            ErrorHandler.showResponseError(context, response)
                        }
                    }

                    onFailure { _, throwable ->
                        ErrorHandler.showThrowableError(context, throwable, "请求错误")
                    }
                }
            }
    }

    /**
     * 获取更多Music从服务端
     */
    private fun getMoreMusicsFromService(scene: SceneType?) {
        val tag = TAG
        Logger2.d(
            tag,
            "getMoreMusicsFromService :: musicManager = $musicManager"
        )
        // Requests page musicsNextPage of musicTag's category. Without a musicManager, nothing
        // happens.
        musicManager?.requestMusics(
            musicTag?.category_id,
            musicsNextPage,
            false,
            scene,
            object : SmallTeamMusicManager.MusicRequestCallback {
                override fun onRequestMusicsSuccess(musics: ArrayList<Song>?) {
                    Logger2.d(
                        tag,
                        "getMoreMusicsFromService :: SmallTeamMusicManagerCallbackImpl -> onRequestMusicsSuccess :: music list size = ${musics?.size}"
                    )
                    // An empty page leaves the list and the page counter as they are, so the next
                    // end-of-list cut asks for the same page again.
                    val isNullOrEmpty = musics.isNullOrEmpty()
                    if (isNullOrEmpty) {
                        return
                    }
                    // New songs are appended, so nextPlayPosition now points at the first of them.
                    // That song is pre-cached because it plays next, and the counter moves on to
                    // the following page.
                    musicList.addAll(musics!!)
                    val song = musics[0]
                    downloadMusicForCatch(song.id, song.url)
                    ++musicsNextPage
                }
            })
    }

    /**
     * 暂停音乐
     */
    fun pauseMusic() {
        if (view == null) {
            return
        }
        val tag = TAG
        Logger2.d(tag, "pauseMusic ::")
        // Also pauses the logo spin and raises the switch arm.
        agoraManager?.audioEngine?.pauseAudioMixing()
        view!!.findViewById<ImageView>(R.id.iv_group_music_switch_bt)
            .setImageResource(R.drawable.live_group_img_music_play)
        setLogoRotateAnimation(2)
        // The arm only rises when leaving the playing or initial state, so repeated pauses do not
        // replay the raise.
        if (currentAudioMixingStatus == AUDIO_MIXING_PAUSED || currentAudioMixingStatus == AUDIO_MIXING_STOPPED) {
            // no action
        } else {
            startMusicSwitchUpAnim()
        }
        currentAudioMixingStatus = AUDIO_MIXING_PAUSED
    }

    /**
     * 继续播放音乐
     */
    fun resumeMusic() {
        if (view == null) {
            return
        }
        val tag = TAG
        Logger2.d(tag, "resumeMusic ::")
        agoraManager?.audioEngine?.resumeAudioMixing()
        view!!.findViewById<ImageView>(R.id.iv_group_music_switch_bt)
            .setImageResource(R.drawable.live_group_img_music_pause)
        setLogoRotateAnimation(1)
        // The arm only lowers when the state was not already playing.
        if (currentAudioMixingStatus == AUDIO_MIXING_PLAYED) {
            // no action
        } else {
            startMusicSwitchDownAnim()
        }
        currentAudioMixingStatus = AUDIO_MIXING_PLAYED
    }

    /**
     * 开始播放音乐
     * @param musicUrl 音乐地址
     */
    fun startMusic(musicUrl: String) {
        if (view == null) {
            return
        }
        val tag = TAG
        Logger2.d(
            tag,
            "startMusic :: musicUrl = $musicUrl"
        )
        // Callers pass either a cached file's absolute path or the remote URL.
        agoraManager?.audioEngine?.startAudioMixing(
            musicUrl,
            false,
            false,
            1
        )
        view!!.findViewById<ImageView>(R.id.iv_group_music_switch_bt)
            .setImageResource(R.drawable.live_group_img_music_pause)
        // Starts the logo spin, creating its 10-second animator on first use.
        setLogoRotateAnimation(1)
        if (currentAudioMixingStatus == AUDIO_MIXING_PLAYED) {
            // no action
        } else {
            startMusicSwitchDownAnim()
        }
        currentAudioMixingStatus = AUDIO_MIXING_PLAYED
    }

    /**
     * 停止播放音乐
     */
    fun stopMusic() {
        if (view == null) {
            return
        }
        val tag = TAG
        Logger2.d(tag, "stopMusic ::")
        // Stopping leaves the logo spin as it is; clean cancels it separately.
        agoraManager?.audioEngine?.stopAudioMixing()
        view!!.findViewById<ImageView>(R.id.iv_group_music_switch_bt)
            .setImageResource(R.drawable.live_group_img_music_play)
        if (currentAudioMixingStatus == AUDIO_MIXING_PAUSED || currentAudioMixingStatus == AUDIO_MIXING_STOPPED) {
            // no action
        } else {
            startMusicSwitchUpAnim()
        }
        currentAudioMixingStatus = AUDIO_MIXING_STOPPED
    }

    /**
     * 调节音量
     * @param volume    音量
     */
    fun setVolume(volume: Int) {
        if (view == null) {
            return
        }
        Logger2.d(
            TAG,
            "setVolume :: volume -> $volume"
        )
        agoraManager?.setVolume(volume)
    }

    fun getCurrentVolume(): Int {
        // Reports 50 when no AgoraManager has been set.
        return agoraManager?.volume ?: 50
    }

    /**
     * setMusicViewVisibility
     * @param visibility 音乐面板展示效果
     */
    private fun setMusicViewVisibility(visibility: Int) {
        // Returns unless the whole view is currently VISIBLE, so callers must make it visible
        // before sliding the panel in. The parameter shadows the view's own visibility property.
        if (this.visibility != View.VISIBLE) {
            return
        }
        val tag = TAG
        Logger2.d(
            tag,
            "setMusicViewVisibility :: visibility = $visibility"
        )
        var fromXDelta = 0f
        var toXDelta = 0f
        // Slides the float panel horizontally by its own width. Showing moves it from width to 0,
        // and hiding moves it from 0 to width.
        if (visibility == View.VISIBLE) {
            fromXDelta = getMusicViewWidth()
            toXDelta = 0f
        } else {
            toXDelta = getMusicViewWidth()
            fromXDelta = 0f
        }
        Logger2.d(
            tag,
            "setMusicViewVisibility :: fromXDelta = $fromXDelta, toXDelta = $toXDelta"
        )
        startTranslateAnimation(view!!.findViewById(R.id.cl_group_music_float),
                                fromXDelta,
                                toXDelta,
                                0f,
                                0f,
                                object : AnimStateListener {
                                    override fun onStateChange(state: Int) {
                                        if (state == AnimStateListener.STATE.END) { //结束动画
                                            // Here visibility is the parameter, not the view's
                                            // property. Only a hide sets the whole view to GONE,
                                            // once the slide ends.
                                            if (visibility != View.VISIBLE) {
                                                this@LiveGroupMusicView.visibility = View.GONE
                                            }
                                        }
                                    }

                                })
    }

    /**
     * getMusicViewWidth
     * @return 面板宽度
     */
    private fun getMusicViewWidth(): Float {
        var width = view!!.findViewById<ConstraintLayout>(R.id.cl_group_music_float).width
        val tag = TAG
        Logger2.d(
            tag,
            "getMusicViewWidth :: width = $width"
        )
        // A panel that has not been laid out yet reports 0, so half the screen width is used
        // instead; a 1080 px screen gives 540.
        if (width <= 0) {
            width = DensityUtils.getScreenWidth(context) / 2
        }
        Logger2.d(
            tag,
            "getMusicViewWidth :: final width = $width"
        )
        return width.toFloat() + 0f
    }

    /**
     * startMusicSwitchAnim
     */
    private fun startMusicSwitchDownAnim() {
        // The pivot is the top centre of the switch image, so the arm swings about its top edge.
        // Lowering goes from -30 to 0 degrees over 300 ms.
        val musicSwitch = view!!.findViewById<ImageView>(R.id.iv_group_music_switch)
        val musicSwitchForPivot = view!!.findViewById<ImageView>(R.id.iv_group_music_switch)
        startRotateAnim(musicSwitch, (musicSwitchForPivot.width / 2).toFloat(), 0f, ROTATE_ANGLE, 0f, 300)
    }

    /**
     * Raising is the reverse swing, from 0 to -30 degrees.
     */
    private fun startMusicSwitchUpAnim() {
        val musicSwitch = view!!.findViewById<ImageView>(R.id.iv_group_music_switch)
        val musicSwitchForPivot = view!!.findViewById<ImageView>(R.id.iv_group_music_switch)
        startRotateAnim(musicSwitch, (musicSwitchForPivot.width / 2).toFloat(), 0f, 0f, ROTATE_ANGLE, 300)
    }

    /**
     * 设置Logo旋转动画
     * @param type  动画类型：1. 开启动画   2. 暂停动画   3. 停止动画
     */
    private fun setLogoRotateAnimation(type: Int) {
        val tag = TAG
        Logger2.d(
            tag,
            "setLogoRotateAnimation :: type = $type"
        )
        // Type 1 creates the logo animator once and starts it. Type 3 cancels it and drops the
        // reference, so the next start builds a new one.
        when (type) {
            1 -> {  // 开始动画
                if (rotateAnimController == null) {
                    rotateAnimController =
                        LoadingAnimator(view!!.findViewById<RelativeLayout>(R.id.rl_group_music_logo))
                    rotateAnimController?.setDuration(10000)
                }
                rotateAnimController?.start()
            }
            2 -> {  // 暂停动画
                // Pause passes true to setPaused, as the loading spinner does.
                rotateAnimController?.setPaused(true)
            }
            3 -> {  // 停止动画
                rotateAnimController?.cancel()
                rotateAnimController = null
            }
        }
    }

    /**
     * 设置加载Loading动画
     * @param type  动画类型：1. 开启动画   2. 暂停动画   3. 停止动画
     */
    private fun setLoadRotateAnimation(type: Int) {
        Logger2.d(
            TAG,
            "setLoadRotateAnimation :: type = $type"
        )
        // Uses the same three types for the loading spinner. Type 1 shows its image and types 2
        // and 3 hide it; one cycle lasts 600 ms.
        when (type) {
            1 -> {  // 开始动画
                view!!.findViewById<ImageView>(R.id.iv_group_music_loading).visibility = View.VISIBLE
                if (loadRotateAnimController == null) {
                    loadRotateAnimController =
                        LoadingAnimator(view!!.findViewById<ImageView>(R.id.iv_group_music_loading))
                    loadRotateAnimController?.setDuration(600)
                }
                loadRotateAnimController?.start()
            }
            2 -> {  // 暂停动画
                loadRotateAnimController?.setPaused(true)
                view!!.findViewById<ImageView>(R.id.iv_group_music_loading).visibility = View.GONE
            }
            3 -> {  // 停止动画
                loadRotateAnimController?.cancel()
                loadRotateAnimController = null
                view!!.findViewById<ImageView>(R.id.iv_group_music_loading).visibility = View.GONE
            }
        }
    }

    /**
     * startRotateAnim
     */
    private fun startRotateAnim(
        view: View?,
        pivotX: Float,
        pivotY: Float,
        startAngle: Float,
        endAngle: Float,
        duration: Long,
    ) {
        // The pivot is set before the animator is built. Rotation goes from startAngle to endAngle
        // with accelerating speed, and no listener is attached.
        view?.pivotX = pivotX
        view?.pivotY = pivotY
        val animator =
            ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle)
        animator.duration = duration
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    /**
     * 平移动画
     */
    private fun startTranslateAnimation(
        view: View,
        fromXDelta: Float,
        toXDelta: Float,
        fromYDelta: Float,
        toYDelta: Float,
        animListener: AnimStateListener?,
    ) {
        val tag = TAG
        Logger2.d(
            tag,
            "startTranslateAnimation :: fromXDelta = $fromXDelta, toXDelta = $toXDelta, fromYDelta = $fromYDelta, toYDelta = $toYDelta"
        )
        // A 200 ms view animation that reports START and END to animListener.
        val anim =
            TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta)
        anim.duration = 200
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                Logger2.d(
                    tag,
                    "startTranslateAnimation :: onAnimationStart ::"
                )
                animListener?.onStateChange(AnimStateListener.STATE.START)
            }

            override fun onAnimationEnd(animation: Animation) {
                Logger2.d(
                    tag,
                    "startTranslateAnimation :: onAnimationEnd ::"
                )
                animListener?.onStateChange(AnimStateListener.STATE.END)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Any running animation on the panel is cleared first, so a new slide takes its place.
        view.clearAnimation()
        view.startAnimation(anim)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_group_music_logo -> {
                listener?.onLogoClick()
            }
            R.id.iv_group_music_switch_bt -> {
                when (currentAudioMixingStatus) {
                    AUDIO_MIXING_PLAYED -> {
                        pauseMusic()
                    }
                    AUDIO_MIXING_PAUSED -> {
                        resumeMusic()
                    }
                    AUDIO_MIXING_STOPPED -> {
                        ToastUtil.show(R.string.live_group_toast_no_playing_music)
                    }
                }
            }
            // Close only requests fresh team info; the panel is not hidden here.
            R.id.tv_group_music_close -> {
                initSmallTeamMusic(mMusicInfo?.roomId)
            }
        }
    }

    /**
     * 清除数据
     * @param clearAnim 为true时，匹配模式下已停止的混音不再重复停止
     */
    @JvmOverloads
    fun clean(clearAnim: Boolean = false) {
        if (view == null) {
            return
        }
        val tag = TAG
        Logger2.d(tag, "clean ::")
        // The slide-out runs 250 ms later. That runnable then removes every pending callback on
        // the handler, including a queued load-wait tick, and drops the handler.
        if (mHandler == null) {
            mHandler = MainThreadHandler(Looper.getMainLooper())
        }
        mHandler!!.safePostDelayed({
            setMusicViewVisibility(View.GONE)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
        }, 250)
        // 是否需要终止声网混音
        var needStopMusic = true
        // stopMusic is skipped only when clearAnim is set, the mode is match and the mix is
        // already stopped. In every other case the mix stops, and the arm rises if it was playing.
        if (clearAnim && mMusicInfo?.mode == SmallTeam.MODE_MATCH && currentAudioMixingStatus == AUDIO_MIXING_STOPPED) {
            needStopMusic = false
        }
        Logger2.d(
            tag,
            "clean :: needStopMusic = $needStopMusic"
        )
        if (needStopMusic) {
            stopMusic()
        }
        // Cleared so that the same song can start again on a later setView.
        beforeMusicUrl = ""
        // For local playback, the manager's position is also reset to -1.
        if (isLocalMusic) {
            musicManager?.setMusicPosition(-1)
        }
        resetLoadWait()
        setLogoRotateAnimation(3)
        setLoadRotateAnimation(3)
    }

    /**
     * setMusicList
     *
     * 设置音乐列表，并根据当前播放位置确定下一首应该播放的位置
     *
     * @param musics    音乐列表
     * @param position  当前播放音乐在列表中的位置
     * @param tag       已选标签
     */
    fun setMusicList(
        musics: List<Song>?,
        position: Int,
        tag: SmallTeamMusicTag?,
        isLocal: Boolean,
    ) {
        // The list is replaced. A null or empty list leaves it empty, and the next cut then shows
        // the empty-list toast.
        musicList.clear()
        if (!musics.isNullOrEmpty()) {
            musicList.addAll(musics)
            // musicsNextPage returns to 2 only when songs were given.
            musicsNextPage = 2
        }
        // For example, position 4 makes the next cut request musicList[5], and position -1 makes
        // it start at musicList[0].
        nextPlayPosition = position + 1
        musicTag = tag
        isLocalMusic = isLocal
        if (!isLocalMusic) {
            musicManager?.setMusicPosition(-1)
        }
        pauseMusic()    // 暂停当前音乐
        // Clearing beforeMusicUrl and cancelling downloads lets the next setView replay even an
        // unchanged URL.
        beforeMusicUrl = ""
        resetLoadWait()
    }

    /**
     * @return 是否为本地音乐
     */
    fun isLocalMusic(): Boolean {
        return isLocalMusic
    }

    fun setOnClickViewListener(listener: MusicViewListener) {
        this.listener = listener
    }

    /**
     * Callbacks to the host. onSongCut receives the server's team after a successful cut,
     * onSmallTeamLoaded receives the refreshed team, and setPlayerOffline reads getStageMemberIds.
     */
    interface MusicViewListener {
        // 点击音乐Logo
        fun onLogoClick()

        // 歌曲切换成功
        fun onSongCut(smallTeam: SmallTeam)

        // 获取当前舞台上的成员ID列表
        fun getStageMemberIds(): List<String>?

        // 小队信息刷新完成
        fun onSmallTeamLoaded(team: SmallTeam?)
    }

    /**
     * STATE aliases AnimState, so callers can write AnimStateListener.STATE.END; START is 0 and
     * END is 1.
     */
    interface AnimStateListener {

        object AnimState {
            const val START = 0
            const val END = 1
        }

        fun onStateChange(state: Int)

        companion object {
            val STATE = AnimState
        }
    }

    fun setPlayerOffline(memberId: String?, isLeave: Boolean) {
        val tag = TAG
        Logger2.d(
            tag,
            "setPlayerOffline :: memberId = $memberId, offline = $isLeave"
        )
        // Acts only when the member has left and is the current player.
        if (!isLeave || mMusicInfo?.isPlayerById(memberId) != true) {
            return
        }
        // 当前用户仍在舞台上时刷新小队信息
        val stageList: List<String>? = listener?.getStageMemberIds()
        Logger2.d(
            tag,
            "setPlayerOffline :: stageList size = ${stageList?.size}"
        )
        if (stageList.isNullOrEmpty()) {
            return
        }
        // Refreshes once, on the first match, and only when the local user is on stage and is not
        // the member who left.
        for (memberId1 in stageList) {
            Logger2.d(
                tag,
                "setPlayerOffline :: memberId = $memberId1, currentMember id = $mSelfUid"
            )
            if (mSelfUid == memberId1 && memberId != memberId1) {
                initSmallTeamMusic(mMusicInfo?.roomId)
                break
            }
        }
    }

    private fun checkPlayerOnline(memberId: String?) {
        val roomId = mMusicInfo?.chatRoomId
        Logger2.d(TAG, "checkPlayerOnline :: account = $memberId, chatRoomId = $roomId")
        // No check is made without a chat room id or a member id, or when the id is "0".
        if (roomId.isNullOrEmpty() || memberId.isNullOrEmpty() || memberId == "0") {
            return
        }

        ChatRoomApi.fetchMembers(
            roomId, mutableListOf(memberId), object :
                RequestCallbackWrapper<List<ChatRoomMember>>() {
                override fun onResult(
                    code: Int,
                    result: List<ChatRoomMember>?,
                    exception: Throwable?,
                ) {
                    // Only the first returned member is inspected. An empty result does nothing,
                    // whatever the code.
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    val member = result[0]
                    Logger2.d(
                        TAG,
                        "checkPlayerOnline :: RequestCallbackWrapper -> onResult :: nick = ${member.nick}, enterTime = ${member.enterTime}, isOnline = ${member.isOnline}"
                    )
                    // An offline player goes through setPlayerOffline with isLeave true, which
                    // refreshes the team if the local user is on stage.
                    if (!member.isOnline) {
                        setPlayerOffline(memberId, true)
                    }
                }
            })
    }

    /**
     * 下载并立即播放音乐
     */
    private fun downloadAndStartMusic(data: Song?, loadFinished: Boolean) {
        val tag = TAG
        Logger2.d(
            tag,
            "downloadAndStartMusic :: music = $data" +
                    "\n, isLocalMusic = $isLocalMusic, loadFinished = $loadFinished"
        )
        // Hides the spinner and runs resetLoadWait first. This cancels both download tasks and the
        // ticker, and pushes the wait counter to its limit so callbacks from earlier downloads are
        // ignored.
        setLoadRotateAnimation(2)
        resetLoadWait()
        // A song without a URL is skipped by requesting a cut to the next one.
        if (data == null || data.url.isNullOrEmpty()) {
            cutSongWithMusic()
            return
        }
        // 本地歌或音乐id为空，直接播放
        if (data.id.isNullOrEmpty() || isLocalMusic) {
            // The song to pre-cache comes from next_id and next_url; downloadMusic skips it if
            // either is empty.
            startMusic(data.url!!)
            downloadMusicForCatch(data.next_id, data.next_url)
            return
        }
        //查看当前歌曲是否已经缓存
        val cacheFile = DownloadManager.getHelper().getCacheFile(
            data.url,
            DownloadManager.MUSIC_DIR,
            data.id!!,
            DownloadManager.getHelper().cachePath
        )
        // A cached file only counts if it is non-empty, and playing it uses the absolute file
        // path.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            Logger2.d(
                tag,
                "downloadAndStartMusic :: music file exists，so start music!"
            )
            startMusic(cacheFile.absolutePath) //绝对路径
            //预先下载下一首歌曲
            downloadMusicForCatch(data.next_id, data.next_url)
            return
        }
        if (loadFinished) { //等待超时或下载结束后直接播放音乐地址
            Logger2.d(
                tag,
                "downloadAndStartMusic :: music file not exists，and load finished，so start music!"
            )
            // Reached from a download callback or from the ticker after five ticks, so the remote
            // URL is streamed instead of waiting longer.
            startMusic(data.url!!)
            downloadMusicForCatch(data.next_id, data.next_url)
            return
        }
        // Starts a new wait. The counter restarts at 0, the ticker fires after one second, the
        // spinner shows and the download runs. Its callback or the fifth tick then calls back here
        // with loadFinished true.
        currentLoadWaitMillis = 0
        if (mHandler == null) {
            mHandler = MainThreadHandler(Looper.getMainLooper())
        }
        // Recreated here because clean may have dropped the handler.
        mHandler!!.postDelayed(LOADING_MUSIC_RUNNABLE, 1000L)
        setLoadRotateAnimation(1)
        downloadMusic(true, data)
    }

    /**
     * 下载音乐缓存用（不播放）
     */
    private fun downloadMusicForCatch(id: String?, url: String?) {
        Logger2.d(
            TAG,
            "downloadMusicForCatch :: id = $id, url = $url"
        )
        // Wraps the id and URL in a bare Song so downloadMusic can be reused; empty values are
        // filtered out there.
        val tempData = Song()
        tempData.id = id
        tempData.url = url
        downloadMusic(false, tempData)
    }

    /**
     * 下载音乐
     * @param isForCurrent  是否为当前播放音乐
     *
     * 注：音乐id或地址为空，不进行下载操作
     *
     */
    private fun downloadMusic(isForCurrent: Boolean, data: Song?) {
        val tag = TAG
        Logger2.d(
            tag,
            "downloadMusic :: music = $data\n, withStart = $isForCurrent"
        )
        if (TextUtils.isEmpty(data?.id) || TextUtils.isEmpty(data?.url)) {
            return
        }
        //修改缓存文件大小
        DownloadManager.getHelper()
            .setCacheSize(context, DownloadManager.CACHE_DIR, (200 * 1024 * 1024).toLong())
        // The cache limit set just above is 200 * 1024 * 1024 = 209,715,200 bytes and is set again
        // on every download. The task is keyed by URL, MUSIC_DIR and id under the cache path, the
        // same keys used by the getCacheFile lookups.
        val task = DownloadManager.getHelper().download(
            data?.url,
            DownloadManager.MUSIC_DIR,
            data?.id,
            DownloadManager.getHelper().cachePath,
            object : DownloadManager.DownloadListener {
                // Completion, error and pause are handled the same way. Only a current-song
                // download that finishes while the wait is still running marks the download
                // finished. It then re-enters downloadAndStartMusic with loadFinished true, which
                // plays the cached file if one now exists and the remote URL otherwise. Pre-cache
                // downloads only fill the cache.
                override fun onCompleted(task: DownloadTask, url: String?, file: File) {
                    Logger2.d(
                        tag,
                        "downloadMusic :: DownloadCallbackImpl -> onCompleted :: withStart = $isForCurrent, currentLoadWaitMillis = $currentLoadWaitMillis"
                    )
                    if (isForCurrent && currentLoadWaitMillis < LOAD_WAIT_MAX_MILLIS) {
                        currentDownloadFinished = true
                        downloadAndStartMusic(data, true)
                    }
                }

                override fun onError(task: DownloadTask, url: String?, code: Int, throwable: Throwable?) {
                    Logger2.d(
                        tag,
                        "downloadMusic :: DownloadCallbackImpl -> onError :: withStart = $isForCurrent, currentLoadWaitMillis = $currentLoadWaitMillis"
                    )
                    if (isForCurrent && currentLoadWaitMillis < LOAD_WAIT_MAX_MILLIS) {
                        currentDownloadFinished = true
                        downloadAndStartMusic(data, true)
                    }
                }

                override fun onPaused(
                    task: DownloadTask,
                    url: String?,
                    completedLength: Int,
                    totalLength: Int,
                ) {
                    Logger2.d(
                        tag,
                        "downloadMusic :: DownloadCallbackImpl -> onPaused :: withStart = $isForCurrent, currentLoadWaitMillis = $currentLoadWaitMillis"
                    )
                    if (isForCurrent && currentLoadWaitMillis < LOAD_WAIT_MAX_MILLIS) {
                        currentDownloadFinished = true
                        downloadAndStartMusic(data, true)
                    }
                }
            })
        // A null task stores 0. The new id replaces the old one in its slot without cancelling
        // that task; in this class only resetLoadWait cancels downloads.
        val taskId = task?.id ?: 0
        Logger2.d(
            tag,
            "downloadMusic :: taskId = $taskId"
        )
        if (isForCurrent) {
            currentLoadTaskId = taskId
        } else {
            catchLoadTaskId = taskId
        }
    }

    /**
     * 重置清除下载loading任务
     */
    fun resetLoadWait() {
        val tag = TAG
        Logger2.d(tag, "resetLoadWait ::")
        // Afterwards currentDownloadFinished is false and both task ids are 0. cancelTask is still
        // called when a stored id is 0.
        currentLoadWaitMillis = LOAD_WAIT_MAX_MILLIS
        mHandler?.removeCallbacks(LOADING_MUSIC_RUNNABLE)
        currentDownloadFinished = false
        val instance = DownloadManager.getHelper()
        instance.cancelTask(currentLoadTaskId)
        instance.cancelTask(catchLoadTaskId)
        currentLoadTaskId = 0
        catchLoadTaskId = 0
    }
    /**
     * Ticks once a second on mHandler. Below the limit it reposts itself. At the limit it stops,
     * and if the view is still VISIBLE and no download callback has finished, it calls
     * downloadAndStartMusic with loadFinished true. Trace: posted at 0 s, it counts 1 to 4 while
     * reposting, and the fifth tick at about 5 s triggers the fallback.
     */
    class LoadWaitRunnable(val musicView: LiveGroupMusicView) : Runnable {
        override fun run() {
            musicView.currentLoadWaitMillis++
            val tag = TAG
            Logger2.d(
                tag,
                "LOADING_MUSIC_RUNNABLE -> run :: currentLoadWaitMillis = ${musicView.currentLoadWaitMillis}, currentDownloadFinished = ${musicView.currentDownloadFinished}"
            )
            if (musicView.currentLoadWaitMillis >= musicView.LOAD_WAIT_MAX_MILLIS) {
                //已经隐藏了或者下载完成了就不再重试了
                if (musicView.visibility == View.VISIBLE && !musicView.currentDownloadFinished) {
                    musicView.downloadAndStartMusic(musicView.mMusicInfo?.music, true)
                }
            } else {
                musicView.mHandler!!.postDelayed(this, 1000)
            }
        }
    }
}
