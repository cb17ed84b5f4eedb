/*
 * Gathers the client state handed to web pages: time, signed-in member, web configuration keys,
 * server URL, request headers and service domains. Every default is read when an instance is
 * constructed, so a new instance is needed to reflect later changes.
 */
package com.daltavia.feature.webview.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import app.domain.ApiDomain
import app.domain.ImgResDomain
import app.domain.MembersResDomain
import app.domain.MessagesResDomain
import app.domain.SensorsDomain
import app.network.ApiClient
import dns.httpdns.AliyunDns
import session.UserSession
import time.TimeUtils
import webview.WebViewManager

@Keep
class ClientInfo(
    var current_timestamp: Long = TimeUtils.currentTimestamp(),
    var current_member: Member? = UserSession.instance.currentMember,
    var api_key: String? = WebViewManager.getConfig().apiKey,
    var code_tag: String? = WebViewManager.getConfig().codeTag,
    var channel: String? = WebViewManager.getConfig().channelid,
    var auth_token: String? = AliyunDns.getCurrentUserId(),
    var httpUrl: String? = AliyunDns.config.apiConfig.getServerUrl(),
    var headerParam: Map<String, String> = ApiClient.headerParam,
    var api_domain: String = ApiDomain.domain,
    var sensors_domain: String = SensorsDomain.domain,
    var img_res_domain: String = ImgResDomain.domain,
    var member_res_domain: String = MembersResDomain.domain,
    var message_res_domain: String = MessagesResDomain.domain
)
