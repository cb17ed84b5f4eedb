/*
 * A mutable holder for letter level, sub-level, icon resource, round and level values, all
 * starting at zero or false.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class IntimacyBean: BaseBean() {
    //信件等级
    var mLetterLevel = 0

    var mLetterSubLevel = 0
    //信件图标
    var mLetterRes = 0
    var mComplete = false
    //有效轮数
    var mValidRound = 0
    //当前等级
    var mCurrentLevel = 0

    var mPreLevel = 0
    /**
     * This is true only above 20, so exactly 20 valid rounds still hides the icon.
     */
    val isShowLetterIcon: Boolean get() =  mValidRound > 20
}
