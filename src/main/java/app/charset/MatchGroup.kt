package app.charset

import app.ranges.IntRange2

/**
 * A matched group: its [value] and the [range] of indices where it was found.
 */
data class MatchGroup(public val value: String, public val range: IntRange2)
