/*
 * Renders a type parameter as it is written in a declaration: an "in " or "out " prefix for its
 * variance, then its name, e.g. "out T". Invariant parameters get no prefix, and upper bounds are
 * left out.
 */
package app.reflect.support

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

object TypeParameterRendering {
    val RENDERER = Renderer()

    class Renderer {
        fun render(typeParameter: KTypeParameter): String {
            val builder = StringBuilder()
            when (typeParameter.variance) {
                KVariance.IN -> builder.append("in ")
                KVariance.OUT -> builder.append("out ")
                else -> {}
            }

            builder.append(typeParameter.name)
            return builder.toString()
        }
    }
}
