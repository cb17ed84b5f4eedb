/*
 * Holds one class name and the FunctionInfo records added for it, kept in arrival order.
 */
package com.daltavia.apm.core.tools.monitor.jobs.function

import java.io.Serializable
import java.util.LinkedList

/**
 * 一个class中的函数信息
 */
class ClassInfo(var clsName: String) : Serializable {
    var functionList = LinkedList<FunctionInfo>()

    fun add(functionInfo: FunctionInfo) {
        functionList.add(functionInfo)
    }
}
