package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 音频文件信息
 */

class AudioInfo : BaseBean() {

    /**
     * 输入点
     */
    var inPoint = 0L

    /**
     * 视频时长
     */
    var videoDuration = 0L

    /**
     * 裁剪开始点
     */
    var trimIn = 0L

    /**
     * 裁剪结束点
     */
    var trimOut = 0L

    /**
     * 音频文件路径
     */
    var filePath: String? = null
}
