package com.daltavia.feature.moment.common.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * @ClassName RecommendUserBean
 * @Description 推荐用户实体类
 */
@Keep
data class RecommendUserBean(var is_over: Boolean? = true, var users: MutableList<Member>? = null) : BaseBean()
