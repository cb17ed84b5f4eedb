package swipe

/**
 * Told when a swipe menu layout finishes opening or closing its menu.
 */
interface SwipeStateChangeListener {
    fun onOpen()
    fun onClose()
}
