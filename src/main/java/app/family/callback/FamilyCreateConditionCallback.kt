/*
 * Declares the listener that receives a user's family creation conditions, which may be null.
 */
package app.family.callback

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition

interface FamilyCreateConditionCallback {
    /**
     * 获取用户家族创建条件回调
     */
    fun showCreateCondition(data: FamilyCreateCondition?)
}
