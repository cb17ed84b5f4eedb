package base.module.member.tags.mvp

import com.cydanix.feature.member.tags.bean.UserTagGroup

/** The member tags page (MemberTagsFragment) as its presenter drives it. */
interface TagsView {
    fun loadTags(tags: List<UserTagGroup>)
    fun setContentLoading(loading: Boolean)
    fun setSubmitLoading(loading: Boolean)
    fun showMsg(msg: String)
    fun exit()
}
