/*
 * Generic RecyclerView adapter whose rows are any objects. A row's view type is the index of the
 * first ItemStrategy whose declared data type accepts the row, and that strategy supplies the
 * layout and does the binding. CommonStrategy entries are chosen at bind time by matching both the
 * data type and the exact holder class. Matching reads the type arguments of each strategy's first
 * directly implemented interface by reflection on every lookup. A strategy that gets its interface
 * through a superclass, or implements it without concrete type arguments, never matches.
 */
package com.cydanix.feature.echo.echo_api.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

class BaseAdapter(
    var dataList: MutableList<Any> = mutableListOf(),
    var strategyList: MutableList<ItemStrategy<*, *>> = mutableListOf(),
    var commonStrategys: MutableList<CommonStrategy<*, *>> = mutableListOf(),
    var context: Context? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    interface ItemStrategy<T, VH : BaseViewHolder> {
        @LayoutRes
        fun getLayoutRes(): Int
        fun bind(holder: VH, data: T, position: Int)
        fun bindWithPayloads(holder: VH, data: T, position: Int, payloads: List<Any>)
    }
    interface CommonStrategy<T, VH : RecyclerView.ViewHolder> {
        fun bind(holder: VH, data: T, position: Int)
    }

    /**
     * Data implementing this is matched only by the strategy whose class toString equals the key,
     * for example "class com.x.FooStrategy". This lets several strategies accept one data class.
     */
    interface ItemTypeProvider {
        fun getTypeKey(): String
    }
    /**
     * Strategies are checked in list order. The first interface's first type argument must be a
     * plain Class, or the cast throws. Data without ItemTypeProvider takes the strategy's own name
     * as its key and so matches the first strategy that accepts its type. Returns -1 when nothing
     * matches.
     */
    fun findItemStrategyIndex(data: Any): Int {
        strategyList.forEachIndexed { index, it ->
            var match = false
            (it::class.java.genericInterfaces.takeIf {
                it.isNotEmpty()
            }?.get(0) as? ParameterizedType)?.let { type ->
                val eventClass = type.actualTypeArguments[0] as Class<*>
                if (eventClass.isAssignableFrom(data::class.java)) {
                    val typeKey =
                        (data as? ItemTypeProvider)?.getTypeKey() ?: it::class.java.toString()
                    match = typeKey == it::class.java.toString()
                }
            }
            if (match) {
                return index
            }
        }
        return -1
    }
    /**
     * Returns every common strategy whose first type argument accepts the data and whose second
     * type argument prints the same as the holder's class. For example, CommonStrategy<Foo,
     * BaseViewHolder> matches a BaseViewHolder holder but not one of its subclasses.
     */
    fun findCommonStrategies(data: Any, holder: RecyclerView.ViewHolder): List<CommonStrategy<*, *>> {
        val parentStrategies = mutableListOf<CommonStrategy<*, *>>()
        commonStrategys.forEach { parentStrategy ->
            var match = false
            parentStrategy::class.java.genericInterfaces.takeIf {
                it.isNotEmpty()
            }?.get(0)?.let { type ->

                val pt = type as? ParameterizedType ?: return@let
                val cls = pt.actualTypeArguments[0] as Class<*>
                if (cls.isAssignableFrom(data::class.java)) {
                    match = pt.actualTypeArguments[1].toString() == holder::class.java.toString()
                }
            }
            if (match) {
                parentStrategies.add(parentStrategy)
            }
        }
        return parentStrategies
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // -1 is the value returned when no strategy matched this row's data.
        if (viewType == -1) {
            throw IllegalStateException("数据类型没有对应的ItemStrategy，请正确设置！")
        }
        // When no context was passed to the constructor, the first parent's context is kept and
        // used for all later holders.
        if (context == null) {
            context = parent.context
        }

        val layoutRes = strategyList[viewType].getLayoutRes()
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return BaseViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val parentStrategies = findCommonStrategies(dataList[position], holder)
        (parentStrategies as? BaseAdapter.CommonStrategy<Any, RecyclerView.ViewHolder>)?.bind(holder,dataList[position],position)
        // The view type is computed again by reflection rather than read from the holder.
        val itemViewType = getItemViewType(position)
        val strategy = strategyList[itemViewType]
        (strategy as? ItemStrategy<Any, BaseViewHolder>)?.bind(holder, dataList[position], position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return findItemStrategyIndex(dataList[position])
    }
    /**
     * RecyclerView passes an empty payloads list when it asks for a full bind. Every matching
     * common strategy runs before the item strategy.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val parentStrategies = findCommonStrategies(dataList[position], holder)
        parentStrategies.forEach {
            (it as? BaseAdapter.CommonStrategy<Any, RecyclerView.ViewHolder>)?.bind(holder,dataList[position],position)
        }
        val itemViewType = getItemViewType(position)
        val strategy = strategyList[itemViewType]
        (strategy as? ItemStrategy<Any, BaseViewHolder>)?.bindWithPayloads(holder, dataList[position], position, payloads)
    }
}
