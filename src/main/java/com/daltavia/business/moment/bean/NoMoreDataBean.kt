package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/** The end-of-list row of the moment comment list; [text] replaces the default tip when set. */
class NoMoreDataBean(var text: String? = null) : BaseBean()
