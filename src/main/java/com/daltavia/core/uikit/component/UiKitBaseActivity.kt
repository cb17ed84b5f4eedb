/*
 * Base activity with overridable exposure-tracking flags and a title; this class only stores them.
 */
package com.daltavia.core.uikit.component

import androidx.appcompat.app.AppCompatActivity

/**
 * 通用 Activity 基类
 */
abstract class UiKitBaseActivity : AppCompatActivity() {

    // 是否进行曝光事件上报，所有页面默认为 true（发送曝光事件），有特殊需求可以在子类修改
    open var trackExpose = true
    open var trackExposeDuration = true
    open var title: String? = null
        set(value) {
            field = value
        }
}
