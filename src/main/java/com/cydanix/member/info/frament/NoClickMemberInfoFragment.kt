/*
 * Shows a member profile built from the results of a `MemberInfoViewModel`. `onCreateView` injects
 * the arguments, creates the binding once and fires the relation and member requests. Observers
 * then route each result: the relation decides between a blocked empty state and the member
 * display, while follow, block and apply results update the buttons in place. The room relation
 * button asks the server for all relations and maps the result to a labelled button. The gift
 * lookups keep their results in `mCpGift` and `mFriendGift`. `mainScope` outlives view re-creation
 * and is cancelled only in `onDestroy`.
 */
package com.cydanix.member.info.frament

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api4.ChatApiService
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext.computeAppName
import app.gift.request.GiftApi
import app.live.cpgift.NavManager
import app.net.NetError
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import router.Router
import app.track2.TrackerFacade
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.info.databinding.FragmentMemberInfoNoclickBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import member.route.ImageResources
import session.UserSession

/**
 * The member profile opened without the page's own navigation (route /noclick/member/info_old,
 * e.g. from a voice room's member card). Arguments (NoClickMemberInfoFragmentInjection): id, from,
 * hide_say_hi. Besides follow and block it offers the room relations (组CP / 加玩伴) when opened
 * from a three-person room.
 *
 * Views of FragmentMemberInfoNoclickBinding: imageViewFirst back, imageViewSecond menu,
 * gradientTextView nickname, textViewA age, textViewB id, textViewC ip area, textViewD pledge,
 * linearLayoutD + textViewE the follow button, stateLinearLayout + textViewF (+ imageViewThird,
 * textViewG for a coin price) the relation button, emptyView the blocked / network states.
 */
open class NoClickMemberInfoFragment : BaseImmersiveFragment() {

    internal val TAG: String = "NoClickMemberInfoFragment"

    /**
     * Cancelled in `onDestroy` rather than when the view is destroyed, so work launched here spans
     * view re-creations while `mBinding` is kept.
     */
    var mainScope = MainScope()

    var mInfoViewModel: MemberInfoViewModel? = null
    /**
     * Kept across view re-creations; `onCreateView` reuses it instead of inflating again.
     */
    private var mBinding: FragmentMemberInfoNoclickBinding? = null
    var mMemberId: String? = null
    var mCurrentMember: Member? = null
    var mTargetMember: Member? = null
    var mMemberRelation: MemberRelation? = null
    var mCpGift: Gift? = null
    var mFriendGift: Gift? = null
    var fromPage: String? = null
    var hideSayHi = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before `requestData`, which reads `mMemberId`.
        Router.inject(this)
        if (mInfoViewModel == null) {
            mInfoViewModel = ViewModelProvider(this)[MemberInfoViewModel::class.java]
        }
        // Read again on every view creation, so the own-profile checks against `mMemberId` use the
        // current session member.
        mCurrentMember = UserSession.getMember()
        if (mBinding == null) {
            mBinding = FragmentMemberInfoNoclickBinding.inflate(inflater, container, false)
            mBinding?.imageViewFirst?.setOnClickListener(InitClickListener)
            mBinding?.imageViewSecond?.setOnClickListener { openPopupMenu() }
            requestData()
        } else {
            // A reused binding already shows its data, so no new request is sent; only
            // `NotifyTargetMemberCoroutine` is launched again.
            mainScope.launch(block = NotifyTargetMemberCoroutine(this))
        }
        // Runs on every view creation and binds each observer to the current view's lifecycle
        // owner.
        addDataObserver()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    internal fun requestData() {
        mInfoViewModel?.apply {
            // The two requests run in parallel. If the member arrives first, it is only stored,
            // because the relation is still null. The relation's arrival then triggers the display
            // through `refreshUIByRelation`.
            checkRelation(mMemberId)
            fetchMemberInfo(mMemberId, "member")
        }
    }

    private fun addDataObserver() {
        val vm = mInfoViewModel ?: return
        vm.relationLiveData.observeLiveData(false, viewLifecycleOwner) {
            // A null relation becomes an empty `MemberRelation`. Later checks then treat the
            // relation as known and not blocked, and the menu offers the block item.
            mMemberRelation = it ?: MemberRelation()
            refreshUIByRelation()
        }
        // Only "block" and "cancel" change `is_black`, and only while a relation is held; any
        // other value just refreshes the view.
        vm.actionLiveData.observeLiveData(false, viewLifecycleOwner) {
            if (it == "block") {
                mMemberRelation?.is_black = true
                MemberInfoFragment.ToastShower.showToast("已添加到黑名单")
            }
            if (it == "cancel") {
                mMemberRelation?.is_black = false
                MemberInfoFragment.ToastShower.showToast("解除拉黑成功")
            }
            refreshUIByRelation()
        }
        vm.memberLiveData.observeLiveData(false, viewLifecycleOwner) {
            mTargetMember = it
            // The member is shown only once the relation is known and neither side has blocked the
            // other. Otherwise it is kept in `mTargetMember` only.
            if (mMemberRelation != null && mMemberRelation?.is_black != true && mMemberRelation?.is_be_black != true) {
                mainScope.launch(block = NotifyMemberInfoCoroutine(this, it))
            }
        }
        vm.netStatusLiveData.observeLiveData(false, viewLifecycleOwner) {
            // Only NET_ERROR shows the retry state, and its button sends both requests again.
            if (it == NetError.NET_ERROR) {
                showEmptyView(ImageResources.netErrorImage, "网络未连接", "请检查网络状态", "重新加载") { requestData() }
            }
        }
        vm.integerLiveData.observeLiveData(false, viewLifecycleOwner) {
            // Updates the stored member's follow state in place, so the next click on the follow
            // button reads the new value. A null target hides the button.
            mTargetMember?.follow_type = it
            notifyFollowButton(mTargetMember)
        }
        vm.applyDranoLorData.observeLiveData(false, viewLifecycleOwner) {
            // Status 10 adds a toast; the relation button is rebuilt for every value.
            if (it?.apply_friend_status == 10) {
                MemberInfoFragment.ToastShower.showToast("你们已经成为${computeAppName()}密友啦～")
            }
            initRelationButton()
        }
        vm.errorMessageLiveData.observeLiveData(false, viewLifecycleOwner) { MemberInfoFragment.ToastShower.showToast(it) }
        vm.errorInfoLiveData.observeLiveData(false, viewLifecycleOwner) { ErrorInfoObserver.onChanged(it) }
    }

    private fun refreshUIByRelation() {
        // `is_black` is checked first, so when both flags are set, the text for one's own block is
        // shown.
        val reason = when {
            mMemberRelation?.is_black == true -> "您已将对方拉黑"
            mMemberRelation?.is_be_black == true -> "对方设置了隐私权限"
            else -> ""
        }
        if (reason.isNotEmpty()) {
            // Blocked states get no button text and no action, so no retry is offered.
            showEmptyView(ImageResources.EMPTY_ICON, reason, "无法查看更多信息", "", null)
        } else {
            mainScope.launch(block = NotifyTargetMemberCoroutine(this))
        }
    }

    private fun showEmptyView(resId: Int, title: String, desc: String, buttonText: String, action: (() -> Unit)?) {
        // Hiding the app bar leaves only the empty view visible; `notifyMemberInfo` shows it
        // again.
        mBinding?.appBarLayout?.visibility = View.GONE
        mBinding?.emptyView?.showEmptyView(resId, title, desc, buttonText, action)
    }

    fun notifyMemberInfo(member: Member) {
        val binding = mBinding ?: return
        binding.emptyView.visibility = View.GONE
        binding.appBarLayout.visibility = View.VISIBLE
        binding.gradientTextView.text = member.nickname + if (member.is_logout) "（已注销）" else ""
        binding.avatarView.showAvatarWithPath(member.avatar, null)
        binding.avatarView.setOnClickListener(AvatarClickListener(member))
        binding.textViewA.text = member.age.toString()
        // A null `member_id` leaves the label with nothing after the prefix.
        binding.textViewB.text = "ID：${member.member_id ?: ""}"
        binding.textViewC.text = member.ip_area ?: ""
        binding.textViewD.text = member.love?.pledge ?: ""
        notifyFollowButton(member)
        initRelationButton()
    }

    private fun notifyFollowButton(member: Member?) {
        val binding = mBinding ?: return
        // The button is hidden for a null member, a logged-out member, or one's own profile, where
        // the session id equals `mMemberId`.
        if (member == null || member.is_logout || mCurrentMember?.id == mMemberId) {
            binding.linearLayoutD.visibility = View.GONE
            return
        }
        binding.linearLayoutD.visibility = View.VISIBLE
        // follow_type: 0 not following, 1 following, 2 followed by them, 3 mutual.
        binding.textViewE.text = when (member.follow_type) {
            1 -> "已关注"
            2 -> "回关"
            3 -> "相互关注"
            else -> "关注"
        }
        binding.linearLayoutD.setOnClickListener {
            // Read at click time from the member object. For example, follow_type 3 sends "2",
            // while 0 or 2 sends "1" and is tracked. Only follow clicks are tracked, not
            // unfollows.
            val followed = member.follow_type == 1 || member.follow_type == 3
            showHasBlackFollowDialogTip {
                mInfoViewModel?.applyFollow(member.id, if (followed) "2" else "1")
                if (!followed) TrackerFacade.trackPersonalClick("personal_page", "follow", member.id)
            }
        }
    }

    internal fun showHasBlackFollowDialogTip(callback: () -> Unit) {
        // When the viewer has blocked the target, the follow goes through only after the confirm
        // button; the cancel button does nothing. Otherwise the callback runs at once.
        if (mMemberRelation?.is_black == true) {
            NavManager.showDialog(HintDialogFactory.createTextHintDialog {
                setTitle("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")
                positiveButton("确定") { callback() }
                negativeButton("取消", MemberInfoFragment.NoOpAction)
            })
        } else {
            callback()
        }
    }

    /**
     * The room relation button: only when opened from a three-person room and not on one's own
     * profile. Mutual followers (normal_ship 3) without an intimacy relation may ask for a CP;
     * others may ask to become playmates.
     */
    internal fun initRelationButton() {
        // Hidden first, so it stays hidden on the early return and on branches that show nothing,
        // such as `normal_ship` 3 with `intimacy_relation` 1 to 4.
        mBinding?.stateLinearLayout?.visibility = View.GONE
        if (fromPage != "three_p_room" || mCurrentMember?.id == mMemberId) {
            return
        }
        getAllRelation { relation ->
            if (relation != null && relation.normal_ship == 3) {
                // A null intimacy relation is not in the list, so such members get the CP button.
                if (!arrayListOf(1, 2, 3, 4).contains(relation.intimacy_ship?.intimacy_relation)) {
                    if (relation.state == 101) {
                        showApplyRelationButton(false, "组CP申请通过中", 0, MemberInfoFragment.NoOpAction)
                    } else {
                        showApplyRelationButton(true, "组CP", 0, GetCpGiftInfoAction(this))
                    }
                }
            } else {
                // A null relation, or any state other than 100 and 110, falls to the branch that
                // loads the playmate relation on click.
                when (relation?.state) {
                    100 -> showApplyRelationButton(false, "好友申请通过中", 0, MemberInfoFragment.NoOpAction)
                    110 -> showApplyRelationButton(true, "加玩伴", 0, GetPlaymateRelationAction(this))
                    else -> showApplyRelationButton(true, "加玩伴", 0) { loadPlaymateRelation() }
                }
            }
        }
    }

    private fun showApplyRelationButton(enableClick: Boolean, title: String, coin: Int, action: () -> Unit) {
        val binding = mBinding ?: return
        binding.stateLinearLayout.visibility = View.VISIBLE
        // The disabled colour is the same pink with alpha 0x80, about half opacity.
        val color = if (enableClick) Color.parseColor("#F778A7") else Color.parseColor("#80F778A7")
        binding.stateLinearLayout.setNormalBackgroundColor(color)
        binding.stateLinearLayout.setPressedBackgroundColor(color)
        binding.textViewF.text = title
        // A coin of 0 hides both price views; every call here passes 0.
        binding.imageViewThird.visibility = if (coin > 0) View.VISIBLE else View.GONE
        binding.textViewG.visibility = if (coin > 0) View.VISIBLE else View.GONE
        binding.textViewG.text = coin.toString()
        binding.stateLinearLayout.setOnClickListener(ApplyRelationClickListener(action))
    }

    private fun getAllRelation(callback: (AllRelation?) -> Unit) {
        ApiClient.instance.getDefaultService(ChatApiService::class.java).getAllRelations(
            1,
            Router2.navigateUrl("/get/room_id") as? Int ?: 0,
            mCurrentMember?.id,
            mMemberId
        ).request(false) {
            setOnResponse(OnRelationSuccess(callback))
            setOnError(OnRelationApiResult(callback))
            setOnFailure(OnRelationThrowable(callback))
        }
    }

    /** The CP gift (config audio_tryst_triadic_config.request_cp_gift_id), cached after the first load. */
    fun getCpGiftInfo(callback: (Gift?) -> Unit) {
        // A held gift is returned at once, without a request.
        mCpGift?.let {
            callback(it)
            return
        }
        // Any null along the chain (no config, no triadic block or no id) uses the fallback 921.
        val giftId = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
        ApiClient.instance.getDefaultService(GiftApi::class.java).getGiftInfo(giftId.toString()).request(false) {
            setOnResponse(CpGiftSuccessCallback(this@NoClickMemberInfoFragment, callback))
            setOnError(CpGiftErrorCallback(callback))
            setOnFailure(CpGiftFailureCallback(callback))
        }
    }

    /** The friend gift (config audio_tryst_triadic_config.request_friends_gift_id), cached after the first load. */
    fun getFriendGiftInfo(callback: (Gift?) -> Unit) {
        mFriendGift?.let {
            callback(it)
            return
        }
        // The fallback here is 0, so a missing id requests the gift with id "0".
        val giftId = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_friends_gift_id ?: 0
        ApiClient.instance.getDefaultService(GiftApi::class.java).getGiftInfo(giftId.toString()).request(false) {
            setOnResponse(OnGiftSuccess(this@NoClickMemberInfoFragment, callback))
            setOnError(OnGiftApiResult(callback))
            setOnFailure(OnGiftThrowable(callback))
        }
    }

    fun getPlaymateRelation(targetId: String?, callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?) {
        // The callback may be null; it is passed as is to `PlaymateRelationRequest`.
        ApiClient.instance.getDefaultService(ChatApiService::class.java).getChatRelation(targetId)
            .request(false, PlaymateRelationRequest(callback))
    }

    private fun openPopupMenu() {
        val list = mutableListOf<String>()
        // The block or unblock item appears only once a relation is known; report is always added
        // last.
        if (mMemberRelation != null) {
            list.add(if (mMemberRelation?.is_black == true) "解除拉黑" else "拉黑")
        }
        list.add("举报")
        // The highlight index follows report's position: 1 when the block item is present, 0
        // otherwise.
        NavManager.showDialog(UikitBottomMenuDialog(list, highLightIndex = list.indexOf("举报"), onMenuClick = { item ->
            when (item) {
                "拉黑", "解除拉黑" -> NavManager.showDialog(HintDialogFactory.createTextHintDialog { showBlockHint(this) })
                "举报" -> Router2.build3("/feedback/report_center")
                    .addParameter("member_id", mMemberId)
                    .addParameter("report_source", "4")
                    .addParameter("report_content_category", "report_user")
                    .addParameter("report_meta_id", mMemberId)
                    .execute()
            }
        }))
    }
}
