/*
 * Copies route parameters into a ConversationFragment. For each of four keys it asks the
 * VariableInjector for a value, giving a Gson TypeToken and a class for the expected type, and
 * calls the matching setter only when a non-null value comes back. A missing key therefore leaves
 * that fragment field untouched. When target is not a ConversationFragment, the as? cast gives
 * null, the injector is still queried with a null fragment, and no setter runs.
 */
package com.cydanix.msg.msg_api.conversation

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector

@Keep
class ConversationFragmentInjection : BaseInjection<ConversationFragment>() {
    override fun inject(target: Any, injector: VariableInjector) {
        val fragment: ConversationFragment? = target as? ConversationFragment
        val fromPage: String? = injector.getVariable<String, ConversationFragment>(
            this,
            fragment,
            "from_page",
            FromPageTypeToken().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (fromPage != null) {
            fragment?.setFromPage(fromPage)
        }
        val targetId: String? = injector.getVariable<String, ConversationFragment>(
            this,
            fragment,
            "target_id",
            TargetIdTypeToken().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (targetId != null) {
            fragment?.setTargetId(targetId)
        }
        val conversationId: String? = injector.getVariable<String, ConversationFragment>(
            this,
            fragment,
            "conversation_id",
            StringTypeToken().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (conversationId != null) {
            fragment?.setConversationId(conversationId)
        }
        // A false value is still applied; only null skips the setter.
        val showInviteJoin: Boolean? = injector.getVariable<Boolean, ConversationFragment>(
            this,
            fragment,
            "show_invite_join",
            ShowInviteJoinTypeToken().type,
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?
        if (showInviteJoin != null) {
            fragment?.setShowInviteJoinRoom(showInviteJoin)
        }
    }

    /**
     * Declares that this injection applies to a fragment component.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }
}
