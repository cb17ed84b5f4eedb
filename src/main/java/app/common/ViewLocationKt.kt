package app.common

import android.graphics.PointF
import android.view.View

/** A screen location made relative to [view] (ViewLocationHelper.toRelativeLocation). */
fun ViewLocationHelper.ViewLocationData.convertRectToView(view: View): ViewLocationHelper.ViewLocationData =
    ViewLocationHelper.toRelativeLocation(view, this)

/** A screen point made relative to [view] (ViewLocationHelper.toRelativePoint). */
fun PointF.convertPointToView(view: View): PointF = ViewLocationHelper.toRelativePoint(view, this)

@JvmName("convertPointToViewOf")
fun convertPointToView(point: PointF, view: View): PointF = point.convertPointToView(view)

/** The same under the name the room reward's fly animation uses. */
fun PointF.toRelativePoint(view: View): PointF = convertPointToView(view)
