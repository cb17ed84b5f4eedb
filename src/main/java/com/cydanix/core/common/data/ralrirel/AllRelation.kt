/*
 * Carries one relation record between the current user and another member: a numeric state taken
 * from the companion codes, an optional intimate-relation detail, a normal-friend value and the
 * other member.
 */
package com.cydanix.core.common.data.ralrirel

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class AllRelation  : BaseBean() {
    /**
     * Application codes sit in the 100s (100 self, 110 the other side, 101 to 104 one per intimate
     * tie) and refusal is 200; follow types 0 to 3 form a separate scale.
     */
    companion object{
        //单身状态
        const val NoneState_ = 0
        //对方申请自己的状态
        const val FriendBeApplying = 110
        //申请CP
        const val CPDDApplying = 101
        //申请闺蜜
        const val BestieApplying = 102
        //申请铁铁
        const val BrotherApplying = 103
        //申请知己
        const val ConfidantApplying = 104
        //朋友拒绝状态
        const val FriendRefuse = 200
        //自己申请好友的状态
        const val FriendApplying = 100

        //所有关注状态类型
        //无互相关注关系
        const val FollowType_None= 0
        //单方关注关系
        const val FollowType_Follow = 1
        //被关注
        const val FollowType_BeFollowed = 2
        //双方互相关注
        const val FollowType_BothFollow = 3
    }

    var state: Int = 0//  亲密关系状态
    var id: String? = null
    var intimacy_ship: RalrirelFriendBean? = null//  亲密关系
    var normal_ship: Int = 0//  普通好友关系
    var user: Member? = null//  用户
}
