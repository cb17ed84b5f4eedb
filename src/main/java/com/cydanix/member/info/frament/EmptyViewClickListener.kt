/*
 * Click listener that navigates back through AppNavigator when the view is tapped.
 */
package com.cydanix.member.info.frament

import android.view.View
import app.live.cpgift.NavManager as AppNavigator

object EmptyViewClickListener:View.OnClickListener {
    override fun onClick(v:View) {
        AppNavigator.goBack()
    }
}
