/*
 * Moment comment message whose ids default to 0 and whose four text fields default to empty.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class MomentCommentMsgBean(
        var moment_id: Int = 0,
        var comment_id: Int = 0,
        var extra_content: String = "",
        var body: String = "",
        var logo_url: String = "",
        var title: String = "") : BaseBean()
