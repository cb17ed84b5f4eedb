/*
 * Handles a click by building a PKRulesDialog, binding its title and text, and then handing it to
 * NavManager to show.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKRulesDialog
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.live.cpgift.NavManager

/**
 * [ResetTopCountDownRulesListener] 规则弹窗监听器。
 * 点击弹出 PK 对战规则说明。
 */
class ResetTopCountDownRulesListener : NoDoubleClickListener() {
    /**
     * [onNoDoubleClick] 展示 PK 对战规则对话框，规则文案优先取配置，缺省时使用内置文案。
     */
    override fun onNoDoubleClick(view: View?) {
        NavManager.instance.showDialog(
            PKRulesDialog().apply {
                // The configured text is used only when get() and every field along the chain are
                // non-null. Any null step falls back to the built-in rules string, while an empty
                // configured string is kept as it is.
                bindData("PK对战规则",
                    ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_live_pk?.pk_family_rules_text
                        ?: "pk期间，家族总礼物之最多的家族获得本次pk的胜利。pk结束后，失败方会获得1分钟的惩罚时间，具体惩罚由双方自行协商。"
                )
            }
        )
    }
}
