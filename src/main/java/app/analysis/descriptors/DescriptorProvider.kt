/*
 * Lookup contract for class descriptors: one class by ClassId, a check whether a package holds a
 * name, and every class of a package.
 */
package app.analysis.descriptors

import classifier.util.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

interface DescriptorProvider {

    fun findClass(
            classId: ClassId): ClassDescriptor?

    fun containsName(
            packageFqName: FqName,
            name: Name): Boolean

    fun getClasses(
            packageFqName: FqName): Collection<ClassDescriptor>
}
