/*
 * Seven nullable String fields, one per pet dress slot, all null until set; the field names stay
 * upper-case as written.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class Slots : BaseBean() {
    var PET_DRESS_SLOT_BACKGROUND: String? = null
    var PET_DRESS_SLOT_CLOTHE: String? = null
    var PET_DRESS_SLOT_EAR :String? = null
    var PET_DRESS_SLOT_FACE :String? = null
    var PET_DRESS_SLOT_NECK :String? = null
    var PET_DRESS_SLOT_PANTS  :String? = null
    var PET_DRESS_SLOT_TAIL :String? = null
}
