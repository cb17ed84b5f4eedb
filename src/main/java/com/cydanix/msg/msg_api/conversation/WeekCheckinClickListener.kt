/*
 * On click, reads the app configuration's week check-in URL, appends the current user id as
 * target_id, and opens it through the webview route.
 */
package com.cydanix.msg.msg_api.conversation

import android.view.View
import app.config6.ConfigManager
import app.router.RouteBuilder
import app.router.Router2
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

/**
 * 周签到点击监听器
 */
class WeekCheckinClickListener : NoDoubleClickListener() {
  override fun onNoDoubleClick(view: View?) {
    val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
    val tt_ab_switch = appConfig?.tt_ab_switch
    // When the config, switch or URL is missing, the click does nothing.
    tt_ab_switch?.ab_cp_space_switch?.week_checkin_url?.let { weekCheckInUrl ->
      val builderUrl = weekCheckInUrl + "?target_id=${UserSession.getUserId()}"
      RouteBuilder.init(Router2.build3("/webview"), "url", builderUrl)
        .execute()
    }
  }
}
