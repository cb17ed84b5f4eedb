/*
 * Base for one row in a UiKitRecyclerViewAdapter. It holds the row's data, and subclasses bind
 * that data to a VH holder. After attachAdapter stores the adapter, refreshItem asks it to redraw
 * this item with the current data. Before that, refreshItem does nothing.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter

abstract class AdapterItem<DATA, VH> protected constructor(var data: DATA) where VH : RecyclerView.ViewHolder {
    private val TAG = AdapterItem::class.java.name
    var adapter: UiKitRecyclerViewAdapter? = null
        private set

    /**
     * The default of 0 puts every item in one view type unless a subclass overrides it.
     */
    open fun getViewType(): Int {
        return 0
    }

    /**
     * Span Size
     */
    open fun getSpanSize(): Int {
        return -1
    }

    /**
     * 更新
     */
    fun refreshItem() {
        adapter?.refreshDataItem(data as Any, this)
    }

    fun attachAdapter(recyclerViewAdapter: UiKitRecyclerViewAdapter) {
        adapter = recyclerViewAdapter
    }

    /**
     * [ViewHolder] Bind [VH]
     */
    abstract fun bindView(holder: VH, position: Int)

    /**
     * Create Item-View
     */
    open fun createView(parent: ViewGroup): View? {
        return null
    }

    /**
     * Layout inflated when createView gives no view; -1 means none.
     */
    open fun getItemLayoutRes(): Int {
        return -1
    }

    /**
     * View Recycled
     */
    open fun onViewRecycled(holder: VH) {

    }

    open fun onViewAttached(holder: VH) {

    }
}
