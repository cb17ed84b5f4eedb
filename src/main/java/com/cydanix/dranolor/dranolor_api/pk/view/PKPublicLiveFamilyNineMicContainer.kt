/*
 * Renders a two-sided PK panel: a top bar, a score bar, nine mic seats per side, contribution
 * rankings and intimacy links between neighbouring seats on the own side. All data is read from
 * DranoLorState.liveRoom: the own room fills mItemMap and the pk_room fills mItemMapOther. Both
 * maps key seats by mic number 1 to 9, mapped to item0 to item8. refreshAllData runs own seats,
 * opponent seats, the score bar and the countdown in that order. After own seats are bound, the
 * six intimacy views are fed the members of seat pairs 2-3, 3-4, 4-5, 6-7, 7-8 and 8-9, then shown
 * or hidden. The countdown reschedules itself once per second on a main-looper Handler until
 * release or stopCountDown removes it.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import com.cydanix.dranolor.dranolor_api.pk.adapter.PKContributionRankListAdapter
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView
import com.cydanix.hide
import com.cydanix.show
import dranolor.room2.IntimacyRelationCache
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.log4.Logger2
import pk.PkServiceManager
import session.UserSession
import app.text.isNullish
import time.TimeUtils
import app.util.dpToPx

class PKPublicLiveFamilyNineMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Kept internal rather than private so that the nested IntimacyBindCallback can log under the
     * same tag through its parent reference.
     */
    internal val TAG = "PKPublicLiveFamilyNineMicContainer"
    /**
     * Upper and lower bounds for the own side's share of the score bar. They keep each side at
     * least about a third of the bar, however lopsided the scores are.
     */
    private val MAX_PROGRESS = 0.66f
    private val MIN_PROGRESS = 0.34f
    /**
     * Own side's share of the bar, from 0 to 1. It starts at 0.5, an even split, and is only
     * written through setMCurrentProgress.
     */
    private var mCurrentProgress = 0.5f
    private var mView: View? = null
    private var layout_top_rules: ConstraintLayout? = null
    private var tv_rules: TextView? = null // 规则
    private var tv_stop_pk: TextView? = null // 结束
    private var iv_top_pk_tag: ImageView? = null // pk标签
    private var iv_open_mic_other: ImageView? = null // 对方麦位开关
    private var tv_count_down: TextView? = null // 倒计时
    private var tv_add_time: TextView? = null // 加时提示
    private var tv_goto_other: TextView? = null // 跳转对方房间
    private var pk_progress_view: PKProgressView? = null // 进度view
    private var tv_progress_value_left: TextView? = null // 左侧我方分数
    private var tv_progress_value_right: TextView? = null // 右侧对方分数
    private var iv_progres_pk_result_left: ImageView? = null // 左边进度胜负
    private var iv_progres_pk_result_right: ImageView? = null // 右边进度胜负
    private var iv_pk_progress_anchor: ImageView? = null // 进度动画view
    /**
     * Own-side seat views, public so that callers can reach individual seats. Each one is also
     * stored in mItemMap under its mic number, which is its index plus one.
     */
    var item0 : PublicLiveEasyMicItemView? = null
    var item1 : PublicLiveEasyMicItemView? = null
    var item2 : PublicLiveEasyMicItemView? = null
    var item3 : PublicLiveEasyMicItemView? = null
    var item4 : PublicLiveEasyMicItemView? = null
    var item5 : PublicLiveEasyMicItemView? = null
    var item6 : PublicLiveEasyMicItemView? = null
    var item7 : PublicLiveEasyMicItemView? = null
    var item8 : PublicLiveEasyMicItemView? = null
    /**
     * Created lazily on first access, which happens in init when it is attached to the
     * RecyclerView. The true flag marks the own-side list and the other adapter passes false.
     */
    private val pkContributionRankAdapterMine : PKContributionRankListAdapter? by lazy { PKContributionRankListAdapter(true) }
    private var rvContributionRankMine : RecyclerView? = null
    /**
     * Opponent seats keyed by mic number 1 to 9. These seats are bound without click listeners, so
     * tapping an opponent seat reaches no LiveMemberClickListener.
     */
    private var mItemMapOther: HashMap<Int, PublicLiveEasyMicItemView?> = HashMap()
    private var item0Other : PublicLiveEasyMicItemView? = null
    private var item1Other : PublicLiveEasyMicItemView? = null
    private var item2Other : PublicLiveEasyMicItemView? = null
    private var item3Other : PublicLiveEasyMicItemView? = null
    private var item4Other : PublicLiveEasyMicItemView? = null
    private var item5Other : PublicLiveEasyMicItemView? = null
    private var item6Other : PublicLiveEasyMicItemView? = null
    private var item7Other : PublicLiveEasyMicItemView? = null
    private var item8Other : PublicLiveEasyMicItemView? = null
    private val pkContributionRankAdapterOther: PKContributionRankListAdapter? by lazy { PKContributionRankListAdapter(false) }
    private var rvContributionRankOther : RecyclerView? = null
    private var clIntimacyTop : ConstraintLayout? = null
    private var clIntimacyBottom : ConstraintLayout? = null
    // 亲密度
    private var flIntimacy12 : PublicLiveIntimacyConnectView? = null
    private var flIntimacy23 : PublicLiveIntimacyConnectView? = null
    private var flIntimacy34 : PublicLiveIntimacyConnectView? = null
    private var flIntimacy56 : PublicLiveIntimacyConnectView? = null
    private var flIntimacy67 : PublicLiveIntimacyConnectView? = null
    private var flIntimacy78 : PublicLiveIntimacyConnectView? = null
    //关系view
    private var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView?> = HashMap()

    /**
     * Own seats keyed by the mic_num the server sends. A mic_num outside 1 to 9, including the 0
     * used when mic info is null, finds no entry, and every lookup then quietly does nothing.
     */
    private var mItemMap : HashMap<Int, PublicLiveEasyMicItemView?> = HashMap()

    /**
     * Bound to the main looper so that the countdown runnable updates tv_count_down on the UI
     * thread, whichever thread calls reStartCountDown.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    private var mSelfId : String?  = null


    /**
     * Receives clicks on own seats. Seat listeners read this field when the click happens, so a
     * listener set after binding still takes effect.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    init {
        // The inflated layout must supply every id looked up below. A missing id leaves that field
        // null, and every later use of it is null-safe, so the view simply stays unconfigured.
        mView = inflate(context, ResourceIds2.layoutPkNineMic, this)
        //上面黑条
        layout_top_rules = mView?.findViewById(DranoLorApiConstants.layoutTopRules)
        tv_rules = mView?.findViewById(DranoLorApiConstants.tvRules)
        tv_stop_pk = mView?.findViewById(DranoLorApiConstants.tvStopPk)
        iv_top_pk_tag = mView?.findViewById(DranoLorApiConstants.ivTopPkTag)
        iv_open_mic_other = mView?.findViewById(DranoLorApiConstants.ivOpenMicOther)
        tv_count_down = mView?.findViewById(DranoLorApiConstants.tvCountDown)
        tv_add_time = mView?.findViewById(DranoLorApiConstants.tvAddTime)
        tv_goto_other = mView?.findViewById(DranoLorApiConstants.tvGotoOther)
        //进度总条
        pk_progress_view = mView?.findViewById(DranoLorApiConstants.pkProgressView)
        tv_progress_value_left = mView?.findViewById(DranoLorApiConstants.tvProgressValueLeft)
        tv_progress_value_right = mView?.findViewById(DranoLorApiConstants.tvProgressValueRight)
        iv_progres_pk_result_left = mView?.findViewById(DranoLorApiConstants.ivProgresPkResultLeft)
        iv_progres_pk_result_right = mView?.findViewById(DranoLorApiConstants.ivProgresPkResultRight)
        iv_pk_progress_anchor = mView?.findViewById(DranoLorApiConstants.ivPkProgressAnchor)
        // 我方麦位
        item0 = mView?.findViewById(DranoLorApiConstants.item0)
        item1 = mView?.findViewById(DranoLorApiConstants.item1)
        item2 = mView?.findViewById(DranoLorApiConstants.item2)
        item3 = mView?.findViewById(DranoLorApiConstants.item3)
        item4 = mView?.findViewById(DranoLorApiConstants.item4)
        item5 = mView?.findViewById(DranoLorApiConstants.item5)
        item6 = mView?.findViewById(DranoLorApiConstants.item6)
        item7 = mView?.findViewById(DranoLorApiConstants.item7)
        item8 = mView?.findViewById(DranoLorApiConstants.item8)
        // 我方贡献榜单
        rvContributionRankMine = mView?.findViewById(DranoLorApiConstants.rvContributionRankMine)
        rvContributionRankMine?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContributionRankMine?.adapter = pkContributionRankAdapterMine
        // 对方麦位
        item0Other = mView?.findViewById(DranoLorApiConstants.item0_other)
        item1Other = mView?.findViewById(DranoLorApiConstants.item1_other)
        item2Other = mView?.findViewById(DranoLorApiConstants.item2_other)
        item3Other = mView?.findViewById(DranoLorApiConstants.item3_other)
        item4Other = mView?.findViewById(DranoLorApiConstants.item4_other)
        item5Other = mView?.findViewById(DranoLorApiConstants.item5_other)
        item6Other = mView?.findViewById(DranoLorApiConstants.item6_other)
        item7Other = mView?.findViewById(DranoLorApiConstants.item7_other)
        item8Other = mView?.findViewById(DranoLorApiConstants.item8_other)
        // 对方贡献榜单
        rvContributionRankOther = mView?.findViewById(DranoLorApiConstants.rvContributionRankOther)
        rvContributionRankOther?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContributionRankOther?.adapter = pkContributionRankAdapterOther

        // Both maps must be filled before the sizing loops below run, because those loops walk the
        // maps rather than the individual fields.
        mItemMapOther[1] = item0Other
        mItemMapOther[2] = item1Other
        mItemMapOther[3] = item2Other
        mItemMapOther[4] = item3Other
        mItemMapOther[5] = item4Other
        mItemMapOther[6] = item5Other
        mItemMapOther[7] = item6Other
        mItemMapOther[8] = item7Other
        mItemMapOther[9] = item8Other

        mItemMap[1] = item0
        mItemMap[2] = item1
        mItemMap[3] = item2
        mItemMap[4] = item3
        mItemMap[5] = item4
        mItemMap[6] = item5
        mItemMap[7] = item6
        mItemMap[8] = item7
        mItemMap[9] = item8
        mItemMap.forEach {
            // 设置麦位大小
            setNormalItemMicSize(it.value)
        }
        mItemMapOther.forEach {
            // 设置麦位大小
            setNormalItemMicSize(it.value)
        }
        clIntimacyTop = mView?.findViewById(DranoLorApiConstants.clIntimacyTop)
        clIntimacyBottom = mView?.findViewById(DranoLorApiConstants.clIntimacyBottom)
        // 亲密度
        flIntimacy12 = mView?.findViewById(DranoLorApiConstants.flIntimacy12)
        flIntimacy23 = mView?.findViewById(DranoLorApiConstants.flIntimacy23)
        flIntimacy34 = mView?.findViewById(DranoLorApiConstants.flIntimacy34)
        flIntimacy56 = mView?.findViewById(DranoLorApiConstants.flIntimacy56)
        flIntimacy67 = mView?.findViewById(DranoLorApiConstants.flIntimacy67)
        flIntimacy78 = mView?.findViewById(DranoLorApiConstants.flIntimacy78)


        mIntimacyMap[1] = flIntimacy12
        mIntimacyMap[2] = flIntimacy23
        mIntimacyMap[3] = flIntimacy34
        mIntimacyMap[4] = flIntimacy56
        mIntimacyMap[5] = flIntimacy67
        mIntimacyMap[6] = flIntimacy78


        // Hands the three bar drawables to the progress view once. Later updates only pass a
        // progress fraction.
        pk_progress_view?.bindData(ResourceIds.progressLeftRes, ResourceIds.progressRightRes, ResourceIds.progressMiddleRes)
        mSelfId = UserSession.getCurrentUserId()

        // Sets up the top bar from whatever room state exists at construction time.
        // reStartCountDown runs this again, so the bar follows later status changes.
        resetTopCountDownView()

    }

    /**
     * Rebuilds the top bar from the room state. When pk_status is 2 the penalty tag is shown and
     * the stop button is hidden for everyone. Otherwise the normal tag is shown, and the stop
     * button appears only if the current user's member entry reports owner or manager. A user
     * missing from the member list counts as not a manager.
     */
    private fun resetTopCountDownView() {
        val ext = DranoLorState.liveRoom?.ext
        val pkStatus = ext?.pk_progress_info?.pk_status
        val pkInProgress = pkStatus == 2
        if (pkInProgress) {
            iv_top_pk_tag?.setImageResource(ResourceIds.pkTagPenalty)
            tv_stop_pk?.hide()
        } else {
            iv_top_pk_tag?.setImageResource(ResourceIds.pkTagNormal)
            val liveRoom = DranoLorState.liveRoom
            val self = liveRoom?.getMemberById(UserSession.getCurrentUserId())
            val isSelfManager = self?.isRoomOwnerOrManager() == true
            if (isSelfManager) {
                tv_stop_pk?.show()
            } else {
                tv_stop_pk?.hide()
            }
        }

        // Click listeners are reassigned on every call, so each call replaces the previous ones
        // instead of stacking them.
        tv_rules?.setOnClickListener(ResetTopCountDownRulesListener())
        val liveRoom = DranoLorState.liveRoom
        // The opponent mic icon reflects only the audio_status held in the room state. It changes
        // on screen only when this method runs again, not directly when the icon is tapped.
        val audioValue = liveRoom?.audio_status == 1
        iv_open_mic_other?.setImageResource(if (audioValue) ResourceIds.audioOnIcon else ResourceIds.audioOffIcon)
        tv_stop_pk?.setOnClickListener(StopPkClickListener())
        iv_open_mic_other?.setOnClickListener(OpenMicClickListener())
        tv_goto_other?.setOnClickListener(ResetTopCountDownParamsListener())
    }


    /**
     * Redraws the score bar. The win and lose badges appear only when pk_status is 2. A pk_result
     * of 1 gives the win badge to the left, own side. Any other value, including null, gives it to
     * the right side.
     */
    fun refreshPkProgressValue () {
        val ext = DranoLorState.liveRoom?.ext
        val pkStatus = ext?.pk_progress_info?.pk_status
        val pkInProgress = (pkStatus == 2)
        if (pkInProgress) {
            iv_progres_pk_result_left?.show()
            iv_progres_pk_result_right?.show()
            val pkResult = DranoLorState.liveRoom?.ext?.pk_progress_info?.pk_result
            // 我方赢
            val isSelfWin = pkResult == 1
            if (isSelfWin) {
                iv_progres_pk_result_left?.setImageResource(ResourceIds.pkWinIcon)
                iv_progres_pk_result_right?.setImageResource(ResourceIds.pkLoseIcon)
            } else {
                iv_progres_pk_result_left?.setImageResource(ResourceIds.pkLoseIcon)
                iv_progres_pk_result_right?.setImageResource(ResourceIds.pkWinIcon)
            }
        } else {
            iv_progres_pk_result_left?.hide()
            iv_progres_pk_result_right?.hide()
        }

        val liveRoom = DranoLorState.liveRoom
        // A missing progress info or score counts as 0 for either side, so a room with no PK data
        // shows an even split.
        val selfScore = liveRoom?.ext?.pk_progress_info?.scores ?: 0L
        val liveRoom1 = DranoLorState.liveRoom
        val otherScore = liveRoom1?.pk_room?.ext?.pk_progress_info?.scores ?: 0L
        // 我方
        tv_progress_value_left?.let {
            // Labels read as title, colon, score. Kotlin's String?.plus turns a null title_theme
            // into the literal text null.
            it.text = DranoLorState.liveRoom?.title_theme + ":" + selfScore
        }
        // 对方
        tv_progress_value_right?.let {
            it.text = DranoLorState.liveRoom?.pk_room?.title_theme + ":" + otherScore
        }

        val pkTotal = selfScore + otherScore
        // Example: self 30 and other 10 gives 30 / 40 = 0.75, which is clamped to 0.66. Self 0 and
        // other 0 skips the division and gives 0.5. The 1f factor makes the division use floating
        // point instead of truncating Long division.
        setMCurrentProgress(if (pkTotal == 0L) 0.5f else (1f * selfScore) / pkTotal)
        pk_progress_view?.updateProgress(mCurrentProgress)

        updateProgressAnchorView(mCurrentProgress)
    }

    /**
     * Centres the anchor image on the boundary between the two bar colours. Example: a container
     * width of 1000 px, progress 0.5 and an anchor width of 40 px give x = 500 - 20 = 480. Before
     * layout both widths are 0, so the anchor is placed at x 0.
     */
    private fun updateProgressAnchorView(progress: Float) {
        this.let {
            val translationX = it.width * progress
            iv_pk_progress_anchor?.x = translationX - (iv_pk_progress_anchor?.width ?: 0) / 2
        }
    }

    private class RulesClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    /**
     * Sends the inverse of the current audio_status for the opponent room id. Example:
     * audio_status 1 (on) sends true. Any other value, or no room at all, sends false. The icon is
     * not changed here.
     */
    private class OpenMicClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val liveRoom = DranoLorState.liveRoom
            val isMicOpen = liveRoom?.audio_status == 1
            val currentMicState = !isMicOpen
            PkServiceManager.getService().forbidPkRoomAudio(liveRoom?.pk_room?.id, currentMicState, false)
        }
    }

    private class GotoOtherClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    /**
     * Asks the PK service to stop the PK for the opponent room id. If no room or pk_room is
     * loaded, that id is null.
     */
    private class StopPkClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            PkServiceManager.getService().stopPK(DranoLorState.liveRoom?.pk_room?.id)
        }
    }


    /**
     * Only stores the listener. Seat listeners created earlier pick it up on their next click
     * because they read the field at click time.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * [IntimacyBindCallback]：亲密关系展示结果回调。
     * 持有容器 [parent] 及对应的 view/position，用于绑定数据并记录日志。
     */
    private class IntimacyBindCallback: (Boolean, Boolean, PersonIntimacyRelationItem?) -> Unit {
        /**
         * The intimacy view this callback fills when the pair lookup answers. position is the
         * mIntimacyMap key and is used only in log lines.
         */
        var view: PublicLiveIntimacyConnectView? = null
        var position: Int  = -1
        private val parent: PKPublicLiveFamilyNineMicContainer

        constructor(
            view: PublicLiveIntimacyConnectView?,
            parent: PKPublicLiveFamilyNineMicContainer,
            position: Int
        ) {
            this.view = view
            this.parent = parent
            this.position = position
        }

        fun invoke(success: Boolean, item: PersonIntimacyRelationItem?) {
            Logger2.info(
                parent.TAG,
                "bindAllRelations :: bindRelation index:$position"
            )
            // 失败是没有model的
            if (!success) {
                return
            }
            view?.bind(item)
        }

        /**
         * [bindIntimacy]：绑定亲密关系视图并记录结果。
         */
        fun bindIntimacy(isSuccess: Boolean, isCache: Boolean, relationItem: PersonIntimacyRelationItem?) {
            view?.bind(relationItem, false)
            Logger2.info(parent.TAG, "bindAllRelations::flIntimacy$position show::success:$isSuccess,cached:$isCache")
        }

        /**
         * The function-type override that IntimacyRelationCache.findPairRelation calls. It
         * forwards to bindIntimacy, which binds the item whatever isSuccess is, so a failed lookup
         * binds whatever item is passed with it.
         */
        override fun invoke(isSuccess: Boolean, isCache: Boolean, relationItem: PersonIntimacyRelationItem?) {
            bindIntimacy(isSuccess, isCache, relationItem)
        }
    }


    // 贡献榜单渲染数据
    fun bindContributionRank(members : List<Member>?) {
        pkContributionRankAdapterMine?.setMembers(members)
    }
    //对方
    fun bindContributionRankOther(members: List<Member>?) {
        pkContributionRankAdapterOther?.setMembers(members)
    }


    /**
     * Binds one own seat by mic_num and then installs a click listener that forwards the same
     * mic_num to mOperateListener. Each call creates a fresh listener, so the newest binding's
     * mic_num is always the one reported.
     */
    private fun bindData(micItemInfo: PublicLiveMicStateInfo?, member : DranoLorMember?, isSelfTeam : Boolean, applyRandom : Boolean = false) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        val micNum = micItemInfo?.mic_num ?: 0
        val item = mItemMap[micNum]
        item?.bindData(member, isSelfTeam, micItemInfo, applyRandom)
        val listener: PublicLiveEasyMicItemView.OnMicItemClickListener = object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            //本地base麦位点击回调
            override fun onMicItemClick(
                member: DranoLorMember?,
                mMicItemInfo: PublicLiveMicStateInfo?
            ) {
                if (mOperateListener != null) {
                    mOperateListener!!.clickRoot(micNum, member, mMicItemInfo)
                }
            }
        }
        mItemMap[micNum]?.setItemOperateListener(listener)
    }


    /**
     * Opponent counterpart of bindData. It binds the data but installs no click listener, so
     * opponent seats report no clicks.
     */
    private fun bindDataOther(micItemInfo: PublicLiveMicStateInfo?, member : DranoLorMember?, isSelfTeam : Boolean, applyRandom : Boolean = false) {
        Logger2.info(TAG, "bindDataOther :: member${member?.nickname}")
        val micNum = micItemInfo?.mic_num ?: 0
        val item = mItemMapOther[micNum]
        item?.bindData(member, isSelfTeam, micItemInfo, applyRandom)
    }

    /**
     * Locks the own seat for this mic_num, passing mic_num and its zero-based index, mic_num - 1.
     * It then installs the same click forwarding as bindData, so locked seats still report clicks.
     */
    private fun lockTargetItem(micItemInfo: PublicLiveMicStateInfo?) {
        val micNum = micItemInfo?.mic_num ?: 0
        mItemMap[micNum]?.lock(micNum,micNum-1,micItemInfo,true)
        val listener: PublicLiveEasyMicItemView.OnMicItemClickListener = object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            //本地base麦位点击回调
            override fun onMicItemClick(
                member: DranoLorMember?,
                mMicItemInfo: PublicLiveMicStateInfo?
            ) {
                if (mOperateListener != null) {
                    mOperateListener!!.clickRoot(micNum, member, mMicItemInfo)
                }
            }
        }
        mItemMap[micNum]?.setItemOperateListener(listener)
    }

    /**
     * Clears one own seat and then hides every intimacy link that touches it, since a pair with an
     * empty side must not stay visible. The branch uses the zero-based index. Example: mic_num 3
     * gives index 2, which hides flIntimacy12 and flIntimacy23, the links of seat 3 to seats 2 and
     * 4. Mic_num 1 gives index 0, matches no branch and hides nothing.
     */
    private fun resetTargetItem(micItemInfo: PublicLiveMicStateInfo?) {
        val micNum = micItemInfo?.mic_num ?: 0
        val itemData = mItemMap[micNum]
        itemData?.resetData(micNum,micNum-1,micItemInfo,true)
        val listener: PublicLiveEasyMicItemView.OnMicItemClickListener = object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            //本地base麦位点击回调
            override fun onMicItemClick(
                member: DranoLorMember?,
                mMicItemInfo: PublicLiveMicStateInfo?
            ) {
                if (mOperateListener != null) {
                    mOperateListener!!.clickRoot(micNum, member, mMicItemInfo)
                }
            }
        }
        mItemMap[micNum]?.setItemOperateListener(listener)
        when(micNum-1) {
            1 -> {
                flIntimacy12?.visibility = View.GONE
            }
            2 -> {
                flIntimacy12?.visibility = View.GONE
                flIntimacy23?.visibility = View.GONE
            }
            3 -> {
                flIntimacy23?.visibility = View.GONE
                flIntimacy34?.visibility = View.GONE
            }
            4 -> {
                flIntimacy34?.visibility = View.GONE
            }
            5 -> {
                flIntimacy56?.visibility = View.GONE
            }
            6 -> {
                flIntimacy56?.visibility = View.GONE
                flIntimacy67?.visibility = View.GONE
            }
            7 -> {
                flIntimacy67?.visibility = View.GONE
                flIntimacy78?.visibility = View.GONE
            }
            8 -> {
                flIntimacy78?.visibility = View.GONE
            }
        }
    }


    /**
     * Clears one opponent seat. The opponent side has no intimacy links to hide.
     */
    private fun resetTargetItemOther(micItemInfo: PublicLiveMicStateInfo?){
        val micNum = micItemInfo?.mic_num ?: 0
        val itemData = mItemMapOther[micNum]
        itemData?.resetData(micNum,micNum-1,micItemInfo,true)
    }

    //全量麦位刷新
    fun refreshMicData(showAnim: Boolean = false) {
        val dranoLorMembers = DranoLorState.liveRoom?.member_list
        val micAreas = DranoLorState.liveRoom?.mic_areas
        if (micAreas == null || micAreas.isEmpty()) {
            resetAllItem()
        } else {
            for (info in micAreas) {
                if (!isNullish(info.uid)) {
                    // 麦上用户面板更新
                    val member = dranoLorMembers?.find { it.id == info.uid }
                    if (member != null) {
                        // 新上麦位数据刷新
                        bindData(info, member, true, false)
                    } else {
                        resetTargetItem(info)
                        bindData(info, null, true)
                    }
                } else {
                    if (info.state != null && info.state == 2) {
                        lockTargetItem(info)
                    } else {
                        resetTargetItem(info)
                    }
                    bindData(info, null, true)
                }
            }
        }
        // Each link's left and right member come from the seats' current bindings. An empty seat
        // therefore yields null, and bindAllRelations then hides that link. Example: key 2 gets
        // seat 3 on the left and seat 4 on the right.
        mIntimacyMap[1]?.mLeftMember = mItemMap[2]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mLeftMember = mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mRightMember = mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mLeftMember = mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mRightMember = mItemMap[5]?.getBindData()
        mIntimacyMap[4]?.mLeftMember = mItemMap[6]?.getBindData()
        mIntimacyMap[4]?.mRightMember = mItemMap[7]?.getBindData()
        mIntimacyMap[5]?.mLeftMember = mItemMap[7]?.getBindData()
        mIntimacyMap[5]?.mRightMember = mItemMap[8]?.getBindData()
        mIntimacyMap[6]?.mLeftMember = mItemMap[8]?.getBindData()
        mIntimacyMap[6]?.mRightMember = mItemMap[9]?.getBindData()
        // With showAnim the relations are fetched from the cache source first and bound only after
        // the fetch succeeds. Without it, bindAllRelations runs right away.
        if (showAnim) {
            refreshAllRelations()
        }
        else {
            bindAllRelations()
        }
    }


    /**
     * Gathers both member ids of every link whose two seats are filled. Middle seats such as 3 sit
     * in two pairs, so their id can appear twice in the list. If the fetch reports failure nothing
     * is rebound, and the links keep their earlier state.
     */
    private fun refreshAllRelations() {

        val uidList = ArrayList<String?>()
        for (intimacyView in mIntimacyMap.values) {
            if (intimacyView?.mLeftMember == null || intimacyView?.mRightMember == null) {
                continue
            }
            val leftMember = intimacyView?.mLeftMember
            val rightMember = intimacyView?.mRightMember
            uidList.add(leftMember?.id)
            uidList.add(rightMember?.id)
        }
        IntimacyRelationCache.fetchRelations(uidList) { b: Boolean, list: List<PersonIntimacyRelationItem>? ->
            if (b) {
                bindAllRelations()
            }
        }
    }

    /**
     * Walks all six links. A link with either side missing is bound to null and set GONE. A
     * complete link is set VISIBLE right away and filled later when findPairRelation calls back,
     * so a visible link may show its old data for a moment.
     */
    private fun bindAllRelations() {
        Logger2.info(
            TAG,
            "bindAllRelations"
        )
        for ((key, value) in mIntimacyMap) {
            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy" + key +
                    "::left=" + value?.mLeftMember?.nickname +
                    ",right=" + value?.mRightMember?.nickname
            )
            if (value?.mLeftMember == null || value?.mRightMember == null) {
                value?.bind(null)
                value?.visibility = GONE
                Logger2.info(
                    TAG,
                    "bindAllRelations::flIntimacy" + key + " gone"
                )
            } else {
                value?.visibility = VISIBLE
                IntimacyRelationCache.findPairRelation(
                    Pair(
                        value?.mLeftMember,
                        value?.mRightMember
                    ),
                    IntimacyBindCallback(value, this, key)
                )
            }
        }
    }

    /**
     * Opponent counterpart of refreshMicData. It reads pk_room's members and mic areas and never
     * locks a seat. An area without a uid is always reset, whatever its state is. No intimacy
     * links are computed for this side.
     */
    fun refreshMicDataOther(){
        val dranoLorMembers = DranoLorState.liveRoom?.pk_room?.member_list
        val micAreas = DranoLorState.liveRoom?.pk_room?.mic_areas
        if (micAreas == null || micAreas.isEmpty()) {
            resetAllItemOther()
        } else {
            for (info in micAreas) {
                if (!isNullish(info.uid)) {
                    // 麦上用户面板更新
                    val member = dranoLorMembers?.find { it.id == info.uid }
                    if (member != null) {
                        // 新上麦位数据刷新
                        bindDataOther(info, member, true, false)
                    } else {
                        resetTargetItemOther(info)
                        bindDataOther(info, null, true)
                    }
                } else {
                    resetTargetItemOther(info)
                    bindDataOther(info, null, true)
                }
            }
        }
    }


    /**
     * Resets all own seats, reusing each seat's own stored mMicStateInfo. It installs click
     * forwarding keyed by the map position and then hides all six links, because no pair can be
     * complete anymore.
     */
    private fun resetAllItem() {
        for ((position, item) in mItemMap) {
            if (item != null) {
                val mic_num = position
                val index = position - 1
                item.resetData(mic_num, index, item.mMicStateInfo, true)
            }
            item?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
                //本地base麦位点击回调
                override fun onMicItemClick(
                    member: DranoLorMember?,
                    mMicItemInfo: PublicLiveMicStateInfo?
                ) {
                    if (mOperateListener != null) {
                        mOperateListener!!.clickRoot(position, member, mMicItemInfo)
                    }
                }
            })
        }
        flIntimacy12?.visibility = View.GONE
        flIntimacy23?.visibility = View.GONE
        flIntimacy34?.visibility = View.GONE
        flIntimacy56?.visibility = View.GONE
        flIntimacy67?.visibility = View.GONE
        flIntimacy78?.visibility = View.GONE
    }

    /**
     * Resets every opponent seat using that seat's stored mMicStateInfo. No listeners are set
     * here.
     */
    private fun resetAllItemOther() {
        for ((position, item) in mItemMapOther) {
            if (item != null) {
                val mic_num = position
                val index = position - 1
                item.resetData(mic_num, index, item.mMicStateInfo, true)
            }
        }
    }

    /**
     * Returns a screen point for the pet with petId, taken from visible links only. The point is
     * the link's spine view location plus 36 dp right and 20 dp down. It returns null when nothing
     * matches. If more than one visible link matches, the one visited last in map iteration wins.
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        var ret: Pair<Int, Int>? = null
        for ((key, value) in mIntimacyMap) {
            val intimacyData = value?.getIntimacyData()
            val pet = intimacyData?.pet
            val petIdValue = pet?.pet_id
            val uids = intimacyData?.uids
            val leftMember = value?.mLeftMember
            val rightMember = value?.mRightMember
            Logger2.info(
                TAG,
                "findPetPosition::index:$key::petId:$petId,intimacyData:$petIdValue,uids:$uids,leftMember:${leftMember?.id},rightMember:${rightMember?.id}"
            )
            if (value?.visibility == VISIBLE) {
                val match = intimacyData?.pet?.pet_id == petId
                if (match) {
                    val location = IntArray(2)
                    val spineView = value.getSpineView()
                    // If the spine view is null, location keeps its zeros, and the result is just
                    // the dp offsets.
                    spineView?.getLocationOnScreen(location)
                    ret = Pair(location[0] + dpToPx(36), location[1] + dpToPx(20))
                }
            }
        }
        return ret
    }


    /**
     * Applies the compact seat sizes used in this nine-seat layout: a 36 dp avatar, its margins
     * and mic effect metrics, and an 8 dp mic-closed badge with 4 dp right and bottom margins.
     * Reassigning layoutParams is what makes the changed margins and size apply.
     */
    private fun setNormalItemMicSize(itemView: PublicLiveEasyMicItemView?) {
        itemView?.setAvatarSize(dpToPx(36))
        itemView?.avatarView()?.setAvatarMargin(dpToPx(9), dpToPx(4))
        itemView?.avatarView()?.setMicEffectSize(dpToPx(12))
        itemView?.avatarView()?.setMicEffectPadding(dpToPx(8), dpToPx(12))
        val ivMicCloseParams = itemView?.micCloseView()?.layoutParams
        val ivMicCloseMarginLayoutParams =
            if (ivMicCloseParams is ViewGroup.MarginLayoutParams) ivMicCloseParams else null
        ivMicCloseMarginLayoutParams?.rightMargin = dpToPx(4)
        ivMicCloseMarginLayoutParams?.bottomMargin = dpToPx(4)
        ivMicCloseMarginLayoutParams?.width = dpToPx(8)
        ivMicCloseMarginLayoutParams?.height = dpToPx(8)
        itemView?.micCloseView()?.layoutParams = ivMicCloseMarginLayoutParams

    }


    /**
     * Shows the buff on every own seat bound to userId. The isNullish guard drops seats without a
     * usable bound id before the comparison, so a null userId cannot match empty seats.
     */
    fun showBuff(userId: String?, buff: SkillBuffBean?) {
        val item = mItemMap.filter { !isNullish(it.value?.getBindData()?.id) && (it.value?.getBindData()?.id == userId) }
        item.forEach {
            it.value?.showBuff(buff)
        }
    }

    /**
     * Removes the buff from own seats bound to userId, matched the same way as in showBuff.
     */
    fun hiddenBuff(userId: String?) {
        val item = mItemMap.filter { !isNullish(it.value?.getBindData()?.id) && (it.value?.getBindData()?.id == userId) }
        item.forEach {
            it.value?.hiddenBuff()
        }
    }

    /**
     * Deadline in seconds, compared against the current time in milliseconds divided by 1000. It
     * is set only by reStartCountDown.
     */
    private var pkDeadLine: Long = 0

    // 倒计时，每秒刷新一次
    private var countDownRunnable = object : Runnable {
        // Example: pkDeadLine 1000 at now 875 s leaves 125 s and shows 02:05. At exactly 0 it
        // still shows 00:00 and schedules one more tick. That tick finds a negative value and
        // stops without rescheduling, so the last text stays on screen. A deadline of 0 (missing)
        // stops on the first tick and leaves the text untouched.
        override fun run() {
            val leftSeconds = pkDeadLine - TimeUtils.getCurrentTimeMillis() / 1000L
            if (leftSeconds < 0L) {
                return
            }
            val minutes = leftSeconds / 60
            val seconds = leftSeconds % 60
            tv_count_down?.text = String.format("%02d:%02d", minutes, seconds)
            mHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Refreshes the top bar, then chooses penalty_deadline when pk_status is 2 and pk_deadline
     * otherwise. Removing pending callbacks before posting keeps exactly one self-rescheduling
     * chain running, however often this is called.
     */
    fun reStartCountDown() {
        resetTopCountDownView()
        val pkStatus = DranoLorState.liveRoom?.ext?.pk_progress_info?.pk_status
        pkDeadLine = if (pkStatus == 2) {
            DranoLorState.liveRoom?.ext?.pk_progress_info?.penalty_deadline ?: 0L
        } else {
            DranoLorState.liveRoom?.ext?.pk_progress_info?.pk_deadline ?: 0L
        }
        Logger2.info(TAG, "startCountDown::pkDeadLine=" + pkDeadLine)
        mHandler.removeCallbacks(countDownRunnable)
        mHandler.post(countDownRunnable)
    }

    fun stopCountDown() {
        mHandler.removeCallbacks(countDownRunnable)
    }

    /**
     * Stops the countdown chain, which otherwise keeps reposting through mHandler every second.
     */
    fun release() {
        stopCountDown()
    }

    /**
     * Reloads the contribution rankings on each attach to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshContributionRankList()
    }


    /**
     * Own seats must be bound before the relation step inside refreshMicData reads them. The
     * remaining steps read only room state, and the countdown restart also refreshes the top bar.
     */
    fun refreshAllData(showAnim: Boolean = false) {
        refreshMicData(showAnim = showAnim)
        refreshMicDataOther()
        refreshPkProgressValue()
        reStartCountDown()
    }

    /**
     * Loads rankings for the own room id. On success both lists are replaced, with empty lists
     * standing in for missing data. On failure the current rows are kept.
     */
    fun refreshContributionRankList() {
        PkServiceManager.getService().loadContributionRank(DranoLorState.liveRoom?.id) { isSuccess, pkContributionBean ->
            if (isSuccess) {
                val mines = pkContributionBean?.pk_contribution_list?.member_list ?: emptyList()
                bindContributionRank(mines)
                val others = pkContributionBean?.pk_contribution_list?.pk_room?.member_list ?: emptyList()
                bindContributionRankOther(others)
            }
        }
    }

    /**
     * Passes destruction on to the six intimacy views. Seats and the countdown are handled by
     * release and releaseGtv.
     */
    fun onDestroy() {
        mIntimacyMap.forEach {
            it.value?.onDestroy()
        }
    }


    /**
     * For each speaking id, triggers the sound effect on every own seat whose bound member id
     * equals it. Opponent seats are not checked.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        speakIds.forEach {
            mItemMap.forEach { itp ->
                if (itp.value?.getBindData()?.id == it) {
                    itp.value?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * Restarts the countdown so the new deadline from room state is used, then plays the add-time
     * badge for the amount passed in.
     */
    fun notifyAddTime(times: Long) {
        Logger2.info(
            TAG,
            "notifyAddTime::mills=$times"
        )
        reStartCountDown()
        showAddTimeAnimate(times)
    }

    /**
     * The badge text divides times by 60. Example: 600 gives +10mins. The badge grows from half
     * size over 500 ms, holds for 2000 ms, shrinks over 500 ms and then hides. Each step starts
     * from the end action of the previous one.
     */
    private fun showAddTimeAnimate(times: Long) {
        tv_add_time?.let {
            it.text = "+" + (times / 60) + "mins"
            it.show()
            it.scaleX = 0.5f
            it.scaleY = 0.5f
            it.animate().scaleX(1f).scaleY(1f).setDuration(500).withEndAction {
                it.animate().scaleX(1f).scaleY(1f).setDuration(2000).withEndAction {
                    it.animate().scaleX(0.5f).scaleY(0.5f).setDuration(500).withEndAction {
                        it.hide()
                    }.start()
                }.start()
            }.start()
        }

    }

    //显示随机表情公屏
    fun showRandomExpression(userId: String?, name: String?, res: Int?, networkUrl : String ?= null) {
        val item = mItemMap.filter { !isNullish(it.value?.getBindData()?.id) && (it.value?.getBindData()?.id == userId) }
        item.forEach {
            it.value?.showRandomExpression(name, res, networkUrl)
        }
    }

    /**
     * The parameter receives the own side's share, not a total. Example: 0.2 becomes 0.34, 0.9
     * becomes 0.66, and 0.5 is kept as it is.
     */
    private fun setMCurrentProgress(pkTotal: Float) {
        mCurrentProgress =
            if (pkTotal > MAX_PROGRESS) {
                MAX_PROGRESS
            } else if (pkTotal < MIN_PROGRESS) {
                MIN_PROGRESS
            }else {
                pkTotal
            }
    }

    /**
     * Calls releaseGtv on every own seat. Opponent seats are not included.
     */
    fun releaseGtv () {
        for (item in mItemMap) {
            item.value?.releaseGtv()
        }
    }

}
