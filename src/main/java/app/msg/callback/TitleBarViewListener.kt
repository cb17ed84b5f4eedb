/*
 * Receives press and long-press events from title bar views.
 */
package app.msg.callback

import android.view.View

interface TitleBarViewListener {

    fun onViewPressed(view: View)

    fun onViewLongPressed(view: View)
}
