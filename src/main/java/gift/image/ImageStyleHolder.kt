/*
 * Holds a process-wide entry-source style that starts as NONE and can be reset to NONE.
 */
package gift.image

import app.roommode.EntrySource

object ImageStyleHolder {
    var imageStyle: EntrySource = EntrySource.NONE
    fun resetImageStyle() {
        imageStyle = EntrySource.NONE
    }
}
