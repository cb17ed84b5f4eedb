/*
 * Contract for loading registration tag groups through a callback.
 */
package app.member.tags

import com.cydanix.feature.member.tags.bean.UserTagGroup

interface TagsLoader {
    fun getRegisterTags(cb: (success: Boolean, code: Int?, error: String, data: List<UserTagGroup>) -> Unit)
}
