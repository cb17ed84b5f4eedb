/*
 * A collector that throws its stored throwable on every emit, so no value ever gets through.
 */
package kotlinx.coroutines.flow

internal class ThrowingCollector(
    @JvmField val e: Throwable
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { throw e }
}
