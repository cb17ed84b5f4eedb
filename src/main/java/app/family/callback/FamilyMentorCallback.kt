/*
 * Listener for mentor-side family actions such as join applications, summoning members and loading
 * family info.
 */
package app.family.callback

import com.cydanix.core.common.data.member.MemberMentorState
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean

/**
 * onHandleApplyJoin and onFetchFamilyInfo share their signatures with FamilyApplyCallback and
 * FamilyManageCallback, so a class implementing both interfaces satisfies each with one override;
 * showWelcomeDialog defaults to doing nothing.
 */
interface FamilyMentorCallback {
    /**
     * 同意拒绝加入家族申请成员回调
     */
    fun onHandleApplyJoin(familyId: String?, memberId: String?, complete: Boolean, reject: Boolean)

    /**
     * 申请加入家族回调
     */
    fun onApplyJoin(success: Boolean, page: Int)

    /**
     * 显示欢迎弹窗
     */
    fun showWelcomeDialog(memberMentorState: MemberMentorState?) {

    }

    /**
     * @description 家族管理者召集成员回调
     */

    fun onSummonMembers(success: Boolean)

    /**
     * @description 获取家族信息
     */

    fun onFetchFamilyInfo(data: FamilyInfoBean?, success: Boolean)
}
