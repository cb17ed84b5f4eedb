/*
 * Carries a moment comment list and an optional toast text, both null until set.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.MomentComment

class MomentCommentRootBean : BaseBean() {
    var comments: List<MomentComment>? = null
    var jump_comment_toast: String? = null
}
