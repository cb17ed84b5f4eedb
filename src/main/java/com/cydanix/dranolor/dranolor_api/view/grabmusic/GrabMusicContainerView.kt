/*
 * Runs the grab-singing game panel inside a live room. It shows the mic member grid and switches
 * the card, lyrics, status and button views to match the game state the server sends. State
 * arrives as RoomGrabMusicInfo, either from getRoomGrabInfo fetches (initGrab, roundWaiting, the
 * RefreshGrabMusicEvent subscriber) or from outside calls to notifyGrabSong. notifyGrabSong
 * records grabType, round and life and score data, then hands off by state to roundUnReady,
 * nextRound, singingOrEnd, helpSingingOrEnd or grabUnsuccessfully. The fields songs, round,
 * grabType and isOwner are shared by all these steps, so a round's lyrics appear only after songs
 * is loaded. Recording and audio-mixing calls go through mAgoraManager and do nothing until
 * initManager has run.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.animation.Animator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.network.ApiClient as ApiCreator
import android.text.TextUtils as TextUtil
import app.scheduling.MainDispatcher as ThreadUtil
import session.UserSession as AccountHolder
import app.base2.EventBus as EventBusManager
import app.net.request.request
import app.services.ServiceLocator as TrackManager
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker as TrackService
import app.live.PrepareChecker
import app.live.friend.api.event.action.RoomActionEvent
import app.live.friend.api.grab.event.GrabStateEvent
import app.live.friend.api.grab.event.GrabWaitingEvent
import app.live.friend.api.grab.event.HelpFinishedEvent
import app.live.friend.api.grab.event.RefreshGrabMusicEvent
import app.live.friend.api.grab.state.GrabGameState
import app.live.friend.api.manager.DranoLorManager
import app.live.room.DranoLorState as LiveRoomHolder
import app.live.friend.api.service.GrabApi
import app.live.friend.api.widget.listener.ItemGetRoomListener
import common.live.room.ui.mic.listener.MicItemOperateCallback as ItemOperateListener
import com.quararo.cydanix.dranolor.common.bean.PublicLiveMicStateInfo
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCate
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabLifeScoreInfo
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabMusicBody
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabSongInfo
import com.cydanix.dranolor.dranolor_api.bean.grab.ICardImageUploadResult
import com.cydanix.dranolor.dranolor_api.bean.grab.RoomGrabMusicInfo
import com.cydanix.dranolor.dranolor_api.dialog.grab.GrabGuizeDialog
import com.cydanix.dranolor.dranolor_api.dialog.grab.GrabListDialog
import com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter.GrabMusicAdapter
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.rtc.service.RtcServiceImpl
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern
import android.os.Bundle
import com.cydanix.dranolor.dranolor_api.grabmusic.fragment.SingScoreListFragment
import com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter.PopupMenuListAdapter
import app.scheduling.MainDispatcher as TaskUtil
import app.network.ApiClient as ApiService
import session.UserSession as AccountUtil
import lib.core.kit.common.request.RequestCallback
import lib.core.kit.common.request.doRequest
import lib.core.kit.dialog.DialogBuilder
import router.Router
import lib.feature.live.friend.api.GrabMusicApi
import app.live.friend.api.grab.event.GrabStateEvent as GrabGameStateEvent
import app.live.room.DranoLorState as FriendLiveRoomManager

/**
 * @描述 抢唱歌
 */
class GrabMusicContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Mic item callback handed to the adapter in setItemOperateListener; this field keeps the same
     * reference the adapter received.
     */
    private var itemOperateListener: ItemOperateListener? = null
    /**
     * Set by initManager. Each getRoomGrabInfo response passes the song list to it, and round_end
     * clears that list by passing null. While it is null, the safe calls skip all of this.
     */
    private var mDranoLorManager: DranoLorManager? = null
    /**
     * RTC service taken from the manager in initManager. grabSuccessfully uses it to stop audio
     * mixing, and the singing and helping paths use it to start and stop AAC recording.
     */
    private var mAgoraManager: RtcServiceImpl? = null
    private var mItemGetRoomListener: ItemGetRoomListener? = null
    /**
     * Mic members from the last bindAllData call. notifyGrabSong writes life count, score and
     * showScore onto these same objects before it refreshes the adapter.
     */
    private var list: List<DranoLorMember>? = null
    /**
     * Song categories loaded by songCateOperation. CategoryResponseHandler walks this list and
     * leaves isSelected true only on the entry whose id matches the chosen category.
     */
    private var menuList: ArrayList<GrabCate>? = null
    /**
     * Mic states sorted ascending by mic_num in bindAllData; notifyGrabSong reuses this list when
     * it re-sends members to the adapter.
     */
    private var newMicStateList: List<PublicLiveMicStateInfo>? = null

    /**
     * Life and score entries from the most recent notifyGrabSong. bindAllData looks each member up
     * here by id; a member with no entry gets null count and null score.
     */
    private var lifeScoreInfoList: ArrayList<GrabLifeScoreInfo>? = null
    /**
     * One-based round. Song lookups read songs[round - 1] only when 0 < round <= songs.size, so
     * with five songs and round 3 the third song is used. notifyGrabSong updates it from
     * grab_round and keeps the old value when that is null.
     */
    private var round: Int = 1
    /**
     * Null until initGrab sets it. Owner-only branches test == true, so null behaves as a viewer
     * there. In roundUnReady a null value fails the == false test and reaches refreshReady, which
     * returns at once because isOwner is not true.
     */
    private var isOwner: Boolean? = null
    /**
     * Songs of the current game, replaced on every getRoomGrabInfo response and read by round - 1
     * for the card and lyrics.
     */
    private var songs: List<GrabSongInfo>? = null
    /**
     * Last game state string, starting in the waiting state. notifyGrabSong does not store
     * change_song_category here, so a category switch leaves the running state intact. Click
     * handlers, refreshReady and several display branches read this field rather than the incoming
     * info.
     */
    private var grabType: String? = "round_waiting"
    /**
     * Selected category id. It is taken from the room info in initGrab and from
     * CategoryResponseHandler, and sent in the start click event as start_<mode>, with an empty
     * suffix when null.
     */
    private var grabMusicMode: String? = null
    private var mView: View? = null
    private var mRvGrabMusic: RecyclerView? = null

    //主播底部按钮
    private var mTvGrabStart: TextView? = null
    private var mTvGrabStartDesc: TextView? = null
    private var mTvGrabExit: TextView? = null
    private var mTvGrabInvate: TextView? = null
    private var mIvHelpMe: ImageView? = null

    //助唱信息
    private var mIvBCB: ImageView? = null
    private var mIvQCA: ImageView? = null
    private var mIvQCB: ImageView? = null
    private var mTvBCB: TextView? = null
    private var mTvQCA: TextView? = null
    private var mTvQCB: TextView? = null
    private var mLlBCB: LinearLayout? = null
    private var mLlQCA: LinearLayout? = null

    //状态信息
    private var mTvGrabStatus: ImageView? = null
    private var mIvGoBcAvatar: ImageView? = null
    private var mTvGoBcAvatar: TextView? = null

    //卡片信息
    private var mLlCard: LinearLayout? = null
    private var mFlCard: FrameLayout? = null
    private var mRlMusicInfo: RelativeLayout? = null
    private var mLlMusicReady: LinearLayout? = null
    private var mTBCLoading: TextView? = null
    private var mLlQcHead: RelativeLayout? = null
    private var svgaGrab: UiKitSVGAImageView? = null
    private var svgaStatus: UiKitSVGAImageView? = null
    private var svgaStatusNiu: UiKitSVGAImageView? = null
    private var mIvQCSuccess: ImageView? = null
    private var mTvQCSuccess: TextView? = null
    private var mIvModoA: ImageView? = null
    private var mIvModoB: ImageView? = null

    //歌曲信息
    private var mTvMusicName: TextView? = null
    private var mSvLrfInfo: NestedScrollView? = null
    private var mTvLrfInfo: TextView? = null
    private var mTvLrfInfo2: TextView? = null
    private var mllSingerInfo: LinearLayout? = null
    private var mTvSingerInfo: TextView? = null
    private var mIvSingerInfo: ImageView? = null
    private var mTvLCName: TextView? = null
    private var mTvGrabCount: TextView? = null
    private var mIvGo: ImageView? = null
    private var mFlGo: FrameLayout? = null
    private var mIvGuize: ImageView? = null
    private var mIvGrabMusicTime: ImageView? = null
    private var mSvMusicLrf: ScrollView? = null
    private var mTvMusicLrf: TextView? = null
    private var mTvMusicLrf2: TextView? = null

    //助唱等待
    private var mLlMusicBcLoading: LinearLayout? = null
    private var mLlGoBc: LinearLayout? = null
    /**
     * Grid adapter for the mic members; it always receives the members and the sorted mic states
     * together.
     */
    private var adapter: GrabMusicAdapter? = null
    private var tvRoomType: TextView? = null
    private var llRoomType: LinearLayout? = null
    private var ivSmz: ImageView? = null

    /**
     * 检测是否全部准备好
     */
    private fun refreshReady() {
        // Only an owner in the preparing state gets the start button rebuilt; for anyone else, or
        // any other state, the buttons stay as they are.
        if (isOwner != true || grabType != "round_preparing") {
            return
        }
        // Counts members flagged mic-ready in the member list. A null list leaves the count at 0,
        // which disables start.
        var readyCount = 0
        list?.forEach {
            if (it?.is_mic_ready == true)
                readyCount++
        }
        // Start is enabled only with at least two ready members. One ready member gives readyCount
        // 1, so the button keeps the disabled background, the dimmed text colour and isEnabled
        // false.
        if (readyCount > 1) {
            mTvGrabStart?.setBackgroundResource(R.drawable.grab_music_big_bg_enable)
            mTvGrabStart?.text = "开始"
            mTvGrabStart?.isEnabled = true
            mTvGrabStart?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mTvGrabStart?.setBackgroundResource(R.drawable.grab_music_big_bg_disable)
            mTvGrabStart?.text = "开始"
            mTvGrabStart?.isEnabled = false
            mTvGrabStart?.setTextColor(Color.parseColor("#66FFFFFF"))
        }
        // The description and exit button show in both cases, so the owner can leave while waiting
        // for enough players.
        mTvGrabStartDesc?.visibility = View.VISIBLE
        mTvGrabExit?.visibility = View.VISIBLE
    }

    init {
        // Inflates the layout into this view and looks up every child once; later methods only
        // change visibility and content on these cached references.
        mView = View.inflate(context, R.layout.grab_music_live_container, this)
        mRvGrabMusic = mView?.findViewById<RecyclerView>(R.id.rv_grab_music)

        //主播底部按钮
        mTvGrabStart = mView?.findViewById(R.id.tv_grab_start)
        mTvGrabStartDesc = mView?.findViewById(R.id.tv_grab_start_desc)
        mTvGrabExit = mView?.findViewById(R.id.tv_grab_exit)
        mTvGrabInvate = mView?.findViewById(R.id.tv_grab_invate)
        mIvHelpMe = mView?.findViewById(R.id.iv_grab_help_me)

        //助唱信息
        mIvBCB = mView?.findViewById(R.id.iv_bc_b)
        mIvQCA = mView?.findViewById(R.id.iv_qc_a)
        mIvQCB = mView?.findViewById(R.id.iv_qc_b)
        mTvBCB = mView?.findViewById(R.id.tv_bc_b)
        mTvQCA = mView?.findViewById(R.id.tv_qc_a)
        mTvQCB = mView?.findViewById(R.id.tv_qc_b)
        mLlBCB = mView?.findViewById(R.id.ll_bc_b)
        mLlQCA = mView?.findViewById(R.id.ll_qc_a)

        //主状态信息
        mTvGrabStatus = mView?.findViewById(R.id.tv_grab_status)
        mIvGoBcAvatar = mView?.findViewById(R.id.iv_go_bc_avatar)
        mTvGoBcAvatar = mView?.findViewById(R.id.tv_go_bc_avatar)


        //卡片信息
        mLlCard = mView?.findViewById(R.id.ll_card)
        mFlCard = mView?.findViewById(R.id.fl_card)
        mRlMusicInfo = mView?.findViewById(R.id.rl_show_music_info)
        mLlMusicReady = mView?.findViewById(R.id.ll_grab_music_ready)
        mTBCLoading = mView?.findViewById(R.id.tv_bc_loading)
        mLlQcHead = mView?.findViewById(R.id.ll_qc_head)
        svgaGrab = mView?.findViewById(R.id.svga_grab)
        svgaStatus = mView?.findViewById(R.id.svga_status)
        svgaStatusNiu = mView?.findViewById(R.id.svga_status_niu)
        mIvQCSuccess = mView?.findViewById(R.id.iv_qc_success)
        mTvQCSuccess = mView?.findViewById(R.id.tv_qc_success)
        mIvModoA = mView?.findViewById(R.id.iv_grab_mode_a)
        mIvModoB = mView?.findViewById(R.id.iv_grab_mode_b)

        //歌曲信息
        mTvMusicName = mView?.findViewById(R.id.tv_music_name)
        mSvLrfInfo = mView?.findViewById(R.id.sv_lrf_info)
        mTvLrfInfo = mView?.findViewById(R.id.tv_lrf_info)
        mTvLrfInfo2 = mView?.findViewById(R.id.tv_lrf_info2)
        mllSingerInfo = mView?.findViewById(R.id.ll_singer_info)
        mTvSingerInfo = mView?.findViewById(R.id.tv_music_singer)
        mIvSingerInfo = mView?.findViewById(R.id.iv_lc)
        mTvLCName = mView?.findViewById(R.id.tv_lc_name)
        mTvGrabCount = mView?.findViewById(R.id.tv_grab_count)
        mIvGo = mView?.findViewById(R.id.iv_go)
        mFlGo = mView?.findViewById(R.id.fl_go)
        mIvGuize = mView?.findViewById(R.id.iv_grab_music_guize)
        mIvGrabMusicTime = mView?.findViewById(R.id.iv_grab_music_time)
        mSvMusicLrf = mView?.findViewById(R.id.sv_lrf)
        mTvMusicLrf = mView?.findViewById(R.id.tv_lrf)
        mTvMusicLrf2 = mView?.findViewById(R.id.tv_lrf2)

        //助唱等待信息
        mLlMusicBcLoading = mView?.findViewById(R.id.ll_bc_loading)
        mLlGoBc = mView?.findViewById(R.id.ll_go_bc)

        //房间类型
        tvRoomType = mView?.findViewById(R.id.tv_grab_room_type)
        llRoomType = mView?.findViewById(R.id.ll_grab_room_type)

        ivSmz = mView?.findViewById(R.id.iv_smz)

        // Six-column grid for the mic members. The adapter also gets the RecyclerView reference
        // before it is attached.
        val manager = GridLayoutManager(context, 6)
        mRvGrabMusic?.layoutManager = manager
        adapter = GrabMusicAdapter(context)
        adapter?.setRecyclerView(mRvGrabMusic)
        mRvGrabMusic?.adapter = adapter
        // Lets children draw outside their own bounds, which the countdown scaling and the card's
        // translation in timeAnim can reach.
        clipChildren = false
        // Click listeners are attached only after every view reference above is filled in.
        setOnListener()
    }

    /**
     * 文件名包含中文时用时间戳替换
     */
    private fun replaceFileNameWithChinese(fileName: String?): String {
        // Null or empty names return an empty string without touching the pattern.
        if (TextUtil.isEmpty(fileName)) {
            return ""
        }
        // Non-empty after the check above, so the non-null assertion holds here.
        var retNamer = fileName!!
        // 使用正则表达式检测是否包含中文字符
        val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
        val matcher = pattern.matcher(retNamer)
        if (matcher.find()) {
            // 如果文件名中包含中文字符，则替换掉中文字符
            retNamer = if (retNamer.contains(".")) {
                val endName = retNamer.split(".").last()
                System.currentTimeMillis().toString() + "." + endName
            } else {
                System.currentTimeMillis().toString()
            }
        }
        // Names without such characters come back unchanged.
        return retNamer
    }

    /**
     * 设置监听
     */
    private fun setOnListener() {
        llRoomType?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The room type can change only outside a running round (waiting, preparing or
                // end) and only for the owner. The change itself is left to whoever handles
                // RoomActionEvent.
                if (grabType == "round_waiting" || grabType == "round_preparing" || grabType == "round_end") {
                    val currentMemberID = AccountHolder.getMemberId()
                    val roomData = LiveRoomHolder.getLiveRoom()
                    if (roomData?.checkIsOwner(currentMemberID) == true)
                        EventBusManager.post(RoomActionEvent("change_type"))
                }
            }
        })
        //开始
        mTvGrabStart?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Owner path. refreshReady runs first so the button reflects the current ready
                // count before the state is acted on.
                if (isOwner == true) {//主播
                    refreshReady()
                    // In the waiting or end state the owner goes through the prepare check. The
                    // callback is empty, so its outcome is not acted on here.
                    if (grabType == "round_waiting" || grabType == "round_end") {
                        eventClick("prepare")
                        PrepareChecker.check(context, true) { }//房间游戏，准备游戏
                    } else if (grabType == "round_preparing") {
                        // In the preparing state a tracking event carries the category mode, then
                        // startGrab is sent with the room id. The response body is not used here.
                        eventClick("start_${grabMusicMode ?: ""}")
                        //开始游戏
                        val grabCall = ApiCreator.getDefaultService(GrabApi::class.java).startGrab(LiveRoomHolder.getLiveRoom()?.id)
                        grabCall.request { }
                    }

                } else {//观众
                    // Viewers send changeReadyState with "0" only after PrepareChecker reports
                    // true. On success the start button hides and the exit button shows.
                    eventClick("prepare")
                    PrepareChecker.check(context, true) { isResult ->
                        if (isResult) {
                            val readyCall = ApiCreator.getDefaultService(GrabApi::class.java)
                                .changeReadyState(LiveRoomHolder.getLiveRoom()?.id, "0")
                            //房间游戏，准备游戏
                            readyCall.request {
                                onSuccess { _, _ ->
                                    mTvGrabStart?.visibility = View.GONE
                                    mTvGrabExit?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        })

        //退出
        mTvGrabExit?.setOnClickListener(object : NoDoubleClickListener() {
            // Exit sends changeReadyState with "1". On success it restores the same ready-button
            // look that roundUnReady(false) sets, with start visible and exit and description
            // hidden.
            override fun onNoDoubleClick(v: View) {
                eventClick("exit")
                val exitCall = ApiCreator.getDefaultService(GrabApi::class.java)
                    .changeReadyState(LiveRoomHolder.getLiveRoom()?.id, "1")
                exitCall.request {
                    onSuccess { _, _ ->
                        mTvGrabStart?.visibility = View.VISIBLE
                        mTvGrabStartDesc?.visibility = View.GONE
                        mTvGrabExit?.visibility = View.GONE
                        mTvGrabStart?.setBackgroundResource(R.drawable.grab_music_big_write_bg)
                        mTvGrabStart?.text = "准备"
                        mTvGrabStart?.setTextColor(Color.parseColor("#000000"))
                        mTvGrabStart?.isEnabled = true
                    }
                }
            }
        })

        //邀请
        mTvGrabInvate?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Invite is only tracked and passed on to the room listener; nothing is shown
                // here.
                eventClick("invite")
                mItemGetRoomListener?.onInvete()
            }
        })
        // The second mode image reloads the category list into menuList through songCateOperation.
        mIvModoB?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                songCateOperation()
            }
        })
        //请求助唱
        mTBCLoading?.setOnClickListener {
            eventClick("ask_help")
            val askHelpCall = ApiCreator.getDefaultService(GrabApi::class.java)
                .requestHelp(LiveRoomHolder.getLiveRoom()?.id, round.toString())
            askHelpCall.request { }
        }
        // Opens the rules dialog only when the mode image's context is a FragmentActivity;
        // otherwise the click does nothing.
        mIvGuize?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                (mIvModoA?.context as? FragmentActivity)?.run {
                    GrabGuizeDialog.newInstance()?.show(supportFragmentManager, "GrabGuizeDialog")
                }
            }
        })
    }

    /**
     * Used for the grab_waiting state. It finds the current member's life count and shows it,
     * calls onShowNiuAndGrab for a ready member with lives left, then starts the next-round
     * countdown.
     */
    private fun showRoundWating(body: RoomGrabMusicInfo?, isTime: Boolean) {
        body?.let {
            val currentMemberID = AccountHolder.getMemberId()
            var liftCount = 0
            // Scans every entry; if the same id appears twice, the last entry's count wins.
            it.life_score_info?.forEach { item ->
                if (item?.id == currentMemberID) {
                    liftCount = item?.current_lift_count ?: 0
                }
            }
            // The lives icon is shown only for members marked mic-ready in the room.
            if (LiveRoomHolder.getLiveRoom()?.getMemberById(currentMemberID)?.is_mic_ready == true)
                notifySmz(liftCount)
            val myUsedTime = it.used_time ?: 0L
            if (LiveRoomHolder.getLiveRoom()?.getMemberById(currentMemberID)?.is_mic_ready == true && liftCount > 0) {
                // Keeps onShowNiuAndGrab about 3000 ms after the round started. With used_time
                // 1200 it fires after 1800 ms, with used_time set to 3000 first. A used_time of 0
                // or of 3000 and above fires at once.
                if (1L <= myUsedTime && 2999 >= myUsedTime) {
                    ThreadUtil.postDelayed(3000 - myUsedTime) {
                        it.used_time = 3000L
                        mItemGetRoomListener?.onShowNiuAndGrab(it)
                    }
                } else {
                    mItemGetRoomListener?.onShowNiuAndGrab(it)
                }

            }
            // isTime is true when the member entered mid-round. That passes isLeader false, so
            // timeAnim runs with zero duration and the card appears at once; a fresh fetch plays
            // the full countdown.
            nextRound(!isTime, myUsedTime)
        }
    }

    /**
     * 获取歌曲分类列表
     */
    fun songCateOperation() {
        // The result only replaces menuList; nothing is displayed and failures leave the old list.
        val grabCall = ApiCreator.getDefaultService(GrabApi::class.java).getSongCategories(LiveRoomHolder.getLiveRoom()?.id)
        grabCall.request {
            onSuccess { _, data ->
                menuList = data
            }
        }
    }

    /**
     * 抢唱歌曲逻辑
     */
    private fun songGrabMusic() {
        // Hides the status image and plays the grab SVGA; -1 loops makes it repeat until another
        // state hides or stops it.
        mTvGrabStatus?.visibility = View.INVISIBLE
        svgaGrab?.visibility = View.VISIBLE
        svgaGrab?.showEffect("grab_music.svga", null)
        svgaGrab?.setmLoops(-1)

        mSvMusicLrf?.visibility = View.VISIBLE
        // Lyrics are filled only when songs covers the round; otherwise the scroll view shows
        // whatever text it last had.
        if ((songs?.size ?: 0) >= round && round > 0) {
            val songData = songs?.get(round - 1)
            var strLeader = ""
            // Lead lines are joined with newlines and no trailing newline, so ["a","b"] becomes
            // "a\nb".
            songData?.lyrics_for_lead?.forEachIndexed(block = { index, s ->
                if (index == songData.lyrics_for_lead?.size?.minus(1)) {
                    strLeader = "${strLeader}${s}"
                } else {
                    strLeader = "${strLeader}${s}\n"
                }
            })
            mTvMusicLrf?.text = strLeader

            // Grab lines start with the fixed prefix and are joined the same way, so ["c","d"]
            // becomes prefix + "c\nd".
            var strGrab = "(你来唱) "
            songData?.lyrics_for_grab?.forEachIndexed(block = { index, s ->
                if (index == songData.lyrics_for_grab?.size?.minus(1)) {
                    strGrab = "${strGrab}${s}"
                } else {
                    strGrab = "${strGrab}${s}\n"
                }
            })
            mTvMusicLrf2?.text = strGrab
        }
    }

    /**
     * Shared by both help-request countdowns in singingOrEnd; each branch cancels the previous
     * timer before creating a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 3、2、1倒计时动画，结束后展示歌曲卡片
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun timeAnim(
        iv: ImageView?,
        leaderIsTrue: Boolean,
        usedTime: Long
    ) {
        // Shows the countdown image with its first frame before the animators start.
        iv?.visibility = View.VISIBLE
        iv?.setImageResource(R.drawable.grab_music_san)
        val animatorList = ArrayList<Animator>()
        // Tracks which countdown image is showing: 1 at start, 2 after the first repeat, 3 after
        // the second.
        var type = 1

        val valueAnimatorX =
            ObjectAnimator.ofFloat(iv, "scaleX", 2F, 0.8F, 1F)
        // With leaderIsTrue each cycle takes 1000 ms, and repeatCount 2 gives three cycles, about
        // 3 s in all. With false the duration is 0, so the end handler runs almost at once and the
        // card shows without a visible countdown.
        valueAnimatorX.duration = if (leaderIsTrue) 1000 else 0
        valueAnimatorX.repeatCount = 2
        valueAnimatorX.interpolator = AccelerateDecelerateInterpolator()


        val valueAnimatorY =
            ObjectAnimator.ofFloat(iv, "scaleY", 2F, 0.8F, 1F)
        valueAnimatorY.duration = if (leaderIsTrue) 1000 else 0
        valueAnimatorY.repeatCount = 2
        valueAnimatorY.interpolator = AccelerateDecelerateInterpolator()

        // Only the X animator has listeners; the Y animator runs alongside it through the
        // AnimatorSet and just mirrors the scale.
        valueAnimatorX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                // The first repeat swaps to the second image and the second repeat to the third;
                // there are no further repeats, so the type never moves past 3.
                if (type == 1) {
                    type = 2
                    iv?.setImageResource(R.drawable.grab_music_er)
                } else if (type == 2) {
                    type = 3
                    iv?.setImageResource(R.drawable.grab_music_yi)
                }
            }

            // When the countdown ends the image hides. If a song exists for the round, the card is
            // filled with singer, title, count and lyrics and then dropped in.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                iv?.visibility = View.GONE
                // The same round bounds check as elsewhere keeps songs[round - 1] in range.
                if ((songs?.size ?: 0) >= round && round > 0) {
                    val songData = songs?.get(round - 1)
                    iv?.visibility = View.GONE
                    mLlCard?.visibility = View.VISIBLE
                    mIvQCSuccess?.visibility = View.GONE
                    mTvQCSuccess?.visibility = View.GONE
                    mTvMusicName?.visibility = View.VISIBLE
                    mTvLrfInfo?.visibility = View.VISIBLE
                    mSvLrfInfo?.visibility = View.VISIBLE
                    mTvLrfInfo2?.visibility = View.VISIBLE
                    mllSingerInfo?.visibility = View.VISIBLE
                    mTvSingerInfo?.visibility = View.VISIBLE
                    ImageLoader.load(
                        mIvSingerInfo,
                        songData?.lead_singer?.avatar_url,
                        isCircle = true
                    )
                    mTvLCName?.text = songData?.lead_singer?.nickname ?: ""
                    mTvMusicName?.text = songData?.title ?: ""
                    mTvSingerInfo?.text = "原唱：${songData?.original_singer ?: ""}"
                    // Reads round/total, for example "3/5"; a null song list prints the word null
                    // as the total.
                    mTvGrabCount?.text = "${round}/${songs?.size ?: "null"}"

                    var strLeader = ""
                    songData?.lyrics_for_lead?.forEachIndexed(block = { index, s ->
                        if (index == songData.lyrics_for_lead?.size?.minus(1)) {
                            strLeader = "${strLeader}${s}"
                        } else {
                            strLeader = "${strLeader}${s}\n"
                        }
                    })
                    mTvLrfInfo?.text = strLeader

                    var strGrab = "(你来唱) "
                    songData?.lyrics_for_grab?.forEachIndexed(block = { index, s ->
                        if (index == songData.lyrics_for_grab?.size?.minus(1)) {
                            strGrab = "${strGrab}${s}"
                        } else {
                            strGrab = "${strGrab}${s}\n"
                        }
                    })
                    mTvLrfInfo2?.text = strGrab
                    // The card starts 600 px above its place, overshoots 100 px below and settles
                    // at 0, all within 200 ms.
                    val valueTransYAnim = ObjectAnimator.ofFloat(
                        mLlCard,
                        "translationY", -600f, 0f, 100f, 0f
                    )
                    valueTransYAnim?.duration = 200
                    valueTransYAnim?.interpolator = AccelerateDecelerateInterpolator()
                    valueTransYAnim.start()
                }
            }
        })
        animatorList.add(valueAnimatorX)
        animatorList.add(valueAnimatorY)
        val animSet = AnimatorSet()
        animSet.playTogether(animatorList)
        animSet.start()
    }

    /**
     * 上传aac文件（转并上传）
     */
    private fun uploadAac(aacFile: File?, id: String?) {
        // A missing file still submits a result with an empty url, so the round gets a submission
        // in either case.
        if (aacFile == null || !aacFile.exists()) {
            //aac文件不存在
            val body = GrabMusicBody()
            body.room_id = LiveRoomHolder.getLiveRoom()?.id?.toInt()
            body.url = ""
            body.grab_round = round
            body.target_id = id ?: ""
            val noFileCall = ApiCreator.getDefaultService(GrabApi::class.java).submitGrabResult(body)
            noFileCall.request { }
            return
        }
        //使用okhttp上传aac
        val parmts = ArrayList<MultipartBody.Part>()
        aacFile.let {
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it)
            var fileNamer = replaceFileNameWithChinese(it.name)
            val part = MultipartBody.Part.createFormData("images[image0]", fileNamer, requestBody)
            parmts.add(part)
            val upCall = ApiCreator.getDefaultService(GrabApi::class.java).uploadFiles(parmts, "grab")
            // enqueue runs the upload asynchronously. The callbacks read round when they run, so a
            // round change during the upload sends the newer round number.
            upCall.enqueue(object :
                Callback<ResponseBaseBean<ArrayList<ICardImageUploadResult>>> {
                override fun onResponse(
                    call: Call<ResponseBaseBean<ArrayList<ICardImageUploadResult>>>,
                    response: Response<ResponseBaseBean<ArrayList<ICardImageUploadResult>>>
                ) {
                    val bean = response.body()
                    // Only code 0 uses the first returned URL; if data is empty, getOrNull(0)
                    // leaves the url null. A non-zero code, a null body and a network failure all
                    // submit an empty url, so each outcome ends in one submitGrabResult call.
                    if (bean != null && bean.code == 0) {
                        val uploadUrl = bean.data?.getOrNull(0)?.url
                        val body = GrabMusicBody()
                        body.room_id = LiveRoomHolder.getLiveRoom()?.id?.toInt()
                        body.url = uploadUrl
                        body.grab_round = round
                        body.target_id = id ?: ""
                        val uploadCall = ApiCreator.getDefaultService(GrabApi::class.java).submitGrabResult(body)
                        uploadCall.request { }
                    } else {
                        val body = GrabMusicBody()
                        body.room_id = LiveRoomHolder.getLiveRoom()?.id?.toInt()
                        body.url = ""
                        body.grab_round = round
                        body.target_id = id ?: ""
                        val uploadCall = ApiCreator.getDefaultService(GrabApi::class.java).submitGrabResult(body)
                        uploadCall.request { }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBaseBean<ArrayList<ICardImageUploadResult>>>,
                    t: Throwable
                ) {
                    val uploadUrl = ""
                    val body = GrabMusicBody()
                    body.room_id = LiveRoomHolder.getLiveRoom()?.id?.toInt()
                    body.url = uploadUrl
                    body.grab_round = round
                    body.target_id = id ?: ""
                    val uploadCall = ApiCreator.getDefaultService(GrabApi::class.java).submitGrabResult(body)
                    uploadCall.request { }
                }
            })
        }
    }

    /**
     * 数据刷新
     */
    fun bindAllData(
        lists: List<DranoLorMember>?,
        newStateList: List<PublicLiveMicStateInfo>?,
        isSoundEffect: Boolean
    ) {
        // Sorts ascending by mic_num; compareValues places a null mic_num before any number.
        newMicStateList =
            newStateList?.sortedWith(MicNumComparator())
        list = lists
        // Copies life count and score from the latest state onto each member by id; a member with
        // no matching entry gets null for both.
        list?.forEach { item ->
            val lifeScore = lifeScoreInfoList?.firstOrNull { lifeScore ->
                lifeScore.id == item.id
            }
            item.current_lift_count = lifeScore?.current_lift_count
            item.current_score = lifeScore?.current_score
        }
        adapter?.setData(list, newMicStateList)
        adapter?.notifyDataSetChanged()
        // Runs after the new data is stored, so the owner's ready count uses the updated
        // is_mic_ready flags.
        refreshReady()
        // The button layout is reset only while no game is playing; during a round the
        // state-driven views are left alone.
        if (GrabGameState.isPlaying == false) {
            val currentMemberID = AccountHolder.getMemberId()
            // True when no member in the list has a uid equal to the current member id, or when
            // the list is null.
            val readyView = list?.all { item ->
                item?.uid != currentMemberID
            } ?: true
            //房间目前语音状态
            if (readyView) {
                val currentTemp =
                    LiveRoomHolder.getLiveRoom()?.getMemberById(currentMemberID)?.is_mic_ready
                        ?: false
                // The current member's ready flag picks the state: not ready gives waiting with
                // the ready button, ready gives preparing with the exit button.
                if (currentTemp == false) {
                    grabType = "round_waiting"
                    roundUnReady(false)
                } else {
                    grabType = "round_preparing"
                    roundUnReady(true)
                }
            }
        }
    }

    fun eventClick(ele: String) {
        // Sends an app_click event with the fixed page title and the given element name. If the
        // service lookup returns null, nothing is sent.
        val event = TrackEvent("app_click")
            .put("\$title", "GrabSong")
            .put("\$element_content", ele)
        TrackManager.getService(TrackService::class.java)?.track(event)
    }

    fun getMRvGrabMusic(): RecyclerView? {
        return mRvGrabMusic
    }

    /**
     * 有人被抢到
     */
    fun grabSuccessfully(member: DranoLorMember? = null) {
        // Only the owner stops the mixed-in audio, since only the owner's side is asked to stop it
        // here.
        if (isOwner == true) {
            mAgoraManager?.stopAudioMixing()
        }
        // Replaces the round counter text with a fixed message while the grabber's avatar and name
        // show.
        mTvGrabCount?.text = "有人抢到"
        mIvQCSuccess?.visibility = View.VISIBLE
        mTvQCSuccess?.visibility = View.VISIBLE
        mTvMusicName?.visibility = View.GONE
        mTvLrfInfo?.visibility = View.GONE
        mSvLrfInfo?.visibility = View.GONE
        mTvLrfInfo2?.visibility = View.GONE
        mllSingerInfo?.visibility = View.GONE
        mTvSingerInfo?.visibility = View.GONE

        svgaStatus?.visibility = View.GONE
        // Loads the grabber's avatar as a circle. The click listener below captures this member
        // and does nothing when it is null.
        ImageLoader.load(
            mIvQCSuccess,
            member?.avatar_url,
            isCircle = true
        )
        mIvQCSuccess?.setOnClickListener { v ->
            (v.context as? Activity)?.run {
                if (member != null)
                    MateBottomDialog.show(this, member)
            }
        }
        mTvQCSuccess?.text = member?.nickname
    }

    /**
     * 无人抢到
     */
    fun grabUnsuccessfully() {
        // The card frame becomes INVISIBLE and keeps its space. ll_qc_head is hidden and then
        // shown again, so it ends visible with both avatar slots invisible.
        mFlCard?.visibility = View.INVISIBLE
        mRlMusicInfo?.visibility = View.GONE
        mLlQcHead?.visibility = View.GONE
        mFlGo?.visibility = View.GONE
        mLlMusicReady?.visibility = View.GONE
        mLlMusicBcLoading?.visibility = View.GONE
        mLlGoBc?.visibility = View.GONE
        mTvGrabStatus?.visibility = View.VISIBLE
        mLlQcHead?.visibility = View.VISIBLE
        mLlQCA?.visibility = View.INVISIBLE
        mLlBCB?.visibility = View.INVISIBLE
        mIvHelpMe?.visibility = View.GONE
        mTvGrabStatus?.setImageResource(R.drawable.grab_music_no_people)
        // Shows the no-one-grabbed image with the fail SVGA looping until another state stops it.
        svgaStatus?.visibility = View.VISIBLE
        svgaStatus?.showEffect("grab_fail.svga", null)
        svgaStatus?.setmLoops(-1)
    }

    /**
     * 正在助唱
     */
    fun helpSingingOrEnd(info: RoomGrabMusicInfo? = null) {
        // Shows the grabber and helper avatars side by side and hides the card, the go frame, the
        // ready area and the help icon before the per-state branch.
        mFlCard?.visibility = View.GONE
        mRlMusicInfo?.visibility = View.VISIBLE
        mLlQcHead?.visibility = View.VISIBLE
        mLlQCA?.visibility = View.GONE
        svgaGrab?.visibility = View.GONE
        mIvHelpMe?.visibility = View.GONE
        svgaGrab?.stopEffect()
        mFlGo?.visibility = View.GONE
        mLlMusicReady?.visibility = View.GONE
        svgaStatus?.visibility = View.GONE
        svgaStatus?.stopEffect()
        mLlBCB?.visibility = View.VISIBLE
        ImageLoader.load(
            mIvBCB,
            info?.help_member?.avatar_url,
            isCircle = true
        )
        mTvBCB?.text = info?.help_member?.nickname
        ImageLoader.load(mIvQCB, info?.grab_member?.avatar_url, isCircle = true)
        mTvQCB?.text = info?.grab_member?.nickname
        mIvQCB?.setOnClickListener { v ->
            (v.context as? Activity)?.run {
                MateBottomDialog.show(this, info?.grab_member)
            }
        }
        mIvBCB?.setOnClickListener { v ->
            (v.context as? Activity)?.run {
                MateBottomDialog.show(this, info?.help_member)
            }
        }

        when {
            // The first branch checks info.grabType, while the others check the field grabType.
            // notifyGrabSong stores the same info's type in the field before calling here, so on
            // that path they agree.
            info?.grabType == "help_singing_or_listening" -> {
                mTvGrabStatus?.visibility = View.INVISIBLE
                svgaGrab?.visibility = View.VISIBLE
                svgaGrab?.showEffect("grab_music.svga", null)
                svgaGrab?.setmLoops(-1)

                mSvMusicLrf?.visibility = View.VISIBLE
                if ((songs?.size ?: 0) >= round && round > 0) {
                    val songData = songs?.get(round - 1)
                    var strLeader = ""
                    songData?.lyrics_for_lead?.forEachIndexed(block = { index, s ->
                        if (index == songData.lyrics_for_lead?.size?.minus(1)) {
                            strLeader = "${strLeader}${s}"
                        } else {
                            strLeader = "${strLeader}${s}\n"
                        }
                    })
                    mTvMusicLrf?.text = strLeader

                    var strGrab = "(你来唱) "
                    songData?.lyrics_for_grab?.forEachIndexed(block = { index, s ->
                        if (index == songData.lyrics_for_grab?.size?.minus(1)) {
                            strGrab = "${strGrab}${s}"
                        } else {
                            strGrab = "${strGrab}${s}\n"
                        }
                    })
                    mTvMusicLrf2?.text = strGrab
                }
                mLlGoBc?.visibility = View.GONE

                //如果本人是助唱，记录录音
                if (info?.help_member?.id == AccountHolder.getMemberId()) {
                    // The total defaults to 30000 ms. The surplus is total minus used, so 30000 -
                    // 12000 = 18000 > 0 allows recording, while 0 or less skips it.
                    var time: Long = 30000
                    time = info?.total_time ?: 30000L
                    val usedTime: Long = info?.used_time ?: 0L
                    val surplus = time - usedTime
                    val contextCur = context
                    if (contextCur is FragmentActivity && (songs?.size
                            ?: 0) >= round && round > 0 && surplus > 0
                    ) {
                        // The recording goes into the app cache dir, named with the member id and
                        // current millis, so each attempt gets a new file.
                        var filePath = ""
                        val path =
                            "${contextCur.cacheDir.path}/grabsong_${AccountHolder.getMemberId()}_${System.currentTimeMillis()}.aac"
                        filePath = path
                        mAgoraManager?.startAudioRecording(path, 100)
                        // The non-null assertion holds because the round bounds check above
                        // passed.
                        val songData = songs?.get(round - 1)!!
                        grabListDialog =
                            GrabListDialog.newInstance(info, round, true, songData) {
                                // Code 1 stops the recording and uploads it for the grab member's
                                // id. If the reported path is empty, the path built above is used
                                // instead; a failed stop uploads nothing.
                                if (it == 1) {//录制结束上传文件
                                    mAgoraManager?.stopAudioRecording { isSucess, realPath ->
                                        if (isSucess) {
                                            val aacFile =
                                                File(if (TextUtil.isEmpty(realPath)) filePath else realPath)
                                            uploadAac(aacFile, info?.grab_member?.id)
                                        }
                                    }
                                } else {//弹窗关闭停止录制
                                    // Any other code from the dialog stops the recording without
                                    // an upload.
                                    mAgoraManager?.stopAudioRecording()
                                }
                            }
                        grabListDialog?.show(
                            contextCur.supportFragmentManager,
                            "GrabListDialog"
                        )
                    }
                }
            }
            // Waiting for the owner's comparison: the grab animation and lyrics hide and the
            // comparison image shows.
            grabType == "help_song_comparison" -> {//主播比对
                svgaGrab?.visibility = View.GONE
                mSvMusicLrf?.visibility = View.GONE
                mTvGrabStatus?.visibility = View.VISIBLE
                mTvGrabStatus?.setImageResource(R.drawable.grab_music_bidui)
                mLlMusicBcLoading?.visibility = View.GONE
            }
            grabType == "help_song_end" -> {//助唱结束
                svgaGrab?.visibility = View.GONE
                mSvMusicLrf?.visibility = View.GONE
                mTvGrabStatus?.visibility = View.VISIBLE
                svgaStatus?.visibility = View.VISIBLE
                mLlMusicBcLoading?.visibility = View.GONE
                // help_succeed picks the success or fail image and SVGA; either one loops until
                // another state stops it.
                if (info?.help_succeed == true) {
                    mTvGrabStatus?.setImageResource(R.drawable.grab_music_bc_sucess)
                    svgaStatus?.showEffect("grab_success.svga", null)
                } else {
                    mTvGrabStatus?.setImageResource(R.drawable.grab_music_bc_fail)
                    svgaStatus?.showEffect("grab_fail.svga", null)
                }
                svgaStatus?.setmLoops(-1)
            }
            grabType == "help_successfully" -> {//助唱成功，前往助唱
                // help_successfully first posts HelpFinishedEvent, then shows the helper's avatar,
                // a message with the helper's nickname, and the lyrics again.
                EventBusManager.post(HelpFinishedEvent())
                svgaGrab?.visibility = View.GONE
                mTvGrabStatus?.visibility = View.VISIBLE
                mTvGrabStatus?.setImageResource(R.drawable.grab_music_bc_go)
                mLlMusicBcLoading?.visibility = View.GONE
                mLlGoBc?.visibility = View.VISIBLE
                mTvGoBcAvatar?.run {
                    text = "${info?.help_member?.nickname ?: ""}愿意帮唱！"
                }
                ImageLoader.load(
                    mIvGoBcAvatar,
                    info?.help_member?.avatar_url,
                    isCircle = true
                )
                mIvGoBcAvatar?.setOnClickListener { v ->
                    (v.context as? Activity)?.run {
                        MateBottomDialog.show(this, info?.help_member)
                    }
                }
                mSvMusicLrf?.visibility = View.VISIBLE
                if ((songs?.size ?: 0) >= round && round > 0) {
                    val songData = songs?.get(round - 1)
                    var strLeader = ""
                    songData?.lyrics_for_lead?.forEachIndexed(block = { index, s ->
                        if (index == songData.lyrics_for_lead?.size?.minus(1)) {
                            strLeader = "${strLeader}${s}"
                        } else {
                            strLeader = "${strLeader}${s}\n"
                        }
                    })
                    mTvMusicLrf?.text = strLeader

                    var strGrab = "(你来唱) "
                    songData?.lyrics_for_grab?.forEachIndexed(block = { index, s ->
                        if (index == songData.lyrics_for_grab?.size?.minus(1)) {
                            strGrab = "${strGrab}${s}"
                        } else {
                            strGrab = "${strGrab}${s}\n"
                        }
                    })
                    mTvMusicLrf2?.text = strGrab
                }
            }
        }
    }

    /**
     * 初始化游戏
     */
    fun initGrab() {
        // Decides owner status once per initGrab; later checks read this cached value.
        isOwner = LiveRoomHolder.getLiveRoom()?.checkIsOwner(AccountHolder.getMemberId())
        // Starts every viewer in the not-ready layout until the server state arrives.
        roundUnReady(false)
        tvRoomType?.text = LiveRoomHolder.getLiveRoom()?.ext?.game_card?.tag_name
        tvRoomType?.setBackgroundResource(R.drawable.public_live_grab_label)
        // Only the owner gets the edit arrow next to the room type label, matching the owner-only
        // click on llRoomType.
        if (LiveRoomHolder.getLiveRoom()?.checkIsOwner(AccountHolder.getMemberId()) == true) {
            tvRoomType?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.public_live_ic_edit_arrow,
                0
            )
        }
        // Fetches the full game state. On success the panel becomes visible, songs and mode are
        // stored and passed to the manager, and the state runs through notifyGrabSong before it is
        // forwarded to the room listener.
        val grabCall = ApiCreator.getDefaultService(GrabApi::class.java).getRoomGrabInfo(LiveRoomHolder.getLiveRoom()?.id)
        grabCall.request {
            onSuccess { _, state ->
                visibility = View.VISIBLE
                songs = state?.songs
                grabMusicMode = state?.songCategoryMode
                mDranoLorManager?.setGrabSongs(songs)
                notifyGrabSong(state)
                mItemGetRoomListener?.roomNotifyGrabSong(state)
            }
        }
    }

    /**
     * 初始化管理器
     */
    fun initManager(dranoLorManager: DranoLorManager) {
        mAgoraManager = dranoLorManager.getRtcService()
        mDranoLorManager = dranoLorManager
    }

    /**
     * 更新到下一轮
     */
    fun nextRound(isLeader: Boolean, usedTime: Long) {
        // Hides every panel except the card frame and the countdown; the card contents appear only
        // when timeAnim ends.
        mFlCard?.visibility = View.VISIBLE
        mLlCard?.visibility = View.GONE
        mRlMusicInfo?.visibility = View.GONE
        mLlQcHead?.visibility = View.GONE
        mTvGrabStatus?.visibility = View.INVISIBLE
        mLlMusicReady?.visibility = View.GONE
        mFlGo?.visibility = View.GONE
        mIvHelpMe?.visibility = View.GONE

        svgaStatus?.visibility = View.GONE
        timeAnim(mIvGrabMusicTime, isLeader, usedTime)
    }

    /**
     * 通知房间抢唱歌
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun notifyGrabSong(grabBody: RoomGrabMusicInfo?) {
        grabBody?.let {
            // change_song_category does not overwrite grabType, so the running state survives a
            // category change.
            if (it.grabType != "change_song_category") grabType = grabBody.grabType
            // Playing is true for every type except the four lobby-like ones. For example,
            // grab_waiting gives true and round_end gives false; the result is broadcast with
            // GrabStateEvent.
            GrabGameState.isPlaying = it.grabType != "change_song_category" && it.grabType != "round_waiting" && it.grabType != "round_preparing" && it.grabType != "round_end"
            EventBusManager.post(GrabStateEvent(GrabGameState.isPlaying ?: false))
            val currentMemberID = AccountHolder.getMemberId()
            // During play, the lives icon is refreshed only for a mic-ready member, using the last
            // matching life entry.
            if (LiveRoomHolder.getLiveRoom()?.getMemberById(currentMemberID)?.is_mic_ready == true && GrabGameState.isPlaying == true) {
                var liftCount = 0
                it.life_score_info?.forEach { item ->
                    if (item?.id == currentMemberID) {
                        liftCount = item?.current_lift_count ?: 0
                    }
                }
                notifySmz(liftCount)
            }
            // grab_waiting is skipped here because showRoundWating makes that call itself, with
            // its own delay.
            if (it.grabType != "grab_waiting") {
                mItemGetRoomListener?.onShowNiuAndGrab(it)
            }
            lifeScoreInfoList = it.life_score_info
            // Member scores are updated only if bindAllData has already supplied a list.
            if (list != null) {
                list?.forEach { member ->
                    val lifeScore = lifeScoreInfoList?.firstOrNull { lifeScore ->
                        lifeScore.id == member.id
                    }
                    member.current_lift_count = lifeScore?.current_lift_count
                    member.current_score = lifeScore?.current_score
                    // showScore is set only for the successful helper in help_song_end or the
                    // successful grabber in song_end; every other member has it cleared to null.
                    if (grabType == "help_song_end" && it.help_succeed == true && member.id == it.help_member?.id) {
                        member.showScore = it.help_score.toString()
                        return@forEach
                    }
                    if (grabType == "song_end" && it.grab_succeed == true && member.id == it.grab_member?.id) {
                        member.showScore = it.grab_score.toString()
                        return@forEach
                    }
                    member.showScore = null
                }
                adapter?.setData(list, newMicStateList)
                adapter?.notifyDataSetChanged()
            }
            // A null grab_round keeps the current round.
            round = it.grab_round ?: round
            when (it.grabType) {
                "round_end" -> {//回合结束
                    // round_end opens the non-cancelable score list dialog through Router and
                    // clears the manager's song list; the remaining views stay as they were.
                    Router.dispatch(ScoreListFragmentAction(it))
                    mDranoLorManager?.setGrabSongs(null)
                    return
                }
                "change_song_category" -> {//更改歌曲分类
                    ImageLoader.load(
                        mIvGo,
                        it.songCategoryImageUrl,
                        R.drawable.grab_music_logo,
                        false
                    )
                    return
                }
                "round_waiting" -> {//等待房间开启抢唱
                    // In the waiting state the owner gets the exit-style layout. Viewers keep
                    // their current buttons, and the category image is reloaded with the logo as
                    // fallback.
                    if (isOwner == true) {
                        roundUnReady(true)
                    }
                    ImageLoader.load(
                        mIvGo,
                        it.songCategoryImageUrl,
                        R.drawable.grab_music_logo,
                        false
                    )
                    return
                }
                "round_preparing" -> {//房间准备抢唱
                    if (isOwner == true) {
                        refreshReady()
                    }
                    ImageLoader.load(
                        mIvGo,
                        it.songCategoryImageUrl,
                        R.drawable.grab_music_logo,
                        false
                    )
                    return
                }
                "grab_waiting" -> {//抢唱等待抽歌,拿着几等下轮
                    EventBusManager.post(GrabWaitingEvent())
                    // A non-zero used_time is taken to mean the member joined mid-round, so the
                    // given info is used directly instead of being fetched again.
                    roundWaiting(it, (it.used_time ?: 0L) != 0L)
                    return
                }
                "next_song_preparing" -> {
                    //下一场即将开始
                    nextRound(false, it.used_time ?: 0L)
                    return
                }
                "song_end" -> {//唱歌已结束包括不需要抢唱以及有没有抢唱到
                    singingOrEnd(it)
                    return
                }
                "singing_or_listening" -> {//唱歌中
                    // The grab-success banner stays for the rest of the first 2000 ms. With
                    // used_time 500 it shows for 1500 ms, and then the lyrics view follows; at
                    // 2000 or later the lyrics show at once.
                    if ((it.used_time ?: 0L) < 2000) {
                        grabSuccessfully(it.grab_member)
                        ThreadUtil.postDelayed(2000 - (it.used_time ?: 0L)) {
                            // 隐藏抢/触发SVGA动画
                            mItemGetRoomListener?.onShowNiuAndGrab(it)
                            singingOrEnd(it)

                        }
                    } else {
                        singingOrEnd(it)
                    }
                    // Only the member who grabbed records. The remaining-time check and the
                    // recording file follow the same rules as the helper path in helpSingingOrEnd.
                    if (AccountHolder.getMemberId() == it.grab_member?.id) {
                        var time = 30000L
                        time = it.total_time ?: 30000L
                        val usedTime = it.used_time ?: 0L
                        val surplus = time - usedTime
                        val contextCur = context
                        if (contextCur is FragmentActivity && (songs?.size
                                ?: 0) >= round && round > 0 && surplus > 0
                        ) {
                            val path =
                                "${contextCur.cacheDir.path}/grabsong_${AccountHolder.getMemberId()}_${System.currentTimeMillis()}.aac"
                            val filePath = path
                            mAgoraManager?.startAudioRecording(path, 100)
                            val songData = songs?.get(round - 1)!!
                            // The dialog flag is false here. Only code 1 is handled: it stops and
                            // uploads for the grab member's id, falling back to the built path
                            // when the reported one is empty.
                            grabListDialog =
                                GrabListDialog.newInstance(it, round, false, songData) { type ->
                                    if (type == 1) {//录制结束上传文件
                                        mAgoraManager?.stopAudioRecording { isSucess, realPath ->
                                            if (isSucess) {
                                                val aacFile =
                                                    File(if (TextUtil.isEmpty(realPath)) filePath else realPath)
                                                uploadAac(aacFile, it.grab_member?.id)
                                            }
                                        }
                                    }
                                }
                            grabListDialog?.show(
                                contextCur.supportFragmentManager,
                                "GrabListDialog"
                            )
                        }
                    }
                    return
                }
                "song_comparison" -> {//比对结束
                    singingOrEnd(it)
                    return
                }
                "help_singing_or_listening" -> {//助唱中
                    helpSingingOrEnd(it)
                    return
                }
                "help_song_comparison" -> {//助唱等待演唱比对
                    helpSingingOrEnd(it)
                    return
                }
                "help_successfully" -> {//助唱成功
                    helpSingingOrEnd(it)
                    return
                }
                "grab_unsuccessfully" -> {//没有人抢唱

                    grabUnsuccessfully()
                    return
                }
                "help_song_end" -> {//助唱结束

                    helpSingingOrEnd(it)
                    return
                }
                "help_song_no_help" -> {//没人助唱
                    singingOrEnd(it)
                    return
                }
                "help_song_request" -> {//请求助唱
                    singingOrEnd(it)
                    return
                }
            }
        }
    }

    /**
     * The most recently shown recording dialog; each singing or helping round replaces it.
     */
    private var grabListDialog: GrabListDialog? = null

    fun singingOrEnd(info: RoomGrabMusicInfo? = null) {
        // Shows the grabber's avatar and name in the first slot and hides the helper slot, the go
        // frame, the ready area and the status SVGA before the per-state branch.
        mFlCard?.visibility = View.GONE
        mRlMusicInfo?.visibility = View.VISIBLE
        mLlQcHead?.visibility = View.VISIBLE
        mLlQCA?.visibility = View.VISIBLE
        ImageLoader.load(
            mIvQCA,
            info?.grab_member?.avatar_url,
            isCircle = true
        )
        mTvQCA?.text = info?.grab_member?.nickname
        mIvQCA?.setOnClickListener { v ->
            (v.context as? Activity)?.run {
                MateBottomDialog.show(this, info?.grab_member)
            }
        }
        mLlBCB?.visibility = View.GONE
        mFlGo?.visibility = View.GONE
        mLlMusicReady?.visibility = View.GONE
        mLlMusicBcLoading?.visibility = View.GONE
        mLlGoBc?.visibility = View.GONE
        mIvHelpMe?.visibility = View.GONE
        svgaStatus?.visibility = View.GONE
        svgaStatus?.stopEffect()
        if (info?.grabType == "singing_or_listening") {
            songGrabMusic()
        } else if ("help_song_request" == grabType) {
            mTvGrabStatus?.visibility = View.INVISIBLE
            mSvMusicLrf?.visibility = View.INVISIBLE
            svgaGrab?.visibility = View.GONE
            // Only the grabber sees the disabled waiting-for-help countdown, while other members
            // see the help icon instead.
            if (info?.grab_member?.id == AccountHolder.getMemberId()) {
                mLlMusicBcLoading?.visibility = View.VISIBLE
                countDownTimer?.cancel()
                mTBCLoading?.isEnabled = false
                mTBCLoading?.setBackgroundResource(R.drawable.grab_music_d_bc)
                // The total defaults to 15000 ms. With used_time 4000 the timer runs 11000 ms and
                // ticks every 100 ms; integer division shows 11s at first, then counts down in
                // whole seconds.
                val time: Long = info?.total_time ?: 15000
                val nowTime: Long = info?.used_time ?: 0L
                // If used_time already reaches the total, CountDownTimer finishes on start and the
                // loading row hides at once.
                countDownTimer = object : CountDownTimer(time - nowTime, 100) {
                    override fun onFinish() {
                        mLlMusicBcLoading?.visibility = View.GONE
                        countDownTimer?.cancel()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        mTBCLoading?.text = "等待帮唱(${millisUntilFinished / 1000}s)"
                    }

                }
                countDownTimer?.start()
                mIvHelpMe?.visibility = View.GONE
            } else {//不是演唱者
                mIvHelpMe?.visibility = View.VISIBLE
                mLlMusicBcLoading?.visibility = View.GONE
            }
        } else if ("help_song_no_help" == info?.grabType) {//请求没人助唱
            EventBusManager.post(HelpFinishedEvent())
            svgaGrab?.visibility = View.GONE
            mSvMusicLrf?.visibility = View.GONE
            mTvGrabStatus?.visibility = View.VISIBLE
            svgaStatus?.visibility = View.VISIBLE
            mTvGrabStatus?.setImageResource(R.drawable.grab_music_bc_fail)
            svgaStatus?.showEffect("grab_fail.svga", null)
            svgaStatus?.setmLoops(-1)
        } else if ("song_comparison" == info?.grabType) {//主播比对
            svgaGrab?.visibility = View.GONE
            mSvMusicLrf?.visibility = View.GONE
            mTvGrabStatus?.visibility = View.VISIBLE
            mTvGrabStatus?.setImageResource(R.drawable.grab_music_bidui)
        } else if (info?.grabType == "song_end") {
            svgaGrab?.visibility = View.GONE
            mSvMusicLrf?.visibility = View.GONE
            mLlMusicBcLoading?.visibility = View.GONE
            mTvGrabStatus?.visibility = View.VISIBLE
            svgaStatus?.visibility = View.VISIBLE
            // A successful grab shows the success image and SVGA; a failed one shows the fail
            // pair.
            if (info?.grab_succeed == true) {
                mLlMusicBcLoading?.visibility = View.GONE
                mTvGrabStatus?.setImageResource(R.drawable.grab_music_qc_success)
                svgaStatus?.showEffect("grab_success.svga", null)
            } else {
                mTvGrabStatus?.setImageResource(R.drawable.grab_music_qc_fail)
                svgaStatus?.showEffect("grab_fail.svga", null)
                // A failed grabber gets the enabled request-help button with its own countdown,
                // 5000 ms by default. Other members just have the loading row hidden.
                if (info?.grab_member?.id == AccountHolder.getMemberId()) {
                    mSvMusicLrf?.visibility = View.INVISIBLE
                    mLlMusicBcLoading?.visibility = View.VISIBLE
                    countDownTimer?.cancel()
                    mTBCLoading?.isEnabled = true
                    mTBCLoading?.setBackgroundResource(R.drawable.grab_music_r_bc)
                    var time = 5000L
                    time = info?.total_time ?: 5000L
                    val nowTime: Long = info?.used_time ?: 0L
                    countDownTimer = object : CountDownTimer(time - nowTime, 100) {
                        override fun onFinish() {
                            mLlMusicBcLoading?.visibility = View.GONE
                            countDownTimer?.cancel()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            mTBCLoading?.text = "请求帮唱(${millisUntilFinished / 1000}s)"
                        }

                    }
                    countDownTimer?.start()
                } else {
                    mLlMusicBcLoading?.visibility = View.GONE
                }
            }
            svgaStatus?.setmLoops(-1)
        }
    }

    fun roundWaiting(roomGrabMusicInfo: RoomGrabMusicInfo, isEnterRoom: Boolean) {
        // A mid-round entry uses the info it was given. Otherwise the state is fetched again so
        // songs are current before showRoundWating runs.
        if (isEnterRoom) {
            showRoundWating(roomGrabMusicInfo, true)
        } else {
            val grabCall = ApiCreator.getDefaultService(GrabApi::class.java).getRoomGrabInfo(LiveRoomHolder.getLiveRoom()?.id)
            grabCall.request {
                onSuccess { _, body ->
                    songs = body?.songs
                    mDranoLorManager?.setGrabSongs(songs)

                    showRoundWating(body, false)
                }
            }
        }
    }

    /**
     * 二次抢唱歌通知未准备
     * @param isGrabOk 抢唱歌
     */
    fun roundUnReady(isGrabOk: Boolean) {
        // -1 hides the lives icon, since no round is running in this layout.
        notifySmz(-1)
        mTvGrabStatus?.visibility = View.INVISIBLE
        mFlCard?.visibility = View.GONE
        mLlCard?.visibility = View.GONE
        mRlMusicInfo?.visibility = View.GONE
        mLlQcHead?.visibility = View.GONE
        svgaStatus?.visibility = View.GONE
        mFlGo?.visibility = View.VISIBLE
        mLlMusicReady?.visibility = View.VISIBLE
        // Only the owner sees the two mode images; everyone else, including a null isOwner, has
        // them hidden.
        if (isOwner == true) {
            mIvModoA?.visibility = View.VISIBLE
            mIvModoB?.visibility = View.VISIBLE
        } else {
            mIvModoA?.visibility = View.GONE
            mIvModoB?.visibility = View.GONE
        }
        // false shows the ready button. true shows a viewer only the exit button, and sends the
        // owner to refreshReady, which acts only in the preparing state.
        if (!isGrabOk) {
            mTvGrabStart?.visibility = View.VISIBLE
            mTvGrabStart?.setBackgroundResource(R.drawable.grab_music_big_write_bg)
            mTvGrabStart?.text = "准备"
            mTvGrabStart?.setTextColor(Color.parseColor("#000000"))
            mTvGrabStart?.isEnabled = true
            mTvGrabExit?.visibility = View.GONE
            mTvGrabStartDesc?.visibility = View.GONE
        } else {
            if (isOwner == false) {
                mTvGrabStart?.visibility = View.GONE
                mTvGrabExit?.visibility = View.VISIBLE
                mTvGrabStartDesc?.visibility = View.GONE
            } else {
                refreshReady()
            }
        }
    }

    fun setItemOperateListener(itemOperateListener: ItemOperateListener?) {
        this.itemOperateListener = itemOperateListener
        // Also hands the callback to the adapter, so item operations reach the caller.
        adapter?.setOperateCallback(itemOperateListener)
    }

    fun setMRvGrabMusic(mRvGrabMusic: RecyclerView?) {
        // Only replaces the field; the adapter and layout manager set in init stay on the
        // RecyclerView found at inflate time.
        this.mRvGrabMusic = mRvGrabMusic
    }

    fun setOnItemGetRoomListener(mItemGetRoomListener: ItemGetRoomListener) {
        this.mItemGetRoomListener = mItemGetRoomListener
    }

    /**
     * 刷新单个mic视频条目
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        // Lets the adapter refresh only the speaking items rather than the whole grid.
        adapter?.notifySoundEffects(speakIds)
    }

    /**
     * 按剩余命数显示对应图标，其他值隐藏
     */
    fun notifySmz(count: Int) {
        // Counts 0 to 4 each get their own image, for example 2 shows the third icon. Any other
        // value, such as -1 from roundUnReady, makes the icon INVISIBLE and keeps its space.
        when (count) {
            0 -> {
                ivSmz?.visibility = View.VISIBLE
                ivSmz?.setImageResource(R.drawable.grab_music_qc_sm0)
            }
            1 -> {
                ivSmz?.visibility = View.VISIBLE
                ivSmz?.setImageResource(R.drawable.grab_music_qc_sm1)
            }
            2 -> {
                ivSmz?.visibility = View.VISIBLE
                ivSmz?.setImageResource(R.drawable.grab_music_qc_sm2)
            }
            3 -> {
                ivSmz?.visibility = View.VISIBLE
                ivSmz?.setImageResource(R.drawable.grab_music_qc_sm3)
            }
            4 -> {
                ivSmz?.visibility = View.VISIBLE
                ivSmz?.setImageResource(R.drawable.grab_music_qc_sm4)
            }
            else -> {
                ivSmz?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A主播展示小牛牛
     */
    fun showNiuA() {
        // Stopping first restarts the effect even if it is still playing; setmLoops(1) plays it
        // once.
        svgaStatusNiu?.stopEffect()
        svgaStatusNiu?.visibility = View.VISIBLE
        svgaStatusNiu?.showEffect("grab_music_show_niu.svga", null)
        svgaStatusNiu?.setmLoops(1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes while attached, so refreshGrabMusic receives events only when the panel is on
        // screen.
        EventBusManager.register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the superclass detach, so no event arrives after this view leaves the
        // window.
        EventBusManager.unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Runs on the main thread. Each RefreshGrabMusicEvent refetches the whole state, updates songs
     * and the manager, and replays it through notifyGrabSong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshGrabMusic(event: RefreshGrabMusicEvent) {
        val grabCall = ApiCreator.getDefaultService(GrabApi::class.java).getRoomGrabInfo(LiveRoomHolder.getLiveRoom()?.id)
        grabCall.request {
            onSuccess { _, info ->
                songs = info?.songs
                mDranoLorManager?.setGrabSongs(songs)
                notifyGrabSong(info)
            }
        }
    }

    /**
     * 刷新房间类型标签
     */
    fun refreshTag() {
        // Re-reads only the tag name; the edit arrow set in initGrab is left as it was.
        tvRoomType?.text = LiveRoomHolder.getLiveRoom()?.ext?.game_card?.tag_name
    }


    /**
     * Popup menu callback. Choosing a category sends selectCategory with the room id and category
     * id, and on success CategoryResponseHandler updates the local selection.
     */
    inner class MenuItemClickListener : PopupMenuListAdapter.MenuItemClickListener {
        override fun onItemClick(
            position: Int,
            menu: GrabCate?
        ) {
            ApiService.getDefaultService(GrabMusicApi::class.java).selectCategory(
                FriendLiveRoomManager.getLiveRoom()?.id,
                menu?.id
            ).doRequest {
                onSuccess(CategoryResponseHandler(menu))
            }
        }

        inner class CategoryResponseHandler(private val cate: GrabCate?) :
            (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
            override fun invoke(call: Call<ResponseBaseBean<Any>>, body: Any?) {
                // Marks only the chosen category as selected; a null cate clears every entry
                // unless one of them also has a null id.
                this@GrabMusicContainerView.menuList?.forEach { menu ->
                    menu.isSelected = cate?.id == menu.id
                }
                // Stores the new mode for the next start event and shows the category image, with
                // the logo as fallback.
                grabMusicMode = cate?.id
                ImageLoader.load(
                    this@GrabMusicContainerView.mIvGo,
                    cate?.img_url,
                    R.drawable.grab_music_logo,
                    false
                )
            }
        }

    }

    /**
     * Opens the member info route with the member's id; a null member or id navigates nowhere.
     */
    class GrabSuccessfullyClickListener(private val member: DranoLorMember?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    /**
     * Opens the member info route for the helper's id; nothing happens when the info or helper id
     * is null.
     */
    class HelpSingingOrEndHelpClickListener2(private val info: RoomGrabMusicInfo?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            info?.help_member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    /**
     * Same behaviour as HelpSingingOrEndHelpClickListener2: navigates to the helper's member info
     * when an id is present.
     */
    class HelpSingingOrEndHelpClickListener6(private val info: RoomGrabMusicInfo?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            info?.help_member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    /**
     * Opens the member info route for the grabber's id, skipped when it is null.
     */
    class HelpSingingOrEndGrabClickListener(private val info: RoomGrabMusicInfo?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            info?.grab_member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    /**
     * Request block that registers GrabMusicResponseHandler as the success handler of a
     * RoomGrabMusicInfo request.
     */
    inner class GrabMusicRequestHandler : (RequestCallback<RoomGrabMusicInfo>) -> Unit {
        override fun invoke(callback: RequestCallback<RoomGrabMusicInfo>) {
            callback.onSuccess(GrabMusicResponseHandler())
        }

        inner class GrabMusicResponseHandler : (Call<ResponseBaseBean<RoomGrabMusicInfo>>, RoomGrabMusicInfo?) -> Unit {
            override fun invoke(
                call: Call<ResponseBaseBean<RoomGrabMusicInfo>>,
                info: RoomGrabMusicInfo?
            ) {
                // A null body is ignored. Otherwise songs are replaced and sent to the manager
                // through updateSongs.
                info ?: return
                songs = info.songs
                mDranoLorManager?.updateSongs(songs)
                // The same playing rule as notifyGrabSong: only the four lobby-like states count
                // as not playing, and the result is broadcast.
                GrabGameState.isPlaying =
                    "change_song_category" != info.grabType
                            && "round_waiting" != info.grabType
                            && "round_preparing" != info.grabType
                            && "round_end" != info.grabType
                EventBusManager.post(GrabGameStateEvent(GrabGameState.isPlaying ?: false))
                // 取当前用户最后一条记录的次数
                var liftCount = 0
                info.life_score_info?.forEach {
                    if (it.id == AccountUtil.getMemberId()) {
                        liftCount = it.current_lift_count ?: 0
                    }
                }
                // A member missing from the room, or with a null flag, counts as not ready.
                val isMicReady =
                    FriendLiveRoomManager.getLiveRoom()?.getMemberById(AccountUtil.getMemberId())?.is_mic_ready ?: false
                if (GrabGameState.isPlaying == true && isMicReady) {
                    this@GrabMusicContainerView.notifySmz(liftCount)
                }
                when (info.grabType) {
                    "grab_waiting" -> {
                        val usedTime = info.used_time ?: 0L
                        if (isMicReady && liftCount > 0) {
                            // The same timing as showRoundWating with the test reversed. used_time
                            // 0 or 3200 calls at once, while 1200 waits 1800 ms. Without readiness
                            // or lives, grab_waiting makes no call.
                            if (1 > usedTime || 2999 < usedTime) {
                                mItemGetRoomListener?.onShowNiuAndGrab(
                                    info
                                )
                            } else {
                                TaskUtil.initDelayed(3000 - usedTime, GrabDelayedShowAction(info))
                            }
                        }
                    }
                    else -> {
                        mItemGetRoomListener?.onShowNiuAndGrab(info)
                    }
                }
            }

            inner class GrabDelayedShowAction(private val info: RoomGrabMusicInfo?) :
                () -> Unit {
                override fun invoke() {
                    // Marks the round as past its 3000 ms start before forwarding, the same as the
                    // delayed path in showRoundWating.
                    info?.used_time = 3000L
                    mItemGetRoomListener?.onShowNiuAndGrab(info)
                }
            }

        }
    }

    private class ScoreListFragmentAction(private val info: RoomGrabMusicInfo) :
        (DialogBuilder) -> Unit {
        /**
         * Builds SingScoreListFragment with the game_ord from the state in its arguments and makes
         * the dialog non-cancelable.
         */
        override fun invoke(builder: DialogBuilder) {
            val trample = SingScoreListFragment()
            val bundle = Bundle()
            bundle.putString("", this.info.game_ord)
            trample.arguments = bundle
            builder.setFragment(trample)
            builder.setCancelable(false)
        }
    }


    private class AudioRecordingCallback(
        private val recordingFile: () -> String?,
        val info: RoomGrabMusicInfo,
        val view: GrabMusicContainerView
    ) :
        (Int?) -> Unit {


        override fun invoke(code: Int?) {
            // Code 1 stops recording and uploads the result for the grabber's id. A failed stop
            // uploads nothing, and any other code just stops recording.
            if (1 == code) {
                view.mAgoraManager?.stopAudioRecording(object : (Boolean, String) -> Unit {
                    override fun invoke(result: Boolean, filePath: String) {
                        if (!result) {
                            return
                        }
                        // An empty reported path falls back to the supplier's path, read only at
                        // this point.
                        val path = if (TextUtil.isEmpty(filePath)) recordingFile.invoke() else filePath
                        view.uploadAac(
                            File(path),
                            info.grab_member?.id
                        )
                    }
                })
            } else {
                view.mAgoraManager?.stopAudioRecording()
            }
        }
    }

    private class CardSlideOutAction(private val info: RoomGrabMusicInfo?,
                                     private val view: GrabMusicContainerView) : () -> Unit {
        override fun invoke() {
            // Slides the card 1000 px up over 300 ms.
            ObjectAnimator.ofFloat(view.mLlCard, "translationY", 0f, -1000f).let {
                it.duration = 300
                it.start()
                // The listener is added right after start but before any frame runs, so it still
                // receives the end callback.
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // singingOrEnd runs only if the state is still singing_or_listening when
                        // the slide ends; any other state leaves the view as it is.
                        if ("singing_or_listening" != view.grabType) return
                        view.singingOrEnd(info)
                    }
                })
            }
        }
    }

    /**
     * Expects PublicLiveMicStateInfo elements, casting both sides, and orders them ascending by
     * mic_num, with null numbers first.
     */
    private class MicNumComparator<T> : Comparator<T> {
        // 升序
        override fun compare(o1: T, o2: T): Int =
            compareValues((o1 as PublicLiveMicStateInfo).mic_num, (o2 as PublicLiveMicStateInfo).mic_num)
    }
}
