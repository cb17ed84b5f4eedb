/*
 * Renders a recorded clip as a labelled file path; the shared instance is passed as joinToString's
 * transform when clip lists are logged.
 */
package com.daltavia.business.moment.publish.ui.camera

import com.daltavia.business.moment.publish.ui.camera.bean.RecordClip

class RecordClipPathFormatter : (RecordClip) -> CharSequence {
    override fun invoke(recordClip: RecordClip): CharSequence = "path: ${recordClip.mFilePath}"

    companion object {
        val instance = RecordClipPathFormatter()
    }
}
