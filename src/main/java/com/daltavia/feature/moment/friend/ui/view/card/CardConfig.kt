package com.daltavia.feature.moment.friend.ui.view.card

/** The card stack's layout constants and swipe directions. */
object CardConfig {
    /** Cards drawn at once: the top one and those peeking out below it. */
    const val MAX_SHOW_COUNT = 3

    /** Each card below the top one is this much smaller. */
    const val SCALE_GAP = 0.05f

    /** Each card below the top one sits this many dp lower. */
    const val TRANS_Y_GAP_DP = 12

    const val SWIPING_NONE = 0
    const val SWIPING_LEFT = 1
    const val SWIPING_RIGHT = 4

    /** Part of the list's width a card must be dragged to count as swiped. */
    const val SWIPE_THRESHOLD = 0.3f

    /** Largest tilt, in degrees, of a card dragged to the threshold. */
    const val MAX_ROTATION = 15f
}
