/*
 * Runs deleteMoment on the given NoClickMomentType when invoked.
 */
package com.daltavia.business.moment.ui.adapter

class DeleteMomentAction(private val type: NoClickMomentType) : Function0<Unit> {
    override fun invoke() {
        type.deleteMoment()
    }
}
