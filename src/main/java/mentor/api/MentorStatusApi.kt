package mentor.api

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import retrofit2.Call as Ilili_2

interface MentorStatusApi {
    /**
     * Both the bean and the response may be null, so callers must null-check each level.
     */
    @lili11i_2("/v1/mentor/get_half_mentor_status")
    fun getHalfMentorStatus(@liII_2("target_id") targetId: String?): Ilili_2<ResponseBaseBean<MemberMentorStatus?>>
}
