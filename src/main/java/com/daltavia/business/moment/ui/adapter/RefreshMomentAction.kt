/*
 * Function object that calls refreshMoment on the held detail type when invoked.
 */
package com.daltavia.business.moment.ui.adapter

internal class RefreshMomentAction(
    private val detailType: MomentDetailType,
) : () -> Unit {
    override fun invoke() = detailType.refreshMoment()
}
