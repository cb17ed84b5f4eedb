/*
 * Contract for components that start up from an optional Android Context.
 */
package core.log

import android.content.Context

interface ComponentInitializer {
    fun initialize(context: Context?)
}
