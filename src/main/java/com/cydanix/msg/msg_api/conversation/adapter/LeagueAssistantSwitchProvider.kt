/*
 * Reads the league assistant switch from module config, giving true when the config or any field
 * on the way is null.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import app.config6.ConfigManager

object LeagueAssistantSwitchProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.league_assistant_switch
            ?: true
    }
}
