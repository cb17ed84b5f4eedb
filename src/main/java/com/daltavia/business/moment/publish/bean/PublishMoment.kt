package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.MomentTheme
import com.daltavia.feature.moment.common.bean.RecommendEntity

/**
 * Carries an optional theme and shared topic; both may be null.
 */
class PublishMoment : BaseBean() {
    var mMomentTheme: MomentTheme? = null
    var mShareTopicData: RecommendEntity? = null
}
