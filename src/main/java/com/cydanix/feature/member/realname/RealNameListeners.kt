package com.cydanix.feature.member.realname

import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.member.RealName
import member.MemberApi
import session.UserSession

/**
 * Fetches the member's real-name record (/member-asset/v1/real_name) and hands it to [listener]
 * once it arrives; a failed request calls back with null.
 */
fun UserSession.addRealNameListener(listener: (RealName?) -> Unit) {
    ApiClient.instance.getDefaultService(MemberApi::class.java).getRealName().request(false) {
        onSuccess { _, data -> listener(data) }
        onError { _, _ -> listener(null) }
        onFailure { _, _ -> listener(null) }
    }
}

/** As [addRealNameListener], handing on only the real name. */
fun UserSession.observeRealName(listener: (String?) -> Unit) {
    addRealNameListener { listener(it?.name) }
}
