/*
 * Links a student id, 0 by default, with an optional line_img image.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class MentorRelation(
    /**
     * 立绘
     */
    var line_img: String? = null,
    /**
     * 学生id
     */
    var student_id: Int = 0,
) : BaseBean()
