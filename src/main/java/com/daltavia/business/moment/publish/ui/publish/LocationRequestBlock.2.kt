package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.ClientLocation

/**
 * enqueueCall 的 block：在其中注册 setOnResponse 回调。
 */
internal class LocationRequestBlock(
    private val isSilent: Boolean,
    private val fragment: PublishMoodFragment,
    private val showChoiceDialog: Boolean,
    private val deviceLocation: Location?,
) : (CallbackBuilder<ClientLocation>) -> Unit {

    /**
     * A new handler is made per request, carrying this request's silent flag, dialog flag and
     * device location to the response.
     */
    override fun invoke(request: CallbackBuilder<ClientLocation>) {
        request.setOnResponse(LocationResultHandler(isSilent, fragment, showChoiceDialog, deviceLocation)::onLocationReceived)
    }
}
