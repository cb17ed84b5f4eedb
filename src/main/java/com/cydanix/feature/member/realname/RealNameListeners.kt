package com.cydanix.feature.member.realname

import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.member.RealName
import com.cydanix.core.common.data.member.WxAuthInfoBean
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

/** The real-name badge text: the name on the member's real-name record (null when none). */
fun UserSession.addBadgeCallback(listener: (String?) -> Unit) {
    addRealNameListener { listener(it?.name) }
}

/** Fetches the member's info again (MemberStore saves it) and then runs [listener]. */
fun UserSession.addMemberCallback(listener: () -> Unit) {
    memberStore.fetchMemberInfo { listener() }
}

/** As [addMemberCallback]: runs [listener] once the member's info has been fetched again. */
fun UserSession.observeMember(listener: () -> Unit) = addMemberCallback(listener)

/** Fetches the member's WeChat binding (/auth/v1/wx_auth_info) and hands it on; null on failure. */
fun UserSession.observeWxAccount(listener: (WxAuthInfoBean?) -> Unit) {
    ApiClient.instance.getDefaultService(MemberApi::class.java).getWxAuthInfo().request(false) {
        onSuccess { _, data -> listener(data) }
        onError { _, _ -> listener(null) }
        onFailure { _, _ -> listener(null) }
    }
}

/** The certification line shown for a verified member (the withdraw screen): as [addBadgeCallback]. */
fun UserSession.getRealCertificationSubTitle(listener: (String?) -> Unit) = addBadgeCallback(listener)

/** As [addMemberCallback]: fetches the member's info again, then runs [listener]. */
fun UserSession.refreshUserInfo(listener: () -> Unit) = addMemberCallback(listener)
