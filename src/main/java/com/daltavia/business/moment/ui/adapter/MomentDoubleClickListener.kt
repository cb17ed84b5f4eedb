/*
 * A click listener built on NoDoubleClickListener with 1000L that notifies a moment change only
 * when the type holds a moment.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class MomentDoubleClickListener(private val type: NoClickMomentType, private val position: Int) : NoDoubleClickListener(1000L) {
    override fun onNoDoubleClick(v: View) {
        type.moment?.also {
            type.notifyMomentChanged()
        }
    }
}
