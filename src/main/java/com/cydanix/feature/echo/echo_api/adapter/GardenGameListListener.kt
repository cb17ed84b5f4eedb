package com.cydanix.feature.echo.echo_api.adapter

import android.graphics.Rect
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean

/** What the garden tab list hands to its screen: the row buttons and the title row's links. */
interface GardenGameListListener {
    /** The steal button of a friend's row, with the button's place on screen. */
    fun onStolenRedPackage(itemData: TtFriendListItemBean?, startPoint: Rect?)

    /** The apply button of a row that asks to be a playmate. */
    fun onAgreeApply(itemData: TtFriendListItemBean?)

    /** The title row's link to friends' rooms. */
    fun onRecommendFriends()

    /** The title row's add-energy button. */
    fun onGetEnergy()
}
