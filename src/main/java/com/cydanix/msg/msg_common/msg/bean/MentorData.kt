/*
 * Holds a student id that defaults to 0 and an optional line_img string.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 拜师拜之后
 */
class MentorData:BaseBean(){
    var student_id = 0
    var line_img:String? = null
}
