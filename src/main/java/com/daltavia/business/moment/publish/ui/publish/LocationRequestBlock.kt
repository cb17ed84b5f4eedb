package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.ClientLocation

class LocationRequestBlock private constructor(
    private val silent: Boolean,
    private val fragment: NewPublishFragment?,
    private val moodFragment: PublishMoodFragment?,
    private val showChoiceDialog: Boolean,
    private val currentLocation: Location?,
) : (CallbackBuilder<ClientLocation>) -> Unit {

    constructor(silent: Boolean, fragment: NewPublishFragment, showChoiceDialog: Boolean, currentLocation: Location?) :
        this(silent, fragment, null, showChoiceDialog, currentLocation)

    /**
     * enqueueCall 的 block：在其中注册 setOnResponse 回调。
     */
    constructor(silent: Boolean, fragment: PublishMoodFragment, showChoiceDialog: Boolean, currentLocation: Location?) :
        this(silent, null, fragment, showChoiceDialog, currentLocation)

    /**
     * Attaches only the response handler; the flags and location pass through unchanged.
     * A new handler is made per request, carrying this request's silent flag, dialog flag and
     * device location to the response.
     */
    override fun invoke(builder: CallbackBuilder<ClientLocation>) {
        if (fragment != null) {
            builder.setOnResponse(LocationResponseCallback(silent, fragment, showChoiceDialog, currentLocation))
        } else if (moodFragment != null) {
            builder.setOnResponse(LocationResultHandler(silent, moodFragment, showChoiceDialog, currentLocation)::onLocationReceived)
        }
    }
}
