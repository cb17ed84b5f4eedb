package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.MomentTheme
import com.daltavia.feature.moment.common.bean.RecommendEntity

/**
 * Carries an optional theme and shared topic; both may be null. The camera screens it is handed to
 * also read whether it is a draft, whether it is published yet, and the request code its publish
 * page waits for their result with (0: none).
 */
class PublishMoment : BaseBean() {
    var mMomentTheme: MomentTheme? = null
    var mShareTopicData: RecommendEntity? = null
    var draft = false
    var isPublished = true
    @JvmField
    var requestCode = 0

    fun isDraft(): Boolean = draft

    fun getRequestCode(): Int = requestCode
}
