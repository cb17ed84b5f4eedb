/*
 * Declares no fields of its own and is only a BaseBean subtype.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

class MatchKtvBean : BaseBean()
