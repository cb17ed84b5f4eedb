/*
 * Groups four read-only log upload flags, each false by default.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

import com.daltavia.core.common.bean.BaseBean

@Keep
class LogUploadSwitchConfigBean : BaseBean() {
    val is_upload_cocos: Boolean = false


    val is_upload_sud: Boolean = false

    val is_upload_zego: Boolean = false

    val is_upload_db: Boolean = false
}
