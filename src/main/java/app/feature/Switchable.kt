/*
 * A Feature that reports whether it is currently turned on.
 */
package app.feature

import component.Feature

interface Switchable : Feature {

    val isEnabled: Boolean

}
