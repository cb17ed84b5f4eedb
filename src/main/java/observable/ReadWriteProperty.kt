package observable

import kotlin.reflect.KProperty

/**
 * 实现可读写属性委托的基接口。
 *
 * 这样的委托在被请求属性的值时调用 [getValue] 函数，在设置属性值时调用 [setValue] 函数。
 *
 * @param T 委托的接收者类型。
 * @param V 委托应该处理的属性类型。
 */
public interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    /**
     * 返回此属性的当前值。
     *
     * @param thisRef 请求属性值的对象。
     * @param property 代表此委托对象的属性的元数据。
     */
    public override operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * 设置此属性的当前值。
     *
     * @param thisRef 设置属性值的对象。
     * @param property 代表此委托对象的属性的元数据。
     * @param value 要设置的值。
     */
    public operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
