/*
 * Holds a faceunity setting that starts as a new default FaceunityConfig instance.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ModularConfigBean : BaseBean() {
    var faceunity: FaceunityConfig = FaceunityConfig()
}
