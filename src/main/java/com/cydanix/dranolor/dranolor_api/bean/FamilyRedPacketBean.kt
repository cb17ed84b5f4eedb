/*
 * Wraps the nullable red packet data of a family.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @title:红包信息
 */
class FamilyRedPacketBean : BaseBean() {
  var family_red_packet_data: FamilyRedPacketData? = null
}
