/*
 * Groups publish inputs: picked media, a video path, text, a type number, recommended members
 * keyed by string, a topic and a theme. Every field is nullable and starts as null.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.luck.picture.lib.entity.LocalMedia
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.MomentTheme
import com.daltavia.feature.moment.common.bean.RecommendEntity

class PublishStorageBean : BaseBean() {
    var imageLists: ArrayList<LocalMedia>? = null
    var videoPath: String? = null
    var textContent: String? = null

    var momentType: Int? = null
    var recommendFriends: HashMap<String, Member>? = null
    var shareTopic: RecommendEntity? = null
    var momentTheme: MomentTheme? = null
}
