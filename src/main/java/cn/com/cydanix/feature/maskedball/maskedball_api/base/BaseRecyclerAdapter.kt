/*
 * Base adapter that inflates one layout from getLayoutId for every row, hands each row's item to
 * bindItem and reports row taps with position and item to an optional listener. The constructor
 * copies the list into a mutable list, and only setItems and addItems change it afterwards.
 * setItems swaps or clears the list with a full refresh. addItems appends only items for which
 * isFiltered is false and reports just the inserted range.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(var context: Context, list: List<T>?) : RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder>() {

    // 当前数据集（子类与外部只读）
    var items: MutableList<T>? = list?.toMutableList()
        private set

    // 获取当前数据集
    val currentItems: MutableList<T>?
        get() = this.items

    // 获取数据集
    fun getDataList(): MutableList<T>? {
        return this.items
    }

    // 重写 getItemCount 方法
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }

    // 定义 OnItemClickListener 接口
    fun interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T?)
    }

    // 用于在 ViewHolder 中绑定数据，子类按需重写
    open fun bindItem(holder: BaseViewHolder, item: T?) {
        // 针对每个特定子类进行实现
    }

    // 定义抽象方法 getLayoutId，用于获取 ViewHolder 的布局资源 ID
    abstract fun getLayoutId(): Int

    // 定义 ViewHolder 类
    class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // 点击监听器
    private var listener: OnItemClickListener<T>? = null

    /**
     * Delegates to setOnItemClickListener, so both setters replace the same single listener.
     */
    fun setListener(listener: OnItemClickListener<T>?) = setOnItemClickListener(listener)

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        this.listener = listener
    }

    // 创建 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
        return BaseViewHolder(view)
    }

    // 用于绑定数据到 ViewHolder
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null list passes null to bindItem; otherwise position must lie inside the list.
        bindItem(holder, items?.get(position))
        holder.itemView.setOnClickListener {
            // The item is read again from the current list at click time, but the position is the
            // one captured at bind.
            listener?.onItemClick(position, currentItems?.get(position))
        }
    }
    /**
     * 过滤不需要的item数据
     */
    open fun isFiltered(item: T?): Boolean {
        // The default keeps every item; a subclass returns true to drop an item in addItems.
        return false
    }
    /**
     * 设置内部集合，传入 null 时清空当前集合
     */
    fun setItems(item: MutableList<T>?) {
        if (item == null) {
            // Null empties the existing list in place instead of dropping it, so a reference taken
            // earlier from getDataList sees it empty.
            items?.clear()
            notifyDataSetChanged()
        } else {
            // The given list is stored as it is, not copied, so later changes the caller makes to
            // it show up here.
            this.items = item
            notifyDataSetChanged()
        }
    }

    /**
     * 添加新的 items，isFiltered 返回 false 的加进去并 notify，返回 true 的不加。
     */
    fun addItems(item: List<T>?) {
        // For example, three items where isFiltered is true only for the middle one leave two in
        // newItems.
        val newItems = mutableListOf<T>()
        item?.let {
            if (!it.isNullOrEmpty()) {
                for (item in it) {
                    if (!isFiltered(item)) {
                        newItems.add(item)
                    }
                }
            }
        }

        if (!newItems.isNullOrEmpty()) {
            val lastPosition =
                items?.size ?: 0
            if (lastPosition != RecyclerView.NO_POSITION) {
                (items ?: mutableListOf<T>().also { items = it }).addAll(newItems)
                // The insert is reported from the old size, where the new items start: an old
                // list of 3 plus 2 items reports 3..4.
                notifyItemRangeInserted(
                    lastPosition,
                    newItems.size
                )
            }
        }
    }
}
