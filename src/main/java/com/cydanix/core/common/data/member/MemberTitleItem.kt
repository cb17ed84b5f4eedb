/*
 * Describes one member title: decorate, expiry, rank, id, relation_price, source_desc and
 * svga_name, all nullable.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberTitleItem(
    val decorate: String?, // 点赞
    val expire_time: Long?, // 1620563271
    val rank: Int?, // 1
    val id: Int?, // 4456
    val relation_price: Int?, // 0
    val source_desc: String?, // [{"title":"1秒钟热度","relation_id":4456,"relation_price":0},{"title":"2点赞数","relation_id":4430,"relation_price":0},{"title":"2秒钟热度","relation_id":4453,"relation_price":0},{"title":"3秒钟热度","relation_id":4442,"relation_price":0},{"title":"4秒钟热度","relation_id":4431,"relation_price":0}]
    val svga_name: String? // title_102_1
) : BaseBean()
