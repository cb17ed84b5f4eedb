/*
 * Adapts a callback taking two flags and an optional relation item into a view update: the item is
 * bound to the optional intimacy view, then both flags are logged under the container's tag.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem

internal class TwoRelationsBinder(
    private val view: PublicLiveIntimacyConnectView?,
    private val container: PublicLiveKtvMicContainer,
    private val intimacyIndex: Int
) : (Boolean, Boolean, PersonIntimacyRelationItem?) -> Unit {
    override fun invoke(show: Boolean, success: Boolean, item: PersonIntimacyRelationItem?) {
        view?.bind(item)
        // Logs the slot index and both flags, for example "bindTwoRelations::flIntimacy1
        // show::success:true,cached:true".
        app.log4.Logger2.info(container.TAG, ((("bindTwoRelations::flIntimacy" + intimacyIndex) + " show::success:") + show.toString()) + ",cached:" + success)
    }
}
