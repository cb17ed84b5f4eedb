package app.msg.util

import proto.GeneratedMessage.ExtendableMessage
import proto.GeneratedMessage.GeneratedExtension

/**
 * 安全获取扩展列表中指定索引的元素
 * 
 * @param extension 扩展列表访问器
 * @param index 要获取的元素索引
 * @return 索引处的元素，如果索引超出范围则返回null
 */
fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getOrNullAt(
    extension: GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    val count = getExtensionCount(extension)
    // Comparing against the count avoids an out-of-range read; for example, count 2 and index 2
    // return null.
    return if (index < count) getExtension(extension, index) else null
}

/**
 * 安全获取扩展字段的值
 * 如果字段存在则返回其值，否则返回null
 * 
 * @param extension 扩展字段访问器
 * @return 字段值，如果字段不存在则返回null
 */
fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getOrNullIf(
    extension: GeneratedExtension<M, T>
): T? {
    // Checking hasExtension first makes an unset field come back as null instead of its default
    // value.
    return if (hasExtension(extension)) getExtension(extension) else null
}
