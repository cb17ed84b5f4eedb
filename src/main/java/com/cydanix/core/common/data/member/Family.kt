/*
 * Family summary with extension info, avatar URL, id, room type and title theme.
 */
package com.cydanix.core.common.data.member

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

class Family : BaseBean() {
    var ext: FamilyExtInfo? = null
    /**
     * The JSON key avatar_url fills this field.
     */
    @JsonField("avatar_url")
    @JvmField
    var family_avatar_url: String? = null
    var id: Int? = 0 /*公会的ID*/
    @JvmField
    var room_type:Int? = null
    var title_theme: String? = null
}
