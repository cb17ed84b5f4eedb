/*
 * Wraps a read-only, nullable list of songs as one bean.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.daltavia.core.common.bean.BaseBean

class SongInfoListWrapper : BaseBean() {
    var list: List<SongInfo>? = null
}
