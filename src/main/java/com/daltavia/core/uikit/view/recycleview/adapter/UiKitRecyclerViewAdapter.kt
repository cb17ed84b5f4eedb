/*
 * Adapts a list of arbitrary data objects, preceded by a run of header items, to RecyclerView,
 * where each position is described by an AdapterItem that creates and binds its view. Headers come
 * first in adapter positions, so every data index is shifted by the header count before it reaches
 * dataItems or the subclass's provideItemType. getItemViewType records each item's view type in
 * viewTypes, and onCreateViewHolder reads it back, which relies on RecyclerView asking for the
 * type before creating the view. Span sizes for grid and staggered grid layouts come from each
 * item's getSpanSize, and the mutators keep dataItems and change notifications in step.
 */
package com.daltavia.core.uikit.view.recycleview.adapter

import app.ui.adapter.AdapterItem
import app.resources.ids.RefreshLoggerHolder
import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

/**
 * UiKitRecyclerViewAdapter用于在UI-KIT重新构造的通用性Adapter
 *      1、接管普通item
 *      2、支持Header初始化
 *      3、支持多种Item
 */
abstract class UiKitRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps a view type, which is an item class hash code, to the first AdapterItem seen with that
     * type; onCreateViewHolder looks items up here.
     */
    private var viewTypes = SparseArray<AdapterItem<*, out RecyclerView.ViewHolder>>()

    /**
     * Backing data list; its indexes are data positions, that is adapter positions minus the
     * header count.
     */
    private var dataItems = arrayListOf<Any>()

    /**
     * Header items keyed by increasing view types; since SparseArray keeps keys sorted, a header's
     * index here equals its adapter position.
     */
    private var headerTypes = SparseArray<AdapterItem<*, out RecyclerView.ViewHolder>>()

    /**
     * Key for the next header; incremented after each add, so later headers sort after earlier
     * ones.
     */
    private var nextHeaderKey = 1000000

    private var footerTypeBase = 2000000

    private var inflater: LayoutInflater

    /**
     * Held weakly so the adapter does not keep a detached RecyclerView alive; set on attach and
     * cleared on detach.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    protected var context: Context

    private val TAG: String = UiKitRecyclerViewAdapter::class.java.name


    constructor(mContext: Context) : super() {
        this.context = mContext
        inflater = LayoutInflater.from(context)
    }

    /**
     * Headers plus data items; for example 2 headers and 5 items give 7.
     */
    override fun getItemCount(): Int = getHeaderCount() + dataItems.size

    /**
     * Header positions return their SparseArray key. Other positions resolve the item for the data
     * index and use its class hash code as the type, so two items of the same class share one
     * type.
     */
    override fun getItemViewType(position: Int): Int {

        // 判断position在不在header
        if (isHeaderPosition(position)) {
            RefreshLoggerHolder.getRefreshLogger().d(TAG, "getItemViewType:: header type=${headerTypes.keyAt(position)}")
            return headerTypes.keyAt(position)

        }

        val dataPosition = position - getHeaderCount()

        val item = resolveItemType(dataPosition)

        var typeIndex = item.javaClass.hashCode()

        // Only the first instance of a class is stored, so onCreateViewHolder creates views from
        // that instance.
        if (viewTypes.indexOfKey(typeIndex) < 0) {
            viewTypes.put(typeIndex, item)
        }
        RefreshLoggerHolder.getRefreshLogger().d(TAG, "getItemViewType:: item type=$typeIndex")
        return typeIndex
    }

    fun getHeaderCount() = headerTypes.size()

    fun getRecyclerView(): RecyclerView? {

        return recyclerViewRef?.get()

    }

    /**
     * Subclasses return the item type for a data position with the header count already
     * subtracted; null is replaced by EmptyItemType in resolveItemType.
     */
    abstract fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder>?

    fun resolveItemType(dataPosition: Int): AdapterItem<*, out RecyclerView.ViewHolder> {

        var item = provideItemType(dataPosition)

        // A null result is replaced with a fresh EmptyItemType and logged, so callers always get a
        // non-null item.
        if(item == null){

            item = EmptyItemType()

            Log.e(TAG, "getItemViewItem:: ${dataPosition} dataitem is null")
        }

        return item
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        super.onAttachedToRecyclerView(recyclerView)

        // Kept for onViewAttachedToWindow, which needs the RecyclerView to map a holder to its
        // adapter position.
        recyclerViewRef = WeakReference(recyclerView)

        val layoutManager = recyclerView.layoutManager

        if (layoutManager is GridLayoutManager) {

            // Read once here, so the lookup below uses the span count in effect at attach time.
            val spanCount = layoutManager.spanCount

            // Replaces any existing lookup. Headers and positions past the data take the full row,
            // and data items use getSpanSize, where zero or negative also means the full row; with
            // spanCount 3, a getSpanSize of 1 fills a third of a row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {

                    if (isHeaderPosition(position)) {

                        return spanCount
                    }

                    val dataPosition = position - getHeaderCount()

                    if (dataPosition >= dataItems.size) {

                        return spanCount
                    }

                    val item = findItemTypeAt(dataPosition)

                    return if (item!= null) {

                        val itemType = item.getSpanSize()

                        if (itemType <= 0) spanCount else itemType
                    } else {
                        return spanCount
                    }
                }
            }
        }
    }

    /**
     * Headers bind with their adapter position, while data items bind with the data position, so
     * an item's bindView sees indexes into dataItems; attachAdapter runs before each bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (isHeaderPosition(position)) {

            (headerTypes.valueAt(position) as? AdapterItem<Any, RecyclerView.ViewHolder>)?.let {
                it.attachAdapter(this)
                it.bindView(holder, position)
                RefreshLoggerHolder.getRefreshLogger().d(TAG, "onBindViewHolder:: header position=${position} dataItem= ${it.javaClass.simpleName}")

            }
        } else {
            val dataPosition = position - getHeaderCount()

            val item = findItemTypeAt(dataPosition)

            if(item != null){

                item!!.attachAdapter(this)
            }

            item?.bindView(holder, dataPosition)

            RefreshLoggerHolder.getRefreshLogger().d(TAG, "onBindViewHolder:: item itemPosition=$dataPosition position =${position} dataItem= ${item?.javaClass?.simpleName}")
        }
    }

    /**
     * Looks the type up among header keys first, then in viewTypes as filled by getItemViewType.
     * The item's createView is used when it returns a view; otherwise the getItemLayoutRes layout
     * is inflated without attaching it to the parent, and a negative resource id is logged as an
     * error first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val item: AdapterItem<*, out RecyclerView.ViewHolder> = if (headerTypes.indexOfKey(viewType) >= 0) {

            headerTypes.get(viewType)
        } else {

            viewTypes.get(viewType)
        }

        var view = item.createView(parent)

        if (view == null) {

            val layoutRes = item.getItemLayoutRes()

            if (layoutRes < 0) RefreshLoggerHolder.getRefreshLogger().e(TAG, "dataItem:${item.javaClass.name} must override getItemView or getItemLayoutRes")

            view = inflater.inflate(layoutRes, parent, false)
        }

        RefreshLoggerHolder.getRefreshLogger().d(TAG, "onCreateViewHolder:: viewType=${viewType} dataItem= ${item.javaClass.simpleName}")

        // The holder class comes from the item's generic superclass, so an item class that fixes
        // the ViewHolder type argument gets that holder.
        return createViewHolderInternal(item.javaClass, view)
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        super.onDetachedFromRecyclerView(recyclerView)

        // Clearing the reference makes getRecyclerView return null, so onViewAttachedToWindow does
        // nothing until the adapter is attached again.
        recyclerViewRef?.clear()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

        // Without an attached RecyclerView the holder's position can't be found, so the method
        // returns at once.
        val recyclerView = getRecyclerView()?: return

        val position = recyclerView.getChildAdapterPosition(holder.itemView)

        val isHeader = isHeaderPosition(position)

        // Null for header positions, since they have no data item here.
        val itemType = findItemTypeAt(position - getHeaderCount())

        val layoutParams = holder.itemView.layoutParams

        // In staggered grids a header always spans all columns, and a data item does so only when
        // its getSpanSize equals the layout's span count; with span count 2, a getSpanSize of 2
        // gives full span but 1 does not. The early return for headers skips the log and the item
        // callback below.
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {

            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager

            if (isHeader) {

                layoutParams.setFullSpan(true)

                return
            }

            val type = itemType?.getSpanSize()

            if (type == layoutManager.spanCount) {

                layoutParams.setFullSpan(true)
            }
        }

        RefreshLoggerHolder.getRefreshLogger().d(TAG, "onViewAttachedToWindow::position= ${position} ")

        itemType?.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

        // This is RecyclerView.NO_POSITION, -1, once the item has been removed. That is not a
        // header position, and -1 minus the header count is negative, so findItemTypeAt returns
        // null and no callback runs.
        val position = holder.adapterPosition

        if (isHeaderPosition(position)) {

            (headerTypes.valueAt(position) as? AdapterItem<*,RecyclerView.ViewHolder>)?.run {
                onViewAttached(holder)
            }

            RefreshLoggerHolder.getRefreshLogger().d(TAG, "onViewDetachedFromWindow:: header position = ${position} ")
        } else {

            val dataPosition = position - getHeaderCount()

            val adapterItem = findItemTypeAt(dataPosition)

            adapterItem?.run {

                onViewAttached(holder)

                RefreshLoggerHolder.getRefreshLogger().d(TAG, "onViewDetachedFromWindow:: item itemPosition = ${dataPosition} type=${adapterItem.javaClass}")
            }
        }
    }

    /**
     * Adds the header only if it is not already present. Its new key is the largest so far, so it
     * lands at the last header position, which is the position reported; data items shift down by
     * one.
     */
    fun addHeader(view: AdapterItem<*, out RecyclerView.ViewHolder>) {

        if (headerTypes.indexOfValue(view) < 0) {

            headerTypes.put(nextHeaderKey++, view)

            notifyItemInserted(headerTypes.size() - 1)
        }
    }

    /**
     * The header's index in headerTypes is its adapter position, so that index is used directly in
     * the removal notice.
     */
    fun removeHeader(view: AdapterItem<*, out RecyclerView.ViewHolder>) {

        val position = headerTypes.indexOfValue(view)

        if (position < 0) return

        headerTypes.removeAt(position)

        notifyItemRemoved(position)
    }

    /**
     *  添加多个数据Item
     */
    fun addDataItems(items: List<Any>, notifyChange: Boolean) {

        // Items are appended after the existing ones, and the reported range starts after the
        // headers; 2 headers, 3 existing items and 4 new items give positions 5 to 8.
        val startIndex = dataItems.size

        items.forEach {

            dataItems.add(it)
        }

        // With notifyChange false nothing is reported, leaving the notification to the caller.
        if (notifyChange) {

            notifyItemRangeInserted(startIndex + getHeaderCount(), items.size)
        }
    }

    /**
     * Instantiates the ViewHolder type argument declared by the item class, falling back to DefaultViewHolder
     */
    fun createViewHolderInternal(itemClass: Class<AdapterItem<*, out RecyclerView.ViewHolder>>, itemView: View): RecyclerView.ViewHolder {

        // Only the direct superclass is inspected. The first type argument that is a ViewHolder
        // class and constructs through a public single-View constructor is returned, and a failing
        // construction moves on to the next argument. For EmptyItemType the argument is the
        // abstract RecyclerView.ViewHolder, whose construction throws, so DefaultViewHolder is
        // returned.
        val superClass = itemClass.genericSuperclass

        if (superClass is ParameterizedType) {

            superClass.actualTypeArguments.forEach {

                if (it is Class<*> && RecyclerView.ViewHolder::class.java.isAssignableFrom(it)) {

                    try {
                        return it.getConstructor(View::class.java).newInstance(itemView) as RecyclerView.ViewHolder
                    } catch (error: Throwable) {

                        error.printStackTrace()
                    }
                }
            }
        }

        return DefaultViewHolder(itemView)
    }

    /***
     * append dataItem to the end
     */

    fun addDataItem(dataItem: Any, notifyChange: Boolean) {

        dataItems.add(dataItem)

        // The item is appended last, so its adapter position is this data index plus the header
        // count.
        val position = dataItems.size - 1

        if (notifyChange) {

            notifyItemInserted(position + getHeaderCount())
        }
    }

    /***
     * insert dataItem into the target position
     */
    fun insertDataItem(position: Int, dataItem: Any, notifyChange: Boolean) {

        // A negative position appends instead, while a position past the end makes ArrayList.add
        // throw IndexOutOfBoundsException.
        if (position >= 0) {

            dataItems.add(position, dataItem)
        } else {

            dataItems.add(dataItem)
        }

        // The data index actually used; position -1 with 4 items after the add gives 3.
        val dataPosition = if (position >= 0){

            position
        }else{

            dataItems.size - 1
        }
        if (notifyChange) {

            notifyItemInserted(dataPosition + getHeaderCount())
        }
    }

    /**
     *  remove target dataItem
     */
    fun removeDataItem(dataItem: Any) {

        // indexOf compares with equals and finds only the first match.
        val dataPosition = dataItems.indexOf(dataItem)

        if (dataPosition < 0) {

            return
        }

        removeDataItemAt(dataPosition)
    }

    /**
     * remove target dataItem which position at the dataSource of the index
     */

    fun removeDataItemAt(position: Int): Any? {

        var removeDataItem: Any? = null

        // Out-of-range positions return null without notifying. Removal always notifies, since
        // this method takes no notifyChange flag.
        if (position in 0..(dataItems.size - 1)) {

            removeDataItem = dataItems.removeAt(position)

            notifyItemRemoved(position + getHeaderCount())
        }

        return removeDataItem
    }

    /**
     *  update dataItem
     */

    fun updateDataItem(dataItem: Any) {

        // Only reports a change for the item's adapter position. The list entry is not replaced,
        // so the rebind shows whatever state the matched object holds.
        var position = dataItems.indexOf(dataItem)

        if (position < 0) {

            return
        }

        notifyItemChanged(position + getHeaderCount())
    }

    fun findItemTypeAt(position: Int): AdapterItem<*, RecyclerView.ViewHolder>? {

        // Bounds-checks the data index, so header positions (negative after the subtraction) and
        // stale positions yield null without calling provideItemType.
        if (position < 0 || position >= dataItems.size) return null

        return resolveItemType(position) as AdapterItem<*, RecyclerView.ViewHolder>
    }

    /**
     *  true represent position is the header position
     */

    fun isHeaderPosition(position: Int): Boolean {

        // Headers occupy positions 0 to header count minus 1; with no headers the range is empty
        // and no position is a header.
        return position in 0..headerTypes.size()-1
    }

    /**
     * Returns the live list, so changes made through it bypass change notifications.
     */
    fun getDataItemList(): ArrayList<Any> = dataItems

    fun getDataCount(): Int = dataItems.size

    /***
     *  refresh item
     */

    fun refreshDataItem(dataItem: Any, type: AdapterItem<*, out RecyclerView.ViewHolder>) {

        // Tries the data list first; only when the object is not a data item does it look for the
        // given type among the headers and refresh that header's position.
        val index = dataItems.indexOf(dataItem)

        if (index >= 0) {

            notifyItemChanged(getHeaderCount() + index)
        } else {

            val headerIndex = headerTypes.indexOfValue(type)

            if (headerIndex >= 0) notifyItemChanged(headerIndex)
        }
    }
}
