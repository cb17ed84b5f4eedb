package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABSwitchTelreNixConfig : BaseBean() {
    var is_switch_on = false // 是否开启 bitmap 监听配置
    var min_detect_interval = 500L // 每个检测的最小间隔
    var report_interval = 10000L // 上传的间隔
    /**
     * 1024 * 1024 * 4.0f is 4194304f; Float, not an Int byte count.
     */
    var max_detect_size = 1024 * 1024 * 4.0f // 最大检测大小
    var max_detect_scale = 1.5f // 最大 scale
    /**
     * Defaults to an empty array, never null.
     */
    var code_tag_range = arrayOf<String>() // 扫描 code_tag 集合
}
