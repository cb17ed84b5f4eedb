package observable

import kotlin.reflect.KProperty

/**
 * 实现可读属性委托的基接口。
 *
 *这样的委托在被请求属性的值时调用 [getValue] 函数。
 *
 * @param T 委托的接收者类型。
 * @param V 委托应该处理的属性类型。
 */
public fun interface ReadOnlyProperty<in T, out V> {
    /**
     * 返回此属性的当前值。
     *
     * @param thisRef 请求属性值的对象。
     * @param property 代表此委托对象的属性的元数据。
     */
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
