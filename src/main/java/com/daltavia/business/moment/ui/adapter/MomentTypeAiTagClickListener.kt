/*
 * Click listener that opens the "/moment/publish" route with type "photo" and scene
 * "CopyAiMoment".
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.router.Router2

class MomentTypeAiTagClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View) {
        Router2.build3("/moment/publish").addParameter("type", "photo").addParameter("scene", "CopyAiMoment").execute()
    }
}
