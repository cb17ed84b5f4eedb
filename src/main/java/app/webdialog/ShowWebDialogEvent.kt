package app.webdialog

import app.base2.BaseEvent

/**
 * Asks the main activity to show url in the web dialog over the top page.
 */
open class ShowWebDialogEvent(open val url: String?) : BaseEvent()
