package com.fennevik.ktv

import lib.core.module.storage.prefs.PrefUtils

/**
 * Saves whether the sing-along tip was shown, keyed by "has_show_tip_ktv_singalong".
 */
object SingalongTipCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        PrefUtils.getInstance().putBoolean("has_show_tip_ktv_singalong", value)
    }
}
