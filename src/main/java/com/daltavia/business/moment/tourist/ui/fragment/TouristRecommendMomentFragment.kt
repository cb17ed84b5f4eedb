/*
 * Shows the recommended moments feed for tourist users and puts the user's newly published moment
 * at the head of the list. getDataObservable loads each page from the recommend endpoint and turns
 * the response into a plain list. Event bus subscribers handle publish and delete events by
 * reading a temporary moment stored as JSON and inserting, replacing or removing it at
 * firstMomentIndex. mIsAddedMyComment lives in the companion, so all instances share it, and it
 * records whether the head slot holds an inserted moment. The fragment registers on the bus in
 * onCreate and unregisters in onDestroy, which also clears the stored temporary moment.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import session.UserSession
import app.analytics.EventDispatcher
import app.analytics.EventTracker
import app.moment.api.MomentApi
import app.base2.EventBus as EventBusManager
import app.callback.DataCallback
import com.google.gson.Gson
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import login.Analytics
import app.net.request.ApiErrorHandler
import app.moment.event.AnalysisHelper
import app.moment.event.HideEvent as EmptyDataHideEvent
import app.moment.event.MomentActionEvent as MomentRefreshEvent
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.result.fallback.FallbackResultB as AddMomentEvent
import app.result.fallback.FallbackResultA as MomentTopDto
import io.reactivex.Observable
import app.reply.ConfessionSendData
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.ToastUtils
import app.tracking3.DurationEvent

class TouristRecommendMomentFragment : TouristBaseMomentFragment() {

    companion object {
        /**
         * Shared by every instance, so it is reset in onCreate, on refresh and on deletion so that
         * an earlier fragment's state does not leak in.
         */
        private var mIsAddedMyComment = false

        fun newInstance(showPublishButton: Boolean): TouristRecommendMomentFragment {
            val fragment = TouristRecommendMomentFragment()
            val bundle = Bundle()
            // The base fragment reads this key to decide whether the publish button shows.
            bundle.putBoolean("create_momentbtn_visible", showPublishButton)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reset in onResume, then recorded and sent in onPause, so each report covers one stretch of
     * time on screen.
     */
    private val mBrowseEvent: DurationEvent =
        DurationEvent("moment_detail_view", "view_duration")

    /**
     * Never reassigned in this class, so the user's moment always goes into slot 0.
     */
    private var firstMomentIndex = 0

    /**
     * 待在 initView 中处理的回复事件
     */
    private var mReplyEvent: ConfessionSendData? = null

    /**
     * 发布动态后把评论填入动态列表
     */
    private fun addMyComment() {
        val momentStr = KvStoreManager.getStore().getString("my_temporary_comment")
        // Bad JSON clears the key so the same parse does not fail again; a missing value gives
        // null and nothing changes.
        val moment: Moment? = try {
            Gson().fromJson(momentStr, Moment::class.java)
        } catch (e: Throwable) {
            KvStoreManager.getStore().put("my_temporary_comment", null)
            null
        }

        if (moment != null) {
            // The first publish inserts and shifts the list down; later ones overwrite the slot.
            // For example, [A,B] becomes [M1,A,B] after the first publish and [M2,A,B] after the
            // second, not [M2,M1,A,B].
            if (!mIsAddedMyComment) {
                page?.getDataItems()?.add(firstMomentIndex, moment)
                mIsAddedMyComment = true
            } else {
                page?.getDataItems()?.set(firstMomentIndex, moment)
            }
            // Consumed once it is shown, so it is not inserted again.
            KvStoreManager.getStore().put("my_temporary_comment", null)
            page?.adapter?.notifyDataSetChanged()
            getBinding()?.recyclerView?.scrollToPosition(0)
            refreshPlay()
        }
    }

    /**
     * 删除自己的动态
     */
    private fun delMyComment() {
        val itemCount = page?.getDataCount() ?: 0
        // Checks that the index is in range, and removes the item only if it belongs to the
        // current user, so another member's recommended moment at the head is kept.
        if (itemCount > firstMomentIndex) {
            val moment = page?.getItem(firstMomentIndex) as? Moment
            if (moment != null && moment.member?.id == UserSession.getUserId()) {
                page?.removeItemAt(firstMomentIndex)
                mIsAddedMyComment = false
                page?.adapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * 取到顶部切换状态
     */
    private fun getTopRecommendStatus() {
        //获取一次开关状态
        if (KvStoreManager.getNotClearStore().getInt("tourist_app_recommendation_switch", 1) == 1) {
            // A switch value of 1, which is also the default when unset, means recommendations are
            // on and the tip is hidden; otherwise the tip shows unless the user closed it.
            getBinding()?.topTipView?.visibility = View.GONE
        } else {
            val closeFlag =
                KvStoreManager.getNotClearStore().getBoolean("app_close_recommend_tip", false)
            getBinding()?.topTipView?.visibility = if (closeFlag) View.GONE else View.VISIBLE
        }
    }

    override fun getDotPage(): String {
        return "blog_recom"
    }

    override fun initView() {
        jumpTopButtonVisible = false
        isMomentType = true
        super.initView()
        // 处理缓存的回复事件
        mReplyEvent?.let {
            // Removes the sticky event and clears the field, so a reply that arrived before the
            // view existed is handled only once.
            createReplyNotificationTips(it)
            mReplyEvent = null
        }

        getBinding()?.bottomLayout?.visibility = View.GONE

        // Clicks within 1000 ms of the last one are ignored.
        getBinding()?.bottomLayout?.setOnClickListener(object : NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(v: View?) {
                createMoment()
                getBinding()?.scrollTopButton?.visibility = View.GONE
            }
        })


        getBinding()?.toolbarLayout?.visibility = View.VISIBLE
        getBinding()?.scrollTopButton?.setOnClickListener {
            // Goes through the bottom layout's debounced click, so it shares the same guard and
            // hides itself.
            getBinding()?.bottomLayout?.performClick()
        }

        getBinding()?.topTipView?.setOnClickListener {
            //一键开启推荐
            KvStoreManager.getNotClearStore()
                .putInt("tourist_app_recommendation_switch", 1)
            ToastUtils.showToast("已开启")
            getBinding()?.topTipView?.visibility = View.GONE
            page?.recyclerView?.scrollToPosition(0)

            // 打开推荐流后恢复关闭状态
            KvStoreManager.getNotClearStore().putBoolean("app_close_recommend_tip", false)
            EventBusManager.post(AnalysisHelper())
        }

        getBinding()?.topTipView?.ivClose?.setOnClickListener {
            getBinding()?.topTipView?.visibility = View.GONE
            KvStoreManager.getNotClearStore().putBoolean("app_close_recommend_tip", true)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume can run while no binding exists, and refreshPlay works on the list view.
        if (getBinding() != null) {
            refreshPlay()
        }
        mBrowseEvent.resetTimer()

        // Read again on every resume so that switch changes made elsewhere show up.
        getTopRecommendStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the flag left by a destroyed instance, since the new list starts without an
        // inserted moment.
        mIsAddedMyComment = false
        EventBusManager.register(this)
        // The height is read later on the UI thread through the decor view's queue, not during
        // onCreate.
        activity?.window?.decorView?.post {
            val navBarHeight = CommonUiUtil.getNavigationBarHeight(activity)
            KvStoreManager.getNotClearStore().putInt("navBarHeight", navBarHeight)
        }
    }

    override fun onDeleteMoment(moment: Moment, index: Int) {
        super.onDeleteMoment(moment, index)
        // The base class removes the item; only the flag is cleared here, so the next publish
        // inserts instead of overwriting another moment.
        if (index == firstMomentIndex) {
            if (mIsAddedMyComment) {
                mIsAddedMyComment = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mBrowseEvent.recordDuration()
        // The title is attached after the duration is recorded and before the event is sent.
        mBrowseEvent.put("\$title", getSensorTitle())
        EventDispatcher.track(mBrowseEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Drops any pending moment so a later instance does not insert an old one.
        KvStoreManager.getStore().put("my_temporary_comment", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // newInstance never sets "fragment_type", so the tag is 0 when only its arguments
            // exist.
            tag = arguments?.getInt("fragment_type")
        }
    }

    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        page: Int,
        lastItem: Any?,
        callback: DataCallback<Unit>
    ): Observable<out List<Any>> {
        val momentApi = ApiClient.getDefaultService(MomentApi::class.java)
        if (isRefresh) {
            // A refresh replaces the list, so the inserted moment is gone.
            mIsAddedMyComment = false
        }
        // 第一次和下拉刷新，都从第一页开始请求
        if (isRefresh || page == 0) {
            // Both the first load and a pull-down refresh restart paging at 1.
            mPage = 1
        }
        // Cursor for the server: "0" on page 1; on a later page whose last item is a Moment with
        // id "m42", "m42" is sent.
        val lastMomentId =
            if (mPage == 1 || lastItem == null || lastItem !is Moment) "0" else lastItem.moment_id
        // Stays empty when the request fails or the body code is not 0, so no items are appended.
        val data = ArrayList<Any>()
        return ApiClient.getDefaultService(MomentApi::class.java).getRecommendMoments(
            "recommend",
            lastMomentId,
            "0",
            mPage,
            false,
            "0"
        ).map { res ->
            if (res.isSuccessful) {
                // Pull analytics are reported only for successful responses.
                if (isRefresh) {
                    EventTracker.reportMomentPull("pull_refresh", "pull_down")
                } else {
                    EventTracker.reportMomentPull("pull_up")
                }

                res.body()?.also {
                    if (it.code == 0) {
                        // For guests, an empty page marks the last moment already shown as the end
                        // of the data; a non-empty page clears that mark on its own last item.
                        if (Analytics.isGuest()) {
                            // 标记最后一条动态是否已无更多数据
                            if (it.data?.moment_list.isNullOrEmpty()) {
                                (this.page?.adapter?.getDataItemList()?.lastOrNull() as? Moment)
                                    ?.is_last_with_no_more = true
                            } else {
                                it.data?.moment_list?.lastOrNull()?.is_last_with_no_more = false
                            }
                        }
                        it.data?.moment_list?.let { it1 ->
                            data.addAll(it1)
                        }
                    }
                }
            } else {
                // Errors go to the shared handler, then the empty-data check runs later through
                // MainDispatcher.
                ApiErrorHandler.handleResponse(context, res)
                MainDispatcher.postDelayed {
                    checkEmptyData("请求失败", data)
                }
            }
            data
        }
    }

    override fun getSensorTitle(): String {
        return "moment_page"
    }

    /**
     * 当发布完自己的动态
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun addMomentPlacedTop(moment: AddMomentEvent?) {
        // After a publish, the list is refreshed with null passed as the top moment.
        refreshWithTopMoment(null)
    }

    /**
     * 发布完自己的动态
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun createMomentPlacedTop(momentTopDto: MomentTopDto?) {
        // Only scrolls to the top; the list is left unchanged.
        getBinding()?.recyclerView?.scrollToPosition(0)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun createMomentRefresh(msg: MomentRefreshEvent?) {
        // Only these two action strings are handled; other actions are ignored.
        if (msg?.action == "createNomalMoment") {
            addMyComment()
        }

        if (msg?.action == "deleteMoment") {
            delMyComment()
        }
    }

    /**
     * 移除粘性的回复事件
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun createReplyNotificationTips(replyEnvent: ConfessionSendData) {
        // Sticky events are delivered again on each registration, so removing it stops a repeated
        // delivery.
        EventBusManager.removeSticky(replyEnvent)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveHideEvent(event: EmptyDataHideEvent?) {
        // Hides the empty-data view with no message.
        showEmptyDataView(false, "")
    }

}
