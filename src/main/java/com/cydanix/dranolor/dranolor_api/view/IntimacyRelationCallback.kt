/*
 * Receives the result of loading the intimacy relation for one mic slot. It binds the item to that
 * slot's connect view, if there is one, and logs the success and cached flags under the
 * container's tag.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.log4.Logger2

import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem

internal class IntimacyRelationCallback(
    private val view: PublicLiveIntimacyConnectView?,
    private val container: PublicLiveThreeMicContainer,
    private val index: Int
) : Function3<Boolean, Boolean, PersonIntimacyRelationItem?, Unit> {
    override fun invoke(
        success: Boolean,
        cached: Boolean,
        item: PersonIntimacyRelationItem?
    ) {
        onIntimacyBound(success, cached, item)
    }

    private fun onIntimacyBound(
        success: Boolean,
        cached: Boolean,
        item: PersonIntimacyRelationItem?
    ) {
        // The item is bound even when success is false, so the view gets whatever item was
        // delivered, which may be null.
        view?.bind(item)
        val msg = "bindAllRelations::flIntimacy${index} show::success:${success},cached:${cached}"
        Logger2.i(container.TAG, msg)
    }
}
