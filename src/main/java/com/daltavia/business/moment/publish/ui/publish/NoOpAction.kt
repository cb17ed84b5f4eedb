/*
 * A shared callback that does nothing when invoked.
 */
package com.daltavia.business.moment.publish.ui.publish

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
