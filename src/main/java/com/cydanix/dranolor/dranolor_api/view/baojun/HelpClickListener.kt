/*
 * Opens a new PublicLiveBaojunHelpDialog through NavManager on each click that
 * NoDoubleClickListener lets through.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.view.View
import app.live.cpgift.NavManager
import com.daltavia.core.common.listeners.NoDoubleClickListener

class HelpClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        NavManager
            .showDialog(PublicLiveBaojunHelpDialog())
    }
}
