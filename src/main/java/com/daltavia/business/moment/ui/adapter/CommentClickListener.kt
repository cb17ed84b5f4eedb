/*
 * Forwards a click to the action listener's comment handler with the current moment and its
 * position, and does nothing when no moment is set.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

internal class CommentClickListener(
    private val detailType: MomentDetailType,
) : NoDoubleClickListener(1000L) {
    override fun onNoDoubleClick(view: View?) {
        detailType.moment?.apply {
            detailType.actionListener?.onCommentMoment(this, detailType.momentPosition)
        }
    }
}
