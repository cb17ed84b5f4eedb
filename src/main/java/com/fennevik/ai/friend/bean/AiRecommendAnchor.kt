/*
 * Describes a recommended anchor parsed by Gson, nesting its tags and avatar frame as beans and
 * exposing sex through two derived flags.
 */
package com.fennevik.ai.friend.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class AiRecommendAnchor(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("member_id")
    var memberId: Long? = null,

    @SerializedName("avatar")
    var avatarUrl: String? = null,

    @SerializedName("sex")
    var sex: Int = 0,

    @SerializedName("nickname")
    var nickname: String = "",

    @SerializedName("age")
    var age: Int = 0,

    @SerializedName("age_str")
    var ageStr: String? = null,

    @SerializedName("tags")
    var memberTags: MutableList<AiARTagBean>? = null,

    @SerializedName("brand")
    var avatarFrame: AiARAvatarFrameBean? = null
) : BaseBean() {
    // Derived once from sex at construction: 0 means male, anything else female
    var isMale = sex == 0
    /**
     * Like isMale, this flag is declared in the class body, so neither flag takes part in the data
     * class equals, hashCode, copy or toString.
     */
    var isFemale = sex != 0

}
