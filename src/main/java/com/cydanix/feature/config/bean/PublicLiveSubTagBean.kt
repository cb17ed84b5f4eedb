/*
 * Holds one sub-tag's display fields and a nullable tag list, with a copy method that
 * PublicLiveCategoryBean.copy calls for each of its sub-tags.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 公开相亲子标签信息
 *
 * @property show_name String?
 * @property e_type String?
 * @property multi_num Int?
 * @property tags List<IdAndName>?
 */
class PublicLiveSubTagBean : BaseBean() {

    var show_name: String? = null
    var e_type: String? = null
    var multi_num: Int? = null
    var tags: List<IdAndName>? = null

    /**
     * Returns a new bean whose tags list is a fresh ArrayList, so adding or removing items on the
     * copy leaves the source list untouched, while the IdAndName items themselves stay shared.
     */
    fun copy(): PublicLiveSubTagBean {
        val copy = PublicLiveSubTagBean()
        copy.show_name = show_name
        copy.e_type = e_type
        copy.multi_num = multi_num
        // A null tags list becomes an empty list in the copy, not null.
        copy.tags = ArrayList<IdAndName>().apply {
            tags?.forEach {
                add(it)
            }
        }
        return copy
    }
}
