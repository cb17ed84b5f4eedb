/*
 * Shows the close-friend moments feed and turns every row of server data into an adapter item.
 * getDataObservable builds the first page by zipping the moment list with friend states. Depending
 * on remote config flags and the user's setting, it also zips in recommended users, the friend
 * list and second-degree recommend dialog events. Later pages fetch only moments, using the last
 * moment as the cursor. getItemType then maps each list element to a row type. EventBus
 * subscriptions live from onCreate to onDestroy; they either reload the page or push emoji and
 * state changes into the cached friend-state adapter. Shared fields carry state between loads:
 * lastFirstMoment and isFirst decide when a list refresh event is posted, and isHasCloseFriends
 * drives the empty view.
 */
package com.daltavia.business.moment.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base2.EventBus as EventBusManager
import app.config6.ConfigManager
import app.callback.DataCallback as LoadCallback
import dialogevent.SecondDegreeDialogEmptyEvent
import friendevent.RecommendDialogShownEvent as SecondDegreeDialogShownEvent
import emojievent.ClearEmojiReadCountEvent
import emojievent.EmojiChangedEvent
import momentevent.EmoticonPushEvent as EmojiPushEvent
import momentevent.MomentStatePushEvent as FriendStateChangedEvent
import momentevent.MakeFriendsEvent as MakeFriendEvent
import org.greenrobot.eventbus.Subscribe
import friendevent.CloseRecommendFriendEvent
import friendevent.CommonEvent
import friendevent.IMSecondRecommendEvent
import friendstate.FriendStateHolder
import app.net.request.ApiErrorHandler as HttpErrorHandler
import app.net.request.request
import retrofit2.Response
import app.ui.adapter.AdapterItem as BaseItemType
import app.log4.Logger2
import app.scheduling.MainDispatcher.runOnMain
import app.scheduling.MainDispatcher.initDelayed as runOnMainDelayed
import momentevent.CloseFriendNewMomentEvent as CloseFriendMomentEvent
import momentevent.CloseFriendNotifyEvent
import app.moment.event.MomentActionEvent
import io.reactivex.Observable
import router.Router
import io.reactivex.schedulers.Schedulers
import app.storage4.KvStoreManager
import app.analytics.EventTracker
import lorvotra.rx.ObserveOnMainTransformer as SchedulerTransformer
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.DialogEventBean
import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.ui.adapter.FriendRecommendListType
import com.daltavia.business.moment.ui.adapter.FriendsTopNotifyType
import com.daltavia.business.moment.ui.adapter.FriendsEmptyType
import com.daltavia.business.moment.ui.adapter.MomentAdapter
import com.daltavia.business.moment.ui.adapter.FriendStateGroupAdapter
import com.daltavia.business.moment.ui.adapter.WidgetActionListener
import com.daltavia.business.moment.ui.adapter.FriendStateListAdapter2
import com.daltavia.business.moment.ui.dialog.RecommendFriendTipDialog
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.CloseFriendMomentEmptyView
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.feature.moment.common.bean.FriendEmptyBean
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.FriendNotifyBean
import com.daltavia.feature.moment.common.bean.FriendState
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import com.daltavia.feature.moment.common.bean.RecommendUserBean
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog
import com.daltavia.feature.moment.friend.ui.dialog.ReceiveRecommendApplyDialog
import com.daltavia.feature.moment.friend.ui.dialog.RecommendFriendToOtherDialog
import com.daltavia.mvvm.ViewModelObserver
import org.greenrobot.eventbus.ThreadMode

/**
 * Passes itself as the listener to FriendRecommendListType and MomentAdapter, so onShowTip,
 * onDeleteMoment and the other overrides below are called back from those rows.
 */
class NewCloseFriendMomentListFragment : BaseMomentFragment(), WidgetActionListener {
    /**
     * Runtime class's simple name, used as the log tag.
     */
    private val TAG = this::class.java.simpleName
    override var pageStat: String = "page_close_friend_list"
    /**
     * First moment of the most recent first-page response, compared with the next response's first
     * moment to decide whether to post the refresh event.
     */
    private var lastFirstMoment: Moment? = null
    /**
     * Stays true until the first successful first-page moment response, which always posts the
     * refresh event once.
     */
    private var isFirst: Boolean = true
    /**
     * Read once in onCreate. It picks getFriendEmojiStates over getFriendStates and
     * FriendStateListAdapter2 over FriendStateGroupAdapter.
     */
    private var isABEmojiInteract: Boolean = false
    /**
     * Holds the row created by the latest getItemType call for a recommend group, so onDestroy can
     * unregister it; handleRecommendResponse nulls it on every zipped load.
     */
    private var mFriendRecommendListType: FriendRecommendListType? = null
    /**
     * Created once by getItemType and reused after that; the emoji, state and read-count events
     * and the online-state refresh all act on this one instance.
     */
    private var mFriendEmojiType: FriendStateListAdapter2? = null
    /**
     * Non-emoji counterpart of mFriendEmojiType, likewise created once and then fed new states.
     */
    private var mFriendStateType: FriendStateGroupAdapter? = null
    /**
     * Added lazily to the root view by checkEmptyData on its first call, then only shown, hidden
     * and rebound.
     */
    private var closeFriendsEmptyView: CloseFriendMomentEmptyView? = null
    /**
     * Set to friend_nums > 0 after each successful moment page, and passed to the empty view so it
     * can tell "no friends" apart from "no moments".
     */
    var isHasCloseFriends: Boolean = false
    /**
     * Created on the first onShowTip and reused for later calls.
     */
    private var mRecommendFriendTipDialog: RecommendFriendTipDialog? = null

    override fun getDotPage(): String {
        return "blog_recom"
    }

    override fun getSensorTitle(): String {
        return "friends_moment"
    }

    /**
     * EventBus registration here is paired with the unregister in onDestroy, so subscriptions live
     * for the whole fragment lifetime, not only while visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        // model is later passed to every MomentAdapter built in getItemType.
        model = MomentCardView.MomentCardMode.CLOSE_FRIEND_MOMENT
        NetPageUtil.observePage(this, "main_intimate_page")
        // Evaluated only here, so a config change takes effect only when the fragment is
        // recreated; a missing config or switch counts as off.
        isABEmojiInteract =
            ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_emoji_interact?.is_switch_on == true
    }

    override fun onAddWidget(from: Int) {

    }

    /**
     * Reads the item at position before the super call runs and hands it to
     * resetTopDateWhenDelete; a non-Moment item at that position gives null.
     */
    override fun onDeleteMoment(moment: Moment, position: Int) {
        var lastMoment: Moment? = null
        if (position >= 0 && position <= (page?.getAdapter()?.itemCount ?: 0)) {
            lastMoment = page?.getDataList()?.get(position) as? Moment
        }
        resetTopDateWhenDelete(lastMoment, position)
        super.onDeleteMoment(moment, position)
    }

    /**
     * Removes the row and redraws the whole adapter, then rechecks emptiness with no message so
     * the empty view can appear once the last row is gone.
     */
    override fun onDelete(position: Int) {
        StringBuilder().append("onDelete , position = ").append(position)
        page?.removeItemAt(position)
        page?.getAdapter()?.notifyDataSetChanged()
        checkEmptyData("", page?.getDataList())
    }

    /**
     * Drops every recommend group row, meaning any non-empty list item whose first element is a
     * Member or a FriendNotifyBean, as handleRecommendResponse and handleMomentResponse build it.
     * Example: [friend states, recommend group, m1, m2] becomes [friend states, m1, m2]. filterNot
     * returns a new list, so clearing the page's list before re-adding keeps the filtered items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeRecommendFriendEvent(event: CloseRecommendFriendEvent?) {
        page?.let { page ->
            val newList = page.getDataList()
                ?.filterNot { it is List<*> && it.isNotEmpty() && (it.first() is Member || it.first() is FriendNotifyBean) }
            newList?.let {
                // When filtering would leave nothing, the page list is left as it was, recommend
                // group included.
                if (it.isEmpty()) return@let
                page.getDataList()?.clear()
                page.getAdapter()?.addDataItems(it, false)
            }
        }
        page?.getAdapter()?.notifyDataSetChanged()
        checkEmptyData("", page?.getDataList())

    }

    /**
     * Runs on every resume: three router actions, a fresh online-state query for both friend-state
     * adapters, and a full redraw of the list.
     */
    override fun onResume() {
        super.onResume()
        Router.build("/widget/sensor/install").navigate()
        Router.build("/moment/check_compose_dialog").navigate()
        Router.build("/moment/show_update_widget_guide_by_config")
            .withParam("title", "friends_moment")
            .navigate()
        refreshTogetherPlayState()
        mView?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * refreshTogetherPlayState skips adapters that are still null, so it only has effect once
     * getItemType has built the friend-state row; the query runs 200 ms after the first page
     * completes.
     */
    override fun onFirstPageLoadComplete() {
        runOnMainDelayed(200L) {
            refreshTogetherPlayState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            EventTracker.reportPermissions(it)
        }
    }

    /**
     * Both flags are assigned before the super call, so any use of them during base setup sees
     * these values.
     */
    override fun initView() {
        jumpTopButtonVisible = false
        isMomentType = true
        super.initView()
    }

    /**
     * Only the emoji adapter gets these. When isABEmojiInteract is false that adapter is never
     * created and the event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEmojiPush(event: EmojiPushEvent?) {
        Log.i(TAG, "onClickEmojiPush receive, this:${hashCode()}")
        mFriendEmojiType?.onEmojiChanged(event?.data)
    }

    /**
     * A new close-friend moment reloads the whole feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCloseFriendMoment(event: CloseFriendMomentEvent?) {
        refreshData()
    }

    /**
     * This overload and the CommonEvent one share a name; EventBus picks the handler by event
     * class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMakeFriend(event: MakeFriendEvent?) {
        refreshData()
    }

    /**
     * Push-originated events re-fetch the dialog events for the given jump id. Otherwise, events
     * coming back from a dialog opened by this fragment (from_page is set in
     * handleSingleSecondDegreeDialog) move the dialog queue on, unless the member's
     * apply_friend_status is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIMSecondRecommendEvent(imRecommendEvent: IMSecondRecommendEvent?) {
        Log.i(TAG, "onReceiveIMSecondRecommendEvent, type = ${imRecommendEvent?.getType()}")
        if (imRecommendEvent?.getType() == "notify_from_push") {
            refreshSecondDegreeDialog(imRecommendEvent.getJumpId())
        } else if (imRecommendEvent?.getFromPage() == NewCloseFriendMomentListFragment::class.java.simpleName) {
            if (imRecommendEvent?.getMember()?.apply_friend_status != 1) {
                DialogQueueManager.showNext()
            }
        }

    }

    /**
     * Every CommonEvent reloads, whatever its content. That includes the one handleMomentResponse
     * posts; the reload then sees the same first moment and posts nothing more, so this settles
     * after one extra refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMakeFriend(event: CommonEvent?) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveClearEmojiReadCount(event: ClearEmojiReadCountEvent?) {
        Log.i(TAG, "onReceiveClearEmojiReadCount receive, this:${hashCode()}")
        mFriendEmojiType?.markReadByUid(event?.data)
    }

    /**
     * Forwarded only to the emoji adapter, as with the emoji events above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStateChanged(event: FriendStateChangedEvent?) {
        mFriendEmojiType?.onStateChanged(event?.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEmojiChanged(event: EmojiChangedEvent?) {
        Logger2.debug(
            TAG,
            "onReceiveEmojiChanged: ${event?.data?.emoticon_id}"
        )
        mFriendEmojiType?.onEmojiChanged(event?.data)
    }

    /**
     * Queries the "intimate_room" online state separately for each adapter that exists, with that
     * adapter's own uid list. Only a success callback is supplied, and the result goes back to the
     * adapter that supplied the uids.
     */
    private fun refreshTogetherPlayState() {
        if (mFriendEmojiType != null) {
            val call = ApiClient.getDefaultService(ApiService::class.java)
                .queryMemberOnlineState("intimate_room", mFriendEmojiType?.getUids())
            call.request {
                onSuccess { _, list ->
                    mFriendEmojiType?.updateMemberStates(list)
                }
            }
        }

        if (mFriendStateType != null) {
            val call = ApiClient.getDefaultService(ApiService::class.java)
                .queryMemberOnlineState("intimate_room", mFriendStateType?.getFriendUids())
            call.request {
                onSuccess { _, list ->
                    mFriendStateType?.updateMemberStates(list)
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: friend-state list, empty placeholder, recommend group (only
     * when a_scroll is on, re-read on each call), top notice, then moments with content_category
     * 1; everything else goes to super. A list starting with Member while a_scroll is off
     * therefore falls through to super.
     */
    override fun getItemType(context: Context, data: Any?, position: Int): BaseItemType<*, out RecyclerView.ViewHolder>? {
        StringBuilder().append("getItemType, data is into ...data =").append(data).append(",")

        // The whole friend-state list handleFriendStateResponse added becomes one row. The adapter
        // is built from the first data seen and only updated afterwards, so later states reuse the
        // same instance.
        if (data is List<*> && data.isNotEmpty() && data.first() is FriendState) {
            Log.i(TAG, "FriendStateListEmojiType getItemType")
            return if (isABEmojiInteract) {
                if (mFriendEmojiType == null) {
                    mFriendEmojiType = FriendStateListAdapter2(
                        context,
                        data as MutableList<FriendState>?
                    )
                }
                mFriendEmojiType?.updateFriendStates(data as MutableList<FriendState>?)
                mFriendEmojiType
            } else {
                if (mFriendStateType == null) {
                    mFriendStateType =
                        FriendStateGroupAdapter(
                            context,
                            data as MutableList<FriendState>?
                        )
                }
                mFriendStateType?.setFriendStates(data as MutableList<FriendState>?)
                mFriendStateType
            }
        }

        if (data is FriendEmptyBean) {
            return FriendsEmptyType(context, data) {
                EventTracker.reportAppClick("friends_moment", "invite")
                Router.build("/moment/close_friend/invite").navigate()
            }
        }

        val isOpenRecommend =
            ConfigManager.getModuleConfigPref()
                .get()?.recommend_function?.a_scroll == true

        // A group gets a FriendNotifyBean first when handleMomentResponse inserts a notice at
        // index 0, hence both checks. A new row is made on every call, and only the latest is kept
        // for unregistering.
        if (isOpenRecommend && data is List<*> && data.isNotEmpty() && (data.first() is Member || data.first() is FriendNotifyBean)) {
            val user = data as ArrayList<BaseBean>
            mFriendRecommendListType = FriendRecommendListType(context, user, this, true)
            return mFriendRecommendListType
        } else if (data is FriendNotifyBean) {
            // A stand-alone notice row, which appears when no recommend group took it. Its
            // secondary action removes the row (position -1 when none is given), redraws, rechecks
            // emptiness and announces the dismissal.
            return FriendsTopNotifyType(context, data, object : FriendsTopNotifyType.Listener {
                override fun onSecondaryAction(item: FriendNotifyBean?, position: Int?) {
                    page?.removeItemAt(position ?: -1)
                    page?.getAdapter()?.notifyDataSetChanged()
                    checkEmptyData("", page?.getDataList())
                    EventBusManager.post(CloseFriendNotifyEvent())
                }

                override fun onPrimaryAction(item: FriendNotifyBean?, position: Int?) {
                }
            })
        }

        // Moments of other categories fall through to super. videoManagerKey must be non-null when
        // a category-1 moment is bound.
        if (data is Moment) {
            if (data.content_category == 1) {
                return MomentAdapter(
                    context,
                    data,
                    videoManagerKey!!,
                    pageStat,
                    model,
                    mIsSelectMoment,
                    showLikeButton,
                    getSensorTitle(),
                    listener = this
                )
            }
        }

        return super.getItemType(context, data, position)
    }

    /**
     * A refresh or from == 0 resets mPage to 1. On page 1, or when data is not a Moment, the
     * cursor id is "0". Otherwise it is the previous last moment's id; for example, page 2 after
     * moment "m42" requests with "m42".
     */
    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        from: Int,
        data: Any?,
        callback: LoadCallback<Unit>
    ): Observable<out ArrayList<Any>> {
        if (isRefresh || from == 0) {
            mPage = 1
        }
        val id: String = if (mPage == 1 || data == null || data !is Moment) {
            "0"
        } else {
            data.moment_id
        }
        val list = arrayListOf<Any>()
        val recommendArrayList = arrayListOf<Any>()
        val api = ApiClient.getDefaultService(ApiService::class.java)

        val isConfigOpenA =
            ConfigManager.getModuleConfigPref()
                .get()?.recommend_function?.a_scroll

        val isConfigOpenB =
            ConfigManager.getModuleConfigPref()
                .get()?.recommend_function?.b_popup

        // Page 1: when a_scroll is on, getComposeData still checks the user setting before the
        // recommend sources join; when it is off, only b_popup decides the extra sources.
        return if (mPage == 1) {
            if (isConfigOpenA == true) {
                getComposeData(
                    true,
                    isConfigOpenB,
                    api,
                    id,
                    isRefresh,
                    list,
                    recommendArrayList
                )
            } else {
                buildZipObserver(
                    false,
                    isConfigOpenB,
                    api,
                    id,
                    isRefresh,
                    list,
                    recommendArrayList
                )
            }
        } else {
            // Later pages fetch moments only. Friend states, recommendations and notices are only
            // built on page 1.
            api.getMomentList("close_friend", id, "0", mPage, false, "0")
                .map { response ->
                    var msg: String? = null
                    when {
                        response.isSuccessful() -> {
                            if (isRefresh) {
                                EventTracker.reportMomentPull("pull_refresh", "pull_down")
                            } else {
                                EventTracker.reportMomentPull("pull_up")
                            }
                            val body = response.body()
                            if (body != null && body.code == 0) {
                                // Dividers carry across pages. Example: the previous page ended on
                                // day A and the new moments fall on days A, A, B. The first gets
                                // no divider, the second none, the third B. Unlike page 1, no
                                // moment here is marked as top.
                                body.data?.moment_list?.forEachIndexed { i, momentResult ->
                                    if (i == 0) {
                                        // 与上一页最后一条动态的日期不同时显示日期分隔
                                        if (data != null && data is Moment) {
                                            val lastDateStr = CommonUiUtil.formatMonthDay(data.created_at_unix)
                                            val dateStr = CommonUiUtil.formatMonthDay(momentResult.created_at_unix)
                                            if (lastDateStr != dateStr) {
                                                momentResult.divideDateStr = dateStr
                                            }
                                        }
                                    } else if (i > 0) {
                                        val lastDateStr = CommonUiUtil.formatMonthDay(
                                            body.data?.moment_list?.get(i - 1)?.created_at_unix
                                        )
                                        val dateStr = CommonUiUtil.formatMonthDay(momentResult.created_at_unix)
                                        if (lastDateStr != dateStr) {
                                            momentResult.divideDateStr = dateStr
                                        }
                                    }
                                }
                                // Also refreshed on later pages, so the empty view reflects the
                                // latest count.
                                isHasCloseFriends = (body.data?.friend_nums ?: 0) > 0
                                body.data?.moment_list?.let { momentList ->
                                    list.addAll(momentList)
                                }
                            }
                        }
                        else -> {
                            // On HTTP failure list is still empty, so the empty check on the main
                            // thread shows the empty view only if the page holds no rows either. A
                            // successful response with a non-zero code just returns the empty
                            // list.
                            HttpErrorHandler.handleResponse(context, response)
                            msg = "请求失败"
                            runOnMain {
                                checkEmptyData(msg, list)
                            }
                        }
                    }
                    list
                }
        }
    }

    /**
     * Every branch zips the moment list with friend states (emoji or plain by isABEmojiInteract).
     * A adds recommended users and the friend list, and B adds dialog events with jump id 0. Zip
     * emits once every source has emitted, and an error from any source fails the whole load. Each
     * combiner fills the shared list and returns it, with friend states first so they form the top
     * row.
     */
    @SuppressLint("CheckResult")
    private fun buildZipObserver(
        isOpenA: Boolean? = false,
        isOpenB: Boolean? = false,
        api: ApiService,
        lastMomentId: String,
        isRefresh: Boolean,
        list: ArrayList<Any>,
        recommendArrayList: ArrayList<Any>
    ): Observable<out ArrayList<Any>> {
        StringBuilder().append("getDataObservable buildZipObserver isOpenA= ")
            .append(isOpenA).append(",isOpenB = ")
            .append(isOpenB)
        return if (isOpenA == true && isOpenB == true) {
            val getRecommendMoment = api.getMomentList("close_friend", lastMomentId, "0", mPage, false, "0")
            val observableFriendState = if (isABEmojiInteract) {
                api.getFriendEmojiStates()
            } else {
                api.getFriendStates()
            }
            Observable.zip(
                getRecommendMoment,
                observableFriendState,
                api.getRecommendUsers(1),
                api.getFriendList(),
                api.getSecondRecommendPop(0)
            ) { momentResponse, friendStateResponse, recommendResponse, friendResponse, dialogEventResponse ->
                handleFriendStateResponse(friendStateResponse, list)
                // handleRecommendResponse is evaluated as an argument before handleMomentResponse
                // runs. The recommend group is therefore already in list ahead of the moments. The
                // group is passed on only when users were added, so the notice can go inside it.
                handleMomentResponse(
                    momentResponse,
                    if (handleRecommendResponse(recommendResponse, recommendArrayList, list)) recommendArrayList else null,
                    list,
                    isRefresh,
                    friendResponse
                )
                // Dialog events are handled after the list is built, so queued dialogs are
                // independent of the list contents.
                handleSecondDegreeDialogResponse(dialogEventResponse)
                StringBuilder().append("getDataObservable list= ")
                    .append(list.size)
                    .append(", recommendArrayList =")
                    .append(recommendArrayList.size)
                list
            }

        } else if (isOpenA == true) {
            // A without B: same as above minus the dialog events.
            val getRecommendMoment = api.getMomentList("close_friend", lastMomentId, "0", mPage, false, "0")
            val observableFriendState = if (isABEmojiInteract) {
                api.getFriendEmojiStates()
            } else {
                api.getFriendStates()
            }
            Observable.zip(
                getRecommendMoment,
                observableFriendState,
                api.getRecommendUsers(1),
                api.getFriendList()
            ) { momentResponse, friendStateResponse, recommendResponse, friendResponse ->
                handleFriendStateResponse(friendStateResponse, list)
                handleMomentResponse(
                    momentResponse,
                    if (handleRecommendResponse(recommendResponse, recommendArrayList, list)) recommendArrayList else null,
                    list,
                    isRefresh,
                    friendResponse
                )
                StringBuilder().append("getDataObservable list= ")
                    .append(list.size)
                list
            }
        } else if (isOpenB == true) {
            // B without A: no recommend group, so any notice is added to list itself, above the
            // moments.
            val getRecommendMoment = api.getMomentList("close_friend", lastMomentId, "0", mPage, false, "0")
            val observableFriendState = if (isABEmojiInteract) {
                api.getFriendEmojiStates()
            } else {
                api.getFriendStates()
            }
            Observable.zip(
                getRecommendMoment,
                observableFriendState,
                api.getSecondRecommendPop(0)
            ) { momentResponse, friendStateResponse, dialogEventResponse ->
                handleFriendStateResponse(friendStateResponse, list)
                handleMomentResponse(momentResponse, null, list, isRefresh)
                handleSecondDegreeDialogResponse(dialogEventResponse)
                StringBuilder().append("getDataObservable list= ")
                    .append(list.size)
                list
            }
        } else {
            // Neither flag: moments and friend states only.
            val getRecommendMoment = api.getMomentList("close_friend", lastMomentId, "0", mPage, false, "0")
            val observableFriendState = if (isABEmojiInteract) {
                api.getFriendEmojiStates()
            } else {
                api.getFriendStates()
            }
            Observable.zip(
                getRecommendMoment,
                observableFriendState
            ) { momentResponse, friendStateResponse ->
                handleFriendStateResponse(friendStateResponse, list)
                handleMomentResponse(momentResponse, null, list, isRefresh)
                list
            }
        }
    }


    /**
     * Fetches the user setting first and then switches to io. The setting's
     * recommend_second_degree must also be true for the recommend sources to join; a failed
     * setting call counts as false. Example: config A on and setting off gives isOpenA false, so
     * only B decides extra sources. B is passed through unchanged, and results arrive on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    private fun getComposeData(
        isConfigOpenA: Boolean? = false,
        isConfigOpenB: Boolean? = false,
        api: ApiService,
        lastMomentId: String,
        isRefresh: Boolean,
        list: ArrayList<Any>,
        recommendArrayList: ArrayList<Any>
    ): Observable<out ArrayList<Any>> {
        return ApiClient.getDefaultService(ApiService::class.java).getUserSetting(0, null, 0)
            .observeOn(Schedulers.io())
            .flatMap { userSetting ->
                val recommendSecondDegree = if (userSetting.isSuccess) {
                    userSetting.data?.recommend_second_degree
                } else {
                    false
                }
                // 配置和用户设置都开启二度推荐时才展示推荐列表
                val isOpenA = isConfigOpenA == true && recommendSecondDegree == true
                StringBuilder().append("isOpenA = ").append(isOpenA)
                buildZipObserver(
                    isOpenA,
                    isConfigOpenB,
                    api,
                    lastMomentId,
                    isRefresh,
                    list,
                    recommendArrayList
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Used both by the zipped first-page load and by refreshSecondDegreeDialog. A successful
     * response with no events posts the empty event. Otherwise the dialog queue is cleared before
     * every event is enqueued, so only this response's dialogs remain. A failed response or null
     * data does nothing.
     */
    private fun handleSecondDegreeDialogResponse(dialogEventResponse: ResponseBaseBean<RecommendPopData>?) {
        StringBuilder().append("handleSecondDegreeDialog = ").append(dialogEventResponse?.isSuccess)
            .append(", , size = ").append(dialogEventResponse?.data?.events?.size)
        if (dialogEventResponse?.isSuccess == true && dialogEventResponse.data != null) {
            if (dialogEventResponse.data?.events.isNullOrEmpty()) {
                EventBusManager.post(SecondDegreeDialogEmptyEvent())
            } else {
                DialogQueueManager.clearQueue()
                dialogEventResponse.data?.events?.forEach {
                    handleSingleSecondDegreeDialog(it)
                }
            }
        }
    }

    /**
     * Reads a JSON map, keyed by event type, from the store entry "save_second_recommend" and
     * returns the id stored for targetKey. It returns null when nothing is stored or the key is
     * absent.
     */
    private fun filterSecondRecommendDialogFromIM(targetKey: Int?): String? {
        val store = KvStoreManager.getNotClearStore()
        val resultStr = store.getString("save_second_recommend")
        return if (resultStr != null) {
            val idList: Map<Int?, String?> =
                Gson().fromJson(resultStr, object : TypeToken<HashMap<Int, String>>() {}.type)
            Log.i(TAG, "filterSecondRecommendDialogFromIM result =" + resultStr + ", fromJson =" + idList)
            idList[targetKey]
        } else null
    }

    /**
     * Type 1 queues BecomeCloseFriendDialog when there are no friends to recommend, and
     * RecommendFriendToOtherDialog otherwise. Type 2 queues ReceiveRecommendApplyDialog, tagged
     * with this class name so onReceiveIMSecondRecommendEvent can recognise replies. Other types
     * and null beans are ignored.
     */
    private fun handleSingleSecondDegreeDialog(model: DialogEventBean?) {
        Log.i(TAG, "DegreeDialog single bean =$model")
        if (model != null) {
            // 已经通过 IM 处理过的弹窗不再重复展示
            if (model.id == filterSecondRecommendDialogFromIM(model.event_type)) {
                return
            }
            if (model.event_type == 1) {
                if (model.friends.isNullOrEmpty()) {
                    if (model.without_recommend_friends != null) {
                        DialogQueueManager.enqueue(
                            BecomeCloseFriendDialog(
                                model.without_recommend_friends,
                                clickEnterAction = {})
                        )
                    }
                } else {
                    DialogQueueManager.enqueue(RecommendFriendToOtherDialog(Bundle().apply {
                        putSerializable(
                            "member_recommended",
                            model.member_recommended
                        )
                        putSerializable("friendList", model.friends)
                    }))
                }

                // Posted for every type-1 event that got this far, even when no dialog was queued
                // because there are no friends and without_recommend_friends is null.
                EventBusManager.post(SecondDegreeDialogShownEvent())
            } else if (model.event_type == 2) {
                DialogQueueManager.enqueue(ReceiveRecommendApplyDialog(Bundle().apply {
                    putSerializable(
                        "recomend_member",
                        model.member
                    )
                    putSerializable("member_recommended", model.member_recommended)
                    putString("from_page", NewCloseFriendMomentListFragment::class.java.simpleName)
                }))
            }
        }
    }

    /**
     * Fetches the dialog events for the pushed jump id, or 0 when it is null. The result goes
     * through handleSecondDegreeDialogResponse, so the queue is cleared and refilled just as on a
     * page load.
     */
    private fun refreshSecondDegreeDialog(jumpId: Int?) {
        Logger2.info(TAG, "pushIntent refreshSecondDegreeDialog jumpId =$jumpId")
        ApiClient.getDefaultService(ApiService::class.java)
            .getSecondRecommendPop(jumpId ?: 0)
            .compose(SchedulerTransformer<ResponseBaseBean<RecommendPopData>>())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<RecommendPopData>>(null) {
                override fun onNext(t: ResponseBaseBean<RecommendPopData>) {
                    super.onNext(t)
                    handleSecondDegreeDialogResponse(t)
                }
            })
    }

    /**
     * 处理好友动态接口的数据返回, 最后反馈到 adapter 进行数据渲染
     * @param momentResponse 好友动态列表返回的原始接口数据
     * @param recommendArrayList 好友推荐分组数据, 不为 null 时通知项插入到该分组中
     * @param list 最终页面渲染的 List 数据集合
     * @param isRefresh true 为刷新操作
     * @param friendResponse 好友列表数据, 用于生成顶部通知
     */
    private fun handleMomentResponse(
        momentResponse: Response<ResponseBaseBean<RecommendMoment>>, recommendArrayList: ArrayList<Any>?,
        list: ArrayList<Any>,
        isRefresh: Boolean,
        friendResponse: ResponseBaseBean<FriendListBean>? = null
    ) {
        // Both the refresh event and the date dividers need a successful HTTP response with code
        // 0; otherwise nothing is added to list.
        StringBuilder().append(
            "momentResponse = "
        ).append(momentResponse)
        if (momentResponse.isSuccessful()) {
            if (isRefresh) {
                EventTracker.reportMomentPull("pull_refresh", "pull_down")
            } else {
                EventTracker.reportMomentPull("pull_up")
            }

            val recommendMoment = momentResponse.body()
            StringBuilder().append("recommendMoment body = ")
                .append(recommendMoment)
                .append(", code =").append(recommendMoment?.code)

            if (recommendMoment != null && recommendMoment.code == 0) {
                val firstMoment =
                    if (!recommendMoment.data?.moment_list.isNullOrEmpty()) {
                        recommendMoment.data?.moment_list?.first()
                    } else {
                        null
                    }
                // 首次加载或第一条动态发生变化时通知列表刷新
                if (isFirst
                    || (lastFirstMoment?.moment_id != firstMoment?.moment_id
                            && (firstMoment?.moment_id.isNullOrEmpty().not()))
                ) {
                    isFirst = false
                    EventBusManager.post(
                        CommonEvent(
                            "refresh_close_friend_list"
                        )
                    )
                }
                lastFirstMoment = firstMoment

                // The first moment is marked top and always gets a divider. The others get one
                // only when their day differs from the one before: days A, A, B give dividers A,
                // none, B.
                recommendMoment.data?.moment_list?.forEachIndexed { i, momentResult ->
                    if (i == 0) {
                        momentResult.isTopMoment = true
                        momentResult.divideDateStr =
                            CommonUiUtil.formatMonthDay(momentResult.created_at_unix)
                    } else {
                        if (i > 0) {
                            // 与上一条动态的日期不同时显示日期分隔
                            val lastDateStr = CommonUiUtil.formatMonthDay(
                                recommendMoment.data?.moment_list?.get(i - 1)?.created_at_unix
                            )
                            val dateStr = CommonUiUtil.formatMonthDay(momentResult.created_at_unix)
                            if (lastDateStr != dateStr) {
                                momentResult.divideDateStr = dateStr
                            }
                        }
                    }
                }

                // Set whenever a notice was generated, even one that went into no list. In that
                // case no empty placeholder is added.
                var cleanFriendEmptyDataWhenAddedNoticeData = false

                // Without a group the notice goes straight into list, ahead of the moments.
                generateFriendTopNotify(recommendMoment.data, friendResponse)?.let {
                    if (recommendArrayList == null) {
                        list.add(it)
                    } else {
                        StringBuilder().append("recommendArrayList state = ")
                            .append(it.state)
                        // 分组置顶逻辑
                        if (it.state == "state_not_notify" || it.state == "state_add_widget") {
                            // Other states, such as state_no_friend, are left out when a group is
                            // present.
                            recommendArrayList.add(0, it)
                        }
                    }
                    cleanFriendEmptyDataWhenAddedNoticeData = true
                }
                recommendMoment.data?.moment_list?.let { momentList ->
                    list.addAll(momentList)
                }
                isHasCloseFriends = (recommendMoment.data?.friend_nums ?: 0) > 0
                // 没有通知项且没有动态时追加一个空数据占位
                if (!cleanFriendEmptyDataWhenAddedNoticeData &&
                    recommendMoment.data?.moment_list.isNullOrEmpty()
                ) {
                    // The placeholder is rendered by FriendsEmptyType in getItemType.
                    list.add(FriendEmptyBean())
                }
            }
        }
    }

    /**
     * The empty view is shown only when the page has zero rows and the given list is empty or
     * null. For example, an empty incoming list while the page still holds rows keeps it hidden.
     * It is rebound on every call, so it reflects the current isHasCloseFriends. Nothing happens
     * while mView?.root is null.
     */
    override fun checkEmptyData(
        msg: String?,
        list: List<Any>?
    ) {
        val currentEmpty = list?.isEmpty() ?: true
        val isEmpty = page?.getDataCount() == 0 && currentEmpty

        mView?.root?.let {
            if (closeFriendsEmptyView == null) {
                closeFriendsEmptyView = CloseFriendMomentEmptyView(context)
                val mLayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                it.addView(closeFriendsEmptyView, mLayoutParams)
            }
            closeFriendsEmptyView?.visibility =
                if (isEmpty) View.VISIBLE else View.GONE
            closeFriendsEmptyView?.bindData(isHasCloseFriends) {
                EventTracker.reportAppClick("friends_moment", "invite")
                Router.build("/moment/close_friend/invite").navigate()
            }
        }
    }

    /**
     * 处理好友状态的数据返回, 最后反馈到 adapter 进行数据渲染
     */
    private fun handleFriendStateResponse(
        friendStateResponse: Response<ResponseBaseBean<List<FriendState>>>,
        list: ArrayList<Any>
    ) {
        if (friendStateResponse.isSuccessful()) {
            val friendStateBody = friendStateResponse.body()
            val code: Int? = friendStateBody?.code
            val friendStateList: List<FriendState>? = friendStateBody?.data

            StringBuilder().append(
                "friendStateResponse = "
            ).append(friendStateBody).append(", body code =")
                .append(code).append(",data = ")
                .append(friendStateList)

            if (friendStateBody != null && friendStateBody.code == 0) {
                friendStateBody.data?.let { data ->
                    list.add(data)
                    FriendStateHolder.save(data)
                }
            }
        }
    }

    /**
     * 根据好友动态数据生成顶部的好友通知项, 不需要显示时返回 null
     */
    private fun generateFriendTopNotify(
        recommendMomentData: RecommendMoment?,
        friendResponse: ResponseBaseBean<FriendListBean>? = null
    ): FriendNotifyBean? {
        // Traces: zero friends and no moments gives null; zero friends with moments gives
        // state_no_friend. friends_pulished false with all_friends_pushed false gives
        // state_not_notify, carrying the nicknames and, when the call succeeded, the friend list.
        // A null recommendMomentData fails every check and gives null.
        val bean = FriendNotifyBean()
        // 没有好友并且没有动态时不显示通知
        if (recommendMomentData?.friend_nums == 0 && recommendMomentData?.moment_list.isNullOrEmpty()) {
            return null
        }
        if (recommendMomentData?.friend_nums == 0) {
            bean.state = "state_no_friend"
            return bean
        }
        if (recommendMomentData?.friends_pulished == false) {
            if (recommendMomentData.all_friends_pushed == false) {
                bean.state = "state_not_notify"
                if (friendResponse?.isSuccess == true) {
                    bean.friendListBean = friendResponse.data
                }
                bean.nameList = recommendMomentData.friends_nickname?.toTypedArray()
                return bean
            }
            // The bean gets this state but null is still returned, so no notice is shown in this
            // case.
            bean.state = "state_has_notify"
        }
        return null
    }

    /**
     * 处理好友推荐的数据返回, 最后反馈到 adapter 进行数据渲染
     * @return true 表示推荐数据已加入 list, 通知项会放到 recommendArrayList 中渲染
     */
    private fun handleRecommendResponse(
        recommendResponse: ResponseBaseBean<RecommendUserBean>,
        recommendArrayList: ArrayList<Any>,
        list: ArrayList<Any>
    ): Boolean {
        StringBuilder().append("recommendResponse = ")
            .append(recommendResponse.data)
            .append(", users =")
            .append(recommendResponse.data?.users)
        mFriendRecommendListType = null
        if (recommendResponse.isSuccess && recommendResponse.data?.users
                .isNullOrEmpty()
                .not()
        ) {
            recommendResponse.data?.users?.let { users ->
                users.first().show_recommend_tip_flag = true
                recommendArrayList.addAll(users)
                list.add(recommendArrayList) // 加入 recommend 的 recommendArrayList 到最终渲染 Items, 后续通过 getItemType 渲染
                return true
            }
        }
        return false
    }

    /**
     * The same dialog instance is reused on each call and shown under a fixed tag.
     */
    override fun onShowTip() {
        StringBuilder().append("onShowTip = dialog =").append(mRecommendFriendTipDialog)
        if (mRecommendFriendTipDialog == null) {
            mRecommendFriendTipDialog = RecommendFriendTipDialog()
        }
        mRecommendFriendTipDialog!!.show(childFragmentManager, "RecommendFriendTipDialog")

    }

    /**
     * Tags the root view with the "fragment_type" argument; a missing key gives 0 and missing
     * arguments give a null tag.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply { tag = arguments?.getInt("fragment_type") }
    }

    /**
     * Unregisters from EventBus and releases the last recommend row created by getItemType.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        mFriendRecommendListType?.unregister()
        mFriendRecommendListType = null
    }

    /**
     * Only these three actions reload the feed; other moment actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createMomentRefresh(dialogItem: MomentActionEvent?) {
        if (dialogItem?.action == "createNomalMoment" || dialogItem?.action == "createCloseFriendMoment" || dialogItem?.action == "refreshCloseFriendMoment") {
            refreshData()
        }
    }


}
