/*
 * Builds and caches one JSONObject of environment details by running a chosen set of ICollector
 * implementations into it. The type set starts as device, package, custom and common, and "ALL"
 * turns on every collector, memory included. getCollectData fills the cache once under a lock,
 * notifyDataChanged empties it so the next read rebuilds it, and setTypes changes which collectors
 * run at that next rebuild.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import apm.sdk.ApmSdk
import org.json.JSONObject
import java.util.HashSet

/**
 * 收集管理器
 * 策略模式管理的收集事件类型及收集上下文
 *
 */
object CollectManager {

    private var collectTypes = HashSet<String>()

    /**
     * Volatile so that the unlocked length check in getCollectData sees an object published by
     * another thread.
     */
    @Volatile
    private var resultJson = JSONObject()

    object TYPE_DEFINE {
        const val DEVICE = "device"
        const val MEMORY = "memory"
        const val PACKAGE = "package"
        const val CUSTOM = "custom"
        const val COMMON = "common"
        const val ALL = "ALL"
    }

    init {
        collectTypes.add(TYPE_DEFINE.DEVICE)
        collectTypes.add(TYPE_DEFINE.PACKAGE)
        collectTypes.add(TYPE_DEFINE.CUSTOM)
        collectTypes.add(TYPE_DEFINE.COMMON)
    }

    fun getCollectData(): JSONObject {
        // Double-checked: the outer test skips the lock once the cache is filled, and the inner
        // one stops a thread that waited on the lock from building again. An empty result, from a
        // missing context or from collectors that wrote nothing, never counts as cached, so each
        // call retries.
        if (resultJson.length() == 0) {
            synchronized(this) {
                if (resultJson.length() == 0) {
                    val context: Context? = ApmSdk.instance.getAppContext()
                    if (context == null) {
                        // Leaves only the synchronized block; execution still reaches the final
                        // return, which hands back the empty object.
                        return@synchronized resultJson
                    }
                    // Collectors write into a fresh object that is published in one assignment, so
                    // readers never see a half-filled result.
                    val json = JSONObject()
                    let {
                        if (collectTypes.contains(TYPE_DEFINE.DEVICE) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                            DeviceCollector().collect(context, json)
                        }
                        if (collectTypes.contains(TYPE_DEFINE.MEMORY) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                            MemoryCollector().collect(context, json)
                        }
                        if (collectTypes.contains(TYPE_DEFINE.PACKAGE) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                            PackageManagerCollector().collect(context, json)
                        }
                        if (collectTypes.contains(TYPE_DEFINE.CUSTOM) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                            CustomCollector().collect(context, json)
                        }
                        // Common runs last, so an extra-info key such as "model" overwrites the
                        // value DeviceCollector wrote.
                        if (collectTypes.contains(TYPE_DEFINE.COMMON) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                            CommonCollector().collect(context, json)
                        }
                    }
                    resultJson = json
                }
            }
        }
        return resultJson
    }

    /**
     * Runs all five collectors on every call, ignores collectTypes and uses no cache; returns an
     * empty object when there is no context.
     */
    fun getTestCollectData(): JSONObject {
        val json = JSONObject()
        ApmSdk.instance.getAppContext()?.let {
            DeviceCollector().collect(context = it, collectData = json)
            MemoryCollector().collect(context = it, collectData = json)
            PackageManagerCollector().collect(context = it, collectData = json)
            CustomCollector().collect(context = it, collectData = json)
            CommonCollector().collect(context = it, collectData = json)
        }
        return json
    }

    fun notifyDataChanged() {
        synchronized(this) {
            resultJson = JSONObject()
        }
    }

    /**
     * Stores the caller's own set without the lock, so later edits to that set change the next
     * rebuild. Neither overload clears the cache, so call notifyDataChanged for new types to take
     * effect.
     */
    fun setTypes(types: HashSet<String>): CollectManager {
        collectTypes = types
        return this
    }

    fun setTypes(vararg types: String): CollectManager {
        synchronized(this) {
            collectTypes.clear()
            types.forEach { type ->
                collectTypes.add(type)
            }
        }
        return this
    }

}
