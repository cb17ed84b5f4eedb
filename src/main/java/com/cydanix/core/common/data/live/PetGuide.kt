/*
 * Carries newcomer guide text and its interval, which defaults to zero.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

//faq
class PetGuide : BaseBean() {
    var guide: String?=null//新手引导文案
    var guide_duration: Long?=0L//新手引导间隔
}
