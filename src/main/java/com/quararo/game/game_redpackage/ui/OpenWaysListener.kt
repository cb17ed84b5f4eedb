/*
 * Its onNoDoubleClick callback shows the ways-to-get dialog through NavManager.
 */
package com.quararo.game.game_redpackage.ui

import android.view.View
import com.quararo.game.game_redpackage.ui.dialog.GetRedpackageWaysDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.live.cpgift.NavManager

class OpenWaysListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        // Each click builds a new dialog instance; none is kept or reused between clicks.
        val dialog = GetRedpackageWaysDialog()
        NavManager.instance.showDialog(dialog)
    }

}
