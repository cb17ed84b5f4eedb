/*
 * Checks the garden invite switch from the module configuration on click, and either opens the
 * invite route or shows a not-yet-available toast.
 */
package com.quararo.game.game_redpackage.ui

import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.router.Router2

class GoToInviteListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val config: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        // A null configuration counts as disabled, the same as an explicit false.
        if (config?.tt_ab_switch?.is_garden_invite_available != true) {
            ToastUtils.showToast("邀请功能暂未开启，敬请期待")
            return
        }
        //转到邀请
        Router2.build("/game/package/goto_invite")
            .execute()

    }

}
