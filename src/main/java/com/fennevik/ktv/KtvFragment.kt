/*
 * Hosts the karaoke panel: it routes the music-player menu's actions to a presenter, keeps the
 * menu in step with the playing song and the local role, and scrolls the lyric view. The presenter
 * is reused from KtvPanelManager or created in onCreate. Listeners on the player, room and
 * order-song managers are set in initMediaPlayer and dropped in unInitMediaPlayer. Playback
 * position is held as an anchor of wall-clock time plus progress. Singers take it from the local
 * player and audiences from host SEI, and the presenter's timer extrapolates it through
 * mRefreshLyricProgressRunnable. Destroying the view while KTV is open marks the fragment for
 * restoreKtv.
 */
package com.fennevik.ktv

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.analytics.sensors.AnalyticsService
import app.base2.EventBus as EventBusManager
import app.coroutine2.Globals.ToastUtils
import app.base.ui.dialog.confirm.ConfirmDialogHelper
import app.base.ui.ktv.role.KtvRole
import app.base.utils.storage.prefs.PrefsHelper
import app.base.utils.thread.task.DelayTaskHelper
import app.common.PermissionHelper
import app.common.live.event.ktv.room.KtvStateEvent
import app.services.ServiceLocator
import app.framework.core.module.service.log.ILogService
import app.ktv.manager.KtvPanelManager
import com.fennevik.ktv.KtvPresenter
import com.fennevik.ktv.KtvRoleManager
import app.ktv.manager.KtvTaskQueue
import app.ktv.manager.contract.IKtvPresenter
import app.ktv.manager.contract.IKtvView
import app.ktv.manager.model.KtvRoleInfo
import app.ktv.song.CurrentSongHelper
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fennevik.ktv.bean.KtvSongInfo
import com.fennevik.ktv.score.KtvScoreResultDialog
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.listeners.NoDoubleClickListener
import im.zego.enjoycommon.event.KTVSongDownloadCompleteEvent
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.enjoycommon.util.T
import im.zego.goenjoy.R
import im.zego.goenjoy.databinding.TtFragmentKtvContainerBinding
import im.zego.ktv.chorus.custom.AdjustVolumeDialog
import im.zego.ktv.chorus.custom.MusicPlayerMenu
import im.zego.ktv.chorus.custom.SongListDialog
import im.zego.ktv.chorus.download.FileDownloadManager
import im.zego.ktv.chorus.ktvroom.KTVRoomManager
import im.zego.ktv.chorus.ktvroom.KTVRoomOrderSongManager
import im.zego.ktv.chorus.ktvroom.RoomInfoHelp
import im.zego.ktv.chorus.ktvroom.callback.IRoomSongStateUpdateListener
import im.zego.ktv.chorus.ktvroom.callback.ISongInfoUpdateListener
import im.zego.ktv.chorus.manager.UserManager
import im.zego.ktv.chorus.model.HostSEIInfo
import im.zego.ktv.chorus.model.UserInfo
import im.zego.ktv.chorus.model.notify.NotifyOrderListUpdateInfo
import im.zego.ktv.chorus.rtc.RTCSDKManager
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedSong
import im.zego.ktv.chorus.rtc.ZGKTVLyricManager
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVCopyrightedSongUpdateListener
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVPlayerUpdateListener
import im.zego.lyricview.listener.OnLyricLineFinishedListener
import im.zego.lyricview.model.LineInfo
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class KtvFragment : Fragment(R.layout.tt_fragment_ktv_container), IKtvView, IZGKTVCopyrightedSongUpdateListener {

    private val pitchShowMap = HashMap<String, Boolean>()
    /**
     * Remembers the original/accompaniment switch position, keyed by the playing song's unique id.
     * The switch listener clears the map before each write, so it holds at most one entry;
     * switchMusicPlayerMenu reads it for audiences.
     */
    private val audioTrackCheckMap = HashMap<String, Boolean>()

    /**
     * Set in onViewCreated and only read through safe calls, so every UI update in this class does
     * nothing until a view is bound.
     */
    private var binding: TtFragmentKtvContainerBinding? = null

    /**
     * 当前演唱的歌曲id
     */
    private var mSongId: String? = null

    //点歌列表
    var songListDialog: SongListDialog? = null

    //打分结果
    private var scoreDialog: KtvScoreResultDialog? = null

    /**
     * 主唱的播放状态
     */
    private var mKState = 0

    /**
     * 记录播放进度时的时间戳
     */
    private var mPlayerCurrentTimeMillis: Long = 0

    /**
     * 当前musicPlayer的播放进度
     */
    private var mPlayerCurrentProgress: Long = 0

    /**
     * 进度上报间隔计数
     */
    var progressInterval = 1

    //是否需要切换回KTV
    private var needRestoreKtv = false

    /**
     * 是否需要开启歌唱模式
     */
    private var needAutoOpenKtv = false

    //是否来源于悬浮窗
    private var isFromFloat = false
    /**
     * Set true only in onDestroyView while the panel is open. restoreKtv then redraws the playing
     * song and its lyric, as it does after a return from the floating window.
     */
    private var isFromPageBack = false

    /**
     * Taken from KtvPanelManager when one exists, so the same presenter can outlive this
     * fragment's view. It owns the progress timer that runs mRefreshLyricProgressRunnable.
     */
    private var presenter: IKtvPresenter? = null

    private var songNum: TextView? = null

    /**
     * Drag offset of the music-player menu. onDestroyView saves it while KTV is open and
     * openKtvPanel reapplies it; exitKtvPanel, and destroying the view with the panel closed,
     * reset both values to zero.
     */
    private var lastMenuX = 0f
    private var lastMenuY = 0f

    /**
     * Local user built in onCreate and handed to KTVRoomManager. onKtvRoleChanged keeps its role
     * current, and its isHost flag picks the download path when a song is fetched again.
     */
    private var mMyInfo: UserInfo? = null

    /**
     * Highest progress already pushed to the lyric view. A tick only moves the lyrics when its
     * extrapolated progress is above this value, so small jitter does not scroll them backwards.
     */
    private var lastSEIProgress: Long = 0//记录上次的进度，防止回退

    private val mIsMicMuted = true

    /**
     * Host progress in milliseconds from the latest SEI. cutSong compares it with half of
     * mCurrentTotalDuration for non-singers, and audience ticks show it as the time label.
     */
    private var mCurrentSEIProgress: Long = 0//SEI中的播放进度

    /**
     * seiCount starts at 7 and wraps at 8. The first host SEI passed to countMsd therefore logs
     * its timing values, and so does every eighth one after that.
     */
    private val DEF_SEI_COUNT = 7
    private val MAX_SEI_COUNT = 8

    private var seiCount = DEF_SEI_COUNT

    /**
     * Network time and local progress are stored together on each reporting tick. countMsd
     * subtracts one from the other to get the network time at which local playback started.
     */
    private var mZegoNetworkTime: Long = 0//上报进度时的网络时间

    private var mPlayProgress: Long = 0

    private var mCurrentSEITimeKey: Long = 0

    private var mCurrentTotalDuration: Long = 0//当前歌曲的时间

    /**
     * Last extrapolated progress from either branch of the refresh runnable. countMsd declares a
     * local of the same name, which shadows this field there.
     */
    private var currentProgress: Long = 0//记录当前的播放时间


    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Runs before any view exists. The presenter is attached and given the lyric refresh runnable
     * it schedules, the fragment joins the event bus (left again in onDestroy), and the local user
     * is built from UserManager with the role KtvRoleManager currently reports.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = (KtvPanelManager.getPresenter() ?: KtvPresenter(context)).also {
            it.attachView(this)
            it.setProgressRunnable(mRefreshLyricProgressRunnable)
        }
        EventBusManager.register(this)
        mMyInfo = UserInfo(UserManager.getInstance().userID, UserManager.getInstance().userName, UserManager.getInstance().mMemberID, KtvRoleManager.getCurrentRole().value)
        KTVRoomManager.getInstance().setMyUserInfo(mMyInfo)
    }

    /**
     * The layout id passed to the Fragment constructor makes super inflate the view. The fragment
     * registers with the panel and role managers first so they can reach it; onDestroyView undoes
     * both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KtvPanelManager.attachFragment(this)
        KtvRoleManager.bindView(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before the three init steps, since each reaches the menu through
        // it. initData may queue restoreKtv, which calls openKtvPanel and so runs initMediaPlayer
        // again.
        binding = TtFragmentKtvContainerBinding.bind(view)
        initView()
        initData()
        initMediaPlayer()
    }

    //SWITCH KTV
    private fun initView() {

        binding?.musicPlayerMenu?.lyricView?.setHighLightTextSizeSp(20f)
        binding?.musicPlayerMenu?.lyricView?.setDefaultTextSizeSp(12f)
        binding?.musicPlayerMenu?.lyricView?.setShaderTextSizeSp(12f)
        binding?.musicPlayerMenu?.lyricView?.setLineSpaceDp(12f)
        binding?.musicPlayerMenu?.lyricView?.setHintTextSizeSp(12f)
        binding?.musicPlayerMenu?.lyricView?.reset(" ")
        binding?.apply {
            musicPlayerMenu.setActionClickListener(object : MusicPlayerMenu.KTVActionClickListener {
                override fun onClick(action: Int, view: View?) {
                    ServiceLocator.getService(ILogService::class.java)?.i("KtvFragment", "musicPlayerMenu::action:$action")
                    // Menu action codes: 0 leaves KTV, 1 opens the volume dialog, 2 cuts the song,
                    // 3 opens song picking, 4 starts singing along and 5 joins the mic. Any other
                    // code is ignored.
                    when (action) {
                        0 -> KtvPanelManager.leaveKtv()
                        1 -> adjust()
                        2 -> cutSong()
                        3 -> selectSong()
                        4 -> singAlong()
                        5 -> joinMic()
                        else -> {
                        }
                    }
                }
            })
            musicPlayerMenu.applaudView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    applaud()
                }
            })
        }
        // Applies the role already known when the view is created; later role changes arrive
        // through updateKtvPanelByRole directly.
        KtvRoleManager.getRoleInfo()?.let {
            updateKtvPanelByRole(it)
        }

    }


    private fun applaud() {
        this.presenter?.applaud()
    }

    /**
     * Decides whether the skipped song counts (isCore) before asking the presenter to cut it.
     * Singers judge by the local player's playProgress against 0.5. Others judge by the host's
     * SEI: 100000 ms reported of a 200000 ms song gives 100000 >= 100000, so isCore is true. With
     * no SEI yet, both values are 0, and 0 >= 0 also yields true.
     */
    private fun cutSong() {//切歌
        var isCore = false
        val songRole = KtvRoleManager.getCurrentRole()
        if (songRole == KtvRole.HOST || songRole == KtvRole.CHORUS) {
            //播放进度大于一半，承认为加分
            if (ZGKTVPlayerManager.getInstance().playProgress >= 0.5) {
                isCore = true
            }
        } else {
            if (this.mCurrentSEIProgress >= this.mCurrentTotalDuration / 2) {
                isCore = true
            }
        }
        presenter?.cutSong(isCore)
    }

    /**
     * Returns at once when the fragment is not added, since childFragmentManager throws
     * IllegalStateException then; the catch covers the same exception raised later in the call. On
     * the mic, any earlier dialog is dismissed first, then audio permission is asked and a fresh
     * SongListDialog is shown only if it is granted. Off the mic, the user is offered the mic, and
     * a granted permission joins it without opening the list.
     */
    private fun selectSong() {//点歌
        if (!isAdded) return
        try {
            val fragmentManager = childFragmentManager
            //自己在麦上
            if (KtvRoleManager.isOnMic()) {
                if (songListDialog?.isAdded == true) {
                    songListDialog?.dismissAllowingStateLoss()
                }
                PermissionHelper.requestAudioPermission(context, false) { granted ->
                    if (granted) {
                        songListDialog = SongListDialog().also { it.show(fragmentManager, it.tag) }
                    }
                }
            } else {
                ConfirmDialogHelper.show {
                    setContent("上麦才能点歌哦，确认上麦吗？")
                    setCancelText("放弃")
                    setConfirmText("上麦")
                    setOnConfirmClick {
                        PermissionHelper.requestAudioPermission(context, false) {
                            if (it) {
                                joinMic()
                            } else {
                                ToastUtils.show("授予录音权限后才能点歌哦")
                            }
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            logError("fragment not added")
        }
    }

    /**
     * Creates and shows a result dialog only when none is held, tagged with the song's unique id.
     * Its dismiss listener clears the field, so the next result builds a new dialog; while one is
     * held, new scores are pushed into it instead. Nothing is shown when fragmentManager is null.
     */
    override fun showScoreResult(song: KtvSongInfo, scoreMembers: ArrayList<Member>) {
        if (scoreDialog == null && scoreDialog?.isAdded != true) {
            fragmentManager?.let { fragmentManager ->
                scoreDialog = KtvScoreResultDialog.newInstance(scoreMembers, song)
                scoreDialog?.show(fragmentManager, song.unique_id.toString())//弹出打分框
                scoreDialog?.setOnDismissListener {
                    scoreDialog = null
                }
            }
        } else {
            scoreDialog?.updateData(scoreMembers, song)
        }
    }

    /**
     * Toasts only on success; the result is otherwise only logged through ILogService.
     */
    private fun joinMic() {//上麦
        presenter?.joinMic { v ->
            ServiceLocator.getService(ILogService::class.java)?.i("KtvFragment", "joinMic::success:$v")
            if (v) {
                showToast("上麦成功")
            }
        }
    }

    /**
     * Off the mic, the user must confirm and grant audio permission, and the mic join must succeed
     * before askSingAlong runs. On the mic it goes straight there.
     */
    private fun singAlong() {//跟唱
        if (!KtvRoleManager.isOnMic()) {
            ConfirmDialogHelper.show {
                setContent("上麦才能跟唱哦，确认上麦且加入跟唱吗？")
                setCancelText("放弃")
                setConfirmText("开始跟唱")
                setOnConfirmClick {
                    PermissionHelper.requestAudioPermission(context, false) {
                        if (it) {
                            presenter?.joinMic { success ->
                                if (success) {
                                    askSingAlong()
                                }
                            }
                        } else {
                            ToastUtils.show("授予录音权限后才能跟唱哦")
                        }
                    }
                }
            }
        } else {
            askSingAlong()
        }
    }


    /**
     * Records the join-chorus analytics event, then downloads the shared song copy and joins the
     * chorus only if the download succeeds. The volume tip keeps appearing until the user picks
     * its negative button. That button stores the pref flag but does not start singing, while the
     * positive button starts singing without storing it.
     */
    private fun askSingAlong() {
        AnalyticsService.getTracker().track("/feature_cydanix/dranolor/ktv") {
            this["action"] = "onJoinChorus"
            this["song_id"] = CurrentSongHelper.getPlayingSong()?.songId ?: ""
            this["singer_id"] = CurrentSongHelper.getPlayingSong()?.creator ?: ""
            this["isFromFloat"] = isFromFloat.toString()
            this["ktv_role"] = KtvRoleManager.getCurrentRole().value.toString()
        }
        if (PrefsHelper.getInstance().getBoolean("has_show_tip_ktv_singalong", false)) {
            downloadAndPlay(false) {
                if (it) {
                    presenter?.joinChorus()
                } else {
                    ToastUtils.show("下载歌曲失败")
                }
            }
        } else {
            ConfirmDialogHelper.show {
                setContent("默默跟唱后，你的唱歌音量将降低50%哦")
                setPositiveButtonText("开始跟唱")
                setCancelable(false)
                setNegativeButtonText("不再提醒")
                setOnNegativeClick {
                    PrefsHelper.getInstance().putBoolean("has_show_tip_ktv_singalong", true)
                }
                setOnPositiveClick {
                    downloadAndPlay(false) {
                        if (it) {
                            presenter?.joinChorus()
                        } else {
                            ToastUtils.show("下载歌曲失败")
                        }
                    }
                }
            }
        }

    }

    /**
     * 下载歌曲并播放
     */
    private fun downloadAndPlay(z: Boolean, c: ((Boolean) -> Unit)? = null) {
        // z chooses the flow. True uses downloadFileWithCallback with aux enabled; false uses the
        // shared download, sets capture volume to 50 and disables aux. Both ask the player to
        // start at network time plus 1000 ms. c is invoked right after that request, before
        // onStartPlay fires, and an empty songId is used when no song is playing.
        val songId = CurrentSongHelper.getPlayingSong()?.songId ?: ""
        if (z) {
            FileDownloadManager.getInstance().downloadFileWithCallback(songId, object : FileDownloadManager.OnDownLoadCallback {
                override fun onSuccess(song: ZGKTVCopyrightedSong) {
                    switchMusicPlayerMenu()
                    ZGKTVPlayerManager.getInstance().enableAux(true)
                    ZGKTVPlayerManager.getInstance().startInFuture(songId, RoomInfoHelp.isAccompany(), RTCSDKManager.getInstance().networkTime + 1000, true, object : ZGKTVPlayerManager.OnStartPlayCallback {
                        override fun onStartPlay() {
                            // True when the song is unknown or has no original track. Changing the
                            // switch fires its checked-change listener, which also records the
                            // choice and, for the host, sends the audio track.
                            val hasNoOrigin = ZGKTVPlayerManager.getInstance().getSong(songId)?.isHasOriginal != true
                            binding?.musicPlayerMenu?.songSwitch?.isChecked = hasNoOrigin
                            ZGKTVPlayerManager.getInstance().setAudioOrigin(hasNoOrigin)
                        }
                    })
                    c?.invoke(true)
                }

                override fun onError(i: Int, msg: String?) {
                    c?.invoke(false)
                }
            })
        } else {
            FileDownloadManager.getInstance().downloadFileForSharedWithCallback(songId, object : FileDownloadManager.OnDownLoadCallback {
                override fun onSuccess(song: ZGKTVCopyrightedSong) {
                    switchMusicPlayerMenu()
                    // onExitChorus sets this back to 100 when the song is cut.
                    RTCSDKManager.getInstance().setCaptureVolume(50)
                    ZGKTVPlayerManager.getInstance().enableAux(false)
                    ZGKTVPlayerManager.getInstance().startInFuture(songId, RoomInfoHelp.isAccompany(), RTCSDKManager.getInstance().networkTime + 1000, false, object : ZGKTVPlayerManager.OnStartPlayCallback {
                        override fun onStartPlay() {
                            val hasNoOrigin = ZGKTVPlayerManager.getInstance().getSong(songId)?.isHasOriginal != true
                            binding?.musicPlayerMenu?.songSwitch?.isChecked = hasNoOrigin
                            ZGKTVPlayerManager.getInstance().setAudioOrigin(hasNoOrigin)
                        }
                    })
                    c?.invoke(true)
                }

                override fun onError(i: Int, msg: String?) {
                    c?.invoke(false)
                }
            })
        }
    }

    /**
     * Chooses the menu state from the role and the current song. Hosts and chorus singers get
     * startPlaying only when the lyric is cached and mKState is PLAYING, comingSoon when a song
     * exists but either condition fails, and offState with no song. Audiences get startPlaying
     * when the song object carries a lyric, comingSoon otherwise, and orderSong with no song. A
     * song missing from the player yields comingSoon with an empty name and both track flags
     * false.
     */
    override fun switchMusicPlayerMenu() {
        ZegoAppLog.i("KtvFragment", "switchMusicPlayerMenu:" + RoomInfoHelp.isSongInfoExist())
        val isSongExit = RoomInfoHelp.isSongInfoExist()
        val songName: String?
        val songId = CurrentSongHelper.getPlayingSong()?.songId
        if (KtvRoleManager.getCurrentRole() != KtvRole.AUDIENCE_OFF_MIC && KtvRoleManager.getCurrentRole() != KtvRole.AUDIENCE_IN_MIC) {
            if (isSongExit) {//存在歌曲
                val song = ZGKTVPlayerManager.getInstance().getSong(songId)
                songName = if (song != null) song.songName else ""
                val hasAccompaniment = song != null && song.isHasAccompany
                val hasOrigin = song != null && song.isHasOriginal
                ZegoAppLog.i("KtvFragment", "ZGKTVLyricManager.getInstance().getLyric(songId) != null = ${ZGKTVLyricManager.getInstance().getLyric(songId) != null}，mKState=$mKState ")
                if (ZGKTVLyricManager.getInstance().getLyric(songId) != null && mKState == ZegoMediaPlayerState.PLAYING.value()) {//歌词和状态都ok才设置播放
                    binding?.musicPlayerMenu?.startPlaying(songName, hasAccompaniment, hasOrigin, false)
                } else {
                    binding?.musicPlayerMenu?.comingSoon(songName, hasAccompaniment, hasOrigin)
                }
            } else {
                binding?.musicPlayerMenu?.offState()
            }
        } else {
            //存在歌曲信息
            if (isSongExit) {
                val song = ZGKTVPlayerManager.getInstance().getSong(songId)
                songName = if (song != null) song.songName else ""
                val hasAccompaniment = song != null && song.isHasAccompany
                val hasOrigin = song != null && song.isHasOriginal
                ZegoAppLog.i("KtvFragment", "switchMusicPlayerMenu:: song != null=${song != null},song.lyric != null=${song?.lyric != null}")
                if (song != null && song.lyric != null) {//歌词和状态都ok才设置播放
                    binding?.musicPlayerMenu?.startPlaying(songName, hasAccompaniment, hasOrigin, false)
                } else {
                    binding?.musicPlayerMenu?.comingSoon(songName, hasAccompaniment, hasOrigin)
                }
                // Prefers the switch position stored for this unique id and falls back to
                // RoomInfoHelp.isAccompany() when the id is empty or has no entry.
                val songUni_Id = RoomInfoHelp.getUniqueId()
                val isOriginChecked = if (!TextUtils.isEmpty(songUni_Id) && audioTrackCheckMap[songUni_Id] != null) {
                    audioTrackCheckMap[songUni_Id]
                } else {
                    RoomInfoHelp.isAccompany()
                }
            } else {
                //不存在切歌，不存在初始化，显示无歌曲播放状态
                binding?.musicPlayerMenu?.orderSong()
            }
        }
    }

    /**
     * Registers the listeners this fragment relies on: lyric line end, the track switch, player
     * state and progress, song info, room song state and the per-song update listener.
     * unInitMediaPlayer removes them, and removes the player listener only when exitKtvPanel asks,
     * so that listener outlives a destroyed view.
     */
    private fun initMediaPlayer() {
        binding?.musicPlayerMenu?.lyricView?.setOnLyricFinishLineListener(object : OnLyricLineFinishedListener {
            override fun onLyricLineFinished(lineNumber: Int, lineInfo: LineInfo?) {
                val currentUI = binding?.musicPlayerMenu?.score
                val score = ZGKTVPlayerManager.getInstance().getTotalScore()
                // A negative total score leaves the shown score unchanged.
                if (score >= 0) {
                    //刷新总分
                    binding?.musicPlayerMenu?.score = score
                }
            }
        })
        //切换原唱
        binding?.musicPlayerMenu?.songSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            ZegoAppLog.e("KtvFragment", "buttonView:$buttonView:isChecked:$isChecked")
            // Each toggle replaces audioTrackCheckMap's contents with a single entry for the
            // playing song. Only the host tells the presenter the track, 2 when checked and 1
            // otherwise; every role applies the choice to its own player.
            val playingSong = CurrentSongHelper.getPlayingSong()
            playingSong?.uniqueId?.let {
                if (!TextUtils.isEmpty(it)) {
                    audioTrackCheckMap.clear()
                    audioTrackCheckMap[it] = isChecked
                }
            }
            if (playingSong != null && KtvRoleManager.getCurrentRole() == KtvRole.HOST) {
                presenter?.setAudioTrack(if (isChecked) 2 else 1)
            }
            ZGKTVPlayerManager.getInstance().setAudioOrigin(isChecked)
        }

        //播放器状态，相关事件的回调
        ZGKTVPlayerManager.getInstance().setOnIZGKTVPlayerUpdateListener(object : IZGKTVPlayerUpdateListener {
            // Stores the anchor the refresh runnable extrapolates from: the wall-clock time of
            // this callback and the player's progress at that moment.
            override fun onPlaybackProgressUpdate(mediaPlayer: ZegoMediaPlayer, millisecond: Long) {
                //记录mediaPlayer的当前时间戳和播放进度
                mPlayerCurrentTimeMillis = System.currentTimeMillis()
                mPlayerCurrentProgress = mediaPlayer.currentProgress
                ZegoAppLog.i("KtvFragment", "onPlaybackProgressUpdate::mPlayerCurrentTimeMillis=$mPlayerCurrentTimeMillis,mPlayerCurrentProgress=$mPlayerCurrentProgress")

            }

            override fun onPlaybackStateUpdate(mediaPlayer: ZegoMediaPlayer, state: ZegoMediaPlayerState, errorCode: Int) {
                ZegoAppLog.i("KtvFragment", "onPlaybackStateUpdate:: errorCode=$errorCode,state=${state.value()}")
                // For these player error codes, the song is fetched and started again when one is
                // playing, through the host or shared path chosen by mMyInfo. With no playing
                // song, only a toast is shown.
                if (errorCode == 1017013 || errorCode == 1017014 || errorCode == 1017015 || errorCode == 1017044 || errorCode == 1017045 || errorCode == 1017034) {
                    if (CurrentSongHelper.getPlayingSong() != null) {
                        val myInfo = mMyInfo
                        downloadAndPlay(myInfo?.isHost == true)
                    } else {
                        T.show(getString(R.string.chorus_song_information_acquisition_failure_please_try_again))
                    }
                }
                // Any state other than PLAYING clears the anchor, which makes the refresh runnable
                // reset lastSEIProgress and return. PLAYING starts the presenter's progress timer.
                if (errorCode == 0) {
                    if (state != ZegoMediaPlayerState.PLAYING) {//重置时间戳和播放进度
                        mPlayerCurrentTimeMillis = 0
                        mPlayerCurrentProgress = 0
                    } else {
                        //根据当前musicPlayer的播放时间戳和进度，计算当前的歌曲进度
                        ZegoAppLog.i("KtvFragment", "mRefreshLyricProgressTimer.scheduleAtFixedRate")
                        presenter?.startProgressTimer()
                    }
                }
                if (errorCode == 0 && state == ZegoMediaPlayerState.PLAYING) {
                    if (CurrentSongHelper.getPlayingSong() == null) {
                        ZegoAppLog.i("KtvFragment", "hava not playing song,return")
                        return
                    }
                    // switchMusicPlayerMenu runs both before and after mKState is set to PLAYING,
                    // and the second call is guaranteed to see PLAYING. The lyric is handed to the
                    // menu between the two calls.
                    val songId = CurrentSongHelper.getPlayingSong()?.songId
                    switchMusicPlayerMenu()
                    val lrc = ZGKTVLyricManager.getInstance().getLyric(songId)
                    if (lrc != null) {
                        ZegoAppLog.i("KtvFragment", "onPlaybackStateUpdate:: musicPlayerMenu?.setLrc() ")
                        binding?.musicPlayerMenu?.setLrc(songId, lrc)
                    }
                    mKState = ZegoMediaPlayerState.PLAYING.value()
                    switchMusicPlayerMenu()
                    binding?.musicPlayerMenu?.postDelayed(PitchTimeoutChecker(CurrentSongHelper.getPlayingSong()?.songId, songId), 1000)
                } else if (errorCode == 0 && state == ZegoMediaPlayerState.PLAY_ENDED) {
                    //播放下一首歌
                    if (KtvRoleManager.getCurrentRole() == KtvRole.HOST) {
                        // Only the host advances the queue when a song ends.
                        presenter?.playNext(true, true)
                    }
                }
            }

            override fun onCurrentPitchValueUpdate(mediaPlayerID: String, timestamp: Int, pitchValue: Int) {
            }
        })

        //设置切歌回调
        KTVRoomOrderSongManager.getInstance().setPlayingSongUpdateCallback { }
        //点歌列表变更的回调
        KTVRoomOrderSongManager.getInstance().setSongInfoUpdateListener(object : ISongInfoUpdateListener {
            // With no song info, the name is cleared and nothing else changes. Otherwise the name
            // comes from the player's cached song, and stays as it is when that song is not
            // cached.
            override fun onSongInfoUpdate() {
                //判断有没有歌曲数据
                val songExist = RoomInfoHelp.isSongInfoExist()
                if (!songExist) {
                    binding?.musicPlayerMenu?.setSongName(null)
                    return
                }
                val songId = CurrentSongHelper.getPlayingSong()?.songId
                val song = ZGKTVPlayerManager.getInstance().getSong(songId)
                song?.let {
                    binding?.musicPlayerMenu?.setSongName(it.songName)
                }

            }
        })
        //监听当前歌曲信息变化
        setSongUpdateListener()
        KTVRoomManager.getInstance().setRoomSongStateUpdateListener(object : IRoomSongStateUpdateListener {
            override fun onRoomSongStateUpdate() {//房间歌曲状态变更
                // Detaches this fragment from the song it was listening to before attaching to the
                // new playing song, so updates for a replaced song no longer reach
                // onZGKTVCopyrightedSongUpdate.
                if (!TextUtils.isEmpty(mSongId)) {
                    val song = ZGKTVPlayerManager.getInstance().getSong(mSongId)
                    song?.setSongUpdateListener(null)
                }
                setSongUpdateListener()
            }
        })
        //点歌列表变化
        KTVRoomOrderSongManager.getInstance().setKTVOrderSongListUpdate { }
    }

    /**
     * Remembers the playing song id in mSongId and subscribes to that song's updates. When the
     * player manager has no entry for the id yet, an empty song carrying only the id is stored
     * first, so there is an object to attach the listener to. An empty id leaves nothing
     * subscribed.
     */
    private fun setSongUpdateListener() {
        val songId = CurrentSongHelper.getPlayingSong()?.songId
        mSongId = songId
        ZegoAppLog.i("KtvFragment", "setSongUpdateListener songId=$mSongId")
        if (!TextUtils.isEmpty(mSongId)) {
            val song = ZGKTVPlayerManager.getInstance().getSong(mSongId)
                    ?: ZGKTVCopyrightedSong().also {
                        it.songID = mSongId
                        ZegoAppLog.i("songId", "putSong111 :  : : ${it.loadState}")
                        ZGKTVPlayerManager.getInstance().putSong(mSongId, it)
                    }
            song.setSongUpdateListener(this)
        }
    }

    /**
     * Ignores null updates, updates while no song is playing, and updates for any other song id. A
     * matching update refreshes the name and reruns the menu state choice.
     */
    override fun onZGKTVCopyrightedSongUpdate(song: ZGKTVCopyrightedSong?) {
        if (song != null && CurrentSongHelper.getPlayingSong() != null) {//更新内容，设置歌名、歌词和加载状态
            if (song.songID == CurrentSongHelper.getPlayingSong()?.songId) {
                val songName = song.songName
                binding?.musicPlayerMenu?.setSongName(songName)
                switchMusicPlayerMenu()
            }
        }
    }

    /**
     * Rebuilds the panel after the view was recreated or after a return from the floating window.
     * Order: CurrentSongHelper prepares, the presenter restores, then inside CurrentSongHelper's
     * restore callback the role manager starts restoring and the panel is opened, which
     * re-registers listeners. Room song info is then rebuilt from the playing song id before
     * finishRestore, the role update and the state event.
     */
    private fun restoreKtv(isFromFloat: Boolean) {
        ZegoAppLog.i("KtvFragment", "restoreKtv")
        CurrentSongHelper.apply {
            prepareRestore()
            this@KtvFragment.presenter?.restore()
            restore {
                KtvRoleManager.apply {
                    startRestore()
                    //打开KTV面板
                    openKtvPanel()
                    if (ZGKTVPlayerManager.getInstance().isPlaying) {
                        mKState = ZegoMediaPlayerState.PLAYING.value()
                        // Changing the switch here fires its listener, so the accompaniment flag
                        // is also re-applied to the player and, for the host, sent as the track.
                        binding?.musicPlayerMenu?.songSwitch?.isChecked = ZGKTVPlayerManager.getInstance().getEnableAccompaniment()
                        presenter?.startProgressTimer()
                    }
                }
                val playingSong = CurrentSongHelper.getPlayingSong()
                mSongId = playingSong?.songId
                val songInfo = NotifyOrderListUpdateInfo.SongsDTO()
                songInfo.songId = playingSong?.songId
                RoomInfoHelp.updateSongInfo(songInfo)
                // openKtvPanel has just reset the menu to orderSong, so these two cases redraw the
                // song and its lyric at once. Without a cached lyric, the menu keeps that state.
                if (isFromFloat || isFromPageBack) {
                    val song = ZGKTVPlayerManager.getInstance().getSong(playingSong?.songId)
                    val songName = if (song == null) "" else song.songName
                    val hasAccompaniment = song != null && song.isHasAccompany
                    val hasOrigin = song != null && song.isHasOriginal
                    val lrc = ZGKTVLyricManager.getInstance().getLyric(mSongId)
                    if (lrc != null) {
                        binding?.musicPlayerMenu?.startPlaying(songName,
                                hasAccompaniment, hasOrigin, false)
                        binding?.musicPlayerMenu?.setLrc(mSongId, lrc)
                    }
                }
                KtvRoleManager.finishRestore()
                KtvPanelManager.updateRole(KtvRoleManager.getCurrentRole())
                EventBusManager.post(KtvStateEvent(3))

            }
        }
    }

    /**
     * Only takes effect when called before onViewCreated, because initData reads needRestoreKtv
     * there. isFromFloat is also reported in the analytics events.
     */
    override fun setNeedRestore(needRestoreKtv: Boolean, isFromFloat: Boolean) {
        this.isFromFloat = isFromFloat
        this.needRestoreKtv = needRestoreKtv
    }

    override fun setNeedAutoOpenKtv(needAutoOpenKtv: Boolean) {
        this.needAutoOpenKtv = needAutoOpenKtv
    }

    /**
     * Leaves KTV mode completely. The presenter is switched off and its role cleared before it
     * exits, and the container is hidden. The music, download, order-song and room managers drop
     * their data, volume is reset, and every listener, including the player's, is removed. The
     * saved menu position is zeroed, so the next open starts at the default place.
     */
    override fun exitKtvPanel() {
        ServiceLocator.getService(ILogService::class.java)?.i("KtvFragment", "exitKtvPanel")
        ZegoAppLog.i("KtvFragment", "exitKtvPanel")
        presenter?.setKtvMode(false)
        presenter?.setKtvRole(KtvRole.UNKNOWN.value)
        presenter?.exitKtv()


        binding?.ktvContainer?.visibility = View.GONE

        ZGKTVCopyrightedMusicManager.getInstance().clearData()
        FileDownloadManager.getInstance().clearData()
        KTVRoomOrderSongManager.getInstance().clearData()
        KTVRoomManager.getInstance().clearData()
        RTCSDKManager.getInstance().resetVolume()
        unInitMediaPlayer(true)
        lastMenuX = 0f
        lastMenuY = 0f
    }

    /**
     * Destroys the presenter first, then runs the same teardown as exitKtvPanel, which still calls
     * into the presenter.
     */
    override fun destroyKtv() {
        ServiceLocator.getService(ILogService::class.java)?.i("KtvFragment", "destroyKtv")
        presenter?.destroy()
        exitKtvPanel()
    }

    override fun resetMusicPlayerMenu() {
        binding?.musicPlayerMenu?.orderSong()
    }

    override fun onBgmChanged(onlyBgm: Boolean) {
        ZegoAppLog.i("KtvFragment", "onBgmChanged:: onlyBgm:$onlyBgm")
    }

    /**
     * Pushes the new role and the opened flag to the presenter and copies the role into mMyInfo.
     * The menu layout itself is changed by updateKtvPanelByRole.
     */
    override fun onKtvRoleChanged(role: KtvRole, isKtvOpened: Boolean) {//更新角色
        ZegoAppLog.i("KtvFragment", "onKtvRoleChanged:: role::${role},isKtvOpened:$isKtvOpened")
        val oldRole = mMyInfo?.role
        presenter?.setKtvRole(role.value)
        presenter?.setKtvMode(isKtvOpened)
        mMyInfo?.role = role.value
    }

    /**
     * Both audience roles share one view, and any role outside the four named ones gets the
     * unknown-role view. The owner view is also told whether a song is playing.
     */
    override fun updateKtvPanelByRole(roleInfo: KtvRoleInfo) {
        ZegoAppLog.i("KtvFragment", "updateKtvPanelByRole:: roleInfo.role=${roleInfo.role}")
        binding?.apply {
            when (roleInfo.role) {
                KtvRole.HOST -> musicPlayerMenu.showSongCreateView()
                KtvRole.CHORUS -> musicPlayerMenu.showChorusView()
                KtvRole.AUDIENCE_IN_MIC -> musicPlayerMenu.showAudienceView()
                KtvRole.AUDIENCE_OFF_MIC -> musicPlayerMenu.showAudienceView()
                else -> musicPlayerMenu.showUnknownRoleView()
            }
            musicPlayerMenu.updateOwnerView(roleInfo.owner, CurrentSongHelper.getPlayingSong() != null)
        }
    }

    /**
     * Every call stores the SEI's progress, time key and total duration, using 0 when info is
     * missing; progress 0 also resets lastSEIProgress. Audiences use only SEI from the host role
     * for the playing song, to update mKState, the lyric and the anchor before starting the timer.
     * Singers align their own player through countMsd, and request the lyric or the song when
     * either is missing.
     */
    override fun onPlayerRecvSEI(streamID: String?, mHostSeiInfo: HostSEIInfo?) {
        ZegoAppLog.i("KtvFragment", "onPlayerRecvSEI: streamId=$streamID," +
                "RoomInfoHelp.getSongId()=${CurrentSongHelper.getPlayingSong()?.songId},myInfo.role:" + KtvRoleManager.getCurrentRole() + ", HostSEIInfo=" + mHostSeiInfo.toString())
        mCurrentSEIProgress = mHostSeiInfo?.processMillis ?: 0
        mCurrentSEITimeKey = mHostSeiInfo?.pointTimeKey ?: 0
        mCurrentTotalDuration = mHostSeiInfo?.totalDuration ?: 0
        if (mCurrentSEIProgress == 0L) {
            lastSEIProgress = 0 //开始播放时，进度为0，重置
        }
        //观众(只根据中控机的，防止有从唱的sei)
        if (KtvRoleManager.getCurrentRole() == KtvRole.AUDIENCE_OFF_MIC || KtvRoleManager.getCurrentRole() == KtvRole.AUDIENCE_IN_MIC) {
            if (mHostSeiInfo != null
                    && mHostSeiInfo.role == KtvRole.HOST.value) {
                if (TextUtils.isEmpty(mHostSeiInfo.songID)) return
                //防止多余的SEI
                if (mHostSeiInfo.songID != CurrentSongHelper.getPlayingSong()?.songId) {
                    ZegoAppLog.e("SEI", "11 RoomInfoHelp.getSongId():${CurrentSongHelper.getPlayingSong()?.songId} : info.getSongID() : ${mHostSeiInfo.songID}")
                    return
                }
                val currentUI = binding?.musicPlayerMenu
                val isStateChanged = mKState != mHostSeiInfo.state
                // The menu state is chosen again when the host's state changed, or when the menu
                // reports a state other than 4. Otherwise the call is skipped.
                if (isStateChanged
                        || binding == null || currentUI == null || currentUI.state != 4) {
                    mKState = mHostSeiInfo.state
                    switchMusicPlayerMenu()
                }
                val songId = CurrentSongHelper.getPlayingSong()?.songId
                val lrc = ZGKTVLyricManager.getInstance().getLyric(songId)
                ZegoAppLog.i("KtvFragment", "lrc=$lrc,mKState=$mKState")
                if (lrc != null) {
                    if (mKState == ZegoMediaPlayerState.PLAYING.value()) {//注意：该状态只有是观众时才使用
                        ZegoAppLog.i("KtvFragment", "onPlayerRecvSEI::mMusicPlayerMenu.setLrc, audience")
                        binding?.musicPlayerMenu?.setLrc(songId, lrc)
                    }
                } else {
                    // Without a cached lyric, the KRC lyric is requested; this SEI leaves the
                    // lyric view unchanged.
                    ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(mHostSeiInfo.songID, null)
                }
                // While the host is PLAYING, the anchor is the SEI progress at the time it is
                // received. For example, 42000 ms received at wall time T reads as 42500 ms in the
                // refresh runnable at T+500. Any other state clears the anchor, so the runnable
                // stops moving the lyric.
                when (mKState) {
                    ZegoMediaPlayerState.PLAYING.value() -> {
                        mPlayerCurrentTimeMillis = System.currentTimeMillis()
                        mPlayerCurrentProgress = mCurrentSEIProgress
                    }
                    else -> {
                        mPlayerCurrentTimeMillis = 0
                        mPlayerCurrentProgress = 0
                    }
                }
                ZegoAppLog.i("KtvFragment", "onPlayerRecvSEI: scheduleAtFixedRate")
                presenter?.startProgressTimer()
            }
        } else {
            //从唱和主唱的
            if (TextUtils.isEmpty(mHostSeiInfo!!.songID)) return
            if (mHostSeiInfo.songID != CurrentSongHelper.getPlayingSong()?.songId) {
                ZegoAppLog.e("SEI", "22 RoomInfoHelp.getSongId():${CurrentSongHelper.getPlayingSong()} : info.getSongID() : ${mHostSeiInfo.songID}")
                return
            }
            // countMsd receives the song id from RoomInfoHelp, while the check above compared
            // against CurrentSongHelper's playing song.
            val songId = RoomInfoHelp.getSongId()
            countMsd(streamID!!, mHostSeiInfo, songId)
            val song = ZGKTVPlayerManager.getInstance().getSong(CurrentSongHelper.getPlayingSong()?.songId)
            val lrc = ZGKTVLyricManager.getInstance().getLyric(mSongId)
            if (lrc != null) {
                ZegoAppLog.i("KtvFragment", "onPlayerRecvSEI::mMusicPlayerMenu.setLrc,  not audience")
                binding?.musicPlayerMenu?.setLrc(mSongId, lrc)
            } else {
                ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(mHostSeiInfo.songID, null)
            }
            // A song the player does not know only produces a toast. A known song still in NO_LOAD
            // is downloaded and started, through the host or shared path chosen by mMyInfo.isHost.
            if (song == null) {//下载歌曲
                T.show(getString(R.string.chorus_sei_fail))
            } else if (song.getLoadState() == ZGKTVSongLoadState.NO_LOAD) {
                val myInfo = mMyInfo
                downloadAndPlay(myInfo?.isHost == true)
            }
        }
    }

    /**
     * Measures how far the local player drifts from the host. Each side's start time in network
     * time is network time minus progress: locally mZegoNetworkTime - mPlayProgress, for the host
     * pointTimeKey - processMillis. Their difference is the drift: local 100000 - 40000 = 60000
     * and host 100500 - 40450 = 60050 give -50. That is beyond 30 ms, so syncProgress receives
     * -50. Nothing runs while either time is 0, and only HOST SEI triggers a sync.
     */
    private fun countMsd(streamID: String, info: HostSEIInfo, currentSongID: String) {
        ZegoAppLog.e("SEI", "countMsd: songId = $currentSongID, info = ${info.toString()}")
        if (info.role == KtvRole.HOST.value) {//计算消息时间
            seiCount ++
            if (seiCount >= MAX_SEI_COUNT) {
                seiCount = 0
                ZegoAppLog.e("SEI", "countMsd:${mZegoNetworkTime}")
                ZegoAppLog.e("SEI", "countMsd:${mPlayProgress}")
                ZegoAppLog.e("SEI", "countMsd:${info.pointTimeKey}")
                ZegoAppLog.e("SEI", "countMsd:${info.processMillis}")
            }
        }
        if (0L != info.pointTimeKey && 0L != mZegoNetworkTime) {
            var currentProgress = mZegoNetworkTime - mPlayProgress

            if (info.role == KtvRole.HOST.value) {
                ZegoAppLog.e("SEI", "countMsd:${currentProgress - (info.pointTimeKey - info.processMillis)}")
            }
            currentProgress -= info.pointTimeKey - info.processMillis

            //SEI
            if (info.role == KtvRole.HOST.value && Math.abs(currentProgress) > 30) {
                ZegoAppLog.i("SEI", "syncProgress:$mZegoNetworkTime")
                ZegoAppLog.i("SEI", "syncProgress:$mPlayProgress")
                ZegoAppLog.i("SEI", "syncProgress:${info.pointTimeKey}")
                ZegoAppLog.i("SEI", "syncProgress:${info.processMillis}")
                ZGKTVPlayerManager.getInstance().syncProgress(currentSongID, currentProgress)
                // Re-anchors after the sync so the refresh runnable extrapolates from the
                // corrected position.
                mPlayerCurrentTimeMillis = System.currentTimeMillis()
                mPlayerCurrentProgress = ZGKTVPlayerManager.getInstance().getCurrentProgress()
                ZegoAppLog.e("SEI", "countMsd:mPlayerCurrentTimeMillis=$mPlayerCurrentTimeMillis,mPlayerCurrentProgress=$mPlayerCurrentProgress")
            }
        }
    }

    override fun onSingerAdd(member: DranoLorMember?) {
    }

    /**
     * Goes through the same mic and permission checks as the menu's song button.
     */
    override fun openKtvOrderDialog() {
        selectSong()
    }

    /**
     * Shows the container at the menu offset saved in onDestroyView, starts the menu in its
     * song-ordering state and registers all listeners again.
     */
    override fun openKtvPanel() {
        binding?.apply {
            ktvContainer.visibility = View.VISIBLE
            musicPlayerMenu.translationX = lastMenuX
            musicPlayerMenu.translationY = lastMenuY
            musicPlayerMenu.orderSong()
        }
        initMediaPlayer()
    }

    override fun isKtvVisible(): Boolean {
        return binding?.ktvContainer?.visibility == View.VISIBLE
    }

    /**
     * With lastSEIProgress at 0, the next refresh tick accepts any positive progress.
     */
    override fun resetSeiProgress() {
        lastSEIProgress = 0
    }

    /**
     * Changing the switch this way also runs its checked-change listener, so the player's track
     * follows.
     */
    override fun checkSongSwitch(isOrigin: Boolean) {
        binding?.musicPlayerMenu?.songSwitch?.isChecked = isOrigin
    }



    /**
     * Shows nothing when fragmentManager is null.
     */
    private fun adjust() {
        fragmentManager?.let {
            val dialog = AdjustVolumeDialog()
            dialog.show(it, dialog.tag)
        }
    }

    /**
     * Sets capture volume back to 100 (the shared download path lowers it to 50), records the exit
     * analytics event, then stops the player.
     */
    private fun onExitChorus() {
        RTCSDKManager.getInstance().setCaptureVolume(100)
        ZegoAppLog.i("KtvFragment", "onExitChorus:: songId=$mSongId, isSongInfoExit:" + RoomInfoHelp.isSongInfoExist())
        AnalyticsService.getTracker().track("/feature_cydanix/dranolor/ktv") {
            this["action"] = "onExitChorus"
            this["song_id"] = CurrentSongHelper.getPlayingSong()?.songId ?: ""
            this["singer_id"] = CurrentSongHelper.getPlayingSong()?.creator ?: ""
            this["isFromFloat"] = isFromFloat.toString()
            this["ktv_role"] = KtvRoleManager.getCurrentRole().value.toString()
        }
        ZGKTVPlayerManager.getInstance().stop()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * After the superclass saves, the entry under this key is overwritten with null, so the saved
     * state carries no fragment data there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 不保存子Fragment的状态
        outState.putParcelable("android:support:fragments", null)
    }

    /**
     * The menu offset is kept only while KTV is open. Only the non-player listeners are removed
     * here, so the player listener set in initMediaPlayer stays registered. An open panel marks
     * the fragment for restore and page-back, which the next onViewCreated acts on through
     * initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let {
            if (presenter?.isKtvOpened() == true) {
                lastMenuX = it.musicPlayerMenu.translationX
                lastMenuY = it.musicPlayerMenu.translationY
            } else {
                lastMenuX = 0f
                lastMenuY = 0f
            }
        }
        KtvPanelManager.detachFragment()
        KtvRoleManager.unbindView()
        unInitMediaPlayer()
        if (presenter?.isKtvOpened() == true) {
            needRestoreKtv = true
            isFromPageBack = true
        } else {
            needRestoreKtv = false
        }
    }

    /**
     * Removes the listeners set by initMediaPlayer. The player listener is removed only when
     * clearPlayerListener is true, which exitKtvPanel passes.
     */
    private fun unInitMediaPlayer(clearPlayerListener: Boolean = false) {
        binding?.musicPlayerMenu?.lyricView?.setOnLyricFinishLineListener(null)
        binding?.musicPlayerMenu?.songSwitch?.setOnCheckedChangeListener(null)
        if (clearPlayerListener) {
            ZGKTVPlayerManager.getInstance().setOnIZGKTVPlayerUpdateListener(null)
        }
        KTVRoomOrderSongManager.getInstance().setPlayingSongUpdateCallback(null)
        KTVRoomOrderSongManager.getInstance().setSongInfoUpdateListener(null)
        KTVRoomManager.getInstance().setRoomSongStateUpdateListener(null)
        KTVRoomOrderSongManager.getInstance().setKTVOrderSongListUpdate(null)
    }

    /**
     * Dismisses the song list only while it is still added, then releases the presenter and leaves
     * the event bus joined in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        songListDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
                songListDialog = null
            }
        }
        presenter?.release()
        EventBusManager.unregister(this)
    }

    /**
     * A pending restore is queued on KtvTaskQueue rather than run inline, and uses isFromFloat as
     * last set by setNeedRestore.
     */
    private fun initData() {
        if (needRestoreKtv) {
            KtvTaskQueue.enqueue("restoreKtv", Runnable { restoreKtv(isFromFloat) })
        }
        if (needAutoOpenKtv) {
            DelayTaskHelper.postDelayed(1000L) { }
        }
    }


    /**
     * 刷新歌词进度
     */
    private val mRefreshLyricProgressRunnable: Runnable = object : Runnable {
        // Runs on each presenter timer tick and extrapolates progress as now -
        // mPlayerCurrentTimeMillis + mPlayerCurrentProgress: an anchor of 30000 ms set 450 ms ago
        // gives 30450. A zero anchor time resets lastSEIProgress and returns. Singers also require
        // the local player to be playing, while audiences require mKState to be PLAYING.
        override fun run() {
            val lyricView = binding?.musicPlayerMenu?.lyricView ?: return
            //不是观众角色，自己创建播放进度
            if (KtvRoleManager.getCurrentRole() != KtvRole.AUDIENCE_IN_MIC && KtvRoleManager.getCurrentRole() != KtvRole.AUDIENCE_OFF_MIC) {

                val isPlaying = ZGKTVPlayerManager.getInstance().isPlaying
                ZegoAppLog.i("KtvFragment", "mRefreshLyricProgressTimer：：not Audience, isPlaying = $isPlaying")
                if (mPlayerCurrentTimeMillis == 0L) {
                    lastSEIProgress = 0
                    return
                }
                val isCurrentPlaying = ZGKTVPlayerManager.getInstance().isPlaying
                if (isCurrentPlaying) {
                    val customProgress = System.currentTimeMillis() - mPlayerCurrentTimeMillis + mPlayerCurrentProgress
                    ZegoAppLog.i("KtvFragment", "mRefreshLyricProgressTimer::onPlaybackProgressUpdate:customProgress=$customProgress,lastSEIProgress=$lastSEIProgress, System.currentTimeMillis()=" + System.currentTimeMillis() +
                            ", mPlayerCurrentTimeMillis=$mPlayerCurrentTimeMillis,mPlayerCurrentProgress=$mPlayerCurrentProgress")
                    currentProgress = customProgress
                    if (!RoomInfoHelp.isSongInfoExist()) {
                        ZegoAppLog.e("KtvFragment", "mRefreshLyricProgressTimer::onPlaybackProgressUpdate isSongInfoExist")
                        return
                    }
                    // Forward progress updates the lyric. A drop of more than 3000 ms, such as
                    // 55000 after 60000, resets lastSEIProgress so the next tick is accepted; a
                    // smaller drop is skipped.
                    if ((customProgress > lastSEIProgress)) {
                        //更新歌词
                        val songId = CurrentSongHelper.getPlayingSong()?.songId
                        val lrc = ZGKTVLyricManager.getInstance().getLyric(songId)
                        ZegoAppLog.i("KtvFragment", "mRefreshLyricProgressTimer::lrc=$lrc")
                        if (lrc != null) {
                            binding?.musicPlayerMenu?.lyricView?.setCurrentTimeMillis(customProgress)
                        }
                        // progressInterval starts at 1, so the first tick reports. After it resets
                        // to 0, every second tick updates the time label and stores the
                        // network-time pair for countMsd; for the host, that tick also sends the
                        // progress to the presenter.
                        progressInterval++
                        if (progressInterval >= 2) {
                            var duration = ZGKTVPlayerManager.getInstance().getSong(songId)?.duration
                                    ?: 0L
                            // A cached song with no duration, or no cached song, falls back to the
                            // player's total duration.
                            if (duration == 0L) {
                                duration = ZGKTVPlayerManager.getInstance().totalDuration
                            }
                            binding?.musicPlayerMenu?.updateTime(customProgress, duration)
                            mZegoNetworkTime = RTCSDKManager.getInstance().networkTime
                            mPlayProgress = customProgress
                            if (KtvRoleManager.getCurrentRole() == KtvRole.HOST) {
                                presenter?.sendPlayProgress(customProgress, mZegoNetworkTime, duration)
                            }
                            progressInterval = 0
                        }
                        lastSEIProgress = customProgress


                    } else if (customProgress - lastSEIProgress < -3000) {
                        lastSEIProgress = 0
                    }
                } else {
                    lastSEIProgress = 0
                }
            } else {
                ZegoAppLog.i("KtvFragment", "mRefreshLyricProgressTimer：：Audience, mKState=$mKState,mPlayerCurrentTimeMillis=$mPlayerCurrentTimeMillis")
                if (mPlayerCurrentTimeMillis == 0L) {
                    lastSEIProgress = 0
                    return
                }
                if (mKState == ZegoMediaPlayerState.PLAYING.value()) {
                    //更新歌词
                    val customProgress = System.currentTimeMillis() - mPlayerCurrentTimeMillis + mPlayerCurrentProgress
                    ZegoAppLog.i("KtvFragment", "SEI ProgressUpdate:$customProgress")
                    currentProgress = customProgress
                    ZegoAppLog.i("KtvFragment", "mRefreshLyricProgressTimer:seiUpdate:$customProgress,System.currentTimeMillis()=" + System.currentTimeMillis() + ",lastSEIProgress=$lastSEIProgress, mPlayerCurrentTimeMillis=$mPlayerCurrentTimeMillis,mPlayerCurrentProgress=$mPlayerCurrentProgress，mCurrentSEIProgress=$mCurrentSEIProgress,mCurrentTotalDuration=$mCurrentTotalDuration")
                    // Audiences move the lyric by the extrapolated progress but label the time
                    // with the raw SEI progress. A tick is skipped when the SEI progress exceeds
                    // the reported total.
                    if ((customProgress > lastSEIProgress) && mCurrentSEIProgress <= mCurrentTotalDuration) {
                        binding?.musicPlayerMenu?.lyricView?.setCurrentTimeMillis(currentProgress)
                        binding?.musicPlayerMenu?.updateTime(mCurrentSEIProgress, mCurrentTotalDuration)
                        lastSEIProgress = customProgress
                    }
                } else {
                    lastSEIProgress = 0
                }
            }
        }
    }

    /**
     * Every cut ends the local chorus setup, whatever the previous role was.
     */
    override fun onCutSong(lastSongRole: KtvRole, songInfo: KtvSongInfo) {
        onExitChorus()
    }

    override fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    fun onSongEmpty() {
        ToastUtils.show("没有歌曲了，请点歌")
    }

    /**
     * EventBus delivers this event on the main thread; the handler only logs the song id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSongComplete(event: KTVSongDownloadCompleteEvent) {
        ZegoAppLog.i("KtvFragment", "onDownloadSongComplete event.songId=${event.songId}: ")
    }

    private class PitchTimeoutChecker(private val currentSongId: String?, private val songId: String?) : Runnable {
        override fun run() {

        }
    }

    companion object {
        const val TAG = "KtvFragment"

        /**
         * Returns a new fragment typed as the view interface the presenter works with.
         */
        fun createFragment(): IKtvView = KtvFragment()

        fun logError(msg: String) {
        }
    }
}
