/*
 * On click, goes back one step through the navigator.
 */
package com.cydanix.member.info.frament

import android.view.View
import app.live.cpgift.NavManager as Navigator

object InitClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigator.goBack()
    }
}
