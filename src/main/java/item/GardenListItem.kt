package item

import garden.GardenGameComponent

/** One row of the garden friend lists: the row's data (a friend, the title, the empty state, ...). */
class GardenListItem<T>(val data: T) {
    /** The row's data under the name the playmate list reads it by. */
    val item: T get() = data
}

/** The title row of the garden friend lists: energy now over energy in all, e.g. "3/10". */
data class TitleItem2(val current: Long, val total: Long) {
    val title: Long get() = current
    val count: Long get() = total
}

/** The row shown while a garden friend list holds no friend. */
class EmptyItem

/** The garden game row at the top of the garden tab list; it shows the game view of [content]. */
class GardenMainItem(val content: GardenGameComponent)

/** The invite-a-new-friend row of the garden tab list. */
class InviteNewItem
