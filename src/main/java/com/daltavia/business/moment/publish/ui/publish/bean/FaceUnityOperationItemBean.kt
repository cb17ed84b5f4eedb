/*
 * One operation entry with its label, effect and flags; isEffected is derived, not stored.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @property @Transient 在Gson序列化等情况跳过
 */
class FaceUnityOperationItemBean : BaseBean() {
    var text: String? = null
    var faceunityEffect: FaceUnityEffectBean? = null
    var isMakeupEffect: Boolean = false
    /**
     * The getter ignores the stored field. For example, a first intensity of 0.3 gives true, and a
     * null effect gives false.
     */
    var isEffected: Boolean = false
        get() = (faceunityEffect?.getIntensity() ?: 0f) > 0
        set(isEffected) {
            field = isEffected
        }
    @Transient var isSelected: Boolean = false
    @Transient var icon: Int = 0
}
