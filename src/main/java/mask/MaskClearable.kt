/*
 * Single-method contract for objects whose masks can be cleared in one call.
 */
package mask

interface MaskClearable {
    fun clear()
}
