/*
 * Shows one member's moment feed in a list fragment built on BaseMomentFragment, loading pages
 * from MomentApi by cursor and drawing each Moment as a NoClickMomentType card. onCreateView
 * copies the arguments into fields, initView turns them into card mode and button flags before the
 * base setup runs, and getDataObservable then supplies each page. When the list is empty, a
 * placeholder inside a scroll view built once by addEmptyDataView is shown or hidden by
 * showEmptyDataView, which also posts the new visibility on the EventBus. EventBus handlers,
 * registered in onCreate and removed in onDestroy, let other screens hide the placeholder,
 * re-check emptiness, lock it or force a refresh.
 */
package com.daltavia.business.moment.ui.fragment

import app.ui.adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.moment.api.MomentApi
import app.base2.EventBus
import app.callback.DataCallback
import collections.ListUtils
import com.daltavia.business.moment.ui.adapter.NoClickMomentType
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode
import com.daltavia.core.uikit.view.UiKitPlaceholderView
import com.daltavia.feature.moment.common.bean.Moment
import app.moment.event.EmptyClickEvent
import app.moment.event.MomentActionEvent as CreateMomentEvent
import event.DateUtils2
import app.moment.event.EmptyDataEvent
import app.moment.event.HideEmptyEvent
import app.moment.event.EmptyVisibilityEvent as ShowEmptyEvent
import app.log4.Logger2
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import app.net.request.ApiErrorHandler
import app.resources3.MomentLogs
import moment.R
import app.scheduling.MainDispatcher
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.util.dpToPx

class NoClickMemberDetailFragment : BaseMomentFragment() {

    private val TAG      = MemberDetailFragment.javaClass.simpleName

    /**
     * Built at most once by addEmptyDataView and null until then, so every visibility change on it
     * uses a safe call.
     */
    private var mNestedScrollView: NestedScrollView? = null
    private var mRequestResultLisenter: RequestResultListener? = null

    /**
     * The default is replaced from the "delete_comment_from_page" argument whenever arguments
     * exist.
     */
    override var mDeleteCommentFromPage = "个人详情动态页"
    override var pageStat = "page_member_detail"
    private var targetId: String? = null
    private var momentThemeId: String? = null
    /**
     * True only when the target id equals the signed-in user's id; set in onCreateView once the
     * arguments are read.
     */
    private var isSelf = false
    override var createMomentBtnVisible = false
    /**
     * A missing "moment_type" argument reads as 0, which is MEMBER_MOMENT_TYPE; THEME_MOMENT_TYPE
     * makes initView hide the create button.
     */
    private var momentType = MEMBER_MOMENT_TYPE
    /**
     * Chooses the card mode in initView: true gives MEMBER_DETAIL_MOMENT, false gives
     * MEMBER_MOMENT.
     */
    private var isMemberDetailMoment = false

    companion object {
        private val MEMBER_MOMENT_TYPE = 0
        private val THEME_MOMENT_TYPE = 1
    }

    override fun getSensorTitle(): String {
        return "personal_page"
    }

    override fun getDotPage(): String {
        return "dt_user"
    }

    fun setRequestResultLisenter(lisenter: RequestResultListener?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so the handlers below can run while no
        // view exists.
        EventBus.register(this)
        MomentLogs.logger.d(TAG, "onCreate:: ")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments every field keeps its default, so targetId stays null.
        arguments?.let {
            targetId = it.getString("target_id")
            momentThemeId = it.getString("moment_theme_id")
            createMomentBtnVisible = it.getBoolean("create_momentbtn_visible", false)
            momentType = it.getInt("moment_type")
            isMemberDetailMoment = it.getBoolean("member_detail_moment")
            // Reads the argument; initView reads it again, so the argument value survives view
            // setup.
            mDeleteCommentFromPage = it.getString("delete_comment_from_page", "个人详情动态页")
        }
        isSelf = targetId == UserSession.getUserId()
        // The fields are set before super.onCreateView runs, so base view setup that reads them
        // already sees the argument values.
        val contextView = super.onCreateView(inflater, container, savedInstanceState)
        MomentLogs.logger.d(TAG, "onCreateView:: ")
        // The tag is null when there are no arguments and 0 when only the "fragment_type" key is
        // missing.
        contextView?.tag = arguments?.getInt("fragment_type")
        return contextView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun initView() {
        // Pull-to-refresh is off; new data comes only from paging and explicit refresh calls.
        mView!!.refreshLayout.setEnableRefresh(false)
        MomentLogs.logger.i(TAG, "initView ::")
        // getItemType dereferences this key with !!, so initView must run before any card is
        // built.
        videoManagerKey = this.javaClass.simpleName
        jumpTopButtonVisible = false
        model =
            if (isMemberDetailMoment) {
                MomentCardMode.MEMBER_DETAIL_MOMENT
            } else {
                MomentCardMode.MEMBER_MOMENT
            }
        if (momentType == THEME_MOMENT_TYPE) {
            createMomentBtnVisible = false
        }
        // When arguments is null the default page name is used.
        mDeleteCommentFromPage = arguments?.getString("delete_comment_from_page", "个人详情动态页") ?: "个人详情动态页"
        // Called last so the base setup sees the mode, key and button flags set above.
        super.initView()
    }

    override fun addEmptyDataView(
        parentLayout: ViewGroup?,
        headerHeight: Int,
        textViewHeight: Int
    ) {
        // The guard makes later calls do nothing, even if parentLayout or the heights differ.
        if (mNestedScrollView == null) {
            mNestedScrollView = NestedScrollView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                isFillViewport = true
                addView(RelativeLayout(context).apply {
                    // The placeholder is created and added here only when none exists yet;
                    // otherwise this inner layout stays empty.
                    emptyDataView ?: let {
                        emptyDataView = UiKitPlaceholderView(context)
                        emptyDataView.layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Top margin is textViewHeight plus 50dp; for example 120 px plus 50dp
                            // at density 2 gives 220 px.
                            setMargins(0, textViewHeight + 50.dpToPx(), 0, 0)
                            addRule(RelativeLayout.CENTER_HORIZONTAL)
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }
                        addView(emptyDataView)
                    }
                })
                // With a null parentLayout the scroll view is built but never attached.
                parentLayout?.addView(this)
            }
        }
    }

    override fun getDataObservable(
        context: Context,
        isForceRefresh: Boolean,
        page: Int,
        lastItem: Any?,
        callback: DataCallback<Unit>
    ): Observable<out List<Any>> {
        MomentLogs.logger.d(TAG, "getDataObservable:: ")
        var momentApi: MomentApi = ApiClient.getDefaultService(MomentApi::class.java)
        var cursor: String
        // A forced refresh or page 0 resets mPage to 1, which makes the cursor below "0".
        if (isForceRefresh || page == 0) {
            mPage = 1
        }
        // Pages after the first continue from the last Moment's id; for example, page 0 with a
        // Moment as lastItem still yields cursor "0".
        if (mPage != 1 && lastItem != null && lastItem is Moment) {
            cursor = lastItem.moment_id
        } else {
            cursor = "0"
        }
        if (page > 0 && (this.page?.getDataCount() ?: 0) > 0) {
            val item = this.page?.getDataItems()?.let { ListUtils.getFirst(it) }
            if (item is Moment) {
                val moment = item
            }
        }
        // A fresh list for each request; it is filled inside map and returned even when nothing is
        // added.
        var recommendMomentList = arrayListOf<Any>()
        // 请求数据
        return momentApi.getMemberMoments(
            "self",
            targetId,
            cursor
        ).map { response ->
            if (response.isSuccessful && response.body()?.code == 0) {
                // Moments are added only for a body with code 0; any other code or a null body
                // takes the error path.
                response.body()?.data?.let { data ->
                    data.moment_list?.let {
                        recommendMomentList.addAll(it)
                    }
                }
            } else {
                if (!response.isSuccessful) ApiErrorHandler.handleResponse(context, response)
                var errorText = "请求失败"
                // Posted through MainDispatcher, so the empty check with the still-empty list runs
                // later and not inside map.
                MainDispatcher.postDelayed {
                    checkEmptyData(errorText, recommendMomentList)
                }
            }
            // On failure this is an empty list, so the caller sees no new items.
            recommendMomentList // 返回结果
        }
    }

    /**
     * 空数据时的情况处理
     *
     * @param errorText 空数据时显示的文本
     */

    override fun showEmptyDataView(
        empty: Boolean,
        errorText: String?
    ) {
        // Does nothing until a placeholder exists, whether made here or by the base class.
        if (emptyDataView != null) {
            Logger2.info("BaseMoment", "showEmptyDataView： isEmpty:" + empty)
            if (empty) {
                if (!TextUtils.isEmpty(errorText)) {
                    // Known failure texts get placeholder type 1 and any other non-empty text gets
                    // type 2; both make a tap reload through getDataWithRefresh.
                    if (context.getString(R.string.moment_list_loading_failed) == errorText
                        || context.getString(R.string.moment_list_network_disconnected) == errorText
                    ) {
                        emptyDataView.setPlaceholderType(1)
                    } else {
                        emptyDataView.setPlaceholderType(2)
                    }
                    emptyDataView.setOnClickListener {
                        getDataWithRefresh()
                    }
                } else {
                    // With no error text, a no-op listener replaces any reload listener set
                    // earlier.
                    emptyDataView.setOnClickListener {
                    }
                    // Only these two modes set content; any other mode keeps whatever the
                    // placeholder last showed.
                    if (model == MomentCardMode.MEMBER_MOMENT) {
                        emptyDataView.setNewPlaceholderResource(R.mipmap.moment_empty_icon)
                        emptyDataView.setPlaceholderTitle("分享一下你的生活")
                        emptyDataView.setPlaceholderDescription("")
                        emptyDataView.setPlaceholderButtonEnable(false)
                    }
                    if (model == MomentCardMode.MEMBER_DETAIL_MOMENT) {
                        emptyDataView.setNewPlaceholderResource(R.mipmap.moment_empty_icon)
                        emptyDataView.setPlaceholderTitle("暂无动态")
                        emptyDataView.setPlaceholderDescription("")
                        emptyDataView.setPlaceholderButtonEnable(false)
                    }
                }
                emptyDataView.visibility = View.VISIBLE
                mNestedScrollView?.visibility = View.VISIBLE
                EventBus.post(ShowEmptyEvent(true))
            } else {
                EventBus.post(ShowEmptyEvent(false))
                emptyDataView.visibility = View.GONE
                mNestedScrollView?.visibility = View.GONE
                // Clears the reload listener so a hidden placeholder cannot trigger a request.
                emptyDataView.setOnClickListener {
                }
            }
        }
    }

    /**
     * Any EmptyClickEvent locks the placeholder to its non-clickable state.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveEmptyClick(i: EmptyClickEvent?) {
        setEmptyIsClickable(false)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveHideEvent(event: HideEmptyEvent?) {
        // With empty false the error text is never read.
        showEmptyDataView(false, "")
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveEmptyData(event: EmptyDataEvent?) {
        // Re-checks against the adapter's current items, or an empty list when page or adapter is
        // null.
        checkEmptyData("", page?.adapter?.getDataItemList() ?: arrayListOf())
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshSelfMoment(event: DateUtils2) {
        refreshData()
    }

    fun setEmptyIsClickable(value: Boolean) {
        // Only false has an effect; passing true changes nothing.
        if (!value) {
            emptyDataView?.apply {
                setPlaceholderResource(R.mipmap.moment_empty_icon)
                setPlaceholderTitle("暂无动态")
                setPlaceholderDescription("先去看看其他资料吧")
                setPlaceholderButtonEnable(false)
            }
            // mView must exist here; with a null view the !! throws.
            mView!!.refreshLayout.setEnableRefresh(false)
            jumpTopButtonVisible = false
        }
    }


    interface RequestResultListener

    override fun getItemType(
        context: Context,
        data: Any?,
        position: Int
    ): AdapterItem<*, out RecyclerView.ViewHolder>? {
        // Moments become non-clickable cards using the mode and key from initView; other data
        // falls back to the base type.
        return if (data is Moment) {
            NoClickMomentType(
                context = context,
                data = data,
                videoManagerKey = videoManagerKey!!,
                mComeFrom = pageStat,
                model = model,
                isSelectMoment = mIsSelectMoment,
                showLike = showLikeButton,
                sensorTitle = getSensorTitle()
            )
        } else super.getItemType(context, data, position)
    }

    fun isMemberDetailMoment(): Boolean {
        return isMemberDetailMoment
    }

    /**
     * onCreateView overwrites this from arguments when they exist, and initView reads it only
     * once, so a later change does not switch the card mode.
     */
    fun setMemberDetailMoment(memberDetailMoment: Boolean) {
        isMemberDetailMoment = memberDetailMoment
    }

    fun getMomentThemeId(): String? {
        return momentThemeId
    }

    fun setMomentThemeId(momentThemeId: String?) {
        this.momentThemeId = momentThemeId

    }

    fun getMomentType(): Int {
        return momentType
    }

    /**
     * Changing this after initView does not re-hide the create button.
     */
    fun setMomentType(momentType: Int) {
        this.momentType = momentType
    }

    fun getTargetId(): String? {
        return targetId
    }

    fun setTargetId(targetId: String?) {
        this.targetId = targetId

    }

    /**
     * Without a thread mode, greenrobot EventBus runs this on the posting thread; only the two
     * moment-creation types trigger a refresh.
     */
    @EventSubscribe
    fun createMomentRefresh(createMomentEvent: CreateMomentEvent) {
        if ("createNomalMoment" == createMomentEvent.type
            || "createCloseFriendMoment" == createMomentEvent.type
        ) {
            refreshData()
        }
    }

    fun setBackgroundColor(color: Int) {
        // Does nothing when the view or its error layout is null.
        mView?.errorLayout?.setBackgroundColor(color)
    }


}
