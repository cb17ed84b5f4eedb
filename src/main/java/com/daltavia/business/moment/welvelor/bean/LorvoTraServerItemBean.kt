/*
 * Describes one game's server layout: its type, partition count, rooms per partition and seat
 * count.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class LorvoTraServerItemBean : BaseBean() {

    var game_type = 0

    var game_type_enum: String? = null

    var room_per_partition: Long = 0

    var partitions: Long = 0

    var seats = 0
}
