/*
 * Sends avatar dress-up events to the APM collector under a fixed path.
 */
package app.tracking2

import apm.sdk.ApmSdk

object DressupTracker {

    fun trackDressup(action: String?, extras: HashMap<String,String>?){
        ApmSdk.collector.track("/cydanix/member/dressup/avatar") {
            // A null action is sent as an empty string; extras added afterwards can overwrite the
            // action key.
            put("action", action ?: "")
            extras?.forEach {
                put(it.key, it.value)
            }
        }
    }
}
