/*
 * Holds one process-wide mutable string set. Callers can change its contents but cannot replace
 * the set itself.
 */
package utils

// 定义一个对象管理赋值操作的String集合
object StringSetHolder {
    var stringSet = hashSetOf<String>()
        private set
}
