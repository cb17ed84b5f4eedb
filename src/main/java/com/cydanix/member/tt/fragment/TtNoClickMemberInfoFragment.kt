/*
 * Drives a member profile screen: it asks MemberInfoViewModel for relation, member, chat-id and
 * profile data, and renders each LiveData emission into a view binding that is inflated once and
 * reused when the view is recreated. onCreateView creates the view model, inflates and sets up the
 * binding, calls requestData and then addDataObserver. The relation observer either hides the
 * profile behind a blocked empty view or calls refreshUIByRelation, which fans out through
 * notifyMemberInfo to the header, avatar, tabs, intimacy, mount, entrance effect, title and
 * info-card renderers. mTargetMember, mMemberRelation and mChatId hold shared state that observers
 * patch locally after follow, block and friend-apply actions. A LoginRecordConfig event only sets
 * a flag that onResume turns into a new relation check, and onDestroy releases the video views and
 * cancels mainScope.
 */
package com.cydanix.member.tt.fragment

import app.router.init
import app.base2.EventBus
import toast.toast
import app.net.NetError
import app.router.Router2
import app.scheduling.MainDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.common.adapter.MemberNewTagAdapter
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import config.LoginRecordConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import member.route.ImageResources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewStub
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.config6.ConfigManager
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.frament.MemberLogoutStatusFragment
import com.cydanix.member.info.frament.MemberOtherInfoCardFragment
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import memberapi.MemberApi
import session.UserSession
import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.gift2.FenraRiaUtil
import app.log4.Logger2
import graphics.ColorHelper
import com.luck.picture.lib.tools.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.member.common.ui.BigPictureFragment
import res.ColorResources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.image2.ImageLoader
import app.config3.ScoreLevels
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.launchSafe
import gift.download.FenraRiaDownloader
import collections.ListUtils
import memberinfo.R
import android.text.TextUtils
import app.tracking3.AnalyticsEvent
import router.Router
import toast.showToast
import app.track2.TrackerFacade
import gift.plugin.EventTracker
import android.os.Build
import app.charset.StringUtils4
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.component.HintDialogFactory
import app.event.DialogEvent
import kotlinx.coroutines.cancel
import app.pay2.PayModule2
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.gift.GiftDownloader

/**
 * Callers set the public fields fromPage, source, hideSayHi, mMemberId and initTabIndex before the
 * fragment is created. onCreate reads fromPage and onCreateView calls requestData with mMemberId,
 * so values assigned later miss the first pass.
 */
open class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {

    /**
     * Used as the log tag for the Logger2 lines in notifyAvatarAndStatus and
     * setMp4OffsetInSomeOppoDevices.
     */
    internal val TAG = "MemberInfoFragment"

    /**
     * Compared against "moment_detail" in onCreate, "three_p_room" in initRelationButton, and
     * "conversation", "recommend_people_list" and "world_feed" in notifySayHi. It is also
     * forwarded to the routed close-friend fragment and to the DialogEvent posted in onDestroy.
     */
    var fromPage: String? = null
    /**
     * Makes initMoments run its tab and pager setup once per fragment instance, even though
     * notifyMemberInfo calls it on every render.
     */
    private var hasInitMoment = false
    /**
     * When true, notifySayHi hides the message button (frameLayout10) and installs no click
     * listener on it.
     */
    var hideSayHi = false
    /**
     * Only forwarded to fetchChatId when the message button has to ask for a chat id.
     */
    var source: String? = null
    /**
     * Last pager page reported by onPageSelected; it starts at 0. updateIntimacyScore shows
     * frameLayout6 only while this is 1 and the follow type is 3.
     */
    private var mPosition = 0
    /**
     * Set by refreshMemberRelation and cleared in onResume once checkRelation has been re-issued,
     * so any number of events before a resume cause a single recheck.
     */
    private var mNeedRefreshRelation = false

    /**
     * Created in the first onCreateView and reused by later ones, so views, listeners and the
     * lazily inflated effect layout survive a return from the back stack.
     */
    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created once in onCreateView.
     * Every renderer reaches the view model through this nullable field.
     */
    var mInfoViewModel: MemberInfoViewModel? = null

    /**
     * The logged-in user's member, read once in initView. Its id is compared with mMemberId or
     * mTargetMember's id to tell the user's own page from another member's.
     */
    var mCurrentMember: Member? = null
    /**
     * Latest member from memberLiveData. The follow-type and friend-apply observers write into it
     * directly, so openPopupMenu and the intimacy checks see those changes before any refetch.
     */
    var mTargetMember: Member? = null
    /**
     * Null until the first relation emission, after which the observer always stores a non-null
     * value. The member observer uses that non-null state as its gate for initRelationButton, and
     * openPopupMenu offers block/unblock only once it is set.
     */
    var mMemberRelation: MemberRelation? = null
    /**
     * Cache for getCpGiftInfo. A response whose body is null stores null here, so the next call
     * goes back to the network.
     */
    var mCpGift: Gift? = null
    /**
     * Id of the profile being shown. It is passed as is (possibly null) to the view-model calls
     * and becomes "" in getAllRelation.
     */
    var mMemberId: String? = null
    /**
     * Last chat id from either chat-id LiveData. refreshUIByRelation replays it into notifySayHi
     * so the message button is rewired after a re-render.
     */
    private var mChatId: ChatId? = null

    /**
     * Inflated from the binding's view stub the first time a member with a float_id is rendered,
     * then kept. A ViewStub can only be inflated once.
     */
    private var mMemberEffectLayout: ViewGroup? = null
    /**
     * Looked up inside mMemberEffectLayout on each effect render and released in onDestroy.
     */
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null

    /**
     * Cancelled in onDestroy. Coroutines launched on it afterwards by late observer callbacks are
     * cancelled before their bodies run.
     */
    var mainScope: CoroutineScope = MainScope()

    /**
     * Page index passed to the first pager setup in initMoments. ViewPager clamps it to the valid
     * range, so 1 falls back to 0 when the moments tab could not be created.
     */
    var initTabIndex = 0

    /**
     * Lets onResume skip the own-profile refetch on the first resume, because onCreateView has
     * just requested the same data.
     */
    private var isFirst = true

    /**
     * The same list instance is handed to SimplePagerAdapter in initMoments and searched by
     * notifyMemberInfoCard. initMoments clears and refills it, and initMemberLogoutStatus builds
     * its own list and leaves this one untouched.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Called from every onCreateView with viewLifecycleOwner, so each view instance gets a fresh
     * set of observers tied to its lifecycle.
     */
    private fun addDataObserver() {
        // 获取用户关系数据
        mInfoViewModel?.relationLiveData?.observeLiveData(false, viewLifecycleOwner) { relation ->
            mMemberRelation = relation ?: MemberRelation()
            // Either direction of blocking hides the profile. When both flags are set, the "you
            // have blocked them" text wins because its branch is tested first.
            if (relation?.is_black == true || relation?.is_be_black == true) {
                val emptyString = when {
                    relation?.is_black == true -> {
                        "您已将对方拉黑"
                    }

                    relation?.is_be_black == true -> {
                        "对方设置了隐私权限"
                    }

                    else -> {
                        ""
                    }
                }
                // The empty view has no action button, but showEmptyView wires its menu icon to
                // openPopupMenu. Because mMemberRelation is set by now, that menu includes the
                // unblock item.
                showEmptyView(ImageResources.emptyBlockedImage, emptyString, "无法查看更多信息", "") {}
            } else {
                // Rendering goes through mainScope, and refreshUIByRelation reads the relation
                // stored on the line above.
                mainScope.launch {
                    refreshUIByRelation()
                }
            }
        }

        // 添加、取消黑名单结果
        mInfoViewModel?.actionLiveData?.observeLiveData(false, viewLifecycleOwner) { action ->
            if (action == "block") {
                // The cached flag is patched instead of refetched, so refreshUIByRelation below
                // switches straight to the blocked view after "block" and back to the profile
                // after "cancel" (unless is_be_black is set). With no cached relation the
                // assignment is skipped.
                mMemberRelation?.is_black = true
                "已添加到黑名单".toast()
            }
            if (action == "cancel") {
                mMemberRelation?.is_black = false
                "解除拉黑成功".toast()
            }
            // 通知拉黑状态变化
            EventBus.post(LoginRecordConfig())
            // Runs for any action string, not only "block" and "cancel".
            refreshUIByRelation()
        }

        // 获取成员信息
        mInfoViewModel?.memberLiveData?.observeLiveData(false, viewLifecycleOwner) { member ->
            mTargetMember = member

            // Only the nickname is rendered here. The full profile is drawn by
            // refreshUIByRelation, which runs from the relation and action observers and uses
            // whatever member is stored at that moment.
            mBinding?.gradientTextView?.text = this.getShowNickname(member)

            // Both block flags default to false, so a relation with null flags counts as
            // unblocked.
            val isBlack = mMemberRelation?.is_black ?: false
            val isBeBlack = mMemberRelation?.is_be_black ?: false
            // Waits until a relation has arrived and neither side has blocked; a blocked relation
            // leaves the relation button untouched.
            if (mMemberRelation != null && !isBlack && !isBeBlack) {
                mainScope.launch {
                    initRelationButton()
                }
            }
        }

        // 网络状态变化
        mInfoViewModel?.netStatusLiveData?.observeLiveData(false, viewLifecycleOwner) { state ->
            if (state == NetError.NET_ERROR) {
                // Replaces the whole profile with an error view whose retry button re-renders and
                // refetches.
                showEmptyView(
                    ImageResources.netErrorImage,
                    "网络未连接",
                    "请检查网络状态",
                    "重新加载"
                ) {
                    // Retry rebuilds from the cached relation, then requests member and relation
                    // data again.
                    refreshUIByRelation()
                    // Re-issues the relation, member and (for other members) chat-id requests;
                    // their results flow back through the observers above.
                    requestData()
                }
            }
        }

        //ChatId返回
        mInfoViewModel?.chatIdLiveData?.observeLiveData(false, viewLifecycleOwner) { chatId ->
            mChatId = chatId
            // Only rewires the message button; it does not open the chat.
            notifySayHi(chatId)
        }

        // 获取ChatId后进入私聊
        mInfoViewModel?.friendChatIdLiveData?.observeLiveData(false, viewLifecycleOwner) { chatId ->
            mChatId = chatId
            // Stores and applies the id first, so the button already points at this conversation
            // when the user comes back from the chat.
            notifySayHi(chatId)
            Router2.build("/msg/conversation_detail")
                    .init("conversation_id", chatId?.conversation_id)
                    .init("conversation_sync", true)
                    .execute()
        }

        //申请亲密好友返回
        mInfoViewModel?.applyDranoLorData?.observeLiveData(false, viewLifecycleOwner) { data ->
            mTargetMember?.apply { apply_friend_status = data?.apply_friend_status }
            // Status 0 also clears the local is_friend flag. Status 10 shows a toast built from
            // the app name. Any other status only updates apply_friend_status.
            if (data != null && data.apply_friend_status == 0) {
                mTargetMember?.is_friend = false
            }
            if (data != null && data.apply_friend_status == 10) {
                ("你们已经成为" + AppContext.computeAppName() + "密友啦～").toast()
            }
            // Has an effect only when fromPage is "three_p_room" and the page belongs to another
            // member.
            initRelationButton()
        }

        // 接口请求异常返回Message
        mInfoViewModel?.errorMessageLiveData?.observeLiveData(false, viewLifecycleOwner, {
            // Blank messages are dropped, so an empty error string shows no toast.
            if (it.isNotBlank()) {
                it.toast()
            }
        })

        mInfoViewModel?.errorInfoLiveData?.observeLiveData(false, viewLifecycleOwner, {
        }
        )

        // 关注状态获取
        mInfoViewModel?.integerLiveData?.observeLiveData(false, viewLifecycleOwner, { type ->
            when (type) {
                // Each branch writes follow_type into mTargetMember, which openPopupMenu reads: 1
                // and 3 add the unfollow item. Types 0 and 2 show the follow button
                // (linearLayout2), type 1 hides both buttons, and type 3 shows linearLayout3 only
                // when the pair are not yet friends.
                0 -> {
                    mTargetMember?.follow_type = 0
                    mBinding?.linearLayout2?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.textView13?.run {
                        text = "+ 关注"
                    }
                    mBinding?.linearLayout2?.visibility = View.VISIBLE
                    mBinding?.linearLayout3?.visibility = View.GONE
                }
                1 -> {
                    mTargetMember?.follow_type = 1
                    mBinding?.linearLayout2?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.textView13?.run {
                        // Types 1 and 3 strip compound drawables; types 0 and 2 leave whatever
                        // drawable the text view already had.
                        setCompoundDrawables(null, null, null, null)
                        text = "已关注"
                    }
                    mBinding?.linearLayout3?.visibility = View.GONE
                    mBinding?.linearLayout2?.visibility = View.GONE
                }
                2 -> {
                    mTargetMember?.follow_type = 2
                    mBinding?.linearLayout2?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.textView13?.run {
                        text = "+ 回关"
                    }

                    mBinding?.linearLayout2?.visibility = View.VISIBLE
                    mBinding?.linearLayout3?.visibility = View.GONE

                }
                3 -> {
                    mTargetMember?.follow_type = 3
                    mBinding?.linearLayout2?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.textView13?.run {
                        setCompoundDrawables(null, null, null, null)
                        text = "相互关注"
                    }
                    mBinding?.linearLayout2?.visibility = View.GONE
                    mBinding?.linearLayout3?.visibility = if (mTargetMember?.is_friend == true) View.GONE else View.VISIBLE
                }
            }
            // Posted on a 500 ms delay for every follow-type emission, including values with no
            // branch. It reaches refreshMemberRelation like the block-action post.
            MainDispatcher.initDelayed(500L) {
                EventBus.post(LoginRecordConfig())
            }
        })

        //通过chatIdStr进入私聊
        mInfoViewModel?.chatIdStrLiveData?.observeLiveData(false, viewLifecycleOwner, { chatIdStr ->
            Router2.build("/msg/conversation_detail")
                    .init("conversation_id", chatIdStr)
                    .execute()
        })

        //会员信息
        mInfoViewModel?.profileLiveData?.observeLiveData(false, viewLifecycleOwner) {
            // Each emission installs a new layout manager and a new adapter. Without a context the
            // adapter is null, so the tag list is emptied and setData is skipped.
            mBinding?.recyclerView2?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = context?.run {
                MemberNewTagAdapter(this)
            }
            mBinding?.recyclerView2?.adapter = adapter
            adapter?.setData(it?.cards)
        }
    }

    companion object {
        /**
         * Same value as the literal 100 threshold used in updateIntimacyScore and the friend-apply
         * intimacy checks.
         */
        const val APPLY_CLOSE_FRIEND_INTIMACY_LIMIT = 100

    }
      /**
       * Builds the state badge background: a 16dp rounded rectangle in the member's state color. A
       * null or unparsable color makes Color.parseColor throw, and the catch returns the same
       * shape in a fixed fallback color.
       */
      private fun drawableBg(targetMember: Member?): Drawable {
            return try {
                  val background = GradientDrawable()
                  background.shape = GradientDrawable.RECTANGLE
                  background.cornerRadius = dp2pxInt(16).toFloat()
                  background.setColor(Color.parseColor(targetMember?.current_state?.color))
                  background
            } catch (e: Exception) {
                  val background = GradientDrawable()
                  background.shape = GradientDrawable.RECTANGLE
                  background.cornerRadius = dp2pxInt(16).toFloat()
                  background.setColor(Color.parseColor("#0f000000"))
                  background
            }
      }

      /**
       * Asks for the room chat id of mMemberId instead of opening a chat directly.
       */
      private fun fromRecommendPeopleListSendMsg() {
            mInfoViewModel?.fetchRoomChatId(mMemberId)
      }

      /**
       * The callback fires only for a response with a non-null body, so on failure or an empty
       * body the relation button keeps its previous state. The room id is read from Router2 and
       * falls back to 0 when it is not an Int; null member ids are sent as "".
       */
      private fun getAllRelation(onRelation: (AllRelation) -> Unit) {
            ApiClient.instance.getDefaultService(MemberApi::class.java).getRelationAll(
                  1,
                  Router2.navigateUrl("/get/room_id") as? Int ?: 0,
                  mCurrentMember?.id ?: "",
                  mMemberId ?: ""
            ).enqueueCall(false) {
                  // Registered only for responses; no failure handler is set, so network errors
                  // never reach onRelation.
                  setOnResponse { _, response ->
                        response.body()?.let { onRelation(it) }
                  }
            }
      }

      /**
        * 获取CP礼物信息，优先使用缓存
        */
      fun getCpGiftInfo(callback: (Gift?) -> Unit) {
            // 优先使用缓存数据
            mCpGift?.let {
                  // A cache hit calls back synchronously, before getCpGiftInfo returns; network
                  // results arrive later, on whatever thread enqueueCall delivers them.
                  callback(it)
                  return
            }

            // 网络请求获取礼物信息
            ApiClient.instance.getDefaultService(MemberApi::class.java).getGiftInfo(
                  (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
            ).enqueueCall(false) {
                  setOnResponse { _, response ->
                        mCpGift = response.body()
                        // The body is cached even when null, and the callback gets that same
                        // value.
                        callback(mCpGift)
                  }
                  // Failures report null and leave the cache unchanged.
                  setOnFailure { _, _ ->
                        callback(null)
                  }
            }
      }

      /**
       * Maps an intimacy relation code to the label used in the popup menu. Any other code gives
       * "", which openPopupMenu treats as no relation to dissolve.
       */
      private fun getIntimacyType(intimacyType: Int): String {
            return when (intimacyType) {
                  1 -> "CP"
                  2 -> "闺蜜"
                  3 -> "铁铁"
                  4 -> "知己"
                  else -> ""
            }
      }

      /**
        * 获取与目标用户的玩伴关系
        */
      fun getPlaymateRelation(
            targetId: String?,
            requestCallback: (success: Boolean, playmateRelation: MemberPlaymateRelation?) -> Unit
      ) {
            // Reports response.isSuccessful together with the body, so a non-2xx reply reaches the
            // caller as (false, body), and a network failure as (false, null).
            ApiClient.instance.getDefaultService(MemberApi::class.java).getChatRelation(targetId)
                  .enqueueCall(false) {
                        setOnResponse { _, response ->
                              requestCallback(response.isSuccessful, response.body())
                        }
                        setOnFailure { _, _ ->
                              requestCallback(false, null)
                        }
                  }
      }

      /**
       * Appends the logged-out marker only when is_logout is true; for example a logged-out member
       * "Amy" shows as "Amy（已注销）".
       */
      private fun getShowNickname(member: Member): String {
            return "${member.nickname}${if (member.is_logout == true) "（已注销）" else ""}"
      }

      /**
       * Does nothing without a target member id. Otherwise it picks the test or production page
       * from isTestMode, appends the target id as a query parameter and opens it in the webview
       * route with the title bar hidden.
       */
      private fun gotoRalrirelFriendDetailPage() {
            mTargetMember?.let {
                  if (it != null && it.id != null) {
                        val url = if (Globals.AppContext.isTestMode())
                              "https://h5-test.sample-app.example/webview/page/social/view/close_friend/index.html?target_id=${it.id}"
                        else
                              "https://h5.sample-app.example/webview/page/social/view/close_friend/index.html?target_id=${it.id}"
                        Router2.build3("/webview").addParameter("url", url)
                              .addParameter("show_title_bar", false)
                              .execute()
                  }
            }
      }

      /**
       * Only hides the empty-state container; notifyMemberInfo makes the app bar visible again
       * right after calling this.
       */
      private fun hideEmptyView() {
            mBinding?.linearLayout1?.visibility = View.GONE
      }

      /**
       * Returns null for a null stub and for any exception from inflate, such as a stub that was
       * already inflated and has no parent.
       */
      private fun <T : View> inflateFromViewStub(viewStub: ViewStub?): T? {
            return viewStub?.let {
                  var view: T? = null
                  try {
                        view = viewStub.inflate() as? T
                  } catch (e: Exception) {
                  }
                  view
            }
      }

      /**
       * The toolbar back icon pops the navigation stack and the menu icon opens the same popup
       * menu used by the empty view.
       */
      private fun initClickListeners() {
            mBinding?.let {
                  it.imageView10?.setOnClickListener {
                        NavManager.instance.popBackStack()
                  }
            }
            mBinding?.imageView12?.setOnClickListener {
                  openPopupMenu(it)
            }
      }

      /**
       * For logged-out members the tab strip is hidden and the pager gets a single logout-status
       * page. The shared fragments list is not filled, so notifyMemberInfoCard finds no info card
       * to bind.
       */
      private fun initMemberLogoutStatus() {
            mBinding?.recyclerView1?.visibility = View.GONE
            mBinding?.pager?.let { viewPager ->
                  viewPager.adapter = SimplePagerAdapter(
                        childFragmentManager,
                        listOf(
                              MemberLogoutStatusFragment()
                        )
                  )
            }
      }

      /**
       * Guarded so repeated notifyMemberInfo calls do not rebuild tabs and pages.
       */
      private fun initMoments() {
            if (hasInitMoment) return
            hasInitMoment = true

            mBinding?.recyclerView1?.visibility = View.VISIBLE
            // The moments page comes from the router and is null when the route does not produce a
            // Fragment; in that case only the profile-card tab exists.
            val momentFragment = Router2.build3("route://noclick/moment/moment_fragment")
                  .addParameter("target_id", mMemberId)
                  .addParameter("create_momentbtn_visible", false)
                  .addParameter("member_detail_moment", true).execute() as? Fragment
            val ralrirelFriendFragment =
                  Router2.build3("route://moment/ralrirel_friend_fragment").addParameter("target_id", mMemberId)
                        .addParameter("intimacy_num", mTargetMember?.intimacy_score).addParameter("target_member", mTargetMember)
                        .addParameter("from",fromPage)
                        .execute() as? Fragment
            var adapter: UikitListTabAdapter? = null
            val UIkitTabItems = arrayListOf<UikitTabItem>()
            // Pages and tab items are added in step, so a tab index always equals the pager index:
            // 0 is the profile card, and 1 is moments when present.
            fragments.clear()
            fragments.add(MemberOtherInfoCardFragment())
            UIkitTabItems.add(UikitTabItem().apply {
                  name = "资料卡"
                  tab_selected = true
            })
            momentFragment?.let {
                  fragments.add(it)
                  UIkitTabItems.add(UikitTabItem().apply {
                        name = "动态"
                        tab_selected = false
                  })
            }

            // Without a context the adapter is null, so the tab strip stays empty while the pager
            // still gets its pages.
            adapter = context?.let { UikitListTabAdapter(it, UIkitTabItems) }
            mBinding?.recyclerView1?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mBinding?.recyclerView1?.adapter = adapter
            // Tab clicks move the pager, and onPageSelected calls selectTab back, which keeps the
            // two in sync in both directions.
            adapter?.setOnTabSelectedListener { index: Int, item: UikitTabItem? ->
                  mBinding?.pager?.setCurrentItem(index)
            }
            mBinding?.pager?.let { viewPager ->
                  viewPager.adapter = SimplePagerAdapter(
                        childFragmentManager,
                        fragments
                  )
            }
            // Jumps without animation. The page-change listener is added after this call, so the
            // initial jump does not fire onPageSelected and mPosition stays 0.
            mBinding?.pager?.setCurrentItem(initTabIndex, false)
            // Only onPageSelected has work; the scroll callbacks are required by the interface.
            mBinding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                  override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                  }

                  override fun onPageSelected(position: Int) {
                        mPosition = position
                        // Page 0 and the user's own profile always hide frameLayout6. Other pages
                        // go through updateIntimacyScore, which shows it only on page 1 with a
                        // mutual follow.
                        if (position == 0) {
                              mBinding?.frameLayout6?.visibility = View.GONE
                        } else {
                              if (mTargetMember?.id == mCurrentMember?.id) {
                                    mBinding?.frameLayout6?.visibility = View.GONE
                              } else {

                                    updateIntimacyScore()
                              }

                        }

                        // An analytics click event is sent only when the moments page (index 1)
                        // becomes selected.
                        if (position == 1) {
                              ServiceLocator.getService(MomentTracker::class.java)?.track(TrackEvent("app_click").apply {
                                    put("\$title", "personal_page")
                                    put("\$element_content", "intimate_wall")
                              })
                        }
                        (mBinding?.recyclerView1?.adapter as? UikitListTabAdapter)?.selectTab(position)
                  }

                  override fun onPageScrollStateChanged(i: Int) {
                  }
            })
            // The intimacy panel is set up only on other members' pages: its score is rendered and
            // tapping it opens the close-friend web page through a NoDoubleClickListener.
            if (mTargetMember?.id != mCurrentMember?.id) {
                  updateIntimacyScore()
                  mBinding?.linearLayout7?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                              gotoRalrirelFriendDetailPage()
                        }

                  })
                  mBinding?.imageView3?.setOnClickListener { initMoments() }
            }
      }


    /**
     * Sets up chrome that does not depend on member data: the toolbar under the status bar, the
     * pager's bottom margin, and a toolbar that fades in as the app bar collapses.
     */
    private fun initView() {
        setOnBackListener(ResetStateAction)
        mBinding?.let {
            context?.let { ctx ->
                var statusBarHeight = ScreenUtils.getStatusBarHeight(ctx)
                // Falls back to 24dp when ScreenUtils reports no status bar height.
                if (statusBarHeight <= 0) {
                    statusBarHeight = dp2pxInt(24)
                }
                it.toolbar.setPadding(0, statusBarHeight, 0, 0)
                var params = it.pager.layoutParams as? ViewGroup.MarginLayoutParams
                // Leaves 84dp under the pager on other members' pages and none on the user's own
                // page.
                if (mMemberId != UserSession.getMemberId()) {
                    params?.setMargins(0, 0, 0, dp2pxInt(84))
                } else {
                    params?.setMargins(0, 0, 0, 0)
                }

                // Reassigning the params makes the pager pick up the new margins.
                if (params != null) {
                    it.pager.layoutParams = params
                }
            }
        }

        MainDispatcher.runOnMain(PostHideFlagAction)
        // Read once per view setup; later ownership checks use this snapshot.
        mCurrentMember = UserSession.getUserInfo().getCurrentMember()
        mBinding?.let { bindings ->
            bindings.appBarLayout?.addOnOffsetChangedListener { appBarLayout, i ->
                if (!this@TtNoClickMemberInfoFragment.isAdded()) {
                    return@addOnOffsetChangedListener
                }
                // The threshold is two fifths of the scroll range, with integer division. For a
                // range of 500 the threshold is 200: an offset of -250 gives the solid toolbar and
                // collapsed icons, while -100 gives alpha 100/200 = 0.5.
                if (Math.abs(i) >= (appBarLayout.totalScrollRange * 2 / 5)) {
                    mBinding?.toolbar?.setBackgroundColor(ResourcesCompat.getColor(this@TtNoClickMemberInfoFragment.resources,   ColorResources.toolbarBackground, getContext()?.theme))
                    mBinding?.textView17?.visibility = View.VISIBLE
                    mBinding?.imageView10?.setImageResource(ImageResources.vipImageCollapsed)
                    mBinding?.imageView12?.setImageResource(ImageResources.wealthImageCollapsed)
                } else {
                    mBinding?.toolbar?.setBackgroundColor(
                        ColorHelper.applyAlpha(
                            ContextCompat.getColor(
                                this@TtNoClickMemberInfoFragment.context as Activity,   ColorResources.toolbarBackground
                            ), (Math.abs((i * 1.0f) / (appBarLayout.totalScrollRange * 2 / 5)))
                        )
                    )

                    // Below the threshold the title text is hidden and the expanded icon variants
                    // are shown.
                    mBinding?.textView17?.visibility = View.GONE
                    mBinding?.imageView10?.setImageResource(ImageResources.vipImageExpanded)
                    mBinding?.imageView12?.setImageResource(ImageResources.wealthImageExpanded)
                }
            }
        }
    }

    /**
     * True only when mMemberId equals the configured official account id. An empty id or a missing
     * config entry gives false.
     */
    private fun isOfficialMember(): Boolean {
        if (mMemberId.isNullOrEmpty()) {
            return false
        }
        var officialId =
            (ConfigManager.getModuleConfigPref()
                .get() as AppConfiguration?)?.official_certification_account?.encrypted_id
        return officialId == mMemberId
    }

    /**
     * 设置用户的头像 & 状态信息
     */
    private fun notifyAvatarAndStatus(member: Member) {
        // Without an svga path the avatar gets 2dp padding and a static border; with one the
        // padding is removed and the animated avatar is shown.
        Logger2.info(TAG, "notifyAvatarAndStatus")
        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, member.brand?.svga_name)
        if (svgaPath.isNullOrEmpty()) {
            mBinding?.avatarView?.setPadding(dp2pxInt(2), dp2pxInt(2))
            mBinding?.avatarView?.setStaticAvatarBorder()
        } else {
            mBinding?.avatarView?.setPadding(dp2pxInt(0), dp2pxInt(0))
        }

        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(member.avatar ?: "", svgaPath)

        // Tapping the avatar opens the big-picture viewer with a single URL, which is "" when the
        // member has no avatar.
        mBinding?.avatarView?.setOnClickListener { v: View? ->
            val placeholderUrls: ArrayList<String?> = arrayListOf(
                member.avatar ?: ""
            )
            NavManager.navigateWithDefaults(
                BigPictureFragment.newInstance(placeholderUrls)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Acts only on "three_p_room" pages of other members, and fetches the combined relation
     * asynchronously before choosing the button.
     */
    internal fun initRelationButton() {
        if (fromPage == "three_p_room") {
            if (mCurrentMember?.id == mMemberId) {
                return
            }

            getAllRelation { mAllRelation ->

                if (mAllRelation != null && mAllRelation.normal_ship == 3) {

                    // 亲密关系,如果是 情侣，亲密，挚友，伴侣，那么久不显示 加玩伴或组CP按钮
                    if (!arrayListOf(
                            1,
                            2,
                            3,
                            4
                        ).contains(mAllRelation.intimacy_ship?.intimacy_relation)
                    ) {
                        mBinding?.stateLayout?.visibility = View.VISIBLE
                        // State 101 shows a disabled "组CP申请通过中" button with a no-op action.
                        if (mAllRelation.state == 101) {
                            //组cp 申请通过待确认
                            showApplyRelationButton(
                                false,
                                "组CP申请通过中",
                                0,
                                NoOpCallback
                            )
                        } else {
                            // Any other state shows an enabled "组CP" button whose action requests
                            // CP gift data.
                            showApplyRelationButton(
                                true,
                                "组CP",
                                0,
                                CpGiftInfoRequest(this)
                            )
                        }

                    } else {
                        mBinding?.stateLayout?.visibility = View.GONE
                    }

                } else {

                    // The relation here is never null, since getAllRelation calls back only with a
                    // body, so the when switches on its state directly.
                    when (mAllRelation?.state) {
                        100 -> {
                            //玩伴有申请通过待确认
                            showApplyRelationButton(
                                false,
                                "好友申请通过中",
                                0,
                                NoOpAction
                            )
                        }

                        // States 110 and the default branch show the same "加玩伴" label but attach
                        // different request actions.
                        110 -> {
                            //申请未处理
                            showApplyRelationButton(
                                true,
                                "加玩伴",
                                0,
                                PlaymateRelationRequest(this)
                            )
                        }

                        else -> {
                            //申请
                            showApplyRelationButton(
                                true,
                                "加玩伴",
                                0,
                                FreePlaymateRelationRequest(this)
                            )

                        }
                    }

                }

            }
        }
    }

    @SensorsDataInstrumented
    private fun onMomentsClicked(view: View?) {
        gotoRalrirelFriendDetailPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Fills the header: new badge, colored nickname, pretty id and numeric ID, age, credit level,
     * official badge, constellation, AI badge, IP area, honor star and signature.
     */
    private fun notifyBaseInfo(member: Member) {
        val m4 = mBinding?.imageView16
        m4?.visibility = if (member.is_meng_new_b()) View.VISIBLE else View.GONE
        mBinding?.gradientTextView?.text = getShowNickname(member)
        // Falls back to a single color of -1 (white as an ARGB int) when the brand gives no
        // nickname colors.
        mBinding?.gradientTextView?.setCustomTextColors(member.brand?.getNickColors()?.toIntArray()
                ?: intArrayOf(-1))
        // On the user's own page a pretty id is shown in addition to the numeric ID. On other
        // pages the pretty id replaces it. The value "0" counts as no pretty id.
        if (UserSession.currentMemberId() == member.id) {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.frameLayout9?.visibility = View.GONE
            } else {
                mBinding?.frameLayout9?.visibility = View.VISIBLE
                mBinding?.plainView?.visibility = View.VISIBLE
                mBinding?.textView11?.text = member.pretty_id.toString()
            }
            mBinding?.textView16?.visibility = View.VISIBLE
            mBinding?.textView16?.text = "ID：${member.member_id}"
        } else {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.frameLayout9?.visibility = View.GONE
                mBinding?.textView16?.visibility = View.VISIBLE
                mBinding?.textView16?.text = "ID：${member.member_id}"
            } else {
                mBinding?.frameLayout9?.visibility = View.VISIBLE
                mBinding?.textView11?.text = member.pretty_id.toString()
                mBinding?.textView16?.visibility = View.GONE
            }
        }
        // Tapping the numeric ID copies member_id and confirms with a toast.
        mBinding?.textView16?.setOnClickListener {
            com.cydanix.ClipboardHelper.copyToClipboard(context, member.member_id.toString())
            "已复制到剪切板".toast()
        }
        mBinding?.textView3?.text = member.age_str
        // Picks the female or male age icon and sets explicit bounds, because setCompoundDrawables
        // draws nothing for a drawable without bounds.
        val drawable = BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, if (member.isFemale) ImageResources.ageFemaleIcon else ImageResources.ageMaleIcon))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mBinding?.textView3?.setCompoundDrawables(drawable, null, null, null)
        // The credit-level name and icon are looked up by credit_level. The label is shown only
        // when a name exists and the config switch is true, and a missing icon falls back to
        // resource 0.
        val mLevelIcon = ScoreLevels.levelNames[member.credit_level]
        if (!mLevelIcon.isNullish() && ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.credit_score_label_visible == true) {
            mBinding?.linearLayout5?.visibility = View.VISIBLE
            mBinding?.textView7?.text = mLevelIcon
            mBinding?.imageView5?.setImageResource(ScoreLevels.levelScores[member.credit_level]
                    ?: 0)
        } else {
            mBinding?.linearLayout5?.visibility = View.GONE
        }
        //官方账号标识
        mBinding?.imageView18?.visibility = if (isOfficialMember()) View.VISIBLE else View.GONE
        // An official member with an empty icon URL leaves frameLayout8 at its previous
        // visibility; non-official members always hide it.
        if (isOfficialMember()) {
            val iconRes = ConfigManager.getModuleConfigPref().get()?.official_certification_account?.img_url
            if (!iconRes.isNullOrEmpty()) {
                mBinding?.frameLayout8?.visibility = View.VISIBLE
                ImageLoader.loadImage(mBinding?.imageView17, iconRes)
                mBinding?.imageView17?.setOnClickListener(OfficialWebClickListener())
            }
        } else {
            mBinding?.frameLayout8?.visibility = View.GONE
        }
        if (member.constellation.isNullOrEmpty()) {
            mBinding?.textView4?.visibility = View.GONE
        } else {
            mBinding?.textView4?.visibility = View.VISIBLE
            mBinding?.textView4?.text = member.constellation.toString()
        }
        // AI members get a badge whose tap shows a notice that the account is virtual.
        if (member.is_ai) {
            mBinding?.imageView1?.visibility = View.VISIBLE
            mBinding?.imageView1?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    v?.let {
                        ToastUtils.show("虚拟伴侣为平台内的虚拟人 非真实用户")
                    }
                }
            })
        } else {
            mBinding?.imageView1?.visibility = View.GONE
        }
        if (member.ip_area.isNullish().not()) {
            mBinding?.textView10?.visibility = View.VISIBLE
            mBinding?.textView10?.text = "IP属地：${member.ip_area}"
        } else {
            mBinding?.textView10?.visibility = View.GONE
        }
        // The honor-star icon is chosen by gender; members without the flag hide it.
        if (member.isHonorStar) {
            mBinding?.imageView7?.visibility = View.VISIBLE
            mBinding?.imageView7?.setImageResource(if (member.isMale) ImageResources.honorStarMaleIcon else ImageResources.honorStarFemaleIcon)
        } else {
            mBinding?.imageView7?.visibility = View.GONE
        }
        // frameLayout11 is hidden on every render.
        mBinding?.frameLayout11?.visibility = View.GONE
        val current = UserSession.getCurrentMember()
        // Visibility depends on the viewer's is_young flag, not the shown member's. An empty
        // pledge falls back to a default greeting.
        mBinding?.textView12?.visibility = if (current.is_young == true) View.GONE else View.VISIBLE
        mBinding?.textView12?.text =
                if (member.love?.pledge.isNullish()) "Hi~新人报道！" else member.love?.pledge
    }

    @SensorsDataInstrumented
    private fun copyMemberIdOnClick(member: Member, view: View) {
        try {
            (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.text =
                member.member_id
            ToastUtils.showText("已复制到粘贴板")
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 亲密度/CP信息部分
     */
    @SuppressLint("SetTextI18n")
    private fun notifyIntimacyInfo(member: Member) {
        // kotlin.run gives the early returns below a label, so return@run leaves only this block.
        kotlin.run {
            if (mBinding == null) return@run
            // Without a CP partner the whole CP section is hidden.
            if (member.cp?.member == null) {
                mBinding?.linearLayout6?.visibility = View.GONE
                return@run
            }
            mBinding?.linearLayout6?.visibility = View.VISIBLE

            mBinding?.imageView8?.let { imageView ->
                ImageLoader.load(imageView, member.cp?.member?.avatar_url, isCircle = true)
            }
            // Shows the score icon when the CP data carries one, and otherwise falls back to the
            // text view.
            if (member.cp?.intimacy_score_icon2.isNullish()) {
                mBinding?.imageView4?.visibility = View.GONE
                mBinding?.textView6?.visibility = View.VISIBLE
            } else {
                mBinding?.imageView4?.let { imageView ->
                    ImageLoader.load(imageView, member.cp?.intimacy_score_icon2)
                }
                mBinding?.imageView4?.visibility = View.VISIBLE
                mBinding?.textView6?.visibility = View.GONE
            }
            if (member.cp?.gift?.icon_url.isNullish()) {
                mBinding?.imageView19?.visibility = View.GONE
            } else {
                mBinding?.imageView19?.run {
                    ImageLoader.load(this, member.cp?.gift?.icon_url)
                    visibility = View.VISIBLE
                }
            }
            mBinding?.linearLayout6?.setOnClickListener(CpSpaceClickListener(member))
        }
    }

    /**
     * 播放进场动效
     */
    private fun notifyMemberEffect(member: Member) {
        // An empty float_id hides the effect layout, if it was ever inflated. Otherwise the layout
        // is inflated once, shown, offset on listed devices, and its video is played from the
        // local file.
        val id = member.float_id

        if (id.isNullOrEmpty()) {
            mMemberEffectLayout?.hide()
        } else {
            if (mMemberEffectLayout == null) {
                val viewStub = mBinding?.takeIf { it.viewStubProxy != null }?.viewStubProxy?.viewStub
                mMemberEffectLayout = inflateFromViewStub(viewStub)
            }
            mMemberEffectLayout?.show()
            mMemberEffectMp4View = mMemberEffectLayout?.findViewById(R.id.gtvv_member_effect)
            setMp4OffsetInSomeOppoDevices(mMemberEffectMp4View)

            val downloader = GiftDownloader.downloaderInstance
            val filePath = FenraRiaUtil.resolveFilePath(
                AppContext.getContext(), downloader.getFenraRiaPath(id.toString())
            )
            // When the file is not on disk yet, a download is started and the method returns
            // without playing; playback happens only on a later call that finds the file.
            if (filePath.isNullOrEmpty()) {
                downloader.downSingleFenraRiaById(id, true)
                return
            } else {
                mMemberEffectMp4View?.show()
            }

            // Runs in lifecycleScope, which is cancelled when the fragment is destroyed. The
            // layout hides itself once the video ends.
            lifecycleScope.launchSafe {
                mMemberEffectMp4View?.setVideoFromUri(
                    AppContext.getContext(), Uri.parse(filePath)
                )

                mMemberEffectMp4View?.setOnVideoEndedListener { mMemberEffectLayout?.hide() }
            }
        }
    }

    /**
     * Renders a full member profile. The order matters: tab setup (initMoments or
     * initMemberLogoutStatus) runs before notifyMemberInfoCard, so the profile-card fragment is
     * already in the list that notifyMemberInfoCard searches.
     */
    fun notifyMemberInfo(member: Member) {
        hideEmptyView()

        mBinding?.appBarLayout?.visibility = View.VISIBLE
        notifyTitleBar(member)
        // The header background is the first picture of the member's friends circle, or a
        // placeholder when there is none.
        notifyTopBackground(member.friends_circle?.pictures?.let { ListUtils.first(it) }?.path)
        notifyBaseInfo(member)
        notifyAvatarAndStatus(member)
        if (member.is_logout) {
            initMemberLogoutStatus()
        } else {
            initMoments()
        }
        notifyState(member)
        // Reads mTargetMember rather than the parameter; on the refreshUIByRelation path the two
        // are the same object.
        updateIntimacyScore() // 亲密分渲染
        notifyIntimacyInfo(member)  // CP信息渲染
        notifyMount(member)    //座驾动画渲染
        notifyMemberEffect(member)       //进场特效渲染
        //荣誉称号
        notifyMemberTitle(member)
        notifyMemberInfoCard(member)

        initRelationButton()
    }

    /**
     * Binds the member into the first profile-card page found. Nothing happens for a null member
     * or when no such page exists, as on logged-out profiles.
     */
    private fun notifyMemberInfoCard(member: Member?) {
        member ?: return
        var memberInfoCardFragment: MemberOtherInfoCardFragment? = null
        for (f in fragments) {
            if (f is MemberOtherInfoCardFragment) {
                memberInfoCardFragment = f
                break
            }
        }
        memberInfoCardFragment?.bindUiWithData(member)
    }

    /**
     * 荣誉称号
     */
    private fun notifyMemberTitle(member: Member?) {
        // An empty decoration URL hides the title image and skips both loading and the click
        // listener.
        if (member?.title?.decorate.isNullOrEmpty()) {
            mBinding?.imageView14?.hide()
            return
        } else {
            mBinding?.imageView14?.show()
        }
        ImageLoader.load(mBinding?.imageView14, member?.title?.decorate)
        mBinding?.imageView14?.setOnClickListener(MemberTitleClickListener(member?.title))
    }

    /**
     * 座驾动画部分
     */
    private fun notifyMount(member: Member) {
        // With a mount gift the video or its fallback image is set up by playMount; otherwise both
        // the image and the video view are hidden.
        mBinding?.let {
            val mountGift = member.cp?.mount
            if (mountGift != null) {
                playMount(mountGift)
            } else {
                it.imageView15.visibility = View.GONE
                it.giftVideoView.visibility = View.GONE
            }
        }
    }

    private fun notifyRelationButtons(relation: Member?) {

        // 如果用户注销了，不展示下面的按钮
        if (relation != null && relation.is_logout) {
            mBinding?.linearLayout8?.visibility = View.GONE
            return
        }
        // mCurrentMember.id == mMemberId -> 当前页面的用户id等于自己的id —> 为自己的个人主页，展示编辑资料
        // relation?.follow_type == 0 -> 展示+ 关注
        // relation?.follow_type == 1 -> 展示已关注
        // relation?.follow_type == 2 -> 展示+ 回关
        // relation?.follow_type == 3 -> 展示相互关注

        if (mCurrentMember?.id == mMemberId) {
            this.mBinding?.linearLayout8?.visibility = View.GONE
            mBinding?.textView1?.text = "邀请好友"
            mBinding?.textView14?.text = "编辑资料"
            mBinding?.frameLayout2?.setOnClickListener {

            }
            mBinding?.frameLayout10?.setOnClickListener {

            }
            return
        } else if (relation?.follow_type == 0) {
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.text = "+ 关注"
            mBinding?.frameLayout5?.visibility = View.VISIBLE
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.follow_type == 1) {
            // 已关注
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.setCompoundDrawables(null, null, null, null)
            mBinding?.textView8?.text = "已关注"
            mBinding?.frameLayout5?.visibility = View.GONE
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.follow_type == 2) {
            // 粉丝
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.text = "+ 回关"
            mBinding?.frameLayout5?.visibility = View.VISIBLE
            mBinding?.frameLayout2?.visibility = View.GONE

        } else if (relation?.follow_type == 3) {
            // 相互关注
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.setCompoundDrawables(null, null, null, null)
            mBinding?.textView8?.text = "相互关注"
            mBinding?.frameLayout5?.visibility = View.GONE
            if (relation?.is_friend != true) mBinding?.frameLayout2?.visibility = View.VISIBLE
            else mBinding?.frameLayout2?.visibility = View.GONE
        }
        mBinding?.frameLayout5?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
            }
        })

        // 展示消息
        mBinding?.textView14?.text = "发消息"

        if (relation?.is_friend == true) {
            // 密友
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.apply_friend_status == 10) {
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.apply_friend_status == 3) {
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)

            // 亲密度达到100时切换背景
            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameHighBg)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameLowBg)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 4) {
            // 同3
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)

            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameHighBg)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameLowBg)
            }

            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 0) {
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)

            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameHighBg)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameLowBg)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 1) {
            // 已申请
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "已申请"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.appliedIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)

            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameHighBg)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameLowBg)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 2) {
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)

            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameHighBg)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameLowBg)
            }

            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else {
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)

            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameHighBg)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.giftFrameLowBg)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }

        }
        mBinding?.linearLayout8?.visibility = View.VISIBLE

    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda18(view: View) {
        Router.build("/moment/close_friend/invite").execute()
        TrackerFacade.trackClick("personal_page", "invite")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda19(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (fragment.fromPage == "recommend_people_list") {
            fragment.fromRecommendPeopleListSendMsg()
        } else {
            Router.build("/member/edit").execute()
            TrackerFacade.trackClick("personal_page", "edit_profile")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda21(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.getMember().is_young == true) {
            showToast("已开启未成年人模式，不能同意贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(2, fragment.mMemberId)
                }
                TrackerFacade.trackPersonalClick("personal_page", "accept_friend", fragment.mMemberId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda23(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.getMember().is_young == true) {
            showToast("已开启未成年人模式，不能申请贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(1, fragment.mMemberId)
                }
                TrackerFacade.trackPersonalClick("personal_page", "add_friend", fragment.mMemberId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda25(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda27(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.getMember().is_young == true) {
            showToast("已开启未成年人模式，不能申请贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(1, fragment.mMemberId)
                }
                TrackerFacade.trackPersonalClick("personal_page", "add_friend", fragment.mMemberId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun notifyRelationButtonsLambda29(fragment: TtNoClickMemberInfoFragment, view: View) {
        if (UserSession.getMember().is_young == true) {
            showToast("已开启未成年人模式，不能申请贴贴")
        } else {
            val mTargetMember: Member? = fragment.mTargetMember
            if (mTargetMember?.intimacy_score ?: 0L < 100L) {
                showToast("亲密度不足，快去和ta互动提升亲密度吧～")
            } else {
                val mInfoViewModel = fragment.mInfoViewModel
                if (mInfoViewModel != null) {
                    mInfoViewModel.applyFriend(1, fragment.mMemberId)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Other members' pages get a click listener. The user's own page shows the button but installs
     * no listener.
     */
    private fun notifySayHi(id: ChatId?) {
        if (this.hideSayHi) {
            mBinding?.frameLayout10?.setVisibility(View.GONE)
            return
        }
        mBinding?.frameLayout10?.setVisibility(View.VISIBLE)
        val mCurrentMember: Member? = this.mCurrentMember
        if (mCurrentMember?.id != mMemberId) {
            mBinding?.frameLayout10?.setOnClickListener { view ->
                TrackerFacade.trackPersonalClick("personal_page", "send_message", mMemberId)
                // Routes in priority order: from a conversation it just goes back; from the
                // recommend list it asks for a room chat id; a known conversation id opens that
                // chat; world_feed opens the chat by target id; otherwise it fetches a chat id,
                // which comes back through chatIdLiveData.
                if (fromPage == "conversation") {
                    NavManager.goBack()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                if (fromPage == "recommend_people_list") {
                    fromRecommendPeopleListSendMsg()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                if (!isNullish(id?.conversation_id)) {
                    Router.build("/msg/conversation_detail")
                        .withParameter("conversation_id", id?.conversation_id)
                        .execute()
                } else if (fromPage == "world_feed") {
                    Router.build("/msg/conversation_detail")
                        .withParameter("conversation_id", id?.conversation_id)
                        .withParameter("from_page", fromPage)
                        .withParameter("target_id", mMemberId)
                        .execute()
                } else {
                    mInfoViewModel?.fetchChatId(mMemberId, source)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun notifyState(member: Member) {
        val icon = member?.current_state?.icon
        if (!TextUtils.isEmpty(icon)) {
            mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
            mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
            mBinding?.linearLayout10?.setBackground(drawableBg(member))
            ImageLoader.load(mBinding?.imageView20, member?.current_state?.icon)
            mBinding?.textView15?.setText(member?.current_state?.name)
            mBinding?.textView15?.setTextColor(-1)
        } else {
            if (!TextUtils.isEmpty(member?.id) && member?.id == this.mCurrentMember?.id) {
                mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
                mBinding?.linearLayout10?.setVisibility(View.VISIBLE)
                mBinding?.linearLayout10?.setBackgroundResource(ImageResources.stateBackground)
                mBinding?.imageView20?.setImageResource(ImageResources.stateIcon)
                mBinding?.textView15?.setText("在干嘛")
                mBinding?.textView15?.setTextColor(-1)
            } else {
                mBinding?.linearLayout10?.setVisibility(View.GONE)
            }
        }
        // The state panel ends up hidden whichever branch ran above.
        mBinding?.linearLayout10?.setVisibility(View.GONE)
        // Only a tap on the user's own state opens the publish-status page and sends the click
        // event; taps on other members' state are only auto-tracked.
        mBinding?.linearLayout10?.setOnClickListener { view ->
            if (!TextUtils.isEmpty(member.id)) {
                if (member.id == mCurrentMember?.id) {
                    Router.build("/moment/publish_status")
                        .withParameter("common_refer_page", "personal_homepage")
                        .execute()

                    val event = AnalyticsEvent("app_click")
                        .put("\$title", "personal_page")
                        .put("\$element_content", "status")
                    val tracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
                    tracker?.track(event)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * The collapsed-toolbar title uses the same nickname rule as the header. The menu icon is
     * hidden on the user's own page, by comparing against the session user id.
     */
    private fun notifyTitleBar(member: Member) {
        mBinding?.textView17?.text = getShowNickname(member)
        if (member.id == UserSession.getUserId()) mBinding?.imageView12?.visibility = View.GONE
    }

    /**
     * Needs both a context and a binding. A nullish URL loads the placeholder resource instead of
     * a remote image.
     */
    private fun notifyTopBackground(bgUrl: String?) {
        context ?: return
        mBinding ?: return
        mBinding?.imageView9?.visibility = View.VISIBLE
        if (isNullish(bgUrl)) ImageLoader.loadResource(mBinding?.imageView11, ImageResources.GIFT_PLACEHOLDER)
        else ImageLoader.loadImage(mBinding?.imageView11, bgUrl ?: "")
    }

    /**
     * Items are added in a fixed order: dissolve intimacy, dissolve close friend, unfollow, block
     * or unblock (only once a relation is known), and report, which is always last and
     * highlighted. For a mutual follow with relation code 2 who is not a friend and not blocked,
     * the list is ["解除闺蜜关系", "取消关注", "拉黑", "举报"] with highlight index 3.
     */
    private fun openPopupMenu(view: View) {
        val menus = mutableListOf<String>()
        val intimacyLevel = mTargetMember?.intimacy_relation ?: 0
        val intimacyLevelText = getIntimacyType(intimacyLevel)
        if (!mTargetMember?.member_id.isNullOrEmpty() && !StringUtils4.isEmpty(intimacyLevelText)) menus.add("解除${intimacyLevelText}关系")
        if (mTargetMember?.is_friend == true || mTargetMember?.apply_friend_status == 10) menus.add("解除密友")
        if (mTargetMember?.follow_type == 1 || mTargetMember?.follow_type == 3) menus.add("取消关注")
        mMemberRelation?.let {
            menus.add(if (it.is_black == true) "解除拉黑" else "拉黑")
        }
        menus.add("举报")
        val dialog = UikitBottomMenuDialog(
            list = menus,
            highLightIndex = menus.indexOf("举报"),
            onMenuClick = MemberMenuClickHandler(intimacyLevelText, intimacyLevel, this)
        )
        NavManager.showDialog(dialog)
    }

    /**
     * Resets the video view (muted, stopped, no looping) before deciding what to play, so a
     * previous mount video does not keep running.
     */
    private fun playMount(gift: Gift) {
        mBinding?.run {
            giftVideoView.mute()
            giftVideoView.visibility = View.VISIBLE
            giftVideoView.stop()
            giftVideoView.setLooping(false)
            val downloader = GiftDownloader
            val fenraRiaPath = downloader.downloaderInstance.getFenraRiaPath("${gift.id}")
            val giftPlaybackPath =
                FenraRiaUtil.resolveFilePath(Globals.AppContext.getContext(), fenraRiaPath)
            // Playback happens only on a later call after the download finishes.
            if (isNullish(giftPlaybackPath)) {
                // Resource not downloaded yet: show the static image and fetch it
                giftVideoView.visibility = View.GONE
                imageView15.visibility = View.VISIBLE
                downloader.downloaderInstance.downSingleFenraRiaById("${gift.id}", true)
            } else {
                lifecycleScope.launchSafe { playMountVideo(this@run, giftPlaybackPath) }
            }
        }
    }

    /**
     * is_black is checked before is_be_black, so blocking by the user takes precedence in the
     * message. With no block, the stored member and chat id are re-rendered; a member that has not
     * arrived yet is skipped.
     */
    private fun refreshUIByRelation() {
        val blackMe = (mMemberRelation?.is_black ?: false)
        val suggestMe = (mMemberRelation?.is_be_black ?: false)
        val blackText = when {
            blackMe -> "您已将对方拉黑"
            suggestMe -> "对方设置了隐私权限"
            else -> ""
        }
        if (!isNullish(blackText)) {
            // Uses EMPTY_ICON and EmptyAction, whereas the relation observer's blocked view uses
            // emptyBlockedImage and an empty lambda.
            showEmptyView(
                iconId = ImageResources.EMPTY_ICON,
                title = blackText,
                subTitle = "无法查看更多信息",
                actionText = "",
                action = EmptyAction
            )
        } else {
            mTargetMember?.run { notifyMemberInfo(this) }
            mChatId?.run { notifySayHi(this) }
        }
    }

    /**
     * Issues three independent requests whose results arrive through the LiveData observers. The
     * chat id is skipped on the user's own page.
     */
    internal fun requestData() {
        mInfoViewModel?.run {
            checkRelation(mMemberId)
            fetchMemberInfo(mMemberId, "member")
            if (UserSession.getUserId() != mMemberId) fetchNormalChatId(mMemberId)
        }
    }

    // Shifts the view by 16dp on device models listed in the AB switch config
    private fun setMp4OffsetInSomeOppoDevices(view: View?) {
        val myPhoneModel = Build.MODEL
        Logger2.info(
            TAG,
            "setMp4OffsetInSomeOppoDevices::model:" + myPhoneModel
        )
        // The Elvis return leaves the view unchanged when the config or its device list is
        // missing.
        val needUpdateDevices = ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4?.contains(myPhoneModel) ?: return
        Logger2.info(
            TAG,
            "setMp4OffsetInSomeOppoDevices::isNeed:" + needUpdateDevices + ",list=" +
                    ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4
        )
        if (needUpdateDevices) {
            val layoutParams: ViewGroup.LayoutParams? = view?.getLayoutParams()
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginEnd = -dp2pxInt(16)
            view?.setLayoutParams(params)
        }
    }

    /**
     * enableClick only changes the colors; the click listener is installed in both states, so a
     * disabled button relies on its action doing nothing. The coin badge shows only for a positive
     * coin.
     */
    private fun showApplyRelationButton(enableClick: Boolean, title: String, coin: Int, action: () -> Unit) {
        mBinding?.stateLayout?.visibility = View.VISIBLE
        if (enableClick) {
            // The disabled variant uses the same hue with an 80 hex alpha prefix, which makes it
            // about half opaque.
            mBinding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#F778A7"))
            mBinding?.stateLayout?.setPressedBackgroundColor(Color.parseColor("#F778A7"))
        } else {
            mBinding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#80F778A7"))
            mBinding?.stateLayout?.setPressedBackgroundColor(Color.parseColor("#80F778A7"))
        }
        mBinding?.textView2?.text = title
        if (coin > 0) {
            mBinding?.imageView6?.visibility = View.VISIBLE
            mBinding?.textView5?.visibility = View.VISIBLE
            mBinding?.textView5?.text = coin.toString()
        } else {
            mBinding?.imageView6?.visibility = View.GONE
            mBinding?.textView5?.visibility = View.GONE
        }
        mBinding?.stateLayout?.setOnClickListener(ApplyRelationClickListener(action))
    }

    /**
     * Hides the app bar and shows the empty container; the empty view's own back and menu icons
     * are rewired on each call.
     */
    private fun showEmptyView(
        iconId: Int = 0,
        title: String = "",
        subTitle: String = "",
        actionText: String = "",
        action: (() -> Unit)? = null
    ) {
        mBinding?.linearLayout1?.visibility = View.VISIBLE
        mBinding?.appBarLayout?.visibility = View.GONE
        mBinding?.imageView2?.setOnClickListener { NavManager.popBackStack() }
        mBinding?.imageView13?.setOnClickListener { openPopupMenu(it) }
        mBinding?.emptyView?.showEmptyView(iconId, title, subTitle, actionText, action)
    }

    /**
     * While the user has blocked this member, a hint dialog is shown and the builder receives the
     * callback; otherwise the callback runs at once.
     */
    internal fun showHasBlackFollowDialogTip(callback: () -> Unit) {
        val isBlackStatus = mMemberRelation?.is_black ?: false
        if (isBlackStatus) {
            NavManager.showDialog(
                HintDialogFactory.createTextHintDialog(init = BlacklistHintDialogBuilder(callback))
            )
        } else {
            callback()
        }
    }

    /**
     * A score of 120, for example, shows "120" with the high-level background and image, while 40
     * gets the low-level ones. A negative score leaves the text and images untouched. frameLayout6
     * shows only on page 1 with a mutual follow, and imageView3 hides once any intimacy relation
     * exists.
     */
    private fun updateIntimacyScore() {
        val score = mTargetMember?.intimacy_score ?: 0L
        if (score >= 0) {
            mBinding?.textView9?.text = score.toString()
            // 亲密度低于100显示低等级背景和图标，否则显示高等级背景和图标
            if (score < 100) {
                mBinding?.linearLayout7?.setBackgroundResource(ImageResources.comeFrom)
                mBinding?.imageView3?.setImageResource(ImageResources.lowLevelImage)
            } else {
                mBinding?.linearLayout7?.setBackgroundResource(ImageResources.highLevelBg)
                mBinding?.imageView3?.setImageResource(ImageResources.highLevelImage)
            }
        }
        if (mPosition == 1 && mTargetMember?.follow_type == 3) {
            mBinding?.frameLayout6?.visibility = View.VISIBLE
        } else {
            mBinding?.frameLayout6?.visibility = View.GONE
        }
        if ((mTargetMember?.intimacy_relation ?: 0) > 0) {
            mBinding?.imageView3?.visibility = View.GONE
        } else {
            mBinding?.imageView3?.visibility = View.VISIBLE
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * fromPage must already be set here, since "moment_detail" switches the page to immersive mode
     * with dark status and navigation bars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "member_info_page")
        Router2.attach(this)
        if (fromPage == "moment_detail") {
            setImmersive(true)
            setLightStatus(false)
            setLightNavbar(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration happens on every onCreateView, while unregistering happens once in
        // onDestroy.
        EventBus.register(this)
        if (mInfoViewModel == null) {
            mInfoViewModel = ViewModelProvider(this).get(MemberInfoViewModel::class.java)
        }
        // First creation inflates, sets up and requests data. Later view creations reuse the
        // binding and only reapply the avatar, so they send no new requests.
        if (mBinding == null) {
            mBinding = FragmentMemberInfoTtNoclickBinding.inflate(inflater, container, false)
            initView()
            initClickListeners()
            requestData()
        } else {
            mTargetMember?.let {
                notifyAvatarAndStatus(it)
            }
        }
        // Runs on every view creation so the observers bind to the current viewLifecycleOwner.
        addDataObserver()
        return mBinding?.root
    }

    /**
     * Posts the target member and fromPage before unregistering from the bus, then releases both
     * video views and cancels mainScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        "onReceiveIMSecondRecommendEvent, fromPage =$fromPage"
        EventBus.post(DialogEvent(member = mTargetMember, fromPage = fromPage))
        EventBus.unregister(this)
        mBinding?.apply {
            giftVideoView.release()
            mMemberEffectMp4View?.release()
        }
        mainScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag set by refreshMemberRelation, re-checking only the relation.
        if (mNeedRefreshRelation) {
            mInfoViewModel?.checkRelation(mMemberId)
            mNeedRefreshRelation = false
        }
        TrackerFacade.trackPageView("personal_homepage", UserSession.isLoggedIn())
        // On resumes after the first, the user's own profile is refetched in full; other members'
        // pages are not.
        if (!isFirst) {
            val currentMemberId = mCurrentMember?.id
            val targetMemberId = mMemberId
            if (currentMemberId == targetMemberId) {
                requestData()
            }
        }
        // The profile tags are fetched on every resume, including the first.
        mInfoViewModel?.fetchMemberProfile(mMemberId)
        isFirst = false
    }

    /**
     * Only records that the relation is stale; the recheck waits for the next onResume.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberRelation(event: LoginRecordConfig) {
        mNeedRefreshRelation = true
    }

    /**
     * Serves pages from a fixed list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible
     * page in the RESUMED state.
     */
    class SimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val TAG = SimplePagerAdapter::class.java.simpleName
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * The pager passes page objects here and they are matched against each fragment, so a page
         * absent from the list keeps POSITION_UNCHANGED rather than being removed.
         */
        override fun getItemPosition(`object`: Any): Int {
            // For a list [A, B], page B maps to 1.
            return fragments.firstOrNull { it == `object` }
                ?.let { fragments.indexOf(it) } ?: POSITION_UNCHANGED
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The title is the page class's simple name.
            return fragments[position].javaClass.simpleName
        }

        /**
         * FragmentPagerAdapter calls this only for positions not already in the FragmentManager,
         * and it returns the list's own instance rather than a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            PayModule2.logger.d(TAG, "getItem :: position = $position")
            return fragments[position]
        }
    }
}
