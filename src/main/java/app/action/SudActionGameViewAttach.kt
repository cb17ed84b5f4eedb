/*
 * Immutable data class wrapping a nullable Android View reference.
 */
package app.action

import android.view.View

data class SudActionGameViewAttach(
    val view: View?
)
