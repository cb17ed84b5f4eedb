package recruit

import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean

/** The answer of a recruit (find a guest) request; gender 1 is the female recruit, any other the male one. */
interface RecruitCallback {

    fun onRecruitStarted(result: SayHiResultBean?, gender: Int)

    fun onRecruitFailed(gender: Int)
}
