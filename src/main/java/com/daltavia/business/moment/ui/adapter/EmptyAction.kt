/*
 * A no-argument function object that does nothing when invoked.
 */
package com.daltavia.business.moment.ui.adapter

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
