/*
 * Drives a two-seat mic panel for a paired game in a live room: it binds two members to the seats,
 * shows up to three tags under each, and turns per-stage action controls on or off depending on
 * whether the current user sits in the first seat, the second seat or neither. The host pushes
 * state in through setters, and click handlers read that state when tapped. That state is the
 * bound member list, the pay info, the stage from showViewByLevel, the game id, the start time and
 * the user's own speaking time. Clicks send network requests (light or apply, add-CP gift lookup,
 * jump to another room) and show toasts with the results. Separate play/show methods run SVGA
 * effects on the layout's decoration views, and some of them report completion through a callback.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.net.request.request

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.network.ApiClient
import app.api.service.DranoLorApi
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AppConfiguration
import app.dranolor.listener.LiveMemberClickListener
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.live.track.AnchorTipPopup
import app.live.track.LiveEventReporter
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.net.request.enqueueResponse
import app.router.Router2
import scheduling.DelayedTaskRunner
import app.services.ServiceLocator
import app.tracking3.AnalyticsEvent
import app.log4.Logger2
import app.text.isNullish
import session.UserSession
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveTwoMicContainer2Binding
import com.cydanix.dranolor.dranolor_api.dialog.FindCpMemberDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddCpDialog
import app.util.dpToPx
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.opensource.svgaplayer.SVGACallback

/**
 *  双人游戏的麦位容器
 */
class PublicLiveCpGameMicContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {
    /**
     * Log tag used by bindMembers and showViewByLevel.
     */
    private val TAG = "PublicLiveDoubleMicCont"
    /**
     * Inflated once in init and attached to this layout; every access goes through ?. so each view
     * update is skipped while it is null.
     */
    private var mBinding: PublicLiveTwoMicContainer2Binding? = null
    /**
     * Public handles to the two seat views; showBubbleOnSelfAvatar compares their bound member ids
     * to find the user's own seat.
     */
    var mic1: PublicLiveEasyMicItemView? = null
    var mic2: PublicLiveEasyMicItemView? = null

    //麦位点击事件
    private var mOperateListener: LiveMemberClickListener? = null

    /**
     * Gift cached by getCpGiftInfo after the first non-null response; later calls return it at
     * once with no request.
     */
    private var mCpGift: Gift? = null

    //麦位上用户数组
    private var mMemberList: MutableList<DranoLorMember>? = null

    //点击头像弹窗时用于查找带标签的成员
    private var mMemberListForTags: List<DranoLorMember>? = null

    /**
     * Stage last passed to showViewByLevel; the first seat's avatar click reads it to choose the
     * dialog mode and the click label.
     */
    private var mCurrentLevel: Int = 0

    /**
     * Set by updatePayInfo. Button texts are built from it when initButtonState runs, but click
     * handlers read it again at tap time, so a later update changes the amount sent without
     * changing the text already on screen.
     */
    private var mPayInfo: PublicLivePayInfo? = null

    /**
     * Wall-clock millis recorded by updateStartTime; female-anchor clicks from the second seat
     * must wait light_duration seconds after it.
     */
    private var mStartTime: Long = 0

    /**
     * Latest value from notifySelfSpeakDuration; the second-seat gate requires it to be strictly
     * greater than the configured speak_duration.
     */
    private var mSelfSpeakDuration = 0

    /**
     * Null until setGameId; sent with lightenHeart and jumpTo3rdRoom and passed to the add-CP
     * dialog.
     */
    private var mGameId: Int? = null

    /**
     * Snapshot of the logged-in member taken at construction and never refreshed; only stage 3
     * reads it, to decide whether seatLayoutFour is shown.
     */
    private var mSelfInfo: Member? = null

    /**
     * Both seats get the same 80dp avatar, the same avatar margins and a 40dp wave radius.
     */
    init {
        mBinding =
            PublicLiveTwoMicContainer2Binding.inflate(LayoutInflater.from(context), this, true)
        mic1 = mBinding?.micItemOne
        mic2 = mBinding?.micItemTwo
        mBinding?.micItemOne?.setAvatarSize(dpToPx(80))
        mBinding?.micItemOne?.avatarView()?.setAvatarMargin(dpToPx(12), dpToPx(5))
        mBinding?.micItemTwo?.setAvatarSize(dpToPx(80))
        mBinding?.micItemTwo?.avatarView()?.setAvatarMargin(dpToPx(12), dpToPx(5))
        mBinding?.micItemOne?.setWaveRadius(dpToPx(40))
        mBinding?.micItemTwo?.setWaveRadius(dpToPx(40))
        mSelfInfo = UserSession.getInstance().currentMember
    }

    /**
     * Resolves the gift (from cache or network), picks the partner member, then shows the add-CP
     * dialog. The partner is the second member when the user is first, and the first member in
     * every other case, looked up again through the live room by id.
     */
    private fun addCp() {
        getCpGiftInfo {
            // getCpGiftInfo has already shown a toast for error and failure, so a null gift just
            // ends here without a dialog.
            if (it == null) {
                return@getCpGiftInfo
            }
            // Example: list [A, B] with self A gives B; self B gives A; a spectator C also gets A.
            val dranoLorMember = if (mMemberList?.firstOrNull()?.id == UserSession.getMemberId()) {
                DranoLorState.liveRoom?.getMemberById(mMemberList?.getOrNull(1)?.id)
            } else {
                DranoLorState.liveRoom?.getMemberById(mMemberList?.firstOrNull()?.id)
            }
            // Kept in addCpDialog so onDetachedFromWindow can dismiss it; each call replaces the
            // reference with the new dialog.
            addCpDialog = PublicLiveAddCpDialog.newInstance(
                dranoLorMember,
                it,
                isFree = false,
                isFromCpGame = true,
                gameId = mGameId,
                sceneType = "ActivityTryst2CP"
            )
            addCpDialog?.let { it1 -> NavManager.showDialog(it1) }
        }
    }

    private fun eventAppClickAddCp() {
        val trackEvent =
            AnalyticsEvent("app_click").put(
                "\$title", "ActivityTryst2CP"
            ).put("\$element_content", "head_add_cp")
        ServiceLocator.getService(MomentTracker::class.java)?.track(trackEvent)
    }

    private fun getCpGiftInfo(onGift: (Gift?) -> Unit) {
        if (mCpGift != null) {
            onGift.invoke(mCpGift)
            return
        }
        // The gift id comes from the module config's triadic tryst section; a fixed id is used
        // when the config or the field is missing.
        val giftId = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getGiftInfo(giftId)
            .enqueueResponse {
                // Only a non-null body is cached and delivered; a null body calls neither the
                // cache nor the callback, so the caller gets no result at all.
                setOnResponse { _, response ->
                    if (response != null) {
                        mCpGift = response
                        onGift.invoke(mCpGift)
                    }
                }

                // Error and failure both show a centered toast and pass null, so callers only need
                // a null check.
                setOnError { _, _ ->
                    ToastUtils.showToastCentered("礼物请求失败")
                    onGift.invoke(null)
                }

                setOnFailure { _, _ ->
                    ToastUtils.showToastCentered("礼物请求异常")
                    onGift.invoke(null)
                }
            }
    }

    /**
     * Builds the cost line for the light/apply controls from mPayInfo; free, unknown or missing
     * pay types give "", which callers treat as "no cost line".
     */
    private fun getSubText(): String {
        val type = mPayInfo?.pay_type
        return when {
            type == PublicLivePayInfo.PayType.ExperienceCard.value -> {
                "体验卡x${mPayInfo?.experience_card_count ?: 1}"
            }
            // The discount price wins over the list price, with 10 as the last fallback. Example:
            // discount_rose 8 and rose_count 12 give "金币x8"; both null give "金币x10".
            type == PublicLivePayInfo.PayType.Rose.value -> {
                "金币x${mPayInfo?.discount_rose ?: mPayInfo?.rose_count ?: 10}"
            }
            type == PublicLivePayInfo.PayType.Free.value -> {
                ""
            }
            type == PublicLivePayInfo.PayType.UnlockCard.value -> {
                "解锁卡x${mPayInfo?.unlock_card_cost_cur_level ?: 1}"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Sends lightenHeart for the current room and toasts the result. The room id must parse as a
     * non-zero Int, otherwise nothing is sent. Only a successful response shows a toast; other
     * outcomes stay silent.
     */
    private fun lightHeart(type: Int, rose: Int, level: Int) {
        val roomId = DranoLorState.liveRoom?.id?.toIntOrNull()
        if (roomId == null || roomId == 0) {
            return
        }
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .lightenHeart(roomId, type, rose, "Tryst2Activity", mGameId)
            .enqueueCall(false) { setOnResponse { _, response ->
                if (response.isSuccessful) {
                    // Stage 1 says lit and every other stage says applied. Example: stage 2 with
                    // rose pay type and rose 8 gives "申请成功\n消耗8 金币".
                    var txt = when (level) {
                        1 -> "点亮成功"
                        else -> "申请成功"
                    }
                    // The pay type is read from mPayInfo when the response arrives, not when the
                    // click happened.
                    if (mPayInfo?.pay_type == PublicLivePayInfo.PayType.ExperienceCard.value) {
                        txt += "\n消耗1个体验卡"
                    } else if (mPayInfo?.pay_type == PublicLivePayInfo.PayType.Rose.value) {
                        txt += "\n消耗$rose 金币"
                    }
                    ToastUtils.showToastCentered(txt)
                }
            } }
    }

    /**
     * Reports that the pay dialog was shown and ignores the result. It does nothing when the room
     * id is not numeric or gameId is null.
     */
    fun reportShowPayDialog(gameId: Int?) {
        val roomId = DranoLorState.liveRoom?.id?.toIntOrNull()
        if (roomId == null || gameId == null) {
            return
        }
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .reportPayRecharge(roomId, gameId)
            .request {
                setOnResponse { _, _ ->

                }
                setOnError { _, _ ->
                }
                setOnFailure { _, _ ->
                }
            }
    }

    private var addCpDialog: PublicLiveAddCpDialog? = null

    /**
     * Asks the server to move the partner to another room. The partner is chosen by the same rule
     * as addCp but taken straight from mMemberList. A null member id or room id is passed through
     * as is, and only error and failure give feedback.
     */
    private fun to3RdRoom() {
        val user = if (mMemberList?.firstOrNull()?.id == UserSession.getMemberId()) {
            mMemberList?.getOrNull(1)
        } else {
            mMemberList?.firstOrNull()
        }
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .jumpTo3rdRoom(
                user?.id,
                DranoLorState.liveRoom?.id?.toIntOrNull(),
                "Tryst2Activity",
                mGameId
            )
            .request {
                setOnResponse { _, _ ->

                }

                setOnError { _, _ ->
                    ToastUtils.showToastCentered("跳转异常")
                }

                setOnFailure { _, _ ->
                    ToastUtils.showToastCentered("跳转失败")
                }
            }
    }

    /**
     *      加载成员标签
     */
    fun bindMemberTags(memberTags: MutableList<DranoLorMember>?) {
        // Clears every tag view first so tags from an earlier bind disappear, even when the new
        // list is empty.
        hideTags()
        if (memberTags.isNullOrEmpty()) {
            return
        }
        // Kept so the first seat's avatar dialog can show the tagged copy of the tapped member.
        mMemberListForTags = memberTags
        val currentMember = DranoLorState.liveRoom?.getMemberById(memberTags?.firstOrNull()?.id)
        // Background colour follows the member's gender as found in the live room; a member not
        // found there gets the male style.
        val isMale = currentMember?.isMale ?: true
        memberTags?.firstOrNull()?.apply {
            // Tag positions 0–2 go to textViewFive/Six/Seven and later positions are ignored. A
            // null tag is skipped but still uses up its position. Example: tags [null, t] show
            // only textViewSix.
            member_tags?.forEachIndexed { index, tag ->
                tag ?: return@forEachIndexed
                when (index) {
                    0 -> {
                        mBinding?.textViewFive?.visibility = View.VISIBLE
                        mBinding?.textViewFive?.setBackgroundResource(
                            if (isMale) ResourceIds.tagBgMale else ResourceIds.tagBgFemale
                        )
                        mBinding?.textViewFive?.text = tag.tag_name
                    }

                    1 -> {
                        mBinding?.textViewSix?.visibility = View.VISIBLE
                        mBinding?.textViewSix?.setBackgroundResource(
                            if (isMale) ResourceIds.tagBgMale else ResourceIds.tagBgFemale
                        )
                        mBinding?.textViewSix?.text = tag.tag_name
                    }

                    2 -> {
                        mBinding?.textViewSeven?.visibility = View.VISIBLE
                        mBinding?.textViewSeven?.setBackgroundResource(
                            if (isMale) ResourceIds.tagBgMale else ResourceIds.tagBgFemale
                        )
                        mBinding?.textViewSeven?.text = tag.tag_name
                    }
                }
            }
        }
        // The second member gets the same treatment on textViewEight/Nine/Ten, with its own gender
        // lookup.
        val currentMember2 =
            DranoLorState.liveRoom?.getMemberById(memberTags?.getOrNull(1)?.id)
        val isMale2 = currentMember2?.isMale ?: true
        memberTags?.getOrNull(1)?.apply {
            member_tags?.forEachIndexed { index, tag ->
                tag ?: return@forEachIndexed
                when (index) {
                    0 -> {
                        mBinding?.textViewEight?.visibility = View.VISIBLE
                        mBinding?.textViewEight?.setBackgroundResource(
                            if (isMale2) ResourceIds.tagBgMale else ResourceIds.tagBgFemale
                        )
                        mBinding?.textViewEight?.text = tag.tag_name
                    }

                    1 -> {
                        mBinding?.textViewNine?.visibility = View.VISIBLE
                        mBinding?.textViewNine?.setBackgroundResource(
                            if (isMale2) ResourceIds.tagBgMale else ResourceIds.tagBgFemale
                        )
                        mBinding?.textViewNine?.text = tag.tag_name
                    }

                    2 -> {
                        mBinding?.textViewTen?.visibility = View.VISIBLE
                        mBinding?.textViewTen?.setBackgroundResource(
                            if (isMale2) ResourceIds.tagBgMale else ResourceIds.tagBgFemale
                        )
                        mBinding?.textViewTen?.text = tag.tag_name
                    }
                }
            }
        }
    }

    /**
     *      绑定用户数据到麦位上
     */
    fun bindMembers(memberList: MutableList<DranoLorMember>?) {
        // An empty or null list is logged and ignored, leaving the previous seats and mMemberList
        // untouched.
        if (memberList.isNullOrEmpty()) {
            Logger2.e(TAG, "bindMembers :: 用户数据为空了")
            return
        }
        // Read later by addCp and to3RdRoom to find the partner.
        mMemberList = memberList
        // Each seat binds the live-room copy of the member at that index; a missing entry or
        // unknown id binds null.
        mBinding?.micItemOne?.bindData(
            DranoLorState.liveRoom?.getMemberById(memberList?.firstOrNull()?.id),
            showIncome = false, micState = null
        )
        // Setting the listener again on each bind replaces the previous one, so only the latest
        // handler fires.
        mBinding?.micItemOne?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                // Passes seat index 1 to the host listener, then opens the member dialog,
                // preferring the tagged entry with the same id and flagging stage 1.
                mOperateListener?.clickRoot(1, member, info)
                // Despite its name this holds the current fragment's child FragmentManager; the
                // dialog is skipped when no fragment is current.
                val activity = NavManager.currentFragment?.childFragmentManager
                if (activity != null) {
                    FindCpMemberDialog.newInstance(
                        mMemberListForTags?.find { it.id == member?.id } ?: member,
                        mCurrentLevel == 1
                    ).show(activity, "FindCpMemberDialog")
                }
                LiveEventReporter.reportAppClick("ActivityTryst2CP", if (mCurrentLevel == 1) "heart_avator" else "arrow_avator")
            }
        })
        mBinding?.micItemTwo?.bindData(
            DranoLorState.liveRoom?.getMemberById(memberList?.getOrNull(1)?.id),
            showIncome = false, micState = null
        )
        // The second seat forwards index 2 and opens a profile only when the tapped member is the
        // logged-in user.
        mBinding?.micItemTwo?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(2, member, info)

                if (member?.id == UserSession.getMemberId()){
                    Router2.init("/member/info")
                        .withString("id", member?.id).execute()
                }
            }
        })
    }

    /**
     *      隐藏头像，延时后恢复显示
     */
    fun hideAvatar(time: Long) {
        // Hides both seats and shows them again after the given delay. Each call schedules its own
        // restore, so overlapping calls make the seats reappear when the earliest delay ends.
        mBinding?.micItemOne?.visibility = View.GONE
        mBinding?.micItemTwo?.visibility = View.GONE
        DelayedTaskRunner.runDelayed(time) {
            mBinding?.micItemOne?.visibility = View.VISIBLE
            mBinding?.micItemTwo?.visibility = View.VISIBLE
        }
    }

    fun hideTags() {
        mBinding?.textViewFive?.visibility = View.GONE
        mBinding?.textViewSix?.visibility = View.GONE
        mBinding?.textViewSeven?.visibility = View.GONE
        mBinding?.textViewEight?.visibility = View.GONE
        mBinding?.textViewNine?.visibility = View.GONE
        mBinding?.textViewTen?.visibility = View.GONE
    }

    /**
     *      初始化按钮的各种状态样式
     */
    @SuppressLint("SetTextI18n")
    fun initButtonState(memberList: MutableList<DranoLorMember>?, level: Int) {
        // Stage 0 leaves every control as it is.
        if (level == 0) {
            return
        }
        // Stage 3 prefetches the gift with an empty callback so a later addCp can use the cache,
        // wires the add-CP and room-jump seats, and returns before the light/apply logic, whose
        // controls showViewByLevel(3) hides.
        if (level == 3) {
            getCpGiftInfo {

            }
            mBinding?.seatLayoutOne?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    addCp()
                    eventAppClickAddCp()
                }
            })

            mBinding?.seatLayoutFour?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    to3RdRoom()
                }
            })
            return
        }
        // Controls are hidden when there are no members or when every member has already
        // responded. Example: [A responded, B not] continues below.
        if (memberList.isNullOrEmpty() || memberList.all { it.response }) {
            mBinding?.lightButtonPrimary?.visibility = View.GONE
            mBinding?.lightButtonSecondary?.visibility = View.GONE
            mBinding?.frameLayoutLeft?.visibility = View.GONE
            return
        }
        // The struck-through list price is hidden by default and shown again only in the discount
        // branches below.
        mBinding?.textViewThree?.visibility = View.GONE

        // Only a user sitting in one of the two seats gets controls; spectators fall through to
        // the final else, which hides all of them.
        if (UserSession.getMemberId() == memberList.firstOrNull()?.id) {
            //自己是第一位
            when (level) {
                // First seat, stage 1: the primary light button is the only visible control.
                1 -> {
                    mBinding?.lightButtonPrimary?.visibility = View.VISIBLE
                    mBinding?.lightButtonSecondary?.visibility = View.GONE
                    mBinding?.frameLayoutLeft?.visibility = View.GONE

                    // Once this member has responded, the button shows "已点亮" without a cost line,
                    // and a no-op listener replaces any earlier clickable one.
                    if (memberList.firstOrNull()?.response == true) {
                        //先显示已点亮
                        mBinding?.lightButtonPrimary?.setText(
                            "已点亮", "", false
                        )
                        mBinding?.lightButtonPrimary?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {

                            }
                        })
                    } else {
                        mBinding?.lightButtonPrimary?.setText(
                            "点亮", getSubText(), true
                        )
                        mBinding?.lightButtonPrimary?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                LiveEventReporter.reportAppClick("ActivityTryst2CP", "light")
                                // Sends the pay type (Free when no pay info is set) and the list
                                // price rose_count, not the discount.
                                lightHeart(
                                    mPayInfo?.pay_type ?: PublicLivePayInfo.PayType.Free.value,
                                    mPayInfo?.rose_count ?: 0, level
                                )
                            }
                        })
                    }
                }

                // Stage 2 uses the left frame: textViewFour holds the label and textViewOne the
                // cost.
                2 -> {
                    mBinding?.lightButtonPrimary?.visibility = View.GONE
                    mBinding?.lightButtonSecondary?.visibility = View.GONE
                    mBinding?.frameLayoutLeft?.visibility = View.VISIBLE

                    if (memberList.firstOrNull()?.response == true) {
                        //先显示已申请
                        mBinding?.textViewFour?.text = "已申请"
                        mBinding?.textViewFour?.setTextColor(Color.parseColor("#99FFFFFF"))
                        mBinding?.frameLayoutLeft?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {

                            }
                        })
                    } else {
                        mBinding?.textViewFour?.text = "加玩伴"
                        mBinding?.textViewFour?.setTextColor(Color.WHITE)

                        // The cost line appears only when getSubText is non-empty, and the
                        // unlock-card text gets its icon. With a discount, the struck original and
                        // the discounted text are shown. Example: rose_count 12 and discount_rose
                        // 8 show "(原价12)" struck and "金币x8".
                        if (!getSubText().isNullish()) {
                            mBinding?.textViewOne?.visibility = View.VISIBLE
                            mBinding?.textViewOne?.text = getSubText()
                            if (getSubText().contains("解锁卡")) {
                                mBinding?.textViewOne?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ResourceIds.iconUnlockCard, 0, 0, 0
                                )
                            } else {
                                mBinding?.textViewOne?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            }
                            if (mPayInfo?.discount_rose != null) {
                                mBinding?.textViewThree?.visibility = View.VISIBLE
                                mBinding?.textViewThree?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                                mBinding?.textViewThree?.text = "(原价${mPayInfo?.rose_count ?: 0})"
                                mBinding?.textViewOne?.text = "金币x${mPayInfo?.discount_rose ?: 10}"
                            }
                        } else {
                            mBinding?.textViewOne?.visibility = View.GONE
                        }

                        mBinding?.frameLayoutLeft?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                LiveEventReporter.reportAppClick("ActivityTryst2CP", "biu")
                                // The amount charged prefers discount_rose, then rose_count, then
                                // 0.
                                lightHeart(
                                    mPayInfo?.pay_type ?: PublicLivePayInfo.PayType.Free.value,
                                    mPayInfo?.discount_rose ?: mPayInfo?.rose_count ?: 0, level
                                )
                            }
                        })
                    }
                }
            }
        } else if (UserSession.getMemberId() == memberList.getOrNull(1)?.id) {
            //自己是第二位
            when (level) {
                // Second seat, stage 1: the secondary light button is the only visible control.
                1 -> {
                    mBinding?.lightButtonPrimary?.visibility = View.GONE
                    mBinding?.lightButtonSecondary?.visibility = View.VISIBLE
                    mBinding?.frameLayoutLeft?.visibility = View.GONE
                    if (memberList.getOrNull(1)?.response == true) {
                        //先显示已点亮
                        mBinding?.lightButtonSecondary?.setText(
                            "已点亮", "", false
                        )
                        mBinding?.lightButtonSecondary?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {

                            }
                        })
                    } else {
                        mBinding?.lightButtonSecondary?.setText(
                            "点亮", getSubText(), true
                        )
                        mBinding?.lightButtonSecondary?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                // Female anchors pass two gates before lighting: at least
                                // light_duration seconds since updateStartTime, then own speaking
                                // time above speak_duration; both default to 30. Example: started
                                // 20 s ago shows "保持发言，30s可点击".
                                val highAnchorSendDuration =
                                    ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config?.light_duration ?: 30

                                if (UserSession.getInstance().currentMember.isFemaleAnchor && System.currentTimeMillis() - mStartTime < highAnchorSendDuration * 1000) {
                                    ToastUtils.showToastCentered("保持发言，${highAnchorSendDuration}s可点击")
                                    return
                                }
                                val highAnchorSpeakDuration =
                                    ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config?.speak_duration ?: 30
                                // The comparison is <=, so a speaking time exactly equal to the
                                // limit is still blocked.
                                if (UserSession.getInstance().currentMember.isFemaleAnchor && mSelfSpeakDuration <= highAnchorSpeakDuration) {
                                    ToastUtils.showToastCentered("保持发言，${highAnchorSpeakDuration}s可点击")
                                    return
                                }

                                LiveEventReporter.reportAppClick("ActivityTryst2CP", "light")
                                lightHeart(
                                    mPayInfo?.pay_type ?: PublicLivePayInfo.PayType.Free.value,
                                    mPayInfo?.rose_count ?: 0, level
                                )
                            }
                        })
                    }
                }

                // Second seat, stage 2: same layout as the first seat, but the cost line is also
                // hidden once this member has applied.
                2 -> {
                    mBinding?.lightButtonPrimary?.visibility = View.GONE
                    mBinding?.lightButtonSecondary?.visibility = View.GONE
                    mBinding?.frameLayoutLeft?.visibility = View.VISIBLE
                    if (memberList.getOrNull(1)?.response == true) {
                        //先显示已申请
                        mBinding?.textViewFour?.text = "已申请"
                        mBinding?.textViewFour?.setTextColor(Color.parseColor("#99FFFFFF"))
                        mBinding?.textViewOne?.visibility = View.GONE

                        mBinding?.frameLayoutLeft?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {

                            }
                        })
                    } else {
                        mBinding?.textViewFour?.text = "加玩伴"
                        mBinding?.textViewFour?.setTextColor(Color.WHITE)
                        if (!getSubText().isNullish()) {
                            mBinding?.textViewOne?.visibility = View.VISIBLE
                            mBinding?.textViewOne?.text = getSubText()
                            if (getSubText().contains("解锁卡")) {
                                mBinding?.textViewOne?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ResourceIds.iconUnlockCard, 0, 0, 0
                                )
                            } else {
                                mBinding?.textViewOne?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            }
                            // Here textViewOne keeps getSubText's text, which already shows
                            // discount_rose for the rose pay type, and only the struck original
                            // price is added.
                            if (mPayInfo?.discount_rose != null) {
                                mBinding?.textViewThree?.visibility = View.VISIBLE
                                mBinding?.textViewThree?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                                mBinding?.textViewThree?.text = "(原价${mPayInfo?.rose_count ?: 0})"
                            }
                        } else {
                            mBinding?.textViewOne?.visibility = View.GONE
                        }

                        // The same two female-anchor gates as stage 1 run before the apply
                        // request, which uses the discount-first amount.
                        mBinding?.frameLayoutLeft?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                val highAnchorSendDuration =
                                    ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config?.light_duration ?: 30

                                if (UserSession.getInstance().currentMember.isFemaleAnchor && System.currentTimeMillis() - mStartTime < highAnchorSendDuration * 1000) {
                                    ToastUtils.showToastCentered("保持发言，${highAnchorSendDuration}s可点击")
                                    return
                                }
                                val highAnchorSpeakDuration =
                                    ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config?.speak_duration ?: 30
                                if (UserSession.getInstance().currentMember.isFemaleAnchor && mSelfSpeakDuration <= highAnchorSpeakDuration) {
                                    ToastUtils.showToastCentered("保持发言，${highAnchorSpeakDuration}s可点击")
                                    return
                                }

                                LiveEventReporter.reportAppClick("ActivityTryst2CP", "biu")
                                lightHeart(
                                    mPayInfo?.pay_type ?: PublicLivePayInfo.PayType.Free.value,
                                    mPayInfo?.discount_rose ?: mPayInfo?.rose_count ?: 0, level
                                )
                            }
                        })
                    }
                }
            }
        } else {
            // A user who is in neither seat sees no action controls.
            mBinding?.lightButtonPrimary?.visibility = View.GONE
            mBinding?.lightButtonSecondary?.visibility = View.GONE
            mBinding?.frameLayoutLeft?.visibility = View.GONE
        }

    }

    /**
     * Each speaking id pulses the seat whose bound member has that id; an id matching neither seat
     * is ignored, and if both seats hold the same id only the first pulses.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        speakIds.forEach {
            if (mBinding?.micItemOne?.getBindData()?.id == it) {
                mBinding?.micItemOne?.notifySoundEffect()
            } else if (mBinding?.micItemTwo?.getBindData()?.id == it) {
                mBinding?.micItemTwo?.notifySoundEffect()
            }
        }
    }

    /**
     *      更新自己的发言时长
     */
    fun notifySelfSpeakDuration(duration: Int) {
        mSelfSpeakDuration = duration
    }

    /**
     * Dismisses the last add-CP dialog when the panel leaves the window; the state-loss variant
     * lets this run after state has been saved.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        addCpDialog?.dismissAllowingStateLoss()
    }

    /**
     * Hides the add-CP entry that stage 3 wired to addCp.
     */
    fun onRelationFinished() {
        mBinding?.seatLayoutOne?.visibility = View.GONE
    }

    /**
     *      播放Q版浮层动画
     */
    fun playFloatSvga(svgaUrl: String) {
        // Looping decoration on svgaDecorOne; showQbtFloat controls its visibility and alpha, and
        // stages 1 and 3 hide it.
        mBinding?.svgaDecorOne?.setmLoops(-1)
        mBinding?.svgaDecorOne?.showEffect(svgaUrl, null)
    }

    fun playHeartLightSvga(svgaUrl: String) {
        mBinding?.svgaDecorSix?.setmLoops(-1)
        mBinding?.svgaDecorSix?.showEffect(svgaUrl, null)
    }

    /**
     *      播放桃心连接动画
     */
    fun playHeartSvga(svgaUrl: String, finished: () -> Unit) {
        // The finish callback is set after playback starts and replaces any earlier one, so only
        // the latest caller's block runs.
        mBinding?.svgaDecorFive?.showEffect(svgaUrl, null)
        mBinding?.svgaDecorFive?.callback = object : SvgaDefaultCallback() {
            override fun onFinished() {
                finished.invoke()
            }
        }
    }

    /**
     *      左侧头像闪动作
     */
    fun playLeftAvatarSvga() {
        mBinding?.svgaEffectTop?.setmLoops(-1)
        // Uses a fixed asset name. Stage 2 makes this view visible, and stages 1 and 3 hide it.
        mBinding?.svgaEffectTop?.showEffect("level_2_avatar_left_heart.svga", null)
    }

    /**
     *      播放一阶段成功的特效
     */
    fun playLevel1Success(svgaUrl: String, finished: () -> Unit) {
        // One-shot effect on svgaEffectBottom; completion is reported by replacing the view's
        // callback.
        mBinding?.svgaEffectBottom?.showEffect(svgaUrl, null)
        mBinding?.svgaEffectBottom?.callback = object : SvgaDefaultCallback() {
            override fun onFinished() {
                finished.invoke()
            }
        }
    }

    /**
     *      右侧头像闪动作
     */
    fun playRightAvatarSvga() {
        mBinding?.svgaDecorFour?.setmLoops(-1)
        mBinding?.svgaDecorFour?.showEffect("level_2_avatar_right_heart.svga", null)
    }

    /**
     *      播放箭射向左边的动画
     */
    fun playShotToLeftSvga(finished: () -> Unit) {
        // One-shot arrow animations, fixed asset per direction; the caller chains the next step in
        // finished.
        mBinding?.svgaDecorTwo?.showEffect("level_2_qbt_shot_to_left.svga", null)
        mBinding?.svgaDecorTwo?.callback = object : SvgaDefaultCallback() {
            override fun onFinished() {
                finished.invoke()
            }
        }
    }

    /**
     *      播放箭射向右边的动画
     */
    fun playShotToRightSvga(finished: () -> Unit) {
        mBinding?.svgaDecorThree?.showEffect("level_2_qbt_shot_to_right.svga", null)
        mBinding?.svgaDecorThree?.callback = object : SvgaDefaultCallback() {
            override fun onFinished() {
                finished.invoke()
            }
        }
    }

    /**
     *      设置头像位置
     */
    fun setAvatarLocation(isTop: Boolean) {
        // Moves the top and bottom guidelines: 0.3/0.7 when isTop, else 0.1/0.9. Each pass clones
        // the current layout, so the second apply keeps the first guideline change.
        if (isTop) {
            val set1 = ConstraintSet()
            set1.clone(mBinding?.root)
            set1.setGuidelinePercent(DranoLorApiConstants.guideTop, 0.3f)
            set1.applyTo(mBinding?.root)
            val set2 = ConstraintSet()
            set2.clone(mBinding?.root)
            set2.setGuidelinePercent(DranoLorApiConstants.guideBottom, 0.7f)
            set2.applyTo(mBinding?.root)
        } else {
            val set1 = ConstraintSet()
            set1.clone(mBinding?.root)
            set1.setGuidelinePercent(DranoLorApiConstants.guideTop, 0.1f)
            set1.applyTo(mBinding?.root)
            val set2 = ConstraintSet()
            set2.clone(mBinding?.root)
            set2.setGuidelinePercent(DranoLorApiConstants.guideBottom, 0.9f)
            set2.applyTo(mBinding?.root)
        }
    }

    fun setGameId(gameId: Int) {
        mGameId = gameId
    }

    fun setGiftProcess(progress: Int) {
        // Progress is written only while the progress frame is visible; values sent while it is
        // hidden are dropped.
        if (mBinding?.frameLayoutRight?.visibility == View.VISIBLE) {
            mBinding?.progressBar?.progress = progress
        }
    }

    fun setGiftProcessClickListener(click: () -> Unit) {
        mBinding?.frameLayoutRight?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                click.invoke()
            }
        })
    }

    /**
     *      设置心的图片
     */
    fun setHeartBg(resId: Int) {
        mBinding?.imageViewBadge?.setImageResource(resId)
    }

    fun setItemOperateListener(mOperateListener: LiveMemberClickListener?) {
        this.mOperateListener = mOperateListener
    }

    fun showBubbleOnSelfAvatar() {
        // Falls back to mic2 whenever mic1 is not the user, even if the user is in neither seat.
        val selfAvatarView = if (mic1?.getBindData()?.id == UserSession.getMemberId()) mic1 else mic2
        // Picks a random bubble text from config; a missing or empty list gives "", and then no
        // popup is shown.
        val randomOrNull =
            ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config?.bubble_texts?.randomOrNull()
                ?: ""
        if (!randomOrNull.isNullish() && selfAvatarView != null) {
            AnchorTipPopup.show(context, randomOrNull, selfAvatarView)
        }
    }

    /**
     *      显示中间心连接的动画
     */
    fun showCenterHeartConnectSvga(svgaUrl: String) {
        mBinding?.svgaAvatarFrame?.visibility = View.VISIBLE
        mBinding?.svgaAvatarFrame?.setmLoops(-1)
        mBinding?.svgaAvatarFrame?.showEffect(svgaUrl, null)
    }

    fun showHeart(isTrue: Boolean) {
        mBinding?.imageViewBadge?.visibility = if (isTrue) View.VISIBLE else View.GONE
    }

    fun showOrHideGiftProcessView(isShow: Boolean) {
        mBinding?.frameLayoutRight?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     *      显示Q版浮层动画
     */
    fun showQbtFloat(isShow: Boolean, alpha: Float = 1.0f) {
        // Alpha is applied even when the view is being hidden.
        mBinding?.svgaDecorOne?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding?.svgaDecorOne?.alpha = alpha
    }

    /**
     *      按阶段切换各视图的显示
     */
    @SuppressLint("SetTextI18n")
    fun showViewByLevel(level: Int) {
        // Records the stage and switches layouts. Stage 1 raises the avatars and shows the heart
        // badge and heart effects. Stage 2 lowers them and shows the Q-version and avatar-heart
        // views without starting them. Stage 3 hides the action controls and shows the seat
        // entries. Any other value only updates mCurrentLevel.
        Logger2.i(TAG, "showViewByLevel :: $level")
        mCurrentLevel = level
        when (level) {
            1 -> {
                setAvatarLocation(true)
                mBinding?.imageViewBadge?.visibility = View.VISIBLE
                mBinding?.svgaDecorFive?.visibility = View.VISIBLE
                mBinding?.svgaDecorSix?.visibility = View.VISIBLE
                mBinding?.svgaDecorOne?.visibility = View.GONE
                mBinding?.svgaDecorOne?.stopEffect()
                mBinding?.svgaEffectTop?.visibility = View.GONE
                mBinding?.svgaEffectTop?.stopEffect()
                mBinding?.svgaDecorFour?.visibility = View.GONE
                mBinding?.svgaDecorFour?.stopEffect()
                mBinding?.svgaAvatarFrame?.visibility = View.GONE
                mBinding?.svgaAvatarFrame?.stopEffect()

                mBinding?.seatLayoutTwo?.visibility = View.GONE
            }

            2 -> {
                setAvatarLocation(false)
                mBinding?.imageViewBadge?.visibility = View.GONE
                mBinding?.svgaDecorFive?.visibility = View.GONE
                mBinding?.svgaDecorFive?.stopEffect()
                mBinding?.svgaDecorSix?.visibility = View.GONE
                mBinding?.svgaDecorSix?.stopEffect()
                mBinding?.svgaDecorOne?.visibility = View.VISIBLE
                mBinding?.svgaEffectTop?.visibility = View.VISIBLE
                mBinding?.svgaDecorFour?.visibility = View.VISIBLE
                // Tags stay visible only in stage 1; stages 2 and 3 clear them.
                hideTags()
                mBinding?.svgaAvatarFrame?.visibility = View.GONE
                mBinding?.svgaAvatarFrame?.stopEffect()

                mBinding?.seatLayoutTwo?.visibility = View.GONE
            }

            3 -> {
                setAvatarLocation(true)
                mBinding?.imageViewBadge?.visibility = View.GONE
                mBinding?.svgaDecorFive?.visibility = View.GONE
                mBinding?.svgaDecorFive?.stopEffect()
                mBinding?.svgaDecorSix?.visibility = View.GONE
                mBinding?.svgaDecorSix?.stopEffect()
                mBinding?.svgaDecorOne?.visibility = View.GONE
                mBinding?.svgaEffectTop?.visibility = View.GONE
                mBinding?.svgaDecorFour?.visibility = View.GONE
                hideTags()
                mBinding?.lightButtonPrimary?.visibility = View.GONE
                mBinding?.lightButtonSecondary?.visibility = View.GONE
                mBinding?.frameLayoutLeft?.visibility = View.GONE
                mBinding?.seatLayoutTwo?.visibility = View.VISIBLE
                // Relies on the constructor-time snapshot of the current member.
                mBinding?.seatLayoutFour?.visibility = if (mSelfInfo?.isFemale == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     *      根据进度更新心的状态在三阶段
     */
    fun updateHeartStateInLevel3(processState: Int = 0) {
        // States 2–6 map to five looping heart animations. Every other value stops the effect and
        // clears the image, then 0 and 1 show the initial heart and 7 the final one; any other
        // value leaves the view blank. Example: state 4 plays "lwy_b_heart_3.svga".
        mBinding?.svgaEffectCenter?.visibility = View.VISIBLE
        val svgaUrl = when (processState) {
            2 -> "lwy_b_heart_1.svga"
            3 -> "lwy_b_heart_2.svga"
            4 -> "lwy_b_heart_3.svga"
            5 -> "lwy_b_heart_4.svga"
            6 -> "lwy_b_heart_5.svga"
            else -> ""
        }
        if (svgaUrl.isNotBlank()) {
            mBinding?.svgaEffectCenter?.setmLoops(-1)
            mBinding?.svgaEffectCenter?.showEffect(svgaUrl)
        } else {
            mBinding?.svgaEffectCenter?.setImageDrawable(null)
            mBinding?.svgaEffectCenter?.stopEffect()
        }
        // The static image is set after the effect has been stopped and cleared above.
        when (processState) {
            0 -> {
                mBinding?.svgaEffectCenter?.setImageResource(ResourceIds.heartStateInitial)
            }

            1 -> {
                mBinding?.svgaEffectCenter?.setImageResource(ResourceIds.heartStateInitial)
            }

            7 -> {
                mBinding?.svgaEffectCenter?.setImageResource(ResourceIds.heartStateFinal)
            }
        }
    }

    fun updatePayInfo(payInfo: PublicLivePayInfo?) {
        // Takes effect on the next initButtonState for texts and on the next click for amounts.
        mPayInfo = payInfo
    }

    fun updateStartTime() {
        // Starts the light_duration wait checked by the second seat's female-anchor gate.
        mStartTime = System.currentTimeMillis()
    }
}

/** An SVGACallback with empty handlers; the seats' heart and arrow effects override onFinished only. */
private open class SvgaDefaultCallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
