package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.feature.moment.common.bean.RecommendEntity
import com.google.gson.reflect.TypeToken

/**
 * Holds the RecommendEntity type for the "share_topic_data" lookup.
 */
class ShareTopicDataToken : TypeToken<RecommendEntity>()
