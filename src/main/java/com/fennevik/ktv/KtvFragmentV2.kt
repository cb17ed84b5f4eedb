/*
 * Acts as the view side of the KTV session: onCreate registers this fragment with the presenter,
 * KtvController and KtvRoleManager, and onDestroy unregisters it from all three. Panel clicks go
 * to the player manager, the presenter or a dialog. Callbacks from the presenter and role manager
 * (role change, cut song, host SEI, singer added) update the panel. Most of those paths end in
 * switchMusicPlayerMenu, which rebuilds the panel from the current song, the role, the play state
 * and the loaded lyric. The view binding exists only between onViewCreated and onDestroyView, so
 * every view access goes through a null-safe call and becomes a no-op outside that window.
 */
package com.fennevik.ktv

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.coroutine2.Globals.ToastUtils
import app.ktv.order.KtvOrderManager
import app.room.state.StatusHolder
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.fennevik.ktv.bean.KtvAchievementTags
import com.fennevik.ktv.bean.KtvSongInfo
import com.fennevik.ktv.score.KtvScoreResultDialog
import com.fennevik.ktv.view.KtvPanelView
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.goenjoy.R
import im.zego.goenjoy.databinding.TtFragmentKtvContainerV2Binding
import im.zego.ktv.chorus.custom.AdjustVolumeDialog
import im.zego.ktv.chorus.custom.SongListDialog
import im.zego.ktv.chorus.model.HostSEIInfo
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager
import im.zego.ktv.chorus.rtc.ZGKTVLyricManager
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import ktvcontract.KtvView
import live.common.MicRole
import java.util.ArrayList

/**
 * The KTV panel of a KTV room (PublicLiveKtvMicContainer adds it): the KtvView that KtvPresenter,
 * KtvController and KtvRoleManager drive, shown through KtvPanelView.
 */
class KtvFragmentV2 : Fragment(R.layout.tt_fragment_ktv_container_v2), KtvView {

    /**
     * Set in onViewCreated and cleared in onDestroyView; presenter callbacks can arrive while it
     * is null and then change nothing on screen.
     */
    internal var binding: TtFragmentKtvContainerV2Binding? = null

    /** The chorus total score last reported (TotalScoreUpdater). */
    internal var mTotalScore = 0

    private var presenter: KtvPresenter? = null
    private var scoreDialog: KtvScoreResultDialog? = null
    private var songListDialog: SongListDialog? = null

    /**
     * These flags are read only in onViewCreated, so setNeedRestore or setNeedAutoOpenKtv must run
     * before the view is created for the panel to open on its own.
     */
    private var needRestoreKtv = false
    private var isFromFloat = false
    private var needAutoOpenKtv = false

    /** The host's player state as the last SEI told it. */
    private var mKState = 0

    /** The last SEI progress, kept so the lyric only moves forward. */
    private var lastSEIProgress: Long = 0

    override fun getFragment(): Fragment = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The running presenter is reused, so the KTV session carries on across fragment instances.
        presenter = (KtvController.getPresenter() ?: KtvPresenter(context)).also {
            it.setView(this)
        }
        // From here on, KtvController and KtvRoleManager call this instance until onDestroy clears
        // it.
        KtvController.bindKtvView(this)
        KtvRoleManager.setKtvView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = TtFragmentKtvContainerV2Binding.bind(view)
        binding = viewBinding
        viewBinding.ktvPanelView.setActionClickListener(object : KtvPanelView.ActionClickListener {
            override fun onClick(action: Int, view: View?) {
                ZegoAppLog.i(TAG, "ktvPanelView::action:$action")
                when (action) {
                    KtvPanelView.CLICK_ACTION_ADJUST -> adjust()
                    KtvPanelView.CLICK_ACTION_NEXT_SONG -> presenter?.cutSong(false, false)
                    KtvPanelView.CLICK_ACTION_SELECT_SONG -> openKtvOrderDialog()
                    KtvPanelView.CLICK_ACTION_ORIAUDIO -> {
                        // origin is the opposite of what the panel shows now; checkSongSwitch then
                        // shows that new value on the panel.
                        val origin = !viewBinding.ktvPanelView.getOriAudio()
                        ZGKTVPlayerManager.getInstance().setAudioOrigin(!origin)
                        checkSongSwitch(origin)
                    }
                    KtvPanelView.CLICK_ACTION_PAUSE_SONG -> {
                        ZGKTVPlayerManager.getInstance().pause()
                        // Pausing sets the panel directly, while resuming recomputes it, because
                        // the playing state is shown only once the lyric is loaded and the player
                        // reports playing.
                        viewBinding.ktvPanelView.pauseSong()
                    }
                    KtvPanelView.CLICK_ACTION_RESUME_SONG -> {
                        ZGKTVPlayerManager.getInstance().resume()
                        switchMusicPlayerMenu()
                    }
                }
            }
        })
        // A tap animates the singer and orders by their name; a singer without a name orders
        // nothing.
        viewBinding.ktvPanelView.getRandomSingersView()?.setSingerClickListener { clicked, singer ->
            ClickAnimationAction(clicked, viewBinding).invoke()
            singer?.name?.let { KtvOrderManager.orderBySinger(it) }
        }
        // The role may already be known before this view exists, so it is applied at once rather
        // than waiting for the next role callback.
        KtvRoleManager.getRoleState()?.let { updateKtvPanelByRole(it) }
        switchMusicPlayerMenu()
        // A session that was running (restore) or that should start (auto open) shows the panel.
        if (needAutoOpenKtv || needRestoreKtv) {
            // Showing the container also runs switchMusicPlayerMenu, so the panel matches the
            // current song from the start.
            openKtvPanel()
        }
    }

    /** Takes a mic for the KTV (JoinMicPermissionCallback, once the record permission is granted). */
    fun joinMic() {
        // Only success is reported to the user; a failure is only logged.
        presenter?.joinMic { success ->
            ZegoAppLog.i(TAG, "joinMic::success:$success")
            if (success) {
                showToast("上麦成功")
            }
        }
    }

    /** Shows the chorus achievement the room message carries: its highest tag. */
    fun onReceiveKtvAchievement(ktvAchievementTags: KtvAchievementTags?) {
        // maxOrNull gives null for an empty tag list, so a message with no tags (or a null
        // message) shows nothing; tags [1, 3, 2] show level 3.
        val level = ktvAchievementTags?.tags?.maxOrNull() ?: return
        binding?.ktvPanelView?.getChorusAchievementView()
            ?.showChorusAchievement(level, ktvAchievementTags.avatars)
    }

    /** Shows the avatars of the singers of the current song over the pitch line. */
    fun bindSingerAvatars() {
        val singers = ArrayList<String>()
        // The song's creator comes first, then the other role users not already listed: creator
        // "a" with others ["b", "a"] gives ["a", "b"].
        KtvOrderManager.getCurrentSong()?.creator?.let { singers.add(it) }
        singers.addAll(KtvRoleManager.getOtherRoleUserIds().filter { it !in singers })
        binding?.ktvPanelView?.refreshAvatars(singers)
    }

    private fun adjust() {
        // Showing a dialog through childFragmentManager needs the fragment to be attached.
        if (!isAdded) return
        AdjustVolumeDialog().let { it.show(childFragmentManager, it.tag) }
    }

    override fun showToast(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun showScoreResult(song: KtvSongInfo, scoreMembers: ArrayList<Member>) {
        // One dialog at a time: an open one takes the new scores, a dismissed one is dropped.
        val dialog = scoreDialog
        if (dialog == null) {
            // A result that arrives while the fragment is detached opens no dialog.
            if (!isAdded) return
            scoreDialog = KtvScoreResultDialog.newInstance(scoreMembers, song).also {
                it.show(childFragmentManager, song.unique_id.toString())
                // Clearing the reference on dismiss lets the next score result open a fresh
                // dialog.
                it.setOnDismissListener { scoreDialog = null }
            }
        } else {
            dialog.updateData(scoreMembers, song)
        }
    }

    override fun onKtvRoleChanged(role: MicRole, isKtvOpened: Boolean) {
        ZegoAppLog.i(TAG, "onKtvRoleChanged:: role::$role,isKtvOpened:$isKtvOpened")
        presenter?.setKtvRole(role.value)
        presenter?.setKtvMode(isKtvOpened)
        // The first flag, host controls, is for HOST only; the second, singer controls, is for
        // HOST or CHORUS.
        binding?.ktvPanelView?.showOpeByRole(
            role == MicRole.HOST,
            role == MicRole.HOST || role == MicRole.CHORUS
        )
    }

    override fun updateKtvPanelByRole(roleInfo: StatusHolder) {
        ZegoAppLog.i(TAG, "updateKtvPanelByRole:: role=${roleInfo.status}")
        binding?.ktvPanelView?.showOpeByRole(
            roleInfo.status == MicRole.HOST,
            roleInfo.status == MicRole.HOST || roleInfo.status == MicRole.CHORUS
        )
        switchMusicPlayerMenu()
    }

    override fun onCutSong(lastSongRole: MicRole, songInfo: KtvSongInfo) {
        ZegoAppLog.i(TAG, "onCutSong:: lastSongRole=$lastSongRole, songId=${songInfo.song_id}")
        // Only a host or chorus member runs the local player, so only they need it stopped.
        if (lastSongRole == MicRole.HOST || lastSongRole == MicRole.CHORUS) {
            ZGKTVPlayerManager.getInstance().stop("onCutSong")
        }
        resetLyric()
        resetPitchData()
        resetSeiProgress()
        // The score, lyric, pitch state and SEI progress all belong to one song, so they start
        // again from zero.
        mTotalScore = 0
        binding?.ktvPanelView?.setTotalScore(0)
        switchMusicPlayerMenu()
    }

    override fun onBgmChanged(onlyBgm: Boolean) {
        ZegoAppLog.i(TAG, "onBgmChanged:: onlyBgm:$onlyBgm")
    }

    override fun refreshOrderSongCount() {
        binding?.ktvPanelView?.refreshOrderSongCount()
    }

    override fun checkSingerState() {
        bindSingerAvatars()
        switchMusicPlayerMenu()
    }

    override fun checkSongSwitch(isOrigin: Boolean) {
        binding?.ktvPanelView?.setOriAudio(isOrigin)
    }

    override fun resetSeiProgress() {
        lastSEIProgress = 0
    }

    override fun resetPitchData() {
        mKState = 0
    }

    override fun resetLyric() {
        binding?.ktvPanelView?.resetLrc()
    }

    override fun resetMusicPlayerMenu() {
        binding?.ktvPanelView?.orderSong()
    }

    /**
     * Puts the panel in the state of the current song: off stage with no song, playing once its
     * lyric is here and the player (or, for the audience, the host) plays, else coming soon.
     */
    override fun switchMusicPlayerMenu() {
        val panel = binding?.ktvPanelView ?: return
        val current = KtvOrderManager.getCurrentSong()
        if (current == null) {
            // With no song, a user on mic is offered the order button and anyone else sees the off
            // state.
            if (KtvRoleManager.isOnMic()) panel.orderSong() else panel.offState()
            return
        }
        val songId = current.songId
        // The player's own song record is preferred; without it the order's name and singer are
        // used, and both audio tracks are assumed present.
        val song = ZGKTVPlayerManager.getInstance().getSong(songId)
        val songName = song?.songName ?: current.songName
        val singer = song?.singerName ?: current.singerName
        val hasAccompany = song?.isHasAccompany ?: true
        val hasOriginal = song?.isHasOriginal ?: true
        val role = KtvRoleManager.getRoleOrUnknown()
        val singing = role == MicRole.HOST || role == MicRole.CHORUS
        // Singers ask their own player; listeners use the host state that the last SEI carried in
        // mKState.
        val playing = if (singing) {
            ZGKTVPlayerManager.getInstance().isPlaying()
        } else {
            mKState == ZegoMediaPlayerState.PLAYING.value()
        }
        val lyric = ZGKTVLyricManager.getInstance().getLyric(songId)
        if (lyric != null && playing) {
            panel.startPlaying(songName, singer, hasAccompany, hasOriginal, singing)
            panel.setLrc(songId, lyric)
        } else {
            panel.comingSoon(songName, singer, hasAccompany, hasOriginal)
            // When the lyric is missing for a real song id, it is requested, and the panel stays
            // in coming soon until a later call finds it.
            if (lyric == null && !TextUtils.isEmpty(songId)) {
                ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(songId, null)
            }
        }
        panel.setSongName(songName, singer)
    }

    override fun changeMediaPlayerStateByRole(role: MicRole) {
        ZegoAppLog.i(TAG, "changeMediaPlayerStateByRole:: role=$role")
        // Only the singers play the song; a listener hears it through the host's stream.
        if (role != MicRole.HOST && role != MicRole.CHORUS && ZGKTVPlayerManager.getInstance().isPlaying()) {
            ZGKTVPlayerManager.getInstance().stop("changeMediaPlayerStateByRole")
        }
        switchMusicPlayerMenu()
    }

    /**
     * The audience follows the host's SEI: the song, the player state and the progress of the
     * lyric. The singers only take the song from it.
     */
    override fun onPlayerRecvSEI(streamID: String?, mHostSeiInfo: HostSEIInfo?) {
        val info = mHostSeiInfo ?: return
        // SEI for a song other than the current order is ignored, as is SEI without a song id.
        if (TextUtils.isEmpty(info.songID) || info.songID != KtvOrderManager.getCurrentSong()?.songId) {
            return
        }
        // Progress 0 marks a restart, so the guard is cleared; otherwise an old value such as
        // 90000 would hold back the new lyric positions.
        if (info.processMillis == 0L) {
            lastSEIProgress = 0
        }
        val role = KtvRoleManager.getRoleOrUnknown()
        // Singers keep their lyric in step with their own player, so they stop here.
        if (role == MicRole.HOST || role == MicRole.CHORUS) {
            return
        }
        if (info.role != MicRole.HOST.value) {
            return
        }
        // The panel is rebuilt only when the host's state changes, not on every SEI.
        if (mKState != info.state) {
            mKState = info.state
            switchMusicPlayerMenu()
        }
        // Progress that goes backward is dropped: after 5000, an SEI of 4800 leaves the lyric
        // where it is.
        if (info.processMillis >= lastSEIProgress) {
            lastSEIProgress = info.processMillis
            binding?.ktvPanelView?.getLyricView()?.setCurrentTimeMillis(info.processMillis)
        }
    }

    override fun onSingerAdd(member: DranoLorMember?) {
        bindSingerAvatars()
    }

    override fun setNeedRestore(needRestoreKtv: Boolean, isFromFloat: Boolean) {
        this.needRestoreKtv = needRestoreKtv
        this.isFromFloat = isFromFloat
    }

    override fun setNeedAutoOpenKtv(needAutoOpenKtv: Boolean) {
        this.needAutoOpenKtv = needAutoOpenKtv
    }

    override fun exitKtvPanel() {
        ZegoAppLog.i(TAG, "exitKtvPanel")
        // Leaving the panel clears the KTV mode and role in the presenter before hiding the
        // container.
        presenter?.setKtvMode(false)
        presenter?.setKtvRole(MicRole.UNKNOWN.value)
        binding?.ktvContainer?.visibility = View.GONE
        binding?.ktvPanelView?.releaseAvatars()
    }

    override fun destroyKtv() {
        ZegoAppLog.i(TAG, "destroyKtv")
        exitKtvPanel()
        // Unlike exitKtvPanel, this also resets the presenter's session state.
        presenter?.resetAll()
    }

    override fun openKtvOrderDialog() {
        if (!isAdded) return
        // A user off mic is taken through joining the mic first and gets no song list.
        if (!KtvRoleManager.isOnMic()) {
            JoinMicAction(this).invoke()
            return
        }
        // Any song list already shown is dismissed first, so only one is open at a time.
        if (songListDialog?.isAdded == true) {
            songListDialog?.dismissAllowingStateLoss()
        }
        songListDialog = SongListDialog().also { it.show(childFragmentManager, "selectSong") }
    }

    override fun openKtvPanel() {
        binding?.ktvContainer?.visibility = View.VISIBLE
        switchMusicPlayerMenu()
    }

    override fun isKtvVisible(): Boolean {
        return binding?.ktvContainer?.visibility == View.VISIBLE
    }

    override fun onDestroyView() {
        // Avatars are released while the binding still exists, because nulling it first would skip
        // the release.
        binding?.ktvPanelView?.releaseAvatars()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        songListDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        songListDialog = null
        // The presenter can outlive this fragment (onCreate reuses it), so its link to this view
        // must be cut here.
        presenter?.clearView()
        KtvRoleManager.clearKtvView()
        KtvController.clearKtvView()
    }

    companion object {
        private const val TAG = "KtvFragmentV2"

        /**
         * Lets Java callers use KtvFragmentV2.newInstance() without the Companion qualifier.
         */
        @JvmStatic
        fun newInstance(): KtvFragmentV2 = KtvFragmentV2()
    }
}
