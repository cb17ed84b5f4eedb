package config

import app.config6.ConfigManager
import session.UserSession

/**
 * The party tab's task entry: the family weekly task reward page from the app configuration
 * (tt_ab_switch.anchor_settlement_set.family_task_reward_url) with the member's id appended.
 */
object DranoLorManager {

    /** The page to open, or null when the configuration names none. */
    fun getUrl(): String? {
        val url = ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url
        if (url.isNullOrEmpty()) return null
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}member_id=${UserSession.getMemberId()}"
    }
}
