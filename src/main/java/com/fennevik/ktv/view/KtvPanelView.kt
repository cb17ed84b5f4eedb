/*
 * A KTV room panel built on ConstraintLayout. It inflates its layout binding, turns button taps
 * into integer action codes for one ActionClickListener, and switches its sub-areas between five
 * display states. Each public state method stores `state`, then calls updateData to refresh
 * content and then switchState to set area visibility. Song name and singer are cached in fields
 * so state changes and setSongName can redraw the now-playing and next-song text. Avatar children
 * of flSingersAvatars are filled from the last child backwards and bounced by per-position
 * animators that are kept until releaseAvatars.
 */
package com.fennevik.ktv.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.fennevik.ktv.KtvRoleManager
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.ktv.order.KtvOrderManager
import app.log4.Logger2
import app.image2.ImageLoader
import app.text.isNullish
import live.common.MicRole
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.enjoycommon.util.KtvCommonClickUtil
import im.zego.goenjoy.databinding.PublicLiveKtvPanelViewBinding
import im.zego.lyricview.ZegoLyricView
import im.zego.lyricview.model.ZGKTVLyric
import im.zego.pitchview.ZegoPitchView

/**
 * KTV面板视图
 */
class KtvPanelView : ConstraintLayout {

    /**
     * Tag for the Logger2 calls in setLrc and setSongName.
     */
    private val TAG = "KtvPanelView"

    /**
     * The state codes are instance values, not constants, and run 1 to 5 counting up from
     * OFF_STAGE; switchState and updateData compare against them.
     */
    val OFF_STAGE = 1
    val ORDER_SONG = OFF_STAGE + 1
    val COMING_SOON = ORDER_SONG + 1
    val START_PLAYING = COMING_SOON + 1
    val PAUSE_SONG = START_PLAYING + 1

    /**
     * Holds the last state set by a public state method; writing it directly from outside changes
     * no UI.
     */
    var state: Int = OFF_STAGE

    /**
     * Maps an avatar position index to its bounce animator so the animator is reused across
     * refreshAvatars calls; only releaseAvatars empties it.
     */
    private val mAvatarAnimatorMap = mutableMapOf<Int, ObjectAnimator>()

    /**
     * Set once in the constructor, yet every access goes through safe calls.
     */
    private var mBinding: PublicLiveKtvPanelViewBinding? = null
    private var mActionClickListener: ActionClickListener? = null

    /**
     * Action codes passed to ActionClickListener.onClick; only CLICK_ACTION_SELECT_SONG also
     * passes the tapped view, all others pass null.
     */
    companion object {
        const val CLICK_ACTION_ADJUST = 1
        const val CLICK_ACTION_NEXT_SONG = 2
        const val CLICK_ACTION_SELECT_SONG = 3
        const val CLICK_ACTION_ORIAUDIO = 4
        const val CLICK_ACTION_PAUSE_SONG = 5
        const val CLICK_ACTION_RESUME_SONG = 6
    }

    /**
     * Only one listener is held; setActionClickListener replaces the previous one, and taps made
     * before it is set are dropped.
     */
    interface ActionClickListener {
        fun onClick(action: Int, view: View?)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaches the inflated layout to this view; it must run before initListener, which reads
        // the binding's children.
        mBinding = PublicLiveKtvPanelViewBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    /**
     * 依次播放麦上用户头像动画
     */
    private fun animateAvatar(view: ImageView?, position: Int) {
        if (view == null) {
            return
        }

        // Position 0, the first selected avatar, never bounces.
        if (position == 0) {
            return
        }

        // Reuses the animator stored for this position and cancels it before restarting;
        // refreshAvatars always maps a position to child 7 - position, so the stored target stays
        // the same view.
        val animator: ObjectAnimator =
            if (mAvatarAnimatorMap[position] == null) {
                // Moves the view up 15 px and back.
                ObjectAnimator.ofFloat(view, "translationY", 0f, -15f, 0f).also {
                    mAvatarAnimatorMap[position] = it
                }
            } else {
                mAvatarAnimatorMap[position]!!.also {
                    it.cancel()
                }
            }

        animator.duration = 700
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        // Staggers the bounce: position 1 starts at 0 ms, position 2 at 100 ms, position 3 at 200
        // ms, producing a wave across the avatars.
        animator.startDelay = ((position - 1) * 100).toLong()

        animator.start()
    }

    /**
     * Empties only the cached song fields and sets both audio flags to true; no view is touched,
     * so text already shown stays.
     */
    private fun clearData() {
        songName = null
        singer = null
        hasAccompany = true
        hasOriginal = true
    }

    private fun initListener() {
        // NoDoubleClickListener filters repeated taps; ordering a song forwards the tapped view
        // and plays the click animation on it.
        mBinding?.tvOrderSong?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mActionClickListener?.onClick(CLICK_ACTION_SELECT_SONG, v)
                KtvCommonClickUtil.startClickAnimation(v)
            }
        })

        // Every menu callback forwards with a null view.
        mBinding?.ktvOpeView?.setKtvOpeListener(object : KtvOpeMenuView.KtvOpeListener {
            override fun onAdjustClick() {
                mActionClickListener?.onClick(CLICK_ACTION_ADJUST, null)
            }

            override fun onNextClick() {
                mActionClickListener?.onClick(CLICK_ACTION_NEXT_SONG, null)
            }

            override fun onPauseClick() {
                mActionClickListener?.onClick(CLICK_ACTION_PAUSE_SONG, null)
            }

            // The toggleOpen value is not forwarded; a listener that needs the current mode can
            // read getOriAudio.
            override fun onOriVoiceToggle(toggleOpen: Boolean) {
                mActionClickListener?.onClick(CLICK_ACTION_ORIAUDIO, null)

            }
        })

        // llResume, ivResume2 and ivNext2 are the pause-area controls that updateData shows only
        // to the host.
        mBinding?.llResume?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mActionClickListener?.onClick(CLICK_ACTION_RESUME_SONG, null)
            }
        })

        mBinding?.ivResume2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mActionClickListener?.onClick(CLICK_ACTION_RESUME_SONG, null)
            }
        })

        mBinding?.ivNext2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mActionClickListener?.onClick(CLICK_ACTION_NEXT_SONG, null)
            }
        })

        // When the achievement view reports 0 the score row is hidden; any other value shows it.
        mBinding?.achievementView?.setVisibleChangeListener { visible ->
            mBinding?.llScore?.visibility = if (visible == 0) View.GONE else View.VISIBLE
        }

        // The pitch view reports the current line's x and the pitch point's y. The avatar
        // container's width is set to that x, and the avatar strip is placed 10 px above the
        // point, so the avatars follow the pitch line.
        mBinding?.zpvPitch?.addPitchHeightListener { curLinePitchCenterX, pitchPointCY ->
            mBinding?.flAvatarsContainer?.layoutParams?.width = curLinePitchCenterX.toInt()
            mBinding?.flSingersAvatars?.y = pitchPointCY - 10
        }
    }

    private fun setTime(textView: TextView?, curPlayTime: Long?, totalTime: Long?) {
    }

    /**
     * Toggles only the four areas. OFF_STAGE and ORDER_SONG give the same layout, PAUSE_SONG keeps
     * the lyrics visible beneath the pause area, and an unknown code changes nothing.
     */
    private fun switchState(targetState: Int) {
        if (targetState == OFF_STAGE) {
            // 未上麦
            mBinding?.lyricArea?.visibility = View.INVISIBLE
            mBinding?.noSongArea?.visibility = View.VISIBLE
            mBinding?.comingSong?.visibility = View.GONE
            mBinding?.pauseStateArea?.visibility = View.GONE
        } else if (targetState == ORDER_SONG) {
            // "上麦，但当前没有人歌曲："
            mBinding?.lyricArea?.visibility = View.INVISIBLE
            mBinding?.noSongArea?.visibility = View.VISIBLE
            mBinding?.comingSong?.visibility = View.GONE
            mBinding?.pauseStateArea?.visibility = View.GONE
        } else if (targetState == COMING_SOON) {
            // "即将播放：xxx"
            mBinding?.lyricArea?.visibility = View.VISIBLE
            mBinding?.noSongArea?.visibility = View.GONE
            mBinding?.comingSong?.visibility = View.VISIBLE
            mBinding?.pauseStateArea?.visibility = View.GONE
        } else if (targetState == START_PLAYING) {
            // "正片包含歌词和控制区域
            mBinding?.lyricArea?.visibility = View.VISIBLE
            mBinding?.noSongArea?.visibility = View.GONE
            mBinding?.comingSong?.visibility = View.GONE
            mBinding?.pauseStateArea?.visibility = View.GONE

        } else if (targetState == PAUSE_SONG) {
            // 暂停状态
            mBinding?.pauseStateArea?.visibility = View.VISIBLE
            mBinding?.lyricArea?.visibility = View.VISIBLE
            mBinding?.noSongArea?.visibility = View.GONE
            mBinding?.comingSong?.visibility = View.GONE
        }
    }


    /**
     * Id of the lyrics now loaded. Null lets the next setLrc load anything; comingSoon sets it to
     * null.
     */
    private var lyricSongId: String? = null
    /**
     * Written by comingSoon, startPlaying and setSongName, and passed back to setSongName by
     * updateData.
     */
    private var songName: String? = null
    private var singer: String? = null
    private var hasAccompany: Boolean = false
    private var hasOriginal: Boolean = false

    /**
     * 根据上麦与否、是否有歌曲、是否有播放歌曲，更新对应下麦、上麦、播歌、唱歌状态UI
     */
    private fun updateData(targetState: Int) {
        if (targetState == OFF_STAGE) {
            // 未上麦
            mBinding?.zlvLyric?.reset("")
            // The total score text goes back to 0 for OFF_STAGE, ORDER_SONG and COMING_SOON.
            this.setTotalScore(0)
        } else if (targetState == ORDER_SONG) {
            // 上麦，获取歌手列表
            mBinding?.zlvLyric?.reset("")
            this.setTotalScore(0)
            // The singer list is bound in the fetch callback, so it can arrive after switchState
            // has already run.
            KtvOrderManager.fetchSingers { mBinding?.ktvSingersView?.bindSingers(it) }
        } else if (targetState == COMING_SOON) {
            // 即将播放
            // 清除歌词，设置歌手与歌名
            lyricSongId = null
            mBinding?.zlvLyric?.reset("")
            // Uses the fields that comingSoon has just stored.
            setSongName(songName, singer)
            this.setTotalScore(0)
        } else if (targetState == START_PLAYING) {
            // 正片进行，设置歌手与歌名
            setSongName(songName, singer)
        } else if (targetState == PAUSE_SONG) {
            // 暂停进行中，根据是否为主播更新控制内容
            if (KtvRoleManager.getRoleOrUnknown() == MicRole.HOST) {
                // 主播
                mBinding?.llResume?.visibility = View.VISIBLE
                mBinding?.tvPauseTip?.visibility = View.GONE
                mBinding?.ivNext2?.visibility = View.VISIBLE
                mBinding?.ivResume2?.visibility = View.VISIBLE
            } else {
                // 粉丝/嘉宾
                mBinding?.llResume?.visibility = View.GONE
                mBinding?.tvPauseTip?.visibility = View.VISIBLE
                mBinding?.ivNext2?.visibility = View.GONE
                mBinding?.ivResume2?.visibility = View.GONE
            }
        }
    }

    /**
     * Calls updateData, then switchState, then clearData. clearData only wipes the cached fields,
     * so the song text views keep their last content.
     */
    fun orderSong() {
        ZegoAppLog.e("APIBase", "orderSong")

        state = ORDER_SONG
        val targetState = state

        updateData(targetState)
        switchState(targetState)
        clearData()
    }

    /**
     * 刷新点歌数量
     */
    fun refreshOrderSongCount() {
        // Worked example: 0 songs gives "点歌", 5 gives "点歌(5)", 150 gives "点歌(99+)".
        val songNum = KtvOrderManager.orderedSongList.size
        val orderSongText = when {
            songNum > 99 -> {
                "点歌(99+)"
            }

            songNum > 0 -> {
                "点歌($songNum)"
            }

            else -> {
                "点歌"
            }
        }

        mBinding?.tvOrderSong?.text = orderSongText

        if (songNum == 0) {
            // An empty queue also clears the now-playing and next-song texts, and the cached name
            // and singer with them.
            setSongName(null, null)
        }
    }

    /**
     * 展示麦上用户头像
     */
    fun refreshAvatars(selectedIds: List<String>?) {
        // Collects the tags of visible avatar children in child order; a missing tag becomes "".
        val displayedIds = mBinding?.flSingersAvatars?.let { avatarViews ->
            val tmpIs = mutableListOf<String>()
            for (v in avatarViews.children) {
                if (v.visibility == View.VISIBLE) {
                    tmpIs.add(v.tag?.toString() ?: "")
                }
            }

            tmpIs
        } ?: kotlin.run {
            mutableListOf()
        }

        // Avatars are placed from the last child back, so child order is the reverse of selection
        // order. Example: ids [a, b] go to children 7 and 6, the scan yields [b, a], and reversing
        // it gives [a, b], so the redraw is skipped. A null or empty list always falls through and
        // hides every avatar.
        if (selectedIds != null && selectedIds.isNotEmpty() && selectedIds == displayedIds.reversed()) {
            return
        }

        // Every child is hidden and untagged, and every animator cancelled, before the refill.
        mBinding?.flSingersAvatars?.let { avatarsView ->
            for (v in avatarsView.children) {
                v.visibility = View.GONE
                v.tag = null
            }
        }
        for (value in mAvatarAnimatorMap.values.iterator()) {
            value.cancel()
        }
        selectedIds?.forEachIndexed { index, avatar ->
            val avatarDisplayView = mBinding?.flSingersAvatars?.getChildAt(7 - index) as? ImageView

            avatarDisplayView?.visibility = View.VISIBLE
            avatarDisplayView?.let { imageView ->
                ImageLoader.loadUrl(imageView, avatar, circle = true)
                // The tag stores the id so the next call can detect an unchanged selection.
                imageView.tag = avatar
            }
            animateAvatar(avatarDisplayView, index)
        }
    }

    /**
     * Runs the same update, switch and clear sequence as orderSong.
     */
    fun offState() {
        ZegoAppLog.e("APIBase", "offState")

        state = OFF_STAGE
        val targetState = state

        updateData(targetState)
        switchState(targetState)
        clearData()
    }

    /**
     * The fields are stored before updateData because updateData passes them to setSongName;
     * unlike offState, nothing is cleared afterward.
     */
    fun comingSoon(songName: String?, singer: String?, hasAccompany: Boolean, hasOriginal: Boolean) {
        ZegoAppLog.e("APIBase", "comingSoon")
        state = COMING_SOON
        val targetState = state

        this.songName = songName
        this.singer = singer
        this.hasAccompany = hasAccompany
        this.hasOriginal = hasOriginal

        updateData(targetState)
        switchState(targetState)
    }

    /**
     * Stores the song fields and refreshes the UI in the same order as comingSoon.
     */
    fun startPlaying(
        songName: String?,
        singer: String?,
        hasAccompany: Boolean,
        hasOriginal: Boolean,
        showPitch: Boolean
    ) {
        ZegoAppLog.e(
            "APIBase",
            "startPlaying, songName=$songName,hasAccompany=$hasAccompany,hasOriginal=$hasOriginal,showPitch=$showPitch"
        )
        state = START_PLAYING
        val targetState = state

        this.songName = songName
        this.singer = singer
        this.hasAccompany = hasAccompany
        this.hasOriginal = hasOriginal

        updateData(targetState)
        switchState(targetState)
    }

    /**
     * Keeps the cached song fields. updateData picks the controls by role, and switchState shows
     * the pause area over the lyrics.
     */
    fun pauseSong() {
        state = PAUSE_SONG
        val targetState = state

        updateData(targetState)
        switchState(targetState)
    }

    /**
     * Sets the id to "" rather than null, so a later setLrc with "" is skipped, while any other id
     * or null loads.
     */
    fun resetLrc() {
        lyricSongId = ""
        mBinding?.zlvLyric?.reset("")
    }

    fun setActionClickListener(actionClickListener: ActionClickListener) {
        this.mActionClickListener = actionClickListener
    }

    fun setLrc(songId: String?, ktvLyric: ZGKTVLyric?) {
        Logger2.i(TAG, "setLrc::songId1=${songId},this.songId=${this.lyricSongId}")
        // Skips only when a non-null stored id equals songId; a null stored id always loads.
        if (this.lyricSongId != null && this.lyricSongId == songId) {
            // 同一首歌，不重复设置歌词
            return
        }
        Logger2.i(TAG, "setLrc::songId=${songId}，effect")
        // A null songId is stored as "", so a later setLrc(null) does not match it and loads
        // again.
        this.lyricSongId = songId ?: ""


        mBinding?.zlvLyric?.setupLyric(ktvLyric)
    }

    /**
     * Forwards the role and stage flags to the operation menu, which decides which controls to
     * show.
     */
    fun showOpeByRole(isHost: Boolean, stageNow: Boolean) {
        mBinding?.ktvOpeView?.showOpeByRole(isHost, stageNow)
    }

    fun updateAdjustIcon(isOnAdjust: Boolean) {
        mBinding?.ktvOpeView?.updateAdjustIcon(isOnAdjust)

    }

    fun updateTime(curPlayTime: Long, totalTime: Long) {
    }

    /**
     * Returns false when the binding is missing.
     */
    fun getOriAudio(): Boolean {
        return mBinding?.ktvOpeView?.getIsOriAudio() ?: false
    }

    fun setOriAudio(iAudio: Boolean) {
        mBinding?.ktvOpeView?.updateOriVoiceState(iAudio)
    }

    /**
     * These getters let callers drive child views directly; they return null only when the binding
     * is null.
     */
    fun getLyricView(): ZegoLyricView? {
        return this.mBinding?.zlvLyric
    }

    fun getPitchView(): ZegoPitchView? {
        return this.mBinding?.zpvPitch
    }

    fun getPreludeTimeView(): KtvPreludeTimeView? {
        return this.mBinding?.preludeTimeView
    }

    fun getRandomSingersView(): KtvRandomSingersView? {
        return this.mBinding?.ktvSingersView
    }

    fun getChorusAchievementView(): KtvChorusAchievementView? {
        return this.mBinding?.achievementView
    }

    fun getSingerScoreView(): KtvSingerScoreView? {
        return this.mBinding?.scoreView
    }

    /**
     * Tags are cleared but visibility is left as is, so refreshAvatars reads these views as "" and
     * redraws next time. Clearing the map makes animators be recreated later.
     */
    fun releaseAvatars() {
        mBinding?.flSingersAvatars?.let { avatarsView ->
            for (v in avatarsView.children) {
                v.tag = null
            }
        }

        for (value in mAvatarAnimatorMap.values.iterator()) {
            value.cancel()
        }

        mAvatarAnimatorMap.clear()
    }

    /**
     * Also overwrites the cached fields, so a null here affects later state updates that reuse
     * them.
     */
    fun setSongName(songName: String?, singer: String?) {
        Logger2.i(TAG, "setSongName :: songName: $songName singer :$singer")

        this.songName = songName
        this.singer = singer

        // When isNullish holds for the name, the playing effect is stopped and hidden and both
        // texts are emptied.
        if (songName.isNullish()) {
            mBinding?.svgaKtvPlaying?.visibility = View.GONE
            mBinding?.svgaKtvPlaying?.stopEffect()
            mBinding?.tvKtvSongName?.text = ""
            mBinding?.tvKtvNextSong?.text = ""
        } else {
            mBinding?.svgaKtvPlaying?.visibility = View.VISIBLE
            mBinding?.svgaKtvPlaying?.setmLoops(-1)
            mBinding?.svgaKtvPlaying?.showEffect("live_status_white.svga", null)
            mBinding?.tvKtvSongName?.text =
                "$songName${if (singer.isNullish()) "" else "-$singer"}"

            // The next song comes from KtvOrderManager. If it has no name, an invite to order
            // songs is shown; otherwise "下一首：" is followed by the name and, when present, "-" and
            // the singer.
            val nextSongInfo = KtvOrderManager.getNextSong()
            val nextSongName = nextSongInfo?.songName
            val nextSinger = KtvOrderManager.getNextSong()?.singerName
            if (nextSongName.isNullish()) {
                mBinding?.tvKtvNextSong?.text = "没有下一首了，快去点歌吧~"
            } else {
                val nextSongInfoStr =
                    "下一首：" + nextSongName + if (!nextSinger.isNullish()) "-" + nextSinger else ""
                mBinding?.tvKtvNextSong?.text = nextSongInfoStr
            }
        }
    }

    /**
     * Shows the integer as text; updateData resets it to 0 in three states.
     */
    fun setTotalScore(totalScore: Int) {
        mBinding?.tvTotalScore?.text = totalScore.toString()
    }


}
