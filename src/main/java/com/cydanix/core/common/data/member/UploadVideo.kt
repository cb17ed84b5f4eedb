/*
 * Holds an uploaded video's url, preview and a nullable status code; the companion defines codes 0
 * to 3, and a null status matches none of them.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 上传视频实体类
 */
class UploadVideo(
    var status: Int?,
    var url: String?,
    var preview: String?,
) : BaseBean() {

    companion object {
        /**
         * 未定义
         */
        const val STATUS_UNDEFINED = 0

        /**
         * 校验通过
         */
        const val STATUS_VERIFIED = 1

        /**
         * 校验失败
         */
        const val STATUS_VERIFY_FAILED = 2

        /**
         * 正在校验
         */
        const val STATUS_VERIFING = 3
    }
}
