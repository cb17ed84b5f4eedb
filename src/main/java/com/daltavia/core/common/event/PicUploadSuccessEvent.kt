package com.daltavia.core.common.event

import app.lib.core.base.bean.BaseBean

/**
 * avatarUrl defaults to an empty string, not null.
 */
class PicUploadSuccessEvent(
    var avatarUrl: String = ""
) : BaseBean()
