/*
 * Copies launch parameters into a MemberInfoFragment's fields through a VariableInjector. Each of
 * five keys is looked up with its Gson token type, its Kotlin class and AUTO mode. A field is
 * written only when a non-null value comes back, so a missing key leaves that field's existing
 * value in place.
 */
package com.cydanix.member.info.frament

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector

@Keep
class MemberInfoFragmentInjection :  BaseInjection<MemberInfoFragment>() {
    override fun inject(target: Any, injector: VariableInjector) {
        // A target that is not a MemberInfoFragment becomes null; the lookups still run, but the
        // fragment?. assignments then write nothing.
        val fragment = target as? MemberInfoFragment
        
        injector.getVariable<String, MemberInfoFragment>(this, fragment, "id", IdTypeToken().type, String::class, ParamType.AUTO)?.let {
            fragment?.mMemberId = it
        }
        injector.getVariable<Int, MemberInfoFragment>(this, fragment, "tab_position", TabPositionTypeToken().type, Int::class, ParamType.AUTO)?.let {
            fragment?.initTabIndex = it
        }
        injector.getVariable<String, MemberInfoFragment>(this, fragment, "from", FromTypeToken().type, String::class, ParamType.AUTO)?.let {
            fragment?.fromPage = it
        }
        injector.getVariable<String, MemberInfoFragment>(this, fragment, "source", SourceTypeToken().type, String::class, ParamType.AUTO)?.let {
            fragment?.source = it
        }
        injector.getVariable<Boolean, MemberInfoFragment>(this, fragment, "hide_say_hi", HideSayHiTypeToken().type, Boolean::class, ParamType.AUTO)?.let {
            fragment?.hideSayHi = it
        }
    }

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

}
