package com.cydanix.member.info.frament

import android.view.View
import lib.kit.core.navigation.AppNavigator

/**
 * Leaves the page when the empty state is tapped.
 */
object EmptyViewClickListener:View.OnClickListener {
    override fun onClick(v:View) {
        AppNavigator.goBack()
    }
}
