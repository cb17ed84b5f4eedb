package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/** The answer to setting the CP relation wall's background: the url of the background now used. */
class CpRelationBgUrlWrapper : BaseBean() {
    var url: String? = null
}
