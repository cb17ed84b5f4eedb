/*
 * Reports relation events: a training status change, a recruit start with its nullable
 * SayHiResultBean and training type, a recruit failure code, and refreshed AllRelationWrapper
 * data.
 */
package app.dranolor.callback

import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean

/**
 * 羁绊
 * */
interface RelationCallback {

    fun refreshTrainingState(status: Int)

    /**
     * 邀请训练
     * */
    fun onRecruitStarted(result: SayHiResultBean?, trainingType: Int)

    /**
     * 邀请训练
     * */
    fun onRecruitFailed(errorCode: Int)

    /**
     * 刷新本人与嘉宾的关系
     * */
    fun refreshMeAndGuestRelation(relation: AllRelationWrapper)

    /**
     * 刷新嘉宾的关系
     * */
    fun refreshGuestsRelation(relation: AllRelationWrapper)
}
