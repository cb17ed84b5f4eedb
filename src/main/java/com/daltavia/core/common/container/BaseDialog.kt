/*
 * Dialog base that tracks the show and dismiss pair the same way BaseActivity tracks resume and
 * pause. show restarts the duration timer and sends a popup exposure event. dismiss records the
 * elapsed time and sends it with name as the title. Both depend on the AutoTrackable switches a
 * subclass overrides, and only the duration path requires a non-blank name.
 */
package com.daltavia.core.common.container

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.tracking3.DurationEvent
import app.tracking3.PopupExposeEvent
import app.moment.tracking.MomentTracker
import app.core2.CoreHolder as CoreAccess
import popup.Alignment
import app.services.ServiceLocator
import java.util.concurrent.TimeUnit

open class BaseDialog : AlertDialog, AutoTrackable {

    private val TAG = javaClass.simpleName

    // container exposure duration
    private val internalDurationEvent = DurationEvent(
        name = "screen_stay_duration", durationProp = "duration",
        unit = TimeUnit.SECONDS.toMillis(1)
    )

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    /**
     * The defaults make the dialog cancelable with no cancel listener, so a subclass can pass only
     * a context.
     */
    constructor(context: Context, cancelable: Boolean = true, onCancelListener: DialogInterface.OnCancelListener? = null) : super(
        context,
        cancelable,
        onCancelListener
    )

    /**
     * Returns CENTER unless overridden; nothing in this class reads it.
     */
    open fun dialogPosition(): Alignment {
        return Alignment.CENTER
    }

    override fun show() {
        super.show()

        // reset count
        if (autoTrackExposeDuration()) {
            internalDurationEvent.resetTimer()
        }

        // track popup expose
        if (autoTrackExpose()) {
            ServiceLocator.getService(MomentTracker::class.java)?.apply {
                // Unlike the duration event, this one is sent even when name is null or blank.
                track(event = PopupExposeEvent().apply {
                    setType(name)
                })
            }
        }
    }

    override fun dismiss() {
        super.dismiss()

        // track container expose duration
        if (autoTrackExposeDuration() && !name.isNullOrBlank()) {
            ServiceLocator.getService(MomentTracker::class.java)?.apply {
                val durationEvent = internalDurationEvent.recordDuration()
                durationEvent.put(key = "\$title", value = name)
                track(event = durationEvent)
            }
            CoreAccess.getCoreModule().i(
                TAG,
                "dismiss :: track expose duration(BaseDialog) : duration = ${internalDurationEvent.recordedDuration}s"
            )
        }
    }
}
