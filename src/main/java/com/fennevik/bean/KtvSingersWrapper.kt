/*
 * Carries a nullable singer_list of KtvSingerInfo, null until set.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

class KtvSingersWrapper : BaseBean() {
    var singer_list: List<KtvSingerInfo>? = null
}
