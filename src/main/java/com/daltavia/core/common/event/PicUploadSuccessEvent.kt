/*
 * Event bean carrying the URL of an uploaded avatar picture, empty by default.
 */
package com.daltavia.core.common.event

import com.daltavia.core.common.bean.BaseBean

class PicUploadSuccessEvent(
    var avatarUrl: String = ""
) : BaseBean()
