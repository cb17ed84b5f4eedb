package scroll

/**
 * Asks the pager that hosts a page to stop (or resume) paging while a child scrolls sideways.
 */
class DisableScrollEvent(private val disabled: Boolean = true) {
    fun isDisabled(): Boolean = disabled
}
