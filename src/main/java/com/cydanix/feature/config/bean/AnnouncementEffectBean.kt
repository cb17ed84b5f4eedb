/*
 * Holds the SVGA entrance effect duration, which defaults to 7820 when not set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AnnouncementEffectBean : BaseBean() {
    /**
     *svga特效时长
     */
    var svga_enter_ts: Long = 7820L

}
