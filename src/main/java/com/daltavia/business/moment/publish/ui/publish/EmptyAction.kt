/*
 * A stateless callback whose invocation has no effect.
 */
package com.daltavia.business.moment.publish.ui.publish

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
