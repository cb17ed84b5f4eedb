/*
 * Shows a bottom sheet listing recommended topics loaded from MomentApi. The fragment serves as
 * the ListDataSource of a UiKitRecyclerViewPage, whose refresh calls getDataObservable and then
 * reports to TopicsPageCallback. The callback hides the loading view and decides through
 * checkEmptyData whether the placeholder shows. Every row is built by getItemType with mListener,
 * so a topic selection reaches the caller through that callback. A browse event is sent on open,
 * and a stay-duration event on each pause.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydanix.view.bottomSheet.BaseFullBottomSheetFragment
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishTopicsItemType
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitPlaceholderView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.RecommendEntity

import app.analytics.EventDispatcher
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.generated.StyleResourceIds

import app.moment.api2.MomentApi
import app.callback.DataCallback
import app.datasource.ListDataSource
import events.AppBrowseEvent
import io.reactivex.Observable
import app.ui.adapter.AdapterItem
import moment.ViewResultCallback
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.scheduling.MainDispatcher
import app.tracking3.DurationEvent
import app.util.AppInfo

/**
 * describe : 选择话题BottomSheetFragment
 */
class SelectTopicsFragment : BaseFullBottomSheetFragment(), ListDataSource {

    /**
     * 返回结果
     */
    private var mListener: ViewResultCallback<RecommendEntity>? = null
    private var mDialogList: RecyclerView? = null
    private var mDialogClose: TextView? = null
    private var mPlaceholderView: UiKitPlaceholderView? = null
    private var mLoadingView: UiKitLoadingView? = null

    private var mUiPage: UiKitRecyclerViewPage? = null

    /**
     * 埋点数据
     */
    val browseEvent = DurationEvent("screen_stay_duration", "duration")

    /**
     * 空数据处理
     */
    private fun checkEmptyData(message: String, data: List<Any>?) {
        // A null list counts as empty, because null != false is true, so both null and empty show
        // the placeholder.
        showEmptyDataView(
            data?.isEmpty() != false,
            message
        )
    }

    /**
     * 初始化页面监听
     */
    private fun initListener() {
        mDialogClose?.setOnClickListener {
            // dismissAllowingStateLoss also closes the sheet when the fragment state has already
            // been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        context?.apply {
            // If the list view was not found, no page is created and no request is made.
            val recyclerView = mDialogList ?: return@apply
            val layoutManager = LinearLayoutManager(this)

            // With load-more disabled, each refresh issues the single request in
            // getDataObservable, and there is no paging.
            mUiPage =
                UiKitRecyclerViewPage(
                    recyclerView,
                    layoutManager,
                    this@SelectTopicsFragment
                ).setLoadMoreEnabled(false).setListener(TopicsPageCallback(this, this@SelectTopicsFragment))
            mUiPage?.refresh()
        }
    }

    private fun initSensors() {
        EventDispatcher.track(AppBrowseEvent("选择话题"))
        browseEvent.resetTimer()
    }

    /**
     * initView
     */
    private fun initView() {

        mDialogList = mView?.findViewById(ResourceIdTable.dialogListId)
        mLoadingView = mView?.findViewById(ResourceIdTable.loadingViewId)
        mDialogClose = mView?.findViewById(ResourceIdTable.dialogCloseId)
        mPlaceholderView = mView?.findViewById(ResourceIdTable.placeholderViewId)

        // Views are looked up first because the page callback shows and hides mLoadingView as soon
        // as refresh starts.
        initSensors()
        initRecyclerView()
        initListener()
    }

    /**
     * 设置空白页面是否显示
     *
     * @param show - 是否显示
     * @param hint - 空白页提示语
     */
    private fun showEmptyDataView(show: Boolean, hint: String?) {
        // 如果为空
        if (show) {
            // 提示语不为空时空页面类型为1，否则为0
            val type: Int =
                if (!TextUtils.isEmpty(hint)) {
                    context?.getString(StyleResourceIds.emptyHint) == hint || context?.getString(
                        StyleResourceIds.errorHint
                    ) == hint
                    // For example, an empty hint from onSuccess gives type 0, and the failure
                    // message gives type 1.
                    1
                } else {
                    0
                }
            // 设置空页面的类型
            mPlaceholderView?.apply {
                setPlaceholderType(type)
                visibility = View.VISIBLE
            }
            // 设置空页面的点击事件
            mPlaceholderView?.apply {
                // Tapping the placeholder retries by refreshing the page. The listener is
                // reattached each time the placeholder is shown.
                setOnClickListener {
                    mUiPage?.refresh()
                }
            }
        } else {
            // 设置隐藏空页面
            mPlaceholderView?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * 获取分页数据，加载弹层content列表数据
     * @param context 上下文
     * @param isRefresh 是否刷新
     * @param pageCount 页码
     * @param extra 附加信息
     * @param callback 数据请求监听
     * @return 数据监听
     */
    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        pageCount: Int,
        extra: Any?,
        callback: DataCallback<Unit>,
    ): Observable<MutableList<Any>> {
        // The page number and refresh flag are not used. Every load asks for the same
        // recommendation list with argument "0".
        return ApiClient.getDefaultService(MomentApi::class.java)
            .getMomentTagRecommend("0")
            .map {
                val data = mutableListOf<Any>()
                var errorMessage = ""
                // A successful HTTP response whose body code is not 0 gives an empty list with an
                // empty message, which leads to placeholder type 0. An HTTP failure sets the
                // message, which leads to type 1.
                if (it.isSuccessful) {
                    it.body()?.apply {
                        if (code == 0) {
                            val list = this.data
                            if (list != null) {
                                data.addAll(list)
                            }
                        }
                    }
                } else {
                    ApiErrorHandler.handleResponse(
                        context,
                        it
                    )
                    errorMessage =
                        "请求失败"
                }
                // The empty check is posted through MainDispatcher, so the placeholder is changed
                // there rather than on whatever thread runs this map.
                MainDispatcher.post {
                    checkEmptyData(errorMessage, data)
                }
                return@map data
            }
    }

    /**
     * 获取数据样式类型
     * @param context 上下文
     * @param data 数据
     * @param position 下标
     * @return 数据样式类型
     */
    override fun getItemType(context: Context, data: Any?, position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
        // Items come only from the response data, and any other item type would throw
        // ClassCastException here.
        val entity = data as RecommendEntity
        // The listener is captured when each row is created, so setListener must be called before
        // the list loads.
        return MomentPublishTopicsItemType(entity, mListener)
    }

    /**
     * 布局资源ID
     */
    override fun getLayoutId(): Int = LibraryResourceIds.selectTopicsLayout

    /**
     *  初始化参数
     */
    override fun initDataAndView() {
        initView()
    }

    /**
     * 页面暂停时，记录时间间隔
     */
    override fun onPause() {
        super.onPause()
        browseEvent.recordDuration()
        // 埋点：BrowseEvent
        EventDispatcher.track(browseEvent)
    }

    /**
     * 设置监听
     */
    fun setListener(listener: ViewResultCallback<RecommendEntity>?) {
        mListener = listener
    }

    /**
     * The callback reaches the fragment's private views and page directly through the fragment
     * reference it holds.
     */
    class TopicsPageCallback(val context: Context, val fragment: SelectTopicsFragment) :
        UiKitRecyclerViewPage.Listener {
        override fun onStart() {
            fragment.mLoadingView?.show()
        }

        override fun onError(throwable: Throwable) {
            // Errors that arrive after the context is no longer valid are dropped, and no view is
            // touched.
            if (!AppInfo.isContextValid(context)) {
                return
            }
            fragment.mLoadingView?.hide()
            val message = ApiErrorHandler.getErrorMessage(
                context,
                throwable,
                "请求失败"
            )
            // The placeholder is checked against items already in the adapter, so a failed reload
            // keeps a list that is already showing.
            fragment.checkEmptyData(message, fragment.mUiPage?.getAdapter()?.getDataItemList())
        }

        override fun onSuccess(list: List<Any>) {
            fragment.mLoadingView?.hide()

            // The empty message means an empty result shows placeholder type 0.
            fragment.checkEmptyData("", list)
        }

    }
}
