package observable

import kotlin.reflect.KProperty

/**
 * 实现[读写属性][ReadWriteProperty]的可观察属性的基类。
 *
 * 这种委托保存属性的值，并在值更改前后调用回调函数。
 *
 * @param V 委托需要处理的属性的类型。
 * @param initialValue 属性的初始值。
 */
public abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value: V = initialValue


    /**
     * 在更改属性值之前调用，返回 false 则放弃此次更改。
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * 在更改属性值后立即被调用的回调。
     *
     * @param property 表示该委托对象的属性的元数据。
     * @param oldValue 属性在修改之前的值。
     * @param newValue 将要分配给属性的值。
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the write so that afterChange receives the previous value.
        val oldValue = this.value
        // A false result keeps the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
