/*
 * Function object that, when invoked, calls delete() on the MomentType it was built with.
 */
package com.daltavia.business.moment.ui.adapter

class MomentTypeRunnable(private val momentType: MomentType) : () -> Unit {

    override fun invoke() {
        momentType.delete()
    }
}
