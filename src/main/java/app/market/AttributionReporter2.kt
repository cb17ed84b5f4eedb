/*
 * Declares callback-based reporting of app activation and of install attribution to OPPO, vivo,
 * Huawei, Honor and a generic endpoint. Each method takes aid and cid plus the extra inputs its
 * channel needs, and hands its outcome to a callback instead of returning it. Every callback has
 * one shape: a Boolean, a result object, two strings and a Pair of a string map with a nullable
 * string.
 */
package app.market

import com.daltavia.core.market.model.ActiveResult
import com.daltavia.core.market.model.ReportAttributionResult

/**
 * Only activation and the generic report give the result a concrete type; the store-specific
 * reports pass it as Any?.
 */
interface AttributionReporter2 {

    /**
     * 激活上报
     */
    fun reportActive(
        aid: String,
        cid: String,
        pkg: String,
        callback: (Boolean, ActiveResult?, String, String, Pair<Map<String, String>, String?>) -> Unit
    )

    /**
     * OPPO 归因上报
     */
    fun reportOppo(
        aid: String,
        cid: String,
        callback: (Boolean, Any?, String, String, Pair<Map<String, String>, String?>) -> Unit
    )

    /**
     * vivo 归因上报
     */
    fun reportVivo(
        aid: String,
        cid: String,
        activeTime: String,
        googleAdId: String,
        pkgName: String,
        network: Long,
        callback: (Boolean, Any?, String, String, Pair<Map<String, String>, String?>) -> Unit
    )

    /**
     * 华为归因上报
     */
    fun reportHuawei(
        aid: String,
        cid: String,
        activeTime: String,
        googleAdId: String,
        pkgName: String,
        userActionSetId: String,
        callback: (Boolean, Any?, String, String, Pair<Map<String, String>, String?>) -> Unit
    )

    /**
     * honor 归因上报
     */
    fun reportHonor(
        aid: String,
        cid: String,
        activeTime: String,
        googleAdId: String,
        pkgName: String,
        callback: (Boolean, Any?, String, String, Pair<Map<String, String>, String?>) -> Unit
    )

    /**
     * 归因上报
     */
    fun reportAttribution(
        appId: String,
        aid: String,
        cid: String,
        channel: String,
        mediaTransId: String,
        mediaAppId: String,
        callback: (Boolean, ReportAttributionResult?, String, String, Pair<Map<String, String>, String?>) -> Unit
    )

}
