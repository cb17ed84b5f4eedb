/*
 * Configures the ServiceRegistry builder as non-test with a fixed Wx app id. When the stored
 * member's id passes the isNullish check, it also sets that member's user id and invite code.
 * Otherwise both are left unset.
 */
package app.startup

import app.core3.ServiceRegistry
import app.text.isNullish
import session.UserSession

internal object LoginInitializer : (ServiceRegistry.Config) -> Unit {
    override fun invoke(builder: ServiceRegistry.Config) {
        with(builder) {
            setTestEnvironment(false)
            setWxAppId("WX_APP_ID_PLACEHOLDER")
            val member = UserSession.getMemberStore().getMember()
            if (!member.id.isNullish()) {
                setUserId(member.id)
                setInviteCode(member.invite_code)
            }
        }
    }
}
