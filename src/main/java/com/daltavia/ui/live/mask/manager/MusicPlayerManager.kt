/*
 * Runs the music feature of a masked-ball live room: asking for storage and audio permissions,
 * applying for the mic, opening the music tag picker, and keeping the music view and title in step
 * with the room detail. A tap on the apply button first checks storage permission.
 * startMusicChooseFragment then either opens the picker or shows a dialog whose positive button
 * checks audio permission and calls the apply-mic API. A successful apply opens the picker
 * directly for a member whose isMaskCommonRole() is false. roomDetail is shared state that callers
 * replace and the picker and volume callbacks change in place.
 */
package com.daltavia.ui.live.mask.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.LiveMusicInfo
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamMusicTag
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song
import cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment.LiveGroupMusicTagFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveGroupMusicView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.CustomNoTitleDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.HandleVolumeDialog
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import app.log4.Logger2
import app.network.ApiServiceHolder as ServiceFactory
import com.daltavia.base.common.ui.ActivityUtil
import app.text.StringUtils
import common.core.app.account.UserManager
import app.net.request.ApiErrorHandler as ErrorHandler
import core.base.framework.common.api.executeWith
import app.coroutine2.Globals.AppContext as ContextHolder
import app.coroutine2.Globals.ToastUtils as ToastUtil
import com.daltavia.core.rtc.service.AgoraManager
import com.daltavia.core.permission.PermissionHelper as PermissionRequest
import app.permission2.PermissionManager as PermissionRequesterProvider
import core.base.module.live.room.scene.type.SceneType
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskView
import app.live.mask.room.data.remote.api.SmallTeamApi
import app.feature.live.group.music.core.manager.SmallTeamMusicManager

/**
 * Every view argument is nullable and each use goes through a safe call, so a missing view is
 * simply skipped.
 */
class MusicPlayerManager(
    private val hostView: LiveMaskView,
    private val applyMicButton: View?,
    private val musicView: LiveGroupMusicView?,
    private val titleView: TextView?,
    private val micClickView: View?,
    roomDetail: MaskRoomDetail?,
    private val musicListener: AgoraManager?
) {

    /**
     * Callers can read this from outside, but only updateRoomDetail and setRoomDetail replace it.
     */
    var roomDetail: MaskRoomDetail? = roomDetail
        private set
    private val mLogTag = MusicPlayerManager::class.java.simpleName
    private var mApplyMicDialog: CustomNoTitleDialog? = null
    /**
     * Cache behind musicManager; nothing in this class resets it, so one instance serves for the
     * object's lifetime.
     */
    private var mMusicService: SmallTeamMusicManager? = null
    /**
     * Read once, on first use, and cached, so a later change of the current account is not picked
     * up here.
     */
    private val currentMemberId by lazy { UserManager.getInstance().getCurrentMember()?.id.orEmpty() }

    init {
        // Runs during construction, so the host must already resolve a context for the music
        // manager to be created.
        updateMusicView()
        applyMicButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                checkStoragePermission()
            }
        })
    }

    private fun applyMic() {
        Logger2.d(mLogTag, "applyMic :: ")
        // Without a room id the API call cannot target a room, so the user gets a toast and no
        // loading state is shown.
        if (StringUtils.isBlank(roomDetail?.id)) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        hostView.setLoadingVisibility(View.VISIBLE)
        // Blocks repeat mic taps until the request finishes; onSuccess, onFailed and onError turn
        // clicks back on.
        micClickView?.isClickable = false
        // Sends the room id and the literal 1; the result comes back through the executeWith
        // callbacks below.
        ServiceFactory.create(SmallTeamApi::class.java)
            .applyMic(roomDetail?.id, 1)
            ?.executeWith {
                onSuccess { call, text ->
                    hostView.setLoadingVisibility(View.GONE)
                    micClickView?.isClickable = true
                    // Loading and clickability are restored first, so a torn-down host does not
                    // stay blocked; only the UI follow-up is skipped.
                    if (context == null || context?.let { ActivityUtil.isValid(it) } == false) {
                        return@onSuccess
                    }

                    hostView.notifyApplyMicChanged(true)

                    // Passes true so the on-mic check in startMusicChooseFragment is bypassed and
                    // the apply dialog is not shown again.
                    roomDetail?.getMemberById(currentMemberId)?.run {
                        if (!isMaskCommonRole()) {
                            startMusicChooseFragment(true)
                        }
                    }
                }

                onFailed { _, result ->
                    hostView.setLoadingVisibility(View.GONE)
                    micClickView?.isClickable = true
                    // The error handler gets the context only while it is still valid.
                    if (context?.let { ActivityUtil.isValid(it) } == true) {
                        ErrorHandler.handleResult(context, result)
                    }
                }

                onError { call, error ->
                    hostView.setLoadingVisibility(View.GONE)
                    micClickView?.isClickable = true
                    // Unlike the failure path, this calls the handler without the validity check
                    // and with a fixed fallback message.
                    ErrorHandler.handleError(context, error, "请求失败")
                }
            }
    }


    /**
     * Only the granted branch is handled; if RECORD_AUDIO is denied, no mic request is sent.
     */
    private fun checkAudioPermission() {
        Logger2.d(mLogTag, "checkAudioPermission ::")
        if (context == null) return
        PermissionRequest().request(
            context!!,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        ) {
            onGranted {
                Logger2.d(mLogTag, "checkAudioPermission :: onGranted ::")
                applyMic()
            }
        }
    }


    /**
     * Entry point from the apply button; on grant it calls startMusicChooseFragment with isInMic
     * false, so the on-mic check applies.
     */
    private fun checkStoragePermission() {
        Logger2.d(mLogTag, "checkStoragePermission ::")
        if (context == null) return
        PermissionRequest().request(
            context!!,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            onGranted {
                Logger2.d(mLogTag, "checkStoragePermission :: onGranted ::")
                startMusicChooseFragment()
            }
            // Feedback needs an Activity; with the application-context fallback, a denial passes
            // silently.
            onDenied {
                Logger2.d(mLogTag, "checkStoragePermission :: onDenied ::")
                if (context is Activity) {
                    Toast.makeText(
                        context,
                        (context as Activity).getString(R.string.toast_no_permissions, "存储"),
                        Toast.LENGTH_LONG
                    ).show()
                    // When the rationale check for WRITE_EXTERNAL_STORAGE returns false, the app
                    // settings screen is opened instead of asking again.
                    if (!PermissionRequesterProvider.get().shouldShowRationale(
                            context as Activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        context?.let { PermissionRequesterProvider.get().openSettings(it) }
                    }
                }
            }
        }
    }

    /**
     * Resolved on every access. A Fragment host yields its activity, which can be null when
     * detached, hence the null checks before each use.
     */
    private val context: Context?
        get() {
            return when (hostView) {
                is Activity -> hostView
                is Fragment -> hostView.activity
                else -> ContextHolder.getAppContext()
            }
        }

    val musicManager: SmallTeamMusicManager?
        get() {
            // Created once, the first time both a context and a non-blank room id exist; until
            // then every read returns null.
            if (mMusicService == null && context != null && !StringUtils.isBlank(roomDetail?.id)) {
                mMusicService = SmallTeamMusicManager(context!!, this.roomDetail?.id)
            }
            return mMusicService
        }

    /**
     * Each call adds a fresh, containerless fragment under the same tag, so two calls in a row add
     * two instances.
     */
    fun showMusicChooseFragment() {
        Logger2.d(mLogTag, "initMusicChooseFragment ::")
        val tagFragment = LiveGroupMusicTagFragment()
        val bundle = Bundle()
        bundle.putString("room_id", roomDetail?.id)
        bundle.putSerializable("room_type", SceneType.MASKED_BALL)
        tagFragment.arguments = bundle
        tagFragment.setMusicMamager(musicManager)
        tagFragment.setListener(object : LiveGroupMusicTagFragment.MusicTagListener {
            override fun onTeamMusicSelected(
                team: SmallTeam,
                musicList: List<Song>?,
                playPosition: Int,
                musicTag: SmallTeamMusicTag?,
                isLocalMusic: Boolean
            ) {
                Logger2.d(
                    mLogTag,
                    "initMusicChooseFragment -> OnCutMusicListener :: onCutMusic :: " +
                            "mode = ${team.mode}, musicList size = ${musicList?.size}, playPosition = $playPosition, " +
                            "musicTag = $musicTag, isLocalMusic = $isLocalMusic" +
                            "\nmusic = ${team.music}"
                )
                // Changes the shared roomDetail in place, then tells the host so it can redraw
                // from the updated object.
                roomDetail?.ext?.music = team.music
                roomDetail?.mode = team.mode
                musicView?.setMusicList(musicList, playPosition, musicTag, isLocalMusic)
                hostView.notifyMusicViewChanged(roomDetail)
            }

            override fun onVolumeButtonClicked() {
                if (context == null || context?.let { ActivityUtil.isValid(it) } == false) {
                    return
                }


                // Falls back to 50 as the dialog's starting volume when there is no music view.
                val send = musicView?.getCurrentVolume() ?: 50

                HandleVolumeDialog(context!!, send, object : HandleVolumeDialog.VolumeChangeListener {
                    override fun onVolumeChanged(i: Int) {
                        // The volume is kept on roomDetail as well as applied to the view, so
                        // later reads of the detail see it.
                        roomDetail?.volume = i
                        musicView?.setVolume(i)
                    }
                }).show()
            }
        })
        // Only a FragmentActivity or Fragment host has a manager; any other host leaves it null
        // and the picker is never shown.
        var fragmentManager: FragmentManager? = null
        if (hostView is FragmentActivity) {
            fragmentManager = (hostView as FragmentActivity).supportFragmentManager
        } else if (hostView is Fragment) {
            fragmentManager = (hostView as Fragment).childFragmentManager
        }
        fragmentManager?.let {
            it.beginTransaction()?.add(tagFragment, "music_tags_fragment")?.commit()
        }
    }

    /**
     * Full refresh path: replaces the detail, then redraws the title and the music view.
     */
    fun updateRoomDetail(roomDetail: MaskRoomDetail?) {
        this.roomDetail = roomDetail
        refreshMusicTitle()
        updateMusicView()
    }

    /**
     * Replaces the detail without touching any view; the title and music view keep showing the old
     * state until a refresh call.
     */
    fun setRoomDetail(detail: MaskRoomDetail?) {
        this.roomDetail = detail
    }

    fun refreshMusicTitle() {
        Logger2.d(mLogTag, "setMusicTitleView ::\nmMaskRoom = $roomDetail")
        // The title appears only in music mode; any other mode, or a null detail, hides it.
        if (roomDetail?.checkMode(SmallTeam.Companion.getMusicMode()) == true) {
            var musicName = roomDetail?.ext?.music?.name
            val musicSinger = roomDetail?.ext?.music?.singer
            Logger2.d(
                mLogTag,
                "setMusicTitleView :: musicName = $musicName, musicSinger = $musicSinger"
            )
            // A blank name hides the title; a later call with a named track shows it again.
            if (StringUtils.isBlank(musicName)) {
                titleView?.visibility = View.GONE
                return
            }
            // For example, name "A" and singer "B" give "A - B"; a blank singer leaves just "A".
            if (!StringUtils.isBlank(musicSinger)) {
                musicName = "$musicName - $musicSinger"
            }

            // When the current member is the player and the track is local, a localized string
            // replaces the track name.
            if (musicView?.isLocalMusic() == true && roomDetail?.isPlayerById(currentMemberId) == true) {
                musicName =
                    context?.getString(R.string.live_group_music_local_title, "当前")
            }
            titleView?.text = musicName
            titleView?.visibility = View.VISIBLE
        } else {
            titleView?.visibility = View.GONE
        }
    }

    /**
     * Does nothing while the music manager cannot be built (no context or blank room id) or
     * roomDetail is null.
     */
    fun updateMusicView() {
        val tempMusicManager = musicManager
        if (tempMusicManager != null) {
            roomDetail?.let {
                val currentMember = it.getMemberById(currentMemberId)
                // The on-mic flag is true only when the current member is found in the room and
                // isInMaskMic() returns true.
                val musicInfo = LiveMusicInfo(
                    it.id,
                    it.chat_room_id,
                    it.mode,
                    currentMember?.isInMaskMic() == true,
                    it.ext?.music
                )
                musicView?.setView(musicInfo, SceneType.MASKED_BALL, musicListener, tempMusicManager)
            }
        }
    }


    fun showApplyMicDialog() {
        Logger2.d(mLogTag, "showApplyMicDialog ::")
        if (context == null || context?.let { ActivityUtil.isValid(it) } == false) {
            return
        }
        // Skips a second dialog while one is visible; otherwise it builds a new dialog each time.
        if (mApplyMicDialog?.isShowing != true) {
            mApplyMicDialog = CustomNoTitleDialog(
                context!!,
                CustomNoTitleDialog.doubleButtonMode,
                object : CustomNoTitleDialog.ButtonClickListener {
                    override fun onPositiveClick() {
                        // A null detail counts as not applying, so the audio permission check goes
                        // ahead.
                        val isApplying = roomDetail?.isApplyingMic ?: false
                        Logger2.d(mLogTag, "showApplyMicDialog :: onClickPositive ::")
                        if (isApplying) {
                            ToastUtil.show(R.string.live_group_toast_applying_mic)
                        } else {
                            checkAudioPermission()
                        }
                    }

                    override fun onNegativeClick() {}
                })
            mApplyMicDialog?.show()
            // The content is set after show() is called.
            mApplyMicDialog?.setContent(R.string.live_group_dialog_play_music)
        }
    }

    fun startMusicChooseFragment(isInMic: Boolean = false) {
        Logger2.d(mLogTag, "startMusicChooseFragment :: isInMic = $isInMic")
        // For example, with isInMic false and the member not on the mic, the apply dialog is
        // shown; once the member is on the mic, or isInMic is true, the picker opens.
        if (!isInMic && roomDetail?.getMemberById(this.currentMemberId)?.isInMaskMic() != true) {
            showApplyMicDialog()
        } else {
            showMusicChooseFragment()
        }
    }
}
