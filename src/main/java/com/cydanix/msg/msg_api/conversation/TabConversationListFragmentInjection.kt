/*
 * Reads a "from_page" String from the VariableInjector and writes it to a
 * TabConversationListFragment's fromPage, declaring itself a fragment injection.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import java.lang.reflect.Type
import app.param.ParamType

@Keep
class TabConversationListFragmentInjection : BaseInjection<TabConversationListFragment>() {
    override fun getType() = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of any other class becomes null here, so nothing is assigned.
        val tabConversationListFragment = target as? TabConversationListFragment
        // The Type from StringTypeToken goes into the lookup alongside String::class.
        val type: Type = StringTypeToken().type
        val variable = injector.getVariable<String, TabConversationListFragment>(this, tabConversationListFragment, "from_page", type,
            String::class, ParamType.AUTO) as String?
        if (variable != null && tabConversationListFragment != null) {
            tabConversationListFragment.fromPage = variable
        }
    }
}
