/*
 * Holds FollowMember entries with a total count and nullable looked and super-like counts;
 * member_list starts empty.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class RequestMemberList : BaseBean(), Serializable {
   // 总数量
   var total_count:Int = 0

   // 成员列表
   var member_list:List<FollowMember> = arrayListOf()

   // 已查看数量
   var looks_count:Int? = 0

   // 超喜欢数量
   var likes_count:Int? = 0
}
