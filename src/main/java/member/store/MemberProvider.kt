/*
 * Declares a source of raw member JSON, plus a default fetchMember that parses that JSON on the IO
 * scheduler and then delivers the Member, or null, on the main thread.
 */
package member.store

import app.scheduling.postIO
import app.scheduling.postMain
import app.util.JsonUtils
import com.cydanix.core.common.data.member.Member

interface MemberProvider {

    fun fetchMemberInfo(callback: ((json: String?) -> Unit)?)

    fun fetchMember(callback: (Member?) -> Unit) {
        fetchMemberInfo {
            postIO {
                val member = if (it != null) JsonUtils.instance.fromJson(it, Member::class.java) else null
                postMain {
                    callback(member)
                }
            }
        }
    }
}
