/*
 * An action with no arguments that does nothing when invoked.
 */
package com.daltavia.business.moment.ui.adapter

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
