package appconfig

import app.config6.ConfigManager
import session.UserSession

/**
 * The garden ("贴贴") tab switch: the A/B `tt_ab_switch.ab_hide_garden_tab` of the active config.
 */
object GardenTabConfig {

    /**
     * True when the switch is on and the account is one of the listed tail numbers (no list:
     * every account).
     */
    fun shouldHideGarden(): Boolean {
        val ab = ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.ab_hide_garden_tab ?: return false
        if (ab.is_switch_on != true) return false
        val tails = ab.last_id_number_array
        if (tails.isNullOrEmpty()) return true
        val memberId = UserSession.getMember().member_id ?: UserSession.getUserId() ?: return false
        return tails.any { memberId.endsWith(it.toString()) }
    }

    /**
     * The decision is reliable once the active config (the one the switch is read from) has been
     * loaded.
     */
    fun isReliable(): Boolean = ConfigManager.getActiveConfigPref().get() != null
}
