/*
 * Sends registration and lookup to a single RouterBase created by reflection from ModuleManager.
 * initialize first runs that instance's own initialize and logs how long it took. If the
 * instance's registry then holds no routes, it falls back to ServiceLoader and registers each
 * discovered RouterModule into the same instance. getMeta and register both delegate to instance,
 * so callers see one shared registry rather than this object's inherited one.
 */
package app.router2

import app.router.LogHolder
import com.daltavia.core.router.apt.ModuleManager
import router.registry.RouteRegistry as RouterRegistry
import java.util.ServiceLoader

object ModuleRouter : RouterBase() {

    override fun initialize() {
            logInitTime()
        if (getMeta().routes.isEmpty()) {
                LogHolder.logger?.i(tag, "[router] initialize 执行ServiceLoader降级策略")
                loadModules()
        }
    }

    override fun register(module: RouterModule) {
        instance.register(module)
    }

    fun loadModules() {
        val startInitTime = System.currentTimeMillis()
        val loader = ServiceLoader.load(RouterModule::class.java)

        for (module in loader) {
            LogHolder.logger?.i(tag, "module = ${module::class.java.name}")
            register(module)
        }
        val initDuration = System.currentTimeMillis() - startInitTime
        LogHolder.logger?.i(tag, "[router] initialize 初始化耗时2=${initDuration}毫秒")
    }

    val instance: RouterBase by lazy {
        val startInstTime = System.nanoTime()
        // newInstance needs a public no-argument constructor, and the cast fails unless
        // ModuleManager extends RouterBase; lazy makes this run only once.
        val _instance = ModuleManager::class.java.newInstance() as RouterBase
        LogHolder.logger?.i(
            tag,
            "[router] instance 反射耗时=${(System.nanoTime() - startInstTime) / 1_000_000.0 }毫秒",
        )
        _instance
    }

    override fun getMeta(): RouterRegistry {
        // 确保每次获取的是同一实例的RouterRegistry
       return instance.getMeta()
    }

    fun logInitTime() {
        val startTime = System.currentTimeMillis()
        instance.initialize()
        val duration = System.currentTimeMillis() - startTime
        LogHolder.logger?.i(tag, "[router] initialize instance=${instance} 初始化耗时=${duration}毫秒")
    }

    private val tag = ModuleRouter::class.java.simpleName
}
