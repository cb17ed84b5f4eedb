/*
 * Shows a list of recommended moment topics with a loading indicator and an empty or error view.
 * On first creation the fragment inflates its binding and wraps the RecyclerView in a
 * UiKitRecyclerViewPage, with itself as the ListDataSource. It then calls refresh, and the page
 * pulls rows from getDataObservable and renders each one through getItemType. The page's listener
 * hides the loader and passes the outcome to checkEmptyData. The binding and the page are held in
 * fields that all of these callbacks share.
 */
package com.daltavia.business.moment.ui.fragment

import app.ui.adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.api2.MomentApi
import app.callback.DataCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.databinding.MomentTopicsPageViewBinding
import com.daltavia.business.moment.ui.adapter.MomentTopicsItemType
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.RecommendEntity
import app.datasource.ListDataSource
import io.reactivex.Observable
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import resources.R
import app.scheduling.MainDispatcher
import app.util.AppInfo
import app.util.dpToPx

class MomentTopicsFragment : BaseFragment(), ListDataSource {

    /**
     * The binding is kept across view recreation, so later onCreateView calls return the same root
     * without rebuilding the list.
     */
    private var mView: MomentTopicsPageViewBinding? = null
    private var mUiPage: UiKitRecyclerViewPage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = MomentTopicsPageViewBinding.inflate(layoutInflater, container, false)
            initView()
        }
        return mView?.root
    }

    private fun initView() {
        initTitle()
        initRecyclerView()
    }

    private fun initTitle() {
        mView?.emptyText?.text = context.getString(R.string.business_none_recommend)
        // Tapping the empty image closes the hosting activity, and the click is then reported to
        // Sensors Data auto-tracking.
        mView?.emptyImage?.setOnClickListener { view ->
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initRecyclerView() {
        // With no attached context the page is never built, so mUiPage stays null and the refresh
        // below does nothing.
        if (context == null) return
        mUiPage = mView?.topicsRecyclerView?.let {
            UiKitRecyclerViewPage(it, LinearLayoutManager(context), this).apply {
                // No refresh layout is set, so the list has no pull-to-refresh.
                setListener(object : UiKitRecyclerViewPage.Listener {
                    override fun onSuccess(data: List<Any>) {
                        // The non-null assertion throws if the binding has been cleared by the
                        // time data arrives.
                        mView!!.loadingView.hide()
                        checkEmptyData("", data)
                    }

                    override fun onError(e: Throwable) {
                        mView?.loadingView?.hide()
                        // Stops here when the context is no longer valid, so no error text is
                        // resolved for a torn-down screen.
                        if (!AppInfo.isContextValid(context)) return
                        val errorText = ApiErrorHandler.getErrorMessage(context, e, "请求失败")
                        // Checks the adapter's current items instead of an empty list, so a failed
                        // reload keeps rows that are already shown. The empty view appears only
                        // when nothing was loaded before.
                        checkEmptyData(errorText, mUiPage?.adapter?.getDataItemList())
                    }

                    override fun onStart() {
                        mView?.loadingView?.show()
                    }
                })
            }
        }
        mUiPage?.refresh()
    }

    override fun getDataObservable(
        context: Context,
        isLoadMore: Boolean,
        currentSize: Int,
        loadParams: Any?,
        callback: DataCallback<Unit>
    ): Observable<out List<Any>> {
        return ApiClient.getDefaultService(MomentApi::class.java).getMomentTagRecommend("0")
            .map { it.body() ?: ResponseBaseBean() }
            .onErrorReturn {
                MainDispatcher.post {
                    checkEmptyData("请求失败", emptyList())
                }
                ResponseBaseBean()
            }
            .map {
                val momentList = mutableListOf<Any>()
                // A code of 0 counts as success, and a null data field leaves the list empty. Any
                // other code posts the error empty view and still emits an empty list.
                if (it.code == 0) {
                    it.data?.let { data ->
                        momentList.addAll(data)
                    }
                } else {
                    MainDispatcher.post {
                        checkEmptyData("请求失败", momentList)
                    }
                }
                momentList
            }
    }

    override fun getDataWithRefresh() {
        mUiPage?.refresh()
    }

    override fun getItemType(
        context: Context,
        data: Any?,
        position: Int,
    ): AdapterItem<*, out RecyclerView.ViewHolder> {
        // The cast throws if an item is not a RecommendEntity, so only lists from
        // getDataObservable may reach the adapter.
        val item: RecommendEntity = data as RecommendEntity
        return MomentTopicsItemType(item)
    }

    /**
     * Null or empty input, for example an error with no rows, adds the empty view centred in
     * contentLayout with a 45 dp offset. The empty flag is then passed to showEmptyDataView
     * together with errorText.
     */
    private fun checkEmptyData(errorText: String, result: List<Any>?) {
        val isEmptyData = result.isNullOrEmpty()
        if (isEmptyData) {
            addEmptyDataView(mView!!.contentLayout, Gravity.CENTER, dpToPx(45))
        }
        showEmptyDataView(isEmptyData, errorText)
    }

}
