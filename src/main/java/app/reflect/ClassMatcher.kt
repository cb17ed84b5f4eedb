/*
 * Extends ConfessionSendData with a check that a class descriptor passes the standard-target test
 * and that its mapped match key is among the candidate ids.
 */
package app.reflect

import classifier.util.ClassDescriptor
import classcheck.JvmClassChecker
import classmap.ClassIdMapper
import util.ListUtils

/**
 * 功能：为 ConfessionSendData 提供与 ClassDescriptor 相关的扩展函数。
 */
fun ConfessionSendData.matchesClass(classDescriptor: ClassDescriptor): Boolean {
    // Descriptors failing the standard-target check return false before any id mapping happens.
    if (!JvmClassChecker.isStandardTarget(classDescriptor)) return false
    
    // 将 classDescriptor 映射为可比较的条目
    val targetItem = ClassIdMapper.toClassId(classDescriptor)
    
    // 取条目的匹配键，检查是否在候选集合中
    return ListUtils.containsItem(this.candidateIds(), targetItem?.matchKey())
}
