/*
 * Hook that can swap the type computed for a class; IdentityTypeMapper ignores the ClassId and
 * returns the computed type unchanged.
 */
package app.analysis.descriptors

import names.ClassId
import types.KotlinType

interface TypeMapper {

    fun mapType(
            classId: ClassId,
            computedType: KotlinType): KotlinType

    object IdentityTypeMapper : TypeMapper {

        override fun mapType(classId: ClassId, computedType: KotlinType): KotlinType {
            return computedType
        }
    }
}
