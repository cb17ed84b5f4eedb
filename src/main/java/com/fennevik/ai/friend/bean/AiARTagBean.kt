/*
 * Describes an AI avatar tag by numeric id, display name and color string, all nullable and mapped
 * from snake_case JSON keys.
 */
package com.fennevik.ai.friend.bean

import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName

data class AiARTagBean(//AI形象标签
    @SerializedName("tag_id")
    var tagId: Int? = null,
    @SerializedName("tag_name")
    var tagName: String? = null,
    @SerializedName("tag_color")
    var tagColor: String? = null
) : BaseModel()
