package event

import events.LikeType

/**
 * A count for a tab of the moment comment sheet, posted through LiveDataStore: the emoji-like
 * list posts how many likes the moment has, the sheet shows it on its 贴 tab.
 */
class TabCountEvent(val type: LikeType, val count: Int)
