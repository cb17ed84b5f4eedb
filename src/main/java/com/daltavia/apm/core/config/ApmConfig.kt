/*
 * Top-level APM settings are held as mutable properties, with a CollectConfig and an
 * UploaderConfig nested inside. Each nested config can be edited in place through a lambda that
 * runs with that object as its receiver, so setup reads like a small builder block.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class ApmConfig {

    var debug = false

    /**
     * 代码标签
     */
    var codeTag = ""

    /**
     * 渠道
     */
    var channel = ""

    /**
     * 用户id
     */
    var userId = ""

    /**
     * 当前使用的abi
     */
    var abi = ""

    /**
     * 开启测试上传
     */
    var enableTestUpload = false

    /**
     * 开启Trace日志
     */
    var enableTraceLog = false

    /**
     * 启用指定的监控器
     */
    var monitors: Set<String> = setOf()


    // 采集器配置
    var collect = CollectConfig()

    /**
     * Runs init on the current collect instance, not a new one, so values set earlier survive
     * unless init overwrites them.
     */
    fun collect(init: CollectConfig.() -> Unit) {
        collect.init()
    }

    // 上传配置
    var uploader = UploaderConfig()

    fun uploader(init: UploaderConfig.() -> Unit) {
        uploader.init()
    }

    /**
     * The summary leaves out enableTraceLog, monitors, collect and uploader.
     */
    override fun toString(): String {
        return "ApmConfig(" +
                "debug:$debug," +
                "codeTag:$codeTag," +
                "channel:$channel," +
                "userId:$userId," +
                "abi: $abi," +
                "enableTestUpload:$enableTestUpload" +
                ")"
    }

}
