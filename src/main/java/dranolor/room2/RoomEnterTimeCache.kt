/*
 * Keeps a map from room id to the time that room was entered, read from
 * TimeUtils.currentTimeMillis.
 */
package dranolor.room2

import time.TimeUtils

/**
 * Cache for room enter times.
 */
object RoomEnterTimeCache {
    var roomEnterTimes = HashMap<Int, Long>()

    fun removeRoomEnterTime(roomId: Int) {
        roomEnterTimes.remove(roomId)
    }

    fun recordRoomEnterTime(roomId: Int) {
        // Recording the same id again overwrites the earlier time.
        roomEnterTimes[roomId] = TimeUtils.currentTimeMillis()
    }
}
