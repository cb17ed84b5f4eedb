package login.register

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.tags.bean.UserTag
import com.daltavia.feature.login.register.RegResBean

/**
 * The requests of the register page: its defaults, the new account, its tags and its avatar.
 */
interface RegisterRepo {
    fun fetchRegResult(cb: (RegResBean?) -> Unit)

    fun uploadWxAvatar(wxAvatar: String, cb: (Boolean) -> Unit)

    fun createUser(authId: String, sex: Int, nickname: String, age: Int, birthday: String, cb: ((Boolean, String?, Member?) -> Unit)?)

    fun saveUserTags(tags: List<UserTag>, cb: (Boolean, Int, String, Any?) -> Unit)

    fun uploadAvatar(filePath: String, type: Int, cb: (Boolean, String?) -> Unit)

    fun uploadSource(path: String?, type: Int, cb: (Boolean, String?) -> Unit)
}
