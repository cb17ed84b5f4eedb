/*
 * Holds the fully qualified annotation name that ExcludesPlatformDependent filters functions on.
 */
package app.analysis.descriptors

import names.FqName

object PlatformDependentAnnotation {

    @JvmStatic
    val platformDependent = FqName("kotlin.internal.PlatformDependent")
}
