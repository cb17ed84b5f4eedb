/*
 * Returns a FrameProcessor created by the first registered ServiceFactory, or null when none is
 * registered.
 */
package config2

import camera.FrameProcessor
import converter.ServiceFactory
import java.lang.ref.WeakReference

object ServiceLocator {
    private val TAG = javaClass.simpleName
    
    data class Config(
        var extraResources: Map<Any, String> = mapOf() // 扩展资源配置
    )

    private var config: Config = Config() // 默认空配置

    private var cachedRef: WeakReference<FrameProcessor?> = WeakReference(null)

    private val listeners = hashSetOf<ServiceFactory?>()

    @JvmStatic
    fun getService(): FrameProcessor? {
        /**
         * Because listeners is a HashSet, when it holds several factories, "first" follows hash
         * iteration order.
         */
        val factory = listeners.firstOrNull()
        return factory?.create(FrameProcessor::class.java)
    }
}
