/*
 * Wraps a nullable list of shared music entries as one bean.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.daltavia.core.common.bean.BaseBean

class SharedMusicWrapper : BaseBean() {
    var list: List<SharedMusic>? = null
}
