package com.cydanix.dranolor.dranolor_api.pk.view

import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView
import app.log4.Logger2

/**
 * Callback for one intimacy slot; index is only used in the log line to identify which slot
 * reported.
 */
class IntimacyBindCallback(
    @JvmField val view: PublicLiveIntimacyConnectView?,
    @JvmField val container: PKPublicLiveLeagueTenMicContainer,
    @JvmField val index: Int
) : (Boolean, Boolean, PersonIntimacyRelationItem?) -> Unit {

    fun bindRelation(success: Boolean, cached: Boolean, bean: PersonIntimacyRelationItem?) {
        val publicLiveIntimacyConnectView = this.view
        // A null view is skipped, but the result is still logged.
        if (publicLiveIntimacyConnectView != null) {
            // Binds even when success is false, so a null bean reaches the view as-is.
            publicLiveIntimacyConnectView.bind(bean, false)
        }
        Logger2.info(this.container.TAG, "bindAllRelations::flIntimacy" + this.index + " show::success:" + success + ",cached:" + cached)
    }

    override fun invoke(success: Boolean, cached: Boolean, bean: PersonIntimacyRelationItem?) {
        bindRelation(success, cached, bean)
    }
}
