/*
 * Holds the SVGA resource name for an AI AR avatar frame, read from svga_name.
 */
package com.fennevik.ai.friend.bean

import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName

data class AiARAvatarFrameBean(//AI AR 头像框
    @SerializedName("svga_name")
    var svgaName: String? = null
) : BaseModel()
