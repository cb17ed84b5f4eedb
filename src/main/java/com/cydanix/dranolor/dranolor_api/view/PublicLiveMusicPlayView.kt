/*
 * Renders a play/pause control from a PlayState that only setStateBySongInfo changes, and lets
 * clicks act on the current room. setStateBySongInfo maps a SongInfo to a state and calls
 * checkState, which redraws only while the view is visible. Tapping the view opens
 * MusicPlayTabFragment when the room owner is present; tapping the inner image lets the owner
 * pause or resume through the room manager's liveHelper. Clicks never change mState or the icons
 * themselves, so the view only updates when setStateBySongInfo is called again.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMusicPlayViewBinding
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class PublicLiveMusicPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * 音乐播放相关
     */
    private var mState: PlayState = PlayState.PAUSE
        private set

    private var mBinding: PublicLiveMusicPlayViewBinding? = PublicLiveMusicPlayViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * 根据状态设置值
     */
    fun checkState() {
        // When hidden nothing is redrawn, so checkState must be called again after the view
        // becomes visible to show the current state.
        if (visibility == View.VISIBLE) {
            when (mState) {
                PlayState.PLAYING -> {
                    mBinding?.svgaImage?.setmLoops(-1)
                    mBinding?.svgaImage?.showEffect("public_live_music_play_state.svga", null)
                    mBinding?.image?.setImageResource(R.drawable.img_public_live_music_stop)
                }

                // NONE and PAUSE look identical: a static stop image replaces the animation and
                // the button shows play.
                PlayState.NONE, PlayState.PAUSE -> {
                    mBinding?.svgaImage?.stopEffect()
                    mBinding?.svgaImage?.setImageResource(R.drawable.img_public_live_music_stop_with_bg)
                    mBinding?.image?.setImageResource(R.drawable.img_public_live_music_play)
                }
            }
        }
    }

    fun setStateBySongInfo(info: SongInfo?) {
        // Null info gives NONE, isPlaying true gives PLAYING, and false or null gives PAUSE.
        mState = if (info == null) PlayState.NONE
        else {
            if (info.isPlaying == true) PlayState.PLAYING
            else PlayState.PAUSE

        }
        checkState()
    }

    enum class PlayState {
        PLAYING, PAUSE, NONE
    }

    init {

        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val room: DranoLorRoom? = DranoLorState.instance.getLiveRoom()
                // No room, or an owner not in the room, makes the tap do nothing.
                if (room != null && room.checkOwnerIsInRoom()) { // 房主在房间
                    NavManager.instance.navigateWithDefaults(MusicPlayTabFragment.newInstance())
                }
            }
        })

        mBinding?.image?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val state = DranoLorState.instance

                val rmInfo: SongInfo? = state.getLiveRoom()?.songInfo
                val isOwner = state.getLiveRoom()?.checkIsOwner(UserSession.currentMemberId()) ?: false // 是否是房主

                // Non-owners get no action from this button.
                if (isOwner) {
                    // Both the local mState and the room's songInfo must agree; if mState is
                    // PLAYING but the room's song is not marked playing, neither branch runs, and
                    // with NONE nothing runs.
                    if (mState == PlayState.PLAYING && rmInfo != null && rmInfo?.isPlaying == true) { // 当前的播放状态

                        state.getRoomManager()?.liveHelper?.pauseSong() // 暂停

                    } else if (mState == PlayState.PAUSE && state.getLiveRoom()?.songInfo != null && rmInfo?.isPlaying != true) {

                        // Resume needs PAUSE locally and a room song not marked playing.
                        state.getRoomManager()?.liveHelper?.resumeSong() // 播放
                    }
                }
            }
        })

    }
}
