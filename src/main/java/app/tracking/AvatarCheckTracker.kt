/*
 * Sends an avatar_check event with action, or an empty string when action is null, plus each
 * photoInfo entry as a field.
 */
package app.tracking

import apm.sdk.ApmSdk as StatisticsReporter

/**
 * Tracker for avatar_check events.
 */
object AvatarCheckTracker {

    fun trackAvatarCheck(action: String?, photoInfo: HashMap<String, String>?) {
        StatisticsReporter.getCollector().track("/cydanix/member/avatar_check") {
            this["action"] = action ?: ""
            photoInfo?.forEach { (k, v) -> this[k] = v }
        }
    }
}
