/*
 * Holds a check switch and three Long storage size thresholds.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class StorageCheckBean : BaseBean() {
    var check_switch: Boolean = false
    /**
     * The product is computed as Int, giving 209715200, then widened to Long.
     */
    var dialogTipSize: Long = 1024 * 1024 * 200 //200M
    var pullMsgMinStorageSize: Long = 0
    var downloadGiftMinStorageSize: Long = 0
}
