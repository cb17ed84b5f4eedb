package mentor.api

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.daltavia.core.common.api.ResponseBaseBean
import iIIillIli.liII_2
import iIIillIli.lili11i_2
import ilii1i.Ilili_2

interface MentorStatusApi {
    /**
     * Both the bean and the response may be null, so callers must null-check each level.
     */
    @lili11i_2("/v1/mentor/get_half_mentor_status")
    fun getHalfMentorStatus(@liII_2("target_id") targetId: String?): Ilili_2<ResponseBaseBean<MemberMentorStatus?>?>
}
