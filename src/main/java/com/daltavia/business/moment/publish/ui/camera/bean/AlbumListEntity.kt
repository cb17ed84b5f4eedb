/*
 * Wraps the album template list, which stays null until assigned.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class AlbumListEntity : BaseBean() {
    /**
     * 相册列表
     */
    var templates: ArrayList<AlbumEntity>? = null
}
