/*
 * Each invocation fetches the playmate state once from the garden service and sets the playmate
 * entry tip image to match.
 */
package com.velneto.game.mining.component.subcomponent

import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.view.GardenGameEntryView
import app.garden.api.GardenService
import app.resources4.DrawableRes2

internal class InitPlaymateEntryAction(
    private val view: GardenGameEntryView,
) {
    suspend operator fun invoke() {
        val response = GardenService.createService()
            .getPlaymateState()
        // A null response leaves the tip exactly as it was.
        response?.let {
            // Branches are checked in order, so when both flags are set the apply icon wins over
            // the can-steal icon. With neither flag set, the tip is hidden.
            when {
                it.hasPlaymateApply -> {
                    view.binding.playmateEntryTips.apply {
                        show()
                        setImageResource(DrawableRes2.icon_playmate_apply_icon)
                    }
                }
                it.canSteal -> {
                    view.binding.playmateEntryTips.apply {
                        show()
                        setImageResource(DrawableRes2.icon_playmate_can_steal)
                    }
                }
                else -> {
                    view.binding.playmateEntryTips.hide()
                }
            }
        }
    }
}
