/*
 * Holds tab selection state and six position offsets that switch between two fixed sets.
 */
package app.ui.base

import ui.tab.TabConfig

abstract class SelectableList {
    var index = 0
        private set
    var enabled = false

    var pending: Boolean? = null

    var firstOffset = 1
        private set
    var secondOffset = 2
        private set
    var thirdOffset = 2
        private set
    var fourthOffset = 2
        private set
    var fifthOffset = 3
        private set
    var sixthOffset = 4
        private set

    abstract val items: List<TabConfig>

    /**
     * Calls the abstract initItems during construction, before any subclass property initializer
     * has run.
     */
    init {
        initItems()
    }

    /**
     * Resets index to 0. True lowers every offset by one, except the first, which goes from 1 to
     * -1.
     */
    fun applyMode(mode: Boolean) {
        index = 0
        if (mode) {
            firstOffset = -1
            secondOffset = 1
            thirdOffset = 1
            fourthOffset = 1
            fifthOffset = 2
            sixthOffset = 3
        } else {
            firstOffset = 1
            secondOffset = 2
            thirdOffset = 2
            fourthOffset = 2
            fifthOffset = 3
            sixthOffset = 4
        }
    }

    fun enable() {
        enabled = true
    }

    /**
     * index is only ever 0, so with 3 items, 5 gives 0 and 2 gives 2.
     */
    fun validIndexOr(current: Int): Int {
        val count = items.size
        return if (current in 0 until count) current else index
    }

    /**
     * Null and false both allow it; only an explicit true blocks it.
     */
    fun canSelectInitially(): Boolean = pending != true

    abstract fun initItems()
}
