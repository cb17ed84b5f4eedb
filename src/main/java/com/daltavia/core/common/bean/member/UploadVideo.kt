/*
 * Upload video bean whose status, url and preview come from the constructor and stay mutable,
 * nullable properties.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/*
    上传视频
 */
class UploadVideo(
    status: Int?,
    url: String?,
    preview: String?
) : BaseBean() {
    /*
        视频上传状态
     */
    var status: Int? = status

    /*
        视频Url
     */
    var url: String? = url

    /*
        视频封面Url
     */
    var preview: String? = preview

    /**
     * Codes that status can be compared against; nothing in the class limits status to these
     * values, and it may also be null.
     */
    companion object {
        const val STATUS_UNDEFINED = 0
        const val STATUS_VERIFIED = 1
        const val STATUS_VERIFY_FAILED = 2
        const val STATUS_VERIFING = 3
    }
}
