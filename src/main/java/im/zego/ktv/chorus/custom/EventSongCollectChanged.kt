/*
 * Event with a song id and its new collected flag.
 */
package im.zego.ktv.chorus.custom

import app.base2.BaseEvent

class EventSongCollectChanged(songId: String, isCollect: Boolean) : BaseEvent() {
    var songId: String = songId
    var isCollect: Boolean = isCollect
}
