package guide

import app.config6.ConfigManager
import session.UserSession

/**
 * The camera permission guide (the take-shot screen's guide panel): the A/B
 * `tt_ab_switch.ab_camera_guidance` of the active config.
 */
object PermissionGuideConfig {

    /**
     * True when the member's id ends with one of the configured numbers; with no config or no
     * numbers the guide is off.
     */
    fun isEnabled(): Boolean {
        val nums = ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.ab_camera_guidance?.use_guidance_nums
        if (nums.isNullOrEmpty()) return false
        val memberId = UserSession.getUserId() ?: return false
        return nums.any { !it.isNullOrEmpty() && memberId.endsWith(it) }
    }
}
