/*
 * An unsigned long constant stored in a signed Long. Its type is the ULong class found across the
 * module's dependencies, or a not-found error type when that class is absent.
 */
package app.constant

import app.reflect.StandardNames
import classifier.util.ClassResolver
import classifier.util.ModuleDescriptor
import errors.ErrorTypeKind
import errors.ErrorUtils
import types.KotlinType

class ULongValue(value: Long) : UnsignedValue<Long>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        val descriptor = ClassResolver.findClassAcrossModuleDependencies(module, StandardNames.UnsignedTypes.ULong)
        return descriptor?.defaultType ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
    }

    /**
     * The signed bits are printed as they are, so a stored -1 prints as "-1.toULong()".
     */
    override fun toString(): String = "${value.toLong()}.toULong()"
}
