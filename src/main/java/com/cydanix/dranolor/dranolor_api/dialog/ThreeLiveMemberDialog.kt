/*
 * Shows a bottom-sheet profile card for one member of a live room and the actions the viewer may
 * take on that member. onCreate reads the member from the arguments, the viewer from UserSession,
 * and creates the room repository. onCreateView then starts several independent requests: the
 * member profile, moment images, the CP gift, bonded friends and mentor status. Only the profile
 * callback reveals the card and wires listeners, fills views and sets up the bottom buttons.
 * Whether the viewer owns the room and whether they are viewing themselves decides which action
 * rows and family buttons appear. The top-level classes adapt lambdas to the dialog and request
 * callback shapes used here.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.DialogController
import app.live.room.DranoLorState
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.coroutine2.Globals.ToastUtils
import app.net.request.request
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.garden.anim.LoopAnimController
import app.network.ApiClient
import app.util.AppInfo
import com.cydanix.MoneyFormatter as MoneyFormatterImpl
import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.common.bean.bean.GameRedPackageTaskBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.adapter.MomentImagesAdapter
import com.cydanix.dranolor.dranolor_api.databinding.ThreePersonDialogMemberBinding
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPBlindTimeViewData
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.createTextHintDialog
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.config6.ConfigManager
import family.api.SelvoFenHolder
import app.gift2.FenraRiaUtil
import app.api.service.DranoLorApi
import dranolor.room.DranoLorRoomRepository
import app.live.api.LiveRoomApi
import mentor.api.MentorStatusApi
import app.live.cpgift.NavManager
import app.net.request.enqueueCall
import app.net.request.launchHttp
import app.roommode.PartyPageType
import app.redpacket2.RedPacketTaskModel
import router.Router
import scheduler.SchedulerSet as MainSchedulers
import com.cydanix.dranolor.dranolor_api.DranoLorAPI
import app.tracking3.TrackEvent
import app.services.ServiceLocator
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils.showText
import app.moment.tracking.MomentTracker
import level.LevelIconProvider

/**
 * Fills the text hint dialog opened by showPreventBanMicDialog; it holds the member card so the
 * confirm action can reach its repository, and the member whose id goes into the request.
 */
class MuteHintDialogBuilder(
    private val subtitle: String,
    private val dialog: ThreeLiveMemberDialog,
    private val member: DranoLorMember?
) : Function1<DialogController, Unit> {
    override fun invoke(controller: DialogController) {
        buildHintDialog(controller)
    }

    private fun buildHintDialog(hintDialog: DialogController) {
        hintDialog.setTitle("禁止上麦")
        hintDialog.setSubtitle(subtitle)
        // Confirming sends the mute request for this member in the current room
        hintDialog.positiveButton("确认") {
            // mPublicLiveModel is only set in the card's onCreate, so before that the safe call
            // makes confirm do nothing; only a successful result gives feedback, and a failed one
            // is silent.
            dialog.mPublicLiveModel?.reportRoom(
                DranoLorState.getLiveRoom()?.id,
                member?.id
            ) { success, _ ->
                if (success) {
                    ToastUtils.showTextToast("禁麦成功")
                }
            }
        }
        // Cancel is given an empty action, so pressing it sends no request.
        hintDialog.negativeButton("取消") {}
    }
}

/**
 * Turns an error result into a null gift, the same signal GiftThrowableCallback gives for a thrown
 * failure, so the caller handles both with one null check.
 */
class GiftErrorCallback(
    private val callback: (Gift?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Gift>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, error: ApiResult?) = callback(null)
}

/**
 * Shows 已申请加入 only for true; false produces no message.
 */
class JoinRequestToast : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) ToastUtils.showTextToast("已申请加入")
    }
}

/**
 * Turns a network throwable into a null gift so the caller need not inspect the exception.
 */
class GiftThrowableCallback(
    private val callback: (Gift?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Gift>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, throwable: Throwable?) =
        callback(null)
}

/**
 * Unlike the two failure adapters, this one also writes to the card, so the gift stays in
 * mFriendGift for later readers such as getFriendGiftInfo, which returns it without a new request.
 */
class GiftSuccessCallback(
    private val dialog: ThreeLiveMemberDialog,
    private val callback: (Gift?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Gift>>, Gift?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, response: Gift?) {
        // Cache the loaded gift on the dialog before handing it on
        dialog.mFriendGift = response
        callback(response)
    }
}

class MemberRequestBuilder(
    private val callback: (Member?) -> Unit
) : Function1<CallbackBuilder<Member?>, Unit> {
    /**
     * The response body is passed on as is, while failure and error both become null, so the
     * callback cannot tell a null body from a failed call.
     */
    override fun invoke(request: CallbackBuilder<Member?>) {
        request.setOnResponse { _, body -> callback(body) }
        request.setOnFailure { _, _ -> callback(null) }
        request.setOnError { _, _ -> callback(null) }
    }
}

/**
 * Any response counts as true whatever its body holds; only error and failure give false.
 */
class BooleanRequestBuilder(private val callback: (Boolean) -> Unit) :
    Function1<CallbackBuilder<Any?>, Unit> {
    override fun invoke(request: CallbackBuilder<Any?>) {
        request.setOnResponse { _, _ -> callback(true) }
        request.setOnError { _, _ -> callback(false) }
        request.setOnFailure { _, _ -> callback(false) }
    }
}

/**
 * Must be built with newInstance so the member lands in the arguments. The click listener is kept
 * in a plain field rather than the bundle, so on a fragment recreated by the system it is null and
 * the state-row taps only dismiss.
 */
class ThreeLiveMemberDialog : BaseBottomDialogFragment() {
    private val TAG = "FindCpMemberDialog"

    /**
     * Created on first use by showPririLix or dismissPririLix, where it scales the reward bubble
     * in a loop.
     */
    private val loopAnimUtils: LoopAnimController by lazy { LoopAnimController() }

    companion object {

        /**
         * newInstance writes the serialized member under this key and onCreate reads it back.
         */
        const val BUNDLE_KEY_MEMBER = "bundle_key_member"

        /**
         * Keyed by user id and shared by every dialog instance for the life of the process; once a
         * user's entry is false, canShowPririLix returns false and the reward bubble is not shown
         * again.
         */
        private val isFirstMap = mutableMapOf<String?, Boolean>()

        /**
         * Packs the member into the arguments and sets the listener directly on the new fragment;
         * a null member is allowed and leads to empty-string ids in the requests.
         */
        fun newInstance(member: DranoLorMember?, listener: MemberClickListener?): ThreeLiveMemberDialog {
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_MEMBER, member)

            val fragment = ThreeLiveMemberDialog()
            fragment.arguments = args
            fragment.mMemberClickListener = listener
            return fragment
        }
    }

    /**
     * Its id is the key for every request the card sends, including the profile, images,
     * relations, friends and mentor status.
     */
    internal var mRoomMember: DranoLorMember? = null // 传入的房间成员
    /**
     * Stays null until getMemberInfo answers, and also remains null when that request fails,
     * because the callback still runs; initView then shows its fallback texts.
     */
    internal var mMemberInfo: Member? = null // 被查看成员的资料
    private var mSelfInfo: Member? = null // 自己的信息

    private var mMemberClickListener: MemberClickListener? = null

    /**
     * Internal so MuteHintDialogBuilder can send the mute request through the same repository.
     */
    internal var mPublicLiveModel: DranoLorRoomRepository? = null

    /**
     * Kept across view re-creation: onCreateView inflates only when it is null, and the other
     * methods reach views through safe calls.
     */
    internal var binding: ThreePersonDialogMemberBinding? = null

    /**
     * Filled by getCpGiftInfo when the view is created; a failed request leaves it untouched.
     */
    internal var mCpGift: Gift? = null
    internal var mFriendGift: Gift? = null

    /**
     * Disposes the current bonded-friends subscription. It runs before a new request and in
     * onDestroyView, so a late answer cannot reach a view that has been destroyed.
     */
    private var ralrirelFriendsDispose: (() -> Unit)? = null

    /**
     * Created lazily on the first reward-bubble check, so a card that never shows relation buttons
     * never creates it.
     */
    private val redPacketMode: RedPacketTaskModel by lazy {
        RedPacketTaskModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or wrong-typed argument into null instead of throwing; the
        // requests then send empty ids.
        this.mRoomMember = arguments?.getSerializable(BUNDLE_KEY_MEMBER) as? DranoLorMember
        this.mSelfInfo = UserSession.getCurrentMember()
        this.mPublicLiveModel = DranoLorRoomRepository()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reuses the binding from an earlier view so its state and listeners carry over.
        if (this.binding == null) {
            this.binding = ThreePersonDialogMemberBinding.inflate(
                inflater,
                container,
                false
            )
        }

        // 资料加载完成前先隐藏
        this.binding?.root?.visibility = View.GONE
        // The callback runs on success, error and failure alike, so the card always becomes
        // visible. Listeners and button setup wait for it, so no tap is handled before the profile
        // is known.
        getMemberInfo {
            this.binding?.root?.visibility = View.VISIBLE
            this.mMemberInfo = it
            initListeners()
            initView()
            initBottomButton()
        }
        // These requests start at once and key on mRoomMember rather than mMemberInfo, so they may
        // finish before or after the profile call.
        initMomentImages()
        // The empty callback means the gift only ends up cached in mCpGift.
        getCpGiftInfo {}
        getRalrirelFriends { relations ->
            // 判断绑心好友
            showRelationsView(relations)
        }
        // Runs last, but it is asynchronous, so its handlers may still finish before any of the
        // calls above.
        initMentorStatus()

        return this.binding?.root
    }

    override fun onDestroyView() {
        // Disposes the subscription before the view is torn down, so showRelationsView cannot run
        // on a dead binding.
        ralrirelFriendsDispose?.invoke()
        ralrirelFriendsDispose = null
        super.onDestroyView()
    }

    private fun initListeners() {
        // 头像
        this.binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            // Dismisses before navigating so the card does not stay over the profile page.
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                gotoMemberInfo()
            }
        })

        // 去个人资料
        this.binding?.infoRow4?.setOnClickListener(object : NoDoubleClickListener() {
            // Unlike the avatar tap, this row opens the profile without dismissing the card.
            override fun onNoDoubleClick(v: View?) {
                gotoMemberInfo()
                sensorGoToMemberPage()
            }
        })

        // 家族信息, 邀请加入家族
        this.binding?.contentLayout?.setOnClickListener(object : NoDoubleClickListener() {
            // Both a null family id and 0 count as no family, the same test that setFamilyInfo and
            // checkShowInviteOrJoinGroupButton use. For example, a room owner tapping a guest
            // whose family id is 0 gets the invite flow, while a non-owner tap does nothing.
            override fun onNoDoubleClick(v: View?) {
                // 已有家族时不处理
                if (mMemberInfo?.family?.id == null || mMemberInfo?.family?.id == 0) {
                    // 查看他人且自己是房主时
                    if (mMemberInfo?.id != mSelfInfo?.id && (DranoLorState.liveRoom?.checkIsOwner(mSelfInfo?.id) == true)) {
                        showInviteOrJoinGroupDialog("invite")
                    }
                }
            }
        })

        // Tapping the city text only closes the card.
        this.binding?.cityText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        // This row, like scoreText and hintText, is made visible by initBottomButton only in the
        // branches shown there.
        this.binding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 踢人
                showPreventKitoutDialog(mRoomMember)
            }
        })

        // Opens the mic-ban confirmation for the room member passed in, not for the loaded
        // profile.
        this.binding?.scoreText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 禁止上麦
                showPreventBanMicDialog(mRoomMember)
            }
        })

        // downMic reads fields that outlive the dismiss, so the order of these two calls is
        // harmless.
        this.binding?.hintText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 下麦
                dismissAllowingStateLoss()
                downMic()
            }
        })

        // The left and right rows both call onSecondaryAction, and the bottom and extra rows both
        // call onPrimaryAction. Each dismisses first and passes mMemberInfo, which may be null.
        this.binding?.stateLayoutLeft?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                mMemberClickListener?.onSecondaryAction(mMemberInfo)
            }
        })

        this.binding?.stateLayoutRight?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                mMemberClickListener?.onSecondaryAction(mMemberInfo)
            }
        })

        this.binding?.stateLayoutBottom?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                mMemberClickListener?.onPrimaryAction(mMemberInfo)
            }
        })

        this.binding?.stateLayoutExtra?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                mMemberClickListener?.onPrimaryAction(mMemberInfo)
            }
        })
    }

    /**
     * 动态图片
     */
    private fun initMomentImages() {
        // The route result is cast to a call returning image URLs; if the route yields any other
        // object, the cast gives null and no images load.
        val adapterSource = Router.build("/moment/image")
            .addParameter("target_id", mRoomMember?.id)
            .execute() as? ApiCall<List<String>>

        adapterSource?.enqueueCall { onResponse { _, response ->
            val images = response.body().orEmpty()
            // A null or empty body hides the list with INVISIBLE, which keeps its layout space.
            if (images.isEmpty()) {
                this@ThreeLiveMemberDialog.binding?.recyclerView?.visibility = View.INVISIBLE
            } else {
                this@ThreeLiveMemberDialog.binding?.recyclerView?.visibility = View.VISIBLE
                // Only the first four images are shown; without a context the adapter is null and
                // the list stays empty.
                val adapter = context?.let { MomentImagesAdapter(it, images.take(4) as? MutableList<String>) }
                this@ThreeLiveMemberDialog.binding?.recyclerView?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A tap on any image opens the profile without closing the card.
                this@ThreeLiveMemberDialog.binding?.recyclerView?.adapter = adapter

                // 点击动态图片
                adapter?.clickListener = { gotoMemberInfo() }
            }
        } }
    }

    /**
     * 配置底部按钮
     */
    private fun initBottomButton() {
        // Four cases: owner viewing self, owner viewing another, guest viewing self, and guest
        // viewing another. Only the two cases where the viewer looks at someone else load the
        // relation button.
        if (DranoLorState.liveRoom?.checkIsOwner(mSelfInfo?.id) == true) {

            // 房主身份
            if (mSelfInfo?.id == mRoomMember?.id) {
                // When the owner views themselves, no moderation rows appear, and only the bottom
                // and right state rows stay visible.
                this.binding?.statusText?.visibility = View.GONE
                this.binding?.scoreText?.visibility = View.GONE
                this.binding?.hintText?.visibility = View.GONE
                this.binding?.infoRow1?.visibility = View.GONE

                this.binding?.stateLayoutTop?.visibility = View.GONE
                this.binding?.stateLayoutExtra?.visibility = View.GONE
                this.binding?.stateLayoutBottom?.visibility = View.VISIBLE
                this.binding?.stateLayoutLeft?.visibility = View.GONE
                this.binding?.stateLayoutRight?.visibility = View.VISIBLE
            } else {
                // 查看普通人
                this.binding?.statusText?.visibility = View.VISIBLE
                this.binding?.scoreText?.visibility = View.VISIBLE
                // Down-mic is offered only when the viewed member is found in the room and is on
                // mic; a member missing from the room gives false, so the row is GONE.
                this.binding?.hintText?.visibility =
                    (DranoLorState.liveRoom
                        ?.getMemberById(mRoomMember?.id)?.isInMic() == true).let {
                        if (it) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                this.binding?.infoRow1?.visibility = View.VISIBLE

                // 查看他人关系
                initRelationButton()
            }
        } else {

            // 非房主身份
            if (mSelfInfo?.id == mRoomMember?.id) {
                // A guest viewing themselves gets no kick or ban rows; hintText depends on their
                // own on-mic state.
                this.binding?.statusText?.visibility = View.GONE
                this.binding?.scoreText?.visibility = View.GONE
                this.binding?.hintText?.visibility =
                    (DranoLorState.liveRoom
                        ?.getMemberById(mSelfInfo?.id)?.isInMic() == true).let {
                        if (it) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }


                // Copies the visibility just given to hintText, so these two assignments must stay
                // in this order.
                this.binding?.infoRow1?.visibility =
                    (this.binding?.hintText?.visibility == View.VISIBLE).let {
                        if (it) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                this.binding?.stateLayoutTop?.visibility = View.GONE
                this.binding?.stateLayoutExtra?.visibility = View.GONE
                this.binding?.stateLayoutBottom?.visibility = View.VISIBLE
                this.binding?.stateLayoutLeft?.visibility = View.GONE
                this.binding?.stateLayoutRight?.visibility = View.VISIBLE
            } else {
                // 查看房间其他人
                this.binding?.infoRow1?.visibility = View.GONE

                // 非房主查看人
                initRelationButton()
            }
        }
    }

    /**
     * 展示邀请进入家族按钮
     */
    private fun checkShowInviteOrJoinGroupButton() {
        // Hides the button first, so the early return and every branch that shows nothing leave it
        // GONE.
        binding?.actionText?.visibility = View.GONE
        if (mSelfInfo?.id == mMemberInfo?.id) {
            return
        }
        // An owner viewing a member with no family gets 邀请加入家族, bound to the invite flow.
        if (DranoLorState.liveRoom?.checkIsOwner(mSelfInfo?.id) == true) {
            if (mMemberInfo?.family?.id == null || mMemberInfo?.family?.id == 0) {
                binding?.actionText?.visibility = View.VISIBLE
                binding?.actionText?.text = "邀请加入家族"
                binding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        showInviteOrJoinGroupDialog("invite")
                    }
                })
            } else {
                binding?.actionText?.visibility = View.GONE
            }
        } else if (DranoLorState.liveRoom?.checkIsOwner(mMemberInfo?.id) == true) {
            // When the viewed member owns the room and the viewer has no family, the button text
            // and a join listener are set up here.
            if (mSelfInfo?.family?.id == null || mSelfInfo?.family?.id == 0) { // 自己没有家族时可申请加入
                binding?.actionText?.visibility = View.GONE
                binding?.actionText?.text = "加入家族"
                binding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        showInviteOrJoinGroupDialog("join")
                    }
                })
            } else {
                binding?.actionText?.visibility = View.GONE
            }
        } else {
            binding?.actionText?.visibility = View.GONE
        }
    }


    /**
     * 配置总体信息
     */
    private fun initView() {

        // Turns off the cache key on the animated avatar before the avatar and its brand animation
        // path are loaded.
        this.binding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        this.binding?.avatarView?.showAvatarWithPath(
            this.mMemberInfo?.avatar,
            FenraRiaUtil.resolveSvgaPath(context, this.mMemberInfo?.brand?.svga_name)
        )
        this.binding?.titleText?.text = this.mMemberInfo?.nickname
        // Uses the brand's nickname colour list when there is one, otherwise a single fallback
        // colour in a one-element array.
        this.binding?.titleText?.setCustomTextColors(
            (this.mMemberInfo?.brand?.getNickColors()?.toIntArray()
                ?: intArrayOf(Color.parseColor("#d9000000")))
        )
        // The gender icon goes in the end slot of the title; a null profile counts as not female
        // and gets the male icon.
        this.binding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (this.mMemberInfo?.isFemale == true) {
                R.drawable.audio_female_avator_big
            } else {
                R.drawable.audio_male_avator_big
            },
            0
        )

        // The time label is visible only when the profile marks the member as a room owner.
        this.binding?.timeText?.visibility =
            if (mMemberInfo?.is_room_owner == true) View.VISIBLE else View.GONE
        // A pledge that isNullish treats as empty is replaced with the fixed 这个人很神秘 text.
        this.binding?.countText?.text = mMemberInfo?.love?.pledge.let {
            if (it.isNullish()) {
                "这个人很神秘，什么也没有留下"
            } else {
                mMemberInfo?.love?.pledge
            }
        }

        // 等级
        val neverSet = View.GONE
        // A wealth level above zero sets the class icon and the level text, for example Lv.12 for
        // level 12; a missing level counts as 0.
        if ((this.mMemberInfo?.wealth_info?.wealth_lv ?: 0) > 0) {
            this.binding?.frameLeft?.visibility = View.VISIBLE
            this.binding?.imageLeft?.setImageResource(
                LevelIconProvider.getWealthIcon(this.mMemberInfo?.wealth_info?.wealth_class)
            )
            this.binding?.levelText?.text = "Lv." + this.mMemberInfo?.wealth_info?.wealth_lv
        } else {
            this.binding?.frameLeft?.visibility = neverSet
        }
        this.binding?.frameLeft?.visibility = neverSet

        // All three tag views are hidden first, then shown in list order. With two tags, tagText3
        // stays hidden; any tag after the third is ignored.
        this.binding?.tagText1?.visibility = neverSet
        this.binding?.tagText2?.visibility = neverSet
        this.binding?.tagText3?.visibility = neverSet
        this.mMemberInfo?.tags?.forEachIndexed { index, tag ->
            when (index) {
                0 -> {
                    binding?.tagText1?.visibility = View.VISIBLE
                    binding?.tagText1?.text = tag.tag_name
                }
                1 -> {
                    binding?.tagText2?.visibility = View.VISIBLE
                    binding?.tagText2?.text = tag.tag_name
                }
                2 -> {
                    binding?.tagText3?.visibility = View.VISIBLE
                    binding?.tagText3?.text = tag.tag_name
                }
            }
        }
        // Both calls read mMemberInfo, so they only give correct results after the profile
        // callback has assigned it.
        setFamilyInfo()
        checkShowInviteOrJoinGroupButton()
    }

    private fun setFamilyInfo() {
        // There are three outcomes: an invite row with an arrow, 暂无家族 without an arrow, or the
        // family name with its rank.
        if (mMemberInfo?.family?.id == null || mMemberInfo?.family?.id == 0) { // 当前无家族
            if (mMemberInfo?.id != UserSession.getMemberId()) {
                if (DranoLorState.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true) {
                    // The invite row is shown only when the viewer owns the room, is viewing
                    // someone else, and does not have a family they created themselves. Every
                    // other no-family case falls through to the plain 暂无家族 row.
                    if (UserSession.getCurrentMember().family?.ext?.isSelfCreateFamily() != true) { // 当前用户没有自建家族
                        binding?.contentLayout?.visibility = View.VISIBLE
                        binding?.familyArrowImage?.visibility = View.VISIBLE
                        binding?.familyNameText?.text = "邀请加入家族"
                        binding?.familyRankText?.text = "暂无家族"
                        return
                    }
                }
            }
            // 显示暂无家族
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.familyArrowImage?.visibility = View.GONE
            binding?.familyNameText?.text = "暂无家族"
            binding?.familyRankText?.text = ""
        } else {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.familyNameText?.text = mMemberInfo?.family?.title_theme
            binding?.familyArrowImage?.visibility = View.VISIBLE
            // For weekly rank 7, the text is 家族排名：第7名. indexOf finds "7" at the first digit,
            // because the prefix has no digits, so only the number is coloured.
            if ((mMemberInfo?.family?.ext?.family_rank_week ?: 0) > 0) {
                val completeString =
                    "家族排名：第${mMemberInfo?.family?.ext?.family_rank_week}名"
                val partToFind = (mMemberInfo?.family?.ext?.family_rank_week ?: 0).toString()

                val spannable = SpannableString(completeString)
                val startIndex = spannable.indexOf(partToFind)
                val endIndex = startIndex + partToFind.length

                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4D72")),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding?.familyRankText?.text = spannable
            } else {
                binding?.familyRankText?.text = "家族排名：未上榜"
            }
        }
    }

    /**
     * 初始化关系按钮
     */
    private fun initRelationButton() {
        // A failed request gives a null relation, which fails every test below and ends in the
        // last branch, the 加玩伴 button.
        getAllRelation { relation ->
            if (relation?.normal_ship == 3 || (relation?.normal_ship == 3 && relation?.intimacy_ship?.intimacy_relation == 0)) {
                // With normal_ship 3 and intimacy_relation 0, the CP button is shown. With
                // normal_ship 3 and any other intimacy value, the default rows are restored.
                if (relation.normal_ship == 3 && relation.intimacy_ship?.intimacy_relation == 0) {

                    // 当前关系： [已是好友]
                    this.binding?.stateLayoutTop?.visibility = View.VISIBLE
                    // State 101 shows a disabled 组CP申请通过中 button whose callback does nothing.
                    if (relation.state == 101) {
                        showApplyRelationButton(false, "组CP申请通过中", 0) {}
                    } else {
                        // The bubble check runs in a coroutine, so the bubble may appear or hide
                        // after the button is already drawn.
                        tryShowPririLix(GameRedPackageTaskBean.TaskType.ADD_CP)
                        showApplyRelationButton(true, "组CP", 0) {
                            // 申请cp
                        }
                    }
                } else {
                    // 默认按钮状态
                    this.binding?.stateLayoutTop?.visibility = View.GONE
                    this.binding?.stateLayoutExtra?.visibility = View.GONE
                    this.binding?.stateLayoutBottom?.visibility = View.VISIBLE
                    this.binding?.stateLayoutLeft?.visibility = View.GONE
                    this.binding?.stateLayoutRight?.visibility = View.VISIBLE
                }
            } else if (relation?.state == 100) {
                // 申请通过中。禁用button
                showApplyRelationButton(false, "好友申请通过中", 0) {}
            } else if (relation?.state == 110) {
                // 重新申请
                tryShowPririLix(GameRedPackageTaskBean.TaskType.ADD_PLAYMATE)
                // State 110 and the fallback branch give the same button and the same task type;
                // only the state-100 case shows no bubble check.
                showApplyRelationButton(true, "加玩伴", 0) {
                    // 重新申请玩伴
                }
            } else {
                // 配置申请
                tryShowPririLix(GameRedPackageTaskBean.TaskType.ADD_PLAYMATE)
                showApplyRelationButton(true, "加玩伴", 0) {
                    // 申请玩伴
                }
            }
        }
    }

    /**
     * 展示邀请/加入家族弹窗
     */
    private fun showInviteOrJoinGroupDialog(operateType: String) {
        // Only "invite" and "join" are handled; any other value does nothing.
        if (operateType == "invite") {
            // 女嘉宾且自己属于运营家族时，走邀请弹窗页
            if (mMemberInfo != null && mMemberInfo?.isFemale == true && UserSession.getCurrentMember()?.family?.ext?.isOperationsFamily() == true) {
                // The route opens whatever checkGroup returns, because its callback also runs on
                // error and failure; in those cases show_reward is false.
                checkGroup(
                    mMemberInfo?.id
                ) { success, _ ->
                    Router.build("/leader/invite/dialog")
                        .addParameter(
                            "member_id",
                            mMemberInfo?.id
                        )
                        .addParameter(
                            "member_avatar",
                            mMemberInfo?.avatar_url ?: mMemberInfo?.avatar ?: ""
                        )
                        .addParameter(
                            "member_name",
                            mMemberInfo?.nickname ?: ""
                        )
                        .addParameter("show_reward", success)
                        .execute()
                }
                return
            }

            // 普通邀请流程
            DranoLorRoomCommonDialog.newInstance()
                .setTitle("邀请加入家族")
                .setContent("是否邀请${this.mMemberInfo?.nickname}加入家族？")
                .setLeftText("取消")
                .setRightText("确定")
                .setLeftListener {
                }
                .setRightListener {
                    // The viewer's family id is read when the confirm button is pressed, not when
                    // the dialog opens; a null or 0 id shows 你还没有加入家族 instead of sending a
                    // request.
                    val familyId = UserSession.getCurrentMember()?.family?.id
                    if (familyId != null && familyId != 0) {
                        // The callback ignores the result, so a successful or failed application
                        // shows no feedback here.
                        SelvoFenHolder.selvoFen.applyFamily(
                            familyId.toString(),
                            mMemberInfo?.id
                        ) { _, _ -> }
                    } else {
                        showText("你还没有加入家族")
                    }
                }.also {
                    it.show(childFragmentManager, "DranoLorRoomCommonDialog")
                }
            return
        } else if (operateType == "join") {
            // A female viewer confirms first; anyone else sends the join request right away, and
            // both callers ignore its result.
            if (mSelfInfo?.isFemale == true) {
                DranoLorRoomCommonDialog.newInstance()
                    .setTitle("加入家族")
                    .setContent("是否申请加入${this.mMemberInfo?.nickname}的家族？加入家族可获得52元红包奖励")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setLeftListener {
                    }
                    .setRightListener {
                        apiApplyJoinGroup {
                        }
                    }.also {
                        it.show(childFragmentManager, "DranoLorRoomCommonDialog")
                    }
            } else {
                apiApplyJoinGroup {

                }
            }
        }
    }

    /**
     * 申请加入家族
     */
    private fun apiApplyJoinGroup(callback: (Boolean) -> Unit) {
        // A missing room id or member id is sent as an empty string; success reports true, and
        // error or failure reports false.
        ApiClient.getDefaultService(DranoLorApi::class.java).joinGroupInRoom(
            DranoLorState.liveRoom?.id ?: "",
            mMemberInfo?.id ?: ""
        ).request {
            onSuccess { _, _ -> callback(true) }
            onError { _, _ -> callback(false) }
            onFailure { _, _ -> callback(false) }
        }
    }

    /**
     * 邀请加入家族
     */
    private fun apiApplyInviteGroup(callback: (Boolean) -> Unit) {
        ApiClient.getDefaultService(DranoLorApi::class.java).inviteGroupMemberInRoom(
            DranoLorState.liveRoom?.id ?: "",
            mMemberInfo?.id ?: ""
        ).request {
            onSuccess { _, _ -> callback(true) }
            onError { _, _ -> callback(false) }
            onFailure { _, _ -> callback(false) }
        }
    }

    /**
     * 配置申请按钮
     */
    private fun showApplyRelationButton(
        enable: Boolean,
        title: String,
        age: Int,
        callback: () -> Unit,
    ) {
        // Shows the top, extra and left rows and hides the right row, the reverse of the default
        // layout in initRelationButton.
        this.binding?.stateLayoutTop?.visibility = View.VISIBLE
        this.binding?.stateLayoutExtra?.visibility = View.VISIBLE
        this.binding?.stateLayoutLeft?.visibility = View.VISIBLE
        this.binding?.stateLayoutRight?.visibility = View.GONE

        // enable only changes the colour: the second value adds an 0x80 alpha, about half
        // transparent. The click listener is attached either way, so the disabled states rely on
        // an empty callback.
        if (enable) {
            this.binding?.stateLayoutTop?.setNormalBackgroundColor(Color.parseColor("#F778A7"))
            this.binding?.stateLayoutTop?.setPressedBackgroundColor(Color.parseColor("#F778A7"))
        } else {
            this.binding?.stateLayoutTop?.setNormalBackgroundColor(Color.parseColor("#80F778A7"))
            this.binding?.stateLayoutTop?.setPressedBackgroundColor(Color.parseColor("#80F778A7"))
        }
        this.binding?.nameText?.text = title
        // An age above zero shows the age badge and its icon; zero or a negative value hides both.
        if (age > 0) {
            this.binding?.imageBottom?.visibility = View.VISIBLE
            this.binding?.ageText?.visibility = View.VISIBLE
            this.binding?.ageText?.text = age.toString()
        } else {
            this.binding?.imageBottom?.visibility = View.GONE
            this.binding?.ageText?.visibility = View.GONE
        }

        this.binding?.stateLayoutTop?.setOnClickListener {
            callback()
        }
    }

    /**
     * 内部方法-跳转到个人资料
     */
    internal fun gotoMemberInfo() {
        // Owners go to the full profile route with a source tag; everyone else goes to the
        // /noclick route with from=three_p_room, followed by the tracking hook.
        if (DranoLorState.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true) {
            Router.build("/member/info")
                .addParameter("id", mRoomMember?.id)
                .addParameter("source", getRoomOwnerSource())
                .execute()
        } else {
            Router.build("/noclick/member/info")
                .addParameter("id", mRoomMember?.id)
                .addParameter("from", "three_p_room")
                .execute()
            sensorGoToMemberPage()
        }
    }

    private fun getRoomOwnerSource(): String? {
        // Gives LiveChatRoomMaster for the room owner and null for anyone else.
        return if (DranoLorState.liveRoom?.checkIsOwner(
                UserSession.getMemberId()
            ) == true
        ) "LiveChatRoomMaster" else null
    }

    internal fun sensorGoToMemberPage() {
    }

    /**
     * 内部方法-下麦
     */
    private fun downMic() {
        // Viewing yourself sends a null member id, so the exit-mic request names no target;
        // viewing someone else sends that member's id.
        val memberId = if (mRoomMember?.id != UserSession.getMemberId()) mRoomMember?.id else null
        mPublicLiveModel?.exitMic(
            DranoLorState.liveRoom?.id,
            memberId
        )
    }

    /**
     * 内部方法-禁麦
     */
    private fun showPreventBanMicDialog(member: DranoLorMember?) {
        val familyName = member?.nickname
        // Uses the configured ban length, or 15 minutes when the config or the field is missing,
        // giving text such as 是否禁止 X 上麦15分钟？
        val banMicMinute =
            ConfigManager.getConfigPref().get()
                ?.audio_tryst_triadic_config?.ban_mic_default_time
                ?: 15
        val content = "是否禁止 " + familyName + " 上麦" + banMicMinute + "分钟？"

        val dialog = createTextHintDialog(builder = MuteHintDialogBuilder(content, this, member))

        // Shown through NavManager rather than this card's childFragmentManager.
        NavManager.showDialogWithDefaults(dialog = dialog)
    }

    /**
     * 内部方法-踢人
     */
    private fun showPreventKitoutDialog(member: DranoLorMember?) {
        // Male members get the kick-with-reason dialog after this card closes. All others get a
        // confirm dialog hosted in childFragmentManager, whose confirm sends kickOutRoom with an
        // empty reason and whose two buttons both close the card.
        if (member?.isMale == true) {
            dismissAllowingStateLoss()

            val reasonDialog = PublicLiveKickoutWithReasonDialog()
            reasonDialog.bindData(member.id)
            NavManager.showDialogWithDefaults(dialog = reasonDialog)
        } else {
            DranoLorRoomCommonDialog.newInstance()
                .setContent("确认要踢出ta吗？被踢出后半小时内不能再进入你的房间了哦~")
                .setLeftText("算了")
                .setRightText("狠心踢出")
                .setLeftListener {
                    dismissAllowingStateLoss()
                }
                .setRightListener {
                    mPublicLiveModel?.kickOutRoom(
                        DranoLorState.liveRoom?.id,
                        member?.id, ""
                    )
                    dismissAllowingStateLoss()
                }
                .also {
                    it.show(childFragmentManager, "DranoLorRoomCommonDialog")
                }
        }
    }

    /**
     * 配置绑心View, CP&玩伴
     */
    private fun showRelationsView(ralrirelFriends: ArrayList<RalrirelFriendBean>?) {
        // Returns without touching the view when the activity is gone or invalid, the list is
        // null, or no entry has intimacy_relation 1, the entry that becomes the CP data.
        val activity = activity ?: return
        if (!AppInfo.isActivityValid(activity)) {
            return
        }
        val currentUserId = UserSession.getMemberId()
        val friends = ralrirelFriends ?: return
        val cpRelation = friends.firstOrNull { it.intimacy_relation == 1 } ?: return
        // True when the current user appears in the member's list with intimacy_relation 2, 3 or
        // 4.
        val hasBondedWithRoomMember = friends.any {
            it.user?.id == currentUserId &&
                    (it.intimacy_relation == 2 || it.intimacy_relation == 3 || it.intimacy_relation == 4)
        }

        this.binding?.blindTimeView?.let { containerView ->
            containerView.bindData(
                hasBondedWithRoomMember,
                PublicLiveCPBlindTimeViewData(
                    mRoomMember,
                    cpRelation,
                    mRoomMember?.isInMic() == true
                )
            )
            containerView.setAction { }
            containerView.setDismissAction {
                this.dismissAllowingStateLoss()
            }
            // Closes the card, records the hand-hold click, then opens the apply dialog with
            // source card; it does nothing if mRoomMember is null.
            containerView.onHandHoldClick = {
                this.dismissAllowingStateLoss()
                val roomMember = mRoomMember
                if (roomMember != null) {
                    // If no tracker is registered, the safe call skips the event and the apply
                    // dialog still opens.
                    ServiceLocator.getService(MomentTracker::class.java)?.track(
                        TrackEvent("mutual_click_template").apply {
                            put(
                                "\$title",
                                "hold_hands_entrance"
                            )
                            put(
                                "\$element_content",
                                "hold_hands_entrance"
                            )
                            put("mutual_object_id", "card")
                        }
                    )
                    NavManager.showDialogWithDefaults(
                        dialog = HandHoldApplyDialog.createInstance(roomMember, "card")
                    )
                }
            }
        }
    }

    /**
     * 尝试展示弱提醒任务
     */
    private fun tryShowPririLix(taskType: GameRedPackageTaskBean.TaskType) {
        // Runs in the fragment's lifecycleScope, so the work is tied to the fragment rather than
        // to its view.
        lifecycleScope.launchHttp {
            val (canShow, currentTask) = canShowPririLix(taskType)
            if (canShow) {
                showPririLix(currentTask)
            } else {
                dismissPririLix()
            }
        }
    }

    /**
     * 检查任务是否可以领取
     */
    private suspend fun canShowPririLix(taskType: GameRedPackageTaskBean.TaskType): Pair<Boolean, GameRedPackageTaskBean?> {
        // 查看自己时不展示
        if (mMemberInfo?.id == UserSession.getMemberId()) {
            return false to null
        }

        // 本轮进房APP已弹出过气泡，此后不再进行任务逻辑判断
        if (isFirstMap[UserSession.getMemberId()] == false) {
            // A user with no entry reads as null, not false, so the check continues; only after
            // showPririLix has run is the entry set to false.
            return false to null
        }

        // 任务类型先判断
        val currentTask = when (taskType) {
            GameRedPackageTaskBean.TaskType.ADD_PLAYMATE -> redPacketMode.getTask(GameRedPackageTaskBean.TaskType.ADD_PLAYMATE.task)
            GameRedPackageTaskBean.TaskType.ADD_CP -> redPacketMode.getTask(GameRedPackageTaskBean.TaskType.ADD_CP.task)
            GameRedPackageTaskBean.TaskType.ON_MIC_5MIN -> return false to null
        }

        // 判断任务是否待完成
        return (currentTask?.isTodoTask ?: false) to currentTask
    }

    /**
     * 展示弱提醒任务
     */
    private fun showPririLix(task: GameRedPackageTaskBean?) {
        // Records the user in the shared map at the moment the bubble is shown, so later cards in
        // the same process skip the check. Nothing is recorded if the guide view is absent.
        binding?.addPlaymateGuide?.let {
            it.root.show()
            isFirstMap[UserSession.getMemberId()] = false
            loopAnimUtils.startScaleAnim(this@ThreeLiveMemberDialog, it.root)
        }
        binding?.addPlaymateGuide?.let {
            // A missing task gives an empty title and the formatted value of 0.
            setPririLixText(task?.reward_msg ?: "", MoneyFormatterImpl.format(task?.reward ?: 0L))
        }
    }

    /**
     * 关闭弱提醒任务
     */
    private fun dismissPririLix() {
        binding?.addPlaymateGuide?.let {
            it.root.hide()
            loopAnimUtils.stopScaleAnim(it.root)
        }
    }

    private fun setPririLixText(action: String, reward: String) {
        binding?.addPlaymateGuide?.let {
            it.titleTextView.text = action
            it.subtitleTextView.text = reward
        }
    }

    /**
     * 获取CP礼物信息
     */
    internal fun getCpGiftInfo(callback: (gitf: Gift?) -> Unit) {
        // The gift id comes from the triadic config; when the config or the field is missing, the
        // fixed id 921 is used. Success also caches the gift in mCpGift.
        ApiClient.getDefaultService(DranoLorApi::class.java).getGiftInfo(
            ConfigManager.getConfigPref().get()
                ?.audio_tryst_triadic_config?.request_cp_gift_id
                ?: 921
        ).request {
            onSuccess { _, gift ->
                mCpGift = gift
                callback(gift)
            }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }

    /**
     * 获取全部关系信息, 判断关系显示什么
     */
    private fun getAllRelation(callback: (AllRelation?) -> Unit) {
        // A room id that is missing or not numeric is sent as 0; missing member ids become empty
        // strings. Only relation_ship from the body is passed on.
        ApiClient.getDefaultService(DranoLorApi::class.java).getAllRelation(
            1, DranoLorState.liveRoom?.id?.toIntOrNull() ?: 0,
            mSelfInfo?.id ?: "", mRoomMember?.id ?: ""
        ).request {
            onSuccess { _, relation -> callback(relation?.relation_ship) }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }

    /**
     * 获取玩伴关系
     */
    internal fun getPlaymateRelation(userId: String?, callback: (success: Boolean, relation: MemberPlaymateRelation?) -> Unit) {
        // Reports true with the relation on success, and false with null on error or failure.
        ApiClient.getDefaultService(DranoLorApi::class.java).getChatRelation(
            userId
        ).request {
            onSuccess { _, relation -> callback(true, relation) }
            onError { _, _ -> callback(false, null) }
            onFailure { _, _ -> callback(false, null) }
        }
    }

    /**
     * 检查家族邀请状态
     */
    private fun checkGroup(userId: String?, callback: (success: Boolean, reward: Int?) -> Unit) {
        // success is true for any response and false otherwise; reward is null in every branch.
        ApiClient.getDefaultService(DranoLorApi::class.java).checkGroup(
            userId, DranoLorState.liveRoom?.id
        ).request {
            onSuccess { _, _ -> callback(true, null) }
            onError { _, _ -> callback(false, null) }
            onFailure { _, _ -> callback(false, null) }
        }
    }

    /**
     * 获取绑心好友
     */
    private fun getRalrirelFriends(callback: (list: ArrayList<RalrirelFriendBean>?) -> Unit) {
        // Mode 21 requests ralrirel friends in the AudioTrystDouble page context.
        val fromAudioModel = if (DranoLorState.liveRoom?.mode == 21) {
            // Any other room mode sends null for this parameter.
            PartyPageType.AudioTrystDouble.value
        } else null
        // Disposing the previous subscription first keeps at most one request alive. Results are
        // delivered on the main thread, so the callback can touch views.
        ralrirelFriendsDispose?.invoke()
        val disposable = ApiClient.getDefaultService(DranoLorAPI::class.java)
            .requestRalrirelFriends(mRoomMember?.id ?: "", fromAudioModel, null)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ callback(it.data) }, { callback(null) })
        ralrirelFriendsDispose = { disposable.dispose() }
    }

    /**
     * 获取玩伴礼物信息
     */
    private fun getFriendGiftInfo(callback: (gift: Gift?) -> Unit) {
        if (mFriendGift != null) {
            callback(mFriendGift)
            return
        }
        ApiClient.getDefaultService(DranoLorApi::class.java).getGiftInfo(
            ConfigManager.getConfigPref().get()
                ?.audio_tryst_triadic_config?.request_friends_gift_id
        ).request {
            onSuccess { _, gift ->
                mFriendGift = gift
                callback(gift)
            }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }

    /**
     * 获取用户信息
     */
    fun getMemberInfo(callback: (member: Member?) -> Unit) {
        // Requests the profile with the live_mini_card scene; a missing member id is sent as an
        // empty string, and a failure gives null.
        ApiClient.getDefaultService(DranoLorApi::class.java).getMemberInfo(
            mRoomMember?.id ?: "",
            "live_mini_card"
        ).request {
            onSuccess { _, member -> callback(member) }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }

    /**
     * 配置导师状态
     */
    private fun initMentorStatus() {
        // Viewing yourself hides the mentor entry and sends no request. Otherwise the three
        // handlers receive this card so they can update its views.
        if (mRoomMember?.id == UserSession.getMemberId()) {
            this.binding?.joinText?.hide()
            return
        }

        ApiClient.getDefaultService(MentorStatusApi::class.java)
            .getHalfMentorStatus(mRoomMember?.id ?: "")
            .request {
                onSuccess(MentorStatusBinder(this@ThreeLiveMemberDialog))
                onError(MentorStatusResultHandler(this@ThreeLiveMemberDialog))
                onFailure(MentorStatusFailureHandler(this@ThreeLiveMemberDialog))
            }
    }

    private fun isGroupLeader(member: Member?): Boolean {
        return member?.isGroupLeader == true
    }

    private fun isGroupMember(member: Member?): Boolean {
        return member?.isGroupMember == true
    }

    private fun isPresenter(member: Member?): Boolean {
        return member?.isPresenter() == true
    }

    private fun isRoomOwner(memberId: String?): Boolean {
        return DranoLorState.liveRoom?.checkIsOwner(memberId) == true
    }

    /**
     * The bottom and extra rows call onPrimaryAction, and the left and right rows call
     * onSecondaryAction. Both fire after the card is dismissed and may receive a null member.
     */
    interface MemberClickListener {
        fun onPrimaryAction(member: Member?)

        fun onSecondaryAction(member: Member?)
    }

}
