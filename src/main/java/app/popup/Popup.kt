package app.popup

import kotlinx.coroutines.CoroutineScope
import pririlix.GuideConfig

// ─────────────────────────────────────────────────────────────────
//  核心接口 — 每个弹窗实现这个接口
// ─────────────────────────────────────────────────────────────────

interface Popup {
    /**
     * 是否显示此弹窗。
     * 可以是异步的，调用方挂起等待结果。
     */
    suspend fun canShow(): Boolean

    /**
     * 展示弹窗。
     * @param scope  协程作用域
     * @param config 引导配置
     * @param onDone 弹窗关闭后调用
     */
    fun show(scope: CoroutineScope, config: GuideConfig,
             onDone: (() ->
             Unit)?
    )

    /** 是否正在展示 */
    fun isShowing(): Boolean

    /** 强制关闭 */
    fun dismiss()

    /**
     * 获取/更新弹窗配置
     */
    var info: GuideConfig?
}
