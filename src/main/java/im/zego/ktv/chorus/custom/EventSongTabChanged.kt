/*
 * Event with the index of the newly selected song tab.
 */
package im.zego.ktv.chorus.custom

import app.base2.BaseEvent

class EventSongTabChanged(tabIndex: Int) : BaseEvent() {
    var tabIndex: Int = tabIndex
}
