package com.cydanix.dranolor.dranolor_api

import app.storage4.KvStoreManager
import com.cydanix.dranolor.dranolor_api.bean.PopBossData

/**
 * Stores whether the boss pop-up is needed today, keyed by the given prefix.
 */
class PopTodayReporter(private val prefix: String) : Function2<Boolean, Any?, Unit> {
    override fun invoke(success: Boolean, result: Any?) {
        if (success) {
            // The stored value joins the prefix and the flag, e.g. prefix "abc" with a
            // non-PopBossData result gives "abc_false"; failures write nothing.
            KvStoreManager.getStore().putString(
                "need_pop_today",
                "${this.prefix}_${(result as? PopBossData)?.need_pop_today ?: false}"
            )
        }
    }
}
