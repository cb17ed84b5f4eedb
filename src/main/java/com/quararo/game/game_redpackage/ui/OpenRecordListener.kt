/*
 * Its onNoDoubleClick callback pushes a new MyPackageRecordFragment through the shared NavManager
 * instance.
 */
package com.quararo.game.game_redpackage.ui

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.live.cpgift.NavManager

class OpenRecordListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        NavManager.instance.navigate(MyPackageRecordFragment())
    }

}
