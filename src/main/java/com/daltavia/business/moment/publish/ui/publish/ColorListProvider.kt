/*
 * Supplies the fixed palette of six text colors for the publish page as #RRGGBB strings, with
 * white the only entry flagged true.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.business.moment.publish.ui.publish.bean.ChoiceColorsBean

object ColorListProvider : () -> List<ChoiceColorsBean> {
    override fun invoke(): List<ChoiceColorsBean> {
        // A new list of new beans is built on every call, so a caller changing flags never affects
        // later calls.
        return listOf(
                ChoiceColorsBean("#FFFFFF", true),
                ChoiceColorsBean("#FEDB43", false),
                ChoiceColorsBean("#F55572", false),
                ChoiceColorsBean("#5ED2FF", false),
                ChoiceColorsBean("#6F6EFF", false),
                ChoiceColorsBean("#000000", false),
        )
    }
}
