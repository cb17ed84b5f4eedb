/*
 * Method-timing setting over BaseConfig; @Keep keeps the class and its members through shrinking.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class FunctionConfig : BaseConfig() {

    /**
     * 超过该耗时的方法才记录
     */
    var minBlockMills: Long = 100
}
