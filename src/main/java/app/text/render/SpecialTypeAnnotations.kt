/*
 * Holds a fixed set of two annotation class ids, each given by its fully qualified name.
 */
package app.text.render

import app.reflect.support.ClassId2

object SpecialTypeAnnotations {

    val annotations = setOf(
        ClassId2("kotlin.internal.NoInfer"),
        ClassId2("kotlin.internal.Exact")
    )
}
