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

class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RelationCallback {

    private val TAG = "ThreeMicContainer"

    var mBinding: PublicLiveThreeMicContainerBinding? = null
        private set

    private var mSelf: Member? = null
    private var mPresenter: RoomPresenter? = null

    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null

    private lateinit var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView?>
    private lateinit var mSmallMicItemMap: HashMap<Int, PublicLiveMicItemView?>

    private var mIsCountdown: Boolean = false
    private var mCountdownTimer: CountDownTimer? = null

    private var mFemaleRecruitCount = 0
    private var mRecruitCount = 0

    private var mMaleRecruitActive = false
    private var mFemaleRecruitActive = false
    private var mIsFindFemaleCountdown: Boolean = false
    private var mFindFemaleCountdownTimer: CountDownTimer? = null
    private var isShowingRedPacketGuide: Boolean = false

    private var isBlackRoom = false

    private var mCloseWarning = false

    // CP礼物缓存
    private var mCpGift: Gift? = null

    private var mFriendGift: Gift? = null

    private var mOtherGift: Gift? = null

    private var mGuestsIsBind = false

    private var mOperateListener: LiveMemberClickListener? = null

    private var mRelationWrapper: AllRelationWrapper? = null

    private var onMicConfig: OnMicRpkConfigBean? = null

    private var hasCheck = false

    private  var mRecruitResultDialog: RecruitResultDialog? = null

    private var showInviteJoinFamilyTimer: CountDownTimer? = null

    private fun adjustViewWhenConnect(isConnect:Boolean){
        // When connected, the two slots are pulled 30dp inward; otherwise both margins return to
        // 0.
        if (isConnect){
            (mBinding?.slotFrame6?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = dpToPx(30)
            (mBinding?.slotFrame5?.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = dpToPx(30)
        }else{
            (mBinding?.slotFrame6?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = 0
            (mBinding?.slotFrame5?.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = 0
        }

    }

    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        // Hand-hold buttons are hidden first; checkSmallMicHandHold at the end re-shows them only
        // where the relation fetch allows.
        mSmallMicItemMap.forEach { entry ->  entry.value?.hideHandHoldButton()  }
        mIntimacyMap.forEach { entry ->
            val key = entry.key
            val value = entry.value
            Logger2.info(TAG, "bindAllRelations::flIntimacy$key::left=${value?.mLeftMember?.nickname},right=${value?.mRightMember?.nickname}")
            // A connect view needs both a left and a right member; otherwise it is unbound and
            // hidden rather than left with a stale relation.
            if (value == null || value.mLeftMember == null || value.mRightMember == null) {
                value?.bind(null)
                value?.visibility = View.GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy$key gone")
            } else {
                value.visibility = View.VISIBLE
                // The key goes to the callback so the result can be matched to this intimacy slot.
                IntimacyRelationCache.fetch(Pair(value.mLeftMember, value.mRightMember), IntimacyRelationCallback(value,this,key))
            }
        }
        checkSmallMicHandHold()
    }

    private fun bindData(micInfo: PublicLiveMicStateInfo?, member: DranoLorMember?, isSinger: Boolean, needAnim: Boolean = false) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        // A null mic_num falls back to key 0, so the lookup yields no item view unless the map
        // holds key 0.
        val micNum = micInfo?.mic_num ?: 0
        val itemView = mSmallMicItemMap[micNum]
        itemView?.bindData(member, isSinger, micInfo, false, needAnim)
        // The listener is replaced on every bind, and it captures micNum so clicks report this
        // seat's number.
        mSmallMicItemMap[micNum]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onClick(clickMicInfo: DranoLorMember?) {
                mOperateListener?.clickEdit(micNum, clickMicInfo)
            }

            override fun onMicStateChanged(mic: DranoLorMember?, micState: PublicLiveMicStateInfo?) {
                mOperateListener?.onMicStateChanged(micNum, mic, micState)
            }
        })
    }

    private fun bindSmallMicData(room: DranoLorRoom, needAnim: Boolean) {
        val members = room.member_list
        val micList = room.mic_areas
        // Only slots with mic_num above 3 are small mics; a null mic_num becomes -1 and is
        // dropped, and an empty result clears every item.
        val smallMicInfoList = micList?.filter { tempInfo -> (tempInfo.mic_num ?: -1) > 3 }
        if (smallMicInfoList.isNullOrEmpty()){
            resetAllItem()
            return
        }
        smallMicInfoList.forEach { tempInfo ->
            if (tempInfo.uid.isNullish()) {
                // A free seat with state 2 is shown as locked; any other state resets it, and both
                // then bind with no member.
                if (tempInfo.state == 2) {
                    lockTargetItem(tempInfo)
                } else {
                    resetTargetItem(tempInfo)
                }
                bindData(tempInfo, null, isSinger = false)
            } else {
                // The seat's uid may name someone missing from member_list; that seat is then
                // reset and bound empty instead of left showing the old member.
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

    private fun checkGroup(groupId : String,callback: (result: Boolean, rate : Int?) -> Unit) {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .checkGroup(groupId, DranoLorState.instance.liveRoom?.id)
            .enqueueCall(callback = HistoryFamilyRequest(callback))
    }

    private fun checkShowGuestRewardPoints(groupId: String){
        checkGroup(groupId) {  result,rate ->
            if (result){
                mBinding?.stateBarLayout1?.visibility = View.VISIBLE
                val ssb = SpannableStringBuilder()

                // The shown reward is the invite integral plus the next-day on-mic integral, e.g.
                // with both unset 100 + 300 gives "400积分".
                var ssbMale = "${(ConfigManager.getModuleConfig().get()?.sign_mic_red_packet_config?.ld_invite_dlg_integral ?: 100) +
                        (ConfigManager.getModuleConfig().get()?.sign_mic_red_packet_config?.ld_invite_tomorrow_on_mic_reward_integral ?: 300)}积分"
                val spannableString = SpannableString(ssbMale)
                spannableString.setSpan(
                    TrackedClickSpan(Color.parseColor("#FFF237")),
                    0, ssbMale.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append("邀请进家族可得").append(spannableString).append("奖励")
                    // LinkMovementMethod is needed for the click span on the amount to receive
                    // touches.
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
        val selfUid = UserSession.getCurrentUid()
        mSmallMicItemMap.forEach { entry ->
            val micView = entry.value
            micView?.let {
                val bindTarget = micView.getBindData()
                // 如果不是自己，则检查关系
                if (bindTarget != null && bindTarget.id != selfUid) {
                    // A bare member carrying only the current uid is enough as the cache key for
                    // the pair.
                    val selfMember: Member = DranoLorMember().apply {
                        id = selfUid
                    }
                    val pair = Pair(selfMember, bindTarget)
                    IntimacyRelationCache.fetch(pair, HandHoldStatusCallback(micView, this, bindTarget))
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
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .getRedPacketLimit()
            .enqueueCall(callback = RedPacketRequestBuilder(callback))
    }

    /**
     * 获取CP礼物，优先使用本地缓存
     *
     * @param callback Function1<[@kotlin.ParameterName] Gift?, Unit>
     */
    private fun getCpGiftInfo(callback: (gift: Gift?) -> Unit) {
        // 本地如果存在，就直接拿本地
        if (mCpGift != null) {
            // A cached gift is returned straight away with no request; only a non-null result is
            // cached, so a failed fetch is retried next time.
            callback(mCpGift)
        } else {
            // 本地不存在，请求并缓存
            mPresenter?.getGift(
                ConfigManager.getModuleConfig().get()?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
            ) { gift ->
                if (gift != null) {
                    mCpGift = gift
                    callback(mCpGift)
                } else {
                    // 请求失败
                    callback(null)
                }
            }
        }

    }

    private fun getDesc(isMaleObj: Boolean): String{
        // Only an owner gets both labels; other users get the opposite-sex label, and any other
        // case falls through to "点击上麦".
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
    private fun fetchSummaryAndDecide(isMaleObj: Boolean) {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).getHiSummary(
            if (isMaleObj) "1" else "0"
        ).enqueueCall {
            // Success, failure and API error each get their own callback, all told which gender
            // was asked for.
            setOnResponse(SummarySuccessCallback(this@PublicLiveThreeMicContainer, isMaleObj))
            setOnFailure(SummaryThrowableCallback(isMaleObj, this@PublicLiveThreeMicContainer))
            setOnError(SummaryApiErrorCallback(isMaleObj, this@PublicLiveThreeMicContainer))
        }
    }

    companion object {
        /**
         * Being in the companion object, this value is shared by every instance of the container.
         */
        private var mFemaleNeedShowRewardGuideId: String? = null
    }
}
