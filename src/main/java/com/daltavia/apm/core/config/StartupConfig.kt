package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class StartupConfig : BaseConfig() {

    /**
     * 启动页 Activity 类名
     */
    var launchActivity = ""

    /**
     * 首页 Activity 类名
     */
    var mainActivity = ""
}
