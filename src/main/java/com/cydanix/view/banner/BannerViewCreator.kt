package com.cydanix.view.banner

import android.content.Context
import android.view.View

/**
 * Builds the view of one banner page for the item at pos.
 */
interface BannerViewCreator {
    fun createView(context: Context?, pos: Int, item: Any?): View?
}
