/*
 * Wraps a list of relation results, which defaults to null rather than empty.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

class ReceiveRelationListBean(var list: List<ReceiveRelationResultBean>? = null) : BaseBean()
