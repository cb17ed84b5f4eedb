/*
 * Posts a fresh, empty PlainItem on the event bus each time it is invoked.
 */
package com.cydanix.dranolor.dranolor_api

import app.base2.EventBus
import app.model.size.PlainItem

object PostEmptyEventAction : () -> Unit {
    override fun invoke() {
        EventBus.post(PlainItem())
    }
}
