/*
 * Stateless singleton that can be passed wherever a (Throwable) -> Unit callback is required.
 */
package com.daltavia.business.moment.ui.adapter

object MomentTypeErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Errors are ignored.
    }
}
