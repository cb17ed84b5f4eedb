/*
 * Shared singleton action that does nothing when invoked and returns Unit.
 */
package com.daltavia.business.moment.ui.dialog

object UnitNoOpFunction : () -> Unit {
    override fun invoke() = Unit
}
