package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean
import java.util.LinkedList

/**
 * Data class, so equality and hashCode cover every field; all fields are nullable or defaulted, so
 * a Pet can be built with no arguments.
 */
data class Pet(
    var pet_id : Int?=null,
    var nick_name:String?=null, // 宠物昵称
    var face_value: Int?=null, // 颜值
    var thumbnail_image_url: String?=null,//动图缩略图
    var need_report_thumbnail: Boolean = false,// 动图缩略图是否需要上报 true=上报 false=不上报
    var rank: Int?=null, // 品级
    var species: Int?=null, // 物种
    var take_type: Int?=null, // 携带状态
    var current_slots: HashMap<String,String>?=null, // 坑位
    var animation: String?=null, // 动画链接
    var animations: List<String>?=null,// 动画列表
    var action_plan: LinkedList<ActionPlan>?=null, // 行为计划
    var interplay: InterPlay?=null,
    var guide : PetGuide?=null,//新手任务 faq
    var min_parent_user: PetUser?=null,//最小等级交互用户
    var max_parent_user: PetUser?=null,//最大真爱交互用户
    var dress_package : List<DressItem>?=null,
) : BaseBean()
