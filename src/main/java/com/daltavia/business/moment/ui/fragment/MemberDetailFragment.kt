/*
 * Shows one member's or theme's list of moments on top of BaseMomentFragment, taking its target
 * and display mode from the fragment arguments before the base class builds the view.
 * getDataObservable turns one page of the member-moments API into a plain list, and on a failed
 * response it schedules an empty-data check. The empty state is a placeholder inside a
 * NestedScrollView that is built once, shown or hidden by showEmptyDataView, and each change is
 * announced with EmptyVisibilityEvent. EventBus handlers, registered in onCreate and removed in
 * onDestroy, let other screens trigger refreshes or change the empty state.
 */
package com.daltavia.business.moment.ui.fragment

import session.UserSession
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import app.moment.api.MomentApi
import app.base2.EventBus
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.UiKitPlaceholderView
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import app.callback.DataCallback
import app.util.dpToPx
import app.moment.event.MomentActionEvent as CreateMomentEvent
import app.moment.event.EmptyClickEvent
import app.moment.event.EmptyDataEvent
import app.moment.event.EmptyVisibilityEvent
import app.moment.event.HideEmptyEvent
import app.moment.event.SelfMomentRefreshEvent
import retrofit2.Response as Response2
import app.resources3.MomentLogs
import moment.R
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import app.net.request.ApiErrorHandler
import app.scheduling.MainDispatcher
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import collections.ListUtils

class MemberDetailFragment : BaseMomentFragment() {

    private var mRequestResultLisenter: RequestResultListener? = null
    private var isSelf: Boolean = false
    private val TAG = MemberDetailFragment.javaClass.simpleName
    /**
     * Compared with THEME_MOMENT_TYPE in initView; onCreateView overwrites it from "moment_type",
     * and Bundle.getInt gives 0 (MEMBER_MOMENT_TYPE) when that key is absent.
     */
    var momentType = MEMBER_MOMENT_TYPE
    /**
     * Not read from arguments, so a caller must assign "moment_detail" before onCreate runs for
     * the immersive, dark status bar setup to apply.
     */
    var fromPage = ""
    //sensor
    override var pageStat: String = "page_member_detail"
    override var mDeleteCommentFromPage = "个人详情动态页"
    /**
     * Picks the card mode in initView: true gives MEMBER_DETAIL_MOMENT, false gives MEMBER_MOMENT.
     */
    var isMemberDetailMoment = false
    var targetId: String? = null
    var momentThemeId: String? = null
    override var createMomentBtnVisible: Boolean = false
    /**
     * Null until addEmptyDataView first runs; a non-null value means the empty-state container is
     * already in the layout.
     */
    private var mNestedScrollView: NestedScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the handlers below stay subscribed for the
        // whole fragment lifetime.
        EventBus.register(this)
        MomentLogs.logger.d(TAG, "onCreate:: ")
        if (fromPage == "moment_detail"){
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
        // Arguments are read before the isSelf comparison and before super.onCreateView, so these
        // fields are set when the base view is created.
        arguments?.let {
            targetId = it.getString("target_id")
            momentThemeId = it.getString("moment_theme_id")
            createMomentBtnVisible = it.getBoolean("create_momentbtn_visible", false)
            momentType = it.getInt("moment_type")
            isMemberDetailMoment = it.getBoolean("member_detail_moment")
            mDeleteCommentFromPage = it.getString("delete_comment_from_page", "个人详情动态页")
        }
        // True only when targetId equals the session user's id.
        isSelf = targetId == UserSession.getUserId()
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        MomentLogs.logger.d(TAG, "onCreateView:: ")
        onCreateView?.run {
            // Tags the root view with "fragment_type"; it is 0 when the key is missing and null
            // when there are no arguments.
            setTag(arguments?.getInt("fragment_type"))
        }
        return onCreateView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun initView() {
        mView!!.refreshLayout.setEnableRefresh(false)
        MomentLogs.logger.i(TAG, "initView ::")
        // The class's simple name serves as the video manager key.
        videoManagerKey = MemberDetailFragment::class.java.simpleName
        jumpTopButtonVisible = false
        model =
            if (isMemberDetailMoment) MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT else MomentCardView.MomentCardMode.MEMBER_MOMENT
        // Theme lists hide the create button even when the argument asked for it.
        if (momentType == THEME_MOMENT_TYPE) {
            createMomentBtnVisible = false
        }
        // Reads the delete_comment_from_page argument again, so its value survives view setup.
        mDeleteCommentFromPage = arguments?.getString("delete_comment_from_page", "个人详情动态页") ?: "个人详情动态页"
        // Called last so the base setup sees the mode, key and flags set above.
        super.initView()
    }

    override fun getDotPage(): String {
        return "dt_user"
    }

    override fun getSensorTitle(): String {
        return "personal_page"
    }

    override fun getDataObservable(
        context: Context,
        isInit: Boolean,
        page: Int,
        fristItem: Any?,
        dataCallback: DataCallback<Unit>
    ): Observable<out List<Any>> {
        MomentLogs.logger.d(TAG, "getDataObservable:: ")
        val momentApi = ApiClient.getDefaultService(MomentApi::class.java)
        // An initial load or page 0 restarts paging at mPage = 1.
        if (isInit || page == 0) {
            mPage = 1
        }
        // With mPage 1 the cursor is "0"; with mPage 2 and a Moment as fristItem, that moment's
        // moment_id is sent instead. Any other fristItem also gives "0".
        val customValue: String = if (mPage != 1 && fristItem is Moment) fristItem.moment_id else "0"
        val pageItem = if (page > 0 && (this.page?.getDataCount() ?: 0) > 0) this.page?.getDataItems()?.let { ListUtils.getFirst(it) } as? Moment else null
        val momentList = arrayListOf<Any>()


        // A successful HTTP response with a nonzero body code or no body takes the error path as
        // well; only a failed HTTP response reaches ApiErrorHandler.
        val resultAction = { response: Response2<ResponseBaseBean<RecommendMoment>> ->
            val body = response.body()
            if (response.isSuccessful && body?.code == 0) {
                body.data?.moment_list?.let {
                    momentList.addAll(it)
                }
            } else {
                if (!response.isSuccessful) ApiErrorHandler.handleResponse(context, response)
                val mMessage = "请求失败"

                // On the error path momentList is still empty, so the delayed check receives the
                // failure message with an empty list.
                MainDispatcher.postDelayed {
                    checkEmptyData(mMessage, momentList)
                }
            }
            momentList
        }
        // The literal "self" is always passed first; targetId may be null if the argument was
        // missing.
        return momentApi.getMemberMoments("self", targetId = targetId, customValue = customValue).map(resultAction)
    }

    override fun addEmptyDataView(contentLayout: ViewGroup?, position: Int, dynamicMarginTop: Int) {
        // The container is built once, so the dynamicMarginTop of the first call fixes the
        // placeholder's top margin and later calls do nothing.
        if (mNestedScrollView == null) {
            mNestedScrollView = NestedScrollView(context)
            mNestedScrollView?.layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mNestedScrollView?.isFillViewport = true
            RelativeLayout(context).also {
                // If the base already created emptyDataView, it is not added to this new layout.
                if (emptyDataView == null) {
                    emptyDataView = UiKitPlaceholderView(context)
                    emptyDataView?.layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // For example, dynamicMarginTop 120 px plus 50 dp gives a top margin of
                        // 120 px plus the pixel value of 50 dp.
                        setMargins(0, dynamicMarginTop + dpToPx(50), 0, 0)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    }
                    it.addView(emptyDataView)
                }
                mNestedScrollView?.addView(it)
            }
            contentLayout?.addView(mNestedScrollView)

        }
    }

    override fun showEmptyDataView(isShow: Boolean,emptyText: String?) {
        // When no placeholder exists, nothing changes and no visibility event is posted.
        emptyDataView?.let {
            MomentLogs.logger.i("BaseMoment", "showEmptyDataView： isEmpty:$isShow")
            if (isShow) {
                // An empty text means a plain no-data state: clicks are made a no-op and both card
                // modes get the same icon and title.
                if (TextUtils.isEmpty(emptyText)) {
                    emptyDataView?.setOnClickListener {
                    }
                    if (model == MomentCardView.MomentCardMode.MEMBER_MOMENT) {
                        emptyDataView?.apply {
                            setNewPlaceholderResource(R.mipmap.moment_empty_icon)
                            setPlaceholderTitle("暂无动态")
                            setPlaceholderDescription("")
                            setPlaceholderButtonEnable(false)
                        }

                    }
                    if (model == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT) {
                        emptyDataView?.apply {
                            setNewPlaceholderResource(R.mipmap.moment_empty_icon)
                            setPlaceholderTitle("暂无动态")
                            setPlaceholderDescription("")
                            setPlaceholderButtonEnable(false)
                        }

                    }
                } else {
                    // Either of the two failure strings selects placeholder type 1, and any other
                    // text selects type 2; in both cases a click retries with getDataWithRefresh.
                    if (context.getString(R.string.moment_list_loading_failed) == emptyText || context.getString(R.string.moment_list_network_disconnected) == emptyText) {
                        emptyDataView?.setPlaceholderType(1)
                    } else {
                        emptyDataView?.setPlaceholderType(2)
                    }
                    emptyDataView?.setOnClickListener {
                        getDataWithRefresh()
                    }
                }

                emptyDataView?.visibility = View.VISIBLE
                mNestedScrollView?.visibility = View.VISIBLE
                // Posted only after both views are visible, so listeners see the final state.
                EventBus.post(EmptyVisibilityEvent(true))
            } else {
                EventBus.post(EmptyVisibilityEvent(false))
                emptyDataView?.visibility = View.GONE
                mNestedScrollView?.visibility = View.GONE
                // Resets the listener to a no-op so that a hidden placeholder no longer triggers a
                // retry.
                emptyDataView?.setOnClickListener {
                }
            }
        }
    }

    fun setBackgroundColor(color: Int) {
        // Colors only the error layout, not the list itself.
        mView?.errorLayout?.setBackgroundColor(color)
    }


    fun setRequestResultLisenter(mRequestResultLisenter: RequestResultListener?) {
    }

    /**
     * With no threadMode given, greenrobot delivers this on the posting thread; only the two
     * create types below refresh, and any other type is ignored.
     */
    @EventSubscribe
    fun createMomentRefresh(event: CreateMomentEvent) {
        //动态发送成功后刷新个人动态页
        if (event.type == "createNomalMoment" || event.type == "createCloseFriendMoment") {
            refreshData()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshSelfMoment(event: SelfMomentRefreshEvent) {
        //刷新动态列表
        refreshData()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveHideEvent(event: HideEmptyEvent?){
        //不显示emptyview
        showEmptyDataView(false, "")
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveEmptyClick(event: EmptyClickEvent?) {
        //空页面点击事件不触发
        setEmptyIsClickable(false)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveEmptyData(event: EmptyDataEvent?) {
        // Falls back to an empty list when the page or adapter is missing, so checkEmptyData
        // always gets a list.
        val dataItemList = page?.adapter?.getDataItemList() ?: arrayListOf()
        checkEmptyData("",dataItemList)
    }

    fun setEmptyIsClickable(isClickable: Boolean) {
        // Only false has an effect; calling with true changes nothing.
        if (!isClickable) {
            emptyDataView?.apply {
                setPlaceholderResource(R.mipmap.moment_empty_icon)
                setPlaceholderTitle("暂无动态")
                setPlaceholderDescription("先去看看其他资料吧")
                setPlaceholderButtonEnable(false)
            }
            // Besides the placeholder text, it turns off pull-to-refresh and hides the jump-to-top
            // button.
            mView!!.refreshLayout.setEnableRefresh(false)
            jumpTopButtonVisible = false
        }
    }

    companion object {
        /**
         * Matched against the "moment_type" argument.
         */
        private const val MEMBER_MOMENT_TYPE = 0
        private const val THEME_MOMENT_TYPE = 1
    }

    interface RequestResultListener
}
