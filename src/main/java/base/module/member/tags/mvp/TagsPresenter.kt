package base.module.member.tags.mvp

import com.cydanix.feature.member.tags.bean.UserTag

/** Loads the register tags on start and saves the member's chosen tags. */
interface TagsPresenter {
    fun start()
    fun submitTags(tags: List<UserTag>)
}
