/*
 * Treats a message as a system proxy-chat message only when its msgSource equals 4 and the
 * configured proxy-tag switch is exactly true. A missing configuration, switch or message counts
 * as false.
 */
package app.chat

import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.config6.ConfigManager

object SystemProxyMsgFilter {
    /** 是否为系统代聊消息（msgSource 为 4），且代聊标签开关已开启 */
    fun isSystemProxyMsg(msg: MsgBeanImpl?): Boolean {
        val isCustomType = msg != null && msg.msgSource != null && msg.msgSource == 4
        if (!isCustomType) return false
        if (!isProxyTagSwitchOn()) return false
        return true
    }

    fun isProxyTagSwitchOn(): Boolean {
        val config =
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
        return config?.tt_ab_switch?.msg_system_proxy_tag_switch == true
    }
}
