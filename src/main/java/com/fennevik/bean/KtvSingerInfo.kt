package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * One singer of the KTV quick-singer list (KtvSingersWrapper.singer_list); name is shown on the
 * random singers view.
 */
class KtvSingerInfo : BaseBean() {
    var name: String? = null
}
