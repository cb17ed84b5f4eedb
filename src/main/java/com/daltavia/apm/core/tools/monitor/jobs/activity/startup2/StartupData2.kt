/*
 * Records the timestamps of one app startup, from Application creation to the first rendered
 * frame, and derives phase durations by subtracting pairs of them. Every cost is a plain
 * difference with no checks, so a phase whose timestamps were never set yields 0 or a negative
 * value from the 0L defaults. start_type picks the start point getFirstScreenCost measures from,
 * and getAllCost returns that same figure.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.startup2

import com.daltavia.apm.core.tools.monitor.base.BaseData
import com.daltavia.apm.core.tools.monitor.jobs.function.ClassInfo

import java.util.LinkedHashMap

class StartupData2 : BaseData() {


    var start_type = StartType.NONE              // 启动方式，见 StartType
    var cost: Long = -1 //耗时

    var applicationStartAt = 0L                  // Application 开始
    var applicationOnCreateStartAt = 0L                  // App的OnCreate 开始
    var applicationOnCreateEndAt = 0L                     // App的OnCreate 结束
    var applicationEndAt = 0L                     // Application 结束

    fun getApplicationCost(): Long {
        return applicationEndAt - applicationStartAt
    }

    fun getApplicationOnCreateCost(): Long {
        return applicationOnCreateEndAt - applicationOnCreateStartAt
    }

    // 启动阶段结束，页面首次渲染完毕
    var launchActivityStartAt = 0L                  // 第一个Activity的onCreate开始
    var launchActivityRenderStartAt = 0L                  // 第一个Activity的首次渲染开始
    var firstScreenAt = 0L                     // App 首次渲染完毕

    /**
     * 首屏耗时：冷启动从 applicationStartAt 算起，温启动从 launchActivityStartAt 算起，其余为 0
     */
    fun getFirstScreenCost(): Long =
        when (start_type) {
            // Example: applicationStartAt 1000 and firstScreenAt 1800 give 800.
            StartType.COLD -> {
                firstScreenAt - applicationStartAt
            }
            StartType.WARM -> {
                firstScreenAt - launchActivityStartAt
            }
            else -> {
                // NONE, INITIAL and any other tag land here, so such a startup reports no
                // first-screen cost.
                0L
            }
        }


    /**
     * 准备到首次渲染完成
     */
    fun getRenderCost(): Long =
        firstScreenAt - launchActivityRenderStartAt

    //Activity.onCreate~ Activity.firstDraw
    fun getBuildCost(): Long =
        launchActivityRenderStartAt - launchActivityStartAt

    // 首次被创建的Activity
    var firstShownActivity: String? = null

    fun getAllCost(): Long {
        return getFirstScreenCost()
    }

    var stack: String? = ""

    // 页面首帧加载中可能会对启动有影响的相关函数
    var functionMap: LinkedHashMap<String, ClassInfo>? = null

}
