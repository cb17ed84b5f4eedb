package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.ClientLocation

class LocationRequestBlock(
    private val silent: Boolean,
    private val fragment: NewPublishFragment,
    private val showChoiceDialog: Boolean,
    private val currentLocation: Location?,
) : (CallbackBuilder<ClientLocation>) -> Unit {
    /**
     * Attaches only the response handler; the flags and location pass through unchanged.
     */
    override fun invoke(builder: CallbackBuilder<ClientLocation>) {
        builder.setOnResponse(LocationResponseCallback(silent, fragment, showChoiceDialog, currentLocation))
    }
}
