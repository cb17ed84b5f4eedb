/*
 * Handles a tap on the release button by logging a note/release click, showing the progress view,
 * hiding the keyboard and then publishing the moment.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import app.analytics.EventTracker
import app.util.InputMethodUtils
import com.daltavia.core.common.listeners.NoDoubleClickListener

class NoteReleaseClickListener(private val fragment: PublishMoodFragment) : NoDoubleClickListener(1000) {
    override fun onNoDoubleClick(view: View) {
        EventTracker.reportAppClick("note", "release")
        // The progress view is shown before the upload starts, and this listener does not hide it
        // again.
        fragment.mBinding?.progressView?.show()

        // 去除输入法弹窗 (keeping the note: upLoadMoodMoment reads it next)
        InputMethodUtils.hideKeyboardAndClearFocus(fragment.requireActivity(), fragment.mBinding?.scrollEditText)

        //发布笔记
        fragment.upLoadMoodMoment()
    }
}
