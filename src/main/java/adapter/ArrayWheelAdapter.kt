package adapter

import com.contrarywind.adapter.WheelAdapter

/** Wheel adapter over a list: the wheel shows the items in list order (none for a null list). */
class ArrayWheelAdapter<T>(private val items: List<T>?) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items?.size ?: 0

    override fun getItem(index: Int): T? = items?.getOrNull(index)

    override fun indexOf(item: T): Int = items?.indexOf(item) ?: -1
}
