/*
 * Shows a live room's song queue with a now-playing panel, and lets a member with mic control
 * play, pause, skip and set the mixing volume. onCreateView inflates the binding once and calls
 * getRoomMusicList, whose network result goes to initViewByData. That either shows an empty state
 * or builds the panel through initMusicView and a new list adapter, then syncs each row's play
 * flag in notifySongList. Event-bus handlers for progress, pause, play and list refresh go back
 * through the same methods, so the panel is rebuilt rather than patched. Shared state is the
 * binding, the adapter and one avatar rotation animator, which setPlaying starts, resumes or
 * pauses.
 */
package com.cydanix.dranolor.dranolor_api.music

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import session.UserSession
import app.api.service.MusicApi
import app.base2.EventBus
import app.coroutine2.SafeIntParser
import app.coroutine2.Globals.ToastUtils
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.dranolor.mic.DranoLorMicManager
import image.loadImage as loadUrl
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.log4.Logger2
import app.model.AutoPlayBean
import app.net.request.enqueueResponse as enqueueCall
import app.network.ApiClient
import app.permission2.PermissionManager
import app.route.args.DurationArgs
import app.route.args.EmptyArgs
import app.route.args.IndexArgs
import app.route.args.PlaySongArgs
import app.route.args.SongInfoArgs
import app.router.Router2
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import app.util.dpToPx
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMusicPlayListBinding
import com.cydanix.dranolor.dranolor_api.dialog.music.PublicLiveHandleMenuDialog
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicPlayListAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import org.greenrobot.eventbus.ThreadMode

/**
 * Because mBinding is created only while null and never reset, a recreated view reuses the earlier
 * root and does not repeat the initial list request.
 */
class MusicPlayListFragment : BaseImmersiveFragment() {

    private val TAG = "MusicPlayListFragment"
    /**
     * Created once in onCreateView; every access goes through safe calls, so a null binding turns
     * updates into no-ops.
     */
    private var mBinding: FragmentMusicPlayListBinding? = null
    /**
     * Null when there is no live room; it is only compared with == true, so null counts as not the
     * owner.
     */
    private var mIsRoomOwner: Boolean? = false
    /**
     * One rotation animator bound to the avatar view, created the first time initMusicView shows a
     * song and reset to null in onDestroyView when it is running.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Null until initViewByData gets a non-empty list, and replaced with a new instance each time
     * that happens.
     */
    private var mListAdapter: PublicLiveMusicPlayListAdapter? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration starts with the view so the @EventSubscribe handlers get progress and
        // play-state events; it is released in onDestroy, not onDestroyView.
        EventBus.register(this)
        mIsRoomOwner = DranoLorState.liveRoom?.checkIsOwner(UserSession.getMemberId())
        if (mBinding == null) {
            mBinding = FragmentMusicPlayListBinding.inflate(inflater, container, false)
            // Stores the "fragment_type" argument on the root, or -1 when there are no arguments
            // or the key is missing.
            mBinding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            // With isAutoPlayFirst left false, the response handler rereads the room's current
            // song, so this argument does not decide what is shown.
            getRoomMusicList(currentSongInfo = DranoLorState.liveRoom?.songInfo)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless rotation so it does not keep driving a detached view; nulling it lets
        // the next initMusicView build a fresh animator.
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
            animator = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws rows from the adapter's current items, which picks up isPlaying flags changed by
        // event handlers while the fragment was not resumed.
        mListAdapter?.notifyDataSetChanged()
    }

    /**
     * Fetches the room playlist and hands it to initViewByData. Example: refreshRoomSongList with
     * autoPlayFirst true passes no current song, so the panel is built with null, initMusicView
     * falls back to a list song, and the first song of the response is then played.
     */
    private fun getRoomMusicList(
        isAutoPlayFirst: Boolean = false,
        currentSongInfo: SongInfo? = null
    ) {
        val api = ApiClient.instance.getDefaultService(MusicApi::class.java)
        enqueueCall(
            api.getRoomSongList(
                DranoLorState.liveRoom?.id?.toInt()
            )
        ) {
            onResponse { _, response ->
                val currentSongInfo = if (isAutoPlayFirst) {
                    currentSongInfo
                } else {
                    DranoLorState.liveRoom?.songInfo
                }
                // The view is built before the list goes to liveHelper and before any auto-play,
                // so the panel shows the state as it was before playSong runs.
                initViewByData(response?.list, currentSongInfo)
                val list = response?.list
                val roomManager = DranoLorState.roomManager
                // If the list is not a MutableList at runtime, the safe cast passes null.
                roomManager?.liveHelper?.onPlaylistUpdated(list as? MutableList<SongInfo>)
                if (isAutoPlayFirst) {
                    // An empty or null list makes firstOrNull() pass null to playSong.
                    DranoLorState.roomManager?.liveHelper?.playSong(list?.firstOrNull())
                }
                // An empty or missing list clears the room's current song and posts EmptyArgs so
                // other subscribers learn the queue is empty.
                if (list.isNullOrEmpty()) {
                    DranoLorState.liveRoom?.songInfo = null

                    EventBus.post(EmptyArgs())
                }
            }
            // Server errors and transport failures both show the empty state; the room's song
            // state is left as it was.
            onError { _, _ ->
                initViewByData(null, null)
            }
            onFailure { _, _ ->
                initViewByData(null, null)
            }
        }
    }

    /**
     * Opens the system app-details settings screen for this package; any exception from starting
     * it is caught and dropped.
     */
    fun gotoOpenPermission(context: Context) {
        try {
            val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            localIntent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(localIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the now-playing panel in one of four layouts: no song and mic control, no song
     * without it, a song whose player is the current member holding mic control, or a read-only
     * song view.
     */
    private fun initMusicView(currentSongInfo: SongInfo?) {
        // A null member id becomes an empty string before the mic-control check.
        val isMyMic = DranoLorMicManager.hasMicControl(UserSession.getMemberId().orEmpty())
        var playingSong = currentSongInfo
        if (playingSong == null) {
            // When called from initViewByData this runs before the new adapter is created, so the
            // fallback reads the previous list, or gets null on the first load.
            playingSong = mListAdapter?.getSongs()?.firstOrNull()
        }
        if (playingSong == null) {
            mBinding?.countText?.text = "播放歌曲"
            mBinding?.modeText?.text = "来自"
            mBinding?.nameText?.text = "歌手:"
            mBinding?.lyricText?.text = ""
            mBinding?.nextButton?.setPadding(0, 0, 0, 0)
            mBinding?.nextButton?.setImageResource(R.drawable.vip_avatar_video_icon)
            // Pauses the rotation if an animator exists; with none yet it does nothing.
            setPlaying(false)
            // A mic controller with no song still sees the controls, but the volume panel stays
            // hidden and play starts the first queued song.
            if (isMyMic) {
                mBinding?.backButton?.visibility = View.VISIBLE
                mBinding?.playButton?.visibility = View.VISIBLE
                mBinding?.moreButton?.visibility = View.VISIBLE
                mBinding?.stateLayout?.visibility = View.VISIBLE
                mBinding?.stateLayout?.setNormalBackgroundColor(Color.TRANSPARENT)

                mBinding?.volumeBar?.visibility = View.GONE
                mBinding?.durationText?.visibility = View.GONE

                mBinding?.contentLayout?.setPadding(0, 0, 0, 0)
                // Replaces any earlier toggle listener so the more button does nothing without a
                // song.
                mBinding?.moreButton?.setOnClickListener { }
                // The listener is removed before progress is set to 0, so the reset neither stores
                // 0 as the saved volume nor sends it to the mixer.
                mBinding?.volumeBar?.setOnSeekBarChangeListener(null)
                mBinding?.volumeBar?.progress = 0
                mBinding?.listLayout?.visibility = View.VISIBLE
                mBinding?.emptyText?.text = "00:00"
                mBinding?.currentTimeText?.text = "00:00"
                // 进度条只展示，不响应拖动
                mBinding?.progressBar?.setOnTouchListener { _, _ -> true }
                mBinding?.playButton?.setImageResource(R.drawable.audio_preview_play_icon)
                mBinding?.playButton?.setOnClickListener {
                    DranoLorState.roomManager?.liveHelper?.playFirst()
                }
                mBinding?.backButton?.setOnClickListener { }
            } else {
                // Members without mic control get no controls, no progress row and 16dp bottom
                // padding.
                mBinding?.backButton?.visibility = View.GONE
                mBinding?.playButton?.visibility = View.GONE
                mBinding?.stateLayout?.visibility = View.GONE
                mBinding?.listLayout?.visibility = View.GONE
                mBinding?.contentLayout?.setPadding(0, 0, 0, 16.dpToPx())
            }
        } else {
            mBinding?.countText?.text = playingSong.name
            mBinding?.modeText?.text = playingSong.source ?: ""
            mBinding?.nameText?.text = "歌手:"
            mBinding?.lyricText?.text = playingSong.uploader?.name
            // The uploader name and the avatar both open the uploader's member page, only when
            // isNullish says the id is present.
            mBinding?.lyricText?.setOnClickListener {
                val memberID = playingSong.uploader?.id
                if (!isNullish(memberID)) {
                    Router2.build("/member/info")
                        .addParameter("id", memberID)
                        .execute()
                }
            }
            mBinding?.nextButton?.setPadding(0, 0, 0, 0)
            mBinding?.nextButton?.setOnClickListener {
                val memberID = playingSong.uploader?.id
                if (!isNullish(memberID)) {
                    Router2.build("/member/info")
                        .addParameter("id", memberID)
                        .execute()
                }
            }
            // Loads the uploader avatar into the same view the rotation animator turns.
            mBinding?.nextButton.loadUrl(playingSong.uploader?.avatar, isCircle = true)

            mBinding?.nextButton?.let { nextButton ->
                if (animator == null) {
                    // One full turn every 10 seconds at constant speed, restarting forever; it is
                    // built once and stays bound to this view.
                    animator = ObjectAnimator.ofFloat(nextButton, "rotation", 0f, 360f).apply {
                        duration = 10000
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                }
                // A null isPlaying counts as not playing, so the avatar stays still.
                setPlaying(playingSong.isPlaying == true)
            }

            // Full controls need both mic control and being the song's player; another member with
            // mic control gets the read-only layout.
            if (isMyMic && playingSong.player?.id == UserSession.getMemberId()) {
                mBinding?.backButton?.visibility = View.VISIBLE
                mBinding?.playButton?.visibility = View.VISIBLE
                mBinding?.moreButton?.visibility = View.VISIBLE
                mBinding?.stateLayout?.visibility = View.VISIBLE
                mBinding?.stateLayout?.setNormalBackgroundColor(Color.TRANSPARENT)

                mBinding?.volumeBar?.visibility = View.GONE
                mBinding?.durationText?.visibility = View.GONE

                mBinding?.contentLayout?.setPadding(0, 0, 0, 0)
                // Toggles the volume panel; while it is shown the state area gets a
                // semi-transparent white background.
                mBinding?.moreButton?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        if (mBinding?.volumeBar?.visibility == View.VISIBLE) {
                            mBinding?.stateLayout?.setNormalBackgroundColor(Color.TRANSPARENT)
                            mBinding?.volumeBar?.visibility = View.GONE
                            mBinding?.durationText?.visibility = View.GONE
                        } else {
                            mBinding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#26ffffff"))
                            mBinding?.volumeBar?.visibility = View.VISIBLE
                            mBinding?.durationText?.visibility = View.VISIBLE
                        }
                    }
                })

                // Volume is kept under "play_song_volume", default 15, so a first open shows 15
                // and "15%".
                val volumeCache = KvStoreManager.notClearStore.getInt("play_song_volume", 15)
                mBinding?.volumeBar?.progress = volumeCache
                mBinding?.durationText?.text = "$volumeCache%"
                mBinding?.volumeBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Every change, programmatic or by the user, is stored, applied to the
                        // mixer and shown as a percentage.
                        KvStoreManager.notClearStore.putInt("play_song_volume", progress)
                        DranoLorState.roomManager?.liveHelper?.setMixingVolume(progress)
                        mBinding?.durationText?.text = "$progress%"
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
                mBinding?.listLayout?.visibility = View.VISIBLE
                // 进度条只展示，不响应拖动
                mBinding?.progressBar?.setOnTouchListener { _, _ -> true }

                // Icon and rotation follow the song's own flag; null is treated as paused.
                if (playingSong.isPlaying != true) {
                    mBinding?.playButton?.setImageResource(R.drawable.audio_preview_play_icon)
                    setPlaying(false)
                } else {
                    mBinding?.playButton?.setImageResource(R.drawable.audio_preview_pause_icon)
                    setPlaying(true)
                }
                mBinding?.playButton?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // With no current room song, playback starts only when requestUpMic()
                        // returns false; otherwise the tap toggles resume or pause from the local
                        // flag, which is flipped so the next tap does the opposite.
                        if (DranoLorState.liveRoom?.songInfo == null) {
                            if (!DranoLorMicManager.requestUpMic()) {
                                mBinding?.playButton?.setImageResource(R.drawable.audio_preview_pause_icon)
                                DranoLorState.roomManager?.liveHelper?.playSong(playingSong)
                                playingSong.isPlaying = true
                                setPlaying(true)
                            }
                        } else {
                            val isPlaying = playingSong.isPlaying

                            if (isPlaying != true) {
                                mBinding?.playButton?.setImageResource(R.drawable.audio_preview_pause_icon)
                                DranoLorState.roomManager?.liveHelper?.resumeSong()
                                playingSong.isPlaying = true
                                setPlaying(true)
                            } else {
                                mBinding?.playButton?.setImageResource(R.drawable.audio_preview_play_icon)
                                DranoLorState.roomManager?.liveHelper?.pauseSong()
                                playingSong.isPlaying = false
                                setPlaying(false)
                            }
                        }
                    }
                })
                // This button skips to the next song through liveHelper.
                mBinding?.backButton?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        DranoLorState.roomManager?.liveHelper?.playNext()
                    }
                })
            } else {
                mBinding?.backButton?.visibility = View.GONE
                mBinding?.playButton?.visibility = View.GONE
                mBinding?.stateLayout?.visibility = View.GONE
                mBinding?.listLayout?.visibility = View.GONE
                mBinding?.contentLayout?.setPadding(0, 0, 0, 16.dpToPx())
            }
        }
    }

    /**
     * Public entry that shows the empty state for a null or empty list, otherwise the panel and a
     * new adapter; both cases install the add-song click handlers.
     */
    fun initViewByData(roomSongList: List<SongInfo>?, currentSongInfo: SongInfo?) {
        if (roomSongList.isNullOrEmpty()) {
            // Rechecked here because the room may have changed since onCreateView.
            mIsRoomOwner = DranoLorState.liveRoom?.checkIsOwner(UserSession.getMemberId())
            mBinding?.contentLayout?.visibility = View.GONE
            mBinding?.playlistView?.visibility = View.GONE
            mBinding?.bottomLayout?.visibility = View.VISIBLE
            mBinding?.titleText?.visibility = View.GONE
            if (mIsRoomOwner == true) {
                // Owners get the tip with a clickable phrase that posts IndexArgs(1); others get
                // plain text.
                setEmptyTipClickSpan(
                    mBinding?.totalTimeText,
                    "当前没有歌曲哦，去看看TA们在听什么~",
                    "TA们在听"
                )
            } else {
                mBinding?.totalTimeText?.text = "当前没有歌曲哦，快上麦添加音乐吧~"
            }
        } else {
            mBinding?.contentLayout?.visibility = View.VISIBLE
            initMusicView(currentSongInfo)

            mBinding?.playlistView?.visibility = View.VISIBLE
            mBinding?.bottomLayout?.visibility = View.GONE
            mBinding?.titleText?.visibility = View.VISIBLE
            // When the fragment has no context, no adapter is made and notifySongList works on the
            // previous adapter, if any.
            context?.let { context ->
                mBinding?.playlistView?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                mListAdapter = PublicLiveMusicPlayListAdapter(
                    context,
                    roomSongList as? MutableList<SongInfo>
                )
                mListAdapter?.setListener(object : PublicLiveMusicPlayListAdapter.SongActionListener {
                    /**
                     * Item点击事件
                     */
                    override fun onItemClick(songInfo: SongInfo?) {
                        // A mic controller needs RECORD_AUDIO first; with it granted, the song
                        // plays only when requestUpMic() returns false. Others get a toast whose
                        // wording depends on whether the room is a family room.
                        if (DranoLorMicManager.hasMicControl(UserSession.getMemberId().orEmpty())) {
                            requestAudioPermission { granted ->
                                if (granted) {
                                    if (!DranoLorMicManager.requestUpMic()) {
                                        DranoLorState.roomManager?.liveHelper?.playSong(songInfo)
                                    }
                                }
                            }
                        } else {
                            val isFamilyRoom = (DranoLorState.liveRoom?.isFamilyRoom() == true)
                            ToastUtils.show(if (isFamilyRoom) "仅家族长、副家族长和主持人可以播放音乐哦，快去提醒ta吧" else "仅限房主可以播放音乐哦，快去提醒ta吧")
                        }
                    }

                    /**
                     * 打开歌曲操作菜单
                     */
                    override fun onPlayClick(songInfo: SongInfo?) {
                        // The menu dialog is shown on the child fragment manager so it belongs to
                        // this fragment.
                        PublicLiveHandleMenuDialog.newInstance(songInfo, true)
                            .show(childFragmentManager, "PublicLiveHandleMenuDialog")
                    }
                })
                mBinding?.playlistView?.adapter = mListAdapter
            }
            // Runs after the new adapter is attached so its rows get the current play flags.
            notifySongList(currentSongInfo)
        }
        mBinding?.titleText?.setOnClickListener {
            // Each add-song tap is reported first; the music menu opens only when requestUpMic()
            // returns false.
            LiveEventReporter.reportAppClick(
                "public_audio",
                "add_song"
            )
            if (!DranoLorMicManager.requestUpMic()) {
                Router2.build("/public/my/musicMenu")
                    .execute()
            }
        }
        mBinding?.artistText?.setOnClickListener {
            LiveEventReporter.reportAppClick(
                "public_audio",
                "add_song"
            )
            if (!DranoLorMicManager.requestUpMic()) {
                Router2.build("/public/my/musicMenu")
                    .execute()
            }
        }
    }

    /**
     * Marks only the row whose song_id matches. Example: rows A, B, C with current B playing give
     * A=false, B=true, C=false; with a null current song, only rows whose song_id is also null get
     * its null flag.
     */
    private fun notifySongList(currentSongInfo: SongInfo?) {
        mListAdapter?.getSongs()?.forEach {
            if (it.song_id == currentSongInfo?.song_id) {
                it.isPlaying = currentSongInfo?.isPlaying
            } else {
                it.isPlaying = false
            }
        }
        mListAdapter?.notifyDataSetChanged()
    }

    /**
     * Makes part of a tip clickable. Example: a clickText starting at index 10 with length 4 gives
     * a span over 10 to 14.
     */
    private fun setEmptyTipClickSpan(targetTextview: TextView?, tip: String?, clickText: String?) {
        // An empty or null tip or clickText clears the view and adds no span.
        if (TextUtils.isEmpty(tip) || TextUtils.isEmpty(clickText)) {
            targetTextview?.text = ""
            return
        }
        // 1、需要显示的文本内容
        val ss = SpannableString(tip)
        // 2、开始位置
        val start = tip?.let { tip.indexOf(clickText.toString()) } ?: 0
        // 3、结束位置
        val end: Int = start + (clickText?.length ?: 0)
        // 4、设置需要显示的文本格式(颜色&点击事件)
        if (start == end) {
            targetTextview?.text = tip ?: ""
        } else {
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the clickable
            // range.
            ss.setSpan(TipClickSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            targetTextview?.text = ss
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            targetTextview?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // 自定义类继承ClickableSpan，用于实现部分文本点击
    class TipClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // Posts IndexArgs(1) to the event bus for another subscriber to handle.
            EventBus.post(IndexArgs(1))
        }

        override fun updateDrawState(ds: TextPaint) {
            // The default link styling is applied first, then overridden to white with no
            // underline or shadow.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFFFFF")
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    /**
     * Starts a stopped animator, resumes a running one and pauses for false; with no animator it
     * does nothing.
     */
    private fun setPlaying(playing: Boolean) {
        animator?.let {
            if (playing) {
                if (!it.isRunning) {
                    it.start()
                } else {
                    it.resume()
                }
            } else {
                it.pause()
            }
        }
    }

    /**
     * Does nothing when the adapter is missing or empty; otherwise sends the clear operation for
     * this room and, on a response, reloads the list, whose empty result clears the room song and
     * posts EmptyArgs.
     */
    fun clearAllSongs() {
        val songs = mListAdapter?.getSongs()
        if (songs.isNullOrEmpty()) return
        val api = ApiClient.instance.getDefaultService(MusicApi::class.java)
        enqueueCall(
            api.roomSongOperation(
                SongOperationBody().apply {
                    ope = 3  // 3：清空
                    // SafeIntParser turns the room id string into the Int the body needs.
                    room_id = SafeIntParser.parseInt(DranoLorState.liveRoom?.id)
                }
            )
        ) {
            onResponse { _, _ ->
                getRoomMusicList()
            }
        }
    }

    /**
     * 刷新播放进度
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshSongTime(params: DurationArgs) {
        // Updates only while the progress row is visible. Example: 90000 ms with a 180000 ms
        // duration gives formatClock(90), formatClock(180) and progress 50.
        if (mBinding?.listLayout?.visibility == View.VISIBLE) {
            val progress = params.millisecond
            // Without a room manager the duration is 0.
            val duration = DranoLorState.roomManager?.liveHelper?.getMixingDuration() ?: 0
            mBinding?.emptyText?.text = DateUtils2.formatClock((progress / 1000).toInt())
            mBinding?.currentTimeText?.text = DateUtils2.formatClock(duration / 1000)
            mBinding?.progressBar?.progress = (progress.toFloat() / duration.toFloat() * 100).toInt()
        }
    }

    /**
     * 暂停播放歌曲
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun pauseMusic(params: SongInfoArgs) {
        // The event's song object is marked paused, then the panel and the row flags are rebuilt
        // from it.
        Logger2.info(TAG, "pasuseMuic :: ${params.songInfo}")
        params.songInfo?.isPlaying = false
        initMusicView(currentSongInfo = params.songInfo)
        notifySongList(currentSongInfo = params.songInfo)
    }

    /**
     * 恢复播放歌曲
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun playMusic(params: PlaySongArgs) {
        Logger2.info(TAG, "playMusic :: ${params.songInfo}")
        // Same as pauseMusic but marks the song playing, which restarts or resumes the avatar
        // rotation.
        params.songInfo?.isPlaying = true
        initMusicView(currentSongInfo = params.songInfo)
        notifySongList(currentSongInfo = params.songInfo)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshRoomSongList(params: AutoPlayBean) {
        // A list refresh event reloads the queue and may auto-play its first song.
        getRoomMusicList(isAutoPlayFirst = params.autoPlayFirst)
    }

    /**
     * Asks for RECORD_AUDIO; if the fragment has no context it returns without ever calling the
     * callback.
     */
    fun requestAudioPermission(
        callback: (Boolean) -> Unit
    ) {
        val context = context ?: return
        PermissionManager.instance.requestPermission(
            context,
            arrayOf("android.permission.RECORD_AUDIO")
        ) {
            onGranted {
                callback(true)
            }
            onDenied {
                // The callback gets false before the explanatory dialog opens, and its positive
                // button leads to the app's settings page.
                callback(false)
                UiKitTextHintDialog(context)
                    .setTitleText("权限申请")
                    .setContentText("无法获取录音权限，请到设置中开启录音权限才能播放音乐哦~")
                    .setNegativeText("取消")
                    .setPositiveText("去设置")
                    .setOnClickListener(object : UiKitTextHintDialog.OnTextHintClickListener {
                        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                            gotoOpenPermission(context)
                        }

                        override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {}
                    })
                    .show()
            }
        }
    }
}
