/*
 * Holds on/off switches for the module's features, each with a default that applies until a parsed
 * value replaces it. Most are nullable vars, so callers must treat null as a possible value. A few
 * are non-null vals that no code here can reassign.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 功能模块开关
 */
class CydaNixEnableConfig : BaseBean() {

    // 剪切板能力开关
    var enableClipboard: Boolean? = true

    // 新消息适配器开关
    var enableNewMsgAdapter: Boolean? = false
    var enableNewMsgAdapter2: Boolean? = false

    // 新WSS消息处理队列开关
    var enableNewWssMessageQueue: Boolean? = false
    /**
     * This is a non-null val, unlike its neighbours, so callers need no null check.
     */
    val enableWssRoomIdCheck: Boolean = false

    // 是否启用缓存effect view
    var enableCacheEffectViews: Boolean? = false

    // 是否使用okhttp进行礼物资源下载
    var enableUseOkGiftDownload: Boolean? = true
    var enableUseAsyncGiftPanel: Boolean? = false

    // 本地日志开关
    var enableTTLocalLog: Boolean? = false

    // GL线程优化开关
    var enableGLThreadOpt: Boolean? = false

    // 低版本OPPO手机优化开关
    var enableOppoLowVersionOpt: Boolean? = true

    // 弹窗优先级逻辑开关
    var enableDialogPriority: Boolean? = true

    // 是否启动服务
    val enableStartService: Boolean = true

    // 房间内是否忽略电池优化弹窗
    var enableIgnoreBatteryDialogInLive:Boolean? = true
    /**
     * This is a read-only, non-null switch that defaults to false.
     */
    val enableWssRoomOpRetry: Boolean = false
}
