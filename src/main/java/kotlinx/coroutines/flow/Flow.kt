/*
 * Declares the stream type whose single suspending collect hands its values to a collector.
 */
package kotlinx.coroutines.flow

public interface Flow<out T> {

    public suspend fun collect(collector: FlowCollector<T>)
}
