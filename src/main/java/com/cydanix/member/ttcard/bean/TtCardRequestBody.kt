package com.cydanix.member.ttcard.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Request body carrying the chosen tag type, its child tag ids and the free-text saying.
 */
class TtCardRequestBody : BaseBean() {

  // 标签类型 id
  var tag_type_id: Int = 0

  // 子标签 id
  var subset_ids: List<Int>? = null

  // 个性标签（灵魂宣言）
  var saying: String? = null
}
