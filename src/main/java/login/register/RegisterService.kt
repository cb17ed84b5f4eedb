/*
 * Callback-based contract for the registration steps: sending and checking SMS codes, a registered
 * lookup, a resource fetch, saving tags, and creating the member.
 */
package login.register

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.tags.bean.UserTag
import com.daltavia.feature.login.register.RegResBean

interface RegisterService {
    /**
     * Callback parameters are declared with in, so a lambda that takes wider types, such as Any?
     * instead of Boolean, also fits.
     */
    fun sendSmsCode(phone: String, type: Int, callback: Function2<in Boolean, in String?, Unit>)
    fun verifySmsCode(phone: String, code: Int, callback: Function2<in Boolean, in String?, Unit>)
    fun checkRegistered(phone: String, callback: Function1<in Boolean, Unit>)
    fun fetchRegResource(callback: Function1<in RegResBean?, Unit>)
    fun saveUserTags(member: List<UserTag>?, callback: Function4<in Boolean, in Int, in String?, Any?, Unit>)
    fun registerMember(imageUrl: String?, sex: Int, nickname: String?, gender: Int, birthDay: String?, callback: Function3<in Boolean, in String?, in Member?, Unit>)
}
