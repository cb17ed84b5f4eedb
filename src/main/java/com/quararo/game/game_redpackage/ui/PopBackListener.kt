/*
 * Its onNoDoubleClick callback pops the top entry off NavManager's back stack.
 */
package com.quararo.game.game_redpackage.ui

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.live.cpgift.NavManager

class PopBackListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        NavManager.instance.popBackStack()
    }

}
