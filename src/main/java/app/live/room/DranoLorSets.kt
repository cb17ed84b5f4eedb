/*
 * Holds two process-wide, mutable sets of user ids and room ids.
 */
package app.live.room

import java.util.HashSet

/**
 * 直播间相关的字符串集合
 */
object DranoLorSets {

    var userIds: HashSet<String> = HashSet()

    var roomIds: HashSet<String> = HashSet()
}
