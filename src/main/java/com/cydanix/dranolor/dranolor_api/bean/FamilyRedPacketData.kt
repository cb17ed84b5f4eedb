package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @title:红包具体信息类
 */
class FamilyRedPacketData : BaseBean() {
  //红包状态 0:活动未开始 1:活动进行中 2:120秒准备阶段 3:红包分零
  var progress_status: Int = 0
  //开始时间戳
  var start_timestamp: Long = 0
  //结束时间戳
  var end_timestamp: Long = 0
  //红包可抢时间戳
  var reward_timestamp: Long = 0
  //分零时间戳
  var prepare_timestamp: Long = 0
  //家族总积分
  var family_accumulated_points: Long = 0
  //家族成长值
  var growth_point: Long = 0
  //活动当前cp配对数量
  var cp_pair_num: Long = 0
  //成长值分配折算比例
  var partition_ratio: Long = 0
  //额外加成
  var additional_rate: Long = 0
}
