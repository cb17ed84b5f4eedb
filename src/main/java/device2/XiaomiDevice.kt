/*
 * Device subtype for two brand strings, holding three lazily built state holders that default to
 * empty text or minus one.
 */
package device2

import com.daltavia.base.common.utils.SynchronizedLazy

class XiaomiDevice : Device() {
    private val nameState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SynchronizedLazy("") }
    private val codeState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SynchronizedLazy(-1) }
    private val textState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SynchronizedLazy("") }
}
