/*
 * Wraps a nullable list of song list entries as one bean.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.daltavia.core.common.bean.BaseBean

class CategoryList : BaseBean() {
    var list: List<SongListInfo>? = null
}
