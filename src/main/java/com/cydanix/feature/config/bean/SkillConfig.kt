/*
 * Holds skill settings: force-release skill ids, release counts, dialog tip texts, and Android
 * switch and logging flags.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class SkillConfig : BaseBean() {
    var force_release_once_skills: List<Int>? = null
    var is_switch_android: Boolean = false
    /**
     * Defaults to true, while the other two Boolean flags default to false.
     */
    var android_use_ttlog: Boolean = true
    var android_show_local_log: Boolean = false
    var release_count: List<Int>? = null
    var release_dlg_tip: String? = null
    var upgrade_dlg_tip: String? = null
    var upgrade_dlg_failed_tip: String? = null

}
