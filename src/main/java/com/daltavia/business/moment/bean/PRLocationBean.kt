package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/** The recommended member's current location. */
class PRLocationBean : BaseBean()
