/*
 * Contract for listing a class's members: its function names, constructors, functions of one given
 * name and properties. EmptyMemberProvider is a stateless singleton that ignores its arguments and
 * answers every query with an empty collection from CollectionUtils, so it can stand wherever a
 * class should expose no members at all.
 */
package app.analysis.descriptors

import classifier.util.ClassDescriptor
import classifier.ConstructorDescriptor
import classifier.FunctionDescriptor
import collections.CollectionUtils
import names.Name
import types.PropertyDescriptor

interface MemberProvider {

    fun getFunctionNames(
            classDescriptor: ClassDescriptor): Collection<Name>

    fun getConstructors(
            classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    /**
     * Functions are fetched for a single name at a time, which pairs with the names returned by
     * getFunctionNames.
     */
    fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    fun getProperties(
            classDescriptor: ClassDescriptor): Collection<PropertyDescriptor>

    object EmptyMemberProvider : MemberProvider {

        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return CollectionUtils.emptyList()
        }

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> {
            return CollectionUtils.emptyList()
        }

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> {
            return CollectionUtils.emptyList()
        }

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<PropertyDescriptor> {
            return CollectionUtils.emptyList()
        }
    }
}
