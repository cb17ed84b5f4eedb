/*
 * Binds a list of mixed item objects to a RecyclerView by choosing a binding strategy for each
 * item at runtime. An item's view type is the index of the first ItemStrategy whose first generic
 * interface has a first type argument that the item's class can be assigned to. That match can be
 * narrowed by a TypeKeyProvider key. On each bind, all matching CommonStrategy instances run
 * first, and the item's own strategy runs after them.
 */
package com.daltavia.core.uikit.view.recycleview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

class UiKitBaseStrategyAdapter(
    var dataList: MutableList<Any> = ArrayList(),
    var strategyList: MutableList<ItemStrategy<*, *>> = ArrayList(),
    var commonStrategys: MutableList<CommonStrategy<*, *>> = ArrayList(),
    var context: Context? = null
) : RecyclerView.Adapter<UiKitBaseViewHolder>() {

    override fun getItemCount(): Int = dataList.size

    /**
     * The view type is a position in strategyList, so reordering or inserting strategies changes
     * the view types.
     */
    override fun getItemViewType(position: Int): Int {
        return findItemStrategyIndex(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiKitBaseViewHolder {
        // -1 means no strategy matched this item.
        if (viewType == -1) {
            throw IllegalStateException("\u6570\u636e\u7c7b\u578b\u6ca1\u6709\u5bf9\u5e94\u7684ItemStrategy\uff0c\u8bf7\u6b63\u786e\u8bbe\u7f6e\uff01")
        } else {
            // The first parent's context is kept and handed to every holder created afterwards.
            if (context == null) {
                context = parent.context
            }
            strategyList[viewType].let {
                // A non-null cached view is used as it is, and the strategy's layout is inflated
                // only when there is none.
                return UiKitBaseViewHolder(it.getCachedView() ?: LayoutInflater.from(context).inflate(it.getLayoutId(), parent, false), context)
            }
        }
    }

    override fun onBindViewHolder(holder: UiKitBaseViewHolder, position: Int) {
        findCommonStrategies(dataList[position], holder)?.forEach {
            (it as CommonStrategy<Any, RecyclerView.ViewHolder>).bindData(holder, dataList[position], position)
        }
        (strategyList[getItemViewType(position)] as ItemStrategy<Any, UiKitBaseViewHolder>).bindItem(holder, dataList[position], position)
    }

    override fun onBindViewHolder(holder: UiKitBaseViewHolder, position: Int, payloads: MutableList<Any>) {
        findCommonStrategies(dataList[position], holder)?.forEach {
            (it as CommonStrategy<Any, RecyclerView.ViewHolder>).bindData(holder, dataList[position], position)
        }
        (strategyList[getItemViewType(position)] as ItemStrategy<Any, UiKitBaseViewHolder>).bindWithPayloads(holder, dataList[position], position, payloads)
    }

    /**
     * For every Item, there is an rule，to generate delegate identity
     * system default rule is by class name
     *
     * @param data data need to accuracy match
     * @return int matched position in strategyList，-1 means no accuracy target
     */
    fun findItemStrategyIndex(data: Any): Int {
        strategyList.forEachIndexed { index, delegate ->
            if (delegate.javaClass.genericInterfaces.isNotEmpty() && delegate.javaClass.genericInterfaces[0] is ParameterizedType &&
                ((delegate.javaClass.genericInterfaces[0] as ParameterizedType).actualTypeArguments[0] as Class<*>).isAssignableFrom(data.javaClass)
            ) {
                // Elvis binds tighter than ==. An item that is not a TypeKeyProvider, or returns a
                // null key, therefore matches. A non-null key matches only if it equals the
                // strategy's class string, for example "class com.x.FooStrategy".
                if ((data as? TypeKeyProvider)?.getTypeKey() ?: delegate.javaClass.toString() == delegate.javaClass.toString()) {
                    return index
                }
            }
        }
        // Strategies are checked in list order, so the earliest match wins.
        return -1
    }

    fun findCommonStrategies(data: Any, holder: RecyclerView.ViewHolder): MutableList<CommonStrategy<*, *>>? {
        // The result is never null, but it can be empty.
        return ArrayList<CommonStrategy<*, *>>().apply {
            commonStrategys.forEach { strategy ->
                if (strategy.javaClass.genericInterfaces.isNotEmpty() && strategy.javaClass.genericInterfaces[0] is ParameterizedType &&
                    ((strategy.javaClass.genericInterfaces[0] as ParameterizedType).actualTypeArguments[0] as Class<*>).isAssignableFrom(data.javaClass) &&
                    ((strategy.javaClass.genericInterfaces[0] as ParameterizedType).actualTypeArguments[1].toString() == holder.javaClass.toString())
                ) {
                    add(strategy)
                }
            }
        }
    }

    //自定义识别key，没有的时候默认按照class识别
    interface TypeKeyProvider {

        /**
         * A non-null key must equal the chosen strategy's class toString().
         */
        fun getTypeKey(): String?

    }

    interface ItemStrategy<T, VH : UiKitBaseViewHolder> {

        fun getLayoutId(): Int

        fun bindItem(holder: VH, data: T, position: Int)

        fun bindWithPayloads(holder: VH, data: T, position: Int, payloads: MutableList<Any>)

        /**
         * Returning null makes the adapter inflate getLayoutId().
         */
        fun getCachedView(): View?

    }

    interface CommonStrategy<T, VH : RecyclerView.ViewHolder> {

        fun bindData(holder: VH, data: T, position: Int)

    }

}
