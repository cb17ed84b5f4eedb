/*
 * Lays out a nine-seat voice room panel with a stay-time clock, a music bar, a family-room entry
 * and six connector views that show the relation between neighbouring seated members. Callers push
 * seat state through bindAllData. It binds each seat item, copies the seated members into the
 * connectors, and then either reloads or just redisplays their relations. It finishes by restyling
 * from the room's show_type and refreshing the song bar. The shared DranoLorState room supplies
 * the switch time, theme type, song and family id, and seat clicks go to the listener set by
 * setItemOperateListener. While the view is attached, a main-thread handler ticks the clock once a
 * second.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.charset.parseIntOrNull
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.dranolor.listener.LiveMemberClickListener
import app.dranolor.mic.DranoLorMicManager
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.log4.Logger2
import app.router.Router2
import app.text.isNullish
import app.util.dpToPx
import app.util.TimeFormatter as DateUtils
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainCountDownView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import dranolor.room2.IntimacyRelationCache
import session.UserSession
import java.util.Date

class PublicLiveWhiteRoomFamilyNineMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Log tag for the Logger2 calls in this class.
     */
    val TAG = "PublicLiveFamilyNineMicContainer"
    /**
     * Root returned by View.inflate; the child lookups in init go through it.
     */
    private var mView: View? = null

    private var packetRainCountDownView: PublicLivePacketRainCountDownView? = null

    private var familyRoomListEnterView: FamilyRoomListEnterView? = null

    /**
     * Seat views for mic numbers 1 to 9 in order; init stores them in mItemMap under keys one
     * higher than the field suffix.
     */
    var item0: PublicLiveEasyMicItemView? = null
    var item1: PublicLiveEasyMicItemView? = null
    var item2: PublicLiveEasyMicItemView? = null
    var item3: PublicLiveEasyMicItemView? = null
    var item4: PublicLiveEasyMicItemView? = null
    var item5: PublicLiveEasyMicItemView? = null
    var item6: PublicLiveEasyMicItemView? = null
    var item7: PublicLiveEasyMicItemView? = null
    var item8: PublicLiveEasyMicItemView? = null

    /**
     * Chair background images; showStyleWithShowType loads the theme's mic background into all
     * four.
     */
    private var chair2_3: ImageView? = null
    private var chair4_5: ImageView? = null
    private var chair6_7: ImageView? = null
    private var chair8_9: ImageView? = null

    /**
     * Maps mic number (1..9) to seat view. A mic_num missing from server data becomes 0, which has
     * no entry, so calls made for it do nothing.
     */
    private var mItemMap: HashMap<Int, PublicLiveEasyMicItemView?> = HashMap()

    private var musicLayout: ViewGroup? = null

    private var timeLayout: ViewGroup? = null

    private var tv_time_stay: TextView? = null
    private var tv_time_current: TextView? = null


    private var svgaMusicIcon: UiKitSVGAImageView? = null

    private var iv_next_song: ImageView? = null
    private var iv_add_song: ImageView? = null

    private var tv_song_name: TextView? = null

    private var clIntimacyTop: ConstraintLayout? = null
    private var clIntimacyBottom: ConstraintLayout? = null
    private var mSelfId: String? = null

    /**
     * Connector views between adjacent seats; the digits name the two seats each one links.
     */
    private var flIntimacy12: PublicLiveIntimacyConnectView? = null
    private var flIntimacy23: PublicLiveIntimacyConnectView? = null
    private var flIntimacy34: PublicLiveIntimacyConnectView? = null
    private var flIntimacy56: PublicLiveIntimacyConnectView? = null
    private var flIntimacy67: PublicLiveIntimacyConnectView? = null
    private var flIntimacy78: PublicLiveIntimacyConnectView? = null

    /**
     * Maps connector index 1..6 to connector view; bindAllData fills their left and right members
     * from fixed seat pairs.
     */
    private var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView?> = HashMap()

    private var mCurrentMemberList: List<DranoLorMember>? = null
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null
    /**
     * Receiver for seat clicks. It is read at click time, so setting it after binding still takes
     * effect.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    init {
        // With this container passed as root, the layout is attached here and the returned view is
        // the container itself.
        mView = View.inflate(context, ResourceIds2.layoutFamilyNineMic, this)
        packetRainCountDownView = mView?.findViewById(DranoLorApiConstants.packetRainCountDownViewId)

        familyRoomListEnterView = mView?.findViewById(DranoLorApiConstants.familyRoomListEnterViewId)

        item0 = mView?.findViewById(DranoLorApiConstants.item0Id)
        item1 = mView?.findViewById(DranoLorApiConstants.item1Id)
        item2 = mView?.findViewById(DranoLorApiConstants.item2Id)
        item3 = mView?.findViewById(DranoLorApiConstants.item3Id)
        item4 = mView?.findViewById(DranoLorApiConstants.item4Id)
        item5 = mView?.findViewById(DranoLorApiConstants.item5Id)
        item6 = mView?.findViewById(DranoLorApiConstants.item6Id)
        item7 = mView?.findViewById(DranoLorApiConstants.item7Id)
        item8 = mView?.findViewById(DranoLorApiConstants.item8Id)


        chair2_3 = mView?.findViewById<ImageView>(DranoLorApiConstants.chair2_3Id)
        chair4_5 = mView?.findViewById<ImageView>(DranoLorApiConstants.chair4_5Id)
        chair6_7 = mView?.findViewById<ImageView>(DranoLorApiConstants.chair6_7Id)
        chair8_9 = mView?.findViewById<ImageView>(DranoLorApiConstants.chair8_9Id)

        musicLayout = mView?.findViewById(DranoLorApiConstants.musicLayoutId)

        timeLayout = mView?.findViewById(DranoLorApiConstants.timeLayoutId)
        tv_time_stay = mView?.findViewById(DranoLorApiConstants.tvTimeStayId)
        tv_time_current = mView?.findViewById(DranoLorApiConstants.tvTimeCurrentId)

        svgaMusicIcon = mView?.findViewById(DranoLorApiConstants.svgaMusicIconId)

        iv_next_song = mView?.findViewById(DranoLorApiConstants.ivNextSongId)

        iv_add_song = mView?.findViewById(DranoLorApiConstants.ivAddSongId)

        tv_song_name = mView?.findViewById(DranoLorApiConstants.tvSongNameId)

        // The key is the mic number as sent in PublicLiveMicStateInfo.mic_num, so item0 answers to
        // mic 1.
        mItemMap[1] = item0
        mItemMap[2] = item1
        mItemMap[3] = item2
        mItemMap[4] = item3
        mItemMap[5] = item4
        mItemMap[6] = item5
        mItemMap[7] = item6
        mItemMap[8] = item7
        mItemMap[9] = item8

        // Both branches size every seat the same way: a 44dp avatar with 9dp and 4dp margins, and
        // a 12dp mic-closed badge inset 8dp from the right and bottom. The params are assigned
        // back so the new size and margins are applied.
        mItemMap.forEach { (t, u) ->
            if (t == 1) {
                u?.setAvatarSize(44.dpToPx())
                u?.avatarView()?.setAvatarMargin(9.dpToPx(), 4.dpToPx())
                val parmas = u?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
                parmas?.rightMargin = 8.dpToPx()
                parmas?.bottomMargin = 8.dpToPx()
                parmas?.width = 12.dpToPx()
                parmas?.height = 12.dpToPx()
                u?.micCloseView()?.layoutParams = parmas
            } else {
                u?.setAvatarSize(44.dpToPx())
                u?.avatarView()?.setAvatarMargin(9.dpToPx(), 4.dpToPx())
                val parmas = u?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
                parmas?.rightMargin = 8.dpToPx()
                parmas?.bottomMargin = 8.dpToPx()
                parmas?.width = 12.dpToPx()
                parmas?.height = 12.dpToPx()
                u?.micCloseView()?.layoutParams = parmas
            }
        }

        clIntimacyTop = mView?.findViewById<ConstraintLayout>(DranoLorApiConstants.clIntimacyTopId)
        clIntimacyBottom = mView?.findViewById<ConstraintLayout>(DranoLorApiConstants.clIntimacyBottomId)

        // Needs familyRoomListEnterView, which is looked up above.
        initFamilyEnter()

        mSelfId = UserSession.currentUserId()

        flIntimacy12 = mView?.findViewById<PublicLiveIntimacyConnectView>(DranoLorApiConstants.flIntimacy12Id)
        flIntimacy23 = mView?.findViewById<PublicLiveIntimacyConnectView>(DranoLorApiConstants.flIntimacy23Id)
        flIntimacy34 = mView?.findViewById<PublicLiveIntimacyConnectView>(DranoLorApiConstants.flIntimacy34Id)

        flIntimacy56 = mView?.findViewById<PublicLiveIntimacyConnectView>(DranoLorApiConstants.flIntimacy56Id)
        flIntimacy67 = mView?.findViewById<PublicLiveIntimacyConnectView>(DranoLorApiConstants.flIntimacy67Id)
        flIntimacy78 = mView?.findViewById<PublicLiveIntimacyConnectView>(DranoLorApiConstants.flIntimacy78Id)


        // Indexes 1 to 3 hold the top row connectors and 4 to 6 the bottom row; see bindAllData
        // for the seat pairs.
        mIntimacyMap[1] = flIntimacy12
        mIntimacyMap[2] = flIntimacy23
        mIntimacyMap[3] = flIntimacy34

        mIntimacyMap[4] = flIntimacy56
        mIntimacyMap[5] = flIntimacy67
        mIntimacyMap[6] = flIntimacy78

    }

    /**
     * Opens the family member room route with the current live room id as family_id; a null or
     * non-numeric id sends 0.
     */
    private fun initFamilyEnter() {
        familyRoomListEnterView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router2.build3("/family/member/room")
                    .addParameter(
                        "family_id",
                        (DranoLorState.instance.liveRoom?.id?.parseIntOrNull() ?: 0)
                    ) // 家族id
                    .addParameter("show_dialog", true)
                    .execute()
            }
        })
    }


    /**
     * Removes pending ticks so the handler does not keep running the clock for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    /**
     * Starts the clock on each attach, matching the stop on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startCountDown()
    }

    /**
     * Main-looper handler, so the runnable can update the TextViews directly.
     */
    private val mCountdownHandler = Handler(Looper.getMainLooper())
    /**
     * Each tick shows the elapsed time since the room's switch_time and the current wall time,
     * then reposts itself after one second, so it repeats until stopCountDown clears it.
     */
    private val countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            val switchTime = System.currentTimeMillis()
            // switch_time is in seconds and is scaled to milliseconds below; a missing value is
            // taken as 0.
            val time = DranoLorState.instance.liveRoom?.switch_time ?: 0L
            val diffMs = switchTime - (time * 1000)
            val totalSeconds = diffMs / 1000

            // Hours do not wrap at 24. Example: 3725 seconds gives 1 hour, (3725 - 3600) / 60 = 2
            // minutes and 3725 % 60 = 5 seconds, shown as 1:02:05.
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds - (hours * 3600)) / 60
            val seconds = totalSeconds % 60

            tv_time_current?.text =
                "$hours:${if (minutes >= 10) minutes else "0$minutes"}:${if (seconds >= 10) seconds else "0$seconds"}"
            // Wall-clock time as hours and minutes.
            tv_time_stay?.text = DateUtils.formatDate(Date(), "HH:mm")
            mCountdownHandler.postDelayed(this, 1000)

        }
    }

    /**
     * Clears any pending tick before posting one, so a repeated attach does not start a second
     * tick chain.
     */
    private fun startCountDown() {
        // 启动倒计时任务
        mCountdownHandler.removeCallbacks(countDownRunnable)
        mCountdownHandler.post(countDownRunnable)

    }

    private fun stopCountDown() {
        // A null token removes every pending callback and message of this handler, which is only
        // ever given countDownRunnable.
        mCountdownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 绑定数据列表，给队列在线成员和麦位状态信息
     * [memberList]成员列表
     * [micStateList]麦位状态列表
     */
    fun bindAllData(
        memberList: List<DranoLorMember>?,
        micStateList: List<PublicLiveMicStateInfo>?,
        isSpeaking: Boolean,
        isOwner: Boolean = false,
        isRefreshRelation: Boolean = false
    ) {
        this.mCurrentMemberList = memberList
        this.mCurrentMicStateList = micStateList

        // A null or empty state list clears all nine seats, and each seat keeps its previous mic
        // state object.
        if (micStateList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            // Only seats named in the list are touched; seats absent from it keep what they showed
            // before.
            micStateList.forEach { item ->
                if (!item.uid.isNullish()) {
                    // Members are matched by id against the seat's uid, and the first match wins.
                    val member = memberList?.find { m -> m.id == item.uid }
                    if (member != null) {
                        bindData(item, member, isSpeaking, isOwner, isRefreshRelation)
                    } else {
                        resetTargetItem(item)
                        bindData(item, null, isSpeaking, isRefreshRelations = isRefreshRelation)
                    }
                } else {
                    // For an empty seat, state 2 shows it locked and any other state clears it;
                    // both then bind with no member.
                    if (item.state == 2) {
                        lockTargetItem(item)
                    } else {
                        resetTargetItem(item)
                    }
                    bindData(item, null, isSpeaking, isRefreshRelations = isRefreshRelation)
                }
            }
        }

        // Must run after the seats are bound, because each connector takes the member its seat
        // reports through getBindData. Connector 1 links seats 2 and 3, 2 links 3 and 4, 3 links 4
        // and 5, 4 links 6 and 7, 5 links 7 and 8, and 6 links 8 and 9. Seat 1 and the gap between
        // seats 5 and 6 have no connector.
        mIntimacyMap[1]?.mLeftMember =
            mItemMap[2]?.getBindData()
        mIntimacyMap[1]?.mRightMember =
            mItemMap[3]?.getBindData()

        mIntimacyMap[2]?.mLeftMember =
            mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mRightMember =
            mItemMap[4]?.getBindData()

        mIntimacyMap[3]?.mLeftMember =
            mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mRightMember =
            mItemMap[5]?.getBindData()

        mIntimacyMap[4]?.mLeftMember =
            mItemMap[6]?.getBindData()
        mIntimacyMap[4]?.mRightMember =
            mItemMap[7]?.getBindData()


        mIntimacyMap[5]?.mLeftMember =
            mItemMap[7]?.getBindData()
        mIntimacyMap[5]?.mRightMember =
            mItemMap[8]?.getBindData()

        mIntimacyMap[6]?.mLeftMember =
            mItemMap[8]?.getBindData()
        mIntimacyMap[6]?.mRightMember =
            mItemMap[9]?.getBindData()

        // 如果是主动刷新
        if (isRefreshRelation) {
            // A refresh reloads relations for the filled pairs and redraws when the load reports a
            // change; the other branch redraws at once from what findPairRelation returns.
            refreshAllRelations()
        } else {
            // 被动显示
            bindAllRelations()
        }

        // Theme and song bar are refreshed on every bind from the shared room state, not from the
        // arguments.
        showStyleWithShowType(DranoLorState.instance.liveRoom?.show_type)
        showSongInfo(DranoLorState.instance.liveRoom?.songInfo)
    }

    /**
     * 重置数据列表
     */
    private fun resetAllItem() {
        // The map key serves as the mic number and key - 1 as the index; each seat is passed its
        // current mic state object.
        mItemMap.entries.forEach { entry ->
            entry.value?.resetData(entry.key, entry.key - 1, entry.value?.mMicStateInfo, true)
            // The listener is built per seat, so each click carries that seat's mic number.
            entry.value?.setItemOperateListener(object :
                PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(
                    member: DranoLorMember?,
                    micState: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(entry.key, member, micState)
                }
            })
        }
    }

    /**
     * 重置指定位置的item
     */
    private fun resetTargetItem(item: PublicLiveMicStateInfo?) {
        // A missing mic_num becomes 0, which has no seat, so nothing is reset.
        val micNum = item?.mic_num ?: 0
        mItemMap[micNum]?.resetData(micNum, micNum - 1, item, true)
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(
                member: DranoLorMember?,
                micState: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum, member, micState)
            }
        })
    }

    private fun lockTargetItem(item: PublicLiveMicStateInfo?) {
        val micNum = item?.mic_num ?: 0
        // Uses the same numbering as resetTargetItem: mic number plus the zero-based index micNum
        // - 1.
        mItemMap[micNum]?.lock(micNum, micNum - 1, item, true)
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(
                member: DranoLorMember?,
                micState: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum, member, micState)
            }
        })
    }

    private fun refreshAllRelations() {
        // Collects the ids of both members of each connector whose two sides are filled, in pair
        // order. A seat shared by two pairs is added twice: seats 2, 3 and 4 held by a, b and c
        // give [a, b, b, c].
        val uids = arrayListOf<String?>()
        mIntimacyMap.entries.map { it.value }
            .filter { it?.mLeftMember != null && it.mRightMember != null }.forEach {
                uids.add(it?.mLeftMember?.id)
                uids.add(it?.mRightMember?.id)
            }
        // 刷新
        IntimacyRelationCache.loadRelations(uids) { isRefresh, model ->
            if (isRefresh) {
                // Redraws every connector only when the load callback reports a refresh.
                bindAllRelations()
            }
        }
    }

    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        // A connector with either side empty is cleared and hidden. A full one is shown at once
        // and bound when findPairRelation calls back; its flags report success and whether the
        // answer came from the local cache.
        mIntimacyMap.forEach { (t, u) ->
            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy$t::left=${u?.mLeftMember?.nickname},right=${u?.mRightMember?.nickname}"
            )
            if (u?.mLeftMember == null || u.mRightMember == null) {
                u?.bind(null)
                u?.visibility = View.GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy$t gone")
            } else {
                u.visibility = View.VISIBLE
                // The !! are covered by the null check above, and the callback binds whatever
                // model it receives, whatever the isSuccess flag.
                IntimacyRelationCache.findPairRelation(
                    Pair(
                        u.mLeftMember!!,
                        u.mRightMember!!
                    )
                ) { isSuccess, isLocal, model ->
                    u.bind(model)
                    Logger2.info(
                        TAG,
                        "bindAllRelations::flIntimacy$t show::success:${isSuccess},cached:${isLocal}"
                    )
                }
            }
        }
    }

    /**
     * Binds one seat by its mic number and rewires its click listener, which reads
     * mOperateListener at click time.
     */
    private fun bindData(
        micState: PublicLiveMicStateInfo?,
        member: DranoLorMember?,
        isSpeaking: Boolean,
        isOwner: Boolean = false,
        isRefreshRelations: Boolean = false
    ) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        val micNum = micState?.mic_num ?: 0
        mItemMap[micNum]?.bindData(member, isSpeaking, micState, isOwner)
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(
                member: DranoLorMember?,
                micState: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum, member, micState)
            }
        })
    }

    private fun showStyleWithShowType(showType: Int?) {
        // The theme is the first white_room_decorate_resource_list entry whose show_type matches;
        // a missing config or no match skips the chair step.
        val voiceLiveTheme = (ConfigManager.getModuleConfigPref()
            .get() as AppConfiguration?)?.tt_res_config?.white_room_decorate_resource_list?.find { it.show_type == showType }

        if (voiceLiveTheme != null) {
            // An empty URL leaves the chairs with whatever image they already had.
            if (!voiceLiveTheme.mic_background_url.isNullOrEmpty()) {
                ImageLoader.loadImage(
                    chair2_3,
                    voiceLiveTheme.mic_background_url
                )
                ImageLoader.loadImage(
                    chair4_5,
                    voiceLiveTheme.mic_background_url
                )
                ImageLoader.loadImage(
                    chair6_7,
                    voiceLiveTheme.mic_background_url
                )
                ImageLoader.loadImage(
                    chair8_9,
                    voiceLiveTheme.mic_background_url
                )

            }
        }


        // The defaults cover type 20, null and any unlisted type; types 21, 22 and 23 each have
        // their own pair of backgrounds.
        var musicBackground = ResourceIds.musicBgDefault
        var timeBackground = ResourceIds.timeBgDefault
        when (showType) {
            20 -> {

                musicBackground = ResourceIds.musicBgDefault
                timeBackground = ResourceIds.timeBgDefault

            }

            21 -> {

                musicBackground = ResourceIds.musicBgShowType21
                timeBackground = ResourceIds.timeBgShowType21

            }

            22 -> {

                musicBackground = ResourceIds.musicBgShowType22
                timeBackground = ResourceIds.timeBgShowType22

            }

            23 -> {

                musicBackground = ResourceIds.musicBgShowType23
                timeBackground = ResourceIds.timeBgShowType23
            }
        }

        musicLayout?.setBackgroundResource(musicBackground)
        timeLayout?.setBackgroundResource(timeBackground)
    }

    /**
     * Returns a screen point near the pet of a visible connector whose relation holds petId, or
     * null if none matches.
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        // 遍历全部亲密关系，取最后一个匹配的位置
        var position: Pair<Int, Int>? = null
        // The loop does not stop at the first hit, so the last match in the map's iteration order
        // is kept.
        for (entry in mIntimacyMap.entries) {
            val intimacyConnectView = entry.value
            val index = entry.key
            val intimacyData = intimacyConnectView?.getIntimacyData()
            Logger2.info(
                TAG,
                "findPetPosition::index:${index}::petId:${petId},intimacyData:${intimacyData?.pet?.pet_id},uids:${intimacyData?.uids},leftMember:${intimacyConnectView?.mLeftMember?.id},rightMember:${intimacyConnectView?.mRightMember?.id}"
            )
            if (intimacyConnectView?.visibility == View.VISIBLE && intimacyData?.pet?.pet_id == petId) {

                val location = IntArray(2)

                // If there is no spine view the array stays zero, and the result is just the 36dp
                // and 20dp offset.
                intimacyConnectView.getSpineView()?.getLocationOnScreen(location)
                // Offsets the spine view's top-left corner by 36dp to the right and 20dp down.
                position = Pair(location[0] + 36.dpToPx(), location[1] + 20.dpToPx())

            }
        }
        return position
    }

    /**
     * 播放表情
     * [targetId] 目标id
     * [svgaName] svga的文件名
     * [resultResId] 结果的图片资源id
     * [gifUrl] gif地址
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        // Seats with no bound id are skipped, so a null or empty targetId reaches no seat; every
        // seat bound to targetId plays the expression.
        mItemMap.entries.filter { entry ->
            !entry.value?.getBindData()?.id.isNullish()
        }.forEach { entry ->
            if (entry.value?.getBindData()?.id == targetId) {
                entry.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }

    /**
     * 释放各麦位的Gtv
     */
    fun releaseGtv() {
        // Forwards the release to every seat.
        mItemMap.forEach { (t, u) ->
            u?.releaseGtv()
        }
    }

    /**
     * 释放红包雨控件
     */
    fun releasePacketRainView() {
        // Forwards the release to the packet rain countdown view, if the layout provided one.
        packetRainCountDownView?.release()
    }

    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * 显示Buff
     */
    fun showBuff(targetId: String?, buff: SkillBuffBean?) {
        // Uses the same matching as showRandomExpression: only seats whose bound member id equals
        // targetId get the buff.
        mItemMap.entries.filter { entry ->
            !entry.value?.getBindData()?.id.isNullish()
        }.forEach { entry ->
            if (entry.value?.getBindData()?.id == targetId) {
                entry.value?.showBuff(buff)
            }
        }
    }

    /**
     * 隐藏Buff
     */
    fun hiddenBuff(targetId: String?) {
        // Uses the same matching, and hides the buff on each seat bound to targetId.
        mItemMap.entries.filter { entry ->
            !entry.value?.getBindData()?.id.isNullish()
        }.forEach { entry ->
            if (entry.value?.getBindData()?.id == targetId) {
                entry.value?.hiddenBuff()
            }
        }
    }

    /**
     * 通知正在说话的成员所在麦位播放声音效果
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {

        // Scans all nine seats for each id, so an id listed twice triggers its seat's effect twice
        // and an id with no seat is ignored.
        speakIds.forEach { id ->
            val entries = mItemMap.entries
            entries.forEach { entry ->
                if (entry.value?.getBindData()?.id == id) {
                    entry.value?.notifySoundEffect()
                }
            }
        }

    }

    /**
     * Only the connectors are torn down here; the clock stops on detach instead.
     */
    fun onDestroy() {
        mIntimacyMap.forEach { (t, u) ->
            u?.onDestroy()
        }
    }

    fun showSongInfo(songInfo: SongInfo?) {
        // -1 asks for endless looping of the play-state animation, which is restarted on every
        // call whether or not a song plays.
        svgaMusicIcon?.setmLoops(-1)
        svgaMusicIcon?.showEffect("public_live_music_play_state.svga", null)

        if (songInfo?.isPlaying == true) {
            // Marquee scrolling in a TextView runs only while the view is selected, hence the
            // flags set with it.
            tv_song_name?.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            tv_song_name?.isSelected = true
            tv_song_name?.isFocusable = true
            tv_song_name?.isFocusableInTouchMode = true

            // Joins the title and singer with "-": name "A" and singer "B" show "A-B", a nullish
            // singer shows just "A", and a null name gives an empty title part.
            tv_song_name?.text = (songInfo.name ?: "") + if (!songInfo.singer.isNullish()) {
                "-" + songInfo.singer
            } else {
                ""
            }
        } else {
            // Placeholder shown when no song is playing or songInfo is null.
            tv_song_name?.text = "暂无歌曲"
        }

        // These listeners are reassigned on each call. Opening the music panel needs the music
        // switch on and the room owner present.
        svgaMusicIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

                if (!getMusicSwitch()) {
                    return
                }

                if (DranoLorState.instance.liveRoom?.checkOwnerIsInRoom() != true) return
                NavManager.instance.navigate(
                    MusicPlayTabFragment.newInstance()
                )
            }

        })

        iv_add_song?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

                if (!getMusicSwitch()) {
                    return
                }

                if (DranoLorState.instance.liveRoom?.checkOwnerIsInRoom() != true) return

                NavManager.instance.navigate(
                    MusicPlayTabFragment.newInstance()
                )
            }
        })

        iv_next_song?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

                if (!getMusicSwitch()) {
                    return
                }

                // Skipping needs mic control for the current user; with no user id the check
                // receives an empty string.
                if (!DranoLorMicManager.hasMicControl(UserSession.currentUserId() ?: "")) {
                    ToastUtils.showToast("暂无权限操作")
                    return
                }

                // Nothing happens if the room manager or its live helper is null.
                DranoLorState.instance.roomManager?.liveHelper?.playNext()
            }
        })
    }

    private fun getMusicSwitch(): Boolean {
        // True only when every step of the config path exists and android_switch_new is true; any
        // null along the way gives false.
        val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val musicSwitch =
            appConfig?.live_room_setting?.room_music_switch?.android_switch_new == true
        return musicSwitch
    }

}
