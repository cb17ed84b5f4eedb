/*
 * Checks a red packet withdraw condition and remembers a positive answer per user in the key-value
 * store. hasWithdraw188 first reads the stored flag. If the flag is not set, it requests the
 * packet info through a lazily built request manager, judges the response with
 * isWithdrawAvailable, and stores the flag only when a received response passes.
 */
package com.velneto.game.mining.component.viewmodel

import androidx.lifecycle.ViewModel
import app.http.HttpRequestManager
import app.storage4.KvStoreManager
import com.cydanix.feature.common.bean.bean.GameRedPackageInfoBean
import session.UserSession
import app.redpacket.RedPackageApi
import com.daltavia.core.common.kotlin_ext.HttpResult

class RedPacketComponentViewModel : ViewModel() {
    companion object {
        /**
         * The key embeds the user id, so each account has its own flag; a null id is embedded as
         * the text null.
         */
        fun readWithdrawFlag(): Boolean {
            return KvStoreManager.store.getBoolean(
                "key_has_withdraw_188${UserSession.getUserId()}",
                false
            )
        }

        fun saveWithdrawFlag() {
            KvStoreManager.store.putBoolean(
                "key_has_withdraw_188${UserSession.getUserId()}",
                true
            )
        }
    }

    //超时 3s
    val httpRequestManager: HttpRequestManager<Unit, GameRedPackageInfoBean?> by lazy {
        HttpRequestManager(3 * 1000L) {
            (RedPackageApi().getRedPackageInfo() as? HttpResult.OnHttpSuccess)?.data
        }
    }

    suspend fun isWithdrawAvailable(result: GameRedPackageInfoBean?): Boolean {
        val item =
            result?.cash_stage?.firstOrNull { it.stage_id == 1 }
        // The result is true when the stage 1 entry is missing or its limit_times is null or zero,
        // and also when the response is null; limit_times 2 gives false.
        return (item?.limit_times ?: 0) == 0
    }

    /**
     * A cached true skips the request. Only a true result from a received response is saved, so
     * false or a failed request is rechecked over the network every time.
     */
    suspend fun hasWithdraw188(): Boolean {
        if (readWithdrawFlag()) {
            return true
        }
        val bean = httpRequestManager.getResult(Unit)
        val result = isWithdrawAvailable(bean)
        if (result && bean != null) {
            saveWithdrawFlag()
        }
        return result
    }
}
