/*
 * Float callback that ignores the value it receives.
 */
package com.daltavia.business.moment.publish.ui.publish

object FloatNoopCallback : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
