package collections

/**
 * Reverses elements in the list in-place.
 */
public fun <T> MutableList<T>.reverse() {
    // Delegates to Collections.reverse, so the list must support set.
    java.util.Collections.reverse(this)
}
