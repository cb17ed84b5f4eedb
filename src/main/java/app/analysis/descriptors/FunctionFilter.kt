/*
 * A yes/no filter over one function of a class, with two stateless implementations: one accepts
 * every function, the other rejects any function that carries the annotation named in
 * PlatformDependentAnnotation.
 */
package app.analysis.descriptors

import classifier.util.ClassDescriptor
import classifier.FunctionDescriptor

interface FunctionFilter {

    fun accept(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor): Boolean

    object AcceptAllFunctions : FunctionFilter {

        override fun accept(
                classDescriptor: ClassDescriptor,
                functionDescriptor: FunctionDescriptor): Boolean {
            return true
        }
    }

    object ExcludesPlatformDependent : FunctionFilter {

        override fun accept(
                classDescriptor: ClassDescriptor,
                functionDescriptor: FunctionDescriptor): Boolean {
            // Only the function's own annotations decide the answer; the class argument is
            // ignored.
            return !functionDescriptor.annotations.hasAnnotation(PlatformDependentAnnotation.platformDependent)
        }
    }
}
