/*
 * Saves the given flag under the singalong tip key in the key-value store.
 */
package com.fennevik.ktv

import app.storage4.KvStoreManager as PrefUtils

object SingalongTipCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        PrefUtils.getStore().putBoolean("has_show_tip_ktv_singalong", value)
    }
}
