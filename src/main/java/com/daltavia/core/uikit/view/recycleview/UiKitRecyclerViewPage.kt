/*
 * Binds a RecyclerView to a ListDataSource and loads its items page by page. build installs the
 * layout manager and a new adapter whose item types come from the data source, and connects
 * pull-to-refresh, load-more and pre-load triggers to loadData. loadData gets an observable from
 * the data source, runs it on the io scheduler and, back on the main thread, replaces or appends
 * the adapter's items, ends the refresh layout's animations and tells the Listener. Headers and
 * flags are kept in fields so that each rebuild, from setRefreshLayout or from addHeader while
 * empty, attaches them again. Most setters return the page for chaining.
 */
package com.daltavia.core.uikit.view.recycleview

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.datasource.ListDataSource
import app.resources.ids.RefreshLoggerHolder
import app.scheduling.MainDispatcher
import app.ui.adapter.AdapterItem
import app.util.AppInfo
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import io.reactivex.Observable
import collections.ListUtils

class UiKitRecyclerViewPage(
    val recyclerView: RecyclerView,
    private val layoutManager: RecyclerView.LayoutManager, private val dataAndTypeController: ListDataSource?
) {
    /**
     * Replaced by each build call. The JvmName keeps this getter's JVM name from clashing with the
     * explicit getAdapter() function below.
     */
    var adapter: UiKitRecyclerViewAdapter? = null
        @JvmName("adapterProperty") get
        private set
    private val TAG: String = UiKitRecyclerViewPage::class.java.simpleName
    private var refreshLayout: UiKitRefreshLayout? = null
    private var notClearDataWhenDataEmpty = false//请求的数据为空时，不清除原有的数据
    private var isDebug = false
    private var listener: Listener? = null
    /**
     * Checked by the pre-load listener and set only through setLoadMoreEnabled. When it is false,
     * scrolling near the end loads nothing.
     */
    private var canPreLoad = true
    /**
     * Kept outside the adapter so every adapter created by build gets the same headers again.
     */
    private val headers = ArrayList<AdapterItem<*, out RecyclerView.ViewHolder>>()

    init {
        build()
    }

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }


    fun setDebug(isDebug: Boolean): UiKitRecyclerViewPage {
        this.isDebug = isDebug
        return this
    }


    fun setNotClearDataWhenDataEmpty(notClearDataWhenDataEmpty: Boolean): UiKitRecyclerViewPage {
        this.notClearDataWhenDataEmpty = notClearDataWhenDataEmpty
        return this
    }

    fun setRefreshLayout(refreshLayout: UiKitRefreshLayout): UiKitRecyclerViewPage {
        this.refreshLayout = refreshLayout
        build()
        // If paging was turned off before a layout was attached, the new layout gets the same
        // setting.
        if (!canPreLoad) refreshLayout.setLoadMoreEnable(false)
        return this
    }

    // Runs the block on the main thread
    private fun doUI(block: () -> Unit) {
        // The block itself is emitted and then invoked on the main thread.
        Observable
            .fromCallable { block }
            .observeOn(SchedulerSet.mainThread())
            .subscribe(Consumer { it?.invoke() })
    }

    /**
     * Passes the data source the last data item (null when the adapter holds none) along with the
     * offset and the doUI runner.
     */
    private fun getListObservable(
        context: Context,
        isRefresh: Boolean,
        offset: Int
    ): Observable<out List<Any>>? {
        val lastItem: Any? =
            if ((adapter?.getDataCount() ?: 0) > 0) adapter?.getDataItemList()
                ?.let { ListUtils.lastOrNull(it) } else null
        var dataObservable: Observable<out List<Any>>? = null
        if (dataAndTypeController != null) {
            RefreshLoggerHolder.getRefreshLogger().d(TAG, "getListObservable:: 现在使用的数据源 typeFactory")
            dataObservable =
                dataAndTypeController.getDataObservable(context, isRefresh, offset, lastItem, this::doUI)
        } else {
            RefreshLoggerHolder.getRefreshLogger().e(TAG, "must set typeFactory or dataFactory")
            // With no data source this returns an observable that emits the exception, so
            // loadData ends the refresh and reports the error after onStart.
            dataObservable = Observable.error<List<Any>>(RuntimeException(" must set typeFactory or dataFactory"))
        }
        return dataObservable
    }

    /**
     * Runs one load. The listener sees onStart first, then either onSuccess followed by onFinish,
     * or only onError.
     */
    private fun loadData(context: Context, isRefresh: Boolean, offset: Int) {
        listener?.onStart()
        getListObservable(context, isRefresh, offset)
            ?.subscribeOn(SchedulerProvider.io())
            ?.observeOn(SchedulerSet.mainThread())?.subscribe(Consumer { dataList ->
                RefreshLoggerHolder.getRefreshLogger()
                    .d(TAG, "loadData:: isRefresh=$isRefresh, offset=$offset")
                // If the context is no longer valid, the result is dropped: no items change, the
                // refresh layout is not finished and onFinish is not called.
                if (AppInfo.isContextValid(context)) {
                    listener?.onSuccess(dataList)
                    if (isDebug) {
                        val sb = StringBuilder()
                        dataList?.forEach { data ->
                            if (sb.isNotEmpty()) {
                                sb.append(",")
                            }
                            sb.append(data?.javaClass?.simpleName)
                        }
                        RefreshLoggerHolder.getRefreshLogger()
                            .d(TAG, "loadData:: get data size= ${dataList.size}")
                    }
                    // 刷新重置列表数据
                    if (isRefresh && (notClearDataWhenDataEmpty.not() || dataList.size > 0))
                        adapter?.getDataItemList()?.clear()

                    // New items are appended after whatever the block above kept. With
                    // notClearDataWhenDataEmpty set, an empty refresh skips the clear, so 20
                    // existing items stay 20. Without it, the same refresh leaves 0.
                    adapter?.addDataItems(dataList!!, false)
                    adapter?.notifyDataSetChanged()

                    // For an empty or null result, the finish calls and onFinish are posted
                    // through MainDispatcher with a delay of 500 instead of running at once.
                    if (dataList.isNullOrEmpty()) {
                        MainDispatcher.postDelayed(500) {
                            refreshLayout?.finishLoadMore()
                            refreshLayout?.finishRefresh()
                            listener?.onFinish(dataList)
                        }
                    } else {
                        refreshLayout?.finishLoadMore()
                        refreshLayout?.finishRefresh()
                        listener?.onFinish(dataList)
                    }
                }
            }, { throwable ->
                refreshLayout?.finishLoadMore()
                refreshLayout?.finishRefresh()
                listener?.onError(throwable)
                RefreshLoggerHolder.getRefreshLogger()
                    .e(TAG, "loadData:: onError " + throwable.message)
            })

    }


    /**
     * Runs once from init and again on later setup calls. Each run replaces recyclerView.adapter
     * with a new adapter and adds the stored headers to it.
     */
    private fun build() {
        recyclerView.layoutManager = layoutManager

        adapter = object : UiKitRecyclerViewAdapter(recyclerView.context) {
            // Looks up the data item at the position in the adapter's data list and lets the data
            // source choose its AdapterItem.
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
                return dataAndTypeController?.getItemType(
                    recyclerView.context,
                    getDataItemList()[position],
                    position
                )
            }
        }
        headers.forEach {
            adapter?.addHeader(it)
        }
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        // A pre-load list pages by itself, passing the current data count as the offset. For
        // example, 30 items means the next load asks from offset 30.
        if (recyclerView is UiKitPreLoadRecyclerView) {
            recyclerView.setPreLoadListener(object : UiKitPreLoadRecyclerView.PreLoadListener {
                override fun onPreLoad() {
                    if (canPreLoad) {
                        loadData(recyclerView.context, false, getDataCount())
                    }
                }
            })
        }

        // Nothing is registered during the first build from init, because refreshLayout is still
        // null then. It is wired by the build call inside setRefreshLayout.
        refreshLayout?.setListener({
            loadData(recyclerView.context, true, 0)
        }, {
            // A pre-load list already pages on its own, so pull-up is ignored there to avoid
            // loading the same page twice.
            if (recyclerView !is UiKitPreLoadRecyclerView) {
                loadData(recyclerView.context, false, getDataCount())
            }
        })
    }

    fun getItem(position: Int): Any? {
        // Positions outside 0 until getDataCount() give null instead of an exception.
        if (position >= 0 && position < getDataCount()) {
            return adapter?.getDataItemList()?.get(position)
        } else {
            return null
        }

    }

    fun getDataCount() = (adapter?.getDataCount() ?: 0)

    fun getAdapter(): UiKitRecyclerViewAdapter? = adapter

    /**
     * Turns paging on or off: with it off, neither the pre-load list nor the refresh layout's
     * pull-up asks for a next page; refresh still loads from the start.
     */
    fun setLoadMoreEnabled(enabled: Boolean): UiKitRecyclerViewPage {
        canPreLoad = enabled
        refreshLayout?.setLoadMoreEnable(enabled)
        return this
    }

    fun getDataItems() = adapter?.getDataItemList()

    /** Turns the refresh layout's pull-to-refresh on or off (a page without one has none). */
    fun setRefreshEnabled(enabled: Boolean): UiKitRecyclerViewPage {
        refreshLayout?.setEnableRefresh(enabled)
        return this
    }

    // The names the moment lists also call these by.
    fun getItemCount() = getDataCount()

    fun getDataList() = getDataItems()


    /**
     * Adding the same header twice stores it once. While no data is held, the whole adapter is
     * rebuilt; otherwise the stored headers are passed to the current adapter and the list is
     * redrawn.
     */
    fun addHeader(headView: AdapterItem<*, out RecyclerView.ViewHolder>): UiKitRecyclerViewPage {
        if (headers.contains(headView).not()) {
            headers.add(headView)
        }
        if (getDataCount() == 0) {
            build()
        } else {
            headers.forEach {
                adapter?.addHeader(it)
            }
            notifyDataSetChanged()
        }
        return this

    }

    /**
     * Removed both from the stored list, so later rebuilds leave it out, and from the current
     * adapter.
     */
    fun removeHeader(headView: AdapterItem<*, out RecyclerView.ViewHolder>) {
        if (headers.contains(headView)) {
            headers.remove(headView)
        }
        adapter?.removeHeader(headView)
    }

    /**
     * Reloads from offset 0. The loaded items replace the current ones, following the
     * notClearDataWhenDataEmpty rule.
     */
    fun refresh() {
        loadData(recyclerView.context, true, 0)
    }

    fun setListener(listener: Listener): UiKitRecyclerViewPage {
        this.listener = listener
        return this
    }

    /**
     * Hands the item to the adapter's addDataItem. It is redrawn only when notify is true.
     */
    fun updateDataItem(dataItem: Any, notify: Boolean = false) {
        adapter?.addDataItem(dataItem, notify)
    }

    /**
     * With notify, the adapter's removeDataItemAt handles the removal. Otherwise the item is taken
     * straight out of the data list without any notification, and an index out of range returns
     * null.
     */
    fun removeItemAt(index: Int, notify: Boolean = false): Any? {
        return if (notify) {
            adapter?.removeDataItemAt(index)
        } else {
            if (index >= 0 && index < getDataCount()) {
                adapter?.getDataItemList()?.removeAt(index)
            } else {
                null
            }
        }
    }

    fun insertItem(adapterPosition: Int, dataItem: Any, notify: Boolean = false) {
        adapter?.insertDataItem(adapterPosition, dataItem, notify)
    }

    /**
     * Positions at or past the adapter's itemCount are ignored. For example, with itemCount 5,
     * position 5 does nothing.
     */
    fun notifyItemChanged(position: Int) {
        if ((adapter?.itemCount ?: 0) > position) {
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Callbacks arrive on the main thread, except onStart, which runs on whatever thread started
     * the load. onFinish does nothing unless overridden.
     */
    interface Listener {
        fun onStart()
        fun onSuccess(list: List<Any>)
        fun onError(throwable: Throwable)
        fun onFinish(list: List<Any>) {}
    }

}
