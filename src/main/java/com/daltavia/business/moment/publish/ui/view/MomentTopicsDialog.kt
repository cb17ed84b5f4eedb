/*
 * A bottom dialog that lists recommended topics and hands an optional TopicSelectListener to every
 * item row. onCreate sets the content view, then starts stay-duration tracking, builds a paged
 * list and wires the close button. The page object uses this dialog as its data source: it calls
 * getDataObservable for the topics and getItemType to wrap each RecommendEntity. Its start, error
 * and success callbacks toggle a loading view and an empty-state placeholder, and tapping that
 * placeholder reloads the list.
 */
package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishTopicsItemType
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.RecommendEntity
import com.daltavia.feature.moment.common.view.CustomRecyclerView
import com.daltavia.feature.moment.common.view.MomentPlaceholderView
import io.reactivex.Observable
import app.callback.DataCallback
import app.scheduling.MainDispatcher
import com.daltavia.base.common.ui.ActivityUtil
import app.network.ApiClient as ApiService
import app.moment.api2.MomentApi as TopicApi
import moment.ViewResultCallback as TopicSelectListener
import shared.core.track.api.Logger2 as Tracker
import shared.core.feature.analytics.event.StayDurationEvent as StayDurationTracker
import shared.core.feature.analytics.event.common.PageEnterEvent
import app.net.request.ApiErrorHandler as ErrorHandler
import app.datasource.ListDataSource as DataProvider
import app.ui.adapter.AdapterItem as ItemType

class MomentTopicsDialog(
    val mContext: Context,
    private val mListener: TopicSelectListener<RecommendEntity>? = null
) : CustomBottomDialog(mContext), DataProvider {

    /**
     * Assigned in initRecyclerView; the error path and the placeholder's retry tap read it, so
     * both do nothing while it is null.
     */
    private var mUiPage: UiKitRecyclerViewPage? = null

    /**
     * Null and empty lists both count as empty, and a non-empty errorMessage selects the network
     * placeholder type.
     */
    private fun checkEmptyData(errorMessage: String, data: List<Any>?) {
        val isEmpty: Boolean = data.let { it.isNullOrEmpty() }
        showEmptyDataView(isEmpty, errorMessage)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_topics_dialog_close).setOnClickListener { dismiss() }
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<CustomRecyclerView>(R.id.rv_topics_dialog_list)
        // Passing this dialog as the data source ties every load of the page to getDataObservable
        // and getItemType below.
        val uiPage = UiKitRecyclerViewPage(recyclerView, LinearLayoutManager(mContext), this@MomentTopicsDialog)
        uiPage.setRefreshEnabled(false)
        uiPage.setListener(object : UiKitRecyclerViewPage.Listener {
            override fun onStart() {
                findViewById<UiKitLoadingView>(R.id.rl_topics_dialog_loading).show()
            }

            override fun onError(throwable: Throwable) {
                findViewById<UiKitLoadingView>(R.id.rl_topics_dialog_loading).hide()
                // When ActivityUtil.isValid rejects the context, the loading view is still hidden
                // but no placeholder is shown.
                if (!ActivityUtil.isValid(mContext)) return
                val errorMessage = ErrorHandler.getErrorMessage(mContext, throwable, "请求失败")
                // This checks the page's current list, so a failed reload keeps topics that were
                // already loaded on screen instead of showing the placeholder.
                checkEmptyData(errorMessage, mUiPage?.getDataList())
            }

            override fun onSuccess(data: List<Any>) {
                findViewById<UiKitLoadingView>(R.id.rl_topics_dialog_loading).hide()
                checkEmptyData("", data)
            }
        })
        // The field is set before refresh(), so callbacks that arrive during the first load can
        // already read mUiPage.
        mUiPage = uiPage
        mUiPage?.refresh()
    }

    private fun initSensors() {
        // Begun when the dialog is created; the dismiss listener ends it and sends the measured
        // duration.
        val tracker = StayDurationTracker("screen_stay_duration", "duration")
        Tracker.track(
            PageEnterEvent("选择话题")
        )
        tracker.begin()
        // Dialog keeps a single dismiss listener, so this replaces any that was set before
        // onCreate.
        setOnDismissListener {
            tracker.end()
            Tracker.track(tracker)
        }
    }

    private fun initView() {
        initSensors()
        initRecyclerView()
        initListener()
    }

    private fun showEmptyDataView(isEmpty: Boolean, errorMessage: String) {
        if (isEmpty) {
            // Type 0 is the plain empty placeholder for a result with no error; any non-empty
            // message, whichever branch matches, gives type 1.
            var placeholderType = 0
            val isNetWork = !TextUtils.isEmpty(errorMessage)
            if (isNetWork) {
                when (errorMessage) {
                    mContext.getString(R.string.moment_toast_network_timeout) -> {  // 请求超时
                        placeholderType = 1
                    }
                    mContext.getString(R.string.moment_toast_network_break) -> {  // 网络错误
                        placeholderType = 1
                    }
                    else -> {
                        placeholderType = 1
                    }
                }
            }
            findViewById<MomentPlaceholderView>(R.id.fl_topics_dialog_empty).apply {
                setPlaceholderType(placeholderType)
                visibility = View.VISIBLE
                // Tapping the placeholder reloads through the same page, which calls onStart again
                // and shows the loading view.
                setOnClickListener { mUiPage?.refresh() }
            }
        } else {
            findViewById<FrameLayout>(R.id.fl_topics_dialog_empty).visibility = View.GONE
        }
    }

    override fun getDataObservable(context: Context, refresh: Boolean, page: Int, extra: Any?, listener: DataCallback<Unit>): Observable<out List<Any>> {
        // The page, refresh and extra arguments are not used; every load requests the same
        // recommendation endpoint with the argument "0".
        return ApiService.getDefaultService(TopicApi::class.java)
            .getMomentTagRecommend("0")
            .map {
                val data = mutableListOf<Any>()
                var errorMessage: String = ""
                // A non-successful HTTP response does not fail the stream: it is passed to
                // ErrorHandler and emitted as an empty list.
                if (!it.isSuccessful) {
                    ErrorHandler.handleResponse(context, it)
                    errorMessage = "请求失败"
                } else {
                    // A null body or null data leaves the list empty.
                    it.body()?.data?.let { list -> data.addAll(list) }
                }
                // The map runs off the main thread, so the placeholder update is posted to run
                // later; a failed response shows the network placeholder and a successful one with
                // no topics shows the plain empty one.
                MainDispatcher.runOnMain {
                    checkEmptyData(errorMessage, data)
                }
                return@map data
            }
    }

    override fun getItemType(context: Context, data: Any?, position: Int): ItemType<*, out RecyclerView.ViewHolder> {
        // Each element is cast to RecommendEntity, so the list must hold only non-null
        // RecommendEntity items; anything else throws at this cast.
        return MomentPublishTopicsItemType(data as RecommendEntity, mListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView, whose findViewById lookups need the
        // inflated layout.
        setContentView(R.layout.moment_publish_dialog_topics)

        initView()
    }
}
