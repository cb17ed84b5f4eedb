/*
 * Collects a moment to publish: text, image list, optional video, tag id and recommended members,
 * with the media kind given by MomentType2.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.member.Member

import com.daltavia.core.common.bean.BaseBean

class MomentSave : BaseBean() {
    var content: String? = null
    var moment_images = arrayListOf<String>()
    var moment_type: MomentType2?= null

    var moment_video: String?= null

    /**
     * 标签id
     */
    var moment_tag_id: Int= 0

    var moment_recommend_member:  ArrayList<Member>?= null

    enum class MomentType2 {
        VIDEO,
        IMAGE
    }
}
