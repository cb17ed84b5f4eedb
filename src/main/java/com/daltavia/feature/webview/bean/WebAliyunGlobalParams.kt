/*
 * Holds a snapshot of device, app, network and signed-in member details for an H5 page-open event.
 * Each default is read from the platform or the shared singletons when an instance is built
 * without that argument, so values reflect construction time.
 */
package com.daltavia.feature.webview.bean

import android.os.Build
import app.coroutine2.Globals.AppContext
import app.util.AppInfo
import com.daltavia.base.common.utils.NetworkUtil
import com.daltavia.core.common.bean.BaseBean
import dns.httpdns.AliyunDns
import session.UserSession

data class WebAliyunGlobalParams(
    var projectName: String = "hifami",
    var event_type: String = "app_open_h5",
    var app_click_timestamp: Long? = null,
    var member_id: String? = UserSession.getInstance().getCurrentMember().member_id,
    var device_id: String? = AliyunDns.config.featureConfig.getGlobalHeaders().getUuid(),
    var device_model: String = Build.MODEL,
    var os_type: String = "Android",
    var os_version: String? = Build.VERSION.RELEASE,
    var app_version: String? = AppInfo.getVersionName(AppContext.getApplicationContext()),
    var network_type: String? = NetworkUtil.getNetworkTypeName(AppContext.getApplicationContext()),
    var carrier: String? = NetworkUtil.getCarrierName(AppContext.getApplicationContext()),
    var h5_type: String? = "remote"
) : BaseBean()
