/*
 * Runs a member profile page whose content depends on the relation between the viewer and the
 * viewed member. onCreateView fills the route arguments, gets a fragment-scoped
 * MemberInfoViewModel, and on the first view inflates the binding and requests the relation, the
 * profile and, for another member, a chat id. LiveData observers store each result in fields that
 * the nested dialog builders and callbacks also read (mMemberRelation, mTargetMember, mMemberId,
 * mChatId), then re-render the header, follow button and chat button. Because the requests run
 * independently, profile details appear only once a relation is known and neither side has blocked
 * the other; a relation arriving later re-renders the stored member. Menu entries and confirmation
 * dialogs are built from the current state and send their actions back through the view model.
 */
package com.cydanix.member.info.frament

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.DialogFragment
import app.coroutine2.Globals.AppContext.appContext
import app.coroutine2.Globals.ToastUtils.showToastCentered
import app.live.cpgift.NavManager
import app.router.Router2
import app.text.isNullish
import com.cydanix.member.info.bean.ErrorInfo
import com.cydanix.member.info.databinding.FragmentMemberInfoBinding
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.mvvm.LiveDataStore
import config.ShowFlagConfig
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.coroutine2.Globals.AppContext.computeAppName
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.net.NetError
import app.router.init
import app.services.ServiceLocator
import app.track2.TrackerFacade
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.component.UiKitDialogCallbacks
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import member.route.ImageResources
import router.Router
import session.UserSession

/**
 * The member profile page (route /member/info_old, the page MemberRouter opens for /member/info
 * outside the tt package). Arguments (MemberInfoFragmentInjection): id, tab_position, from,
 * source, hide_say_hi.
 */
open class MemberInfoFragment : BaseImmersiveFragment() {

    /**
     * Besides being a log tag, its value is sent as the "$title" property of the breakup popup
     * tracking events in DissolveCpDialogBuilder.
     */
    internal val TAG: String = "MemberInfoFragment"

    /**
     * onDestroy cancels this scope, so a member render launched from the member observer is
     * dropped once the fragment is destroyed.
     */
    var mainScope = MainScope()

    var mInfoViewModel: MemberInfoViewModel? = null
    /**
     * Kept between onCreateView calls: when it is already set, onCreateView re-renders the stored
     * member from it instead of inflating again and refetching.
     */
    private var mBinding: FragmentMemberInfoBinding? = null
    var mMemberId: String? = null
    var mCurrentMember: Member? = null
    var mTargetMember: Member? = null // 对方的信息
    var mMemberRelation: MemberRelation? = null
    private var mChatId: ChatId? = null
    var fromPage: String? = null //这个页面被打开之前的页面
    var initTabIndex: Int = 0
    var source: String? = null
    var hideSayHi = false
    /**
     * Guards initMoments so the tabs and the pager adapter are built once, even though
     * notifyMemberInfo runs on every member or relation update.
     */
    private var hasInitMoment = false
    /**
     * Lets onResume skip a reload on the first resume, because onCreateView has already requested
     * the data.
     */
    private var isFirst = true
    /**
     * Backs the pager adapter, and its order gives the tab positions: 0 is the info card, and 1 is
     * the moments fragment when the router supplies one.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fills the route-argument fields such as mMemberId before requestData and the observers
        // read them.
        Router.inject(this)
        // ViewModelProvider(this) scopes the model to the fragment, so a recreated view shares the
        // same instance and its LiveData.
        if (mInfoViewModel == null) {
            mInfoViewModel = ViewModelProvider(this)[MemberInfoViewModel::class.java]
        }
        // Read again on every view creation, so the own-profile checks (mCurrentMember?.id ==
        // mMemberId) compare against the current session member.
        mCurrentMember = UserSession.getMember()
        if (mBinding == null) {
            mBinding = FragmentMemberInfoBinding.inflate(inflater, container, false)
            initClickListeners()
            requestData()
        } else {
            mTargetMember?.let { notifyMemberInfo(it) }
        }
        // Runs for every new view and is bound to viewLifecycleOwner, so the observers go away
        // with the view they update.
        addDataObserver()
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from pages opened from here.
        TrackerFacade.trackPageView("personal_homepage", UserSession.isLoggedIn())
        // Back from editing one's own profile, the page reloads.
        if (!isFirst && mCurrentMember?.id == mMemberId) {
            requestData()
        }
        isFirst = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the gift video player before cancelling the coroutine scope.
        mBinding?.giftVideoView?.release()
        mainScope.cancel()
    }

    /**
     * Sends the relation, profile and chat-id requests without waiting on one another, so their
     * results can arrive in any order. If the profile comes first, mMemberRelation is still null
     * and nothing is drawn. The relation observer then calls refreshUIByRelation, which renders
     * the stored mTargetMember.
     */
    internal fun requestData() {
        mInfoViewModel?.apply {
            checkRelation(mMemberId)
            fetchMemberInfo(mMemberId, "member")
            // The chat button is hidden on one's own profile, so no chat id is fetched there.
            if (UserSession.getCurrentUserId() != mMemberId) {
                fetchNormalChatId(mMemberId)
            }
        }
    }

    private fun initClickListeners() {
        mBinding?.backIcon?.setOnClickListener(InitClickListener)
        mBinding?.moreIcon?.setOnClickListener { openPopupMenu() }
    }

    private fun addDataObserver() {
        // Without a view model nothing is observed, and the page stays as inflated.
        val vm = mInfoViewModel ?: return
        // 对方建立的关系
        vm.relationLiveData.observeLiveData(false, viewLifecycleOwner) {
            // A null relation becomes an empty MemberRelation, so the member gate, the block menu
            // item and refreshUIByRelation all treat the relation as loaded.
            mMemberRelation = it ?: MemberRelation()
            refreshUIByRelation()
        }
        // 拉黑 / 解除拉黑
        vm.actionLiveData.observeLiveData(false, viewLifecycleOwner) {
            // Only "block" and "cancel" change is_black; any other value just redraws from the
            // current relation.
            if (it == "block") {
                mMemberRelation?.is_black = true
                ToastShower.showToast("已添加到黑名单")
            }
            if (it == "cancel") {
                mMemberRelation?.is_black = false
                ToastShower.showToast("解除拉黑成功")
            }
            refreshUIByRelation()
        }
        // 成员信息
        vm.memberLiveData.observeLiveData(false, viewLifecycleOwner) {
            mTargetMember = it
            // A block in either direction (is_black by the viewer, is_be_black by the other side)
            // keeps the details hidden.
            val blocked = mMemberRelation?.is_black == true || mMemberRelation?.is_be_black == true
            // Member details are shown once the relation is known and neither side blocked the other.
            if (mMemberRelation != null && !blocked) {
                mainScope.launch { notifyMemberInfoDelayed(this@MemberInfoFragment, it) }
            }
        }
        vm.netStatusLiveData.observeLiveData(false, viewLifecycleOwner) {
            if (it == NetError.NET_ERROR) {
                // This replaces the header with the empty view; the button runs RefreshDataAction.
                showEmptyView(ImageResources.netErrorImage, "网络未连接", "请检查网络状态", "重新加载", RefreshDataAction(this))
            }
        }
        vm.chatIdLiveData.observeLiveData(false, viewLifecycleOwner) {
            mChatId = it
            notifySayHi(it)
        }
        vm.friendChatIdLiveData.observeLiveData(false, viewLifecycleOwner) {
            mChatId = it
            notifySayHi(it)
            // Unlike chatIdLiveData, a friend chat id also hands its conversation_id to
            // ConversationOpenObserver.
            ConversationOpenObserver.onChanged(it?.conversation_id)
        }
        vm.chatIdStrLiveData.observeLiveData(false, viewLifecycleOwner) { ConversationOpenObserver.onChanged(it) }
        // 申请密友 / 解除密友
        vm.applyDranoLorData.observeLiveData(false, viewLifecycleOwner) {
            mTargetMember?.apply_friend_status = it?.apply_friend_status
            // A status of 0 clears is_friend, and 10 shows the became-friends toast; openPopupMenu
            // also counts 10 as friends when offering the unfriend item.
            if (it?.apply_friend_status == 0) {
                mTargetMember?.is_friend = false
            }
            if (it?.apply_friend_status == 10) {
                ToastShower.showToast("你们已经成为${computeAppName()}密友啦～")
            }
            initRelationButton()
        }
        vm.errorMessageLiveData.observeLiveData(false, viewLifecycleOwner) { ToastShower.showToast(it) }
        vm.errorInfoLiveData.observeLiveData(false, viewLifecycleOwner) { ErrorInfoHandler.handleError(it) }
        // 关注或取关: the new follow_type
        vm.integerLiveData.observeLiveData(false, viewLifecycleOwner) {
            // The value is the new follow_type: 1 or 3 means the viewer now follows, and 0 or 2
            // means they don't.
            mTargetMember?.follow_type = it
            when (it) {
                1, 3 -> ToastShower.showToast("关注成功")
                0, 2 -> ToastShower.showToast("已取消关注")
            }
            initRelationButton()
        }
    }

    private fun refreshUIByRelation() {
        // is_black is checked first, so when both sides have blocked each other the viewer sees
        // their own block message.
        val reason = when {
            mMemberRelation?.is_black == true -> "您已将对方拉黑"
            mMemberRelation?.is_be_black == true -> "对方设置了隐私权限"
            else -> ""
        }
        // An empty reason means neither side has blocked the other, so the stored member and chat
        // button are shown again, for example after an unblock.
        if (reason.isNotEmpty()) {
            showEmptyView(ImageResources.EMPTY_ICON, reason, "无法查看更多信息", "", null)
        } else {
            notifyTargetMemberInfo()
            mChatId?.let { notifySayHi(it) }
        }
    }

    /**
     * Hiding the app bar here is undone by notifyMemberInfo, which hides the empty view and shows
     * the app bar again.
     */
    private fun showEmptyView(resId: Int, title: String, desc: String, buttonText: String, action: (() -> Unit)?) {
        mBinding?.appBarLayout?.visibility = View.GONE
        mBinding?.memberEmptyView?.showEmptyView(resId, title, desc, buttonText, action)
    }

    internal fun notifyMemberInfo(member: Member?) {
        if (member == null) return
        val binding = mBinding ?: return
        binding.memberEmptyView.visibility = View.GONE
        binding.appBarLayout.visibility = View.VISIBLE
        // Deactivated accounts (is_logout) get a suffix after the nickname.
        binding.nameText.text = member.nickname + if (member.is_logout) "（已注销）" else ""
        binding.avatarView.showAvatarWithPath(member.avatar, null)
        // A new listener is set on each render, so it holds the latest member object.
        binding.avatarView.setOnClickListener(AvatarClickListener(member))
        binding.ageText.text = member.age.toString()
        binding.genderIcon.setImageResource(if (member.isMale) ImageResources.ageMaleIcon else ImageResources.ageFemaleIcon)
        // Missing fields are shown as empty text, not left showing the previous values.
        binding.cityText.text = member.ip_area ?: ""
        binding.constellationText.text = member.constellation ?: ""
        binding.signText.text = member.love?.pledge ?: ""
        // A deactivated account gets a one-page pager holding the status fragment; otherwise
        // initMoments builds the tabs, which it does only on its first call.
        if (member.is_logout) {
            binding.viewPager.adapter = SimplePagerAdapter(childFragmentManager, listOf(MemberLogoutStatusFragment()))
        } else {
            initMoments()
        }
        initRelationButton()
    }

    /** The follow button (followLayout: followIcon + followText) and the own-profile edit entry. */
    internal fun initRelationButton() {
        val binding = mBinding ?: return
        val member = mTargetMember
        // There is no follow button without a loaded member or for a deactivated account.
        if (member == null || member.is_logout) {
            binding.followLayout.visibility = View.GONE
            return
        }
        // On one's own profile the follow button becomes the edit-profile entry, and the more menu
        // is hidden.
        if (mCurrentMember?.id == mMemberId) {
            binding.moreIcon.visibility = View.GONE
            binding.followText.text = "编辑资料"
            binding.followIcon.visibility = View.GONE
            binding.followLayout.visibility = View.VISIBLE
            binding.followLayout.setOnClickListener(EditProfileClickListener)
            return
        }
        // follow_type: 0 not following, 1 following, 2 followed by them, 3 mutual.
        binding.followLayout.visibility = View.VISIBLE
        binding.followText.text = when (member.follow_type) {
            1 -> "已关注"
            2 -> "回关"
            3 -> "相互关注"
            else -> "关注"
        }
        // The plus icon shows only when the viewer doesn't follow yet; for example, follow_type 2
        // shows "回关" with the icon, and 3 shows "相互关注" without it.
        binding.followIcon.visibility = if (member.follow_type == 1 || member.follow_type == 3) View.GONE else View.VISIBLE
        binding.followIcon.setImageResource(ImageResources.followIcon)
        // The listener gets the member captured at this render along with the fragment.
        binding.followLayout.setOnClickListener(RelationButtonClickListener(member, this))
    }

    private fun notifySayHi(id: ChatId?) {
        val chat = mBinding?.chatIcon ?: return
        // Hidden when the hide_say_hi argument is set or on one's own profile, whatever chat id
        // arrives.
        if (hideSayHi || mCurrentMember?.id == mMemberId) {
            chat.visibility = View.GONE
            return
        }
        chat.visibility = View.VISIBLE
        chat.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                TrackerFacade.trackPersonalClick("personal_page", "send_message", mMemberId)
                // Coming from a conversation, popping back returns to that chat.
                if (fromPage == "conversation") {
                    NavManager.popBackStack()
                } else if (!id?.conversation_id.isNullish()) {
                    Router.build("/msg/conversation_detail")
                        .addParameter("conversation_id", id?.conversation_id)
                        .execute()
                } else {
                    mInfoViewModel?.fetchChatId(mMemberId, source)
                }
            }
        })
    }

    private fun initMoments() {
        if (hasInitMoment) return
        hasInitMoment = true
        // The moments page comes from the router; if the result isn't a Fragment, `as? Fragment`
        // gives null and only the info card tab is built.
        val momentsFragment = Router2.build3("route://moment/moment_fragment")
            .init("target_id", mMemberId)
            .init("create_momentbtn_visible", false)
            .init("member_detail_moment", true)
            .init("from", fromPage)
            .execute() as? Fragment
        val itemList = mutableListOf<UikitTabItem>()
        // Cleared first so the list holds exactly the tabs built here.
        fragments.clear()
        // 资料卡始终第一个显示
        fragments.add(MemberOtherInfoCardFragment())
        itemList.add(UikitTabItem().apply { name = "资料卡"; tab_selected = true })
        if (momentsFragment != null) {
            fragments.add(momentsFragment)
            itemList.add(UikitTabItem().apply { name = "动态"; tab_selected = false })
        }
        // With no context the tab adapter is null, so the tab row has no adapter and no click
        // link, but the pager is still set up.
        val tabAdapter = context?.let { UikitListTabAdapter(it, itemList) }
        mBinding?.listRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding?.listRecycler?.adapter = tabAdapter
        // Tab clicks move the pager, and the page listener below highlights the matching tab,
        // keeping the two in step both ways.
        tabAdapter?.setOnTabSelectedListener { pos, _ -> mBinding?.viewPager?.currentItem = pos }
        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        // initTabIndex comes from the tab_position argument and is applied without animation.
        mBinding?.viewPager?.setCurrentItem(initTabIndex, false)
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabAdapter?.selectTab(position)
            }
        })
    }

    /**
     * Turns the intimacy_relation code into its label; 0 or an unknown code gives an empty string,
     * so openPopupMenu offers no dissolve item.
     */
    private fun getIntimacyType(intimacyRelation: Int): String = when (intimacyRelation) {
        1 -> "CP"
        2 -> "闺蜜"
        3 -> "铁铁"
        4 -> "知己"
        else -> ""
    }

    /**
     * Builds the menu in a fixed order from the current state. For example, intimacy_relation 2,
     * follow_type 3, an unblocked relation, and a viewer in a family while the target has none
     * gives: 解除闺蜜关系, 取消关注, 拉黑, 邀请加入家族, 举报.
     */
    private fun openPopupMenu() {
        val list = mutableListOf<String>()
        val relation = mTargetMember?.intimacy_relation ?: 0
        val intimacyText = getIntimacyType(relation)
        // The dissolve item also requires a non-empty member_id on the target.
        if (!mTargetMember?.member_id.isNullOrEmpty() && intimacyText.isNotEmpty()) {
            list.add("解除${intimacyText}关系")
        }
        if (mTargetMember?.is_friend == true || mTargetMember?.apply_friend_status == 10) {
            list.add("解除密友")
        }
        val followType = mTargetMember?.follow_type
        if (followType == 1 || followType == 3) {
            list.add("取消关注")
        }
        // The block or unblock item appears only after the relation has loaded.
        if (mMemberRelation != null) {
            list.add(if (mMemberRelation?.is_black == true) "解除拉黑" else "拉黑")
        }
        // 自己是家族成员时可以邀请对方加入家族
        if (mCurrentMember?.family?.id != null && mTargetMember?.family?.id == null) {
            list.add("邀请加入家族")
        }
        // "举报" is always added last and no other item has that text, so highLightIndex is always
        // the last position.
        list.add("举报")
        NavManager.showDialog(
            UikitBottomMenuDialog(list, highLightIndex = list.indexOf("举报"), onMenuClick = MenuActionHandler(intimacyText, relation, this))
        )
    }

    /** Runs the follow action, after a confirmation when the member is on the viewer's blacklist. */
    internal fun showHasBlackFollowDialogTip(callback: () -> Unit) {
        // The dialog's positive button runs the follow callback; when the member isn't
        // blacklisted, the callback runs at once.
        if (mMemberRelation?.is_black == true) {
            NavManager.showDialog(HintDialogFactory.createTextHintDialog {
                setTitle("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")
                positiveButton("确定") { callback() }
                negativeButton("取消", NoOpAction)
            })
        } else {
            callback()
        }
    }

    /** 解除密友 (MemberInfoViewModel.fetchUserInfo is the unbind-friend call). */
    internal fun removeIntimate() {
        // Makes the same two calls as UnfriendAction.
        mInfoViewModel?.fetchUserInfo(mMemberId)
        TrackerFacade.trackPersonalClick("personal_page", "unfriend", mMemberId)
    }

    /**
     * Returns the list's own fragment instances. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
     * the visible page is resumed and the others stay at STARTED.
     */
    class SimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }

    /**
     * Plays the video from the given URI string, shows the video view and hides the age icon; the
     * view is hidden again when playback ends.
     */
    private suspend fun playMountVideo(binding: FragmentMemberInfoBinding, it: String) {
        binding.giftVideoView.setVideoFromUri(appContext, Uri.parse(it))
        binding.giftVideoView.setOnVideoEndedListener {
            hideVideo(binding)
        }
        binding.giftVideoView.visibility = View.VISIBLE
        binding.ageIcon.visibility = View.GONE

    }

    private fun hideVideo(binding: FragmentMemberInfoBinding) {
        binding.giftVideoView.visibility = View.GONE
    }

    /**
     * Does nothing until the profile has loaded.
     */
    private fun notifyTargetMemberInfo() {
        mTargetMember?.let {
            notifyMemberInfo(it)
        }
    }


    /**
     * A dialog configuration function. It reads is_black both when it builds the title and when
     * the button is tapped, so "block" is sent for a member who isn't blacklisted and "cancel" for
     * one who is. The reply arrives through actionLiveData, which flips is_black.
     */
    internal class BlockConfirmDialogBuilder(private val fragment: MemberInfoFragment) : (DialogController) -> Unit {
        override fun invoke(controller: DialogController) = buildBlockDialog(controller)

        fun buildBlockDialog(controller: DialogController) {

            controller.setTitle(
                if (fragment.mMemberRelation?.is_black != true) "确定要拉黑该用户？" else "确定把对方移出黑名单？"
            )

            controller.positiveButton("确定") {
                fragment.mInfoViewModel?.requestAction(
                    if (fragment.mMemberRelation?.is_black != true) "block" else "cancel",
                    fragment.mMemberId
                )
            }
            // The cancel button runs an action that does nothing.
            controller.negativeButton("取消", CancelNoOpAction)
        }


        private object CancelNoOpAction : () -> Unit {
            override fun invoke() {
                // noop
            }
        }
    }

    /**
     * Here the positive button ("点错了") does nothing, and the request is on the negative button
     * ("申请解除").
     */
    internal class RemoveRelationDialogBuilder(
        private val name: String,
        private val fragment: MemberInfoFragment,
        private val relationType: Int
    ) : (DialogController) -> Unit {
        override fun invoke(controller: DialogController) = buildRemoveRelationDialog(controller)

        fun buildRemoveRelationDialog(controller: DialogController) {
            controller.setTitle("确认解除${name}关系吗？")
            controller.setSubtitle("解除关系后亲密度不减少、不解除密友。")
            controller.positiveButton("点错了", RemoveRelationNoOpAction)
            controller.negativeButton("申请解除") {
                // No request is sent until the target member has loaded.
                val targetMemberId = fragment.mTargetMember?.id
                targetMemberId?.let {
                    fragment.mInfoViewModel?.removeRelation(
                        targetMemberId,
                        4, relationType, name
                    )
                }
            }
            controller.setButtonColor(Color.parseColor("#008AFF"))
            controller.setTitleColor(Color.parseColor("#008AFF"))
        }

        private object RemoveRelationNoOpAction : () -> Unit {
            override fun invoke() {
                // noop
            }
        }
    }

    /**
     * Only code 17000 (friend slots full) gets a dialog; any other code is ignored.
     */
    private object ErrorInfoHandler {

        fun handleError(info: ErrorInfo) {
            if (info.code == 17000) {
                val hintDialog: DialogFragment =
                    hintDialog {
                        setTitle("密友人数已满")
                        setSubtitle(info.msg)
                        setCancelable(true)
                        singleButton(text = "扩充密友位") {
                            if (URLUtil.isNetworkUrl(info.url)) {
                                Router2.build3("/webview")
                                    .addParameter("url", info.url)
                                    .addParameter("show_title_bar", false)
                                    .execute()
                            }
                        }
                    }
                NavManager.showDialog(hintDialog)
            }
        }
    }

    object ToastShower {

        fun showToast(msg: String?) {
            // Null or empty messages, as judged by isNullish, produce no toast.
            if (!isNullish(msg)) showToastCentered(msg)
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
            // noop
        }
    }

    object PostFalseEventAction : () -> Unit {
        override fun invoke() {
            // postValue lets this run off the main thread; observers of the shared ShowFlagConfig
            // LiveData receive ShowFlagConfig(false).
            LiveDataStore.getInstance().getLiveData(ShowFlagConfig::class.java).postValue(ShowFlagConfig(false))

        }
    }

    object DismissDialogAction : () -> Unit {
        override fun invoke() {
            // Closes the top entry through NavManager.popBackStack.
            NavManager.popBackStack()
        }
    }

    object EmptyAction : () -> Unit {
        override fun invoke() {

        }
    }

    // 关注与关系解除相关的回调集合

    /**
     * 空回调：什么都不做
     *
     * 用于“继续关注”等不需要处理的按钮
     */
    object EmptyCallback : () -> Unit {
        override fun invoke() {
            // 空操作
        }
    }

    /**
     * 空回调：什么都不做
     */
    object UnfriendEmptyCallback : () -> Unit {
        override fun invoke() {
            // 空操作
        }
    }

    /**
     * 解除好友回调
     *
     * 通知 ViewModel 并上报埋点
     */
    class UnfriendAction(
        private val fragment: MemberInfoFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.mInfoViewModel?.fetchUserInfo(fragment.mMemberId)
            // 上报解除好友埋点事件
            TrackerFacade.trackPersonalClick("personal_page", "unfriend", fragment.mMemberId)
        }
    }

    /**
     * 取关确认对话框构建回调
     *
     * 用于构建取关确认对话框
     */
    class UnfollowHintDialogBuilder(
        private val fragment: MemberInfoFragment
    ) : (DialogController) -> Unit {
        /**
         * A dialog configuration for unfollowing.
         */
        override fun invoke(hintDialog: DialogController) {
            buildUnfollowDialog(hintDialog)
        }

        private fun buildUnfollowDialog(hintDialog: DialogController) {
            hintDialog.setTitle("确定取消关注吗？")
            hintDialog.setSubtitle(
                "取关后将解除密友、亲密度清零哦，确定取消关注吗？"
            )
            // The positive button keeps the follow and does nothing; the request is on the
            // negative button.
            hintDialog.positiveButton("继续关注", EmptyCallback)
            hintDialog.negativeButton("不关注") {
                // Sends the unfollow as applyFollow with the string "2" for the target's id.
                fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
            }
            // 设置蓝色样式
            hintDialog.setButtonColor(Color.parseColor("#008AFF"))
            hintDialog.setTitleColor(Color.parseColor("#008AFF"))
        }
    }

    /**
     * 解除CP对话框构建回调
     *
     * 用于构建解除CP对话框UI
     */
    class DissolveCpDialogBuilder(
        private val amount: Long,
        private val unit: String,
        private val fragment: MemberInfoFragment,
        private val relationId: Int,
        private val wish: String
    ) : (UiKitDialogCallbacks) -> Unit {
        /**
         * Configures the CP breakup dialog with a fee (amount and unit) in the subtitle.
         */
        override fun invoke(dialog: UiKitDialogCallbacks) {
            buildDissolveCpDialog(dialog)
        }

        private fun buildDissolveCpDialog(dialog: UiKitDialogCallbacks) {
            dialog.setTitle("解除CP")
            dialog.setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手祝福可以立即解除关系哦")
            dialog.setSubtitle("分手祝福($amount$unit)")
            dialog.setSingleText("申请解除")

            // This path sends removeRelation with the extra true flag and the target's nickname,
            // and tracks "wish". Minors (is_young == true) get a toast instead; a null is_young
            // counts as not a minor.
            dialog.setOnDismissListener {
                if (UserSession.getMember().is_young == true) {
                    ToastUtils.showToast("未成年人不允许使用此功能")
                } else {
                    val targetId = fragment.mTargetMember?.id
                    if (targetId != null) {
                        fragment.mInfoViewModel?.removeRelation(
                            targetId, 4, relationId, wish, true, fragment.mTargetMember?.nickname
                        )

                        val event = TrackEvent("common_popup_click")
                            .put("\$title", fragment.TAG)
                            .put("popup_type", "breakup_fee")
                            .put("popup_button_content", "wish")

                        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                    }
                }
            }

            // The single button sends the plain removal request and tracks "no_money"; this path
            // has no minor check.
            dialog.setOnSingleListener {
                val targetId = fragment.mTargetMember?.id
                if (targetId != null) {
                    fragment.mInfoViewModel?.removeRelation(targetId, 4, relationId, wish)

                    val event = TrackEvent("common_popup_click")
                        .put("\$title", fragment.TAG)
                        .put("popup_type", "breakup_fee")
                        .put("popup_button_content", "no_money")

                    ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                }
            }
        }
    }

    /**
     * 解除关系弹窗配置结果处理
     *
     * 需要弹窗时展示分手礼对话框，否则展示普通提示对话框
     */

    class DissolvePopupResultHandler(
        private val name: String,
        private val fragment: MemberInfoFragment,
        private val relationId: Int
    ) : Function1<FriendDissolvePopupResult?, Unit> {
        /**
         * Receives the dissolve-popup configuration.
         */
        override fun invoke(result: FriendDissolvePopupResult?) {
            handlePopupResult(result)
        }

        private fun handlePopupResult(result: FriendDissolvePopupResult?) {
            // When need_popup is true, the breakup-gift dialog is built with bye_gift_price coins
            // in its subtitle. A null result or need_popup false leads to the plain confirmation
            // from RemoveRelationDialogBuilder.
            if (result != null && result.need_popup) {
                HintDialogFactory.createCommonDialog {
                    val builder = this
                    builder.setTitle("解除$name")
                    builder.setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手礼可以立即解除关系哦")
                    builder.setSubtitle("分手礼（" + result.bye_gift_price + "金币）")
                    builder.setSingleText("申请解除")
                    builder.setOnDismissListener {
                        if (UserSession.getMember().is_young == true) {
                            ToastUtils.showToast("未成年人不允许使用此功能")
                        } else {
                            val targetId = fragment.mTargetMember?.id
                            if (targetId != null) {
                                // Sends the request with the extra true flag, as in
                                // DissolveCpDialogBuilder, but without a nickname.
                                fragment.mInfoViewModel?.removeRelation(targetId, 4, relationId, name, true)
                            }

                        }
                    }
                    builder.setOnSingleListener {
                        val targetId = fragment.mTargetMember?.id
                        if (targetId != null) {
                            fragment.mInfoViewModel?.removeRelation(targetId, 4, relationId, name)
                        }
                    }
                }
            } else {
                // Reuses RemoveRelationDialogBuilder's title, buttons and colors, and then shows
                // the dialog through NavManager.
                var dialog = HintDialogFactory.createTextHintDialog {
                    RemoveRelationDialogBuilder(name, fragment, relationId).invoke(this)
                }

                NavManager.showDialog(dialog)


            }
        }
    }
}
