@file:JvmName("LiveDataKt")

package androidx.lifecycle

/**
 * Observes this LiveData for the given owner, passing each value to [block].
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, block: (T) -> Unit): Observer<T> {
    // The wrapper is what gets registered, so callers need it to remove the observer later.
    val wrappedObserver = object : Observer<T> {
        override fun onChanged(value: T) {
            block.invoke(value)
        }
    }
    observe(owner, wrappedObserver)
    // Returned so the caller can pass it to removeObserver.
    return wrappedObserver
}
