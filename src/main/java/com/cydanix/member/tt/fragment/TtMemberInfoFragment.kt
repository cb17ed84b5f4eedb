/*
 * Shows one member's profile page, either another member's or the user's own. onCreateView creates
 * a MemberInfoViewModel, inflates the binding once, runs initView, initClickListeners and
 * requestData, then addDataObserver hooks every LiveData result to the view. The relation result
 * decides whether the profile is drawn through notifyMemberInfo or replaced by the empty view used
 * for blocked members. mTargetMember and mMemberRelation are the shared state: observers replace
 * them or change them in place, and the button, menu and dialog code reads them. Labels from
 * openPopupMenu come back through onItemClick as view-model requests. onDestroy posts a
 * DialogEvent, unregisters from the bus, releases both video views and cancels mainScope.
 */
package com.cydanix.member.tt.fragment

import app.tracking3.TrackEvent
import android.content.Context
import android.net.Uri
import android.view.View
import app.coroutine2.Globals.AppContext
import app.base2.EventBus as AppEventBus
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.dialog.MemberAiVirtualCompanionDialog
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.mvvm.LiveDataStore
import kotlinx.coroutines.delay
import app.live.cpgift.NavManager
import refresh.MemberRefreshEvent
import relation.RelationRefreshEvent
import app.router.Router2
import app.services.ServiceLocator
import state.StateChangeEvent
import app.text.isNullish
import app.moment.tracking.MomentTracker as TrackService
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.MemberProfileBean
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.common.adapter.MemberNewTagAdapter
import com.cydanix.member.info.bean.ApplyFriendResult
import com.cydanix.member.info.bean.ChatId
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import app.coroutine2.Globals.AppContext.computeAppName
import toast.showToast
import config.LoginRecordConfig
import app.base2.EventBus as EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.net.NetError
import member.route.ImageResources
import router.Router
import scheduling.DelayedTaskRunner
import app.router.init
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewStub
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals
import app.moment.tracking.MomentTracker
import gift.plugin.EventTracker
import app.tracking3.AnalyticsEvent
import com.cydanix.member.info.frament.MemberLogoutStatusFragment
import com.cydanix.member.info.frament.MemberOtherInfoCardFragment
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import session.UserSession
import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.tools.ScreenUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.ui.BigPictureFragment
import app.config6.ConfigManager
import app.gift2.FenraRiaUtil
import graphics.ColorHelper
import app.log4.Logger2
import res.ColorResources
import app.scheduling.MainDispatcher
import kotlin.math.abs
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.view.isVisible
import app.config3.ScoreLevels
import app.image2.ImageLoader
import android.annotation.SuppressLint
import android.content.ClipboardManager
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.ToastUtils
import app.gift.GiftDownloader
import image.loadImage as loadResource
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.fennevik.R
import android.text.TextUtils
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.track2.TrackerFacade
import kotlin.math.min
import android.os.Build
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import gift.download.FenraRiaDownloader
import app.text.isNullish as isBlankOrNull
import com.cydanix.ClipboardHelper
import com.cydanix.member.info.bean.FriendDissolvePopupResult
import app.moment.tracking.MomentTracker as TrackerService
import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.base2.EventBus
import app.pay2.PayModule2
import app.event.DialogEvent
import com.daltavia.base.network.utils.NetPageUtil
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as EventSubscribe

/**
 * TT会员信息主Fragment
 * 包含ViewPager、信息卡片、动态、密友等页面
 */
open class TtMemberInfoFragment : BaseImmersiveFragment {

    /**
     * Gives the framework a public no-argument constructor, which it needs to recreate the
     * fragment.
     */
    @JvmOverloads
    constructor() : super()

    internal val TAG: String = "MemberInfoFragment"

    /**
     * Runs the delayed notifyMemberInfo launches from the relation and member observers. onDestroy
     * cancels it, so launches made after that do not run.
     */
    var mainScope = MainScope()

    /**
     * Created only in onCreateView through ViewModelProvider(this), so it is scoped to this
     * fragment. Every use is a safe call because it is null before the first view is created.
     */
    var mInfoViewModel: MemberInfoViewModel? = null
    /**
     * Inflated only once. When onCreateView runs again the same binding and root view are returned
     * and only the avatar is redrawn.
     */
    private var mBinding: FragmentMemberInfoTtBinding? = null
    /**
     * Id of the member whose profile is shown. Every view-model request takes it, and comparing it
     * with the logged-in id selects the own-profile layout.
     */
    var mMemberId: String? = null
    /**
     * Logged-in member, read from UserSession in initView. Before that it is null, so id
     * comparisons against it fail.
     */
    private var mCurrentMember: Member? = null
    /**
     * Replaced on each memberLiveData result, and changed in place by the follow and friend-apply
     * observers so that later redraws see the new state.
     */
    var mTargetMember: Member? = null // 对方的信息
        private set
    /**
     * Stays null until the first relation result, then never goes back to null because a null
     * result becomes an empty MemberRelation. While it is null the member observer does not draw
     * and the popup menu has no block entry.
     */
    var mMemberRelation: MemberRelation? = null
    /**
     * Last chat id delivered by either chat-id observer. notifySayHi and refreshUIByRelation reuse
     * it.
     */
    private var mChatId: ChatId? = null
    /**
     * Inflated from the view stub the first time an effect is needed. It stays null if inflation
     * fails.
     */
    private var mMemberEffectLayout: ViewGroup? = null
    // Height of the status-bar padding bar above the profile; 0 while the page draws none.
    private var topPaddingHeight = 0
    /**
     * Looked up again each time notifyMemberEffect shows the effect. releaseMedia stops it and
     * onDestroy releases it.
     */
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null
    /**
     * Checked against fixed page names in onCreate for the status-bar style and in notifySayHi for
     * the send-message route. It must be set before onCreate for the first check to apply.
     */
    var fromPage: String? = null //这个页面被打开之前的页面

    /**
     * Index of the selected pager page, written by onPageSelected. updateIntimacyScore shows
     * followFrame only on page 1.
     */
    private var mPosition = 0
    /**
     * Set by LoginRecordConfig events and cleared by onResume after it requests a relation check.
     */
    private var mNeedRefreshRelation: Boolean = false
    /**
     * Page selected without animation when the tabs are first built. It is not checked against the
     * number of pages.
     */
    var initTabIndex: Int = 0
    var source: String? = null
    /**
     * When true, notifySayHi hides the send-message frame instead of wiring it.
     */
    var hideSayHi = false
    /**
     * Makes initMoments a one-time step, so later member updates do not rebuild the tabs or the
     * pager.
     */
    private var hasInitMoment = false

    /**
     * Lets onResume skip the own-profile reload on the first resume, because onCreateView has just
     * requested the same data.
     */
    private var isFirst: Boolean = true

    /**
     * Pages behind SimplePagerAdapter. The same list instance is handed to the adapter, so
     * clearing or adding here changes the adapter's pages. notifyMemberInfoCard searches it for
     * the info card.
     */
    private val fragments = mutableListOf<Fragment>()

    companion object {

        const val APPLY_CLOSE_FRIEND_INTIMACY_LIMIT = 100 // 申请密友的亲密度限制

    }

    /**
     * Does nothing with the binding. The private initView() without parameters is the one
     * onCreateView calls.
     */
    fun initView(binding: FragmentMemberInfoTtBinding) = Unit

    /**
     * Does nothing. Loading starts from requestData.
     */
    fun initData() = Unit

    /**
     * Only asks the view model for the member profile. The result arrives through profileLiveData,
     * whose observer fills giftList with tag cards.
     */
    private fun requestPhotoList() {
        mInfoViewModel?.apply {
            fetchMemberProfile(mMemberId)
        }
    }

    /**
     * Matches on the exact labels that openPopupMenu builds, so a label changed in one place and
     * not the other is silently ignored. relationName is the label from getIntimacyType and mode
     * is the raw intimacy_relation value.
     */
    fun onItemClick(actionName: String, relationName: String, mode: Int) {
        when (actionName) {
            "解除${relationName}关系" -> {
                // Mode 1 is the relation that getIntimacyType labels CP. Its breakup costs a gift,
                // so the cost is shown for confirmation. Every other mode first asks the server
                // for the dissolve popup.
                if (mode == 1) {
                    // Maps the cost type to a currency label. Any other type gives an empty label,
                    // so the text shows only the count.
                    val giftType = when (mTargetMember?.byebye_gift_cost_type) {
                        "piglet" -> "小猪券"
                        "rose" -> "金币"
                        else -> ""
                    }
                    // A missing count reads as 0, for example "是否消耗0" followed by the currency
                    // label.
                    val count = mTargetMember?.byebye_gift_count ?: 0L
                    HintDialogFactory.createCommonDialog {
                        setContent("是否消耗${count}$giftType（免费送给对方）\n" + "解除${relationName}关系？")
                        setPositiveText("确定")
                        setOnConfirmListener {
                            // The pre-removal request is sent on every confirm. The breakup
                            // request itself is sent only when the member has an intimacy_id.
                            mInfoViewModel?.fetchRemoveCpBefore(mMemberId)
                            if (mTargetMember?.intimacy_id.isNullish()) {
                                return@setOnConfirmListener
                            }
                            mInfoViewModel?.fetchCpRelationBreakup(mTargetMember?.intimacy_id, mMemberId)
                        }
                        setNegativeText("取消")
                    }
                    // Records that the breakup-fee popup was exposed, with TAG as the page title.
                    val event = TrackEvent("common_popup_expose")
                    event.put("\$title", TAG)
                    event.put("popup_type", "breakup_fee")
                    ServiceLocator.get(TrackService::class.java)?.track(event)
                } else {
                    // Needs the target's id. The server answer goes to onFriendDissolvePopupInfo
                    // together with the same relation name and mode.
                    mTargetMember?.id?.let { memberId ->
                        mInfoViewModel?.fetchFriendDissolvePopup(memberId) { info ->
                            onFriendDissolvePopupInfo(info, relationName, mode)
                        }
                    }
                }
            }

            "取消关注" -> {
                // With follow_type 3 the unfollow request ("2") is sent only after the dialog is
                // confirmed. Any other follow type sends it at once.
                if (mTargetMember?.follow_type == 3) {
                    val dialog = HintDialogFactory.createTextHintDialog {
                        this.title("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")
                        this.positiveButton("确定") {
                            mInfoViewModel?.applyFollow(mTargetMember?.id, "2")
                        }
                        this.negativeButton("取消")
                    }
                    NavManager.showDialog(dialog)
                } else {
                    mInfoViewModel?.applyFollow(mTargetMember?.id, "2")
                }
            }

            "解除密友" -> {
                // Confirming sends the removal request and then asks for fresh user info, so the
                // page can pick up the changed friend state.
                val dialog = HintDialogFactory.createTextHintDialog {
                    this.title("解除密友关系？本月会解除乐享卡密友特权，已开启的情侣空间不受影响。")
                    this.positiveButton("确定") {
                        mInfoViewModel?.fetchRemoveClosefriendBefore(mMemberId)
                        mInfoViewModel?.fetchUserInfo(mMemberId)
                    }
                    this.negativeButton("取消")
                }
                NavManager.showDialog(dialog)
            }

            "拉黑", "解除拉黑" -> {
                val showList = arrayListOf(1, 2, 3, 4)
                val showFriend = showList.contains(mTargetMember?.intimacy_relation)
                // The relation type is checked here, but neither result is used further
                when (mTargetMember?.intimacy_relation) {
                    1, 2, 3, 4 -> Unit
                    else -> Unit
                }
                val dialog = HintDialogFactory.createTextHintDialog {

                    this.title("您已将对方拉黑")

                    // A missing black_type becomes "none", which takes the block branch of the
                    // positive button.
                    val blackType = mTargetMember?.black_type ?: "none"

                    this.positiveButton(
                        if (blackType == "received") {
                            "清除聊天记录"
                        } else {
                            "拉黑"
                        }
                    ) {
                        // The positive action depends on black_type: "received" clears chat
                        // history for this one member, anything else blocks the member, or removes
                        // the blacklist entry when the member is already blocked.
                        if (blackType == "received") {
                            mInfoViewModel?.clearBlackListMessage(arrayOf(mMemberId))
                        } else {
                            mInfoViewModel?.requestAction(
                                if (mMemberRelation?.is_black == true) "cancel" else "block",
                                mMemberId
                            )
                        }
                    }

                    // Only black_type "yours" gets a follow action ("1") as the second button.
                    // Every other type gets a plain cancel.
                    if (blackType == "yours") {
                        this.negativeButton(
                            "关注",
                            {
                                mInfoViewModel?.applyFollow(mTargetMember?.id, "1")
                            }
                        )
                    } else {
                        this.negativeButton("取消")
                    }

                }
                NavManager.showDialog(dialog)
            }

            "举报" -> {
                // Opens the report centre for this member, with the member id sent both as the
                // reported member and as the report's meta id.
                Router2.build3("/feedback/report_center")
                    .addParameter(
                        "member_id",
                        mMemberId
                    ).addParameter(
                        "report_source",
                        "4"
                    ).addParameter(
                        "report_content_category",
                        "report_user"
                    ).addParameter(
                        "report_meta_id",
                        mMemberId
                    ).execute()

            }

            "邀请加入家族" -> {
                // Invites the member into the current user's family. Without a family the family
                // id argument is null.
                mInfoViewModel?.apply {
                    sendInvite(mMemberId, mCurrentMember?.family?.id?.toString())
                }
            }
        }
    }

    /**
     * Builds the DialogController init block used by showHasBlackFollowDialogTip. onConfirm runs
     * only from the positive button; the negative button just closes.
     */
    private fun blockedFollowHint(onConfirm: () -> Unit): DialogController.() -> Unit = {
        title("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")
        positiveButton("确定") { onConfirm() }
        negativeButton("取消") {}
    }

    /**
     * postValue hands the value to the main thread later, so this can be called from any thread.
     */
    private fun postStateChangeEvent() {
        LiveDataStore.getInstance().getLiveData(StateChangeEvent::class.java).postValue(StateChangeEvent(false))
    }

    /**
     * Reloads the profile and broadcasts RelationRefreshEvent so other screens can refresh their
     * relation state.
     */
    private fun refreshWithRelationEvent() {
        requestPhotoList()
        AppEventBus.post(RelationRefreshEvent())
    }

    /**
     * Reloads the profile and broadcasts MemberRefreshEvent so other screens can refresh member
     * data.
     */
    internal fun refreshWithMemberEvent() {
        requestPhotoList()
        AppEventBus.post(MemberRefreshEvent())
    }

    /**
     * The NoDoubleClickListener base filters repeated taps before onNoDoubleClick opens the AI
     * companion dialog.
     */
    private fun createAiCompanionClickListener(): NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(view: View?) {
            NavManager.showDialog(MemberAiVirtualCompanionDialog(), null)
        }
    }

    /**
     * Opens the conversation only when an id is present; otherwise the call does nothing.
     */
    fun onConversationSelected(conversationId: String?) {
        if (!conversationId.isNullish()) {
            // 跳转到会话详情
            Router2.build3("/msg/conversation_detail")
                .addParameter("conversation_id", conversationId)
                .execute()
        }
    }

    private fun hideVideoView(binding: FragmentMemberInfoTtBinding) {
        binding.giftVideoView.setVisibility(View.GONE)
    }

    /**
     * Loads the video from the URL with the application context and hides the video view again
     * when playback ends. callImage is hidden while the video is shown.
     */
    private suspend fun playMountVideo(element: FragmentMemberInfoTtBinding, url: String) {
        val context: Context = AppContext.applicationContext
        val uri = Uri.parse(url)
        element.giftVideoView.setVideoFromUri(context, uri)
        element.giftVideoView.setOnVideoEndedListener {
            // 视频播放结束时的回调
            this.hideVideoView(element)
        }
        element.giftVideoView.setVisibility(View.VISIBLE)
        element.callImage.setVisibility(View.GONE)
    }

    /**
     * Waits 50 ms before drawing. The member observer uses the same delay inline.
     */
    suspend fun delayedNotifyMemberInfo(member: Member) {
        delay(50L)
        this@TtMemberInfoFragment.notifyMemberInfo(member)
    }

    /**
     * Registers every observer against viewLifecycleOwner. It runs on each onCreateView, so the
     * observers follow the current view and stop when it is destroyed.
     */
    private fun addDataObserver() {
        // 对方建立的关系
        mInfoViewModel?.relationLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // A null result is replaced by an empty relation, so after the first result
                // mMemberRelation is non-null and the member observer is allowed to draw.
                mMemberRelation = it ?: MemberRelation()

                // Blocking in either direction replaces the profile with an empty view that has no
                // retry button; blocking by the user decides the title first. Without a block,
                // NotifyMemberInfoCoroutine is launched on mainScope with this fragment.
                if (it?.is_black == true || it?.is_be_black == true) {
                    showEmptyView(
                        ImageResources.emptyBlockedImage,
                        if (it?.is_black == true) "您已将对方拉黑" else if (it?.is_be_black == true) "对方设置了隐私权限" else "",
                        "无法查看更多信息",
                        "",
                        {})
                } else {
                    mainScope.launch(
                        block = NotifyMemberInfoCoroutine(this)
                    )
                }
            }
        )

        // 拉黑成功
        mInfoViewModel?.actionLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // "block" and "cancel" update is_black locally before the redraw. Any other value
                // changes no flag but still posts the event and redraws.
                if (it == "block") {
                    mMemberRelation?.is_black = true
                    showToast("已添加到黑名单")
                }

                if (it == "cancel") {
                    mMemberRelation?.is_black = false
                    showToast("解除拉黑成功")
                }

                // This fragment also subscribes to LoginRecordConfig in refreshMemberRelation.
                EventDispatcher.post(LoginRecordConfig())
                refreshUIByRelation() // 最后刷新UI
            }
        )

        // 成员信息
        mInfoViewModel?.memberLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // The small title shows the nickname, with the logged-out suffix when it applies.
                mTargetMember = it

                mBinding?.levelText?.text = getShowNickname(it)

                // 有被拉黑/拉对方黑不让通知

                val isBlock = mMemberRelation?.is_black ?: false
                val isBeBlock = mMemberRelation?.is_be_black ?: false

                // Draws only once the relation is known and neither side has blocked the other. If
                // the member arrives before the relation, drawing is left to the relation
                // observer.
                if (mMemberRelation != null && !isBlock && !isBeBlock) {
                    mainScope.launch(
                        block = { delay(50); notifyMemberInfo(it) }
                    )
                }
            })

        // 网络问题
        this.mInfoViewModel?.netStatusLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // Only NET_ERROR shows the offline view. Its reload button runs
                // RequestDataThenRefresh with this fragment.
                if (it == NetError.NET_ERROR) {
                    showEmptyView(
                        ImageResources.netErrorImage,
                        "网络未连接",
                        "请检查网络状态",
                        "重新加载",
                        RequestDataThenRefresh(this)
                    )
                }
            }
        )

        // 消息页面ID
        this.mInfoViewModel?.chatIdLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // Stores the id and rewires the send-message button to use it.
                mChatId = it
                notifySayHi(mChatId)
            }
        )

        // 消息页面ID(带跳转)
        this.mInfoViewModel?.friendChatIdLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // Unlike chatIdLiveData, this result also opens the conversation at once with
                // conversation_sync set.
                mChatId = it
                notifySayHi(mChatId)

                Router.build("/msg/conversation_detail")
                    .addParameter("conversation_id", mChatId?.conversation_id)
                    .addParameter("conversation_sync", true)
                    .execute()
            }
        )

        // 申请密友成功
        this.mInfoViewModel?.applyDranoLorData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // Copies the apply status onto the cached member so notifyRelationButtons redraws
                // from it. Status 0 also clears is_friend and status 10 shows the success toast.
                mTargetMember?.let { member ->
                    member.apply_friend_status = it?.apply_friend_status
                }

                if (it?.apply_friend_status == 0) {
                    mTargetMember?.is_friend = false
                }

                if (it?.apply_friend_status == 10) {
                    showToast("你们已经成为${computeAppName()}密友啦～")
                }

                notifyRelationButtons(mTargetMember)
            }
        )

        this.mInfoViewModel?.errorMessageLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            { ToastIfNotBlank(it) }
        )

        this.mInfoViewModel?.errorInfoLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            { ErrorInfoHandler(it) }
        )

        // 关注或取关
        this.mInfoViewModel?.integerLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // The cached follow_type is updated along with the buttons. Values 0 and 2 show
                // the follow button; 1 and 3 hide it. Value 3 shows giftFrame only when the
                // members are not friends yet, for example is_friend false gives VISIBLE. Any
                // other value changes no view.
                when (it) {
                    0 -> {
                        // 未关注
                        mTargetMember?.follow_type = 0
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBackground)

                        val drawable = resources.getDrawable(ImageResources.followIcon)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                        mBinding?.educationText?.text = "关注"
                        mBinding?.bottomFrame?.visibility = View.VISIBLE
                        mBinding?.giftFrame?.visibility = View.GONE
                    }
                    1 -> {
                        // 已关注
                        mTargetMember?.follow_type = 1
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBackground)
                        mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                        mBinding?.educationText?.text = "已关注"
                        mBinding?.giftFrame?.visibility = View.GONE
                        mBinding?.bottomFrame?.visibility = View.GONE
                    }
                    2 -> {
                        // 被关注
                        mTargetMember?.follow_type = 2
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBackground)
                        val drawable = resources.getDrawable(ImageResources.followIcon)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                        mBinding?.educationText?.text = "回关"
                        mBinding?.bottomFrame?.visibility = View.VISIBLE
                        mBinding?.giftFrame?.visibility = View.GONE
                    }
                    3 -> {
                        // 相互关注
                        mTargetMember?.follow_type = 3
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBackground)
                        mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                        mBinding?.educationText?.text = "相互关注"
                        mBinding?.bottomFrame?.visibility = View.GONE

                        if (mTargetMember?.is_friend == true) {
                            mBinding?.giftFrame?.visibility = View.GONE
                        } else {
                            mBinding?.giftFrame?.visibility = View.VISIBLE
                        }
                    }
                }

                // Whatever the value, the relation is checked again 500 ms later so that block
                // state and relation buttons follow the change.
                DelayedTaskRunner.postDelayed(500) {
                    mInfoViewModel?.checkRelation(mTargetMember?.id)
                }
            }
        )

        this.mInfoViewModel?.noticeLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            NoticeHandler
        )

        // 资料信息
        this.mInfoViewModel?.profileLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // A null or empty card list hides the list. Otherwise a new layout manager and
                // adapter are created on every result; without a context the adapter is null and
                // the list shows nothing.
                if (it?.cards.isNullOrEmpty()) {
                    mBinding?.giftList?.visibility = View.GONE
                } else {
                    mBinding?.giftList?.visibility = View.VISIBLE
                    mBinding?.giftList?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = context?.let { ctx -> MemberNewTagAdapter(ctx) }
                    mBinding?.giftList?.adapter = adapter
                    adapter?.setData(it?.cards)
                }
            }
        )
    }

    /**
     * Builds the 16 dp rounded background of the state chip from the state's colour. Any parse
     * failure, including a missing colour, falls back to a mostly transparent black.
     */
    private fun drawableBg(member: Member?): Drawable {
        return try {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2pxInt(16).toFloat()
                setColor(Color.parseColor(member?.current_state?.color))
            }
        } catch (e: Exception) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2pxInt(16).toFloat()
                setColor(Color.parseColor("#0f000000"))
            }
        }
    }

    private fun requestRoomChatId() {
        mInfoViewModel?.fetchRoomChatId(mMemberId)
    }

    /**
     * Adds the logged-out suffix when is_logout is set, for example "Amy" becomes "Amy（已注销）".
     */
    private fun getShowNickname(member: Member): String {
        return member.nickname + if (member.is_logout) "（已注销）" else ""
    }

    /**
     * 初始化点击监听
     */
    private fun initClickListeners() {
        // The toolbar's back icon leaves the page.
        mBinding?.vipImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        // The toolbar's menu icon opens the action menu built by openPopupMenu.
        mBinding?.wealthImage?.setOnClickListener { view ->
            openPopupMenu(view)
        }
    }

    /**
     * 初始化成员注销状态
     */
    private fun initMemberLogoutStatus() {
        // 隐藏Tab列表
        mBinding?.photoList?.visibility = View.GONE

        // 显示注销状态页面
        mBinding?.viewPager?.adapter = SimplePagerAdapter(
            childFragmentManager,
            listOf(MemberLogoutStatusFragment())
        )
    }

    /**
     * 初始化动态
     */
    private fun initMoments() {
        // Guard that keeps the tab building to one run per fragment.
        if (hasInitMoment) return
        hasInitMoment = true

        mBinding?.photoList?.visibility = View.VISIBLE

        // A route result that is not a Fragment becomes null, and the moments tab is then left
        // out.
        val momentsFragment = Router2.build3("route://moment/moment_fragment")
            .init("target_id", mMemberId)
            .init("create_momentbtn_visible", false)
            .init("member_detail_moment", true)
            .init("from", fromPage)
            .execute() as? Fragment

        // Built even for official accounts, where it is then not added as a page.
        val ralrirelFriendFragment = Router2.build3("route://moment/ralrirel_friend_fragment")
            .init("target_id", mMemberId)
            .init("intimacy_num", mTargetMember?.intimacy_score)
            .init("target_member", mTargetMember)
            .init("from", fromPage)
            .execute() as? Fragment

        // 构建Tab列表
        val itemList = mutableListOf<UikitTabItem>()
        // Clearing the list first keeps the info card at index 0, so page position 0 always means
        // the info card.
        fragments.clear()

        // 资料卡始终第一个显示
        fragments.add(MemberOtherInfoCardFragment())
        itemList.add(UikitTabItem().apply {
            name = "资料卡"
            tab_selected = true
        })

        // 有动态页面时加入动态
        if (momentsFragment != null) {
            fragments.add(momentsFragment)
            itemList.add(UikitTabItem().apply {
                name = "动态"
                tab_selected = false
            })
        }
        // Official accounts get no friends tab. Typical order is card 0, moments 1, friends 2, but
        // a missing moments page moves friends to 1.
        if (!isOfficialMember() && ralrirelFriendFragment != null) {
            fragments.add(ralrirelFriendFragment)
            itemList.add(UikitTabItem().apply {
                name = "密友"
                tab_selected = false
            })
        }
        val tabTitles: List<UikitTabItem> = itemList

        // Without a context there is no tab adapter, so the tab row is empty and tab taps do
        // nothing. With one, a tap on a tab moves the pager to that page.
        val tabAdapter = context?.let { UikitListTabAdapter(it, tabTitles) }
        mBinding?.photoList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding?.photoList?.adapter = tabAdapter

        // Tab切换监听
        tabAdapter?.setOnTabSelectedListener { pos, _ ->
            mBinding?.viewPager?.currentItem = pos
        }

        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        // Jumps to initTabIndex without animation. The tab highlight still shows the first tab
        // until onPageSelected runs.
        mBinding?.viewPager?.setCurrentItem(initTabIndex, false)
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Hides followFrame on the card page and on the own profile. Otherwise
            // updateIntimacyScore decides, using the mPosition just stored. The tab highlight
            // follows the page last.
            override fun onPageSelected(position: Int) {
                mPosition = position
                if (position == 0) {
                    mBinding?.followFrame?.visibility = View.GONE
                } else {
                    if (mTargetMember?.id == mCurrentMember?.id) {
                        mBinding?.followFrame?.visibility = View.GONE
                    } else {
                        updateIntimacyScore()
                    }
                }
                if (position == 1) {
                    val tracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
                    tracker?.track(
                        AnalyticsEvent("app_click").apply {
                            put("\$title", "personal_page")
                            put("\$element_content", "intimate_wall")
                        }
                    )
                }
                (mBinding?.photoList?.adapter as? UikitListTabAdapter)?.selectTab(position)
            }
        })

        // The intimacy score and the links to the ralrirel-friend page apply only when viewing
        // someone else. Two null ids count as the same member here.
        if (mTargetMember?.id != mCurrentMember?.id) {
            updateIntimacyScore()
            mBinding?.sexLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoRalrirelFriendDetailPage()
                }
            })

            mBinding?.levelImage?.setOnClickListener {
                gotoRalrirelFriendDetailPage()
            }
        }
    }

    /**
     * Opens the friend-detail web page for the target's id, picking the host by test mode and
     * hiding the web title bar. Without a target or an id nothing happens.
     */
    private fun gotoRalrirelFriendDetailPage() {
        if (mTargetMember == null) {
            return
        }
        mTargetMember?.let { tt ->
            tt.id?.let {
                val url: String = if (Globals.AppContext.isTestMode()) {
                    "https://h5-test.app.example/webview/page/social/view/close_friend/index.html?target_id=$it"
                } else {
                    "https://h5.app.example/webview/page/social/view/close_friend/index.html?target_id=$it"
                }
                Router2.build3("/webview")
                    .init("url", url)
                    .init("show_title_bar", false)
                    .execute()
            }
        }
    }

    /**
     * Maps relation codes 1 to 4 to their labels. Any other code gives an empty label, which keeps
     * the breakup entry out of the menu.
     */
    private fun getIntimacyType(intimacyRelation: Int): String {
        return when (intimacyRelation) {
            1 -> "CP"
            2 -> "闺蜜"
            3 -> "铁铁"
            4 -> "知己"
            else -> ""
        }
    }

    /**
     * 隐藏空视图
     */
    private fun hideEmptyView() {
        // Hides the container that showEmptyView shows. notifyMemberInfo calls this first.
        mBinding?.infoLayout?.visibility = View.GONE
    }

    /**
     * Returns null when the stub is missing, when inflate throws because the stub was already
     * inflated and removed from its parent, or when the root is not a T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> inflateFromViewStub(viewStub: ViewStub?): T? {
        return try {
            viewStub?.inflate() as? T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses the status-bar height as the toolbar's top padding, falling back to 24 dp when it reads
     * 0. The 84 dp bottom margin leaves room for the action bar shown only on other members'
     * pages.
     */
    private fun initView() {
        setOnBackListener(DismissDialogAction)
        mBinding?.let { binding ->
            context?.let { context ->
                val screenHeight = ScreenUtils.getStatusBarHeight(context)
                val statusHeight = if (screenHeight > 0) screenHeight else dp2pxInt(24)
                binding.toolbar?.setPadding(0, statusHeight, 0, 0)
                // The own profile shows no bottom action bar, so the pager needs no bottom margin there
                (binding.viewPager?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    if (mMemberId != UserSession.currentMemberId()) {
                        setMargins(0, 0, 0, dp2pxInt(84))
                    } else {
                        setMargins(0, 0, 0, 0)
                    }
                }?.let { layoutParams ->
                    binding.viewPager?.layoutParams = layoutParams
                }
            }
        }
        MainDispatcher.post(ClearLoadingAction)
        // Read here, so every own-profile check made before initView compares against null.
        mCurrentMember = UserSession.getMember()
        // Fades the toolbar in over the first two fifths of the scroll range. With a range of 500
        // px the limit is 200 px, and an offset of -100 px gives alpha 0.5 with the expanded
        // icons. Past the limit the toolbar is solid, the title text shows and the collapsed icons
        // are used. With a range under 3 px the limit is 0 and the collapsed state is always used.
        mBinding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isAdded) return@OnOffsetChangedListener
            // Fade the toolbar in over the first two fifths of the scroll range
            val offsetFraction = abs(verticalOffset).toFloat() / (appBarLayout.totalScrollRange * 2 / 5)
            if (abs(verticalOffset) < (appBarLayout.totalScrollRange * 2 / 5)) {
                mBinding?.toolbar?.setBackgroundColor(
                        ColorHelper.applyAlpha(
                        ContextCompat.getColor(context as Activity, ColorResources.toolbarBackground),
                        offsetFraction
                    )
                )
                mBinding?.wealthText?.visibility = View.GONE
                mBinding?.vipImage?.setImageResource(ImageResources.vipImageExpanded)
                mBinding?.wealthImage?.setImageResource(ImageResources.wealthImageExpanded)
            } else {
                mBinding?.toolbar?.setBackgroundColor(ResourcesCompat.getColor(resources, ColorResources.toolbarBackground, context?.theme))
                mBinding?.wealthText?.visibility = View.VISIBLE
                mBinding?.vipImage?.setImageResource(ImageResources.vipImageCollapsed)
                mBinding?.wealthImage?.setImageResource(ImageResources.wealthImageCollapsed)
            }
        })
    }

    /**
     * Compares mMemberId, not the member being drawn, with the configured official account's
     * encrypted_id. An empty id is never official.
     */
    private fun isOfficialMember(): Boolean {
        val isOfficial = if (!mMemberId.isNullOrEmpty()) {
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.official_certification_account?.encrypted_id == mMemberId
        } else false
        return isOfficial
    }

    /**
     * Without an SVGA frame path the avatar gets 2 dp padding and a static border; with a path it
     * gets no padding. A tap opens the avatar full size; a missing avatar is passed as an empty
     * string.
     */
    private fun notifyAvatarAndStatus(member: Member) {
        Logger2.info(TAG, "notifyAvatarAndStatus")
        val path = FenraRiaUtil.resolveSvgaPath(context, member?.brand?.svga_name)
        if (path.isNullOrEmpty()) {
            mBinding?.avatarView?.run {
                setPadding(dp2pxInt(2), dp2pxInt(2))
                setStaticAvatarBorder()
            }
        } else {
            mBinding?.avatarView?.setPadding(dp2pxInt(0), dp2pxInt(0))
        }
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(member.avatar ?: "", path)
        mBinding?.avatarView?.setOnClickListener {
            NavManager.navigateWithDefaults(
                BigPictureFragment.newInstance(arrayListOf<String?>(member.avatar ?: ""))
            )
        }
    }

    /**
     * Fills the member's base information views: name, ID, age, badges, credit level,
     * constellation, IP area and the official-account mark.
     */
    private fun notifyBaseInfo(member: Member) {
        // Fills the name, IDs, age, credit level, badges and introduction. Pretty ids that are
        // empty or "0" count as none.
        mBinding?.tagImage?.isVisible = member.is_meng_new_b()
        mBinding?.titleText?.text = getShowNickname(member)

        val color = member.brand?.getNickColors()?.toIntArray() ?: intArrayOf(Color.WHITE)
        mBinding?.titleText?.setCustomTextColors(color)

        val isSelf = UserSession.currentMemberId() == member.id

        // true when the pretty ID is shown instead of the plain ID
        val isShowIdInAvatar = if (isSelf) {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.avatarFrame?.visibility = View.GONE
            } else {
                mBinding?.avatarFrame?.visibility = View.VISIBLE
                mBinding?.spacerView?.visibility = View.VISIBLE
                mBinding?.signText?.text = member.pretty_id.toString()
            }
            // 自己的资料页始终展示 ID
            false
        } else {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.avatarFrame?.visibility = View.GONE
                false
            } else {
                mBinding?.avatarFrame?.visibility = View.VISIBLE
                mBinding?.signText?.text = member.pretty_id.toString()
                true
            }
        }

        if (isShowIdInAvatar) {
            mBinding?.charmText?.visibility = View.GONE
        } else {
            mBinding?.charmText?.visibility = View.VISIBLE
            mBinding?.charmText?.text = "ID：" + member.member_id
        }

        // Copies the plain member_id, or an empty string when it is null. On the own profile the
        // copy is followed by opening the edit page.
        mBinding?.charmText?.setOnClickListener {
            context?.let {
                val id = member.member_id
                ClipboardHelper.copyToClipboard(it, id ?: "")
                showToast(text = "复制ID成功")

                if (UserSession.currentMemberId() != id) {
                    return@setOnClickListener
                }
                Router.build("/member/edit").execute()
            }
        }

        mBinding?.ageText?.text = member.age_str
        // Picks the age icon by sex and sets its bounds from the intrinsic size, as
        // setCompoundDrawables needs bounds to draw.
        val drawable = BitmapDrawable(
            context?.resources, BitmapFactory.decodeResource(
                context?.resources, if (member.isFemale) {
                    ImageResources.ageFemaleIcon
                } else {
                    ImageResources.ageMaleIcon
                }
            )
        )
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
        )
        mBinding?.ageText?.setCompoundDrawables(drawable, null, null, null)

        // The credit label appears only when levelNames has a name for the level and the config
        // switch is on. A nickname of 7 or more characters then gets a 95 dp title width at 16sp,
        // to leave room. Every other case uses 130 dp at 18sp.
        val creditLevel = member.credit_level
        val levelName = ScoreLevels.levelNames[creditLevel]
        var hasLevel = false
        if (isNullish(levelName).not()) {
            val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            if (configuration?.tt_ab_switch?.credit_score_label_visible == true) {
                hasLevel = true
                mBinding?.giftLayout?.visibility = View.VISIBLE
                mBinding?.jobText?.text = levelName
                // A level without an icon sets resource 0, which leaves the image empty.
                mBinding?.closeImage?.setImageResource(ScoreLevels.levelIcons[creditLevel] ?: 0)
                if ((member.nickname?.length ?: 0) >= 7) {
                    mBinding?.titleText?.maxWidth = dp2pxInt(95)
                    mBinding?.titleText?.textSize = 16f
                } else {
                    mBinding?.titleText?.maxWidth = dp2pxInt(130)
                    mBinding?.titleText?.textSize = 18f
                }
            }
        }
        if (!hasLevel) {
            mBinding?.giftLayout?.visibility = View.GONE
            mBinding?.titleText?.maxWidth = dp2pxInt(130)
            mBinding?.titleText?.textSize = 18f
        }
        // The empty listener makes the AI tag take taps without doing anything.
        if (member.is_ai) {
            mBinding?.ageLayout?.visibility = View.VISIBLE
            mBinding?.ageLayout?.setOnClickListener { }
        } else {
            mBinding?.ageLayout?.visibility = View.GONE
        }

        // 官方认证账号标识
        mBinding?.badgeImage?.isVisible = isOfficialMember()
        if (isOfficialMember()) {
            val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            val imgUrl = configuration?.official_certification_account?.img_url
            if (imgUrl.isNullOrEmpty().not()) {
                mBinding?.heartFrame?.visibility = View.VISIBLE
                ImageLoader.load(mBinding?.iconImage, imgUrl)
                mBinding?.iconImage?.setOnClickListener { view ->
                    showToast(text = "平台官方认证，若要认证请联系：")
                }
            }
        } else {
            mBinding?.heartFrame?.visibility = View.GONE
        }

        val child = member.constellation
        if (child.isNullOrEmpty()) {
            mBinding?.locationText?.visibility = View.GONE
        } else {
            mBinding?.locationText?.visibility = View.VISIBLE
            mBinding?.locationText?.text = child.toString()
        }

        if (isNullish(member.ip_area).not()) {
            mBinding?.marriageText?.visibility = View.VISIBLE
            mBinding?.marriageText?.text = "IP属地：${member.ip_area}"
        } else {
            mBinding?.marriageText?.visibility = View.GONE
        }

        // 荣耀贵族
        if (member.isHonorStar) {
            mBinding?.moreImage?.visibility = View.VISIBLE
            mBinding?.moreImage?.setImageResource(
                if (member.isMale) {
                    ImageResources.honorStarMaleIcon
                } else {
                    ImageResources.honorStarFemaleIcon
                }
            )
        } else {
            mBinding?.moreImage?.visibility = View.GONE
        }

        // Always hidden on this page.
        mBinding?.rankFrame?.visibility = View.GONE

        // 自我介绍
        val myMemberInfo = UserSession.getMember()
        // 青少年模式下隐藏自我介绍
        mBinding?.inviteText?.visibility = if (myMemberInfo.is_young == true) View.GONE else View.VISIBLE
        val love = member.love
        val isEmpty = isNullish(love?.pledge)
        // An empty pledge shows the default greeting instead.
        val pledge = if (isEmpty) {
            "Hi~新人报道！"
        } else {
            member.love?.pledge
        }
        mBinding?.inviteText?.text = pledge
    }

    @SuppressLint("SetTextI18n")
    private fun notifyIntimacyInfo(member: Member) {
        // Hides the CP block when there is no CP or no CP member. The intimacy icon and the text
        // height label take turns, and the gift icon is shown only when it has a URL.
        mBinding?.apply {
            val cp = member.cp
            if (cp == null || cp.member == null) {
                followLayout.visibility = View.GONE
            } else {
                followLayout.visibility = View.VISIBLE
                followImage.loadResource(cp.member?.avatar_url, isCircle = true)
                if (isNullish(cp.intimacy_score_icon2)) {
                    shareImage.visibility = View.GONE; heightText.visibility = View.VISIBLE
                } else {
                    shareImage.loadResource(cp.intimacy_score_icon2)
                    shareImage.visibility = View.VISIBLE; heightText.visibility = View.GONE
                }
                if (isNullish(cp.gift?.icon_url)) {
                    arrowImage.visibility = View.GONE
                } else {
                    arrowImage.loadResource(member.cp?.gift?.icon_url)
                    arrowImage.visibility = View.VISIBLE
                }
                followLayout.setOnClickListener(NotifyIntimacyInfoClickListener(member))
            }
        }
    }

    /**
     * Writes member_id to the clipboard. Any exception is only printed, and the click is tracked
     * whether or not the copy worked.
     */
    @SensorsDataInstrumented
    private fun copyMemberIdOnClick(member: Member, view: View) {
        // member id 点击 复制id

        try {
            val clipboard: ClipboardManager? = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.text = member.member_id
            ToastUtils.showToast("已复制到粘贴板")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Without a float_id the effect layer is hidden. If the effect file is not local yet, only a
     * download starts, and the video plays on a later call that finds the file. When the video
     * ends, the whole layer is hidden again.
     */
    private fun notifyMemberEffect(member: Member) {
        val floatId = member.float_id
        if (floatId.isNullOrEmpty()) {
            mMemberEffectLayout?.hide()
            return
        }
        if (mMemberEffectLayout == null) {
            val stub = mBinding?.emptyStub?.viewStub
            mMemberEffectLayout = inflateFromViewStub(viewStub = stub)
        }
        mMemberEffectLayout?.show()
        mMemberEffectMp4View = mMemberEffectLayout?.findViewById<GiftTransparentVideoViewV2>(R.id.gtvv_member_effect)
        // Shifts the video for device models listed in the config before it plays.
        setMp4OffsetInSomeOppoDevices(mMemberEffectMp4View)
        val path = GiftDownloader.downloaderInstance.getFenraRiaPath(floatId.toString())
        val mount = FenraRiaUtil.resolveFilePath(AppContext.getContext(), path)
        if (mount.isNullOrEmpty()) {
            // Effect file not available locally yet
            GiftDownloader.downloaderInstance.downSingleFenraRiaById(floatId.toString(), true)
        } else {
            mMemberEffectMp4View?.show()
            lifecycleScope.launchSafe {
                mMemberEffectMp4View?.setVideoFromUri(AppContext.getContext(), Uri.parse(mount))
                mMemberEffectMp4View?.setOnVideoEndedListener {
                    mMemberEffectLayout?.hide()
                }
            }
        }
    }

    /**
     * Hides the empty view and shows the app bar first, which undoes showEmptyView. Both the
     * relation and member observers end up here. The info card is filled last, after initMoments
     * has added it to fragments. In the logged-out case the list may not hold a card, and then
     * that step does nothing.
     */
    internal fun notifyMemberInfo(member: Member) {
        hideEmptyView()
        mBinding?.appBar?.visibility = View.VISIBLE
        // 标题栏
        notifyTitleBar(member)
        // 顶部背景
        notifyTopBackground(member.friends_circle?.pictures?.firstOrNull()?.path)
        // 基本信息
        notifyBaseInfo(member)
        // 头像和状态
        notifyAvatarAndStatus(member)
        /**
          * 注销公告
          * 朋友动态
          * */
        if (member.is_logout) {
            initMemberLogoutStatus()
        } else {
            initMoments()
        }
        notifyState(member)
        //关系列表
        notifyRelationButtons(member)
        // 亲密度
        updateIntimacyScore()
        //cp亲密度信息
        notifyIntimacyInfo(member)
        //座驾信息
        notifyMount(member)
        //member effect
        notifyMemberEffect(member)
        notifyMemberTitle(member)
        notifyMemberInfoCard(member)
    }

    /**
     * Shows the decoration image of the member's title, with its click handler, only when the
     * title has a decoration; otherwise it is hidden.
     */
    private fun notifyMemberTitle(member: Member?) {
        val title = member?.title
        if (title?.decorate.isNullOrEmpty()) {
            mBinding?.chatImage?.hide()
        } else {
            mBinding?.chatImage?.show()
            mBinding?.chatImage.loadResource(title?.decorate)
            mBinding?.chatImage?.setOnClickListener(MemberTitleClickListener(title))
        }
    }

    /**
     * Plays the CP's mount when there is one. Otherwise both the static image and the video view
     * are hidden.
     */
    private fun notifyMount(member: Member) {
        mBinding?.apply {
            val mount = member.cp?.mount
            if (mount != null) {
                playMount(mount)
            } else {
                callImage.visibility = View.GONE
                giftVideoView.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the member to the first info-card fragment in fragments, if there is one.
     */
    private fun notifyMemberInfoCard(member: Member?) {
        member ?: return
        fragments.filterIsInstance<MemberOtherInfoCardFragment>().firstOrNull()?.bindUiWithData(member)
    }

    /**
     * Logged-out members get no action bar. On the own profile the buttons are relabelled and
     * given empty click handlers. For others the follow_type switch sets the follow button, then
     * the apply-status chain sets the friend button and overrides giftFrame's visibility.
     */
    private fun notifyRelationButtons(member: Member?) {
        if (member != null && member.is_logout) {
            mBinding?.moreLayout?.let {
                it.visibility = View.GONE
            }
            return
        }

        if (mCurrentMember?.id == mMemberId) {
            mBinding?.moreLayout?.visibility = View.GONE
            mBinding?.nameText?.text = "邀请好友"
            mBinding?.fansText?.let { fansText ->
                fansText.text = "编辑资料"
            }
            mBinding?.giftFrame?.setOnClickListener {
            }
            mBinding?.tagFrame?.setOnClickListener {

            }
        } else {
            when (member?.follow_type) {
                0 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    val drawable = resources.getDrawable(ImageResources.followIcon)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                    mBinding?.educationText?.text = "关注"
                    mBinding?.bottomFrame?.visibility = View.VISIBLE
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                1 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                    mBinding?.educationText?.text = "已关注"
                    mBinding?.bottomFrame?.visibility = View.GONE
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                2 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    val drawable = resources.getDrawable(ImageResources.followIcon)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                    mBinding?.educationText?.text = "回关"
                    mBinding?.bottomFrame?.visibility = View.VISIBLE
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                3 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                    mBinding?.educationText?.text = "相互关注"
                    mBinding?.bottomFrame?.visibility = View.GONE

                    if (member?.is_friend == true) {
                        mBinding?.giftFrame?.visibility = View.GONE
                    } else {
                        mBinding?.giftFrame?.visibility = View.VISIBLE
                    }
                }
            }

            // Taps on the follow button go to NotifyRelationButtonsClickListener with this member
            // and fragment.
            mBinding?.bottomFrame?.setOnClickListener(
                NotifyRelationButtonsClickListener(
                    member,
                    this
                )
            )
            mBinding?.fansText?.text = "发消息"

            // The friend request button depends on the friendship and the apply status
            if (member?.is_friend == true) {
                mBinding?.giftFrame?.visibility = View.GONE
            } else if (member?.apply_friend_status == 10) {
                mBinding?.giftFrame?.visibility = View.GONE
            } else if (member?.apply_friend_status == 3 || member?.apply_friend_status == 4) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }
                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else if (member?.apply_friend_status == 0) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }

                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else if (member?.apply_friend_status == 1) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "已申请"
                val drawable = resources?.getDrawable(ImageResources.appliedIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }
                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else if (member?.apply_friend_status == 2) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }
                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }

                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }

                mBinding?.giftFrame?.setOnClickListener {

                }
            }

            mBinding?.moreLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Stops both videos while the page is hidden. The views are released only in onDestroy.
     */
    fun onSupportInvisible() {
        releaseMedia()
    }

    /** Stops the mount video and the member effect video. */
    private fun releaseMedia() {
        mBinding?.giftVideoView?.stop()
        mMemberEffectMp4View?.stop()
    }

    /** Hands the dissolve popup answer to the breakup dialogs of the chosen relation. */
    private fun onFriendDissolvePopupInfo(info: FriendDissolvePopupResult?, relationName: String, mode: Int) {
        BreakupPopupHandler(relationName, this, mode).invoke(info)
    }

    /**
     * On the own profile the frame is shown but no new click handler is set. For others, a tap
     * leaves the page when it was opened from a conversation and uses the profile check when
     * opened from the recommend list. Otherwise it opens a known conversation, or opens one by
     * target id from world_feed, or asks the view model for a chat id.
     */
    private fun notifySayHi(id: ChatId?) {
        if (hideSayHi) {
            mBinding?.tagFrame?.let { it.visibility = View.GONE }
        } else {
            mBinding?.tagFrame?.visibility = View.VISIBLE
            if (mCurrentMember?.id != mMemberId) {
                mBinding?.tagFrame?.setOnClickListener {
                    TrackerFacade.trackPersonalClick("personal_page", "send_message", mMemberId)
                    if (fromPage == "conversation") {
                        NavManager.popBackStack()
                        return@setOnClickListener
                    } else if (fromPage == "recommend_people_list") {
                        fromRecommendPeopleListSendMsg()
                        return@setOnClickListener
                    }
                    if (!id?.conversation_id.isNullish) {
                        Router2.build("/msg/conversation_detail")
                            .addParameter("conversation_id", id?.conversation_id)
                            .execute()
                    } else {
                        if (fromPage == "world_feed") {
                            //直接跳会话
                            Router2.build("/msg/conversation_detail")
                                .addParameter("conversation_id", id?.conversation_id)
                                .addParameter("from_page", fromPage)
                                .addParameter("target_id", mMemberId)
                                .execute()
                        } else {
                            mInfoViewModel?.fetchChatId(mMemberId, source)
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新在干点什么
     */
    private fun notifyState(member: Member?) {
        // A state icon gives a coloured chip showing the state. Without one, an empty id or
        // another member's profile hides the chip, while the own profile gets the default prompt
        // chip.
        if (!TextUtils.isEmpty(member?.current_state?.icon)) {
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.background = drawableBg(member)
            ImageLoader.loadUrlSimple(mBinding?.decorImage, member?.current_state?.icon)
            mBinding?.giftCountText?.text = member?.current_state?.name
            mBinding?.giftCountText?.setTextColor(Color.WHITE)
        } else if (TextUtils.isEmpty(member?.id) || member?.id != mCurrentMember?.id) {
            mBinding?.photoLayout?.visibility = View.GONE
        } else {
            // 没有设置在干点什么显示一下
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.setBackgroundResource(ImageResources.stateBackground)
            mBinding?.decorImage?.setImageResource(ImageResources.stateIcon)
            mBinding?.giftCountText?.text = "在干嘛"
            mBinding?.giftCountText?.setTextColor(Color.WHITE)
        }
        mBinding?.photoLayout?.visibility = View.GONE
        // Tracked on every tap, but only the own profile opens the current-state page with the
        // state.
        mBinding?.photoLayout?.setOnClickListener {
            TrackerFacade.trackPersonalClick("user_states_guide", "view", "in_personal_page")
            //如果是自己的才显示
            if (member?.id == mCurrentMember?.id) {
                Router2.build("/moment/cur").withValue("state", member?.current_state)
                    .execute()
            }
        }
    }

    /**
     * 刷新关系按钮
     */
    private fun notifyFriendRelationButtons(member: Member?) {
        val relation = member?.relation ?: 0
        when (relation) {
            3 -> {//闺蜜关系
                // 显示密友邀请按钮
                if (mCurrentMember?.is_close_friend_vip == true) {
                    // 对方是密友成员不显示 密友按钮
                    mBinding?.closeFriendBtn?.let { it.visibility = View.GONE }
                    mBinding?.closeFriendBtnInset?.let { it.visibility = View.GONE }
                } else {
                    mBinding?.closeFriendBtn?.let { it.visibility = View.VISIBLE }
                    mBinding?.closeFriendBtnInset?.let { it.visibility = View.VISIBLE }
                }
                mBinding?.closeFriendBtn?.setOnClickListener {
                    Router2.build("/moment/close_friend/invite").execute()
                    TrackerFacade.trackClick("personal_page", "invite")

                }
                mBinding?.closeFriendActionParent?.let {
                    it.visibility = View.GONE
                }
            }
            0 -> {//不是好友
                mBinding?.apply {
                    friendInviteBtn.visibility = View.VISIBLE
                    friendInviteParent.visibility = View.VISIBLE

                    friendBtn2.visibility = View.GONE
                    red3.visibility = View.GONE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.GONE
                    backLayout.visibility = View.GONE
                    friendBtn.visibility = View.GONE
                    friendBtn11.visibility = View.GONE

                }
                val newFrame = mBinding?.friendInviteBtn

                // Teenager mode and intimacy under 100 each block the request with a toast.
                // Otherwise applyFriend(1) is sent; unlike relation 1, this path also tracks
                // add_friend.
                newFrame?.setOnClickListener {
                    // 未成年人
                    if (UserSession.getMember().is_young == true) {
                        ToastUtil2.showToast("已开启未成年人模式，不能申请贴贴")
                    } else if ((mTargetMember?.intimacy_score ?: 0L) < 100) {//申请贴贴需要亲密度
                        ToastUtil2.showToast("亲密度不足，快去和ta互动提升亲密度吧～")
                    } else {
                        mInfoViewModel?.applyFriend(1, mMemberId)
                        TrackerFacade.trackPersonalClick("personal_page", "add_friend", mMemberId)
                    }
                }
            }
            2 -> {//我是好友
                mBinding?.apply {
                    friendBtn2.visibility = View.VISIBLE
                    red3.visibility = View.VISIBLE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.VISIBLE
                    backLayout.visibility = View.VISIBLE
                    friendBtn.visibility = View.VISIBLE
                    friendBtn11.visibility = View.VISIBLE
                    friendInviteBtn.visibility = View.GONE
                    friendInviteParent.visibility = View.GONE
                }
                val backLayout = mBinding?.backLayout
                // Same checks as the apply button, then applyFriend(2) accepts the request and
                // tracks accept_friend.
                backLayout?.setOnClickListener {
                    // 未成年人
                    if (UserSession.getMember().is_young == true) {
                        ToastUtil2.showToast("已开启未成年人模式，不能同意贴贴")
                    } else if ((mTargetMember?.intimacy_score ?: 0L) < 100) {//申请贴贴需要亲密度
                        ToastUtil2.showToast("亲密度不足，快去和ta互动提升亲密度吧～")
                    } else {
                        mInfoViewModel?.applyFriend(2, mMemberId)
                        TrackerFacade.trackPersonalClick("personal_page", "accept_friend", mMemberId)
                    }
                }
                // Uses the padding bar when topPaddingHeight is positive, else the top bar, and
                // makes it fully transparent so the scroll listener can fade it in.
                val layout =
                    if (topPaddingHeight > 0) mBinding?.userInfoTopPadding else mBinding?.userInfoTopBar
                layout?.let {
                    it.alpha = 0f
                    it.setBackgroundColor(Color.TRANSPARENT)
                    it.setTitleColor("")
                    if (topPaddingHeight > 0) {
                        it.visibility = View.VISIBLE
                    }
                }
                mBinding?.refreshIcon?.setOnClickListener {

                }
            }
            1 -> {//已邀请 申请好友中 显示已申请的状态
                mBinding?.apply {
                    friendInviteBtn.visibility = View.VISIBLE
                    friendInviteParent.visibility = View.VISIBLE

                    friendBtn2.visibility = View.GONE
                    red3.visibility = View.GONE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.GONE
                    backLayout.visibility = View.GONE
                    friendBtn.visibility = View.GONE
                    friendBtn11.visibility = View.GONE

                }
                val newFrame = mBinding?.friendInviteBtn
                newFrame?.setOnClickListener {
                    // 未成年人
                    if (UserSession.getMember().is_young == true) {
                        ToastUtil2.showToast("已开启未成年人模式，不能申请贴贴")
                    } else if ((mTargetMember?.intimacy_score ?: 0L) < 100) {//申请贴贴需要亲密度
                        ToastUtil2.showToast("亲密度不足，快去和ta互动提升亲密度吧～")
                    } else {
                        mInfoViewModel?.applyFriend(1, mMemberId)
                    }
                }
            }
            else -> {
                mBinding?.apply {
                    friendBtn2.visibility = View.GONE
                    red3.visibility = View.GONE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.GONE
                    backLayout.visibility = View.GONE
                    friendBtn.visibility = View.GONE
                    friendBtn11.visibility = View.GONE
                    friendInviteBtn.visibility = View.GONE
                    friendInviteParent.visibility = View.GONE
                }

                val layout =
                    if (topPaddingHeight > 0) mBinding?.userInfoTopPadding else mBinding?.userInfoTopBar
                // 是自己进来
                layout?.let {
                    it.alpha = 0f
                    it.setBackgroundColor(Color.TRANSPARENT)
                    it.setTitleColor("")
                    if (topPaddingHeight > 0) {
                        it.visibility = View.VISIBLE
                    }
                }

                // 自己进去的时候，已读计数
                mCurrentMember?.new_feed_count?.let {
                    // Shows the red dot when there are unread feed items. It is never hidden here.
                    if (it > 0) {
                        mBinding?.animationRedPoint?.visibility = View.VISIBLE
                    }
                }
                mBinding?.scrollLayout?.setOnScrollListener(object : ScrollImageHeaderController.OnScrollViewListener {
                    override fun onScroll(
                        mScrollY: Int,
                        mMinHeaderTranslation: Int,
                        mHeaderHeight: Int,
                        maxScroll: Int
                    ) {
                        // Scroll fraction: 150 of 300 gives alpha 0.5, anything past the end is
                        // clamped at 1, and a maxScroll of 0 gives 0 instead of dividing by zero.
                        val percentage = if (maxScroll == 0) 0f else mScrollY.toFloat() / maxScroll
                        if (topPaddingHeight > 0) {
                            mBinding?.userInfoTopPadding?.visibility = View.GONE
                        }
                        mBinding?.userInfoTopBar?.apply {
                            this.alpha = min(1f, percentage)
                        }
                    }
                })
            }
        }
    }

    /**
     * 添加好友去向 的 页面
     */
    private fun fromRecommendPeopleListSendMsg() {
        // With a chat greeting it opens the conversation with the cached chat id. Without one it
        // asks the user to finish their profile and opens the edit page with verifyJump.
        mTargetMember?.let { res ->
            if (!res.chat_greeting.isNullOrEmpty()) {
                Router2.build("/msg/conversation_detail").addParameter("conversation_id", mChatId?.conversation_id)
                    .execute()
            } else {
                ToastUtil2.showToast("请先完成资料填写")
                Router2.build("/member/edit")
                    .addParameter("verifyJump", true)
                    .execute()
            }
        }
    }

    /**
     * Moves the view 16 dp past its end edge only when Build.MODEL exactly matches an entry in the
     * configured device list. A missing list leaves the view unchanged.
     */
    private fun setMp4OffsetInSomeOppoDevices(target: View?) {
        val model = Build.MODEL
        Logger2.d(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        ConfigManager.getConfigPref()?.get()?.tt_ab_switch?.special_device_list_for_mp4?.let { deviceList ->
            val isNeed = deviceList.any {
                it == model
            }
            Logger2.d(TAG, "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed,list=${ConfigManager.getConfigPref()?.get()?.tt_ab_switch?.special_device_list_for_mp4}")
            if (isNeed) {
                val params = target?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.marginEnd = -dp2pxInt(16)
                target?.layoutParams = params
            }
        }
    }

    /**
     * Only the own profile opens the status-publishing page and records the click. Other members'
     * taps do nothing.
     */
    private fun notifyStateClickListenerTrack(member: Member, view: View?) {
        if (!TextUtils.isEmpty(member.id) && member.id == mCurrentMember?.id) {
            //跳转状态
            Router2.build("/moment/publish_status")
                    .addParameter("common_refer_page", "personal_homepage").execute()

            //点击状态模块
            ServiceLocator.get(TrackerService::class.java)?.track(
                    AnalyticsEvent("app_click")
                            .put("\$title", "personal_page")
                            .put("\$element_content", "status")
            )
        }
    }

    /**
     * Sets the collapsed-toolbar title and hides the menu icon on the own profile. Nothing here
     * shows the icon again.
     */
    private fun notifyTitleBar(member: Member) {
        mBinding?.let {
            it.wealthText.text = getShowNickname(member)
            //查看自己时隐藏
            if (member.id == UserSession.getCurrentUserId()) {
                it.wealthImage.visibility = View.GONE
            }
        }
    }

    /**
     * Without a context nothing changes. Without a picture path the placeholder image is loaded.
     */
    private fun notifyTopBackground(background: String?) {
        context ?: return
        mBinding?.run {
            coverImage.visibility = View.VISIBLE
            if (!background.isNullish()) {
                ImageLoader.loadImage(giftImage, background ?: "")
            } else {
                ImageLoader.loadResource(giftImage, ImageResources.GIFT_PLACEHOLDER)
            }
        }
    }

    /**
     * Builds the menu labels that onItemClick matches. For example intimacy_relation 2, apply
     * status 10, follow 3 and a known unblocked relation give the 闺蜜 breakup entry, 解除密友, 取消关注, 拉黑
     * and 举报, with the report entry highlighted at index 4. The block entry is left out while the
     * relation is unknown.
     */
    private fun openPopupMenu(view: View) {
        // 菜单列表
        val list = mutableListOf<String>()

        // 亲密关系
        val relation = mTargetMember?.intimacy_relation ?: 0
        val intimacyText = getIntimacyType(relation)
        if (!mTargetMember?.member_id.isNullOrEmpty() && !intimacyText.isBlankOrNull()) {
            list.add("解除${intimacyText}关系")
        }

        // 密友
        if (mTargetMember?.is_friend == true) {
            list.add("解除密友")
        } else if (mTargetMember?.apply_friend_status == 10) {
            list.add("解除密友")
        }

        // 关注类型
        var followType = mTargetMember?.follow_type
        if (followType == 1 || followType == 3) {
            list.add("取消关注")
        }

        // 黑名单
        if (mMemberRelation != null) {
            list.add(if (mMemberRelation?.is_black == true) "解除拉黑" else "拉黑")
        }

        // 举报
        list.add("举报")

        var reportIndex = list.indexOf("举报")
        NavManager.showDialog(
                UikitBottomMenuDialog(list, highLightIndex = reportIndex, onMenuClick = MenuAction(intimacyText, relation, this))
        )
    }

    /**
     * Muted, stopped and set not to loop before loading. A local file plays, and after 2 s its
     * volume is restored. Otherwise the static image is shown and a download starts, so the video
     * only plays on a later call.
     */
    private fun playMount(gift: Gift) {
        mBinding?.run {
            giftVideoView.mute()
            giftVideoView.visibility = View.VISIBLE
            giftVideoView.stop()
            giftVideoView.setLooping(false)
            val videoPath = GiftDownloader.downloaderInstance.getFenraRiaPath(gift.id.toString())
            val resolvedPath =
                    FenraRiaUtil.resolveFilePath(AppContext.getAppContext(), videoPath)
            if (!resolvedPath.isNullish()) {
                lifecycleScope.launchSafe {
                    giftVideoView.setVideoFromUri(giftVideoView.context, Uri.fromFile(java.io.File(resolvedPath)))
                    delay(TimeUnit.SECONDS.toMillis(2))
                    giftVideoView.resumeVolume()
                }
            } else {
                giftVideoView.visibility = View.GONE
                callImage.visibility = View.VISIBLE
                GiftDownloader.downloaderInstance.downSingleFenraRiaById(gift.id.toString(), true)
            }
        }
    }

    /**
     * Blocking by the user takes precedence over being blocked when choosing the reason. Without a
     * block the page is redrawn from the cached member and chat id, so nothing is fetched again.
     */
    private fun refreshUIByRelation() {
        val isBlack = mMemberRelation?.is_black ?: false
        val isBeBlacked = mMemberRelation?.is_be_black ?: false

        var reason = ""
        if (isBlack) {
            reason = "您已将对方拉黑"
        } else if (isBeBlacked) {
            reason = "对方设置了隐私权限"
        }

        if (!reason.isNullish()) {
            showEmptyView(ImageResources.EMPTY_ICON, reason, "无法查看更多信息", "", action = {

            })
        } else {
            mTargetMember?.let { notifyMemberInfo(it) }
            mChatId?.let { notifySayHi(it) }
        }
    }

    /**
     * Results come back through the observers registered in addDataObserver. The chat id is
     * fetched only for other members.
     */
    internal fun requestData() {
        mInfoViewModel?.apply {
            checkRelation(mMemberId)
            fetchMemberInfo(mMemberId, "member")
            if (UserSession.getCurrentUserId() != mMemberId) {
                fetchNormalChatId(mMemberId)
            }
        }
    }

    /**
     * Hides the app bar and wires the empty view's own back and menu buttons, so the user can
     * still leave or unblock from the empty view.
     */
    private fun showEmptyView(
            resId: Int = 0,
            title: String = "",
            desc: String = "",
            buttonText: String = "",
            action: (() -> Unit)? = null
    ) {
        mBinding?.infoLayout?.visibility = View.VISIBLE
        mBinding?.appBar?.visibility = View.GONE
        mBinding?.sexImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        mBinding?.charmImage?.setOnClickListener {
            openPopupMenu(it)
        }

        mBinding?.emptyView?.showEmptyView(
                resId,
                title,
                desc,
                buttonText,
                action
        )
    }

    /**
     * Consumes the relation-refresh flag set by LoginRecordConfig. The member profile is fetched
     * again on every resume.
     */
    override fun onResume() {
        super.onResume()

        if (mNeedRefreshRelation) {
            mInfoViewModel?.checkRelation(mMemberId)
            mNeedRefreshRelation = false
        }
        TrackerFacade.trackPageView("personal_homepage", UserSession.isLoggedIn())
        // The first resume skips this reload; later resumes reload only when the shown member is
        // the current one.
        if (!isFirst) {
            if (mCurrentMember?.id == mMemberId) {
                requestData()
            }
        }
        mInfoViewModel?.fetchMemberProfile(mMemberId)
        isFirst = false
    }

    /**
     * The moment-detail look applies only when fromPage is already set at creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "member_info_page")
        Router2.attach(this)
        config.trackExitRoom(this)
        if (fromPage == "moment_detail") {
            setImmersive(true)
            setLightStatus(false)
            setLightNavbar(false)
        }
    }

    /**
     * Registers on the bus here; onDestroy unregisters. Observers are added after the first data
     * request, and LiveData still delivers the latest value to a new observer once the view
     * lifecycle is active.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.register(this)

        if (mInfoViewModel == null) {
            mInfoViewModel = ViewModelProvider(this)[MemberInfoViewModel::class.java]
        }
        if (mBinding == null) {
            mBinding = FragmentMemberInfoTtBinding.inflate(inflater, container, false)
            initView()
            initClickListeners()
            requestData()
        } else {
            mTargetMember?.let { notifyAvatarAndStatus(it) }
        }

        addDataObserver()
        return mBinding?.root
    }

    /**
     * The DialogEvent is posted before unregistering and carries the last target member and the
     * source page. mainScope is cancelled last, so pending delayed draws are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        "onReceiveIMSecondRecommendEvent, fromPage =${this.fromPage}"

        EventBus.post(DialogEvent(member = mTargetMember, fromPage = this.fromPage))
        EventBus.unregister(this)

        mBinding?.let {
            it.giftVideoView.release()
            mMemberEffectMp4View?.release()
        }
        mainScope.cancel()
    }

    /**
     * When the user has blocked the member, onContinue runs only after the dialog is confirmed;
     * otherwise it runs at once.
     */
    internal fun showHasBlackFollowDialogTip(onContinue: () -> Unit) {
        val hasBlack = mMemberRelation?.is_black ?: false
        if (hasBlack) {
            NavManager.showDialogWithDefaults(
                dialog = HintDialogFactory.createTextHintDialog(init = blockedFollowHint(onContinue)),
            )
        } else {
            onContinue()
        }
    }

    /**
     * A negative score leaves the score text and backgrounds unchanged; from 100 up the high-level
     * look is used, for example 120 gives the high background. followFrame shows only on page 1
     * with mutual follow, and the level image is hidden while any intimacy relation exists.
     */
    private fun updateIntimacyScore() {
        val score = mTargetMember?.intimacy_score ?: 0L
        if (score >= 0) {
            mBinding?.incomeText?.text = score.toString()

            if ((mTargetMember?.intimacy_score ?: 0L) < 100) {
                mBinding?.sexLayout?.setBackgroundResource(ImageResources.comeFrom)
                mBinding?.levelImage?.setImageResource(ImageResources.lowLevelImage)
            } else {
                mBinding?.sexLayout?.setBackgroundResource(ImageResources.highLevelBg)
                mBinding?.levelImage?.setImageResource(ImageResources.highLevelImage)
            }
        }

        if (mPosition == 1 && mTargetMember?.follow_type == 3) {
            mBinding?.followFrame?.visibility = View.VISIBLE
        } else {
            mBinding?.followFrame?.visibility = View.GONE
        }
        if ((mTargetMember?.intimacy_relation ?: 0) > 0) {
            mBinding?.levelImage?.visibility = View.GONE
        } else {
            mBinding?.levelImage?.visibility = View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread. The flag only marks the relation as stale; the check runs in
     * the next onResume.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberRelation(event: LoginRecordConfig) {
        mNeedRefreshRelation = true
    }

    /**
     * Pager adapter over a fixed list of ready-made fragments. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. FragmentPagerAdapter
     * calls getItem only for pages the fragment manager does not already hold.
     */
    class SimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val tag = SimplePagerAdapter::class.java.simpleName

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Uses the fragment's class name as the title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].javaClass.simpleName
        }

        override fun getItem(position: Int): Fragment {
            PayModule2.logger.d(tag, "getItem :: position = $position")
            return fragments[position]
        }

        /**
         * Matches by the fragment itself; an object not in the list falls back to
         * POSITION_UNCHANGED.
         */
        override fun getItemPosition(`object`: Any): Int {
            val index = fragments.indexOfFirst { (it == `object`) }
            return if (index != -1) {
                index
            } else {
                POSITION_UNCHANGED
            }
        }
    }
}
