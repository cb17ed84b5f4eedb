/*
 * An unsigned short constant stored in a signed Short. Its type is the UShort class found across
 * the module's dependencies, or a not-found error type when that class is absent.
 */
package app.constant

import app.reflect.StandardNames
import classifier.util.ClassResolver
import classifier.util.ModuleDescriptor
import errors.ErrorTypeKind
import errors.ErrorUtils
import types.KotlinType

class UShortValue(value: Short) : UnsignedValue<Short>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        val descriptor = ClassResolver.findClassAcrossModuleDependencies(module, StandardNames.UnsignedTypes.UShort)
        return descriptor?.defaultType ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")
    }

    /**
     * Widening to Int keeps the sign, so a stored -1 prints as "-1.toUShort()".
     */
    override fun toString(): String = "${value.toInt()}.toUShort()"
}
