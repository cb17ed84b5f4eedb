/*
 * Renders a live-room seat panel: the host on mic 1, a male guest on mic 2, a female guest on mic
 * 3 and, in black rooms, small seats numbered above 3. It also drives the relation buttons,
 * recruit countdowns, red-packet guide and reward banner around those seats. bindAllData is the
 * main entry: it reads a DranoLorRoom, caches the guests in mMaleMember and mFemaleMember, then
 * asks the presenter for guest relations, which refreshGuestsRelation and
 * refreshMeAndGuestRelation draw. Click handlers decide their action by comparing the label texts
 * those methods wrote. Timers and the guide callback registered here are released in onDestroy.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.dranolor.callback.RelationCallback
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import app.presenter.RoomPresenter
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.config.bean.OnMicRpkConfigBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.dranolor.dranolor_api.dialog.RecruitResultDialog
import dranolor.room2.IntimacyRelationCache
import session.UserSession
import android.text.TextUtils
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import event.LiveEvent
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.listeners.NoDoubleClickListener
import java.util.HashMap
import app.tracking3.TrackEvent
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.component.PublicLiveRootComponent
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddCpDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddPlaymateDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveSingleBtnDialog
import app.services.ServiceLocator
import mic.MicChangeHandler
import app.live.cpgift.NavManager
import app.live.track.LiveEventReporter
import app.moment.tracking.MomentTracker
import android.graphics.Typeface
import com.cydanix.dranolor.dranolor_api.R
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.show
import androidx.core.view.isVisible
import com.cydanix.dranolor.dranolor_api.dialog.HandHoldApplyDialog
import app.live.cpgift.Navigator
import app.image2.ImageLoader
import com.cydanix.hide
import app.gift2.FenraRiaUtil
import dranolor.room2.AvatarDownloadChecker
import dranolor.room2.MicRedPacketManager
import androidx.core.view.isGone
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import app.log4.Logger2 as Logger
import recruit.RecruitCallback
import scheduling.DelayedTaskRunner
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.core.common.data.skill.SkillBuffBean
import app.net.request.request
import android.view.LayoutInflater
import contract.RoomDelegate
import app.util.dpToPx as dp
import dranolor.room.DranoLorRoomRepository
import time.TimeUtils

/**
 * The overrides refreshGuestsRelation, refreshMeAndGuestRelation, onRecruitStarted,
 * onRecruitFailed and refreshTrainingState implement the three interfaces. init passes this as the
 * first argument of the RoomPresenter it creates.
 */
class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RelationCallback, RecruitCallback, RoomDelegate {

    internal val TAG = "ThreeMicContainer"

    /**
     * Set by inflation in init and replaceable through setMBinding. Every access is null-safe, so
     * methods quietly do nothing while it is null.
     */
    var mBinding: PublicLiveThreeMicContainerBinding? = null
        private set

    /**
     * Taken from UserSession in init and replaceable through setCurrentUser. Its gender, family
     * role and ownership decide seat labels, button visibility and which guest the relation
     * buttons target.
     */
    private var mSelf: Member? = null
    /**
     * Created in init and replaceable through setPresenter. Gift, relation and recruit requests
     * all go through it, and each use is null-checked.
     */
    private var mPresenter: RoomPresenter? = null

    /**
     * Guests cached from mic 2 and mic 3, set by bindAllData and nulled by resetMaleUI and
     * resetFemaleUI. Relation requests, click targets, sound effects and animations all compare
     * ids against these two.
     */
    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null

    /**
     * Intimacy connector views keyed 1 to 3. bindAllData sets each view's left and right member,
     * and bindAllRelations shows a connector only when both are set.
     */
    private lateinit var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView?>
    /**
     * Small black-room mic views keyed by mic number 4 to 6. The map stays empty until
     * initSmallMicData runs, so loops over it do nothing before a black-room bind.
     */
    internal lateinit var mSmallMicItemMap: HashMap<Int, PublicLiveMicItemView?>

    /**
     * True while the male recruit or cooldown timer runs. The find-friends button then opens the
     * result dialog instead of starting a new recruit.
     */
    private var mIsCountdown: Boolean = false
    private var mCountdownTimer: CountDownTimer? = null

    /**
     * Arrival counts written by onHiRecommendReceived during an active recruit. They are reset to
     * 0 when a recruit countdown starts or a button is reset.
     */
    internal var mFemaleRecruitCount = 0
    internal var mRecruitCount = 0

    /**
     * Set by onRecruitStarted. onHiRecommendReceived counts arrivals only when the matching active
     * flag and countdown flag are both true.
     */
    internal var mMaleRecruitActive = false
    internal var mFemaleRecruitActive = false
    /**
     * Female counterparts of mIsCountdown and mCountdownTimer.
     */
    private var mIsFindFemaleCountdown: Boolean = false
    private var mFindFemaleCountdownTimer: CountDownTimer? = null
    /**
     * True while the red-packet on-mic guide plays on the empty female seat. resetFemaleUI then
     * blanks the seat labels, and checkResumeFemaleRedPacketGuide restarts the animation.
     */
    private var isShowingRedPacketGuide: Boolean = false

    /**
     * Copied on each bindAllData call and used to pick the black-room or normal view variants
     * throughout.
     */
    private var isBlackRoom = false

    /**
     * While true, checkWarningTips sends no request.
     */
    internal var mCloseWarning = false

    // CP礼物缓存
    private var mCpGift: Gift? = null

    /**
     * Cached friend gift, filled by the first successful getFriendGiftInfo.
     */
    private var mFriendGift: Gift? = null

    private var mOtherGift: Gift? = null

    /**
     * Whether the two guests are shown as an intimate pair. It is set by refreshGuestsRelation and
     * cleared when a guest seat is empty. refreshMeAndGuestRelation reads it to choose its layout.
     */
    private var mGuestsIsBind = false

    /**
     * Receives seat taps as clickEdit when a member is tapped or clickRoot when a seat state is
     * tapped, each with the mic number.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    /**
     * Last self-to-guest relation handed to refreshMeAndGuestRelation.
     */
    internal var mRelationWrapper: AllRelationWrapper? = null

    private var onMicConfig: OnMicRpkConfigBean? = null

    /**
     * Whether MicRedPacketManager.checkShow has run. bindAllData calls it on the first bind and
     * again whenever the black-room flag changes. setHasCheck(false) forces another call.
     */
    private var hasCheck = false

    /**
     * The recruit result dialog currently shown. Its dismiss listener clears the field, which
     * tells onRecruitStarted and onRecruitFailed whether to refresh the dialog or open a new one.
     */
    private  var mRecruitResultDialog: RecruitResultDialog? = null

    /**
     * Pending timer before the join-family invite. Only one is kept, because startGuestRewardTimer
     * cancels the old timer before creating a new one.
     */
    private var showInviteJoinFamilyTimer: CountDownTimer? = null

    /**
     * Moves the two side frames 30dp inward when the guests are shown as a pair and back to 0
     * otherwise. If a parent is not a FrameLayout, the safe cast skips that frame.
     */
    private fun adjustViewWhenConnect(isConnect:Boolean){
        if (isConnect){
            (mBinding?.slotFrame6?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = dpToPx(30)
            (mBinding?.slotFrame5?.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = dpToPx(30)
        }else{
            (mBinding?.slotFrame6?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = 0
            (mBinding?.slotFrame5?.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = 0
        }

    }

    /**
     * Rebinds every intimacy connector from the relation cache. Small-mic hand-hold buttons are
     * hidden first so stale ones do not survive. checkSmallMicHandHold at the end starts fresh
     * lookups for them.
     */
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        mSmallMicItemMap.forEach { entry ->  entry.value?.hideHandHoldButton()  }
        mIntimacyMap.forEach { entry ->
            val key = entry.key
            val value = entry.value
            Logger2.info(TAG, "bindAllRelations::flIntimacy$key::left=${value?.mLeftMember?.nickname},right=${value?.mRightMember?.nickname}")
            // A connector needs both members. With either side missing it is unbound and hidden;
            // otherwise it is shown at once and IntimacyRelationCallback fills its relation
            // asynchronously.
            if (value == null || value.mLeftMember == null || value.mRightMember == null) {
                value?.bind(null)
                value?.visibility = View.GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy$key gone")
            } else {
                value.visibility = View.VISIBLE
                IntimacyRelationCache.findPairRelation(Pair(value.mLeftMember, value.mRightMember), IntimacyRelationCallback(value,this,key))
            }
        }
        checkSmallMicHandHold()
    }

    /**
     * Binds one small mic view looked up by mic_num. A missing mic_num becomes 0, which has no
     * view, so nothing happens. It also installs a listener that forwards taps with that mic
     * number.
     */
    private fun bindData(micInfo: PublicLiveMicStateInfo?, member: DranoLorMember?, isSinger: Boolean, needAnim: Boolean = false) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        val micNum = micInfo?.mic_num ?: 0
        val itemView = mSmallMicItemMap[micNum]
        itemView?.bindData(member, isSinger, micInfo, false, needAnim)
        mSmallMicItemMap[micNum]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMemberClick(clickMicInfo: DranoLorMember?) {
                mOperateListener?.clickEdit(micNum, clickMicInfo)
            }

            override fun onMicStateClick(mic: DranoLorMember?, micState: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, mic, micState)
            }
        })
    }

    /**
     * Binds every seat whose mic_num is above 3; a null mic_num counts as -1 and is skipped. If no
     * such seat exists, all small items are reset instead.
     */
    private fun bindSmallMicData(room: DranoLorRoom, needAnim: Boolean) {
        val members = room.member_list
        val micList = room.mic_areas
        val smallMicInfoList = micList?.filter { tempInfo -> (tempInfo.mic_num ?: -1) > 3 }
        if (smallMicInfoList.isNullOrEmpty()){
            resetAllItem()
            return
        }
        smallMicInfoList.forEach { tempInfo ->
            if (tempInfo.uid.isNullish()) {
                if (tempInfo.state == 2) {
                    lockTargetItem(tempInfo)
                } else {
                    resetTargetItem(tempInfo)
                }
                bindData(tempInfo, null, isSinger = false)
            } else {
                // The seat's uid may name a member missing from member_list. Such a seat is shown
                // empty rather than with stale data.
                val tempMember = members?.firstOrNull { tempMember -> tempMember.id == tempInfo.uid }
                // 如果上麦 则显示，否则隐藏
                if (tempMember != null) {
                    bindData(tempInfo, tempMember, isSinger = false, needAnim = needAnim)
                } else {
                    resetTargetItem(tempInfo)
                    bindData(tempInfo, null, isSinger = false)
                }
            }
        }
    }

    /**
     * Asks the server about groupId in the current room. HistoryFamilyRequest turns the response
     * into callback(result, rate).
     */
    internal fun checkGroup(groupId : String?,callback: (result: Boolean, rate : Int?) -> Unit) {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .checkGroup(groupId, DranoLorState.instance.liveRoom?.id)
            .let { @Suppress("UNCHECKED_CAST") (it as retrofit2.Call<com.daltavia.core.common.api.ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData>>) }
            .request(init = HistoryFamilyRequest(callback))
    }

    /**
     * Shows the reward banner when checkGroup answers true and hides it otherwise. The points
     * shown are the sum of two config integrals, 100 and 300 by default, giving "400积分". rate is
     * passed on to startGuestRewardTimer as its second argument.
     */
    private fun checkShowGuestRewardPoints(groupId: String?){
        checkGroup(groupId) {  result,rate ->
            if (result){
                mBinding?.stateBarLayout1?.visibility = View.VISIBLE
                val ssb = SpannableStringBuilder()

                var ssbMale = "${((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.sign_mic_red_packet_config?.ld_invite_dlg_integral ?: 100) +
                        ((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.sign_mic_red_packet_config?.ld_invite_tomorrow_on_mic_reward_integral ?: 300)}积分"
                // The span colours the whole points text, and LinkMovementMethod lets the span
                // receive taps.
                val spannableString = SpannableString(ssbMale)
                spannableString.setSpan(
                    TrackedClickSpan(Color.parseColor("#FFF237")),
                    0, ssbMale.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append("邀请进家族可得").append(spannableString).append("奖励")
                    mBinding?.labelText15?.movementMethod = LinkMovementMethod.getInstance()
                    mBinding?.labelText15?.setText(ssb, TextView.BufferType.SPANNABLE)
                    // 开始计时
                    startGuestRewardTimer(rate ?: 0)
            }else{
                mBinding?.stateBarLayout1?.visibility = View.GONE
            }
        }
    }

    /**
     * 检查小麦牵手状态
     */
    private fun checkSmallMicHandHold() {
        // For each small seat held by someone other than self, looks up the relation between self
        // and the occupant. The self member is built with only its id set.
        val selfUid = UserSession.getCurrentUserId()
        mSmallMicItemMap.forEach { entry ->
            val micView = entry.value
            micView?.let {
                val bindTarget = micView.getBindData()
                // 如果不是自己，则检查关系
                if (bindTarget != null && bindTarget.id != selfUid) {
                    val selfMember = DranoLorMember().apply {
                        id = selfUid
                    }
                    val pair = Pair(selfMember, bindTarget)
                    IntimacyRelationCache.findPairRelation(pair, HandHoldStatusCallback(micView, this, bindTarget))
                }
            }
        }
    }

    /**
     * 检查红包是否超出上限
     *
     * @param callback Function1<[@kotlin.ParameterName] Boolean, Unit>
     */
    private fun checkOverRedPackageLimit(callback: (hasPackage: Boolean) -> Unit) {
        // Fetches group red-packet info; RedPacketRequestBuilder reports the outcome to callback.
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .getGroupRedPacketInfo()
            .let { @Suppress("UNCHECKED_CAST") (it as retrofit2.Call<com.daltavia.core.common.api.ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.RedPacketBean>>) }
            .request(init = RedPacketRequestBuilder(callback))
    }

    /**
     * 获取CP礼物，优先使用本地缓存
     *
     * @param callback Function1<[@kotlin.ParameterName] Gift?, Unit>
     */
    private fun getCpGiftInfo(callback: (gift: Gift?) -> Unit) {
        // 本地如果存在，就直接拿本地
        if (mCpGift != null) {
            callback(mCpGift)
        } else {
            // 本地不存在，请求并缓存
            mPresenter?.getGift(
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
            ) { gift ->
                if (gift != null) {
                    // A failed fetch is not cached, so the next call asks the presenter again. The
                    // fallback id 921 is used only when the config has no request_cp_gift_id.
                    mCpGift = gift
                    callback(mCpGift)
                } else {
                    // 请求失败
                    callback(null)
                }
            }
        }

    }

    /**
     * Placeholder label for an empty guest seat. Owners see a gender word on each seat. Other
     * users see the word only on the opposite-gender seat and "点击上麦" on their own. For example, a
     * male non-owner gets "小姐姐" for the female seat and "点击上麦" for the male seat. A user who is
     * not known to be male falls into the second branch.
     */
    private fun getDesc(isMaleObj: Boolean): String{
        val isOwner = DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) == true
        if (isOwner) {
            return if (isMaleObj) "小哥哥" else "小姐姐"
        } else {
            if (mSelf?.isMale == true) {
                if (!isMaleObj) return "小姐姐"
            } else {
                if (isMaleObj) return "小哥哥"
            }
        }
        return "点击上麦"
    }

    /**
     * 请求招募汇总
     */
    internal fun fetchSummaryAndDecide(isMaleObj: Boolean) {
        // Requests the recruit summary with "1" when isMaleObj is true and "0" otherwise. Success,
        // transport failure and API error each go to their own callback, which receives the same
        // flag.
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).getHiSummary(
            if (isMaleObj) "1" else "0"
        ).let { @Suppress("UNCHECKED_CAST") (it as retrofit2.Call<com.daltavia.core.common.api.ResponseBaseBean<com.cydanix.core.common.data.live.RecruitSummary>>) }.request {
            setOnResponse(SummarySuccessCallback(this@PublicLiveThreeMicContainer, isMaleObj))
            setOnFailure(SummaryThrowableCallback(isMaleObj, this@PublicLiveThreeMicContainer))
            setOnError(SummaryApiErrorCallback(isMaleObj, this@PublicLiveThreeMicContainer))
        }
    }

    /**
     * Shared by every instance of this view. A pending guide id therefore outlives one view
     * instance, and hideGuestRewardPoints on any instance clears it.
     */
    companion object {
        private var mFemaleNeedShowRewardGuideId: String? = null
    }

    /**
     * 获取自我member信息。
     */
    fun setCurrentUser(member: Member?) {
        mSelf = member
    }

    /**
     * presenter层
     */
    fun setPresenter(presenter: RoomPresenter) {
        mPresenter = presenter
    }

    /**
     * Writes the same field as setItemOperateListener.
     */
    fun setOnMicItemSubmitListener(listener: LiveMemberClickListener) {
        mOperateListener = listener
    }

    /**
     * Wires every static tap target once, from init. The handlers read mSelf, the cached guests
     * and the room state when tapped, not when wired.
     */
    private fun initListener() {
        // 消费点击事件
        mBinding?.topMask?.setOnClickListener { }
        // Tapping a seated guest's avatar posts a member_info event; while the seat is empty the
        // tap does nothing.
        mBinding?.maleAvatar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mMaleMember != null) {
                    EventBus.post(LiveEvent("member_info", mMaleMember))
                }
            }
        })
        mBinding?.femaleAvatar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mFemaleMember != null) {
                    EventBus.post(LiveEvent("member_info", mFemaleMember))
                }
            }
        })
        // Empty male seat: the owner is ignored and a non-male user gets a toast. Anyone else
        // triggers clickRoot for mic 2 with the room's mic 2 state, which may be null.
        mBinding?.maleEmptySeat?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) == true) {
                    return
                }
                if (mSelf?.isMale != true) {
                    ToastUtils.show("\u60a8\u4e0d\u80fd\u4e0a\u8fd9\u4e2a\u9ea6\u4f4d\uff0c\u8bf7\u6362\u4e00\u4e2a\u54e6")
                    return
                }
                if (isBlackRoom) {
                    val info = DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == 2 }
                    mOperateListener?.clickRoot(2, null, info)
                } else {
                    mOperateListener?.clickRoot(2, null, DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == 2 })
                }
            }
        })
        // Same as the male seat but for mic 3, and it requires isFemale.
        mBinding?.femaleEmptySeat?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) == true) {
                    return
                }
                if (mSelf?.isFemale != true) {
                    ToastUtils.show("\u60a8\u4e0d\u80fd\u4e0a\u8fd9\u4e2a\u9ea6\u4f4d\uff0c\u8bf7\u6362\u4e00\u4e2a\u54e6")
                    return
                }
                if (isBlackRoom) {
                    val info = DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == 3 }
                    mOperateListener?.clickRoot(3, null, info)
                } else {
                    mOperateListener?.clickRoot(3, null, DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == 3 })
                }
            }
        })
        // The text under the seat forwards to the seat, so both go through the same checks.
        mBinding?.femaleEmptySeatText?.setOnClickListener {
            mBinding?.femaleEmptySeat?.performClick()
        }
        // The icon and label of each relation button share one handler, which acts on the label's
        // current text.
        mBinding?.leftAddRelation?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onLeftAddRelationClicked()
            }
        })
        mBinding?.leftAddRelationText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onLeftAddRelationClicked()
            }
        })
        mBinding?.rightAddRelation?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onRightAddRelationClicked()
            }
        })
        mBinding?.rightAddRelationText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onRightAddRelationClicked()
            }
        })
        // While the male countdown runs, a tap shows the result dialog for type 0; otherwise it
        // asks the presenter to start recruiting type 0.
        mBinding?.findFriendsButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mIsCountdown) {
                    showRecruitResultDialog(0)
                } else {
                    mPresenter?.startRecruit(0)
                }
            }
        })
        // Female version using type 1 and the female countdown flag.
        mBinding?.findFemaleButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mIsFindFemaleCountdown) {
                    showRecruitResultDialog(1)
                } else {
                    mPresenter?.startRecruit(1)
                }
            }
        })
        // 消费点击事件
        mBinding?.bottomMask?.setOnClickListener { }
    }

    /**
     * Fills mSmallMicItemMap with the three small views and shows them. bindAllData calls it only
     * in black rooms, before bindSmallMicData reads the map.
     */
    private fun initSmallMicData() {
        mBinding?.let { binding ->
            mSmallMicItemMap[4] = binding.smallMic4
            mSmallMicItemMap[5] = binding.smallMic5
            mSmallMicItemMap[6] = binding.smallMic6
            binding.smallMic4.visibility = View.VISIBLE
            binding.smallMic5.visibility = View.VISIBLE
            binding.smallMic6.visibility = View.VISIBLE
        }
    }

    /**
     * Mics 1 to 3 go to the black-room avatar views; outside black rooms, mics 4 to 6 also go to
     * the small views. A null state returns at once.
     */
    private fun setSmallMicData(micStateInfo: PublicLiveMicStateInfo?) {
        micStateInfo ?: return
        val memberId = micStateInfo.uid
        // The seat's member is the room's member seated there (null: the seat is empty).
        val member = if (TextUtils.isEmpty(memberId)) null else DranoLorState.instance.liveRoom?.getMemberById(memberId)

        // Mic 1 maps to the male avatar view and mics 2 and 3 to the two female views. Any other
        // number gives null and skips the block.
        val blackItemView =
            when (micStateInfo.mic_num) {
                1 -> mBinding?.blackRoomAvatarMale
                2 -> mBinding?.blackRoomAvatarFemaleLeft
                3 -> mBinding?.blackRoomAvatarFemaleRight
                else -> null
            }?.apply {
                bindData(member, false, micStateInfo)
                // apply is inline, so this return leaves setSmallMicData itself. With no listener
                // set, the guest icon and container visibility below are not updated either.
                val listener = mOperateListener ?: return
                val micNum = micStateInfo.mic_num ?: 0
                setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
                    override fun onMemberClick(member: DranoLorMember?) = listener.clickEdit(micNum, member)
                    override fun onMicStateClick(member: DranoLorMember?, memberMicNatureState: PublicLiveMicStateInfo?) =
                        listener.clickRoot(micNum, member, memberMicNatureState)
                })
            }

        // Recomputed on each seat update because it depends on the cached guests.
        setGuestsIconVisible()
        // Black rooms hide every small view and show the black container. The avatar view is
        // invalidated so it redraws with its new binding.
        if (isBlackRoom) {
            mSmallMicItemMap.forEach { (_, itView) ->
                itView?.setVisibility(GONE)
            }
            mBinding?.smallBlackRoomMicContainer?.setVisibility(VISIBLE)
            blackItemView?.invalidate()
        } else {
            // Only mic numbers 4, 5 and 6 have small mic views, filled by initSmallMicData; other
            // numbers update nothing here.
            // A null mOperateListener returns from setSmallMicData here, so
            // smallBlackRoomMicContainer is not hidden on that call.
            mOperateListener ?: return
            if (micStateInfo.mic_num in 4..6) bindData(micStateInfo, member, false)

            mBinding?.smallBlackRoomMicContainer?.setVisibility(View.GONE)
        }
    }

    /**
     * True when a male guest with a non-empty id is cached.
     */
    private val isValidMaleMember: Boolean
        get() = !mMaleMember?.id.isNullOrEmpty()

    /**
     * The guest icon appears only in black rooms. There it shows while no female guest is cached
     * and hides once one with a non-empty id is. Outside black rooms it is always hidden.
     */
    private fun setGuestsIconVisible() {
        val visible = if (isBlackRoom) {
            if (mMaleMember != null && mFemaleMember?.id != null || (!isBlackRoom && isValidMaleMember ||
                (mFemaleMember != null && !mFemaleMember?.id.isNullOrEmpty()))
            ) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
        mBinding?.guestsIcon?.setVisibility(visible)
    }

    /**
     * 显示人脉邀请弹窗对话框
     */
    fun showPublicLiveRelationInviteDialogFragment(sourceMember: DranoLorMember) {
        // Queues the group check on the UI thread instead of running it inline.
        post(getShowInviteJoinFamilyDlgRunnable(sourceMember))
    }

    /**
     * Needs both guests. The room id falls back to 0 when it is missing or not numeric. With a
     * seat empty it only clears mGuestsIsBind, so the next refreshMeAndGuestRelation uses the
     * unpaired layout.
     */
    private fun getGuestsRelation() {
        if (mMaleMember != null && mFemaleMember != null) {
            mPresenter?.loadGuestsRelation(
                1,
                DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0,
                mMaleMember?.id.orEmpty(),
                mFemaleMember?.id.orEmpty()
            )
        } else {
            mGuestsIsBind = false
        }
    }

    /**
     * Loads the relation between self and a guest: the female guest for a male self, the male
     * guest for anyone else. If that seat is empty, no request is sent.
     */
    private fun getMeAndGuestRelation() {
        if (mSelf?.isMale == true) {
            mFemaleMember?.let { femaleMember ->
                mPresenter?.loadMeAndGuestRelation(
                    1,
                    DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0,
                    mSelf?.id.orEmpty(),
                    femaleMember.id.orEmpty()
                )
            }
        } else {
            mMaleMember?.let { maleMember ->
                mPresenter?.loadMeAndGuestRelation(
                    1,
                    DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0,
                    mSelf?.id.orEmpty(),
                    maleMember.id.orEmpty()
                )
            }
        }
    }

    /**
     * Fetches the chat relation for memberId. Both error and failure report (false, null), and the
     * click handlers then open nothing.
     */
    private fun getPlaymateRelation(memberId: String, callback: (Boolean, MemberPlaymateRelation?) -> Unit) {
        ApiClient.getDefaultService(DranoLorApi::class.java).getChatRelation(memberId).request {
            onResponse { _, relation -> callback(true, relation) }
            onError { _, _ -> callback(false, null) }
            onFailure { _, _ -> callback(false, null) }
        }
    }

    /**
     * The label written by showLeftRelationButton selects the action. Any other label, such as
     * "已申请", "CP申请中" or "牵手中", does nothing after the refresh call. The target is the male guest,
     * so nothing happens past the refresh while that seat is empty.
     */
    private fun onLeftAddRelationClicked() {
        PublicLiveRootComponent.getInstance()?.refreshPririLix()
        if (mMaleMember == null) return
        if (mBinding?.labelText1?.text == "加玩伴") {
            // 加玩伴
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_friend",
                mMaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            // The playmate dialog opens only when the relation request succeeds. Missing prices
            // show as 0, and a missing relation counts as not free.
            getPlaymateRelation(mMaleMember?.id ?: "") { isSuccess, relation ->
                if (isSuccess) {
                    val free = relation?.isFree() ?: false
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddPlaymateDialog.create(
                            mMaleMember,
                            null,
                            isFree = free,
                            originalPrice = relation?.original_gold_pay_pm ?: 0,
                            discountPrice = relation?.discount_gold_pay_pm ?: 0
                        )
                    )
                }
            }
        } else if (mBinding?.labelText1?.text == "组CP") {
            // 组CP
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_cp",
                mMaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            // Uses the cached CP gift; if the gift cannot be obtained, no dialog opens.
            getCpGiftInfo {
                if (it != null) {
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddCpDialog.newInstance(mMaleMember, it, false, false)
                    )
                }
            }
        } else if (mBinding?.labelText1?.text == "去牵手") {
            // 去牵手
            showHandHoldApplyDialog(mMaleMember)
        }
    }

    /**
     * Same as onLeftAddRelationClicked but for the female guest, keyed on labelText3, which
     * showRightRelationButton writes.
     */
    private fun onRightAddRelationClicked() {
        PublicLiveRootComponent.getInstance()?.refreshPririLix()
        if (mFemaleMember == null) return
        if (mBinding?.labelText3?.text == "加玩伴") {
            // 加玩伴
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_friend",
                mFemaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            getPlaymateRelation(mFemaleMember?.id ?: "") { isSuccess, relation ->
                if (isSuccess) {
                    val free = relation?.isFree() ?: false
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddPlaymateDialog.create(
                            mFemaleMember,
                            null,
                            isFree = free,
                            originalPrice = relation?.original_gold_pay_pm ?: 0,
                            discountPrice = relation?.discount_gold_pay_pm ?: 0
                        )
                    )
                }
            }
        } else if (mBinding?.labelText3?.text == "组CP") {
            // 组CP
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_cp",
                mFemaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            getCpGiftInfo {
                if (it != null) {
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddCpDialog.newInstance(mFemaleMember, it, false, false)
                    )
                }
            }
        } else if (mBinding?.labelText3?.text == "去牵手") {
            // 去牵手
            showHandHoldApplyDialog(mFemaleMember)
        }
    }

    /**
     * Read fresh on each call, so a changed config applies without rebinding.
     */
    private fun getOnMicConfig(): OnMicRpkConfigBean? {
        return (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.sign_mic_red_packet_config
    }

    /**
     * Returns the cached friend gift or fetches it by the configured id, which may be null.
     * Failures are not cached.
     */
    private fun getFriendGiftInfo(callback: (Gift?) -> Unit) {
        mFriendGift?.let { callback(it) } ?: mPresenter?.getGift(
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                ?.audio_tryst_triadic_config
                ?.request_friends_gift_id
        ) {
            if (it != null) {
                mFriendGift = it
                callback(mFriendGift)
            } else {
                callback(null)
            }
        }
    }

    /**
     * True for a female who is neither a group member nor a leader, and only while the female AB
     * switch is on.
     */
    private fun isNormalFemale(mMember: Member?): Boolean {
        return mMember?.isFemale == true && !mMember.isGroupMember && !mMember.isGroupLeader &&
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_mic_red_packet?.is_female_switch_on == true
    }

    /**
     * True for a group member only while the group-member AB switch is on.
     */
    private fun isGroupMember(mMember: Member?) =
        mMember?.isGroupMember == true && (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_mic_red_packet?.is_group_member_switch_on == true

    /**
     * 显示好友存在  邀请入群 dialog
     */
    internal fun getShowInviteJoinFamilyDlgRunnable(invitedMember: DranoLorMember): Runnable =
        GroupCheckRunnable(invitedMember, this)

    /**
     * Runnable that showPublicLiveRelationInviteDialogFragment posts. It posts the invite event
     * only when the current user is a group leader or member; otherwise it does nothing.
     */
    class GroupCheckRunnable(
        private val invitedMember: DranoLorMember,
        private val parent: PublicLiveThreeMicContainer
    ) : Runnable {
        override fun run() {
            with(parent) {
                if (mSelf?.isGroupLeader == true || mSelf?.isGroupMember == true) {
                    EventBus.post(LiveEvent("invite_join_group", invitedMember))
                }
            }
        }
    }

    /**
     * Lock target mic item
     */
    private fun lockTargetItem(micState: PublicLiveMicStateInfo) {
        // Locks a small seat and, like the other item binders, replaces its listener so taps carry
        // this mic number.
        val micNum = micState.mic_num ?: 0
        mSmallMicItemMap[micNum]?.lock(micNum, micState)
        mSmallMicItemMap[micNum]?.setItemOperateListener(object:
            PublicLiveMicItemView.ItemOperateListener{
            override fun onMemberClick(match: DranoLorMember?) {
                mOperateListener?.clickEdit(micNum, match)
            }

            override fun onMicStateClick(
                match: DranoLorMember?,
                micState: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, match, micState)
            }
        })
    }

    /**
     * bindAllData calls this only when the mic 3 uid differs from the cached female guest, before
     * the cache is updated. The id is null when the seat has emptied.
     */
    private fun onFemaleMicChange(femaleMemberId: String?) {
        MicChangeHandler.handle(femaleMemberId)
    }

    /**
     * Shows a confirm dialog that switches lock mode. In show_type 11, confirming passes 2 to
     * refreshTrainingState; otherwise it passes 1. Without a current fragment nothing is shown.
     */
    private fun openOrCloseTraining() {
        // 开启锁房 或者 关闭锁房，show_type 为 11 时处于锁房模式
        if (DranoLorState.liveRoom?.show_type == 11) {
            val fragmentManager = NavManager.currentFragment?.childFragmentManager ?: return
            PublicLiveSingleBtnDialog
                .newInstance(
                    "关闭锁房模式",
                    "锁房模式关闭，房间将为开放状态，所有人都可以进入房间。",
                    "确定关闭锁房模式"
                ) {
                    // 点击确认关闭
                    mPresenter?.refreshTrainingState(DranoLorState.liveRoom?.id, 2)
                }
                .show(fragmentManager,"PublicLiveSingleBtnDialog")
        } else {
            val fragmentManager = NavManager.currentFragment?.childFragmentManager ?: return
            PublicLiveSingleBtnDialog
                .newInstance(
                    "开启锁房模式",
                    "锁房模式开启，房间将为锁定状态，别人无法进入。",
                    "确定开启锁房模式"
                ) {
                    // 点击确认开启
                    mPresenter?.refreshTrainingState(DranoLorState.liveRoom?.id, 1)
                }
                .show(fragmentManager,"PublicLiveSingleBtnDialog")
        }
    }

    /**
     * 刷新所有亲密度信息
     */
    private fun refreshAllRelations() {
        // Gathers the ids of every complete pair and refreshes them in IntimacyRelationCache. Only
        // a successful fetch rebinds the connectors; after a failure they keep their previous
        // binding.
        val ids = mutableListOf<String?>()
        mIntimacyMap.forEach {
            if (it.value?.mLeftMember != null && it.value?.mRightMember != null) {
                ids.add(it.value?.mLeftMember?.id)
                ids.add(it.value?.mRightMember?.id)
            }
        }
        IntimacyRelationCache.fetchRelations(ids) { isSuccess, _ ->
            if (isSuccess) {
                bindAllRelations()
            }
        }
    }

    /**
     * 刷新头像边框UI
     */
    private fun refreshAvatarUI() {
        // Only occupied seats get the mic avatar frame; empty seats keep whatever the last reset
        // set.
        if (mFemaleMember != null) {
            mBinding?.slotFrame7?.setBackgroundResource(ResourceIds.micAvatarBackground)
        }
        if (mMaleMember != null) {
            mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.micAvatarBackground)
        }
    }

    /**
     * Sends a mic_exception_data event. Nothing is sent when ServiceLocator has no MomentTracker.
     */
    private fun reportExceptionData(
        roomId: String?, roomMode: Int, micAreasSize: Int, noMicNum: Boolean, errorMsg: String?,
    ) {
        val event = TrackEvent("mic_exception_data")
            .put("room_id", roomId)
            .put("room_mode", roomMode)
            .put("mic_areas_size", micAreasSize)
            .put("no_mic_num", noMicNum)
            .put("error_msg", errorMsg)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    private fun resetAllItem() {
        // 遍历所有麦位并重置为“空”状态，并配置各类点击回调
        for (key in mSmallMicItemMap.keys) {
            // Each item is reset with its own current nature state. Every listener is rebuilt with
            // the map key as its mic number.
            mSmallMicItemMap[key]?.resetData(key, mSmallMicItemMap[key]?.mMicNatureState)

            mSmallMicItemMap[key]?.setItemOperateListener(object :
                PublicLiveMicItemView.ItemOperateListener {

                override fun onMemberClick(member: DranoLorMember?) {
                    mOperateListener?.clickEdit(key, member)
                }

                override fun onMicStateClick(
                    member: DranoLorMember?,
                    info: PublicLiveMicStateInfo?) {
                    mOperateListener?.clickRoot(key, member, info)
                }
            })
        }
    }

    /**
     * Restores the find-female button and clears its countdown flag, counter and active flag. It
     * does not cancel mFindFemaleCountdownTimer.
     */
    internal fun resetFemaleButton() {
        mBinding?.labelText17?.text = "寻找女嘉宾"
        mBinding?.stateLayout1?.setBackgroundResource(R.drawable.bg_live_slot_ring_bright_orange)
        mBinding?.micIconImage12?.visibility = View.VISIBLE
        mIsFindFemaleCountdown = false
        mFemaleRecruitCount = 0
        mFemaleRecruitActive = false
    }

    /**
     * Returns the female seat to its empty look, then decides whether the owner sees the
     * find-female button.
     */
    private fun resetFemaleUI() {
        mFemaleMember = null

        // 重置整体容器
        mBinding?.linearLayout1?.visibility = View.GONE
        adjustViewWhenConnect(false)

        // 重置头像区域
        mBinding?.slotFrame7?.setBackgroundResource(R.drawable.live_heart_ring1)
        mBinding?.micIconImage8?.visibility = View.VISIBLE
        mBinding?.micAvatarView1?.visibility = View.INVISIBLE
        mBinding?.femaleSeatImage1?.visibility = View.GONE
        mBinding?.femaleSeatImage2?.visibility = View.GONE

        // 重置标签文本
        mBinding?.labelText12?.text = getDesc(false)
        mBinding?.labelText13?.text = getDesc(false)
        mBinding?.labelText12?.setTypeface(Typeface.DEFAULT)
        mBinding?.labelText13?.setTypeface(Typeface.DEFAULT)

        // 根据红包引导状态显示/隐藏文本
        mBinding?.labelText12?.text = if (isShowingRedPacketGuide) {
            ""
        } else {
            getDesc(false)
        }
        mBinding?.labelText13?.text = if (!isShowingRedPacketGuide) {
            getDesc(false)
        } else {
            ""
        }

        // 隐藏连接相关视图
        mBinding?.slotFrame1?.visibility = View.GONE
        mBinding?.slotFrame2?.visibility = View.GONE
        mBinding?.linearLayout3?.visibility = View.GONE
        mBinding?.linearLayout4?.visibility = View.VISIBLE
        mBinding?.micIconImage10?.visibility = View.GONE
        mBinding?.micIconImage11?.visibility = View.GONE
        mBinding?.intimacyConnectView?.visibility = View.GONE
        mBinding?.micIconImage19?.visibility = View.GONE
        mBinding?.micRoseReconnectView?.visibility = View.GONE

        // 隐藏表情和状态视图
        mBinding?.emoticonAnimationView?.visibility = View.GONE
        mBinding?.stateText2?.visibility = View.GONE
        mBinding?.stateText1?.visibility = View.GONE

        // Emptying the female seat also drops any pending reward banner and its invite timer.
        hideGuestRewardPoints()

        // 根据用户权限和状态显示/隐藏找女嘉宾按钮
        val dranoLorState = DranoLorState
        // The button needs an owner who is in an operations family or is a league leader, outside
        // show_type 11 and outside black rooms.
        val isOfficeFamily = mSelf?.family?.ext?.isOperationsFamily() == true
        val isLeague = mSelf?.is_league_leader == true
        // show_type 为 11 的房间不显示该按钮
        val isVideoRoom = dranoLorState.liveRoom?.show_type == 11
        val isOwner =
            dranoLorState.liveRoom != null && dranoLorState.liveRoom!!.checkIsOwner(mSelf?.id)

        if (isOwner && (isOfficeFamily || isLeague) && !isVideoRoom && !isBlackRoom) {
            mBinding?.stateLayout1?.visibility = View.VISIBLE
            // A running countdown owns the button's text and background, so they are reset only
            // when no countdown is active.
            if (!mIsFindFemaleCountdown) {
                mBinding?.labelText17?.text = "寻找女嘉宾"
                mBinding?.stateLayout1?.setBackgroundResource(R.drawable.bg_live_slot_ring_bright_orange)
                mBinding?.micIconImage12?.visibility = View.VISIBLE

                // 调整文本布局约束
                mBinding?.labelText17?.let { counterView ->
                    val layoutParams = counterView.layoutParams as? LayoutParams
                    // -1 is ConstraintLayout's unset value. It removes the start-to-start
                    // constraint so the label starts after the invite icon.
                    layoutParams?.startToEnd = R.id.img_female_invite
                    layoutParams?.startToStart = -1
                    counterView.layoutParams = layoutParams
                }
            }
            stopAllSvga()
        } else {
            mBinding?.stateLayout1?.visibility = View.GONE
            stopAllSvga()
        }
    }

    /**
     * Male version of resetFemaleButton; it does not cancel mCountdownTimer either.
     */
    internal fun resetMaleButton() {
        mBinding?.labelText16?.text = "寻找男嘉宾"
        mBinding?.stateLayout2?.setBackgroundResource(R.drawable.bg_live_slot_ring_bright)
        mBinding?.micIconImage13?.visibility = View.VISIBLE
        mIsCountdown = false
        mRecruitCount = 0
        mMaleRecruitActive = false
    }

    /**
     * 重置男嘉宾角色
     */
    private fun resetMaleUI() {
        // Empties the male seat and restores its placeholder. Unlike the female reset, it also
        // hides the red-packet progress. The find-male button is excluded for show_type 11 and 19
        // and is not gated on black rooms.
        mMaleMember = null
        mBinding?.linearLayout1?.visibility = View.GONE
        adjustViewWhenConnect(false)
        mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.resId2131233977)
        mBinding?.micIconImage9?.visibility = View.VISIBLE
        mBinding?.micAvatarView2?.visibility = View.INVISIBLE
        mBinding?.decorImage1?.visibility = View.GONE
        mBinding?.decorImage2?.visibility = View.GONE
        mBinding?.labelText21?.text = getDesc(true)
        mBinding?.labelText22?.text = getDesc(true)
        mBinding?.labelText21?.typeface = Typeface.DEFAULT
        mBinding?.labelText22?.typeface = Typeface.DEFAULT

        mBinding?.slotFrame1?.visibility = View.GONE
        mBinding?.slotFrame2?.visibility = View.GONE
        mBinding?.linearLayout3?.visibility = View.GONE
        mBinding?.linearLayout2?.visibility = View.VISIBLE
        mBinding?.labelText21?.gravity = Gravity.CENTER
        mBinding?.redPackageProgress?.visibility = View.GONE
        mBinding?.micIconImage23?.visibility = View.GONE
        mBinding?.micIconImage25?.visibility = View.GONE
        mBinding?.intimacyConnectView1?.visibility = View.GONE
        mBinding?.micIconImage7?.visibility = View.GONE
        mBinding?.stateBarLayout5?.visibility = View.GONE
        mBinding?.stateText5?.visibility = View.GONE
        mBinding?.stateText4?.visibility = View.GONE

        // The button shows only for an owner in an operations family or league. The early return
        // skips the hide below.
        DranoLorState.instance.liveRoom?.apply {
            if (this.checkIsOwner(
                    mSelf?.id
                ) && ((mSelf?.family?.ext?.isOperationsFamily() == true
                        || mSelf?.is_league_leader == true) && DranoLorState.instance.liveRoom?.show_type != 11 && DranoLorState.instance.liveRoom?.show_type != 19)
            ) {
                mBinding?.stateLayout2?.visibility = View.VISIBLE
                if (!mIsCountdown) {
                    mBinding?.labelText16?.text = "寻找男嘉宾"
                    mBinding?.stateLayout2?.setBackgroundResource(ResourceIds.resId2131231007)
                    mBinding?.micIconImage13?.visibility = View.VISIBLE
                    mBinding?.labelText16?.let { label ->
                        val params = label.layoutParams as? ConstraintLayout.LayoutParams
                        params?.startToEnd = DranoLorApiConstants.labelStartToEnd
                        // -1 clears the start-to-start constraint
                        params?.startToStart = -1
                        label.layoutParams = params
                    }
                }

                stopAllSvga()
                return
            }
        }
        mBinding?.stateLayout2?.visibility = View.GONE
        stopAllSvga()
    }

    /**
     * 重置位置item数据
     */
    private fun resetTargetItem(info: PublicLiveMicStateInfo) {
        val micNumber = info.mic_num ?: 0

        mSmallMicItemMap[micNumber]?.apply {
            resetData(micNumber, info)
        }

        mSmallMicItemMap[micNumber]?.setItemOperateListener(object :
            PublicLiveMicItemView.ItemOperateListener {
            override fun onMemberClick(member: DranoLorMember?) {
                mOperateListener?.clickEdit(micNumber, member)
            }

            override fun onMicStateClick(
                member: DranoLorMember?,
                info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNumber, member, info)
            }
        })

        // Hides the connectors next to an emptied seat. Mic 4 touches connector 2, mic 6 touches
        // connector 3, and mic 5 sits between both.
        when (micNumber) {
            4 -> {
                mBinding?.intimacyConnectView2?.visibility = View.GONE
            }

            5 -> {
                mBinding?.intimacyConnectView2?.visibility = View.GONE
                mBinding?.intimacyConnectView3?.visibility = View.GONE
            }

            6 -> {
                mBinding?.intimacyConnectView3?.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * 显示游戏信息
     */
    private fun showGameInfo(
        container: LinearLayout?,
        gameName: TextView?,
        gameDesc: String?,
        text: TextView?,
        logo: String?,
        icon: ImageView?,
        isOwner: Boolean
    ) {
        // Owners always see the container, with "编辑游戏信息" as a prompt when no game name is set.
        // Others see it only when a name exists.
        if (isOwner) {
            container?.show()
            gameName?.text = gameDesc ?: "编辑游戏信息"
            icon?.setImageResource(ResourceIds.resId2131233922)
        } else {
            container?.visibility = if (gameDesc.isNullish()) View.GONE else View.VISIBLE
            gameName?.text = gameDesc
            icon?.setImageResource(ResourceIds.resId2131233887)
        }

        // The tag text shows only when logo is non-empty.
        text?.visibility = if (logo.isNullish()) View.GONE else View.VISIBLE
        text?.text = logo

        // A new listener is set on every call, so it always carries the latest owner flag and name
        // view.
        container?.setOnClickListener(GameInfoClickListener(isOwner, this, gameName))
    }

    /**
     * Applies only when intimacy_relation is 1 and self sits on mic 2 or 3. If the relation has no
     * intimacy part, it returns without changing anything.
     */
    private fun showGuestHandHoldButton(relation: AllRelationWrapper?) {
        val intimacyRelationShip = relation?.relation_ship?.intimacy_ship ?: return
        if (intimacyRelationShip.intimacy_relation != 1) {
            mBinding?.linearLayout1?.visibility = View.GONE
            return
        }
        val selfUid = UserSession.getSelfUid()
        val selfIsInFirstTwoSite =
            mMaleMember?.id == selfUid || mFemaleMember?.id == selfUid
        if (!selfIsInFirstTwoSite) {
            mBinding?.linearLayout1?.visibility = View.GONE
            return
        }
        // hand_hold_status 1 shows "牵手中" and disables taps, and 3 hides the button. Any other
        // value offers "去牵手" aimed at the other guest.
        when (intimacyRelationShip.hand_hold_status) {
            1 -> {
                mBinding?.linearLayout1?.visibility = View.VISIBLE
                mBinding?.labelText19?.text = "牵手中"
                mBinding?.linearLayout1?.isClickable = false
            }

            3 -> {
                mBinding?.linearLayout1?.visibility = View.GONE
            }

            else -> {
                mBinding?.linearLayout1?.visibility = View.VISIBLE
                mBinding?.labelText19?.text = "去牵手"
                // setOnClickListener makes the view clickable again after the "牵手中" state turned
                // that off.
                mBinding?.linearLayout1?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // selfUid was captured when the button was bound. The target is whichever
                        // guest is not self, copied into a Member with only id, nickname and
                        // avatar set.
                        val selfIsMale = mMaleMember?.id == selfUid
                        val member = if (selfIsMale) mFemaleMember else mMaleMember
                        val targetMember = Member().apply {
                            id = member?.id
                            nickname = member?.nickname
                            avatar = member?.avatar_url
                        }
                        showHandHoldApplyDialog(targetMember)
                    }
                })
            }
        }

    }

    // isEqual picks which set of guest seat views carries the game info; the other set is hidden.
    private fun showGuestsGameInfo(isEqual: Boolean) {
        // With true, male info goes to stateBarLayout5 and stateText4, and female info to
        // stateBarLayout3 and stateText1. With false, the male uses stateBarLayout5 and
        // stateText5, and the female uses stateBarLayout2 and stateText2. Each branch first hides
        // the views only the other branch uses.
        if (isEqual) {
            mBinding?.run {
                stateText5.isVisible = false
                stateText2?.isVisible = false
                stateBarLayout2.isVisible = false
            }
            // An empty seat leaves its views unchanged. When the room does not need game info,
            // both views of that seat are hidden.
            mMaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout5,
                        mBinding?.labelText20,
                        game_nickname,
                        mBinding?.stateText4,
                        show_sub_tags,
                        mBinding?.micIconImage22,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout5.isVisible = false
                        stateText4.isVisible = false
                    }
                }
            }
            mFemaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout3,
                        mBinding?.labelText11,
                        game_nickname,
                        mBinding?.stateText1,
                        show_sub_tags,
                        mBinding?.micIconImage11,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout3.isVisible = false
                        stateText1?.isVisible = false
                    }
                }
            }
        } else {
            mBinding?.run {
                stateText4.isVisible = false
                stateText1?.isVisible = false
                stateBarLayout3.isVisible = false
            }
            mMaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout5,
                        mBinding?.labelText20,
                        game_nickname,
                        mBinding?.stateText5,
                        show_sub_tags,
                        mBinding?.micIconImage22,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout5.isVisible = false
                        stateText5.isVisible = false
                    }
                }
            }
            mFemaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout2,
                        mBinding?.labelText10,
                        game_nickname,
                        mBinding?.stateText2,
                        show_sub_tags,
                        mBinding?.micIconImage10,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout2.isVisible = false
                        stateText2?.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Logs the entrance event, then opens the hand-hold dialog for member. isEqual tells the
     * updater whether self is one of the two guests. A null member does nothing.
     */
    fun showHandHoldApplyDialog(member: Member?) {
        if (member == null) return
        val userId = UserSession.getUserId()
        val isEqual = mMaleMember?.id == userId || mFemaleMember?.id == userId

        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", "hold_hands_entrance")
                put("\$element_content","hold_hands_entrance")
                put("mutual_object_id", "mic")
            }
        )

        NavManager.showDialogWithDefaults(
            HandHoldApplyDialog.createInstance(
                member,
                "mic",
                HandHoldStatusUpdater(isEqual, this@PublicLiveThreeMicContainer, member)
            )
        )
    }

    /**
     * Draws the relation button for the male guest. Black rooms use slotFrame2 and linearLayout3;
     * others use slotFrame1 and linearLayout2. labelText1 receives presentMsg, which
     * onLeftAddRelationClicked later matches.
     */
    private fun showLeftRelationButton(isMute: Boolean, img_url: String?, presentMsg: String?, userCount: Int) {
        if (isBlackRoom) {
            mBinding?.slotFrame2?.visibility = View.VISIBLE
            mBinding?.slotFrame1?.visibility = View.GONE
            mBinding?.linearLayout3?.visibility = View.VISIBLE
            mBinding?.linearLayout2?.visibility = View.GONE

        } else {
            mBinding?.slotFrame2?.visibility = View.GONE
            mBinding?.slotFrame1?.visibility = View.VISIBLE
            mBinding?.linearLayout3?.visibility = View.GONE
            mBinding?.linearLayout2?.visibility = View.VISIBLE
        }
        // Hand-holding labels use fixed icons; otherwise show the mute state and the optional image
        if (presentMsg == "去牵手" || presentMsg == "牵手中") {
            mBinding?.micIconImage1?.setImageResource(ResourceIds.ic_zhuangtai_tuoxie)
            mBinding?.micIconImage2?.setImageResource(ResourceIds.pts_tuoxie)
            mBinding?.micIconImage14?.visibility = View.VISIBLE
            mBinding?.micIconImage14?.setImageResource(ResourceIds.ic_fangzhu_tuoxie)
            mBinding?.micIconImage15?.visibility = View.VISIBLE
            mBinding?.micIconImage15?.setImageResource(ResourceIds.ic_fangzhu_tuoxie)
        } else {
            mBinding?.micIconImage1?.setImageResource(if (isMute) ResourceIds.ic_mic_down_live2 else ResourceIds.ic_mic_up_live2)
            mBinding?.micIconImage2?.setImageResource(if (isMute) ResourceIds.img_nan else ResourceIds.img_nv)
            // The optional image is loaded only into the variant that is visible.
            if (img_url.isNullish()) {
                mBinding?.micIconImage14?.visibility = View.GONE
                mBinding?.micIconImage15?.visibility = View.GONE
            } else {
                if (isBlackRoom) {
                    mBinding?.micIconImage15?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.micIconImage15, img_url)
                } else {
                    mBinding?.micIconImage14?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.micIconImage14, img_url)
                }
            }
        }
        // Both label variants get the text whichever one is visible, so they stay in step when the
        // mode changes.
        mBinding?.labelText1?.text = presentMsg
        mBinding?.labelText2?.text = presentMsg
        // A positive count shows in the visible variant. Every caller in this class passes 0,
        // which clears both.
        if (userCount > 0) {
            if (isBlackRoom) {
                mBinding?.micIconImage19?.visibility = View.VISIBLE
            } else {
                mBinding?.micIconImage18?.visibility = View.VISIBLE
            }
            if (isBlackRoom) {
                mBinding?.labelText7?.visibility = View.VISIBLE
            } else {
                mBinding?.labelText6?.visibility = View.VISIBLE
            }
            mBinding?.labelText6?.text = userCount.toString()
            mBinding?.labelText7?.text = userCount.toString()
        } else {
            mBinding?.micIconImage18?.visibility = View.GONE
            mBinding?.micIconImage19?.visibility = View.GONE
            mBinding?.labelText6?.visibility = View.GONE
            mBinding?.labelText7?.visibility = View.GONE
            mBinding?.labelText6?.text = ""
            mBinding?.labelText7?.text = ""
        }
        // A "加玩伴" button never shows a count, even when one is passed.
        if (mBinding?.labelText1?.text == "加玩伴") {
            mBinding?.micIconImage18?.visibility = View.GONE
            mBinding?.micIconImage19?.visibility = View.GONE
            mBinding?.labelText6?.visibility = View.GONE
            mBinding?.labelText7?.visibility = View.GONE
        }
    }

    /**
     * 显示右侧的功能按钮
     * @param isSelf 是否是自己
     * @param imageUrl 图片URL
     * @param labelText4 标签文本
     * @param totalCount 总数
     */
    private fun showRightRelationButton(
        isSelf: Boolean,
        imageUrl: String?,
        labelText4: String,
        totalCount: Int
    ) {
        // Black rooms use slotFrame4 and linearLayout6; others use slotFrame3 and linearLayout5.
        // The other pair is hidden.
        if (isBlackRoom) {
            mBinding?.slotFrame4?.visibility = View.VISIBLE
            mBinding?.slotFrame3?.visibility = View.GONE

            mBinding?.linearLayout6?.visibility = View.VISIBLE
            mBinding?.linearLayout5?.visibility = View.GONE
        } else {
            mBinding?.slotFrame3?.visibility = View.VISIBLE
            mBinding?.slotFrame4?.visibility = View.GONE

            mBinding?.linearLayout6?.visibility = View.GONE
            mBinding?.linearLayout5?.visibility = View.VISIBLE

        }

        if (labelText4 == "去牵手" ||
            labelText4 == "牵手中"
        ) { // 去牵手或牵手中
            mBinding?.micIconImage3?.setImageResource(ResourceIds.relationIcon3HoldHands)
            mBinding?.micIconImage4?.setImageResource(ResourceIds.relationIcon4HoldHands)
            mBinding?.micIconImage16?.visibility = View.VISIBLE
            mBinding?.micIconImage16?.setImageResource(ResourceIds.holdHandsAvatar)
            mBinding?.micIconImage17?.visibility = View.VISIBLE
            mBinding?.micIconImage17?.setImageResource(ResourceIds.holdHandsAvatar)
        } else {
            // isSelf picks between the two icon sets.
            mBinding?.micIconImage3?.setImageResource(if (isSelf) ResourceIds.relationIcon3Self else ResourceIds.relationIcon3Other)
            mBinding?.micIconImage4?.setImageResource(if (isSelf) ResourceIds.relationIcon4Self else ResourceIds.relationIcon4Other)
            if (isNullish(imageUrl)) {
                mBinding?.micIconImage16?.visibility = View.GONE
                mBinding?.micIconImage17?.visibility = View.GONE
            } else {
                if (isBlackRoom) {
                    mBinding?.micIconImage17?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.micIconImage17, imageUrl)
                } else {
                    mBinding?.micIconImage16?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.micIconImage16, imageUrl)
                }
            }
        }
        // labelText3 holds the action that onRightAddRelationClicked matches on.
        mBinding?.labelText3?.text = labelText4
        mBinding?.labelText4?.text = labelText4
        if (totalCount > 0) {
            if (isBlackRoom) {
                mBinding?.micIconImage21?.visibility = View.VISIBLE
            } else {
                mBinding?.micIconImage20?.visibility = View.VISIBLE
            }
            if (isBlackRoom) {
                mBinding?.labelText9?.visibility = View.VISIBLE
            } else {
                mBinding?.labelText8?.visibility = View.VISIBLE
            }
            // 如果大于0，文本显示为数字
            val value: String = totalCount.toString()
            mBinding?.labelText8?.text = value
            mBinding?.labelText9?.text = value
        } else {
            mBinding?.micIconImage20?.visibility = View.GONE
            mBinding?.micIconImage21?.visibility = View.GONE
            mBinding?.labelText8?.visibility = View.GONE
            mBinding?.labelText9?.visibility = View.GONE
            mBinding?.labelText8?.text = ""
            mBinding?.labelText9?.text = ""
        }
        if (mBinding?.labelText3?.text == "加玩伴") {
            mBinding?.micIconImage20?.visibility = View.GONE
            mBinding?.micIconImage21?.visibility = View.GONE
            mBinding?.labelText8?.visibility = View.GONE
            mBinding?.labelText9?.visibility = View.GONE
        }
    }

    /**
     * 开启冷却倒计时
     */
    internal fun startCooldownPhase(endsTimestamp: Long, isFindFemale: Boolean) {
        // Switches the chosen button to its cooldown look, starts the cooldown timer and raises
        // the countdown flag, so taps open the result dialog until the timer stops. endsTimestamp
        // is forwarded unchanged; the callers in this class pass a remaining time in milliseconds.
        if (isFindFemale) {
            mBinding?.stateLayout1?.setBackgroundResource(ResourceIds.cooldownStateBackground)
            mBinding?.micIconImage12?.visibility = View.GONE
            mFindFemaleCountdownTimer = FemaleCooldownTimer(endsTimestamp, this).apply {
                start()
            }
            mIsFindFemaleCountdown = true
        } else {
            mBinding?.stateLayout2?.setBackgroundResource(ResourceIds.cooldownStateBackground)
            mBinding?.micIconImage13?.visibility = View.GONE
            mCountdownTimer = MaleCooldownTimer(endsTimestamp, this).apply {
                start()
            }

            mIsCountdown = true
        }

    }

    /**
     * 嘉宾上麦，开启倒计时，一段时间后引导其入驻家族
     * @param second 上麦的秒数
     * */
    private fun startGuestRewardTimer(second: Int) {
        // Needs a member seated on mic 3 and found in the room; otherwise no timer starts. The
        // delay is the configured start second, 900 by default, minus seconds already on mic. For
        // example, 900 − 300 = 600 s gives 600000 ms, while a guest on mic for 1000 s gives a
        // negative delay and returns.
        val oneMicUserInfo =
            DranoLorState.getLiveRoom()?.getMicStateInfoByMicNim(3) ?: return
        val castDranoLorMember =
            DranoLorState.getLiveRoom()?.getMemberById(oneMicUserInfo.uid)
        ?: return
        val onMicConfig = getOnMicConfig()
        var startSec = onMicConfig?.ld_invite_dlg_start_second ?: 900
        val delayTs = (startSec - second) * 1000L
        if (delayTs < 0L) {
            return
        }
        Logger2.info(TAG, "startGuestRewardTimer::delayTs::$delayTs")
        // Only one invite timer is kept: the previous one is cancelled before the new one is
        // created.
        showInviteJoinFamilyTimer?.cancel()
        showInviteJoinFamilyTimer = GuestRewardCountDownTimer(delayTs, this, castDranoLorMember)
            .apply {
                start()
            }
    }

    /**
     * 停止嘉宾滞留倒计时
     * */
    private fun stopGuestRewardTimer() {
        showInviteJoinFamilyTimer?.cancel()
        showInviteJoinFamilyTimer = null
    }

    /**
     * 跳转家族
     */
    private fun transferToFamilyRoom() {
        // KTV房间不能跳转家族
        if (DranoLorState.getLiveRoom()?.show_type == 10) {
            ToastUtils.show("KTV模式下不能进行跳转家族操作")
            return
        }
        // Without a current fragment nothing is shown. Confirming calls the presenter's
        // reportIgnored with the room id.
        NavManager.getCurrentFragment()?.let {
            PublicLiveSingleBtnDialog.newInstance(
                title = "跳转家族大厅",
                content = "是否转移至家族大厅，并且邀请房间所有用户进入家族大厅？",
                buttonText = "确定转移"
            ) {
                mPresenter?.reportIgnored(DranoLorState.getLiveRoom()?.id)
            }.show(it.childFragmentManager, "PublicLiveSingleBtnDialog")
        }
    }

    /** true就显示上麦引导，false就隐藏; the guide is the empty female seat's, so a seated one keeps her name. */
    private fun updateOnMicGuideView(can12: Boolean) {
        // Shows the guide only when allowed and the female seat is empty. Otherwise it clears the
        // flag and stops the animation.
        if (can12 && mFemaleMember == null) {
            isShowingRedPacketGuide = true
            mBinding?.labelText12?.text = ""
            mBinding?.labelText13?.text = ""
            mBinding?.svgaEffectView6?.setmLoops(-1)
            mBinding?.svgaEffectView6?.showEffect("public_live_red_pacakge_mic_guide.svga", null)

        } else {
            isShowingRedPacketGuide = false
            mBinding?.svgaEffectView6?.stopEffect()
        }
    }

     /**
      * Main refresh from room data. isSmallMic reaches bindSmallMicData as needAnim.
      * isRefreshRelation chooses between refetching intimacy relations and rebinding from the
      * cache. Seat binding is skipped when mic_areas is empty, but the connector pairs and
      * relation binding below still run with the cached guests.
      */
     fun bindAllData(
        dranoLorRoom: DranoLorRoom?,
        isBlackRoom: Boolean,
        isSmallMic: Boolean,
        isRefreshRelation: Boolean
    ) {
        // checkShow runs on the first bind and whenever the black-room flag changes. The
        // comparison must happen before the next line overwrites the field.
        if (this.isBlackRoom != isBlackRoom || !hasCheck) {
            hasCheck = true
            MicRedPacketManager.instance.checkShow(0)
        }

        this.isBlackRoom = isBlackRoom

        // Empty mic data is only reported, not rendered.
        if (dranoLorRoom?.mic_areas.isNullOrEmpty()) {
            reportExceptionData(
                dranoLorRoom?.id ?: "empty",
                dranoLorRoom?.mode ?: -1,
                0,
                false,
                "mic_areas is null or empty"
            )
        } else {
            // A valid layout has 6 areas in a black room and 3 otherwise, each with a non-zero
            // mic_num. A normal room with 4 areas, or one with mic_num 0, is reported but still
            // bound.
            val isMicNumberNull =
                dranoLorRoom?.mic_areas?.any { it.mic_num == null || it.mic_num == 0 }
            val micNum = if (isBlackRoom) 6 else 3
            if (dranoLorRoom?.mic_areas?.size != micNum || isMicNumberNull == true) {
                reportExceptionData(
                    dranoLorRoom?.id ?: "empty",
                    dranoLorRoom?.mode ?: -1,
                    dranoLorRoom?.mic_areas?.size ?: -1,
                    isMicNumberNull == true,
                    "mic_areas size is wrong or miss mic_nun"
                )
            }
            // 主持信息
            val hostId = dranoLorRoom?.ext?.leader?.id
            // The host is the room leader and is shown only while seated on mic 1. Otherwise the
            // seat shows the empty avatar and "暂无主持".
            val hostMember: DranoLorMember? = dranoLorRoom?.getMemberById(hostId)
            val hostStateInfo: PublicLiveMicStateInfo? =
                dranoLorRoom?.getMicStateInfoByMemberId(hostId)
            if (hostMember != null && hostStateInfo?.mic_num == 1) {
                var svgaPath: String? = null
                // If the brand names an svga with no local path, a download is requested. The
                // avatar is shown now with whatever path resolved, possibly none.
                svgaPath =
                    FenraRiaUtil.resolveSvgaPath(context, hostMember.brand?.svga_name)
                if (!hostMember.brand?.svga_name.isNullOrEmpty() && svgaPath.isNullOrEmpty()) {
                    AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(
                        hostMember.brand?.svga_name ?: ""
                    )
                }
                mBinding?.micAvatarView3?.showAvatarWithPath(
                    hostMember.avatar_url,
                    svgaPath
                )
                mBinding?.labelText23?.text = hostMember.nickname ?: ""

                val mListBean: DranoLorRoom? = DranoLorState.instance.liveRoom
                // Game info is decided from the global room state, not from the dranoLorRoom
                // argument.
                if (mListBean != null && mListBean.isNeedShowGameInfo()) {
                    showGameInfo(
                        mBinding?.stateBarLayout4,
                        mBinding?.labelText18,
                        hostMember.game_nickname,
                        mBinding?.stateText3,
                        hostMember.show_sub_tags,
                        mBinding?.micIconImage6,
                        hostMember.id == mSelf?.id
                    )
                } else {
                    mBinding?.stateBarLayout4?.hide()
                    mBinding?.stateText3?.hide()
                }
            } else {
                mBinding?.micAvatarView3?.showEmpty(ResourceIds.hostEmptyAvatar)
                mBinding?.labelText23?.text = "暂无主持"
                mBinding?.stateBarLayout4?.hide()
                mBinding?.stateText3?.hide()
            }

            //是房主
            if (hostId == UserSession.currentUserId()) {
                // For the host in their own room: mode 24 hides the call button and sets the lock
                // toggle text from show_type. Mode 20 sets the gather text, hides the button in
                // show_type 19 and drops the reward banner. Other modes keep the button shown.
                mBinding?.micIconImage5?.show()
                mBinding?.labelText5?.show()
                val mode = dranoLorRoom?.mode
                if (mode == null || mode != 20) {
                    if (mode != null && mode == 24) {
                        mBinding?.micIconImage5?.hide()
                        mBinding?.labelText5?.hide()

                        mBinding?.labelText5?.text = "召集小姐姐"
                        mBinding?.labelText24?.hide()
                        mBinding?.labelText25?.hide()

                        if (dranoLorRoom?.show_type == 11) {
                            mBinding?.labelText24?.text = "关闭锁房"
                            mBinding?.micIconImage5?.hide()
                            mBinding?.labelText5?.hide()
                        } else {
                            mBinding?.labelText24?.text = "开启锁房"
                        }
                        mBinding?.labelText24?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View) {
                                openOrCloseTraining()
                            }
                        })
                    }
                } else {
                    if (dranoLorRoom?.show_type == 19) {
                        mBinding?.micIconImage5?.hide()
                        mBinding?.labelText5?.hide()
                    }
                    mBinding?.labelText5?.text = "开黑召集"
                    mBinding?.labelText24?.hide()
                    mBinding?.labelText25?.hide()

                    mBinding?.labelText25?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View) {
                            transferToFamilyRoom()
                        }
                    })
                    hideGuestRewardPoints()
                }
                // The host button's listener is rebuilt on each bind with the current host member.
                mBinding?.micIconImage5?.setOnClickListener(MemberClickListener(hostMember))
            } else {
                mBinding?.micIconImage5?.hide()
                mBinding?.labelText5?.hide()
            }

            //男嘉宾
            var micArea: PublicLiveMicStateInfo? =
                dranoLorRoom?.mic_areas?.firstOrNull { it.mic_num == 2 }
            // Mic 2 seats the male guest when its uid is set and the member is in the room. A uid
            // missing from member_list resets the seat as if it were empty.
            val guestId = micArea?.uid
            if (!guestId.isNullish()) {
                val guestMember: DranoLorMember? = dranoLorRoom?.getMemberById(guestId)
                if (guestMember != null) {
                    // The slot background is set only when the seat goes from empty to seated.
                    if (mMaleMember == null) {
                        mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.micSlotBackground)
                    }
                    mMaleMember = guestMember
                    mBinding?.micIconImage9?.visibility = View.GONE
                    mBinding?.micAvatarView2?.visibility = View.VISIBLE
                    mBinding?.decorImage1?.visibility =
                        if (guestMember.is_meng_new_b()) View.VISIBLE else View.GONE
                    mBinding?.decorImage2?.visibility =
                        if (guestMember.is_meng_new_b()) View.VISIBLE else View.GONE

                    var svgaPath: String? = null
                    svgaPath =
                        FenraRiaUtil.resolveSvgaPath(context, guestMember.brand?.svga_name)
                    if (!guestMember.brand?.svga_name.isNullOrEmpty() && svgaPath.isNullOrEmpty()) {
                        AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(
                            guestMember.brand?.svga_name ?: ""
                        )
                    }

                    mBinding?.micAvatarView2?.showAvatarWithPath(
                        guestMember.avatar_url,
                        svgaPath
                    )
                    mBinding?.labelText21?.text = guestMember.nickname ?: ""
                    mBinding?.labelText22?.text = guestMember.nickname ?: ""
                    mBinding?.labelText21?.setTypeface(Typeface.DEFAULT_BOLD)
                    mBinding?.labelText22?.setTypeface(Typeface.DEFAULT_BOLD)
                    mBinding?.stateLayout2?.visibility = View.GONE

                    //男嘉宾红包显示
                    if (mSelf != null && mSelf?.isFemale == true
                        && !isBlackRoom
                        && (mSelf?.family_role == 5 ||
                                mSelf?.family_role == 4)
                    ) {
                        mBinding?.redPackageProgress?.bindData(guestMember)
                    } else {
                        mBinding?.redPackageProgress?.visibility = View.GONE
                    }
                    // A seated male guest ends any find-male countdown.
                    stopCountDown()
                } else {
                    resetMaleUI()
                }
            } else {
                resetMaleUI()
            }
            micArea = dranoLorRoom?.mic_areas?.firstOrNull { it.mic_num == 3 }
            // Compared before mFemaleMember is replaced, so the change handler fires once per seat
            // change, including when the seat empties.
            if (mFemaleMember?.id != micArea?.uid) {
                onFemaleMicChange(micArea?.uid)
            }
            if (!micArea?.uid.isNullish()) {
                val femaleMember: DranoLorMember? = dranoLorRoom?.getMemberById(micArea?.uid)
                if (femaleMember != null) {
                    if (mFemaleMember == null) {
                        mBinding?.slotFrame7?.setBackgroundResource(ResourceIds.micSlotBackground)
                    }
                    mFemaleMember = femaleMember
                    mBinding?.micIconImage8?.visibility = View.GONE
                    mBinding?.micAvatarView1?.visibility = View.VISIBLE
                    mBinding?.micBadgeImage1?.visibility =
                        if (femaleMember.is_meng_new_b()) View.VISIBLE else View.GONE

                    mBinding?.micBadgeImage2?.visibility =
                        if (femaleMember.is_meng_new_b()) View.VISIBLE else View.GONE

                    var svgaPath: String? = null
                    svgaPath =
                        FenraRiaUtil.resolveSvgaPath(context, femaleMember.brand?.svga_name)
                    if (!femaleMember.brand?.svga_name.isNullOrEmpty() && svgaPath.isNullOrEmpty()) {
                        AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(
                            femaleMember.brand?.svga_name ?: ""
                        )
                    }
                    mBinding?.micAvatarView1?.showAvatarWithPath(
                        femaleMember.avatar_url,
                        svgaPath
                    )
                    mBinding?.labelText12?.text = femaleMember.nickname
                    mBinding?.labelText13?.text = femaleMember.nickname
                    mBinding?.labelText12?.setTypeface(Typeface.DEFAULT_BOLD)
                    mBinding?.labelText13?.setTypeface(Typeface.DEFAULT_BOLD)
                    // A seated female ends the red-packet guide and any find-female countdown.
                    isShowingRedPacketGuide = false
                    mBinding?.svgaEffectView6?.stopEffect()
                    mBinding?.stateLayout1?.visibility = View.GONE
                    stopFemaleCountDown()
                } else {
                    resetFemaleUI()
                }
            }
            else {
                resetFemaleUI()
            }

            // With exactly one guest seated, the pair layout is undone. With both seated, the
            // layout is left to refreshGuestsRelation.
            if (mMaleMember == null && mFemaleMember != null) {
                mBinding?.slotFrame7?.setBackgroundResource(ResourceIds.micSlotBackground)
                adjustViewWhenConnect(false)
                showGuestsGameInfo(false)
            } else if (mMaleMember != null && mFemaleMember == null) {
                adjustViewWhenConnect(false)
                showGuestsGameInfo(false)
                mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.micSlotBackground)
            }

            // Both requests are sent on every bind, so the relation views follow each seat change.
            getGuestsRelation()
            getMeAndGuestRelation()

            //黑房三麦初始化,否则需要重置
            if (isBlackRoom) {
                // Black rooms fill the small-mic map first so that bindSmallMicData finds the
                // views.
                if (dranoLorRoom != null) {
                    initSmallMicData()
                    bindSmallMicData(dranoLorRoom, isSmallMic)
                }
                mBinding?.micIconImage24?.visibility = View.GONE
            } else {
                // Outside black rooms, the three mic item views are hidden with 72dp avatars and
                // resetAllItem runs over whatever the map holds. The step-guide icon shows only
                // when the config sets one.
                mBinding?.apply {
                    micItemView1.visibility = View.GONE
                    micItemView2.visibility = View.GONE
                    micItemView3.visibility = View.GONE
                    micItemView1.setAvatarSize(dpToPx(72))
                    micItemView2.setAvatarSize(dpToPx(72))
                    micItemView3.setAvatarSize(dpToPx(72))
                    resetAllItem()
                    intimacyConnectView2.visibility = View.GONE
                    intimacyConnectView3.visibility = View.GONE

                    val appConfiguration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
                    val stepGuideIcon: String? =
                        appConfiguration?.three_live_room_config?.three_live_room_step_guide_icon

                    if (!stepGuideIcon.isNullish()) {
                        micIconImage24.visibility = View.VISIBLE
                        ImageLoader.loadImage(micIconImage24, stepGuideIcon)
                    } else {
                        micIconImage24.visibility = View.GONE
                    }
                }

            }
        }

        // Connector 1 pairs the two guests. Connectors 2 and 3 pair mic item views 1 with 2 and 2
        // with 3. bindAllRelations then hides any connector with a missing side.
        mIntimacyMap[1]?.mLeftMember = mMaleMember
        mIntimacyMap[1]?.mRightMember = mFemaleMember

        mIntimacyMap[2]?.mLeftMember = mBinding?.micItemView1?.getBindData()
        mIntimacyMap[2]?.mRightMember = mBinding?.micItemView2?.getBindData()

        mIntimacyMap[3]?.mLeftMember = mBinding?.micItemView2?.getBindData()
        mIntimacyMap[3]?.mRightMember = mBinding?.micItemView3?.getBindData()

        // true refetches relations before binding; false binds from what the cache already holds.
        if (isRefreshRelation) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }

         // Checked last, so the guide sees the female seat as just bound.
         val showGuide = MicRedPacketManager.instance.checkShowOnMicGuide()
         updateOnMicGuideView(showGuide)
    }

    /**
     * Releases the connectors, both recruit timers and the invite timer. It passes
     * clearGuideCallback the same callback instance that init registered.
     */
    fun onDestroy() {
        mIntimacyMap.forEach {
            it.value?.onDestroy()
        }
        stopGuestRewardTimer()
        stopCountDown()
        stopFemaleCountDown()
        MicRedPacketManager.instance.clearGuideCallback(mOnMicGuideCallback)
    }

    /**
     * Restarts the guide animation when it should be showing but is not animating.
     */
    fun checkResumeFemaleRedPacketGuide() {
        if (isShowingRedPacketGuide && mBinding?.svgaEffectView6?.isAnimating == false) {
            mBinding?.svgaEffectView6?.setmLoops(-1)
            mBinding?.svgaEffectView6?.showEffect("public_live_red_pacakge_mic_guide.svga", null)
        }
    }

    /**
     * Also clears the shared pending guide id, so onAttachedToWindow stops retrying.
     */
    fun hideGuestRewardPoints() {
        mBinding?.stateBarLayout1?.isVisible = false
        stopGuestRewardTimer()
        mFemaleNeedShowRewardGuideId = null
    }

    /**
     * Skips views with no bound member, so a null memberId cannot match an empty seat.
     */
    fun hiddenBuff(memberId: String?) {
        mSmallMicItemMap.forEach { entry ->
            if (!entry.value?.getBindData()?.id.isNullish() && entry.value?.getBindData()?.id == memberId) {
                entry.value?.hiddenBuff()
            }
        }
    }

    /**
     * Counts arrivals only while that side's countdown and recruit are both active. Reaching the
     * target ends the countdown and requests the summary: likeContinue 5 with arriveContinue 5
     * stops it, while likeContinue 0 never does. An open dialog is refreshed in every case.
     */
    fun onHiRecommendReceived(arriveContinue: Int, likeContinue: Int, isFemale: Boolean) {
        if (isFemale) {
            if (mIsFindFemaleCountdown && mFemaleRecruitActive) {
                mFemaleRecruitCount = arriveContinue
                if (likeContinue > 0 && arriveContinue >= likeContinue) {
                    stopFemaleCountDown()
                    fetchSummaryAndDecide(true)
                }
            }
        } else {
            if (mIsCountdown && mMaleRecruitActive) {
                mRecruitCount = arriveContinue
                if (likeContinue > 0 && arriveContinue >= likeContinue) {
                    stopCountDown()
                    fetchSummaryAndDecide(false)
                }
            }
        }
        mRecruitResultDialog?.refreshData()
    }

    /**
     * Only the owner asks, and only while mCloseWarning is false. WarningTipsCallback handles the
     * response.
     */
    fun checkWarningTips() {
        val liveRoom = DranoLorState.liveRoom ?: return
        if (liveRoom.checkIsOwner(UserSession.getMemberId()) && !mCloseWarning) {
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .getPublicPromote("live_room")
                .let { @Suppress("UNCHECKED_CAST") (it as retrofit2.Call<com.daltavia.core.common.api.ResponseBaseBean<com.cydanix.core.common.data.live.WarningTipsBean>>) }
                .request {
                    onResponse = WarningTipsCallback(this@PublicLiveThreeMicContainer)
                }
        }
    }

    /**
     * Copies the new carry_award into the cached male guest and rebinds. Any other member or
     * viewer hides the progress.
     */
    fun onMaleMemberRedPackageProgressChange(member: Member?) {
        if (mMaleMember?.id == member?.id && mSelf?.isFemale == true && !isBlackRoom && (mSelf?.family_role == 5 || mSelf?.family_role == 4)) {
            mMaleMember?.carry_award = member?.carry_award
            mBinding?.redPackageProgress?.bindData(mMaleMember)
        } else {
            mBinding?.redPackageProgress?.isVisible = false
        }
    }

    /**
     * 查找某个神宠的位置
     * @param petId 神宠ID
     * @return 神宠位置
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        var position: Pair<Int, Int>? = null
        for (entry in mIntimacyMap.entries) {
            val petView = entry.value
            val petData = petView?.getIntimacyData()
            Logger.i(
                TAG,
                "findPetPosition::index:${entry.key}::petId:$petId,intimacyData:${petData?.pet?.pet_id},uids:${petData?.uids},leftMember:${petView?.mLeftMember?.id},rightMember:${petView?.mRightMember?.id}"
            )
            // Only visible connectors count, and each match overwrites position. The result is the
            // spine view's screen position offset by 36dp and 20dp, or null when nothing matched.
            if (petView != null && petView.visibility == VISIBLE && (petData?.pet?.pet_id == petId)) {
                val location = IntArray(2)
                petView.getSpineView()?.getLocationOnScreen(location)
                // 多个匹配时以最后一个为准
                position = Pair(location[0] + dpToPx(36), location[1] + dpToPx(20))
            }
        }
        return position
    }

    /**
     * Returns the vertical centre of the male seat frame on screen; a top of 400 and a height of
     * 120 give 460. Without a binding the result is 0.
     */
    fun getAvatarTop(): Int {
        val location = IntArray(2)
        mBinding?.slotFrame8?.getLocationOnScreen(location)
        return location[1] + (mBinding?.slotFrame8?.height ?: 0) / 2
    }

    fun getFemaleAvatar(): View? {
        return mBinding?.micAvatarView1
    }

    fun getMaleAvatar(): View? {
        return mBinding?.micAvatarView2
    }

    fun getOwnerAvatar(): View? {
        return mBinding?.micAvatarView3
    }

    fun getMic4View(): PublicLiveMicItemView? {
        return mBinding?.micItemView4
    }

    fun getMic5View(): PublicLiveMicItemView? {
        return mBinding?.micItemView5
    }

    fun getMic6View(): PublicLiveMicItemView? {
        return mBinding?.micItemView6
    }

    /**
     * For each speaking id, a seated guest animates only with their mic open. The leader animates
     * only when seated on mic 1 with the mic open, and any small seat bound to that id animates
     * too.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        speakIds.forEach {
            if (it == mMaleMember?.id && mMaleMember?.isMicOpen() == true) {
                mBinding?.micAvatarView2?.startSpeakSound()
            }

            if (it == mFemaleMember?.id && mFemaleMember?.isMicOpen() == true) {
                mBinding?.micAvatarView1?.startSpeakSound()
            }

            val dranoLorState = DranoLorState
            val leaderId = dranoLorState.liveRoom?.ext?.leader?.id
            val microphoneStateResult =
                dranoLorState.liveRoom?.getMicStateInfoByMemberId(leaderId)
            val leaderMember = dranoLorState.liveRoom?.getMemberById(leaderId)
            if (it == leaderId && microphoneStateResult?.mic_num == 1) {
                if (leaderMember?.isMicOpen() == true) {
                    mBinding?.micAvatarView3?.startSpeakSound()
                }
            }
            mSmallMicItemMap.forEach { entry ->
                if (entry.value?.getBindData()?.id == it) {
                    entry.value?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * Re-shows the reward banner when the pending guide id in the companion still matches the
     * seated female and the banner is hidden.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mFemaleMember != null && mFemaleNeedShowRewardGuideId != null) {
            if (mFemaleNeedShowRewardGuideId == mFemaleMember?.id && mBinding?.stateBarLayout1?.isGone == true) {
                checkShowGuestRewardPoints(mFemaleMember?.id)
            }
        }
    }

    /**
     * Only this view becoming GONE stops both recruit timers; INVISIBLE leaves them running.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this) {
            if (visibility == GONE) {
                stopCountDown()
                stopFemaleCountDown()
            }
        }
    }

    /**
     * Gender 1 is the female side. A missing deadline becomes 0, and the remaining time is clamped
     * to 0, so no countdown starts. An open dialog is refreshed; otherwise a new one is opened.
     */
    override fun onRecruitStarted(result: SayHiResultBean?, gender: Int) {
        if (gender == 1) {
            mFemaleRecruitActive = true
            startFemaleRecruitCountDown(result?.limit_deadline ?: 0L, 0L)
        } else {
            mMaleRecruitActive = true
            startRecruitCountDown(result?.limit_deadline ?: 0L, 0L)
        }
        if (mRecruitResultDialog?.isAdded == true) {
            mRecruitResultDialog?.refreshData()
        } else {
            showRecruitResultDialog(gender)
        }
    }

    override fun onRecruitFailed(gender: Int) {
        if (mRecruitResultDialog?.isAdded == true) {
            mRecruitResultDialog?.refreshData()
        } else {
            showRecruitResultDialog(gender)
        }
    }

    /**
     * Requests both guest relations again and, in black rooms, rechecks small-seat hand-hold
     * state.
     */
    fun refreshAllRelation() {
        getGuestsRelation()
        getMeAndGuestRelation()
        if (isBlackRoom) {
            checkSmallMicHandHold()
        }
    }

    /**
     * normal_ship 3 with intimacy_relation 0 shows the plain guest strip. normal_ship 3 with any
     * other intimacy value, including a missing one, marks the guests as bound and shows the pair
     * layout. Anything else hides the guest views. When a bound pair stops being bound, relations
     * are requested again so the self-relation buttons redraw for the unpaired layout.
     */
    override fun refreshGuestsRelation(data: AllRelationWrapper) {
        val lastStatus = mGuestsIsBind
        mGuestsIsBind = false
        mBinding?.llStarRelation?.visibility = View.GONE
        if (data?.relation_ship?.normal_ship == 3) {
            if (data.relation_ship?.intimacy_ship?.intimacy_relation == 0) {//只是关注，好友并不是亲密好友
                refreshAvatarUI()
                adjustViewWhenConnect(false)
                showGuestsGameInfo(false)
                mBinding?.clGuests?.visibility = View.VISIBLE
                mBinding?.clGuests1?.visibility = View.GONE
                mBinding?.clGuests2?.visibility = View.GONE
                mBinding?.hrContainer?.visibility = View.GONE
                if (lastStatus) {
                    refreshAllRelation()
                }
                return
            }
            //是亲密好友
            mGuestsIsBind = true
            adjustViewWhenConnect(true)
            showGuestsGameInfo(true)
            mBinding?.clGuests?.visibility = View.GONE
            mBinding?.clGuests1?.visibility = View.VISIBLE
            mBinding?.clGuests2?.visibility = View.VISIBLE
            mBinding?.star?.setBackgroundResource(0)
            mBinding?.hrStar?.setBackgroundResource(0)
            mBinding?.tvGuestsLabel1?.visibility = View.GONE
            mBinding?.tvGuestsName1?.visibility = View.GONE
            mBinding?.matchReadyIV?.visibility = View.GONE
            mBinding?.innerSettingIv?.visibility = View.VISIBLE
            mBinding?.guestVoiceColumn?.visibility = View.GONE
            mBinding?.myBodyGuestVoiceColumn?.visibility = View.GONE
            mBinding?.guestsInfoLayout?.visibility = View.GONE
            mBinding?.myBodyGuestBodyCl?.visibility = View.VISIBLE
            showGuestHandHoldButton(data)
            // The bound layout also refetches the connector relations.
            refreshAllRelations()
            return
        }
        refreshAvatarUI()
        adjustViewWhenConnect(false)
        showGuestsGameInfo(false)
        mBinding?.clGuests?.visibility = View.GONE
        mBinding?.clGuests1?.visibility = View.GONE
        mBinding?.hrContainer?.visibility = View.GONE
        mBinding?.clGuests2?.visibility = View.GONE
        if (lastStatus) {
            refreshAllRelation()
        }
    }

    /**
     * Plays the cross-seat animation when both seats are taken and both sender and receiver are
     * guests. Otherwise the callback for the receiver's seat runs, or the others callback.
     */
    fun playAddFriendMicSvga(msg: DranoLorRoomMsg?, receiverMaleCallback: (() -> Unit)? = null, receiverFemaleCallback: (() -> Unit)? = null, receiverOthersCallback: (() -> Unit)? = null) {
        msg ?: return
        if (mMaleMember != null && mFemaleMember != null && (msg.sender?.id == mMaleMember?.id || msg.sender?.id == mFemaleMember?.id) && (msg.receiver?.id == mMaleMember?.id || msg.receiver?.id == mFemaleMember?.id)) {
            //两个麦位都有人，且收发双方都是麦上嘉宾时播放动画
            if (msg.sender?.id == mMaleMember?.id) {
                //男方特效+女方心动信号
                mBinding?.maleShotSvga?.showEffect("level_2_qbt_shot_to_right.svga", null)
                // The second effect plays on the receiving seat 2000 ms after the shot.
                DelayedTaskRunner.runDelayed(2000L) {
                    if (mMaleMember != null && mFemaleMember != null) {//咱也不知道此时麦位改变没有，万一接嘉宾下麦了怎么办
                        mBinding?.femaleAvatarHeartSvga?.showEffect("mic_avatar_heart.svga", null)
                        if (msg.is_friend) {
                            //心动信号只有在好友情况下才能播
                            mBinding?.micHeartSvga?.showEffect("three_person_room_mic_heart.svga", null)
                        }
                    }
                }
            } else if (msg.sender?.id == mFemaleMember?.id) {
                //女方特效+男方心动信号
                mBinding?.femaleShotSvga?.showEffect("level_2_qbt_shot_to_left.svga", null)
                DelayedTaskRunner.runDelayed(2000L) {
                    if (mMaleMember != null && mFemaleMember != null) {
                        mBinding?.maleAvatarHeartSvga?.showEffect("mic_avatar_heart.svga", null)
                        if (msg.is_friend) {
                            mBinding?.micHeartSvga?.showEffect("three_person_room_mic_heart.svga", null)
                        }
                    }
                }
            }
        } else if (msg.receiver?.id == mMaleMember?.id) {
            receiverMaleCallback?.invoke()
        } else if (msg.receiver?.id == mFemaleMember?.id) {
            receiverFemaleCallback?.invoke()
        } else {
            receiverOthersCallback?.invoke()
        }
    }

    /**
     * false makes the next bindAllData call MicRedPacketManager.checkShow again.
     */
    fun setHasCheck(hasCheck: Boolean) {
        this.hasCheck = hasCheck
    }

    /**
     * Replaces the binding every method reads. Listeners set earlier stay on the old views.
     */
    fun setMBinding(binding: PublicLiveThreeMicContainerBinding?){
        this.mBinding = binding
    }

    //设置操作监听器
    fun setItemOperateListener(operateListener: LiveMemberClickListener?) {
        // Writes the same field as setOnMicItemSubmitListener. It accepts null, after which taps
        // are forwarded nowhere and setSmallMicData returns early.
        this.mOperateListener = operateListener
    }

    //显示buff
    fun showBuff(micUserId: String?, buffBean: SkillBuffBean?) {
        // Matches only seats with a bound member, so a null micUserId shows nothing.
        mSmallMicItemMap.forEach {
            it.value?.apply {
                if (!getBindData()?.id.isNullish() && getBindData()?.id == micUserId) {
                    showBuff(buffBean)
                }
            }
        }
    }

    /**
     * Draws the self-to-guest relation button. When the guests are bound, both side frames are
     * hidden. Otherwise a male self gets the female guest's button and anyone else the male
     * guest's. In order: if normal_ship is not 3, state 100 gives "已申请" and anything else "加玩伴".
     * Then normal_ship 3 without intimacy 1–4 gives "CP申请中" for state 101, else "组CP". Then
     * intimacy 1 with hand_hold_status 0 gives "去牵手" and with 1 gives "牵手中". Anything else hides
     * the button.
     */
    override fun refreshMeAndGuestRelation(wrapper: AllRelationWrapper) {
        this.mRelationWrapper = wrapper
        if (mGuestsIsBind) {
            mBinding?.slotFrame1?.visibility = View.GONE
            mBinding?.slotFrame3?.visibility = View.GONE
            mBinding?.slotFrame4?.visibility = View.GONE
            mBinding?.linearLayout6?.visibility = View.GONE
            mBinding?.linearLayout5?.visibility = View.VISIBLE
            mBinding?.slotFrame2?.visibility = View.GONE
            mBinding?.linearLayout3?.visibility = View.GONE
            mBinding?.linearLayout2?.visibility = View.VISIBLE
        } else {
            val intimacyRelation = wrapper?.relation_ship?.intimacy_ship?.intimacy_relation
            if (mSelf?.isMale == true) {
                mBinding?.slotFrame1?.visibility = View.GONE
                mBinding?.slotFrame2?.visibility = View.GONE
                mBinding?.linearLayout3?.visibility = View.GONE
                mBinding?.linearLayout2?.visibility = View.VISIBLE
                if (mRelationWrapper?.relation_ship?.normal_ship != 3) {//非组cp
                    when (mRelationWrapper?.relation_ship?.state) {
                        100 -> showRightRelationButton(false, null, "已申请", 0)
                        110 -> showRightRelationButton(true, null, "加玩伴", 0)
                        else -> showRightRelationButton(true, null, "加玩伴", 0)
                    }
                } else {
                    if (mRelationWrapper?.relation_ship?.normal_ship == 3 && !listOf(1, 2, 3, 4).contains(
                            intimacyRelation
                        )
                    ) {//组cp
                        if (mRelationWrapper?.relation_ship?.state == 101) {
                            // The button draws only when the gift callback runs. If the gift is
                            // null, it still draws without an icon.
                            getCpGiftInfo {
                                showRightRelationButton(false, it?.icon_url, "CP申请中", 0)
                            }
                        } else {
                            showRightRelationButton(true, null, "组CP", 0)
                        }
                    } else {
                        if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 0) {//去牵手
                            if (!mGuestsIsBind) {
                                showRightRelationButton(true, null, "去牵手", 0)
                            }
                        } else {
                            if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 1) {//已申请牵手
                                if (!mGuestsIsBind) {
                                    showRightRelationButton(false, null, "牵手中", 0)
                                }
                            } else {
                                mBinding?.slotFrame3?.visibility = View.GONE
                                mBinding?.slotFrame4?.visibility = View.GONE
                                mBinding?.linearLayout6?.visibility = View.GONE
                                mBinding?.linearLayout5?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                mBinding?.slotFrame3?.visibility = View.GONE
                mBinding?.slotFrame4?.visibility = View.GONE
                mBinding?.linearLayout6?.visibility = View.GONE
                mBinding?.linearLayout5?.visibility = View.VISIBLE
                if (mRelationWrapper?.relation_ship?.normal_ship != 3) {//非组cp
                    when (mRelationWrapper?.relation_ship?.state) {
                        100 -> showLeftRelationButton(false, null, "已申请", 0)
                        110 -> showLeftRelationButton(true, null, "加玩伴", 0)
                        else -> showLeftRelationButton(true, null, "加玩伴", 0)
                    }
                } else {
                    if (mRelationWrapper?.relation_ship?.normal_ship == 3 && !listOf(1, 2, 3, 4).contains(
                            intimacyRelation
                        )
                    ) {//组cp
                        if (mRelationWrapper?.relation_ship?.state == 101) {
                            getCpGiftInfo {
                                showLeftRelationButton(false, it?.icon_url, "CP申请中", 0)
                            }
                        } else {
                            showLeftRelationButton(true, null, "组CP", 0)
                        }
                    } else {
                        if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 0) {//去牵手
                            if (!mGuestsIsBind) {
                                showLeftRelationButton(true, null, "去牵手", 0)
                            }
                        } else {
                            if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 1) {//已申请牵手
                                if (!mGuestsIsBind) {
                                    showLeftRelationButton(false, null, "牵手中", 0)
                                }
                            } else {
                                mBinding?.slotFrame1?.visibility = View.GONE
                                mBinding?.slotFrame2?.visibility = View.GONE
                                mBinding?.linearLayout3?.visibility = View.GONE
                                mBinding?.linearLayout2?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes show_type into the shared room, so later binds and openOrCloseTraining see the new
     * mode, then relabels the toggle.
     */
    override fun refreshTrainingState(showType: Int) {
        DranoLorState.instance.getLiveRoom()?.show_type = showType
        if (showType == 11) {
            mBinding?.labelText24?.text = "关闭锁房"
        } else {
            mBinding?.labelText24?.text = "开启锁房"
        }
    }

    fun releaseGtv(){
        mSmallMicItemMap.forEach {
            it.value?.releaseGtv()
        }
    }

    //恢复模式
    fun restoreRecruitState(){
        // Requests both recruit summaries: "0" goes to RecruitSummaryCallback and "1" to
        // RecruitStatusRestoreCallback. The two requests are independent and may finish in either
        // order.
        ApiClient.getDefaultService(DranoLorApi::class.java).getHiSummary("0")
            .let { @Suppress("UNCHECKED_CAST") (it as retrofit2.Call<com.daltavia.core.common.api.ResponseBaseBean<com.cydanix.core.common.data.live.RecruitSummary>>) }.request {
            onResponse(RecruitSummaryCallback(this@PublicLiveThreeMicContainer))
        }
        ApiClient.getDefaultService(DranoLorApi::class.java).getHiSummary("1")
            .let { @Suppress("UNCHECKED_CAST") (it as retrofit2.Call<com.daltavia.core.common.api.ResponseBaseBean<com.cydanix.core.common.data.live.RecruitSummary>>) }.request {
            onResponse(RecruitStatusRestoreCallback(this@PublicLiveThreeMicContainer))
        }
    }

    fun showGuestRewardPoints(guestId: String?) {
        // 仅房主且不是自建家族时才显示嘉宾奖励点引导
        if (mFemaleMember == null || guestId == mFemaleMember?.id) {
            // Stores the id in the shared companion field before checking the group, so
            // onAttachedToWindow can retry later. A missing family flag counts as not
            // self-created.
            val isOwner = DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) ?: false
            val memberFamilyCertified =
                UserSession.instance.member?.family?.ext?.isSelfCreateFamily()
            if (isOwner && (memberFamilyCertified == null || memberFamilyCertified != true)) {
                mFemaleNeedShowRewardGuideId = guestId
                checkShowGuestRewardPoints(guestId)
            }
        }
    }

    fun showRandomExpression(
        targetId: String?,
        svgaName: String?,
        resultResId: Int?,
        gifUrl: String?
    ) {
        // The leader's expression takes priority over the guests through the else-if chain. Small
        // seats bound to the same id also show it.
        val roleLeaderId = DranoLorState.instance.liveRoom?.ext?.leader?.id
        if (DranoLorState.instance.liveRoom?.getMemberById(roleLeaderId) != null && targetId == roleLeaderId) {
            mBinding?.expressionView2?.showRandomExpression(svgaName, resultResId, gifUrl)
        } else if (targetId == mMaleMember?.id) {
            mBinding?.expressionView3?.showRandomExpression(svgaName, resultResId, gifUrl)
        } else if (targetId == mFemaleMember?.id) {
            mBinding?.expressionView1?.showRandomExpression(svgaName, resultResId, gifUrl)
        }
        for (item in mSmallMicItemMap) {
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == targetId) {
                item.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }

    //展示结果弹窗
    fun showRecruitResultDialog(type: Int) {
        // Dismisses any dialog under the same tag and shows a new one whose recruit button starts
        // the same type. Without a current fragment nothing happens.
        val flower = NavManager.instance.currentFragment
        val fragmentManager = flower?.childFragmentManager
        fragmentManager?.apply {
            val oldDialog = this.findFragmentByTag("RecruitResultDialog") as? RecruitResultDialog
            oldDialog?.dismissAllowingStateLoss()
            val dialog = RecruitResultDialog.newInstance(type.toString()).apply {
                onDismissListener = {
                    mRecruitResultDialog = null
                }
                onRecruitClick = {
                    mPresenter?.startRecruit(type)
                }
            }
            mRecruitResultDialog = dialog
            dialog.show(this, "RecruitResultDialog")
        }
    }

    /**
     * Cancels and drops the male timer. The flag is cleared even when no timer existed.
     */
    fun stopCountDown() {
        mCountdownTimer?.apply {
            cancel()
            mCountdownTimer = null
        }
        mIsCountdown = false
    }

    fun stopFemaleCountDown() {
        mFindFemaleCountdownTimer?.apply {
            cancel()
            mFindFemaleCountdownTimer = null
        }
        mIsFindFemaleCountdown = false
    }

    // 开始倒计时的方法
    fun startCountDown(limitDeadline: Long?) {
        startRecruitCountDown(limitDeadline ?: 0, 0)
    }

    /**
     * Timestamps are in seconds: both are compared with now in seconds and turned into remaining
     * milliseconds, clamped at 0. recruitEndTime = now + 30 gives a 30000 ms recruit timer. An
     * expired recruit with cooldownEndTime = now + 10 starts a 10000 ms cooldown. If both are
     * past, the button stays idle after the stop.
     */
    fun startFemaleRecruitCountDown(recruitEndTime: Long, cooldownEndTime: Long) {
        stopFemaleCountDown()
        val now = TimeUtils.currentTimeMillis() / 1000
        val countDownMs = ((recruitEndTime - now) * 1000).coerceAtLeast(0)
        val cooldownMs = ((cooldownEndTime - now) * 1000).coerceAtLeast(0)
        when {
            countDownMs > 0 -> {
                mFemaleRecruitCount = 0
                mBinding?.micIconImage12?.visibility = View.GONE
                mFindFemaleCountdownTimer = FemaleRecruitCountDownTimer(countDownMs, this)
                mFindFemaleCountdownTimer?.start()
                mIsFindFemaleCountdown = true
            }
            cooldownMs > 0 -> {
                startCooldownPhase(cooldownMs, true)
            }
        }
    }

    fun startFindFemaleCountDown(limitDeadline: Long?) {
        startFemaleRecruitCountDown(limitDeadline ?: 0, 0)
    }

    /**
     * Male version of startFemaleRecruitCountDown with the same clamping.
     */
    fun startRecruitCountDown(recruitEndTime: Long, cooldownEndTime: Long) {
        stopCountDown()
        val now = TimeUtils.currentTimeMillis() / 1000
        val countDownMs = ((recruitEndTime - now) * 1000).coerceAtLeast(0)
        val cooldownMs = ((cooldownEndTime - now) * 1000).coerceAtLeast(0)
        when {
            countDownMs > 0 -> {
                mRecruitCount = 0
                mBinding?.micIconImage13?.visibility = View.GONE
                mCountdownTimer = MaleRecruitCountDownTimer(countDownMs, this)
                mCountdownTimer?.start()
                mIsCountdown = true
            }
            cooldownMs > 0 -> {
                startCooldownPhase(cooldownMs, false)
            }
        }
    }

    // 停止所有麦位的SVGA特效
    fun stopAllSvga() {
        mBinding?.apply {
            svgaEffectView0.stopEffect()
            svgaEffectView1.stopEffect()
            svgaEffectView2.stopEffect()
            svgaEffectView3.stopEffect()
            svgaEffectView4.stopEffect()
        }
    }

    // Kept so that onDestroy clears the manager's guide callback only while it is still this view's.
    private val mOnMicGuideCallback: (Boolean) -> Unit = { updateOnMicGuideView(it) }

    /**
     * Order matters: the binding, self and presenter must exist before initListener and
     * getCpGiftInfo use them. The gift call here can fill mCpGift before the first CP button needs
     * it. Both maps are created last, and mSmallMicItemMap stays empty until a black-room bind
     * fills it.
     */
    init {
        mBinding =
            PublicLiveThreeMicContainerBinding.inflate(LayoutInflater.from(context), this, true)
        mSelf = UserSession.instance.member
        mPresenter = RoomPresenter(this, DranoLorRoomRepository())
        mBinding?.micAvatarView3?.apply {
            this.setPadding(0, 0)
            this.setAvatarMargin(7.dp, 4.dp)
            this.setMicEffectPadding(8.dp, 8.dp)
        }
        mBinding?.apply {
            micAvatarView2.apply {
                this.setAvatarMargin(13.dp, 5.dp)
            }
            micAvatarView1.apply {
                this.setAvatarMargin(13.dp, 5.dp)
            }
            expressionView2.setExpressionAndResultSize(48.dp, 48.dp)
            expressionView3.setExpressionAndResultSize(72.dp, 72.dp)
            expressionView1.setExpressionAndResultSize(72.dp, 72.dp)
        }
        initListener()
        getCpGiftInfo(NoOpLordeTra)
        MicRedPacketManager.instance.apply {
            this.setGuideCallback(mOnMicGuideCallback)
        }
        mIntimacyMap = hashMapOf()
        mIntimacyMap[1] = mBinding?.intimacyConnectView1
        mIntimacyMap[2] = mBinding?.intimacyConnectView2
        mIntimacyMap[3] = mBinding?.intimacyConnectView3
        mSmallMicItemMap = hashMapOf()
    }
}
