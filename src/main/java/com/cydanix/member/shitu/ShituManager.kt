package com.cydanix.member.shitu

import api.MasterApplyApi
import app.net.request.launchHttp
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.ShituTabInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The master-and-apprentice (shitu) state of the account, as the Mine tab hands it on.
 */
object ShituManager {

    /** The shitu tab info the server gave last (null until [fetchConfig] answers). */
    var tabInfo: ShituTabInfo? = null
        private set

    /** Fetches the shitu tab info, keeps it and hands it to [callback]. */
    fun fetchConfig(callback: (ShituTabInfo?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launchHttp {
            val info = MasterApplyApi.create().getShituTabInfo()
            tabInfo = info
            callback(info)
        }
    }

    /** Called with each update of the account's member: the once-a-day recommended masters check. */
    fun updateMember(member: Member?) {
        ShituRouter.checkRecomMasterList(member)
    }
}
