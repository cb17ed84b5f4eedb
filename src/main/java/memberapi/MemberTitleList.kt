package memberapi

import com.cydanix.core.common.data.member.MemberTitleItem
import com.daltavia.core.common.bean.BaseBean

/**
 * The member's titles (MemberApi.titleList): the list the title dialog shows.
 */
class MemberTitleList : BaseBean() {
    var title_list: List<MemberTitleItem>? = null
}
