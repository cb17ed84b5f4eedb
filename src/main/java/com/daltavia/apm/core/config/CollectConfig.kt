/*
 * Groups the collection settings: two timing defaults in milliseconds and one config object per
 * monitor. Each config object is paired with a function that applies a receiver lambda to the
 * current instance. A caller can replace a whole config by assigning the property, or change its
 * fields in place through the matching function. Both routes touch the same field, so whichever
 * runs last decides what later readers see.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
class CollectConfig {

    /**
     * 数据缓存时间
     */
    var cachedDuration: Long = TimeUnit.DAYS.toMillis(2)

    /**
     * 初始数据上传延时
     */
    var initialUploadDelay: Long = TimeUnit.SECONDS.toMillis(5)


    var fpsConfig = FpsConfig()

    fun fpsConfig(init: FpsConfig.() -> Unit) {
        fpsConfig.init()
    }

    var blockConfig = BlockConfig()

    fun blockConfig(init: BlockConfig.() -> Unit) {
        blockConfig.init()
    }

    var okHttpConfig = OkHttpConfig()

    fun okHttpConfig(init: OkHttpConfig.() -> Unit) {
        okHttpConfig.init()
    }

    var startupConfig = StartupConfig()

    fun startupConfig(init: StartupConfig.() -> Unit) {
        startupConfig.init()
    }

    var batteryConfig = BatteryConfig()

    fun batteryConfig(init: BatteryConfig.() -> Unit) {
        batteryConfig.init()
    }

    var renderConfig = RenderConfig()

    fun renderConfig(init: RenderConfig.() -> Unit) {
        renderConfig.init()
    }

    var inflateConfig = InflateConfig()

    fun inflateConfig(init: InflateConfig.() -> Unit) {
        inflateConfig.init()
    }

    var functionConfig = FunctionConfig()

    fun functionConfig(init: FunctionConfig.() -> Unit) {
        functionConfig.init()
    }

    var actionConfig = ActionConfig()

    fun actionConfig(init: ActionConfig.() -> Unit) {
        actionConfig.init()
    }

    /**
     * DbConfig adds a minimum time and sets of database and table names to the shared base fields.
     */
    var dbConfig = DbConfig()

    fun dbConfig(init: DbConfig.() -> Unit) {
        dbConfig.init()
    }


    var eventConfig = EventConfig()

    fun eventConfig(init: EventConfig.() -> Unit) {
        eventConfig.init()
    }


    /**
     * trimMargin strips the pipe margins. The summary covers initialUploadDelay and every monitor
     * config except dbConfig, and leaves out cachedDuration.
     */
    override fun toString(): String {
        return """
            |   initialUploadDelay  : $initialUploadDelay
            |   fps                 : $fpsConfig
            |   block               : $blockConfig
            |   okHttp              : $okHttpConfig
            |   startup             : $startupConfig
            |   battery             : $batteryConfig
            |   render              : $renderConfig
            |   inflate             : $inflateConfig
            |   function            : $functionConfig
            |   action              : $actionConfig
            |   event               : $eventConfig
        """.trimMargin()
    }

}
