package app.action

import android.view.View

/**
 * The Sud game view to show in the room's game frame; null when the game view was detached.
 */
data class ViewAttachAction(val view: View?)
