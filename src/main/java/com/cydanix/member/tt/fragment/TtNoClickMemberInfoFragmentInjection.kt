/*
 * Copies named values from a VariableInjector into properties of TtNoClickMemberInfoFragment.
 * inject asks for five keys in turn, each with its own TypeToken subclass, Kotlin class and
 * ParamType.AUTO. It writes each non-null result to the matching fragment property, and a null
 * result leaves that property as it was. getType reports the component as a fragment, and @Keep
 * stops code shrinkers from removing the class.
 */
package com.cydanix.member.tt.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class TtNoClickMemberInfoFragmentInjection : BaseInjection<TtNoClickMemberInfoFragment>() {
    override fun inject(target: Any, injector: VariableInjector) {
        // Variables are always requested; they are only applied when the target is the fragment
        val targetContainer = target as? TtNoClickMemberInfoFragment
        injector.run {
            // The "id" key fills mMemberId. The injection instance itself is passed as the first
            // argument to every getVariable call.
            this.getVariable<String, TtNoClickMemberInfoFragment>(this@TtNoClickMemberInfoFragmentInjection, targetContainer, "id", IdTypeToken().type, String::class, ParamType.AUTO)?.let {  targetContainer?.mMemberId = it }
            // "tab_position" is requested as an Int and becomes initTabIndex.
            this.getVariable<Int, TtNoClickMemberInfoFragment>(this@TtNoClickMemberInfoFragmentInjection, targetContainer, "tab_position", IntegerTypeToken().type, Int::class, ParamType.AUTO)?.let {  targetContainer?.initTabIndex = it }
            this.getVariable<String, TtNoClickMemberInfoFragment>(this@TtNoClickMemberInfoFragmentInjection, targetContainer, "from", FromPageTypeToken().type, String::class, ParamType.AUTO)?.let {  targetContainer?.fromPage = it }
            this.getVariable<String, TtNoClickMemberInfoFragment>(this@TtNoClickMemberInfoFragmentInjection, targetContainer, "source", SourceTypeToken().type, String::class, ParamType.AUTO)?.let {  targetContainer?.source = it }
            // "hide_say_hi" is requested as a Boolean, so only a non-null result changes
            // hideSayHi.
            this.getVariable<Boolean, TtNoClickMemberInfoFragment>(this@TtNoClickMemberInfoFragmentInjection, targetContainer, "hide_say_hi", BooleanTypeToken().type, Boolean::class, ParamType.AUTO)?.let {  targetContainer?.hideSayHi = it }

        }
    }

    /**
     * One token subclass per requested value, passed to getVariable through its getType().
     */
    class IdTypeToken: TypeToken<String>()    
    class IntegerTypeToken: TypeToken<Int>()    
    class FromPageTypeToken: TypeToken<String>()    
    class SourceTypeToken: TypeToken<String>()    
    class BooleanTypeToken: TypeToken<Boolean>()    
    /**
     * FRAGMENT matches the fragment type given to BaseInjection.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

}
