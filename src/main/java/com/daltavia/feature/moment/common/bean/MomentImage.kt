/*
 * Describes a moment image: URL, creation time, type, width, height, a saved height, and a corner
 * radius that defaults to dpToPx(12).
 */
package com.daltavia.feature.moment.common.bean

import app.util.dpToPx
import com.daltavia.core.common.bean.BaseBean

class MomentImage(
    var url: String?,
    var created_at: String? = null,
    var moment_type: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var saveHeight: Int = 0,
    var corners: Int? = dpToPx(12)
) : BaseBean()
