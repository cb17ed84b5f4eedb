/*
 * Maps string keys to resources and starts as an empty map, though the type still allows null.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class FaceunityConfig : BaseModuleConfig() {

    var configs: Map<String, FaceunityResources>? = emptyMap()

}
