/*
 * Holds a list of constant values whose Kotlin type is not fixed at construction. The type is
 * computed for each module by the supplied closure whenever getType is called.
 */
package app.constant

import app.reflect.AnalysisHelper
import classifier.util.ModuleDescriptor
import types.KotlinType

/**
 * provide type in [computeType] closure
 */
open class DeferredListValue(value: List<ConstantValue<*>>,
                             val computeType: (ModuleDescriptor) -> KotlinType) :
    ConstantValue<List<ConstantValue<*>>>(value) {

    /**
     * Returns the type that computeType produces for the module passed in.
     */
    override fun getType(module: ModuleDescriptor): KotlinType {
        val type = computeType.invoke(module)
        if (!AnalysisHelper.isErrorType(type) && !AnalysisHelper.isDynamic(type)) {
            AnalysisHelper.reportInvalidType(type)
        }
        return type
    }
}
