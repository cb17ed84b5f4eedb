/*
 * Shows the seats and the stage panel for a live room's pretend-CP game. init inflates the layout,
 * maps seats 2 to 10 to item views, collects the stage views into one hide list and attaches the
 * click handlers. bindAllData pushes seat states and members into the items and then calls
 * updateUiByProgress with the room's current progress info. updateUiByProgress picks one stage
 * method by progress code; each stage method hides the whole list and then shows its own views,
 * choosing the people it involves through mic_num and other_mic_num. Clicks reach a
 * DranoLorController, NavManager dialogs, an event sender or the gift route, and a main-thread
 * Handler ticks the confession countdown until stopCountDown or a stage change removes it.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.view

import event.PretendCpEvent
import eventbus.ConfessionSendData
import app.util.TimeFormatter as DateUtils2
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PKProgressInfo
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.PretendCpSceneBean
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLiveDotsIndicatorAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpLoveSceneAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpScenesAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpSelectMemberAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLiveSweetTextsAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.bean.DotIndicatorBean
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpAnnounceSceneDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpChangeProcessBottomDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpMembersSceneDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpRuleDialog as PublicLivePretendCpRulesDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.dranolor.listener.LiveMemberClickListener
import callback.RouterCallback
import session.UserSession
import app.param.ParamType
import app.config6.ConfigManager
import app.router.Router2
import app.live.cpgift.NavManager
import app.dranolor.DranoLorController
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.text.isNullish

/**
 * 直播间的麦位容器
 * */
class PublicLiveLeaguePretendCpMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val TAG = "PublicLiveLeaguePretendCpMicContainer"
    /**
     * Maps a seat number to its seat view and is filled in init for keys 2 through 10 only. Any
     * other number, such as the -1 and 0 defaults used further down, finds no view, and the
     * chained safe calls that follow then do nothing.
     */
    private var mItemMap = HashMap<Int, PublicLivePretendCpMicItemView?>()
    /**
     * Public handles to the same views held in mItemMap. generateOnMicMembers reads item3 to
     * item10 directly rather than going through the map.
     */
    var item2: PublicLivePretendCpMicItemView? = null
    var item3: PublicLivePretendCpMicItemView? = null
    var item4: PublicLivePretendCpMicItemView? = null
    var item5: PublicLivePretendCpMicItemView? = null
    var item6: PublicLivePretendCpMicItemView? = null
    var item7: PublicLivePretendCpMicItemView? = null
    var item8: PublicLivePretendCpMicItemView? = null
    var item9: PublicLivePretendCpMicItemView? = null
    var item10: PublicLivePretendCpMicItemView? = null
    private var mIvClose: ImageView? = null  // 关闭按钮
    private var mIvRule: ImageView? = null  // 规则
    private var mTvStepTitle: TextView? = null
    private var mIvSlogin: ImageView? = null
    private var mFlAvatars: FrameLayout? = null
    private var mVpHeartTexts: ViewPager? = null
    private var mHeartTextsPageListener: ViewPager.OnPageChangeListener? = null
    private var mRvDotIndicator: RecyclerView? = null
    private var mTvSingleOption: TextView? = null
    private var mTvSubStepTile: TextView? = null
    private var mRvSelectPeople: RecyclerView? = null
    private var mRvSelectLeft: RecyclerView? = null
    private var mRvSelectRight: RecyclerView? = null
    private var mRvScenes: RecyclerView? = null
    private var mTvSceneName: TextView? = null
    private var mFlResponseContainer: FrameLayout? = null
    private var mTvResponseText: TextView? = null
    private var mLlSendHeart: LinearLayout? = null
    private var mTvHeartForTa: TextView? = null
    private var mTvChangeText: TextView? = null   // 换一换
    private var mTvChangeProcess: TextView? = null // 切换流程
    private var mTvSwitchNext: TextView? = null  // 切换下一组
    private var mTvAnnounceScene: TextView? = null
    private var mTvAsk: TextView? = null
    private var mIvAvatarMale: PublicLiveMicAvatarView? = null
    private var mIvAvatarFemale: PublicLiveMicAvatarView? = null
    private var mIvHeartCenter: ImageView? = null
    private var mLoveValueView: PublicLivePretendCpLoveValueView? = null
    private var mTvAskTip: TextView? = null
    private var mTvCountDown: TextView? = null
    private var mVpScenes: ViewPager? = null
    private var mTvShowSceneName: TextView? = null
    private var mTvUnlockSceneTip: TextView? = null
    private var mIvTopLoveValue: ImageView? = null
    /**
     * Every view the stage methods switch on and off. Each stage first sets all of these to GONE
     * and then shows its own subset. Views not listed here, such as mIvRule, mTvChangeText,
     * mIvTopLoveValue, mTvSceneName and mTvResponseText, keep whatever visibility the layout or
     * their parent gives them.
     */
    private var mAllHideViews: MutableList<View?> = mutableListOf()
    private var mTvConfessionTitle: TextView? = null

    private var mView: View? = null
    /**
     * One controller per container. It receives exit, mute, member and request reloads, seat
     * invites and kicks, asking and scene text from the handlers below.
     */
    private var mPresenter = DranoLorController()
    private var mOperateListener: LiveMemberClickListener? = null

    private var mCurrentMemberList: List<DranoLorMember>? = null
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null
    /**
     * Read once at construction, and isHost compares against this value. The click handlers read
     * UserSession again on every click instead.
     */
    private var mSelfId: String? = null
    /**
     * Bound to the main looper, so every countdown tick updates mTvCountDown on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mDeadLineTime : Long = 0  // 截止时间（秒）
    /**
     * Each tick works out the whole seconds left from the wall clock and posts itself again one
     * second later while any time is left. Example: deadline 1000 and a clock of 990500 ms give
     * 1000 - 990 = 10 seconds, shown through formatClock. Once the result reaches zero or less,
     * the tick stops posting itself and the last text stays on screen.
     */
    private var mCountDownRunnable = object : Runnable {
        override fun run() {
            val leftSeconds = mDeadLineTime - System.currentTimeMillis() / 1000
            val time = leftSeconds.toInt()
            if (time > 0) {
                val str = "告白倒计时：${DateUtils2.formatClock(time)}"
                mTvCountDown?.text = str
                mHandler.postDelayed(this,1000)
            }
        }
    }


    init {
        // Inflates the layout into this container, so each findViewById below searches the
        // inflated children. mItemMap must be filled before the sizing loop runs.
        mView = View.inflate(context, ResourceIds2.public_live_league_pretend_cp_mic_container, this)
        item2 = mView?.findViewById(DranoLorApiConstants.mic_item_2)
        item3 = mView?.findViewById(DranoLorApiConstants.mic_item_3)
        item4 = mView?.findViewById(DranoLorApiConstants.mic_item_4)
        item5 = mView?.findViewById(DranoLorApiConstants.mic_item_5)
        item6 = mView?.findViewById(DranoLorApiConstants.mic_item_6)
        item7 = mView?.findViewById(DranoLorApiConstants.mic_item_7)
        item8 = mView?.findViewById(DranoLorApiConstants.mic_item_8)
        item9 = mView?.findViewById(DranoLorApiConstants.mic_item_9)
        item10 = mView?.findViewById(DranoLorApiConstants.mic_item_10)

        mItemMap[2] = item2
        mItemMap[3] = item3
        mItemMap[4] = item4
        mItemMap[5] = item5
        mItemMap[6] = item6
        mItemMap[7] = item7
        mItemMap[8] = item8
        mItemMap[9] = item9
        mItemMap[10] = item10

        mItemMap.forEach {
            val key = it.key
            val value = it.value

            // Seat 2 gets the same 36dp avatar, mic effect sizes and 12dp close icon as the other
            // seats. The only difference is an 8dp bottom margin on the close icon instead of
            // 14dp.
            if(key == 2) {
                value?.setAvatarSize(36.dp2pxInt())
                value?.avatarView()?.setAvatarMargin(6.dp2pxInt(), 3.dp2pxInt())
                value?.avatarView()?.setPadding(0, 0)
                value?.avatarView()?.setMicEffectSize(12.dp2pxInt())
                value?.avatarView()?.setMicEffectPadding(4.dp2pxInt(), 12.dp2pxInt())
                // Edits the existing params object in place and assigns it back, so the close icon
                // is laid out again with the new size and margins.
                val close = value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
                close?.apply {
                    rightMargin = 8.dp2pxInt()
                    bottomMargin = 8.dp2pxInt()
                    width = 12.dp2pxInt()
                    height = 12.dp2pxInt()
                }
                value?.micCloseView()?.layoutParams = close
            } else {
                value?.setAvatarSize(36.dp2pxInt())
                value?.avatarView()?.setAvatarMargin(6.dp2pxInt(), 3.dp2pxInt())
                value?.avatarView()?.setPadding(0, 0)
                value?.avatarView()?.setMicEffectSize(12.dp2pxInt())
                value?.avatarView()?.setMicEffectPadding(4.dp2pxInt(), 12.dp2pxInt())
                val close = value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
                close?.apply {
                    rightMargin = 8.dp2pxInt()
                    bottomMargin = 14.dp2pxInt()
                    width = 12.dp2pxInt()
                    height = 12.dp2pxInt()
                }
                value?.micCloseView()?.layoutParams = close
            }
        }


        mIvClose = mView?.findViewById(DranoLorApiConstants.iv_close)
        mIvRule = mView?.findViewById(DranoLorApiConstants.iv_rule)
        mTvStepTitle = mView?.findViewById(DranoLorApiConstants.tv_step_title)
        mIvSlogin = mView?.findViewById(DranoLorApiConstants.iv_slogin)
        mFlAvatars = mView?.findViewById(DranoLorApiConstants.fl_avatars)
        mVpHeartTexts = mView?.findViewById(DranoLorApiConstants.vp_heart_texts)
        mRvDotIndicator = mView?.findViewById(DranoLorApiConstants.rv_dot_indicator)
        mTvSingleOption = mView?.findViewById(DranoLorApiConstants.tv_single_option)
        mTvSubStepTile = mView?.findViewById(DranoLorApiConstants.tv_sub_step_title)
        mRvSelectPeople = mView?.findViewById(DranoLorApiConstants.rv_select_people)
        mRvSelectLeft = mView?.findViewById(DranoLorApiConstants.rv_select_left)
        mRvSelectRight = mView?.findViewById(DranoLorApiConstants.rv_select_right)
        mRvScenes = mView?.findViewById(DranoLorApiConstants.rv_scenes)
        mTvSceneName = mView?.findViewById(DranoLorApiConstants.tv_scene_name)
        mFlResponseContainer = mView?.findViewById(DranoLorApiConstants.fl_response_container)
        mTvResponseText = mView?.findViewById(DranoLorApiConstants.tv_response_text)
        mLlSendHeart = mView?.findViewById(DranoLorApiConstants.ll_send_heart)
        mTvHeartForTa = mView?.findViewById(DranoLorApiConstants.tv_heart_for_ta)
        mTvChangeText = mView?.findViewById(DranoLorApiConstants.tv_change_text)
        mTvChangeProcess = mView?.findViewById(DranoLorApiConstants.tv_change_process)
        mTvSwitchNext = mView?.findViewById(DranoLorApiConstants.tv_switch_next)
        mTvAnnounceScene = mView?.findViewById(DranoLorApiConstants.tv_announce_scene)
        mTvAsk = mView?.findViewById(DranoLorApiConstants.tv_ask)
        mIvAvatarMale = mView?.findViewById(DranoLorApiConstants.iv_avatar_male)
        mIvAvatarFemale = mView?.findViewById(DranoLorApiConstants.iv_avatar_female)
        mIvHeartCenter = mView?.findViewById(DranoLorApiConstants.iv_heart_center)
        mLoveValueView = mView?.findViewById(DranoLorApiConstants.love_value_view)
        mTvAskTip = mView?.findViewById(DranoLorApiConstants.tv_ask_tip)
        mTvCountDown = mView?.findViewById(DranoLorApiConstants.tv_count_down)
        mVpScenes = mView?.findViewById(DranoLorApiConstants.vp_scenes)
        mTvShowSceneName = mView?.findViewById(DranoLorApiConstants.tv_show_scene_name)
        mTvUnlockSceneTip = mView?.findViewById(DranoLorApiConstants.tv_unlock_scene_tip)
        mIvTopLoveValue = mView?.findViewById(DranoLorApiConstants.iv_top_love_value)
        mTvConfessionTitle = mView?.findViewById(DranoLorApiConstants.tv_confession_title)

        mAllHideViews.clear()
        mAllHideViews.addAll(
            mutableListOf(
                mIvClose,
                mTvStepTitle,
                mIvSlogin,
                mFlAvatars,
                mVpHeartTexts,
                mRvDotIndicator,
                mTvSingleOption,
                mTvSubStepTile,
                mRvSelectPeople,
                mRvSelectLeft,
                mRvSelectRight,
                mRvScenes,
                mFlResponseContainer,
                mLlSendHeart,
                mTvHeartForTa,
                mTvChangeProcess,
                mTvSwitchNext,
                mTvAnnounceScene,
                mTvAsk,
                mIvAvatarMale,
                mIvAvatarFemale,
                mIvHeartCenter,
                mLoveValueView,
                mTvAskTip,
                mTvCountDown,
                mVpScenes,
                mTvShowSceneName,
                mTvUnlockSceneTip,
                mTvConfessionTitle,
            )
        )

        mSelfId = UserSession.getMemberId()
        // Listeners are attached only after every view is looked up. A view absent from the layout
        // is null and gets no listener.
        initListener()
    }

    private fun initListener() {
        // Sends the viewer's own id plus the id of the room member record found for that id, so
        // exitRoom receives one or two entries. Nothing is sent when no live room is set.
        mIvClose?.setOnClickListener {
            // 退出房间
            val room = DranoLorState.liveRoom
            val idSets = arrayListOf<String?>()
            val selfId = UserSession.getMemberId()
            idSets.add(selfId)
            room?.getMemberById(selfId)?.apply {
                idSets.add(id)
            }

            if(room != null) {
                mPresenter.exitRoom(room.id, idSets)
            }
        }

        mIvRule?.setOnClickListener {
            val dialog = PublicLivePretendCpRulesDialog()
            NavManager.showDialog(dialog)
        }

        // This one button does different things by progress code. Code 3, where hosts see the
        // label 开启互选, calls muteMic. Codes 10 and 14, labelled 切换阶段, open the change-process
        // dialog. Any other code does nothing.
        mTvSingleOption?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val room = DranoLorState.liveRoom
                when(room?.ext?.pk_progress_info?.progress) {
                    3 -> {
                        mPresenter.muteMic()
                    }
                    10,
                    14 -> {
                        val dialog = PublicLivePretendCpChangeProcessBottomDialog()
                        NavManager.showDialog(dialog)
                    }
                }
            }
        })

        // Only asks the controller to reload members. The seats change only when new data comes
        // back through bindAllData.
        mTvChangeText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mPresenter.loadMembers()
            }
        })

        // Targets the member on other_mic_num. Missing progress info gives -1, which finds no
        // seat, so the id is null and sendSmallGift shows its 没有选中 toast. If that member is the
        // viewer, the gift goes to the member on mic_num instead. Example: with mic_num 4,
        // other_mic_num 8 and the viewer on seat 8, the gift goes to seat 4.
        mLlSendHeart?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val room = DranoLorState.liveRoom
                val otherMicNum = room?.ext?.pk_progress_info?.other_mic_num ?: -1
                val itemView = mItemMap[otherMicNum]
                var otherId = itemView?.getBindData()?.id
                // 对方是自己时，改为送给另一方
                if(otherId == UserSession.getMemberId()) {
                    val micNum = DranoLorState.liveRoom?.ext?.pk_progress_info?.mic_num ?: -1
                    val micItem = mItemMap[micNum]
                    otherId = micItem?.getBindData()?.id
                }
                sendSmallGift(otherId)
            }
        })

        // Picks the target the same way as the send-heart button, but posts the id as a
        // PretendCpEvent instead of sending a gift. A null id is posted as it is, with no toast.
        mTvHeartForTa?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val room = DranoLorState.liveRoom
                val otherMicNum = room?.ext?.pk_progress_info?.other_mic_num ?: -1
                val itemView = mItemMap[otherMicNum]
                var otherId = itemView?.getBindData()?.id
                // 对方是自己时，改为送给另一方
                if(otherId == UserSession.getMemberId()) {
                    val micNum = DranoLorState.liveRoom?.ext?.pk_progress_info?.mic_num ?: -1
                    val micItem = mItemMap[micNum]
                    otherId = micItem?.getBindData()?.id
                }

                ConfessionSendData.sender(PretendCpEvent(otherId))
            }
        })
        // Opens the change-process dialog with no progress check, unlike the single-option button.
        mTvChangeProcess?.setOnClickListener {
            val dialog = PublicLivePretendCpChangeProcessBottomDialog()
            NavManager.showDialog(dialog)
        }
        // Asks the controller for the next group of requests.
        mTvSwitchNext?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mPresenter.loadRequests()
            }
        })

        // Opens the members-scene dialog and tells it whether the viewer is the host.
        mIvTopLoveValue?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val dialog = PublicLivePretendCpMembersSceneDialog()
                dialog.bindData(isHost())
                NavManager.showDialog(dialog)
            }
        })

        // 公告场景
        mTvAnnounceScene?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The member on mic_num is passed as the male side and the member on other_mic_num
                // as the female side, the same placement announceScene and waitingCrushAgree use
                // for the avatars. The score falls back to 0.
                val micNum = DranoLorState.liveRoom?.ext?.pk_progress_info?.mic_num
                val otherMicNum = DranoLorState.liveRoom?.ext?.pk_progress_info?.other_mic_num
                val dialog = PublicLivePretendCpAnnounceSceneDialog()
                val maleMember = mItemMap[micNum]?.getBindData()
                val femaleMember = mItemMap[otherMicNum]?.getBindData()
                dialog.bindData(maleMember,femaleMember,DranoLorState.liveRoom?.ext?.pk_progress_info?.scores ?: 0)
                NavManager.showDialog(dialog)
            }
        })

        // 询问
        mTvAsk?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mPresenter.ask()
            }
        })
    }


    /**
     * 绑定场景数据
     * */
    fun bindScene(sceneBean: PretendCpSceneBean) {
        // Example: lv 2 and name Beach produce Lv2 Beach.
        val str = "Lv${sceneBean.lv} ${sceneBean.name}"
        mTvShowSceneName?.text = str

        val room = DranoLorState.liveRoom
        // The unlock text compares against the room's current scores, not a value passed in. With
        // no room or no progress info the score counts as 0.
        val curLoveValue = room?.ext?.pk_progress_info?.scores ?: 0L
        val needLoveValue = sceneBean.love_val

        // Example: a scene needing 500 with a score of 320 shows 还差180爱恋值解锁. A need equal to or
        // below the score shows 已解锁.
        val unlockStr =  if(needLoveValue > curLoveValue) {
            "还差${needLoveValue - curLoveValue}爱恋值解锁"
        } else {
            "已解锁"
        }

        mTvUnlockSceneTip?.text = unlockStr


    }

    /**
     * 绑定麦位相关数据
     * */
    fun bindAllData(
        newMemberList: List<DranoLorMember>?,
        newMicStateInfoList: List<PublicLiveMicStateInfo>?,
        isBgTransparent:Boolean,
        showOtherMicState: Boolean = false,
        showOtherMemberInfo: Boolean = false,
    ) {
        mCurrentMemberList = newMemberList
        mCurrentMicStateList = newMicStateInfoList

        // With no seat states at all, every seat is reset and keeps the mic state it already held.
        if(newMicStateInfoList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            // Each seat state takes one of three paths. An occupied seat whose member is in the
            // list gets full binding. An occupied seat with no matching member is reset and then
            // bound with a null member. An empty seat is locked when its state is 2, otherwise
            // reset, and then bound with a null member.
            newMicStateInfoList.forEach { info ->
                if(!info.uid.isNullish()) {
                    val targetMember =
                        newMemberList?.firstOrNull { it.id == info.uid }
                    if(targetMember != null) { //麦位有人才更新
                        bindData(info,targetMember,isBgTransparent,
                            showOtherMicState,showOtherMemberInfo
                        )

                    } else {
                        resetTargetItem(info)
                        // showOtherMicState is not passed on this path, so it falls back to false
                        // for seats whose member was not found.
                        bindData(info,null,isBgTransparent,
                            showOtherMemberInfo = showOtherMemberInfo
                        )
                    }
                } else { // 麦位没人
                    if(info.state == 2) { // 锁麦
                        lockTargetItem(info)
                    } else {
                        resetTargetItem(info)
                    }
                    bindData(info,null,isBgTransparent,showOtherMemberInfo = showOtherMemberInfo)
                }
            }
        }

        // The stage panel follows the live room's progress info, not the lists passed in. With no
        // room or no progress info, the stage views stay as they were.
        val room = DranoLorState.liveRoom
        val progressInfo = room?.ext?.pk_progress_info
        progressInfo?.apply {
            updateUiByProgress(this)
        }
    }


    private fun bindData(
        micStateInfo: PublicLiveMicStateInfo?, // 麦位信息
        memberInfo: DranoLorMember?,  //用户信息
        isBgTransparent:Boolean,
        showOtherMicState:Boolean = false,
        showOtherMemberInfo: Boolean = false) {
        Logger2.info(TAG,"bindData :: member${memberInfo?.nickname}")
        // A null state gives seat 0, which has no item, so nothing is bound. The click listener is
        // set again on every bind so that its captured micNum matches the seat just bound.
        val micNum = micStateInfo?.mic_num ?: 0
        val itemView = mItemMap[micNum]
        itemView?.bindData(memberInfo,isBgTransparent,micStateInfo,showOtherMicState)

        mItemMap[micNum]?.setItemOperateListener(object :PublicLivePretendCpMicItemView.ItemOperateListener{
            override fun onItemOperate(
                userInfo: DranoLorMember?,
                micStateDto: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum,userInfo,micStateDto)
            }
        })
    }


    /**
     * 重置所有麦位数据
     * */
    private fun resetAllItem() {
        // Passes each seat number and that number minus one, so seat 5 gets (5, 4), together with
        // the item's own current mic state. Each item's click listener is then rewired to report
        // seat k.
        mItemMap.forEach { (k, v) ->
            v?.resetData(k,k - 1,v?.mMicStateInfo)
            v?.setItemOperateListener(object :PublicLivePretendCpMicItemView.ItemOperateListener {
                override fun onItemOperate(
                    userInfo: DranoLorMember?,
                    micStateInfo: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(k,userInfo,micStateInfo)
                }
            })
        }
    }

    /**
     * 重置麦位数据
     * */
    private fun resetTargetItem(info: PublicLiveMicStateInfo?) {
        // Resets one seat like resetAllItem does, but with the new state passed in. A null state
        // maps to seat 0 and does nothing.
        val micNum = info?.mic_num ?: 0
        val itemView = mItemMap[micNum]
        itemView?.resetData(micNum,micNum - 1,info)
        mItemMap[micNum]?.setItemOperateListener(
            object :PublicLivePretendCpMicItemView.ItemOperateListener{
                override fun onItemOperate(
                    userInfo: DranoLorMember?,
                    micStateDto: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(micNum,userInfo,micStateDto)
                }
            }
        )
    }

    /**
     * 锁定麦位
     * */
    private fun lockTargetItem(info: PublicLiveMicStateInfo?) {
        // Locks one seat with the same seat and seat-minus-one arguments, then rewires its click
        // listener to report that seat.
        val micNum = info?.mic_num ?: 0
        val itemView = mItemMap[micNum]
        itemView?.lock(micNum,micNum - 1,info)
        mItemMap[micNum]?.setItemOperateListener(
            object :PublicLivePretendCpMicItemView.ItemOperateListener{
            override fun onItemOperate(
                userInfo: DranoLorMember?,
                micStateDto: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum,userInfo,micStateDto)
            }
        })
    }

    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        // The seat listeners read mOperateListener when a click happens, so it can be set before
        // or after binding. Null makes seat clicks do nothing.
        mOperateListener = listener
    }


    /**
     * 展示随机动作
     * */
    fun showRandomExpression(targetId: String?, svgaName: String?,
                             resultResId: Int?, gifUrl: String? = null) {
        // Matches by member id across all seats. Seats with no bound id are skipped, so a null
        // targetId never matches anything. Every seat holding that id plays the effect.
        mItemMap.forEach { (_, u) ->
            if(!u?.getBindData()?.id.isNullish()) {
                if(u?.getBindData()?.id == targetId) {
                    u?.showRandomExpression(svgaName,resultResId,gifUrl)
                }
            }

        }
    }

    /**
     * 显示buff
     * */
    fun showBuff(targetId: String?, buff: SkillBuffBean?) {
        // Uses the same id match as showRandomExpression and shows the buff on each seat holding
        // targetId.
        mItemMap.forEach { (_, u) ->
            if(!u?.getBindData()?.id.isNullish()) {
                if(u?.getBindData()?.id == targetId) {
                    u?.showBuff(buff)
                }
            }

        }
    }

    /**
     * 释放动画
     * */
    fun releaseGtv() {
        // Calls releaseGtv on every seat item, bound or empty.
        mItemMap.forEach { (_, u) ->
            u?.releaseGtv()
        }
    }

    /**
     * 隐藏buff
     * */
    fun hiddenBuff(targetId: String?) {
        // Uses the same id match as showRandomExpression and hides the buff on each seat holding
        // targetId.
        mItemMap.forEach { (_, u) ->
            if(!u?.getBindData()?.id.isNullish()) {
                if(u?.getBindData()?.id == targetId) {
                    u?.hiddenBuff()
                }
            }

        }
    }

    fun notifyLoveValue(info: PKProgressInfo?) {
        // The love value view always takes the new score. The scene pager and its unlock text
        // update only while the pager is visible, and only announceScene makes it visible.
        mLoveValueView?.setLoveValue(info?.scores ?: 0)

        if(mVpScenes?.visibility == View.VISIBLE) {
            (mVpScenes?.adapter as? PublicLivePretendCpLoveSceneAdapter)?.setLoveValue(info?.scores ?: 0)

            // Tries the module config first and falls back to the global config only when the
            // module list is null. announceScene and sendSmallGift use the same lookup order.
            val sceneListData =
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.live_pretend_cp_config?.scene_list
                    ?: (ConfigManager.getConfigPref().get() as AppConfiguration?)?.live_pretend_cp_config?.scene_list

            // The pager's current page picks which scene to bind again, defaulting to index 0. An
            // index past the list binds nothing.
            val sceneData = sceneListData?.getOrNull(mVpScenes?.currentItem ?: 0)
            sceneData?.apply {
                bindScene(this)
            }
        }
    }

    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        // For each speaking id, every seat bound to that id plays the sound effect. The work grows
        // with the number of ids times the number of seats.
        speakIds.forEach { id->
            mItemMap.forEach { (_, u) ->
                if(u?.getBindData()?.id == id) {
                   u?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * 同步询问人数
     * */
    fun notifyAskNum(pkProgressInfo: PKProgressInfo?) {
        // Refreshes only while the ask button is visible, and only waitingCrushAgree makes it
        // visible, for hosts.
        if(mTvAsk?.visibility == View.VISIBLE) {
            val curAskTms = pkProgressInfo?.cur_num
            val allAskNum = pkProgressInfo?.total_num

            val tvStr = "询问（$curAskTms/$allAskNum）"
            mTvAsk?.text = tvStr
        }
    }

    /**
     * 开始倒计时
     * */
    private fun startCountDown(deadline: Long) {
        // Posts the tick at once, so the first update runs on the next pass of the main loop.
        // updateUiByProgress calls stopCountDown before the code-11 stage starts a new countdown,
        // so only one chain of ticks is pending.
        mDeadLineTime = deadline
        mHandler.post(mCountDownRunnable)
    }

    /**
     * 停止倒计时
     * */
    fun stopCountDown() {
        // Removes any pending tick. The text last shown stays in mTvCountDown.
        mHandler.removeCallbacks(mCountDownRunnable)
    }




    /**
     * 判断是否是主持人
     * */
    private fun isHost() : Boolean {
        val room = DranoLorState.liveRoom
        // Uses mSelfId from construction. Returns false when there is no room or no member record
        // for that id.
        return room?.getMemberById(mSelfId)?.isEmcee() ?: false
    }

    fun updateUiByProgress(pkProgressInfo: PKProgressInfo?) {
        // Every code except 10 cancels the countdown first. Code 11 then starts it again in
        // waitingCrushAgree, and code 10 lets a running countdown carry on.
        if(pkProgressInfo?.progress != 10) {
            stopCountDown()
        }
        // Each code calls exactly one stage method. Because every stage method hides the whole
        // mAllHideViews list before showing its own views, no view from the previous stage stays
        // visible. A null or unknown code falls through to defaultUI.
        when (pkProgressInfo?.progress) {
            3 -> {
                introduce(pkProgressInfo)
            }
            7 -> {
                loveChoice(pkProgressInfo)
            }
            8 -> {
                selectScene(pkProgressInfo)
            }
            9 -> {
                expressLove(pkProgressInfo)
            }
            6 -> { // 指定某人开始心动互选
                designateSomeoneStartSelect(pkProgressInfo)
            }
            14 -> {
                designateSomeoneStartConfession(pkProgressInfo)
            }
            10 -> { // 甜蜜告白
                startSelectConfession(pkProgressInfo)
            }
            11 -> {
                waitingCrushAgree(pkProgressInfo)
            }
            12 -> { // 展示场景
                announceScene(pkProgressInfo)
            }
            else -> {
                defaultUI()
            }
        }
    }

    /**
     * 展示场景
     * */
    private fun announceScene(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }

        mTvConfessionTitle?.visibility = View.VISIBLE
        mTvConfessionTitle?.text = "CP牵手留念"

        mIvAvatarMale?.visibility = View.VISIBLE
        mIvAvatarFemale?.visibility = View.VISIBLE
        mIvHeartCenter?.visibility = View.VISIBLE
        mLoveValueView?.visibility = View.VISIBLE
        mVpScenes?.visibility = View.VISIBLE
        mTvShowSceneName?.visibility = View.VISIBLE
        mTvUnlockSceneTip?.visibility = View.VISIBLE
        // 绑定头像
        val maleInfo = mItemMap[pkProgressInfo?.mic_num]?.getBindData()
        val femaleInfo = mItemMap[pkProgressInfo?.other_mic_num]?.getBindData()

        val svgaPath = FenraRiaUtil.resolveSvgaPath(context,
            maleInfo?.brand?.svga_name)
        mIvAvatarMale?.apply {
            setAvatarMargin(5.dp2pxInt(),0)
            setPadding(0,0)
            showAvatarWithPath(maleInfo?.avatar_url,svgaPath)
        }

        val svgaPath1 = FenraRiaUtil.resolveSvgaPath(context,
            femaleInfo?.brand?.svga_name)
        mIvAvatarFemale?.apply {
            setAvatarMargin(5.dp2pxInt(),0)
            setPadding(0,0)
            showAvatarWithPath(femaleInfo?.avatar_url,svgaPath1)
        }

        mLoveValueView?.setLoveValue(pkProgressInfo?.scores ?: 0)

        // Hosts get the close, change-process and announce buttons. Everyone else gets the two
        // heart buttons.
        if(isHost()) { // 主持人
            mIvClose?.visibility = View.VISIBLE
            mTvChangeProcess?.visibility = View.VISIBLE
            mTvAnnounceScene?.visibility = View.VISIBLE
        } else {
            mLlSendHeart?.visibility = View.VISIBLE
            mTvHeartForTa?.visibility = View.VISIBLE
        }

        // 配置轮播图
        mVpScenes?.pageMargin = 6.dp2pxInt()
        // The scene adapter and its page listener are created only on the first call. Later calls
        // just push the new score into the existing adapter, so the scene list is read from config
        // only once.
        if(mVpScenes?.adapter == null) {
            val sceneListData =
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.live_pretend_cp_config?.scene_list
                    ?: (ConfigManager.getConfigPref().get() as AppConfiguration?)?.live_pretend_cp_config?.scene_list
            mVpScenes?.adapter = PublicLivePretendCpLoveSceneAdapter(sceneListData,true)

            mVpScenes?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Each page change binds that scene's name and unlock text through bindScene.
                override fun onPageSelected(position: Int) {
                    sceneListData?.getOrNull(position)?.let {
                        bindScene(it)
                    }
                }
            })
            // Starts on the middle scene. A list of 5 or 4 scenes starts at index 2, and no list
            // starts at 0.
            mVpScenes?.currentItem = sceneListData?.size?.div(2) ?: 0


            // Binds the same middle scene directly, so the name and unlock text are filled on
            // first show without waiting for a page change.
            sceneListData?.getOrNull(sceneListData.size / 2)?.apply {
                bindScene(this)
            }
        } else {
            (mVpScenes?.adapter as? PublicLivePretendCpLoveSceneAdapter)?.setLoveValue(
                pkProgressInfo?.scores ?: 0
            )
        }

        showSelectOrSelectedCover(pkProgressInfo)
    }

    /**
     * 展示默认界面
     * */
    private fun defaultUI() {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }

        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "心动互选"
        mIvSlogin?.visibility = View.VISIBLE
        mFlAvatars?.visibility = View.VISIBLE
        mVpHeartTexts?.visibility = View.VISIBLE
        mRvDotIndicator?.visibility = View.VISIBLE

        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
        }
        // Passing null makes both seat numbers 0, which has no item, so every selection cover is
        // cleared.
        showSelectOrSelectedCover(null)

    }

    /**
     * 心动宣言
     * */
    private fun introduce(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }

        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "心动互选"
        mIvSlogin?.visibility = View.VISIBLE
        mFlAvatars?.visibility = View.VISIBLE
        mVpHeartTexts?.visibility = View.VISIBLE
        mRvDotIndicator?.visibility = View.VISIBLE

        // Hosts get the close button and the 开启互选 button, which calls muteMic while the progress
        // code is 3.
        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvSingleOption?.visibility = View.VISIBLE
            mTvSingleOption?.text = "开启互选"
        }

        addAvatars()

        // 文案变化时重建轮播
        if((mVpHeartTexts?.adapter as? PublicLiveSweetTextsAdapter)?.texts != pkProgressInfo?.random_texts) {
            mVpHeartTexts?.pageMargin = 3.dp2pxInt()
            mVpHeartTexts?.adapter = PublicLiveSweetTextsAdapter(pkProgressInfo?.random_texts)
            // Removes the previous page listener before adding the new one, so only one listener
            // moves the dot indicator.
            mHeartTextsPageListener?.let { mVpHeartTexts?.removeOnPageChangeListener(it) }
            val pageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    (mRvDotIndicator?.adapter as? PublicLiveDotsIndicatorAdapter)?.selectBean(position)
                }

            }
            mHeartTextsPageListener = pageListener
            mVpHeartTexts?.addOnPageChangeListener(pageListener)

            // Starts on the middle text. Five texts start on page 2.
            mVpHeartTexts?.currentItem = pkProgressInfo?.random_texts?.size?.div(2) ?: 0
        }

        // The dot adapter is created only once, with no beans. The code below fills it.
        if(mRvDotIndicator?.adapter == null) {
            mRvDotIndicator?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            mRvDotIndicator?.adapter = PublicLiveDotsIndicatorAdapter(null)
        }
        // 检测尺寸是否一致
        val isSizeSame = pkProgressInfo?.random_texts?.run {
            mRvDotIndicator?.adapter?.itemCount == size
        } ?: false

        if(!isSizeSame) {
            (mRvDotIndicator?.adapter as? PublicLiveDotsIndicatorAdapter)?.updateBeans(
                pkProgressInfo?.random_texts?.map {
                    DotIndicatorBean()
                },
                mVpHeartTexts?.currentItem ?: 0
            )
        } else {
            (mRvDotIndicator?.adapter as? PublicLiveDotsIndicatorAdapter)?.selectBean(
                mVpHeartTexts?.currentItem ?: 0
            )
        }

        showSelectOrSelectedCover(pkProgressInfo)
    }

    /**
     * 添加麦上用户头像
     * */
    private fun addAvatars() {
        // 拿到这八个麦位的人
        val members = generateOnMicMembers()
        // 头像对应的用户id
        val addIds = members.map {
            it.member_id
        }
        // The joined member ids serve as a change key kept in the FrameLayout's tag. The avatars
        // are rebuilt only when the id list or its order changes.
        val tagStr = addIds.joinToString()

        if(mFlAvatars?.tag != tagStr) {
            mFlAvatars?.removeAllViews()
            members.forEachIndexed { index, dranoLorMember ->
                val img = ImageView(context)
                // Each avatar is 18dp wide and starts 15dp after the previous one, so neighbours
                // overlap by 3dp. The fourth avatar, index 3, starts at 45dp.
                val layPar = FrameLayout.LayoutParams(18.dp2pxInt(),18.dp2pxInt())
                layPar.marginStart = 15.dp2pxInt() * index
                img.layoutParams = layPar
                ImageLoader.loadImage(img,dranoLorMember.avatar_url,isCircle = true)
                mFlAvatars?.addView(img)
            }

            mFlAvatars?.tag = tagStr
        } else {
            Logger2.info(TAG,"The data has not changed, no need to reload")
        }

    }

    private fun loveChoice(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }

        var nickname = ""
        if(mTvSubStepTile != null) {
            // Nickname of the member on mic_num, or empty when no such member is bound.
            nickname = mItemMap[pkProgressInfo?.mic_num]?.getBindData()?.nickname ?: ""
        }
        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "心动互选"
        mTvSubStepTile?.visibility = View.VISIBLE
        mTvSubStepTile?.text = "$nickname\n选择心动对象"
        mRvSelectPeople?.visibility = View.VISIBLE

        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvChangeProcess?.visibility = View.VISIBLE
            mTvSwitchNext?.visibility = View.VISIBLE
        }

        // mic_num 3 to 6 chooses from seats 7 to 10 with side flag 2. Any other value, including 0
        // from missing info, chooses from seats 3 to 6 with flag 1. Example: mic_num 4 gives the
        // female list and mic_num 8 the male list.
        val intNum = pkProgressInfo?.mic_num ?: 0
        val isLeft = intNum in 3..6
        val targetData = if(isLeft) {
            getMicFemaleMembers()
        } else {
            getMicMaleMembers()
        }

        if(mRvSelectPeople?.adapter == null) {
            mRvSelectPeople?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            // This adapter is created once and shared with startSelectConfession and
            // designateSomeoneStartConfession. Its item click is replaced on every call. Here the
            // click finds the target's seat in mic_areas by uid and invites that seat, using seat
            // 0 when the member holds no seat.
            mRvSelectPeople?.adapter = PublicLivePretendCpSelectMemberAdapter(context)
        }

        (mRvSelectPeople?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.updateData(
            targetData,if(isLeft) 2 else 1,
            pkProgressInfo?.id_sets)

        (mRvSelectPeople?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.itemClickListener = { target ->
            val micNum = DranoLorState.liveRoom?.mic_areas
                ?.firstOrNull { it.uid != null && it.uid == target.id }?.mic_num ?: 0
            mPresenter.inviteSeat(micNum)
        }

        showSelectOrSelectedCover(pkProgressInfo)
    }

    private fun selectScene(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }
        var nickname = ""
        if(mTvSubStepTile != null) {
            nickname = mItemMap[pkProgressInfo?.mic_num]?.getBindData()?.nickname ?: ""
        }

        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "心动互选"
        mTvSubStepTile?.visibility = View.VISIBLE
        mTvSubStepTile?.text =  "$nickname\n选择心动场景"
        mRvScenes?.visibility = View.VISIBLE
        mFlResponseContainer?.visibility = View.GONE

        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvChangeProcess?.visibility = View.VISIBLE
            mTvSwitchNext?.visibility = View.VISIBLE
        }

        showSelectOrSelectedCover(pkProgressInfo)

        // The scene adapter is built once from the tags of the first sub tag on the room's game
        // card. A click sends the scene's id as text through sendText, or an empty string when the
        // id is null.
        if(mRvScenes?.adapter == null) {
            mRvScenes?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            val sceneData = DranoLorState.liveRoom?.ext?.game_card
                ?.sub_tags?.getOrNull(0)
            mRvScenes?.adapter = PublicLivePretendCpScenesAdapter(sceneData?.tags)
        }

        // 自己的心动场景
        (mRvScenes?.adapter as? PublicLivePretendCpScenesAdapter)?.itemClickListener = {
           mPresenter.sendText(it.id?.toString() ?: "")
        }

        // Read again on every call, so a changed game card reaches the existing adapter through
        // updateData.
        val sceneData = DranoLorState.liveRoom?.ext?.game_card
            ?.sub_tags?.getOrNull(0)

        (mRvScenes?.adapter as? PublicLivePretendCpScenesAdapter)?.updateData(
            sceneData?.tags
        )
    }

    /**
     * 表白反馈
     * */
    private fun expressLove(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }
        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "心动互选"
        mTvSubStepTile?.visibility = View.VISIBLE
        mFlResponseContainer?.visibility = View.VISIBLE

        // Hosts get the close, change-process and next-group buttons. Everyone else gets the heart
        // buttons.
        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvChangeProcess?.visibility = View.VISIBLE
            mTvSwitchNext?.visibility = View.VISIBLE
        } else {
            mLlSendHeart?.visibility = View.VISIBLE
            mTvHeartForTa?.visibility = View.VISIBLE
        }

        if(mTvSubStepTile != null) {
            val owerNickname = mItemMap[pkProgressInfo?.mic_num]?.getBindData()?.nickname ?: ""
            mTvSubStepTile?.text = "正在回应【${owerNickname}】的甜蜜请求"
        }

        // content holds two parts joined by the marker a_Zzz: the scene name before it and the
        // response text after it. Example: SceneAa_ZzzYes splits into SceneA and Yes. A missing
        // part shows as empty text.
        val textList = pkProgressInfo?.content?.split("a_Zzz")
        if(mTvSceneName != null) {
            mTvSceneName?.text = textList?.getOrNull(0) ?: ""
        }

        if(mTvResponseText != null) {
            mTvResponseText?.text = textList?.getOrNull(1) ?: ""
        }

        showSelectOrSelectedCover(pkProgressInfo)
    }

    private fun startSelectConfession(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }
        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "甜蜜告白"
        mTvSubStepTile?.visibility = View.VISIBLE

        if(mTvSubStepTile != null) {
            val owerNickname = mItemMap[pkProgressInfo?.mic_num]?.getBindData()?.nickname ?: ""
            mTvSubStepTile?.text = "$owerNickname\n选择告白对象"
        }

        // Always lists seats 7 to 10 with side flag 2, whatever mic_num is. A click invites the
        // chosen member's seat.
        mRvSelectPeople?.visibility = View.VISIBLE

        if(mRvSelectPeople?.adapter == null) {
            mRvSelectPeople?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            mRvSelectPeople?.adapter = PublicLivePretendCpSelectMemberAdapter(context)
        }

        (mRvSelectPeople?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.updateData(getMicFemaleMembers(),
            2,pkProgressInfo?.id_sets)

        (mRvSelectPeople?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.itemClickListener = { target ->
            val micNum = DranoLorState.liveRoom?.mic_areas
                ?.firstOrNull { it.uid != null && it.uid == target.id }?.mic_num ?: 0
            mPresenter.inviteSeat(micNum)
        }

        // For hosts, the 切换阶段 button opens the change-process dialog while the code is 10.
        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvSingleOption?.visibility = View.VISIBLE
            mTvSingleOption?.text = "切换阶段"
        }

        showSelectOrSelectedCover(pkProgressInfo)
    }

    private fun waitingCrushAgree(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }
        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "甜蜜告白"

        mIvAvatarMale?.visibility = View.VISIBLE
        mIvHeartCenter?.visibility = View.VISIBLE
        mIvAvatarFemale?.visibility = View.VISIBLE
        mLoveValueView?.visibility = View.VISIBLE
        mTvAskTip?.visibility = View.VISIBLE
        mTvCountDown?.visibility = View.VISIBLE


        // Avatars are placed the same way as in announceScene: the mic_num member on the male side
        // and the other_mic_num member on the female side.
        val maleInfo = mItemMap[pkProgressInfo?.mic_num]?.getBindData()
        val femaleInfo = mItemMap[pkProgressInfo?.other_mic_num]?.getBindData()

        val svgaPath = FenraRiaUtil.resolveSvgaPath(context,
            maleInfo?.brand?.svga_name)
        mIvAvatarMale?.apply {
            setAvatarMargin(5.dp2pxInt(),0)
            setPadding(0,0)
            showAvatarWithPath(maleInfo?.avatar_url,svgaPath)
        }

        val svgaPath1 = FenraRiaUtil.resolveSvgaPath(context,
            femaleInfo?.brand?.svga_name)
        mIvAvatarFemale?.apply {
            setAvatarMargin(5.dp2pxInt(),0)
            setPadding(0,0)
            showAvatarWithPath(femaleInfo?.avatar_url,svgaPath1)
        }

        mLoveValueView?.setLoveValue(pkProgressInfo?.scores ?: 0)

        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvChangeProcess?.visibility = View.VISIBLE
            mTvAsk?.visibility = View.VISIBLE

            // The host text falls back to 3 asks in total and 0 done. notifyAskNum later rewrites
            // this text while the button stays visible.
            val allNum = pkProgressInfo?.total_num ?: 3
            val curNum = pkProgressInfo?.cur_num ?: 0
            mTvAsk?.text = "询问（$curNum / $allNum）"
            mTvAskTip?.text = "需要询问女方是否同意？同意后开启公布场景"
        } else {
            mLlSendHeart?.visibility = View.VISIBLE
            mTvHeartForTa?.visibility = View.VISIBLE

            val m1 = mItemMap[pkProgressInfo?.mic_num]?.getBindData()?.nickname
            val m2 = mItemMap[pkProgressInfo?.other_mic_num]?.getBindData()?.nickname

            // Names both parties only when both nicknames are present. Example: A and B give
            // A向B心动告白中~, and otherwise the tip is just 心动告白中~.
            val str =  if(m1.isNullish() || m2.isNullish()) {
                ""
            }else {
                val n1 = mItemMap[pkProgressInfo?.mic_num]?.getBindData()?.nickname
                val n2 = mItemMap[pkProgressInfo?.other_mic_num]?.getBindData()?.nickname
                "${n1}向${n2}"
            }

            mTvAskTip?.text = "$str" +"心动告白中~"
        }

        // penalty_deadline is compared in epoch seconds. A deadline already passed shows a fixed
        // zero text with no ticking, and otherwise the runnable takes over. Missing info gives a
        // deadline of 0, which is in the past.
        val deadTime = pkProgressInfo?.penalty_deadline ?: 0
        val leftSeconds = deadTime - System.currentTimeMillis() / 1000
        if(leftSeconds < 0) { // 已经过时
            mTvCountDown?.text = "告白倒计时00：00"
            stopCountDown()
        } else {
            startCountDown(pkProgressInfo?.penalty_deadline ?: 0)
        }

        showSelectOrSelectedCover(pkProgressInfo)
    }

    /**
     * 设置选择和被选
     * */
    private fun showSelectOrSelectedCover(pkProgressInfo: PKProgressInfo?) {
        // Clears every cover, then marks the mic_num seat as selecting and the other_mic_num seat
        // as selected. A missing or 0 seat number has no item, so that cover stays cleared.
        val micNum = pkProgressInfo?.mic_num ?: 0
        val otherMicNum = pkProgressInfo?.other_mic_num ?: 0

        mItemMap.forEach { (_, u) ->
            u?.hideSelectCover()
        }
        mItemMap[micNum]?.showSelectCover(micNum)
        mItemMap[otherMicNum]?.showSelectedCover(otherMicNum)
    }

    /**
     * 开始指定某人开始心动互选
     * */
    private fun designateSomeoneStartSelect(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }
        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "心动互选"
        mTvSubStepTile?.visibility = View.VISIBLE
        mTvSubStepTile?.text = "指定用户开始心动互选"

        mRvSelectLeft?.visibility = View.VISIBLE
        mRvSelectRight?.visibility = View.VISIBLE

        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvChangeProcess?.visibility = View.VISIBLE
            mTvSwitchNext?.visibility = View.VISIBLE
        }

        // The left list shows seats 3 to 6 with side flag 1 and the right list seats 7 to 10 with
        // flag 2. Each adapter is built only once.
        if(mRvSelectLeft?.adapter == null) {
            mRvSelectLeft?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            mRvSelectLeft?.adapter = PublicLivePretendCpSelectMemberAdapter(context)
        }
        (mRvSelectLeft?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.updateData(getMicMaleMembers(),1,
            pkProgressInfo?.id_sets)

        (mRvSelectLeft?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.itemClickListener = { target ->
            if(isHost()) {
                // Only the host's click does anything. It kicks the clicked member's seat, or seat
                // 0 when the member holds no seat.
                val micNum = DranoLorState.liveRoom?.mic_areas
                    ?.firstOrNull { it.uid != null && it.uid == target.id }?.mic_num ?: 0
                mPresenter.kickSeat(micNum)
            }
        }

        if(mRvSelectRight?.adapter == null) {
            mRvSelectRight?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            mRvSelectRight?.adapter = PublicLivePretendCpSelectMemberAdapter(context)
        }
        (mRvSelectRight?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.updateData(getMicFemaleMembers(),2,
            pkProgressInfo?.id_sets)

        (mRvSelectRight?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.itemClickListener = { target ->
            if(isHost()) {
                val micNum = DranoLorState.liveRoom?.mic_areas
                    ?.firstOrNull { it.uid != null && it.uid == target.id }?.mic_num ?: 0
                mPresenter.kickSeat(micNum)
            }
        }

        showSelectOrSelectedCover(pkProgressInfo)

    }

    /**
     * 指定某人开始甜蜜表白
     * */
    private fun designateSomeoneStartConfession(pkProgressInfo: PKProgressInfo?) {
        mAllHideViews.forEach {
            it?.visibility = View.GONE
        }

        mTvStepTitle?.visibility = View.VISIBLE
        mTvStepTitle?.text = "甜蜜表白"
        mTvSubStepTile?.visibility = View.VISIBLE
        mTvSubStepTile?.text = "指定用户开始甜蜜表白"

        mRvSelectPeople?.visibility = View.VISIBLE

        if(isHost()) {
            mIvClose?.visibility = View.VISIBLE
            mTvSingleOption?.visibility = View.VISIBLE
            mTvSingleOption?.text = "切换阶段"
        }

        // Shares mRvSelectPeople with loveChoice and startSelectConfession but lists only seats 3
        // to 6. For hosts, a click kicks instead of inviting. Assigning itemClickListener replaces
        // whatever handler the previous stage set.
        if(mRvSelectPeople?.adapter == null) {
            mRvSelectPeople?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            mRvSelectPeople?.adapter = PublicLivePretendCpSelectMemberAdapter(context)
        }
        (mRvSelectPeople?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.updateData(getMicMaleMembers(),1,
            pkProgressInfo?.id_sets)

        (mRvSelectPeople?.adapter as? PublicLivePretendCpSelectMemberAdapter)?.itemClickListener = { target ->
            if(isHost()) {
                val micNum = DranoLorState.liveRoom?.mic_areas
                    ?.firstOrNull { it.uid != null && it.uid == target.id }?.mic_num ?: 0
                mPresenter.kickSeat(micNum)
            }
         }

        showSelectOrSelectedCover(pkProgressInfo)
    }


    private fun getMicMembers() : List<DranoLorMember>? {
        val micStateList = DranoLorState.liveRoom?.mic_areas ?: return null
        val list = micStateList.filter {it.mic_num != 1 || it.mic_num != 2 }

        val curMicStateList = list.sortedWith(compareBy {
            if(it.state == 2) { // 锁麦
                999
            } else {
                it.mic_num
            }
        })

        val curMemberList = curMicStateList.map {
            val room = DranoLorState.liveRoom
            // An empty DranoLorMember stands in for a seat with no found member, so the list
            // keeps one row per seat.
            room?.getMemberById(it.uid) ?: DranoLorMember()
        }

        return curMemberList
    }

    private fun getMicMaleMembers() : List<DranoLorMember>? {
        // Returns null when there is no room. Seats 3 to 6 are sorted by seat number, with locked
        // seats (state 2) given key 999 so they move to the end. sortedWith is stable, so several
        // locked seats keep their input order. Example: 3 locked, then 4, 5, 6 gives 4, 5, 6, 3.
        val micStateList = DranoLorState.liveRoom?.mic_areas ?: return null
        val list = micStateList.filter {
            it.mic_num == 3
                    || it.mic_num == 4
                    || it.mic_num == 5
                    ||  it.mic_num == 6
        }

        val curMicStateList = list.sortedWith(compareBy {
            if(it.state == 2) { // 锁麦
                999
            } else {
                it.mic_num
            }
        })

        val curMemberList = curMicStateList.map {
            val room = DranoLorState.liveRoom
            // A seat with no member found yields a default-constructed DranoLorMember, so the list
            // has one row per seat.
            room?.getMemberById(it.uid) ?: DranoLorMember()
        }

        return curMemberList
    }

    private fun getMicFemaleMembers() : List<DranoLorMember>? {
        // Works like getMicMaleMembers for seats 7 to 10, with the same lock ordering: 7, 8
        // locked, 9, 10 gives 7, 9, 10, 8.
        val micStateList = DranoLorState.liveRoom?.mic_areas ?: return null
        val list = micStateList.filter {
            it.mic_num == 7
                    || it.mic_num == 8
                    || it.mic_num == 9
                    ||  it.mic_num == 10
        }

        val curMicStateList = list.sortedWith(compareBy {
            if(it.state == 2) { // 锁麦
                999
            } else {
                it.mic_num
            }
        })

        val curMemberList = curMicStateList.map {
            val room = DranoLorState.liveRoom

            room?.getMemberById(it.uid) ?: DranoLorMember()
        }

        return curMemberList
    }

    private fun generateSelectMembers(micNum: Int): ArrayList<DranoLorMember> {
        // 3~6号麦取7~10号麦的用户，7~10号麦取3~6号麦的用户
        return if(micNum in 3..6) {
            generateRightMembers()
        } else if(micNum in 7..10) {
            generateLeftMembers()
        } else {
            ArrayList()
        }
    }


    private fun generateLeftMembers() : ArrayList<DranoLorMember> {
        val leftM = ArrayList<DranoLorMember>()

        val leftItems = listOf(item3,item4,item5,item6)
        leftItems.forEach {
            val member = it?.getBindData()
            member?.apply {
                leftM.add(this)
            }
        }

        return leftM
    }

    private fun generateRightMembers() : ArrayList<DranoLorMember> {
        val rightM = ArrayList<DranoLorMember>()
        val rightItems = listOf(item7,item8,item9,item10)
        rightItems.forEach {
            val member = it?.getBindData()
            member?.apply {
                rightM.add(this)
            }
        }

        return rightM
    }

    private fun generateOnMicMembers() : ArrayList<DranoLorMember> {
        // Bound members of seats 3 to 10 in seat order, with empty seats dropped. Seat 2 is never
        // included. addAvatars builds its avatar row and change key from this list.
        val rightM = listOf(item3 ?.getBindData(),item4?.getBindData(),item5?.getBindData(),item6 ?.getBindData(),
            item7?.getBindData(),item8?.getBindData(),item9?.getBindData(),item10?.getBindData()).filterNotNullTo(ArrayList())

        return rightM
    }

    private fun sendSmallGift(otherId: String?) {
        // A missing target or the viewer themself is rejected with a toast before any config is
        // read.
        if(otherId.isNullish()) {
            ToastUtils.showToast("没有选中")
            return
        }

        if(otherId == UserSession.getMemberId()) {
            ToastUtils.showToast("不能给自己送礼")
            return
        }

        // 获取礼物id
        val configuration = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?: (ConfigManager.getConfigPref().get() as AppConfiguration?)

        // The gift id comes from the pretend-CP config, module config first. Without it a toast is
        // shown and nothing is sent.
        val giftId = configuration?.live_pretend_cp_config?.pretend_cp_gift_id
        if(giftId == null) {
            ToastUtils.showToast("没有获取到配置")
            return
        } // 没有礼物ID,不能发送礼物

        // Only the id and cost_type are set on the new Gift.
        val gift = Gift().apply {
            id = giftId
            cost_type = 0
        }

        // The route receives the gift, a one-element target list encoded as JSON, and the source
        // tag pretend_cp.
        val request = Router2.build("/live/gift/activity/send")
            .withParam("gift",gift)
            .addParameter("targets",listOf(otherId),ParamType.JSON)
            .withParam("come_from","pretend_cp")
            .execute()


        // Only a RouterCallback result is sent. Its callback is empty, so success and failure both show
        // nothing here.
        if(request is RouterCallback<*>) {
            request.enqueue { }
        }

    }


}
